/*
 * Draws random colours, positions, sizes and mutation steps from one Random, with every step width
 * scaled by the inherited q set through setQ.
 */
package tommy.school.apxvec.util;

import java.awt.Color;
import java.util.Random;

import tommy.school.apxvec.core.Chaos;

/**
 * Chaos driven by java.util.Random
 */
public class RandomChaos extends Chaos {

	private final Random R = new Random();
	
	@Override
	public Color color() {
		return new Color(R.nextFloat(), R.nextFloat(), R.nextFloat(), 1.f);
	}

	@Override
	public Color colorA() {
		return new Color(R.nextFloat(), R.nextFloat(), R.nextFloat(), 0.5f);
	}

	@Override
	public ColorChange colorChange() {
		// Colour steps are three times wider than alpha and position steps: with q 0.07 each
		// channel gets standard deviation 0.21.
		float q = 3.f * this.q;
		return new ColorChange(
			(float)(q*R.nextGaussian()), 
			(float)(q*R.nextGaussian()), 
			(float)(q*R.nextGaussian()),
			0
		);
	}
	
	@Override
	public ColorChange alphaChange() {
		return new ColorChange(0, 
			0, 
			0,
			(float)(q*R.nextGaussian())
		);
	}

	@Override
	public Coord pos() {
		// Maps [0,1) to [-1,1) on both axes.
		float x = 2.f*R.nextFloat()-1.f;
		float y = 2.f*R.nextFloat()-1.f;
		return new Coord(x, y);
	}

	@Override
	public float size() {
		// Log-normal with median 0.2, so it is always positive.
		return (float)(Math.exp(R.nextGaussian())*0.2);
	}

	@Override
	public Coord delta() {
		float dx = (float)(q*R.nextGaussian());
		float dy = (float)(q*R.nextGaussian());
		return new Coord(dx, dy);
	}

	@Override
	public float scaleFactor() {
		// Never below 1, since the Gaussian term is taken in absolute value.
		return (float)(1.f+2.f*q*Math.abs(R.nextGaussian()));
	}
	
	@Override
	public Object clone() {
		// The copy gets its own new Random and carries over only q.
		RandomChaos R = new RandomChaos();
		R.setQ(getQ());
		return R;
	}
	
}
