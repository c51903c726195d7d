/*
 * Inherits the library Wiseplay action unchanged except that YouTube stream URLs are refused, so
 * that YouTubePlayer handles them.
 */
package xyz.valrovel.ld.actions;

import android.content.Context;

import com.telratro.vihosts.models.Vimedia;

import xyz.valrovel.ld.util.YouTubeLinks;

public class WiseplayAction extends com.telratro.mediadroid.actions.WiseplayAction {

    @Override
    public boolean accepts(Context context, Vimedia media) {
        return super.accepts(context, media) && !YouTubeLinks.isYouTubeUrl(media.streamUrl);
    }

}
