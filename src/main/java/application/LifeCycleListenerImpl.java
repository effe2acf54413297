/*
 * Points the login configuration and the REST connections at the server and account stored in the
 * application preferences. On start it clears the Login security overrides. Then, if the stored
 * firsttime setting is "false", it rebuilds the login setup and connection URLs and opens the
 * prime feature; otherwise it writes "true" to that setting. On stop it rebuilds them again, but
 * only on iOS. The rebuild reads the server URL, account name, SSO flag and extra SSO hosts, and
 * sets up either federated single sign-on or HTTP Basic login.
 */
package application;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobile.utils;

import oracle.adfmf.application.LifeCycleListener;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class LifeCycleListenerImpl implements LifeCycleListener {

  public LifeCycleListenerImpl() {
    super();
  }

  public void start() {
    // Determine type of device
    utils.isPhone();
    // Reset to "false" on every start, whichever branch follows.
    AdfmfJavaUtilities.setELValue("#{applicationScope.sprinboardLock}", "false");
    // get First time flag
    String firsttime = getSettingValue("firsttime");
    
    // clear sso cache
    AdfmfJavaUtilities.clearSecurityConfigOverrides ("Login");
    

    // Only a stored "false" takes this branch, in any letter case. A missing setting is read as ""
    // by getSettingValue, so it falls to the else branch like any other value.
    if (firsttime.equalsIgnoreCase("false")) {
            doChangeLoginAndRestUrls();
            AdfmfJavaUtilities.setELValue("#{applicationScope.loadPrime}", "false");
       AdfmfContainerUtilities.gotoFeature("prime");
       // Records "prime" in application scope after navigating there.
       AdfmfJavaUtilities.setELValue("#{applicationScope.currentFeature}", "prime");
    } else {
        setSettingValue("firsttime", "true");
    }

  }

  public void stop() {
    Object obj = AdfmfJavaUtilities.getELValue("#{deviceScope.device.os}");
    // On other platforms stop does nothing.
    if (obj.toString().equalsIgnoreCase("ios"))
        doChangeLoginAndRestUrls();
  }

  public void activate() {
  }

  public void deactivate() {
  }

  private static String getServerurl() {
    return (String) AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings.serverurl}");
  }

  private static String getAccountName() {
    return (String) AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings.accountName}");
  }
    
    private static Boolean getUseSSO() {
        return (Boolean) AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings.useSSO}");
    }

    private static String getssoHost() {
        return (String) AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings.ssoHost}");
    }
    
    public static String urlEncodeString(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
    
    public String getLogoutUrl() {
      String host = getServerurl();

      String accountname = getAccountName();
        
       // Host and account are joined with no added separator, so the stored host must end with "/"
       // for a well-formed path. The result is encoded the same way as the SSO logout URL below.
       return (urlEncodeString(host + "Submission/" + accountname + "/SSOLogout"));
        

    }

     /**
      * Rebuilds the login settings and the URLs of both REST connections from the current
      * preferences. Callers are start on a non-first run and stop on iOS.
      */
     public static void doChangeLoginAndRestUrls() {

    String restServiceConnectionURL = "";
    String vdlURL = "";
    try {
      // get the server url from settings
      String host = getServerurl();
      String accountname = getAccountName();
      Boolean useSSO = getUseSSO();
      String ssoHost = getssoHost();
        
      // Runs before the host check, so earlier Login overrides are removed even when nothing new
      // is applied.
      AdfmfJavaUtilities.clearSecurityConfigOverrides ("Login");
        
      //change the url if both host and account are set
      if (null != host && host.length() > 0 && null != accountname && accountname.length() > 0) {
        
        restServiceConnectionURL = host + "Submission/" + accountname + "/mobile/entrypoint";
          vdlURL = host+"ViewDebugLog";
          // NOTE THAT THE CONNECTION NAME MUST MATCH WHAT IS DEFINED IN THE CONNECTION FILE
          if (useSSO) {
              // Each URL is encoded because it becomes a value inside the settings string.
              // Unencoded, its "/", ":" and "?" would mix with the string's own "?" and "&"
              // separators.
              String SSOLoginUrl =  urlEncodeString (host + "Submission/" + accountname + "/mobile/SSOLogin");
              String SSOLogoutUrl =  urlEncodeString (host + "Submission/" + accountname + "/SSOLogout");
              // The success URL is the same address as the login URL.
              String SSOLoginSuccessUrl =  urlEncodeString (host + "Submission/" + accountname + "/mobile/SSOLogin");
              String SSOLoginFailureUrl =  urlEncodeString (host + "Submission/" + accountname + "/mobile/sso_failure");

              // The settings are passed as name::=value pairs joined by "&" and applied to the
              // Login key. In SSO mode auto-login is both allowed and on by default.
              AdfmfJavaUtilities.updateSecurityConfigWithURLParameters("http://settings" +
                  "?AuthServerType::=FederatedAuthentication" +
                  "&ApplicationName::=com.oracle.instantis.enterprisetrack" +
                  "&LoginURL::=" + SSOLoginUrl +
                  "&LogoutURL::=" + SSOLogoutUrl +
                  "&LoginSuccessURL::=" + SSOLoginSuccessUrl +
                  "&LoginFailureURL::=" + SSOLoginFailureUrl +
                  "&BrowserMode::=Embedded" +
                  "&AuthKey::=Login" +
                  "&RememberUsernameAllowed::=true" +
                  "&RememberUsernameDefault::=true" + 
                  "&AutoLoginDefault::=true" +
                  "&AutoLoginAllowed::=true",
                  "Login","",false);
              
              // list of additional SSO hosts
              if (null != ssoHost && ssoHost.length() > 0) {
                  // A value such as "a.com;b.com" splits into two names. Each name is only printed
                  // to standard output.
                  String arrhosts[] = ssoHost.split(";");
         
                   for( int i=0; i<arrhosts.length; i++ )
                    {
                      String hostname = arrhosts[i];
                        System.out.println(hostname);
                    }
              }

          } else {
             // Basic Auth
              String loginurl =  urlEncodeString (host + "Submission/" + accountname + "/mobile/login");
              String logouturl =  urlEncodeString (host + "Submission/" + accountname + "/mobile/logout");
              // In Basic mode auto-login is neither allowed nor on by default, while remembering
              // the username is.
              AdfmfJavaUtilities.updateSecurityConfigWithURLParameters("http://settings" +
          "?AuthServerType::=HTTPBasicAuthentication" +
          "&ApplicationName::=com.oracle.instantis.enterprisetrack" +
          "&LoginURL::=" + loginurl +
          "&LogoutURL::=" + logouturl +
          "&AuthKey::=Login" +
          "&RememberUsernameAllowed::=true" +
          "&RememberUsernameDefault::=true" +
          "&AutoLoginDefault::=false" +
          "&AutoLoginAllowed::=false","Login","",false);

              // Only the Basic branch sets the remember-password default.
              AdfmfJavaUtilities.overrideConnectionProperty("Login", "rememberCredentials", "rememberPasswordDefault", "true");
          }
          
    // Both connections are updated whichever login mode was chosen.
    AdfmfJavaUtilities.overrideConnectionProperty("EnterpriseTrack",
                   "restconnection",
                   "url",
                   restServiceConnectionURL);
          AdfmfJavaUtilities.overrideConnectionProperty("VDL",
                   "restconnection",
                   "url",
                   vdlURL);
    System.out.println("rest calls will go to " + restServiceConnectionURL);
    System.out.println("vdl calls will go to "+ vdlURL);

      }
    } catch (Exception e) {
      // Any exception stops the remaining steps. Overrides already applied stay in place.
      e.printStackTrace();
    }
    }
    
   public static String getSettingValue(String settingkey) {
    // Keys map onto AccountSettings preferences, so "serverurl" reads the same value as
    // getServerurl. A missing value comes back as "" rather than null.
    String retval = (String) AdfmfJavaUtilities.getELValue("#{preferenceScope.application.AccountSettings." + settingkey + "}");
    if (retval == null) retval = "";
    return retval;
   }

   public static void setSettingValue(String settingkey, String settingvalue) {
      // Writes straight into the same AccountSettings preference that getSettingValue reads.
      AdfmfJavaUtilities.setELValue("#{preferenceScope.application.AccountSettings." + settingkey + "}", settingvalue);
   }


}
