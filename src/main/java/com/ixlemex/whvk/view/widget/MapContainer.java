/*
 * A RelativeLayout that stops its ScrollView from stealing gestures while a touch is inside it.
 * setScrollView must be called first, otherwise touches behave as in a plain RelativeLayout.
 */
package com.ixlemex.whvk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Holds the map inside the home page's scroll view: a touch that starts here stays with the map.
 */
public class MapContainer extends RelativeLayout {

    /**
     * The ScrollView is null until setScrollView is called. While it is null,
     * onInterceptTouchEvent leaves touch handling unchanged.
     */
    private ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Every event of a gesture before its end tells the scroll view not to intercept, so a drag
     * over the map moves the map instead of the page. Up or cancel releases that hold. getAction
     * carries pointer bits, so only those two exact values count as the end. The container itself
     * still intercepts only as RelativeLayout would.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getAction();
            scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
