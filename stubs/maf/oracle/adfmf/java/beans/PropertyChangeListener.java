/* Stand-in for the MAF framework (stubs/maf): property change listeners, on java.beans. */
package oracle.adfmf.java.beans;

public interface PropertyChangeListener extends java.beans.PropertyChangeListener {
}
