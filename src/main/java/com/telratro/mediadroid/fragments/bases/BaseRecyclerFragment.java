package com.telratro.mediadroid.fragments.bases;

import android.os.Bundle;
import android.support.v4.app.LwFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telratro.lrecyclerview.LRecyclerView;
import com.telratro.mediadroid.R;
import com.telratro.mediadroid.adapters.bases.BaseRecyclerAdapter;
import com.telratro.mediadroid.utils.Analytics;

/**
 * Base list fragment. Subclasses supply a content view that must hold an LRecyclerView with id
 * recyclerView, plus the adapter and layout manager. The adapter lives as long as the fragment,
 * not just its view.
 */
public abstract class BaseRecyclerFragment<T extends BaseRecyclerAdapter.ItemModel> extends LwFragment implements
        BaseRecyclerAdapter.OnItemClickListener<T> {

    protected boolean mRecyclerShown = false;

    private BaseRecyclerAdapter<T> mAdapter;
    private LRecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    protected abstract View createContentView(LayoutInflater inflater,
                                              ViewGroup container, Bundle savedInstanceState);

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built once here, not in onCreateView, so its items survive view
        // destruction and it is reattached to each new recycler view.
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = createContentView(inflater, container, savedInstanceState);
        // Each view gets a new layout manager, because a layout manager can belong to only one
        // RecyclerView at a time.
        mLayoutManager = createLayoutManager();
        mRecyclerView = (LRecyclerView) contentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(mLayoutManager);
        attachAdapter();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplies the remembered shown/progress state to the new view without animating, since
        // the view was rebuilt rather than changed.
        setRecyclerShown(mRecyclerShown, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(this);
    }

    @Override
    public void onItemClick(View view, T item) {

    }

    @Override
    public void onItemLongClick(View view, T item) {

    }

    protected void attachAdapter() {
        setAdapter(mAdapter);
    }

    /**
     * Does nothing before onCreateView. The adapter is attached there.
     */
    protected void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public BaseRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mRecyclerView == null ? null : mRecyclerView.getSwipeRefreshLayout();
    }

    /**
     * The state is stored even when there is no view yet, so onViewCreated can apply it later.
     */
    public void setRecyclerShown(boolean shown, boolean animate) {
        mRecyclerShown = shown;

        if (mRecyclerView != null) {
            if (shown) {
                mRecyclerView.showRecycler(animate);
            } else {
                mRecyclerView.showProgress(animate);
            }
        }
    }
}
