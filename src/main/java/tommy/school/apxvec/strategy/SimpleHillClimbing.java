package tommy.school.apxvec.strategy;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.core.Geometry;
import tommy.school.apxvec.core.MutatorFactory;
import tommy.school.apxvec.core.Strategy;

/**
 * Simple Hill-climbing
 */
public class SimpleHillClimbing extends Strategy {
	
	protected Geometry parent;
    protected double	parentFit;
    protected int		generations;
    
    /**
     * Construct the strategy
     */
    public SimpleHillClimbing(Chaos chaos, Fitness fitness, MutatorFactory mutatorFactory) {
		super(chaos, fitness, mutatorFactory);
		parent      = new Geometry();
		parentFit   = getFitness().evaluate(parent);
		generations = 0;
	}
    
    /**
     * Each worker clones the parent, mutates the copy and keeps it only if it scores lower. Lower
     * fitness is better here.
     */
    class Worker extends Thread {
		// Set before the thread starts and volatile, so a stop from another thread is always seen.
		public volatile boolean running = true;
    @Override
    public void run() {
    	while (this.running) {
    		Geometry child;
    		// One fixed lock, as parent itself is replaced inside it.
    		synchronized (SimpleHillClimbing.this) {
    			// A paused worker waits here, between children, until resume or stop wakes it.
    			while (paused && this.running) {
    				try {
    					SimpleHillClimbing.this.wait();
    				} catch (InterruptedException e) {
    				}
    			}
    			child = (Geometry)parent.clone();
			}
    		// Mutation and evaluation run outside the lock so workers can do the costly part in
    		// parallel.
    		child.mutate(getMutatorFactory().generate(getChaos()));
			double childFit = getFitness().evaluate(child);
			synchronized (SimpleHillClimbing.this) {
				// Strictly lower only, so equal children are dropped and generations counts
				// accepted improvements, not attempts.
				if (childFit < parentFit) {
					parent = child;
					parentFit = childFit;
					++generations;
				}
			}
    	}
    }
    }
    
	int workerCount = 0;
	Worker workers[] = null;
	boolean paused = false;
	
	@Override
	public void start(int threads) {
		// A second start while workers exist is ignored. stop does not reset workerCount, so start
		// has no effect after stop either.
		if (workerCount != 0)
			return;
		workerCount = threads;
		workers = new Worker[workerCount];
		for (int i = 0; i < workerCount; ++i) {
			workers[i] = new Worker();
			workers[i].start();
		}
	}

	@Override
	public void stop() {
		if (workerCount == 0)
			return;
		// All flags are cleared before any join so the workers wind down together rather than one
		// after another.
		for (int i = 0; i < workerCount; ++i) {
			workers[i].running = false;
		}
		// Wakes paused workers, so they see the cleared flag and end.
		resume();
		for (int i = 0; i < workerCount; ++i) {
			try {
				workers[i].join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public synchronized void pause() {
		if (workerCount == 0)
			return;
		paused = true;
	}

	@Override
	public synchronized void resume() {
		if (workerCount == 0)
			return;
		paused = false;
		notifyAll();
	}

	@Override
	public Geometry best() {
		synchronized(this) {
			return (Geometry)parent.clone();
		}
	}

	@Override
	public double bestFitness() {
		return parentFit;
	}

	@Override
	public int generation() {
		return generations;
	}

    
}
