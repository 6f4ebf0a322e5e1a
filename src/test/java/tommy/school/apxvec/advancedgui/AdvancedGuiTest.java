/*
 * Drives the advanced window from start to finish through its real Swing components. Each test
 * opens a fresh frame through main, finds components by their text or by private field, clicks
 * them on the event thread, and answers from the test thread the file choosers they open. One test
 * loads a generated 40x30 picture, runs the search twice with different thread counts, then saves
 * the result and exports it. The other test edits the profile through the editors and checks that
 * saving and loading it restores the saved values and rebinds the editors. Clicks that open a
 * chooser are queued with invokeLater, so the test thread stays free to answer the dialog.
 */
package tommy.school.apxvec.advancedgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tommy.school.apxvec.Gui;
import tommy.school.apxvec.Pictures;
import tommy.school.apxvec.elements.Circle;
import tommy.school.apxvec.elements.Triangle;
import tommy.school.apxvec.fitness.CubicFitness;
import tommy.school.apxvec.fitness.LinearFitness;
import tommy.school.apxvec.fitness.QuadraticFitness;
import tommy.school.apxvec.mutators.AddVertex;
import tommy.school.apxvec.strategy.SimpleHillClimbing;
import tommy.school.apxvec.util.SimulationProfile;

public class AdvancedGuiTest {

	/**
	 * JUnit gives each test an empty temporary directory, which holds the input picture, the saved
	 * PNG, the SVG and the profile XML.
	 */
	@TempDir
	File dir;
	
	/**
	 * Set by open and disposed by close, so each test works only on the frame it opened itself.
	 */
	AdvancedFrame frame;
	
	@BeforeEach
	public void open() throws Exception {
		// The search below runs straight after main returns, so it expects the frame to be showing
		// by then; if none is, frame stays null.
		AdvancedGui.main(new String[0]);
		// The isShowing check skips frames that earlier tests have disposed, because those can
		// still be listed by Frame.getFrames.
		for (Frame f : Frame.getFrames())
			if (f instanceof AdvancedFrame && f.isShowing())
				frame = (AdvancedFrame)f;
	}
	
	@AfterEach
	public void close() {
		// Once disposed, this frame no longer counts as showing, so the next test's search does
		// not pick it.
		frame.dispose();
	}
	
	private <T> T field(String name) throws ReflectiveOperationException {
		// Reads a private field of the frame by reflection. The type is inferred from the caller's
		// assignment, so asking for the wrong type fails there with a ClassCastException.
		return Gui.field(frame, name);
	}
	
	private <T extends AbstractButton> T button(Class<T> type, String text) {
		// Searches only the content pane and matches the exact button text; returns null when no
		// button of that type has the text.
		return Gui.find(frame.getContentPane(), type, b -> b.getText().equals(text));
	}
	
	/**
	 * For a button that opens a chooser: the click must not wait for the dialog.
	 */
	private static void clickLater(AbstractButton b) {
		// With invokeAndWait, the modal chooser opened by the action would block the test thread
		// until the chooser closed, and then nothing could answer it.
		SwingUtilities.invokeLater(b::doClick);
	}
	
	private static void click(AbstractButton b) throws Exception {
		// Waits until the action has run, so the assertions that follow see its effects.
		SwingUtilities.invokeAndWait(b::doClick);
	}
	
	/**
	 * The hill-climbing workers alive now, as many as the run was started with.
	 */
	private static long workers() {
		// Recognises the strategy's worker threads by their class name and skips threads that have
		// already ended.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && t.getClass().getName().equals("tommy.school.apxvec.strategy.SimpleHillClimbing$Worker"))
				.count();
	}
	
