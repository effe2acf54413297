/*
 * Shared helpers for a mobile app: debug-log display, REST calls and their JSON replies, device
 * checks, springboard control and localized labels. postData and getList send requests to the
 * "EnterpriseTrack" connection and parse each reply into an ArrayServiceResponse. Key-value pairs
 * from the server are merged back into the caller's HashMap, and errors are published through
 * applicationScope EL values. getList goes through getEntityListFromResponse, which checks the
 * server version and mode before running Priming and building entities. Much of the state is
 * shared through applicationScope values and AppCache.cache rather than fields; the springBoardOn
 * field is the main exception and belongs to each instance.
 */
package mobile;

import application.AppCache;
import application.LifeCycleListenerImpl;
import application.Versions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.el.MethodExpression;

import oracle.adf.model.datacontrols.device.DeviceManager;
import oracle.adf.model.datacontrols.device.DeviceManagerFactory;
import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.framework.api.JSONBeanSerializationHelper;
import oracle.adfmf.framework.exception.AdfException;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.json.JSONArray;
import oracle.adfmf.json.JSONObject;
import oracle.maf.api.dc.ws.rest.RestServiceAdapter;
import oracle.maf.api.dc.ws.rest.RestServiceAdapterFactory;

public class utils {
    /**
     * Holds the log file's text with lines joined by "<br>", refreshed on each getDebug call.
     */
    private String debug;
    /**
     * Connection name used only by dumpDebugLog.
     */
    private final String VDL = "VDL";
    /**
     * Tracks whether this instance last showed the springboard; only hamburgerClicked reads or
     * changes it.
     */
    private boolean springBoardOn = false;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Key in the caller's map under which the server returns its error text.
     */
    public static final String __ERROR_MESSAGE__ = "errorMessage";
    /**
     * Response value that marks a failed call; handleServerError compares against it.
     */
    public static final String __RESPONSE_FAIL__ = "fail";
    
    /**
     * Firing "debug" lets views bound to the debug property redisplay the log.
     */
    public void setDebug(String debug) {
        String oldDebug = this.debug;
        this.debug = debug;
        propertyChangeSupport.firePropertyChange("debug", oldDebug, debug);
    }
    
    public void clearDebug() {
        try {
            // Opening a FileOutputStream without append truncates the file, so writing zero bytes
            // leaves the log empty.
            File f = new File(AppCache.getLogFile());
            FileOutputStream fop = new FileOutputStream(f);
            String content = "";
            byte[] contentInBytes = content.getBytes();
            fop.write(contentInBytes);
            fop.flush();
            fop.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-reads the now empty log so the bound debug text clears as well.
        refresh();
    }
    
    /**
     * Sends a GET to the VDL connection with no path suffix and writes the reply body to vdl.txt
     * in the log folder, replacing any earlier copy; every error is printed and swallowed.
     */
    public void dumpDebugLog() {
        RestServiceAdapterFactory factory = RestServiceAdapterFactory.newFactory();
        RestServiceAdapter restServiceAdapter = factory.createRestServiceAdapter();
        restServiceAdapter.clearRequestProperties();
        restServiceAdapter.setConnectionName(VDL);
        restServiceAdapter.setRequestMethod("GET");
        restServiceAdapter.setRetryLimit(0);
        restServiceAdapter.setRequestURI("");
        String response = "";
        
        Writer writer = null;
        
        try {
            response = restServiceAdapter.send("");
            // The file is opened only after send returns, so a failed request leaves an existing
            // vdl.txt untouched.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(AppCache.getLogFileFolder() + "vdl.txt"),
                                                               "utf-8"));
            writer.write(response);
        
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered writer also flushes the text written above.
            try {
                if (writer != null)
                    writer.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
    }

    /**
     * Reads the log line by line and joins the lines with "<br>" for HTML display, for example
     * lines "a" and "b" give "a<br>b<br>". A missing or unreadable file is ignored and yields
     * whatever was read, possibly "". Each call also fires a change event through setDebug.
     */
    public String getDebug() {
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader br =
                new BufferedReader(new FileReader(AppCache.getLogFile()));
            try {
                String line = br.readLine();
                while (line != null) {
                    sb.append(line);
                    sb.append("<br>");
                    line = br.readLine();
                }
            } finally {
                br.close();
            }
        } catch (Exception e) {
        }
        setDebug(sb.toString());
        return debug;
    }

