/*
 * Loads the consent texts from the user_consent endpoint, both on construction and on every
 * navigateToUserConsentPage, and exposes them as bound properties. navigateToUserConsentPage then
 * picks a route from the freshly loaded values. A web consent error sends the app to the
 * unsupportedVerion feature. A non-empty notice opens the consent feature. Otherwise it only flags
 * that the home page may load. The error is checked first, so it wins over a notice.
 */
package mobile;

import java.util.HashMap;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class UserConsent {
    /**
     * Filled by utils.getList as a side effect, keyed by the reply's key names; it is replaced on
     * each refresh.
     */
    private HashMap kvs;
    /**
     * Starts as "" so that, before any non-empty reply, routing treats the notice as absent.
     */
    private String userConsentNotice = "";
    private String agreeText;
    private String saveText;
    /**
     * Starts as "" so the error branch in navigateToUserConsentPage is not taken until a reply
     * supplies a non-empty error.
     */
    private String webConsentError="";
    private String saveMessage;
    private String cancelMessage;
    private PropertyChangeSupport _propertyChangeSupport =  new PropertyChangeSupport(this);

    public UserConsent(){
        refreshUserConsent();
    }

    private void refreshUserConsent(){
        kvs = new HashMap();
        // The returned list is not used; the values arrive only through the kvs map passed in.
        new utils().getList("?api=user_consent", new KeyValue(),kvs);
        // An empty reply keeps the previous values. In a non-empty reply, a missing notice or error
        // sets its field to "" (none), and any other missing key sets its field to null.
        if (kvs.size() > 0){
            setUserConsentNotice((String)kvs.getOrDefault("userConsentNotice", ""));
            setAgreeText((String)kvs.get("agreeText"));
            setSaveText((String)kvs.get("saveText"));
            setWebConsentError((String)kvs.getOrDefault("webConsentError", ""));
            setSaveMessage((String)kvs.get("saveMessage"));
            setCancelMessage((String)kvs.get("cancelMessage"));
        }
    }
    
    public void setUserConsentNotice(String userConsentNotice) {
        String oldUserConsentNotice = this.userConsentNotice;
        this.userConsentNotice = userConsentNotice;
        _propertyChangeSupport.firePropertyChange("userConsentNotice", oldUserConsentNotice, userConsentNotice);
    }

    public String getUserConsentNotice() {
        return userConsentNotice;
    }

    public void setAgreeText(String agreeText) {
        String oldAgreeText = this.agreeText;
        this.agreeText = agreeText;
        _propertyChangeSupport.firePropertyChange("agreeText", oldAgreeText, agreeText);
    }

    public String getAgreeText() {
        return agreeText;
    }

    public void setWebConsentError(String webConsentError) {
        String oldWebConsentError = this.webConsentError;
        this.webConsentError = webConsentError;
        _propertyChangeSupport.firePropertyChange("webConsentError", oldWebConsentError, webConsentError);
    }

    public String getWebConsentError() {
        return webConsentError;
    }
    
    /**
     * Reloads first, so the routing uses current server values. webConsentError is stored in
     * applicationScope as a Boolean, while loadError and loadHome are stored as the strings "true"
     * and "false". Setting loadHome to "false" in the notice branch holds the home page until
     * consent is handled.
     */
    public void navigateToUserConsentPage(){
        refreshUserConsent();
        if (!webConsentError.isEmpty()){
            AdfmfJavaUtilities.setELValue("#{applicationScope.webConsentError}", true);
            AdfmfJavaUtilities.setELValue("#{applicationScope.loadError}", "true");
            AdfmfContainerUtilities.resetFeature("unsupportedVerion", true);
            AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "unsupportedVerion");
        } else if (!userConsentNotice.isEmpty()) {
            AdfmfJavaUtilities.setELValue("#{applicationScope.loadError}", "false");
            AdfmfJavaUtilities.setELValue("#{applicationScope.loadHome}", "false");
            AdfmfContainerUtilities.gotoFeature("userConsent_184");
            AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "userConsent_184");
        } else if (userConsentNotice.isEmpty()) {
            AdfmfJavaUtilities.setELValue("#{applicationScope.loadError}", "false");
            AdfmfJavaUtilities.setELValue("#{applicationScope.loadHome}", "true");
        } 
    }

    public void setSaveText(String saveText) {
        String oldSaveText = this.saveText;
        this.saveText = saveText;
        _propertyChangeSupport.firePropertyChange("saveText", oldSaveText, saveText);
    }

    public String getSaveText() {
        return saveText;
    }

    public void setSaveMessage(String saveMessage) {
        String oldSaveMessage = this.saveMessage;
        this.saveMessage = saveMessage;
        _propertyChangeSupport.firePropertyChange("saveMessage", oldSaveMessage, saveMessage);
    }

    public String getSaveMessage() {
        return saveMessage;
    }

    public void setCancelMessage(String cancelMessage) {
        String oldCancelMessage = this.cancelMessage;
        this.cancelMessage = cancelMessage;
        _propertyChangeSupport.firePropertyChange("cancelMessage", oldCancelMessage, cancelMessage);
    }

    public String getCancelMessage() {
        return cancelMessage;
    }


    public void addPropertyChangeListener(PropertyChangeListener l) {
        _propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        _propertyChangeSupport.removePropertyChangeListener(l);
    }
}
