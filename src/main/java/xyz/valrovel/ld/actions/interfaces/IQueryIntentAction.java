package xyz.valrovel.ld.actions.interfaces;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.actions.PlayerAction;
import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.player.ChannelPlayer;

/**
 * An action that opens the stream through an intent: when no installed app takes the intent,
 * onNoActivityFound is called instead.
 */
public abstract class IQueryIntentAction extends PlayerAction {

    @Override
    public Task createTask(FragmentActivity activity, Vimedia media, MdObject object) {
        return new Task(activity, media, object) {
            @Override
            public void run() {
                Intent intent = createIntent(activity, media);
                if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    onNoActivityFound(activity);
                } else {
                    ChannelPlayer.launchIntent(activity, useChooser() ? Intent.createChooser(intent, null) : intent, true);
                }
            }
        };
    }

    protected Intent createIntent(FragmentActivity activity, Vimedia media) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(media.streamUrl));
    }

    protected abstract void onNoActivityFound(FragmentActivity activity);

    protected boolean useChooser() {
        return true;
    }
}
