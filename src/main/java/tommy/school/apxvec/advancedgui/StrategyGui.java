/*
 * Presents the strategy choice as radio buttons and three integer settings as sliders, and writes
 * every user change straight into the bound SimulationProfile. Strategies are registered through
 * addStrategy. bind then stores the profile, selects the radio for its strategy class and pushes
 * its three numbers into the sliders. Each slider listener echoes the value to its label and
 * copies it into the profile. All listeners read the profile field, so bind must run before any
 * user interaction.
 */
package tommy.school.apxvec.advancedgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

import tommy.school.apxvec.core.Strategy;
import tommy.school.apxvec.util.SimulationProfile;

final class StrategyGui {
  /**
   * The two maps are filled together, so a clicked radio can be mapped to its class and, during
   * bind, a class can be mapped back to its radio.
   */
  private class StrategyPanel {
    public final JPanel panel = new JPanel();
    /**
     * The button group allows only one selected radio at a time, so the profile always holds the
     * single strategy the user clicked last.
     */
    private final ButtonGroup bg = new ButtonGroup();
    private final Map<JRadioButton, Class<? extends Strategy>> radio2strategy =
        new HashMap<>();
    private final Map<Class<? extends Strategy>, JRadioButton> strategy2radio =
        new HashMap<>();
    
    public StrategyPanel() {
      panel.setLayout(new MigLayout("wrap", "0[]0", "0[]8[]0"));
      panel.add(new JLabel("High-level strategy:"));
    }
    
    void addStrategy(Class<? extends Strategy> strategyClass, String guiTitle) {
      final JRadioButton radio = new JRadioButton(guiTitle);
      radio2strategy.put(radio, strategyClass);
      strategy2radio.put(strategyClass, radio);
      radio.addActionListener(new RadioListener());
      bg.add(radio);
      // The pad constraint indents each radio to the right of the heading label.
      panel.add(radio, "pad 0 12");
    }
    
    private class RadioListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent event) {
        // The event source is the clicked radio, which addStrategy used as a key, so the lookup
        // returns that radio's strategy class.
        profile.strategyClass = radio2strategy.get(event.getSource());
      }
    }
  }
  
  private class RatiosPanel {
    public final JPanel panel = new JPanel();
    /**
     * Each label starts at its slider's starting value, as binding that same value fires no change
     * event.
     */
    public final JLabel labelMutationSize = new JLabel("250");
    public final JLabel labelAddRatio = new JLabel("500");
    public final JLabel labelRemoveRatio = new JLabel("500");
    /**
     * JSlider(min, max) starts at the midpoint, (0+500)/2 = 250 here and (0+1000)/2 = 500 for the
     * other two sliders, which is why the labels start with those texts.
     */
    public final JSlider sliderMutationSize = new JSlider(0, 500);
    public final JSlider sliderAddRatio = new JSlider(0, 1000);
    public final JSlider sliderRemoveRatio = new JSlider(0, 1000);
    
    public RatiosPanel() {
      // The six rows pair each caption and value label with a slider below it that spans both
      // columns, with wider gaps between pairs.
      panel.setLayout(new MigLayout("", "0[grow][]0", "0[]8[]20[]8[]20[]8[]0"));
      
      panel.add(new JLabel("Mutation size:"), "cell 0 0");
      panel.add(labelMutationSize, "cell 1 0");
      panel.add(sliderMutationSize, "cell 0 1 2 1, growx");
      sliderMutationSize.addChangeListener(new SliderMutationsListener());
      
      panel.add(new JLabel("Add element ratio:"), "cell 0 2");
      panel.add(labelAddRatio, "cell 1 2");
      panel.add(sliderAddRatio, "cell 0 3 2 1, growx");
      sliderAddRatio.addChangeListener(new SliderAddListener());
      
      panel.add(new JLabel("Remove element ratio:"), "cell 0 4");
      panel.add(labelRemoveRatio, "cell 1 4");
      panel.add(sliderRemoveRatio, "cell 0 5 2 1, growx");
      sliderRemoveRatio.addChangeListener(new SliderRemoveListener());
    }
    
    private class SliderMutationsListener implements ChangeListener {
      @Override
      public void stateChanged(ChangeEvent event) {
        labelMutationSize.setText(
            Integer.toString(sliderMutationSize.getValue()));
        // The slider is read again instead of parsing the label, so the profile gets the same
        // integer the label shows.
        profile.mutationSize = sliderMutationSize.getValue();
      }
    }
    
    private class SliderAddListener implements ChangeListener {
      @Override
      public void stateChanged(ChangeEvent event) {
        labelAddRatio.setText(Integer.toString(sliderAddRatio.getValue()));
        profile.addElementRatio = sliderAddRatio.getValue();
      }
    }
    
    private class SliderRemoveListener implements ChangeListener {
      @Override
      public void stateChanged(ChangeEvent event) {
        labelRemoveRatio.setText(
            Integer.toString(sliderRemoveRatio.getValue()));
        profile.removeElementRatio = sliderRemoveRatio.getValue();
      }
    }
  }
  
  private SimulationProfile profile = null;
  private final JPanel panel = new JPanel();
  private final StrategyPanel strategyPanel = new StrategyPanel();
  private final RatiosPanel ratiosPanel = new RatiosPanel();
  
  public StrategyGui() {
    panel.setLayout(new MigLayout("wrap 1", "12[grow, fill]12", "12[]24[]12"));
    panel.add(strategyPanel.panel);
    panel.add(ratiosPanel.panel);
  }
  
  void addStrategy(Class<? extends Strategy> strategyClass, String guiTitle) {
    strategyPanel.addStrategy(strategyClass, guiTitle);
  }
  
  /**
   * Obtain the master panel of this GUI.
   * @return Master panel.
   */
  public JPanel getPanel() {
    return panel;
  }
  
  public void bind(SimulationProfile profile) {
    this.profile = profile;
    // If the profile's strategy class was never registered, get returns null and this line throws,
    // so every class a profile can hold must be added first.
    strategyPanel.strategy2radio.get(profile.strategyClass).setSelected(true);
    // setValue fires the change listener only when the value changes, which then writes it back to
    // the profile. The value is clamped to the slider's range, so a mutation size of 700 becomes
    // 500 and is stored back as 500.
    ratiosPanel.sliderAddRatio.setValue(profile.addElementRatio);
    ratiosPanel.sliderRemoveRatio.setValue(profile.removeElementRatio);
    ratiosPanel.sliderMutationSize.setValue(profile.mutationSize);
  }
}
