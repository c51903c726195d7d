package com.telratro.mediadroid.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.R;
import com.telratro.mediadroid.actions.PlayerAction;
import com.telratro.mediadroid.media.PlayerLauncher;
import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

import java.util.Arrays;
import java.util.List;

/**
 * The built-in player: starts the activity from getPlayerActivity() with the media in EXTRA_MEDIA.
 */
public abstract class IjkPlayer extends PlayerAction {
    public static final String EXTRA_MEDIA = "media";

    /**
     * Schemes the platform video view can open.
     */
    private static final List<String> SCHEMES = Arrays.asList("http", "https", "rtsp", "file", "content");

    @Override
    public int getIconRes() {
        return android.R.drawable.ic_media_play;
    }

    @Override
    public int getLabelRes() {
        return R.string.builtin_player;
    }

    @Override
    public boolean accepts(Context context, Vimedia media) {
        Uri uri = media.getUri();
        return uri != null && uri.getScheme() != null && SCHEMES.contains(uri.getScheme().toLowerCase());
    }

    @Override
    public Task createTask(FragmentActivity activity, Vimedia media, MdObject object) {
        return new Task(activity, media, object) {
            @Override
            public void run() {
                Intent intent = new Intent(activity, getPlayerActivity()).putExtra(EXTRA_MEDIA, media);
                PlayerLauncher.launch(activity, intent, 101);
            }
        };
    }

    protected abstract Class<?> getPlayerActivity();
}
