/*
 * Keeps a copied source image from train and scores a sketch by drawing it onto a blank image of
 * the same size, then hands both rasters to the subclass comparison. train or copySource must run
 * before evaluate, since source starts null.
 */
package tommy.school.apxvec.fitness;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;

import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.core.Geometry;

/**
 * Fitness function for rasterizable things.
 * 
 */

public abstract class RasterFitness extends Fitness {
    private Pixels source = null;

    @Override
    public void train(BufferedImage img) {
        source = new Pixels(img, true);
    }

    @Override
    public double evaluate(Geometry sketch) {
        // A fresh blank canvas is made for each call, so a sketch is never drawn over an earlier
        // one.
        Pixels apx = new Pixels(source, false);
        apx.draw(sketch);
        return evaluateRaster(source.getRaster(), apx.getRaster());
    }

    protected abstract double evaluateRaster(Raster src, Raster apx);

    protected void copySource(RasterFitness src) {
        // Copying the pixels gives each clone its own source image.
        source = new Pixels(src.source, true);
    }
}
