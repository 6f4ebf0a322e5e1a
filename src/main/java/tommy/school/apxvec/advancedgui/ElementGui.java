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

import tommy.school.apxvec.core.Element;
import tommy.school.apxvec.util.SimulationProfile;

/**
 * Class that provides a list of all possible `Element` types defined in the
 * main application, along with an indication whether they can be selected to
 * be used in the simulation.
 */
final class ElementGui {
  
  /**
   * Panel class which manages a single `Element` class.
   */
  private class ElementPanel {
    /**
     * Holds this element's widgets; only update() writes to the profile.
     */
    private final JPanel panel = new JPanel();
    private final JCheckBox check = new JCheckBox();
    /**
     * Range 0..1000; the current value is stored as this element's ratio in the profile.
     */
    private final JSlider slider = new JSlider();
    private final JLabel label = new JLabel();
    private final Class<? extends Element> elementClass;
    
    public ElementPanel(Class<? extends Element> elementClass, String guiTitle) {
      this.elementClass = elementClass;
      slider.setMinimum(0);
      slider.setMaximum(1000);
      slider.setValue(0);
      label.setText("0");
      
      // Any slider change, including one caused by setValue in bind(), ticks the box and writes
      // the ratio, so moving the slider alone enables the element.
      slider.addChangeListener(new SlideListener());
      check.setText(guiTitle);
      check.setSelected(false);
      check.addActionListener(new CheckListener());   
      
      // Assemble elements.
      panel.setLayout(new MigLayout("", "0[grow]0[]0", "0[]18[]8[]14"));
      // Column 0 grows and column 1 holds the value label; the separator and slider span both
      // columns, while the checkbox and label share row 1.
      panel.add(new JSeparator(), "cell 0 0 2 1,growx");
      panel.add(check, "cell 0 1");
      panel.add(slider, "cell 0 2 2 1,growx");
      panel.add(label, "cell 1 1");
    }
    
    /**
     * On any change, manually update the `profile`.
     */
    private void update() {
      // Reads the outer profile, which stays null until bind(), so the panel must not change
      // before then.
      if(check.isSelected()) {
        profile.elements.add(elementClass);
        profile.element2ratio.put(elementClass, slider.getValue());
      } else {
        profile.elements.remove(elementClass);
        profile.element2ratio.remove(elementClass);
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
  private final Map<Class<? extends Element>, ElementPanel> class2panel =
      new HashMap<>();
  
  /**
   * Creates a new instance. Does not load any elements.
   */
  public ElementGui() {
    panel.setLayout(new MigLayout("wrap 1", "12[grow, fill]12", "12[]12[]0[]0"));
    panel.add(new JLabel("Available elements:"));
  }
  
  /**
   * Obtain the master panel of this GUI.
   * @return Master panel.
   */
  public JPanel getPanel() {
    return panel;
  }
  
  /**
   * Include an element `elementClass` with title `guiTitle`.
   * @param elementClass Element class that will be included in the
   *     simulations.
   * @param guiTitle What the element is called in the GUI.
   */
  public void add(Class<? extends Element> elementClass, String guiTitle) {
    final ElementPanel elementPanel = new ElementPanel(elementClass, guiTitle);
    // Adding the same class twice replaces this entry: both panels stay on screen, but bind() only
    // syncs the later one.
    class2panel.put(elementClass, elementPanel);
    panel.add(elementPanel.panel);
  }
  
  /**
   * Bind this GUI to profile.
   * @param profile Profile that will be updated as it changes.
   */
  public void bind(SimulationProfile profile) {
    // Assigned before the loop because setValue below fires SlideListener, which writes into this
    // profile.
    this.profile = profile;
    
    // Set the initial values.
    for(Map.Entry<Class<? extends Element>, ElementPanel> entry :
        class2panel.entrySet()) {
      // Every class in profile.elements needs an entry in element2ratio, or unboxing the null
      // ratio throws. setValue clamps to 0..1000: a stored 1500 shows as 1000, and if the slider
      // moves, 1000 is written back.
      if(profile.elements.contains(entry.getKey())) {
        entry.getValue().slider.setValue(profile.element2ratio.get(entry.getKey()));
        entry.getValue().check.setSelected(true);
      } else {
        // The slider keeps its current value, and ticking the box later stores that value as the
        // ratio.
        entry.getValue().check.setSelected(false);
      }
    }
  }
}
