package xyz.valrovel.ld.actions;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.player.ChannelPlayer;
import xyz.valrovel.ld.util.YouTubeLinks;

/**
 * Accepts exactly the media that the other actions' YouTube checks turn away.
 */
public class YouTubePlayer extends com.telratro.mediadroid.actions.a.a_2 {

    @Override
    public int a() {
        // Uses the app's launcher icon rather than a separate drawable.
        return R.mipmap.ic_launcher;
    }

    @Override
    public a_3 a(FragmentActivity activity, Vimedia media, MdObject object) {
        return new YouTubeTask(activity, media, object);
    }

    @Override
    public int b() {
        return R.string.youtube;
    }

    @Override
    public boolean a(Context context, Vimedia media) {
        // This is the same test the other actions negate, so each YouTube URL reaches only this
        // action.
        return YouTubeLinks.isYouTubeUrl(media.streamUrl);
    }

    public class YouTubeTask extends a_3 {

        public YouTubeTask(FragmentActivity activity, Vimedia media, MdObject object) {
            super(activity, media, object);
        }

        @Override
        public void a() {
            Intent intent = new YouTubeLinks(d).buildIntent(f.streamUrl);
            ChannelPlayer.launchIntent(d, intent, true);
        }

    }

}
