/*
 * Tests every element mutator against a polygon with four vertices, Grow and Shrink by the width
 * of the outline, the vertex mutators against a circle, and both background mutators against a
 * plain colour and a gradient. An element's state is read by reflection from ShapeElement's
 * private shape and fill fields, and is turned into a string that changes whenever its outline or
 * colour changes.
 */
package tommy.school.apxvec.mutators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.elements.Circle;
import tommy.school.apxvec.elements.Polygon;
import tommy.school.apxvec.elements.ShapeElement;
import tommy.school.apxvec.util.Coord;
import tommy.school.apxvec.util.RandomChaos;

public class MutatorsTest {
    private final Chaos chaos = new RandomChaos();

    private static Object read(Element e, String name) throws ReflectiveOperationException {
        // The fields are looked up on ShapeElement, where they are declared, so this works for
        // every subclass.
        Field f = ShapeElement.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(e);
    }

    /**
     * The element's outline and colour, so any change of shape or colour shows.
     */
    private static String look(Element e) throws ReflectiveOperationException {
        StringBuilder look = new StringBuilder(Integer.toString(((Color)read(e, "fill")).getRGB()));
        float[] c = new float[6];
        // The coordinate array is reused between segments, so slots a segment does not use keep
        // earlier values; the same outline still gives the same string.
        for (PathIterator it = ((Shape)read(e, "shape")).getPathIterator(null); !it.isDone(); it.next()) {
            look.append(it.currentSegment(c)).append(Arrays.toString(c));
        }
        return look.toString();
    }

    private static double width(Element e) throws ReflectiveOperationException {
        return ((Shape)read(e, "shape")).getBounds2D().getWidth();
    }

    /**
     * summon gives three vertices and one more is added, so RemoveVertex has a vertex it can take
     * while the polygon keeps at least three.
     */
    private static Polygon fourSided() {
        Polygon p = new Polygon();
        p.summon(new RandomChaos());
        p.addVertex(new Coord(0.4f, 0.4f));
        return p;
    }

    /**
     * Each element mutator changes an element that supports it and returns it.
     */
    @Test
    public void elementMutatorsChangeWhatSupportsThem() throws ReflectiveOperationException {
        ElementMutator[] all = { new Translate(), new Grow(), new Shrink(), new MoveVertex(),
            new PlaceVertex(), new AddVertex(), new RemoveVertex(), new ChangeElementColor(),
            new ChangeElementAlpha() };
        // Set on the shared chaos before the loop, so every mutator summoned from it sees the same
        // value.
        chaos.setQ(0.2f);
        for (ElementMutator m : all) {
            m.summon(chaos);
            Polygon p = fourSided();
            String before = look(p);
            // A supported mutation changes the element in place and returns the same object.
            assertSame(p, m.mutate(p));
            assertNotEquals(before, look(p), m.getClass().getSimpleName());
        }
    }

    /**
     * Grow enlarges and Shrink reduces; vertex mutators give null for a circle.
     */
    @Test
    public void growShrinkAndUnsupportedElements() throws ReflectiveOperationException {
        Grow grow = new Grow();
        Shrink shrink = new Shrink();
        grow.summon(chaos);
        shrink.summon(chaos);
        Polygon p = fourSided();
        // The width of the outline's bounds serves as its size.
        double before = width(p);
        grow.mutate(p);
        assertTrue(width(p) > before);
        p = fourSided();
        before = width(p);
        shrink.mutate(p);
        assertTrue(width(p) < before);

        Circle circle = new Circle();
        circle.summon(chaos);
        for (ElementMutator m : new ElementMutator[] { new MoveVertex(), new PlaceVertex(),
            new AddVertex(), new RemoveVertex() }) {
            m.summon(chaos);
            // A circle has no vertices, so each vertex mutator returns null for it.
            assertNull(m.mutate(circle));
        }
    }

    /**
     * Background mutators change a plain colour and leave any other paint alone.
     */
    @Test
    public void backgroundMutatorsChangeOnlyPlainColours() {
        GradientPaint gradient = new GradientPaint(0, 0, Color.RED, 1, 1, Color.BLUE);
        for (BackgroundMutator m : new BackgroundMutator[] { new ChangeBackgroundColor(), new RandomBackgroundColor() }) {
            m.summon(chaos);
            // The result is a plain Color and not some other kind of paint, and it differs from
            // the gray it was given.
            assertEquals(Color.class, m.mutate(Color.GRAY).getClass());
            assertNotEquals(Color.GRAY, m.mutate(Color.GRAY));
            // A paint that is not a plain Color comes back as null.
            assertNull(m.mutate(gradient));
        }
    }
}
