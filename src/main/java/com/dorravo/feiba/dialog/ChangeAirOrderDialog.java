/*
 * Bottom-anchored picker that lets the user choose one of four endorse reasons for an air order
 * change and writes the choice straight into the owning ChangeAirOrderWriteFragment. onCreate
 * builds a full-width sheet and sends clicks on all four option TextViews to onClick. onClick sets
 * fragment.endorse_reason, shows ll_feiziyuan for the three radio_no_ziyuan options and hides it
 * for radio_ziyuan, colours only the picked option train_list_black, and then dismisses. The
 * fragment's views and mContext must exist before any click, because onClick reads them without
 * checks.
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
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;

public class ChangeAirOrderDialog extends Dialog implements View.OnClickListener {

    private TextView radio_ziyuan;
    private TextView radio_no_ziyuan_one;
    private TextView radio_no_ziyuan_two;
    private TextView radio_no_ziyuan_three;

    /**
     * Public and set once in the constructor; onClick reaches into this fragment's endorse_reason,
     * ll_feiziyuan and mContext fields directly.
     */
    public ChangeAirOrderWriteFragment fragment;

    public ChangeAirOrderDialog(Context context, ChangeAirOrderWriteFragment fragment) {
        // A dialog's theme can only be given at construction, so the frameless style is chosen
        // here and not in onCreate.
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // feature is requested after content is added, so these two lines must keep this order.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_air_order);

        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        // wl is the window's own attribute object; the width and height edits below reach the
        // screen only when onWindowAttributesChanged hands it back.
        WindowManager.LayoutParams wl = window.getAttributes();

        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height makes a full-width sheet
        // whose height follows the layout's content.
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);
        // A tap outside cancels the sheet without touching the fragment, so the reason chosen
        // earlier stays in place.
        setCanceledOnTouchOutside(true);

        // window.findViewById works here only because setContentView above has already inflated
        // the layout.
        radio_ziyuan = (TextView) window.findViewById(R.id.radio_ziyuan);
        radio_no_ziyuan_one = (TextView) window.findViewById(R.id.radio_no_ziyuan_one);
        radio_no_ziyuan_two = (TextView) window.findViewById(R.id.radio_no_ziyuan_two);
        radio_no_ziyuan_three = (TextView) window.findViewById(R.id.radio_no_ziyuan_three);

        radio_ziyuan.setOnClickListener(this);
        radio_no_ziyuan_one.setOnClickListener(this);
        radio_no_ziyuan_two.setOnClickListener(this);
        radio_no_ziyuan_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case runs the same three steps: its label goes into endorse_reason, ll_feiziyuan
        // visibility is set, and the four options are recoloured. The highlight lives on this
        // dialog's own TextViews, so it is seen again only if the same instance is shown later. An
        // unmatched id changes nothing and leaves the dialog open.
        switch (v.getId()) {
            case R.id.radio_ziyuan:
                fragment.endorse_reason.setText("自愿改签");
                // Only the radio_ziyuan choice hides ll_feiziyuan; the other three cases show it.
                fragment.ll_feiziyuan.setVisibility(View.GONE);
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                // dismiss runs last, after the fragment is updated, so the parent screen already
                // shows the new reason when the sheet closes.
                dismiss();
                break;
            case R.id.radio_no_ziyuan_one:
                fragment.endorse_reason.setText("非自愿(航班延误或取消)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
            case R.id.radio_no_ziyuan_two:
                fragment.endorse_reason.setText("非自愿(个人健康原因)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
            case R.id.radio_no_ziyuan_three:
                fragment.endorse_reason.setText("非自愿(其他)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
        }
    }
}
