package com.telratro.lrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a progress view shown in its place while
 * loading. Pull-to-refresh stays off until it is enabled.
 */
public class LRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ProgressBar progressView;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        recyclerView = new RecyclerView(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setEnabled(false);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        showProgress(false);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void showRecycler(boolean animate) {
        switchViews(swipeRefreshLayout, progressView, animate);
    }

    public void showProgress(boolean animate) {
        switchViews(progressView, swipeRefreshLayout, animate);
    }

    private void switchViews(View shown, View hidden, boolean animate) {
        if (animate && shown.getVisibility() != VISIBLE) {
            shown.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            hidden.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        }
        shown.setVisibility(VISIBLE);
        hidden.setVisibility(GONE);
    }

}
