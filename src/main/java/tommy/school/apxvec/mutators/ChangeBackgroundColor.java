/*
 * Applies a random color change to a plain Color background and returns the changed color, while
 * any other Paint gives null. The distance is the size of the drawn change.
 */
package tommy.school.apxvec.mutators;

import java.awt.Color;
import java.awt.Paint;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.util.ColorChange;

/**
 * Mutates standard background color.
 * Leaves custom backgrounds untouched.
 * 
 */

public final class ChangeBackgroundColor extends BackgroundMutator {
    private ColorChange change;

    @Override
    public void summon(Chaos chaos) {
        // Must run before mutate or getDistance, since both read change.
        change = chaos.colorChange();
    }

    @Override
    public Paint mutate(Paint in) {
        if (in instanceof Color)
            return (change.change((Color)in));
        else
            return null;
    }

    @Override
    public float getDistance() {
        return change.size();
    }

    @Override
    public Object clone() {
        ChangeBackgroundColor r = new ChangeBackgroundColor();
        r.change = change;
        return r;
    }
}
