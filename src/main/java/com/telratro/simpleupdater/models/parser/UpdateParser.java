/*
 * Maps one JSON object to an Update. "url" and "version" are required and throw when missing,
 * "arch" defaults to "all", and "vername" defaults to an empty string.
 */
package com.telratro.simpleupdater.models.parser;

import com.telratro.simpleupdater.models.Update;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateParser {

    //--------------------------------------------------------------------------------
    // @Methods
    //--------------------------------------------------------------------------------
    public static Update parseAt(JSONArray list, int i) throws Exception {
        // getJSONObject throws when the element is not an object, and parseInto catches that.
        JSONObject json = list.getJSONObject(i);
        return parse(json);
    }

    public static Update parse(JSONObject json) throws Exception {
        Update update = new Update();
        update.arch = json.optString("arch", "all");
        update.url = json.getString("url");
        update.vername = json.optString("vername");
        update.version = json.getInt("version");

        return update;
    }

}
