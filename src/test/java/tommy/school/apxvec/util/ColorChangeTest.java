package tommy.school.apxvec.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

public class ColorChangeTest {

	/**
	 * Each channel moves by its own offset and is clamped to 0..1 on its own.
	 */
	@Test
	public void eachChannelIsClampedToZeroOne() {
		Color c = new ColorChange(0.1f, -0.5f, 0.2f, -2.f).change(new Color(250, 10, 51, 255));
		assertEquals(255, c.getRed());
		assertEquals(0, c.getGreen());
		assertEquals(102, c.getBlue());
		assertEquals(0, c.getAlpha());
	}
	
}
