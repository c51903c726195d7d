package com.telratro.mediadroid.links.base;

import android.support.v4.app.Fragment;

import com.telratro.mediadroid.models.Link;

public abstract class LinkLoader {

    protected Fragment fragment;
    protected boolean cancelled = false;
    protected LoadListener listener;

    public LinkLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delivers at most one result. After the first delivery the loader cancels itself, and any
     * later result, or one after cancel(), is dropped. The result may be null.
     */
    protected void notifyResult(Link link, Object result) {
        if (!cancelled) {
            if (listener != null) {
                listener.onLinkLoaded(this, link, result);
            }
            cancel();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Implementations report back through notifyResult, from any point after this call.
     */
    public abstract void load(Link link);

    public interface LoadListener {
        void onLinkLoaded(LinkLoader loader, Link link, Object result);
    }
}
