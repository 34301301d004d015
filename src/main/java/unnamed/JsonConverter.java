/*
 * Converts org.json objects and arrays into HashMap and ArrayList trees by mutual recursion. toMap
 * and toList walk their containers, and toValue decides for each element whether to recurse or
 * keep the value.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns parsed JSON into plain maps and lists, nested ones too; JSON null becomes null.
 */
public abstract class JsonConverter {

    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Keys come from keys(), so get finds each one; a value of JSON null keeps its key,
            // mapped to null.
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    public static List<Object> toList(JSONArray json) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            list.add(toValue(json.get(i)));
        }
        return list;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) return toList((JSONArray) value);
        // JSONObject.NULL is a sentinel compared by identity; strings, numbers and booleans pass
        // through, so [1, null, {"a": true}] becomes a list of 1, null and a map from a to true.
        return value == JSONObject.NULL ? null : value;
    }
}
