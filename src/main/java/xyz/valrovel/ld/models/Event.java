package xyz.valrovel.ld.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.telratro.mediadroid.models.MdObject;
import com.telratro.mediadroid.utils.TitleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A sports event: its title, start time (epoch ms) and the channels that stream it.
 */
public class Event extends MdObject implements Parcelable {
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public long time;
    public ChannelList channels = new ChannelList();

    public Event() {
    }

    /**
     * Channels are read without a parent and get this event back as their parent.
     */
    protected Event(Parcel in) {
        super(in);
        time = in.readLong();
        in.readTypedList(channels, Channel.CREATOR);
        setParentToChannels();
    }

    public void setParentToChannels() {
        for (Channel channel : channels) {
            channel.setParent(this);
        }
    }

    /**
     * The start time as hours and minutes of the device's time zone.
     */
    public String getTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public int getCount() {
        return channels.size();
    }

    public boolean isEmpty() {
        return channels.isEmpty();
    }

    /**
     * The filter must be normalized already; an empty filter matches every event.
     */
    public boolean contains(String filter) {
        return TitleUtils.normalize(title).contains(filter);
    }

    /**
     * The channels are written without their parent, which would write this event again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(time);

        for (Channel channel : channels) {
            channel.setParent(null);
        }
        try {
            dest.writeTypedList(channels);
        } finally {
            setParentToChannels();
        }
    }
}
