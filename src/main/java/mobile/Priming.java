/*
 * Decides where the app goes after start-up and, when asked, resets cached data. getPrime runs
 * once until resetCalled clears the applicationScope.PrimingCalled flag. It invokes run directly,
 * with values that force the cache reset, then routes by the etVersion setting: either to home_172
 * after the consent page, or to the first enabled older feature. message is a bindable property
 * holding the loading or no-feature text.
 */
package mobile;

import application.LifeCycleListenerImpl;

import java.util.HashMap;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class Priming extends Thread {
    String urlsuffix="";
    String currentmd5 = "";
    String serviceResponsemd5 = "";
    /**
     * Set true when run starts and cleared only when the cache-reset branch finishes.
     */
    boolean running = false;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

   /**
    * Stores the values that run compares; unlike the no-argument constructor, it does not write
    * the firsttime setting.
    */
   public Priming(String urlsuffix,String currentmd5,String serviceResponsemd5) {
        super();
        this.urlsuffix = urlsuffix;
        this.currentmd5 = currentmd5;
        this.serviceResponsemd5 = serviceResponsemd5;
       running = false;

       // If the bundle lookup throws, the message falls back to an empty string; the no-argument
       // constructor does the same.
       try {
           message = (String)AdfmfJavaUtilities.getELValue("#{viewcontrollerBundle.LOADING}");
       } catch(Exception e){
           message = "";
       }
    }
    private String message;
    private HashMap kvs;

    public Priming() {
        try {
            message =
                    (String)AdfmfJavaUtilities.getELValue("#{viewcontrollerBundle.LOADING}");
        } catch (Exception e) {
            message = "";
        }
        // Creating a Priming this way records firsttime as "false" through LifeCycleListenerImpl.
        LifeCycleListenerImpl.setSettingValue("firsttime","false");
    }

    public void setMessage(String message) {
        String oldMessage = this.message;
        this.message = message;
        propertyChangeSupport.firePropertyChange("message", oldMessage, message);
    }

    /**
     * Resets the springboard feature and rebuilds the cache only when urlsuffix does not contain
     * "springboard" and the two md5 strings differ; equal values leave everything as is. Example:
     * currentmd5 "abc" and serviceResponsemd5 "abd" with an empty suffix trigger the reset.
     */
    @Override
    public void run() {
        running = true;

		if(urlsuffix.indexOf("springboard") == -1) {
		    System.out.println("value from the db is :"+currentmd5);
			if (!currentmd5.equals(serviceResponsemd5)) {
                AdfmfContainerUtilities.resetFeature("springboard",false);
                // Clearing comes before getCacheFromFactory, so the factory call runs against an
                // emptied cache.
                Cache.clearCache();
                Cache.getCacheFromFactory();
				running = false;
			}
		}
    }


    public void getPrime() {
        try {
            if(!AdfmfJavaUtilities.getELValue("#{applicationScope.currentFeature}").equals("unsupportedVerion"))
            AdfmfJavaUtilities.setELValue("#{applicationScope.loadError}", "false");
            String PrimingCalled =
                (String)AdfmfJavaUtilities.getELValue("#{applicationScope.PrimingCalled}");

            // A value of "true" in any letter case means priming already ran, so the method
            // returns before touching any feature; resetCalled reopens it.
            if (PrimingCalled != null &&
                PrimingCalled.equalsIgnoreCase("true")) {

                return;
            } else {
                AdfmfJavaUtilities.setELValue("#{applicationScope.PrimingCalled}",
                                              "true");
            }

            // These values make run take its reset branch, because an empty suffix has no
            // "springboard" and "true" differs from "false". Calling run directly executes it on
            // this thread, not a new one, so the reset finishes before the routing below.
            urlsuffix = "";
            currentmd5 = "true";
            serviceResponsemd5 = "false";
            running = true;
            run();
            AdfmfJavaUtilities.setELValue("#{applicationScope.noFeatureMessage}", "");
            // Matches exact strings only: "19.12" takes this branch, while "20.1" or "19.12.1"
            // fall to the older routing in the else.
            if (utils.getString("etVersion").equals("17.2") ||utils.getString("etVersion").equals("17.3") ||utils.getString("etVersion").equals("17.3.2") || utils.getString("etVersion").equals("18.1") || utils.getString("etVersion").equals("18.2") || utils.getString("etVersion").equals("18.3") || utils.getString("etVersion").equals("18.4") || utils.getString("etVersion").equals("18.5") || utils.getString("etVersion").equals("18.6")||utils.getString("etVersion").equals("18.7")|| utils.getString("etVersion").equals("18.8")|| utils.getString("etVersion").equals("18.9") || utils.getString("etVersion").equals("18.10")||utils.getString("etVersion").equals("18.11") || utils.getString("etVersion").equals("18.12")|| utils.getString("etVersion").equals("19.1")|| utils.getString("etVersion").equals("19.2") || utils.getString("etVersion").equals("19.3")|| utils.getString("etVersion").equals("19.4")|| utils.getString("etVersion").equals("19.5")|| utils.getString("etVersion").equals("19.6")|| utils.getString("etVersion").equals("19.7")|| utils.getString("etVersion").equals("19.8")|| utils.getString("etVersion").equals("19.9")|| utils.getString("etVersion").equals("19.10")|| utils.getString("etVersion").equals("19.11")|| utils.getString("etVersion").equals("19.12")) {

                // Both branches open the consent page and reset home_172 the same way. The only
                // difference is that when none of the four flags is true, noFeatureMessage is
                // first filled from the bundle.
                if (utils.getString("showactivity172").equalsIgnoreCase("true") ||
                    utils.getString("showtimesheet").equalsIgnoreCase("true") ||
                    utils.getString("showdashboard").equalsIgnoreCase("true") || utils.getString("showproject161").equalsIgnoreCase("true")) {
                        UserConsent userConsent = new UserConsent();
                        userConsent.navigateToUserConsentPage();
                        AdfmfContainerUtilities.resetFeature("home_172", true);
                        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}",
                                                    "home_172");




                } else {
                    try {
                        AdfmfJavaUtilities.setELValue("#{applicationScope.noFeatureMessage}",AdfmfJavaUtilities.getELValue("#{viewcontrollerBundle.NO_FEATURE_ENABLED}"));
                    }
                    catch (Exception e) {
                        System.out.println(e.getMessage());
                    }
                    UserConsent userConsent = new UserConsent();
                    userConsent.navigateToUserConsentPage();
                    AdfmfContainerUtilities.resetFeature("home_172",
                                                         true);
                    AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}",
                                                  "home_172");
                }

            }
            else {

                // Checks the flags in priority order and opens only the first enabled feature,
                // recording it in currentFeature.
                if (utils.getString("showactivity171").equalsIgnoreCase("true")) {
                    AdfmfContainerUtilities.gotoFeature("nonwbs_activity_171");
                    AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}",
                                                  "nonwbs_activity_171");
                } else if (utils.getString("showactivity151").equalsIgnoreCase("true")) {
                    AdfmfContainerUtilities.gotoFeature("activity_151");
                    AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}",
                                                  "activity_151");
                } else if (utils.getString("showtimesheet").equalsIgnoreCase("true")) {
                    AdfmfContainerUtilities.gotoFeature("timesheet");
                    AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}",
                                                  "timesheet");
                } else {
                    // With nothing enabled, loadPrime is set to "true", message takes the
                    // no-feature text and fires a message change, and the prime feature is reset.
                    try {
                        AdfmfJavaUtilities.setELValue("#{applicationScope.loadPrime}", "true");

                        setMessage((String)AdfmfJavaUtilities.getELValue("#{viewcontrollerBundle.NO_FEATURE_ENABLED}"));
                        AdfmfContainerUtilities.resetFeature("prime", true);
                    }
                    catch (Exception e) {
                        System.out.println(e.getMessage());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the once-only guard so the next getPrime call routes again.
     */
    public static void resetCalled() {
        AdfmfJavaUtilities.setELValue("#{applicationScope.PrimingCalled}",
                                      "false");

    }

    public String getMessage() {
        return message;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
}
