/*
 * A stream plus what a player needs to open it, parceled field by field so it can pass between
 * Android components. The parcel constructor must read in the order writeToParcel writes: four
 * strings, the header count with its pairs, then the tracks. The scheme checks parse the stream
 * URL again on each call.
 */
package com.telratro.vihosts.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A playable stream: its URL, the page it came from, a title and quality label, the HTTP headers
 * it needs and its extra tracks.
 */
public class Vimedia implements Parcelable {
    public String streamUrl;
    public String pageUrl;
    public String title;
    public String quality;
    /**
     * null and an empty map stay distinct across parceling: null is written as count -1 and comes
     * back null, and an empty map comes back empty.
     */
    public Map<String, String> headers;
    /**
     * Final and never null. The parcel constructor fills this list rather than replacing it.
     */
    public final VitrackList tracks = new VitrackList();

    public Vimedia() {
    }

    protected Vimedia(Parcel in) {
        streamUrl = in.readString();
        pageUrl = in.readString();
        title = in.readString();
        quality = in.readString();
        int size = in.readInt();
        // A count of -1 marks a null map, so headers stays null.
        if (size >= 0) {
            headers = new HashMap<>();
            for (int i = 0; i < size; i++) {
                // Reads key then value, the order in which writeToParcel writes each entry.
                headers.put(in.readString(), in.readString());
            }
        }
        in.readTypedList(tracks, Vitrack.CREATOR);
    }

    /**
     * Tells whether the stream URL has the given scheme, e.g. "acestream".
     */
    public boolean hasScheme(String scheme) {
        Uri uri = getUri();
        return uri != null && scheme.equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Tells whether this is a SopCast stream.
     */
    public boolean isSopcast() {
        return hasScheme("sop");
    }

    /**
     * Returns the stream URL parsed, or null without one.
     */
    public Uri getUri() {
        return streamUrl == null ? null : Uri.parse(streamUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(streamUrl);
        dest.writeString(pageUrl);
        dest.writeString(title);
        dest.writeString(quality);
        // -1 stands for a null map and lets the reader tell it apart from an empty one.
        dest.writeInt(headers == null ? -1 : headers.size());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeTypedList(tracks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Vimedia> CREATOR = new Creator<Vimedia>() {
        public Vimedia createFromParcel(Parcel in) {
            return new Vimedia(in);
        }

        public Vimedia[] newArray(int size) {
            return new Vimedia[size];
        }
    };
}
