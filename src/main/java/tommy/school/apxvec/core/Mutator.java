/*
 * Cloneable change for a Geometry, configured from a Chaos and reporting a float distance.
 */
package tommy.school.apxvec.core;

public abstract class Mutator implements Cloneable
{
    public abstract void summon(Chaos chaos);
    public abstract Object clone();
    public abstract float getDistance();
}
