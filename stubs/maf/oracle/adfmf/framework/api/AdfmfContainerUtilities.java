/*
 * Stand-in for the MAF framework (stubs/maf): navigation and calls into the container, recorded and
 * carried out once the Java call that asked for them has returned.
 */
package oracle.adfmf.framework.api;

import java.util.Arrays;
import java.util.stream.Collectors;

import oracle.adfmf.framework.Container;

public class AdfmfContainerUtilities {
    public static void gotoFeature(String featureId) {
        Container.checkFeature(featureId);
        Container.pending.add(() -> Container.open(featureId));
    }

    public static void resetFeature(String featureId, boolean goToFeature) {
        Container.checkFeature(featureId);
        Container.pending.add(() -> Container.reset(featureId, goToFeature));
    }

    public static void showSpringboard() {
        Container.pending.add(() -> Container.console.println("springboard: shown"));
    }

    public static void hideSpringboard() {
        Container.pending.add(() -> Container.console.println("springboard: hidden"));
    }

    public static void showPreferences() {
        Container.pending.add(() -> Container.console.println("preferences: shown"));
    }

    /**
     * A page navigation prints "navigate: outcome", an inline function its body, and a named
     * function its name and arguments.
     */
    public static Object invokeContainerJavaScriptFunction(String featureId, String methodName, Object[] args) {
        String line;
        if (methodName.equals("adf.mf.api.amx.doNavigation"))
            line = "navigate: " + args[0];
        else if (methodName.startsWith("function(){") && methodName.endsWith("}"))
            line = "javascript: " + methodName.substring(11, methodName.length() - 1);
        else
            line = "javascript: " + methodName + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
        Container.pending.add(() -> Container.console.println(line));
        return null;
    }
}
