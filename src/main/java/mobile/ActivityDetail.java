/*
 * Holds one activity's detail record as bindable string properties for a mobile screen, and
 * handles completing and opening that activity. The public constructor and refreshActivityDetail
 * read the selected activity id from application scope, request the activity_detail API through
 * utils().getList into the kvs map, and copy each entry into a setter. Each setter fires a
 * property change so bound views update. completeActivity reuses the same aid and kvs: it calls
 * the activity_complete API and shows the first sentence of any returned error in a JavaScript
 * alert. jsonObjectToEntity and toJSon convert between this type and JSONObject.
 */
package mobile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeSupport;
import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

/**
 * There are two ways to build an instance. The public no-argument constructor loads its data from
 * the server. The protected all-arguments constructor only copies values and makes no request, so
 * aid, completeDate and kvs stay null.
 */
public class ActivityDetail implements JSONEntity{
    /**
     * Comes from the "activityId" entry of the detail response. It is kept apart from aid, which
     * is the id that was requested.
     */
    private String activityId;
    private String activityStatus;
    private String activityNumber;
    private String activityName;
    private String projectName;
    private String severity;
    private String priority;
    private String description;
    private String comments;
    private String owner;
    private String assignedTo;
    private String lrtId;
    private String projectNumber;
    private String percentComplete;
    private String pcs;
    /**
     * Dates, durations, efforts and counts are all stored as the strings the server sent. Nothing
     * in this class parses or validates them.
     */
    private String plannedStartDate;
    private String plannedCompletionDate;
    private String actualStartDate;
    private String actualCompletionDate;
    private String isCritical;
    private String plannedDuration;
    private String actualDuration;
    private String plannedEffort;
    private String actualEffort;
    private String remainingEffort;
    private String slack;
    private String resources;
    private String taskComplete;
    private String durationComplete;
    private String effortComplete;
    private String physicalComplete;
    private String baselineStartDate;
    private String baselineCompletionDate;
    private String scheduleStartDate;
    private String scheduleCompletionDate;
    private String earlyStartDate;
    private String earlyCompletionDate;
    private String lateStartDate;
    private String lateCompletionDate;
    private String initialPlannedEffort;
    private String projectedEffort;
    private String baselineDuration;
    private String scheduleDuration;
    private String wbsCode;
    private String sequenceNumber;
    private String milestone;
    private String laborExpenseType;
    private String createdBy;
    private String createdDate;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String durationCompleteType;
    private String effortCompleteType;
    private String physicalCompleteType;
    private String percentCompleteType;
    private String resourceCount;
    private String documentCount;
    private String dependencyCount;
    private String completeActivityName;
    /**
     * The id read from applicationScope.activityId on the last refresh. completeActivity sends
     * this value, not activityId, so the activity that gets completed is the one that was
     * requested.
     */
    private String aid;
    /**
     * Set to the current time on every refresh. completeActivity formats it as the completion date
     * unless dateConfigurableFlag is "no".
     */
    private Date completeDate;
    private String okName;
    private String activityTypeName;
    /**
     * Decides whether completeActivity sends a formatted completion date. It is compared
     * case-insensitively against "no", so it must be non-null when completeActivity runs.
     */
    private String dateConfigurableFlag;
    private String confirmName;
    private String completeMsg;
    
    /**
     * Raw map of the last server response. It is replaced directly, without a property change
     * event, by refreshActivityDetail and completeActivity. After a completion it holds the
     * completion response, not the detail.
     */
    public HashMap kvs;
    
    /**
     * Every setter except setCompleteDate fires its change through this object. Replacing it with
     * setPropertyChangeSupport drops the listeners registered on the old one.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Transient, so it is left out of Java serialization. In this class it is only read and
     * replaced through its getter and setter.
     */
    protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
    
    
    /**
     * Building a bean this way starts a server request and resets the selected tab to "Details" as
     * a side effect.
     */
    public ActivityDetail() {
        refreshActivityDetail();
    }
    
