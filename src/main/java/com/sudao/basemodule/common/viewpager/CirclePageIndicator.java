/*
 * Custom View that draws one dot per page of an attached ViewPager's adapter, centred across its
 * width, with the current page in opaque white and the rest in half-transparent white.
 * setViewPager registers a page listener that redraws on each selection. Measuring sizes the
 * height to one dot plus padding.
 */
package com.sudao.basemodule.common.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager; the dot of the current page is filled white.
 */
public class CirclePageIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius 3 dp; the gap of 8 dp is measured between the centres of neighbouring dots.
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the dot diameter rounded up plus the vertical padding; resolveSize keeps it
        // within the parent's limits, and the width takes what the spec allows.
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no pager, no adapter or no pages, nothing is drawn.
        if (count == 0) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        // Span from the first dot's left edge to the last dot's right edge: 3 pages at density 2
        // (radius 6 px, gap 16 px) give 3*12 + 2*(16-12) = 44 px.
        float rowWidth = count * 2 * mRadius + (count - 1) * (mGap - 2 * mRadius);
        // Centre of the first dot: in a 200 px wide view, (200 - 44) / 2 + 6 = 84 px.
        float x = (getWidth() - rowWidth) / 2 + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // 0x80FFFFFF is white at half alpha.
            mPaint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * mGap, y, mRadius, mPaint);
        }
    }
}
