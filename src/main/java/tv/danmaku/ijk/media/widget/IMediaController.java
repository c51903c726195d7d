package tv.danmaku.ijk.media.widget;

import android.view.View;

/**
 * A media controller that can show a view until it next hides.
 */
public interface IMediaController {

    void showOnce(View view);
}
