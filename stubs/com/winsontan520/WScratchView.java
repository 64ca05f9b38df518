/*
 * Replacement for the WScratchView library, written here from this project's callers because no
 * registry serves it: an opaque overlay that a finger scratches off.
 */
package com.winsontan520;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WScratchView extends View {
    /**
     * The grey and the 30dp stroke are fixed here, whereas the library lets callers set the
     * overlay colour and reveal size.
     */
    private static final int OVERLAY_COLOR = 0xFFC0C0C0;
    private final Path scratches = new Path();
    private final Paint scratchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scratchPaint.setStyle(Paint.Style.STROKE);
        scratchPaint.setStrokeCap(Paint.Cap.ROUND);
        scratchPaint.setStrokeJoin(Paint.Join.ROUND);
        scratchPaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
        scratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(OVERLAY_COLOR);
        canvas.drawPath(scratches, scratchPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scratches.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scratches.lineTo(event.getX(), event.getY());
            invalidate();
        }
        return true;
    }

    /** Forgets every scratch and covers the whole area again. */
    public void resetView() {
        scratches.reset();
        invalidate();
    }
}
