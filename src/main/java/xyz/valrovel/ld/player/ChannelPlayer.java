/*
 * Static entry points that hand a channel's stream to the player launcher. A link is turned into a
 * Vimedia and launched together with the channel's event. A prepared intent can also be launched,
 * with one of two codes picked by the video flag.
 */
package xyz.valrovel.ld.player;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.telratro.mediadroid.media.PlayerLauncher;
import com.telratro.mediadroid.utils.VimediaFactory;
import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.models.Channel;

public class ChannelPlayer {

    public static void playChannel(FragmentActivity activity, Channel channel, String href) {
        Vimedia vimedia = VimediaFactory.create(href);
        playVimedia(activity, channel, vimedia);
    }

    public static void playVimedia(FragmentActivity activity, Channel channel, Vimedia vimedia) {
        PlayerLauncher.launch(activity, vimedia, channel.getEvent());
    }

    public static void launchIntent(Activity activity, Intent intent, boolean isVideo) {
        PlayerLauncher.launch(activity, intent, isVideo ? 101 : 102);
    }
}
