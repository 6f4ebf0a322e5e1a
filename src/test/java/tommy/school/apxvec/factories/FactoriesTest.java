/*
 * Tests the mutator factories. A MutatorCloner picks one of its prototypes by weight and returns a
 * clone of it. DistanceBudget and FixedMutationCount build lists of mutators from such a source,
 * the first by the sum of their distances and the second by a fixed count.
 */
package tommy.school.apxvec.factories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Mutator;
import tommy.school.apxvec.mutators.PlaceVertex;
import tommy.school.apxvec.mutators.RemoveElement;
import tommy.school.apxvec.util.RandomChaos;

public class FactoriesTest {
    private final Chaos chaos = new RandomChaos();

    /**
     * Only the prototype with weight picks, and each pick is a fresh clone of it.
     */
    @Test
    public void clonerPicksByWeightAndGivesNullWithoutPrototypes() {
        MutatorCloner cloner = new MutatorCloner();
        // With no prototypes added, generate has nothing to pick and gives null.
        assertNull(cloner.generate(chaos));

        PlaceVertex prototype = new PlaceVertex();
        cloner.addPrototype(new RemoveElement(), 0);
        cloner.addPrototype(prototype, 1);
        // Fifty draws are made, and a single draw of the zero-weight RemoveElement would fail the
        // test.
        for (int i = 0; i < 50; i++) {
            Mutator m = cloner.generate(chaos);
            assertEquals(PlaceVertex.class, m.getClass());
            assertNotSame(prototype, m);
        }
    }

    /**
     * PlaceVertex costs a distance of 1, so a budget of 2.5 takes three of them; a count ignores
     * the budget.
     */
    @Test
    public void listsAreBuiltByBudgetOrByCount() {
        MutatorCloner source = new MutatorCloner();
        source.addPrototype(new PlaceVertex(), 1);

        List<Mutator> byBudget = new DistanceBudget(source).generate(chaos, 2.5f);
        assertEquals(3, byBudget.size());
        assertEquals(PlaceVertex.class, byBudget.get(2).getClass());
        // A budget of 0 yields an empty list.
        assertEquals(0, new DistanceBudget(source).generate(chaos, 0).size());

        // The same count of four comes back whether the budget is 0 or 100.
        assertEquals(4, new FixedMutationCount(source, 4).generate(chaos, 0).size());
        assertEquals(4, new FixedMutationCount(source, 4).generate(chaos, 100).size());
    }
}
