/*
 * Holds 21 fixed stops whose marks are index × 50, and two handles that copy the stop they stand
 * on. Drawing and touch map stop indexes to x positions along the padded width. A drag moves the
 * handle nearest the touch-down point, snaps it to the closest stop and keeps the left handle at
 * least one stop before the right. The listener is called only when a handle's stop changes.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Price range slider with two handles on 21 stops, 0 to 1000 in steps of 50. The listener gets
 * both handles when it is set and whenever a handle moves to another stop.
 */
public class MySeekBar extends View {
    private static final int STEP = 50;
    private static final int COUNT = 21;

    /**
     * These are shared stops: a handle takes a stop's mark when it moves onto it, so editing a
     * stop's mark shows up only on later moves.
     */
    public Point[] mPoints = new Point[COUNT];
    public CircleIndicator mLeftCI;
    public CircleIndicator mRightCI;
    private OnSeekFinishListener listener;
    private CircleIndicator dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float lineWidth;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < COUNT; i++) {
            mPoints[i] = new Point(i, i * STEP);
        }
        mLeftCI = new CircleIndicator(mPoints[0]);
        mRightCI = new CircleIndicator(mPoints[COUNT - 1]);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 12 * density;
        lineWidth = 3 * density;
    }

    /**
     * The listener is called at once with the current handles, so it can show the initial range.
     */
    public void setListener(OnSeekFinishListener listener) {
        this.listener = listener;
        notifySeek();
    }

    private void notifySeek() {
        if (listener != null) {
            listener.seekPos(mLeftCI, mRightCI);
        }
    }

    private float xOf(int index) {
        float start = getPaddingLeft() + radius;
        float end = getWidth() - getPaddingRight() - radius;
        // Stops are spread evenly between the handle centres at either end. For example, with
        // width 440, no padding and radius 24, start is 24, end is 416, and index 10 sits at 24 +
        // 392 × 10 / 20 = 220.
        return start + (end - start) * index / (COUNT - 1);
    }

    private int indexAt(float x) {
        float start = getPaddingLeft() + radius;
        float end = getWidth() - getPaddingRight() - radius;
        // The inverse of xOf, rounded to the nearest stop and clamped to 0..20; a view too narrow
        // to have a track gives 0.
        int index = end > start ? Math.round((x - start) / (end - start) * (COUNT - 1)) : 0;
        return Math.max(0, Math.min(COUNT - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for a handle plus the track line.
        int height = (int) (radius * 2 + lineWidth) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = xOf(mLeftCI.point.index), right = xOf(mRightCI.point.index);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(xOf(0), cy, xOf(COUNT - 1), cy, paint);
        paint.setColor(0xFF3A8EF6);
        canvas.drawLine(left, cy, right, cy, paint);
        for (float x : new float[]{left, right}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth / 2);
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(x, cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(mLeftCI.point.index));
                float toRight = Math.abs(x - xOf(mRightCI.point.index));
                // The nearer handle is grabbed. At equal distance, the left one is taken only when
                // the touch is left of it; otherwise the right one is.
                dragging = toLeft < toRight || (toLeft == toRight && x < xOf(mLeftCI.point.index)) ? mLeftCI : mRightCI;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging != null) {
                    int index = indexAt(x);
                    if (dragging == mLeftCI) {
                        // These clamps keep the handles on different stops: with the right handle
                        // on stop 5, dragging the left to stop 7 holds it on 4, mark 200.
                        index = Math.max(0, Math.min(index, mRightCI.point.index - 1));
                    } else {
                        index = Math.min(COUNT - 1, Math.max(index, mLeftCI.point.index + 1));
                    }
                    // Redraws and calls back only when the stop changes, not on every move event.
                    if (index != dragging.point.index) {
                        dragging.setPoint(mPoints[index]);
                        invalidate();
                        notifySeek();
                    }
                }
                // ACTION_UP first applies the final position, then ends the drag; ACTION_CANCEL
                // ends it without moving.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dragging = null;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public static class Point {
        private int index;
        private int mark;

        public Point(int index, int mark) {
            this.index = index;
            this.mark = mark;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }
    }

    /**
     * A handle. It keeps its own copy of the stop it stands on, so changing its mark leaves the
     * stops as they are.
     */
    public static class CircleIndicator {
        private final Point point = new Point(0, 0);

        public CircleIndicator(Point point) {
            setPoint(point);
        }

        /**
         * Returns the handle's own copy, so setMark on it changes only this handle's mark.
         */
        public Point getPoint() {
            return point;
        }

        public void setPoint(Point p) {
            point.index = p.index;
            point.mark = p.mark;
        }
    }

    public interface OnSeekFinishListener {
        void seekPos(CircleIndicator left, CircleIndicator right);
    }
}
