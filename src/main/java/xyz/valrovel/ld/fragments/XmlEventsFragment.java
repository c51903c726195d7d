/*
 * A variant of EventsFragment that shows events through an XmlEventsAdapter in its own layout and
 * ignores taps on events; loading, filtering and refreshing are inherited unchanged.
 */
package xyz.valrovel.ld.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telratro.mediadroid.adapters.bases.BaseRecyclerAdapter;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.adapters.EventsAdapter;
import xyz.valrovel.ld.adapters.XmlEventsAdapter;

public class XmlEventsFragment extends EventsFragment {

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return createXmlAdapter();
    }

    /**
     * Returns the EventsAdapter type, which getEventsAdapter's cast requires.
     */
    protected EventsAdapter createXmlAdapter() {
        return new XmlEventsAdapter(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xml_events, null);
    }

    /**
     * Left empty, so tapping an event opens no channel list, unlike in EventsFragment.
     */
    @Override
    public void onItemClick(View view, EventsAdapter.ViewHolder holder) {
    }

}
