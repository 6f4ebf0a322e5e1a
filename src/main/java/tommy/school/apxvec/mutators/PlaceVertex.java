/*
 * Puts a vertex of a vertex-placeable element at a random position from chaos.pos, returning the
 * element mutated in place, or null for others.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.VertexPlaceable;
import tommy.school.apxvec.util.Coord;

/**
 * Changes vertex position.
 * 
 */

public class PlaceVertex extends ElementMutator {
    private Coord pos;

    @Override
    public Element mutate(Element element) {
        if (element instanceof VertexPlaceable) {
            ((VertexPlaceable)element).placeVertex(pos);
            return element;
        }

        return null;
    }

    @Override
    public void summon(Chaos chaos) {
        pos = chaos.pos();
    }

    @Override
    public float getDistance() {
        // The cost is a flat 1, however far the vertex ends up from where it was.
        return 1;
    }

    @Override
    public Object clone() {
        PlaceVertex r = new PlaceVertex();
        r.pos = pos;
        return r;
    }
}
