/*
 * Draws the index entries evenly down the view's height and maps a touch's y position to the entry
 * in the same slot. The selected index, choose, links the two: touch handling sets it and reports
 * the entry, onDraw colours it, and lifting or cancelling resets it to -1. Both drawing and touch
 * read getLetters, so a subclass can override it to show other entries.
 */
package com.dorravo.feiba.widget.citylist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Index bar at the side of a city list: "历史", "热门" and A to Z top to bottom. Touching or
 * sliding over it reports the letter under the finger and shows it in the overlay.
 */
public class SideLetterBar extends View {
    /**
     * Built once by letters: 28 entries, the two headers and then the 26 letters.
     */
    private static final String[] LETTERS = letters("历史", "热门");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The given entries followed by A to Z.
     */
    protected static String[] letters(String... first) {
        String[] all = new String[first.length + 26];
        System.arraycopy(first, 0, all, 0, first.length);
        for (int i = 0; i < 26; i++) {
            all[first.length + i] = String.valueOf((char) ('A' + i));
        }
        return all;
    }

    protected String[] getLetters() {
        return LETTERS;
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String[] letters = getLetters();
        // Each entry gets an equal slot: a 560 px bar with 28 entries gives 20 px per slot.
        float itemHeight = (float) getHeight() / letters.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? 0xFF3A8EF6 : 0xFF666666);
            // fm.top is negative and fm.bottom positive, so this centres the text's font box
            // vertically in its slot.
            float baseline = itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String[] letters = getLetters();
        // This inverts the layout in onDraw: y = 250 on a 560 px bar gives 250 / 560 * 28 = 12.5,
        // truncated to 12, which is K (index 2 is A). The range check below drops indexes outside
        // 0 to 27.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only when the entry changes, so sliding within one slot calls the
                // listener once.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(letters[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(letters[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                // Returning true for DOWN keeps the MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
