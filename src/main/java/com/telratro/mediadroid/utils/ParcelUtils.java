/*
 * Reads values from a Parcel with a class loader that can resolve the app's own Parcelable
 * classes.
 */
package com.telratro.mediadroid.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.telratro.mediadroid.models.MdObject;

public class ParcelUtils {

    /**
     * Reads the tag bundle written with writeBundle; never returns null.
     */
    public static Bundle readTags(Parcel in, MdObject object) {
        // The object's loader lets the tags hold Parcelables of the app's own classes.
        Bundle tags = in.readBundle(object.getClass().getClassLoader());
        return tags != null ? tags : new Bundle();
    }

    public static Parcelable readParcelable(Parcel in, Class<?> cls) {
        return in.readParcelable(cls.getClassLoader());
    }
}
