package com.telratro.mediadroid.links.base;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.telratro.mediadroid.R;
import com.telratro.mediadroid.dialogs.ChooserDialog;
import com.telratro.mediadroid.dialogs.TaskDialog;
import com.telratro.mediadroid.media.PlayerLauncher;
import com.telratro.mediadroid.models.MdObject;
import com.telratro.vihosts.DefaultHost;
import com.telratro.vihosts.HostFinder;
import com.telratro.vihosts.bases.BaseHost;
import com.telratro.vihosts.bases.OnRetrieveListener;
import com.telratro.vihosts.models.VideoResult;
import com.telratro.vihosts.models.VimediaList;

/**
 * Resolves a video page URL through a host handler while showing a progress dialog. It then plays
 * the single source or offers a chooser.
 */
public abstract class VideoRetriever<Entry extends MdObject>
        extends FragmentPresenter
        implements DialogInterface.OnCancelListener, OnRetrieveListener {

    protected BaseHost retriever;
    private TaskDialog dialog;
    private Entry entry;

    public VideoRetriever(Fragment fragment, Entry entry) {
        super(fragment);
        this.entry = entry;
    }

    @Override
    public void onCancel(DialogInterface di) {
        // The dialog is already being cancelled. Clearing it stops onRetrieved from dismissing it
        // again.
        dialog = null;
        if (retriever != null) {
            retriever.cancel();
        }
        cancel();
    }

    protected void showNotRetrieved(Context context) {
        Toast.makeText(context, R.string.video_not_retrieved, Toast.LENGTH_LONG).show();
    }

    protected void playSources(FragmentActivity activity, VimediaList sources) {
        // Two or more sources open a chooser. Otherwise the first source plays directly;
        // onRetrieved calls this only for a non-empty result.
        if (sources.size() > 1) {
            ChooserDialog.show(activity, sources, entry);
        } else {
            PlayerLauncher.launch(activity, sources.get(0), entry);
        }
    }

    @Override
    public void onRetrieved(VideoResult result, String url, String entry) {
        // The same attachment check as for the link dialog: dismiss only while attached to a
        // fragment manager.
        if (dialog != null && dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
        // Results that arrive after cancel or after the activity is destroyed are ignored.
        if (isActive()) {
            FragmentActivity activity = getActivity();
            if (result.isEmpty()) {
                showNotRetrieved(activity);
            } else {
                playSources(activity, result.getSources());
            }
        }
    }

    protected BaseHost createRetriever(String url) throws Exception {
        BaseHost retriever;
        try {
            // A URL no host handler claims falls back to DefaultHost instead of failing.
            retriever = HostFinder.find(url);
        } catch (Exception ignored) {
            retriever = new DefaultHost();
        }
        return retriever;
    }

    protected Entry getEntry() {
        return entry;
    }

    protected String buildProgressMessage(BaseHost retriever) {
        String message = getString(R.string.retrieving_video);
        int hostResId = retriever.getNameResId();
        // A positive resource id puts the host's name, then a blank line, before the generic
        // message.
        if (hostResId > 0) {
            message = getString(hostResId) + "\n\n" + message;
        }
        return message;
    }

    /**
     * The url argument is ignored here. Subclasses may override this to derive the entry URL from
     * it.
     */
    protected String getEntryUrl(String url) {
        return entry.url;
    }

    protected void showProgressDialog(BaseHost retriever) {
        FragmentManager manager = getFragmentManager();
        dialog = com.telratro.mediadroid.dialogs.TaskDialog.create(null, buildProgressMessage(retriever));
        dialog.setOnCancelListener(this);
        dialog.show(manager);
    }

    public void retrieve(String url) {
        String entryUrl = getEntryUrl(url);
        try {
            retriever = createRetriever(url);
            retriever.setFragment(fragment);
            retriever.setListener(this);

            // The listener is set and the dialog exists before retrieval starts, so even an
            // immediate callback finds a dialog to dismiss.
            showProgressDialog(retriever);
            retriever.retrieve(url, entryUrl);
        } catch (Exception e) {
            // Any setup failure is reported as an empty result, which shows the not-retrieved
            // message.
            onRetrieved(new VideoResult(false), url, entryUrl);
        }
    }
}
