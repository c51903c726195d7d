/*
 * Plugs Acestream playback into the IQueryIntentAction flow by supplying an icon, a label, an
 * intent, a match test and a fallback for when no app handles the intent.
 */
package xyz.valrovel.ld.actions;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.actions.interfaces.IQueryIntentAction;
import xyz.valrovel.ld.dialogs.AcestreamDialog;
import xyz.valrovel.ld.util.PlayerIntentBuilder;

/**
 * Applies when media.hasScheme("acestream") is true and opens media.streamUrl through an intent from
 * PlayerIntentBuilder.
 */
public class AcestreamPlayer extends IQueryIntentAction {

    @Override
    public int getIconRes() {
        return R.drawable.acestream;
    }

    @Override
    protected Intent createIntent(FragmentActivity activity, Vimedia media) {
        // The intent target is built only from the stream URL.
        return new PlayerIntentBuilder(activity).buildIntent(media.streamUrl);
    }

    @Override
    public int getLabelRes() {
        return R.string.acestream;
    }

    @Override
    public boolean accepts(Context context, Vimedia media) {
        return media.hasScheme("acestream");
    }

    @Override
    protected void onNoActivityFound(FragmentActivity activity) {
        // Fallback shown when no installed activity takes the intent.
        AcestreamDialog.showDialog(activity);
    }

    @Override
    protected boolean useChooser() {
        return false;
    }
}
