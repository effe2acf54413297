/*
 * Holds the rows of one timesheet under review and runs its approve/reject workflow.
 * refreshTimesheetSummary loads every row for the timesheet id in pageFlowScope.
 * updateLineItemList then picks out the line items and totals their hours. Per-row and bulk
 * toggles rewrite each row's status and image, while statusSelectedCount tracks how many rows have
 * left "Submitted". Submission posts either the decided line items or the whole timesheet with one
 * status, and on an "ok" reply navigates back to the approval list or reloads. Property and
 * provider events keep bound views in step with the counts, totals and collection.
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
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

public class TimesheetSummaryDC {
    /**
     * Every row from the last ts_list request, line items and other rows alike; it is replaced on
     * each refresh and read by the filtering, toggling and submission methods.
     */
    List timesheetssummary = null;
    /**
     * Only rows whose isLineItem() is true. updateLineItemList empties and refills this same list
     * object rather than replacing it, so a reference returned earlier by getLineItemList sees the
     * rebuilt contents.
     */
    List lineItemList=new ArrayList();
    /**
     * A fresh map is handed to utils.getList on each refresh; this class never reads its contents.
     */
    HashMap kv = null;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
    /**
     * Records whether the last hamburgerClicked opened the springboard, so the next call returns
     * to the timesheet feature instead.
     */
    private boolean springBoardOn=false;
    private double totalSummaryHours=0.0;
    /**
     * Count of rows whose status has moved away from "Submitted" through
     * setApprovalStatusForLineItem; each refresh resets it to 0.
     */
    private int statusSelectedCount=0;
    private int listSize=0;
    private String errorMessage;
    public static final String __ERROR_MESSAGE__="errorMessage";
    public static final String __TIMESHEET_SUMMARY_TYPE_LINE__="lineItem";

    /**
     * Clears the tsSuccess flag and loads data at once, so a new instance already holds the rows
     * for the current pageFlowScope timesheet id.
     */
    public TimesheetSummaryDC() {
       AdfmfJavaUtilities.setELValue("#{applicationScope.tsSuccess}","false");
       refreshTimesheetSummary();
    }

    /**
     * Reloads everything from the server and republishes it. listSize and the selected count are
     * set before the provider refresh so views redrawn by it read current values. The line-item
     * list and total are rebuilt only after the new rows are in place. The page's toggleStatus
     * goes back to "Submitted" to match the zeroed count.
     */
    public void refreshTimesheetSummary() {

        String tsid=(String) AdfmfJavaUtilities.getELValue("#{pageFlowScope.timesheetRowId}");
        kv = new HashMap();
        clearMessages();
        timesheetssummary = new ArrayList();
        timesheetssummary = new utils().getList("?api=ts_list&timesheet_id="+tsid,new TimesheetSummary(),kv);
        setListSize(timesheetssummary.size());
        setStatusSelectedCount(0);
        providerChangeSupport.fireProviderRefresh("timesheetSummary");
        updateLineItemList();
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.toggleStatus}","Submitted");
    }

    /**
     * Copies the current rows into a new typed array sized to the list, so toArray fills it
     * directly; later list changes don't alter an array already returned.
     */
    public TimesheetSummary[] getTimesheetSummary() {
        return (TimesheetSummary[]) timesheetssummary.toArray(new TimesheetSummary[timesheetssummary.size()]);
    }

    /**
     * Alternates between opening the springboard and going back to the timesheet feature, using
     * springBoardOn to remember which it did last.
     */
    public void hamburgerClicked() {
        if(springBoardOn) {
            AdfmfContainerUtilities.gotoFeature("timesheet");
            AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "timesheet");
            springBoardOn=false;
        } else {
            AdfmfContainerUtilities.showSpringboard();
            springBoardOn=true;
        }
    }
    
    /**
     * Both approval flags are cleared in every case. Only when pageFlowScope.editMode is the
     * string "false" does it reload the rows and navigate to the summary page; in edit mode the
     * page stays where it is.
     */
    public void goToTimesheetSummary(){
        clearMessages();
        AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}","false"); 
        String isEditMode=(String) AdfmfJavaUtilities.getELValue("#{pageFlowScope.editMode}"); 
        if (isEditMode.equals("false")) {
            refreshTimesheetSummary();
            AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "adf.mf.api.amx.doNavigation",new Object[]{"showTimesheetSummary"});
       }
    }

    /**
     * Posts the Approved/Rejected rows as JSON. On an "ok" reply it checks whether every line item
     * was decided. For example, with 5 line items of which 5 were decided, it sets taSuccess and
     * returns to the list. With 3 of 5 decided, it reloads this summary and re-runs
     * refreshTimesheets so the undecided rows remain. Any reply other than "ok" changes no state.
     */
    public void submitTimesheetLineItems() throws JSONException {
        HashMap data = new HashMap();
        clearMessages();
        data.put("data", timesheetLineItemsToJSon());
        String response = new utils().postData("?api=timesheet_lines_for_approval", data);
        if (response.equals("ok")) {
            if(lineItemList.size()==getTimesheetLineItemsForSubmission().size()){
                AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}","true");
                backToTimesheetApprovalList();
            } else {
                refreshTimesheetSummary();
                utils.invokeMethod("#{bindings.refreshTimesheets.execute}");
            }
            AdfmfJavaUtilities.setELValue("#{applicationScope.tsSuccess}","true");
        }
    }
    
    /**
     * Decides the whole timesheet at once: it wraps a single Timesheet holding the given status in
     * a list so TimesheetDC.timesheetstoJSon can encode it. On "ok" it refreshes and returns to
     * the approval list.
     */
    public void submitTimesheet(String approvalStatus) {
        HashMap data = new HashMap();
        String timesheetId=(String) AdfmfJavaUtilities.getELValue("#{pageFlowScope.timesheetRowId}"); 
        Timesheet ts=new Timesheet(timesheetId,approvalStatus);
        ArrayList timesheetsForSubmission=new ArrayList();
        timesheetsForSubmission.add(ts);
        data.put("data", TimesheetDC.timesheetstoJSon(timesheetsForSubmission));
        String response = new utils().postData("?api=timesheets_for_approval", data);
        if (response.equals("ok")) {
          AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}","true");    
          backToTimesheetApprovalList();
        }
    }
    
    public void approveTimesheet(){
           submitTimesheet("Approved");
       }
    
    public void rejectTimesheet(){
           submitTimesheet("Rejected");
       }
    
    /**
     * Navigates back without re-running refreshTimesheets, so the approval list keeps its current
     * data.
     */
    public void backToTimesheetApprovalListNoRefresh(){
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "adf.mf.api.amx.doNavigation",new Object[]{"backToTimesheetApproval"});
    }
    
    /**
     * Re-executes the refreshTimesheets binding before navigating, so the approval list reflects
     * the submission just made.
     */
    public void backToTimesheetApprovalList(){
        utils.invokeMethod("#{bindings.refreshTimesheets.execute}");
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "adf.mf.api.amx.doNavigation",new Object[]{"backToTimesheetApproval"});
        
    }

    /**
     * Builds a two-element JSON array. The first object carries timesheet_id and lrtid from
     * pageFlowScope; the second holds line_items, an array of each decided row's toJSon(). An
     * empty selection still produces both elements, with an empty line_items array.
     */
    public String timesheetLineItemsToJSon() throws JSONException {
        String tsid=(String) AdfmfJavaUtilities.getELValue("#{pageFlowScope.timesheetRowId}");
        String lrtid=(String) AdfmfJavaUtilities.getELValue("#{pageFlowScope.timesheetLrtId}"); 
        ArrayList list=getTimesheetLineItemsForSubmission();
        JSONArray jsonArr = new JSONArray();
        JSONArray jsonArr2 = new JSONArray();
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("timesheet_id", tsid);
        jsonObj.put("lrtid", lrtid);
        jsonArr.put(jsonObj);
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            TimesheetSummary timesheetLineItem = (TimesheetSummary)itr.next();
            jsonObj = new JSONObject();
            jsonObj = timesheetLineItem.toJSon();
            jsonArr2.put(jsonObj);
        }
        jsonObj=new JSONObject();
        jsonObj.put("line_items",jsonArr2);
        jsonArr.put(jsonObj);
        return jsonArr.toString();
    }
    
    /**
     * Rebuilds lineItemList and sums hours over line items only. For example, rows of 8 and 4
     * hours that are line items plus a 12-hour row that is not give a list of 2 and a total of
     * 12.0, which is pushed through setTotalSummaryHours so its event fires.
     */
    public void updateLineItemList(){
        lineItemList.clear();
        double listTotalHours=0;
        Iterator itr= timesheetssummary.iterator();
        while (itr.hasNext()) {
            TimesheetSummary timesheetLineItem = (TimesheetSummary)itr.next();
            if (timesheetLineItem.isLineItem()) {
                listTotalHours+=timesheetLineItem.getTotalHours();
                lineItemList.add(timesheetLineItem);
            }    
        }
        setTotalSummaryHours(listTotalHours);
    }
    
       /**
        * Scans all rows, not only lineItemList, and keeps those whose status is "Approved" or
        * "Rejected" in any letter case. "Submitted" rows are left out. The list is rebuilt on
        * every call.
        */
       public ArrayList getTimesheetLineItemsForSubmission() {
           ArrayList timesheetLineItemsForSubmission=new ArrayList();
           Iterator itr= timesheetssummary.iterator();
           while (itr.hasNext()) {
               TimesheetSummary timesheetLineItem = (TimesheetSummary)itr.next();
               String approvalStatus=timesheetLineItem.getApprovalStatus();
               if (approvalStatus.equalsIgnoreCase("Rejected")||approvalStatus.equalsIgnoreCase("Approved")){
                 timesheetLineItemsForSubmission.add(timesheetLineItem);
               }
           }
         return timesheetLineItemsForSubmission;
      }
    
    /**
     * Recomputes the whole filtered list just to return its size.
     */
    public int getTimesheetLineItemsForSubmissionSize(){
      return getTimesheetLineItemsForSubmission().size();    
    }
    
    public void approveAll(){
        toggleApprovalStatusAll("Approved");
    }
    
    public void rejectAll(){
        toggleApprovalStatusAll("Rejected");
    }
    
    public void unselectAll(){
        toggleApprovalStatusAll("Submitted");
    }
    
    /**
     * Moves the counter by one: down when the new status is "Submitted", up otherwise, without
     * looking at the row's previous status.
     */
    private void incrementStatusCount(String newS){
    int count=0;
        if(newS.equals("Submitted")){
        count=statusSelectedCount-1;    
        } else {
        count=statusSelectedCount+1;
        }
        setStatusSelectedCount(count);
    }
    
    /**
     * Applies one status to every line item. The counter changes only for rows that cross the
     * "Submitted" boundary. For example, with 3 line items of which 1 is Approved and 2 are
     * Submitted, approveAll takes the count from 1 to 3. toggleStatus is then set so the page
     * shows the bulk state.
     */
    public void toggleApprovalStatusAll(String status){
        TimesheetSummary timesheetsummary;
        Iterator itr= timesheetssummary.iterator();
        while (itr.hasNext()) {
            timesheetsummary=(TimesheetSummary)itr.next();
            if (timesheetsummary.isLineItem()) {
                setApprovalStatusForLineItem(timesheetsummary,status); 
           }    
       }
       AdfmfJavaUtilities.setELValue("#{pageFlowScope.toggleStatus}",status);      
    }
        
    
    /**
     * Maps the requested status, compared without case, to its canonical spelling and icon file;
     * only "Submitted", "Approved" and "Rejected" are recognised. The counter is adjusted before
     * the row changes, because it compares the row's old status with the new one.
     */
    public void setApprovalStatusForLineItem(TimesheetSummary tsline,String status){
    String imageStatus=null;
    String approvalStatus=null;
    String currentStatus=tsline.getApprovalStatus();
        if(status.equalsIgnoreCase("Submitted")){
            imageStatus="func_unselected_32@2x.png";
            approvalStatus = "Submitted";
        }
        else if(status.equalsIgnoreCase("Approved")){
            imageStatus="func_approve_32@2x.png";
            approvalStatus = "Approved";
        }
        else if(status.equalsIgnoreCase("Rejected")){
            imageStatus="func_reject_32@2x.png";
            approvalStatus = "Rejected";
        }
        incrementStatusCount(currentStatus, approvalStatus);
        tsline.setImage(imageStatus);
        tsline.setApprovalStatus(approvalStatus);
    }
    
    /**
     * Cycles a row by its current icon, not its status: unselected to Approved, Approved to
     * Rejected, Rejected back to Submitted. An icon outside these three leaves the row unchanged.
     */
    public void toggleApprovalStatusForLineItem(TimesheetSummary tsline){
        if(tsline.getImage().equalsIgnoreCase("func_unselected_32@2x.png")){
           setApprovalStatusForLineItem(tsline,"Approved");    
        } else if(tsline.getImage().equalsIgnoreCase("func_approve_32@2x.png")){
           setApprovalStatusForLineItem(tsline,"Rejected");
        } else if(tsline.getImage().equalsIgnoreCase("func_reject_32@2x.png")){
          setApprovalStatusForLineItem(tsline,"Submitted");
        }
    }
    
    /**
     * Finds the first row whose section id and line number match the tapped ones from
     * pageFlowScope, compared without case, and cycles its status. Nothing happens unless the
     * timesheet approval setting returns "true".
     */
    public void toggleImage(){
    String sectionId=(String) AdfmfJavaUtilities.getELValue("#{pageFlowScope.sectionid}"); 
    String lineNumber=(String) AdfmfJavaUtilities.getELValue("#{pageFlowScope.linenumber}"); 
     TimesheetSummary timesheetsummary;
        Iterator itr= timesheetssummary.iterator();
        if(utils.getTimeseetApprovalSetting().equals("true")){
            while (itr.hasNext()) {
                timesheetsummary = (TimesheetSummary)itr.next();
                if ((timesheetsummary.getSectionId().equalsIgnoreCase(sectionId))&&(timesheetsummary.getLineNumber().equalsIgnoreCase(lineNumber))){
                    toggleApprovalStatusForLineItem(timesheetsummary);
                    break;
               }    
           }     
        }
    }
    
    /**
     * Counts only transitions across "Submitted": Submitted to Approved adds 1, Approved to
     * Rejected adds 0, and Rejected to Submitted subtracts 1. This keeps the count equal to the
     * number of rows outside "Submitted".
     */
    private void incrementStatusCount(String oldS, String newS) {
        if((oldS.equals("Submitted"))&&(!newS.equals("Submitted"))){
          setStatusSelectedCount(statusSelectedCount+1);    
        } else if((!oldS.equals("Submitted"))&&(newS.equals("Submitted"))){
          setStatusSelectedCount(statusSelectedCount-1);
        }
    }
    
    /**
     * Resets the success and global error flags in applicationScope before each load or
     * submission.
     */
    private void clearMessages(){
       AdfmfJavaUtilities.setELValue("#{applicationScope.tsSuccess}","false");
       AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}","false");
    }

    public void setLineItemList(List lineItemList) {
        List oldLineItemList = this.lineItemList;
        this.lineItemList = lineItemList;
        propertyChangeSupport.firePropertyChange("lineItemList", oldLineItemList, lineItemList);
    }

    public List getLineItemList() {
        return lineItemList;
    }

    public void setTotalSummaryHours(double totalSummaryHours) {
        double oldTotalSummaryHours = this.totalSummaryHours;
        this.totalSummaryHours = totalSummaryHours;
        propertyChangeSupport.firePropertyChange("totalSummaryHours", oldTotalSummaryHours, totalSummaryHours);
    }

    public double getTotalSummaryHours() {
        return totalSummaryHours;
    }
    
    /**
     * Removes the row from the all-rows list and republishes its size and the collection.
     * lineItemList and totalSummaryHours are rebuilt only by updateLineItemList, so they are not
     * updated here.
     */
    public void removeLineItem(TimesheetSummary tsline) {
        timesheetssummary.remove(tsline);
        setListSize(timesheetssummary.size());
        providerChangeSupport.fireProviderRefresh("timesheetSummary");
    }

    /**
     * Fires statusSelectedCount so bound labels and buttons that depend on the number of decided
     * rows redraw.
     */
    public void setStatusSelectedCount(int statusSelectedCount) {
        int oldStatusSelectedCount = this.statusSelectedCount;
        this.statusSelectedCount = statusSelectedCount;
        propertyChangeSupport.firePropertyChange("statusSelectedCount", oldStatusSelectedCount, statusSelectedCount);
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
     * listSize mirrors timesheetssummary.size() and is updated only by refresh and removeLineItem.
     */
    public void setListSize(int listSize) {
        int oldListSize = this.listSize;
        this.listSize = listSize;
        propertyChangeSupport.firePropertyChange("listSize", oldListSize, listSize);
    }

    public int getListSize() {
        return listSize;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
