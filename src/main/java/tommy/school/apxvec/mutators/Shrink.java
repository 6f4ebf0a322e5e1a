/*
 * Scales scalable elements by the reciprocal of chaos.scaleFactor, returning the element mutated
 * in place, or null for others.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.Scalable;

/**
 * Shrinks elements.
 * 
 */

public class Shrink extends ElementMutator {
    private float factor;

    @Override
    public Element mutate(Element element) {
        if (element instanceof Scalable) {
            ((Scalable)element).scale(factor);
            return element;
        }

        return null;
    }

    @Override
    public void summon(Chaos chaos) {
        factor = 1.0f/chaos.scaleFactor();
    }

    @Override
    public float getDistance() {
        // Example: a scale factor of 2 makes factor 0.5, giving a distance of e^0.5 - 1, about
        // 0.65.
        return (float)Math.exp(1-factor) - 1;
    }

    @Override
    public Object clone() {
        Shrink g = new Shrink();
        g.factor = factor;
        return g;
    }
}
