/* Stand-in for the MAF framework (stubs/maf): the checked error of the JSON classes. */
package oracle.adfmf.json;

public class JSONException extends Exception {
    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
