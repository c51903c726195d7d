/*
 * Runs a subclass's resolve on a new background thread for each retrieve call and hands the result
 * back through a Handler on the main looper. The listener and the cancelled flag are shared
 * between threads; cancelled is volatile because it may be set from any thread and is read when
 * the posted result runs. setListener should come before retrieve so the result has somewhere to
 * go.
 */
package com.telratro.vihosts.bases;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.telratro.vihosts.models.VideoResult;

/**
 * A host handler: retrieve resolves a page off the main thread and reports the result to the
 * listener on the main thread. A failure is reported as an empty result; nothing is reported after
 * cancel.
 */
public abstract class BaseHost {
    private OnRetrieveListener listener;
    private volatile boolean cancelled;
    private Thread thread;

    public abstract VideoResult resolve(String url, String referer) throws Exception;

    /**
     * The string resource with the host's name, or 0 when it has none.
     */
    public int getNameResId() {
        return 0;
    }

    public void setFragment(Fragment fragment) {
        // No host here shows anything, so none needs the fragment.
    }

    public void setListener(OnRetrieveListener listener) {
        this.listener = listener;
    }

    public void retrieve(final String url, final String referer) {
        // Reset so that an earlier cancel does not silence this new retrieval.
        cancelled = false;
        final Handler handler = new Handler(Looper.getMainLooper());
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                VideoResult result;
                try {
                    result = resolve(url, referer);
                } catch (Exception e) {
                    // Any exception, including one caused by an interrupt, becomes a failed, empty
                    // result instead of reaching the listener.
                    result = new VideoResult(false);
                }
                // Copied into a final local so the inner Runnable can capture it.
                final VideoResult found = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery time, so a cancel that comes
                        // after resolve finished but before this runs still suppresses the
                        // callback.
                        if (!cancelled && listener != null) {
                            listener.onRetrieved(found, url, referer);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    public void cancel() {
        cancelled = true;
        if (thread != null) {
            // Whatever the thread does on interrupt, a result delivered after cancel is dropped by
            // the cancelled check.
            thread.interrupt();
        }
    }
}
