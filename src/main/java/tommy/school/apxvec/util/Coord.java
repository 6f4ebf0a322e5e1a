package tommy.school.apxvec.util;

/**
 * Immutable 2-D point or vector. The operations return a new Coord, so elements and their clones
 * can share one safely.
 */
public final class Coord {

	public final float x, y;
	
	public Coord(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public static Coord add(Coord a, Coord b) {
		return new Coord(a.x+b.x, a.y+b.y);
	}
	
	public static Coord subtract(Coord a, Coord b) {
		return new Coord(a.x-b.x, a.y-b.y);
	}
	
	public static Coord scale(Coord c, float q) {
		return new Coord(c.x*q, c.y*q);
	}
	
	/**
	 * Euclidean length, so (3,4) gives 5.
	 */
	public float size() {
		return (float)Math.sqrt(x*x+y*y);
	}
	
}
