/* Stand-in for the MAF framework (stubs/maf): the framework's own failure, e.g. a REST call that is refused. */
package oracle.adfmf.framework.exception;

public class AdfException extends RuntimeException {
    public AdfException(String message) {
        super(message);
    }
}
