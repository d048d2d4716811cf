/*
 * Shows the result of submitting or paying for a flight order and sends the user back to the main
 * screen. initView binds every view that stepView later fills, so it must run first. stepView
 * reads the outcome from the hosting BranchActivity's intent extras and chooses the texts, icon
 * and visible rows from isApproval, PayType and PayState. onClick opens MainActivity with an extra
 * that depends on isApproval. onItemClick stores a hotel stay based on recommendDate and asks the
 * host to open hotel details for the tapped entry.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.HotelRecommendAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.presenter.FlightPayStatePresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks for both buttons and for rows of the hotel list; stepView registers all three
 * listeners.
 */
public class PayStateFrament extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{

    private Button pay_state_ok,btn_home;
    private ImageView paystate_icons;
    public TextView paystate_statetxts,  paystate_prizes,tv_chupiao,tv_approval_time, tv_state_money,tv_city_name,tv_recommend_date;
    public LinearLayout ll_pay_money, ll_hotel_recommend, ll_approval_message, ll_loading;
    public ListView lv_hotel_list;
    /**
     * Filled from intent extras in stepView; getStringExtra returns null for a missing key, so the
     * "" initializer of ApprovalTime does not survive a missing extra.
     */
    public String PayPrizes, isApproval, PayState, PayType, ApprovalTime = "";
    /**
     * type becomes "1" for approval orders, "2" for non-approval orders, and stays "" for any
     * other isApproval value.
     */
    private String jumpType = "",orderId, recommendCity, recommendDate = "",type = "";
    public List<HotelData> hotelHistoryList = new ArrayList<>();
    public List<HotelData> hotelDataList = new ArrayList<>();
    public HotelRecommendAdapter adapter;
    public FlightPayStatePresenter presenter;

    /**
     * Attaches a presenter built around this fragment; an instance created any other way has a
     * null presenter.
     */
    public static PayStateFrament newInstance() {
        PayStateFrament fragment = new PayStateFrament();
        fragment.setPresenter(new FlightPayStatePresenter(fragment));
        return fragment;
    }


    public void setPresenter(FlightPayStatePresenter presenter){
        this.presenter = presenter;
    }


    /**
     * 更新view
     */
    @Override
    protected void stepView() {
        // mContext must be a BranchActivity, otherwise every cast here throws ClassCastException.
        jumpType = ((BranchActivity)mContext).getmIntent().getStringExtra("jumpType");
        PayType = ((BranchActivity)mContext).getmIntent().getStringExtra("PayType");
        PayPrizes = ((BranchActivity)mContext).getmIntent().getStringExtra("PayPrizes");
        isApproval = ((BranchActivity)mContext).getmIntent().getStringExtra("isApproval");
        ApprovalTime = ((BranchActivity)mContext).getmIntent().getStringExtra("approvalAuditTime");

        recommendCity = ((BranchActivity)mContext).getmIntent().getStringExtra("PayCity");
        recommendDate = ((BranchActivity)mContext).getmIntent().getStringExtra("PayDate");
        orderId = ((BranchActivity)mContext).getmIntent().getStringExtra("orderId");
        PayState= ((BranchActivity)mContext).getmIntent().getStringExtra("PayState");

        pay_state_ok.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        lv_hotel_list.setOnItemClickListener(this);


        // isApproval selects one of three layouts: "1" for approval orders, "0" for ordinary
        // orders, and any other value, null included, for a plain "submitted" screen.
        if(isApproval != null && isApproval.equals("1")){
            //审批数据
            type = "1";
            // Inside the approval case, PayType "2" means success, "3" means failure, and any
            // other value means the order went to approval, which shows the approval time row.
            if(PayType != null && PayType.equals("2")){
                ll_approval_message.setVisibility(View.GONE);
                // PayState "1" switches the wording from paying to submitting; the stored
                // "government" flag set to "1" also hides the amount row.
                if(PayState != null && PayState.equals("1")){
                    if(SharedPreferencesUtils.getOrderData(mContext,"government").equals("1")){
                        ll_pay_money.setVisibility(View.GONE);
                    }
                    paystate_statetxts.setText("提交成功");
                    tv_state_money.setText("提交金额:");
                    managerincl.setTitleName("提交成功");
                }else {
                    paystate_statetxts.setText("支付成功");
                    tv_state_money.setText("支付金额:");
                    managerincl.setTitleName("支付成功");
                }
                paystate_icons.setImageResource(R.drawable.pay_state_success);
            }else  if(PayType != null && PayType.equals("3")){
                ll_approval_message.setVisibility(View.GONE);
                if(PayState != null && PayState.equals("1")){
                    paystate_statetxts.setText("提交失败");
                    managerincl.setTitleName("提交失败");
                }else {
                    paystate_statetxts.setText("支付失败");
                    managerincl.setTitleName("支付失败");
                }
                paystate_icons.setImageResource(R.drawable.paystate_error);
            }else {
                managerincl.setTitleName("提交审批成功");
                paystate_statetxts.setText("提交审批成功");
                ll_approval_message.setVisibility(View.VISIBLE);
                tv_approval_time.setText(ApprovalTime);
                paystate_icons.setImageResource(R.drawable.pay_state_success);
            }
            // Every approval case ends with the amount row hidden and the main button leading to
            // the approval list.
            pay_state_ok.setText("审批列表");
            ll_pay_money.setVisibility(View.GONE);
        }else if(isApproval != null && isApproval.equals("0")){
            //非审批单
            type = "2";
            // The amount row shows the PayPrizes extra after the currency sign.
            paystate_prizes.setText("¥"+PayPrizes);
            pay_state_ok.setText("订单列表");
            ll_approval_message.setVisibility(View.GONE);
            // For non-approval orders only PayType "2" counts as success; any other value, null
            // included, is shown as a failure.
            if(PayType != null && PayType.equals("2")){
                tv_chupiao.setVisibility(View.VISIBLE);
                if(PayState != null && PayState.equals("1")){
                    if(SharedPreferencesUtils.getOrderData(mContext,"government").equals("1")){
                        ll_pay_money.setVisibility(View.GONE);
                    }
                    paystate_statetxts.setText("提交成功");
                    tv_state_money.setText("提交金额:");
                    managerincl.setTitleName("提交成功");
                }else {
                    paystate_statetxts.setText("支付成功");
                    tv_state_money.setText("支付金额:");
                    managerincl.setTitleName("支付成功");
                }
                paystate_icons.setImageResource(R.drawable.pay_state_success);
            }else {
                if(PayState != null && PayState.equals("1")){
                    paystate_statetxts.setText("提交失败");
                    managerincl.setTitleName("提交失败");
                }else {
                    paystate_statetxts.setText("支付失败");
                    managerincl.setTitleName("支付失败");
                }
                // Failed orders have no amount row.
                ll_pay_money.setVisibility(View.GONE);
                paystate_icons.setImageResource(R.drawable.paystate_error);
            }
        }else {
            // Fallback for a missing or unknown isApproval: always shown as a success, without
            // amount or approval rows.
            managerincl.setTitleName("提交成功");
            paystate_statetxts.setText("提交成功");
            pay_state_ok.setText("订单列表");
            tv_chupiao.setVisibility(View.VISIBLE);
            ll_approval_message.setVisibility(View.GONE);
            ll_pay_money.setVisibility(View.GONE);
            paystate_icons.setImageResource(R.drawable.pay_state_success);
        }
    }




