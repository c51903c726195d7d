/*
 * Player action for the stream URLs that YouTubeLinks recognises, the counterpart of the YouTube
 * exclusions in the other actions. Its task builds an intent with YouTubeLinks and starts it
 * through ChannelPlayer.
 */
package xyz.valrovel.ld.actions;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.player.ChannelPlayer;
import xyz.valrovel.ld.util.YouTubeLinks;

public class YouTubePlayer extends com.telratro.mediadroid.actions.PlayerAction {

    @Override
    public int getIconRes() {
        // Reuses the app launcher icon as this action's icon.
        return R.mipmap.ic_launcher;
    }

    @Override
    public Task createTask(FragmentActivity activity, Vimedia media, MdObject object) {
        return new YouTubeTask(activity, media, object);
    }

    @Override
    public int getLabelRes() {
        return R.string.youtube;
    }

    @Override
    public boolean accepts(Context context, Vimedia media) {
        return YouTubeLinks.isYouTubeUrl(media.streamUrl);
    }

    /**
     * Keeps the inherited canRun(), unlike UstreamTask, which checks for an installed app.
     */
    public class YouTubeTask extends Task {

        public YouTubeTask(FragmentActivity activity, Vimedia media, MdObject object) {
            super(activity, media, object);
        }

        @Override
        public void run() {
            Intent intent = new YouTubeLinks(activity).buildIntent(media.streamUrl);
            // Same launch call as UstreamTask, with the third argument true.
            ChannelPlayer.launchIntent(activity, intent, true);
        }

    }

}