    public void refresh() {
        getDebug();
    }
    
    /**
     * Connection name shared by postData and getRestServiceAdapter.
     */
    final String CONNECTION_NAME = "EnterpriseTrack";
   
    /**
     * The preference getters below read account settings through EL, and each cast assumes the
     * stored value has that type.
     */
    public static Boolean getUseSSO() {
        return (Boolean)AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings.useSSO}");
    }
    
    public static String getAccount() {
        return (String)AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings.accountName}");
    }

    public static String getServerurl() {
        return (String)AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings.serverurl}");
    }
    
    public static String getSsoHost() {
        return (String)AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings.ssoHost}");
    }
    
    public static String getUserName() {
        return  (String)AdfmfJavaUtilities.getELValue("#{securityContext.userName}");
    }
    
    /**
     * Looks the key up in AppCache.cache and returns "" when it is absent. The miss is logged for
     * every key except "md5", whose absence is expected.
     */
    public static synchronized String getString(String key) {
        String retval = (String)AppCache.cache.get(key);
        if (retval == null) {
            if (!key.equalsIgnoreCase("md5")) {
                System.out.println("Key [" + key + "] not found");
            }
            retval = "";
        }
        return retval;
    }
    
    /**
     * Must run after the server's key-value list has been merged into kvHash, because the error
     * text is taken from that map.
     */
    private void handleServerError(ArrayServiceResponse serviceResponse, HashMap kvHash) {
        if (serviceResponse.getResponse().equals(__RESPONSE_FAIL__)) {
            AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}", kvHash.get(__ERROR_MESSAGE__));
        }
    }

    /**
     * Called at the start of postData and getList so an error from an earlier call does not stay
     * visible.
     */
    private void clearGlobalError() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.globalError}", "");
        
     }

    /**
     * POSTs kvHash form-encoded and returns the server's response field. It returns null when the
     * reply is the authentication text or anything fails. kvHash serves as input and as output,
     * because key-value pairs from the reply are written back into it.
     */
    public String postData(String urlsuffix, HashMap kvHash) {
        System.out.println("making a call to post " + urlsuffix);
        String response = "";
        clearGlobalError();
        
        RestServiceAdapterFactory factory = RestServiceAdapterFactory.newFactory();
        RestServiceAdapter restServiceAdapter =
            factory.createRestServiceAdapter();
        restServiceAdapter.clearRequestProperties();
        restServiceAdapter.setConnectionName(CONNECTION_NAME);
        restServiceAdapter.setRequestMethod("POST");
        restServiceAdapter.addRequestProperty("Content-Type",
                                              "application/x-www-form-urlencoded");
        restServiceAdapter.addRequestProperty("Accept",
                                              "application/json; charset=UTF-8");
        restServiceAdapter.setRetryLimit(0);
        restServiceAdapter.setRequestURI(urlsuffix);

        String postData = "";

        String key = "";
        String val = "";

        // Builds a body such as "a=1&b=2&", with a trailing "&" and keys in HashMap iteration
        // order. Every value must be non-null because toString is called on it.
        Iterator hashIterator = kvHash.keySet().iterator();

        while (hashIterator.hasNext()) {
            key = hashIterator.next().toString();
            val = kvHash.get(key).toString();
            
            postData +=
                    LifeCycleListenerImpl.urlEncodeString(key) + "=" + LifeCycleListenerImpl.urlEncodeString(val) + "&";
                       }
        try {
            response = restServiceAdapter.send(postData);
            System.out.println(response);
            // This plain-text reply is not JSON, so it is answered with null before any parsing.
            if (response.toString().equalsIgnoreCase("Authentication needed")) {
                return null;
            } else {

                ArrayServiceResponse serviceResponse =
                    (ArrayServiceResponse)JSONBeanSerializationHelper.fromJSON(ArrayServiceResponse.class,
                                                                               response);

                //we may have a list of KeyValue objects as a result of the post

                JSONArray listRes = serviceResponse.getKvList();
                KeyValue keyvalue;

                // Each returned pair overwrites the same key in the caller's map, so the caller
                // reads results from the map it passed in.
                for (int i = 0; i < listRes.length(); i++) {
                    keyvalue = new KeyValue();
                    JSONObject listObj = listRes.getJSONObject(i);
                    keyvalue.jsonObjectToEntity(listObj);
                    kvHash.put(keyvalue.getKey(), keyvalue.getValue());
                }
                    
                handleServerError(serviceResponse, kvHash);
                return serviceResponse.getResponse();
            }
            
            
            } catch (Exception e) {
            e.printStackTrace();
            System.out.println("----" + response.toString());
            return null;
        }
    }
    
    /**
     * Builds a fresh GET adapter with no retries for the given suffix of the shared connection.
     */
    private RestServiceAdapter getRestServiceAdapter(String urlsuffix  ) {
        RestServiceAdapterFactory factory = RestServiceAdapterFactory.newFactory();
        RestServiceAdapter restServiceAdapter = factory.createRestServiceAdapter();
        restServiceAdapter.clearRequestProperties();
        restServiceAdapter.setConnectionName(CONNECTION_NAME);
        restServiceAdapter.setRequestMethod("GET");
        restServiceAdapter.setRetryLimit(0);
        restServiceAdapter.setRequestURI(urlsuffix);
        return restServiceAdapter;
    }
    
    /**
     * Returns an empty list for the authentication text and null when the version is unsupported
     * or the server is not in usable mode. Otherwise it returns the converted list, so callers
     * must handle null. The order is version check, mode check, Priming, entity list, key-value
     * merge, version keys, then error handling.
     */
    private ArrayList getEntityListFromResponse(String response, String urlsuffix,
                                                JSONEntity je,
                                                HashMap kvHash) throws Exception {
        ArrayList al = new ArrayList();
        if (response.toString().equalsIgnoreCase("Authentication needed")) {
            return new ArrayList();
        } else {
            
            ArrayServiceResponse serviceResponse =
                (ArrayServiceResponse)JSONBeanSerializationHelper.fromJSON(ArrayServiceResponse.class,
                                                                           response);

            
            // checkversion sets loadError and versionMismatch itself when it returns false.
            if(checkversion(serviceResponse)){
            if (!isUsableMode(serviceResponse)) {
                AdfmfJavaUtilities.setELValue("#{applicationScope.usableModeFlag}", "false");
                AdfmfContainerUtilities.gotoFeature("unsupportedVerion");
                return null;
                }
                else if(isUsableMode(serviceResponse) && AdfmfJavaUtilities.getELValue("#{applicationScope.usableModeFlag}")!=null&&AdfmfJavaUtilities.getELValue("#{applicationScope.usableModeFlag}").equals("false")){
                    AdfmfJavaUtilities.setELValue("#{applicationScope.usableModeFlag}", "true");
                    AdfmfContainerUtilities.gotoFeature("home_172");

                }

                // Gets the cached md5, "" when absent, alongside the server's md5; run() is an
                // ordinary call, so it finishes before the list is built.
                Priming priming =
                        new Priming(urlsuffix, getString("md5"), serviceResponse.getMd5());

                priming.run();

                JSONArray listRes = serviceResponse.getList();
                    System.out.println("list= " + listRes.toString());
                    // The caller's JSONEntity decides what type each list element becomes.
                    for (int i = 0; i < listRes.length(); i++) {
                        JSONObject listObj = listRes.getJSONObject(i);
                        al.add(je.jsonObjectToEntity(listObj));
                    }

                    //we may also have a list of KeyValue objects as a result of the query
                    listRes = serviceResponse.getKvList();
                    System.out.println("KVlist length= " + listRes.length());

                    KeyValue keyvalue;

                    for (int i = 0; i < listRes.length(); i++) {
                        keyvalue = new KeyValue();
                        JSONObject listObj = listRes.getJSONObject(i);
                        keyvalue.jsonObjectToEntity(listObj);
                        kvHash.put(keyvalue.getKey(), keyvalue.getValue());
                    }
                    
                    System.out.println("serviceResponse.getVersion() " + serviceResponse.getVersion());
                    
                    //now pull out the version key
                    kvHash.put("etVersion", serviceResponse.getVersion());
                    
                    kvHash.put("appVersion", serviceResponse.getAppVersion());
                    
                    kvHash.put("updateMandatoryFlag", serviceResponse.getUpdateMandatory());
                // hamburgerClicked reads this applicationScope copy of the server version.
                AdfmfJavaUtilities.setELValue("#{applicationScope.etVersion}", serviceResponse.getVersion());

                    handleServerError(serviceResponse, kvHash);
            } else {
                AdfmfJavaUtilities.setELValue("#{applicationScope.loadError}", "true");
                AdfmfContainerUtilities.resetFeature("unsupportedVerion", true);
                return null;
             
            }
        }
        return al;
      }
    
    /**
     * Yields an empty list when the network is unreachable, on any exception, or for the
     * authentication text. Otherwise it yields the converted list, or null passed through from
     * getEntityListFromResponse.
     */
    public ArrayList getList(String urlsuffix,
                             JSONEntity je,
                             HashMap kvHash) {
        System.out.println("making a call to " + urlsuffix);
        String response = "";
        clearGlobalError();
                  
          DeviceManager deviceManager = DeviceManagerFactory.getDeviceManager();
          
          // Returning before any request is built avoids a send that would fail anyway.
          if(deviceManager.getNetworkStatus().equalsIgnoreCase("NotReachable")){
              return new ArrayList();
          }
          System.out.println("device status " + deviceManager.getNetworkStatus());
        
        RestServiceAdapter restServiceAdapter =
            getRestServiceAdapter(urlsuffix);
        
        try {
        response = restServiceAdapter.send("");
        System.out.println(response);
        return getEntityListFromResponse(response, urlsuffix, je, kvHash);}

         catch (SocketException se)
        {
           System.out.println( "java.net.SocketException exception received" +  se.toString());
           se.printStackTrace();

        }
        catch (AdfException adfe)
        {
           System.out.println( "oracle.adfmf.framework.exception.AdfException" + adfe.toString());
           adfe.printStackTrace();
  
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("----" + response.toString());
        }
        return new ArrayList();
    }

    public static String getOS() {
        DeviceManager deviceManager = DeviceManagerFactory.getDeviceManager();
        return deviceManager.getOs();
     }
    
    /**
     * The cast truncates, so 5.8 inches becomes 5 and 6.9 becomes 6.
     */
    public static int getDiagonalScreenSize() {
        DeviceManager deviceManager = DeviceManagerFactory.getDeviceManager();
        return (int) deviceManager.getScreenDiagonalSize();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
    
    public static void showSpringBoard() {
        AdfmfContainerUtilities.showSpringboard();
    }
    /**
     * Does nothing when the "firsttime" setting is "true"; otherwise opens dashboard and records
     * it as currentFeature, the value hamburgerClicked navigates back to.
     */
    public void showSettingsOrSkipToLogin() {
        if (!LifeCycleListenerImpl.getSettingValue("firsttime").equals("true")) {  
        AdfmfContainerUtilities.gotoFeature("dashboard");
        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "dashboard");
        }
    }
    
    /**
     * Returns the "true" or "false" string that setTrue or setFalse stored, or null if neither has
     * run.
     */
    public static String getTimeseetApprovalSetting() {
        String lineval = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.lineLevelApprovalEnabled}");
        return lineval;
    }
    
    /**
     * The local flag is updated before the server call, so it changes even if the post fails.
     */
    public void setTrue() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.lineLevelApprovalEnabled}", "true");
        changeLineLevelValue("True");
    }
    public void setFalse() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.lineLevelApprovalEnabled}", "false");
        changeLineLevelValue("False");
    }
    
    /**
     * For s "True" the field data holds [{"LineLevelValue":"True"}]. The server's reply is
     * ignored, and the timesheet feature is reset so it picks up the change.
     */
    public void changeLineLevelValue(String s) {
        HashMap data = new HashMap();
        String val = "[{\"LineLevelValue\":" + "\"" + s + "\"" + "}]";
        data.put("data", val);
        utils u = new utils();
        u.postData("?api=change_line_level_approval", data);
        AdfmfContainerUtilities.resetFeature("timesheet", false);
    }

    /**
     * Posts an empty body because the map has no entries.
     */
    public void togglei18N() {
        HashMap data = new HashMap();
        utils u = new utils();
        u.postData("?api=toggle_i18n", data);
        AdfmfContainerUtilities.resetFeature("timesheet", false);
    }

    public void resetTimesheets() {
        HashMap data = new HashMap();
        data.put("data", "");
        utils u = new utils();
        u.postData("?api=reset_timesheets", data);
        AdfmfContainerUtilities.resetFeature("timesheet", false);
    }

    /**
     * Takes an EL method expression such as "#{bean.method}" and invokes it with no arguments in
     * the current EL context.
     */
    public static void invokeMethod(String strMethodName) {

        MethodExpression me = AdfmfJavaUtilities.getMethodExpression(strMethodName, Object.class,
                                                                     new Class[] {});

        me.invoke(AdfmfJavaUtilities.getELContext(), new Object[] {});

    }

    /**
     * For the listed server versions it opens home_172 and skips the springboard toggle. The first
     * six checks read applicationScope.etVersion, the rest read AppCache.cache. Otherwise the
     * springboard toggles only when sprinboardLock is "false"; any other value leaves the click
     * with no effect.
     */
    public void hamburgerClicked() {
        // make sure the springboard is not locked before loading it
        if (AdfmfJavaUtilities.getELValue("#{applicationScope.etVersion}").equals("17.2")||
            AdfmfJavaUtilities.getELValue("#{applicationScope.etVersion}").equals("17.3")||
            AdfmfJavaUtilities.getELValue("#{applicationScope.etVersion}").equals("18.1")||
            AdfmfJavaUtilities.getELValue("#{applicationScope.etVersion}").equals("18.2")||
            AdfmfJavaUtilities.getELValue("#{applicationScope.etVersion}").equals("18.3")||
            AdfmfJavaUtilities.getELValue("#{applicationScope.etVersion}").equals("18.4")||
            AppCache.cache.get("etVersion").equals("18.5")||
            AppCache.cache.get("etVersion").equals("18.6")||
            AppCache.cache.get("etVersion").equals("18.7")||
            AppCache.cache.get("etVersion").equals("18.8")||
            AppCache.cache.get("etVersion").equals("18.9")||
            AppCache.cache.get("etVersion").equals("18.10")||
             AppCache.cache.get("etVersion").equals("18.11")||
            AppCache.cache.get("etVersion").equals("18.12") ||
            AppCache.cache.get("etVersion").equals("19.1")||
            AppCache.cache.get("etVersion").equals("19.2")||
            AppCache.cache.get("etVersion").equals("19.3") ||
            AppCache.cache.get("etVersion").equals("19.4")||
            AppCache.cache.get("etVersion").equals("19.5")||
            AppCache.cache.get("etVersion").equals("19.6") ||
            AppCache.cache.get("etVersion").equals("19.7")||
            AppCache.cache.get("etVersion").equals("19.8")||
            AppCache.cache.get("etVersion").equals("19.9") ||
            AppCache.cache.get("etVersion").equals("19.10")||
            AppCache.cache.get("etVersion").equals("19.11")||
            AppCache.cache.get("etVersion").equals("19.12")) {
            AdfmfContainerUtilities.gotoFeature("home_172");
        }   else if (AdfmfJavaUtilities.getELValue("#{applicationScope.sprinboardLock}").equals("false")) {
                    if (springBoardOn) {
                        AdfmfContainerUtilities.hideSpringboard();
                        springBoardOn = false;
                    } else {
                       // Opens the recorded current feature before showing the springboard, and
                       // marks this instance as having it shown.
                       AdfmfContainerUtilities.gotoFeature((String)AdfmfJavaUtilities.getELValue("#{applicationScope.currentFeature}"));
                        AdfmfContainerUtilities.showSpringboard();
                        springBoardOn = true;
                    }
                }
       }
    /**
     * Opens the device mail composer addressed to applicationScope.email, with the other fields
     * empty and no attachments.
     */
    public void sendEmail(ActionEvent actionEvent) {
        String email = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.email}");
        DeviceManagerFactory.getDeviceManager().sendEmail(email ,"" ,"" ,"" ,"" ,null ,null);
    }

    /**
     * Opens an SMS to the number in applicationScope.sms with an empty body.
     */
    public void sendSMS(ActionEvent actionEvent) {
        String sms  = (String)AdfmfJavaUtilities.getELValue("#{applicationScope.sms}");
        DeviceManagerFactory.getDeviceManager().sendSMS(sms ,"");
    }

    /**
     * Also stores the result in applicationScope.devicePhone. Because the size is truncated, a
     * 6.4-inch screen gives 6, which counts as neither phone here nor tablet in isTablet.
     */
    public static boolean isPhone() {
        if(getDiagonalScreenSize()<6){
            AdfmfJavaUtilities.setELValue("#{applicationScope.devicePhone}","true");
            
        }
        else
        {
            AdfmfJavaUtilities.setELValue("#{applicationScope.devicePhone}","false");
        }
        return getDiagonalScreenSize()<6;
     }
     
    public static boolean isTablet() {
         return getDiagonalScreenSize() > 6;
   }

   /**
    * Passes only when the server version is in Versions.SUPPORTED_VERSIONS; a pass leaves earlier
    * loadError and versionMismatch values as they were.
    */
   private boolean checkversion(ArrayServiceResponse serviceResponse) {
    if(!Arrays.asList(Versions.SUPPORTED_VERSIONS).contains(serviceResponse.getVersion())) {
        AdfmfJavaUtilities.setELValue("#{applicationScope.loadError}", "true" );
        AdfmfJavaUtilities.setELValue("#{applicationScope.versionMismatch}","true");
        return false;
    }
    return true;
 }
 
    /**
     * The three maintenance modes, matched ignoring case, set appMode to install, upgrade or
     * reconfigure and return false; any other mode is usable and leaves appMode unchanged.
     */
    private boolean isUsableMode(ArrayServiceResponse serviceResponse) {
        if(serviceResponse.getEtmode().equalsIgnoreCase("initial-implementation")) {
            AdfmfJavaUtilities.setELValue("#{applicationScope.appMode}","install");

            return false;
            }
         else if(serviceResponse.getEtmode().equalsIgnoreCase("upgrade")) {
            AdfmfJavaUtilities.setELValue("#{applicationScope.appMode}","upgrade");
            return false;
         }
        else if(serviceResponse.getEtmode().equalsIgnoreCase("reconfigure")) {
            AdfmfJavaUtilities.setELValue("#{applicationScope.appMode}","reconfigure");
            return false;
        }
        return true;
        }
   /**
    * Both checks compare the EL device OS value ignoring case.
    */
   public static boolean isiOS() {
         return AdfmfJavaUtilities.getELValue("#{deviceScope.device.os}").toString().equalsIgnoreCase("ios");
   }
   public static boolean isAndroid() {
         return AdfmfJavaUtilities.getELValue("#{deviceScope.device.os}").toString().equalsIgnoreCase("android");
   }
   
   /**
    * Label getters read localized strings from the cache and yield "" when a key is missing.
    */
   public String getHelpName(){
       return getString("help_name");
   }
   public String getMenuName(){
       return getString("menu_name");
   }
   public String getBackName(){
       return getString("back_name");
   }
   public String getSuccessName(){
       return getString("success_name");
   }
   public String getProfilePicName(){
       return getString("profilepic_name");
   }
   public String getTapToApprobeName(){
       return getString("timesheetapprovereject_name");
   }
   public String getReloadName(){
       return getString("reload_name");
   }
   public String getPhoneName(){
       return getString("phone_name");
   }
   public String getEmailName(){
       return getString("email_name");
   }
   /**
    * Calls the showLoadingIndicator JavaScript function in the current feature's container.
    */
   public static void showLoadingIndicator() {
           AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                                                     "showLoadingIndicator",  new Object[] {});
       }   
   
    /**
     * Matches the name against the enum constants' string forms: issues get the issues icon, risks
     * the flag, and any other name the non-WBS icon.
     */
    public static String setIconActivityPath(String iconActivityTypeName){
        if (iconActivityTypeName.equals(ActivityType.ISSUE.toString())){
           return "/images/issues135.png";
         }
        else if (iconActivityTypeName.equals(ActivityType.RISK.toString())){
           return "/images/flag135.png";             
         }
        else {
           return "/images/non-WBS135.png";
         }
 }
}
