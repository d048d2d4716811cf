/*
 * Confirms that a train refund or change request was submitted. stepView sets up the title bar and
 * reads the "isTrainRefund" and "train_orderId" extras from the host BranchActivity's train intent
 * to choose the message pair and show the order number. The home button starts MainActivity and
 * closes the host. The agent row dials the stored agent phone or, if none is stored, shows a
 * notice dialog.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class RefuseStateFrament extends BaseFragment {

    /**
     * No presenter or arguments are set; everything shown is read from the host activity in
     * stepView.
     */
    public static RefuseStateFrament newInstance( ) {
        RefuseStateFrament fragment = new RefuseStateFrament();
        return fragment;
    }
    //订单号
    public TextView refuse_order_number;
    //改签还是退票
    public TextView tv_change_or_endorse;
    public TextView tv_sendmessage;
    public String isTrainRefund;
    private LinearLayout ll_tmc_call;

    @Override
    protected void stepView() {
        // The right button opens MainActivity and then finishes the host, so going back does not
        // return to this confirmation.
        managerincl.setFinishNoShow();
        managerincl.setTitleName("提交成功");
        managerincl.setRightTxt("主页");
        managerincl.setOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                mContext.finish();
            }
        });
        isTrainRefund = ((BranchActivity) mContext).getTrainIntent().getStringExtra("isTrainRefund");
        refuse_order_number.setText(((BranchActivity) mContext).getTrainIntent().getStringExtra("train_orderId"));
        // "2" selects the change texts and any other value selects the refund texts. Because
        // equals is called on the extra, it must be present, or a NullPointerException is thrown.
        if (isTrainRefund.equals("2")) {
            tv_change_or_endorse.setText("改签申请已提交!");
            tv_sendmessage.setText("我们将尽快帮您办理,改签成功后将短信通知您");
        } else {
            tv_change_or_endorse.setText("退票申请已提交!");
            tv_sendmessage.setText("我们将尽快帮您办理,退票成功后将短信通知您");
        }
        orderListBean= ((BranchActivity) mContext).getTrainOrderListResponseBean();
        ll_tmc_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read again on every tap, so a number stored after the screen opened
                // is still used. TextUtils.isEmpty treats both null and "" as missing and leads to
                // the dialog.
                String phone = SharedPreferencesUtils.getUserLogoData(mContext, "tmcTel");
                if (!TextUtils.isEmpty(phone)) {
                    call(phone);
                } else {
                    NotCancelDialog notCancelDialog = new NotCancelDialog(mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                }

            }
        });
    }

    @Override
    protected void initView(View view) {
        refuse_order_number = (TextView) view.findViewById(R.id.refuse_order_number);
        tv_change_or_endorse = (TextView) view.findViewById(R.id.tv_change_or_endorse);
        tv_sendmessage = (TextView) view.findViewById(R.id.tv_sendmessage);
        ll_tmc_call = (LinearLayout) view.findViewById(R.id.ll_tmc_call);
    }

    public TrainOrderListResponseBean orderListBean;


    @Override
    protected View inflateLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refusestate, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ends the whole host activity rather than removing only this fragment.
     */
    public void onBackActivityResult() {
        mContext.finish();
    }
}
