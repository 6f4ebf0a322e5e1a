/*
 * Moves a movable element by a random delta from chaos, returning the element mutated in place, or
 * null for others. The distance is the delta's size.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.Moveable;
import tommy.school.apxvec.util.Coord;

/**
 * Moves elements.
 * 
 */

public class Translate extends ElementMutator {
    private Coord delta;

    @Override
    public Element mutate(Element element) {
        if (element instanceof Moveable) {
            ((Moveable)element).translate(delta);
            return element;
        }

        return null;
    }

    @Override
    public void summon(Chaos chaos) {
        // Must run before mutate or getDistance, since delta starts null.
        delta = chaos.delta();
    }

    @Override
    public float getDistance() {
        return delta.size();
    }

    @Override
    public Object clone() {
        Translate r = new Translate();
        // The copy shares the same Coord reference.
        r.delta = delta;
        return r;
    }
}