    /**
     * Loads the activity named by applicationScope.activityId and fills every property from the
     * response. It is called by the public constructor and by both navigation methods, so their
     * screens show fresh data.
     */
    public void refreshActivityDetail() {
        
        // A new map is used on each call, so entries left over from a previous response or a
        // completion call cannot leak into this load.
        kvs = new HashMap();
                    // The id is read from application scope at call time, so a caller must store
                    // the target activity id there before refreshing.
                    aid = (String) AdfmfJavaUtilities.getELValue("#{applicationScope.activityId}");
                    // The query string carries api=activity_detail and the id. For an aid of "42"
                    // it is "?api=activity_detail&activity_id=42". The following lines read their
                    // values from kvs after this call returns.
                    new utils().getList("?api=activity_detail&activity_id=" + aid, new KeyValue(), kvs);
                    // HashMap.get returns null for a missing key, so any field the response lacks
                    // becomes null. A value that is not a String would make its cast throw
                    // ClassCastException.
                    setActivityId((String) kvs.get("activityId"));
                    setActivityStatus((String) kvs.get("activityStatus"));
                    setActivityNumber((String) kvs.get("activityNumber"));
                    setActivityName((String) kvs.get("activityName"));
                    setProjectName((String) kvs.get("projectName"));
                    setSeverity((String) kvs.get("severity"));
                    setPriority((String) kvs.get("priority"));
                    setDescription((String) kvs.get("description"));
                    setComments((String) kvs.get("comments"));
                    setOwner((String) kvs.get("owner"));
                    setAssignedTo((String) kvs.get("assignedTo"));
                    setLrtId((String) kvs.get("lrtId"));
                    setProjectNumber((String) kvs.get("projectNumber"));
                    setPercentComplete((String) kvs.get("percentComplete"));
                    setPcs((String) kvs.get("pcs"));
                    setPlannedStartDate((String) kvs.get("plannedStartDate"));
                    setPlannedCompletionDate((String) kvs.get("plannedCompletionDate"));
                    setActualStartDate((String) kvs.get("actualStartDate"));
                    setActualCompletionDate((String) kvs.get("actualCompletionDate"));
                    setIsCritical((String) kvs.get("isCritical"));
                    setPlannedDuration((String) kvs.get("plannedDuration"));
                    setActualDuration((String) kvs.get("actualDuration"));
                    setPlannedEffort((String) kvs.get("plannedEffort"));
                    setActualEffort((String) kvs.get("actualEffort"));
                    setRemainingEffort((String) kvs.get("remainingEffort"));
                    setSlack((String) kvs.get("slack"));
                    setResources((String) kvs.get("resources"));
                    setTaskComplete((String) kvs.get("taskComplete"));
                    setDurationComplete((String) kvs.get("durationComplete"));
                    setEffortComplete((String) kvs.get("effortComplete"));
                    setPhysicalComplete((String) kvs.get("physicalComplete"));
                    setBaselineStartDate((String) kvs.get("baselineStartDate"));
                    setBaselineCompletionDate((String) kvs.get("baselineCompletionDate"));
                    setScheduleStartDate((String) kvs.get("scheduleStartDate"));
                    setScheduleCompletionDate((String) kvs.get("scheduleCompletionDate"));
                    setEarlyStartDate((String) kvs.get("earlyStartDate"));
                    setEarlyCompletionDate((String) kvs.get("earlyCompletionDate"));
                    setLateStartDate((String) kvs.get("lateStartDate"));
                    setLateCompletionDate((String) kvs.get("lateCompletionDate"));
                    setInitialPlannedEffort((String) kvs.get("initialPlannedEffort"));
                    setProjectedEffort((String) kvs.get("projectedEffort"));
                    setBaselineDuration((String) kvs.get("baselineDuration"));
                    setScheduleDuration((String) kvs.get("scheduleDuration"));
                    setWbsCode((String) kvs.get("wbsCode"));
                    setSequenceNumber((String) kvs.get("sequenceNumber"));
                    setMilestone((String) kvs.get("milestone"));
                    setLaborExpenseType((String) kvs.get("laborExpenseType"));
                    setCreatedBy((String) kvs.get("createdBy"));
                    setCreatedDate((String) kvs.get("createdDate"));
                    setLastModifiedBy((String) kvs.get("lastModifiedBy"));
                    setLastModifiedDate((String) kvs.get("lastModifiedDate"));
                    setDurationCompleteType((String) kvs.get("durationCompleteType"));
                    setEffortCompleteType((String) kvs.get("effortCompleteType"));
                    setPhysicalCompleteType((String) kvs.get("physicalCompleteType"));
                    setPercentCompleteType((String) kvs.get("percentCompleteType"));
                    setResourceCount((String) kvs.get("resourceCount"));
                    setDocumentCount((String) kvs.get("documentCount"));
                    setDependencyCount((String) kvs.get("dependencyCount"));
                    // From here on several response keys differ from the property names.
                    // activityCloseButtonName feeds completeActivityName, and the setter turns a
                    // missing value into "".
                    setCompleteActivityName((String) kvs.get("activityCloseButtonName"));
                    // This is not read from the response. It is the device time at refresh, which
                    // completeActivity later formats.
                    setCompleteDate(new Date());
                    // The response key is "OK", and its value becomes okName.
                    setOkName((String) kvs.get("OK"));
                    setActivityTypeName((String) kvs.get("activityType"));
                    // The server key activityDateConfigurableFlg feeds the flag that
                    // completeActivity tests.
                    setDateConfigurableFlag((String) kvs.get("activityDateConfigurableFlg"));
                    setConfirmName((String) kvs.get("confirmMsg"));
                    // The keys confirmMsg and completedMsg become confirmName and completeMsg.
                    setCompleteMsg((String) kvs.get("completedMsg"));
        
        // Runs after the properties are filled. Every refresh, including each navigation, brings
        // the tab selection back to "Details".
        AdfmfJavaUtilities.setELValue("#{applicationScope.activitySelectedTab}", "Details");
    }
    
