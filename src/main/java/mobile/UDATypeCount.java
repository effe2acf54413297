/*
 * Bean for one activity type's counts, filled from a server JSON object through
 * jsonObjectToEntity. Each setter fires a property-change event so bound views refresh. All four
 * values are kept as the strings received, and counts are not parsed into numbers.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONObject;

public class UDATypeCount implements JSONEntity{
    private String activityTypeCount;
    private String activityTypeODCount;
    private String activityTypeId;
    private String activityTypeName;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Leaves every field null; a fresh instance is only a bean until its setters are called.
     */
    public UDATypeCount() {
    }
    
    /**
     * Stores the four strings in the order count, OD count, id, name. The argument order must
     * match the keys read in jsonObjectToEntity.
     */
    public UDATypeCount(String activityTypeCount, String activityTypeODCount, String activityTypeId, String activityTypeName) {
        this.activityTypeCount = activityTypeCount;
        this.activityTypeODCount = activityTypeODCount;
        this.activityTypeId = activityTypeId;
        this.activityTypeName = activityTypeName;
    }
    
    public void setActivityTypeCount(String activityTypeCount) {
        String oldActivityTypeCount = this.activityTypeCount;
        this.activityTypeCount = activityTypeCount;
        propertyChangeSupport.firePropertyChange("activityTypeCount", oldActivityTypeCount, activityTypeCount);
    }

    public String getActivityTypeCount() {
        return activityTypeCount;
    }

    public void setActivityTypeODCount(String activityTypeODCount) {
        String oldActivityTypeODCount = this.activityTypeODCount;
        this.activityTypeODCount = activityTypeODCount;
        propertyChangeSupport.firePropertyChange("activityTypeODCount", oldActivityTypeODCount, activityTypeODCount);
    }

    public String getActivityTypeODCount() {
        return activityTypeODCount;
    }

    public void setActivityTypeId(String activityTypeId) {
        String oldActivityTypeId = this.activityTypeId;
        this.activityTypeId = activityTypeId;
        propertyChangeSupport.firePropertyChange("activityTypeId", oldActivityTypeId, activityTypeId);
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeName(String activityTypeName) {
        String oldActivityTypeName = this.activityTypeName;
        this.activityTypeName = activityTypeName;
        propertyChangeSupport.firePropertyChange("activityTypeName", oldActivityTypeName, activityTypeName);
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    /**
     * The event is fired on the new support object. Listeners registered on the old one are
     * neither notified nor carried over, so they must be added again.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        PropertyChangeSupport oldPropertyChangeSupport = this.propertyChangeSupport;
        this.propertyChangeSupport = propertyChangeSupport;
        propertyChangeSupport.firePropertyChange("propertyChangeSupport", oldPropertyChangeSupport, propertyChangeSupport);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Builds and returns a new instance instead of filling this one. It reads four keys with
     * getString. If any key is absent or getString throws, it prints the stack trace and returns
     * null, so a caller that collects results must allow for null. For example,
     * {"KVActivityTypeCount":"3", ...} yields an instance whose activityTypeCount is "3".
     */
    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo)  {
        JSONEntity udaTypeCount=null;
        try {
           udaTypeCount=new UDATypeCount(jo.getString("KVActivityTypeCount"),jo.getString("KVActivityTypeODCount"),jo.getString("KVActivityTypeId"),jo.getString("KVActivityTypeName"));
        } catch (Exception e) {
           e.printStackTrace();
           return null;
        }
       return udaTypeCount;
    }
}
