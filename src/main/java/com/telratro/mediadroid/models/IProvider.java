/*
 * Parcelable provider that MdObject stores and asks for its id and name.
 */
package com.telratro.mediadroid.models;

import android.os.Parcelable;

public abstract class IProvider implements Parcelable {

    public abstract String getId();

    public abstract String getName();
}
