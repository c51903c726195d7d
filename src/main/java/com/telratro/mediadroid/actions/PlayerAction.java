package com.telratro.mediadroid.actions;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

/**
 * A way to play a media: PlayerLauncher offers the actions that accept it by icon and label and
 * runs the task of the chosen one.
 */
public abstract class PlayerAction {

    /**
     * Drawable resource of the icon.
     */
    public abstract int getIconRes();

    /**
     * String resource of the label.
     */
    public abstract int getLabelRes();

    /**
     * Whether this action can play the media.
     */
    public abstract boolean accepts(Context context, Vimedia media);

    /**
     * Creates the task that plays the media.
     */
    public abstract Task createTask(FragmentActivity activity, Vimedia media, MdObject object);

    public static abstract class Task {
        protected final FragmentActivity activity;
        protected final Vimedia media;

        public Task(FragmentActivity activity, Vimedia media, MdObject object) {
            this.activity = activity;
            this.media = media;
        }

        /**
         * Checked before run(): false stops the task.
         */
        public boolean canRun() {
            return true;
        }

        /**
         * Plays the media.
         */
        public abstract void run();
    }
}
