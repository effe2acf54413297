/*
 * Models one activity row as a bean of string fields, built from a JSON object and partly written
 * back out as JSON. jsonObjectToEntity reads the keys into a new instance through one of two
 * constructors, picked by whether a dueColor key is present; toJSon sends back only the id, status
 * and lrtId. Every setter keeps the old value, stores the new one and fires a property change
 * named after that field through the shared propertyChangeSupport, so bound views see edits.
 * Getters return the stored values, except getPercentComplete, which turns an empty string into
 * "0".
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public class ActivityList implements JSONEntity {

  /**
   * An instance made this way holds no activity data: activityId is "", dueColor has its default
   * and the rest are null. Calling jsonObjectToEntity on it returns a new, filled instance rather
   * than changing this one.
   */
  public ActivityList() {
      super();
  }
  
    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {    
        try {
            JSONEntity activity;
            // The dueColor key is optional. With it, the 14-argument constructor stores the color
            // that was sent. Without it, the 13-argument constructor runs and dueColor keeps its
            // field default. All other keys are read in both branches, and if reading any of them
            // throws, the catch below returns null.
            if(jo.has("dueColor")){
                // Arguments go in the constructor's order, severity before priority, which is not
                // the order the fields are declared in. Every argument is a String, so a swapped
                // pair would still compile.
                activity = new ActivityList(jo.getString("activityId"),jo.getString("activityStatus"),jo.getString("activityNumber"),
                                        jo.getString("activityName"),jo.getString("severity"),jo.getString("priority"),jo.getString("projectName"),
                                        jo.getString("projectNumber"),jo.getString("percentComplete"),jo.getString("lrtId"), jo.getString("plannedCompletionDate"), 
                                        jo.getString("actualCompletionDate"), jo.getString("dueStatus"), jo.getString("dueColor"));   
            }
            else{
                activity = new ActivityList(jo.getString("activityId"),jo.getString("activityStatus"),jo.getString("activityNumber"),
                                        jo.getString("activityName"),jo.getString("severity"),jo.getString("priority"),jo.getString("projectName"),
                                        jo.getString("projectNumber"),jo.getString("percentComplete"),jo.getString("lrtId"), jo.getString("plannedCompletionDate"), 
                                        jo.getString("actualCompletionDate"), jo.getString("dueStatus")); 
            }       
            return activity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
  
    /**
     * Builds a JSON object with only activityId, activityStatus and lrtId; the other fields are
     * left out. A JSONException from put is printed, and the object is returned with whatever keys
     * were added before it.
     */
    public JSONObject toJSon() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("activityId", this.getActivityId());
            jsonObj.put("activityStatus", this.getActivityStatus());
            jsonObj.put("lrtId", this.getLrtId());
        } catch (JSONException e) {
            e.printStackTrace();        
        }
            return jsonObj;
    }
    
  /**
   * activityId starts as an empty string, while the fields below without initializers stay null
   * until a constructor or setter assigns them.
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
  /**
   * Field initializers run before the constructor body. The 14-argument constructor therefore
   * overwrites this value, while the 13-argument and no-argument constructors keep it.
   */
  private String dueColor = "#595960";
  
  
  /**
   * Assigns all fourteen fields directly, so no property change events fire during construction;
   * no listener can be registered before the constructor finishes.
   */
  protected ActivityList(String activityId, String activityStatus, 
                         String activityNumber, String activityName, 
                         String severity, String priority, String projectName,
                         String projectNumber, String percentComplete,
                         String lrtId,String plannedCompletionDate,String actualCompletionDate,String dueStatus,    
                         String dueColor
                         ) {
    super();
    this.activityId = activityId;
    this.activityStatus = activityStatus;
    this.activityNumber = activityNumber;
    this.activityName = activityName;  
    this.projectNumber=projectNumber;
    this.percentComplete=percentComplete;
    this.priority = priority;
    this.severity=severity;
    this.projectName = projectName;
    this.lrtId = lrtId;  
    this.plannedCompletionDate=plannedCompletionDate;
    this.actualCompletionDate=actualCompletionDate;
    this.dueStatus=dueStatus;     
    this.dueColor=dueColor;
    
  }
  
  /**
   * Same as the 14-argument constructor without dueColor, which keeps its field default.
   */
  protected ActivityList(String activityId, String activityStatus, 
                         String activityNumber, String activityName, 
                         String severity, String priority, String projectName,
                         String projectNumber, String percentComplete, String lrtId,
                         String plannedCompletionDate,String actualCompletionDate,String dueStatus    
                         ) {
    super();
    this.activityId = activityId;
    this.activityStatus = activityStatus;
    this.activityNumber = activityNumber;
    this.activityName = activityName;  
    this.projectNumber=projectNumber;
    this.percentComplete=percentComplete;
    this.priority = priority;
    this.severity=severity;
    this.projectName = projectName;
    this.lrtId = lrtId;  
    this.plannedCompletionDate=plannedCompletionDate;
    this.actualCompletionDate=actualCompletionDate;
    this.dueStatus=dueStatus;     
    
  }
  
  
  /**
   * Created with this bean as the event source, and every setter fires through it.
   * setPropertyChangeSupport can swap it out, after which listeners added to the old instance get
   * no further events.
   */
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);  
  public void addPropertyChangeListener(PropertyChangeListener l) { propertyChangeSupport.addPropertyChangeListener(l); }

  public void removePropertyChangeListener(PropertyChangeListener l) {  propertyChangeSupport.removePropertyChangeListener(l); }

  /**
   * Each setter follows the same pattern. It captures the old value before assigning, so the event
   * carries both values, then fires with the field's name as the property name.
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
      propertyChangeSupport.firePropertyChange("plannedCompletionDate", oldPlannedCompletionDate, plannedCompletionDate);
  }
  
  public String getPlannedCompletionDate() {
      return plannedCompletionDate;
  }
  
  public void setActualCompletionDate(String actualCompletionDate) {
      String oldActualCompletionDate = this.actualCompletionDate;    
      this.actualCompletionDate = actualCompletionDate;
      propertyChangeSupport.firePropertyChange("actualCompletionDate", oldActualCompletionDate, actualCompletionDate);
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

  public String getPercentComplete() {
      // An empty percentComplete is replaced by "0" and stored back into the field, so later reads
      // return "0" too; this write fires no property change. Example: stored "" returns "0", while
      // stored "45" returns "45" unchanged.
      if(percentComplete.equals("")){
          percentComplete="0";
      }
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
  
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }
  

  public void setDueColor(String dueColor) {
    String oldDueColor = this.dueColor;    
    this.dueColor = dueColor;
    propertyChangeSupport.firePropertyChange("dueColor", oldDueColor, dueColor);
  }

  public String getDueColor() {
    return dueColor;
  }
}
