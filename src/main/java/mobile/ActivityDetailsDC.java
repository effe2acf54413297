/*
 * Backs an activity detail screen in an Oracle ADF Mobile app. It reads the current activity id
 * from application scope and requests the activity's detail rows and header values through
 * utils.getList. It then splits the rows into summary, general, resources, dates and additional
 * lists by the order in which each section first appears. Most setters fire a property change so
 * bound views update. refreshActivityDetails must run before sortBySection and completeActivity,
 * since they rely on sections, iconActivityTypeName, dateConfigurableFlag and aid, which it fills.
 * completeActivity posts the completion, then either alerts the server's first error sentence or
 * reloads the activity count and navigates back.
 */
package mobile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeSupport;

/**
 * Holds one activity's state between refreshes. Lists and names are replaced as whole objects on
 * each refresh; the exception is sections, which sortBySection appends to after refresh creates it
 * empty.
 */
public class ActivityDetailsDC {
    /**
     * Every detail row from the last refresh, all sections together.
     */
    private List<ActivityDetails> activityDetails;
    private List<ActivityDetails> generalDetails;
    private List<ActivityDetails> summaryDetails;
    private List<ActivityDetails> resourcesDetails;
    private List<ActivityDetails> datesDetails;
    private List<ActivityDetails> additionalDetails;
    private List<Resource> activityResources;
    private String activityName, activityNumber, projectName, projectID, activityTypeName, iconActivityPath, iconActivityTypeName;
    /**
     * kv is passed to the detail request and then read for header values such as projectNumber and
     * activityName; completeActivity reuses the field for the completion and count responses.
     */
    private HashMap kv, kv2;
    private String aid;
    private int listSize = 0;
    private String errorMessage;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
    /**
     * Section names in the order they first appear in the detail rows; sortBySection maps them to
     * the five lists by index, so this order decides which list each row lands in.
     */
    private List sections;
    private String dateConfigurableFlag;
    /**
     * Date sent on completion when the date is configurable; refresh sets it to the current time,
     * and its setter fires no change event.
     */
    private Date completeDate;
    private String dateFormatToCompleteAct;
    private String percentComplete;
    private String completeActivityName, summaryDetailsName, generalDetailsName, resourceDetailsName, datesDetailsName, additionalDetailsName;

    public ActivityDetailsDC() {
        // Loads data at construction, so applicationScope.activityId must already hold the
        // activity to show.
        clearAndRefreshActivities();
    }

    /**
     * Resets the success and error flags before reloading, so a message from an earlier action is
     * not shown over fresh data.
     */
    public void clearAndRefreshActivities() {
        clearMessages();
        refreshActivityDetails();
    }
    