    /**
     * The parameter order does not follow the field order. severity and priority come right after
     * activityName, and projectName comes after assignedTo. jsonObjectToEntity passes its
     * arguments in this exact order, so both must change together.
     */
    protected ActivityDetail(String activityId, String activityStatus, String activityNumber, String activityName, String severity, String priority,
                             String description, String comments, String owner, String assignedTo, String projectName, String lrtId,
                             String projectNumber, String percentComplete, String pcs, String plannedStartDate, String plannedCompletionDate, String actualStartDate, String actualCompletionDate,
                             String isCritical, String plannedDuration, String actualDuration, String plannedEffort, String actualEffort,
                             String remainingEffort, String slack, String resources, String taskComplete, String durationComplete,
                             String effortComplete, String physicalComplete, String baselineStartDate, String baselineCompletionDate,
                             String scheduleStartDate, String scheduleCompletionDate, String earlyStartDate, String earlyCompletionDate,
                             String lateStartDate, String lateCompletionDate, String initialPlannedEffort, String projectedEffort,
                             String baselineDuration, String scheduleDuration, String wbsCode, String sequenceNumber, String milestone,
                             String laborExpenseType, String createdBy, String createdDate, String lastModifiedBy, String lastModifiedDate,
                             String durationCompleteType, String effortCompleteType, String physicalCompleteType,
                             String percentCompleteType, String resourceCount, String documentCount, String dependencyCount,
                             String completeActivityName, String okName, String activityTypeName, String dateConfigurableFlag, String confirmName, String completeMsg) {
        // Assigns fields directly instead of calling setters, so no property change events fire
        // and completeActivityName may stay null here.
        this.activityId = activityId;
        this.activityStatus = activityStatus;
        this.activityNumber = activityNumber;
        this.activityName = activityName;
        this.severity = severity;
        this.priority = priority;
        this.description = description;
        this.comments = comments;
        this.owner = owner;
        this.assignedTo = assignedTo;
        // projectName is the eleventh argument, after assignedTo, and this matches the order of
        // the getString calls in jsonObjectToEntity.
        this.projectName = projectName;
        this.lrtId = lrtId;
        this.projectNumber = projectNumber;
        this.percentComplete = percentComplete;
        this.pcs = pcs;
        this.plannedStartDate = plannedStartDate;
        this.plannedCompletionDate = plannedCompletionDate;
        this.actualStartDate = actualStartDate;
        this.actualCompletionDate = actualCompletionDate;
        this.isCritical = isCritical;
        this.plannedDuration = plannedDuration;
        this.actualDuration = actualDuration;
        this.plannedEffort = plannedEffort;
        this.actualEffort = actualEffort;
        this.remainingEffort = remainingEffort;
        this.slack = slack;
        this.resources = resources;
        this.taskComplete = taskComplete;
        this.durationComplete = durationComplete;
        this.effortComplete = effortComplete;
        this.physicalComplete = physicalComplete;
        this.baselineStartDate = baselineStartDate;
        this.baselineCompletionDate = baselineCompletionDate;
        this.scheduleStartDate = scheduleStartDate;
        this.scheduleCompletionDate = scheduleCompletionDate;
        this.earlyStartDate = earlyStartDate;
        this.earlyCompletionDate = earlyCompletionDate;
        this.lateStartDate = lateStartDate;
        this.lateCompletionDate = lateCompletionDate;
        this.initialPlannedEffort = initialPlannedEffort;
        this.projectedEffort = projectedEffort;
        this.baselineDuration = baselineDuration;
        this.scheduleDuration = scheduleDuration;
        this.wbsCode = wbsCode;
        this.sequenceNumber = sequenceNumber;
        this.milestone = milestone;
        this.laborExpenseType = laborExpenseType;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifiedDate = lastModifiedDate;
        this.durationCompleteType = durationCompleteType;
        this.effortCompleteType = effortCompleteType;
        this.physicalCompleteType = physicalCompleteType;
        this.percentCompleteType = percentCompleteType;
        this.resourceCount = resourceCount;
        this.documentCount = documentCount;
        this.dependencyCount = dependencyCount;
        this.completeActivityName = completeActivityName;
        this.okName = okName;
        this.activityTypeName = activityTypeName;
        this.dateConfigurableFlag = dateConfigurableFlag;
        this.confirmName = confirmName;
        this.completeMsg = completeMsg;
    }
    
