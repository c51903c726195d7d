package com.telratro.mediadroid.adapters.bases;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base adapter whose view holders report clicks and long clicks to one listener. The holder itself
 * is the item handed to the listener.
 */
public abstract class BaseRecyclerAdapter<T extends BaseRecyclerAdapter.ItemModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;

    private OnItemClickListener<T> listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item);

        void onItemLongClick(View view, T item);
    }

    public class ItemModel extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ItemModel(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, (T) this);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onLongClick(View view) {
            if (listener == null) {
                return false;
            }
            listener.onItemLongClick(view, (T) this);
            return true;
        }
    }
}
