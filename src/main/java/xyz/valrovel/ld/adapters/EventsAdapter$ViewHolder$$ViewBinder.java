/*
 * Binds the event row's name, time and optional channel-count views into an
 * EventsAdapter.ViewHolder, and nulls them on unbind.
 */
package xyz.valrovel.ld.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xyz.valrovel.ld.R;

public class EventsAdapter$ViewHolder$$ViewBinder<T extends xyz.valrovel.ld.adapters.EventsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // textChannels is looked up as optional, so a layout without it leaves the field null.
    // bindViewHolder checks for that case.
    view = finder.findOptionalView(source, R.id.textChannels, null);
    target.textChannels = finder.castView(view, R.id.textChannels, "field 'textChannels'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
  }

  @Override
  public void unbind(T target) {
    target.textChannels = null;
    target.textName = null;
    target.textTime = null;
  }
}