    /**
     * Listeners attach to the current propertyChangeSupport instance. They receive the events
     * fired by the setters.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }
    
    /**
     * Removes a listener from the current support object only. A listener added before
     * setPropertyChangeSupport replaced it is not reached.
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
    
    
    /**
     * Builds a new ActivityDetail from a JSON object using the JSON keys that
     * refreshActivityDetail reads from its map. The server-side names such as "OK" and
     * "activityType" are included. The receiver is not changed.
     */
    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        try {
            // All 64 keys are read inside this one expression. Any exception thrown while reading
            // one of them skips construction entirely, so no partly filled entity is produced.
            JSONEntity activity =
                new ActivityDetail(jo.getString("activityId"), jo.getString("activityStatus"), jo.getString("activityNumber"),
                              jo.getString("activityName"), jo.getString("severity"), jo.getString("priority"),
                              jo.getString("description"), jo.getString("comments"), jo.getString("owner"),
                              jo.getString("assignedTo"), jo.getString("projectName"), jo.getString("lrtId"),
                              jo.getString("projectNumber"), jo.getString("percentComplete"), jo.getString("pcs"), jo.getString("plannedStartDate"),
                              jo.getString("plannedCompletionDate"), jo.getString("actualStartDate"), jo.getString("actualCompletionDate"),
                              jo.getString("isCritical"), jo.getString("plannedDuration"), jo.getString("actualDuration"),
                              jo.getString("plannedEffort"), jo.getString("actualEffort"), jo.getString("remainingEffort"),
                              jo.getString("slack"), jo.getString("resources"), jo.getString("taskComplete"),
                              jo.getString("durationComplete"), jo.getString("effortComplete"), jo.getString("physicalComplete"),
                              jo.getString("baselineStartDate"), jo.getString("baselineCompletionDate"), jo.getString("scheduleStartDate"),
                              jo.getString("scheduleCompletionDate"), jo.getString("earlyStartDate"), jo.getString("earlyCompletionDate"),
                              jo.getString("lateStartDate"), jo.getString("lateCompletionDate"), jo.getString("initialPlannedEffort"),
                              jo.getString("projectedEffort"), jo.getString("baselineDuration"), jo.getString("scheduleDuration"),
                              jo.getString("wbsCode"), jo.getString("sequenceNumber"), jo.getString("milestone"),
                              jo.getString("laborExpenseType"), jo.getString("createdBy"), jo.getString("createdDate"),
                              jo.getString("lastModifiedBy"), jo.getString("lastModifiedDate"), jo.getString("durationCompleteType"),
                              jo.getString("effortCompleteType"), jo.getString("physicalCompleteType"), jo.getString("percentCompleteType"),
                              jo.getString("resourceCount"), jo.getString("documentCount"), jo.getString("dependencyCount"),
                              jo.getString("activityCloseButtonName"), jo.getString("OK"), jo.getString("activityType"), jo.getString("activityDateConfigurableFlg"),
                              jo.getString("confirmMsg"), jo.getString("completedMsg"));
            // The returned entity went through the protected constructor. It has no aid, kvs or
            // completeDate, so completeActivity cannot be used on it as built.
            return activity;
        } catch (Exception e) {
            // Failures are only printed. Callers get null from the line below and must check for
            // it.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes only activityId, activityStatus and lrtId. The other properties are not written.
     */
    public JSONObject toJSon() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("activityId", getActivityId());
            jsonObj.put("activityStatus", getActivityStatus());
            // A JSONException from any put stops the remaining puts. The partly filled object is
            // still returned.
            jsonObj.put("lrtId", getLrtId());
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Never returns null, but the object may be empty if the first put failed.
        return jsonObj;
    }

