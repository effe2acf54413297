/* Stand-in for the MAF framework (stubs/maf): the event of a tapped button or link. */
package oracle.adfmf.amx.event;

public class ActionEvent {
}
