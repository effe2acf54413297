/*
 * Backs the dashboard pages as a data control: it loads the dashboard list through utils.getList,
 * collects the distinct Dbtype values of those dashboards as categories, and filters dashboards by
 * the category key held in applicationScope.dbcategory. Application-scope EL values (dbcategory,
 * dbSelectedCategory, dbid, dbtype, img) carry the user's selection between this class, the page
 * bindings and ManagedBean. getDbcategroies and changeDashboardCategories convert between a
 * category's position in lstcategories and its key. Single values are announced through
 * PropertyChangeSupport and the dashboards, dbcategroies and components collections through
 * ProviderChangeSupport. refreshDashboards must run before getDbcategroies, because it builds
 * hashdbcategroies and kv, which that getter reads; the constructor runs it first.
 */
package mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.adf.model.datacontrols.device.DeviceManager;
import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

/**
 * 
 * This Data Control class implements the Dashboard and related routines
 * 
 */
public class DashboardDC {

  /**
   * List of Dashboards
   */
  private List dashboards;
  /**
   * List of Components
   */
  private List components;
  /**
   * Dashboard Key-Value pairs
   */
  private HashMap kv;
  /**
   * Component key-value pairs
   */
  private HashMap kvc;
  /**
   * Dashboard Name
   */
  private String dashboardsName;
  /*
   * The following maxComponent is holding the value of the component that is in max state
   */
 
  private String maxComponent;
  /**
   * Image URL of the big image. Used to populate the big view
   */
  private String bigComponent;
  
  /**
   * Fires a bigComponent change carrying both the old and the new value, so bound views redraw the
   * enlarged image; imageClicked is the caller that supplies the URL.
   */
  public void setBigComponent(String bigComponent) {
    String oldBigComponent = this.bigComponent;
    this.bigComponent = bigComponent;
    propertyChangeSupport.firePropertyChange("bigComponent", oldBigComponent, bigComponent);
  }

  public String getBigComponent() {
    return bigComponent;
  }
  
  private boolean springBoardOn = false;
  /**
   * Tells bound views that a whole collection was replaced, so they query its getter again.
   */
  protected transient ProviderChangeSupport providerChangeSupport =
    new ProviderChangeSupport(this);
  private PropertyChangeSupport propertyChangeSupport =
    new PropertyChangeSupport(this);
  /**
   * Dashboard Categories
   */
  private static List lstcategories = new ArrayList();
  /**
   * Dashboard hash of categories
   */
  private HashMap hashdbcategroies;

  /**
   * Static, so changeDashboardCategories reads the category order without an instance; an index
   * stored in dbSelectedCategory means a position in this list.
   */
  public static List getLstcategories() {
    return lstcategories;
  }
  
  public void setDashboardsName(String dashboardsName) {
    String oldDashboardsName = this.dashboardsName;
    this.dashboardsName = dashboardsName;
    propertyChangeSupport.firePropertyChange("dashboardsName", oldDashboardsName, dashboardsName);
  }

  public String getDashboardsName() {
    return dashboardsName;
  }

  /**
   * Rebuilds the shared category list from the keys of hashdbcategroies, in HashMap iteration
   * order rather than load order. It needs refreshDashboards to have run first, otherwise
   * hashdbcategroies is null.
   */
  public void setDbcategroies() {
    Iterator itr = hashdbcategroies.keySet().iterator();
    List dbcategories = new ArrayList();
    while (itr.hasNext()) 
    {
      dbcategories.add(itr.next());
    }
    List oldDbcategroies = lstcategories;
    lstcategories = dbcategories;
    propertyChangeSupport.firePropertyChange("dbcategroies", oldDbcategroies, dbcategories);
  }

