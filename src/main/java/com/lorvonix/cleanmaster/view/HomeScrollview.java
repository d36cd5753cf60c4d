/*
 * Drives a parallax header from the scroll position: each scroll change shifts the header down by
 * half the scroll and sets the same alpha on the five views handed to setHeaderView. Nothing
 * happens until setHeaderView has been called and the header has been laid out.
 */
package com.lorvonix.cleanmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvonix.cleanmaster.view.homeclear.MovingBigCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingCircleView;
import com.lorvonix.cleanmaster.view.homeclear.MovingDotView;

/**
 * The junk screen's scroll view. Once given its header, the header scrolls away at half speed and
 * its animation, count and bottom bar fade out over the header's height.
 */
public class HomeScrollview extends ScrollView {

    private RelativeLayout header;
    private View[] fadingViews;

    public HomeScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(RelativeLayout header, MovingDotView dotView, TextView countView,
                              MovingCircleView circleView, MovingBigCircleView bigCircleView, RelativeLayout bottom) {
        this.header = header;
        this.fadingViews = new View[]{dotView, countView, circleView, bigCircleView, bottom};
        // Replays the current scroll so the header's shift and fade are right at once, not only
        // after the next scroll.
        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Before layout the header's height is 0; returning here avoids dividing by it.
        if (header == null || header.getHeight() == 0) {
            return;
        }
        // Example: a 400 px header at t = 100 gives alpha 0.75 and a 50 px shift; from t = 400 on
        // the views stay hidden while the shift keeps growing.
        float shown = 1 - Math.min(1f, t / (float) header.getHeight());
        header.setTranslationY(t / 2f);
        for (View view : fadingViews) {
            view.setAlpha(shown);
        }
    }
}
