/*
 * Checks the media models under Robolectric by round-tripping them through real Parcels and by
 * calling their title, file-name and indexing helpers. The copy helper writes an object,
 * optionally followed by a Vimedia, into one Parcel and reads it back through a Creator. A Link
 * built from an Episode under an MdEntry must come back as a MediaLink with its fields, tags,
 * provider and whole parent chain. ParseResult.indexSources must keep one Source per id.
 */
package com.telratro.mediadroid.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.telratro.mediadroid.models.Episode;
import com.telratro.mediadroid.models.IProvider;
import com.telratro.mediadroid.models.Link;
import com.telratro.mediadroid.models.MdEntry;
import com.telratro.mediadroid.models.MediaLink;
import com.telratro.vihosts.models.Vimedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Minimal provider with a fixed id and name that writes nothing to the parcel, so its Creator
     * can rebuild it from no data.
     */
    public static class Site extends IProvider {
        public static final Creator<Site> CREATOR = new Creator<Site>() {
            public Site createFromParcel(Parcel in) {
                return new Site();
            }

            public Site[] newArray(int size) {
                return new Site[size];
            }
        };

        public String getId() {
            return "site";
        }

        public String getName() {
            return "Site";
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * The parcel is rewound before reading so the Creator starts at the first byte written;
     * without setDataPosition(0) the read would begin past the data.
     */
    private static <T> T copy(Parcelable object, Parcelable.Creator<T> creator, Vimedia media) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        // The Vimedia goes after the object's own data; the test expects MediaLink.CREATOR to pick
        // it up there, and null skips it on the second pass.
        if (media != null) {
            parcel.writeParcelable(media, 0);
        }
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelKeepsTagsParentProviderAndFields() {
        MdEntry show = new MdEntry();
        show.title = "Show";
        show.description = "Plot";
        show.type = 2;
        Episode episode = new Episode();
        episode.title = "Pilot";
        episode.season = 1;
        episode.number = 3;
        episode.setParent(show);
        episode.setProvider(new Site());
        Link link = new Link(episode);
        link.host = "host";
        link.quality = "HD";
        link.url = "http://host/v";
        link.getTagBundle().putInt("views", 7);
        Vimedia media = new Vimedia();
        media.streamUrl = "http://host/v.mp4";

        // Two round trips: a Link plus a trailing Vimedia becomes a MediaLink, then that MediaLink
        // is copied alone, so every asserted value must also survive MediaLink's own
        // writeToParcel.
        MediaLink copy = copy(copy(link, MediaLink.CREATOR, media), MediaLink.CREATOR, null);

        // The expected title joins the grandparent show title and the episode title with " - ".
        assertEquals("Show - Pilot", copy.title);
        assertEquals("host", copy.host);
        assertEquals("HD", copy.quality);
        assertEquals("http://host/v", copy.url);
        assertEquals(7, copy.getTag("views"));
        assertEquals("site", copy.getProviderId());
        assertEquals("http://host/v.mp4", copy.toVimedia().streamUrl);
        Episode parent = (Episode) copy.getParent();
        assertEquals(3, parent.number);
        assertEquals(1, parent.season);
        assertEquals("Site", parent.getProviderName());
        MdEntry grandParent = (MdEntry) parent.getParent();
        assertEquals("Plot", grandParent.description);
        assertEquals(2, grandParent.type);
    }

    @Test
    public void orderingAndFileNames() {
        MdEntry a = new MdEntry();
        a.title = "<b>abc</b>";
        MdEntry b = new MdEntry();
        b.title = "Abd";
        // Markup is stripped to "abc", which must sort before "Abd".
        assertEquals("abc", a.getPlainTitle());
        assertTrue(a.compareTo(b) < 0);

        Link link = new Link();
        link.title = "a/b: \"c\"?";
        // The slash, colon, quotes and question mark are dropped from the title, leaving "ab c",
        // and ".mp4" is appended.
        assertEquals("ab c.mp4", link.getFilename());
        // With a null title the name falls back to the parent entry's title.
        Link untitled = new Link(b);
        untitled.title = null;
        assertEquals("Abd.mp4", untitled.getFilename());
    }

    @Test
    public void indexSourcesKeepsTheFirstEntryPerId() {
        // Keys go in as 2, 1, 3; the Source under key 1 must win although it was put after key 2,
        // and the entry with a null source must add nothing.
        ParseResult result = new ParseResult();
        Source first = new Source();
        first.id = "s";
        Source second = new Source();
        second.id = "s";
        result.entries.put(2, entry(second));
        result.entries.put(1, entry(first));
        result.entries.put(3, entry(null));
        result.indexSources();
        assertEquals(1, result.sources.size());
        assertSame(first, result.sources.get("s"));
    }

    private static Entry entry(Source source) {
        Entry entry = new Entry();
        entry.source = source;
        return entry;
    }
}
