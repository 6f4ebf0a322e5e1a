/*
 * Builds a list of mutators from a Chaos and a float number, keeping a MutatorFactory in source
 * for subclasses to draw from.
 */
package tommy.school.apxvec.core;

import java.util.List;

public abstract class MutatorListFactory implements Cloneable
{
    protected MutatorFactory source;
    
    public MutatorListFactory(MutatorFactory source)
    {
        this.source = source;
    }
    
    public abstract List<Mutator> generate(Chaos chaos, float number);
    public abstract Object clone();
}
