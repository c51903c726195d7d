/*
 * Media controller that keeps an optional support ActionBar's visibility in step with its own show
 * and hide. Views passed to showOnce() stay visible for one showing only: the next hide() sets
 * them to GONE and forgets them.
 */
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class IjkMediaController extends BaseMediaController implements IMediaController {
    private ActionBar mActionBar;
    /**
     * Holds the views shown by showOnce() since the last hide(); it is cleared there so each view
     * is hidden only once.
     */
    private ArrayList<View> mShowOnceArray = new ArrayList<View>();

    public IjkMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IjkMediaController(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

    }

    public void setSupportActionBar(ActionBar actionBar) {
        mActionBar = actionBar;
        // Matches the newly set bar to the controller's current state at once, because later show
        // and hide calls only update it.
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (mActionBar != null) {
            mActionBar.show();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (mActionBar != null) {
            mActionBar.hide();
        }
        for (View view : mShowOnceArray) {
            view.setVisibility(View.GONE);
        }
        mShowOnceArray.clear();
    }

    @Override
    public void showOnce(View view) {
        mShowOnceArray.add(view);
        view.setVisibility(View.VISIBLE);
        show();
    }

}
