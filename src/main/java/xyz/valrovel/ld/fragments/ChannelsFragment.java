/*
 * Shows the channels of one event in a staggered grid and starts loading a channel when one is
 * tapped. The event travels in the fragment arguments under "event": newInstance puts it there and
 * onCreate reads it. It is read before super.onCreate because IFlavorRecyclerFragment.onCreate
 * fetches the adapter, and createAdapter reads event.channels. The action bar title is reset from
 * the event on every resume.
 */
package xyz.valrovel.ld.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telratro.mediadroid.adapters.bases.BaseRecyclerAdapter;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.adapters.ChannelsAdapter;
import xyz.valrovel.ld.loader.ChannelLoader;
import xyz.valrovel.ld.models.Event;

public class ChannelsFragment extends IFlavorRecyclerFragment<ChannelsAdapter.ViewHolder> {

    private Event event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        event = getArguments().getParcelable("event");

        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes, so the event and the adapter
        // survive rotation.
        setRetainInstance(true);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ChannelsAdapter(this, event.channels);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The column count comes from a resource, so it can differ by screen configuration.
        int spans = getResources().getInteger(R.integer.grid_columns);
        return new StaggeredGridLayoutManager(spans, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channels, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is shown at once because the channels arrive with the event and need no
        // loading.
        setRecyclerShown(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(event.title);
    }

    @Override
    public void onItemClick(View view, ChannelsAdapter.ViewHolder holder) {
        ChannelLoader.start(this, holder.channel, false);
    }

    public static ChannelsFragment newInstance(Event event) {
        ChannelsFragment fragment = new ChannelsFragment();
        Bundle args = new Bundle();
        args.putParcelable("event", event);
        fragment.setArguments(args);
        return fragment;
    }

}
