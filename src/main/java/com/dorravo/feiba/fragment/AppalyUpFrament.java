/*
 * Lets the user pick passengers from an order and submit either a ticket change or a refund,
 * handing the result to the hosting BranchActivity. initView reads the order from the activity and
 * fills a three-column passenger grid. stepView then wires the clicks, reads the request type,
 * sets the labels and fills the date row. The grid callbacks keep count, nameList and
 * passengersList in step. The apply button checks them, stores the passengers and order (and, for
 * a change, an intent) on the activity, then broadcasts which screen comes next.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AppalyupAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.OrderWriteArgueDialog;
import com.dorravo.feiba.dialog.QunarChangeDialog;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.AppalyUpPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AppalyUpFrament extends BaseFragment implements View.OnClickListener{

    LinearLayout appaly_data_lays;
    RelativeLayout apply_rl;
    private TextView appaly_from;
    private TextView appaly_to;
    public TextView tv_gaiqian;
    public TextView tv_refund_reason;
    private RelativeLayout rl_choose_reasons_resign;
    private TextView dateTv;
    private TextView appalyup_appaly;
    private RecyclerView mRecyclerView;
    private AppalyupAdapter adapter;
    private RelativeLayout orderwrite_costcenterlay;

    private AppalyUpPresenter presenter;
    public OrderDetailBeanResponse detailBean;
    Button appalyup_chosebtn;
    public RelativeLayout applyup_choose_date_rl;

    /**
     * "0" selects a ticket change; onClick handles any other value as a refund.
     */
    public String appalyuptype = "";                                                                          //0：改签  其他：退票
    private List<String> nameList;                                                                           //乘客名单
    /**
     * Raised and lowered only by the grid callbacks in initAdapter; onClick refuses to submit
     * while it is zero.
     */
    private int count = 0 ;                                                                                 //选中人数
    public String value = "";
    /**
     * Child-ticket notice text, chosen by request type in initTitleManager.
     */
    public String showMsg = "";
    private String date;
    private List<OrderDetailBeanResponse.Passengers>  passengersList;                                              //选中乘客列表
    private QunarChangeDialog qunarChangeDialog;                                                                       //改签原因弹框

    /**
     * The same presenter is later handed to the grid adapter in initAdapter, so fragments should
     * be built here to have it set before the view exists.
     */
    public static AppalyUpFrament newInstance() {
        AppalyUpFrament fragment = new AppalyUpFrament();
        AppalyUpPresenter presenter = new AppalyUpPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(AppalyUpPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 编写相关的业务逻辑代码
     */
    @Override
    protected void stepView() {
        // Uses views and detailBean assigned in initView, so initView must already have run.
        register();
        // The request type is read from the intent the activity stores, not from fragment
        // arguments.
        appalyuptype = ((BranchActivity)mContext).getmIntent().getStringExtra("appalyuptype");
        initTitleManager();
        qunarChangeDialog = new QunarChangeDialog(mContext,this);
        appaly_from.setText(detailBean.getDepartureCityName());
        appaly_to.setText(detailBean.getDestinationCityName());
        // String comparison of the current time against the departure time: if now sorts after
        // departure, today's date is shown instead of a past departure date.
        if (String.valueOf(TimeUtils.getNowDates()).compareTo(detailBean.getDepartureTime()) > 0){
            dateTv.setText(TimeUtils.subdate(""+TimeUtils.getNowDates()));
        }else {
            dateTv.setText(TimeUtils.subdate(detailBean.getDepartureTime()));
        }
    }

    /**
     * Leaves every label untouched when the type is empty; otherwise sets title, rule link text
     * and labels for a change or a refund.
     */
    private void initTitleManager(){
        if (!TextUtils.isEmpty(appalyuptype)){
            if (appalyuptype.equals("0")){
                appalyup_appaly.setText("查看改签规则");
                tv_gaiqian.setText("改签原因");
                tv_refund_reason.setText("请选择改签原因");
                initTitleManagerBaseFrament("申请改签");
                showMsg = "暂不支持儿童票改签,请联系代理人";
                // Only for channel "1020" is the cost-center row shown, and onClick then also
                // demands a chosen reason.
                if (!TextUtils.isEmpty(detailBean.getChannelId()) && detailBean.getChannelId().equals("1020")){
                    orderwrite_costcenterlay.setVisibility(View.VISIBLE);
                }else{
                    orderwrite_costcenterlay.setVisibility(View.GONE);
                }

            }else{
                initTitleManagerBaseFrament("申请退票");
                appalyup_appaly.setText("查看退票规则");
                showMsg = "暂不支持儿童票退票,请联系代理人";
                // Refunds need no new date, so the date row is hidden.
                appaly_data_lays.setVisibility(View.GONE);
                appalyup_chosebtn.setText("确定");
            }
        }
    }


    @Override
    protected void initView(View view) {
        applyup_choose_date_rl = view.findViewById(R.id.applyup_choose_date_rl);
        mRecyclerView = view.findViewById(R.id.appaly_list);
        appalyup_chosebtn = view.findViewById(R.id.appalyup_chosebtn);
        appaly_data_lays = view.findViewById(R.id.appaly_data_lays);
        apply_rl = view.findViewById(R.id.applyup_appaly_rl);
        appalyup_appaly = view.findViewById(R.id.appalyup_appaly);
        appaly_from = view.findViewById(R.id.appalyup_cityone);
        appaly_to = view.findViewById(R.id.appalyup_citytwo);
        dateTv = view.findViewById(R.id.appalyup_data);
        appalyup_appaly = view.findViewById(R.id.appalyup_appaly);
        tv_gaiqian = view.findViewById(R.id.tv_gaiqian);
        tv_refund_reason = view.findViewById(R.id.tv_refund_reason);
        orderwrite_costcenterlay = view.findViewById(R.id.orderwrite_costcenterlay);
        rl_choose_reasons_resign = view.findViewById(R.id.rl_choose_reasons_resign);
        // The order must already be set on the activity, since initAdapter and stepView read it
        // without a null check.
        detailBean = ((BranchActivity)mContext).getOrderDetailBeanResponse();
        nameList = new ArrayList<>();
        passengersList = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        List<OrderDetailBeanResponse.Passengers> passengerses = new ArrayList<OrderDetailBeanResponse.Passengers>();
        adapter = new AppalyupAdapter(presenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Only passengers whose ticket status is 1, 10, 11, 12 or 13 are offered; all others never
        // appear in the grid and cannot be selected.
        for (int i = 0; i < detailBean.getPassengers().size(); i++) {
            String ticketStatus = detailBean.getPassengers().get(i).getTicketStatus();
            if (ticketStatus.equals("1") || ticketStatus.equals("10") || ticketStatus.equals("11")|| ticketStatus.equals("12")|| ticketStatus.equals("13") ){
                passengerses.add(detailBean.getPassengers().get(i));
            }
        }
        adapter.setDatas(passengerses);
        adapter.setClickListener(new AppalyupAdapter.ItemClickListener() {
            @Override
            public void onClickNormal(int realPosition, OrderDetailBeanResponse.Passengers data) {
                // Called when an unselected cell is tapped; the name and the passenger object are
                // appended to their lists.
                count++;
                nameList.add(data.getName());
                passengersList.add(data);
            }

            @Override
            public void onClickSelected(int realPosition, OrderDetailBeanResponse.Passengers data) {
                count--;
                // Removes the first equal name, so two passengers with the same name leave one
                // entry behind until both are deselected.
                nameList.remove(data.getName());
                passengersList.remove(data);
                // Keeps the counter from going negative if deselects outnumber selects.
                if (count < 0) {
                    count = 0;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化视图
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from the container.
        return inflater.inflate(R.layout.fragment_applyup, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyup_appaly_rl:                        //退改签规则
                OrderWriteArgueDialog dialog = new OrderWriteArgueDialog(mContext,new OrderWriteArgueDialog.AlertDialogUser() {
                            @Override
                            public void onResult(Integer confirmed) {
                            }
                },true);
                dialog.setOrderDetailBean(detailBean);
                dialog.show();
                break;
            case R.id.applyup_choose_date_rl:
                // Marks the start date as the one being picked before the activity shows the date
                // list; onHiddenChanged later reads the value stored under "datastart".
                SharedPreferencesUtils.putOrderData(mContext,"dataType","start");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.rl_choose_reasons_resign:                     // 改签原因
                qunarChangeDialog.show();
                break;
            case R.id.appalyup_chosebtn:                                //申请按钮
                if (appalyuptype.equals("0")) {                         //改签
                    // A change needs at least one passenger, and for channel "1020" a chosen
                    // reason.
                    if (count == 0){
                        ToastUtils.show("请至少选择一名乘客");
                        return;
                    }
                    if (!TextUtils.isEmpty(detailBean.getChannelId()) && detailBean.getChannelId().equals("1020")){
                        // The reason counts as unchosen while the label still shows the prompt
                        // text set in initTitleManager.
                        if (tv_refund_reason.getText().equals("请选择改签原因")){
                            ToastUtils.show("请选择改签原因");
                            return;
                        }
                    }
                    ((BranchActivity)mContext).clearInternet();
                    Intent intent = new Intent();
                    // Names go under numbered keys, e.g. two selected passengers give count "2"
                    // with keys appaly_up_name0 and appaly_up_name1.
                    intent.putExtra("appaly_up_count", String.valueOf(nameList.size()));
                    intent.putExtra("appaly_up_date", dateTv.getText().toString());
                    for (int i = 0; i < nameList.size(); i++) {
                        intent.putExtra("appaly_up_name" + i, nameList.get(i));
                    }
                    ((BranchActivity)mContext).setPassengers(passengersList);
                    ((BranchActivity)mContext).setmIntent(intent);
                    ((BranchActivity)mContext).setOrderDetailBeanResponse(detailBean);
                    sendGoBroadcast(BranchActivity.CHANGEAIRLIST);
                } else {                                                    //退票
                    // A refund needs only a passenger; no reason, date or intent is passed on.
                    if (count == 0){
                        ToastUtils.show("请至少选择一名乘客");
                        return;
                    }
                    ((BranchActivity) mContext).setPassengers(passengersList);
                    ((BranchActivity) mContext).setOrderDetailBeanResponse(detailBean);
                    sendGoBroadcast(BranchActivity.REFUNDAIR);
                }
                break;

        }
    }

    public void register() {
        apply_rl.setOnClickListener(this);
        appalyup_chosebtn.setOnClickListener(this);
        applyup_choose_date_rl.setOnClickListener(this);
        rl_choose_reasons_resign.setOnClickListener(this);
    }

    /**
     * Clears the right-hand text, makes the back action send a back broadcast and hides the
     * service phone icon.
     */
    @Override
    public void initTitleManagerBaseFrament(String fragmentName) {
        managerincl.setRightTxt("");
        managerincl.setTitleName(fragmentName);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });
        managerincl.image_service_phone.setVisibility(View.GONE);
    }

    /**
     * Reapplies the title and labels whenever the fragment is shown again, keeping the chosen
     * reason. A stored non-empty date
     * replaces the one shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // initTitleManager resets the reason label to its prompt for a change; restoring it
            // keeps the reason check in onClick from failing again.
            CharSequence reason = tv_refund_reason.getText();
            initTitleManager();
            tv_refund_reason.setText(reason);
            date = SharedPreferencesUtils.getOrderData(mContext,"datastart");
            if (!TextUtils.isEmpty(date)) {
                dateTv.setText(date);
            }
        }
    }
}
