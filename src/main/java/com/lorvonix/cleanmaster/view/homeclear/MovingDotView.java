package com.lorvonix.cleanmaster.view.homeclear;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Small dots rising through the header, each at its own column and speed, fading as they climb.
 */
public class MovingDotView extends BaseMovingView {

    private static final int DOTS = 14;

    public MovingDotView(Context context, AttributeSet attrs) {
        super(context, attrs, 3000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float radius = getResources().getDisplayMetrics().density * 2;
        for (int i = 0; i < DOTS; i++) {
            // Fixed spread per dot: column, start offset and speed (1 to 3 rises per period).
            float x = width * ((i * 5 % DOTS) + 0.5f) / DOTS;
            float rise = (phase * (1 + i % 3) + i / (float) DOTS) % 1f;
            paint.setAlpha((int) (255 * (1 - rise)));
            canvas.drawCircle(x, height - rise * height, radius, paint);
        }
    }
}
