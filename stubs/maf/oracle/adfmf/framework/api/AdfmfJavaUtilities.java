/* Stand-in for the MAF framework (stubs/maf): EL, the app's folders, connections and sign-in, as the container keeps them. */
package oracle.adfmf.framework.api;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.el.ELContext;
import javax.el.MethodExpression;

import oracle.adfmf.framework.Container;

public class AdfmfJavaUtilities {
    public static Object getELValue(String expression) {
        return Container.value(expression).getValue(Container.context);
    }

    public static void setELValue(String expression, Object value) {
        Container.value(expression).setValue(Container.context, value);
        Container.storePreferencesOf(expression);
    }

    public static MethodExpression getMethodExpression(String expression, Class returnType, Class[] paramTypes) {
        return Container.factory.createMethodExpression(Container.context, expression, returnType, paramTypes);
    }

    public static ELContext getELContext() {
        return Container.context;
    }

    public static String getFeatureName() {
        return Container.currentFeature;
    }

    public static String getFeatureId() {
        return Container.currentFeature;
    }

    /** The app's data folder, whatever folder is asked for. */
    public static String getDirectoryPathRoot(int directory) {
        return Container.dataFolder().getAbsolutePath();
    }

    public static void clearSecurityConfigOverrides(String connectionName) {
        Container.connections.remove(connectionName);
    }

    /**
     * Records the settings of the URL's query, given as name::=value pairs split by "&", with
     * their values URL-decoded.
     */
    public static void updateSecurityConfigWithURLParameters(String url, String connectionName, String key,
                                                             boolean restart) {
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] nameValue = pair.split("::=", 2);
            String value = nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "";
            Container.connection(connectionName).put(nameValue[0], value);
        }
    }

    public static void overrideConnectionProperty(String connectionName, String type, String property, String value) {
        Container.connection(connectionName).put(property, value);
    }

    /** Drops the signed-in user's credentials until the next feature opens (Container.open). */
    public static void logout() {
        Container.user = null;
        Container.password = null;
        Container.console.println("logout");
    }
}
