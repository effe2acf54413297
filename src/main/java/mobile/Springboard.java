/*
 * Holds the springboard's display labels, feature visibility flags and user details as bean
 * properties, and offers the actions that switch features, open help, toggle a lock and log out.
 * Each instance is filled when it is built: the constructor calls prime, which reads a key-value
 * map from Cache, fetches user data and counts through utils.getList, and passes each value
 * through its setter. Most setters notify listeners through one shared PropertyChangeSupport,
 * while some values are mirrored into EL scopes (applicationScope, pageFlowScope, preferenceScope)
 * or kept only there. The order of the show-flag setters in prime decides which feature becomes
 * the stored default, because only the first "true" flag seen while that preference is empty
 * claims it.
 */
package mobile;

import application.LifeCycleListenerImpl;

import java.util.HashMap;
import java.util.Locale;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class Springboard {
    /**
     * Every label and flag field starts as an empty string, so bindings read a non-null value
     * before prime runs. Prime can later store null in a field when its key is missing from the
     * map. Values are passed through unchecked, except by the two show-flag setters that skip
     * null.
     */
    private String username = "";
    private String userpic =  "";
    private String showdebug = "";
    private String dashboardname = "";
    private String timesheetname = "";
    private String aboutname = "";
    private String timesheetsname = "";
    private String signoutname = "";
    /**
     * Kept as a string, not a boolean. After calling the setter, prime also copies it into
     * applicationScope.lineLevelApprovalEnabled so EL readers can see it without going through
     * this bean.
     */
    private String lineLevelApprovalEnabled = "";
    private String editName = "";
    private String cancelName = "";
    private String okName = "";
    private String submitName = "";
    private String approveName = "";
    private String rejectName = "";
    private String totalName = "";
    private String approveAllName = "";
    private String rejectAllName = "";
    private String unselectAllName = "";
    private String helpTextName = "";
    private String timesheetHeaderName = "";
    private String timesheetSummaryHeaderName = "";
    private String markAllName = "";
    private String tsNorowsName = "";
    private String emailName = "";
    private String phoneName = "";
    private String mobileName = "";
    private String addressName = "";
    private String taSuccessName = "";
    private String tsSuccessName = "";
    private String genericErrorName = "";
    /**
     * Written only by setHelpURL. getHelpURL builds its result afresh on every call and does not
     * read this field.
     */
    private String helpURL = "";
    /**
     * Map taken from the cache at the start of prime. The ts_count or springboard_nocache results
     * are later written into this same map, and prime then reads etVersion, tsCount and
     * activityCount from it. It is public and raw-typed, so entries come back as Object and each
     * read here needs a String cast; a value of another type throws ClassCastException inside
     * prime's try block.
     */
    public HashMap kvs;
    /**
     * Replaced with a new empty map on every prime call and filled by the user request. Only its
     * name and profilepic entries are read in this class.
     */
    public HashMap userKvs;
    private String help_name = "";
    private String activityListHeaderName = "";
    private String activityDetailHeaderName = "";
    private String settingsName ="";
    private String myActivitiesName="";
    private String activitiesNoRowsName="";
    private String projectListHeaderName = "";
    private String myProjectsName = "";
    private String activityName = "";
    private String sequenceNumberName="";
    private String projectName="";
    private String projectIDName="";
    private String plannedStartDateName="";
    private String plannedEndDateName="";
    private String ActualEndDateName="";
    private String plannedDurationName="";
    private String actualStartDateName="";
    private String actualDurationName="";
    private String estimatedRemainingEffortName="";
    private String percentCompleteName="";
    private String activityStatusName="";
    private String projectsNoRowsName="";
    private String allProjectsFilterName="";
    private String myProjectsFilterName="";
    private String mobileProjectsFilterName="";
    /**
     * These five status fields are used only by the accessors whose names end in 1. The unsuffixed
     * status accessors keep their values in applicationScope instead, so a field and the EL entry
     * of the same name hold separate values. Prime fills only the EL entries, which leaves these
     * fields empty.
     */
    private String activeStatusName="";
    private String onHoldStatusName="";
    private String closedInRealizationStatusName="";
    private String completedPostRealizationName="";
    private String cancelledStatusName="";
    private String datesName="";
    private String financesName="";
    private String progressName="";
    private String issuesName="";
    private String risksName="";
    private String actualStartName="";
    private String initialPlannedClosedName="";
    private String currentPlannedClosedName="";
    private String planName="";
    private String actualName="";
    private String overdueName="";
    private String activityDueName="";
    private String projectPCDName="";
    private String projectCDName="";
    private String nonwbsActivityListHeaderName="";
    private String nonwbsActivityDetailHeaderName="";
    private String myNonwbsActivitiesName="";
    private String wbsName="";
    private String nonwbsName="";
    private String allName="";
    private String homeName="";
    /**
     * Chooses the branch at the end of prime. The exact string 9.0 selects the ts_count request,
     * and any other non-null value selects springboard_nocache. Setting it also writes
     * applicationScope.etVersion.
     */
    private String etVersion="";
    private String appVersion="";
    
    /**
     * Shows the pattern most setters here follow: keep the old value, assign the new one, then
     * fire a change under the property's name so listeners get both values. The name string must
     * match the bean property that bindings use, or listeners filtering by name miss the event.
     */
    public void setHelp_name(String help_name) {
        String oldHelp_name = this.help_name;
        this.help_name = help_name;
        propertyChangeSupport.firePropertyChange("help_name", oldHelp_name, help_name);
    }

    public String getHelp_name() {
        return help_name;
    }

    public void setAboutname(String aboutname) {
        String oldAboutname = this.aboutname;
        this.aboutname = aboutname;
        propertyChangeSupport.firePropertyChange("aboutname", oldAboutname, aboutname);
    }

    public String getAboutname() {
        return aboutname;
    }

    /**
     * Assigns without firing a change event, so listeners are not told of the new value. Bindings
     * see it only when they next read the getter.
     */
    public void setActivityDetailHeaderName(String activityDetailHeaderName) {
        this.activityDetailHeaderName = activityDetailHeaderName;
    }

    public String getActivityDetailHeaderName() {
        return activityDetailHeaderName;
    }

    /**
     * Like the header setter above, this assigns without notifying listeners. Prime sets it once
     * during construction.
     */
    public void setMyActivitiesName(String myActivitiesName) {
        this.myActivitiesName = myActivitiesName;
    }

    /**
     * Plain assignment with no event, the same as the other non-WBS label setters. Prime fills it
     * from my_nonwbs_activities_name.
     */
    public void setMyNonwbsActivitiesName(String myNonwbsActivitiesName) {
        this.myNonwbsActivitiesName = myNonwbsActivitiesName;
    }

    public String getMyNonwbsActivitiesName() {
        return myNonwbsActivitiesName;
    }

    public String getMyActivitiesName() {
        return myActivitiesName;
    }

    /**
     * Assigns with no change event. The value comes from settings_name during prime.
     */
    public void setSettingsName(String settingsName) {
        this.settingsName = settingsName;
    }

    public String getSettingsName() {
        return settingsName;
    }

    /**
     * Priming runs inside the constructor, so every new instance performs the cache read and
     * getList requests before it is usable. A failure inside prime is caught there, so
     * construction still completes, with some fields left at their defaults or partly filled.
     */
    public Springboard() {
        System.out.println("springboard constructor called");
        prime();
        System.out.println("springboard constructor called END");
    }
    
    /**
     * Stores the value and fires a change event. getHelpURL does not return this field, so a value
     * set here is not the URL that gotoHelp opens.
     */
    public void setHelpURL(String helpURL) {
        String oldHelpURL = this.helpURL;
        this.helpURL = helpURL;
        propertyChangeSupport.firePropertyChange("helpURL", oldHelpURL, helpURL);
    }

    /**
     * Builds the URL from the configured help_url base, the device's default language code and the
     * platform. For example, base B, language fr and an Android device give
     * B/help/fr/android/index.html. On a device that is neither Android nor iOS, the result is the
     * empty string.
     */
    public String getHelpURL() {
        String language = Locale.getDefault().getLanguage();
        String helpURL = "";
        String helpbaseurl = utils.getString("help_url");
        // Android is tested first, so a device that reports both platforms gets the android path.
        // The two path segments differ in case: lower-case android and mixed-case iOS.
        if (utils.isAndroid()) {
            helpURL = helpbaseurl + "/help/" + language + "/android/index.html";
        } else if (utils.isiOS()) {
            helpURL = helpbaseurl + "/help/" + language + "/iOS/index.html";
        }
        return helpURL;
    }

    /**
     * Fires signoutname so a bound sign-out label refreshes when prime fills it from signout_name.
     */
    public void setSignoutname(String signoutname) {
        String oldSignoutname = this.signoutname;
        this.signoutname = signoutname;
        propertyChangeSupport.firePropertyChange("signoutname", oldSignoutname, signoutname);
    }

    public String getSignoutname() {
        return signoutname;
    }

    /**
     * Prime reads this from approveall_name; the value is passed through unchanged, including null
     * when the key is absent.
     */
    public void setApproveAllName(String approveAllName) {
        String oldApproveAllName = this.approveAllName;
        this.approveAllName = approveAllName;
        propertyChangeSupport.firePropertyChange("approveAllName", oldApproveAllName, approveAllName);
    }

    public String getApproveAllName() {
        return approveAllName;
    }

    public void setRejectAllName(String rejectAllName) {
        String oldRejectAllName = this.rejectAllName;
        this.rejectAllName = rejectAllName;
        propertyChangeSupport.firePropertyChange("rejectAllName", oldRejectAllName, rejectAllName);
    }

    public String getRejectAllName() {
        return rejectAllName;
    }

    public void setUnselectAllName(String unselectAllName) {
        String oldUnselectAllName = this.unselectAllName;
        this.unselectAllName = unselectAllName;
        propertyChangeSupport.firePropertyChange("unselectAllName", oldUnselectAllName, unselectAllName);
    }

    public String getUnselectAllName() {
        return unselectAllName;
    }

    public void setHelpTextName(String helpTextName) {
        String oldHelpTextName = this.helpTextName;
        this.helpTextName = helpTextName;
        propertyChangeSupport.firePropertyChange("helpTextName", oldHelpTextName, helpTextName);
    }

    public String getHelpTextName() {
        return helpTextName;
    }

    /**
     * Fires under timesheetHeaderName; the value comes from timesheetheader_name in prime.
     */
    public void setTimesheetHeaderName(String timesheetHeaderName) {
        String oldTimesheetHeaderName = this.timesheetHeaderName;
        this.timesheetHeaderName = timesheetHeaderName;
        propertyChangeSupport.firePropertyChange("timesheetHeaderName", oldTimesheetHeaderName, timesheetHeaderName);
    }

    public String getTimesheetHeaderName() {
        return timesheetHeaderName;
    }

    /**
     * Same pattern for the summary header, filled from timesheetsummaryheader_name.
     */
    public void setTimesheetSummaryHeaderName(String timesheetSummaryHeaderName) {
        String oldTimesheetSummaryHeaderName = this.timesheetSummaryHeaderName;
        this.timesheetSummaryHeaderName = timesheetSummaryHeaderName;
        propertyChangeSupport.firePropertyChange("timesheetSummaryHeaderName", oldTimesheetSummaryHeaderName,
                                                 timesheetSummaryHeaderName);
    }

    public String getTimesheetSummaryHeaderName() {
        return timesheetSummaryHeaderName;
    }

    public void setTimesheetsname(String timesheetsname) {
        String oldTimesheetsname = this.timesheetsname;
        this.timesheetsname = timesheetsname;
        propertyChangeSupport.firePropertyChange("timesheetsname", oldTimesheetsname, timesheetsname);
    }

    public String getTimesheetsname() {
        return timesheetsname;
    }

    public void setEditName(String editName) {
        String oldEditName = this.editName;
        this.editName = editName;
        propertyChangeSupport.firePropertyChange("editName", oldEditName, editName);
    }

    public String getEditName() {
        return editName;
    }

    public void setCancelName(String cancelName) {
        String oldCancelName = this.cancelName;
        this.cancelName = cancelName;
        propertyChangeSupport.firePropertyChange("cancelName", oldCancelName, cancelName);
    }

    public String getCancelName() {
        return cancelName;
    }

    public void setOkName(String okName) {
        String oldOkName = this.okName;
        this.okName = okName;
        propertyChangeSupport.firePropertyChange("okName", oldOkName, okName);
    }

    public String getOkName() {
        return okName;
    }

    public void setSubmitName(String submitName) {
        String oldSubmitName = this.submitName;
        this.submitName = submitName;
        propertyChangeSupport.firePropertyChange("submitName", oldSubmitName, submitName);
    }

    public String getSubmitName() {
        return submitName;
    }

    public void setApproveName(String approveName) {
        String oldApproveName = this.approveName;
        this.approveName = approveName;
        propertyChangeSupport.firePropertyChange("approveName", oldApproveName, approveName);
    }

    public String getApproveName() {
        return approveName;
    }

    public void setRejectName(String rejectName) {
        String oldRejectName = this.rejectName;
        this.rejectName = rejectName;
        propertyChangeSupport.firePropertyChange("rejectName", oldRejectName, rejectName);
    }

    public String getRejectName() {
        return rejectName;
    }

    public void setTotalName(String totalName) {
        String oldTotalName = this.totalName;
        this.totalName = totalName;
        propertyChangeSupport.firePropertyChange("totalName", oldTotalName, totalName);
    }

    public String getTotalName() {
        return totalName;
    }

    /**
     * Label only; whether the dashboard is shown is decided by setShowdashboards, not by this
     * value.
     */
    public void setDashboardname(String dashboardname) {
        String oldDashboardname = this.dashboardname;
        this.dashboardname = dashboardname;
        propertyChangeSupport.firePropertyChange("dashboardname", oldDashboardname, dashboardname);
    }

    public String getDashboardname() {
        return dashboardname;
    }

    public void setTimesheetname(String timesheetname) {
        String oldTimesheetname = this.timesheetname;
        this.timesheetname = timesheetname;
        propertyChangeSupport.firePropertyChange("timesheetname", oldTimesheetname, timesheetname);
    }

    public String getTimesheetname() {
        return timesheetname;
    }

    /**
     * Declared after many of the setters that use it, but Java runs all instance field
     * initializers before the constructor body. That means this object exists when the
     * constructor's call to prime starts firing events. Replacing it through
     * setPropertyChangeSupport detaches listeners already registered on the old one.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Prime fills this from the name entry of the user request. If that entry is missing, null is
     * stored and an event fires from the previous value to null.
     */
    public void setUsername(String username) {
        String oldUsername = this.username;
        this.username = username;
        propertyChangeSupport.firePropertyChange("username", oldUsername, username);
    }

    public String getUsername() {
        return username;
    }

    public void setMarkAllName(String markAllName) {
        String oldMarkAllName = this.markAllName;
        this.markAllName = markAllName;
        propertyChangeSupport.firePropertyChange("markAllName", oldMarkAllName, markAllName);
    }

    public String getMarkAllName() {
        return markAllName;
    }

    /**
     * Receives the profilepic entry from the user request during prime. Its getter appears further
     * down, after prime.
     */
    public void setUserpic(String userpic) {
        String oldUserpic = this.userpic;
        this.userpic = userpic;
        propertyChangeSupport.firePropertyChange("userpic", oldUserpic, userpic);
    }

    /**
     * Besides firing here, prime copies this value into applicationScope once, right after all
     * setters have run.
     */
    public void setLineLevelApprovalEnabled(String lineLevelApprovalEnabled) {
        String oldLineLevelApprovalEnabled = this.lineLevelApprovalEnabled;
        this.lineLevelApprovalEnabled = lineLevelApprovalEnabled;
        propertyChangeSupport.firePropertyChange("lineLevelApprovalEnabled", oldLineLevelApprovalEnabled, lineLevelApprovalEnabled);
    }

    public String getLineLevelApprovalEnabled() {
        return lineLevelApprovalEnabled;
    }

    /**
     * Assigns without an event, unlike the project list header setter that follows.
     */
    public void setActivityListHeaderName(String activityListHeaderName) {
        this.activityListHeaderName = activityListHeaderName;
    }

    public String getActivityListHeaderName() {
        return activityListHeaderName;
    }

    /**
     * Fires under projectListHeaderName; prime sets it from projectlist_header_name.
     */
    public void setProjectListHeaderName(String projectListHeaderName) {
        String oldProjectListHeaderName = this.projectListHeaderName;
        this.projectListHeaderName = projectListHeaderName;
        propertyChangeSupport.firePropertyChange("projectListHeaderName", oldProjectListHeaderName,
                                                 projectListHeaderName);
    }

    public String getProjectListHeaderName() {
        return projectListHeaderName;
    }

    /**
     * Prime passes the my_projects_name entry both here and to setMyProjectsFilterName, so the two
     * labels always start out equal.
     */
    public void setMyProjectsName(String myProjectsName) {
        String oldMyProjectsName = this.myProjectsName;
        this.myProjectsName = myProjectsName;
        propertyChangeSupport.firePropertyChange("myProjectsName", oldMyProjectsName, myProjectsName);
    }

    public String getMyProjectsName() {
        return myProjectsName;
    }

    public void setActivityName(String activityName) {
        String oldActivityName = this.activityName;
        this.activityName = activityName;
        propertyChangeSupport.firePropertyChange("activityName", oldActivityName, activityName);
    }

    public String getActivityName() {
        return activityName;
    }

    public void setSequenceNumberName(String sequenceNumberName) {
        String oldSequenceNumberName = this.sequenceNumberName;
        this.sequenceNumberName = sequenceNumberName;
        propertyChangeSupport.firePropertyChange("sequenceNumberName", oldSequenceNumberName, sequenceNumberName);
    }

    public String getSequenceNumberName() {
        return sequenceNumberName;
    }

    /**
     * Prime fills this from project_name; it is a column label, not a project's own name.
     */
    public void setProjectName(String projectName) {
        String oldProjectName = this.projectName;
        this.projectName = projectName;
        propertyChangeSupport.firePropertyChange("projectName", oldProjectName, projectName);
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Filled from the key project_id, which is the only label key in prime not ending in _name or
     * another label suffix.
     */
    public void setProjectIDName(String projectIDName) {
        String oldProjectIDName = this.projectIDName;
        this.projectIDName = projectIDName;
        propertyChangeSupport.firePropertyChange("projectIDName", oldProjectIDName, projectIDName);
    }

    public String getProjectIDName() {
        return projectIDName;
    }

    public void setPlannedStartDateName(String plannedStartDateName) {
        String oldPlannedStartDateName = this.plannedStartDateName;
        this.plannedStartDateName = plannedStartDateName;
        propertyChangeSupport.firePropertyChange("plannedStartDateName", oldPlannedStartDateName,
                                                 plannedStartDateName);
    }

    public String getPlannedStartDateName() {
        return plannedStartDateName;
    }

    public void setPlannedEndDateName(String plannedEndDateName) {
        String oldPlannedEndDateName = this.plannedEndDateName;
        this.plannedEndDateName = plannedEndDateName;
        propertyChangeSupport.firePropertyChange("plannedEndDateName", oldPlannedEndDateName, plannedEndDateName);
    }

    public String getPlannedEndDateName() {
        return plannedEndDateName;
    }

    /**
     * The parameter and field names start with a capital letter. The event fires under
     * ActualEndDateName, matching the field rather than the getter-derived property name
     * actualEndDateName.
     */
    public void setActualEndDateName(String ActualEndDateName) {
        String oldActualEndDateName = this.ActualEndDateName;
        this.ActualEndDateName = ActualEndDateName;
        propertyChangeSupport.firePropertyChange("ActualEndDateName", oldActualEndDateName, ActualEndDateName);
    }

    public String getActualEndDateName() {
        return ActualEndDateName;
    }
    /**
     * Writes the field rather than the applicationScope entry used by setActiveStatusName, and
     * fires under activeStatusName1. Prime never calls it.
     */
    public void setActiveStatusName1(String activeStatusName) {
        String oldActiveStatusName1 = this.activeStatusName;
        this.activeStatusName = activeStatusName;
        propertyChangeSupport.firePropertyChange("activeStatusName1", oldActiveStatusName1, activeStatusName);
    }

    /**
     * Returns the field, which holds the empty string unless setActiveStatusName1 was called. This
     * can differ from getActiveStatusName.
     */
    public String getActiveStatusName1() {
        return activeStatusName;
    }
    /**
     * Field-based twin of setOnHoldStatusName that fires under onHoldStatusName1. The EL-based
     * setter does not touch this field.
     */
    public void setOnHoldStatusName1(String onHoldStatusName) {
        String oldOnHoldStatusName1 = this.onHoldStatusName;
        this.onHoldStatusName = onHoldStatusName;
        propertyChangeSupport.firePropertyChange("onHoldStatusName1", oldOnHoldStatusName1, onHoldStatusName);
    }

    public String getOnHoldStatusName1() {
        return onHoldStatusName;
    }
    /**
     * Field-based twin that fires under closedInRealizationStatusName1. Prime fills only the EL
     * entry, from realized_status_name.
     */
    public void setClosedInRealizationStatusName1(String closedInRealizationStatusName) {
        String oldClosedInRealizationStatusName1 = this.closedInRealizationStatusName;
        this.closedInRealizationStatusName = closedInRealizationStatusName;
        propertyChangeSupport.firePropertyChange("closedInRealizationStatusName1", oldClosedInRealizationStatusName1, closedInRealizationStatusName);
    }

    public String getClosedInRealizationStatusName1() {
        return closedInRealizationStatusName;
    }
    /**
     * Filled from pd_name in prime. Like most labels here, a missing key stores null and fires an
     * event.
     */
    public void setPlannedDurationName(String plannedDurationName) {
        String oldPlannedDurationName = this.plannedDurationName;
        this.plannedDurationName = plannedDurationName;
        propertyChangeSupport.firePropertyChange("plannedDurationName", oldPlannedDurationName, plannedDurationName);
    }

    public String getPlannedDurationName() {
        return plannedDurationName;
    }

    public void setActualStartDateName(String actualStartDateName) {
        String oldActualStartDateName = this.actualStartDateName;
        this.actualStartDateName = actualStartDateName;
        propertyChangeSupport.firePropertyChange("actualStartDateName", oldActualStartDateName, actualStartDateName);
    }

    public String getActualStartDateName() {
        return actualStartDateName;
    }

    public void setActualDurationName(String actualDurationName) {
        String oldActualDurationName = this.actualDurationName;
        this.actualDurationName = actualDurationName;
        propertyChangeSupport.firePropertyChange("actualDurationName", oldActualDurationName, actualDurationName);
    }

    public String getActualDurationName() {
        return actualDurationName;
    }

    /**
     * Receives ere_name during prime. The event name matches the field name.
     */
    public void setEstimatedRemainingEffortName(String estimatedRemainingEffortName) {
        String oldEstimatedRemainingEffortName = this.estimatedRemainingEffortName;
        this.estimatedRemainingEffortName = estimatedRemainingEffortName;
        propertyChangeSupport.firePropertyChange("estimatedRemainingEffortName", oldEstimatedRemainingEffortName,
                                                 estimatedRemainingEffortName);
    }

    public String getEstimatedRemainingEffortName() {
        return estimatedRemainingEffortName;
    }

    public void setPercentCompleteName(String percentCompleteName) {
        String oldPercentCompleteName = this.percentCompleteName;
        this.percentCompleteName = percentCompleteName;
        propertyChangeSupport.firePropertyChange("percentCompleteName", oldPercentCompleteName, percentCompleteName);
    }

    public String getPercentCompleteName() {
        return percentCompleteName;
    }

    public void setActivityStatusName(String activityStatusName) {
        String oldActivityStatusName = this.activityStatusName;
        this.activityStatusName = activityStatusName;
        propertyChangeSupport.firePropertyChange("activityStatusName", oldActivityStatusName, activityStatusName);
    }

    public String getActivityStatusName() {
        return activityStatusName;
    }

    /**
     * Set from all_projects_name. The my-projects and mobile-projects filter labels follow.
     */
    public void setAllProjectsFilterName(String allProjectsFilterName) {
        String oldAllProjectsFilterName = this.allProjectsFilterName;
        this.allProjectsFilterName = allProjectsFilterName;
        propertyChangeSupport.firePropertyChange("allProjectsFilterName", oldAllProjectsFilterName,
                                                 allProjectsFilterName);
    }

    public String getAllProjectsFilterName() {
        return allProjectsFilterName;
    }

    /**
     * Gets the same my_projects_name entry as setMyProjectsName, so both labels start out
     * identical.
     */
    public void setMyProjectsFilterName(String myProjectsFilterName) {
        String oldMyProjectsFilterName = this.myProjectsFilterName;
        this.myProjectsFilterName = myProjectsFilterName;
        propertyChangeSupport.firePropertyChange("myProjectsFilterName", oldMyProjectsFilterName, myProjectsFilterName);
    }

    public String getMyProjectsFilterName() {
        return myProjectsFilterName;
    }

    /**
     * Filled from mobile_projects_name during prime.
     */
    public void setMobileProjectsFilterName(String mobileProjectsFilterName) {
        String oldMobileProjectsFilterName = this.mobileProjectsFilterName;
        this.mobileProjectsFilterName = mobileProjectsFilterName;
        propertyChangeSupport.firePropertyChange("mobileProjectsFilterName", oldMobileProjectsFilterName, mobileProjectsFilterName);
    }

    public String getMobileProjectsFilterName() {
        return mobileProjectsFilterName;
    }

    /**
     * Keeps nothing in this object: the value lives only in applicationScope.activeStatusName, and
     * no change event fires. Pages that read the EL entry see the update, but listeners on this
     * bean do not.
     */
    public void setActiveStatusName(String activeStatusName) {  
        AdfmfJavaUtilities.setELValue("#{applicationScope.activeStatusName}", activeStatusName);
    }

    /**
     * Reads the same EL key back, casting the result to String. Any other type stored under that
     * key throws ClassCastException here.
     */
    public String getActiveStatusName() {
        return (String) AdfmfJavaUtilities.getELValue("#{applicationScope.activeStatusName}");
    }

    /**
     * Same EL-only storage, under applicationScope.onHoldStatusName. Prime passes the
     * onhold_status_name entry here.
     */
    public void setOnHoldStatusName(String onHoldStatusName) {  
        AdfmfJavaUtilities.setELValue("#{applicationScope.onHoldStatusName}", onHoldStatusName);
    }

    public String getOnHoldStatusName() {
        return (String) AdfmfJavaUtilities.getELValue("#{applicationScope.onHoldStatusName}");
    }

    /**
     * Writes applicationScope.closedInRealizationStatusName. Prime feeds it from
     * realized_status_name, whose key differs from the property name.
     */
    public void setClosedInRealizationStatusName(String closedInRealizationStatusName) {  
        AdfmfJavaUtilities.setELValue("#{applicationScope.closedInRealizationStatusName}",
                                      closedInRealizationStatusName);
    }

    public String getClosedInRealizationStatusName() {
        return (String) AdfmfJavaUtilities.getELValue("#{applicationScope.closedInRealizationStatusName}");
    }

    /**
     * Prime feeds this from closed_status_name, so the EL entry completedPostRealizationName holds
     * the closed label.
     */
    public void setCompletedPostRealizationName(String completedPostRealizationName) {  
        AdfmfJavaUtilities.setELValue("#{applicationScope.completedPostRealizationName}", completedPostRealizationName);
    }

    public String getCompletedPostRealizationName() {
        return (String) AdfmfJavaUtilities.getELValue("#{applicationScope.completedPostRealizationName}");
    }

    /**
     * Writes applicationScope.cancelledStatusName from cancelled_status_name. No event and no
     * field update take place.
     */
    public void setCancelledStatusName(String cancelledStatusName) {  
        AdfmfJavaUtilities.setELValue("#{applicationScope.cancelledStatusName}", cancelledStatusName);
    }

    public String getCancelledStatusName() {
        return (String) AdfmfJavaUtilities.getELValue("#{applicationScope.cancelledStatusName}");
    }

    /**
     * Group labels for the project detail sections start here. They fire events, and only issues
     * and risks are mirrored into pageFlowScope.
     */
    public void setDatesName(String datesName) {
        String oldDatesName = this.datesName;
        this.datesName = datesName;
        propertyChangeSupport.firePropertyChange("datesName", oldDatesName, datesName);
    }

    public String getDatesName() {
        return datesName;
    }

    public void setFinancesName(String financesName) {
        String oldFinancesName = this.financesName;
        this.financesName = financesName;
        propertyChangeSupport.firePropertyChange("financesName", oldFinancesName, financesName);
    }

    public String getFinancesName() {
        return financesName;
    }

    public void setProgressName(String progressName) {
        String oldProgressName = this.progressName;
        this.progressName = progressName;
        propertyChangeSupport.firePropertyChange("progressName", oldProgressName, progressName);
    }

    public String getProgressName() {
        return progressName;
    }

    /**
     * Mirrors the label into pageFlowScope.issuesName before firing, so pages reading that EL key
     * see it too. The field and the EL entry stay in step only when this setter is used.
     */
    public void setIssuesName(String issuesName) {
        String oldIssuesName = this.issuesName;
        this.issuesName = issuesName;
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.issuesName}", issuesName);
        propertyChangeSupport.firePropertyChange("issuesName", oldIssuesName, issuesName);
    }

    public String getIssuesName() {
        return issuesName;
    }

    /**
     * Same mirroring as issues, under pageFlowScope.risksName, then the change event fires.
     */
    public void setRisksName(String risksName) {
        String oldRisksName = this.risksName;
        this.risksName = risksName;
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.risksName}", risksName);
        propertyChangeSupport.firePropertyChange("risksName", oldRisksName, risksName);
    }

    public String getRisksName() {
        return risksName;
    }

    public void setActualStartName(String actualStartName) {
        String oldActualStartName = this.actualStartName;
        this.actualStartName = actualStartName;
        propertyChangeSupport.firePropertyChange("actualStartName", oldActualStartName, actualStartName);
    }

    public String getActualStartName() {
        return actualStartName;
    }

    /**
     * Filled from initial_planned_closed_name during prime. The current planned closed label
     * follows the same pattern.
     */
    public void setInitialPlannedClosedName(String initialPlannedClosedName) {
        String oldInitialPlannedClosedName = this.initialPlannedClosedName;
        this.initialPlannedClosedName = initialPlannedClosedName;
        propertyChangeSupport.firePropertyChange("initialPlannedClosedName", oldInitialPlannedClosedName,
                                                 initialPlannedClosedName);
    }

    public String getInitialPlannedClosedName() {
        return initialPlannedClosedName;
    }

    public void setCurrentPlannedClosedName(String currentPlannedClosedName) {
        String oldCurrentPlannedClosedName = this.currentPlannedClosedName;
        this.currentPlannedClosedName = currentPlannedClosedName;
        propertyChangeSupport.firePropertyChange("currentPlannedClosedName", oldCurrentPlannedClosedName,
                                                 currentPlannedClosedName);
    }

    public String getCurrentPlannedClosedName() {
        return currentPlannedClosedName;
    }

    public void setPlanName(String planName) {
        String oldPlanName = this.planName;
        this.planName = planName;
        propertyChangeSupport.firePropertyChange("planName", oldPlanName, planName);
    }

    public String getPlanName() {
        return planName;
    }

    public void setActualName(String actualName) {
        String oldActualName = this.actualName;
        this.actualName = actualName;
        propertyChangeSupport.firePropertyChange("actualName", oldActualName, actualName);
    }

    public String getActualName() {
        return actualName;
    }

    public void setOverdueName(String overdueName) {
        String oldOverdueName = this.overdueName;
        this.overdueName = overdueName;
        propertyChangeSupport.firePropertyChange("overdueName", oldOverdueName, overdueName);
    }

    public String getOverdueName() {
        return overdueName;
    }

    /**
     * Prime sets this near the end of the label list, after the project date labels, from
     * activity_due_name.
     */
    public void setActivityDueName(String activityDueName) {
        String oldActivityDueName = this.activityDueName;
        this.activityDueName = activityDueName;
        propertyChangeSupport.firePropertyChange("activityDueName", oldActivityDueName, activityDueName);
    }

    public String getActivityDueName() {
        return activityDueName;
    }

    /**
     * Filled from project_cd_name. Prime calls setProjectPCDName before this one.
     */
    public void setProjectCDName(String projectCDName) {
        String oldProjectCDName = this.projectCDName;
        this.projectCDName = projectCDName;
        propertyChangeSupport.firePropertyChange("projectCDName", oldProjectCDName, projectCDName);
    }

    public String getProjectCDName() {
        return projectCDName;
    }

    public void setProjectPCDName(String projectPCDName) {
        String oldProjectPCDName = this.projectPCDName;
        this.projectPCDName = projectPCDName;
        propertyChangeSupport.firePropertyChange("projectPCDName", oldProjectPCDName, projectPCDName);
    }

    public String getProjectPCDName() {
        return projectPCDName;
    }

    /**
     * Loads every value this bean exposes. It takes the cached key-value map, fetches user details
     * into a fresh map, and passes each entry through its setter. It then publishes the approval
     * flag, the version-dependent counts and the timesheet count into applicationScope. Steps run
     * in a fixed order inside one try block, so an exception stops the remaining steps. Values set
     * before the failure keep their new values, and the rest stay as they were.
     */
    public void prime() {
        try {
            // Prime depends on the cache factory returning a usable Cache. If it returns null, the
            // getkvs call throws and the catch block ends priming before any setter runs.
            Cache cache = Cache.getCacheFromFactory();
            System.out.println("Spring board priming");
            //getting all key,value pairs in 1 shot
            kvs = cache.getkvs();
            // A new map on every call, so user data from an earlier prime is not reused.
            userKvs = new HashMap<>();
            //gets name and profile pic
            new utils().getList("?api=user", new KeyValue(), userKvs);
            setUsername((String) userKvs.get("name"));
            setUserpic((String) userKvs.get("profilepic"));
            // The setters that can claim the default feature run in this order: non-WBS activity,
            // activity 151, timesheets, dashboards, project 161. While the preference is empty,
            // the first one that receives "true" wins. For example, with flags false, true, true,
            // true, true, the default becomes activity_151 and the later flags leave it alone.
            // Note the key showactivity171 feeds the non-WBS setter.
            setShownonwbsactivity171((String) kvs.get("showactivity171"));
            // The 172 setter only stores and fires; it never claims the default feature.
            setShowactivity172((String) kvs.get("showactivity172"));
            setShowactivity151((String) kvs.get("showactivity151"));
            // The map key is showtimesheet, without the trailing s of the setter name.
            setShowtimesheets((String) kvs.get("showtimesheet"));
            setShowdashboards((String) kvs.get("showdashboard"));
            setShowproject161((String) kvs.get("showproject161"));
            setShowdebug((String) kvs.get("showdebug"));
            // From here, each label is read by its key and passed to its setter. Missing keys
            // store null, so bound text shows nothing rather than the previous value.
            setDashboardname((String) kvs.get("dashboard_name"));
            setTimesheetname((String) kvs.get("timesheet_name"));
            setSignoutname((String) kvs.get("signout_name"));
            setAboutname((String) kvs.get("about_name"));
            setHelp_name((String) kvs.get("help_name"));
            setLineLevelApprovalEnabled((String) kvs.get("lineLevelApprovalEnabled"));
            setTimesheetsname((String) kvs.get("timesheets_name"));
            setEditName((String) kvs.get("edit_name"));
            setCancelName((String) kvs.get("cancel_name"));
            setOkName((String) kvs.get("ok_name"));
            setSubmitName((String) kvs.get("submit_name"));
            setApproveName((String) kvs.get("approve_name"));
            setRejectName((String) kvs.get("reject_name"));
            setTotalName((String) kvs.get("total_name"));
            setRejectAllName((String) kvs.get("rejectall_name"));
            setApproveAllName((String) kvs.get("approveall_name"));
            setUnselectAllName((String) kvs.get("unselectall_name"));
            setHelpTextName((String) kvs.get("helptext_name"));
            setTimesheetHeaderName((String) kvs.get("timesheetheader_name"));
            setTimesheetSummaryHeaderName((String) kvs.get("timesheetsummaryheader_name"));
            setMarkAllName((String) kvs.get("markall_name"));
            setTsNorowsName((String) kvs.get("timesheets_norows_name"));
            setEmailName((String) kvs.get("email_name"));
            setPhoneName((String) kvs.get("phone_name"));
            setMobileName((String) kvs.get("mobile_name"));
            setAddressName((String) kvs.get("address_name"));
            setTaSuccessName((String) kvs.get("tasuccess_name"));
            setTsSuccessName((String) kvs.get("tssuccess_name"));
            setGenericErrorName((String) kvs.get("generic_error"));
            setActivitiesNoRowsName((String) kvs.get("activity_norows_name"));
            setProjectsNoRowsName((String) kvs.get("project_norows_name"));
            setActivityListHeaderName((String) kvs.get("activitylist_header_name"));
            setActivityDetailHeaderName((String) kvs.get("activitydetail_header_name"));
            setProjectListHeaderName((String) kvs.get("projectlist_header_name"));
            setSettingsName((String) kvs.get("settings_name"));
            setMyActivitiesName((String) kvs.get("my_activities_name"));
            setMyProjectsName((String) kvs.get("my_projects_name"));
            // Called before the branch below, which reads the field this setter assigns.
            setEtVersion((String) kvs.get("etVersion"));
            setActivityName((String) kvs.get("activity_name"));
            setSequenceNumberName((String) kvs.get("sequence_number_name"));
            setProjectName((String) kvs.get("project_name"));
            setProjectIDName((String) kvs.get("project_id"));
            setPlannedStartDateName((String) kvs.get("psd_name"));
            setPlannedEndDateName((String) kvs.get("pcd_name"));
            setActualEndDateName((String) kvs.get("acd_name"));
            setPlannedDurationName((String) kvs.get("pd_name"));
            setActualStartDateName((String) kvs.get("asd_name"));
            setActualDurationName((String) kvs.get("ad_name"));
            setEstimatedRemainingEffortName((String) kvs.get("ere_name"));
            setPercentCompleteName((String) kvs.get("pc_name"));
            setActivityStatusName((String) kvs.get("activity_status_name"));
            setAllProjectsFilterName((String) kvs.get("all_projects_name"));
            // Reads the same my_projects_name key as the earlier setMyProjectsName call.
            setMyProjectsFilterName((String) kvs.get("my_projects_name"));
            setMobileProjectsFilterName((String) kvs.get("mobile_projects_name"));
            // These five go through the EL-only setters, so the values land in applicationScope
            // and the status fields stay empty.
            setActiveStatusName((String) kvs.get("active_status_name"));
            setOnHoldStatusName((String) kvs.get("onhold_status_name"));
            setClosedInRealizationStatusName((String) kvs.get("realized_status_name"));
            setCompletedPostRealizationName((String) kvs.get("closed_status_name"));
            setCancelledStatusName((String) kvs.get("cancelled_status_name"));
            setDatesName((String) kvs.get("dates_name"));
            setFinancesName((String) kvs.get("finances_name"));
            setProgressName((String) kvs.get("progress_name"));
            setIssuesName((String) kvs.get("issues_name"));
            setRisksName((String) kvs.get("risks_name"));
            setActualStartName((String) kvs.get("actual_start_name"));
            setInitialPlannedClosedName((String) kvs.get("initial_planned_closed_name"));
            setCurrentPlannedClosedName((String) kvs.get("current_planned_closed_name"));
            setPlanName((String) kvs.get("plan_name"));
            setActualName((String) kvs.get("actual_name"));
            setOverdueName((String) kvs.get("overdue_name"));
            setProjectPCDName((String) kvs.get("project_pcd_name"));
            setProjectCDName((String) kvs.get("project_cd_name"));
            setActivityDueName((String) kvs.get("activity_due_name"));
            setNonwbsActivityListHeaderName((String) kvs.get("nonwbs_activitylist_header_name"));
            setNonwbsActivityDetailHeaderName((String) kvs.get("nonwbs_activitydetail_header_name"));
            setMyNonwbsActivitiesName((String) kvs.get("my_nonwbs_activities_name"));
            setWbsName((String) kvs.get("wbs_name"));
            setNonwbsName((String) kvs.get("non_wbs_name"));
            setAllName((String) kvs.get("all_name"));
            setHomeName((String) kvs.get("home_name"));
            // Runs after setLineLevelApprovalEnabled, so the EL entry receives the value just read
            // from the map.
            AdfmfJavaUtilities.setELValue("#{applicationScope.lineLevelApprovalEnabled}", getLineLevelApprovalEnabled());
            System.out.println("etVersion:" + etVersion);
            // The exact string 9.0 takes the ts_count path, which does not publish an activity
            // count. If etVersion is null, the equals call throws, and the catch ends priming
            // before any count is published.
            if(etVersion.equals("9.0"))
                new utils().getList("?api=ts_count", new KeyValue(), kvs);
            else 
            {
                // Writes the springboard_nocache results into kvs itself, overwriting any cached
                // entries with the same keys.
                new utils().getList("?api=springboard_nocache", new KeyValue(), kvs);
                String myActivitiesCount = (String)kvs.get("activityCount");
                // The activity count is published only on this branch. On the 9.0 branch,
                // applicationScope.activityCount keeps whatever value it had before.
                AdfmfJavaUtilities.setELValue("#{applicationScope.activityCount}",myActivitiesCount);
            }

            // Read after either request. If neither request supplied tsCount, whatever kvs already
            // held under that key, or null, is published.
            String tsCount = (String) kvs.get("tsCount");
            AdfmfJavaUtilities.setELValue("#{applicationScope.timesheetApprovalCount}", tsCount);
        } catch (Exception e) {
            // Exceptions are printed and swallowed rather than rethrown, so callers, including the
            // constructor, continue with partly filled values.
            e.printStackTrace();
            System.out.println("Spring board priming exception");
        }
    }


    /**
     * Returns the value that prime took from the profilepic entry of the user request.
     */
    public String getUserpic() {
        return userpic;
    }

    /**
     * Plain field assignment with no event. It is the field-based twin of the EL-backed
     * setCompletedPostRealizationName.
     */
    public void setCompletedPostRealizationName1(String completedPostRealizationName) {
        this.completedPostRealizationName = completedPostRealizationName;
    }

    public String getCompletedPostRealizationName1() {
        return completedPostRealizationName;
    }

    /**
     * Field assignment only, separate from applicationScope.cancelledStatusName.
     */
    public void setCancelledStatusName1(String cancelledStatusName) {
        this.cancelledStatusName = cancelledStatusName;
    }

    public String getCancelledStatusName1() {
        return cancelledStatusName;
    }

    /**
     * Assigns without firing. Prime fills it from nonwbs_activitylist_header_name.
     */
    public void setNonwbsActivityListHeaderName(String nonwbsActivityListHeaderName) {
        this.nonwbsActivityListHeaderName = nonwbsActivityListHeaderName;
    }

    public String getNonwbsActivityListHeaderName() {
        return nonwbsActivityListHeaderName;
    }

    /**
     * Assigns without firing, from nonwbs_activitydetail_header_name.
     */
    public void setNonwbsActivityDetailHeaderName(String nonwbsActivityDetailHeaderName) {
        this.nonwbsActivityDetailHeaderName = nonwbsActivityDetailHeaderName;
    }

    public String getNonwbsActivityDetailHeaderName() {
        return nonwbsActivityDetailHeaderName;
    }
    /**
     * Mirrors the version into applicationScope.etVersion before firing, so EL readers and
     * listeners both get it. Prime calls this before testing the version.
     */
    public void setEtVersion(String etVersion) {
        String oldEtVersion = this.etVersion;
        this.etVersion = etVersion;
        AdfmfJavaUtilities.setELValue("#{applicationScope.etVersion}", etVersion);
        propertyChangeSupport.firePropertyChange("etVersion", oldEtVersion, etVersion);
    }

    public String getEtVersion() {
        return etVersion;
    }

    /**
     * Starts as "false" rather than empty, like the other feature-visibility flags below, until
     * prime supplies a value.
     */
    private String showdashboards = "false";
    /**
     * Filled from showdebug during prime. Unlike the feature flags, this never touches the
     * default-feature preference.
     */
    public void setShowdebug(String showdebug) {
        String oldShowdebug = this.showdebug;
        this.showdebug = showdebug;
        propertyChangeSupport.firePropertyChange("showdebug", oldShowdebug, showdebug);
    }

    public String getShowdebug() {
        return showdebug;
    }

    /**
     * Using "true".equals means a null flag is stored and fires an event but claims nothing. When
     * this flag claims the empty preference, the stored feature id is dashboard.
     */
    public void setShowdashboards(String showdashboards) {
        String oldShowdashboards = this.showdashboards;
        this.showdashboards = showdashboards;
        // The preference is claimed only while empty. Once any feature has been stored there,
        // later flags, including this one, leave it unchanged.
        if((AdfmfJavaUtilities.getELValue("#{preferenceScope.application.Default.defaultFeature}").equals("")) && "true".equals(showdashboards) ){ 
        AdfmfJavaUtilities.setELValue("#{preferenceScope.application.Default.defaultFeature}", "dashboard");
        }
        propertyChangeSupport.firePropertyChange("showdashboards", oldShowdashboards, showdashboards);
    }

    /**
     * A null argument is ignored entirely: no assignment and no event. That keeps this field
     * non-null for gotoActivities, which calls equals on it. A "true" value claims
     * nonwbs_activity_171 only while the default-feature preference is still empty.
     */
    public void setShownonwbsactivity171(String shownonwbsactivity171) {
        if(shownonwbsactivity171 != null){
            String oldShownonwbsactivity171 = this.shownonwbsactivity171;
            this.shownonwbsactivity171 = shownonwbsactivity171;
            if((AdfmfJavaUtilities.getELValue("#{preferenceScope.application.Default.defaultFeature}").equals("")) && shownonwbsactivity171.equals("true") ){ 
            AdfmfJavaUtilities.setELValue("#{preferenceScope.application.Default.defaultFeature}", "nonwbs_activity_171");
            }
            propertyChangeSupport.firePropertyChange("shownonwbsactivity171", oldShownonwbsactivity171, shownonwbsactivity171);
        }
    }

    /**
     * Starts as "false". Because its setter skips null, it never becomes null through this class.
     */
    private String shownonwbsactivity171 = "false";
    public String getShownonwbsactivity171() {
        return shownonwbsactivity171;
    }

    /**
     * Same null guard as the non-WBS flag, which keeps the field non-null for gotoActivities. A
     * "true" value claims activity_151 while the preference is empty.
     */
    public void setShowactivity151(String showactivity151) {
        if(showactivity151 != null){
            String oldShowactivity151 = this.showactivity151;
            this.showactivity151 = showactivity151;
            if((AdfmfJavaUtilities.getELValue("#{preferenceScope.application.Default.defaultFeature}").equals("")) && showactivity151.equals("true") ){ 
            AdfmfJavaUtilities.setELValue("#{preferenceScope.application.Default.defaultFeature}", "activity_151");
            }
            propertyChangeSupport.firePropertyChange("showactivity151", oldShowactivity151, showactivity151);
        }
    }

    /**
     * Defaults to "false"; gotoActivities checks it before the non-WBS flag.
     */
    private String showactivity151 = "false";
    public String getShowactivity151() {
        return showactivity151;
    }

    /**
     * Filled from timesheets_norows_name, the text shown when no timesheet rows exist.
     */
    public void setTsNorowsName(String tsNorowsName) {
        String oldTsNorowsName = this.tsNorowsName;
        this.tsNorowsName = tsNorowsName;
        propertyChangeSupport.firePropertyChange("tsNorowsName", oldTsNorowsName, tsNorowsName);
    }

    public String getTsNorowsName() {
        return tsNorowsName;
    }

    public void setEmailName(String emailName) {
        String oldEmailName = this.emailName;
        this.emailName = emailName;
        propertyChangeSupport.firePropertyChange("emailName", oldEmailName, emailName);
    }

    public String getEmailName() {
        return emailName;
    }

    public void setPhoneName(String phoneName) {
        String oldPhoneName = this.phoneName;
        this.phoneName = phoneName;
        propertyChangeSupport.firePropertyChange("phoneName", oldPhoneName, phoneName);
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setMobileName(String mobileName) {
        String oldMobileName = this.mobileName;
        this.mobileName = mobileName;
        propertyChangeSupport.firePropertyChange("mobileName", oldMobileName, mobileName);
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setAddressName(String addressName) {
        String oldAddressName = this.addressName;
        this.addressName = addressName;
        propertyChangeSupport.firePropertyChange("addressName", oldAddressName, addressName);
    }

    public String getAddressName() {
        return addressName;
    }

    /**
     * Prime fills this from tasuccess_name. The timesheet success label follows from
     * tssuccess_name.
     */
    public void setTaSuccessName(String taSuccessName) {
        String oldTaSuccessName = this.taSuccessName;
        this.taSuccessName = taSuccessName;
        propertyChangeSupport.firePropertyChange("taSuccessName", oldTaSuccessName, taSuccessName);
    }

    public String getTaSuccessName() {
        return taSuccessName;
    }

    public void setTsSuccessName(String tsSuccessName) {
        String oldTsSuccessName = this.tsSuccessName;
        this.tsSuccessName = tsSuccessName;
        propertyChangeSupport.firePropertyChange("tsSuccessName", oldTsSuccessName, tsSuccessName);
    }

    public String getTsSuccessName() {
        return tsSuccessName;
    }

    /**
     * The key read by prime is generic_error, without the _name suffix most labels use.
     */
    public void setGenericErrorName(String genericErrorName) {
        String oldGenericErrorName = this.genericErrorName;
        this.genericErrorName = genericErrorName;
        propertyChangeSupport.firePropertyChange("genericErrorName", oldGenericErrorName, genericErrorName);
    }

    public String getGenericErrorName() {
        return genericErrorName;
    }

    public String getShowdashboards() {
        return showdashboards;
    }

    /**
     * No null check: null is stored, and claims no default feature.
     */
    public void setShowtimesheets(String showtimesheets) {
        // When this flag claims the empty preference, the stored feature id is timesheet.
        String oldShowtimesheets = this.showtimesheets;
        this.showtimesheets = showtimesheets;
        if((AdfmfJavaUtilities.getELValue("#{preferenceScope.application.Default.defaultFeature}").equals("")) && "true".equals(showtimesheets) ){ 
        AdfmfJavaUtilities.setELValue("#{preferenceScope.application.Default.defaultFeature}", "timesheet");
        }
        propertyChangeSupport.firePropertyChange("showtimesheets", oldShowtimesheets, showtimesheets);
    }

    /**
     * Defaults to "false" until prime supplies the showtimesheet entry.
     */
    private String showtimesheets = "false";
    public String getShowtimesheets() {
        return showtimesheets;
    }

    /**
     * Filled from activity_norows_name. The project empty-list label follows.
     */
    public void setActivitiesNoRowsName(String activitiesNoRowsName) {
        String oldActivitiesNoRowsName = this.activitiesNoRowsName;
        this.activitiesNoRowsName = activitiesNoRowsName;
        propertyChangeSupport.firePropertyChange("activitiesNoRowsName", oldActivitiesNoRowsName, activitiesNoRowsName);
    }

    public String getActivitiesNoRowsName() {
        return activitiesNoRowsName;
    }

    public void setProjectsNoRowsName(String projectsNoRowsName) {
        String oldProjectsNoRowsName = this.projectsNoRowsName;
        this.projectsNoRowsName = projectsNoRowsName;
        propertyChangeSupport.firePropertyChange("projectsNoRowsName", oldProjectsNoRowsName, projectsNoRowsName);
    }

    public String getProjectsNoRowsName() {
        return projectsNoRowsName;
    }

    /**
     * Fires on the newly assigned object, so listeners registered only on the replaced object hear
     * nothing of the swap. Passing null stores it and then throws when the fire call is made.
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
     * Registers on the current support object. Listeners added before a setPropertyChangeSupport
     * call stay with the old object.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Switches feature first, then records dashboard in applicationScope.currentFeature.
     */
    public void gotoDashboards() {
        AdfmfContainerUtilities.gotoFeature("dashboard");
        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "dashboard");
    }

    /**
     * Unlike the other goto actions, this leaves currentFeature unchanged.
     */
    public void gotoDebug() {
        AdfmfContainerUtilities.gotoFeature("debug");
    }

    /**
     * Resets applicationScope.taSuccess to "false" before entering the timesheet feature, so a
     * success flag left over from an earlier visit does not carry into the new one.
     */
    public void gotoTimesheets() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}","false");
        AdfmfContainerUtilities.gotoFeature("timesheet");
        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "timesheet");
    }

    /**
     * Set in prime and exposed by its getter, but gotoActivities and the default-feature logic
     * never consult it.
     */
    private String showactivity172 = "false";
    /**
     * Activity 151 takes priority. For example, with both flags "true", activity_151 opens. Only
     * the exact string "true" counts, and if neither flag matches, nothing happens and
     * currentFeature is left as it was.
     */
    public void gotoActivities() {
        if(showactivity151.equals("true")){
            AdfmfContainerUtilities.gotoFeature("activity_151");
            AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "activity_151");
        }
        else if(shownonwbsactivity171.equals("true")){
            AdfmfContainerUtilities.gotoFeature("nonwbs_activity_171");
            AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "nonwbs_activity_171");
        }
    }

    /**
     * Resets the non-WBS feature, passing true as the second argument, instead of calling
     * gotoFeature. It then records nonwbs_activity_171 as the current feature.
     */
    public void gotoNonwbsActivities() {
        AdfmfContainerUtilities.resetFeature("nonwbs_activity_171",true);
        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "nonwbs_activity_171");
    }
    /**
     * Same switch-then-record pattern as the dashboard action, for project_161.
     */
    public void gotoProjects() {
        AdfmfContainerUtilities.gotoFeature("project_161");
        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "project_161");
    }

    public void gotoPreferences() {
        AdfmfContainerUtilities.showPreferences();
    }

    /**
     * Order matters: the springboard cache and the listed applicationScope entries are cleared,
     * and Priming.resetCalled runs, all before the framework logout. After that, the login and
     * REST URLs are changed on Android only.
     */
    public void dologout() {
        Cache.clearSpringboardCache();
        AdfmfJavaUtilities.setELValue("#{applicationScope.dbSelectedCategory}",null);
        // Stores the Boolean false rather than the string "false" that other flags in this class
        // use.
        AdfmfJavaUtilities.setELValue("#{applicationScope.consentChecked}",false);
        AdfmfJavaUtilities.setELValue("#{applicationScope.activitiesFilter}",null);
        Priming.resetCalled();
        AdfmfJavaUtilities.logout();
        // Compares the device OS against the exact string Android, so other platforms skip the URL
        // change.
        if (AdfmfJavaUtilities.getELValue("#{deviceScope.device.os}").toString().equals("Android")) {
            LifeCycleListenerImpl.doChangeLoginAndRestUrls();
        }
        
    }

    /**
     * Despite its name, it performs the same feature switch as gotoDebug.
     */
    public void dologin() {
        AdfmfContainerUtilities.gotoFeature("debug");
    }

    /**
     * Records about as the current feature after switching, like the other main-menu actions.
     */
    public void gotoAbout() {
        AdfmfContainerUtilities.gotoFeature("about");
        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "about");
    }
 

    
    /**
     * Wraps the help URL in a JavaScript function that calls window.open with the _system target,
     * then runs it in the current feature's container. The URL is placed inside single quotes, so
     * a quote character in the configured base would break the script.
     */
    public void gotoHelp() {
      AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                                                "function(){window.open('" + getHelpURL() +
                                                                "', '_system');}", new Object[0]);  

    }

    /**
     * Last of the default-claiming setters in prime's order, so it claims project_161 only when
     * none of the earlier flags was "true" and the preference is still empty.
     */
    public void setShowproject161(String showproject161) {
        String oldShowproject161 = this.showproject161;
        this.showproject161 = showproject161;
        if((AdfmfJavaUtilities.getELValue("#{preferenceScope.application.Default.defaultFeature}").equals("")) && "true".equals(showproject161) ){ 
        AdfmfJavaUtilities.setELValue("#{preferenceScope.application.Default.defaultFeature}", "project_161");
        }
        propertyChangeSupport.firePropertyChange("showproject161", oldShowproject161, showproject161);
    }

    /**
     * Defaults to "false" until prime reads showproject161.
     */
    private String showproject161 = "false";
    public String getShowproject161() {
        return showproject161;
    }

    /**
     * Flips the lock between the strings "true" and "false". Any value other than "true",
     * including null, becomes "true". For example, null goes to "true", then to "false".
     */
    public void toggleSprinboardLock()
    {
        if("true".equals(AdfmfJavaUtilities.getELValue("#{applicationScope.sprinboardLock}")))
        {
            AdfmfJavaUtilities.setELValue("#{applicationScope.sprinboardLock}","false");
        }
        else
            AdfmfJavaUtilities.setELValue("#{applicationScope.sprinboardLock}","true");
    }

    /**
     * Stores and fires only; this flag never claims the default-feature preference.
     */
    public void setShowactivity172(String showactivity172) {
        String oldShowactivity172 = this.showactivity172;
        this.showactivity172 = showactivity172;
        propertyChangeSupport.firePropertyChange("showactivity172", oldShowactivity172, showactivity172);
    }

    public String getShowactivity172() {
        return showactivity172;
    }
    /**
     * Mirrors the label into pageFlowScope.wbsName before firing, like the issues and risks
     * labels.
     */
    public void setWbsName(String wbsName) {
        String oldWbsName = this.wbsName;
        this.wbsName = wbsName;
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.wbsName}", wbsName);
        propertyChangeSupport.firePropertyChange("wbsName", oldWbsName, wbsName);
    }

    public String getWbsName() {
        return wbsName;
    }

    /**
     * The EL key is nonWbsName with a capital W, which differs from the property name nonwbsName.
     * Pages must use that spelling.
     */
    public void setNonwbsName(String nonwbsName) {
        String oldNonwbsName = this.nonwbsName;
        this.nonwbsName = nonwbsName;
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.nonWbsName}", nonwbsName);
        propertyChangeSupport.firePropertyChange("nonwbsName", oldNonwbsName, nonwbsName);
    }

    public String getNonwbsName() {
        return nonwbsName;
    }

    /**
     * Mirrors into pageFlowScope.allName before firing.
     */
    public void setAllName(String allName) {
        String oldAllName = this.allName;
        this.allName = allName;
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.allName}", allName);
        propertyChangeSupport.firePropertyChange("allName", oldAllName, allName);
    }

    public String getAllName() {
        return allName;
    }

    /**
     * Unlike the WBS, non-WBS and all labels, this is not mirrored into pageFlowScope.
     */
    public void setHomeName(String homeName) {
        String oldHomeName = this.homeName;
        this.homeName = homeName;
        propertyChangeSupport.firePropertyChange("homeName", oldHomeName, homeName);
    }

    public String getHomeName() {
        return homeName;
    }
    /**
     * Prime does not set this, so it stays empty until some caller sets it.
     */
    public void setAppVersion(String appVersion) {
        String oldAppVersion = this.appVersion;
        this.appVersion = appVersion;
        propertyChangeSupport.firePropertyChange("appVersion", oldAppVersion, appVersion);
                                                 
    }
    
    public String getAppVersion() {
        return appVersion;
    }
}
