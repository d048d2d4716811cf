/*
 * onCreate fills three rows from title and reasons and tags each row with its index. onClick
 * passes a tagged row's index to choose and always dismisses. choose is the only place that
 * touches the fragment, so a subclass can override choose and pass a null fragment.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.AppalyUpFrament;

/**
 * Bottom sheet with the change reasons of channel "1020". A tap shows the reason on the fragment,
 * keeps its code (1 to 3) in fragment.value and closes the sheet.
 */
public class QunarChangeDialog extends Dialog implements View.OnClickListener {
    /**
     * Row ids in display order; index i here pairs with reasons[i], so the two arrays must have
     * the same length.
     */
    private static final int[] IDS = {R.id.tv_reason_one, R.id.tv_reason_two, R.id.tv_reason_three};
    /**
     * title and reasons are non-final and protected because onCreate reads them only later, which
     * lets a subclass constructor replace them first.
     */
    protected String title = "改签原因";
    protected String[] reasons = {"我要改变行程、我要改航班", "选错日期、选错航班", "航班延误或取消、航班时刻变更"};
    private AppalyUpFrament fragment;

    public QunarChangeDialog(Context context, AppalyUpFrament fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qunar_reason);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

        ((TextView) findViewById(R.id.tv_reason_title)).setText(title);
        for (int i = 0; i < IDS.length; i++) {
            TextView reason = (TextView) findViewById(IDS[i]);
            reason.setText(reasons[i]);
            // The index tag is what onClick reads; the cancel row gets no tag, so it only
            // dismisses.
            reason.setTag(i);
            reason.setOnClickListener(this);
        }
        findViewById(R.id.tv_reason_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // A tap on the second reason carries tag 1, so the fragment's value becomes "2".
            choose((Integer) v.getTag());
        }
        dismiss();
    }

    protected void choose(int index) {
        fragment.tv_refund_reason.setText(reasons[index]);
        fragment.value = String.valueOf(index + 1);
    }
}
