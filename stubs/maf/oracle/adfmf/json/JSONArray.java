/* Stand-in for the MAF framework (stubs/maf): a JSON array, handing on to org.json. */
package oracle.adfmf.json;

public class JSONArray {
    private final org.json.JSONArray json;

    public JSONArray() {
        this(new org.json.JSONArray());
    }

    public JSONArray(String text) throws JSONException {
        try {
            json = new org.json.JSONArray(text);
        } catch (RuntimeException e) {
            throw new JSONException(e);
        }
    }

    JSONArray(org.json.JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        try {
            // Each call wraps the stored value in a new JSONObject, so it shares the data but is
            // never the same object that was put in, unlike MAF's array, which returns the stored
            // object itself.
            return new JSONObject(json.getJSONObject(index));
        } catch (RuntimeException e) {
            throw new JSONException(e);
        }
    }

    public JSONArray getJSONArray(int index) throws JSONException {
        try {
            return new JSONArray(json.getJSONArray(index));
        } catch (RuntimeException e) {
            throw new JSONException(e);
        }
    }

    public JSONArray put(Object value) {
        json.put(unwrap(value));
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** The org.json value of a wrapper, so nested wrappers serialise as JSON. */
    static Object unwrap(Object value) {
        if (value instanceof JSONObject)
            return ((JSONObject) value).json;
        if (value instanceof JSONArray)
            return ((JSONArray) value).json;
        return value;
    }
}
