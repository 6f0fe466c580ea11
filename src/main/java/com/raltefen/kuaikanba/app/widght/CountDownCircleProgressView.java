/*
 * Draws the count-down as a ring: a translucent white full circle, and over it a red arc whose
 * sweep grows with the progress kept by the base class.
 */
package com.raltefen.kuaikanba.app.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The count-down as a ring: a light track, with the time that has passed drawn over it in red.
 */
public class CountDownCircleProgressView extends BaseCountDownCircleProgressView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp, scaled by the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x66FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF3B30);
        // The sweep is 360 * progress. Progress 0.25 draws 90 degrees, starting at startingDegree.
        canvas.drawArc(oval, startingDegree, 360 * progress, false, paint);
    }
}
