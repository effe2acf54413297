/*
 * Contract for types that build an instance from a parsed JSON object.
 */
package mobile;

import oracle.adfmf.json.JSONObject;

public interface JSONEntity {
  JSONEntity jsonObjectToEntity(JSONObject jo);
}
