/*
 * Carries an element to be added: summon randomizes that element, clone copies it through the
 * element's own clone, and each addition costs a distance of 1.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.core.Mutator;

/**
 * Adds elements.
 * 
 */

public final class AddElement extends Mutator {
    public final Element element;

    public AddElement(Element element) {
        this.element = element;
    }

    @Override
    public void summon(Chaos chaos) {
        element.summon(chaos);
    }

    @Override
    public float getDistance() {
        return 1;
    }

    @Override
    public Object clone() {
        return new AddElement((Element)element.clone());
    }
}
