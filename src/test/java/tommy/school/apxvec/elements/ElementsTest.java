/*
 * Tests shape elements through the outline kept in their shape field. It covers vertex moves,
 * vertex placement and scaling on triangles, quads and polygons, adding and removing vertices on
 * polygons, and whether a clone and its original stay independent. The helpers read the outline's
 * vertices with a path iterator and compare points within a tolerance of 1e-4.
 */
package tommy.school.apxvec.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import tommy.school.apxvec.mutations.Moveable;
import tommy.school.apxvec.mutations.Scalable;
import tommy.school.apxvec.mutations.VertexMoveable;
import tommy.school.apxvec.mutations.VertexPlaceable;
import tommy.school.apxvec.util.ColorChange;
import tommy.school.apxvec.util.Coord;
import tommy.school.apxvec.util.RandomChaos;

public class ElementsTest
{
    /**
     * Tolerance for float coordinates that have passed through additions and scaling.
     */
    private static final float EPS = 1e-4f;
    
    /**
     * The drawn vertices of a path element.
     */
    private static List<Coord> points(ShapeElement e)
    {
        List<Coord> points = new ArrayList<>();
        float[] c = new float[6];
        for (PathIterator it = e.shape.getPathIterator(null); !it.isDone(); it.next())
        {
            // For a move or line segment the vertex sits in the first coordinate pair; a close
            // segment has no coordinates, so it is skipped.
            if (it.currentSegment(c) != PathIterator.SEG_CLOSE)
            {
                points.add(new Coord(c[0], c[1]));
            }
        }
        return points;
    }
    
    private static Coord mean(List<Coord> points)
    {
        Coord sum = new Coord(0, 0);
        for (Coord p : points)
        {
            sum = Coord.add(sum, p);
        }
        // An empty list would give 1/0 here, and so NaN coordinates.
        return Coord.scale(sum, 1.0f / points.size());
    }
    
    private static boolean near(Coord a, Coord b)
    {
        return Coord.subtract(a, b).size() < EPS;
    }
    
    private static int countNear(List<Coord> points, Coord p)
    {
        int n = 0;
        for (Coord q : points)
        {
            n += near(p, q) ? 1 : 0;
        }
        return n;
    }
    
    /**
     * A moved vertex takes the whole step while the others stay put, a placed vertex lands at the
     * centre plus the given position, and scaling about the centre leaves the mean where it was:
     * so the centre stays the mean of the vertices.
     */
    @Test
    public void vertexMovesKeepTheCentreAtTheMean()
    {
        // Each element gets random vertices from summon before it is changed.
        for (ShapeElement e : new ShapeElement[] { new Triangle(), new Quad(), new Polygon() })
        {
            e.summon(new RandomChaos());
            List<Coord> before = points(e);
            Coord delta = new Coord(0.3f, -0.2f);
            ((VertexMoveable) e).moveVertex(delta);
            List<Coord> after = points(e);
            int moved = 0;
            // Vertices are compared by index, so this relies on a move keeping their order.
            for (int i = 0; i < before.size(); ++i)
            {
                // A vertex counts as moved if it took the whole step of (0.3, -0.2); any other
                // vertex must not have moved at all.
                if (near(Coord.add(before.get(i), delta), after.get(i)))
                {
                    ++moved;
                }
                else
                {
                    assertEquals(0, Coord.subtract(before.get(i), after.get(i)).size(), EPS, e.getClass().getSimpleName());
                }
            }
            assertEquals(1, moved, e.getClass().getSimpleName());
            
            // The mean after the move is taken as the centre that the next two steps are measured
            // against.
            Coord centre = mean(after);
            ((Scalable) e).scale(2);
            assertEquals(0, Coord.subtract(centre, mean(points(e))).size(), EPS, e.getClass().getSimpleName());
            
            Coord pos = new Coord(0.1f, 0.4f);
            ((VertexPlaceable) e).placeVertex(pos);
            // Exactly one vertex must lie at centre plus (0.1, 0.4); more than one or none fails.
            assertEquals(1, countNear(points(e), Coord.add(centre, pos)), e.getClass().getSimpleName());
        }
    }
    
    @Test
    public void polygonGrowsWithAddVertexAndKeepsThreeSides()
    {
        Polygon p = new Polygon();
        p.summon(new RandomChaos());
        Coord centre = mean(points(p));
        Coord vertex = new Coord(-0.2f, 0.3f);
        p.addVertex(vertex);
        // summon gave three vertices, so one added vertex makes four.
        assertEquals(4, points(p).size());
        assertEquals(1, countNear(points(p), Coord.add(centre, vertex)));
        Coord mean = mean(points(p));
        p.scale(2);
        assertEquals(0, Coord.subtract(mean, mean(points(p))).size(), EPS);
        p.removeVertex();
        assertEquals(3, points(p).size());
        p.removeVertex();
        // The second removal leaves three vertices, so a polygon keeps at least three.
        assertEquals(3, points(p).size());
    }
    
    @Test
    public void clonesAreIndependentOfTheirOriginals()
    {
        for (ShapeElement e : new ShapeElement[] { new Circle(), new Triangle(), new Quad(), new Polygon() })
        {
            e.summon(new RandomChaos());
            // The bounds and the fill colour together stand for the element's look.
            String before = e.shape.getBounds2D() + " " + e.fill;
            ShapeElement copy = (ShapeElement) e.clone();
            assertEquals(before, copy.shape.getBounds2D() + " " + copy.fill);
            ((Moveable) copy).translate(new Coord(0.5f, 0.5f));
            ((Scalable) copy).scale(3);
            copy.changeColor(new ColorChange(0.5f, 0.5f, 0.5f, 0.5f));
            // Only a polygon takes an extra vertex, so only the polygon copy gets one.
            if (copy instanceof Polygon)
            {
                ((Polygon) copy).addVertex(new Coord(0.7f, 0.7f));
            }
            // The shape is kept, not computed in draw(), so the original rebuilds it from its own
            // vertices first.
            ((Moveable) e).translate(new Coord(0, 0));
            assertEquals(before, e.shape.getBounds2D() + " " + e.fill, e.getClass().getSimpleName());
            // The copy must really have changed; otherwise the check on the original above would
            // prove nothing.
            assertNotEquals(before, copy.shape.getBounds2D() + " " + copy.fill);
        }
    }
}
