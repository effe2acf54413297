/* Stand-in for the MAF framework (stubs/maf): property change events, on java.beans. */
package oracle.adfmf.java.beans;

public class PropertyChangeSupport extends java.beans.PropertyChangeSupport {
    public PropertyChangeSupport(Object source) {
        super(source);
    }
}
