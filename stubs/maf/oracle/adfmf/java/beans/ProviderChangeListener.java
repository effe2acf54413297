/* Stand-in for the MAF framework (stubs/maf): told when a data control's collection is refreshed. */
package oracle.adfmf.java.beans;

public interface ProviderChangeListener {
    void providerRefresh(String providerKey);
}
