// A small working replacement for the app SDK's DividerGridItemDecoration, written from the project's callers:
// gaps between the cells of a GridLayoutManager (and round its edges when includeEdge), filled with a drawable or a colour.
package com.qianhai.app_sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final Drawable divider;
    private final int horizontalSpace;
    private final int verticalSpace;

    public DividerGridItemDecoration(Context context, boolean includeEdge, Drawable divider, int dividerRes,
                                     int horizontalSpace, int verticalSpace, int color) {
        this.includeEdge = includeEdge;
        if (divider == null && dividerRes != 0) {
            divider = context.getResources().getDrawable(dividerRes);
        }
        this.divider = divider != null ? divider : new ColorDrawable(color);
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            outRect.top = position < spanCount ? verticalSpace : 0;
            outRect.bottom = verticalSpace;
        } else {
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            outRect.top = position >= spanCount ? verticalSpace : 0;
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft() - horizontalSpace;
            int right = child.getRight() + horizontalSpace;
            divider.setBounds(left, child.getBottom(), right, child.getBottom() + verticalSpace);
            divider.draw(c);
            divider.setBounds(left, child.getTop() - verticalSpace, right, child.getTop());
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom());
            divider.draw(c);
            divider.setBounds(child.getLeft() - horizontalSpace, child.getTop(), child.getLeft(), child.getBottom());
            divider.draw(c);
        }
    }
}
