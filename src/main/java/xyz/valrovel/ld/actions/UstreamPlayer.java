/*
 * Player action whose task first checks, through UstreamIntents, that the Ustream app is installed
 * and shows UstreamDialog if it is not. It then launches a mobile channel page URL built from the
 * media URI's host.
 */
package xyz.valrovel.ld.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.dialogs.UstreamDialog;
import xyz.valrovel.ld.player.ChannelPlayer;
import xyz.valrovel.ld.util.UstreamIntents;

/**
 * Applies when media.hasScheme("ustream") is true and hands the channel to the Ustream app.
 */
public class UstreamPlayer extends com.telratro.mediadroid.actions.PlayerAction {

    @Override
    public int getIconRes() {
        return R.drawable.ustream;
    }

    @Override
    public com.telratro.mediadroid.actions.PlayerAction.Task createTask(FragmentActivity activity, Vimedia media, MdObject object) {
        return new UstreamTask(activity, media, object);
    }

    @Override
    public int getLabelRes() {
        return R.string.ustream;
    }

    @Override
    public boolean accepts(Context context, Vimedia media) {
        return media.hasScheme("ustream");
    }

    public class UstreamTask extends Task {

        /**
         * Built per task from the activity and used for both the install check and the intent.
         */
        private UstreamIntents helper;

        public UstreamTask(FragmentActivity activity, Vimedia media, MdObject object) {
            super(activity, media, object);
            helper = new UstreamIntents(activity);
        }

        @Override
        public boolean canRun() {
            boolean installed = helper.isUstreamInstalled();
            if (!installed) {
                UstreamDialog.showDialog(activity);
            }
            return installed;
        }

        @Override
        public void run() {
            Uri uri = media.getUri();
            String url = String.format("http://www.ustream.tv/mobile/view/channel/%s",
                    uri != null ? uri.getHost() : null);
            Intent intent = helper.buildUstreamIntent(url);
            ChannelPlayer.launchIntent(activity, intent, true);
        }

    }
}
