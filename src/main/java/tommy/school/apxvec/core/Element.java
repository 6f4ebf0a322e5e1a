/*
 * Drawable, cloneable piece of a Geometry whose summon sets its state from values drawn from a
 * Chaos.
 */
package tommy.school.apxvec.core;

import java.awt.Graphics2D;

public abstract class Element implements Cloneable
{
    public abstract void draw(Graphics2D g);
    @Override
    public abstract Object clone();
    public abstract void summon(Chaos chaos);
}
