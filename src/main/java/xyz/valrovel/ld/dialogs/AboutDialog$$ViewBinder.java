/*
 * Binds the logo image view from the about layout into AboutDialog's mImageLogo field, and clears
 * that field again on unbind.
 */
package xyz.valrovel.ld.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import xyz.valrovel.ld.R;

public class AboutDialog$$ViewBinder<T extends AboutDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the target field in the error ButterKnife raises if the layout has
        // no logo view.
        view = finder.findRequiredView(source, R.id.logo, "field 'mImageLogo'");
        target.mImageLogo = finder.castView(view, R.id.logo, "field 'mImageLogo'");
    }

    @Override public void unbind(T target) {
        target.mImageLogo = null;
    }
}