	/**
	 * Starts a run, waits for its first progress update, checks the window during the run, then
	 * stops it and checks that every worker has ended and the controls are unlocked again.
	 */
	private void run(int threads) throws Exception {
		JButton save = field("btnSave");
		JLabel generation = field("labelGeneration");
		// A cleared label lets the wait below tell a new tick from text left over from an earlier
		// run.
		SwingUtilities.invokeAndWait(() -> generation.setText(null));
		AtomicBoolean offTheEventThread = new AtomicBoolean();
		// Records whether the generation label's text is ever set off the event dispatch thread;
		// this is checked after Stop.
		generation.addPropertyChangeListener("text", e -> {
			if (!SwingUtilities.isEventDispatchThread())
				offTheEventThread.set(true);
		});
		click(field("btnStart"));
		// The first tick shows when Save is enabled and the generation label has text again.
		Gui.waitFor(() -> save.isEnabled() && generation.getText() != null, 20, "the first tick");
		assertEquals(threads, workers());
		// Tab index 1 stays disabled while the run goes on.
		assertFalse(((JTabbedPane)field("tabsMain")).isEnabledAt(1));
		assertTrue(((JLabel)field("labelFitness")).getText().startsWith("Fitness: "));
		assertTrue(generation.getText().startsWith("Generation #"));
		assertNotNull(((JLabel)field("imgApproximation")).getIcon());
		assertTrue(((JButton)field("btnExport")).isEnabled());
		
		// The checks after this click expect Stop's action to have ended every worker before
		// invokeAndWait returns.
		click(field("btnStop"));
		assertFalse(offTheEventThread.get());
		assertEquals(0, workers());
		assertTrue(((JButton)field("btnLoad")).isEnabled());
		assertTrue(((JButton)field("btnStart")).isEnabled());
		assertTrue(((JTabbedPane)field("tabsMain")).isEnabledAt(1));
	}
	
	/**
	 * Copies the two ratio maps, so later edits of the profile do not change the snapshot, and two
	 * profiles can be compared with a plain equals.
	 */
	private static Map<String, Object> values(SimulationProfile p) {
		return Map.of("strategy", p.strategyClass, "size", p.mutationSize, "add", p.addElementRatio,
				"remove", p.removeElementRatio, "fitness", p.fitnessClass, "elements", Map.copyOf(p.element2ratio),
				"mutators", Map.copyOf(p.mutator2ratio));
	}
	
