/*
 * Loads the activity list for a screen and exposes it as a data provider. Construction clears the
 * message flags and fetches at once. refreshNonwbsActivities picks the request by comparing
 * applicationScope.activitiesFilter with names held in pageFlowScope, publishes the count, and
 * fires a provider refresh so bound lists reread getNonwbsActivities. Each call to utils.getList
 * receives a NonwbsActivityList prototype and a freshly created map kv.
 */
package mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class NonwbsActivityListDC {
    /**
     * Raw list replaced on every refresh; getNonwbsActivities copies it into a typed array.
     */
    List nonwbsActivities;
    HashMap kv = null;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
    private boolean springBoardOn = false;
    private String errorMessage;
    /**
     * Property name used for errorMessage change events.
     */
    public static final String __ERROR_MESSAGE__ = "errorMessage";
    private int listSize = 0;


    /**
     * Fetches immediately, so creating this object already performs a request and sets the scope
     * values written by refreshNonwbsActivities.
     */
    public NonwbsActivityListDC() {
        super();
        clearAndRefreshNonwbsActivities();
    }

    public void clearAndRefreshNonwbsActivities() {
        clearMessages();
        refreshNonwbsActivities();
    }

    public void refreshNonwbsActivities() {
        kv = new HashMap();
        nonwbsActivities = new ArrayList();
        // With no filter set, the 171 request is used. With a filter that matches none of the five
        // names, nonwbsActivities stays the empty list created above and the count becomes 0.
        // Example: a filter equal to pageFlowScope.risksName requests activity_list_172 with
        // activity_type_id=risk.
        if(AdfmfJavaUtilities.getELValue("#{applicationScope.activitiesFilter}") != null){
        if ((AdfmfJavaUtilities.getELValue("#{applicationScope.activitiesFilter}")).equals((AdfmfJavaUtilities.getELValue("#{pageFlowScope.allName}"))))
        { nonwbsActivities=(new utils()).getList("?api=activity_list_171", new NonwbsActivityList(),kv); }
        else if ((AdfmfJavaUtilities.getELValue("#{applicationScope.activitiesFilter}")).equals((AdfmfJavaUtilities.getELValue("#{pageFlowScope.wbsName}"))))
        { nonwbsActivities=(new utils()).getList("?api=activity_list", new NonwbsActivityList(), kv); }
        else if ((AdfmfJavaUtilities.getELValue("#{applicationScope.activitiesFilter}")).equals((AdfmfJavaUtilities.getELValue("#{pageFlowScope.risksName}"))))
        { nonwbsActivities=(new utils()).getList("?api=activity_list_172&activity_type_id=risk", new NonwbsActivityList(),kv);
        }
        else if ((AdfmfJavaUtilities.getELValue("#{applicationScope.activitiesFilter}")).equals((AdfmfJavaUtilities.getELValue("#{pageFlowScope.issuesName}"))))
        { nonwbsActivities=(new utils()).getList("?api=activity_list_172&activity_type_id=issue", new NonwbsActivityList(),kv); }
        else if ((AdfmfJavaUtilities.getELValue("#{applicationScope.activitiesFilter}")).equals((AdfmfJavaUtilities.getELValue("#{pageFlowScope.nonWbsName}"))))
        { nonwbsActivities=(new utils()).getList("?api=activity_list_172&activity_type_id=uda", new NonwbsActivityList(),kv); }
        }
        else {nonwbsActivities=(new utils()).getList("?api=activity_list_171", new NonwbsActivityList(),kv); }
        // Updating listSize also writes the count as text to applicationScope.NonwbsActivityCount.
        setListSize(nonwbsActivities.size());
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.editMode}", "false");
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.activityType}", "Nonwbsactivity");


        // Fired last, after the list and count are in place, so providers that reread
        // nonwbsActivities get the new list.
        providerChangeSupport.fireProviderRefresh("nonwbsActivities");
    }


    /**
     * Returns a new array on each call; changes to that array do not affect the stored list.
     */
    public NonwbsActivityList[] getNonwbsActivities() {
        return (NonwbsActivityList[])nonwbsActivities.toArray(new NonwbsActivityList[nonwbsActivities.size()]);
    }

    private void clearMessages() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}","false");
        AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}","false");
    }

    /**
     * Fires a listSize event and mirrors the value as a string in application scope; for example,
     * 12 becomes "12".
     */
    public void setListSize(int listSize) {
        int oldListSize = this.listSize;
        this.listSize = listSize;
        propertyChangeSupport.firePropertyChange("listSize",oldListSize,listSize);
        AdfmfJavaUtilities.setELValue("#{applicationScope.NonwbsActivityCount}",String.valueOf(listSize));
    }

    public int getListSize() {
        return listSize;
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

    /**
     * providerChangeSupport is transient and created per instance; replacing it sends later
     * refresh events through the new helper.
     */
    public void setProviderChangeSupport(ProviderChangeSupport providerChangeSupport) {
        this.providerChangeSupport = providerChangeSupport;
    }

    public ProviderChangeSupport getProviderChangeSupport() {
        return providerChangeSupport;
    }

    public void setErrorMessage(String errorMessage) {
        String oldErrorMessage = this.errorMessage;
        this.errorMessage = errorMessage;
        propertyChangeSupport.firePropertyChange(__ERROR_MESSAGE__,oldErrorMessage,errorMessage);
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
