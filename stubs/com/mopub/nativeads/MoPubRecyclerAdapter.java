/* Stand-in for the MoPub SDK's native ad adapter: it shows the wrapped adapter's items unchanged and loads no ad. */
package com.mopub.nativeads;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter adapter;

    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Every change in the wrapped adapter is passed on as a full notifyDataSetChanged, whereas
        // the SDK adapter forwards ranges with positions shifted past its ads.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Ignores the renderer; the SDK needs one registered before loadAds can show anything.
     */
    public void registerAdRenderer(Object renderer) {
    }

    /**
     * Requests nothing; the SDK loads ads for this unit and places them among the items.
     */
    public void loadAds(String adUnitId) {
    }

    public void clearAds() {
    }

    /**
     * The observer above stays registered; the SDK's destroy unregisters it and drops the ads.
     */
    public void destroy() {
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Always the wrapped adapter's count, while the SDK's adds the placed ads.
        return adapter.getItemCount();
    }
}
