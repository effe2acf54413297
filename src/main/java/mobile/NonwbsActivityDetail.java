/*
 * Holds the details of one activity for a mobile page. Constructing it with no arguments, or
 * calling refreshNonWbsActivityDetail, reads the activity id from application scope. It then
 * passes an activity_detail query to utils.getList with the kvs map and copies each map entry into
 * a field through its setter. The data setters notify listeners added through
 * addPropertyChangeListener, while the label setters and several flag setters only assign.
 * jsonObjectToEntity builds a separate instance from a JSONObject through the protected
 * constructor without any request, and toJSon writes three fields back out. completeActivity reads
 * aid, completeDate and dateFormatToCompleteAct, which the refresh sets, and sends the completion
 * request; it then either shows the server's error text in an alert or updates the stored activity
 * count and navigates back.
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
 * Implements JSONEntity; its jsonObjectToEntity returns a new instance built from a JSONObject
 * rather than changing this one. Every data and label value is kept as a String exactly as the
 * server sent it, including counts, percentages and dates; completeDate is the only Date field. An
 * instance made with the public constructor is filled at once and can be reloaded in place, so any
 * page bound to it sees the reload through the change events its setters fire.
 */
public class NonwbsActivityDetail implements JSONEntity {
    /**
     * EL expression read on every refresh. The code that opens this detail must have stored the
     * chosen activity id under applicationScope.activityId first, because the refresh takes aid
     * from here and from nowhere else.
     */
    private static final String ACTIVITY_ID = "#{applicationScope.activityId}";
    /**
     * Id placed into the activity_detail and activity_complete request URLs. It comes from
     * application scope, not from the response, so it can differ from activityId, which holds
     * whatever the response returned under that key. Only refreshNonWbsActivityDetail and setAid
     * assign it; the protected constructor leaves it null.
     */
    private String aid;
    /**
     * The data fields from here through dependencyCount hold the values of the activity_detail
     * response. refreshNonWbsActivityDetail fills them from kvs and the protected constructor
     * fills them from arguments. Each has a setter that fires a change event named after the
     * field.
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
    /**
     * Stored as sent; getPercentComplete replaces an empty string with "0" when it is read.
     */
    private String percentComplete;
    private String pcs;
    /**
     * Dates here and below stay as text in whatever format the server used and are never parsed in
     * this class.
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
    /**
     * Counts arrive as strings and are never converted to numbers here.
     */
    private String resourceCount;
    private String documentCount;
    private String dependencyCount;
    /**
     * Label text from the response key activityCloseButtonName. Its setter turns null into the
     * empty string, so after a refresh this field is never null.
     */
    private String completeActivityName;
    /**
     * Moment sent as the completion date. Each refresh sets it to the current time, and
     * setCompleteDate can replace it. It is read only when dateConfigurableFlag is not some case
     * of no.
     */
    private Date completeDate;
    /**
     * Text sent under the response key OK.
     */
    private String okName;
    private String activityTypeName;
    /**
     * Value of the response key activityDateConfigurableFlg. completeActivity compares it with no,
     * ignoring case, to decide whether to send a completion date.
     */
    private String dateConfigurableFlag;
    /**
     * Input to setIconActivityPath; changing it alone does not update iconActivityPath.
     */
    private String iconActivityTypeName;
    /**
     * Labels and section flags from here through commentsDisplayName come from the same detail
     * response and go to the page unchanged. Most of their setters fire no change event.
     */
    private String generalName;
    private String datesName;
    private String effortName;
    private String resourceName;
    private String detailsName;
    private String customName;
    private String priorityName;
    private String severityName;
    private String descriptionName;
    private String ownerDisplayName;
    private String assignedToDisplayName;
    private String ASDDisplayName;
    private String PCDDisplayName;
    private String ACDDisplayName;
    private String peDisplayName;
    private String aeDisplayName;
    /**
     * These display values are kept as the server's strings; nothing in this class turns them into
     * booleans or acts on them.
     */
    private String displayComments;
    private String displayOwner;
    private String displayAssignedTo;
    private String displayGeneralSection;
    private String displayDatesSection;
    private String displayEffortSection;
    private String displayResourceSection;
    private String displayDetailSection;
    private String displayCustomSection;
    private String PSDDisplayName;
    private String commentsDisplayName;
    /**
     * Derived value with no setter that takes an argument. setIconActivityPath recomputes it from
     * iconActivityTypeName.
     */
    private String iconActivityPath;
    /**
     * Text sent under the response key confirmMsg.
     */
    private String confirmName;
    /**
     * Text sent under the response key completedMsg.
     */
    private String completeMsg;
    /**
     * SimpleDateFormat pattern sent under dateFormatForMobile, used by completeActivity to format
     * completeDate.
     */
    private String dateFormatToCompleteAct;
    /**
     * Raw response map. refreshNonWbsActivityDetail and completeActivity each replace it with a
     * new map, so after a completion it holds the completion reply and no longer the activity
     * detail. It is public and also reachable through getKvs and setKvs.
     */
    public HashMap kvs;
    /**
     * Every notifying setter fires through this object, and the listener methods register on it.
     * Replacing it through setPropertyChangeSupport moves all later events to the new object.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Created for each instance and only exposed through its getter and setter in this class.
     */
    protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);


    /**
     * Creating an instance has side effects: it reads application scope, sends the detail request,
     * fills every field and resets the selected tab to Details. An instance should therefore be
     * created only after applicationScope.activityId holds the wanted id.
     */
    public NonwbsActivityDetail() {
        super();
        // The fill happens inside the constructor, so the object is fully loaded before any caller
        // or page sees it.
        refreshNonWbsActivityDetail();
    }

    /**
     * Reloads every field for the activity whose id is currently in application scope. The order
     * matters in two places: the map is filled before any field is read, and
     * setIconActivityTypeName runs before setIconActivityPath, which reads it. Besides the fields,
     * the refresh also writes Details into applicationScope.activitySelectedTab.
     */
    public void refreshNonWbsActivityDetail() {
        // A new map for each refresh, so a key that the new response lacks cannot return an entry
        // left over from an earlier activity.
        kvs = new HashMap();
        // The id is taken again on every refresh, so the instance follows the selected activity.
        // In Java string concatenation a null id becomes the text null in the query.
        aid = (String) AdfmfJavaUtilities.getELValue(ACTIVITY_ID);
        utils nb = new utils();
        // Passes the activity_detail query with the id, a new KeyValue and kvs. Every following
        // line reads its value from kvs, so this call has to have filled the map first.
        nb.getList("?api=activity_detail&activity_id=" + aid, new KeyValue(), kvs);
        // Each lookup is cast to String. A key the response lacks gives null, which the setter
        // stores. A value of another type would throw ClassCastException at its cast and stop the
        // refresh partway, leaving earlier fields updated and later ones unchanged.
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
        // A few response keys differ from field names. activityCloseButtonName feeds
        // completeActivityName, OK feeds okName, activityType feeds activityTypeName and
        // activityDateConfigurableFlg feeds dateConfigurableFlag. Further down, confirmMsg,
        // completedMsg and dateFormatForMobile feed confirmName, completeMsg and
        // dateFormatToCompleteAct.
        setCompleteActivityName((String) kvs.get("activityCloseButtonName"));
        // The completion date is not in the response. It starts as the moment of this refresh and
        // stays that value unless setCompleteDate changes it before completeActivity runs.
        setCompleteDate(new Date());
        setOkName((String) kvs.get("OK"));
        setActivityTypeName((String) kvs.get("activityType"));
        setIconActivityTypeName((String) kvs.get("iconActivityTypeName"));
        setDateConfigurableFlag((String) kvs.get("activityDateConfigurableFlg"));
        // Each refresh makes Details the selected tab again, whatever tab was open before.
        AdfmfJavaUtilities.setELValue("#{applicationScope.activitySelectedTab}", "Details");
        setGeneralName((String) kvs.get("generalName"));
        setDatesName((String) kvs.get("datesName"));
        setEffortName((String) kvs.get("effortName"));
        setResourceName((String) kvs.get("resourceName"));
        setDetailsName((String) kvs.get("detailsName"));
        setCustomName((String) kvs.get("customName"));
        setPriorityName((String) kvs.get("priorityName"));
        setSeverityName((String) kvs.get("severityName"));
        setDescriptionName((String) kvs.get("descriptionName"));
        setOwnerDisplayName((String) kvs.get("ownerDisplayName"));
        setAssignedToDisplayName((String) kvs.get("assignedToDisplayName"));
        setASDDisplayName((String) kvs.get("ASDDisplayName"));
        setPCDDisplayName((String) kvs.get("PCDDisplayName"));
        setACDDisplayName((String) kvs.get("ACDDisplayName"));
        setPeDisplayName((String) kvs.get("peDisplayName"));
        setAeDisplayName((String) kvs.get("aeDisplayName"));
        setCommentsDisplayName((String) kvs.get("commentsDisplayName"));
        setDisplayComments((String) kvs.get("displayComments"));
        setDisplayOwner((String) kvs.get("displayOwner"));
        setDisplayAssignedTo((String) kvs.get("displayAssignedTo"));
        setDisplayGeneralSection((String) kvs.get("displayGeneralSection"));
        setDisplayDatesSection((String) kvs.get("displayDatesSection"));
        setDisplayEffortSection((String) kvs.get("displayEffortSection"));
        setDisplayResourceSection((String) kvs.get("displayResourceSection"));
        setDisplayDetailSection((String) kvs.get("displayDetailSection"));
        setDisplayCustomSection((String) kvs.get("displayCustomSection"));
        setPSDDisplayName((String) kvs.get("PSDDisplayName"));
        // Must stay after setIconActivityTypeName above, because it derives the path from that
        // field.
        setIconActivityPath();
        setConfirmName((String) kvs.get("confirmMsg"));
        setCompleteMsg((String) kvs.get("completedMsg"));
        // completeActivity needs this pattern whenever dateConfigurableFlag is not some case of
        // no.
        setDateFormatToCompleteAct((String) kvs.get("dateFormatForMobile"));
        
        
    }


    /**
     * Builds an instance directly from values, without reading application scope or sending a
     * request; jsonObjectToEntity uses it. Fields are assigned directly, so no change events fire.
     * aid, completeDate, dateFormatToCompleteAct and kvs are not parameters and stay null, and
     * completeActivity reads the first three.
     */
    protected NonwbsActivityDetail(String activityId, String activityStatus,
                                   String activityNumber, String activityName,
                                   String severity, String priority,
                                   String description, String comments,
                                   String owner, String assignedTo,
                                   String projectName, String lrtId,
                                   String projectNumber, String percentComplete,
                                   String pcs, String plannedStartDate,
                                   String plannedCompletionDate,
                                   String actualStartDate,
                                   String actualCompletionDate,
                                   String isCritical, String plannedDuration,
                                   String actualDuration, String plannedEffort,
                                   String actualEffort, String remainingEffort,
                                   String slack, String resources,
                                   String taskComplete,
                                   String durationComplete,
                                   String effortComplete,
                                   String physicalComplete,
                                   String baselineStartDate,
                                   String baselineCompletionDate,
                                   String scheduleStartDate,
                                   String scheduleCompletionDate,
                                   String earlyStartDate,
                                   String earlyCompletionDate,
                                   String lateStartDate,
                                   String lateCompletionDate,
                                   String initialPlannedEffort,
                                   String projectedEffort,
                                   String baselineDuration,
                                   String scheduleDuration,
                                   String wbsCode, String sequenceNumber,
                                   String milestone, String laborExpenseType,
                                   String createdBy, String createdDate,
                                   String lastModifiedBy,
                                   String lastModifiedDate,
                                   String durationCompleteType,
                                   String effortCompleteType,
                                   String physicalCompleteType,
                                   String percentCompleteType,
                                   String resourceCount, String documentCount,
                                   String dependencyCount,
                                   String completeActivityName,
                                   String okName, String activityTypeName,
                                   String dateConfigurableFlag,
                                   String iconActivityTypeName,
                                   String generalName, String datesName,
                                   String effortName, String resourceName,
                                   String detailsName, String customName,
                                   String priorityName, String severityName,
                                   String descriptionName,
                                   String ownerDisplayName,
                                   String assignedToDisplayName,
                                   String ASDDisplayName,
                                   String PCDDisplayName,
                                   String ACDDisplayName, String peDisplayName,
                                   String aeDisplayName,
                                   String displayComments, String displayOwner,
                                   String displayAssignedTo,
                                   String displayGeneralSection,
                                   String displayDatesSection,
                                   String displayEffortSection,
                                   String displayResourceSection,
                                   String displayDetailSection,
                                   String displayCustomSection,
                                   String PSDDisplayName,
                                   String commentsDisplayName,
                                   String confirmName, String completeMsg) {
        super();
        // Arguments are positional and mostly follow field order, but projectName comes after
        // assignedTo here while it follows activityName among the fields. Callers must match this
        // parameter list, not the field list.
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
        this.iconActivityTypeName = iconActivityTypeName;
        this.generalName = generalName;
        this.datesName = datesName;
        this.effortName = effortName;
        this.resourceName = resourceName;
        this.detailsName = detailsName;
        this.customName = customName;
        this.priorityName = priorityName;
        this.severityName = severityName;
        this.descriptionName = descriptionName;
        this.ownerDisplayName = ownerDisplayName;
        this.assignedToDisplayName = assignedToDisplayName;
        this.ASDDisplayName = ASDDisplayName;
        this.PCDDisplayName = PCDDisplayName;
        this.ACDDisplayName = ACDDisplayName;
        this.peDisplayName = peDisplayName;
        this.aeDisplayName = aeDisplayName;
        this.displayComments = displayComments;
        this.displayOwner = displayOwner;
        this.displayAssignedTo = displayAssignedTo;
        this.displayGeneralSection = displayGeneralSection;
        this.displayDatesSection = displayDatesSection;
        this.displayEffortSection = displayEffortSection;
        this.displayResourceSection = displayResourceSection;
        this.displayDetailSection = displayDetailSection;
        this.displayCustomSection = displayCustomSection;
        this.PSDDisplayName = PSDDisplayName;
        this.commentsDisplayName = commentsDisplayName;
        this.confirmName = confirmName;
        this.completeMsg = completeMsg;
        // Runs after all assignments so the path is computed from the iconActivityTypeName passed
        // in.
        setIconActivityPath();

    }

    /**
     * Add PropertyChangeListener.
     *
     * @param l
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Registers on whichever support object is current. A later setPropertyChangeSupport
        // leaves this listener on the old object.
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    /**
     * Remove PropertyChangeListener.
     *
     * @param l
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        // Removes only from the current support object. A listener added before a replacement
        // stays registered on the old one.
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Does not use this instance's state. It returns a new instance built from jo, or null when
     * any getString call or the construction throws. All listed keys are read, including the
     * renamed ones such as OK, activityType, activityDateConfigurableFlg, confirmMsg and
     * completedMsg, so the JSON needs each of them for a non-null result.
     */
    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        JSONEntity Nonwbsactivity;
        try {
            // The arguments follow the protected constructor's positional order, not the field
            // order; for instance projectName is passed eleventh, right after assignedTo.
            Nonwbsactivity =
                    new NonwbsActivityDetail(
                                             jo.getString("activityId"),
                                             jo.getString("activityStatus"),
                                             jo.getString("activityNumber"),
                                             jo.getString("activityName"),
                                             jo.getString("severity"),
                                             jo.getString("priority"),
                                             jo.getString("description"),
                                             jo.getString("comments"),
                                             jo.getString("owner"),
                                             jo.getString("assignedTo"),
                                             jo.getString("projectName"),
                                             jo.getString("lrtId"),
                                             jo.getString("projectNumber"),
                                             jo.getString("percentComplete"),
                                             jo.getString("pcs"),
                                             jo.getString("plannedStartDate"),
                                             jo.getString("plannedCompletionDate"),
                                             jo.getString("actualStartDate"),
                                             jo.getString("actualCompletionDate"),
                                             jo.getString("isCritical"),
                                             jo.getString("plannedDuration"),
                                             jo.getString("actualDuration"),
                                             jo.getString("plannedEffort"),
                                             jo.getString("actualEffort"),
                                             jo.getString("remainingEffort"),
                                             jo.getString("slack"),
                                             jo.getString("resources"),
                                             jo.getString("taskComplete"),
                                             jo.getString("durationComplete"),
                                             jo.getString("effortComplete"),
                                             jo.getString("physicalComplete"),
                                             jo.getString("baselineStartDate"),
                                             jo.getString("baselineCompletionDate"),
                                             jo.getString("scheduleStartDate"),
                                             jo.getString("scheduleCompletionDate"),
                                             jo.getString("earlyStartDate"),
                                             jo.getString("earlyCompletionDate"),
                                             jo.getString("lateStartDate"),
                                             jo.getString("lateCompletionDate"),
                                             jo.getString("initialPlannedEffort"),
                                             jo.getString("projectedEffort"),
                                             jo.getString("baselineDuration"),
                                             jo.getString("scheduleDuration"),
                                             jo.getString("wbsCode"),
                                             jo.getString("sequenceNumber"),
                                             jo.getString("milestone"),
                                             jo.getString("laborExpenseType"),
                                             jo.getString("createdBy"),
                                             jo.getString("createdDate"),
                                             jo.getString("lastModifiedBy"),
                                             jo.getString("lastModifiedDate"),
                                             jo.getString("durationCompleteType"),
                                             jo.getString("effortCompleteType"),
                                             jo.getString("physicalCompleteType"),
                                             jo.getString("percentCompleteType"),
                                             jo.getString("resourceCount"),
                                             jo.getString("documentCount"),
                                             jo.getString("dependencyCount"),
                                             jo.getString("activityCloseButtonName"),
                                             jo.getString("OK"),
                                             jo.getString("activityType"),
                                             jo.getString("activityDateConfigurableFlg"),
                                             jo.getString("iconActivityTypeName"),
                                             jo.getString("generalName"),
                                             jo.getString("datesName"),
                                             jo.getString("effortName"),
                                             jo.getString("resourceName"),
                                             jo.getString("detailsName"),
                                             jo.getString("customName"),
                                             jo.getString("priorityName"),
                                             jo.getString("severityName"),
                                             jo.getString("descriptionName"),
                                             jo.getString("ownerDisplayName"),
                                             jo.getString("assignedToDisplayName"),
                                             jo.getString("ASDDisplayName"),
                                             jo.getString("PCDDisplayName"),
                                             jo.getString("ACDDisplayName"),
                                             jo.getString("peDisplayName"),
                                             jo.getString("aeDisplayName"),
                                             jo.getString("displayComments"),
                                             jo.getString("displayOwner"),
                                             jo.getString("displayAssignedTo"),
                                             jo.getString("displayGeneralSection"),
                                             jo.getString("displayDatesSection"),
                                             jo.getString("displayEffortSection"),
                                             jo.getString("displayResourceSection"),
                                             jo.getString("displayDetailSection"),
                                             jo.getString("displayCustomSection"),
                                             jo.getString("PSDDisplayName"),
                                             jo.getString("commentsDisplayName"),
                                             jo.getString("confirmMsg"),
                                             jo.getString("completedMsg"));

        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller sees only a null result and
            // must check for it.
            e.printStackTrace();
            Nonwbsactivity = null;
        }
        return Nonwbsactivity;
    }

    /**
     * Writes only activityId, activityStatus and lrtId, read through their getters. If a put
     * throws JSONException, the stack trace is printed and the object is returned with the keys
     * that were added before the failure.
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
     * Sends the completion request for the activity in aid and reacts to the reply. The reply is
     * judged only by its errorMessage entry: a non-empty message is shown in an alert; otherwise
     * the stored activity count is updated and the page navigates back. ParseException is
     * declared, so callers must handle or declare it.
     */
    public void completeActivity() throws ParseException {

        // Replaces the detail map, so afterwards kvs and getKvs hold the completion reply. The
        // field values from the last refresh are kept.
        kvs = new HashMap();

        // Any case of no, such as No or NO, sends an empty activity_completion_date parameter and
        // ignores completeDate. Every other value formats completeDate. equalsIgnoreCase is called
        // on the flag itself, so it must be non-null here.
        if (dateConfigurableFlag.equalsIgnoreCase("no")) {
            utils nb = new utils();
            nb.getList("?api=activity_complete&activity_id=" + aid +
                       "&activity_completion_date=", new KeyValue(), kvs);

        }

        else {


            // completeDate holds the time of the last refresh unless setCompleteDate changed it.
            Date cdate = completeDate;
            // A pattern of yyyy-MM-dd, for example, gives four year digits, then two month digits
            // and two day digits joined by hyphens. A new formatter is built on each call, so no
            // SimpleDateFormat instance is shared between calls.
            SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormatToCompleteAct);
            utils nb = new utils();
            // The formatted date is appended to the query as it is, after the id from aid.
            nb.getList("?api=activity_complete&activity_id=" + aid +
                       "&activity_completion_date=" + sdf2.format(cdate),
                       new KeyValue(), kvs);

        }

        // An empty map means the completion call yielded no entries. Then neither an alert nor
        // navigation happens, and the user stays on the page.
        if (!kvs.isEmpty())
        {
            // A missing errorMessage entry, or one mapped to null, becomes the empty string and
            // leads to the success branch below. toString lets a non-String value be used as text.
            String errorMessage = kvs.get("errorMessage") != null ? kvs.get("errorMessage").toString() : "";
            // Only a non-empty message counts as a failure; an empty string is success.
            if(!errorMessage.isEmpty())
            {
                // Keeps the text up to and including the first period. "Cannot complete. Open
                // dependencies exist" becomes "Cannot complete.". A message with no period is kept
                // whole.
                if (errorMessage.indexOf(".") >= 0)
                    errorMessage = errorMessage.substring(0, errorMessage.indexOf(".")+1);
                // escape the message for use inside a JavaScript string literal
                errorMessage = errorMessage.replace("\\", "\\\\").replace("'", "\\'")
                                           .replace("\n", "\\n").replace("\r", "\\r");
                // Shows the shortened, escaped message in a native alert by running an anonymous
                // JavaScript function in the current feature. The text is placed between single
                // quotes, so the escaping above keeps a message such as It's late, which becomes
                // It\'s late, from ending the string literal early.
                AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
                                             "function(){window.alert('"+errorMessage+"');}",
                                             new Object[] { });
            }
            else
            {
                // Success path: fetches springboard_nocache into the same map. The map still holds
                // the completion reply and is not cleared first.
                utils nb = new utils();
                nb.getList("?api=springboard_nocache", new KeyValue(), kvs);
                // Read as a String. A missing key puts null into applicationScope.activityCount.
                String myActivitiesCount = (String) kvs.get("activityCount");
                AdfmfJavaUtilities.setELValue("#{applicationScope.activityCount}", myActivitiesCount);
                // Navigates with the __back outcome only after the count is in application scope,
                // so the count is already stored when the previous page shows.
                AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                             "adf.mf.api.amx.doNavigation",
                                             new Object[] { "__back" });
            }
        }
    }

    /**
     * Reads the tab name stored under applicationScope.activitySelectedTab and writes that same
     * value back, so the stored tab does not change. refreshNonWbsActivityDetail is the method
     * that resets it to Details.
     */
    public void changeActivityTab() {
        String newValue =
            (String) AdfmfJavaUtilities.getELValue("#{applicationScope.activitySelectedTab}");
        AdfmfJavaUtilities.setELValue("#{applicationScope.activitySelectedTab}",
                                      newValue);

    }

    /**
     * Reloads this instance from the id now in application scope, then requests navigation with
     * the outcome showNonwbsActivityDetailOld. The caller must have stored the chosen id in
     * applicationScope.activityId first, because the refresh reads it.
     */
    public void goToNonwbsActDetail() {
        // The refresh comes first, so the fields already hold the new activity when the navigation
        // is requested.
        refreshNonWbsActivityDetail();
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                                                  "adf.mf.api.amx.doNavigation",
                                                                  new Object[] { "showNonwbsActivityDetailOld" });


    }
    /**
     * Same sequence as goToNonwbsActDetail, but with the outcome showProjectActivityDetail. Both
     * reload the shared instance in place, so whichever page follows binds to the data loaded
     * here.
     */
    public void goToProjectActDetail() {
        refreshNonWbsActivityDetail();
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                                                  "adf.mf.api.amx.doNavigation",
                                                                  new Object[] { "showProjectActivityDetail" });

}
    /**
     * Setters of this form save the previous value, assign the new one, and pass both to
     * propertyChangeSupport under the field's name. The old value must be read before the
     * assignment; otherwise the event would carry the new value twice.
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

    /**
     * Assigns without a change event and without recomputing iconActivityPath. setIconActivityPath
     * must be called afterwards for the path to follow the new type name, as
     * refreshNonWbsActivityDetail does.
     */
    public void setIconActivityTypeName(String iconActivityTypeName) {
        this.iconActivityTypeName = iconActivityTypeName;
    }

    public String getIconActivityTypeName() {
        return iconActivityTypeName;
    }

  
    /**
     * Label from the commentsDisplayName key; assigned without a change event.
     */
    public void setCommentsDisplayName(String commentsDisplayName) {
        this.commentsDisplayName = commentsDisplayName;
    }

    public String getCommentsDisplayName() {
        return commentsDisplayName;
    }

    public String getActivityNumber() {
        return activityNumber;

    }

    /**
     * Assigns completeActivityName directly, unlike setCompleteActivityName: a null stays null and
     * no change event fires.
     */
    public void setCompleteActivityName1(String completeActivityName) {
        this.completeActivityName = completeActivityName;
    }

    /**
     * Changes the id used in completeActivity's request URL. The next refreshNonWbsActivityDetail
     * overwrites it with the value in application scope.
     */
    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    /**
     * Same pattern as setActivityId; this.propertyChangeSupport is the same field the other
     * setters use.
     */
    public void setActivityName(String activityName) {
        String oldActivityName = this.activityName;
        this.activityName = activityName;
        this.propertyChangeSupport.firePropertyChange("activityName",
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

    public void setSeverity(String severity) {
        String oldSeverity = this.severity;
        this.severity = severity;
        propertyChangeSupport.firePropertyChange("severity",
                                                 oldSeverity,
                                                 severity);
    }

    public String getSeverity() {
        return severity;
    }

    public void setPriority(String priority) {
        String oldPriority = this.priority;
        this.priority = priority;
        propertyChangeSupport.firePropertyChange("priority",
                                                 oldPriority,
                                                 priority);
    }

    public String getPriority() {
        return priority;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        propertyChangeSupport.firePropertyChange("description",
                                                 oldDescription,
                                                 description);
    }

    public String getDescription() {
        return description;
    }

    public void setComments(String comments) {
        String oldComments = this.comments;
        this.comments = comments;
        propertyChangeSupport.firePropertyChange("comments",
                                                 oldComments,
                                                 comments);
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
        propertyChangeSupport.firePropertyChange("assignedTo",
                                                 oldAssignedTo,
                                                 assignedTo);
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setLrtId(String lrtId) {
        String oldLrtId = this.lrtId;
        this.lrtId = lrtId;
        propertyChangeSupport.firePropertyChange("lrtId",
                                                 oldLrtId,
                                                 lrtId);
    }

    public String getLrtId() {
        return lrtId;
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
     * Returns "0" in place of an empty string and stores that "0" back into the field directly, so
     * no change event goes with it. Any other value, such as "45", is returned unchanged.
     */
    public String getPercentComplete() {
        if (percentComplete.equals(""))
            percentComplete = "0";

        return percentComplete;
    }

    public void setPcs(String pcs) {
        String oldPcs = this.pcs;
        this.pcs = pcs;
        propertyChangeSupport.firePropertyChange("pcs",
                                                 oldPcs,
                                                 pcs);
    }

    public String getPcs() {
        return pcs;
    }

    public void setPlannedStartDate(String plannedStartDate) {
        String oldPlannedStartDate = this.plannedStartDate;
        this.plannedStartDate = plannedStartDate;
        propertyChangeSupport.firePropertyChange("plannedStartDate",
                                                 oldPlannedStartDate,
                                                 plannedStartDate);
    }

    public String getPlannedStartDate() {
        return plannedStartDate;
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

    public void setActualStartDate(String actualStartDate) {
        String oldActualStartDate = this.actualStartDate;
        this.actualStartDate = actualStartDate;
        propertyChangeSupport.firePropertyChange("actualStartDate",
                                                 oldActualStartDate,
                                                 actualStartDate);
    }

    public String getActualStartDate() {
        return actualStartDate;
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

    public void setIsCritical(String isCritical) {
        String oldIsCritical = this.isCritical;
        this.isCritical = isCritical;
        propertyChangeSupport.firePropertyChange("isCritical",
                                                 oldIsCritical,
                                                 isCritical);
    }

    public String getIsCritical() {
        return isCritical;
    }

    public void setPlannedDuration(String plannedDuration) {
        String oldPlannedDuration = this.plannedDuration;
        this.plannedDuration = plannedDuration;
        propertyChangeSupport.firePropertyChange("plannedDuration",
                                                 oldPlannedDuration,
                                                 plannedDuration);
    }

    public String getPlannedDuration() {
        return plannedDuration;
    }

    public void setActualDuration(String actualDuration) {
        String oldActualDuration = this.actualDuration;
        this.actualDuration = actualDuration;
        propertyChangeSupport.firePropertyChange("actualDuration",
                                                 oldActualDuration,
                                                 actualDuration);
    }

    public String getActualDuration() {
        return actualDuration;
    }

    public void setPlannedEffort(String plannedEffort) {
        String oldPlannedEffort = this.plannedEffort;
        this.plannedEffort = plannedEffort;
        propertyChangeSupport.firePropertyChange("plannedEffort",
                                                 oldPlannedEffort,
                                                 plannedEffort);
    }

    public String getPlannedEffort() {
        return plannedEffort;
    }

    public void setActualEffort(String actualEffort) {
        String oldActualEffort = this.actualEffort;
        this.actualEffort = actualEffort;
        propertyChangeSupport.firePropertyChange("actualEffort",
                                                 oldActualEffort,
                                                 actualEffort);
    }

    public String getActualEffort() {
        return actualEffort;
    }

    public void setRemainingEffort(String remainingEffort) {
        String oldRemainingEffort = this.remainingEffort;
        this.remainingEffort = remainingEffort;
        propertyChangeSupport.firePropertyChange("remainingEffort",
                                                 oldRemainingEffort,
                                                 remainingEffort);
    }

    public String getRemainingEffort() {
        return remainingEffort;
    }

    public void setSlack(String slack) {
        String oldSlack = this.slack;
        this.slack = slack;
        propertyChangeSupport.firePropertyChange("slack",
                                                 oldSlack,
                                                 slack);
    }

    public String getSlack() {
        return slack;
    }

    public void setResources(String resources) {
        String oldResources = this.resources;
        this.resources = resources;
        propertyChangeSupport.firePropertyChange("resources",
                                                 oldResources,
                                                 resources);
    }

    public String getResources() {
        return resources;
    }

    public void setTaskComplete(String taskComplete) {
        String oldTaskComplete = this.taskComplete;
        this.taskComplete = taskComplete;
        propertyChangeSupport.firePropertyChange("taskComplete",
                                                 oldTaskComplete,
                                                 taskComplete);
    }

    public String getTaskComplete() {
        return taskComplete;
    }

    public void setDurationComplete(String durationComplete) {
        String oldDurationComplete = this.durationComplete;
        this.durationComplete = durationComplete;
        propertyChangeSupport.firePropertyChange("durationComplete",
                                                 oldDurationComplete,
                                                 durationComplete);
    }

    public String getDurationComplete() {
        return durationComplete;
    }

    public void setEffortComplete(String effortComplete) {
        String oldEffortComplete = this.effortComplete;
        this.effortComplete = effortComplete;
        propertyChangeSupport.firePropertyChange("effortComplete",
                                                 oldEffortComplete,
                                                 effortComplete);
    }

    public String getEffortComplete() {
        return effortComplete;
    }

    public void setPhysicalComplete(String physicalComplete) {
        String oldPhysicalComplete = this.physicalComplete;
        this.physicalComplete = physicalComplete;
        propertyChangeSupport.firePropertyChange("physicalComplete",
                                                 oldPhysicalComplete,
                                                 physicalComplete);
    }

    public String getPhysicalComplete() {
        return physicalComplete;
    }

    /**
     * Swaps the support object used by every notifying setter. Listeners added before the swap
     * stay on the old object and stop hearing events. The add and remove methods act on whichever
     * object is current.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    public void setBaselineStartDate(String baselineStartDate) {
        String oldBaselineStartDate = this.baselineStartDate;
        this.baselineStartDate = baselineStartDate;
        propertyChangeSupport.firePropertyChange("baselineStartDate",
                                                 oldBaselineStartDate,
                                                 baselineStartDate);
    }

    public String getBaselineStartDate() {
        return baselineStartDate;
    }

    public void setBaselineCompletionDate(String baselineCompletionDate) {
        String oldBaselineCompletionDate = this.baselineCompletionDate;
        this.baselineCompletionDate = baselineCompletionDate;
        propertyChangeSupport.firePropertyChange("baselineCompletionDate",
                                                 oldBaselineCompletionDate,
                                                 baselineCompletionDate);
    }

    public String getBaselineCompletionDate() {
        return baselineCompletionDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        String oldScheduleStartDate = this.scheduleStartDate;
        this.scheduleStartDate = scheduleStartDate;
        propertyChangeSupport.firePropertyChange("scheduleStartDate",
                                                 oldScheduleStartDate,
                                                 scheduleStartDate);
    }

    public String getScheduleStartDate() {
        return scheduleStartDate;
    }

    public void setScheduleCompletionDate(String scheduleCompletionDate) {
        String oldScheduleCompletionDate = this.scheduleCompletionDate;
        this.scheduleCompletionDate = scheduleCompletionDate;
        propertyChangeSupport.firePropertyChange("scheduleCompletionDate",
                                                 oldScheduleCompletionDate,
                                                 scheduleCompletionDate);
    }

    public String getScheduleCompletionDate() {
        return scheduleCompletionDate;
    }

    public void setEarlyStartDate(String earlyStartDate) {
        String oldEarlyStartDate = this.earlyStartDate;
        this.earlyStartDate = earlyStartDate;
        propertyChangeSupport.firePropertyChange("earlyStartDate",
                                                 oldEarlyStartDate,
                                                 earlyStartDate);
    }

    public String getEarlyStartDate() {
        return earlyStartDate;
    }

    public void setEarlyCompletionDate(String earlyCompletionDate) {
        String oldEarlyCompletionDate = this.earlyCompletionDate;
        this.earlyCompletionDate = earlyCompletionDate;
        propertyChangeSupport.firePropertyChange("earlyCompletionDate",
                                                 oldEarlyCompletionDate,
                                                 earlyCompletionDate);
    }

    public String getEarlyCompletionDate() {
        return earlyCompletionDate;
    }

    public void setLateStartDate(String lateStartDate) {
        String oldLateStartDate = this.lateStartDate;
        this.lateStartDate = lateStartDate;
        propertyChangeSupport.firePropertyChange("lateStartDate",
                                                 oldLateStartDate,
                                                 lateStartDate);
    }

    public String getLateStartDate() {
        return lateStartDate;
    }

    public void setLateCompletionDate(String lateCompletionDate) {
        String oldLateCompletionDate = this.lateCompletionDate;
        this.lateCompletionDate = lateCompletionDate;
        propertyChangeSupport.firePropertyChange("lateCompletionDate",
                                                 oldLateCompletionDate,
                                                 lateCompletionDate);
    }

    public String getLateCompletionDate() {
        return lateCompletionDate;
    }

    public void setInitialPlannedEffort(String initialPlannedEffort) {
        String oldInitialPlannedEffort = this.initialPlannedEffort;
        this.initialPlannedEffort = initialPlannedEffort;
        propertyChangeSupport.firePropertyChange("initialPlannedEffort",
                                                 oldInitialPlannedEffort,
                                                 initialPlannedEffort);
    }

    public String getInitialPlannedEffort() {
        return initialPlannedEffort;
    }

    public void setProjectedEffort(String projectedEffort) {
        String oldProjectedEffort = this.projectedEffort;
        this.projectedEffort = projectedEffort;
        propertyChangeSupport.firePropertyChange("projectedEffort",
                                                 oldProjectedEffort,
                                                 projectedEffort);
    }

    public String getProjectedEffort() {
        return projectedEffort;
    }

    public void setBaselineDuration(String baselineDuration) {
        String oldBaselineDuration = this.baselineDuration;
        this.baselineDuration = baselineDuration;
        propertyChangeSupport.firePropertyChange("baselineDuration",
                                                 oldBaselineDuration,
                                                 baselineDuration);
    }

    public String getBaselineDuration() {
        return baselineDuration;
    }

    public void setScheduleDuration(String scheduleDuration) {
        String oldScheduleDuration = this.scheduleDuration;
        this.scheduleDuration = scheduleDuration;
        propertyChangeSupport.firePropertyChange("scheduleDuration",
                                                 oldScheduleDuration,
                                                 scheduleDuration);
    }

    public String getScheduleDuration() {
        return scheduleDuration;
    }

    public void setWbsCode(String wbsCode) {
        String oldWbsCode = this.wbsCode;
        this.wbsCode = wbsCode;
        propertyChangeSupport.firePropertyChange("wbsCode", oldWbsCode,
                                                 wbsCode);
    }

    public String getWbsCode() {
        return wbsCode;
    }

    public void setSequenceNumber(String sequenceNumber) {
        String oldSequenceNumber = this.sequenceNumber;
        this.sequenceNumber = sequenceNumber;
        propertyChangeSupport.firePropertyChange("sequenceNumber",
                                                 oldSequenceNumber,
                                                 sequenceNumber);
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setMilestone(String milestone) {
        String oldMilestone = this.milestone;
        this.milestone = milestone;
        propertyChangeSupport.firePropertyChange("milestone",
                                                 oldMilestone,
                                                 milestone);
    }

    public String getMilestone() {
        return milestone;
    }

    public void setLaborExpenseType(String laborExpenseType) {
        String oldLaborExpenseType = this.laborExpenseType;
        this.laborExpenseType = laborExpenseType;
        propertyChangeSupport.firePropertyChange("laborExpenseType",
                                                 oldLaborExpenseType,
                                                 laborExpenseType);
    }

    public String getLaborExpenseType() {
        return laborExpenseType;
    }

    public void setCreatedBy(String createdBy) {
        String oldCreatedBy = this.createdBy;
        this.createdBy = createdBy;
        propertyChangeSupport.firePropertyChange("createdBy", oldCreatedBy,
                                                 createdBy);
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedDate(String createdDate) {
        String oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        propertyChangeSupport.firePropertyChange("createdDate",
                                                 oldCreatedDate,
                                                 createdDate);
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        String oldLastModifiedBy = this.lastModifiedBy;
        this.lastModifiedBy = lastModifiedBy;
        propertyChangeSupport.firePropertyChange("lastModifiedBy",
                                                 oldLastModifiedBy,
                                                 lastModifiedBy);
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        String oldLastModifiedDate = this.lastModifiedDate;
        this.lastModifiedDate = lastModifiedDate;
        propertyChangeSupport.firePropertyChange("lastModifiedDate",
                                                 oldLastModifiedDate,
                                                 lastModifiedDate);
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setDurationCompleteType(String durationCompleteType) {
        String oldDurationCompleteType = this.durationCompleteType;
        this.durationCompleteType = durationCompleteType;
        propertyChangeSupport.firePropertyChange("durationCompleteType",
                                                 oldDurationCompleteType,
                                                 durationCompleteType);
    }

    public String getDurationCompleteType() {
        return durationCompleteType;
    }

    public void setEffortCompleteType(String effortCompleteType) {
        String oldEffortCompleteType = this.effortCompleteType;
        this.effortCompleteType = effortCompleteType;
        propertyChangeSupport.firePropertyChange("effortCompleteType",
                                                 oldEffortCompleteType,
                                                 effortCompleteType);
    }

    public String getEffortCompleteType() {
        return effortCompleteType;
    }

    public void setPhysicalCompleteType(String physicalCompleteType) {
        String oldPhysicalCompleteType = this.physicalCompleteType;
        this.physicalCompleteType = physicalCompleteType;
        propertyChangeSupport.firePropertyChange("physicalCompleteType",
                                                 oldPhysicalCompleteType,
                                                 physicalCompleteType);
    }

    public String getPhysicalCompleteType() {
        return physicalCompleteType;
    }

    public void setPercentCompleteType(String percentCompleteType) {
        String oldPercentCompleteType = this.percentCompleteType;
        this.percentCompleteType = percentCompleteType;
        propertyChangeSupport.firePropertyChange("percentCompleteType",
                                                 oldPercentCompleteType,
                                                 percentCompleteType);
    }

    public String getPercentCompleteType() {
        return percentCompleteType;
    }

    /**
     * Replacing the map through this setter fires a kvs event. refreshNonWbsActivityDetail and
     * completeActivity assign the field directly instead, so their new maps announce nothing.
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
        propertyChangeSupport.firePropertyChange("resourceCount",
                                       oldResourceCount,
                                       resourceCount);
    }

    public String getResourceCount() {
        return resourceCount;
    }

    public void setDocumentCount(String documentCount) {
        String oldDocumentCount = this.documentCount;
        this.documentCount = documentCount;
        propertyChangeSupport.firePropertyChange("documentCount",
                                       oldDocumentCount,
                                       documentCount);
    }

    public String getDocumentCount() {
        return documentCount;
    }
    public void setDependencyCount(String dependencyCount) {
        String oldDependencyCount = this.dependencyCount;
        this.dependencyCount = dependencyCount;
        propertyChangeSupport.firePropertyChange("dependencyCount",
                                       oldDependencyCount,
                                       dependencyCount);
    }

    public String getDependencyCount() {
        return dependencyCount;
    }

    /**
     * Maps null to the empty string, so a response without activityCloseButtonName still gives the
     * page a non-null label. The event reports the stored value, so a null argument shows up as ""
     * for the new value.
     */
    public void setCompleteActivityName(String completeActivityName) {
        String oldCompleteActivityName = this.completeActivityName;
        if(completeActivityName!=null)
            this.completeActivityName = completeActivityName;
        else
            this.completeActivityName = "";
            
        propertyChangeSupport.firePropertyChange("completeActivityName",
                                                 oldCompleteActivityName,
                                                 this.completeActivityName);
    }

    public String getCompleteActivityName() {
        return completeActivityName;
    }

    public void setOkName(String okName) {
        String oldOkName = this.okName;
        this.okName = okName;
        propertyChangeSupport.firePropertyChange("okName", oldOkName, okName);
    }

    public String getOkName() {
        return okName;
    }
    /**
     * Filled from the response key activityType.
     */
    public void setActivityTypeName(String activityTypeName) {
        String oldActivityTypeName = this.activityTypeName;
        this.activityTypeName = activityTypeName;
        propertyChangeSupport.firePropertyChange("activityTypeName",
                                                 oldActivityTypeName,
                                                 activityTypeName);
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    /**
     * The change event fires through propertyChangeSupport, not through the provider support
     * object being replaced.
     */
    public void setProviderChangeSupport(ProviderChangeSupport providerChangeSupport) {
        ProviderChangeSupport oldProviderChangeSupport = this.providerChangeSupport;
        this.providerChangeSupport = providerChangeSupport;
        propertyChangeSupport.firePropertyChange("providerChangeSupport",
                                                 oldProviderChangeSupport,
                                                 providerChangeSupport);
    }

    public ProviderChangeSupport getProviderChangeSupport() {
        return providerChangeSupport;
    }


    /**
     * No change event. completeActivity reads this value when dateConfigurableFlag is anything
     * other than some case of no.
     */
    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    /**
     * Decides which branch completeActivity takes, so changing it switches between sending
     * completeDate and sending an empty completion date.
     */
    public void setDateConfigurableFlag(String dateConfigurableFlag) {
        String oldDateConfigurableFlag = this.dateConfigurableFlag;
        this.dateConfigurableFlag = dateConfigurableFlag;
        propertyChangeSupport.firePropertyChange("dateConfigurableFlag",
                                                 oldDateConfigurableFlag,
                                                 dateConfigurableFlag);
    }

    public String getDateConfigurableFlag() {
        return dateConfigurableFlag;
    }

    /**
     * The label and flag setters from here through setDisplayCustomSection assign without change
     * events. The exceptions are setDisplayDatesSection and setDisplayResourceSection, which
     * notify listeners.
     */
    public void setGeneralName(String generalName) {
        
        this.generalName = generalName;
    }

    public String getGeneralName() {
        
        return generalName;
    }

    public void setDatesName(String datesName) {
        
        this.datesName = datesName;
    }

    public String getDatesName() {
      
        return datesName;
    }

    public void setEffortName(String effortName) {
        
        this.effortName = effortName;
    }

    public String getEffortName() {
        return effortName;
    }

    public void setResourceName(String resourceName) {
        
        this.resourceName = resourceName;
    }

    public String getResourceName() {
        
        return resourceName;
    }

    public void setDetailsName(String detailsName) {
        
        this.detailsName = detailsName;
    }

    public String getDetailsName() {
       
        return detailsName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
      
        return customName;
    }

    public void setPriorityName(String priorityName) {
       
        this.priorityName = priorityName;
    }

    public String getPriorityName() {
       
        return priorityName;
    }

    public void setSeverityName(String severityName) {
        this.severityName = severityName;
    }

    public String getSeverityName() {
      
        return severityName;
    }

    /**
     * The parameter is named decriptionName; its value is stored in descriptionName.
     */
    public void setDescriptionName(String decriptionName) {
       
        this.descriptionName = decriptionName;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    public void setOwnerDisplayName(String ownerDisplayName) {
        this.ownerDisplayName = ownerDisplayName;
    }

    public String getOwnerDisplayName() {
      
        return ownerDisplayName;
    }

    public void setAssignedToDisplayName(String assignedToDisplayName) {
        this.assignedToDisplayName = assignedToDisplayName;
    }

    public String getAssignedToDisplayName() {
        return assignedToDisplayName;
    }

    public void setASDDisplayName(String ASDDisplayName) {
        this.ASDDisplayName = ASDDisplayName;
    }

    public String getASDDisplayName() {
        return ASDDisplayName;
    }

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

    public void setPeDisplayName(String peDisplayName) {
        this.peDisplayName = peDisplayName;
    }

    public String getPeDisplayName() {
        return peDisplayName;
    }

    public void setAeDisplayName(String aeDisplayName) {
        this.aeDisplayName = aeDisplayName;
    }

    public String getAeDisplayName() {
        return aeDisplayName;
    }

    public void setDisplayComments(String displayComments) {
        this.displayComments = displayComments;
    }

    public String getDisplayComments() {
        return displayComments;
    }

    public void setDisplayOwner(String displayOwner) {
        this.displayOwner = displayOwner;
    }

    public String getDisplayOwner() {
        return displayOwner;
    }

    public void setDisplayAssignedTo(String displayAssignedTo) {
        this.displayAssignedTo = displayAssignedTo;
    }

    public String getDisplayAssignedTo() {
        return displayAssignedTo;
    }

    public void setDisplayGeneralSection(String displayGeneralSection) {
        this.displayGeneralSection = displayGeneralSection;
    }

    public String getDisplayGeneralSection() {
        return displayGeneralSection;
    }

    /**
     * Unlike most neighbouring section flags, this one notifies listeners when it changes.
     */
    public void setDisplayDatesSection(String displayDatesSection) {
        String oldDisplayDatesSection = this.displayDatesSection;
        this.displayDatesSection = displayDatesSection;
        propertyChangeSupport.firePropertyChange("displayDatesSection",
                                                 oldDisplayDatesSection,
                                                 displayDatesSection);
    }

    public String getDisplayDatesSection() {
        return displayDatesSection;
    }

    public void setDisplayEffortSection(String displayEffortSection) {
        this.displayEffortSection = displayEffortSection;
    }

    public String getDisplayEffortSection() {
        return displayEffortSection;
    }

    public void setPSDDisplayName(String PSDDisplayName) {
        this.PSDDisplayName = PSDDisplayName;
    }

    public String getPSDDisplayName() {
        return PSDDisplayName;
    }

    /**
     * Notifies listeners, like setDisplayDatesSection and unlike the other section flags.
     */
    public void setDisplayResourceSection(String displayResourceSection) {
        String oldDisplayResourceSection = this.displayResourceSection;
        this.displayResourceSection = displayResourceSection;
        propertyChangeSupport.firePropertyChange("displayResourceSection",
                                                 oldDisplayResourceSection,
                                                 displayResourceSection);
    }

    public String getDisplayResourceSection() {
        return displayResourceSection;
    }

    public void setDisplayDetailSection(String displayDetailSection) {
        this.displayDetailSection = displayDetailSection;
    }

    public String getDisplayDetailSection() {
        return displayDetailSection;
    }

    public void setDisplayCustomSection(String displayCustomSection) {
        this.displayCustomSection = displayCustomSection;
    }

    public String getDisplayCustomSection() {
        return displayCustomSection;
    }

    /**
     * Derives the icon path from iconActivityTypeName through the static utils.setIconActivityPath
     * and stores it without a change event. It takes no argument, so the type name must be set
     * first. The refresh calls it after setIconActivityTypeName, and the protected constructor
     * calls it after all assignments.
     */
    public void setIconActivityPath() {
       
        iconActivityPath = utils.setIconActivityPath(iconActivityTypeName);
    }

    public String getIconActivityPath() {
        return iconActivityPath;
    }

    public void setConfirmName(String confirmName) {
        String oldConfirmName = this.confirmName;
        this.confirmName = confirmName;
        propertyChangeSupport.firePropertyChange("confirmName", oldConfirmName, confirmName);
    }

    public String getConfirmName() {
        return confirmName;
    }

    public void setCompleteMsg(String completeMsg) {
        String oldCompleteMsg = this.completeMsg;
        this.completeMsg = completeMsg;
        propertyChangeSupport.firePropertyChange("completeMsg", oldCompleteMsg, completeMsg);
    }

    public String getCompleteMsg() {
        return completeMsg;
    }

    /**
     * The value is passed to SimpleDateFormat in completeActivity, so it must be a valid pattern
     * whenever dateConfigurableFlag is not some case of no.
     */
    public void setDateFormatToCompleteAct(String dateFormatToCompleteAct) {
        String oldDateFormatToCompleteAct = this.dateFormatToCompleteAct;
        this.dateFormatToCompleteAct = dateFormatToCompleteAct;
        propertyChangeSupport.firePropertyChange("dateFormatToCompleteAct", oldDateFormatToCompleteAct, dateFormatToCompleteAct);
    }

    public String getDateFormatToCompleteAct() {
        return dateFormatToCompleteAct;
    }
}
