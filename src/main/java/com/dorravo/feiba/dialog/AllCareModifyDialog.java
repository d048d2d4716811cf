/*
 * Bottom sheet that shows the item_all_the_care layout at full width and content height, slides in
 * with add_pop_style, closes on a tap outside, and makes ll_bottom visible.
 */
package com.dorravo.feiba.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;

public class AllCareModifyDialog extends Dialog{
    public AllCareModifyDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);

        this.setCanceledOnTouchOutside(true);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.item_all_the_care);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);

        WindowManager.LayoutParams wl = window.getAttributes();

        window.setGravity(Gravity.BOTTOM);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Pushes the edited width and height to the window, so the sheet spans the screen at its
        // bottom edge.
        this.onWindowAttributesChanged(wl);

        LinearLayout ll_bottom=(LinearLayout) window.findViewById(R.id.ll_bottom);
        // The layout's ll_bottom section is shown here; nothing else in the view is changed by
        // this dialog.
        ll_bottom.setVisibility(View.VISIBLE);
    }

}