    /**
     * Sends the completion request for aid and alerts the user with the server's error, if any. It
     * relies on a prior refresh having set aid, completeDate and dateConfigurableFlag.
     */
    public void completeActivity() throws ParseException {
        // A fresh map holds only the completion response. This overwrites the detail data that kvs
        // held before.
        kvs = new HashMap();
        // A value of "No", "NO" or "no" sends the request with an empty completion date. Any other
        // value sends completeDate.
        if(dateConfigurableFlag.equalsIgnoreCase("no"))
        {
            // The parameter name stays in the query with no value, as in
            // "...&activity_completion_date=".
            new utils().getList("?api=activity_complete&activity_id="+aid+"&activity_completion_date=", new KeyValue(), kvs);
        }
        else
        {
            // The pattern gives a four-digit year and two-digit month and day separated by
            // slashes. A date in the third month on its fifth day becomes YYYY/03/05.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
            // completeDate is the refresh time unless a bound view changed it through
            // setCompleteDate.
            new utils().getList("?api=activity_complete&activity_id="+aid+"&activity_completion_date="+sdf2.format(completeDate), new KeyValue(), kvs);
        }
        
        // An empty response produces no alert, and the method ends silently.
        if(!kvs.isEmpty()){
                    
                    // A missing errorMessage is treated as "". Any non-String value is turned into
                    // text with toString.
                    String errorMessage=kvs.get("errorMessage") != null?kvs.get("errorMessage").toString(): "";
                    
                    // Only a non-empty error message triggers the alert. A response with other
                    // keys and no error does nothing here.
                    if(!errorMessage.isEmpty())
                        {
                            // show only the first sentence of the server message
                            int sentenceEnd = errorMessage.indexOf(".");
                            // indexOf returns -1 when there is no period, so the whole message is
                            // kept. For "Cannot close. Tasks open." the cut at index 12 keeps
                            // "Cannot close." with its period.
                            if(sentenceEnd >= 0)
                                errorMessage = errorMessage.substring(0,sentenceEnd+1);
                            // escape the message for use inside a single-quoted JavaScript string
                            errorMessage = errorMessage.replace("\\", "\\\\").replace("'", "\\'")
                                                       .replace("\r", "\\r").replace("\n", "\\n");
                            // The message is embedded inside a single-quoted JavaScript string.
                            // The backslash escaping must run first so the backslashes added for
                            // quotes and line breaks are not doubled. The feature is chosen by id
                            // here, while navigation uses the feature name.
                            AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),  
                                                          "function(){window.alert('"+errorMessage+"');}", new Object[] {}); 
                        }
                    }
    
    }
    
    /**
     * Reads applicationScope.activitySelectedTab and writes the same value back to that key.
     */
    public void changeActivityTab() {
        String newValue = (String) AdfmfJavaUtilities.getELValue("#{applicationScope.activitySelectedTab}");
        AdfmfJavaUtilities.setELValue("#{applicationScope.activitySelectedTab}", newValue);
    }

    /**
     * Reloads the detail for the current applicationScope.activityId, then asks the container to
     * navigate with the showActivityDetail outcome.
     */
    public void goToActDetail(){
    // The refresh comes before navigation so the target screen shows the newly selected activity.
    // It also resets the tab to "Details".
    refreshActivityDetail();
    // Calls adf.mf.api.amx.doNavigation in the current feature with a single argument, the
    // navigation outcome.
    AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),  
                "adf.mf.api.amx.doNavigation", new Object[] { "showActivityDetail" });
    }
    
    /**
     * Same order as goToActDetail, but it navigates with the showProjectActivityDetail outcome.
     */
    public void goToProjectActDetail(){
    refreshActivityDetail();
    AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),  
                "adf.mf.api.amx.doNavigation", new Object[] { "showProjectActivityDetail" });
    }
    
    /**
     * The setters share one pattern. Each keeps the old value, stores the new one, then fires a
     * change named after the property, so listeners get both values and only after the field is
     * set.
     */
    public void setActivityId(String activityId) {
        String oldActivityId = this.activityId;
        this.activityId = activityId;
        propertyChangeSupport.firePropertyChange("activityId", oldActivityId, activityId);
    }

    public String getActivityId() {
        return activityId;
    }
    
    /**
     * activityStatus is one of the three properties that toJSon writes out.
     */
    public void setActivityStatus(String activityStatus) {
        String oldActivityStatus = this.activityStatus;
        this.activityStatus = activityStatus;
        propertyChangeSupport.firePropertyChange("activityStatus", oldActivityStatus, activityStatus);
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

    public void setSeverity(String severity) {
        String oldSeverity = this.severity;
        this.severity = severity;
        propertyChangeSupport.firePropertyChange("severity", oldSeverity, severity);
    }

    public String getSeverity() {
        return severity;
    }

    public void setPriority(String priority) {
        String oldPriority = this.priority;
        this.priority = priority;
        propertyChangeSupport.firePropertyChange("priority", oldPriority, priority);
    }

    public String getPriority() {
        return priority;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        propertyChangeSupport.firePropertyChange("description", oldDescription, description);
    }

    public String getDescription() {
        return description;
    }

    public void setComments(String comments) {
        String oldComments = this.comments;
        this.comments = comments;
        propertyChangeSupport.firePropertyChange("comments", oldComments, comments);
    }

    public String getComments() {
        return comments;
    }

    public void setOwner(String owner) {
        String oldOwner = this.owner;
        this.owner = owner;
        propertyChangeSupport.firePropertyChange("owner", oldOwner, owner);
    }

    public String getOwner() {
        return owner;
    }

    public void setAssignedTo(String assignedTo) {
        String oldAssignedTo = this.assignedTo;
        this.assignedTo = assignedTo;
        propertyChangeSupport.firePropertyChange("assignedTo", oldAssignedTo, assignedTo);
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    /**
     * lrtId is filled from the "lrtId" response key and is one of the three values toJSon
     * serializes.
     */
    public void setLrtId(String lrtId) {
        String oldLrtId = this.lrtId;
        this.lrtId = lrtId;
        propertyChangeSupport.firePropertyChange("lrtId", oldLrtId, lrtId);
    }

    public String getLrtId() {
        return lrtId;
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
        return percentComplete;
    }

    public void setPcs(String pcs) {
        String oldPcs = this.pcs;
        this.pcs = pcs;
        propertyChangeSupport.firePropertyChange("pcs", oldPcs, pcs);
    }

    public String getPcs() {
        return pcs;
    }

    /**
     * The planned, actual, baseline, schedule, early and late date setters store the server's
     * strings unchanged. Formatting for display is left to whatever binds to them.
     */
    public void setPlannedStartDate(String plannedStartDate) {
        String oldPlannedStartDate = this.plannedStartDate;
        this.plannedStartDate = plannedStartDate;
        propertyChangeSupport.firePropertyChange("plannedStartDate", oldPlannedStartDate, plannedStartDate);
    }

    public String getPlannedStartDate() {
        return plannedStartDate;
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

    public void setActualStartDate(String actualStartDate) {
        String oldActualStartDate = this.actualStartDate;
        this.actualStartDate = actualStartDate;
        propertyChangeSupport.firePropertyChange("actualStartDate", oldActualStartDate, actualStartDate);
    }

    public String getActualStartDate() {
        return actualStartDate;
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

    /**
     * Stored as a string, not a boolean. Callers comparing it must use whatever text the server
     * returns.
     */
    public void setIsCritical(String isCritical) {
        String oldIsCritical = this.isCritical;
        this.isCritical = isCritical;
        propertyChangeSupport.firePropertyChange("isCritical", oldIsCritical, isCritical);
    }

    public String getIsCritical() {
        return isCritical;
    }

    public void setPlannedDuration(String plannedDuration) {
        String oldPlannedDuration = this.plannedDuration;
        this.plannedDuration = plannedDuration;
        propertyChangeSupport.firePropertyChange("plannedDuration", oldPlannedDuration, plannedDuration);
    }

    public String getPlannedDuration() {
        return plannedDuration;
    }

    public void setActualDuration(String actualDuration) {
        String oldActualDuration = this.actualDuration;
        this.actualDuration = actualDuration;
        propertyChangeSupport.firePropertyChange("actualDuration", oldActualDuration, actualDuration);
    }

    public String getActualDuration() {
        return actualDuration;
    }

    public void setPlannedEffort(String plannedEffort) {
        String oldPlannedEffort = this.plannedEffort;
        this.plannedEffort = plannedEffort;
        propertyChangeSupport.firePropertyChange("plannedEffort", oldPlannedEffort, plannedEffort);
    }

    public String getPlannedEffort() {
        return plannedEffort;
    }

    public void setActualEffort(String actualEffort) {
        String oldActualEffort = this.actualEffort;
        this.actualEffort = actualEffort;
        propertyChangeSupport.firePropertyChange("actualEffort", oldActualEffort, actualEffort);
    }

    public String getActualEffort() {
        return actualEffort;
    }

    public void setRemainingEffort(String remainingEffort) {
        String oldRemainingEffort = this.remainingEffort;
        this.remainingEffort = remainingEffort;
        propertyChangeSupport.firePropertyChange("remainingEffort", oldRemainingEffort, remainingEffort);
    }

    public String getRemainingEffort() {
        return remainingEffort;
    }

    public void setSlack(String slack) {
        String oldSlack = this.slack;
        this.slack = slack;
        propertyChangeSupport.firePropertyChange("slack", oldSlack, slack);
    }

    public String getSlack() {
        return slack;
    }

    public void setResources(String resources) {
        String oldResources = this.resources;
        this.resources = resources;
        propertyChangeSupport.firePropertyChange("resources", oldResources, resources);
    }

    public String getResources() {
        return resources;
    }

    public void setTaskComplete(String taskComplete) {
        String oldTaskComplete = this.taskComplete;
        this.taskComplete = taskComplete;
        propertyChangeSupport.firePropertyChange("taskComplete", oldTaskComplete, taskComplete);
    }

    public String getTaskComplete() {
        return taskComplete;
    }

    public void setDurationComplete(String durationComplete) {
        String oldDurationComplete = this.durationComplete;
        this.durationComplete = durationComplete;
        propertyChangeSupport.firePropertyChange("durationComplete", oldDurationComplete, durationComplete);
    }

    public String getDurationComplete() {
        return durationComplete;
    }

    public void setEffortComplete(String effortComplete) {
        String oldEffortComplete = this.effortComplete;
        this.effortComplete = effortComplete;
        propertyChangeSupport.firePropertyChange("effortComplete", oldEffortComplete, effortComplete);
    }

    public String getEffortComplete() {
        return effortComplete;
    }

    public void setPhysicalComplete(String physicalComplete) {
        String oldPhysicalComplete = this.physicalComplete;
        this.physicalComplete = physicalComplete;
        propertyChangeSupport.firePropertyChange("physicalComplete", oldPhysicalComplete, physicalComplete);
    }

    public String getPhysicalComplete() {
        return physicalComplete;
    }

    /**
     * Replaces the event source itself. Listeners already registered stay on the old object and
     * stop getting updates from later setter calls.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    /**
     * Exposes the live support object. Listeners added through it see the same events as those
     * added with addPropertyChangeListener.
     */
    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    public void setBaselineStartDate(String baselineStartDate) {
        String oldBaselineStartDate = this.baselineStartDate;
        this.baselineStartDate = baselineStartDate;
        propertyChangeSupport.firePropertyChange("baselineStartDate", oldBaselineStartDate, baselineStartDate);
    }

    public String getBaselineStartDate() {
        return baselineStartDate;
    }
    public void setBaselineCompletionDate(String baselineCompletionDate) {
        String oldBaselineCompletionDate = this.baselineCompletionDate;
        this.baselineCompletionDate = baselineCompletionDate;
        propertyChangeSupport.firePropertyChange("baselineCompletionDate", oldBaselineCompletionDate,
                                                 baselineCompletionDate);
    }

    public String getBaselineCompletionDate() {
        return baselineCompletionDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        String oldScheduleStartDate = this.scheduleStartDate;
        this.scheduleStartDate = scheduleStartDate;
        propertyChangeSupport.firePropertyChange("scheduleStartDate", oldScheduleStartDate, scheduleStartDate);
    }

    public String getScheduleStartDate() {
        return scheduleStartDate;
    }

    public void setScheduleCompletionDate(String scheduleCompletionDate) {
        String oldScheduleCompletionDate = this.scheduleCompletionDate;
        this.scheduleCompletionDate = scheduleCompletionDate;
        propertyChangeSupport.firePropertyChange("scheduleCompletionDate", oldScheduleCompletionDate,
                                                 scheduleCompletionDate);
    }

    public String getScheduleCompletionDate() {
        return scheduleCompletionDate;
    }

    public void setEarlyStartDate(String earlyStartDate) {
        String oldEarlyStartDate = this.earlyStartDate;
        this.earlyStartDate = earlyStartDate;
        propertyChangeSupport.firePropertyChange("earlyStartDate", oldEarlyStartDate, earlyStartDate);
    }

    public String getEarlyStartDate() {
        return earlyStartDate;
    }

    public void setEarlyCompletionDate(String earlyCompletionDate) {
        String oldEarlyCompletionDate = this.earlyCompletionDate;
        this.earlyCompletionDate = earlyCompletionDate;
        propertyChangeSupport.firePropertyChange("earlyCompletionDate", oldEarlyCompletionDate, earlyCompletionDate);
    }

    public String getEarlyCompletionDate() {
        return earlyCompletionDate;
    }

    public void setLateStartDate(String lateStartDate) {
        String oldLateStartDate = this.lateStartDate;
        this.lateStartDate = lateStartDate;
        propertyChangeSupport.firePropertyChange("lateStartDate", oldLateStartDate, lateStartDate);
    }

    public String getLateStartDate() {
        return lateStartDate;
    }

    public void setLateCompletionDate(String lateCompletionDate) {
        String oldLateCompletionDate = this.lateCompletionDate;
        this.lateCompletionDate = lateCompletionDate;
        propertyChangeSupport.firePropertyChange("lateCompletionDate", oldLateCompletionDate, lateCompletionDate);
    }

    public String getLateCompletionDate() {
        return lateCompletionDate;
    }

    public void setInitialPlannedEffort(String initialPlannedEffort) {
        String oldInitialPlannedEffort = this.initialPlannedEffort;
        this.initialPlannedEffort = initialPlannedEffort;
        propertyChangeSupport.firePropertyChange("initialPlannedEffort", oldInitialPlannedEffort,
                                                 initialPlannedEffort);
    }

    public String getInitialPlannedEffort() {
        return initialPlannedEffort;
    }

    public void setProjectedEffort(String projectedEffort) {
        String oldProjectedEffort = this.projectedEffort;
        this.projectedEffort = projectedEffort;
        propertyChangeSupport.firePropertyChange("projectedEffort", oldProjectedEffort, projectedEffort);
    }

    public String getProjectedEffort() {
        return projectedEffort;
    }

    public void setBaselineDuration(String baselineDuration) {
        String oldBaselineDuration = this.baselineDuration;
        this.baselineDuration = baselineDuration;
        propertyChangeSupport.firePropertyChange("baselineDuration", oldBaselineDuration, baselineDuration);
    }

    public String getBaselineDuration() {
        return baselineDuration;
    }

    public void setScheduleDuration(String scheduleDuration) {
        String oldScheduleDuration = this.scheduleDuration;
        this.scheduleDuration = scheduleDuration;
        propertyChangeSupport.firePropertyChange("scheduleDuration", oldScheduleDuration, scheduleDuration);
    }

    public String getScheduleDuration() {
        return scheduleDuration;
    }

    public void setWbsCode(String wbsCode) {
        String oldWbsCode = this.wbsCode;
        this.wbsCode = wbsCode;
        propertyChangeSupport.firePropertyChange("wbsCode", oldWbsCode, wbsCode);
    }

    public String getWbsCode() {
        return wbsCode;
    }

    public void setSequenceNumber(String sequenceNumber) {
        String oldSequenceNumber = this.sequenceNumber;
        this.sequenceNumber = sequenceNumber;
        propertyChangeSupport.firePropertyChange("sequenceNumber", oldSequenceNumber, sequenceNumber);
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setMilestone(String milestone) {
        String oldMilestone = this.milestone;
        this.milestone = milestone;
        propertyChangeSupport.firePropertyChange("milestone", oldMilestone, milestone);
    }

    public String getMilestone() {
        return milestone;
    }

    public void setLaborExpenseType(String laborExpenseType) {
        String oldLaborExpenseType = this.laborExpenseType;
        this.laborExpenseType = laborExpenseType;
        propertyChangeSupport.firePropertyChange("laborExpenseType", oldLaborExpenseType, laborExpenseType);
    }

    public String getLaborExpenseType() {
        return laborExpenseType;
    }

    public void setCreatedBy(String createdBy) {
        String oldCreatedBy = this.createdBy;
        this.createdBy = createdBy;
        propertyChangeSupport.firePropertyChange("createdBy", oldCreatedBy, createdBy);
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedDate(String createdDate) {
        String oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        propertyChangeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        String oldLastModifiedBy = this.lastModifiedBy;
        this.lastModifiedBy = lastModifiedBy;
        propertyChangeSupport.firePropertyChange("lastModifiedBy", oldLastModifiedBy, lastModifiedBy);
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        String oldLastModifiedDate = this.lastModifiedDate;
        this.lastModifiedDate = lastModifiedDate;
        propertyChangeSupport.firePropertyChange("lastModifiedDate", oldLastModifiedDate, lastModifiedDate);
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setDurationCompleteType(String durationCompleteType) {
        String oldDurationCompleteType = this.durationCompleteType;
        this.durationCompleteType = durationCompleteType;
        propertyChangeSupport.firePropertyChange("durationCompleteType", oldDurationCompleteType, durationCompleteType);
    }

    public String getDurationCompleteType() {
        return durationCompleteType;
    }

    public void setEffortCompleteType(String effortCompleteType) {
        String oldEffortCompleteType = this.effortCompleteType;
        this.effortCompleteType = effortCompleteType;
        propertyChangeSupport.firePropertyChange("effortCompleteType", oldEffortCompleteType, effortCompleteType);
    }

    public String getEffortCompleteType() {
        return effortCompleteType;
    }

    public void setPhysicalCompleteType(String physicalCompleteType) {
        String oldPhysicalCompleteType = this.physicalCompleteType;
        this.physicalCompleteType = physicalCompleteType;
        propertyChangeSupport.firePropertyChange("physicalCompleteType", oldPhysicalCompleteType,
                                                 physicalCompleteType);
    }

    public String getPhysicalCompleteType() {
        return physicalCompleteType;
    }

    public void setPercentCompleteType(String percentCompleteType) {
        String oldPercentCompleteType = this.percentCompleteType;
        this.percentCompleteType = percentCompleteType;
        propertyChangeSupport.firePropertyChange("percentCompleteType", oldPercentCompleteType, percentCompleteType);
    }

    public String getPercentCompleteType() {
        return percentCompleteType;
    }

    /**
     * Unlike the direct assignments in refreshActivityDetail and completeActivity, this setter
     * notifies listeners that the whole map was replaced.
     */
    public void setKvs(HashMap kvs) {
        HashMap oldKvs = this.kvs;
        this.kvs = kvs;
        propertyChangeSupport.firePropertyChange("kvs", oldKvs, kvs);
    }

    public HashMap getKvs() {
        return kvs;
    }

    public void setResourceCount(String resourceCount) {
        String oldResourceCount = this.resourceCount;
        this.resourceCount = resourceCount;
        propertyChangeSupport.firePropertyChange("resourceCount", oldResourceCount, resourceCount);
    }

    public String getResourceCount() {
        return resourceCount;
    }

    public void setDocumentCount(String documentCount) {
        String oldDocumentCount = this.documentCount;
        this.documentCount = documentCount;
        propertyChangeSupport.firePropertyChange("documentCount", oldDocumentCount, documentCount);
    }

    public String getDocumentCount() {
        return documentCount;
    }

    public void setDependencyCount(String dependencyCount) {
        String oldDependencyCount = this.dependencyCount;
        this.dependencyCount = dependencyCount;
        propertyChangeSupport.firePropertyChange("dependencyCount", oldDependencyCount, dependencyCount);
    }

    public String getDependencyCount() {
        return dependencyCount;
    }

    /**
     * Unlike the other string setters, this one never stores null. A missing
     * activityCloseButtonName becomes "".
     */
    public void setCompleteActivityName(String completeActivityName) {
        String oldCompleteActivityName = this.completeActivityName;
        if(completeActivityName!=null)
            this.completeActivityName = completeActivityName;
        else
            this.completeActivityName="";          

        // The event carries the stored field, not the argument, so listeners see "" instead of
        // null.
        propertyChangeSupport.firePropertyChange("completeActivityName", oldCompleteActivityName, this.completeActivityName);
    }

    public String getCompleteActivityName() {
        return completeActivityName;
    }

    /**
     * okName comes from the response key "OK".
     */
    public void setOkName(String okName) {
        String oldOkName = this.okName;
        this.okName = okName;
        propertyChangeSupport.firePropertyChange("okName", oldOkName, okName);
    }

    public String getOkName() {
        return okName;
    }
    /**
     * activityTypeName is filled from the response key "activityType".
     */
    public void setActivityTypeName(String activityTypeName) {
        String oldActivityTypeName = this.activityTypeName;
        this.activityTypeName = activityTypeName;
        propertyChangeSupport.firePropertyChange("activityTypeName", oldActivityTypeName, activityTypeName);
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    /**
     * The change is announced through propertyChangeSupport under the name
     * "providerChangeSupport".
     */
    public void setProviderChangeSupport(ProviderChangeSupport providerChangeSupport) {
        ProviderChangeSupport oldProviderChangeSupport = this.providerChangeSupport;
        this.providerChangeSupport = providerChangeSupport;
        propertyChangeSupport.firePropertyChange("providerChangeSupport", oldProviderChangeSupport,
                                                 providerChangeSupport);
    }

    public ProviderChangeSupport getProviderChangeSupport() {
        return providerChangeSupport;
    }

    /**
     * This is the one setter that fires no property change. A bound view that edits the date still
     * updates the field that completeActivity formats.
     */
    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes the date
     * completeActivity will send.
     */
    public Date getCompleteDate() {
        return completeDate;
    }

    /**
     * confirmName comes from the server key "confirmMsg".
     */
    public void setConfirmName(String confirmName) {
        String oldConfirmName = this.confirmName;
        this.confirmName = confirmName;
        propertyChangeSupport.firePropertyChange("confirmName", oldConfirmName, confirmName);
    }

    public String getConfirmName() {
        return confirmName;
    }

    /**
     * completeMsg comes from the server key "completedMsg".
     */
    public void setCompleteMsg(String completeMsg) {
        String oldCompleteMsg = this.completeMsg;
        this.completeMsg = completeMsg;
        propertyChangeSupport.firePropertyChange("completeMsg", oldCompleteMsg, completeMsg);
    }

    public String getCompleteMsg() {
        return completeMsg;
    }

    /**
     * Setting this to null before completeActivity runs would make its equalsIgnoreCase call
     * throw.
     */
    public void setDateConfigurableFlag(String dateConfigurableFlag) {
        String oldDateConfigurableFlag = this.dateConfigurableFlag;
        this.dateConfigurableFlag = dateConfigurableFlag;
        propertyChangeSupport.firePropertyChange("dateConfigurableFlag", oldDateConfigurableFlag, dateConfigurableFlag);
    }

    /**
     * Returns the raw flag text. Only a case-insensitive "no" changes completeActivity's behavior.
     */
    public String getDateConfigurableFlag() {
        return dateConfigurableFlag;
    }
}
