/*
 * Moves one vertex of a vertex-movable element by a random delta from chaos, returning the element
 * mutated in place, or null for other elements. The distance is the delta's size.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.VertexMoveable;
import tommy.school.apxvec.util.Coord;

/**
 * Changes vertex position.
 * 
 */

public class MoveVertex extends ElementMutator {
    private Coord delta;

    @Override
    public Element mutate(Element element) {
        if (element instanceof VertexMoveable) {
            ((VertexMoveable)element).moveVertex(delta);
            return element;
        }

        return null;
    }

    @Override
    public void summon(Chaos chaos) {
        // Must run before mutate or getDistance, which both read delta.
        delta = chaos.delta();
    }

    @Override
    public float getDistance() {
        return delta.size();
    }

    @Override
    public Object clone() {
        MoveVertex r = new MoveVertex();
        // The copy shares the same Coord reference.
        r.delta = delta;
        return r;
    }
}
