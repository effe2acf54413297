/*
 * Holds the timesheets awaiting approval for a mobile screen and drives its approve, reject and
 * submit actions. refreshTimesheets loads the list through utils, then resets the selection
 * counter and page-flow flags. toggleImage, approveAll, rejectAll and unselectAll all change
 * entries through setApprovalStatusForTimesheet, which keeps statusSelectedCount in step with each
 * change. submitTimesheetsForApproval posts the approved and rejected entries as JSON and, on an
 * ok reply, drops them from the list. Counts and error text reach the UI through property change
 * events, list replacement through provider refresh events, and screen flags through EL values.
 */
package mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;
import oracle.adfmf.json.JSONArray;
import oracle.adfmf.json.JSONObject;

public class TimesheetDC {
       List timesheets = null;
       HashMap kv = null;

       private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
       protected transient ProviderChangeSupport providerChangeSupport =
           new ProviderChangeSupport(this);
       private boolean springBoardOn = false;
       private boolean timesheetStatusSelected = false;
       /**
        * Counts entries moved away from Submitted since the last refresh; it is raised and lowered
        * by incrementStatusCount.
        */
       private int statusSelectedCount = 0;
       private int listSize = 0;
       private String errorMessage;
       
    /**
     * Loads the list as soon as the data control is created, so the first binding already has
     * data.
     */
    public TimesheetDC() {
        clearAndRefreshtimesheets();
    }

    public void clearAndRefreshtimesheets() {
        clearMessages();
        refreshTimesheets();
    }
    
    /**
     * Replaces the list with a fresh fetch. The count goes back to 0 because no new entry has been
     * touched, edit mode is switched off, and the toggle status reads Submitted again to match.
     */
    public void refreshTimesheets() {
       kv = new HashMap();
       timesheets = new ArrayList();
       timesheets = new utils().getList("?api=ta_list", new Timesheet(), kv);
       setListSize(timesheets.size());
       // Tells bound views that the whole collection was replaced, not just one property.
       providerChangeSupport.fireProviderRefresh("timesheets");
       
       setStatusSelectedCount(0);
       AdfmfJavaUtilities.setELValue("#{pageFlowScope.editMode}", "false");
       AdfmfJavaUtilities.setELValue("#{pageFlowScope.toggleStatus}", TimesheetConstants._APPROVAL_STATUS_OPEN_);
    }


    public Timesheet[] getTimesheets() {
        return (Timesheet[])timesheets.toArray(new Timesheet[timesheets.size()]);
    }
    
