/*
 * Full-screen dialog showing dialog_all_the_care, anchored to the bottom and animated with
 * add_pop_style, which closes on a tap outside or on rl_cancel.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dorravo.feiba.R;

public class AllTheCareDialog extends Dialog {
    public AllTheCareDialog(Context context) {
        super(context, R.style.updateWindowStyle);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_all_the_care);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);

        WindowManager.LayoutParams wl = window.getAttributes();

        window.setGravity(Gravity.BOTTOM);

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is MATCH_PARENT here, unlike AllCareModifyDialog's WRAP_CONTENT, so the sheet
        // fills the screen.
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;

        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);
        // rl_cancel only dismisses; no result is reported to the caller.
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ScrollView view = (ScrollView) window.findViewById(R.id.scroll_content);
    }


}
