/*
 * Cuts the text from its first '{' to its last '}' and parses that span, so cb({"a":1}); becomes
 * {"a":1}.
 */
package com.telratro.vihosts.utils;

import org.json.JSONObject;

public class JsonFetcher {

    /**
     * Reads the JSON object in a response, also when it is wrapped, e.g. in a JSONP callback.
     */
    public static JSONObject fetch(String text) throws Exception {
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        // Throws when either brace is missing or the last '}' comes before the first '{'.
        if (start < 0 || end < start) {
            throw new Exception("No JSON object");
        }
        return new JSONObject(text.substring(start, end + 1));
    }
}
