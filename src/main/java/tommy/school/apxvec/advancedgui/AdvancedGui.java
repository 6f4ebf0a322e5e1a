/*
 * Starts the program. It prints a banner, sets the Swing look and feel, and builds a default
 * profile of stochastic hill climbing, quadratic fitness, triangles only and seven weighted
 * mutators, then shows that profile in a maximized AdvancedFrame.
 */
package tommy.school.apxvec.advancedgui;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import tommy.school.apxvec.elements.Triangle;
import tommy.school.apxvec.fitness.QuadraticFitness;
import tommy.school.apxvec.mutators.ChangeElementAlpha;
import tommy.school.apxvec.mutators.ChangeElementColor;
import tommy.school.apxvec.mutators.Grow;
import tommy.school.apxvec.mutators.MoveVertex;
import tommy.school.apxvec.mutators.PlaceVertex;
import tommy.school.apxvec.mutators.Shrink;
import tommy.school.apxvec.mutators.Translate;
import tommy.school.apxvec.strategy.SimpleHillClimbing;
import tommy.school.apxvec.util.SimulationProfile;

public final class AdvancedGui {

	public static void main(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
		System.out.println("tommy.school.apxvec.advancedgui.AdvancedGui");
		System.out.println("Approximative image vectorization using evolutionary algorithms");
		System.out.println("(c) Jane Doe, 2011-2012");
		System.out.println("");
		
		// Set before any component is created, so the whole frame is built with this look and
		// feel; if the class cannot be loaded, the exception ends main.
		UIManager.setLookAndFeel("com.jtattoo.plaf.graphite.GraphiteLookAndFeel");
		
		SimulationProfile profile = new SimulationProfile();
		profile.strategyClass = SimpleHillClimbing.class;
		profile.mutationSize = 150;	
		profile.addElementRatio = 200;
		profile.removeElementRatio = 50;
		
		profile.fitnessClass = QuadraticFitness.class;
		
		profile.addElementClass(Triangle.class, 1000);
		profile.addMutatorClass(Translate.class, 100);
		profile.addMutatorClass(ChangeElementColor.class, 100);
		profile.addMutatorClass(ChangeElementAlpha.class, 25);
		profile.addMutatorClass(Shrink.class, 50);
		profile.addMutatorClass(Grow.class, 50);
		profile.addMutatorClass(MoveVertex.class, 200);
		profile.addMutatorClass(PlaceVertex.class, 50);
		
		AdvancedFrame frame = new AdvancedFrame();
		// Bound before the frame becomes visible, replacing the empty profile the frame created
		// for itself.
		frame.setProfile(profile);		
		frame.setVisible(true);
		frame.setExtendedState(frame.getExtendedState() | JFrame.MAXIMIZED_BOTH);
	}

}
