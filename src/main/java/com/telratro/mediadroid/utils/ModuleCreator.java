/*
 * A Parcelable.Creator that ignores the Parcel and builds a new instance. This suits
 * PromptDialog.Module subclasses, which write nothing.
 */
package com.telratro.mediadroid.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

/**
 * Creator for Parcelables that carry no state of their own: each one is rebuilt through its
 * no-argument constructor.
 */
public class ModuleCreator<T> implements Parcelable.Creator<T> {

    private Class<T> cls;

    public ModuleCreator(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public T createFromParcel(Parcel in) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            // Lets private or package constructors be used; a class without a no-argument
            // constructor fails here as IllegalStateException.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        // Reflection is needed because a generic T[] cannot be created directly.
        return (T[]) Array.newInstance(cls, size);
    }
}
