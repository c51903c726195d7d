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
public class UstreamPlayer extends com.telratro.mediadroid.actions.a.a_2 {

    @Override
    public int a() {
        return R.drawable.ustream;
    }

    @Override
    public com.telratro.mediadroid.actions.a.a_2.a_3 a(FragmentActivity activity, Vimedia media, MdObject object) {
        return new UstreamTask(activity, media, object);
    }

    @Override
    public int b() {
        return R.string.ustream;
    }

    @Override
    public boolean a(Context context, Vimedia media) {
        return media.hasScheme("ustream");
    }

    public class UstreamTask extends a_3 {

        private UstreamIntents helper;

        /**
         * The helper needs the activity, so a new one is built for each task.
         */
        public UstreamTask(FragmentActivity activity, Vimedia media, MdObject object) {
            super(activity, media, object);
            helper = new UstreamIntents(activity);
        }

        @Override
        public boolean b() {
            // Returns false after showing the dialog when the app is absent.
            boolean installed = helper.isUstreamInstalled();
            if (!installed) {
                UstreamDialog.showDialog(d);
            }
            return installed;
        }

        @Override
        public void a() {
            Uri uri = f.getUri();
            String url = String.format("http://www.ustream.tv/mobile/view/channel/%s",
                    uri != null ? uri.getHost() : null);
            Intent intent = helper.buildUstreamIntent(url);
            ChannelPlayer.launchIntent(d, intent, true);
        }

    }
}
