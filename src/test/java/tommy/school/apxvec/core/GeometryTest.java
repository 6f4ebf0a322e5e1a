/*
 * Checks that Geometry.mutate returns true only when the mutator changed something. An empty
 * geometry, a mutator type it does not know, and a vertex mutator on a triangle all give false;
 * adding and removing an element give true.
 */
package tommy.school.apxvec.core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import tommy.school.apxvec.elements.Triangle;
import tommy.school.apxvec.mutators.AddElement;
import tommy.school.apxvec.mutators.AddVertex;
import tommy.school.apxvec.mutators.RemoveElement;
import tommy.school.apxvec.mutators.Translate;
import tommy.school.apxvec.util.RandomChaos;

public class GeometryTest
{
    /**
     * Gives the mutator its random values before use; RemoveElement is used without this step.
     */
    private static Mutator summoned(Mutator mutator)
    {
        mutator.summon(new RandomChaos());
        return mutator;
    }
    
    @Test
    public void mutateReportsWhetherAnythingChanged()
    {
        Geometry geometry = new Geometry();
        // Nothing to pick from yet.
        assertFalse(geometry.mutate(summoned(new Translate())));
        assertFalse(geometry.mutate(new RemoveElement()));
        // A mutator type it does not know.
        assertFalse(geometry.mutate(new Mutator()
        {
            public void summon(Chaos chaos)
            {
            }
            public Object clone()
            {
                return this;
            }
            public float getDistance()
            {
                return 0;
            }
        }));
        
        // The geometry now holds one triangle, which the mutators below can pick.
        assertTrue(geometry.mutate(summoned(new AddElement(new Triangle()))));
        // A triangle takes no new vertex, so the mutator gives null.
        assertFalse(geometry.mutate(summoned(new AddVertex())));
        assertTrue(geometry.mutate(summoned(new Translate())));
        // Takes the only element, so the second removal finds an empty geometry again.
        assertTrue(geometry.mutate(new RemoveElement()));
        assertFalse(geometry.mutate(new RemoveElement()));
    }
}
