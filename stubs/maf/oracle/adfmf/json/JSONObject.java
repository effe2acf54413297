/* Stand-in for the MAF framework (stubs/maf): a JSON object, handing on to org.json. */
package oracle.adfmf.json;

public class JSONObject {
    final org.json.JSONObject json;

    public JSONObject() {
        this(new org.json.JSONObject());
    }

    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public String getString(String key) throws JSONException {
        try {
            return json.getString(key);
        } catch (RuntimeException e) {
            throw new JSONException(e);
        }
    }

    public double getDouble(String key) throws JSONException {
        try {
            return json.getDouble(key);
        } catch (RuntimeException e) {
            throw new JSONException(e);
        }
    }

    /** A null value removes the key. */
    public JSONObject put(String key, Object value) throws JSONException {
        try {
            json.put(key, JSONArray.unwrap(value));
            return this;
        } catch (RuntimeException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
