/*
 * Draws a list of strings as rows of itemHeight around the view's vertical centre and lets a drag
 * move them. selected is the index drawn on the centre band, and offsetY is the extra drag shift
 * in pixels. onTouchEvent adds drag movement to offsetY and steps selected by whole rows whenever
 * offsetY passes half a row. onDraw places every row from those two values. On release, offsetY
 * snaps to 0 and the listener receives the index and text of the selected row.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Vertical picker wheel of strings. Dragging moves the items under the centre line; the item
 * there is reported while dragging (selecting) and once the finger lifts (endSelect).
 */
public class WheelView extends View {
    /**
     * The default height is sized for five rows: two above the centre row and two below it.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converts 40dp per row to pixels; for example, density 3.0 gives 120px.
     */
    private final float itemHeight;
    private ArrayList<String> data = new ArrayList<>();
    private int selected;
    private float offsetY;
    private float lastY;
    private OnSelectListener onSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        // Uses scaledDensity, so the 16sp text follows the user's font size setting.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(ArrayList<String> data) {
        // The list is kept rather than copied, so later changes to it appear on the next draw.
        this.data = data == null ? new ArrayList<String>() : data;
        // Clamps the old index into the new range. For an empty list size-1 is -1, and the max
        // turns it into 0.
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        offsetY = 0;
        invalidate();
    }

    public void setDefault(int index) {
        // Out-of-range indexes are ignored and leave the selection as it was.
        if (index >= 0 && index < data.size()) {
            selected = index;
            offsetY = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to five rows (200dp); the width takes the size the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        // Two lines, one row apart, mark the centre band.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Draws one extra row beyond the visible five on each side, so rows sliding in during a
        // drag are already drawn; for example, selected 10 draws rows 7 to 13.
        for (int i = selected - VISIBLE_ITEMS / 2 - 1; i <= selected + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // Row i sits (i - selected) rows from the centre, plus the live drag shift.
            float y = centerY + (i - selected) * itemHeight + offsetY;
            // distance is 0 at the centre and reaches 1 at three rows away or more. Alpha
            // therefore falls from 255 to 76 (255 × 0.3).
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2 + 1)));
            paint.setColor(i == selected ? 0xFF333333 : 0xFF999999);
            paint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            // Subtracting half of ascent plus descent centres the text vertically on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                int before = selected;
                // Each half row of drag moves the selection one row and gives back a full row of
                // offset. For example, with itemHeight 120, a 200px drag down steps back twice and
                // leaves an offset of -40. At either end of the list the loops stop.
                while (offsetY > itemHeight / 2 && selected > 0) {
                    selected--;
                    offsetY -= itemHeight;
                }
                while (offsetY < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offsetY += itemHeight;
                }
                // No dragging past either end.
                offsetY = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offsetY));
                // selecting fires only when the index changed during this move.
                if (before != selected && onSelectListener != null) {
                    onSelectListener.selecting(selected, data.get(selected));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps straight back so the selected row rests on the centre band; there is no
                // settling animation.
                offsetY = 0;
                invalidate();
                // The empty check keeps data.get from running on an empty list, where selected is
                // 0.
                if (onSelectListener != null && !data.isEmpty()) {
                    onSelectListener.endSelect(selected, data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
