/*
 * Binds EventsFragment's views. The filter switch is looked up as optional, so the field stays
 * null when the layout lacks it. The refresh button is required, and its clicks go through a
 * debouncing listener to onClick. unbind clears only the switch field.
 */
package xyz.valrovel.ld.fragments;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xyz.valrovel.ld.R;

public class EventsFragment$$ViewBinder<T extends EventsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSwitchFilter = finder.castView((View) finder.findOptionalView(source, R.id.switchWithChannels, null), R.id.switchWithChannels, "field 'mSwitchFilter'");
        View view = finder.findRequiredView(source, R.id.buttonRefresh, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
    }

    @Override
    public void unbind(T target) {
        target.mSwitchFilter = null;
    }

}
