/*
 * Shows an about dialog whose only content is a logo. onCreateDialog builds the content view from
 * the about layout, ButterKnife fills mImageLogo from that view, and Glide then loads the logo
 * drawable into it, scaled to fit. The binding must run before the Glide call, because Glide needs
 * the bound view.
 */
package xyz.valrovel.ld.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LwDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.bumptech.glide.Glide;

import xyz.valrovel.ld.R;

public class AboutDialog extends LwDialogFragment {

    /*
     * Views
     */

    @Bind(R.id.logo)
    ImageView mImageLogo;

    /*
     * Lifecycle
     */

    @Override
    public Dialog onCreateDialog(Bundle state) {
        AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(getActivity());
        builder.setView(createContentView());
        return builder.create();
    }

    /*
     * Methods
     */

    private View createContentView() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_about, null);

        // Must come before the Glide call, or mImageLogo is still null when it is passed to
        // into().
        ButterKnife.bind(this, view);

        Glide.with(this)
                .load(R.drawable.ioob_logo)
                .fitCenter()
                .into(mImageLogo);

        return view;
    }

    /*
     * Static
     */

    public static void showDialog(FragmentManager fragmentManager) {
        // Each call shows a fresh instance through LwDialogFragment's show, using the caller's
        // manager.
        new AboutDialog().show(fragmentManager);
    }

}
