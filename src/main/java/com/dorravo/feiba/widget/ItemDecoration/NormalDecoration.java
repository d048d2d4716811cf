/*
 * Draws group headers over a vertical RecyclerView, using names from a subclass's getHeaderName.
 * getItemOffsets leaves header-height space above each row that starts a group, and onDrawOver
 * paints headers into that space, plus one for the topmost visible row pinned at the top. Group
 * starts are found by comparing the names of neighbouring positions.
 */
package com.dorravo.feiba.widget.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * Group headers for a vertical list: a row whose header name differs from the row before gets a
 * header band above it, and the header of the top group stays pinned at the top.
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeaderHeight;

    public NormalDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (36 * density);
        mBackgroundPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(13 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public abstract String getHeaderName(int pos);

    private boolean isFirstInGroup(int pos) {
        // Position 0 always starts a group, and two null names count as equal.
        return pos == 0 || !TextUtils.equals(getHeaderName(pos), getHeaderName(pos - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Rows without an adapter position get no space.
        if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (i == 0) {
                // The pinned header is pushed up by the next group's header.
                int bottom = mHeaderHeight;
                // When the row after the top one starts a new group, the pinned header's bottom
                // follows the top row's bottom once that rises above the header height. For
                // example, a 72 px header with a row bottom of 50 is drawn from −22 to 50, so the
                // next header seems to push it out.
                if (pos + 1 < state.getItemCount() && isFirstInGroup(pos + 1)) {
                    bottom = Math.min(bottom, child.getBottom());
                }
                drawHeader(c, parent, getHeaderName(pos), bottom);
            } else if (isFirstInGroup(pos)) {
                // Drawn ending at the row's top, inside the space reserved by getItemOffsets.
                drawHeader(c, parent, getHeaderName(pos), child.getTop());
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, String name, int bottom) {
        if (name == null) {
            return;
        }
        int top = bottom - mHeaderHeight;
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // fm.top is negative, so this centres the font's box vertically in the band.
        float baseline = top + (mHeaderHeight - fm.bottom - fm.top) / 2;
        c.drawText(name, parent.getWidth() / 2f, baseline, mTextPaint);
    }
}
