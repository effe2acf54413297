package mobile;

import oracle.adfmf.json.JSONException;
import oracle.adfmf.json.JSONObject;

/**
 * One pair of a server reply's kvList, sent as {"key": "...", "value": "..."}.
 */
public class KeyValue implements JSONEntity {
    private String key = null;
    private String value = null;

    public KeyValue() {
        super();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Fills this pair and returns it. It is also the row parser of lists whose rows the caller
     * ignores, so a row without these keys leaves the pair empty and does not stop the call.
     */
    @Override
    public JSONEntity jsonObjectToEntity(JSONObject jo) {
        try {
            key = jo.getString("key");
            value = jo.getString("value");
        } catch (JSONException e) {
        }
        return this;
    }
}
