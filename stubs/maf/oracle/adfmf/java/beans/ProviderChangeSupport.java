/* Stand-in for the MAF framework (stubs/maf): keeps a data control's provider listeners and tells them of refreshes. */
package oracle.adfmf.java.beans;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProviderChangeSupport {
    private final List<ProviderChangeListener> listeners = new CopyOnWriteArrayList<>();

    public ProviderChangeSupport(Object source) {
    }

    public void addProviderChangeListener(ProviderChangeListener l) {
        listeners.add(l);
    }

    public void removeProviderChangeListener(ProviderChangeListener l) {
        listeners.remove(l);
    }

    public void fireProviderRefresh(String providerKey) {
        for (ProviderChangeListener l : listeners)
            l.providerRefresh(providerKey);
    }
}
