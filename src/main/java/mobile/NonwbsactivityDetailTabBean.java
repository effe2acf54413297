/*
 * Tracks which tab panel of a detail screen is shown, starting at "p1". It updates the panel from
 * a tab value-change event, so bound views receive a panel change event.
 */
package mobile;

import oracle.adfmf.amx.event.ValueChangeEvent;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class NonwbsactivityDetailTabBean {
    private String panel = "p1";
    private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public NonwbsactivityDetailTabBean() {
        super();
    }


    public void setPanel(String panel) {
        String oldPanel = this.panel;
        this.panel = panel;
        propertyChangeSupport.firePropertyChange("panel", oldPanel, panel);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    public String getPanel() {
        return panel;
    }
    
    /**
     * Converts the event's new value with toString and stores it through setPanel, so listeners
     * see the switch.
     */
    public void setActiveTabPanel(ValueChangeEvent valueChangeEvent) {
        String newValue = valueChangeEvent.getNewValue().toString();
        setPanel(newValue);
    }


}
