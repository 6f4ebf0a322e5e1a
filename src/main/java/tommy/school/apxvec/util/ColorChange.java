/*
 * Immutable RGBA step in 0..1 units: change adds it to a colour channel by channel, clamping each
 * to [0,1], and size gives its Euclidean length.
 */
package tommy.school.apxvec.util;

import java.awt.Color;

public final class ColorChange {

	private final float dr, dg, db, da;
	
	public ColorChange(float dr, float dg, float db, float da) {
		this.dr = dr;		
		this.db = db;		
		this.dg = dg;		
		this.da = da;	
	}
	
	/**
	 * E.g. red 200 is 0.784; with dr 0.3 it becomes 1.084, is clamped to 1.0 and comes back as
	 * 255.
	 */
	public Color change(Color C) {
		float r = C.getRed()/255.f;
		float g = C.getGreen()/255.f;
		float b = C.getBlue()/255.f;
		float a = C.getAlpha()/255.f;
		r += dr;
		if (r < 0.f) r = 0.f;
		if (r > 1.f) r = 1.f;
		g += dg;
		if (g < 0.f) g = 0.f;
		if (g > 1.f) g = 1.f;
		b += db;
		if (b < 0.f) b = 0.f;
		if (b > 1.f) b = 1.f;
		a += da;
		if (a < 0.f) a = 0.f;
		if (a > 1.f) a = 1.f;
		return new Color(r, g, b, a);
	}
	
	public float size() {
		return (float)Math.sqrt(da*da+dr*dr+dg*dg+db*db);
	}
	
}
