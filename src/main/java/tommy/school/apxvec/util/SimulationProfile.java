/*
 * Holds one simulation's settings (strategy and fitness classes, mutation size, element and
 * mutator ratios) and builds the runtime objects from them. Fitness, element and mutator classes
 * are created reflectively through their no-argument constructors, the strategy through its
 * (Chaos, Fitness, MutatorFactory) constructor. A reflective failure prints a stack trace and then
 * yields null or skips that prototype. XMLProfileMapper fills these public fields from a file and
 * writes them back.
 */
package tommy.school.apxvec.util;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.core.Mutator;
import tommy.school.apxvec.core.MutatorFactory;
import tommy.school.apxvec.core.Strategy;
import tommy.school.apxvec.factories.MutatorCloner;
import tommy.school.apxvec.mutators.AddElement;
import tommy.school.apxvec.mutators.RemoveElement;

/**
 * Simulation profile holds data about one simulation
 */
public final class SimulationProfile {

	/** Class of the strategy */
	public Class<? extends Strategy> strategyClass = null;
	/** Size of mutation in thousandths */
	public int mutationSize = 0;
	/** Ratio, how often to add a new element per 1000 generations average */
	public int addElementRatio = 0;
	/** Ratio, how often to remove one element per 1000 generations average */
	public int removeElementRatio = 0;
	
	/** Fitness class */
	public Class<? extends Fitness> fitnessClass = null;
	/**
	 * Each call makes a new instance, or returns null when instantiation throws.
	 */
	public Fitness getFitness() {
		Fitness F = null;
		try {
			F = fitnessClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return F;
	}
	
	/** Allowed elements with ratio */
	public final Set<Class<? extends Element>> elements = new HashSet<Class<? extends Element>>();
	/**
	 * Set and map are updated together, so every listed class has a ratio; adding a class again
	 * only replaces its ratio.
	 */
	public final Map<Class<? extends Element>, Integer> element2ratio = new HashMap<Class<? extends Element>, Integer>();
	public void addElementClass(Class<? extends Element> elementClass, int ratio) {
		elements.add(elementClass);
		element2ratio.put(elementClass, ratio);
	}
	
	/** Allowed mutators with ratio */
	public final Set<Class<? extends Mutator>> mutators = new HashSet<Class<? extends Mutator>>();
	public final Map<Class<? extends Mutator>, Integer> mutator2ratio = new HashMap<Class<? extends Mutator>, Integer>();
	public void addMutatorClass(Class<? extends Mutator> mutatorClass, int ratio) {
		mutators.add(mutatorClass);
		mutator2ratio.put(mutatorClass, ratio);
	}
	
	/** Generate a mutator factory from the configuration */
	public MutatorFactory getMutatorFactory() {
		// sum ratio
		MutatorCloner MC = new MutatorCloner();
		// Weights are scaled so they total 1,000,000 when both sums are positive, making
		// addElementRatio and removeElementRatio shares per 1000 picks. E.g. add 50, remove 10,
		// one Triangle with ratio 1: AddElement gets 1000*50/1*1 = 50000 and RemoveElement 10000.
		int elementSum = 0;
		for(Class<? extends Element> elementClass : elements) {
			elementSum += element2ratio.get(elementClass);
		}
		// With no elements or all ratios zero, elementQ stays 0 and no division by zero happens.
		float elementQ = 0.f;
		if (elementSum > 0)
			elementQ = 1000*addElementRatio/(float)elementSum;
		for(Class<? extends Element> elementClass : elements) {
			try {
				MC.addPrototype(new AddElement(elementClass.newInstance()), elementQ*element2ratio.get(elementClass));
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Registered even when removeElementRatio is 0, then with weight 0.
		MC.addPrototype(new RemoveElement(), 1000*removeElementRatio);
		
		// sum mutators ratio
		int mutatorSum = 0;
		for(Class<? extends Mutator> mutatorClass : mutators) {
			mutatorSum += mutator2ratio.get(mutatorClass);
		}
		// The mutators share the remaining 1000-add-remove per mille. With add 50, remove 10 and
		// ratios summing to 100, mutatorQ is 1000*940/100 = 9400, so a ratio-30 mutator gets
		// 282000 and all mutators together get 940000.
		float mutatorQ = 0.f;
		if (mutatorSum > 0)
			mutatorQ = 1000*(1000-addElementRatio-removeElementRatio)/(float)mutatorSum;
		for(Class<? extends Mutator> mutatorClass : mutators) {
			try {
				MC.addPrototype(mutatorClass.newInstance(), mutatorQ*mutator2ratio.get(mutatorClass));
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		
		return MC;
	}
	
	/** Generates the strategy from the profile */
	public Strategy getStrategy(Chaos X, Fitness F, MutatorFactory MF) {
		// Returns null if the class has no public (Chaos, Fitness, MutatorFactory) constructor,
		// cannot be created or its constructor throws.
		Strategy S = null;
		try {
			S = strategyClass.getConstructor(Chaos.class, Fitness.class, MutatorFactory.class)
											.newInstance(X, F, MF);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return S;
	}
	
	/** Generate chaos */
	public Chaos getChaos() {
		Chaos X = new RandomChaos();
		// mutationSize is in thousandths, so 70 gives q 0.07.
		X.setQ(mutationSize/1000.f);
		return X;
	}
	
}
