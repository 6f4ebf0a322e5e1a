package tommy.school.apxvec.advancedgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

import tommy.school.apxvec.core.Mutator;
import tommy.school.apxvec.util.SimulationProfile;

/**
 * Class that provides a list of all possible `Mutator` types defined in the
 * main application, along with an indication whether they can be selected to
 * be used in the simulation.
 */
final class MutatorGui {
  
  /**
   * Code for a `Mutator` GUI element. Takes care of GUI management of its
   * checkbox and slider -- nothing more.
   */
  private class MutatorPanel {
    private final JPanel panel = new JPanel();
    /**
     * Ticked means this mutator is in profile.mutators with the slider value as its ratio.
     */
    private final JCheckBox check = new JCheckBox();
    private final JSlider slider = new JSlider();
    private final JLabel label = new JLabel();
    private final Class<? extends Mutator> mutatorClass;
    
    public MutatorPanel(Class<? extends Mutator> mutatorClass, String guiTitle) {
      this.mutatorClass = mutatorClass;
      
      // Configure elements.
      slider.setMinimum(0);
      slider.setMaximum(1000);
      slider.setValue(0);
      label.setText("0");
      // Any slider change, including one caused by setValue in bind(), ticks the box and writes
      // the ratio, so dragging alone enables the mutator.
      slider.addChangeListener(new SlideListener());
      check.setText(guiTitle + ":");
      check.setSelected(false);
      check.addActionListener(new CheckListener());
      
      // Assemble elements.
      panel.setLayout(new MigLayout("", "0[grow][]0", "0[]16[]8[]14"));
      // Column 0 grows and column 1 holds the value label; the separator and slider span both
      // columns.
      panel.add(new JSeparator(), "cell 0 0 2 1,growx");
      panel.add(check, "cell 0 1");
      panel.add(label, "cell 1 1");
      panel.add(slider, "cell 0 2 2 1,growx");
    }
    
    /**
     * On any change, manually update the `profile`.
     */
    private void update() {
      // Uses the outer profile, which stays null until bind(), so no widget may change before
      // then.
      if(check.isSelected()) {
        profile.mutators.add(mutatorClass);
        profile.mutator2ratio.put(mutatorClass, slider.getValue());
      } else {
        profile.mutators.remove(mutatorClass);
        profile.mutator2ratio.remove(mutatorClass);
      }
    }
    
    /**
     * Callback when something is dragged on the slider.
     */
    class SlideListener implements ChangeListener {
      @Override
      public void stateChanged(ChangeEvent e) {
        label.setText(Integer.toString(slider.getValue()));
        // Setting the box from code fires no ActionListener, hence the explicit update() below.
        check.setSelected(true);
        update();
      }
    }
    
    /**
     * Callback when the user clicks on the checkbox.
     */
    class CheckListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent event) {
        update();
      }
    }
  }
  
  private SimulationProfile profile = null;
  private final JPanel panel = new JPanel();
  private final Map<Class<? extends Mutator>, MutatorPanel> class2panel =
      new HashMap<>();
  
  public MutatorGui() {
    // Two columns: the heading is followed by "wrap", so it sits alone in the first row, and
    // mutator panels then fill two per row.
    panel.setLayout(new MigLayout("wrap 2", "12[grow, fill]20[grow, fill]12", "12[]12[]0[]0[]"));
    panel.add(new JLabel("Available mutators:"), "wrap");
  }
  
  /**
   * Obtain the master panel of this GUI.
   * @return Master panel.
   */
  public JPanel getPanel() {
    return panel;
  }
  
  /**
   * Include a mutator `mutatorClass` with title `guiTitle`.
   * @param mutatorClass Mutator class that will be included in the
   *     simulations.
   * @param guiTitle What the mutator is called in the GUI.
   */
  public void add(Class<? extends Mutator> mutatorClass, String guiTitle) {
    final MutatorPanel mutatorPanel = new MutatorPanel(mutatorClass, guiTitle);
    // Adding the same class twice replaces this entry: both panels stay visible, but only the
    // later one is synced by bind().
    class2panel.put(mutatorClass, mutatorPanel);
    panel.add(mutatorPanel.panel);
  }
  
  /**
   * Bind this GUI to profile.
   * @param profile Profile that will be updated as it changes.
   */
  public void bind(SimulationProfile profile) {
    // Assigned before the loop because slider.setValue below fires SlideListener, which writes
    // into this profile.
    this.profile = profile;
    
    // Set the initial values.
    for(Map.Entry<Class<? extends Mutator>, MutatorPanel> entry :
        class2panel.entrySet()) {
      if(profile.mutators.contains(entry.getKey())) {
        // Every class in profile.mutators needs a mutator2ratio entry, or unboxing null throws.
        // Values are clamped to 0..1000: a stored 1500 shows as 1000, and 1000 is written back
        // when the slider moves.
        entry.getValue().slider.setValue(profile.mutator2ratio.get(entry.getKey()));
        entry.getValue().check.setSelected(true);
      } else {
        // The slider keeps its value, and a later tick stores that value as the ratio.
        entry.getValue().check.setSelected(false);
      }
    }
  }
}
