/*
 * Contract for scoring a candidate Geometry as a double, with train taking a reference
 * BufferedImage.
 */
package tommy.school.apxvec.core;

import java.awt.image.BufferedImage;

public abstract class Fitness implements Cloneable
{
    public abstract void train(BufferedImage reference);
    public abstract double evaluate(Geometry candidate);
    public abstract Object clone();
}
