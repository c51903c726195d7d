/*
 * Reads boolean settings from a JSON config in which a "google" section, then a second nested
 * section, take precedence over top-level keys.
 */
package xyz.valrovel.ld.config;

import org.json.JSONObject;

public class ConfigReader {
    private static final String nestedKey = String.valueOf(35);

    private JSONObject json;

    public ConfigReader(JSONObject json) {
        this.json = json;
    }

    // Searches the "google" and nestedKey sections before the object's own keys
    private Object findValue(JSONObject json, String key) {
        if (json == null) {
            return null;
        }
        // The recursion searches nested sections the same way, so
        // {"google":{"enable":true},"enable":false} gives true.
        Object value = findValue(json.optJSONObject("google"), key);
        if (value == null) value = findValue(json.optJSONObject(nestedKey), key);
        if (value == null) value = json.opt(key);
        return value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = findValue(json, key);
        if (value != null)  {
            // A present value that is not a Boolean, such as the string "true", makes this cast
            // throw ClassCastException.
            return (boolean) value;
        }
        return defaultValue;
    }
}
