/*
 * Shows the prices of an already-bought special-fare ticket order and lets the user submit or give
 * it up. newInstance wires a GovernmentSeatPresenter to the fragment, and initView binds the
 * widgets. stepView then reads the serial details and submit data from the hosting BranchActivity
 * and fills in one-way or round-trip prices, so it needs those bound widgets. Each button records
 * its action in isFlag, shows the progress dialog and passes the order ids to the presenter.
 * showDialog lets the user repeat whichever action isFlag records.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.ordersign.GovernmentOrderSubmitDatas;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.fragment.presenter.GovernmentSeatPresenter;
import com.dorravo.feiba.widget.DialogProgress;

import java.util.List;

/**
 * 政府客票(特殊客票)已购
 */
public class GovernmentSeatFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_all_price,tv_estimat_total_price, tv_go_original_price, tv_go_present_price,
            tv_back_original_price,tv_back_present_price,tv_submit,tv_give_up;
    private ImageView image_type;
    private LinearLayout ll_round_trip;

    /**
     * Only assigned in the one-way branch of stepView; the round-trip branch reads the list
     * directly.
     */
    private GovernmentOrderSubmitDatas submitDatas;
    private List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas;
    /**
     * Its order id list is read by position: index 0 is the outbound order and index 1 the return
     * order.
     */
    public OrderFlightResponse serialDetails;

    private GovernmentSeatPresenter presenter;

    private String estimatTotalPrice="";//暂定价
    private String actualTotalPrice="";//实际价格

    /**
     * Set by each button before its request, and read later by showDialog so that a confirmed
     * prompt repeats the same kind of request.
     */
    private int isFlag=0; //0为提交，1为放弃
    private String orderIdGo="";
    /**
     * Stays empty for a one-way order, and that emptiness decides whether one id or a comma-joined
     * pair is sent.
     */
    public String orderIdBack="";

    /**
     * The presenter is only set here, so a fragment built any other way has a null presenter and
     * both buttons would fail when clicked.
     */
    public static GovernmentSeatFragment newInstance() {
        GovernmentSeatFragment fragment = new GovernmentSeatFragment();
        fragment.setPresenter(new GovernmentSeatPresenter(fragment));
        return fragment;
    }


    private void setPresenter(GovernmentSeatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        tv_submit.setOnClickListener(this);
        tv_give_up.setOnClickListener(this);
        // The cast requires the fragment to be hosted by BranchActivity; any other host throws
        // ClassCastException here.
        serialDetails = ((BranchActivity)mContext).getSerialDetails();
        governmentOrderSubmitDatas = ((BranchActivity)mContext).getGovernmentOrderSubmitDatas();

        estimatTotalPrice = serialDetails.getEstimatTotalPrice();
        actualTotalPrice = serialDetails.getActualTotalPrice();
        tv_all_price.setText(actualTotalPrice);
        tv_estimat_total_price.setText("原价:  ¥"+estimatTotalPrice);
        // Exactly one entry means one-way. Any other size takes the round-trip branch, which reads
        // entries 0 and 1 of both lists, so it needs at least two of each.
        if (governmentOrderSubmitDatas.size() == 1){
            ll_round_trip.setVisibility(View.GONE);
            image_type.setImageResource(R.mipmap.one_way);
            submitDatas = governmentOrderSubmitDatas.get(0);
            tv_go_original_price.setText("原价:  ¥" + submitDatas.getEstimatPrice());//估计价格和实际价格
            tv_go_present_price.setText("现价:  ¥" + submitDatas.getActualPrice());
            orderIdGo = serialDetails.getOrderId().get(0);
        }else {
            ll_round_trip.setVisibility(View.VISIBLE);
            image_type.setImageResource(R.mipmap.onward_ticket);
            tv_go_original_price.setText("原价:  ¥" + governmentOrderSubmitDatas.get(0).getEstimatPrice());
            tv_go_present_price.setText("现价:  ¥"+ governmentOrderSubmitDatas.get(0).getActualPrice());
            tv_back_original_price.setText("原价:  ¥" + governmentOrderSubmitDatas.get(1).getEstimatPrice());
            tv_back_present_price.setText("现价:  ¥"+ governmentOrderSubmitDatas.get(1).getActualPrice());
            orderIdGo = serialDetails.getOrderId().get(0);
            orderIdBack = serialDetails.getOrderId().get(1);
        }
    }

    @Override
    protected void initView(View view) {
        managerincl.setFinishNoShow();

        tv_all_price = (TextView) view.findViewById(R.id.tv_all_price);
        tv_estimat_total_price = (TextView) view.findViewById(R.id.tv_estimat_total_price);
        tv_go_original_price = (TextView) view.findViewById(R.id.tv_go_original_price);
        tv_go_present_price = (TextView) view.findViewById(R.id.tv_go_present_price);
        tv_back_original_price = (TextView) view.findViewById(R.id.tv_back_original_price);
        tv_back_present_price = (TextView) view.findViewById(R.id.tv_back_present_price);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_give_up = (TextView) view.findViewById(R.id.tv_give_up);
        image_type = (ImageView) view.findViewById(R.id.image_type);
        ll_round_trip = (LinearLayout) view.findViewById(R.id.ll_round_trip);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_government_seat, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                isFlag=0;
                DialogProgress.getInstance().registDialogProgress(mContext);
                // For example, outbound id A1 and return id B2 are sent as "A1,B2", while a
                // one-way order sends just "A1".
                if(!TextUtils.isEmpty(orderIdBack)){
                    presenter.getConfirm(orderIdGo+","+orderIdBack);
                }else {
                    presenter.getConfirm(orderIdGo);
                }
                break;
            case R.id.tv_give_up:
                // Marking the give-up action lets a confirmed prompt from showDialog resend the
                // cancel rather than the confirm.
                isFlag=1;
                DialogProgress.getInstance().registDialogProgress(mContext);
                if(!TextUtils.isEmpty(orderIdBack)) {
                    presenter.prepareOrderCancel(orderIdGo + "," + orderIdBack);
                }else{
                    presenter.prepareOrderCancel(orderIdGo);
                }
                break;
        }
    }
    /**
     * 点击了返回
     */
    public void onBackActivityResult() {
        // Starts MainActivity and then finishes the host activity, so back navigation does not
        // return to this screen.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        mContext.finish();
    }

    public void showDialog(String msg) {
        // Only a confirm does anything: it shows the progress dialog again and resends the request
        // chosen by isFlag. Dismissing the prompt sends nothing.
        PublicDialog builder = new PublicDialog(mContext,"提示",msg,null,new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isConfirm, Bundle param) {
                if(isConfirm){
                    if(isFlag == 0){//提交
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        if(!TextUtils.isEmpty(orderIdBack)){
                            presenter.getConfirm(orderIdGo+","+orderIdBack);
                        }else {
                            presenter.getConfirm(orderIdGo);
                        }
                    }else{//放弃
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        // The give-up retry sends the same order ids as the button.
                        if(!TextUtils.isEmpty(orderIdBack)) {
                            presenter.prepareOrderCancel(orderIdGo + "," + orderIdBack);
                        }else{
                            presenter.prepareOrderCancel(orderIdGo);
                        }
                    }
                }
            }
        },true,"","");
        // The prompt cannot be closed by tapping outside it, so the user must choose one of its
        // buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }
}
