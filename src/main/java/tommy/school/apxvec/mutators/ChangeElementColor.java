/*
 * Applies a random color change to elements that accept color changes, returning the element
 * changed in place, or null for other elements. The distance is the change's size.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.ColorChangeable;
import tommy.school.apxvec.util.ColorChange;

/**
 * Changes element color.
 * 
 */

public class ChangeElementColor extends ElementMutator {
    private ColorChange change;

    @Override
    public Element mutate(Element element) {
        if (element instanceof ColorChangeable) {
            ((ColorChangeable)element).changeColor(change);
            // The element is returned whatever changeColor reports.
            return element;
        }

        return null;
    }

    @Override
    public void summon(Chaos chaos) {
        // Must run before mutate or getDistance, since both read change.
        change = chaos.colorChange();
    }

    @Override
    public float getDistance() {
        return change.size();
    }

    @Override
    public Object clone() {
        ChangeElementColor r = new ChangeElementColor();
        r.change = change;
        return r;
    }
}
