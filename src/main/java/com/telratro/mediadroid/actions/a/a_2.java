package com.telratro.mediadroid.actions.a;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

/**
 * A way to play a media: PlayerLauncher offers the actions that accept it by icon and label and
 * runs the task of the chosen one.
 */
public abstract class a_2 {

    /**
     * Drawable resource of the icon.
     */
    public abstract int a();

    /**
     * String resource of the label.
     */
    public abstract int b();

    /**
     * Whether this action can play the media.
     */
    public abstract boolean a(Context context, Vimedia media);

    /**
     * Creates the task that plays the media.
     */
    public abstract a_3 a(FragmentActivity activity, Vimedia media, MdObject object);

    public static abstract class a_3 {
        protected final FragmentActivity d;
        protected final Vimedia f;

        public a_3(FragmentActivity activity, Vimedia media, MdObject object) {
            d = activity;
            f = media;
        }

        /**
         * Checked before a(): false stops the task.
         */
        public boolean b() {
            return true;
        }

        /**
         * Plays the media.
         */
        public abstract void a();
    }
}
