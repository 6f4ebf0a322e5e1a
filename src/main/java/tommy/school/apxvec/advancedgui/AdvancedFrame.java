/*
 * Builds the main window for evolving a vector approximation of a loaded picture, and drives one
 * run at a time on a background thread. Loading an image enables Start. start() locks the Profile
 * tab and launches a Simulation, which builds its fitness, mutators and strategy from the current
 * profile and posts a redraw of the best geometry to the event thread once a second. stop() clears
 * the running flag and waits for the thread, which stops the strategy before it ends. Save writes
 * the last drawn raster as PNG, Export redraws the best geometry as SVG, and setProfile rebinds
 * the four profile editors.
 */
package tommy.school.apxvec.advancedgui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tommy.school.apxvec.core.Chaos;
import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.core.Geometry;
import tommy.school.apxvec.core.MutatorFactory;
import tommy.school.apxvec.core.Strategy;
import tommy.school.apxvec.elements.Circle;
import tommy.school.apxvec.elements.Polygon;
import tommy.school.apxvec.elements.Quad;
import tommy.school.apxvec.elements.Triangle;
import tommy.school.apxvec.fitness.CubicFitness;
import tommy.school.apxvec.fitness.LinearFitness;
import tommy.school.apxvec.fitness.Pixels;
import tommy.school.apxvec.fitness.QuadraticFitness;
import tommy.school.apxvec.mutators.AddVertex;
import tommy.school.apxvec.mutators.ChangeElementAlpha;
import tommy.school.apxvec.mutators.ChangeElementColor;
import tommy.school.apxvec.mutators.Grow;
import tommy.school.apxvec.mutators.MoveVertex;
import tommy.school.apxvec.mutators.PlaceVertex;
import tommy.school.apxvec.mutators.RemoveVertex;
import tommy.school.apxvec.mutators.Shrink;
import tommy.school.apxvec.mutators.Translate;
import tommy.school.apxvec.strategy.SimpleHillClimbing;
import tommy.school.apxvec.util.SimulationProfile;
import tommy.school.apxvec.util.XMLProfileMapper;

public class AdvancedFrame extends JFrame {
	
	private JPanel contentPane;
	private JTabbedPane tabsMain;
	private JPanel panelPreview;
	private JLabel imgOriginal;
	private JButton btnLoad;
	private JLabel imgApproximation;
	private JButton btnSave;
	private JButton btnExport;
	private JPanel panelPerformance;
	private JRadioButton radioCoresX1;
	private JRadioButton radioCoresCustom;
	private JSpinner spinThreads;
	private JRadioButton radioCoresX2;
	private JLabel labelCores;
	private JPanel panelSimulations;
	private JProgressBar progressSimulation;
	private JButton btnStart;
	private JButton btnStop;
	
	/**
	 * Processor count, read once in the constructor; the thread-count radios, the spinner's first
	 * value and the cores label all come from it.
	 */
	private final int cores;
	
	/**
	 * Set only by a successful image load. The target pixels, the fitness training and the SVG
	 * export size all come from this picture.
	 */
	BufferedImage imgIn;
	/**
	 * Raster of the last update, refreshed each second while a run goes; Save writes this image.
	 */
	BufferedImage imgOut;
	
	/**
	 * Null until the first Start. Each Start replaces it with a fresh thread, and stop() and
	 * Export use the latest one.
	 */
	Simulation simulation = null;
	/**
	 * Replaced as a whole by setProfile; a run reads it once, when its thread starts.
	 */
	SimulationProfile profile = new SimulationProfile();
	
	/**
	 * These editors provide the Profile tab's panels. They get their choices at the end of the
	 * constructor and are pointed at a profile by setProfile.
	 */
	FitnessGui fitnessGui = new FitnessGui();
	ElementGui elementGui = new ElementGui();
	MutatorGui mutatorGui = new MutatorGui();
	StrategyGui strategyGui = new StrategyGui();