    /**
     * Navigates back through the container's JavaScript navigation, leaving the loaded list and
     * selections as they are.
     */
    public void backToTimesheetApprovalListNoRefresh() {
    	String flow="backToTimesheetApproval";
    	AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "adf.mf.api.amx.doNavigation", new Object[] { flow });
    }
    
    /**
     * Flips editMode between the strings true and false. The old value is read first so that
     * leaving edit mode (old value true) also resets every entry to Submitted; entering edit mode
     * changes no status.
     */
    public void toggleEditButton()	{
    	String isEditMode = (String ) AdfmfJavaUtilities.getELValue("#{pageFlowScope.editMode}");
    	AdfmfJavaUtilities.setELValue("#{pageFlowScope.editMode}", ("true".equals(isEditMode)? "false":"true"));
    	
	    clearMessages();

    	if ("true".equals(isEditMode)) {
    		unselectAll() ;
    	}
    }
    
    private void clearMessages() {
	    AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}", "false");
	    AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}", "false");    	
    }
    
    /**
     * Sends every Approved or Rejected entry under the key data. Only a reply exactly equal to ok
     * removes those entries, leaves edit mode and raises the success flag; any other reply leaves
     * the list and selections unchanged.
     */
    public void submitTimesheetsForApproval() {
    	HashMap data = new HashMap();
    	clearMessages();
    	
    	data.put("data", timesheetstoJSon(getTimesheetsForSubmission())); 
    	String response = new utils().postData("?api=timesheets_for_approval", data);
    	if (response.equals("ok")) {
    		removeSubmitttedTimesheets();
    		setEditMode("false");
    	    AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}", "true");
    	}
    }
    
    private void setEditMode(String s) {
    	AdfmfJavaUtilities.setELValue("#{pageFlowScope.editMode}", s);
    }
    
    /**
     * Cycles the entry whose id matches pageFlowScope.timesheetid, ignoring case, by its current
     * icon: open becomes Approved, approved becomes Rejected, rejected returns to Submitted. An
     * icon matching none of these is left alone, and the loop stops at the first matching id.
     */
    public void toggleImage() {
    	String timesheetid = (String ) AdfmfJavaUtilities.getELValue("#{pageFlowScope.timesheetid}");
    	Iterator itr = timesheets.iterator();
    	while(itr.hasNext()) {
    		Timesheet timesheet = (Timesheet)itr.next();
    		if(timesheet.getTimesheetId().equalsIgnoreCase(timesheetid)) {
    			if (timesheet.getImage().equalsIgnoreCase(TimesheetConstants._IMAGE_APPROVAL_STATUS_OPEN_)) {
    				setApprovalStatusForTimesheet(timesheet, TimesheetConstants._APPROVAL_STATUS_APPROVED_);
    			} else if(timesheet.getImage().equalsIgnoreCase(TimesheetConstants._IMAGE_APPROVAL_STATUS_APPROVED_)) {
    				setApprovalStatusForTimesheet(timesheet, TimesheetConstants._APPROVAL_STATUS_REJECTED_);
    			} else if(timesheet.getImage().equalsIgnoreCase(TimesheetConstants._IMAGE_APPROVAL_STATUS_REJECTED_)) {
    				setApprovalStatusForTimesheet(timesheet, TimesheetConstants._APPROVAL_STATUS_OPEN_);
    			} 
    				
    			break;
    		}
    	}
    }
    
    /**
     * Puts each element's toJSon into one array string; every element must be a Timesheet, and an
     * empty list gives an empty array.
     */
    public static String timesheetstoJSon(ArrayList timesheets) {
    	JSONArray jsonArr = new JSONArray();
    	Iterator itr = timesheets.iterator();
    	while(itr.hasNext()) {
    		Timesheet timesheet = (Timesheet)itr.next();
    		JSONObject jsonObj = timesheet.toJSon();
    		jsonArr.put(jsonObj);
    	}
    	return jsonArr.toString();
    }

    /**
     * Collects, in list order, the entries whose status is Approved or Rejected in any letter
     * case; Submitted entries stay behind.
     */
    private ArrayList getTimesheetsForSubmission() {
       	ArrayList timesheetsForSubmission = new ArrayList();
    	
    	Iterator itr = timesheets.iterator();
    	while(itr.hasNext()) {
    		Timesheet timesheet = (Timesheet)itr.next();
    		String approvalStatus = timesheet.getApprovalStatus();
    		if(approvalStatus.equalsIgnoreCase(TimesheetConstants._APPROVAL_STATUS_REJECTED_) || approvalStatus.equalsIgnoreCase(TimesheetConstants._APPROVAL_STATUS_APPROVED_)) {
    			timesheetsForSubmission.add(timesheet);
    		} 
    	}
    	return timesheetsForSubmission;    	
    }

    /**
     * Iterates a separate list, so removeTimesheet can shrink timesheets without disturbing the
     * loop; each removal fires its own refresh, and one more fires at the end.
     */
    public void removeSubmitttedTimesheets() {
    	ArrayList timesheetsForSubmission = getTimesheetsForSubmission();
    	Iterator itr = timesheetsForSubmission.iterator();
    	while(itr.hasNext()) {
    		Timesheet timesheet = (Timesheet)itr.next();
    		removeTimesheet(timesheet);
    	}
    	providerChangeSupport.fireProviderRefresh("timesheets");
    }
    
    public void approveAll()	{
    	toggleApprovalStatusAll(TimesheetConstants._APPROVAL_STATUS_APPROVED_);    	
    }
    
    public void rejectAll()	{
    	toggleApprovalStatusAll(TimesheetConstants._APPROVAL_STATUS_REJECTED_);    	
    }
    
    public void unselectAll() {
    	toggleApprovalStatusAll(TimesheetConstants._APPROVAL_STATUS_OPEN_);    	
    }
    
    /**
     * Adjusts the count only when an entry crosses the Submitted boundary. Example: Submitted to
     * Approved adds 1, Approved to Rejected leaves it, Rejected to Submitted subtracts 1. The
     * comparison is case sensitive.
     */
    private void incrementStatusCount(String oldS, String newS) {
    	if(oldS.equals(TimesheetConstants._APPROVAL_STATUS_OPEN_) && !newS.equals(TimesheetConstants._APPROVAL_STATUS_OPEN_)) {
    		setStatusSelectedCount(statusSelectedCount+1);
    	}
    	else if (!oldS.equals(TimesheetConstants._APPROVAL_STATUS_OPEN_) && newS.equals(TimesheetConstants._APPROVAL_STATUS_OPEN_)) {
    		setStatusSelectedCount(statusSelectedCount-1);
    	}
    }
    
    /**
     * Applies one status to every entry and records it in pageFlowScope.toggleStatus. Example:
     * three Submitted entries approved together raise the count by 3.
     */
    public void toggleApprovalStatusAll(String s)	{
    	Iterator itr = timesheets.iterator();
    	while(itr.hasNext()) {
    		Timesheet timesheet = (Timesheet)itr.next();
    		setApprovalStatusForTimesheet(timesheet, s);
    	}
       	AdfmfJavaUtilities.setELValue("#{pageFlowScope.toggleStatus}", s);
    }
    
    /**
     * Maps the requested status, matched ignoring case, to its canonical spelling and icon; for
     * example, submitted in lower case stores Submitted. The count is adjusted before the new
     * status is stored, so incrementStatusCount sees the old and new values.
     */
    public void setApprovalStatusForTimesheet(Timesheet ts, String status) {
    	String imageStatus = null;
    	String approvalStatus = null;
    	
    	String currentStatus = ts.getApprovalStatus();
    	
    	if (status.equalsIgnoreCase(TimesheetConstants._APPROVAL_STATUS_OPEN_)) {
    		imageStatus = TimesheetConstants._IMAGE_APPROVAL_STATUS_OPEN_;
    		approvalStatus = TimesheetConstants._APPROVAL_STATUS_OPEN_;
    	} else if(status.equalsIgnoreCase(TimesheetConstants._APPROVAL_STATUS_APPROVED_)) {
    		imageStatus = TimesheetConstants._IMAGE_APPROVAL_STATUS_APPROVED_;
    		approvalStatus = TimesheetConstants._APPROVAL_STATUS_APPROVED_;
    	} else if (status.equalsIgnoreCase(TimesheetConstants._APPROVAL_STATUS_REJECTED_)) {
    		imageStatus = TimesheetConstants._IMAGE_APPROVAL_STATUS_REJECTED_;
    		approvalStatus = TimesheetConstants._APPROVAL_STATUS_REJECTED_;
    	}
    	incrementStatusCount(currentStatus, approvalStatus);
    	ts.setImage(imageStatus);
    	ts.setApprovalStatus(approvalStatus);
    }
    
    
    public void removeTimesheet(Timesheet ts) {
    	timesheets.remove(ts);
    	// A decided entry that leaves the list no longer counts as selected.
    	incrementStatusCount(ts.getApprovalStatus(), TimesheetConstants._APPROVAL_STATUS_OPEN_);
    	setListSize(timesheets.size());
    	providerChangeSupport.fireProviderRefresh("timesheets");
    }
    
        
        public void setStatusSelectedCount(int statusSelectedCount) {
            int oldStatusSelectedCount = this.statusSelectedCount;
            this.statusSelectedCount = statusSelectedCount;
            propertyChangeSupport.firePropertyChange("statusSelectedCount", oldStatusSelectedCount,
                                                     statusSelectedCount);
        }

        public int getStatusSelectedCount() {
            return statusSelectedCount;
        }

        public void addPropertyChangeListener(PropertyChangeListener l) {
            propertyChangeSupport.addPropertyChangeListener(l);
        }

        public void removePropertyChangeListener(PropertyChangeListener l) {
            propertyChangeSupport.removePropertyChangeListener(l);
        }

        public void addProviderChangeListener(ProviderChangeListener l) {
            providerChangeSupport.addProviderChangeListener(l);
        }

        public void removeProviderChangeListener(ProviderChangeListener l) {
            providerChangeSupport.removeProviderChangeListener(l);
        }
 
        /**
         * Besides the property event, the size is copied as a string into
         * applicationScope.timesheetApprovalCount; for example, 4 entries store "4".
         */
        public void setListSize(int listSize) {
            int oldListSize = this.listSize;
            this.listSize = listSize;
            propertyChangeSupport.firePropertyChange("listSize", oldListSize, listSize);
		    AdfmfJavaUtilities.setELValue("#{applicationScope.timesheetApprovalCount}", String.valueOf(listSize));
        }

        public int getListSize() {
            return listSize;
        }

        public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
            this.propertyChangeSupport = propertyChangeSupport;
        }

        public PropertyChangeSupport getPropertyChangeSupport() {
            return propertyChangeSupport;
        }

        public void setProviderChangeSupport(ProviderChangeSupport providerChangeSupport) {
            this.providerChangeSupport = providerChangeSupport;
        }

        public ProviderChangeSupport getProviderChangeSupport() {
            return providerChangeSupport;
        }
        
    	/**
    	 * Property name used for errorMessage change events.
    	 */
    	public static final String __ERROR_MESSAGE__ = "errorMessage";

        public void setErrorMessage(String errorMessage) {
            String oldErrorMessage = this.errorMessage;
            this.errorMessage = errorMessage;
            propertyChangeSupport.firePropertyChange(__ERROR_MESSAGE__, oldErrorMessage, errorMessage);
        }

        public String getErrorMessage() {
            return errorMessage;
        }

}
