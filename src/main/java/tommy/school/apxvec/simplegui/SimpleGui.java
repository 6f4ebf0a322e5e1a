/*
 * Entry point that takes a PNG from the single argument or a file chooser and shows it in an
 * ImageFrame. It then trains a quadratic fitness on that image, registers weighted mutators and
 * runs a hill-climbing search on 16 threads. The main thread redraws the current best geometry
 * into the displayed Pixels once a second, forever.
 */
package tommy.school.apxvec.simplegui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.core.Strategy;
import tommy.school.apxvec.elements.Triangle;
import tommy.school.apxvec.factories.MutatorCloner;
import tommy.school.apxvec.fitness.Pixels;
import tommy.school.apxvec.fitness.QuadraticFitness;
import tommy.school.apxvec.mutators.AddElement;
import tommy.school.apxvec.mutators.ChangeBackgroundColor;
import tommy.school.apxvec.mutators.ChangeElementAlpha;
import tommy.school.apxvec.mutators.ChangeElementColor;
import tommy.school.apxvec.mutators.Grow;
import tommy.school.apxvec.mutators.MoveVertex;
import tommy.school.apxvec.mutators.PlaceVertex;
import tommy.school.apxvec.mutators.RandomBackgroundColor;
import tommy.school.apxvec.mutators.RemoveElement;
import tommy.school.apxvec.mutators.Shrink;
import tommy.school.apxvec.mutators.Translate;
import tommy.school.apxvec.strategy.SimpleHillClimbing;
import tommy.school.apxvec.util.RandomChaos;

public class SimpleGui {

	public static void main(String[] args) {
    	System.out.println("tommy.school.apxvec.simplegui.SimpleGui");
    	System.out.println("Approximative image vectorization using evolutionary algorithms");
    	System.out.println("(c) Jane Sample, 2011-2012");
    	System.out.println("");
		File in = null; 
		// With no argument the user picks a file; cancelling or closing the dialog ends main
		// before anything is loaded.
		if (args.length == 0) {
	    	JFileChooser fc = new JFileChooser();
	    	fc.setApproveButtonText("Approximate");
	    	fc.setDialogTitle("Choose a source image...");
	    	FileNameExtensionFilter filter = new FileNameExtensionFilter("Portable Network Graphics", "png");
	    	fc.addChoosableFileFilter(filter);
	    	fc.setFileFilter(filter);
	    	fc.setAcceptAllFileFilterUsed(false);
	    	int result = fc.showOpenDialog(null);
	    	if (result != JFileChooser.APPROVE_OPTION) 
	    		return;
	    	in = fc.getSelectedFile();
		}
		if (args.length == 1) {
			in = new File(args[0]);
		}
		// More than one argument prints the usage line and returns without opening a window.
		if (args.length > 1) {
			System.out.println("Usage: java tommy.school.apxvec.simplegui.SimpleGui <image.png>");
			return;
		}
		BufferedImage source = null;
		// A read error prints the stack trace and ends main.
		try {
			source = ImageIO.read(in);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} 
		// target starts as the source picture and is what the frame paints; the loop below
		// overwrites it with the best approximation, so the window switches from source to result.
		Pixels target = new Pixels(source, false);
		ImageFrame win = new ImageFrame(target);
		win.setVisible(true);
		// Called after setVisible so the frame's insets are already known when sizing.
		win.resize();
		// Initialize metaheuristic
		Fitness F = new QuadraticFitness();
		F.train(source);
		Chaos X = new RandomChaos();
		// 0.07 is the q that RandomChaos multiplies into its position, colour and alpha steps.
		X.setQ(0.07f);
		MutatorCloner MC = new MutatorCloner();
		// The weights total 970; drawn in proportion, Translate (300) would come up about 31% of
		// the time and RandomBackgroundColor (1) about 0.1%.
		MC.addPrototype(new RandomBackgroundColor(), 1.f);
		MC.addPrototype(new ChangeBackgroundColor(), 9.f);
		MC.addPrototype(new AddElement(new Triangle()), 50.f);
		MC.addPrototype(new RemoveElement(), 10.f);
		MC.addPrototype(new Translate(), 300.f);
		MC.addPrototype(new ChangeElementColor(), 200.f);
		MC.addPrototype(new ChangeElementAlpha(), 50.f);
		MC.addPrototype(new Shrink(), 20.f);
		MC.addPrototype(new Grow(), 80.f);
		MC.addPrototype(new PlaceVertex(), 50.f);
		MC.addPrototype(new MoveVertex(), 200.f);
		Strategy S = new SimpleHillClimbing(X, F, MC);
		// Sixteen worker threads each clone the parent, mutate the copy and keep it when its
		// fitness is lower.
		S.start(16);
		// The loop never ends; closing the frame exits the process through EXIT_ON_CLOSE.
		while (true) {
			// best() clones the parent under the strategy's lock, so drawing works on a copy the
			// workers cannot change.
			target.draw(S.best());
			win.repaint();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}
		}
	}
}
