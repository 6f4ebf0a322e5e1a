/*
 * Runs the simple program's main with a picture path, with no argument, and with two arguments. It
 * then checks the window that main shows, the chooser it opens, and the usage line it prints.
 * Windows are told apart by the width of the picture each one holds, because earlier tests may
 * leave windows of their own open.
 */
package tommy.school.apxvec.simplegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tommy.school.apxvec.Gui;
import tommy.school.apxvec.Pictures;
import tommy.school.apxvec.fitness.Pixels;

public class SimpleGuiTest {

	@TempDir
	File dir;
	
	/**
	 * main loops for ever, so it runs on a daemon thread, and so do the workers it starts.
	 */
	private static Thread run(String... args) {
		// The arguments are passed through unchanged; the caller can join the returned thread to
		// see whether main has ended.
		Thread main = new Thread(() -> SimpleGui.main(args));
		main.setDaemon(true);
		main.start();
		return main;
	}
	
	/**
	 * The showing window whose picture has the width, or null.
	 */
	private static ImageFrame window(int width) {
		for (Frame f : Frame.getFrames()) {
			try {
				// The width of the picture in the window's private img field identifies the
				// window.
				if (f instanceof ImageFrame && f.isShowing() && Gui.<Pixels>field(f, "img").getImage().getWidth() == width)
					return (ImageFrame)f;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		return null;
	}
	
	private static int colours(BufferedImage img) {
		// Counts the distinct RGB values in the picture; a plain fill counts as 1.
		Set<Integer> colours = new HashSet<>();
		for (int y = 0; y < img.getHeight(); ++y)
			for (int x = 0; x < img.getWidth(); ++x)
				colours.add(img.getRGB(x, y));
		return colours.size();
	}
	
	@Test
	public void showsTheApproximationOfTheGivenPicture() throws Exception {
		run(Pictures.png(dir, 40, 30).getPath());
		Gui.waitFor(() -> window(40) != null, 20, "the window");
		ImageFrame win = window(40);
		// The window is sized to the picture once it shows.
		Gui.waitFor(() -> win.getContentPane().getHeight() > 0, 10, "the window's size");
		// The area inside the window's insets must match the 40x30 picture.
		assertEquals(40, win.getWidth()-win.getInsets().left-win.getInsets().right);
		assertEquals(30, win.getHeight()-win.getInsets().top-win.getInsets().bottom);
		// Blank is one colour, the background alone too; shapes over it give more.
		Pixels img = Gui.field(win, "img");
		// Up to 30 seconds are allowed, since the shapes depend on the search making progress.
		Gui.waitFor(() -> colours(img.getImage()) > 1, 30, "shapes over the background");
	}
	
	@Test
	public void withNoArgumentAChooserPicksThePicture() throws Exception {
		Thread cancelled = run();
		Gui.answerChooser(null);
		// Waits at most 10 seconds; cancelling the chooser must let main return, so the thread
		// then ends.
		cancelled.join(10000);
		assertFalse(cancelled.isAlive());
		
		run();
		// The second run is given a 24x16 picture, so its window can be told apart by its width of
		// 24.
		Gui.answerChooser(Pictures.png(dir, 24, 16));
		Gui.waitFor(() -> window(24) != null, 20, "the window");
	}
	
	@Test
	public void twoArgumentsPrintTheUsage() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Printing is captured while main runs, and the finally block restores the real stream
		// even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			// Called on the test thread, since the test expects main to return after printing the
			// usage.
			SimpleGui.main(new String[] { "a.png", "b.png" });
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Usage: java tommy.school.apxvec.simplegui.SimpleGui <image.png>"));
	}
	
}
