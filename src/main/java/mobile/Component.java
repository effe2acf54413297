/*
 * Bean for a component entry with string fields db_id, comp_id, desc, db_type and img, built from
 * JSON by jsonObjectToEntity. Setters fire property changes named after each field through
 * propertyChangeSupport, while the five-argument constructor assigns fields directly without
 * events.
 */
package mobile;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONObject;

public class Component implements JSONEntity {
    private String db_type = null;
    private String comp_id = null;
    private String desc = null;
    private String db_id = null;
    private String img=null;
    public void setImg(String img) {
    String oldImg = this.img;
    this.img = img;
    propertyChangeSupport.firePropertyChange("img", oldImg, img);
  }

  public String getImg() {
    return img;
  }

    /**
     * Created with this bean as the event source; the listener methods at the end register on it,
     * and every setter fires through it.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  public void setDb_type(String db_type) {
    String oldDb_type = this.db_type;
    this.db_type = db_type;
    propertyChangeSupport.firePropertyChange("db_type", oldDb_type, db_type);
  }

  public String getDb_type() {
    return db_type;
  }

  public void setComp_id(String comp_id) {
    String oldComp_id = this.comp_id;
    this.comp_id = comp_id;
    propertyChangeSupport.firePropertyChange("comp_id", oldComp_id, comp_id);
  }

  public String getComp_id() {
    return comp_id;
  }

  public void setDesc(String desc) {
    String oldDesc = this.desc;
    this.desc = desc;
    propertyChangeSupport.firePropertyChange("desc", oldDesc, desc);
  }

  public String getDesc() {
    return desc;
  }

  public void setDb_id(String db_id) {
    String oldDb_id = this.db_id;
    this.db_id = db_id;
    propertyChangeSupport.firePropertyChange("db_id", oldDb_id, db_id);
  }

  public String getDb_id() {
    return db_id;
  }

  public Component() {
  }  
  
  /**
   * Arguments go in the order db_id, comp_id, desc, db_type, img, which differs from the field
   * declaration order. All are strings, so a swapped pair would still compile.
   */
  public Component(String db_id,String comp_id,String desc, String db_type,String img) {
   this.db_id=db_id;
   this.comp_id=comp_id;
   this.desc=desc;
   this.db_type=db_type;
   this.img=img;
  }

    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        try{
            // All five keys are read. If any read throws, the catch below prints the trace and
            // returns null instead of a Component.
            JSONEntity je = new Component(jo.getString("db_id"),jo.getString("comp_id"),jo.getString("desc"),jo.getString("db_type"),jo.getString("img"));
            return je;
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
