package tommy.school.apxvec.mutations;

import tommy.school.apxvec.util.Coord;

/**
 * Moves elements.
 * Used by {@link tommy.school.apxvec.mutators.Translate}.
 * 
 */

public interface Moveable {
    /**
     * Moves element.
     * 
     * @param c delta by which to move the element
     */

    public void translate(Coord c);
}
