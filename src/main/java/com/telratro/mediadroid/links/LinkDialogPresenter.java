package com.telratro.mediadroid.links;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.telratro.mediadroid.R;
import com.telratro.mediadroid.dialogs.TaskDialog;
import com.telratro.mediadroid.media.PlayerLauncher;
import com.telratro.mediadroid.links.base.FragmentPresenter;
import com.telratro.mediadroid.links.base.LinkLoader;
import com.telratro.mediadroid.links.base.VideoRetriever;
import com.telratro.mediadroid.models.Link;
import com.telratro.mediadroid.models.MediaLink;
import com.telratro.mediadroid.utils.Analytics;
import com.telratro.vihosts.models.Vimedia;

/**
 * Loads a link behind a progress dialog. A Vimedia result plays at once; any other result is
 * treated as a page URL and handed to the VideoRetriever.
 */
public class LinkDialogPresenter extends FragmentPresenter implements DialogInterface.OnCancelListener, LinkLoader.LoadListener {

    protected LinkLoader loader;
    protected VideoRetriever retriever;
    protected TaskDialog dialog;

    public LinkDialogPresenter(Fragment fragment, LinkLoader loader, VideoRetriever retriever) {
        super(fragment);
        this.retriever = retriever;
        this.loader = loader;
        // The loader reports only to one listener, and the constructor makes this presenter that
        // listener.
        this.loader.setListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancel();
    }

    @Override
    public void onLinkLoaded(LinkLoader loader, Link link, Object result) {
        final Context context = getContext();
        // The dialog may never have been shown (no activity) or may already be detached. It is
        // dismissed only while it is attached to a fragment manager.
        if (dialog != null && dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
        // A result that arrives after cancel(), or after the activity is gone, is dropped
        // silently. A null result means the load failed.
        if (isActive() && context != null) {
            if (result == null) {
                showLinkError(context);
            } else {
                handleResult(link, result);
            }
        }
    }

    protected TaskDialog createDialog(Context context) {
        return TaskDialog.create(context, 0, R.string.loading_link);
    }

    protected void showLinkError(Context context) {
        Toast.makeText(context, R.string.link_not_loaded, Toast.LENGTH_LONG).show();
    }

    protected void showDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dialog = createDialog(activity);
            dialog.setOnCancelListener(this);
            dialog.showAllowingStateLoss(activity);
        }
    }

    protected void handleResult(Link link, Object result) {
        if (result instanceof Vimedia) {
            playVimedia(link, (Vimedia) result);
        } else {
            // Any non-Vimedia result is turned into a URL string with toString().
            String url = result.toString();
            trackHost(url);
            retriever.retrieve(url);
        }
    }

    protected void playVimedia(Link link, Vimedia media) {
        trackHost(media.pageUrl);
        if (isActive()) {
            PlayerLauncher.launch(getActivity(), media, link);
        }
    }

    /**
     * Records an analytics event for the link's host. URLs without a host are skipped.
     */
    private void trackHost(String url) {
        String host = Uri.parse(url).getHost();
        if (!TextUtils.isEmpty(host)) {
            Analytics.trackEvent("Host", host);
        }
    }

    @Override
    public void cancel() {
        super.cancel();

        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        // Cancelling the loader makes its later notifyResult calls no-ops, so onLinkLoaded will
        // not fire after this.
        loader.cancel();
    }

    public void loadLink(Link link) {
        // A MediaLink already converts to a Vimedia, so it plays with no dialog and no loader.
        if (link instanceof MediaLink) {
            playVimedia(link, link.toVimedia());
        } else {
            showDialog();
            loader.load(link);
        }
    }
}
