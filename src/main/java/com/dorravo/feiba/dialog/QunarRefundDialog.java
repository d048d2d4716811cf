package com.dorravo.feiba.dialog;

import android.content.Context;
import android.view.View;

import com.dorravo.feiba.fragment.RefundAirFragment;

/**
 * Refund reasons of channel "1020". The voluntary one prices an automatic refund ("1"), the
 * others a manual one ("2") that needs the explanation row.
 */
public class QunarRefundDialog extends QunarChangeDialog {
    private RefundAirFragment fragment;

    public QunarRefundDialog(Context context, RefundAirFragment fragment) {
        super(context, null);
        this.fragment = fragment;
        title = "退票原因";
        reasons = new String[]{"自愿退票(行程变更、订错等主观原因)",
                "非自愿退票(航司、机场或天气原因造成航班延误或取消))",
                "非自愿退票(个人健康原因(二甲以上医院开具不宜乘机证明))"};
    }

    @Override
    protected void choose(int index) {
        fragment.tv_refund_reason.setText(reasons[index]);
        fragment.ll_feiziyuan.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        fragment.showPrice(index == 0 ? "1" : "2");
    }
}
