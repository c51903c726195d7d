package xyz.valrovel.ld.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LwDialogFragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.a_2;
import com.bumptech.glide.g_2;

import xyz.valrovel.ld.R;

/**
 * Dialog whose content is a custom view holding the logo.
 */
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
        a_2.a_3 builder = new a_2.a_3(getActivity());
        builder.a(createContentView());
        return builder.a();
    }

    /*
     * Methods
     */

    private View createContentView() {
        View view = getLayoutInflater()
                .inflate(R.layout.dialog_about, null);

        // Must run before the image load below, which targets mImageLogo. Without the bind that
        // field is still null.
        ButterKnife.bind(this, view);

        g_2.a(this)
                .a(R.drawable.ioob_logo)
                .b()
                .a(mImageLogo);

        return view;
    }

    /*
     * Static
     */

    public static void showDialog(FragmentManager fragmentManager) {
        new AboutDialog().show(fragmentManager);
    }

}
