/*
 * Rebuilds an Event from a JSON object with channels, time and name members, where name maps
 * language codes to titles. The title is chosen for the device language and falls back to English.
 * Channels then get their parent set so that getEvent works on them.
 */
package xyz.valrovel.ld.models.storage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;

import xyz.valrovel.ld.models.ChannelList;
import xyz.valrovel.ld.models.Event;

public class EventDeserializer implements JsonDeserializer<Event> {

    @Override
    public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseEvent(json, typeOfT, context);
    }

    public Event parseEvent(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Event event = new Event();

        JsonObject object = json.getAsJsonObject();
        JsonElement jsonChannels = object.get("channels");
        JsonElement jsonName = object.get("name");
        JsonElement jsonTime = object.get("time");

        event.channels = context.deserialize(jsonChannels, ChannelList.class);
        event.time = context.deserialize(jsonTime, long.class);
        event.title = parseName(jsonName, context);
        // This must run after channels is assigned, since it works on that list.
        event.setParentToChannels();

        return event;
    }

    private String parseName(JsonElement json, JsonDeserializationContext context) {
        HashMap<String, String> names;
        names = context.deserialize(json, HashMap.class);

        String language = Locale.getDefault().getLanguage();
        // If neither the device language nor en is present, the returned title is null.
        if (!names.containsKey(language))
            language = "en";

        return names.get(language);
    }

}
