/*
 * Narrows the library IjkPlayer action so it excludes YouTube URLs, which YouTubePlayer accepts,
 * and plays media in this app's PlayerActivity.
 */
package xyz.valrovel.ld.actions;

import android.content.Context;

import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.activities.PlayerActivity;
import xyz.valrovel.ld.util.YouTubeLinks;

public class IjkPlayer extends com.telratro.mediadroid.actions.IjkPlayer {

    @Override
    protected Class<?> getPlayerActivity() {
        return PlayerActivity.class;
    }

    @Override
    public boolean accepts(Context context, Vimedia media) {
        // Both the parent test and the YouTube exclusion must pass.
        return super.accepts(context, media) && !YouTubeLinks.isYouTubeUrl(media.streamUrl);
    }
}
