/*
 * Fills its bounds with one colour as a rounded rectangle. setColor and setRoundD change the paint
 * colour and the radius, then trigger a redraw.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A block of one colour with rounded corners.
 */
public class RoundCornerView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int roundD;

    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts fully transparent, so nothing shows until setColor is called.
        mPaint.setColor(0x00000000);
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setColor(int colorRes) {
        // Takes a colour resource id, not a colour value; the id is resolved here through the
        // context.
        mPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * @param roundD corner radius in pixels
     */
    public void setRoundD(int roundD) {
        this.roundD = roundD;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are reset on every draw, so size changes need no extra handling. A radius of
        // 0 draws square corners.
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, roundD, roundD, mPaint);
    }
}
