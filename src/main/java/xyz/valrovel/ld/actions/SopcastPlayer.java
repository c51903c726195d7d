/*
 * Query-intent action for Sopcast media, matched by media.isSopcast(), with SopcastDialog as the
 * fallback when no activity is found.
 */
package xyz.valrovel.ld.actions;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.actions.interfaces.IQueryIntentAction;
import xyz.valrovel.ld.dialogs.SopcastDialog;

public class SopcastPlayer extends IQueryIntentAction {

    @Override
    public int getIconRes() {
        return R.drawable.sopcast;
    }

    @Override
    public int getLabelRes() {
        return R.string.sopcast;
    }

    @Override
    public boolean accepts(Context context, Vimedia media) {
        // Matching relies solely on Vimedia's own Sopcast check, not on a URL scheme as the
        // Acestream and Ustream actions do.
        return media.isSopcast();
    }

    @Override
    protected void onNoActivityFound(FragmentActivity activity) {
        SopcastDialog.showDialog(activity);
    }
}
