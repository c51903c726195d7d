/*
 * Lists events in a staggered grid with a search filter, a switch that toggles the adapter's
 * hide-empty setting, pull-to-refresh and a refresh button. Loading runs through one
 * LoadEventsTask at a time: loadEvents cancels any earlier task before starting a new one, and the
 * task moves state from IDLE through LOADING to LOADED. onResume loads only while state is IDLE,
 * so returning to the retained fragment does not reload. Tapping an event opens its channels in a
 * ChannelsFragment.
 */
package xyz.valrovel.ld.fragments;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telratro.mediadroid.adapters.bases.BaseRecyclerAdapter;
import com.telratro.mediadroid.fragments.states.LoadState;

import xyz.valrovel.ld.R;
import xyz.valrovel.ld.activities.BaseMainActivity;
import xyz.valrovel.ld.adapters.EventsAdapter;
import xyz.valrovel.ld.loader.EventListTask;
import xyz.valrovel.ld.models.EventList;

public class EventsFragment extends IFlavorRecyclerFragment<EventsAdapter.ViewHolder> implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * May be null when the layout has no switch, because the binder finds it as an optional view.
     */
    @Bind(R.id.switchWithChannels)
    CompoundButton mSwitchFilter;

    private LoadEventsTask loadTask;

    /**
     * Kept by the retained instance; it decides whether a rebuilt view shows the list at once and
     * whether onResume starts a load.
     */
    private LoadState state = LoadState.IDLE;

    private MenuItem filterItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new EventsAdapter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_events, menu);

        filterItem = menu.findItem(R.id.itemFilter);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(filterItem);
        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * Filters on every keystroke; submit returns false so the SearchView keeps its default
     * handling.
     */
    private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            EventsAdapter adapter = getEventsAdapter();
            if (adapter != null) {
                adapter.setFilter(newText);
            }

            return true;
        }

    };

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        int spans = getResources().getInteger(R.integer.grid_columns);
        return new StaggeredGridLayoutManager(spans, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // After a view rebuild on a retained fragment, already loaded events are shown without
        // waiting.
        if (state == LoadState.LOADED) {
            setRecyclerShown(true, false);
        }

        if (mSwitchFilter != null) {
            mSwitchFilter.setOnCheckedChangeListener(this);
            // The listener is attached first, so this call reaches onCheckedChanged whenever it
            // changes the switch state.
            mSwitchFilter.setChecked(true);
        }

        SwipeRefreshLayout swipe = getSwipeRefreshLayout();
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        getSupportActionBar().setTitle(R.string.events);

        if (state == LoadState.IDLE) {
            loadEvents();
        }
    }

    @Override
    public void onPause() {
        if (filterItem != null) {
            MenuItemCompat.collapseActionView(filterItem);
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops any running load before the fragment is torn down.
        cancelLoad();

        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        getEventsAdapter().setHideEmpty(isChecked);
    }

    @Override
    @OnClick(R.id.buttonRefresh)
    public void onClick(View v) {
        // Hides the list until deliverEvents shows it again.
        setRecyclerShown(false, true);
        loadEvents();
    }

    @Override
    public void onItemClick(View view, EventsAdapter.ViewHolder holder) {
        ((BaseMainActivity) getActivity()).showFragment(ChannelsFragment.newInstance(holder.event));
    }

    @Override
    public void onRefresh() {
        loadEvents();
    }

    /**
     * Sets loadTask to null even when no task exists, so it is null between loads.
     */
    public void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    public EventsAdapter getEventsAdapter() {
        return (EventsAdapter) getAdapter();
    }

    public void loadEvents() {
        cancelLoad();

        loadTask = new LoadEventsTask();
        loadTask.start(new Void[0]);
    }

    class LoadEventsTask extends EventListTask {

        @Override
        protected void onPreExecute() {
            // LOADING leaves state non-IDLE, so a resume during the load does not start a second
            // one.
            state = LoadState.LOADING;
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverEvents((EventList) result);
        }

        /**
         * Also runs when the load returned null: the list is shown and refreshing stops, but the
         * adapter keeps its previous events.
         */
        protected void deliverEvents(EventList eventList) {
            EventsAdapter adapter = getEventsAdapter();
            SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();

            state = LoadState.LOADED;

            setRecyclerShown(true, true);

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

            if (eventList != null) {
                adapter.setEvents(eventList);
            }
        }

    }

}
