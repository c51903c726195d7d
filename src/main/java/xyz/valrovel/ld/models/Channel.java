/*
 * A stream link that belongs to an Event, adding a bitrate, a referer and a stable flag to the
 * inherited link data. It can be written to a Parcel and rebuilt from one through CREATOR, with
 * the superclass part going first in both directions.
 */
package xyz.valrovel.ld.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telratro.mediadroid.models.Link;

import xyz.valrovel.ld.R;

public class Channel extends Link implements Parcelable {
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public int bitrate;
    public String referer;
    public boolean stable;

    private Channel() {
    }

    public Channel(Event parent) {
        super(parent);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; stable travels as an int,
     * where only 1 means true.
     */
    protected Channel(Parcel in) {
        super(in);
        bitrate = in.readInt();
        referer = in.readString();
        stable = in.readInt() == 1;
    }

    public Event getEvent() {
        return (Event) getParent();
    }

    public String getTitle(Context context) {
        // Falls back to the localized unnamed string when the title is null or empty.
        return TextUtils.isEmpty(title) ? context.getString(R.string.unnamed) : title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(bitrate);
        dest.writeString(referer);
        dest.writeInt(stable ? 1 : 0);
    }
}
