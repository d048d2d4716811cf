/*
 * Shows a full-width sheet pinned to the bottom of the screen where the user picks one of four
 * refund reasons for the RefundAirFragment it was given. Each pick writes the reason text into the
 * fragment's tv_refund_reason and shows or hides its ll_feiziyuan block. It then calls showPrice
 * with "1" for the voluntary option or "2" for any of the three involuntary ones, highlights the
 * chosen option and closes the dialog. The dialog keeps no result of its own, so all shared state
 * lives in the fragment's public fields.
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
import com.dorravo.feiba.fragment.RefundAirFragment;

public class RefundAirDialog extends Dialog implements View.OnClickListener {

    /**
     * Target of every selection. onClick reads its tv_refund_reason, ll_feiziyuan, mContext and
     * showPrice, so it must be non-null and have its views created before any option is tapped.
     */
    public RefundAirFragment fragment;
    private TextView radio_ziyuan, radio_no_ziyuan_one, radio_no_ziyuan_two, radio_no_ziyuan_three;

    public RefundAirDialog(Context context, RefundAirFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_air_order);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style); //设置窗口弹出动画
        // Width and height are written into the window's own attribute object and then handed to
        // onWindowAttributesChanged, giving a full-width sheet whose height follows its content.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);//点击Dialog外部消失

        // The two section headers in dialog_change_air_order are given refund labels here,
        // replacing whatever text the layout holds.
        TextView tv_change_refund = (TextView) window.findViewById(R.id.tv_change_refund);//自愿退票
        TextView tv_no_change_refund = (TextView) window.findViewById(R.id.tv_no_change_refund);//非自愿
        tv_change_refund.setText("自愿退票");
        tv_no_change_refund.setText("非自愿退票");
        radio_ziyuan = (TextView) window.findViewById(R.id.radio_ziyuan);
        radio_no_ziyuan_one = (TextView) window.findViewById(R.id.radio_no_ziyuan_one);
        radio_no_ziyuan_two = (TextView) window.findViewById(R.id.radio_no_ziyuan_two);
        radio_no_ziyuan_three = (TextView) window.findViewById(R.id.radio_no_ziyuan_three);
        // All four options share this dialog's onClick, which tells them apart by view id.
        radio_ziyuan.setOnClickListener(this);
        radio_no_ziyuan_one.setOnClickListener(this);
        radio_no_ziyuan_two.setOnClickListener(this);
        radio_no_ziyuan_three.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every branch follows the same order: set the reason text, toggle the involuntary block,
        // reprice, recolour so only the picked option uses train_list_black, then dismiss. For
        // example, tapping radio_no_ziyuan_two shows ll_feiziyuan, calls showPrice("2") and sets
        // the other three options to train_order_reminder.
        switch (v.getId()) {
            case R.id.radio_ziyuan://自愿退票
                fragment.tv_refund_reason.setText("自愿退票");
                fragment.ll_feiziyuan.setVisibility(View.GONE);
                // Voluntary refunds are priced with "1" and hide ll_feiziyuan, while the
                // involuntary branches below use "2" and show it.
                fragment.showPrice("1");
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                // If the same instance is shown again, onCreate does not run a second time, so the
                // last pick stays highlighted.
                dismiss();
                break;
            case R.id.radio_no_ziyuan_one://非自愿(航班延误或取消)
                fragment.tv_refund_reason.setText("非自愿(航班延误或取消)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                fragment.showPrice("2");
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
            case R.id.radio_no_ziyuan_two://非自愿(个人健康原因)
                fragment.tv_refund_reason.setText("非自愿(个人健康原因)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                fragment.showPrice("2");
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
            case R.id.radio_no_ziyuan_three://非自愿(其他)
                fragment.tv_refund_reason.setText("非自愿(其他)");
                fragment.ll_feiziyuan.setVisibility(View.VISIBLE);
                fragment.showPrice("2");
                radio_no_ziyuan_three.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                radio_ziyuan.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_one.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                radio_no_ziyuan_two.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                dismiss();
                break;
        }
    }
}
