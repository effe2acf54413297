/* Stand-in for the MAF framework (stubs/maf): the event of a changed input value. */
package oracle.adfmf.amx.event;

public class ValueChangeEvent {
    private final Object oldValue;
    private final Object newValue;

    public ValueChangeEvent(Object oldValue, Object newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
