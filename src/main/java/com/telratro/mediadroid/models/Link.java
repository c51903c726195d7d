package com.telratro.mediadroid.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telratro.mediadroid.utils.FileUtils;
import com.telratro.vihosts.models.Vimedia;

/**
 * Container object that distilates enough information
 * so that we can know the source of the playable object.
 */
public class Link extends MdObject implements Parcelable, Comparable<Link> {
    public String quality;
    public String host;
    public Language subtitles = Language.UNK;
    public Language language = Language.UNK;

    /**
     * Field order must match writeToParcel: host, language, quality, subtitles.
     */
    protected Link(Parcel in) {
        super(in);

        host = in.readString();
        // Languages travel as enum names and are restored with valueOf.
        language = Language.valueOf(in.readString());
        quality = in.readString();
        subtitles = Language.valueOf(in.readString());
    }

    public Link() {
        super();
    }

    /**
     * Copies id, image and title and makes object the parent; url is not copied.
     */
    public Link(MdObject object) {
        super(object);
    }

    public Link(Episode episode) {
        this((MdObject) episode);

        //Use the full title, including the parent's one.
        title = episode.getFullTitle();
    }

    @Override
    public int compareTo(Link another) {
        // Orders by host only; a null host here throws NullPointerException.
        return host.compareTo(another.host);
    }

    /**
     * Falls back from title to the parent's title, else host, and returns null when the chosen
     * name is empty.
     */
    public String getFilename() {
        String name = title;
        if (TextUtils.isEmpty(name)) {
            // When a parent exists, host is not tried even if the parent's title is empty.
            name = parent != null ? parent.title : host;
        }
        return TextUtils.isEmpty(name) ? null : (FileUtils.replaceInvalidChars(name, "") + ".mp4");
    }

    /**
     * Convert this link to a Vimedia object.
     *
     * @return The new item
     */
    public Vimedia toVimedia() {
        Vimedia media = new Vimedia();
        media.title = getFilename();
        // Both streamUrl and pageUrl take this link's url.
        media.streamUrl = media.pageUrl = url;
        return media;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(host);
        dest.writeString(language.name());
        dest.writeString(quality);
        dest.writeString(subtitles.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
