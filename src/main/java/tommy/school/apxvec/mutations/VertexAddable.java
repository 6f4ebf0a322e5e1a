package tommy.school.apxvec.mutations;

import tommy.school.apxvec.util.Coord;

/**
 * Elements which may be composed of vertices that may be added to.
 * Used by {@link tommy.school.apxvec.mutators.AddVertex}.
 * 
 */

public interface VertexAddable {
    /**
     * Add vertex to path.
     * 
     * @param vertex to add
     */

    public void addVertex(Coord vertex);
}
