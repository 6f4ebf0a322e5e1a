package tommy.school.apxvec.advancedgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.miginfocom.swing.MigLayout;

import tommy.school.apxvec.core.Fitness;
import tommy.school.apxvec.util.SimulationProfile;

/**
 * Class that provides available fitness functions to be used in the
 * application.
 */
final class FitnessGui {
  private SimulationProfile profile = null;
  private final JPanel panel = new JPanel();
  private final JPanel panelRadios = new JPanel();
  private final ButtonGroup bg = new ButtonGroup();
  /**
   * Both directions are kept: this map resolves the clicked button, and fitness2radio selects the
   * profile's choice in bind().
   */
  private final Map<JRadioButton, Class<? extends Fitness>> radio2fitness =
      new HashMap<>();
  private final Map<Class<? extends Fitness>, JRadioButton> fitness2radio =
      new HashMap<>();
  
  /**
   * Create a new instance of the GUI.
   */
  public FitnessGui() {
    // Construct elements.
    panel.setLayout(new MigLayout("",
                                  "12[grow, fill]20[grow, fill]12",
                                  "4[fill]4"));
    panel.add(new JLabel("Per-pixel function:"));
    panel.add(panelRadios);
    panelRadios.setLayout(new MigLayout("wrap 1", "0[]0", "4[]4"));
  }
  
  /**
   * Include a new fitness function.
   * @param fitnessClass Fitness function class that will be included in the
   *     simulations.
   * @param guiTitle What the fitness function is called in the GUI.
   */
  void add(Class<? extends Fitness> fitnessClass, String guiTitle) {
    final JRadioButton radio = new JRadioButton(guiTitle);
    radio2fitness.put(radio, fitnessClass);
    fitness2radio.put(fitnessClass, radio);
    radio.addActionListener(new Listener());
    // The group keeps at most one radio selected; choosing one clears the others.
    bg.add(radio);
    panelRadios.add(radio);
  }
  
  /**
   * Obtain the master panel of this GUI.
   * @return Master panel.
   */
  public JPanel getPanel() {
    return panel;
  }
  
  /**
   * Bind the fitness function choice to `profile`.
   * @param profile `SimulationProfile` that will be updated as we go.
   */
  public void bind(SimulationProfile profile) {
    this.profile = profile;
    // profile.fitnessClass must be one of the added classes, or get returns null and this throws.
    // Selecting from code fires no ActionListener, so the profile is not rewritten.
    fitness2radio.get(profile.fitnessClass).setSelected(true);
  }
  
  /**
   * Keep track of the currently active fitness class.
   */
  private class Listener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
      // Throws NullPointerException if a radio is clicked before bind(), because profile is still
      // null.
      profile.fitnessClass = radio2fitness.get(event.getSource());
    }
  }
}
