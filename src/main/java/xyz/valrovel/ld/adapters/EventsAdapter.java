/*
 * Shows a filtered list of events in a RecyclerView. setEvents keeps the full list in all_events.
 * applyFilter rebuilds the visible events list from it whenever the search filter or the
 * hide-empty flag changes, then refreshes the view. Each row shows title and time, plus a
 * pluralized channel count when the layout has that field.
 */
package xyz.valrovel.ld.adapters;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telratro.mediadroid.adapters.bases.BaseRecyclerAdapter;
import com.telratro.mediadroid.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.models.Event;

public class EventsAdapter extends BaseRecyclerAdapter {

    /**
     * The visible subset of all_events, rebuilt by applyFilter. getItemCount and binding read only
     * this list.
     */
    private List<Event> events = new ArrayList<>();
    private List<Event> all_events = new ArrayList<>();

    /**
     * Holds the filter already normalized, as setFilter stores it.
     */
    private String filter = "";
    private boolean hide_empty_events = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolder(parent, viewType);
    }

    public EventsAdapter(Fragment fragment) {
        super(fragment.getActivity());
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public ViewHolder viewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_event, null);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        Event event = events.get(position);
        viewHolder.textName.setText(event.title);
        viewHolder.textTime.setText(event.getTime());

        if (viewHolder.textChannels != null) {
            viewHolder.textChannels.setText(getChannelsText(event));
        }

        viewHolder.event = event;
    }

    private String getChannelsText(Event event) {
        Resources resources = context.getResources();
        int count = event.getCount();
        // count is passed twice: once to pick the plural form and once as the format argument. For
        // example, 1 selects the singular form and fills in 1.
        return resources.getQuantityString(R.plurals.num_channels, count, count);
    }

    private void applyFilter() {
        events.clear();

        for (Event event : all_events) {
            // Emptiness is tested before the text filter, and only while hiding is turned on.
            if (hide_empty_events && event.isEmpty())
                continue; // Skip empty events;

            if (event.contains(filter))
                events.add(event);
        }

        notifyDataSetChanged();
    }

    public void setHideEmpty(boolean hide) {
        hide_empty_events = hide;
        applyFilter();
    }

    public void setFilter(String filter) {
        // The input is normalized once here, so applyFilter can pass the stored value to
        // Event.contains directly.
        this.filter = TitleUtils.normalize(filter);
        applyFilter();
    }

    public void setEvents(List<Event> events) {
        this.all_events.clear();
        this.all_events.addAll(events);
        // New events reset the search filter, which also runs applyFilter and refreshes the list.
        // The hide-empty flag keeps its current value.
        this.setFilter("");
    }

    public class ViewHolder extends ItemModel {

        public Event event;

        @Bind(R.id.textChannels)
        TextView textChannels;

        @Bind(R.id.textName)
        TextView textName;

        @Bind(R.id.textTime)
        TextView textTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
