/*
 * Base for mutators that change a single element and return the result.
 */
package tommy.school.apxvec.mutators;

import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.core.Mutator;

public abstract class ElementMutator extends Mutator {
    public abstract Element mutate(Element element);
}
