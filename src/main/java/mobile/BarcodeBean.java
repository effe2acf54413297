/*
 * On an action event, calls the container JavaScript function scanBarcodeFromJavaBean for the
 * current feature, passing an empty argument array.
 */
package mobile;

import oracle.adfmf.amx.event.ActionEvent;
import oracle.adfmf.framework.api.AdfmfContainerUtilities;
import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class BarcodeBean {
    public BarcodeBean() {
        super();
    }

    public void scanBarcode(ActionEvent event) {
        AdfmfContainerUtilities.invokeContainerJavaScriptFunction(AdfmfJavaUtilities.getFeatureId(),
            "scanBarcodeFromJavaBean", new Object[] { });
    }
}
