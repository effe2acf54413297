/*
 * A bean for one timesheet summary row that notifies listeners of every property change and
 * converts to and from JSON. jsonObjectToEntity builds a new row from a JSON object with camelCase
 * keys and starts it in the Submitted state with the matching icon. toJSon sends back only the
 * section, line number and approval status, under snake_case keys. Rows made by the no-argument
 * constructor start with no status and no icon; getImage supplies the open icon on first read.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

/**
 * jsonObjectToEntity ignores the receiving instance's own fields and returns a new row.
 */
public class TimesheetSummary implements JSONEntity {
	    private String timesheetId;
	    private String sectionId;
	    /**
	     * The only numeric field; overtime hours and line number are kept as strings, as received.
	     */
	    private double totalHours;
	    private String overtimeHours;
	    private String lineNumber;
	    private String lineItemName;
	    private String columnType;
	    private String image = null;
	    private String approvalStatus = null;
	    /**
	     * Each row has its own listener list, so a change on one row notifies only that row's
	     * listeners.
	     */
	    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	    
	    public TimesheetSummary() {
	        super();
	    }

	    /**
	     * Fills every data field and sets the starting state to Submitted with the open icon, so a
	     * parsed row begins undecided.
	     */
	    protected TimesheetSummary(String timesheetId, String sectionId, double totalHours, String overtimeHours, String lineNumber, String lineItemName, String columnType) {
	        super();
	        this.timesheetId = timesheetId;
	        this.sectionId = sectionId;
	        this.totalHours = totalHours;
	        this.overtimeHours = overtimeHours;
	        this.lineNumber = lineNumber;
	        this.lineItemName = lineItemName;
	        this.columnType = columnType;
	        this.approvalStatus = TimesheetConstants._APPROVAL_STATUS_OPEN_;
	        image = TimesheetConstants._IMAGE_APPROVAL_STATUS_OPEN_;
	    }
	    
	    public void setTimesheetId(String timesheetId) {
	        String oldTimesheetId = this.timesheetId;
	        this.timesheetId = timesheetId;
	        propertyChangeSupport.firePropertyChange("timesheetId", oldTimesheetId, timesheetId);
	    }

	    public String getTimesheetId() {
	        return timesheetId;
	    }

	    public void setSectionId(String sectionId) {
	        String oldSectionId = this.sectionId;
	        this.sectionId = sectionId;
	        propertyChangeSupport.firePropertyChange("sectionId", oldSectionId, sectionId);
	    }

	    public String getSectionId() {
	        return sectionId;
	    }

	    public void setTotalHours(double totalHours) {
	        double oldTotalHours = this.totalHours;
	        this.totalHours = totalHours;
	        propertyChangeSupport.firePropertyChange("totalHours", oldTotalHours, totalHours);
	    }

	    public double getTotalHours() {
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

	    public void setColumnType(String columnType) {
	        String oldColumnType = this.columnType;
	        this.columnType = columnType;
	        propertyChangeSupport.firePropertyChange("columnType", oldColumnType, columnType);
	    }

	    public String getColumnType() {
	        return columnType;
	    }
	   
	    /**
	     * True only when columnType equals lineItem exactly, with case counting; a null column
	     * type throws instead of returning false.
	     */
	    public boolean isLineItem() {
	    	return this.getColumnType().equals(TimesheetConstants.__TIMESHEET_SUMMARY_TYPE_LINE__)?true:false;
	    }
	    	
	    public void setImage(String image) {
	    	String oldImage = this.image;
	    	this.image = image;
	        propertyChangeSupport.firePropertyChange("image", oldImage, image);
	    }

	    /**
	     * Defaults a missing icon to the open one through setImage, so the first read fires an
	     * image change event from null.
	     */
	    public String getImage() {
	    	if (image == null) {
	    		setImage(TimesheetConstants._IMAGE_APPROVAL_STATUS_OPEN_);
	    	} 
	        return image;
	    }
	    
	    public void setApprovalStatus(String approvalStatus) {
	    	String oldApprovalStatus = this.approvalStatus;
	    	this.approvalStatus = approvalStatus;
	        propertyChangeSupport.firePropertyChange("approvalStatus", oldApprovalStatus, approvalStatus);
	    }

	    public String getApprovalStatus() {
	        return approvalStatus;
	    }
	    
	    public void setLineNumber(String lineNumber) {
	        String oldLineNumber = this.lineNumber;
	        this.lineNumber = lineNumber;
	        propertyChangeSupport.firePropertyChange("lineNumber", oldLineNumber, lineNumber);
	    }

	    public String getLineNumber() {
	        return lineNumber;
	    }

		public void setLineItemName(String lineItemName) {
	        String oldLineItemName = this.lineItemName;
	        this.lineItemName = lineItemName;
	        propertyChangeSupport.firePropertyChange("lineItemName", oldLineItemName, lineItemName);
		}

		public String getLineItemName() {
			return lineItemName;
		}   

	    /**
	     * The change event is fired on the new support object, so only listeners registered there
	     * hear of the swap.
	     */
	    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
	        PropertyChangeSupport oldPropertyChangeSupport = this.propertyChangeSupport;
	        this.propertyChangeSupport = propertyChangeSupport;
	        propertyChangeSupport.firePropertyChange("propertyChangeSupport", oldPropertyChangeSupport,
	                                                 propertyChangeSupport);
	    }

	    public PropertyChangeSupport getPropertyChangeSupport() {
	        return propertyChangeSupport;
	    }

		/**
		 * Reads seven fields by camelCase key. A missing key or a non-numeric totalHours makes the
		 * getter throw; the exception is printed and null is returned, so callers must expect
		 * null.
		 */
		@Override
		public JSONEntity jsonObjectToEntity(JSONObject jo) {
			try {
				JSONEntity timesheetSummary = new TimesheetSummary(jo.getString("timesheetId"), 
										        jo.getString("sectionId"), 
										        jo.getDouble("totalHours"), 
										        jo.getString("overtimeHours"), 
										        jo.getString("lineNumber"),
												jo.getString("lineItemName"),
										        jo.getString("columnType"));
																
				return timesheetSummary;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Writes three fields under snake_case keys, unlike the camelCase keys read by
		 * jsonObjectToEntity. On a JSON error the exception is printed and the partly filled
		 * object is still returned.
		 */
		public JSONObject toJSon() {
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("section_id", getSectionId());
				jsonObj.put("line_number", getLineNumber());
				jsonObj.put("approval_status", getApprovalStatus());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObj;
		}
		
	    /**
	     * Listeners added here receive every change fired by the setters, including the icon
	     * default set by getImage.
	     */
	    public void addPropertyChangeListener(PropertyChangeListener l) {
	        propertyChangeSupport.addPropertyChangeListener(l);
	    }

	    public void removePropertyChangeListener(PropertyChangeListener l) {
	        propertyChangeSupport.removePropertyChangeListener(l);
	    }


}
