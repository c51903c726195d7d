package xyz.valrovel.ld.actions.interfaces;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.actions.a.a_2;
import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.player.ChannelPlayer;

/**
 * An action that opens the stream through an intent: when no installed app takes the intent,
 * onNoActivityFound is called instead.
 */
public abstract class IQueryIntentAction extends a_2 {

    @Override
    public a_3 a(FragmentActivity activity, Vimedia media, MdObject object) {
        return new a_3(activity, media, object) {
            @Override
            public void a() {
                Intent intent = createIntent(d, f);
                if (d.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    onNoActivityFound(d);
                } else {
                    ChannelPlayer.launchIntent(d, useChooser() ? Intent.createChooser(intent, null) : intent, true);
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
