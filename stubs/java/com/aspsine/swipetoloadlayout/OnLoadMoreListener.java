package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout (com.aspsine:swipetoloadlayout): called when the list reaches its
 * end (scrolled or pulled up), or when setLoadingMore(true) is called.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
