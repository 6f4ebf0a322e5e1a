/*
 * Picks one registered prototype mutator at random, weighted by its probability, and returns a
 * copy that has been summoned with the given chaos. addPrototype keeps the options and
 * probabilities lists in parallel and keeps sum equal to their total.
 */
package tommy.school.apxvec.factories;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Mutator;
import tommy.school.apxvec.core.MutatorFactory;

/**
 * Clones ready mutators
 */

public class MutatorCloner extends MutatorFactory {
    private List<Float> probabilities;
    private List<Mutator> options;
    private float sum;

    private final Random random;

    public MutatorCloner() {
        probabilities = new ArrayList<>();
        options = new ArrayList<>();
        sum = 0.0f;
        random = new Random();
    }

    @Override
    public synchronized Mutator generate(Chaos chaos) {
        // f is uniform in [0, sum), and subtracting weights in order until f drops below zero
        // picks index i with chance weight/sum. Example: with weights 1 and 3 and f = 2.0, f
        // becomes 1.0, then -2.0, so the second prototype is chosen.
        float f = random.nextFloat() * sum;
        Mutator ret = null;

        for (int i = 0; i < probabilities.size(); i++) {
            f -= probabilities.get(i);
            if (f < 0.0f) {
                ret = options.get(i);
                break;
            }
        }

        // With no prototypes, sum is 0, so f is 0, the loop finds nothing and null is returned.
        if (ret == null) {
            return null;
        } else {
            // Copying keeps the stored prototype unchanged when summon fills in random parameters.
            ret = (Mutator)ret.clone();
        }

        ret.summon(chaos);
        return ret;
    }

    public void addPrototype(Mutator mutator, float probability) {
        options.add(mutator);
        probabilities.add(probability);
        sum += probability;
    }

    @Override
    public Object clone() {
        // The copy gets its own lists and Random but refers to the same prototype objects.
        MutatorCloner clone = new MutatorCloner();

        for (int i = 0; i < probabilities.size(); i++)
            clone.addPrototype(options.get(i), probabilities.get(i));

        return clone;
    }
}
