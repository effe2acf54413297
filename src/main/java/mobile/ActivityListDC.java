/*
 * Holds the activity list fetched from the server and pushes its state into the page through EL
 * values and change events. The constructor resets two applicationScope message flags and then
 * loads the list. refreshActivities fetches a fresh list, records its size, resets two
 * pageFlowScope values and fires a provider refresh so bound collections re-read getActivities.
 * listSize is mirrored both as a property change and as the applicationScope activityCount string.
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

public class ActivityListDC {  
  List activities = null;
  HashMap kv = null;
  public ActivityListDC() {
      clearAndRefreshActivities();  
  }

  public void clearAndRefreshActivities() {
      clearMessages();
      refreshActivities();
  }
  
  public void refreshActivities() {
    kv = new HashMap();
    activities = new ArrayList();
    // Each refresh passes a new kv map and a blank ActivityList with the activity_list query. The
    // returned list becomes the data that getActivities serves.
    activities = new utils().getList("?api=activity_list", new ActivityList(), kv);
      setListSize(activities.size());   
    AdfmfJavaUtilities.setELValue("#{pageFlowScope.editMode}", "false");
    AdfmfJavaUtilities.setELValue("#{pageFlowScope.activityType}", "activity");
    // The provider refresh comes last, after listSize and the page flags are set, so the count and
    // flags are already updated when bound views re-read the list.
    providerChangeSupport.fireProviderRefresh("activities");           
  }

 
  public ActivityList[] getActivities() {
    // The raw List holds ActivityList objects, so the typed array from toArray can be cast. Each
    // call builds a new array of the current size; for example, three entries give a length-3
    // array.
    return (ActivityList[])activities.toArray(new ActivityList[activities.size()]);
  }
  
  private void clearMessages() {
      AdfmfJavaUtilities.setELValue("#{applicationScope.taSuccess}", "false");
      AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}", "false");
  }

  public void setListSize(int listSize) {
      int oldListSize = this.listSize;
      this.listSize = listSize;
      propertyChangeSupport.firePropertyChange("listSize", oldListSize,listSize);
      // activityCount is stored as a string, so 12 becomes "12". It is set on every call, even
      // when the size did not change.
      AdfmfJavaUtilities.setELValue("#{applicationScope.activityCount}", String.valueOf(listSize));
  }

  public int getListSize() {
      return listSize;
  }
  
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  public void addPropertyChangeListener(PropertyChangeListener l) { propertyChangeSupport.addPropertyChangeListener(l); }

  protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);
  public void addProviderChangeListener(ProviderChangeListener l) {
    providerChangeSupport.addProviderChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
   propertyChangeSupport.removePropertyChangeListener(l);
  }

  public void removeProviderChangeListener(ProviderChangeListener l) {
    providerChangeSupport.removeProviderChangeListener(l);
  }

  private boolean springBoardOn = false;
  public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
      this.propertyChangeSupport = propertyChangeSupport;
  }

  public PropertyChangeSupport getPropertyChangeSupport() {
      return propertyChangeSupport;
  }
    private String errorMessage;
    public static final String __ERROR_MESSAGE__ = "errorMessage";
    public void setErrorMessage(String errorMessage) {
        String oldErrorMessage = this.errorMessage;
        this.errorMessage = errorMessage;    
        propertyChangeSupport.firePropertyChange(__ERROR_MESSAGE__,oldErrorMessage, errorMessage);
    }    
    public String getErrorMessage() {
        return errorMessage;
    }
  public void setProviderChangeSupport(ProviderChangeSupport providerChangeSupport) {
        this.providerChangeSupport = providerChangeSupport;
    }

    public ProviderChangeSupport getProviderChangeSupport() {
        return providerChangeSupport;
    }  
    private int listSize=0;
}
