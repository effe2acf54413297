/*
 * Handles page events by copying the new value into an applicationScope EL variable, then running
 * a page binding or a navigation through container JavaScript. Where a binding follows, the value
 * is written first because the bound method reads it from application scope. The dashboard
 * category handler works with DashboardDC.changeDashboardCategories: it stores the selected index,
 * and the binding turns that index into a category key.
 */
package mobile;

import java.util.HashMap;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.amx.event.ValueChangeEvent;
import oracle.adfmf.framework.FeatureContext;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class ManagedBean {

    
  /**
   * Stores the tab value as a string; a null new value makes toString throw.
   */
  public void ActivityTabChangeEvent(ValueChangeEvent valueChangeEvent) {
      String newValue = valueChangeEvent.getNewValue().toString();
      AdfmfJavaUtilities.setELValue("#{applicationScope.activitySelectedTab}",newValue);
  }

  /**
   * The index must be in application scope before the binding runs, since
   * changeDashboardCategories parses it from there.
   */
  public void DashboardCategoryChangeValueHasValueChangeEvent(ValueChangeEvent valueChangeEvent) {
        String newValue = valueChangeEvent.getNewValue().toString();
        AdfmfJavaUtilities.setELValue("#{applicationScope.dbSelectedCategory}",newValue);
          utils.invokeMethod("#{bindings.changeDashboardCategories.execute}");
  }
  
  /**
   * Same order as the category handler: store the filter, then run refreshProjects, which reads
   * it.
   */
  public void projectsFilterChangeEvent(ValueChangeEvent valueChangeEvent) {
        String newValue = valueChangeEvent.getNewValue().toString();
          AdfmfJavaUtilities.setELValue("#{applicationScope.projectsFilter}",newValue);
        utils.invokeMethod("#{bindings.refreshProjects.execute}");
  }
  /**
   * Toggles showHeader between "true" and "false"; a missing value counts as "false", so the first
   * click shows the header.
   */
  public void dbShowHeader(ActionEvent actionEvent) {
      try {
        String showHeader = evaluateEL("#{applicationScope.showHeader}");
        if(showHeader == null || showHeader.equalsIgnoreCase("false"))
            AdfmfJavaUtilities.setELValue("#{applicationScope.showHeader}","true");
        else
            AdfmfJavaUtilities.setELValue("#{applicationScope.showHeader}","false");
      } catch (Exception ex) {
        ex.printStackTrace();
      }
  }
  /**
   * Leaves the enlarged view opened by DashboardDC.imageClicked with the header hidden, reusing
   * goBack for the navigation.
   */
  public void MaxComponentClicked(ActionEvent actionEvent) {
      AdfmfJavaUtilities.setELValue("#{applicationScope.showHeader}","false");
      goBack(null);
  }
  public void showSpringboard(ActionEvent actionEvent) {
        utils.invokeMethod("#{bindings.hamburgerClicked.execute}");
  }

  /**
   * Casts the EL result to String, so a non-string value throws ClassCastException; dbShowHeader
   * catches this.
   */
  public String evaluateEL(String el) {
    return (String)AdfmfJavaUtilities.getELValue(el);
  }
    /**
     * "__back" asks the framework to navigate back one page in the current feature.
     */
    public void goBack(ActionEvent actionEvent) {
        System.out.println("goback called");
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(
                                                                    AdfmfJavaUtilities.getFeatureName(),
                                                                    "adf.mf.api.amx.doNavigation",
                                                                    new Object[] { "__back" }
                                                                 );
    }
    public void getLogs(ActionEvent actionEvent) {
        System.out.println("managed bean getLogs called");
        utils.invokeMethod("#{bindings.prepareErrorLogs.execute}");
    }
    /**
     * Runs the page's showUpdateRequired JavaScript function with the popup id "_popShowId".
     */
    public void showUpdateRequired(ActionEvent actionEvent) {
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(FeatureContext.getCurrentFeatureId(),
                                                                                                  "showUpdateRequired",
                                                                                                  new Object[] { "_popShowId" });
    }
    /**
     * Picks the store page by platform and opens it with the "_system" target of window.open.
     */
    public void goToStore(ActionEvent actionEvent) {
        String storeURL = utils.isAndroid() ? "https://play.google.com/store/apps/details?id=com.example.mobileapp&hl=en":"https://itunes.apple.com/in/app/example-mobileapp/id000000000?mt=8";
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureName(),
                                                                                                  "function(){window.open('"+storeURL+"', '_system');}", new Object[0]);
    }
    public void resetScroll(ActionEvent actionEvent) {
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(FeatureContext.getCurrentFeatureId(),
                                                                                                  "resetScroll",
                                                                                                  new Object[0]);
    }
    /**
     * Stores the checkbox value as a string such as "true".
     */
    public void consentChecked(ValueChangeEvent valueChangeEvent) {
        String newValue = valueChangeEvent.getNewValue().toString();
        AdfmfJavaUtilities.setELValue("#{applicationScope.consentChecked}",newValue);
    }
    /**
     * Calls the accept_user_consent api, then sets loadHome and resets the home_172 feature.
     * webConsentError is set to a Boolean false, not to a string.
     */
    public void navigateToHome(ActionEvent actionEvent) {
        
        HashMap kvs = new HashMap();
        new utils().getList("?api=accept_user_consent", new KeyValue(), kvs);
        AdfmfJavaUtilities.setELValue("#{applicationScope.loadHome}","true");
        AdfmfContainerUtilities.resetFeature("home_172", true);
        AdfmfJavaUtilities.setELValue("#{applicationScope.webConsentError}",false);

    }
}
