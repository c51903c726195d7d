/*
 * Holds an episode's season and number on top of the shared MdObject fields, orders episodes by
 * season and then number, and builds a display title that carries the parent's title. Parcel
 * reading and writing handle the superclass first and then number and season, so both sides must
 * keep that order.
 */
package com.telratro.mediadroid.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Container object that holds an episode's number and season.
 */
public class Episode extends MdObject implements Parcelable, Comparable {
    public int number;
    public int season;

    protected Episode(Parcel in) {
        super(in);

        // Number is read before season because writeToParcel writes them in that order.
        number = in.readInt();
        season = in.readInt();
    }

    public Episode() {
        super();
    }

    @Override
    public int compareTo(Object another) {
        // Casts the argument, so comparing against a non-Episode throws ClassCastException.
        return compareOrder((Episode) another);
    }

    public String getFullTitle() {
        if (title == null) {
            return null;
        }

        String title = this.title;
        // With parent title "Show" and title "Pilot" the result is "Show - Pilot"; a title already
        // starting with "Show" is returned unchanged.
        if (parent != null && parent.title != null) {
            //Prefix the parent's title unless the title
            //already starts with it.
            String private_title = parent.title;
            if (!title.startsWith(private_title)) {
                title = private_title + " - " + title;
            }
        }
        return title;
    }

    public int compareOrder(Episode another) {
        // Season decides first: season 1 episode 5 against season 2 episode 1 gives 1 - 2 = -1, so
        // the earlier season sorts first whatever the episode numbers.
        if (season != another.season) {
            return season - another.season;
        } else if (number != another.number) {
            return number - another.number;
        } else {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(number);
        dest.writeInt(season);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };
}
