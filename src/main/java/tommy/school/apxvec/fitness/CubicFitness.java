/*
 * Scores an approximation raster against the source as the mean, over all bytes, of the absolute
 * cubed difference, with each byte difference first divided by 255.
 */
package tommy.school.apxvec.fitness;

import java.awt.image.DataBufferByte;
import java.awt.image.Raster;

/**
 * Cubic fitness function.
 * 
 * Tends to hide more average error,
 * and put more focus on large deviations.
 * 
 */

public final class CubicFitness extends RasterFitness {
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
            // Masking with 0xFF reads each byte as 0..255. Example: 200 against 149 gives 51/255 =
            // 0.2, which adds 0.008.
            double t = ((srcBytes[i] & 0xFF) - (apxBytes[j] & 0xFF)) / 255.0;
            tmp += Math.abs(t * t * t);
            i++;
            j++;
        }

        // Dividing by the byte count keeps the score in [0, 1] whatever the image size.
        return tmp / srcData.getSize();
    }

    @Override
    public Object clone() {
        CubicFitness r = new CubicFitness();
        r.copySource(this);
        return r;
    }
}
