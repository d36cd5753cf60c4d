package com.lorvonix.cleanmaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvonix.cleanmaster.R;

/**
 * A bar of coloured segments laid end to end from the left, one per slot, each as wide as its
 * weight's share of the total; what is left of the bar stays grey.
 */
public class MultistageProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** One colour per slot of FileManagerFragment: apps, images, videos, audio, documents, other. */
    private final int[] colors;
    private final int trackColor;
    private long[] weights = new long[0];
    private long total;

    public MultistageProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray slotColors = getResources().obtainTypedArray(R.array.file_slot_colors);
        colors = new int[slotColors.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = slotColors.getColor(i, 0);
        }
        slotColors.recycle();
        trackColor = ContextCompat.getColor(context, R.color.file_bar_track);
    }

    /**
     * Shows the weights as shares of total and redraws. The weights are copied, so later changes
     * to the array do not show until the next call.
     */
    public void setWeight(long[] weights, long total) {
        this.weights = weights.clone();
        this.total = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(trackColor);
        canvas.drawRect(0, 0, width, height, paint);
        if (total <= 0) {
            return;
        }
        float left = 0;
        for (int i = 0; i < weights.length; i++) {
            float right = Math.min(width, left + (float) ((double) weights[i] / total * width));
            paint.setColor(colors[i % colors.length]);
            canvas.drawRect(left, 0, right, height, paint);
            left = right;
        }
    }
}
