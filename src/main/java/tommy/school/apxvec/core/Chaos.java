/*
 * Abstract source of random values that elements draw on in summon: colours, colour changes,
 * positions, sizes, offsets and scale factors, plus an adjustable float q per instance.
 */
package tommy.school.apxvec.core;

import java.awt.Color;
import java.util.Random;

import tommy.school.apxvec.util.ColorChange;
import tommy.school.apxvec.util.Coord;

public abstract class Chaos implements Cloneable
{
    private static Random indexRandom = new Random();
    
    protected float q = 1;
    
    public float getQ()
    {
        return this.q;
    }
    public void setQ(float q)
    {
        this.q = q;
    }
    
    /**
     * One static Random serves all callers; the result lies in 0 to bound-1, and a bound of zero
     * or less throws.
     */
    public static int index(int bound)
    {
        return indexRandom.nextInt(bound);
    }
    
    public abstract Color color();
    public abstract Color colorA();
    public abstract ColorChange colorChange();
    public abstract ColorChange alphaChange();
    public abstract Coord pos();
    public abstract float size();
    public abstract Coord delta();
    public abstract float scaleFactor();
    @Override
    public abstract Object clone();
}
