/*
 * Round-trips an EventList through EventCache under Robolectric. It checks that load gives null
 * for an entry that has expired, or that the cache no longer serves once it is set up again with
 * another version.
 */
package xyz.valrovel.ld.models.storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import st.lowlevel.cache.Cache;
import st.lowlevel.cache.CacheBuilder;
import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.models.Event;
import xyz.valrovel.ld.models.EventList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventCacheTest {

    private static EventList events() {
        Event event = new Event();
        event.title = "Home - Away";
        // The channel gets its parent through the constructor and must still be added to the
        // event's list.
        Channel channel = new Channel(event);
        channel.url = "acestream://abc";
        event.channels.add(channel);
        EventList events = new EventList();
        events.add(event);
        return events;
    }

    @Test
    public void saveThenLoadGivesTheEventsWithParents() {
        assertTrue(EventCache.save(events()));
        Event event = EventCache.load().get(0);
        assertEquals("Home - Away", event.title);
        assertEquals("acestream://abc", event.channels.get(0).url);
        // The loaded channel points at the loaded event itself.
        assertSame(event, event.channels.get(0).getEvent());
    }

    @Test
    public void expiredOrOtherVersionEntryLoadsAsNull() throws Exception {
        // Writes straight to the key eventList that EventCache.load is expected to read, with an
        // expiry one minute in the past.
        Cache.put("eventList", events()).expireAfter(-1, TimeUnit.MINUTES).execute();
        assertNull(EventCache.load());

        assertTrue(EventCache.save(events()));
        // Sets the cache up again with version 36.0 and 1 MiB; the entry saved just before is then
        // expected to be gone.
        CacheBuilder.withSize(1024 * 1024).context(RuntimeEnvironment.getApplication()).version(36.0).init();
        assertNull(EventCache.load());
    }
}
