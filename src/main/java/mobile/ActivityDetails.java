package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONObject;

/**
 * Class for JSON resource Java class representation.
 */
public class ActivityDetails implements JSONEntity {

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private String sectionName;
    private String fieldName;
    private String fieldValue;
    private int fieldValueLength;

    public ActivityDetails() {}
    public ActivityDetails(String sectionName, String fieldName, String fieldValue) {
        this.sectionName = sectionName;
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
        // The length is computed only here, so a null fieldValue throws NullPointerException.
        // setFieldValue does not recompute fieldValueLength.
        this.fieldValueLength = fieldValue.length();
    }

    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        JSONEntity activityDetails = null;
        try {
            // All three keys are required. For "fieldValue":"abc", fieldValueLength becomes 3.
            activityDetails = new ActivityDetails(jo.getString("sectionName"), jo.getString("fieldName"),
                                                  jo.getString("fieldValue"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return activityDetails;
    }
    
    /**
     * 
     * Setter method for sectionName.
     *
     * @param sectionName the sectionName to set
     */
    public void setSectionName(String sectionName) {
        String oldSectionName = this.sectionName;
        this.sectionName = sectionName;
        propertyChangeSupport.firePropertyChange("sectionName", oldSectionName, sectionName);   
    }
    
    /**
     * 
     * Getter method for sectionName.
     *
     * @return the sectionName
     */
    public String getSectionName() {
        return sectionName;
    }
    
    /**
     * 
     * Setter method for fieldName.
     *
     * @param fieldName the fieldName to set
     */
    public void setFieldName(String fieldName) {
        String oldFieldName = this.fieldName;
        this.fieldName = fieldName;
        propertyChangeSupport.firePropertyChange("fieldName", oldFieldName, fieldName);   
    }
    
    /**
     * 
     * Getter method for fieldName.
     *
     * @return the fieldName
     */
    public String getFieldName() {
        return fieldName;
    }
    
    /**
     * 
     * Setter method for fieldValue.
     *
     * @param fieldValue the fieldValue to set
     */
    public void setFieldValue(String fieldValue) {
        String oldFieldValue = this.fieldValue;
        this.fieldValue = fieldValue;
        propertyChangeSupport.firePropertyChange("fieldValue", oldFieldValue, fieldValue);   
    }
    
    /**
     * 
     * Getter method for fieldValue.
     *
     * @return the fieldValue
     */
    public String getFieldValue() {
        return fieldValue;
    }

    /**
     * 
     * Setter method for fieldValueLength.
     *
     * @param fieldValueLength the fieldValueLength to set
     */
    public void setFieldValueLength(int fieldValueLength) {
        int oldFieldValueLength = this.fieldValueLength;
        this.fieldValueLength = fieldValueLength;
        propertyChangeSupport.firePropertyChange("fieldValueLength", oldFieldValueLength, fieldValueLength);   
    }
    
    /**
     * 
     * Getter method for fieldValueLength.
     *
     * @return the fieldValueLength
     */
    public int getFieldValueLength() {
        return fieldValueLength;
    }

    /**
     * 
     * Setter method for propertyChangeSupport.
     *
     * @param propertyChangeSupport the propertyChangeSupport to set
     */
    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        // Registration and firing both use the current field. Listeners added to the replaced
        // support no longer receive events.
        this.propertyChangeSupport = propertyChangeSupport;
    }
    
    /**
     * 
     * Getter method for propertyChangeSupport.
     *
     * @return the propertyChangeSupport
     */
    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

}
