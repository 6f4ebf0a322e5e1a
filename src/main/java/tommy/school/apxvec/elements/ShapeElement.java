/*
 * Base for shapes drawn by filling a prebuilt Shape with a Paint; subclasses set both fields, and
 * draw uses whatever they hold at the time.
 */
package tommy.school.apxvec.elements;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;

import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.mutations.ColorChangeable;
import tommy.school.apxvec.util.ColorChange;

public abstract class ShapeElement extends Element implements ColorChangeable
{
    protected Paint fill = null;
    protected Shape shape = null;
    
    @Override
    public void draw(Graphics2D g)
    {
        g.setPaint(fill);
        g.fill(shape);
    }

    @Override
    public boolean changeColor(ColorChange colorChange)
    {
        // Only a plain Color can be changed; any other Paint is left as it is and false is
        // returned.
        if (fill instanceof Color)
        {
            fill = colorChange.change((Color)fill);
        }
        else return false;
        return true;
    }
}
