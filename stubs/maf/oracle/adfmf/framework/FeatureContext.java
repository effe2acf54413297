/* Stand-in for the MAF framework (stubs/maf): the feature that is open in the container. */
package oracle.adfmf.framework;

public class FeatureContext {
    public static String getCurrentFeatureId() {
        return Container.currentFeature;
    }
}
