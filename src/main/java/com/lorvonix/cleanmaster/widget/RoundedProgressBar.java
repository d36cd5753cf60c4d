/*
 * Draws a ring, a progress arc and a percentage label, all sized from the view's shorter side and
 * centred in it. The setters only store a value and invalidate. onDraw recomputes the stroke, oval
 * and text size on every frame, so a change of size needs no extra handling.
 */
package com.lorvonix.cleanmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.cleanmaster.R;

/**
 * A round progress bar: a grey ring, an arc over it from the top, clockwise, for the share of
 * progress in maxProgress, and that share as a percentage in the middle.
 */
public class RoundedProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(R.color.video_divider));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(getResources().getColor(R.color.colorPrimary));
        textPaint.setColor(getResources().getColor(R.color.colorPrimary));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke scales with the view: a 140 px side gives a 10 px stroke.
        float stroke = size / 14;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // The oval is inset by a whole stroke, and half the stroke lies outside the oval line.
        // With size 140 the oval spans 10..130, so the ring's outer edge sits 5 px from the edge.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        // This centres the square in a non-square view. A 200 by 140 view shifts the oval 30 px
        // right and 0 down.
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A maxProgress of 0 or less gives a share of 0, which avoids a division by zero. The
        // share is not clamped, so 150 of 100 sweeps a full ring and shows 150%.
        float share = maxProgress > 0 ? (float) progress / maxProgress : 0;
        // The arc starts at the top (-90) and a positive sweep runs clockwise. Half progress
        // sweeps 180 degrees.
        canvas.drawArc(oval, -90, 360 * share, false, arcPaint);
        textPaint.setTextSize(size / 6);
        // Ascent is negative and descent positive. Subtracting their average from the centre
        // places the glyphs' vertical middle on the view's middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The label is rounded to a whole percent: a share of 0.666 shows 67%.
        canvas.drawText(Math.round(share * 100) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
