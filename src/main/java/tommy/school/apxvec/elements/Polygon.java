/*
 * Polygon element with a variable number of sides, stored as a center plus vertex offsets relative
 * to it; update joins center+offset points in index order into a closed Path2D. summon builds a
 * triangle around the mean of three random positions. Scaling keeps the offsets summing to zero,
 * and the vertex operations shift center by the same amount as the mean of the absolute vertices,
 * so center stays their mean. Vertex operations with no index pick one through Chaos.index;
 * removal stops at three sides.
 */
package tommy.school.apxvec.elements;

import java.awt.geom.Path2D;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.mutations.Moveable;
import tommy.school.apxvec.mutations.Scalable;
import tommy.school.apxvec.mutations.VertexAddable;
import tommy.school.apxvec.mutations.VertexMoveable;
import tommy.school.apxvec.mutations.VertexPlaceable;
import tommy.school.apxvec.mutations.VertexRemoveable;
import tommy.school.apxvec.util.Coord;

public class Polygon extends ShapeElement implements Moveable, Scalable, VertexPlaceable, VertexMoveable, VertexAddable, VertexRemoveable
{
    /**
     * Field initializers run before this body, so sides is already 3 and the array exists here.
     */
    public Polygon()
    {
        center = new Coord(0, 0);
        for (int i = 0; i < sides; ++i)
        {
            vertices[i] = new Coord(0, 0);
        }
    }
    
    private int sides = 3;
    private Coord center;
    private Coord[] vertices = new Coord[3];
    
    /**
     * Offsets are added to center here, so moving center alone translates the whole outline.
     */
    private void update()
    {
        Path2D path = new Path2D.Float();
        Coord start = Coord.add(this.center, vertices[0]);
        path.moveTo(start.x, start.y);
        for (int i = 1; i < sides; ++i)
        {
            Coord v = Coord.add(this.center, this.vertices[i]);
            path.lineTo(v.x, v.y);
        }
        path.closePath();
        shape = path;
    }

    @Override
    public Object clone()
    {
        Polygon copy = new Polygon();
        
        copy.center = this.center;
        copy.sides = this.sides;
        // The copy gets a new array sized to the current side count, though the Coord references
        // in it are shared.
        copy.vertices = new Coord[this.sides];
        for (int i = 0; i < this.sides; ++i)
        {
            copy.vertices[i] = this.vertices[i];
        }
        copy.fill = this.fill;
        copy.update();
        
        return copy;
    }

    @Override
    public void summon(Chaos chaos)
    {
        sides = 3;
        vertices = new Coord[sides];
        for (int i = 0; i < sides; ++i)
        {
            vertices[i] = chaos.pos();
        }
        
        //Move the shape so that its center is at origin:
        center = new Coord(0, 0);
        for (int i = 0; i < sides; ++i)
        {
            center = Coord.add(center, vertices[i]);
        }
        // Mean of the three positions: (0,0), (1,0) and (0,1) give center (1/3,1/3) and offsets
        // (-1/3,-1/3), (2/3,-1/3) and (-1/3,2/3).
        center = Coord.scale(center, 1.0f / sides);
        
        for (int i = 0; i < sides; ++i)
        {
            vertices[i] = Coord.subtract(vertices[i], center);
        }
        
        // Halving the offsets shrinks the triangle about its centroid without moving it.
        scale(.5f);
        fill = chaos.colorA();
        
        update();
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
        for (int i = 0; i < sides; ++i)
        {
            vertices[i] = Coord.scale(vertices[i], q);
        }
        update();
    }

    @Override
    public void placeVertex(Coord pos)
    {
        // The chosen vertex ends up at center plus pos, so pos is read relative to the current
        // center, not as an absolute point.
        placeVertex(pos, Chaos.index(sides));
    }
    
    public void placeVertex(Coord pos, int index)
    {
        moveVertex(Coord.subtract(pos, vertices[index]), index);
    }

    @Override
    public void moveVertex(Coord delta)
    {
        int i = Chaos.index(sides);
        moveVertex(delta, i);
    }
    
    /**
     * Moves one vertex by delta while the others stay put: center shifts by delta/sides and every
     * offset shifts back by that much, then the chosen offset takes the full delta. With 4 sides
     * and delta (4,0), center moves by (1,0), the other offsets by (-1,0), and the chosen offset
     * by (3,0), so its absolute point moves by (4,0).
     */
    public void moveVertex(Coord delta, int index)
    {
        Coord small = Coord.scale(delta, 1.0f / sides);
        
        center = Coord.add(center, small);
        
        for (int i = 0; i < sides; ++i)
        {
            vertices[i] = Coord.subtract(vertices[i], small);
        }
        
        vertices[index] = Coord.add(vertices[index], delta);
        
        update();
    }

    @Override
    public void addVertex(Coord vertex)
    {
        Coord[] after = new Coord[sides + 1];
        for (int i = 0; i < sides; ++i)
        {
            after[i] = vertices[i];
        }
        after[sides] = new Coord(0, 0); //Dummy variable that will be overwritten by placeVertex()
        // sides grows before placeVertex so moveVertex spreads the shift over the new count; the
        // zero offset means the vertex lands at center plus vertex.
        sides += 1;
        vertices = after;
        placeVertex(vertex, sides - 1);
    }

    @Override
    public void removeVertex()
    {
        // Three is the minimum: at three sides nothing is removed.
        if (sides == 3)
        {
            return;
        }
        
        int index = Chaos.index(sides);
        // Moved first to the mean of the others, so center is their mean once it is gone.
        placeVertex(Coord.scale(vertices[index], -1.0f / (sides - 1)), index);
        // Copies all entries except index, keeping the others in order.
        Coord[] after = new Coord[sides - 1];
        for (int i = 0; i < index; ++i)
        {
            after[i] = vertices[i];
        }
        for (int i = index + 1; i < sides; ++i)
        {
            after[i - 1] = vertices[i];
        }
        vertices = after;
        sides -= 1;
        
        update();
    }
}
