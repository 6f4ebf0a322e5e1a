/*
 * Triangle element stored as a center plus three offsets, joined in order into a closed Path2D by
 * update. summon centres the shape on the mean of three random positions and halves it. The vertex
 * operations choose one of the three through Chaos.index and move only that corner, shifting
 * center by a third of the move so it stays the centroid and the offsets keep summing to zero.
 * translate moves center only, and scale multiplies the offsets.
 */
package tommy.school.apxvec.elements;

import java.awt.geom.Path2D;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.mutations.Moveable;
import tommy.school.apxvec.mutations.Scalable;
import tommy.school.apxvec.mutations.VertexMoveable;
import tommy.school.apxvec.mutations.VertexPlaceable;
import tommy.school.apxvec.util.Coord;

public class Triangle extends ShapeElement implements Moveable, Scalable, VertexPlaceable, VertexMoveable
{
    public Triangle()
    {
        center = new Coord(0, 0);
        vertices[0] = new Coord(0, 0);
        vertices[1] = new Coord(0, 0);
        vertices[2] = new Coord(0, 0);
    }
    
    private Coord center;
    /**
     * The array is final but its entries are replaced, never the array itself.
     */
    private final Coord[] vertices = new Coord[3];
    
    private void update()
    {
        Path2D path = new Path2D.Float();
        Coord v0 = Coord.add(center, vertices[0]);
        Coord v1 = Coord.add(center, vertices[1]);
        Coord v2 = Coord.add(center, vertices[2]);
        path.moveTo(v0.x, v0.y);
        path.lineTo(v1.x, v1.y);
        path.lineTo(v2.x, v2.y);
        path.closePath();
        shape = path;
    }

    @Override
    public Object clone()
    {
        Triangle copy = new Triangle();
        
        // The copy shares the Coord references; later changes assign new results to the fields
        // rather than writing into them.
        copy.center = this.center;
        copy.vertices[0] = this.vertices[0];
        copy.vertices[1] = this.vertices[1];
        copy.vertices[2] = this.vertices[2];
        copy.fill = this.fill;
        
        copy.update();
        
        return copy;
    }

    @Override
    public void summon(Chaos chaos)
    {
        vertices[0] = chaos.pos();
        vertices[1] = chaos.pos();
        vertices[2] = chaos.pos();
        
        Coord t = Coord.add(vertices[0], vertices[1]);
        center = Coord.add(t, vertices[2]);
        // Centroid of the three positions: (0,0), (3,0) and (0,3) give center (1,1) and offsets
        // (-1,-1), (2,-1) and (-1,2).
        center = Coord.scale(center, 1.0f / 3.0f);
        vertices[0] = Coord.subtract(vertices[0], center);
        vertices[1] = Coord.subtract(vertices[1], center);
        vertices[2] = Coord.subtract(vertices[2], center);
        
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
        vertices[0] = Coord.scale(vertices[0], q);
        vertices[1] = Coord.scale(vertices[1], q);
        vertices[2] = Coord.scale(vertices[2], q);
        update();
    }

    @Override
    public void placeVertex(Coord pos)
    {
        // The corner ends up at center plus pos, since the delta cancels its current offset; pos
        // is read relative to center.
        int i = Chaos.index(3);
        moveVertex(Coord.subtract(pos, vertices[i]), i);
    }

    @Override
    public void moveVertex(Coord delta)
    {
        int i = Chaos.index(3);
        moveVertex(delta, i);
    }
    
    /**
     * Splits delta so only the chosen corner moves: it gains 2/3 of delta, center gains 1/3, and
     * the other two lose 1/3. With delta (3,0) the corner offset grows by (2,0) and center by
     * (1,0), so its absolute point moves (3,0), while the other two stay where they were.
     */
    public void moveVertex(Coord delta, int index)
    {
        int a = index;
        int b = (index + 1) % 3;
        int c = (index + 2) % 3;
        Coord smallDelta = Coord.scale(delta, 1.0f / 3.0f);
        vertices[a] = Coord.add(vertices[a], Coord.scale(smallDelta, 2));
        center = Coord.add(center, smallDelta);
        vertices[b] = Coord.subtract(vertices[b], smallDelta);
        vertices[c] = Coord.subtract(vertices[c], smallDelta);
        update();
    }
}
