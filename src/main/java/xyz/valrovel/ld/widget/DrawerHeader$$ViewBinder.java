/*
 * Lets ButterKnife attach and detach DrawerHeader's three views. bind looks up the background,
 * line1 and line2 views in the source, each required, and casts them into the target's fields.
 * unbind clears those same fields.
 */
package xyz.valrovel.ld.widget;

import butterknife.ButterKnife;

import xyz.valrovel.ld.R;

public class DrawerHeader$$ViewBinder<T extends DrawerHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mBackground = finder.castView(finder.findRequiredView(source, R.id.background, "field 'mBackground'"), R.id.background, "field 'mBackground'");
        target.mTextLine1 = finder.castView(finder.findRequiredView(source, R.id.line1, "field 'mTextLine1'"), R.id.line1, "field 'mTextLine1'");
        target.mTextLine2 = finder.castView(finder.findRequiredView(source, R.id.line2, "field 'mTextLine2'"), R.id.line2, "field 'mTextLine2'");
    }

    @Override
    public void unbind(T target) {
        target.mBackground = null;
        target.mTextLine1 = null;
        target.mTextLine2 = null;
    }
}
