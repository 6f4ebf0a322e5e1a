package tommy.school.apxvec.mutations;

import tommy.school.apxvec.util.Coord;

/**
 * Changes positions of elements' vertices.
 * Used by {@link tommy.school.apxvec.mutators.MoveVertex}.
 * 
 */

public interface VertexMoveable {
    /**
     * Changes a random vertex position.
     * 
     * @param amount to change position by. Implementers should respect this amount.
     */

    public void moveVertex(Coord amount);
}
