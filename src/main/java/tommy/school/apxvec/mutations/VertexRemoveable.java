package tommy.school.apxvec.mutations;

/**
 * Elements which may be composed of vertices that may be removed.
 * Used by {@link tommy.school.apxvec.mutators.RemoveVertex}.
 * 
 */

public interface VertexRemoveable {
    /**
     * Remove vertex from path.
     */

    public void removeVertex();
}
