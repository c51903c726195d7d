package tv.danmaku.ijk.media.widget;

import android.view.View;

/**
 * A media controller that shows and hides itself, and can show a view until it next hides.
 */
public interface IMediaController {

    void show(int timeout);

    void show();

    void hide();

    boolean isShowing();

    void showOnce(View view);
}
