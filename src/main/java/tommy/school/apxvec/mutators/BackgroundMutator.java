/*
 * Base for mutators that turn one background Paint into another.
 */
package tommy.school.apxvec.mutators;

import java.awt.Paint;

import tommy.school.apxvec.core.Mutator;

/**
 * Mutates backgrounds.
 * 
 */

public abstract class BackgroundMutator extends Mutator {
    public abstract Paint mutate(Paint in);
}
