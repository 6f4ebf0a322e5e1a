/*
 * Builds a list of mutators by drawing from the source factory until their summed distances reach
 * the budget, so the list length depends on how large each drawn mutation turns out to be.
 */
package tommy.school.apxvec.factories;

import java.util.ArrayList;
import java.util.List;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Mutator;
import tommy.school.apxvec.core.MutatorFactory;
import tommy.school.apxvec.core.MutatorListFactory;

/**
 * Chops up arbitrary mutations from a source factory according to their distance.
 * 
 */

public class DistanceBudget extends MutatorListFactory {
    public DistanceBudget(MutatorFactory source) {
        super(source);
    }

    @Override
    public List<Mutator> generate(Chaos chaos, float budget) {
        List<Mutator> ret = new ArrayList<>();
        float spent = 0;

        // The last mutator may push spent past the budget, and a budget of zero or less gives an
        // empty list. Example: budget 1 and distances 0.4, 0.4, 0.4 yield three mutators with
        // spent 1.2.
        while (spent < budget) {
            Mutator mutator = source.generate(chaos);
            ret.add(mutator);
            spent += mutator.getDistance();
        }

        return ret;
    }

    @Override
    public Object clone() {
        return new DistanceBudget((MutatorFactory)source.clone());
    }
}
