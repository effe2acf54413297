/*
 * Holds the account settings (account name, server URL, SSO flag and SSO host), loaded through
 * utils and exposed as bound properties. saveSettings writes them to preferenceScope, runs the
 * login and REST address update, and switches to the prime feature. The class also builds a help
 * address for the device and language and opens it from the container.
 */
package mobile;

import application.LifeCycleListenerImpl;

import java.util.Locale;

import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;
import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;

public class Setup {
    private String account = "";
    private String url = "";
    /**
     * saveSettings unboxes this value, so setting it to null through setUseSSO would make saving
     * throw.
     */
    private Boolean useSSO = false;
    private String ssoHost = "";
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Copies each value from utils through its setter; no listener can be registered yet, so these
     * events reach no one.
     */
    public Setup() {
        setAccount(utils.getAccount());
        setUrl(utils.getServerurl());
        setUseSSO(utils.getUseSSO().booleanValue());
        setSsoHost(utils.getSsoHost());

    }

    public void setUseSSO(Boolean useSSO) {
        Boolean oldUseSSO = this.useSSO;
        this.useSSO = useSSO;
        propertyChangeSupport.firePropertyChange("useSSO", oldUseSSO, useSSO);
    }

    public void setSsoHost(String ssoHost) {
        String oldSsoHost = this.ssoHost;
        this.ssoHost = ssoHost;
        propertyChangeSupport.firePropertyChange("ssoHost", oldSsoHost, ssoHost);
    }

    public String getSsoHost() {
        return ssoHost;
    }

    public Boolean getUseSSO() {
        return useSSO;
    }

    public void setAccount(String account) {
        String oldAccount = this.account;
        this.account = account;
        propertyChangeSupport.firePropertyChange("account", oldAccount, account);
    }

    public String getAccount() {
        return account;
    }

    public void setUrl(String url) {
        String oldUrl = this.url;
        this.url = url;
        propertyChangeSupport.firePropertyChange("url", oldUrl, url);
    }

    public String getUrl() {
        return url;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    public void saveSettings() {
        AdfmfJavaUtilities.setELValue("#{preferenceScope.application.AccountSettings.serverurl}", getUrl());
        AdfmfJavaUtilities.setELValue("#{preferenceScope.application.AccountSettings.accountName}", getAccount());
        AdfmfJavaUtilities.setELValue("#{preferenceScope.application.AccountSettings.useSSO}", getUseSSO().booleanValue());
        AdfmfJavaUtilities.setELValue("#{preferenceScope.application.AccountSettings.ssoHost}", getSsoHost());
        // Runs only after all four preferences have been stored.
        LifeCycleListenerImpl.doChangeLoginAndRestUrls();
        // Clears loadPrime before switching to prime, then records prime as the current feature.
        AdfmfJavaUtilities.setELValue("#{applicationScope.loadPrime}", "false");
        AdfmfContainerUtilities.gotoFeature("prime");
        AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "prime");
    }

    public void doDecline() {
        AdfmfJavaUtilities.setELValue("#{pageFlowScope.showPopup}", "true");
    }

    public String getHelpURL() {
        // Example: the default locale language "en" on a device reporting "Android" gives the
        // English Android help page. The OS match ignores case, and any other OS returns an empty
        // string.
        String language = Locale.getDefault().getLanguage();
        String retval = "";
        String os = AdfmfJavaUtilities.getELValue("#{deviceScope.device.os}").toString();
        if (os.equalsIgnoreCase("android")) {
            retval = "http://docs.oracle.com/cd/E80486_01/help/" + language + "/android/index.html";
        } else if (os.equalsIgnoreCase("ios")) {
            retval = "http://docs.oracle.com/cd/E80486_01/help/" + language + "/iOS/index.html";
        }
        return retval;
    }
    
    public void gotoHelp(){
        // Opens the address from getHelpURL with the "_system" target, which asks the container to
        // show it outside the app's web view. An empty address is passed on as it is.
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(), "function(){window.open(\'" +
                    getHelpURL() + "\', \'_system\');}",
                    new Object[] { });
        
    }
}
