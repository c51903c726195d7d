/*
 * Link that carries a ready-made Vimedia, which toVimedia returns as it is instead of building one
 * from the url and filename. The media is parceled after all Link fields.
 */
package com.telratro.mediadroid.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.telratro.vihosts.models.Vimedia;

public class MediaLink extends Link implements Parcelable {
    private Vimedia mMedia = new Vimedia();

    protected MediaLink(Parcel in) {
        super(in);

        // Read last because writeToParcel writes it after the Link fields; Vimedia's class loader
        // is needed to rebuild it.
        mMedia = in.readParcelable(Vimedia.class.getClassLoader());
    }

    @Override
    public Vimedia toVimedia() {
        return mMedia;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(mMedia, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaLink> CREATOR = new Creator<MediaLink>() {
        public MediaLink createFromParcel(Parcel in) {
            return new MediaLink(in);
        }

        public MediaLink[] newArray(int size) {
            return new MediaLink[size];
        }
    };
}
