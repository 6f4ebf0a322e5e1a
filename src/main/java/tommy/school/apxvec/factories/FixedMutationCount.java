/*
 * Builds a list of exactly count mutators drawn from the source factory, and clones itself by
 * cloning the source and keeping the same count.
 */
package tommy.school.apxvec.factories;

import java.util.ArrayList;
import java.util.List;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Mutator;
import tommy.school.apxvec.core.MutatorFactory;
import tommy.school.apxvec.core.MutatorListFactory;

/**
 * Factory that creates a fixed number of mutators per generation.
 * 
 */

public final class FixedMutationCount extends MutatorListFactory {
    private int count;

    public FixedMutationCount(MutatorFactory source, int count) {
        super(source);
        this.count = count;
    }

    @Override
    public List<Mutator> generate(Chaos chaos, float budget) {
        List<Mutator> ret = new ArrayList<>();

        // The budget argument plays no part here, and a count of zero or less yields an empty
        // list.
        for (int i = 0; i < count; i++)
            ret.add(source.generate(chaos));

        return ret;
    }

    @Override
    public Object clone() {
        return new FixedMutationCount((MutatorFactory)source.clone(), count);
    }
}
