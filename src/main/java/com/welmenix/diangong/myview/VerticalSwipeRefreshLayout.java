/*
 * Refresh layout that stops intercepting a gesture once it has moved sideways past the touch slop,
 * so horizontal swipes reach the child views.
 */
package com.welmenix.diangong.myview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

// 只拦截竖向滑动的SwipeRefreshLayout，横向滑动留给里面的ViewPager等
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private int touchSlop;
    private float startX, startY;
    /**
     * Set at most once per gesture and cleared on ACTION_DOWN; while true, the gesture's remaining
     * moves skip the parent's intercept logic entirely.
     */
    private boolean horizontal;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 8 px, a move of dx 20 and dy 5 counts as horizontal; dx 20 and dy
                // 30 does not and goes on to the normal refresh handling.
                if (dx > touchSlop && dx > dy) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