	/**
	 * Start, load, run with half the cores and with a custom count, then save and export.
	 */
	@Test
	public void loadRunSaveAndExportAPicture() throws Exception {
		assertEquals("Evolutionary vectorization", frame.getTitle());
		assertEquals("com.jtattoo.plaf.graphite.GraphiteLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		SimulationProfile profile = frame.getProfile();
		assertEquals(SimpleHillClimbing.class, profile.strategyClass);
		assertEquals(150, profile.mutationSize);
		assertEquals(Map.of(Triangle.class, 1000), profile.element2ratio);
		assertEquals(7, profile.mutators.size());
		assertTrue(button(JRadioButton.class, "quadratic").isSelected());
		assertTrue(button(JCheckBox.class, "triangles").isSelected());
		// Start stays disabled until a picture has been loaded.
		assertFalse(((JButton)field("btnStart")).isEnabled());
		
		clickLater(field("btnLoad"));
		Gui.answerChooser(Pictures.png(dir, 40, 30));
		// Start is found by its text this time, as an independent check on the field read above.
		Gui.waitFor(() -> button(JButton.class, "Start").isEnabled(), 10, "Start");
		assertNotNull(((JLabel)field("imgOriginal")).getIcon());
		
		int cores = Runtime.getRuntime().availableProcessors();
		click(field("radioCoresX2"));
		// Half the processor count, but never less than 1: 8 cores give 4, and 1 core gives 1.
		assertEquals(Math.max(1, cores/2), ((JSpinner)field("spinThreads")).getValue());
		run(Math.max(1, cores/2));
		click(field("radioCoresCustom"));
		JSpinner threads = field("spinThreads");
		SwingUtilities.invokeAndWait(() -> threads.setValue(3));
		run(3);
		
		File png = new File(dir, "out.png");
		clickLater(field("btnSave"));
		Gui.answerChooser(png);
		// The save goes on after the chooser closes, so the test polls until ImageIO can decode
		// the file.
		Gui.waitFor(() -> image(png) != null, 10, "the saved picture");
		assertEquals(40, image(png).getWidth());
		assertEquals(30, image(png).getHeight());
		
		File svg = new File(dir, "out.svg");
		clickLater(field("btnExport"));
		Gui.answerChooser(svg);
		// Polls for the closing tag, because a file that is only partly written would already
		// contain the earlier text.
		Gui.waitFor(() -> read(svg).contains("</svg"), 10, "the exported SVG");
		String text = read(svg);
		assertTrue(text.contains("width=\"40\""));
		assertTrue(text.contains("height=\"30\""));
		assertTrue(text.contains("viewBox=\"0 0 40 30\""));
		assertTrue(text.contains("<path"));
	}
	
	/**
	 * The picture in the file, or null while it is not readable yet.
	 */
	private static BufferedImage image(File file) {
		try {
			// ImageIO.read throws for a file that does not exist yet and returns null for one it
			// cannot decode; both cases give null here, so the wait goes on.
			return ImageIO.read(file);
		} catch (Exception e) {
			return null;
		}
	}
	
	private static String read(File file) {
		try {
			// A file that is missing or cannot be read gives an empty string, so a contains check
			// fails and the wait goes on.
			return Files.readString(file.toPath());
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * The editors write into the profile, Save writes it as XML and Load rebinds the editors.
	 */
	@Test
	public void editorsProfileSaveAndLoad() throws Exception {
		// The editors write into this same object, so the asserts below read their effects from it
		// directly.
		SimulationProfile defaults = frame.getProfile();
		// The snapshot is taken before any edit, so it holds the values that are written to the
		// XML.
		Map<String, Object> saved = values(defaults);
		File xml = new File(dir, "profile.xml");
		clickLater(field("btnSaveProfile"));
		Gui.answerChooser(xml);
		Gui.waitFor(() -> read(xml).contains("</profile>"), 10, "the saved profile");
		
		click(button(JRadioButton.class, "cubic"));
		assertEquals(CubicFitness.class, defaults.fitnessClass);
		click(button(JCheckBox.class, "circles"));
		assertTrue(defaults.elements.contains(Circle.class));
		JCheckBox addVertex = button(JCheckBox.class, "Add vertex to an element:");
		// The slider that shares the check box's parent, the row that edits the AddVertex ratio.
		JSlider addVertexSlider = Gui.find(addVertex.getParent(), JSlider.class, s -> true);
		SwingUtilities.invokeAndWait(() -> addVertexSlider.setValue(300));
		assertEquals(300, defaults.mutator2ratio.get(AddVertex.class));
		// Setting a ratio through the slider also ticks the mutator's check box.
		assertTrue(addVertex.isSelected());
		// Reached through two private fields in turn, first the strategy editor's ratios panel and
		// then its slider.
		JSlider addRatio = Gui.field(Gui.field(frame.strategyGui, "ratiosPanel"), "sliderAddRatio");
		SwingUtilities.invokeAndWait(() -> addRatio.setValue(700));
		assertEquals(700, defaults.addElementRatio);
		
		clickLater(field("btnLoadProfile"));
		Gui.answerChooser(xml);
		// Loading replaces the profile object instead of refilling it, so the wait looks for a
		// different instance.
		Gui.waitFor(() -> frame.getProfile() != defaults, 10, "the loaded profile");
		SimulationProfile loaded = frame.getProfile();
		assertNotSame(defaults, loaded);
		assertEquals(saved, values(loaded));
		assertTrue(button(JRadioButton.class, "quadratic").isSelected());
		assertFalse(button(JCheckBox.class, "circles").isSelected());
		assertFalse(addVertex.isSelected());
		// 200 is the value saved before the slider was moved to 700, so the loaded value has reset
		// the slider.
		assertEquals(200, addRatio.getValue());
		
		// After the load the editors are bound to the new profile, so this change reaches the
		// loaded profile while the snapshot keeps quadratic.
		click(button(JRadioButton.class, "linear"));
		assertEquals(LinearFitness.class, loaded.fitnessClass);
		assertEquals(QuadraticFitness.class, saved.get("fitness"));
		assertEquals(Set.of(Triangle.class), loaded.elements);
	}
	
}
