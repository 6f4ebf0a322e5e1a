package tommy.school.apxvec.mutations;

import tommy.school.apxvec.util.Coord;

/**
 * Changes positions of elements' vertices.
 * Used by {@link tommy.school.apxvec.mutators.PlaceVertex}.
 * 
 */

public interface VertexPlaceable {
    /**
     * Places a vertex on a specific position.
     * 
     * @param position to which the vertex should go
     */

    public void placeVertex(Coord position);
}
