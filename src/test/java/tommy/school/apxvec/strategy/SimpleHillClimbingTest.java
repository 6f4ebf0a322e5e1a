package tommy.school.apxvec.strategy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import tommy.school.apxvec.Gui;
import tommy.school.apxvec.Pictures;
import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.core.Geometry;
import tommy.school.apxvec.core.Mutator;
import tommy.school.apxvec.core.MutatorFactory;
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
	
	/**
	 * An element that notes when two threads clone one at the same time. Each clone takes a
	 * millisecond, so workers that clone the parent together overlap.
	 */
	static class Mark extends Element {
		static final AtomicReference<Thread> cloning = new AtomicReference<>();
		static volatile boolean overlapped = false;
		
		@Override
		public void draw(Graphics2D g) {
		}
		
		@Override
		public Object clone() {
			if (!cloning.compareAndSet(null, Thread.currentThread()))
				overlapped = true;
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
			}
			cloning.set(null);
			return new Mark();
		}
		
		@Override
		public void summon(Chaos chaos) {
		}
	}
	
	/**
	 * Every child adds a mark and scores lower than any child before it, so each child is taken.
	 */
	private static SimpleHillClimbing marking() {
		AtomicLong children = new AtomicLong();
		Fitness F = new Fitness() {
			@Override
			public void train(BufferedImage reference) {
			}
			
			@Override
			public double evaluate(Geometry candidate) {
				return -children.incrementAndGet();
			}
			
			@Override
			public Object clone() {
				return this;
			}
		};
		MutatorFactory MF = new MutatorFactory() {
			@Override
			public Mutator generate(Chaos chaos) {
				return new AddElement(new Mark());
			}
			
			@Override
			public Object clone() {
				return this;
			}
		};
		return new SimpleHillClimbing(null, F, MF);
	}
	
	/**
	 * The workers take the parent one at a time, also while the children they take replace it.
	 */
	@Test
	public void workersTakeTheParentOneAtATime() throws Exception {
		SimpleHillClimbing S = marking();
		S.start(8);
		Thread.sleep(2000);
		S.stop();
		assertTrue(S.generation() > 10);
		assertFalse(Mark.overlapped);
	}
	
	/**
	 * A stop that comes before the workers have begun still ends them.
	 */
	@Test
	public void stopRightAfterStartEndsTheRun() {
		SimpleHillClimbing S = marking();
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			S.start(16);
			S.stop();
		});
	}
	
}
