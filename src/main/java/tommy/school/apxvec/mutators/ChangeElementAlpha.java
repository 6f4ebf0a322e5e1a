/*
 * Applies a random alpha change to elements that accept color changes, returning the element
 * changed in place, or null for other elements. The distance is the change's size.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.ColorChangeable;
import tommy.school.apxvec.util.ColorChange;

/**
 * Changes element alpha.
 * 
 */

public class ChangeElementAlpha extends ElementMutator {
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
        // This draws alphaChange where ChangeElementColor draws colorChange; otherwise the two
        // classes behave the same.
        change = chaos.alphaChange();
    }

    @Override
    public float getDistance() {
        return change.size();
    }

    @Override
    public Object clone() {
        ChangeElementAlpha r = new ChangeElementAlpha();
        r.change = change;
        return r;
    }
}
