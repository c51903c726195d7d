/*
 * Binds the channel row's views by id into a ChannelsAdapter.ViewHolder and clears them again on
 * unbind. bind looks up each required view, casts it into the matching holder field, and routes
 * the popup button's clicks to the holder's onClick.
 */
package xyz.valrovel.ld.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xyz.valrovel.ld.R;

public class ChannelsAdapter$ViewHolder$$ViewBinder<T extends xyz.valrovel.ld.adapters.ChannelsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the row lacks the id, so each of
    // these ids must be present in the row layout.
    view = finder.findRequiredView(source, R.id.buttonPopup, "field 'buttonPopup' and method 'onClick'");
    target.buttonPopup = finder.castView(view, R.id.buttonPopup, "field 'buttonPopup'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.textHost, "field 'textHost'");
    target.textHost = finder.castView(view, R.id.textHost, "field 'textHost'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.textQuality, "field 'textQuality'");
    target.textQuality = finder.castView(view, R.id.textQuality, "field 'textQuality'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views after unbinding.
    target.buttonPopup = null;
    target.cardView = null;
    target.textHost = null;
    target.textName = null;
    target.textQuality = null;
  }
}