    private void clearMessages() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}", "false");
        AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}", "false");
    }

    public void refreshActivityDetails() {
        // Fresh containers on each refresh. sections in particular must start empty: sortBySection
        // appends to it and reads fixed indices, so leftover names would shift every section into
        // the wrong list.
        kv = new HashMap();
        kv2 = new HashMap();
        sections = new ArrayList();
        activityDetails = new ArrayList<ActivityDetails>();
        activityResources = new ArrayList<Resource>();

        // aid is read again from application scope on each refresh, so a value set through setAid
        // is overwritten here.
        aid = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.activityId}");
        // kv is handed to the request and read right after, so the header keys below reflect this
        // request rather than the previous refresh.
        activityDetails = new utils().getList("?api=activity_detail&activity_id=" + aid, new ActivityDetails(), kv); 
        setProjectID((String)kv.get("projectNumber"));
        setActivityName((String)kv.get("activityName"));
        setActivityNumber((String)kv.get("activityNumber"));
        setProjectName((String)kv.get("projectName"));
        setDateConfigurableFlag((String)kv.get("activityDateConfigurableFlg"));
        // The completion date defaults to the moment of refresh, so a user who picks no date
        // completes with the current time.
        setCompleteDate(new Date());
        setDateFormatToCompleteAct((String)kv.get("dateFormatForMobile"));
        setActivityTypeName((String)kv.get("activityType"));
        setIconActivityTypeName((String)kv.get("iconActivityTypeName"));
        setPercentComplete((String)kv.get("percentComplete"));
        setCompleteActivityName((String)kv.get("activityCloseButtonName"));
        // Must follow setIconActivityTypeName, because the path is derived from that field.
        setIconActivityPath();
        // Counts every detail row across all sections, not the number of sections.
        setListSize(activityDetails.size());
        // Requires the response to include iconActivityTypeName, since a missing value makes
        // equals throw here. Only WBS activities load resources through a separate request.
        if(iconActivityTypeName.equals(ActivityType.WBS.toString())){
            activityResources = new utils().getList("?api=activity_resources&activity_id=" + aid + "&project_id=" + projectID, new Resource(), kv);
            // Appends the resource section name, in single quotes and followed by a comma, to the
            // pageFlowScope sections string. The name is taken from the first resource, so the
            // request must return at least one row.
            AdfmfJavaUtilities.setELValue("#{pageFlowScope.sections}", (String)AdfmfJavaUtilities.getELValue("#{pageFlowScope.sections}") + "'" + activityResources.get(0).getSectionName() + "', ");
            setResourceDetailsName(activityResources.get(0).getSectionName());
        }
        // Runs after the WBS branch so the resource section name set there stays, because the WBS
        // path in sortBySection never sets resourceDetailsName.
        sortBySection(activityDetails);
        // Each refresh leaves edit mode off and selects the pi1 item, whatever was open before.
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.editMode}", "false");
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.selectedItem}", "pi1");
    }

    public void setListSize(int listSize) {
        int oldListSize = this.listSize;
        this.listSize = listSize;
        // Besides the bean event, the count is copied as text into
        // applicationScope.activityDetailsCount so it can be read from application scope.
        propertyChangeSupport.firePropertyChange("listSize", oldListSize, listSize);
        AdfmfJavaUtilities.setELValue("#{applicationScope.activityDetailsCount}", String.valueOf(listSize));
    }

    public void goToActivityDetails() {
        // Reloads before checking the type, so the WBS flag reflects the activity id current at
        // call time.
        refreshActivityDetails();
        if(iconActivityTypeName.equals(ActivityType.WBS.toString())){
            AdfmfJavaUtilities.setELValue("#{pageFlowScope.WBS}", true);
        }
        else{
            AdfmfJavaUtilities.setELValue("#{pageFlowScope.WBS}", false);
        }
        // Navigates through the container's JavaScript with the showActivityDetails outcome, only
        // after the data and the WBS flag are set.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "adf.mf.api.amx.doNavigation", new Object[] {"showActivityDetails"});
    }

    public void setActivityDetails(List activityDetails) {
        List oldActivityDetails = this.activityDetails;
        this.activityDetails = activityDetails;
        propertyChangeSupport.firePropertyChange("activityDetails", oldActivityDetails, activityDetails);
    }

    public void setActivityResources(List<Resource> activityResources) {
        List<Resource> oldActivityResources = this.activityResources;
        this.activityResources = activityResources;
        propertyChangeSupport.firePropertyChange("activityResources", oldActivityResources, activityResources);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    public ActivityDetails[] getActivityDetails() {
        // Returns a new array on each call, sized to the list, so changing the array's slots
        // leaves the list untouched.
        return activityDetails.toArray(new ActivityDetails[activityDetails.size()]);
    }

    public Resource[] getActivityResources() {
        return activityResources.toArray(new Resource[activityResources.size()]);
    }

    public void setKv(HashMap kv) {
        HashMap oldKv = this.kv;
        this.kv = kv;
        propertyChangeSupport.firePropertyChange ("kv", oldKv, kv);
    }

    /**
     * Returns the live map, not a copy, so edits show up in later reads.
     */
    public HashMap getKv() {
        return kv;
    }

    public void setAid(String aid) {
        String oldAid = this.aid;
        this.aid = aid;
        propertyChangeSupport.firePropertyChange ("aid", oldAid, aid);
    }

    public String getAid() {
        return aid;
    }

    public int getListSize() {
        return listSize;
    }

    public void setErrorMessage(String errorMessage) {
        String oldErrorMessage = this.errorMessage;
        this.errorMessage = errorMessage;
        propertyChangeSupport.firePropertyChange ("errorMessage", oldErrorMessage, errorMessage);
    }

    public void setSections(List sections) {
        List oldSections = this.sections;
        this.sections = sections;
        propertyChangeSupport.firePropertyChange("sections", oldSections, sections);
    }

    public List getSections() {
        return sections;
    }

    public void setActivityName(String activityName) {
        String oldActivityName = this.activityName;
        this.activityName = activityName;
        propertyChangeSupport.firePropertyChange("activityName", oldActivityName, activityName);
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityNumber(String activityNumber) {
        String oldActivityNumber = this.activityNumber;
        this.activityNumber = activityNumber;
        // The event is fired under the name activityID, not activityNumber, so listeners must
        // subscribe to that name.
        propertyChangeSupport.firePropertyChange("activityID", oldActivityNumber, activityNumber);
    }

    public String getActivityNumber() {
        return activityNumber;
    }

    public void setProjectName(String projectName) {
        String oldProjectName = this.projectName;
        this.projectName = projectName;
        propertyChangeSupport.firePropertyChange("projectName", oldProjectName, projectName);
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectID(String projectID) {
        String oldProjectID = this.projectID;
        this.projectID = projectID;
        propertyChangeSupport.firePropertyChange("projectID", oldProjectID, projectID);
    }

    public String getProjectID() {
        return projectID;
    }
    public void setDateConfigurableFlag(String dateConfigurableFlag) {
        String oldDateConfigurableFlag = this.dateConfigurableFlag;
        this.dateConfigurableFlag = dateConfigurableFlag;
        propertyChangeSupport.firePropertyChange("dateConfigurableFlag", oldDateConfigurableFlag, dateConfigurableFlag);
    }

    public String getDateConfigurableFlag() {
        return dateConfigurableFlag;
    }

    public void setDateFormatToCompleteAct(String dateFormatToCompleteAct) {
        String oldDateFormatToCompleteAct = this.dateFormatToCompleteAct;
        this.dateFormatToCompleteAct = dateFormatToCompleteAct;
        propertyChangeSupport.firePropertyChange("dateFormatToCompleteAct", oldDateFormatToCompleteAct, dateFormatToCompleteAct);
    }

    public String getDateFormatToCompleteAct() {
        return dateFormatToCompleteAct;
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public Date getCompleteDate() {
        return completeDate;
    }
    public void setActivityTypeName(String activityTypeName) {
        String oldActivityTypeName = this.activityTypeName;
        this.activityTypeName = activityTypeName;
        propertyChangeSupport.firePropertyChange("activityTypeName", oldActivityTypeName, activityTypeName);
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }
    
    public void setIconActivityPath() {
        // Recomputed only when called. Changing iconActivityTypeName alone leaves the path as it
        // was, and no change event fires for the path.
        iconActivityPath = utils.setIconActivityPath(iconActivityTypeName);
    }

    public String getIconActivityPath() {
        return iconActivityPath;
    }

    public void setIconActivityTypeName(String iconActivityTypeName) {
        String oldIconActivityTypeName = this.iconActivityTypeName;
        this.iconActivityTypeName = iconActivityTypeName;
        propertyChangeSupport.firePropertyChange("iconActivityTypeName", oldIconActivityTypeName, iconActivityTypeName);
    }

    public String getIconActivityTypeName() {
        return iconActivityTypeName;
    }
    
    public void setPercentComplete(String percentComplete) {
        String oldPercentComplete = this.percentComplete;
        this.percentComplete = percentComplete;
        propertyChangeSupport.firePropertyChange("percentComplete", oldPercentComplete, percentComplete);
    }

    public String getPercentComplete() {
        return percentComplete;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        // Replacing the support object drops every listener registered on the old one.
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
     * Groups rows by section name in first-seen order using a LinkedHashMap, then assigns groups
     * by position. A non-WBS activity needs at least four sections: summary, general, resources
     * and dates, with an optional fifth for additional. A WBS activity needs at least three:
     * summary, general and dates, with an optional fourth. Fewer sections make sections.get throw
     * IndexOutOfBoundsException. Example: rows in sections A, B, A, C, D give [A, B, C, D]; for a
     * non-WBS activity, resources gets C's rows, dates gets D's, and additional stays empty.
     */
    private void sortBySection(List<ActivityDetails> activityDetails) {
        // The five lists are replaced directly rather than through their setters, so no change
        // events fire for them; only the section name setters below notify.
        this.summaryDetails = new ArrayList<ActivityDetails>();
        this.generalDetails = new ArrayList<ActivityDetails>();
        this.datesDetails = new ArrayList<ActivityDetails>();
        this.resourcesDetails = new ArrayList<ActivityDetails>();
        this.additionalDetails = new ArrayList<ActivityDetails>();
        Map<String, List<ActivityDetails>> map = new LinkedHashMap<String,List<ActivityDetails>>();
        for(ActivityDetails ad : activityDetails){
            String value = ad.getSectionName();
            // A name seen before joins its existing group; only new names are added to sections,
            // so each name appears there once.
            if(map.containsKey(value)){
                List<ActivityDetails> list = map.get(value);
                list.add(ad);
            } 
            else{
                List<ActivityDetails> list = new ArrayList<ActivityDetails>();
                list.add(ad);
                map.put(value, list);
                    this.sections.add(value);
            }
        }
        this.summaryDetails.addAll(map.get(this.sections.get(0)));
        this.generalDetails.addAll(map.get(this.sections.get(1)));
        setSummaryDetailsName(sections.get(0).toString());
        setGeneralDetailsName(sections.get(1).toString());
        if(iconActivityTypeName.equals(ActivityType.WBS.toString())){
            this.datesDetails.addAll(map.get(this.sections.get(2)));
            setDatesDetailsName(sections.get(2).toString());
            // A fourth section is optional for WBS. Without it, additionalDetails stays empty and
            // additionalDetailsName keeps whatever value it had before.
            if(this.sections.size() > 3){
                this.additionalDetails.addAll(map.get(this.sections.get(3)));
                setAdditionalDetailsName(sections.get(3).toString());
            }
        }
        else{
            this.resourcesDetails.addAll(map.get(this.sections.get(2)));
            this.datesDetails.addAll(map.get(this.sections.get(3)));
            setResourceDetailsName(sections.get(2).toString());
            setDatesDetailsName(sections.get(3).toString());
            // A fifth section is optional here too. Without it, additionalDetailsName also keeps
            // its earlier value.
            if(this.sections.size() > 4){
                this.additionalDetails.addAll(map.get(this.sections.get(4)));
                setAdditionalDetailsName(sections.get(4).toString());
            }
        }
    }
    
    public void completeActivity() throws ParseException {
        // A new map, so keys left over from the detail request are not taken for a completion
        // response.
        kv = new HashMap();
        // dateConfigurableFlag must first be set by a refresh, since null throws here. The value
        // no, in any letter case, sends an empty completion date.
        if(dateConfigurableFlag.equalsIgnoreCase("no")){
            new utils().getList("?api=activity_complete&activity_id=" + aid + "&activity_completion_date=", new KeyValue(), kv);
        }
        else{
            Date cdate = completeDate;
            // Formats with the server-supplied pattern; a pattern such as dd-MM-yyyy renders the
            // chosen date as day, month and year joined by dashes. An invalid pattern makes the
            // constructor throw IllegalArgumentException.
            SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormatToCompleteAct);
            new utils().getList("?api=activity_complete&activity_id=" + aid + "&activity_completion_date=" + sdf2.format(cdate), new KeyValue(), kv);
        }
        // An empty response leaves the screen as it is, with no alert and no navigation.
        if(!kv.isEmpty()){
            // A missing errorMessage key counts as success, the same as an empty one.
            String errorMessage = kv.get("errorMessage") != null ? kv.get("errorMessage").toString() : "";
            if(!errorMessage.isEmpty()){
                // Keeps the text up to and including the first period, so "Date invalid. Try
                // later" becomes "Date invalid.". A message with no period is kept whole.
                if(errorMessage.indexOf(".") >= 0)
                    errorMessage = errorMessage.substring(0,errorMessage.indexOf(".")+1);
                // Escape the message so it cannot break out of the JavaScript string literal
                String jsMessage = errorMessage.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
                // Shows the shortened, escaped message in a window alert run through the
                // container's JavaScript.
                AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(), "function(){window.alert('" + jsMessage + "');}", new Object[] {});
            }
            else{
                // On success, the same kv is passed to the springboard request, and activityCount
                // is then read from it and stored in application scope before navigating back one
                // page.
                new utils().getList("?api=springboard_nocache", new KeyValue(), kv);
                String myActivitiesCount = (String) kv.get("activityCount");
                AdfmfJavaUtilities.setELValue("#{applicationScope.activityCount}", myActivitiesCount);
                AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "adf.mf.api.amx.doNavigation", new Object[] {"__back"});
            }
        }
    }
    
    /**
     * Stores "" for null, and the event carries the stored value.
     */
    public void setCompleteActivityName(String completeActivityName) {
        String oldCompleteActivityName = this.completeActivityName;
        if(completeActivityName != null){
            this.completeActivityName = completeActivityName;
        }
        else{
            this.completeActivityName = "";
        }
        propertyChangeSupport.firePropertyChange("completeActivityName", oldCompleteActivityName, this.completeActivityName);
    }

    public String getCompleteActivityName() {
        return completeActivityName;
    }

    /**
     * Replaces the list as a whole; sortBySection assigns a new list on the next refresh
     * regardless.
     */
    public void setGeneralDetails(List<ActivityDetails> generalDetails) {
        List<ActivityDetails> oldGeneralDetails = this.generalDetails;
        this.generalDetails = generalDetails;
        propertyChangeSupport.firePropertyChange("generalDetails", oldGeneralDetails, generalDetails);
    }

    public List<ActivityDetails> getGeneralDetails() {
        return generalDetails;
    }

    public void setSummaryDetails(List<ActivityDetails> summaryDetails) {
        List<ActivityDetails> oldSummaryDetails = this.summaryDetails;
        this.summaryDetails = summaryDetails;
        propertyChangeSupport.firePropertyChange("summaryDetails", oldSummaryDetails, summaryDetails);
    }

    public List<ActivityDetails> getSummaryDetails() {
        return summaryDetails;
    }

    public void setResourcesDetails(List<ActivityDetails> resourcesDetails) {
        List<ActivityDetails> oldResourcesDetails = this.resourcesDetails;
        this.resourcesDetails = resourcesDetails;
        propertyChangeSupport.firePropertyChange("resourcesDetails", oldResourcesDetails, resourcesDetails);
    }

    public List<ActivityDetails> getResourcesDetails() {
        return resourcesDetails;
    }

    public void setDatesDetails(List<ActivityDetails> datesDetails) {
        List<ActivityDetails> oldDatesDetails = this.datesDetails;
        this.datesDetails = datesDetails;
        propertyChangeSupport.firePropertyChange("datesDetails", oldDatesDetails, datesDetails);
    }

    public List<ActivityDetails> getDatesDetails() {
        return datesDetails;
    }

    public void setAdditionalDetails(List<ActivityDetails> additionalDetails) {
        List<ActivityDetails> oldAdditionalDetails = this.additionalDetails;
        this.additionalDetails = additionalDetails;
        propertyChangeSupport.firePropertyChange("additionalDetails", oldAdditionalDetails, additionalDetails);
    }

    public List<ActivityDetails> getAdditionalDetails() {
        return additionalDetails;
    }

    public void setSummaryDetailsName(String summaryDetailsName) {
        String oldSummaryDetailsName = this.summaryDetailsName;
        this.summaryDetailsName = summaryDetailsName;
        propertyChangeSupport.firePropertyChange("summaryDetailsName", oldSummaryDetailsName, summaryDetailsName);
    }

    public String getSummaryDetailsName() {
        return summaryDetailsName;
    }

    public void setGeneralDetailsName(String generalDetailsName) {
        String oldGeneralDetailsName = this.generalDetailsName;
        this.generalDetailsName = generalDetailsName;
        propertyChangeSupport.firePropertyChange("generalDetailsName", oldGeneralDetailsName, generalDetailsName);
    }

    public String getGeneralDetailsName() {
        return generalDetailsName;
    }

    /**
     * Set from the first resource on WBS activities and from the third section otherwise.
     */
    public void setResourceDetailsName(String resourceDetailsName) {
        String oldResourceDetailsName = this.resourceDetailsName;
        this.resourceDetailsName = resourceDetailsName;
        propertyChangeSupport.firePropertyChange("resourceDetailsName", oldResourceDetailsName, resourceDetailsName);
    }

    public String getResourceDetailsName() {
        return resourceDetailsName;
    }

    public void setDatesDetailsName(String datesDetailsName) {
        String oldDatesDetailsName = this.datesDetailsName;
        this.datesDetailsName = datesDetailsName;
        propertyChangeSupport.firePropertyChange("datesDetailsName", oldDatesDetailsName, datesDetailsName);
    }

    public String getDatesDetailsName() {
        return datesDetailsName;
    }

    /**
     * Left unchanged when a refresh finds no additional section.
     */
    public void setAdditionalDetailsName(String additionalDetailsName) {
        String oldAdditionalDetailsName = this.additionalDetailsName;
        this.additionalDetailsName = additionalDetailsName;
        propertyChangeSupport.firePropertyChange("additionalDetailsName", oldAdditionalDetailsName, additionalDetailsName);
    }

    public String getAdditionalDetailsName() {
        return additionalDetailsName;
    }
}
