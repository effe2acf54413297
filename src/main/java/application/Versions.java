/*
 * Maps each server version string to the feature names it supports, and answers whether a feature
 * is on for one chosen version. Construction records the version as apiVersion, fills the
 * version-to-features map, then selects that version's list; isFeatureEnabled checks names against
 * that selection. The map, the selected list and apiVersion are static, so all instances share
 * them and the most recent constructor or setter call decides the answer for every instance.
 * Change listeners belong to each instance, and each is told only of apiVersion changes made
 * through its own instance.
 */
package application;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

/**
 * Manages a list of specifc versions, and features supported by each.
 */
public class Versions {

    // *** FEATURE CONSTANTS ***
    public static final String TIMESHEET_90 = "timesheet";
    /**
     * The string values, not the constant names, are what isFeatureEnabled compares, exactly and
     * case-sensitively.
     */
    public static final String DASHBOARD_90 = "dashboard";
    /**
     * SPRINGBOARD_90, ABOUT_90, PRIME_90 and MAXCOMPONENT_90 appear in no feature list, so
     * isFeatureEnabled returns false for them with every version.
     */
    public static final String SPRINGBOARD_90 = "springboard";
    public static final String ABOUT_90 = "about";
    public static final String PRIME_90 = "prime";
    public static final String MAXCOMPONENT_90 = "maxComponent";
    public static final String UNSUPPORTED_VERSION = "unsupportedVerion";
    // New feature in version 15.1
    public static final String ACTIVITY_151 = "activity_151";
    // New feature in verison 16.1
    public static final String PROJECT_161 = "project_161";
    /**
     * Only the 16.1 list contains this feature. The 17.1 list and every later list leave it out,
     * so it is enabled for 16.1 alone.
     */
    public static final String HELP_161 = "help_161";
    // New feature in version 17.1
    public static final String NONWBS_ACTIVITY_171 = "nonwbs_activity_171";
    // New feature in version 17.2
    public static final String HOME_172 = "home_172";
    
    /**
     * Present in the 18.4 list and every later one, and also in the 17.3.2 list. It is absent for
     * 17.3, 18.1, 18.2 and 18.3.
     */
    public static final String USER_CONSENT_184 = "userConsent_184";

    // *** VERSION CONSTANTS ***
    // Keys of the globalFeatureMap below
    public static final String ET_VERSION_90 = "9.0";
    /**
     * Each of these strings is a key in globalFeatureMap and must match the server's version text
     * exactly.
     */
    public static final String ET_VERSION_151 = "15.1";
    public static final String ET_VERSION_152 = "15.2";
    public static final String ET_VERSION_161 = "16.1";
    public static final String ET_VERSION_171 = "17.1";
    public static final String ET_VERSION_172 = "17.2";
    public static final String ET_VERSION_173 = "17.3";
    /**
     * A three-part version with its own key and feature list. Its list matches 18.4's rather than
     * 17.3's.
     */
    public static final String ET_VERSION_1732 = "17.3.2";
    public static final String ET_VERSION_181 = "18.1";
    public static final String ET_VERSION_182 = "18.2";
    public static final String ET_VERSION_183 = "18.3";
    public static final String ET_VERSION_184 = "18.4";
    public static final String ET_VERSION_185 = "18.5";
    public static final String ET_VERSION_186 = "18.6";
    public static final String ET_VERSION_187 = "18.7";
    public static final String ET_VERSION_188 = "18.8";
    public static final String ET_VERSION_189 = "18.9";
    public static final String ET_VERSION_1810 = "18.10";
    public static final String ET_VERSION_1811 = "18.11";
    public static final String ET_VERSION_1812 = "18.12";
    public static final String ET_VERSION_191 = "19.1";
    public static final String ET_VERSION_192 = "19.2";
    public static final String ET_VERSION_193 = "19.3";
    public static final String ET_VERSION_194 = "19.4";
    public static final String ET_VERSION_195 = "19.5";
    public static final String ET_VERSION_196 = "19.6";
    public static final String ET_VERSION_197 = "19.7";
    public static final String ET_VERSION_198 = "19.8";
    public static final String ET_VERSION_199 = "19.9";
    /**
     * Keys are compared as strings, so "19.10" and "19.1" stay distinct even though both read as
     * the same decimal number.
     */
    public static final String ET_VERSION_1910 = "19.10";
    public static final String ET_VERSION_1911 = "19.11";
    public static final String ET_VERSION_1912 = "19.12";

    
    /**
     * Holds 32 versions, and each one is given a feature list in populateGlobalFeatureMap. Adding
     * a version needs both an entry here and a put there, or selecting it yields null. The order
     * is not numeric: 17.3.2 comes after 18.4.
     */
    public static final String[] SUPPORTED_VERSIONS = {
        ET_VERSION_90, ET_VERSION_151, ET_VERSION_152, ET_VERSION_161, ET_VERSION_171, ET_VERSION_172, ET_VERSION_173, 
        ET_VERSION_181,ET_VERSION_182,ET_VERSION_183, ET_VERSION_184, ET_VERSION_1732, 
        ET_VERSION_185, ET_VERSION_186, ET_VERSION_187, ET_VERSION_188, ET_VERSION_189, ET_VERSION_1810, ET_VERSION_1811, ET_VERSION_1812,
        ET_VERSION_191, ET_VERSION_192, ET_VERSION_193, ET_VERSION_194, ET_VERSION_195, ET_VERSION_196, ET_VERSION_197, ET_VERSION_198, ET_VERSION_199,
        ET_VERSION_1910, ET_VERSION_1911, ET_VERSION_1912
        };
    
