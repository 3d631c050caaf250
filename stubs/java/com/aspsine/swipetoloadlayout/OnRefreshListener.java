package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout (com.aspsine:swipetoloadlayout): called when the user pulls the
 * list down to refresh, or when setRefreshing(true) is called.
 */
public interface OnRefreshListener {
    void onRefresh();
}
