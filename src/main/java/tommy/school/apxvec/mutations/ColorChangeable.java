package tommy.school.apxvec.mutations;

import tommy.school.apxvec.util.ColorChange;

/**
 * Changes element color.
 * Used by {@link tommy.school.apxvec.mutators.ChangeElementColor}.
 * 
 */

public interface ColorChangeable {
    /**
     * Changes element color.
     * 
     * @param change to apply
     */

    public boolean changeColor(ColorChange change);
}
