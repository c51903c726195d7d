/*
 * Checks each supported video host end to end. UrlParser must name the host for a URL, and the
 * HostFinder host's retrieve must report the expected sources to its listener. Pages come from a
 * shared map keyed by request line, form body and cookies; the server's dispatcher reads it on its
 * own thread, and each test fills it before retrieving. Other tests cover an unknown URL, a page
 * without a stream, cancellation and the Vimedia parcel round trip.
 */
package com.telratro.vihosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.telratro.vihosts.bases.BaseHost;
import com.telratro.vihosts.bases.OnRetrieveListener;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.Vimedia;
import com.telratro.vihosts.models.Vitrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import xyz.valrovel.ld.TestProxy;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The hosts as the app reaches them: HostFinder.find(url).retrieve(url, referer), with every page
 * served by MockWebServer as the HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VihostsTest {
    private static String packed(String name) {
        return "<script>eval(function(p,a,c,k,e,d){return p}('0.1(\\'2\\',\\'3://4/5.6\\')',36,7,'s|setup|file|http|h|"
                + name + "|mp4'.split('|'),0,{}))</script>";
    }

    /**
     * Embed pages the hosts are expected to fetch instead of the given URL; they also serve as the
     * rows' expected page URLs.
     */
    private static final String DM = "http://www.dailymotion.com/embed/video/x1";
    private static final String EV = "http://envivohd.tv/embedplayer.php?width=650&height=400&id=7&autoplay=true";
    private static final String DX = "http://www.divxhosting.net/embed.html?video=ab12&w=640&h=480";

    /** name, URL, expected sources ("stream @quality #title", '|' between sources), page URL, then request key and body pairs. */
    private static final String[][] HOSTS = {
        {"Abcast", "http://abcast.biz/channel.php?id=ch1",
            "rtmpe://live.abcast.biz/redirect playpath=ch1 swfUrl=http://abcast.biz/player.swf pageUrl=http://abcast.biz/channel.php?id=ch1", null},
        {"CloudyVideos", "http://cloudyvideos.com/cv1", "http://s/cv.mp4", null,
            "GET http://cloudyvideos.com/cv1", "<form name=F1 method=post><input name=op value=c></form>",
            "POST http://cloudyvideos.com/cv1 op=c", "file: 'http://s/cv.mp4'"},
        {"CloudyVideos", "http://cloudyvideos.com/embed-m4n5-640x360.html", "http://s/cv.mp4", "http://cloudyvideos.com/m4n5",
            "GET http://cloudyvideos.com/m4n5", "<form name=F1 method=post><input name=op value=c></form>",
            "POST http://cloudyvideos.com/m4n5 op=c", "file: 'http://s/cv.mp4'"},
        {"DaClips", "http://daclips.in/dc1", "http://s/dc.mp4", null, "GET http://daclips.in/dc1", "file: \"http://s/dc.mp4\""},
        {"Dailymotion", "http://www.dailymotion.com/video/x1_t", "http://s/720.mp4 @720p|http://s/380.m3u8 @SD", DM,
            "GET " + DM, "window.playerV5 = p({\"metadata\":{\"qualities\":{\"720\":[{\"type\":\"video/mp4\",\"url\":\"http://s/720.mp4\"}],"
                + "\"380\":[{\"type\":\"application/x-mpegURL\",\"url\":\"http://s/380.m3u8\"}],\"source\":[{\"type\":\"video/mp4\",\"url\":\"http://s/s.mp4\"}]}}});"},
        {"DeltaTV", "http://deltatv.pw/stream.php?id=1",
            "rtmp://d/live playpath=df swfUrl=http://d/p.swf pageUrl=http://deltatv.pw/stream.php?id=1 token=Fo5_n0w?U.rA6l3-70w47ch", null,
            "GET http://deltatv.pw/stream.php?id=1", "<script>so.addVariable('file','df');so.addVariable('streamer','rtmp://d/live');</script><embed src=\"http://d/p.swf\">"},
        {"Dinostream", "http://dinostream.pw/channel.php?c=1", "http://dinostream.pw/dino.m3u8", null,
            "GET http://dinostream.pw/channel.php?c=1", "jwplayer(\"p\").setup({file: \"dino.m3u8\"});"},
        {"DirectStream", "http://direct-stream.biz/watch.php?channel=ds",
            "rtmp://cdn-edge.livestreamcast.org/liverepeat playpath=ds swfUrl=http://direct-stream.biz/jwplayer/jwplayer.flash.swf pageUrl=http://direct-stream.biz/watch.php?channel=ds", null},
        {"Divxhosting", "http://divxhosting.net/watch-ab12.html", "http://s/dx.avi", DX,
            "GET " + DX, "<form method=post><input name=a value=1></form>",
            "POST " + DX + " a=1", "<embed type=\"video/divx\" src=\"http://s/dx.avi\">"},
        {"Divxpress", "http://divxpress.com/dp1/x", "http://h/dp.mp4", null,
            "GET http://divxpress.com/dp1/x", "<form name=F1 method=post><input name=op value=d></form>",
            "POST http://divxpress.com/dp1/x op=d", packed("dp")},
        {"DoneVideo", "http://donevideo.com/dv1", "http://h/dv.mp4 #clip.mp4", null,
            "GET http://donevideo.com/dv1", "<div id=adsdiv2><form method=post action=/s2><input name=fname value=clip.mp4></form></div>",
            "POST http://donevideo.com/s2 fname=clip.mp4", "<form name=F1 method=post action=/s3><input name=x value=1></form>",
            "POST http://donevideo.com/s3 x=1", packed("dv")},
        {"Ecostream", "http://ecostream.tv/stream/ec1.html", "http://www.ecostream.tv/v/ec.mp4", null,
            "GET http://ecostream.tv/stream/ec1.html", "footerhash='ab' superslots='cd'",
            "POST http://www.ecostream.tv/xhr/videos/wOIriO01 id=ec1&tpm=abcd", "{\"url\":\"/v/ec.mp4\"}"},
        {"ElGoles", "http://elgoles.net/canal-1", "acestream://abc", null,
            "GET http://elgoles.net/canal-1 |k=dj0=", "<a href=\"acestream://abc\">",
            "GET http://elgoles.net/canal-1", "<script>document.cookie='k=dj0=; path=/';</script>"},
        {"EnVivoHD", "http://envivohd.tv/channel.php?id=7", "rtmp://e/live playpath=ev pageUrl=" + EV + " token=tk", EV,
            "GET http://envivohd.tv/file.php?id=", "cb({\"token\":\"tk\"})",
            "GET " + EV + " |", "file: 'ev', streamer: 'rtmp://e/live'"},
        {"Exashare", "http://exashare.com/ex1", "http://s/ex.mp4", null, "GET http://exashare.com/ex1", "file:\"http://s/ex.mp4\""},
    };

    /**
     * Key prefix to response body, kept in insertion order so the first matching key wins;
     * synchronized because the server thread reads it while tests clear and fill it.
     */
    private final Map<String, String> pages = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // "METHOD url", then " body" of a form, then " |cookies" when it has cookies or a Referer.
                String line = request.getRequestLine();
                String key = line.substring(0, line.lastIndexOf(' '));
                if (request.getBodySize() > 0) {
                    key += " " + request.getBody().readUtf8();
                }
                String cookie = request.getHeader("Cookie");
                // A cookie or Referer adds " |" and the cookie text, which is empty without a
                // cookie. The ElGoles key with "|k=dj0=" only matches the request that carries
                // that cookie. The first request, which has a Referer but no cookie, falls through
                // to the plain key put after it.
                if (cookie != null || request.getHeader("Referer") != null) {
                    key += " |" + (cookie != null ? cookie : "");
                }
                synchronized (pages) {
                    for (Map.Entry<String, String> page : pages.entrySet()) {
                        if (key.startsWith(page.getKey())) {
                            return new MockResponse().setBody(page.getValue());
                        }
                    }
                }
                // Any request no page matches gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Installs the fresh server as the HTTP proxy, so every host request lands in this
        // dispatcher.
        TestProxy.use(server);
    }

    @After
    public void tearDown() throws Exception {
        TestProxy.clear();
        server.shutdown();
    }

    /**
     * Stores the listener's result, starts retrieval and polls up to 600 times at 50 ms, about 30
     * seconds, idling the main looper so posted callbacks can run; returns null if nothing
     * arrives.
     */
    private static VideoResult retrieve(BaseHost host, String url, String referer) throws Exception {
        final VideoResult[] found = new VideoResult[1];
        host.setListener(new OnRetrieveListener() {
            @Override
            public void onRetrieved(VideoResult result, String u, String entry) {
                found[0] = result;
            }
        });
        host.retrieve(url, referer);
        for (int i = 0; i < 600 && found[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found[0];
    }

    @Test
    public void everyHostResolvesItsPage() throws Exception {
        List<String> failures = new ArrayList<>();
        for (String[] host : HOSTS) {
            pages.clear();
            // Request key and body pairs start at index 4, after name, URL, expected sources and
            // page URL.
            for (int i = 4; i < host.length; i += 2) {
                pages.put(host[i], host[i + 1]);
            }
            String url = host[1];
            assertEquals(host[0], UrlParser.parse(url));
            VideoResult result = retrieve(HostFinder.find(url), url, "http://ref/");
            StringBuilder sources = new StringBuilder();
            // A row without a page URL expects every source to report the input URL.
            String pageUrl = host[3] != null ? host[3] : url;
            for (Vimedia media : result.getSources()) {
                sources.append(sources.length() > 0 ? "|" : "").append(media.streamUrl)
                        .append(media.quality != null ? " @" + media.quality : "")
                        .append(media.title != null ? " #" + media.title : "");
                if (!pageUrl.equals(media.pageUrl)) {
                    failures.add(host[0] + " page URL " + media.pageUrl);
                }
            }
            // Failures are collected instead of asserted one by one, so a single run lists every
            // host that went wrong.
            if (!host[2].contentEquals(sources)) {
                failures.add(host[0] + " gave " + sources);
            }
        }
        assertEquals(Collections.emptyList(), failures);
    }

    @Test
    public void unknownUrlIsNotAccepted() {
        String url = "http://unknown.example/watch.php?id=1";
        // Both lookups must throw for a URL no host claims; any exception type is accepted.
        try {
            HostFinder.find(url);
            fail("HostFinder found a host");
        } catch (Exception expected) {
        }
        try {
            UrlParser.parse(url);
            fail("UrlParser parsed it");
        } catch (Exception expected) {
        }
    }

    @Test
    public void pageWithoutStreamGivesEmptyResult() throws Exception {
        pages.put("GET http://daclips.in/gone", "<p>removed</p>");
        // The listener must be called with an empty result, not skipped, when the page holds no
        // stream.
        assertTrue(retrieve(HostFinder.find("http://daclips.in/gone"), "http://daclips.in/gone", null).isEmpty());
        // A player page without a file is empty too, through the generic host.
        pages.put("GET http://other.example/embed", "<embed src=\"http://o/p.swf\">");
        assertTrue(retrieve(new GenericHost(), "http://other.example/embed", null).isEmpty());
    }

    @Test
    public void cancelledRetrievalReportsNothing() throws Exception {
        pages.put("GET http://daclips.in/dc1", "file: \"http://s/dc.mp4\"");
        BaseHost host = HostFinder.find("http://daclips.in/dc1");
        final boolean[] reported = new boolean[1];
        host.setListener(new OnRetrieveListener() {
            @Override
            public void onRetrieved(VideoResult result, String url, String entry) {
                reported[0] = true;
            }
        });
        // Cancelling right after retrieve must keep the listener silent even after 1.5 seconds and
        // a looper idle, although the page would give a stream.
        host.retrieve("http://daclips.in/dc1", null);
        host.cancel();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!reported[0]);
    }

    @Test
    public void vimediaSurvivesParcel() {
        Vimedia media = new Vimedia();
        media.streamUrl = "sop://broker/123";
        media.pageUrl = "http://page/";
        media.title = "clip.mp4";
        media.quality = "720p";
        media.headers = Collections.singletonMap("Referer", "http://ref/");
        Vitrack track = new Vitrack();
        track.type = Vitrack.Type.SUBTITLE;
        track.url = "http://s/clip.srt";
        media.tracks.add(track);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(media, 0);
        parcel.setDataPosition(0);
        Vimedia copy = parcel.readParcelable(Vimedia.class.getClassLoader());
        parcel.recycle();

        // One joined string checks five fields at once, including the headers map.
        assertEquals("sop://broker/123 http://page/ clip.mp4 720p {Referer=http://ref/}",
                copy.streamUrl + " " + copy.pageUrl + " " + copy.title + " " + copy.quality + " " + copy.headers);
        assertEquals("http://s/clip.srt", copy.tracks.findByType(Vitrack.Type.SUBTITLE).url);
        assertTrue(copy.isSopcast() && !copy.hasScheme("acestream"));
    }
}
