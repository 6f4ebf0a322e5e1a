package tommy.school.apxvec.strategy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import tommy.school.apxvec.Gui;
import tommy.school.apxvec.Pictures;
import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.elements.Triangle;
import tommy.school.apxvec.factories.MutatorCloner;
import tommy.school.apxvec.fitness.QuadraticFitness;
import tommy.school.apxvec.mutators.AddElement;
import tommy.school.apxvec.mutators.ChangeElementColor;
import tommy.school.apxvec.mutators.Translate;
import tommy.school.apxvec.util.RandomChaos;

public class SimpleHillClimbingTest {

	/**
	 * Pause holds the workers, resume lets them go on, and stop ends a paused run.
	 */
	@Test
	public void pauseHoldsTheRunUntilResumeAndStopEndsIt() throws Exception {
		Fitness F = new QuadraticFitness();
		F.train(Pictures.picture(24, 16));
		Chaos X = new RandomChaos();
		X.setQ(0.1f);
		MutatorCloner MC = new MutatorCloner();
		MC.addPrototype(new AddElement(new Triangle()), 1.f);
		MC.addPrototype(new Translate(), 1.f);
		MC.addPrototype(new ChangeElementColor(), 1.f);
		SimpleHillClimbing S = new SimpleHillClimbing(X, F, MC);
		S.start(2);
		Gui.waitFor(() -> S.generation() > 0, 20, "a first generation");
		
		S.pause();
		// A worker that was mid-way may still finish its child.
		Thread.sleep(300);
		int generation = S.generation();
		double fitness = S.bestFitness();
		Thread.sleep(700);
		assertEquals(generation, S.generation());
		assertEquals(fitness, S.bestFitness());
		
		S.resume();
		Gui.waitFor(() -> S.generation() > generation, 20, "a generation after resume");
		
		S.pause();
		assertTimeoutPreemptively(Duration.ofSeconds(10), S::stop);
	}
	
}
