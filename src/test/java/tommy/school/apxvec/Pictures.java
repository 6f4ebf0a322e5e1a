package tommy.school.apxvec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The small picture that the tests draw for themselves: a red square on sky blue.
 */
public final class Pictures {

	public static BufferedImage picture(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(135, 206, 235));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.RED);
		g.fillRect(w/4, h/4, w/2, h/2);
		g.dispose();
		return img;
	}
	
	public static File png(File dir, int w, int h) throws IOException {
		File file = new File(dir, "picture.png");
		ImageIO.write(picture(w, h), "png", file);
		return file;
	}
	
}