    /**
     * Sets up the title bar and binds the views; stepView dereferences these fields, so they must
     * be non-null by then.
     */
    @Override
    protected void initView(View view) {
        managerincl.setFinishNoShow();
        managerincl.setTitleOrderWriteName("提交成功", mContext);
        managerincl.setRightTxt("");
        tv_chupiao = (TextView)view.findViewById(R.id.tv_chupiao);
        paystate_statetxts = (TextView) view.findViewById(R.id.paystate_statetxts);
        tv_state_money = (TextView) view.findViewById(R.id.tv_state_money);
        paystate_prizes = (TextView) view.findViewById(R.id.pay_state_price);
        paystate_icons = (ImageView) view.findViewById(R.id.paystate_icons);
        pay_state_ok = (Button) view.findViewById(R.id.pay_state_ok);
        btn_home = (Button) view.findViewById(R.id.btn_home);
        ll_pay_money = (LinearLayout) view.findViewById(R.id.ll_pay_money);
        tv_approval_time = (TextView) view.findViewById(R.id.tv_approval_time);
        ll_approval_message = (LinearLayout) view.findViewById(R.id.ll_approval_message);

        lv_hotel_list = (ListView) view.findViewById(R.id.lv_hotel_list);
        ll_hotel_recommend = (LinearLayout) view.findViewById(R.id.ll_hotel_recommend);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);

        tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
        tv_recommend_date = (TextView) view.findViewById(R.id.tv_recommend_date);
    }


    /**
     * Returns to MainActivity and closes the host activity, so the back key does not land on this
     * result screen again.
     */
    public void onBackActivityResult() {
        Intent intent = new Intent(mContext,MainActivity.class);
        startActivity(intent);
        mContext.finish();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root layout's own layout parameters are not applied.
        return inflater.inflate(R.layout.fragment_paystate, null, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both paths close the host activity. Approval orders open MainActivity with the
            // "approval" extra; other orders first store "ispaystate" = "true" and pass
            // orderListHome "0".
            case R.id.pay_state_ok:
                if(isApproval != null && isApproval.equals("1")){
                    Intent intent = new Intent(mContext,MainActivity.class);
                    intent.putExtra("approval","approval");
                    startActivity(intent);
                    mContext.finish();
                }else {
                    SharedPreferencesUtils.putOrderData(mContext, "ispaystate", "true");
                    Intent intent = new Intent(mContext,MainActivity.class);
                    intent.putExtra("orderListHome","0");
                    startActivity(intent);
                    mContext.finish();
                }
                break;
            // Opens MainActivity without finishing the host, so the host activity stays on the
            // back stack.
            case R.id.btn_home:
                Intent intent = new Intent(mContext,MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Writes check-in as recommendDate and check-out as
        // DateUtils.getCalcDateFormat(recommendDate, 1), each with a "周"-prefixed weekday. Any
        // exception is only logged; preferences written before the failure stay written and no
        // navigation happens.
        try {
            SharedPreferencesUtils.putOrderData(mContext, "hoteldatastart", recommendDate);
            String startWeedks = DateUtils.getWeek(recommendDate);
            SharedPreferencesUtils.putOrderData(mContext, "hotelstartweeks", "周"+startWeedks);
            String endDate = DateUtils.getCalcDateFormat(recommendDate, 1);
            SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", endDate);
            String endWeek = DateUtils.getWeek(endDate);
            SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", "周"+endWeek);
            // position indexes hotelHistoryList, so that list must be in the same order as the
            // rows shown in lv_hotel_list.
            HotelData hotelData = hotelHistoryList.get(position);
            ((BranchActivity)mContext).setHotelData(hotelData);
            sendGoBroadcast(BranchActivity.HOTELDETAILS);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }
}
