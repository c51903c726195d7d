/*
 * Drives MainActivity's events screen under Robolectric against a MockWebServer that answers every
 * request with the HTML held in page, or with 503 when page is null. event and row build that
 * HTML, and EventParserTest reuses them. Each test builds an activity and calls await until the
 * EventsFragment's swipe layout is visible. It then calls shown, which lays out the list and turns
 * each item into a "title | time | count" string to compare with strings made by line. setUp must
 * start the server and hand it to TestProxy before any activity is built.
 */
package xyz.valrovel.ld.fragments;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import xyz.valrovel.ld.TestProxy;
import okhttp3.mockwebserver.RecordedRequest;
import xyz.valrovel.ld.R;
import xyz.valrovel.ld.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The events screen in MainActivity, with MockWebServer as the HTTP proxy for the events page. */
@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the test thread and read on MockWebServer's dispatch thread, hence volatile;
     * changing it changes what the next request gets without restarting the server.
     */
    private volatile String page;

    /**
     * The first table row is a header, so an event built with rows "" has a table with no channel
     * rows, as "Empty Cup" below. The title goes into the English span unescaped, which lets a
     * caller close that span and add others.
     */
    public static String event(String time, String title, String rows) {
        return "<span itemscope><div class=\"menutitle\"><meta itemprop=\"startDate\" content=\"" + time
                + "\"><span class=\"en\">" + title + "</span></div><table><tr><td>head</td></tr>" + rows + "</table></span>";
    }

    /**
     * Six cells: title in the second, host in the fourth, quality in the fifth and the link in the
     * sixth; the first and third stay empty.
     */
    public static String row(String title, String host, String quality, String href) {
        return "<tr><td></td><td>" + title + "</td><td></td><td>" + host + "</td><td>" + quality
                + "</td><td><a href=\"" + href + "\">go</a></td></tr>";
    }

    @Before
    public void setUp() throws Exception {
        // Fixes the zone the times are shown in: with UTC, the page's June start times are
        // expected two hours earlier, e.g. 21:00 shows as 19:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The 503 for a null page is how the first test makes a later load fail.
                return page == null ? new MockResponse().setResponseCode(503) : new MockResponse().setBody(page);
            }
        });
        server.start();
        TestProxy.use(server);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes setUp in reverse order, so the proxy no longer points at the server when it shuts
        // down.
        TestProxy.clear();
        server.shutdown();
    }

    @Test
    public void loadsFiltersSwitchesRefreshesAndFallsBackToCache() throws Exception {
        // Madrid - Barcelona has one good row plus a one-cell row that the expected count of 1
        // shows is skipped; Lakers - Bulls has two rows; Empty Cup has none. The expected list
        // keeps page order, not start-time order: 21:00, 18:30, then 20:00.
        String events = event("2016-06-01T21:00", "Madrid - Barcelona",
                row("Canal 1", "Zerocast", "700 stable", "/goto/zerocast.tv/ch1") + "<tr><td>bad</td></tr>")
                + event("2016-06-01T18:30", "Lakers - Bulls", row("A", "Zerocast", "500", "http://zerocast.tv/a")
                + row("B", "Web (Flash)", "900", "http://example.com/b"))
                + event("2016-06-01T20:00", "Empty Cup", "");
        page = "<html><body>" + events + "</body></html>";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventsFragment fragment = await(activity);

        // The "with channels" switch starts on and hides the empty event.
        List<String> both = Arrays.asList(line(activity, "Madrid - Barcelona", "19:00", 1), line(activity, "Lakers - Bulls", "16:30", 2));
        assertEquals(both, shown(fragment));
        // Turning the switch off adds the empty event at the end, in page order, with a zero
        // count.
        fragment.getView().findViewById(R.id.switchWithChannels).performClick();
        List<String> all = new ArrayList<>(both);
        all.add(line(activity, "Empty Cup", "18:00", 0));
        assertEquals(all, shown(fragment));

        MenuItem filter = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.itemFilter);
        // Expanding first gives the SearchView; the query has leading spaces and upper case and is
        // not submitted, yet the Madrid event is expected to match and nothing else.
        filter.expandActionView();
        ((SearchView) filter.getActionView()).setQuery("  BARCELONA", false);
        assertEquals(both.subList(0, 1), shown(fragment));

        // Refresh loads the page again, which now has one more event.
        assertTrue(fragment.getSwipeRefreshLayout().isEnabled());
        // Appends a fourth event; its 22:00 is expected as 20:00 with one channel.
        page = "<html><body>" + events + event("2016-06-01T22:00", "Final", row("C", "Zerocast", "1", "http://zerocast.tv/c")) + "</body></html>";
        fragment.getView().findViewById(R.id.buttonRefresh).performClick();
        await(activity);
        all.add(line(activity, "Final", "20:00", 1));
        // All four are expected, so after the reload the BARCELONA query no longer narrows the
        // list and the empty event stays shown.
        assertEquals(all, shown(fragment));

        // The page fails: a new screen shows the cached list of the last load.
        page = null;
        // A second activity whose load gets 503, so it can only show the list kept from the last
        // good load.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> cached = new ArrayList<>(both);
        // The new screen's switch is on again, so the expected cached list is the two first events
        // plus Final (index 3 of all), without Empty Cup.
        cached.add(all.get(3));
        assertEquals(cached, shown(await(second)));
    }

    @Test
    public void eventListItemShowsXmlVariantWithoutCountAndOpensNothing() throws Exception {
        // No html or body tags here: the bare spans are enough for the list to load.
        page = event("2016-06-01T21:00", "Match", row("A", "Zerocast", "1", "http://zerocast.tv/a"))
                + event("2016-06-01T20:00", "Empty Cup", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first load before using the drawer.
        await(activity);
        choose(activity, R.string.event_list);
        EventsFragment fragment = await(activity);
        // The event_list drawer item swaps in the XML variant while the title stays the events
        // string.
        assertTrue(fragment instanceof XmlEventsFragment);
        assertEquals(activity.getString(R.string.events), activity.getSupportActionBar().getTitle());
        // Counts read "-" because the XML item has no textChannels view, and Empty Cup is listed
        // although the other screen hides it by default.
        assertEquals(Arrays.asList("Match | 19:00 | -", "Empty Cup | 18:00 | -"), shown(fragment));

        ((View) fragment.getSwipeRefreshLayout().findViewById(R.id.textName).getParent()).performClick();
        // Runs whatever the click posted; the fragment still being resumed means no other screen
        // took its place.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isResumed());

        choose(activity, R.string.events);
        EventsFragment events = await(activity);
        // Switching back gives the plain fragment, which hides Empty Cup again and shows the
        // count.
        assertFalse(events instanceof XmlEventsFragment);
        assertEquals(Arrays.asList(line(activity, "Match", "19:00", 1)), shown(events));
    }

    /** Clicks the drawer item with the given name, as a user does. */
    private static void choose(MainActivity activity, int name) {
        // Only children the drawer's RecyclerView has laid out are searched, so the item must be
        // on screen; every matching child is clicked.
        RecyclerView items = (RecyclerView) activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = (TextView) items.getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            // contentEquals compares characters, so styled text from getText still matches the
            // plain string.
            if (text != null && activity.getString(name).contentEquals(text.getText())) {
                items.getChildAt(i).performClick();
            }
        }
    }

    private static String line(MainActivity activity, String title, String time, int channels) {
        // Uses the same plurals resource as the screen, so the expected count text follows the
        // resource rather than a fixed wording.
        return title + " | " + time + " | " + activity.getResources().getQuantityString(R.plurals.num_channels, channels, channels);
    }

    /** Waits until the load delivered and the list is shown again. */
    private static EventsFragment await(MainActivity activity) throws Exception {
        EventsFragment events = null;
        // Up to 1000 rounds of 10 ms fake looper time plus 10 ms real sleep for the background
        // load, about ten seconds before the AssertionError.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The last EventsFragment in the manager's list wins, so after a drawer switch the new
            // fragment is returned.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof EventsFragment) {
                    events = (EventsFragment) fragment;
                }
            }
            if (events != null && events.getSwipeRefreshLayout().getVisibility() == View.VISIBLE) {
                return events;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("events not loaded");
    }

    private static List<String> shown(EventsFragment fragment) {
        ViewGroup swipe = fragment.getSwipeRefreshLayout();
        // Takes whichever of the swipe layout's first two children is the RecyclerView.
        RecyclerView recycler = (RecyclerView) swipe.getChildAt(swipe.getChildAt(0) instanceof RecyclerView ? 0 : 1);
        // Robolectric does no layout pass by itself; measuring and laying out at 1000 by 5000 px
        // binds the items, and an item beyond that height would have no view holder, failing the
        // loop with a null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 5000);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View item = recycler.findViewHolderForAdapterPosition(i).itemView;
            lines.add(text(item, R.id.textName) + " | " + text(item, R.id.textTime) + " | " + text(item, R.id.textChannels));
        }
        return lines;
    }

    private static CharSequence text(View item, int id) {
        TextView view = (TextView) item.findViewById(id);
        // A missing view reads as "-", matching the XML variant's expected strings.
        return view == null ? "-" : view.getText();
    }
}
