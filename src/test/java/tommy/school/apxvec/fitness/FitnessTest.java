/*
 * Checks the three raster fitness functions. After training on a rendering of a one-triangle
 * geometry, each scores that geometry 0. On two plain gray images that differ by 51 in every
 * channel, each gives a fixed value.
 */
package tommy.school.apxvec.fitness;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import tommy.school.apxvec.core.Geometry;
import tommy.school.apxvec.elements.Triangle;
import tommy.school.apxvec.mutators.AddElement;
import tommy.school.apxvec.util.RandomChaos;

public class FitnessTest {
    /**
     * A 4x3 image filled with one gray level, so every byte of the raster holds that level.
     */
    private static Pixels gray(int level) {
        BufferedImage img = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(level, level, level));
        g.fillRect(0, 0, 4, 3);
        g.dispose();
        return new Pixels(img, true);
    }

    /**
     * A geometry scores 0 against its own rendering, and a difference of 51 in every byte scores
     * 0.2, 0.2 squared and 0.2 cubed.
     */
    @Test
    public void scoresZeroForIdenticalAndTheKnownValueForAKnownDifference() {
        RasterFitness[] fitness = { new LinearFitness(), new QuadraticFitness(), new CubicFitness() };
        // 51 out of 255 is 0.2, which gives 0.2, 0.04 and 0.008 for the linear, quadratic and
        // cubic functions.
        double[] expected = { 0.2, 0.04, 0.008 };

        Geometry sketch = new Geometry();
        AddElement add = new AddElement(new Triangle());
        add.summon(new RandomChaos());
        sketch.mutate(add);
        // A 20x10 rendering of the one-triangle sketch, used below as each fitness function's
        // reference.
        Pixels rendering = new Pixels(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), false);
        rendering.draw(sketch);

        for (int i = 0; i < fitness.length; i++) {
            fitness[i].train(rendering.getImage());
            // evaluate scores the sketch against the image it was trained on, which is a rendering
            // of the same sketch, so the difference is 0.
            assertEquals(0, fitness[i].evaluate(sketch), 1e-12);
            assertEquals(expected[i], fitness[i].evaluateRaster(gray(0).getRaster(), gray(51).getRaster()), 1e-9);
            // Swapping the two rasters gives the same value, so the score depends on the size of
            // the difference and not on its sign.
            assertEquals(expected[i], fitness[i].evaluateRaster(gray(51).getRaster(), gray(0).getRaster()), 1e-9);
        }
    }
}
