/*
 * ViewPager subclass that turns its own pages with a Runnable posted to its message queue every
 * 4000 ms. startAutoScroll sets the flag and schedules the task; each run moves on one page and
 * posts itself again. Detaching from the window removes the pending task, and attaching again
 * reschedules it while the flag is on. The flag is cleared only when a pager without cycling
 * reaches its last page.
 */
package com.sudao.basemodule.common.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every few seconds once startAutoScroll() was called.
 * With cycle on, the last page is followed by the first; otherwise scrolling stops there.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    private boolean mAutoScroll;
    private boolean mCycle;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With zero or one page, or the flag off, it returns without posting again, so
            // scrolling pauses until the task is scheduled again.
            if (!mAutoScroll || count <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            if (next >= count) {
                if (!mCycle) {
                    mAutoScroll = false;
                    return;
                }
                // Jumps back to the first page without animation, so the pager does not visibly
                // sweep back across every page.
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Removes any pending run first, so repeated calls leave only one task queued instead of
        // speeding up.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, INTERVAL);
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            removeCallbacks(mScrollTask);
            postDelayed(mScrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task before detaching, so it does not run while the view is off the
        // window.
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
