/*
 * Draws three stroked circles around the view's centre, a third of a period apart, so they grow
 * and fade in turn. BaseMovingView advances phase and invalidates, and onDraw turns that phase
 * into a radius and alpha for each ring.
 */
package com.lorvonix.cleanmaster.view.homeclear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Three rings spreading out from the centre and fading, like ripples, one after another.
 */
public class MovingBigCircleView extends BaseMovingView {

    private static final int RINGS = 3;

    public MovingBigCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 2400);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the radius, so taking off a whole stroke width keeps the
        // largest ring inside the view.
        float maxRadius = Math.min(cx, cy) - paint.getStrokeWidth();
        for (int i = 0; i < RINGS; i++) {
            // Ring i runs i/3 of a period ahead and wraps at 1. At phase 0.9, ring 1 gets (0.9 +
            // 0.333) % 1 = 0.233 and is back near the smallest size.
            float spread = (phase + i / (float) RINGS) % 1f;
            // Alpha falls from 160 at spread 0 to 0 at spread 1, so a ring has faded out before it
            // wraps to the small radius.
            paint.setAlpha((int) (160 * (1 - spread)));
            // The radius runs from 40% of maxRadius at spread 0 to the full maxRadius at spread 1.
            canvas.drawCircle(cx, cy, maxRadius * (0.4f + 0.6f * spread), paint);
        }
    }
}
