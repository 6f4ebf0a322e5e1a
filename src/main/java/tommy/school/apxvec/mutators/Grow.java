/*
 * Scales scalable elements by a factor drawn from chaos.scaleFactor, returning the element mutated
 * in place, or null for others.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.Scalable;

/**
 * Grows elements.
 * 
 */

public class Grow extends ElementMutator {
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
        factor = chaos.scaleFactor();
    }

    @Override
    public float getDistance() {
        // The distance is 0 at factor 1 and grows exponentially, so factor 2 gives e - 1, about
        // 1.72.
        return (float)Math.exp(factor-1) - 1;
    }

    @Override
    public Object clone() {
        Grow g = new Grow();
        g.factor = factor;
        return g;
    }
}
