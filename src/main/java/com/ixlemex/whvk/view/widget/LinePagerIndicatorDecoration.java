/*
 * Reserves a 12 dp strip under each item of a RecyclerView. It draws a 40 dp grey track centred at
 * the bottom, then a coloured segment over the fraction of the adapter's items currently visible.
 * It only draws for a LinearLayoutManager with a non-empty adapter.
 */
package com.ixlemex.whvk.view.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a short track under a horizontal list with a red segment over the part being shown.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Density comes from the system resources once, when the class loads, not from the
     * RecyclerView's context. All sizes below are fixed at construction in pixels.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    private final int height = (int) (12 * DP);
    private final float trackWidth = 40 * DP;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The 3 dp stroke with round caps makes both lines short rounded bars. The caps extend
        // slightly past the computed ends.
        paint.setStrokeWidth(3 * DP);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same bottom inset. In a horizontal list this makes the list 12 dp
        // taller, and the indicator is drawn in that band.
        outRect.bottom = height;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A missing adapter counts as zero items. With zero items the division below would be by
        // zero, so drawing stops.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (count == 0 || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The find methods return -1 when nothing is laid out. first is clamped to 0 and last to
        // at least first, so the segment never has negative length.
        int first = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        int last = Math.max(layoutManager.findLastVisibleItemPosition(), first);
        float left = (parent.getWidth() - trackWidth) / 2;
        // The line is drawn along the middle of the reserved strip, half of 12 dp above the list's
        // bottom edge.
        float y = parent.getHeight() - height / 2f;
        paint.setColor(Color.parseColor("#DDDDDD"));
        c.drawLine(left, y, left + trackWidth, y, paint);
        paint.setColor(Color.parseColor("#E60012"));
        // Each item owns trackWidth / count of the track. For example, with 10 items, items 2 to 4
        // visible and a 40 dp track, the segment runs from 40*2/10 = 8 dp to 40*5/10 = 20 dp after
        // left.
        c.drawLine(left + trackWidth * first / count, y, left + trackWidth * (last + 1) / count, y, paint);
    }
}
