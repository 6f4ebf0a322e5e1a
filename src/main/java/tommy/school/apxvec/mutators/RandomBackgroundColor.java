/*
 * Replaces a plain Color background with a random color drawn at summon time, while other Paints
 * give null.
 */
package tommy.school.apxvec.mutators;

import java.awt.Color;
import java.awt.Paint;

import tommy.school.apxvec.core.Chaos;

/**
 * Sets a standard Color background to a random color.
 * 
 */

public final class RandomBackgroundColor extends BackgroundMutator {
    private Color color;

    @Override
    public void summon(Chaos chaos) {
        color = chaos.color();
    }

    @Override
    public Paint mutate(Paint in) {
        if (in instanceof Color)
            return (color);
        else
            return null;
    }

    @Override
    public float getDistance() {
        // The cost is a flat 1, however far the new color is from the old one.
        return 1;
    }

    @Override
    public Object clone() {
        RandomBackgroundColor r = new RandomBackgroundColor();
        r.color = color;
        return r;
    }
}
