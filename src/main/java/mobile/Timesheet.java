/*
 * Models one employee timesheet: identity, hours, status and period, plus an approval status and
 * an image name for display. jsonObjectToEntity, called on a bare instance, builds full timesheets
 * from twelve JSON keys through the long constructor. That constructor derives dateRange and
 * presets the approval status to "Submitted" and the unselected image. toJSon writes out only the
 * id, approval status and lrtId, and every property setter notifies property-change listeners.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public class Timesheet implements JSONEntity {
    private String timesheetId;
    private String userId;
    private String firstName;
    private String lastName;
    private String title;
    /**
     * Hours are kept as the strings the server sent; no arithmetic is done on them here.
     */
    private String totalHours;
    private String overtimeHours;
    private String status;
    private String startDate;
    private String endDate;
    private String profilePic;
    /**
     * Derived once at construction; setStartDate and setEndDate leave it unchanged, and only
     * setDateRange replaces it.
     */
    private String dateRange;
    /**
     * Left null by the default and two-argument constructors; getImage fills in the unselected
     * icon the first time it is read.
     */
    private String image = null;
    private String approvalStatus = null;
    private String lrtId;
    
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);


    public Timesheet() {
        super();
    }


    /**
     * Builds a record with only the id and approval status; every other field, image included,
     * stays null.
     */
    protected Timesheet(String timesheetId, String approvalStatus) {
        this.timesheetId = timesheetId;
        this.approvalStatus = approvalStatus;
    }

    protected Timesheet(String timesheetId, String userId, String firstName, String lastName, String title,
                             String totalHours, String overtimeHours, String status, String startDate, String endDate,
                             String profilePic, String lrtId) {
        this.timesheetId = timesheetId;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName= lastName;
        this.title = title;
        this.totalHours = totalHours;
        this.overtimeHours = overtimeHours;
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.profilePic = profilePic;
        // Example: start "01/02" and end "01/08" give "01/02 - 01/08"; a null date appears as the
        // text "null".
        this.dateRange = constructDateRange(startDate, endDate);
        // Every timesheet built from JSON starts as Submitted, whatever its separate status field
        // holds.
        this.approvalStatus = "Submitted";
        // The same name that getImage falls back to, so every construction path starts with the
        // same image.
        image = "func_unselected_32@2x.png";
        this.lrtId = lrtId;
    }
    
    private String constructDateRange(String start, String end){
        return (start + " - " + end);
     }

    private String constructDateRange(){
        return (this.startDate + " - " + this.endDate);
     }

    /**
     * Listeners hear every property setter, plus the image change that getImage fires on the first
     * read of a null image.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Returns the same field as getTimesheetId.
     */
    public String timesheeetId() {
        return timesheetId;
    }
    
    // Implementation of JSONEntity Interface
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        // A missing key or any other exception is printed and gives null, so callers must leave
        // null results out.
        try {
            JSONEntity timesheet =
                new Timesheet(jo.getString("timesheetId"), jo.getString("userId"), jo.getString("firstName"),
                                   jo.getString("lastName"), jo.getString("title"), jo.getString("totalHours"),
                                   jo.getString("overtimeHours"), jo.getString("status"),
                                   jo.getString("startDate"), jo.getString("endDate"), jo.getString("profilePic"),
                                   jo.getString("lrtId"));
            return timesheet;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public String getTimesheetId() {
        return timesheetId;
    }
    
    public void setTimesheetId(String timesheetId) {
        String oldTimesheetId = this.timesheetId;
        this.timesheetId = timesheetId;
        propertyChangeSupport.firePropertyChange("timesheetId", oldTimesheetId, timesheetId);
    }

    public void setProfilePic(String profilePic) {
        String oldProfilePic = this.profilePic;
        this.profilePic = profilePic;
        propertyChangeSupport.firePropertyChange("profilePic", oldProfilePic, profilePic);
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setUserId(String userId) {
        String oldUserId = this.userId;
        this.userId = userId;
        propertyChangeSupport.firePropertyChange("userId", oldUserId, userId);
    }

    public String getUserId() {
        return userId;
    }

    public void setDateRange(String dateRange) {
        String oldDateRange = this.dateRange;
        this.dateRange = dateRange;
        propertyChangeSupport.firePropertyChange("dateRange", oldDateRange, dateRange);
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

    public void setTitle(String title) {
        String oldTitle = this.title;
        this.title = title;
        propertyChangeSupport.firePropertyChange("title", oldTitle, title);
    }

    public String getTitle() {
        return title;
    }

    public void setTotalHours(String totalHours) {
        String oldTotalHours = this.totalHours;
        this.totalHours = totalHours;
        propertyChangeSupport.firePropertyChange("totalHours", oldTotalHours, totalHours);
    }

    public String getTotalHours() {
        return totalHours;
    }

    public void setOvertimeHours(String overtimeHours) {
        String oldOvertimeHours = this.overtimeHours;
        this.overtimeHours = overtimeHours;
        propertyChangeSupport.firePropertyChange("overtimeHours", oldOvertimeHours, overtimeHours);
    }

    public String getOvertimeHours() {
        return overtimeHours;
    }

    public void setStatus(String status) {
        String oldStatus = this.status;
        this.status = status;
        propertyChangeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getStatus() {
        return status;
    }

    public void setStartDate(String startDate) {
        String oldStartDate = this.startDate;
        this.startDate = startDate;
        propertyChangeSupport.firePropertyChange("startDate", oldStartDate, startDate);
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        String oldEndDate = this.endDate;
        this.endDate = endDate;
        propertyChangeSupport.firePropertyChange("endDate", oldEndDate, endDate);
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setLrtId(String lrtId) {
        String oldLrtId = this.lrtId;
        this.lrtId = lrtId;
        propertyChangeSupport.firePropertyChange("lrtId", oldLrtId, lrtId);
    }

    public String getLrtId() {
        return lrtId;
    }
    /**
     * Preset to Submitted for timesheets built from JSON; toJSon writes whatever this holds.
     */
    public String getApprovalStatus() {
        return approvalStatus;
    }
    
    public void setApprovalStatus(String approvalStatus) {
        String oldApprovalStatus = this.approvalStatus;
        this.approvalStatus = approvalStatus;
        propertyChangeSupport.firePropertyChange("approvalStatus", oldApprovalStatus, approvalStatus);
    }
    
    public void setImage(String image) {
        String oldImage = this.image;
        this.image = image;
        propertyChangeSupport.firePropertyChange("image", oldImage, image);
    }
    
    /**
     * Sets the default through setImage, so the first read of a null image also fires an image
     * change event.
     */
    public String getImage() {
        if (image == null){        
            setImage("func_unselected_32@2x.png");
        }
        return image;
    }
    
    /**
     * Key styles differ: timesheet_id and approval_status use underscores, while lrtId keeps the
     * field name. A put failure is printed, and the object is returned with whatever keys were
     * added before it.
     */
    public JSONObject toJSon(){
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("timesheet_id",this.getTimesheetId());
            jsonObj.put("approval_status",this.getApprovalStatus());
            jsonObj.put("lrtId",this.getLrtId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * The setters fire through whichever support is current, so listeners on a replaced support
     * stop hearing changes.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }
}
