package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

/**
 * The platform controller bar (play/pause, seek bar, times) as base of the player's controllers.
 */
public class BaseMediaController extends MediaController {

    public BaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMediaController(Context context) {
        super(context);
    }
}
