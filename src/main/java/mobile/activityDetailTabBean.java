/*
 * Keeps the name of the panel a tab layout should show, starting at "p1", and reports each change
 * through property-change events so bound UI can refresh. The tab control's value-change event
 * carries the new child name, which setActiveTabPanel passes on to setPanel.
 */
package mobile;

import oracle.adfmf.amx.event.ValueChangeEvent;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class activityDetailTabBean {

    private String panel = "p1";

    private transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public activityDetailTabBean() {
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

    public void setActiveTabPanel(ValueChangeEvent valueChangeEvent) {
        // Calling toString on the new value throws if the event carries no new value.
        String newValue =
            valueChangeEvent.getNewValue().toString(); //get the name of child component

        // update the value of attribute
        setPanel(newValue);

    }
}
