/*
 * Exposes a users collection to bound views, with provider events telling them to re-read it.
 * refreshuser, called by the constructor, replaces users with an empty list and a fresh kv map and
 * then fires the refresh. In the code shown, getUsers therefore returns an empty array after each
 * refresh.
 */
package mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.adfmf.java.beans.PropertyChangeListener;
import oracle.adfmf.java.beans.PropertyChangeSupport;
import oracle.adfmf.java.beans.ProviderChangeListener;
import oracle.adfmf.java.beans.ProviderChangeSupport;

public class UserDC {
    List users = null;
    HashMap kv = null;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    protected transient ProviderChangeSupport providerChangeSupport = new ProviderChangeSupport(this);

    public UserDC() {
        refreshuser();
    }

    /**
     * Resets both fields before firing, so views redrawn by the "users" provider event read the
     * new empty list.
     */
    public void refreshuser() {
        kv = new HashMap();
        users = new ArrayList();
        providerChangeSupport.fireProviderRefresh("users");
    }

    /**
     * Copies into a new typed array sized to the list; an empty list yields a zero-length array.
     */
    public User[] getUsers() {
        return (User[]) users.toArray(new User[users.size()]);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }

    public void addProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.addProviderChangeListener(l);
    }

    public void removeProviderChangeListener(ProviderChangeListener l) {
        providerChangeSupport.removeProviderChangeListener(l);
    }
}
