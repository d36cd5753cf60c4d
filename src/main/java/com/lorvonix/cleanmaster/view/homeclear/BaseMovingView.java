package com.lorvonix.cleanmaster.view.homeclear;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A view of the junk-scan header that animates on its own, from the time it is attached until
 * stop(). Subclasses draw one frame from phase, which runs from 0 to 1 once per period and again.
 */
public abstract class BaseMovingView extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float phase;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private boolean stopped;

    public BaseMovingView(Context context, AttributeSet attrs, long periodMs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        animator.setDuration(periodMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /** Ends the animation for good; the view keeps its last frame. */
    public void stop() {
        stopped = true;
        animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!stopped) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
