/*
 * Holds one saved project query (its name, id and default flag) read from a JSON object, as a bean
 * whose setters notify property-change listeners. A bare instance acts as a factory:
 * jsonObjectToEntity builds a new filter from the object's three string keys. ProjectListDC
 * collects these filters into its choice list and moves the one whose default flag is the string
 * "True" to the front.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONObject;

public class ProjectFilter implements JSONEntity {
    private String projectQueryName = null;
    private String projectQueryId = null;
    /**
     * ProjectListDC compares this case-sensitively with "True", so a value such as "true" does not
     * mark the default filter.
     */
    private String projectQueryDefault = null;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public ProjectFilter() {
        super();
    }

    /**
     * Assigns fields directly, so building a filter from JSON fires no change events; only
     * jsonObjectToEntity calls this constructor.
     */
    private ProjectFilter(String projectQueryName, String projectQueryId, String projectQueryDefault) {
        this.projectQueryName = projectQueryName;
        this.projectQueryId = projectQueryId;
        this.projectQueryDefault = projectQueryDefault;
    }

    public void setProjectQueryName(String projectQueryName) {
        String oldProjectQueryName = this.projectQueryName;
        this.projectQueryName = projectQueryName;
        propertyChangeSupport.firePropertyChange("projectQueryName", oldProjectQueryName, projectQueryName);
    }

    public String getProjectQueryName() {
        return projectQueryName;
    }

    public void setProjectQueryId(String projectQueryId) {
        String oldProjectQueryId = this.projectQueryId;
        this.projectQueryId = projectQueryId;
        propertyChangeSupport.firePropertyChange("projectQueryId", oldProjectQueryId, projectQueryId);
    }

    public String getProjectQueryId() {
        return projectQueryId;
    }

    public void setProjectQueryDefault(String projectQueryDefault) {
        String oldProjectQueryDefault = this.projectQueryDefault;
        this.projectQueryDefault = projectQueryDefault;
        propertyChangeSupport.firePropertyChange("projectQueryDefault", oldProjectQueryDefault,
                                                 projectQueryDefault);
    }

    public String getProjectQueryDefault() {
        return projectQueryDefault;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Ignores this instance's own fields and returns a new filter. A missing key or any other
     * exception is printed and gives null, so callers must leave null results out.
     */
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        try {
            JSONEntity projectFilter =
                new ProjectFilter(jo.getString("projectQueryName"), jo.getString("projectQueryId"),
                                  jo.getString("projectQueryDefault"));
            return projectFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
