/*
 * Produces a Mutator from the given Chaos on each generate call.
 */
package tommy.school.apxvec.core;

public abstract class MutatorFactory implements Cloneable
{
    public abstract Mutator generate(Chaos chaos);
    public abstract Object clone();
}
