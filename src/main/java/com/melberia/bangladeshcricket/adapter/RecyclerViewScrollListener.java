/*
 * Scroll listener for a RecyclerView that must use a LinearLayoutManager. Each scroll event
 * reports its direction, then compares the last visible position with the item count to decide
 * whether to fire onLoadMore.
 */
package com.melberia.bangladeshcricket.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Tells the scroll direction, and calls onLoadMore once each time scrolling down brings the last row
 * into view.
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private boolean atEnd = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 10 items the last row has position 9. A down scroll that shows it fires onLoadMore
        // once, and atEnd stays true until a scroll leaves that row out of view or more items
        // arrive.
        boolean lastVisible = layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
        if (dy > 0 && lastVisible && !atEnd) {
            onLoadMore();
        }
        atEnd = lastVisible;
    }

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    public abstract void onLoadMore();
}
