/*
 * Draws a dim full ring and a 90-degree bright arc on the same circle, using one paint for both
 * with different alpha. The arc's start angle follows phase, so it makes one clockwise turn every
 * 1500 ms.
 */
package com.lorvonix.cleanmaster.view.homeclear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A faint ring with a bright arc sweeping round it, one turn per period.
 */
public class MovingCircleView extends BaseMovingView {

    public MovingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 1500);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insetting by the 3dp stroke width keeps the whole round-capped stroke inside the view.
        float radius = Math.min(cx, cy) - inset;
        paint.setAlpha(60);
        canvas.drawCircle(cx, cy, radius, paint);
        // The paint is shared with the faint ring, so alpha must be set back to full before the
        // arc.
        paint.setAlpha(255);
        // Canvas angle 0 points right, so the -90 makes the arc start at the top at phase 0. At
        // phase 0.25 it starts at the right.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, phase * 360 - 90, 90, false, paint);
    }
}
