/*
 * Triggers loading of the next page as a RecyclerView scrolls near its end. Subclasses perform the
 * load in loadMoreItems and report loading and last-page state, which decides whether each scroll
 * event may start a request.
 */
package com.melretor.app.clickapps.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public static final int LAYOUT_LINEAR = 0;
    public static final int LAYOUT_GRID = 1;

    RecyclerView.LayoutManager layoutManager;
    int layoutManagerType;
    /**
     * Stays 0 unless the constructor gets a positive value; a larger offset starts the next load
     * that many items before the end.
     */
    private int loadingOffset = 0;

    public PaginationScrollListener(@NonNull RecyclerView.LayoutManager layoutManager, int layoutManagerType, int loadingOffset) {
        this.layoutManager = layoutManager;
        this.layoutManagerType = layoutManagerType;
        if (loadingOffset > 0)
            this.loadingOffset = loadingOffset;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition;
        // Any type other than LAYOUT_LINEAR is cast to GridLayoutManager, so the type given must
        // match the layout manager passed in.
        if (layoutManagerType == LAYOUT_LINEAR)
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        else
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();


        // The subclass must report loading until its load ends, or every scroll event past the
        // threshold calls loadMoreItems again.
        if (!isLoading() && !isLastPage()) {
            // Example: 10 visible items from position 85 of 100 with offset 5 gives 95 >= 95, so a
            // load starts; a position of -1 means nothing is laid out yet.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - loadingOffset
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
