/*
 * Holds one activity row for a list screen as a bindable bean. jsonObjectToEntity is called on a
 * prototype instance and returns a fresh object filled from a JSON record. It picks the
 * 17-argument constructor when the record carries dueColor and the 16-argument one otherwise. Both
 * constructors finish by deriving iconActivityPath from iconActivityTypeName through
 * utils.setIconActivityPath. Most setters report changes through the per-instance
 * PropertyChangeSupport, and toJSon writes back only three identifying fields.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public class NonwbsActivityList implements JSONEntity {
    /**
     * Starts as an empty string rather than null; both argument constructors overwrite it with
     * whatever value the caller passes.
     */
    private String activityId = "";
    private String activityStatus;
    private String activityNumber;
    private String activityName;
    private String projectName;
    private String projectNumber;
    private String percentComplete;
    private String priority;
    private String severity;
    private String lrtId;
    private String plannedCompletionDate;
    private String actualCompletionDate;
    private String dueStatus;
    private String iconActivityTypeName;
    private String iconActivityPath;
    private String PCDDisplayName;
    private String ACDDisplayName;
    /**
     * This default colour string is kept when an object is built by the no-argument or the
     * 16-argument constructor, since neither assigns this field; only the 17-argument constructor
     * and setDueColor replace it.
     */
    private String dueColor = "#595960";


    /**
     * Created per instance with this bean as the event source; every setter that fires events and
     * the listener methods below go through it.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Used to make the prototype that callers hand to jsonObjectToEntity; every String field apart
     * from activityId and dueColor stays null until set.
     */
    public NonwbsActivityList() {
        super();
    }

    /**
     * Fills every field from the arguments, including dueColor, then computes the icon path. The
     * fields are assigned directly rather than through the setters, so no change events fire
     * during construction. The parameter order puts severity and priority before projectName,
     * unlike the field order.
     */
    protected NonwbsActivityList(String activityId, String activityStatus, String activityNumber, String activityName,
                                 String severity, String priority, String projectName, String projectNumber,
                                 String percentComplete, String lrtId, String plannedCompletionDate,
                                 String actualCompletionDate, String dueStatus, String iconActivityTypeName,String PCDDisplayName, String ACDDisplayName,String dueColor) {
        this.activityId = activityId;
        this.activityStatus = activityStatus;
        this.activityNumber = activityNumber;
        this.activityName = activityName;
        this.projectNumber = projectNumber;
        this.percentComplete = percentComplete;
        this.priority = priority;
        this.severity = severity;
        this.projectName = projectName;
        this.lrtId = lrtId;
        this.plannedCompletionDate = plannedCompletionDate;
        this.actualCompletionDate = actualCompletionDate;
        this.dueStatus = dueStatus;
        this.iconActivityTypeName = iconActivityTypeName;
        this.PCDDisplayName = PCDDisplayName;
        this.ACDDisplayName = ACDDisplayName;
        this.dueColor=dueColor;
        // Must come after iconActivityTypeName is assigned, because the path is derived from that
        // field; called earlier it would be computed from null.
        setIconActivityPath();

    }
    
    /**
     * Same as the constructor above but without dueColor, so that field keeps its initial value.
     */
    protected NonwbsActivityList(String activityId, String activityStatus, String activityNumber, String activityName,
                                 String severity, String priority, String projectName, String projectNumber,
                                 String percentComplete, String lrtId, String plannedCompletionDate,
                                 String actualCompletionDate, String dueStatus, String iconActivityTypeName,String PCDDisplayName, String ACDDisplayName) {
        this.activityId = activityId;
        this.activityStatus = activityStatus;
        this.activityNumber = activityNumber;
        this.activityName = activityName;
        this.projectNumber = projectNumber;
        this.percentComplete = percentComplete;
        this.priority = priority;
        this.severity = severity;
        this.projectName = projectName;
        this.lrtId = lrtId;
        this.plannedCompletionDate = plannedCompletionDate;
        this.actualCompletionDate = actualCompletionDate;
        this.dueStatus = dueStatus;
        this.iconActivityTypeName = iconActivityTypeName;
        this.PCDDisplayName = PCDDisplayName;
        this.ACDDisplayName = ACDDisplayName;
        setIconActivityPath();

    }


    /**
     * Listeners registered here receive the events fired by the setters that call
     * firePropertyChange.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Ignores this instance's own data and returns a new object built from jo. Example: a record
     * with all sixteen keys plus dueColor gets that colour, and the same record without dueColor
     * gets the default. Any exception thrown while reading the keys is printed and the method
     * returns null, so callers must handle a null entity.
     */
    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        try {
            JSONEntity Nonwbsactivity;
            // Only the presence of the key decides the branch; its value is not checked here.
            if (jo.has("dueColor")) {

                Nonwbsactivity=new NonwbsActivityList(jo.getString("activityId"),
                                                 jo.getString("activityStatus"),
                                                 jo.getString("activityNumber"),
                                                 jo.getString("activityName"),
                                                 jo.getString("severity"),
                                                 jo.getString("priority"),
                                                 jo.getString("projectName"),
                                                 jo.getString("projectNumber"),
                                                 jo.getString("percentComplete"),
                                                 jo.getString("lrtId"),
                                                 jo.getString("plannedCompletionDate"),
                                                 jo.getString("actualCompletionDate"),
                                                 jo.getString("dueStatus"),
                                                 jo.getString("iconActivityTypeName"),
                                                 jo.getString("PCDDisplayName"),
                                                 jo.getString("ACDDisplayName"),jo.getString("dueColor"));
            } else {
                Nonwbsactivity=new NonwbsActivityList(jo.getString("activityId"),
                                                      jo.getString("activityStatus"),
                                                      jo.getString("activityNumber"),
                                                      jo.getString("activityName"),
                                                      jo.getString("severity"),
                                                      jo.getString("priority"),
                                                      jo.getString("projectName"),
                                                      jo.getString("projectNumber"),
                                                      jo.getString("percentComplete"),
                                                      jo.getString("lrtId"),
                                                      jo.getString("plannedCompletionDate"),
                                                      jo.getString("actualCompletionDate"),
                                                      jo.getString("dueStatus"),
                                                      jo.getString("iconActivityTypeName"),
                                                      jo.getString("PCDDisplayName"),
                                                      jo.getString("ACDDisplayName"));
            }
            return Nonwbsactivity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes just activityId, activityStatus and lrtId; no other field is sent. If a put
     * fails, the exception is printed and the object is returned with whatever keys were added
     * before it.
     */
    public JSONObject toJSon() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("activityId", getActivityId());
            jsonObj.put("activityStatus", getActivityStatus());
            jsonObj.put("lrtId", getLrtId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Each setter that fires an event saves the old value before assigning, so the event can
     * report both old and new values; the same pattern repeats in the setters below.
     */
    public void setActivityId(String activityId) {
        String oldActivityId = this.activityId;
        this.activityId = activityId;
        propertyChangeSupport.firePropertyChange("activityId", oldActivityId, activityId);
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityStatus(String activityStatus) {
        String oldActivityStatus = this.activityStatus;
        this.activityStatus = activityStatus;
        propertyChangeSupport.firePropertyChange("activityStatus", oldActivityStatus, activityStatus);
    }

    public void setPlannedCompletionDate(String plannedCompletionDate) {
        String oldPlannedCompletionDate = this.plannedCompletionDate;
        this.plannedCompletionDate = plannedCompletionDate;
        propertyChangeSupport.firePropertyChange("plannedCompletionDate", oldPlannedCompletionDate,
                                                 plannedCompletionDate);
    }

    public String getPlannedCompletionDate() {
        return plannedCompletionDate;
    }

    public void setActualCompletionDate(String actualCompletionDate) {
        String oldActualCompletionDate = this.actualCompletionDate;
        this.actualCompletionDate = actualCompletionDate;
        propertyChangeSupport.firePropertyChange("actualCompletionDate", oldActualCompletionDate,
                                                 actualCompletionDate);
    }

    public String getActualCompletionDate() {
        return actualCompletionDate;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityNumber(String activityNumber) {
        String oldActivityNumber = this.activityNumber;
        this.activityNumber = activityNumber;
        propertyChangeSupport.firePropertyChange("activityNumber", oldActivityNumber, activityNumber);
    }

    public String getActivityNumber() {
        return activityNumber;
    }

    public void setActivityName(String activityName) {
        String oldActivityName = this.activityName;
        this.activityName = activityName;
        propertyChangeSupport.firePropertyChange("activityName", oldActivityName, activityName);
    }

    public String getActivityName() {
        return activityName;
    }

    public void setProjectName(String projectName) {
        String oldProjectName = this.projectName;
        this.projectName = projectName;
        propertyChangeSupport.firePropertyChange("projectName", oldProjectName, projectName);
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectNumber(String projectNumber) {
        String oldProjectNumber = this.projectNumber;
        this.projectNumber = projectNumber;
        propertyChangeSupport.firePropertyChange("projectNumber", oldProjectNumber, projectNumber);
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setPercentComplete(String percentComplete) {
        String oldPercentComplete = this.percentComplete;
        this.percentComplete = percentComplete;
        propertyChangeSupport.firePropertyChange("percentComplete", oldPercentComplete, percentComplete);
    }

    /**
     * An empty value is rewritten to "0" in the field itself, without firing a change event, so
     * later reads also see "0". For example, "" becomes "0" while "45" is returned unchanged.
     */
    public String getPercentComplete() {
        if (percentComplete.equals(""))
            percentComplete = "0";
        return percentComplete;
    }

    public void setPriority(String priority) {
        String oldPriority = this.priority;
        this.priority = priority;
        propertyChangeSupport.firePropertyChange("priority", oldPriority, priority);
    }

    public String getPriority() {
        return priority;
    }

    public void setSeverity(String severity) {
        String oldSeverity = this.severity;
        this.severity = severity;
        propertyChangeSupport.firePropertyChange("severity", oldSeverity, severity);
    }

    public String getSeverity() {
        return severity;
    }

    public void setLrtId(String lrtId) {
        String oldLrtId = this.lrtId;
        this.lrtId = lrtId;
        propertyChangeSupport.firePropertyChange("lrtId", oldLrtId, lrtId);
    }

    public String getLrtId() {
        return lrtId;
    }

    public void setDueStatus(String dueStatus) {
        String oldDueStatus = this.dueStatus;
        this.dueStatus = dueStatus;
        propertyChangeSupport.firePropertyChange("dueStatus", oldDueStatus, dueStatus);
    }

    public String getDueStatus() {
        return dueStatus;
    }

    /**
     * Replaces the event helper; listeners added through the previous helper stay with it and no
     * longer receive this bean's events.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }
    
    /**
     * Unlike most setters this fires no event and does not recompute iconActivityPath; call
     * setIconActivityPath afterwards to keep the two in step.
     */
    public void setIconActivityTypeName(String iconActivityTypeName)  {
        this.iconActivityTypeName = iconActivityTypeName;
    }

    public String getIconActivityTypeName() {
        return iconActivityTypeName;
    }
    
    /**
     * Takes no argument: it reads the current iconActivityTypeName and stores the result of
     * utils.setIconActivityPath, without a change event.
     */
    public void setIconActivityPath() {
        this.iconActivityPath = utils.setIconActivityPath(this.iconActivityTypeName);
    }
    
    public String getIconActivityPath() {
        return iconActivityPath;
    }
    /**
     * Neither display-name setter fires a change event, so no listener is notified of updates made
     * through them.
     */
    public void setPCDDisplayName(String PCDDisplayName) {
        this.PCDDisplayName = PCDDisplayName;
    }

    public String getPCDDisplayName() {
        return PCDDisplayName;
    }
    public void setACDDisplayName(String ACDDisplayName) {
        this.ACDDisplayName = ACDDisplayName;
    }

    public String getACDDisplayName() {
        return ACDDisplayName;
    }
    /**
     * Fires a dueColor event, so listeners learn of colour changes made after construction.
     */
    public void setDueColor(String dueColor) {
        String olddueColor = this.dueColor;
        this.dueColor = dueColor;
        propertyChangeSupport.firePropertyChange("dueColor", olddueColor, dueColor);
    }

    public String getDueColor() {
        return dueColor;
    }

}
