/*
 * Four-sided element stored as a center plus four offsets, joined in index order into a closed
 * Path2D by update; an ordering of random points that is not convex gives a crossing outline.
 * summon centres the shape on the mean of four random positions and halves it. Vertex operations
 * pick one of the four through Chaos.index and move only that corner, shifting center by a quarter
 * of the move so it stays the mean of the corners and the offsets keep summing to zero. translate
 * and scale change center or offsets only.
 */
package tommy.school.apxvec.elements;

import java.awt.geom.Path2D;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.mutations.Moveable;
import tommy.school.apxvec.mutations.Scalable;
import tommy.school.apxvec.mutations.VertexMoveable;
import tommy.school.apxvec.mutations.VertexPlaceable;
import tommy.school.apxvec.util.Coord;

public class Quad extends ShapeElement implements Moveable, Scalable, VertexPlaceable, VertexMoveable
{
    public Quad()
    {
        center = new Coord(0, 0);
        vertices[0] = new Coord(0, 0);
        vertices[1] = new Coord(0, 0);
        vertices[2] = new Coord(0, 0);
        vertices[3] = new Coord(0, 0);
    }
    
    private Coord center;
    /**
     * The array is final but its entries are replaced, never the array itself.
     */
    private final Coord[] vertices = new Coord[4];
    
    private void update()
    {
        Path2D path = new Path2D.Float();
        Coord v0 = Coord.add(center, vertices[0]);
        Coord v1 = Coord.add(center, vertices[1]);
        Coord v2 = Coord.add(center, vertices[2]);
        Coord v3 = Coord.add(center, vertices[3]);
        path.moveTo(v0.x, v0.y);
        path.lineTo(v1.x, v1.y);
        path.lineTo(v2.x, v2.y);
        path.lineTo(v3.x, v3.y);
        path.closePath();
        shape = path;
    }

    @Override
    public Object clone()
    {
        Quad copy = new Quad();
        
        // The copy shares the Coord references; later changes assign new results to the fields
        // rather than writing into them.
        copy.center = this.center;
        copy.vertices[0] = this.vertices[0];
        copy.vertices[1] = this.vertices[1];
        copy.vertices[2] = this.vertices[2];
        copy.vertices[3] = this.vertices[3];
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
        vertices[3] = chaos.pos();
        
        Coord t1 = Coord.add(vertices[0], vertices[1]);
        Coord t2 = Coord.add(vertices[2], vertices[3]);
        center = Coord.add(t1, t2);
        // Mean of the four positions: (0,0), (2,0), (2,2) and (0,2) give center (1,1) and offsets
        // (-1,-1), (1,-1), (1,1) and (-1,1).
        center = Coord.scale(center, .25f);
        
        vertices[0] = Coord.subtract(vertices[0], center);
        vertices[1] = Coord.subtract(vertices[1], center);
        vertices[2] = Coord.subtract(vertices[2], center);
        vertices[3] = Coord.subtract(vertices[3], center);
        
        // Halving the offsets shrinks the quad about its center without moving it.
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
        vertices[3] = Coord.scale(vertices[3], q);
        update();
    }

    @Override
    public void placeVertex(Coord pos)
    {
        // The corner ends up at center plus pos, since the delta cancels its current offset; pos
        // is read relative to center.
        int i = Chaos.index(4);
        moveVertex(Coord.subtract(pos, vertices[i]), i);
    }

    @Override
    public void moveVertex(Coord delta)
    {
        int i = Chaos.index(4);
        moveVertex(delta, i);
    }
    
    /**
     * Splits delta so only the chosen corner moves: it gains 3/4 of delta, center gains 1/4, and
     * the other three lose 1/4. With delta (4,0) the corner offset grows by (3,0) and center by
     * (1,0), so its absolute point moves (4,0), while the others gain (1,0) from center and lose
     * (1,0) from their offset. The offsets still sum to zero.
     */
    public void moveVertex(Coord delta, int index)
    {
        int a = index;
        int b = (index + 1) % 4;
        int c = (index + 2) % 4;
        int d = (index + 3) % 4;
        Coord smallDelta = Coord.scale(delta, 0.25f);
        vertices[a] = Coord.add(vertices[a], Coord.scale(smallDelta, 3));
        center = Coord.add(center, smallDelta);
        vertices[b] = Coord.subtract(vertices[b], smallDelta);
        vertices[c] = Coord.subtract(vertices[c], smallDelta);
        vertices[d] = Coord.subtract(vertices[d], smallDelta);
        
        update();
    }
}
