/*
 * Shows one Pixels image in a window that ends the program when closed; resize sizes the frame so
 * its inner area matches the image and centres it on screen, and paint draws the image inside the
 * borders.
 */
package tommy.school.apxvec.simplegui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JFrame;

import tommy.school.apxvec.fitness.Pixels;

public class ImageFrame extends JFrame {

	private Pixels img = null;
	private static final long serialVersionUID = 2795577742932082689L;

	public ImageFrame(Pixels image) {
		super("ApxVec");
		img = image;
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	/**
	 * Insets are only known once the frame is shown. E.g. a 400x300 image with insets 8/8/31/8 on
	 * a 1920x1080 screen gives a 416x339 frame at (752, 370).
	 */
	public void resize() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension ssize = toolkit.getScreenSize();
		int w = img.getImage().getWidth();
		w += this.getInsets().left+this.getInsets().right;
		int h = img.getImage().getHeight();
		h += this.getInsets().top+this.getInsets().bottom;
		int x = (int)(ssize.getWidth()-w)/2;
		int y = (int)(ssize.getHeight()-h)/2;
		super.setSize(w, h);
		super.setLocation(x, y);
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.drawImage(img.getImage(), this.getInsets().left, this.getInsets().top, null);
	}
	
}
