/*
 * Holds one project's display fields as strings and builds instances from JSON records.
 * jsonObjectToEntity reads fixed keys from a JSONObject and picks one of two private constructors.
 * The choice depends on whether the record carries a "dueColor" key, so records without it keep
 * the default colour string. Each setter stores the new value and then reports the old and new
 * values through the shared PropertyChangeSupport. That is how listeners added through
 * addPropertyChangeListener learn of edits; getters return fields unchanged.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONObject;

public class Project implements JSONEntity {
    
    /**
     * Every text field starts as an empty string, so a bean made with the public constructor
     * returns "" rather than null from its getters until a setter fills it.
     */
    private String projectName = "";
    private String projectStatus = "";
    private String plannedProjectCloseDate = "";
    private String projectCloseDate = "";
    private String projectId = "";
    private String percentComplete = "";
    private String initiative = "";
    /**
     * This default is kept when a JSON record has no "dueColor" key, because the seven-argument
     * constructor never assigns this field.
     */
    private String dueColor = "#595960";
    
    /**
     * Listeners live inside this support object, and add and remove delegate to whichever object
     * is current. Replacing it through setPropertyChangeSupport leaves every listener added before
     * the swap on the old object.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * The no-argument constructor gives an empty-valued bean, usable as a prototype whose
     * jsonObjectToEntity builds the populated instances.
     */
    public Project() {
    }
    
    /**
     * The parameter order puts projectCloseDate before plannedProjectCloseDate, matching the "CD"
     * then "PCD" keys read in jsonObjectToEntity. Both are strings, so swapping the arguments
     * would compile and silently swap the two dates.
     */
    private Project(String projectName, String projectStatus,
                    String projectCloseDate, 
                    String plannedProjectCloseDate,
                    String projectId,
                    String percentComplete,
                    String initiative,
                    String dueColor) {
        this.projectName = projectName;
        this.projectStatus = projectStatus;
        this.plannedProjectCloseDate = plannedProjectCloseDate;
        this.projectCloseDate = projectCloseDate;
        this.projectId = projectId;
        this.percentComplete = percentComplete;
        this.initiative = initiative;
        this.dueColor = dueColor;
    }
    
    /**
     * Same as the eight-argument form, but dueColor stays at its field default.
     */
    private Project(String projectName, String projectStatus,
                    String projectCloseDate, 
                    String plannedProjectCloseDate,
                    String projectId,
                    String percentComplete,
                    String initiative) {
        this.projectName = projectName;
        this.projectStatus = projectStatus;
        this.plannedProjectCloseDate = plannedProjectCloseDate;
        this.projectCloseDate = projectCloseDate;
        this.projectId = projectId;
        this.percentComplete = percentComplete;
        this.initiative = initiative;
    }
    
    /**
     * Ignores this object's own state and returns a new Project. It reads "Name", "Status", "CD",
     * "PCD", "Id", "PercentComplete" and "Initiative", plus "dueColor" when present. For example,
     * a record with only the seven keys yields a project whose getDueColor returns the field
     * default. If any read throws, the stack trace is printed and null is returned, so callers
     * must handle a null result.
     */
    public JSONEntity jsonObjectToEntity (JSONObject jo) {
        try {
            JSONEntity project = null;
        
            // has decides which constructor runs; a record containing "dueColor" must then supply
            // it as a string readable by getString, like the other keys.
            if (jo.has("dueColor")) {
                project = new Project(jo.getString("Name"), 
                                        jo.getString("Status"),
                                        jo.getString("CD"), 
                                        jo.getString("PCD"),
                                        jo.getString("Id"),
                                        jo.getString("PercentComplete"),
                                        jo.getString("Initiative"),
                                        jo.getString("dueColor"));
            } else {
                project = new Project(jo.getString("Name"), 
                                        jo.getString("Status"),
                                        jo.getString("CD"), 
                                        jo.getString("PCD"),
                                        jo.getString("Id"),
                                        jo.getString("PercentComplete"),
                                        jo.getString("Initiative"));
            }
            return project;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Listeners must be registered after this call, since addPropertyChangeListener and
     * removePropertyChangeListener act on the support object current at that moment.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Fires "projectName" with the values before and after the assignment; the setters below
     * follow the same pattern. Each property name string must match the bean property for bound
     * views to refresh.
     */
    public void setProjectName(String projectName) {
        String oldProjectName = this.projectName;
        this.projectName = projectName;
        propertyChangeSupport.firePropertyChange("projectName", oldProjectName,
                                                 projectName);
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectStatus(String projectStatus) {
        String oldProjectStatus = this.projectStatus;
        this.projectStatus = projectStatus;
        propertyChangeSupport.firePropertyChange("projectStatus",
                                                 oldProjectStatus,
                                                 projectStatus);
    }

    public String getProjectStatus() {
        return projectStatus;
    }
    
    public void setPlannedProjectCloseDate(String plannedProjectCloseDate) {
        String oldPlannedProjectCloseDate = this.plannedProjectCloseDate;
        this.plannedProjectCloseDate = plannedProjectCloseDate;
        propertyChangeSupport.firePropertyChange("plannedProjectCloseDate",
                                                 oldPlannedProjectCloseDate,
                                                 plannedProjectCloseDate);
    }

    public String getPlannedProjectCloseDate() {
        return plannedProjectCloseDate;
    }

    public void setProjectCloseDate(String projectCloseDate) {
        String oldProjectCloseDate = this.projectCloseDate;
        this.projectCloseDate = projectCloseDate;
        propertyChangeSupport.firePropertyChange("projectCloseDate",
                                                 oldProjectCloseDate,
                                                 projectCloseDate);
    }

    public String getProjectCloseDate() {
        return projectCloseDate;
    }

    public void setProjectId(String projectId) {
        String oldProjectId = this.projectId;
        this.projectId = projectId;
        propertyChangeSupport.firePropertyChange("projectId", oldProjectId,
                                                 projectId);
    }

    public String getProjectId() {
        return projectId;
    }

    public void setPercentComplete(String percentComplete) {
        String oldPercentComplete = this.percentComplete;
        this.percentComplete = percentComplete;
        propertyChangeSupport.firePropertyChange("percentComplete",
                                                 oldPercentComplete,
                                                 percentComplete);
    }

    public String getPercentComplete() {
        return percentComplete;
    }
    
    public void setInitiative(String initiative) {
        String oldInitiative = this.initiative;
        this.initiative = initiative;
        propertyChangeSupport.firePropertyChange("initiative",
                                                 oldInitiative,
                                                 initiative);
    }

    public String getInitiative() {
        return initiative;
    }
    
    public void setDueColor(String dueColor) {
        String oldDueColor = this.dueColor;
        this.dueColor = dueColor;
        propertyChangeSupport.firePropertyChange("dueColor",
                                                 oldDueColor,
                                                 dueColor);
    }

    public String getDueColor() {
        return dueColor;
    }
}
