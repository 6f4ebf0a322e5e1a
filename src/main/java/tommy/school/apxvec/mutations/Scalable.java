package tommy.school.apxvec.mutations;

/**
 * Scales elements.
 * Used by {@link tommy.school.apxvec.mutators.Grow} and {@link tommy.school.apxvec.mutators.Shrink}.
 * 
 */

public interface Scalable {
    /**
     * Scales element.
     * 
     * @param x amount by which to resize. Infinite range available, save for 0/NaN.
     *          NaN will likely cause the scaling operation to fail.
     *          0 will likely fuck up everything.
     *          It is your responsibility to ensure that resizing can only take valid values.
     */
    public void scale(float x);
}
