/*
 * Feeds EventParser.parseEvent the spans built by EventsFragmentTest.event and row and checks the
 * resulting Event. Covered are the title picked by the default locale, the start time read as
 * Madrid time and the rejection of a span without one. Also covered are the channels kept from the
 * rows and their link to the parent event, which must survive a Parcel round trip. The default
 * locale is saved when the test object is built and put back after each test.
 */
package xyz.valrovel.ld.models.parsers;

import android.os.Parcel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Locale;

import xyz.valrovel.ld.models.Channel;
import xyz.valrovel.ld.models.Event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static xyz.valrovel.ld.fragments.EventsFragmentTest.event;
import static xyz.valrovel.ld.fragments.EventsFragmentTest.row;

@RunWith(RobolectricTestRunner.class)
public class EventParserTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static Element span(String html) {
        // Jsoup wraps the fragment in html and body; the first span with itemscope is the event.
        return Jsoup.parse(html).select("span[itemscope]").first();
    }

    @Test
    public void titleInDeviceLanguageElseEnglishTimeInMadrid() throws Exception {
        // The title closes the English span and adds a Spanish one, then bold text and a trailing
        // " cut" with an open span; the expected titles keep the language text plus "Liga" and
        // drop " cut".
        String html = event("2016-01-15T21:00", "Football</span><span class=\"es\">Fútbol</span> <b>Liga</b> cut<span>", "");

        Locale.setDefault(new Locale("es"));
        Event event = EventParser.parseEvent(span(html));
        assertEquals("Fútbol Liga", event.title);
        // 21:00 in Madrid in January, at UTC+1, is expected as 20:00 UTC in epoch milliseconds.
        assertEquals(LocalDateTime.of(2016, 1, 15, 20, 0).toInstant(ZoneOffset.UTC).toEpochMilli(), event.time);
        // No channel rows, so the event is empty.
        assertTrue(event.isEmpty());

        Locale.setDefault(Locale.GERMAN);
        // There is no German span, so the English text is used.
        assertEquals("Football Liga", EventParser.parseEvent(span(html)).title);

        try {
            // Any exception passes; without the startDate meta parseEvent must throw.
            EventParser.parseEvent(span(html.replace("startDate", "endDate")));
            fail("an event without start date is rejected");
        } catch (Exception expected) {
        }
    }

    @Test
    public void channelRowsFollowGotoLinksAndSkipUnsupportedHostsAndBet365() throws Exception {
        Event event = EventParser.parseEvent(span(event("2016-06-01T21:00", "Match",
                row("Canal 1", "Zerocast", "720 stable", "/goto/zerocast.tv/ch?id=3")
                        + row("bet365 live", "Zerocast", "500", "http://zerocast.tv/b")
                        + row("Other", "Unknown host", "500", "http://unknown.com/a")
                        + "<tr><td>bad</td></tr>"
                        + row("Direct", "web (flash)", "-", "http://example.com/d"))));

        // Of the five rows, the bet365 row, the unknown host and the one-cell row are dropped,
        // leaving Canal 1 and Direct; the lower-case "web (flash)" shows the host match ignores
        // case.
        assertEquals(2, event.getCount());
        Channel channel = event.channels.get(0);
        assertEquals("http://zerocast.tv/ch?id=3", channel.url);
        assertEquals("http://rojadirecta.me/goto/zerocast.tv/ch?id=3", channel.referer);
        // "720 stable" gives bitrate 720 and stable true; "-" below gives -1.
        assertEquals(720, channel.bitrate);
        assertTrue(channel.stable);
        assertSame(event, channel.getEvent());
        Channel direct = event.channels.get(1);
        assertEquals("http://example.com/d", direct.url);
        assertNull(direct.referer);
        assertEquals(-1, direct.bitrate);

        // A channel travels with its event and the event's channels, without writing itself again.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(channel, 0);
        // Rewinds so reading starts where writing began.
        parcel.setDataPosition(0);
        Channel copy = parcel.readParcelable(Channel.class.getClassLoader());
        assertEquals("Match", copy.getEvent().title);
        assertEquals(event.time, copy.getEvent().time);
        assertEquals("http://example.com/d", copy.getEvent().channels.get(1).url);
        // In the copy, each channel points back to the single copied event.
        assertSame(copy.getEvent(), copy.getEvent().channels.get(0).getEvent());
    }
}
