/*
 * Backing bean for an about screen and a log-submission flow. Its constructor fills display
 * strings from utils.getString lookups and fixed build values. Each setter stores its value and
 * fires a property change so bound views can refresh. prepareErrorLogs reads the local client log
 * file and vdl.txt in the log folder into clientLogs and serverLogs, then navigates the container
 * to the showlogs view. sendLogs posts those two strings with the user's comments to the
 * store_logs API and, on an ok reply, deletes the vdl file and navigates back. prepareErrorLogs
 * must therefore run before sendLogs, or both log entries in the posted map are null.
 */
package mobile;

import application.AppCache;
import application.Versions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class About {

    /**
     * Created in the field initializer, so it exists before the constructor body calls the
     * setters. The events those constructor calls fire reach no listeners, since none can be
     * registered yet.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private String enterpriseTrack;
    private String copyright;
    private String privacyPolicyText;
    private String buildversion;
    private String supportedVersionsText;
    private String supportedVersion;
    private String about;
    private String privacypolicy;
    private String buildversionText;
    private String legalterms;
    private String version;
    private String versionText;
    /**
     * Opened by gotoPrivacyPolicy, which is the only place this constant is used.
     */
    private final String PRIVACY_POLICY_URL = "http://www.legal-docs.example/us/legal/privacy/index.html";
    /**
     * clientLogs and serverLogs hold whole log files flattened into one string, with each source
     * line followed by <br>. They stay null until set, as prepareErrorLogs does.
     */
    private String clientLogs;
    private String serverLogs;
    private String errorLogs;
    private String errorLogsMessage;
    private String submitName;
    /**
     * Filled from the view; getUserComments maps null to an empty string, so sendLogs never posts
     * null comments.
     */
    private String userComments;
    private String showlogsName;

    /**
     * As in every setter here, the old value is captured before assignment so the change event
     * carries both the old and the new value.
     */
    public void setVersion(String version) {
        String oldVersion = this.version;
        this.version = version;
        propertyChangeSupport.firePropertyChange("version", oldVersion, version);
    }

    public String getVersion() {
        return version;
    }

    public void setVersionText(String versionText) {
        String oldVersionText = this.versionText;
        this.versionText = versionText;
        propertyChangeSupport.firePropertyChange("versionText", oldVersionText, versionText);
    }

    public String getVersionText() {
        return versionText;
    }

    public void setAbout(String about) {
        String oldAbout = this.about;
        this.about = about;
        propertyChangeSupport.firePropertyChange("about", oldAbout, about);
    }

    public String getAbout() {
        return about;
    }

    public void setPrivacypolicy(String privacypolicy) {
        String oldPrivacypolicy = this.privacypolicy;
        this.privacypolicy = privacypolicy;
        propertyChangeSupport.firePropertyChange("privacypolicy", oldPrivacypolicy, privacypolicy);
    }

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public void setBuildversion(String buildversion) {
        String oldBuildversion = this.buildversion;
        this.buildversion = buildversion;
        propertyChangeSupport.firePropertyChange("buildversion", oldBuildversion, buildversion);
    }

    public String getBuildversion() {
        return buildversion;
    }

    public void setSupportedVersion(String supportedVersion) {
        String oldSupportedVersion = this.supportedVersion;
        this.supportedVersion = supportedVersion;
        propertyChangeSupport.firePropertyChange("supportedVersion", oldSupportedVersion, supportedVersion);
    }

    public String getSupportedVersion() {
        return supportedVersion;
    }

    public void setSupportedVersionsText(String supportedVersionsText) {
        String oldSupportedVersionsText = this.supportedVersionsText;
        this.supportedVersionsText = supportedVersionsText;
        propertyChangeSupport.firePropertyChange("supportedVersionsText", oldSupportedVersionsText, supportedVersionsText);
    }

    public String getSupportedVersionsText() {
        return supportedVersionsText;
    }

    public void setBuildversionText(String buildversionText) {
        String oldBuildversionText = this.buildversionText;
        this.buildversionText = buildversionText;
        propertyChangeSupport.firePropertyChange("buildversionText", oldBuildversionText, buildversionText);
    }

    public String getBuildversionText() {
        return buildversionText;
    }

    public void setLegalterms(String legalterms) {
        String oldLegalterms = this.legalterms;
        this.legalterms = legalterms;
        propertyChangeSupport.firePropertyChange("legalterms", oldLegalterms, legalterms);
    }

    public String getLegalterms() {
        return legalterms;
    }

    public void setCopyright(String copyright) {
        String oldCopyright = this.copyright;
        this.copyright = copyright;
        propertyChangeSupport.firePropertyChange("copyright", oldCopyright, copyright);
    }

    public String getCopyright() {
        return copyright;
    }

    /**
     * Every label comes from utils.getString by key, except buildversion and versionText, which
     * are fixed literals that a new build has to edit here.
     */
    public About() {
        setEnterpriseTrack(utils.getString("oracle_instantis_enterprisetrack"));
        setBuildversionText(utils.getString("buildid_name"));
        setBuildversion("01112019SS");
        setSupportedVersionsText(utils.getString("et_versions_name"));
        setCopyright(utils.getString("copyright_value"));
        setPrivacyPolicyText(utils.getString("privacypolicy_name"));
        setLegalterms(utils.getString("legalterms_name"));
        // Arrays.toString renders the array in bracketed, comma-separated form, so {"x","y"}
        // becomes "[x, y]" and a null array becomes "null".
        setSupportedVersion(Arrays.toString(Versions.SUPPORTED_VERSIONS));
        System.out.println("SUPPORTEDVERSIONS " + Arrays.toString(Versions.SUPPORTED_VERSIONS));
        setPrivacypolicy(utils.getString("oracle_privacy_policy_name"));
        setAbout(utils.getString("about_name"));
        setVersion(utils.getString("version_name"));
        setVersionText("21.0");
        setErrorLogs(utils.getString("error_logs"));
        setErrorLogsMessage(utils.getString("error_log_message"));
        setSubmitName(utils.getString("submit_name"));
        setShowlogsName(utils.getString("show_logs"));
    }

    public void setEnterpriseTrack(String enterpriseTrack) {
        String oldEnterpriseTrack = this.enterpriseTrack;
        this.enterpriseTrack = enterpriseTrack;
        propertyChangeSupport.firePropertyChange("enterpriseTrack", oldEnterpriseTrack, enterpriseTrack);
    }

    public String getEnterpriseTrack() {
        return enterpriseTrack;
    }

    /**
     * Listeners added here receive events from every setter, including setUserComments when the
     * view pushes the user's text.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void setPrivacyPolicyText(String privacyPolicyText) {
        String oldPrivacyPolicyText = this.privacyPolicyText;
        this.privacyPolicyText = privacyPolicyText;
        propertyChangeSupport.firePropertyChange("privacyPolicy", oldPrivacyPolicyText, privacyPolicyText);
    }

    public String getPrivacyPolicyText() {
        return privacyPolicyText;
    }


    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * Reads two files in a fixed order and then navigates. Each read has its own catch, so a
     * missing or unreadable file only prints a stack trace and leaves its field at the previous
     * value. Navigation to showlogs still happens either way.
     */
    public void prepareErrorLogs () throws Exception {
        // get client logs
        StringBuffer deviceLogs = new StringBuffer();
        utils debugUtils = new utils();
        // The client log path comes straight from AppCache.getLogFile().
        File fileDir = new File(AppCache.getLogFile());
        try {
            // Decoded as UTF-8. readLine drops each line terminator and <br> is appended instead,
            // so lines "a" and "b" become "a<br>b<br>", including a trailing <br>.
            BufferedReader br =
                new BufferedReader(new InputStreamReader(new FileInputStream(fileDir),
                                   "UTF8"));
            try {
                String line = br.readLine();
                while (line != null) {
                    deviceLogs.append(line);
                    deviceLogs.append("<br>");
                    line = br.readLine();
                }
            } finally {
                // dispose all the resources after using them.
                br.close();
            }
            // Reached only when the whole file was read; a failure part way through skips this set
            // entirely.
            setClientLogs(deviceLogs.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // dump debug log
        debugUtils.dumpDebugLog();
        // get server logs
        StringBuffer vdlLogs = new StringBuffer();
        // dumpDebugLog runs between the two reads, so this read comes after it. The folder and
        // file name are joined by plain concatenation, so getLogFileFolder must return a path that
        // ends with a separator.
        fileDir = new File(AppCache.getLogFileFolder() + "vdl.txt");
        try {
            BufferedReader br =
                new BufferedReader(new InputStreamReader(new FileInputStream(fileDir),
                                   "UTF8"));
            try {
                String line = br.readLine();
                while (line != null) {
                    vdlLogs.append(line);
                    vdlLogs.append("<br>");
                    line = br.readLine();
                }
            } finally {
                // dispose all the resources after using them.
                br.close();
            }
            setServerLogs(vdlLogs.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after both reads, so the showlogs view opens with whatever log text was loaded. It
        // goes through the container's JavaScript navigation function with the showlogs outcome as
        // its single argument.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                                                  "adf.mf.api.amx.doNavigation",
                                                                  new Object[]{
                                                                  "showlogs"
                                                                  });
    }

    /**
     * Three outcomes follow the post. A null reply returns at once. A reply equal to ok, ignoring
     * case, deletes the vdl file and goes back. Any other reply changes nothing and leaves the
     * user on the page.
     */
    public void sendLogs() {
        System.out.println("sendlogs method called");
        System.out.println("user typed " + this.getUserComments());

        // The map uses the keys user_comments, device_logs and session_logs. device_logs carries
        // clientLogs and session_logs carries serverLogs.
        HashMap data = new HashMap();
        data.put("user_comments", this.getUserComments());
        data.put("device_logs", this.getClientLogs());
        data.put("session_logs", this.getServerLogs());
        utils common_utils = new utils();
        // postData receives only the query string ?api=store_logs together with the map. Its
        // returned string decides which branch below runs.
        String sendLogs = common_utils.postData("?api=store_logs", data);
        if (sendLogs == null) {
            return;
        } else if (sendLogs.equalsIgnoreCase("ok")) {
            //delete vdl file.
            AppCache.deleteVDLfile();
            // navigate back
            AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                                                      "adf.mf.api.amx.doNavigation",
                                                                      new Object[]{
                                                                      "__back"
                                                                  });
           
        }
    }

    public void setClientLogs(String clientLogs) {
        String oldClientLogs = this.clientLogs;
        this.clientLogs = clientLogs;
        propertyChangeSupport.firePropertyChange("clientLogs", oldClientLogs, clientLogs);
    }

    public String getClientLogs() {
        return clientLogs;
    }

    public void setServerLogs(String serverLogs) {
        String oldServerLogs = this.serverLogs;
        this.serverLogs = serverLogs;
        propertyChangeSupport.firePropertyChange("serverLogs", oldServerLogs, serverLogs);
    }

    public String getServerLogs() {
        return serverLogs;
    }

    public void setErrorLogs(String errorLogs) {
        String oldErrorLogs = this.errorLogs;
        this.errorLogs = errorLogs;
        propertyChangeSupport.firePropertyChange("errorLogs", oldErrorLogs, errorLogs);
    }

    public String getErrorLogs() {
        return errorLogs;
    }

    public void setErrorLogsMessage(String errorLogsMessage) {
        String oldErrorLogsMessage = this.errorLogsMessage;
        this.errorLogsMessage = errorLogsMessage;
        propertyChangeSupport.firePropertyChange("errorLogsMessage", oldErrorLogsMessage, errorLogsMessage);
    }

    public String getErrorLogsMessage() {
        return errorLogsMessage;
    }

    public void setSubmitName(String submitName) {
        String oldSubmitName = this.submitName;
        this.submitName = submitName;
        propertyChangeSupport.firePropertyChange("submitName", oldSubmitName, submitName);
    }

    public String getSubmitName() {
        return submitName;
    }

    public void setUserComments(String userComments) {
        String oldUserComments = this.userComments;
        this.userComments = userComments;
        propertyChangeSupport.firePropertyChange("userComments", oldUserComments, userComments);
    }

    /**
     * Null is reported as an empty string, so callers such as sendLogs get a non-null value even
     * before the view sets any comments.
     */
    public String getUserComments() {
        if (userComments == null) {
            return "";
        }
        return userComments;
    }

    public void setShowlogsName(String showlogsName) {
        String oldShowlogsName = this.showlogsName;
        this.showlogsName = showlogsName;
        propertyChangeSupport.firePropertyChange("showlogsName", oldShowlogsName, showlogsName);
    }

    public String getShowlogsName() {
        return showlogsName;
    }

    /**
     * Goto privacy policy page.
     */
    public void gotoPrivacyPolicy() {
        // Passes an inline JavaScript function as the function to invoke, with an empty argument
        // array. Its window.open call uses the _system target, which asks the container to open
        // the policy address outside the app's web view.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                                                  "function(){window.open('" + PRIVACY_POLICY_URL +
                                                                  "', '_system');}", new Object[0]);
    }

}
