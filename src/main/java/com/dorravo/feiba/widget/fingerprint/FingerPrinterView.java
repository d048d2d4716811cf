/*
 * Holds one int state, set by the caller through setState, which redraws the view and notifies the
 * listener. onDraw picks the colour from the state and strokes four arcs sized from the smaller
 * half of the view.
 */
package com.dorravo.feiba.widget.fingerprint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fingerprint icon that shows the state of a scan by colour: 0 idle, 1 no match, 2 match,
 * 3 scanning. Every setState is reported to the listener.
 */
public class FingerPrinterView extends View {
    private static final int[] COLORS = {0xFF999999, 0xFFE84C3D, 0xFF2DBE60, 0xFF3A8EF6};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state;
    private OnStateChangedListener onStateChangedListener;

    public FingerPrinterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
        if (onStateChangedListener != null) {
            onStateChangedListener.onChange(state);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float size = Math.min(cx, cy);
        // A state outside 0 to 3 is drawn in the idle grey.
        paint.setColor(COLORS[state >= 0 && state < COLORS.length ? state : 0]);
        paint.setStrokeWidth(size / 16);
        // Nested arcs, open at the bottom, suggest the ridges of a finger.
        for (int i = 1; i <= 4; i++) {
            // Radii run from 1/5 to 4/5 of the smaller half-size: a 200×200 view gives 20, 40, 60
            // and 80 px.
            float r = size * i / 5;
            rect.set(cx - r, cy - r, cx + r, cy + r);
            // Starting at 120° and sweeping 300° clockwise ends at 60°, so the 60° gap is centred
            // on the bottom.
            canvas.drawArc(rect, 120, 300, false, paint);
        }
    }

    public interface OnStateChangedListener {
        void onChange(int state);
    }
}
