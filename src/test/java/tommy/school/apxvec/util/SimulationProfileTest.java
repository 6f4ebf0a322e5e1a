/*
 * Checks SimulationProfile in two ways. First, a short hill-climbing run is built from the
 * profile's fitness, chaos, mutator factory and strategy, and it must improve on its starting
 * best. Second, the weights the profile's mutator factory gives each mutator are compared against
 * a hand-worked example.
 */
package tommy.school.apxvec.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import tommy.school.apxvec.Gui;
import tommy.school.apxvec.Pictures;
import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.core.Mutator;
import tommy.school.apxvec.core.MutatorFactory;
import tommy.school.apxvec.core.Strategy;
import tommy.school.apxvec.elements.Quad;
import tommy.school.apxvec.elements.Triangle;
import tommy.school.apxvec.fitness.Pixels;
import tommy.school.apxvec.fitness.LinearFitness;
import tommy.school.apxvec.mutators.AddElement;
import tommy.school.apxvec.mutators.ChangeElementColor;
import tommy.school.apxvec.mutators.Grow;
import tommy.school.apxvec.mutators.Translate;
import tommy.school.apxvec.strategy.SimpleHillClimbing;

public class SimulationProfileTest {

	/**
	 * Runs the profile as the advanced window's Start does.
	 */
	@Test
	public void aRunFromAProfileLowersTheFitness() throws Exception {
		// Lower fitness counts as better here, so the run must drop below its starting best and
		// get past generation 3 before the wait ends.
		SimulationProfile profile = new SimulationProfile();
		profile.strategyClass = SimpleHillClimbing.class;
		profile.mutationSize = 100;
		profile.addElementRatio = 300;
		profile.fitnessClass = LinearFitness.class;
		profile.addElementClass(Quad.class, 1);
		profile.addMutatorClass(Translate.class, 1);
		profile.addMutatorClass(ChangeElementColor.class, 1);
		
		// The fitness is trained on the 24 by 16 target first, so the starting best fitness read
		// below is measured against that picture.
		Fitness F = profile.getFitness();
		F.train(Pictures.picture(24, 16));
		Strategy S = profile.getStrategy(profile.getChaos(), F, profile.getMutatorFactory());
		double first = S.bestFitness();
		S.start(2);
		try {
			Gui.waitFor(() -> S.bestFitness() < first && S.generation() > 3, 20, "a better approximation");
		} finally {
			// Stop sits in finally so the running strategy is halted even when the wait fails.
			S.stop();
		}
		// The best result is redrawn on a fresh canvas of the target's size. Evaluating it again
		// must give the stored best fitness within 1e-12, and its corner pixel must not be 0.
		Pixels canvas = new Pixels(Pictures.picture(24, 16), false);
		canvas.draw(S.best());
		assertEquals(S.bestFitness(), F.evaluate(S.best()), 1e-12);
		assertTrue(canvas.getImage().getRGB(0, 0) != 0);
	}
	
	/**
	 * The example in getMutatorFactory: the add ratio is split over the element ratios, the rest
	 * of 1000 over the mutator ratios, all scaled by 1000.
	 */
	@Test
	public void mutatorFactoryWeighsByTheRatios() throws Exception {
		SimulationProfile profile = new SimulationProfile();
		profile.addElementRatio = 50;
		profile.removeElementRatio = 100;
		profile.addElementClass(Triangle.class, 1);
		profile.addElementClass(Quad.class, 3);
		profile.addMutatorClass(Translate.class, 1);
		profile.addMutatorClass(Grow.class, 4);
		
		// With add 50 and remove 100, 850 of 1000 is left for mutators. Triangle gets 50*1/4 =
		// 12.5 and Quad 37.5, then Translate gets 850*1/5 = 170 and Grow 680. Each weight is then
		// multiplied by 1000.
		MutatorFactory factory = profile.getMutatorFactory();
		List<Mutator> options = Gui.field(factory, "options");
		List<Float> probabilities = Gui.field(factory, "probabilities");
		Map<String, Float> weights = new HashMap<>();
		for (int i = 0; i < options.size(); ++i) {
			Mutator m = options.get(i);
			// AddElement entries are keyed by the element they add, so the Triangle and Quad
			// adders stay separate in the map.
			String name = m instanceof AddElement ? ((AddElement)m).element.getClass().getSimpleName() : m.getClass().getSimpleName();
			weights.put(name, probabilities.get(i));
		}
		assertEquals(Map.of("Triangle", 12500.f, "Quad", 37500.f, "RemoveElement", 100000.f,
				"Translate", 170000.f, "Grow", 680000.f), weights);
	}
	
}