    public static final String BUILD_VERSION = "01112019SS";
    public static final String APP_VERSION = "21.0";
    
    

    // Supported features, 9.0
    private static final String[] FEATURE_LIST_90 =
    { TIMESHEET_90, DASHBOARD_90
    };

    // Supported features, 15.1
    private static final String[] FEATURE_LIST_151 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151
    };
    
    //Supported features, 15.2
    private static final String[] FEATURE_LIST_152 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151
    };

    // Supported features, 16.1
    private static final String[] FEATURE_LIST_161 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, HELP_161
    };

    // Supported features, 17.1
    private static final String[] FEATURE_LIST_171 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171
    };

    // Supported features, 17.2
    private static final String[] FEATURE_LIST_172 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172
    };
    
    // Supported features, 17.3
    private static final String[] FEATURE_LIST_173 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172
    };
    
    // Supported features, 18.1
    private static final String[] FEATURE_LIST_181 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172
    };
    
    // Supported features, 18.2
    private static final String[] FEATURE_LIST_182 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172
    };
    
    // Supported features, 18.4
    private static final String[] FEATURE_LIST_184 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    //Supported features, 17.3.2
    private static final String[] FEATURE_LIST_1732 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };

    // Supported features, 18.5
    private static final String[] FEATURE_LIST_185 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };

    // Supported features, 18.6
    private static final String[] FEATURE_LIST_186 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 18.7
    private static final String[] FEATURE_LIST_187 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 18.8
    private static final String[] FEATURE_LIST_188 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 18.9
    private static final String[] FEATURE_LIST_189 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 18.10
    private static final String[] FEATURE_LIST_1810 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 18.11
    private static final String[] FEATURE_LIST_1811 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 18.12
    private static final String[] FEATURE_LIST_1812 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };

    // Supported features, 19.1
    private static final String[] FEATURE_LIST_191 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 19.2
    private static final String[] FEATURE_LIST_192 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 19.3
    private static final String[] FEATURE_LIST_193 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
    
    // Supported features, 19.4
    private static final String[] FEATURE_LIST_194 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    // Supported features, 19.5
    private static final String[] FEATURE_LIST_195 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    // Supported features, 19.6
    private static final String[] FEATURE_LIST_196 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    // Supported features, 19.7
    private static final String[] FEATURE_LIST_197 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    // Supported features, 19.8
    private static final String[] FEATURE_LIST_198 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    // Supported features, 19.9
    private static final String[] FEATURE_LIST_199 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    // Supported features, 19.10
    private static final String[] FEATURE_LIST_1910 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    // Supported features, 19.11
    private static final String[] FEATURE_LIST_1911 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    // Supported features, 19.12
    private static final String[] FEATURE_LIST_1912 =
    { TIMESHEET_90, DASHBOARD_90, ACTIVITY_151,
      PROJECT_161, NONWBS_ACTIVITY_171, HOME_172, USER_CONSENT_184
    };
        
    /**
     * Filled on every construction. Repeated puts store the same arrays under the same keys, so
     * the map keeps 32 entries. Values are the list arrays themselves, and 18.2 and 18.3 share one
     * array.
     */
    private static final Map<String, String[]> globalFeatureMap = new HashMap<String, String[]>();

    /**
     * Starts as an empty array, so before any selection no feature is enabled. It becomes null
     * when a version with no key is selected.
     */
    private static String[] versionFeatureMap = new String[0];
    
    /**
     * Starts as "" until the first construction or setApiVersion call.
     */
    private static String apiVersion = "";
    
    /**
     * One per instance, even though apiVersion is shared by all instances.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    /**
     * The map must be filled before the version is selected; otherwise the first instance would
     * select null. For example, "17.1" selects five features, so HOME_172 is off. An unlisted
     * string such as "20.1" selects null, so every feature is off.
     */
    public Versions(String v) {
        setApiVersion(v);
        populateGlobalFeatureMap();
        setFeatureMapForVersion(v);
    }

    /**
     * Populate the feature map for all available versions.
     */
    public void populateGlobalFeatureMap() {
        // Most lists repeat the previous one, so a key's list matters mainly where it adds or
        // drops a name. 15.2 matches 15.1, 17.3 through 18.3 match 17.2, and every list from 18.4
        // on has the same seven names.
        globalFeatureMap.put(ET_VERSION_90, FEATURE_LIST_90);
        globalFeatureMap.put(ET_VERSION_151, FEATURE_LIST_151);
        globalFeatureMap.put(ET_VERSION_152, FEATURE_LIST_152);
        globalFeatureMap.put(ET_VERSION_161, FEATURE_LIST_161);
        globalFeatureMap.put(ET_VERSION_171, FEATURE_LIST_171);
        globalFeatureMap.put(ET_VERSION_172, FEATURE_LIST_172);
        globalFeatureMap.put(ET_VERSION_173, FEATURE_LIST_173);
        globalFeatureMap.put(ET_VERSION_181, FEATURE_LIST_181);
        globalFeatureMap.put(ET_VERSION_182, FEATURE_LIST_182);
        // 18.3 adds no feature to 18.2.
        globalFeatureMap.put(ET_VERSION_183, FEATURE_LIST_182);
        // 18.4 is the first 18.x key whose list includes USER_CONSENT_184.
        globalFeatureMap.put(ET_VERSION_184, FEATURE_LIST_184);
        globalFeatureMap.put(ET_VERSION_1732, FEATURE_LIST_1732);
        globalFeatureMap.put(ET_VERSION_185, FEATURE_LIST_185);
        globalFeatureMap.put(ET_VERSION_186, FEATURE_LIST_186);
        globalFeatureMap.put(ET_VERSION_187, FEATURE_LIST_187);
        globalFeatureMap.put(ET_VERSION_188, FEATURE_LIST_188);
        globalFeatureMap.put(ET_VERSION_189, FEATURE_LIST_189);
        globalFeatureMap.put(ET_VERSION_1810, FEATURE_LIST_1810);
        globalFeatureMap.put(ET_VERSION_1811, FEATURE_LIST_1811);
        globalFeatureMap.put(ET_VERSION_1812, FEATURE_LIST_1812);
        globalFeatureMap.put(ET_VERSION_191, FEATURE_LIST_191);
        globalFeatureMap.put(ET_VERSION_192, FEATURE_LIST_192);
        globalFeatureMap.put(ET_VERSION_193, FEATURE_LIST_193);
        globalFeatureMap.put(ET_VERSION_194, FEATURE_LIST_194);
        globalFeatureMap.put(ET_VERSION_195, FEATURE_LIST_195);
        globalFeatureMap.put(ET_VERSION_196, FEATURE_LIST_196);
        globalFeatureMap.put(ET_VERSION_197, FEATURE_LIST_197);
        globalFeatureMap.put(ET_VERSION_198, FEATURE_LIST_198);
        globalFeatureMap.put(ET_VERSION_199, FEATURE_LIST_199);
        globalFeatureMap.put(ET_VERSION_1910, FEATURE_LIST_1910);
        globalFeatureMap.put(ET_VERSION_1911, FEATURE_LIST_1911);
        globalFeatureMap.put(ET_VERSION_1912, FEATURE_LIST_1912);
    }

    /**
     * Retrieve the feature set of the version last passed to setFeatureMapForVersion.
     * 
     * @param v             Not used.
     * @return              The current feature set (null if that version was not in the feature map)
     */
    public String[] getFeatureMapForVersion(String v) {
        // Returns the array held in the map, not a copy. Writing into it changes that version's
        // feature list for every instance.
        return versionFeatureMap;
    }
    
    
    public void setFeatureMapForVersion(String v) {
        // A plain lookup by exact key. An unknown version stores null, and the selection then
        // stays null until another call.
        versionFeatureMap = globalFeatureMap.get(v);
    }
    
    public void setApiVersion(String apiVersion) {
        String oldApiVersion = Versions.apiVersion;
        Versions.apiVersion = apiVersion;
        // Notifies only listeners registered on this instance, with the previous shared value as
        // the old value.
        propertyChangeSupport.firePropertyChange("apiVersion", oldApiVersion, apiVersion);
    }
    
    public static String getApiVersion() {
        // Static, so it reports the value from the most recent call on any instance.
        return apiVersion;
    }
    
    /**
     * 
     * Check whether a feature f is enabled in the feature map for the version
     * specified on object creation.
     * 
     * @param f             The feature name to check for (returns false if the 
     *                      feature is not found).
     * @return              Whether the feature is in the feature map for the
     *                      current version
     */
    public boolean isFeatureEnabled(String f) {
        // Builds a list view over the array on each call. The lookup is a linear, case-sensitive
        // equals scan. A version missing from the map has no feature set, so nothing is enabled.
        return versionFeatureMap != null && Arrays.asList(versionFeatureMap).contains(f);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Listeners hear only apiVersion changes made through this instance's setApiVersion.
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        // Removes a listener from this instance only.
        propertyChangeSupport.removePropertyChangeListener(l);
    }



}
