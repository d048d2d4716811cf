/*
 * Popup window that keeps its content view in mContentView so findViewById can search it, and that
 * closes on a touch outside it.
 */
package com.dorravo.feiba.base;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    protected View mContentView;

    public BasePopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, true);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        mContentView = contentView;
        // A fully transparent background is set so that the outside touch enabled on the next line
        // can dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }
}
