/*
 * Loads the list for the project activity page and exposes it to bound views. refreshActivities
 * reads the activity type and project id from EL scopes, builds the matching query string and
 * fetches rows through mobile.utils.getList. It then updates activityListSize, clears edit mode,
 * fires a provider refresh for "activities" and navigates to the list view. getActivities returns
 * that list as an array, so a refresh must have filled activities first. The constructor resets
 * two application-scope flags.
 */
package mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class ProjectActivityListDC {
    /**
     * A raw list replaced wholesale on each refresh. It is null until refreshActivities passes its
     * version check, and getActivities dereferences it directly.
     */
    List activities = null;
    /**
     * Recreated empty before each fetch and handed to getList alongside the query.
     */
    HashMap kv = null;
    
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * fireProviderRefresh("activities") on this object tells bound collection views to re-read
     * getActivities.
     */
    protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
    private boolean springBoardOn = false;
    private String errorMessage;
    public static final String __ERROR_MESSAGE__ = "errorMessage";
    private int activityListSize = 0;
    
    public ProjectActivityListDC() {
        super();
        // Sets both flags to the string "false" each time an instance is created.
        clearMessages();
    }
    
    /**
     * Does nothing unless the stored "etVersion" string is exactly one of 17.1 to 17.3, 18.1 to
     * 18.12 or 19.1 to 19.12. Any other value skips the fetch, the size update, the provider
     * refresh and the navigation.
     */
    public void refreshActivities() {
        
        if (mobile.utils.getString("etVersion").equals("17.1")||
           mobile.utils.getString("etVersion").equals("17.2")||
           mobile.utils.getString("etVersion").equals("17.3")||
           mobile.utils.getString("etVersion").equals("18.1")||
           mobile.utils.getString("etVersion").equals("18.2")||
           mobile.utils.getString("etVersion").equals("18.3")||
           mobile.utils.getString("etVersion").equals("18.4")||
           mobile.utils.getString("etVersion").equals("18.5")||
           mobile.utils.getString("etVersion").equals("18.6")||
           mobile.utils.getString("etVersion").equals("18.7")||
           mobile.utils.getString("etVersion").equals("18.8")||
           mobile.utils.getString("etVersion").equals("18.9")||
           mobile.utils.getString("etVersion").equals("18.10")||
           mobile.utils.getString("etVersion").equals("18.11")||
           mobile.utils.getString("etVersion").equals("18.12")||
           mobile.utils.getString("etVersion").equals("19.1")||
           mobile.utils.getString("etVersion").equals("19.2")||
           mobile.utils.getString("etVersion").equals("19.3")||
           mobile.utils.getString("etVersion").equals("19.4")||
           mobile.utils.getString("etVersion").equals("19.5")||
           mobile.utils.getString("etVersion").equals("19.6")||
           mobile.utils.getString("etVersion").equals("19.7")||
           mobile.utils.getString("etVersion").equals("19.8")||
           mobile.utils.getString("etVersion").equals("19.9")||
           mobile.utils.getString("etVersion").equals("19.10")||
           mobile.utils.getString("etVersion").equals("19.11")||
           mobile.utils.getString("etVersion").equals("19.12")) {
               
               kv = new HashMap();
               mobile.utils request = new mobile.utils();
               
               // Starts as an empty list, so an activity type matching no case ends with size 0
               // rather than the previous result.
               activities = new ArrayList();
               
               // The activity type chooses the API name. For "issue" with projectId 42, the query
               // is "?api=project_issue_list&project_id=42". The two nonwbs cases also append
               // activity_type_id from pageFlowScope.activityTypeId.
               switch (AdfmfJavaUtilities.getELValue("#{pageFlowScope.activityType}").toString()) {
               case "activity":
                   // A fresh, empty ProjectActivityList goes into each call; its
                   // jsonObjectToEntity is the shown way to turn one JSONObject into an entry.
                   activities = request.getList("?api=project_wbs_list&project_id="+AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}"),new ProjectActivityList(),kv);
                   break;
               case "overdueActivity":
                   activities = request.getList("?api=project_wbs_overdue_list&project_id="+AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}"),new ProjectActivityList(),kv);
                   break;
               case "issue":
                   activities = request.getList("?api=project_issue_list&project_id="+AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}"),new ProjectActivityList(),kv);
                   break;
               case "overdueIssue":
                   activities = request.getList("?api=project_issue_overdue_list&project_id="+AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}"),new ProjectActivityList(),kv);
                   break;
               case "risk":
                   activities = request.getList("?api=project_risk_list&project_id="+AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}"),new ProjectActivityList(),kv);
                   break;
               case "overdueRisk":
                   activities = request.getList("?api=project_risk_overdue_list&project_id="+AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}"),new ProjectActivityList(),kv);
                   break;
               case "nonwbs":
                   activities = request.getList("?api=project_nonwbs_list&project_id="+AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}")+"&activity_type_id="+AdfmfJavaUtilities.getELValue("#{pageFlowScope.activityTypeId}"),new ProjectActivityList(),kv);
                   break;
               case "overdueNonwbs":
                   activities = request.getList("?api=project_nonwbs_overdue_list&project_id="+AdfmfJavaUtilities.getELValue("#{applicationScope.projectId}")+"&activity_type_id="+AdfmfJavaUtilities.getELValue("#{pageFlowScope.activityTypeId}"),new ProjectActivityList(),kv);
                   break;
               }
               
               // The count, edit mode and provider refresh are all updated before navigation, so
               // the page shown next reads the new list and size.
               setActivityListSize(activities.size());
               AdfmfJavaUtilities.setELValue("#{pageFlowScope.editMode}","false");
               providerChangeSupport.fireProviderRefresh("activities");
               // Navigation runs through the container's JavaScript doNavigation function with the
               // outcome "showProjectActivityList" in the current feature.
               AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "adf.mf.api.amx.doNavigation",new Object[]{"showProjectActivityList"});
        }
    }
    
    public ProjectActivityList[] getActivities() {
        
        // toArray with a typed array returns a ProjectActivityList[], which makes the cast hold as
        // long as every element is a ProjectActivityList.
        return (ProjectActivityList[])activities.toArray(new ProjectActivityList[activities.size()]);
    }

    private void clearMessages() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}", "false");
        AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}", "false");
    }
    
    /**
     * Fires "activityListSize" with the old and new counts so bound labels refresh;
     * refreshActivities calls it after each fetch.
     */
    public void setActivityListSize(int activityListSize) {
        int oldActivityListSize = this.activityListSize;
        this.activityListSize = activityListSize;
        propertyChangeSupport.firePropertyChange("activityListSize",
                                                 oldActivityListSize,
                                                 activityListSize);
    }

    public int getActivityListSize() {
        return this.activityListSize;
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
     * The change is fired under __ERROR_MESSAGE__, whose value "errorMessage" matches this
     * property's name.
     */
    public void setErrorMessage(String errorMessage) {
        String oldErrorMessage = this.errorMessage;
        this.errorMessage = errorMessage;
        propertyChangeSupport.firePropertyChange(__ERROR_MESSAGE__,
                                                 oldErrorMessage,
                                                 errorMessage);
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
