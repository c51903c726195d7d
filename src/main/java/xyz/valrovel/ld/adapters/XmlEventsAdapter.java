/*
 * Filters and binds rows just as EventsAdapter does, but builds them from the item_xml_event
 * layout. Because viewHolder is overridden, onCreateViewHolder creates holders from that layout.
 */
package xyz.valrovel.ld.adapters;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import xyz.valrovel.ld.R;

public class XmlEventsAdapter extends EventsAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolder(parent, viewType);
    }

    public XmlEventsAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public ViewHolder viewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_xml_event, null);
        return new ViewHolder(view);
    }

}
