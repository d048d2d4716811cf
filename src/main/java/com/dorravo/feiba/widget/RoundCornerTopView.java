/*
 * Clips the whole layout, both its background and its children, to a rectangle with rounded top
 * corners and square bottom corners. onSizeChanged rebuilds the path for each new size, and draw
 * clips to that path.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose background and content are cut to rounded top corners.
 */
public class RoundCornerTopView extends LinearLayout {
    private final Path mPath = new Path();
    private final float mRadius;

    public RoundCornerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp to pixels; for example, density 2.0 gives a 16px radius.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the top two corners are rounded.
        mPath.addRoundRect(new RectF(0, 0, w, h),
                new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0}, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw rather than onDraw also cuts the background and the children. save and
        // restore keep the clip from reaching later drawing.
        canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restore();
    }
}
