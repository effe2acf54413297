/*
 * Represents one person assigned to a project (name, section, project role, and assignment status
 * and type), built from a JSON object and exposed as a bean. A bare instance acts as a factory:
 * its jsonObjectToEntity returns a new Resource read from six string keys. The setters for the two
 * names, the section and the assignment type notify property-change listeners.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONObject;

public class Resource implements JSONEntity {

    private String firstName;
    private String lastName;
    private String sectionName;
    private String projectRole;
    private String assignmentStatus;
    private String assignmentType;
    /**
     * setPropertyChangeSupport can replace this object, and every add, remove and fire call goes
     * through whichever instance is current at that moment.
     */
    private  PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    public Resource() {
        super();
    }
    
    /**
     * Assigns fields directly, so no change events fire while a resource is built.
     */
    public Resource(String firstName, String lastName,String sectionName,String projectRole,String assignmentStatus,String assignmentType) {
        this.firstName = firstName;
        this.lastName=lastName;
        this.sectionName = sectionName;
        this.projectRole = projectRole;
        this.assignmentStatus = assignmentStatus;
        this.assignmentType = assignmentType;
    }

    // Implementation of JSONEntity Interface
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        // Stays null unless all six keys are read. A missing key throws inside the constructor
        // call, the trace is printed and null is returned, so callers must skip null results.
        JSONEntity resource = null;
        try {
            resource = new Resource(jo.getString("firstName"), jo.getString("lastName"), 
                                       jo.getString("sectionName"), 
                                       jo.getString("projectRole"), jo.getString("assignmentStatus"),
                                       jo.getString("assignmentType"));
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        return resource;
    }

    public void setFirstName(String firstName) {
        String oldFirstName = this.firstName;
        this.firstName = firstName;
        propertyChangeSupport.firePropertyChange("firstName", oldFirstName, firstName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        String oldLastName = this.lastName;
        this.lastName = lastName;
        propertyChangeSupport.firePropertyChange("lastName", oldLastName, lastName);
    }

    public String getLastName() {
        return lastName;
    }

    public void setSectionName(String sectionName) {
        String oldSectionName = this.sectionName;
        this.sectionName = sectionName;
        propertyChangeSupport.firePropertyChange("sectionName", oldSectionName, sectionName);
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setProjectRole(String projectRole) {
        this.projectRole = projectRole;
    }

    public String getProjectRole() {
        return projectRole;
    }

    public void setAssignmentStatus(String assignmentStatus) {
        this.assignmentStatus = assignmentStatus;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public void setAssignmentType(String assignmentType) {
        String oldAssignmentType = this.assignmentType;
        this.assignmentType = assignmentType;
        propertyChangeSupport.firePropertyChange("assignmentType", oldAssignmentType, assignmentType);
    }

    public String getAssignmentType() {
        return assignmentType;
    }

    /**
     * After a swap the setters fire only through the new support, so listeners added to the old
     * one are no longer notified.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        PropertyChangeSupport oldPropertyChangeSupport= this.propertyChangeSupport;
        this.propertyChangeSupport = propertyChangeSupport;
        propertyChangeSupport.firePropertyChange("propertyChangeSupport",oldPropertyChangeSupport,propertyChangeSupport);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }
    
    /**
     * Listeners added here hear changes to firstName, lastName, sectionName and assignmentType.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.removePropertyChangeListener(l);
    }
}