	/**
	 * Runs one evolution. It builds the target pixels and a trained fitness from imgIn, asks the
	 * profile for the strategy and starts it with the spinner's thread count. It then posts a
	 * screen update every second until running goes false, and finally stops the strategy. A
	 * Thread can be started only once, so start() makes a new Simulation for each run.
	 */
	private class Simulation extends Thread {
		// Set before the thread starts and volatile, so Stop is seen however early it comes.
		public volatile boolean running = true;
		/**
		 * Written only inside the event-thread update, so Export, also on the event thread, draws
		 * the same geometry that was last shown.
		 */
		private Geometry best;

		@Override
		public void run() {
						
			Pixels target = new Pixels(AdvancedFrame.this.imgIn, false);
			Fitness F = profile.getFitness();
			// The fitness is trained on the original picture before the strategy that uses it is
			// built.
			F.train(AdvancedFrame.this.imgIn);
			Chaos X = profile.getChaos();
			MutatorFactory MF = profile.getMutatorFactory();
							
			Strategy S = profile.getStrategy(X, F, MF);
			
			// Start time for the elapsed clock shown in each update.
			long start = System.nanoTime();
			
			// The spinner is read only here, so the thread count given to the strategy is the one
			// in effect when the run began.
			S.start((Integer)spinThreads.getValue());
			
			while (running) {
				// Swing is only touched on the event thread. The drawing goes there too, because the
				// label shows, and Save writes, the very image that it draws on.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						best = S.best();
						target.draw(best);
				
						imgOut = target.getImage();
						imgApproximation.setIcon(new ImageIcon(imgOut));
						imgApproximation.setText(null);
				
						// Maps the best fitness f onto the 0..10000 bar on a log scale as 10000 *
						// -ln(f) / 5. So f = 1 gives 0, f = 0.01 gives about 9210, and any f below
						// e^-5 (about 0.0067) would pass the maximum, which the bar's model clamps
						// to 10000.
						progressSimulation.setValue((int)(progressSimulation.getMaximum() * -Math.log(S.bestFitness()) / 5));
						// Shown as 100 * (1 - f), so f = 0.01 reads as 99.000000%.
						labelFitness.setText(String.format("Fitness: %6.6f%%", 100*(1-S.bestFitness())));
						labelGeneration.setText(String.format("Generation #%d", S.generation()));
				
						// Nanoseconds are cut to whole seconds and split into h:m:s. For example,
						// 3725 s gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, shown
						// as 01:02:05.
						long time = System.nanoTime() - start;
						long seconds = time / 1000 / 1000 / 1000;
						long minutes = seconds / 60;
						seconds = seconds % 60;
						long hours = minutes / 60;
						minutes = minutes % 60;
				
						labelTime.setText(String.format("Time elapsed: %02d:%02d:%02d", hours, minutes, seconds));			
				
						// Save and Export are enabled only after a first image has been drawn,
						// since they need imgOut and best.
						btnSave.setEnabled(true);
						btnExport.setEnabled(true);
					}
				});
				
