/* Stand-in for the MAF framework (stubs/maf): fills a bean from JSON through its setters. */
package oracle.adfmf.framework.api;

import java.lang.reflect.Method;

import oracle.adfmf.json.JSONArray;

public class JSONBeanSerializationHelper {
    /**
     * Each key of the JSON object goes to the setter of the same name: an array to a JSONArray
     * property, any other value as text to a String property. Keys without a setter are skipped.
     */
    public static Object fromJSON(Class type, String json) throws Exception {
        org.json.JSONObject jo = new org.json.JSONObject(json);
        Object bean = type.getDeclaredConstructor().newInstance();
        for (Method m : type.getMethods()) {
            String name = m.getName();
            if (!name.startsWith("set") || name.length() < 4 || m.getParameterCount() != 1)
                continue;
            String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
            if (!jo.has(key) || jo.isNull(key))
                continue;
            Class<?> p = m.getParameterTypes()[0];
            if (p == JSONArray.class)
                m.invoke(bean, new JSONArray(jo.getJSONArray(key).toString()));
            else if (p == String.class)
                m.invoke(bean, String.valueOf(jo.get(key)));
        }
        return bean;
    }
}
