/*
 * Holds an off-screen 3-byte BGR image the size of a given image, optionally filled with a copy of
 * it, and draws geometry onto it in coordinates where -1..1 spans each axis.
 */
package tommy.school.apxvec.fitness;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;

import tommy.school.apxvec.core.Geometry;

/**
 * Not a fitness function itself,
 * but a convenience class used to render stuff to memory.
 * 
 */

public final class Pixels {
    private BufferedImage img = null;

    public Pixels(BufferedImage src, boolean copy) {
        // The fixed type lets the fitness classes read the data buffer as bytes in one layout;
        // when copy is false the pixels stay zero.
        img = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_3BYTE_BGR);

        if (copy) {
            Graphics2D g = img.createGraphics();
            g.drawImage(src, 0, 0, null);
            g.dispose();
        }
    }

    public Pixels(Pixels src, boolean copy) {
        this(src.getImage(), copy);
    }

    public BufferedImage getImage() {
        return img;
    }

    public Graphics2D getCanvas() {
        Graphics2D g = img.createGraphics();
        // Scaling then translating maps user x to (x+1)*width/2. Example: at width 200, -1 maps to
        // 0, 0 to 100 and 1 to 200.
        g.scale(img.getWidth()/2.0, img.getHeight()/2.0);
        g.translate(1, 1);
        return g;
    }

    public Raster getRaster() {
        return img.getRaster();
    }

    public void draw(Geometry element) {
        Graphics2D canvas = getCanvas();
        element.draw(canvas);
        // Each draw gets and disposes its own Graphics2D, so transforms from earlier draws do not
        // carry over.
        canvas.dispose();
    }
}
