/*
 * Loading an XML profile that names a missing fitness class must not throw. Instead the
 * ClassNotFoundException is printed and the profile comes back filled only as far as reading got.
 */
package tommy.school.apxvec.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tommy.school.apxvec.strategy.SimpleHillClimbing;

public class XMLProfileMapperTest {

	/**
	 * JUnit gives each test a fresh temporary directory for the written profile file.
	 */
	@TempDir
	File dir;
	
	/**
	 * Reading stops at the unknown class: what came before it is kept and the trace is printed.
	 */
	@Test
	public void anUnknownClassLeavesTheProfilePartlyFilled() throws Exception {
		File file = new File(dir, "profile.xml");
		Files.writeString(file.toPath(), "<profile>"
				+ "<strategy class=\"tommy.school.apxvec.strategy.SimpleHillClimbing\" mutation-rate=\"70\" />"
				+ "<fitness class=\"tommy.school.apxvec.fitness.NoSuchFitness\" />"
				+ "<elements add-ratio=\"10\" remove-ratio=\"5\" /><mutators /></profile>");
		// System.err is swapped for an in-memory stream to catch the printed trace, then restored
		// in finally.
		PrintStream err = System.err;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		System.setErr(new PrintStream(trace, true));
		SimulationProfile profile;
		try {
			profile = XMLProfileMapper.load(file);
		} finally {
			System.setErr(err);
		}
		assertTrue(trace.toString().contains("ClassNotFoundException: tommy.school.apxvec.fitness.NoSuchFitness"));
		// The strategy line came before the bad class, so it is kept, with mutation-rate landing
		// in mutationSize. The elements line after it is never applied, so its add ratio stays 0.
		assertEquals(SimpleHillClimbing.class, profile.strategyClass);
		assertEquals(70, profile.mutationSize);
		assertNull(profile.fitnessClass);
		assertEquals(0, profile.addElementRatio);
	}
	
}