				try {
					// One-second pause between updates, so a Stop is noticed within about a
					// second; an interrupt only ends the pause early.
					sleep(1000);
				} catch (InterruptedException e) {
				}
			}
			
			// Runs on this thread after the loop, so the join in stop() returns only after the
			// strategy has been told to stop.
			S.stop();
		}
	}
	
	private JPanel panelProfile;
	private JTabbedPane groupStrategy;
	private JTabbedPane groupFitness;
	private JTabbedPane groupElements;
	private JTabbedPane groupMutators;
	private JTabbedPane groupProfile;
	private JPanel panelProfileLoadSave;
	private JButton btnLoadProfile;
	private JButton btnSaveProfile;
	private JTabbedPane groupOriginal;
	private JTabbedPane groupApproximation;
	private JTabbedPane groupPerformance;
	private JTabbedPane groupSimulation;
	private JTabbedPane groupImages;
	private JPanel panelImages;
	private JLabel labelFitness;
	private JLabel labelTime;
	private JLabel labelGeneration;

	public AdvancedFrame() {
		// detect available cores
		Runtime runtime = Runtime.getRuntime();
		cores = runtime.availableProcessors();
		
		// set up frame layout
		this.setTitle("Evolutionary vectorization");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setBounds(100, 100, 783, 495);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(0, 5, 0, 5));
		this.setContentPane(contentPane);
		// Three columns, the middle one growing, and two rows. The main tabs span all of row 0,
		// and row 1 holds the Images, Simulation and Performance groups from left to right.
		contentPane.setLayout(new MigLayout("Insets 0 2 8 2", "[]8[grow]8[]", "[grow][]"));
		
		ButtonGroup bgCores = new ButtonGroup();
		
		tabsMain = new JTabbedPane(JTabbedPane.TOP);
		contentPane.add(tabsMain, "cell 0 0 3 1,grow");
		
		panelPreview = new JPanel();
		tabsMain.addTab("Preview", null, panelPreview, null);
		// Two equal columns put the original and the approximation side by side.
		panelPreview.setLayout(new MigLayout("Insets 0 0 0 0", "8[50%]8[50%]8", "0[grow]8"));
		
		groupOriginal = new JTabbedPane(JTabbedPane.TOP);
		panelPreview.add(groupOriginal, "cell 0 0,grow");
		
		imgOriginal = new JLabel("(load an image first)");
		groupOriginal.addTab("Original", null, imgOriginal, null);
		imgOriginal.setHorizontalAlignment(SwingConstants.CENTER);
		
		groupApproximation = new JTabbedPane(JTabbedPane.TOP);
		panelPreview.add(groupApproximation, "cell 1 0,grow");
		
		imgApproximation = new JLabel("(start simulation)");
		groupApproximation.addTab("Approximation", null, imgApproximation, null);
		// Greyed until an image is loaded.
		imgApproximation.setEnabled(false);
		imgApproximation.setHorizontalAlignment(SwingConstants.CENTER);
		
		panelProfile = new JPanel();
		tabsMain.addTab("Profile", null, panelProfile, null);
		// Strategy, fitness and profile load/save stack in the first column. Elements fill the
		// second column and mutators the third, each spanning all three rows.
		panelProfile.setLayout(new MigLayout("Insets 0 8 8 8", "[25%]8[25%]8[50%]", "[grow]0[]0[]"));
		
		groupStrategy = new JTabbedPane(JTabbedPane.TOP);
		panelProfile.add(groupStrategy, "cell 0 0,grow");
		
		groupFitness = new JTabbedPane(JTabbedPane.TOP);
		panelProfile.add(groupFitness, "cell 0 1,grow");
		
		groupFitness.addTab("Fitness", fitnessGui.getPanel());
		
		groupMutators = new JTabbedPane(JTabbedPane.TOP);
		panelProfile.add(groupMutators, "cell 2 0 1 3,grow");
		
		groupStrategy.addTab("Strategy", strategyGui.getPanel());
		groupMutators.addTab("Mutators", mutatorGui.getPanel());
		
		
		groupElements = new JTabbedPane(JTabbedPane.TOP);
		panelProfile.add(groupElements, "cell 1 0 1 3,grow");
		
		groupElements.addTab("Elements", elementGui.getPanel());
		
		groupProfile = new JTabbedPane(JTabbedPane.TOP);
		panelProfile.add(groupProfile, "cell 0 2,grow");
		
		panelProfileLoadSave = new JPanel();
		groupProfile.addTab("Profile", null, panelProfileLoadSave, null);
		panelProfileLoadSave.setLayout(new MigLayout("", "12[grow]12[grow]12", "12[grow]12"));
		
		btnLoadProfile = new JButton("Load...");
		btnLoadProfile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final JFileChooser fc = new JFileChooser();
				fc.setApproveButtonText("Load");
				fc.setDialogTitle("Load profile...");
				FileNameExtensionFilter filter = new FileNameExtensionFilter("eXtensible Markup Language", "xml");
				fc.addChoosableFileFilter(filter);
				fc.setFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(false);
				int result = fc.showOpenDialog(null);
				
				if (result != JFileChooser.APPROVE_OPTION) return;
				
				// The loaded profile replaces the current one and rebinds every editor; a
				// cancelled dialog leaves both unchanged.
				AdvancedFrame.this.setProfile(XMLProfileMapper.load(fc.getSelectedFile()));
			}
		});
		panelProfileLoadSave.add(btnLoadProfile, "cell 0 0,growx,aligny center");
		
		btnSaveProfile = new JButton("Save...");
		btnSaveProfile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final JFileChooser fc = new JFileChooser();
				fc.setApproveButtonText("Save");
				fc.setDialogTitle("Save profile...");
				FileNameExtensionFilter filter = new FileNameExtensionFilter("eXtensible Markup Language", "xml");
				fc.addChoosableFileFilter(filter);
				fc.setFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(false);
				int result = fc.showOpenDialog(null);
				
				if (result != JFileChooser.APPROVE_OPTION) return;
				
				// Writes the frame's current profile object, the one the editors were last bound
				// to.
				XMLProfileMapper.save(fc.getSelectedFile(), profile);
			}
		});
		panelProfileLoadSave.add(btnSaveProfile, "cell 1 0,growx,aligny center");
		
		groupImages = new JTabbedPane(JTabbedPane.TOP);
		contentPane.add(groupImages, "cell 0 1,grow");
		
		panelImages = new JPanel();
		groupImages.addTab("Images", null, panelImages, null);
		panelImages.setLayout(new MigLayout("", "[]", "[][][]"));
		
		btnLoad = new JButton("Load...");
		panelImages.add(btnLoad, "cell 0 0,growx");
		
		btnSave = new JButton("Save...");
		panelImages.add(btnSave, "cell 0 1,growx");
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final JFileChooser fc = new JFileChooser();
				fc.setApproveButtonText("Save");
				fc.setDialogTitle("Save approximation...");
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Portable Network Graphics", "png");
				fc.addChoosableFileFilter(filter);
				fc.setFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(false);
				int result = fc.showOpenDialog(null);
				
				if (result != JFileChooser.APPROVE_OPTION) return;
				
				File fileOut = fc.getSelectedFile();
				try {
					// Writes the raster from the last update; the button stays disabled until such
					// a raster exists.
					ImageIO.write(imgOut, "png", fileOut);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnSave.setEnabled(false);
		
		btnExport = new JButton("Export...");
		panelImages.add(btnExport, "cell 0 2,growx");
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final JFileChooser fc = new JFileChooser();
				fc.setApproveButtonText("Export");
				fc.setDialogTitle("Export approximation...");
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Scalable Vector Graphics", "svg");
				fc.addChoosableFileFilter(filter);
				fc.setFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(false);
				int result = fc.showOpenDialog(null);
				
				if (result != JFileChooser.APPROVE_OPTION) return;
				
				// A fresh SVG-namespace document that receives the drawing generated by Batik.
				Document document = GenericDOMImplementation.getDOMImplementation().createDocument("http://www.w3.org/2000/svg", "svg", null);
				SVGGraphics2D svgCanvas = new SVGGraphics2D(document);
				int w = imgIn.getWidth(), h = imgIn.getHeight();
				// Scaling and then translating maps x to (x + 1) * w / 2, and y likewise with h.
				// Geometry coordinates -1 and 1 therefore land on 0 and the full pixel width or
				// height; for example, x = 0 with w = 200 lands at 100.
				svgCanvas.scale(w/2d, h/2d);
				svgCanvas.translate(1d, 1d);
				// The canvas has the same pixel size as the original picture.
				svgCanvas.setSVGCanvasSize(new Dimension(w, h));
				// Draws the best geometry of the latest run, as stored by its last update.
				simulation.best.draw(svgCanvas);
				// A viewBox equal to the pixel size lets the exported SVG scale to any display
				// size. Each getRoot() call builds a new root from what is drawn so far, so it is
				// taken once, after drawing, and that root is streamed.
				Element root = svgCanvas.getRoot();
				root.setAttribute("viewBox", "0 0 " + w + " " + h);
				try {
					svgCanvas.stream(root, new FileWriter(fc.getSelectedFile()));
				} catch (SVGGraphics2DIOException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		btnExport.setEnabled(false);
		
		btnLoad.addActionListener(new ActionListener() {
			// load image
			public void actionPerformed(ActionEvent e) {
				final JFileChooser fc = new JFileChooser();
				fc.setApproveButtonText("Load");
				fc.setDialogTitle("Load image...");
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Portable Network Graphics", "png");
				fc.addChoosableFileFilter(filter);
				fc.setFileFilter(filter);
				fc.setAcceptAllFileFilterUsed(false);
				int result = fc.showOpenDialog(null);
				
				if (result != JFileChooser.APPROVE_OPTION) return;
				
				File fileIn = fc.getSelectedFile();
				BufferedImage img;
				try {
					// A read failure prints its stack trace and returns, keeping the previous
					// picture.
					img = ImageIO.read(fileIn);
				} catch (IOException e1) {
					e1.printStackTrace();
					return;
				}				
				// A file that no reader can decode gives null, and the picture loaded before stays.
				if (img == null) return;
				imgIn = img;
				imgOriginal.setIcon(new ImageIcon(imgIn));
				imgOriginal.setText(null);
				
				// A loaded image is all Start needs; Save and Export keep whatever state they had.
				btnStart.setEnabled(true);
				imgApproximation.setEnabled(true);
			}
		});
		
		groupSimulation = new JTabbedPane(JTabbedPane.TOP);
		contentPane.add(groupSimulation, "cell 1 1,grow");
		
		panelSimulations = new JPanel();
		groupSimulation.addTab("Simulation", null, panelSimulations, null);
		panelSimulations.setLayout(new MigLayout("", "[grow][grow]", "[][25px][]"));
		
		labelFitness = new JLabel("(fitness)");
		panelSimulations.add(labelFitness, "cell 0 0");
		
		labelGeneration = new JLabel("(generation)");
		panelSimulations.add(labelGeneration, "cell 1 0");
		
		progressSimulation = new JProgressBar();
		// The bar runs from 0 to 10000 to match the log-scale mapping in the update.
		progressSimulation.setMaximum(10000);
		panelSimulations.add(progressSimulation, "cell 0 1 6 1,growx,aligny center");
		
		btnStart = new JButton("Start");
		// flowx lets Stop share cell (1, 2), placed after Start.
		panelSimulations.add(btnStart, "flowx,cell 1 2,alignx right,growy");
		btnStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				start();
			}
		});
		btnStart.setEnabled(false);
		
		btnStop = new JButton("Stop");
		btnStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stop();
			}
		});
		btnStop.setEnabled(false);
		panelSimulations.add(btnStop, "cell 1 2,alignx right,growy");
		
		labelTime = new JLabel("(time)");
		panelSimulations.add(labelTime, "cell 0 2");
		
		groupPerformance = new JTabbedPane(JTabbedPane.TOP);
		contentPane.add(groupPerformance, "cell 2 1,grow");
		
		panelPerformance = new JPanel();
		groupPerformance.addTab("Performance", null, panelPerformance, null);
		panelPerformance.setLayout(new MigLayout("", "[][]", "[]4[]4[]"));
		
		radioCoresX1 = new JRadioButton("use all cores");
		radioCoresX1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Puts the processor count in the spinner and locks it.
				spinThreads.setValue(cores);
				spinThreads.setEnabled(false);
			}
		});
		radioCoresX1.setSelected(true);
		panelPerformance.add(radioCoresX1, "flowx,cell 0 0 2 1");
		
		bgCores.add(radioCoresX1);
		// ButtonGroup.add keeps this selection because no other button is in the group yet.
		radioCoresX1.setSelected(true);
		
		radioCoresCustom = new JRadioButton("custom:");
		radioCoresCustom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only unlocks the spinner; its current value is kept.
				spinThreads.setEnabled(true);
			}
		});
		
		radioCoresX2 = new JRadioButton("use half the cores");
		// Marked selected before joining the group. ButtonGroup.add deselects a selected button
		// when the group already has a selection, so "use all cores" stays the initial choice,
		// matching the spinner's starting value.
		radioCoresX2.setSelected(true);
		radioCoresX2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Halves the count with a floor of 1. For example, 8 cores give 4, 3 give 1, and a
				// single core gives 1 rather than 0, which would be below the spinner's minimum.
				if (cores > 1) {
					spinThreads.setValue(cores / 2);
				} else {
					spinThreads.setValue(1);
				}
				spinThreads.setEnabled(false);
			}
		});
		panelPerformance.add(radioCoresX2, "cell 0 1 2 1");
		
		bgCores.add(radioCoresX2);
		panelPerformance.add(radioCoresCustom, "cell 0 2");
		
		bgCores.add(radioCoresCustom);
		
		spinThreads = new JSpinner();
		spinThreads.setMinimumSize(new Dimension(48, 24));
		// Minimum 1, no maximum, step 1; the initial 1 is replaced by cores two lines down.
		spinThreads.setModel(new SpinnerNumberModel(new Integer(1), new Integer(1), null, new Integer(1)));
		// Locked because "use all cores" is the initial choice.
		spinThreads.setEnabled(false);
		spinThreads.setValue(cores);
		panelPerformance.add(spinThreads, "flowx,cell 1 2");
		
		JLabel labelThreadsUnit = new JLabel("threads /");
		panelPerformance.add(labelThreadsUnit, "cell 1 2");
		
		labelCores = new JLabel(Integer.toString(cores));
		labelCores.setHorizontalAlignment(SwingConstants.TRAILING);
		panelPerformance.add(labelCores, "cell 1 2,growx");
		
		JLabel labelCoresUnit = new JLabel("cores");
		panelPerformance.add(labelCoresUnit, "cell 1 2");
		
		
		// Fills each editor with its choices. The text given with each class is the label shown
		// for it.
		strategyGui.addStrategy(SimpleHillClimbing.class, "Stochastic hill-climbing");
		
		
		fitnessGui.add(LinearFitness.class, "linear");
		fitnessGui.add(QuadraticFitness.class, "quadratic");
		fitnessGui.add(CubicFitness.class, "cubic");
		
		
		elementGui.add(Circle.class, "circles");
		elementGui.add(Triangle.class, "triangles");
		elementGui.add(Quad.class, "quandrilaterals");
		elementGui.add(Polygon.class, "polygons");
		
		
		mutatorGui.add(ChangeElementColor.class, "Change the color of an element");
		mutatorGui.add(ChangeElementAlpha.class, "Change the alpha of an element");
		mutatorGui.add(Translate.class, "Move an element (relative)");
		mutatorGui.add(Grow.class, "Enlarge an element");
		mutatorGui.add(Shrink.class, "Shrink an element");
		mutatorGui.add(MoveVertex.class, "Move a vertex of an element (relative)");
		mutatorGui.add(PlaceVertex.class, "Move a vertex of an element (absolute)");
		mutatorGui.add(AddVertex.class, "Add vertex to an element");
		mutatorGui.add(RemoveVertex.class, "Remove a vertex from an element");
		
		
		// Runs last, so every component built above, including the editor panels, is made
		// non-focusable.
		disableFocus(this.getRootPane());
	}

	/**
	 * Walks the component tree depth-first and makes each component non-focusable. Components
	 * added after the call are not affected.
	 */
	private void disableFocus(Container x) {	
		for (Component c : x.getComponents()) {
			c.setFocusable(false);
			if (c instanceof Container) {
				disableFocus((Container)c);
			}
		}	
	}

	/**
	 * Locks Load and Start, shows the Preview tab and disables the Profile tab before the thread
	 * starts, so the profile cannot be edited there for the whole run.
	 */
	private void start() {
		btnLoad.setEnabled(false);
		btnStart.setEnabled(false);
		btnStop.setEnabled(true);
		
		tabsMain.setSelectedIndex(0);
		tabsMain.setEnabledAt(1, false);
		
		simulation = new Simulation();
		simulation.start();
	}

	private void stop() {	
		// The flag is volatile. The join holds the event thread until the loop wakes from its
		// sleep and the strategy stops, which can take up to about a second.
		simulation.running = false;
		try {
			simulation.join();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		btnLoad.setEnabled(true);
		btnStart.setEnabled(true);
		btnStop.setEnabled(false);
		
		tabsMain.setEnabledAt(1, true);
	}

	public SimulationProfile getProfile() {
		return profile;
	}

	/**
	 * Replaces the profile and points all four editors at it, so Start and Save profile use the
	 * same object the editors are bound to.
	 */
	public void setProfile(SimulationProfile profile) {
		this.profile = profile;
		
		strategyGui.bind(profile);
		fitnessGui.bind(profile);
		elementGui.bind(profile);
		mutatorGui.bind(profile);
	}
}
