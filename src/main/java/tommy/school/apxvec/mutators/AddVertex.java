/*
 * Adds a randomly placed vertex to elements that accept vertices, returning the same element
 * mutated in place, or null for elements that do not.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.VertexAddable;
import tommy.school.apxvec.util.Coord;

/**
 * Add vertex to path.
 * 
 */

public class AddVertex extends ElementMutator {
    private Coord vertex;

    @Override
    public Element mutate(Element element) {
        if (element instanceof VertexAddable) {
            ((VertexAddable)element).addVertex(vertex);
            return element;
        }

        return null;
    }

    @Override
    public void summon(Chaos chaos) {
        // The position comes from chaos.pos, so summon must run before mutate or the vertex stays
        // null.
        vertex = chaos.pos();
    }

    @Override
    public Object clone() {
        AddVertex a = new AddVertex();
        // The copy shares the same Coord reference.
        a.vertex = vertex;
        return a;
    }

    @Override
    public float getDistance() {
        // A third, so three vertex additions cost one element addition.
        return 1.0f / 3;
    }
}
