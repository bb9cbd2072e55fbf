/*
 * Adjusts how a coordinator-layout app bar follows nested vertical scrolling. Most callbacks just
 * forward through public helpers to the stock behavior. Only the pre-scroll step changes the
 * logic: while the scrolling view is at its top, drag is summed into a running total that is
 * clamped between zero and a lazily measured range, and the clamped delta goes to the stock
 * behavior. Touches on the bar itself are never intercepted.
 */
package com.dratetro.camerascan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarBehavior extends AppBarLayout.Behavior{
    /**
     * Zero means not yet measured, so a measured zero is recomputed on every pre-scroll.
     */
    private int scrollRange = 0;
    /**
     * Sum of dy received while the target was at its top, held between 0 and scrollRange.
     */
    int accumulatedScroll = 0;
    public AppBarBehavior() {
        super();
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Always false, so a drag that starts on the bar is never taken over here.
        return shouldInterceptTouch(parent, child, ev);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return nestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        return nestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        nestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        this.acceptNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return touchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Any scroll with a vertical component is accepted, and the stock check is not consulted.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    public void acceptNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (scrollRange == 0) {
            // For example, a 1800 px target, a 400 px bar and a 2000 px parent give a range of 200
            // px.
            scrollRange = target.getHeight() + child.getHeight() - coordinatorLayout.getHeight();
        }
        // Once the target has scrolled its own content, dy passes through unchanged and the total
        // is left alone.
        if(target.getScrollY() <= 0) {
            accumulatedScroll += dy;
            if((dy > 0) && (accumulatedScroll >= scrollRange)) {
                // Range 300, total 280, dy 50: the total becomes 330, dy becomes 50 + (300 - 330)
                // = 20 and the total is pinned at 300, so later upward drags get dy 0.
                dy += (scrollRange - accumulatedScroll);
                accumulatedScroll = scrollRange;
            }
            if((dy < 0) && (accumulatedScroll <= 0)) {
                // Total 20 with dy -50 reaches -30, so dy becomes 0 and the total resets to 0.
                dy = 0;
                accumulatedScroll = 0;
            }
        }

        // The stock behavior moves the bar by the clamped dy.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    public void nestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    public boolean nestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    public boolean nestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public boolean touchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        return super.onTouchEvent(parent, abl, ev);
    }

    public boolean shouldInterceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }
}
