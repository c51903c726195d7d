package com.telratro.mediadroid.links.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Base for helpers tied to a fragment. Every Android lookup goes through the fragment's current
 * activity, which is null while the fragment is detached.
 */
public class FragmentPresenter {

    /**
     * Activity.isDestroyed exists only from API 17. On older versions, any attached activity
     * counts as active.
     */
    private static final boolean destroyCheckSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    protected Fragment fragment;
    protected boolean cancelled = false;

    public FragmentPresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    protected FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    protected Context getContext() {
        return getActivity();
    }

    protected FragmentManager getFragmentManager() {
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    protected String getString(int resId) {
        return fragment.getString(resId);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean isActive() {
        FragmentActivity activity = getActivity();
        if (activity == null || cancelled) {
            return false;
        } else if (destroyCheckSupported) {
            return !activity.isDestroyed();
        }
        return true;
    }

    /**
     * This is one-way. Nothing resets the flag, so a cancelled presenter stays inactive.
     */
    public void cancel() {
        cancelled = true;
    }
}