  /**
   * Returns the string that kv holds for each category key, in lstcategories order, and keeps
   * dbSelectedCategory in step with dbcategory.
   */
  public String[] getDbcategroies() {
    String[] dbcategories = null;
    setDbcategroies();
    dbcategories = (String[])lstcategories.toArray(new String[lstcategories.size()]);
    for(int i = 0; i < dbcategories.length; i++) {
        // Each key is replaced in place by its kv value; a key with no kv entry becomes null.
        dbcategories[i] = (String)kv.get(dbcategories[i]);
        System.out.println("db category :" + dbcategories[i]);
    }
    String currentSelected = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.dbSelectedCategory}");
    // Only the first call, when no index is stored yet, sets up the defaults: index "0", a switch
    // to the timesheet feature when the showdashboard setting is "false", and the first category
    // as the current one.
    if(currentSelected == null) {
        AdfmfJavaUtilities.setELValue("#{applicationScope.dbSelectedCategory}","0");
        if(utils.getString("showdashboard").equalsIgnoreCase("false")) {
            AdfmfContainerUtilities.resetFeature("dashboard",false);
            AdfmfContainerUtilities.gotoFeature("timesheet");
            AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}","timesheet");
        }
        // Needs at least one category; with an empty list, get(0) throws.
        AdfmfJavaUtilities.setELValue("#{applicationScope.dbcategory}",lstcategories.get(0));
        utils.invokeMethod("#{bindings.changeDashboardCategories.execute}");
    }
    // Recomputes the index from the current key. Example: lstcategories [A, B] with dbcategory B
    // stores "1". An unknown key resets the index to "0" and reruns the binding, which sets
    // dbcategory to the first key.
    if(lstcategories.contains(AdfmfJavaUtilities.getELValue("#{applicationScope.dbcategory}"))) {
        AdfmfJavaUtilities.setELValue("#{applicationScope.dbSelectedCategory}",Integer.toString(lstcategories.indexOf(AdfmfJavaUtilities.getELValue("#{applicationScope.dbcategory}"))));
    } else {
        AdfmfJavaUtilities.setELValue("#{applicationScope.dbSelectedCategory}","0");
        utils.invokeMethod("#{bindings.changeDashboardCategories.execute}");
    }
    return dbcategories;
  }


  public void setMaxComponent(String maxComponent) {
    String oldMaxComponent = this.maxComponent;
    this.maxComponent = maxComponent;
    propertyChangeSupport.firePropertyChange("maxComponent", oldMaxComponent, maxComponent);
  }

  public String getMaxComponent() {
    System.out.println("getMaxComponent"+maxComponent);
    return maxComponent;
  }
  
  

  /**
   * Loads dashboards before anything else so that categories and kv exist when the page first asks
   * for them.
   */
  public DashboardDC() {
    System.out.println("constructor dashboarddc");
    refreshDashboards();
    components = new ArrayList();
    AdfmfJavaUtilities.setELValue("#{applicationScope.dbShowDBList}",new Boolean(true));
    setDashboardsName(utils.getString("dashboard_name"));
    System.out.println("constructor before check");
    // The same showdashboard check as in getDbcategroies, so the app leaves the dashboard as soon
    // as it is built.
    if(utils.getString("showdashboard").equalsIgnoreCase("false")) {
        System.out.println("redirecting to Timesheet");
        AdfmfContainerUtilities.gotoFeature("timesheet");
        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}","timesheet");
    }
  }

  /**
   * Returns only the dashboards whose trimmed Dbtype equals the current category, ignoring case;
   * with no category set, "userdefined-dboard" is used. Example: Dbtype " KPI " matches category
   * "kpi".
   */
  public Dashboard[] getDashboards() {
    Dashboard[] dashboard = null;
    try {
        String dbcategory = (String) AdfmfJavaUtilities.getELValue("#{applicationScope.dbcategory}");
        System.out.println("getDashboard the category is" + dbcategory);
        if (dbcategory == null)
          dbcategory = "userdefined-dboard";
     
        List db = new ArrayList();

        // If no dashboards, return null
        if (dashboards == null) {
            // null, not an empty array, when nothing has been loaded; an exception inside the loop
            // also leaves the result null.
            return null;
        }

        // Iterate thru the list of dashboards & select matching dbCategory
        Iterator itr = dashboards.iterator();

        while (itr.hasNext()) {
            Dashboard d = (Dashboard) itr.next();
            String dbCat = d.getDbtype().toString().trim();
         
            if (dbCat.equalsIgnoreCase(dbcategory))
                db.add(d);
        }

        dashboard =
                (Dashboard[])db.toArray(new Dashboard[db.size()]);

    } catch (Exception e) {
        e.printStackTrace();
    }
    return dashboard;

  }


  public Component[] getComponents() {
    return (Component[])components.toArray(new Component[components.size()]);

  }

  /**
   * Reloads the list, then records each distinct Dbtype as a key of hashdbcategroies; several
   * dashboards of one type give one category.
   */
  public void refreshDashboards() {
    dashboards = new ArrayList();
    kv = new HashMap();
    dashboards = new utils().getList("?api=" + "dashboard_list", new Dashboard(), kv);
      hashdbcategroies = new HashMap();
      if(dashboards != null) {
          Iterator itr = dashboards.iterator();

          while (itr.hasNext()) 
          {
              Dashboard d = (Dashboard)itr.next();
              hashdbcategroies.put(d.getDbtype(), "");
          }
      }
      // loadDashboards is stored as the string "true" or "false", never as a Boolean.
      if(dashboards == null || dashboards.isEmpty()) {
          AdfmfJavaUtilities.setELValue("#{applicationScope.loadDashboards}","false");
      } else {
          AdfmfJavaUtilities.setELValue("#{applicationScope.loadDashboards}","true");
      }
      // Only "dashboards" is refreshed here; the category list is rebuilt the next time
      // getDbcategroies is called.
      providerChangeSupport.fireProviderRefresh("dashboards");

  }
  
  /**
   * Method to refresh the Dashboard list per selected category
   */
  public void refreshDashboardsDbCategories() {
      // Unlike refreshDashboards, this leaves hashdbcategroies as it was, so the set of categories
      // stays the one from the last full refresh while kv is replaced.
      dashboards = new ArrayList();
      kv = new HashMap();
      dashboards = new utils().getList("?api=" + "dashboard_list", new Dashboard(), kv);
      if(dashboards == null || dashboards.isEmpty()) {
          AdfmfJavaUtilities.setELValue("#{applicationScope.loadDashboards}","false");
      } else {
          AdfmfJavaUtilities.setELValue("#{applicationScope.loadDashboards}","true");
      }
      getDashboards();
      // Both providers are refreshed so that the category selector and the dashboard list query
      // again.
      providerChangeSupport.fireProviderRefresh("dbcategroies");
      providerChangeSupport.fireProviderRefresh("dashboards");
  }

  /**
   * Method to refresh the components of the selected Dashboard
   */
  public void refreshComponents() {
    // Reads which dashboard to open from application scope and asks for components sized to the
    // screen. Example: dbtype "kpi", dbid "7", a 640 by 360 screen gives
    // "?api=component_list&dbtype=kpi&dboard_id=7&height=640&width=360".
    String dbid = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.dbid}");
    String dbtype = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.dbtype}");
    components = new ArrayList();
    kvc = new HashMap();
   
    components = new utils().getList("?api=" + "component_list&dbtype="+dbtype+"&dboard_id="+dbid+"&height="+getMaxViewHeight()+"&width="+getMaxViewWidth(), new Component(), kvc);
    providerChangeSupport.fireProviderRefresh("components");
    // Navigation to the components page happens only after the list is replaced and announced.
    AdfmfContainerUtilities.invokeContainerJavaScriptFunction(
            AdfmfJavaUtilities.getFeatureName(),
            "adf.mf.api.amx.doNavigation",
            new Object[] { "showComponents" }
          );
      
    utils.showLoadingIndicator();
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
    
   /**
    * Turns the clicked thumbnail URL into a full-screen one by appending the screen size and
    * max=true. Example: "a?id=3" on 640 by 360 becomes
    * "a?id=3&newheight=640&newwidth=360&max=true". The URL is stored in bigComponent and
    * applicationScope.bigimg before navigating to "max".
    */
   public void imageClicked() {
       String comp_img = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.img}");
       comp_img = comp_img + "&newheight="+getMaxViewHeight()+"&newwidth="+getMaxViewWidth()+"&max=true";
       setBigComponent(comp_img);
       AdfmfJavaUtilities.setELValue("#{applicationScope.bigimg}",comp_img);
       AdfmfContainerUtilities.invokeContainerJavaScriptFunction(
               AdfmfJavaUtilities.getFeatureName(),
               "adf.mf.api.amx.doNavigation",
               new Object[] { "max" }
             );
   } 
    /**
     * Available height, as the device reports it, used for all size parameters.
     */
    private int getMaxViewHeight() {
        DeviceManager dm = DeviceManagerFactory.getDeviceManager();
        return dm.getAvailableScreenHeight();
    }    
    
    private int getMaxViewWidth() {
        DeviceManager dm = DeviceManagerFactory.getDeviceManager();
        return dm.getAvailableScreenWidth();
    }
    /**
     * Gives 75 percent of the available screen as a CSS size, rounded. Example: 800 by 480 gives
     * "height:600px;width:360px". If the device query throws, the default without units is
     * returned.
     */
    public String getFilmStripHeightWidth() {
        String tmp="height:400;width:500";
        try {
                tmp = "height:"+Math.round(getMaxViewHeight() *
                                       0.75)+"px;width:"+Math.round(getMaxViewWidth() *
                                       0.75) +"px";
                System.out.println(tmp);
            } catch (Exception e) {
            e.printStackTrace();
            }         
        
        return tmp;
    }
    /**
     * Turns the stored index string into a category key. Example: "1" selects
     * lstcategories.get(1). A null or non-numeric index makes parseInt throw
     * NumberFormatException.
     */
    public void changeDashboardCategories () {
        String newValue = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.dbSelectedCategory}");
        newValue = (String)(DashboardDC.getLstcategories().get(Integer.parseInt(newValue)));
        AdfmfJavaUtilities.setELValue("#{applicationScope.dbcategory}",newValue);
        this.providerChangeSupport.fireProviderRefresh("dashboards");
    }
    
}
