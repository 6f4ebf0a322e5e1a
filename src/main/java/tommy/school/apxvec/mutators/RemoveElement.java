/*
 * Stands for the removal of an element; it has no parameters, so summon does nothing and clone
 * makes a new instance.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Mutator;

/**
 * Removes elements.
 * 
 */

public final class RemoveElement extends Mutator {
    @Override
    public void summon(Chaos chaos) {
    }

    @Override
    public float getDistance() {
        return 1;
    }

    @Override
    public Object clone() {
        return new RemoveElement();
    }
}
