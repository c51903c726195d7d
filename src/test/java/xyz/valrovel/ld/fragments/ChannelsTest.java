/*
 * Builds events with channels, opens ChannelsFragment in MainActivity, and checks card order and
 * colours. It then clicks cards to see which loading path turns each channel URL into a stream.
 * The dispatcher serves a page with an iframe, an embed page that names a channel and loads a
 * script, and a page with nothing playable, and records the Referer of the embed request. load
 * clears toasts and started activities, clicks, then advances the main looper clock until a player
 * intent or a toast appears. A fake external rtmp player is registered, so streams that are not
 * HTTP have a target.
 */
package xyz.valrovel.ld.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telratro.mediadroid.dialogs.TaskDialog;
import com.telratro.mediadroid.links.base.LinkLoader;
import com.telratro.mediadroid.models.Link;
import com.telratro.vihosts.models.Vimedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import xyz.valrovel.ld.TestProxy;
import okhttp3.mockwebserver.RecordedRequest;
import xyz.valrovel.ld.R;
import xyz.valrovel.ld.activities.MainActivity;
import xyz.valrovel.ld.activities.PlayerActivity;
import xyz.valrovel.ld.adapters.ChannelPopupMenu;
import xyz.valrovel.ld.f.resolvers.WebViewResolver;
import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.models.Event;
import xyz.valrovel.ld.util.UrlFilter;
import xyz.valrovel.ld.webscraper.WebScraperFactory;
import xyz.valrovel.ld.webscraper.impl.WebScraper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channels screen of an event and loading a channel, with MockWebServer as the HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * Prefix of the stream the host resolvers produce; the tests then check the channel id and the
     * space that follow it.
     */
    private static final String DIRECT_STREAM = "rtmp://cdn-edge.livestreamcast.org/liverepeat playpath=";

    private final MockWebServer server = new MockWebServer();
    /**
     * Written by the dispatcher on the server thread and read by the test thread, hence volatile.
     */
    private volatile String embedReferer;
    private MainActivity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Proxied requests name the whole URL in the request line.
                String path = request.getRequestLine().split(" ")[1];
                // The pages form a chain: /page frames /embed, which sets fid to ch9 and loads a
                // script; /empty contains neither.
                if (path.endsWith("/page")) {
                    return new MockResponse().setBody("<body><iframe width=\"600\" src=\"/embed\"></iframe></body>");
                } else if (path.endsWith("/embed")) {
                    // The Referer shows which page led to the embed; the tests expect the framing
                    // page.
                    embedReferer = request.getHeader("Referer");
                    return new MockResponse().setBody("<script>fid='ch9';</script><script src=\"http://direct-stream.org/framenews.js\"></script>");
                } else if (path.endsWith("/empty")) {
                    return new MockResponse().setBody("<p>nothing to play</p>");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        TestProxy.use(server);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // An external player that takes RTMP streams; the built-in one takes the HTTP ones.
        ComponentName player = new ComponentName("com.mxtech.videoplayer.ad", "mx.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("rtmp");
        filter.addDataType("video/*");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Adding the activity and its filter lets intent resolution find a handler for rtmp video.
        packages.addActivityIfNotPresent(player);
        packages.addIntentFilterForActivity(player, filter);
    }

    @After
    public void tearDown() throws Exception {
        TestProxy.clear();
        server.shutdown();
    }

    /**
     * Appends a channel with the given fields; the order on screen comes from the fragment, not
     * from the order of insertion.
     */
    private static void add(Event event, String title, String host, int bitrate, boolean stable, String url) {
        Channel channel = new Channel(event);
        channel.title = title;
        channel.host = host;
        channel.bitrate = bitrate;
        channel.stable = stable;
        channel.url = url;
        event.channels.add(channel);
    }

    private ChannelsFragment open(Event event) {
        activity.showFragment(ChannelsFragment.newInstance(event));
        shadowOf(Looper.getMainLooper()).idle();
        ChannelsFragment fragment = (ChannelsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ViewGroup swipe = fragment.getSwipeRefreshLayout();
        // The RecyclerView may be the first or the second child of the swipe layout, so child 0 is
        // checked.
        recycler = (RecyclerView) swipe.getChildAt(swipe.getChildAt(0) instanceof RecyclerView ? 0 : 1);
        // An explicit measure and layout make the adapter bind its rows, so that card can look up
        // view holders by position.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 5000);
        return fragment;
    }

    private View card(int position) {
        // Throws NullPointerException if the row has no bound holder.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the card and waits until a player is started or a toast shows; returns the stream played. */
    private String load(int position) throws Exception {
        ShadowToast.reset();
        // Drains activities started by earlier loads, so the loop below sees only this click's
        // result.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        // A negative position means the load was already triggered, and only the waiting is
        // needed.
        if (position >= 0) {
            card(position).performClick();
        }
        // Up to 300 rounds, each advancing the looper clock 100 ms and sleeping 10 ms, about 30
        // seconds of looper time.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                // By the time a player starts, the progress TaskDialog must be gone.
                assertNull(activity.getSupportFragmentManager().findFragmentByTag(TaskDialog.class.getName()));
                // PlayerActivity carries the stream in its media extra; any other target, such as
                // the external rtmp player, gets it as the intent data.
                return PlayerActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName())
                        ? ((Vimedia) started.getParcelableExtra("media")).streamUrl : started.getDataString();
            } else if (ShadowToast.getLatestToast() != null) {
                // A toast with no player started means the load failed, reported as null.
                return null;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing played");
    }

    @Test
    public void listsChannelsStableFirstThenByBitrateWithHighlight() {
        Event event = new Event();
        event.title = "Madrid - Barcelona";
        // Dos and Cuatro tie at 1500; stable channels lead, so the expected order is Cuatro, Tres,
        // Dos, Uno.
        add(event, "Uno", "Zerocast", 800, false, null);
        add(event, "Dos", "AceStream-2", 1500, false, null);
        add(event, "Tres", "Sopcast", 300, true, null);
        add(event, "Cuatro", "Flash", 1500, true, null);
        open(event);

        assertEquals(event.title, activity.getSupportActionBar().getTitle());
        String stable = activity.getString(R.string.stable);
        int white = activity.getResources().getColor(android.R.color.white);
        int highlight = activity.getResources().getColor(R.color.channel_highlight);
        List<String> shown = new ArrayList<>();
        // Each card is summarised as name, host, quality text and background, where ? stands for
        // any colour other than highlight or white.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View card = card(i);
            shown.add(text(card, R.id.textName) + " | " + text(card, R.id.textHost) + " | " + text(card, R.id.textQuality)
                    + " | " + (((CardView) card).getCardBackgroundColor().getDefaultColor() == highlight ? "highlight"
                    : ((CardView) card).getCardBackgroundColor().getDefaultColor() == white ? "white" : "?"));
        }
        // Stable channels show the stable label before the bitrate; the highlight falls on the
        // second and third cards.
        assertEquals(Arrays.asList(
                "Cuatro | Flash | " + stable + " - 1500 kbps | white",
                "Tres | Sopcast | " + stable + " - 300 kbps | highlight",
                "Dos | AceStream-2 | 1500 kbps | highlight",
                "Uno | Zerocast | 800 kbps | white"), shown);
    }

    private static CharSequence text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText();
    }

    @Test
    public void eachLoadingPathPlaysTheRightStream() throws Exception {
        Event event = new Event();
        add(event, "Host page", "DirectStream", 3, false, "http://www.direct-stream.org/watch.php?channel=ch7");
        add(event, "Direct", "HLS", 2, false, "http://streams.example/live/index.m3u8");
        add(event, "Fallback", "Web", 1, false, "http://channels.example/page");
        ChannelsFragment fragment = open(event);

        // A page a vihosts host parses is resolved by that host.
        assertTrue(load(0).startsWith(DIRECT_STREAM + "ch7 "));
        // A direct media URL goes to the player at once.
        assertEquals("http://streams.example/live/index.m3u8", load(1));

        // Anything else: the page's frame leads to an embed page that a matcher resolves, then
        // the host resolves the matcher's URL.
        card(2).performClick();
        // Commits the dialog transaction at once, so the TaskDialog can be found before load
        // starts waiting.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TaskDialog.class.getName()));
        // load(-1) only waits, because the click above already started the load.
        assertTrue(load(-1).startsWith(DIRECT_STREAM + "ch9 "));
        // The embed request carried the framing page as its Referer.
        assertEquals("http://channels.example/page", embedReferer);

        // The card's popup menu starts the experimental loader, which scrapes the same pages.
        embedReferer = null;
        // The popup is anchored on the card's own button; itemExperimentalLoader starts the other
        // loader for the same channel.
        View anchor = card(2).findViewById(R.id.buttonPopup);
        ChannelPopupMenu.show(fragment, event.channels.get(2), anchor).getMenu()
                .performIdentifierAction(R.id.itemExperimentalLoader, 0);
        // The same stream and Referer as the normal path show that it follows the same page chain.
        assertTrue(load(-1).startsWith(DIRECT_STREAM + "ch9 "));
        assertEquals("http://channels.example/page", embedReferer);
    }

    @Test
    public void directUrlsAreMediaFilesAndStreamLinksButNoPlaylists() {
        // The extension check ignores case and sop links count, while playlists and a media name
        // in the middle of the path do not.
        assertTrue(UrlFilter.isDirectUrl("http://h/a/clip.MP4"));
        assertTrue(UrlFilter.isDirectUrl("sop://broker:3912/1"));
        assertFalse(UrlFilter.isDirectUrl("http://h/list.m3u"));
        assertFalse(UrlFilter.isDirectUrl("http://h/clip.mp4/page"));
    }

    @Test
    public void pageWithNothingPlayableShowsTheError() throws Exception {
        Event event = new Event();
        add(event, "Empty", "Web", 1, false, "http://channels.example/empty");
        open(event);

        // load returns null because a toast appeared without any player being started.
        assertNull(load(0));
        assertEquals(activity.getString(R.string.error_loading_channel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webViewFallbackReportsNothingAfterItsTimeout() throws Exception {
        Event event = new Event();
        add(event, "Empty", "Web", 1, false, "http://channels.example/empty");
        // One-element arrays let the anonymous classes hand back the created WebView and the
        // results.
        final WebView[] created = new WebView[1];
        final List<Object> results = new ArrayList<>();
        WebViewResolver loader = new WebViewResolver(open(event), false) {
            @Override
            protected WebView createWebView(Context context) {
                // Keeps the WebView, so the test can call its client after the timeout.
                return created[0] = super.createWebView(context);
            }
        };
        loader.setListener(new LinkLoader.LoadListener() {
            @Override
            public void onLinkLoaded(LinkLoader source, Link link, Object result) {
                results.add(result);
            }
        });
        loader.load(event.channels.get(0));
        // Waits up to 300 steps of 100 ms of looper time for the timeout result.
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Exactly one result, null, after the timeout on the empty page.
        assertEquals(Arrays.asList((Object) null), results);

        // A resource the page requests after the timeout gives no second result.
        shadowOf(created[0]).getWebViewClient().onLoadResource(created[0], "http://www.direct-stream.org/watch.php?channel=ch7");
        // Still one entry: the late resource load must not report a second time.
        assertEquals(1, results.size());
    }

    @Test
    public void scraperBelowApi17OpensNoBridgeToThePage() {
        // SDK_INT is a static field shared by all tests, so the finally block restores it.
        int sdk = Build.VERSION.SDK_INT;
        // JELLY_BEAN is API 16, one level below 17.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN);
        try {
            WebScraper scraper = WebScraperFactory.create(activity, "http://channels.example/page", "<p>page</p>");
            WebView webView = ReflectionHelpers.getField(scraper, "webView");
            // Reads the scraper's private webView and bridgeName by reflection; at API 16 no
            // interface may be registered under that name.
            assertNull(shadowOf(webView).getJavascriptInterface((String) ReflectionHelpers.getField(scraper, "bridgeName")));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
