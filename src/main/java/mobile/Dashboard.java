/*
 * Bean for a dashboard entry with string id, dbtype and desc, built from a JSON object by
 * jsonObjectToEntity. Setters fire a property change per field, while the protected three-argument
 * constructor sets the fields without events.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONObject;

public class Dashboard implements JSONEntity {
    private String id = null;
    private String dbtype = null;
    private String desc = null;
    /**
     * Leaves all three fields null. jsonObjectToEntity called on this blank instance returns a new
     * Dashboard rather than filling this one.
     */
    public Dashboard() {
        super();
    }  
    protected Dashboard(String id ,String dbtype, String desc) {
        super();
        this.id=id;
        this.dbtype=dbtype;
        this.desc=desc;
    }    
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this); 
    public void setId(String id) {
        String oldId = this.id;
        this.id = id;
        propertyChangeSupport.firePropertyChange("id", oldId, id);
    }   
    public String getId() {
        return id;
    }   
    public void setDbtype(String dbtype) {
        String oldDbtype = this.dbtype;
        this.dbtype = dbtype;
        propertyChangeSupport.firePropertyChange("dbtype", oldDbtype, dbtype);
    }   
    public String getDbtype() {
      return dbtype;
    }   
    public void setDesc(String desc) {
        String oldDesc = this.desc;
        this.desc = desc;
        propertyChangeSupport.firePropertyChange("desc", oldDesc, desc);
    }   
    public String getDesc() {
        return desc;
    }

    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        try{
            // Reads id, dbtype and desc in the constructor's order; any exception is printed and
            // turned into a null result.
            JSONEntity dashboard = new Dashboard(jo.getString("id"),jo.getString("dbtype"),jo.getString("desc"));
            return dashboard;
        }
            
        catch(Exception e){
                    e.printStackTrace();
                    return null;
                }
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
      propertyChangeSupport.addPropertyChangeListener(l);
    }
    public void removePropertyChangeListener(PropertyChangeListener l) {
      propertyChangeSupport.removePropertyChangeListener(l);
    }
}
