/*
 * Circle element stored as a center and a radius; each method that changes them calls update,
 * which rebuilds the Ellipse2D that draw fills.
 */
package tommy.school.apxvec.elements;

import java.awt.geom.Ellipse2D;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.mutations.Moveable;
import tommy.school.apxvec.mutations.Scalable;
import tommy.school.apxvec.util.Coord;

public class Circle extends ShapeElement implements Moveable, Scalable
{
    private Coord center = new Coord(0, 0);
    private float radius;
    
    private void update()
    {
        shape = new Ellipse2D.Float(
            center.x - radius,
            center.y - radius,
            radius * 2,
            radius * 2
        );
    }

    @Override
    public void summon(Chaos chaos)
    {
        // The Chaos size is taken as the diameter: a size of 0.4 gives radius 0.2 and a bounding
        // box from center minus 0.2 to center plus 0.2.
        radius = chaos.size() / 2;
        center = chaos.pos();
        fill = chaos.colorA();
        update();
    }
    
    @Override
    public Object clone()
    {
        Circle copy = new Circle();
        // The copy shares the same Coord reference; translate later assigns a new result to center
        // rather than writing into it.
        copy.center = center;
        copy.radius = radius;
        copy.fill = fill;
        copy.update();
        return copy;
    }

    @Override
    public void translate(Coord delta)
    {
        center = Coord.add(center, delta);
        update();
    }

    @Override
    public void scale(float q)
    {
        // Scaling keeps the center fixed; q of 2 doubles the radius and the box side.
        radius = radius * q;
        update();
    }
}
