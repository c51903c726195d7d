/*
 * Stores and restores the whole EventList as one entry in a size-limited cache, which expires 180
 * minutes after each save. initCache must run first; it sets up the cache with a Gson that
 * serialises only public, non-transient fields. load reads the list back and reattaches channels
 * to their events, returning null on a miss or on any error. save returns whether the write
 * succeeded.
 */
package xyz.valrovel.ld.models.storage;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.reporting.errors.ErrorReporter;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import st.lowlevel.cache.Cache;
import st.lowlevel.cache.CacheBuilder;
import xyz.valrovel.ld.models.Event;
import xyz.valrovel.ld.models.EventList;

public class EventCache {

    private static final int CACHE_SIZE = (int) (1024 * 1024); // 1 MB
    /**
     * Given in minutes, as passed to expireAfter in save.
     */
    private static final int CACHE_EXPIRE = 180;

    private static final String CACHE_NAME = "eventList";

    private static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setExclusionStrategies(new CacheExclusion());
        return builder.create();
    }

    public static boolean initCache(Context context) {
        try {
            CacheBuilder.withSize(CACHE_SIZE)
                    .context(context)
                    .gson(createGson())
                    .version(35.0d)
                    .init();

            return true;
        } catch (Exception e) {
            // Failures are logged and reported as false rather than thrown.
            ErrorReporter.logException(e);
            return false;
        }
    }

    public static EventList load() {
        EventList events = null;

        try {
            events = (EventList) Cache.get(CACHE_NAME, EventList.class).execute();

            if (events != null) {
                for (Event event : events) {
                    // Reattaches each channel to its event, because Channel.getEvent depends on
                    // the parent.
                    event.setParentToChannels();
                }
            }
        } catch (Exception e) {
            // A read or cast failure is treated the same as a cache miss.
            events = null;
        }

        return events;
    }

    public static boolean save(EventList events) {
        try {
            return Cache.put(CACHE_NAME, events)
                    .expireAfter(CACHE_EXPIRE, TimeUnit.MINUTES)
                    .execute();
        } catch (Exception ignored) {
        }

        // Reached only when put or execute throws.
        return false;
    }

    // Only public, non-transient fields are cached
    private static class CacheExclusion implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return !fieldAttributes.hasModifier(Modifier.PUBLIC)
                    || fieldAttributes.hasModifier(Modifier.TRANSIENT);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
