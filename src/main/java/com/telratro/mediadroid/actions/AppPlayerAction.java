package com.telratro.mediadroid.actions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.actions.PlayerAction;
import com.telratro.mediadroid.media.PlayerLauncher;
import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

/**
 * Hands the stream to another player app; offered only when that app can open it.
 */
public abstract class AppPlayerAction extends PlayerAction {

    @Override
    public int getIconRes() {
        return android.R.drawable.ic_media_play;
    }

    @Override
    public boolean accepts(Context context, Vimedia media) {
        return media.getUri() != null && !context.getPackageManager()
                .queryIntentActivities(createIntent(media), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    @Override
    public Task createTask(FragmentActivity activity, Vimedia media, MdObject object) {
        return new Task(activity, media, object) {
            @Override
            public void run() {
                PlayerLauncher.launch(activity, createIntent(media), 101);
            }
        };
    }

    protected Intent createIntent(Vimedia media) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(media.getUri(), "video/*")
                .setPackage(getPlayerPackage());
    }

    /**
     * The package of the player app.
     */
    protected abstract String getPlayerPackage();
}
