/*
 * Builds an UpdateList from the JSON the checker fetches. It accepts either an object holding an
 * "updates" array or a single update object.
 */
package com.telratro.simpleupdater.models.parser;

import com.telratro.simpleupdater.models.Update;
import com.telratro.simpleupdater.models.UpdateList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateListParser {

    //--------------------------------------------------------------------------------
    // @Methods
    //--------------------------------------------------------------------------------
    public static void parseInto(UpdateList list, JSONArray updates) throws Exception {
        int size = updates.length();

        for (int i = 0; i < size; i++) {
            Update update;

            try {
                // A malformed entry is skipped so one bad element does not discard the rest. For
                // example, three entries where the second lacks "url" yield a list of two.
                update = UpdateParser.parseAt(updates, i);
            } catch (Exception e) {
                continue;
            }

            list.add(update);
        }
    }

    public static UpdateList parseList(JSONObject json) throws Exception {
        UpdateList list = new UpdateList();

        if (json.has("updates")) {
            JSONArray updates = json.getJSONArray("updates");
            parseInto(list, updates);
        } else {
            // Unlike array entries, a failure here propagates and aborts the whole parse.
            Update update = UpdateParser.parse(json);
            list.add(update);
        }

        return list;
    }

}
