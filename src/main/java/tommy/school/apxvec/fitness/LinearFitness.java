/*
 * Scores an approximation raster against the source as the mean absolute byte difference, with
 * each difference divided by 255.
 */
package tommy.school.apxvec.fitness;

import java.awt.image.DataBufferByte;
import java.awt.image.Raster;

/**
 * Linear fitness function.
 * 
 * Tends to flatten the error contour out,
 *  making it less aggressive at favoring small mutations.
 * 
 */

public final class LinearFitness extends RasterFitness {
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
            // Example: bytes 200 and 149 differ by 51, adding 0.2, so large and small errors weigh
            // in proportion.
            tmp += Math.abs((srcBytes[i] & 0xFF) - (apxBytes[j] & 0xFF)) / 255.0;
            i++;
            j++;
        }

        // Dividing by the byte count keeps the score in [0, 1] for any image size.
        return tmp / srcData.getSize();
    }

    @Override
    public Object clone() {
        LinearFitness r = new LinearFitness();
        r.copySource(this);
        return r;
    }
}
