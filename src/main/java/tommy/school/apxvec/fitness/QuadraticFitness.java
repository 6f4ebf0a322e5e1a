/*
 * Scores an approximation raster against the source as the mean squared byte difference, with each
 * difference divided by 255.
 */
package tommy.school.apxvec.fitness;

import java.awt.image.DataBufferByte;
import java.awt.image.Raster;

/**
 * Quadratic fitness function.
 * 
 * Considered to be the "default" loss function,
 *  immediately comparable with anything else that uses mean-squared error.
 * 
 */

public final class QuadraticFitness extends RasterFitness {
    @Override
    protected double evaluateRaster(Raster src, Raster apx) {
        DataBufferByte srcData = (DataBufferByte)src.getDataBuffer();
        DataBufferByte apxData = (DataBufferByte)apx.getDataBuffer();

        byte[] srcBytes = srcData.getData();
        byte[] apxBytes = apxData.getData();

        double tmp = 0;

        int i = srcData.getOffset();
        int j = apxData.getOffset();

        for (int k = 0; k < srcData.getSize(); k++) {
            // Example: bytes 200 and 149 give 0.2, which adds 0.04.
            double t = ((srcBytes[i] & 0xFF) - (apxBytes[j] & 0xFF)) / 255.0;
            tmp += t * t;
            i++;
            j++;
        }

        // Both rasters are stepped with the same counter from their own offsets, so they must
        // share size and layout, as Pixels copies do.
        return tmp / srcData.getSize();
    }

    @Override
    public Object clone() {
        QuadraticFitness r = new QuadraticFitness();
        r.copySource(this);
        return r;
    }
}
