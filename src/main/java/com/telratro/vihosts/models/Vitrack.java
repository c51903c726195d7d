/*
 * An extra track, parceled as its type name followed by its URL.
 */
package com.telratro.vihosts.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extra track of a stream, e.g. a subtitle file.
 */
public class Vitrack implements Parcelable {
    public enum Type { SUBTITLE }

    public Type type;
    public String url;

    public Vitrack() {
    }

    protected Vitrack(Parcel in) {
        // Type.valueOf rebuilds the enum from the name written by writeToParcel, so both sides
        // must share the same enum constants.
        type = Type.valueOf(in.readString());
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be set before parceling, since name() is called on it.
        dest.writeString(type.name());
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Vitrack> CREATOR = new Creator<Vitrack>() {
        public Vitrack createFromParcel(Parcel in) {
            return new Vitrack(in);
        }

        public Vitrack[] newArray(int size) {
            return new Vitrack[size];
        }
    };
}
