/*
 * Describes one available update (its architecture, download URL, version name and version number)
 * and carries it between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the fields in the same order.
 */
package com.telratro.simpleupdater.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Update implements Parcelable {

    /**
     * Defaults to "all", so an update that names no architecture matches every device in
     * matchesArch.
     */
    public String arch = "all";
    public String url;
    public String vername = "";
    public int version;

    public Update() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: arch, url, vername, then version.
     * Changing one side alone misaligns every later field.
     */
    protected Update(Parcel in) {
        arch = in.readString();
        url = in.readString();
        vername = in.readString();
        version = in.readInt();
    }

    /**
     * An update for "all" fits any architecture; otherwise it must name the device's one.
     */
    public boolean matchesArch(String deviceArch) {
        return "all".equals(arch) || arch.equals(deviceArch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arch);
        dest.writeString(url);
        dest.writeString(vername);
        dest.writeInt(version);
    }

    public static final Creator<Update> CREATOR = new Creator<Update>() {
        @Override
        public Update createFromParcel(Parcel in) {
            return new Update(in);
        }

        @Override
        public Update[] newArray(int size) {
            return new Update[size];
        }
    };
}
