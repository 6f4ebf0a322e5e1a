/*
 * Base for a run over Geometry candidates that holds the Chaos, Fitness and MutatorFactory it
 * works with, each replaceable through a setter. Subclasses supply the run control (start with a
 * generation cap, stop, pause, resume) and report the best geometry found, its fitness and the
 * current generation count. The setters only swap the stored reference; whether a running subclass
 * picks up the new object depends on when it reads the getter.
 */
package tommy.school.apxvec.core;

public abstract class Strategy
{
    private Chaos chaos;
    private Fitness fitness;
    private MutatorFactory mutatorFactory;
    
    public Strategy(Chaos chaos, Fitness fitness, MutatorFactory mutatorFactory)
    {
        this.chaos = chaos;
        this.fitness = fitness;
        this.mutatorFactory = mutatorFactory;
    }

    public abstract void start(int maxGenerations);
    public abstract void stop();
    public abstract void pause();
    public abstract void resume();
    
    public abstract Geometry best();
    public abstract double bestFitness();
    public abstract int generation();
    
    public Chaos getChaos()
    {
        return chaos;
    }

    public void setChaos(Chaos chaos)
    {
        this.chaos = chaos;
    }

    public Fitness getFitness()
    {
        return fitness;
    }

    public void setFitness(Fitness fitness)
    {
        this.fitness = fitness;
    }

    public MutatorFactory getMutatorFactory()
    {
        return mutatorFactory;
    }

    public void setMutatorFactory(MutatorFactory mutatorFactory)
    {
        this.mutatorFactory = mutatorFactory;
    }
}
