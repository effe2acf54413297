/*
 * Carries one list entry's fields as strings; jsonObjectToEntity builds it from a JSONObject and
 * toJSon partly writes it back out. Parsing chooses one of two protected constructors by whether
 * the record has a "dueColor" key. Both constructors end by deriving iconActivityPath from
 * iconActivityTypeName through mobile.utils.setIconActivityPath. Most setters fire a property
 * change through the shared PropertyChangeSupport so bound views refresh. setIconActivityTypeName,
 * setIconActivityPath and getPercentComplete change state without firing. toJSon emits only the
 * identifier, status and lrtId, keyed by the same names parsing reads.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public class ProjectActivityList implements JSONEntity {
    
    /**
     * Only activityId and dueColor have initial values. The other fields are null on a bean made
     * with the no-argument constructor until a constructor or setter fills them.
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
    /**
     * This default is kept when a record lacks "dueColor", because the fourteen-argument
     * constructor does not assign it.
     */
    private String dueColor = "#595960";
    private String dueStatus;
    private String iconActivityTypeName;
    /**
     * Derived rather than parsed: only setIconActivityPath writes it, computed from
     * iconActivityTypeName.
     */
    private String iconActivityPath;
   
    /**
     * Adding and removing listeners delegate to this object, so replacing it via
     * setPropertyChangeSupport leaves earlier listeners attached to the old one.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    /**
     * The no-argument form gives an empty prototype whose jsonObjectToEntity is used to build
     * parsed instances.
     */
    public ProjectActivityList() {
        super();
    }

    /**
     * The argument order is severity before priority and projectName before projectNumber, and
     * jsonObjectToEntity follows it. All arguments are strings, so a misordered call still
     * compiles and stores values in the wrong fields.
     */
    protected ProjectActivityList(String activityId, String activityStatus, 
                                  String activityNumber, String activityName,
                                  String severity,
                                  String priority,
                                  String projectName,
                                  String projectNumber,
                                  String percentComplete,
                                  String lrtId,
                                  String plannedCompletionDate,
                                  String actualCompletionDate,
                                  String dueStatus,
                                  String iconActivityTypeName,
                                  String dueColor) {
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
        this.dueColor = dueColor;
        // Must run after iconActivityTypeName is assigned above, since the path is computed from
        // that field. Moving it earlier would derive the path from null.
        setIconActivityPath();
    }
   
    /**
     * Same as the fifteen-argument form, except dueColor keeps its field default.
     */
    protected ProjectActivityList(String activityId, String activityStatus, 
                                  String activityNumber, String activityName,
                                  String severity,
                                  String priority,
                                  String projectName,
                                  String projectNumber,
                                  String percentComplete,
                                  String lrtId,
                                  String plannedCompletionDate,
                                  String actualCompletionDate,
                                  String dueStatus,
                                  String iconActivityTypeName) {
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
        setIconActivityPath();
    }
  
   public void addPropertyChangeListener(PropertyChangeListener l) {
       propertyChangeSupport.addPropertyChangeListener(l);
   }

   public void removePropertyChangeListener(PropertyChangeListener l) {
       propertyChangeSupport.removePropertyChangeListener(l);
   }
   
   /**
    * Returns a new instance and ignores this object's state. It reads keys spelled like the
    * fields, from "activityId" through "iconActivityTypeName", plus "dueColor" when has reports
    * it. For example, a record with every key except "dueColor" gives an entry whose getDueColor
    * returns the field default. Any exception while reading prints its stack trace and yields
    * null, so callers building a list must expect null.
    */
   public JSONEntity jsonObjectToEntity (JSONObject jo){
       try {
           JSONEntity activity = null;
           
           if (jo.has("dueColor")) {
               activity = new ProjectActivityList(jo.getString("activityId"), 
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
                                           jo.getString("dueColor"));
           } else {
               activity = new ProjectActivityList(jo.getString("activityId"), 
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
                                           jo.getString("iconActivityTypeName"));
           }
           return activity;
       } catch (Exception e) {
           e.printStackTrace();
           return null;
       }
   }
    
    /**
     * Serialises only activityId, activityStatus and lrtId, under the key names jsonObjectToEntity
     * reads; no other field is written. If a put throws JSONException, the trace is printed and
     * the object is returned with whatever keys were added before the failure.
     */
    public JSONObject toJSon() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("activityId",getActivityId());
            jsonObj.put("activityStatus",getActivityStatus());
            jsonObj.put("lrtId",getLrtId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
       
        return jsonObj;
    }
    
    /**
     * Each setter stores the value, then fires a change named after the property with the old and
     * new values. The name string must match the getter's property for bound views to pick it up.
     */
    public void setActivityId(String activityId) {
        String oldActivityId = this.activityId;
        this.activityId = activityId;
        propertyChangeSupport.firePropertyChange("activityId", oldActivityId,
                                                 activityId);
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityStatus(String activityStatus) {
        String oldActivityStatus = this.activityStatus;
        this.activityStatus = activityStatus;
        propertyChangeSupport.firePropertyChange("activityStatus",
                                                 oldActivityStatus,
                                                 activityStatus);
    }
    
    public void setPlannedCompletionDate(String plannedCompletionDate) {
        String oldPlannedCompletionDate = this.plannedCompletionDate;
        this.plannedCompletionDate = plannedCompletionDate;
        propertyChangeSupport.firePropertyChange("plannedCompletionDate",
                                                 oldPlannedCompletionDate,
                                                 plannedCompletionDate);
    }

    public String getPlannedCompletionDate() {
        return plannedCompletionDate;
    }
    
    public void setActualCompletionDate(String actualCompletionDate) {
        String oldActualCompletionDate = this.actualCompletionDate;
        this.actualCompletionDate = actualCompletionDate;
        propertyChangeSupport.firePropertyChange("actualCompletionDate",
                                                 oldActualCompletionDate,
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
        propertyChangeSupport.firePropertyChange("activityNumber",
                                                 oldActivityNumber,
                                                 activityNumber);
    }

    public String getActivityNumber() {
        return activityNumber;
    }

    public void setActivityName(String activityName) {
        String oldActivityName = this.activityName;
        this.activityName = activityName;
        propertyChangeSupport.firePropertyChange("activityName",
                                                 oldActivityName,
                                                 activityName);
    }

    public String getActivityName() {
        return activityName;
    }

    public void setProjectName(String projectName) {
        String oldProjectName = this.projectName;
        this.projectName = projectName;
        propertyChangeSupport.firePropertyChange("projectName",
                                                 oldProjectName,
                                                 projectName);
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectNumber(String projectNumber) {
        String oldProjectNumber = this.projectNumber;
        this.projectNumber = projectNumber;
        propertyChangeSupport.firePropertyChange("projectNumber",
                                                 oldProjectNumber,
                                                 projectNumber);
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setPercentComplete(String percentComplete) {
        String oldPercentComplete = this.percentComplete;
        this.percentComplete = percentComplete;
        propertyChangeSupport.firePropertyChange("percentComplete",
                                                 oldPercentComplete,
                                                 percentComplete);
    }

    /**
     * Replaces an empty string with "0" and stores it, so later reads also see "0", and this store
     * fires no property change. Example: a record with "percentComplete": "" makes this getter
     * return "0". A null field would throw on the equals call, so the field must hold a string
     * before this getter runs.
     */
    public String getPercentComplete() {
        if (this.percentComplete.equals("")) {
            this.percentComplete = "0";
        }
        return this.percentComplete;
    }
    
    public void setPriority(String priority) {
        String oldPriority = this.priority;
        this.priority = priority;
        propertyChangeSupport.firePropertyChange("priority",
                                                 oldPriority,
                                                 priority);
    }

    public String getPriority() {
        return this.priority;
    }
    
    public void setSeverity(String severity) {
        String oldSeverity = this.severity;
        this.severity = severity;
        propertyChangeSupport.firePropertyChange("severity",
                                                 oldSeverity,
                                                 severity);
    }

    public String getSeverity() {
        return this.severity;
    }
    
    /**
     * lrtId is one of the three fields that toJSon writes out.
     */
    public void setLrtId(String lrtId){
        String oldLrtId = this.lrtId;
        this.lrtId = lrtId;
        propertyChangeSupport.firePropertyChange("lrtId",oldLrtId,lrtId);
    }
    
    public String getLrtId(){
        return this.lrtId;
    }
    
    public void setDueStatus(String dueStatus){
        String oldDueStatus = this.dueStatus;
        this.dueStatus = dueStatus;
        propertyChangeSupport.firePropertyChange("dueStatus",oldDueStatus,dueStatus);
    }
    
    public String getDueStatus(){
        return this.dueStatus;
    }
    
    /**
     * Only assigns the field: iconActivityPath is not recomputed and no change is fired. Call
     * setIconActivityPath afterwards to keep the two in step.
     */
    public void setIconActivityTypeName(String iconActivityTypeName) {
        this.iconActivityTypeName = iconActivityTypeName;
    }

    public String getIconActivityTypeName() {
        return this.iconActivityTypeName;
    }
    
    /**
     * Takes no argument, unlike a normal setter. It recomputes the path from the current
     * iconActivityTypeName via mobile.utils and fires no property change.
     */
    public void setIconActivityPath() {
        this.iconActivityPath = mobile.utils.setIconActivityPath(this.iconActivityTypeName);
    }

    public String getIconActivityPath() {
        return this.iconActivityPath;
    }
    
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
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
