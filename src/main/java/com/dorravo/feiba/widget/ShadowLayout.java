/*
 * Draws a white rounded card behind its children, inset from the view's edges by the shadow width,
 * with a blurred shadow that falls downward. The constructor adds the same inset to the padding so
 * the children sit inside the card. It also enables drawing and a software layer, so onDraw runs
 * and the shadow shows.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a white rounded card with a soft shadow around its content.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mShadow;
    private final float mRadius;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Shadow width is 5dp and corner radius 6dp; for example, density 2.0 gives 10px and 12px.
        mShadow = 5 * density;
        mRadius = 6 * density;
        int pad = (int) mShadow;
        // The inset is added to any padding set in XML, so the children stay clear of the shadow
        // band.
        setPadding(getPaddingLeft() + pad, getPaddingTop() + pad, getPaddingRight() + pad, getPaddingBottom() + pad);
        // FrameLayout skips onDraw by default; this lets the card paint.
        setWillNotDraw(false);
        // The shadow layer needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint.setColor(0xFFFFFFFF);
        // The shadow blurs by mShadow and is offset downward by a third of that.
        mPaint.setShadowLayer(mShadow, 0, mShadow / 3, 0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset on every side by mShadow, leaving room for the blur.
        mRect.set(mShadow, mShadow, getWidth() - mShadow, getHeight() - mShadow);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }
}
