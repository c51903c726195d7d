package com.telratro.mediadroid.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.R;
import com.telratro.mediadroid.actions.a.a_2;
import com.telratro.mediadroid.media.PlayerLauncher;
import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

import java.util.Arrays;
import java.util.List;

/**
 * The built-in player: starts the activity from c() with the media in EXTRA_MEDIA.
 */
public abstract class IjkPlayer extends a_2 {
    public static final String EXTRA_MEDIA = "media";

    /**
     * Schemes the platform video view can open.
     */
    private static final List<String> SCHEMES = Arrays.asList("http", "https", "rtsp", "file", "content");

    @Override
    public int a() {
        return android.R.drawable.ic_media_play;
    }

    @Override
    public int b() {
        return R.string.builtin_player;
    }

    @Override
    public boolean a(Context context, Vimedia media) {
        Uri uri = media.getUri();
        return uri != null && uri.getScheme() != null && SCHEMES.contains(uri.getScheme().toLowerCase());
    }

    @Override
    public a_3 a(FragmentActivity activity, Vimedia media, MdObject object) {
        return new a_3(activity, media, object) {
            @Override
            public void a() {
                Intent intent = new Intent(d, c()).putExtra(EXTRA_MEDIA, f);
                PlayerLauncher.launch(d, intent, 101);
            }
        };
    }

    protected abstract Class<?> c();
}
