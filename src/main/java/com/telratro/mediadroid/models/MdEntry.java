/*
 * Adds a description and an integer type to MdObject and sorts entries by plain-text title,
 * ignoring case. The two extra fields are parceled after the superclass fields and read back in
 * the same order.
 */
package com.telratro.mediadroid.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic Entry object to identify a movie/serie.
 */
public class MdEntry extends MdObject implements Parcelable, Comparable {
    public String description;
    public int type;

    protected MdEntry(Parcel in) {
        super(in);

        description = in.readString();
        type = in.readInt();
    }

    public MdEntry() {
        super();
    }

    @Override
    public int compareTo(Object another) {
        // Casts the argument, so sorting entries mixed with other types throws ClassCastException.
        return compareByPlainTitle((MdEntry) another);
    }

    public int compareByPlainTitle(MdEntry another) {
        //Null check
        String lhsTitle = getPlainTitle();
        // Plain titles come from MdObject's cache, so a sort converts each non-null title only
        // once.
        String rhsTitle = another.getPlainTitle();

        // A null title sorts first; two null titles are equal.
        if (lhsTitle == null) {
            return rhsTitle == null ? 0 : -1;
        } else if (rhsTitle == null) {
            return 1;
        }

        //Dull alphabetical compare
        return lhsTitle.toLowerCase().compareTo(rhsTitle.toLowerCase());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after the superclass data; the Parcel constructor reads description and then
        // type in this order.
        dest.writeString(description);
        dest.writeInt(type);
    }

    public static final Creator<MdEntry> CREATOR = new Creator<MdEntry>() {
        public MdEntry createFromParcel(Parcel in) {
            return new MdEntry(in);
        }

        public MdEntry[] newArray(int size) {
            return new MdEntry[size];
        }
    };
}
