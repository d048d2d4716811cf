/*
 * Shows a screen for either changing (endorsing) or refunding passengers on an existing train
 * order. The mode comes from the "trainAppalyuptype" extra on the host BranchActivity's train
 * intent. initView binds the views and takes the order details from the activity. stepView then
 * filters the order's passengers into a three-column selectable grid and adapts the titles and
 * visible sections to the mode. Passenger taps update a count and two parallel lists. The confirm
 * button either checks departure-time windows and hands a filled intent back to the activity
 * before broadcasting a switch to the train list, or sends a refund-info request through the
 * presenter.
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
import com.dorravo.feiba.adapter.TrainRefundEndorseAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.TrainEndorseTimeDialog;
import com.dorravo.feiba.dialog.TrainOrderWriteArgueDialog;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoRequest;
import com.dorravo.feiba.fragment.presenter.TrainRefundEndorsePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrainRefundEndorseFragment extends BaseFragment implements View.OnClickListener {
    public LinearLayout appaly_data_lays;
    public TextView appalyup_arrive_city;
    private TextView appalyup_appaly;
    public RelativeLayout appalyup_citylay;
    public Button appalyup_chosebtn;
    public LinearLayout appaly_change_bourn;
    /**
     * Passengers currently ticked in the grid, in tap order. The adapter callbacks keep this list
     * in step with nameList and count, and it is read when building either the change intent or
     * the refund request.
     */
    public List<TrainOrderPassengerResponse> passengersList;
    public TrainOrderDetailsResponse detailBean;
    /**
     * Destination city code sent with a change. It starts as the order's arrival code in stepView
     * and is replaced when the city picker leaves a value in shared preferences.
     */
    public String cityendcode;
    public List<String> nameList;

    private TrainRefundEndorsePresenter presenter;
    private RecyclerView mRecyclerView;
    private TrainRefundEndorseAdapter adapter;
    private String appalyuptype = ""; //0:改签; 1:退票;
    public RelativeLayout applyup_choose_date_rl;
    public TextView dateTv;
    private String date;
    /**
     * Number of passengers currently selected. The adapter callbacks raise and lower it, it never
     * goes below zero, and it is handed to presenter.isSuccess before either submit path proceeds.
     */
    private int count;
    public TrainEndorseTimeDialog timeDialog;
    public NotCancelDialog dialog;
    public RelativeLayout applyup_choose_bourn;
    /**
     * The confirm button's text as loaded from the layout, kept so onHiddenChanged can restore it
     * after refund mode has relabelled the button.
     */
    private CharSequence chosebtnText;

    public TrainRefundEndorseFragment() {
        count = 0;
    }

    /**
     * Creates the fragment and its presenter together, and each keeps a reference to the other.
     * initAdapter later passes this presenter to the adapter, so a fragment created without
     * setPresenter has a null presenter there.
     */
    public static TrainRefundEndorseFragment newInstance() {
        TrainRefundEndorseFragment fragment = new TrainRefundEndorseFragment();
        fragment.setPresenter(new TrainRefundEndorsePresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainRefundEndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Reads detailBean and the views bound in initView, so it only works after initView has
        // run. The mode is read first because initAdapter filters passengers by it.
        appalyuptype = ((BranchActivity)mContext).getTrainIntent().getStringExtra("trainAppalyuptype");
        cityendcode = detailBean.getToCityCode();
        nameList = new ArrayList<>();
        passengersList = new ArrayList<>();
        initAdapter();
        register();
        // Change mode keeps the layout's date and destination sections. Refund mode hides both and
        // relabels the button, since a refund only needs the passenger choice.
        if (appalyuptype.equals("0")) {
            appalyup_appaly.setText("查看改签规则");
            initTitleManagerBaseFrament("申请改签");
        } else {
            initTitleManagerBaseFrament("申请退票");
            appalyup_appaly.setText("查看退票规则");
            appaly_data_lays.setVisibility(View.GONE);
            appaly_change_bourn.setVisibility(View.GONE);
            appalyup_chosebtn.setText("确认退票");
        }
        // This text is later parsed with the pattern yyyy-MM-dd in onClick, so anything written
        // here or by the date dialog must match that pattern.
        dateTv.setText(TimeUtils.subdate(detailBean.getFromTime()));
        appalyup_arrive_city.setText(detailBean.getToCity());
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_refund_endorse, container, false);
    }

    @Override
    protected void initView(View mFragmentView) {
        applyup_choose_date_rl = (RelativeLayout) mFragmentView.findViewById(R.id.applyup_choose_date_rl);
        appaly_change_bourn = (LinearLayout) mFragmentView.findViewById(R.id.appaly_change_bourn);
        mRecyclerView = (RecyclerView) mFragmentView.findViewById(R.id.appaly_list);
        appalyup_chosebtn = (Button) mFragmentView.findViewById(R.id.appalyup_chosebtn);
        appaly_data_lays = (LinearLayout) mFragmentView.findViewById(R.id.appaly_data_lays);
        appalyup_appaly = (TextView) mFragmentView.findViewById(R.id.appalyup_appaly);
        appalyup_citylay = (RelativeLayout) mFragmentView.findViewById(R.id.appalyup_citylay);
        dateTv = (TextView) mFragmentView.findViewById(R.id.appalyup_data);
        appalyup_arrive_city = (TextView) mFragmentView.findViewById(R.id.appalyup_arrive_city);
        appalyup_appaly = (TextView) mFragmentView.findViewById(R.id.appalyup_appaly);
        applyup_choose_bourn = (RelativeLayout) mFragmentView.findViewById(R.id.applyup_choose_bourn);
        chosebtnText = appalyup_chosebtn.getText();
        // detailBean is filled here, before stepView reads it for the mode setup and the passenger
        // filter.
        detailBean = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
    }

    /**
     * Only passengers with status "1" or "7" are offered for a change, and "1", "5" or "7" for a
     * refund; others never appear and so can't be selected. If none match, the grid is empty and
     * count stays zero.
     */
    private void initAdapter() {
        List<TrainOrderPassengerResponse> passengerses = new ArrayList<>();
        adapter = new TrainRefundEndorseAdapter(presenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (appalyuptype.equals("0")) {
            for (TrainOrderPassengerResponse orderPassenger : detailBean.getPassengerList()) {
                if (orderPassenger.getStatus().equals("1") || orderPassenger.getStatus().equals("7")) {
                    passengerses.add(orderPassenger);
                }
            }
        } else {
            for (TrainOrderPassengerResponse orderPassenger : detailBean.getPassengerList()) {
                if (orderPassenger.getStatus().equals("1") || orderPassenger.getStatus().equals("5") || orderPassenger.getStatus().equals("7")) {
                    passengerses.add(orderPassenger);
                }
            }
        }
        adapter.setDatas(passengerses);
        // The adapter reports taps through these two callbacks. This code adds the passenger on
        // onClickNormal and removes it on onClickSelected, keeping count, nameList and
        // passengersList aligned.
        adapter.setClickListener(new TrainRefundEndorseAdapter.ItemClickListener() {
            @Override
            public void onClickNormal(int realPosition, TrainOrderPassengerResponse data) {
                count++;
                nameList.add(data.getName());
                passengersList.add(data);
            }

            @Override
            public void onClickSelected(int realPosition, TrainOrderPassengerResponse data) {
                count--;
                // List.remove(Object) drops only the first equal entry. So when two passengers
                // share a name, one copy is removed and the remaining names are unchanged.
                nameList.remove(data.getName());
                passengersList.remove(data);
                // Keeps count from going negative if a deselect arrives without a matching select.
                if (count < 0) {
                    count = 0;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appalyup_citylay:
                // Opens the dialog with a callback that ignores its result, so nothing on this
                // screen changes afterwards.
                new TrainOrderWriteArgueDialog(mContext, new TrainOrderWriteArgueDialog.AlertDialogUser() {
                    @Override
                    public void onResult(Integer ok) {}
                }, true).show();
                break;
            case R.id.applyup_choose_date_rl:
                // The dialog receives this fragment; the date shown in dateTv when the button is
                // pressed is what the change path parses.
                timeDialog = new TrainEndorseTimeDialog(mContext,this);
                timeDialog.show();
                break;
            case R.id.appalyup_chosebtn:
                if (appalyuptype.equals("0")) {
                    // The change path runs only when presenter.isSuccess accepts the current
                    // count. All the parsing below sits in one try, so an unparsable date or
                    // departure time is logged and the tap does nothing else.
                    if (presenter.isSuccess(count)) {
                        try {
                            // Created once per tap; whichever branch runs adds the prices only
                            // once.
                            BigDecimal totalPrice = BigDecimal.ZERO;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            long selectTime = sdf.parse(dateTv.getText().toString()).getTime();
                            // Checks run in order: already departed, then chosen date before now,
                            // then the time left until departure.
                            if (Long.parseLong(detailBean.getFromTime()) <= TimeUtils.getNowDates()) {
                                dialog =new NotCancelDialog(mContext, "提示", "该列车已发车,请至车站柜台办理改签", null,
                                        new NotCancelDialog.AlertDialogUser() {
                                            @Override
                                            public void onResult(boolean confirmed, Bundle info) {}
                                        }, true, "确定");
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                            else if (selectTime < TimeUtils.getNowTime()) {
                                dialog = new NotCancelDialog(mContext, "提示", "选择日期要大于当前日期", null, new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirmed, Bundle info) {
                                    }
                                }, true, "确定");
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            } else {
                                // time is the milliseconds left until departure. 172800000 ms is
                                // 48 hours and 1800000 ms is 30 minutes. For example, a train
                                // leaving in three hours gives 10,800,000, which fails the first
                                // test and passes the second, so the middle branch applies.
                                long time = Long.parseLong(detailBean.getFromTime()) - TimeUtils.getNowDates();
                                FeibaLog.e("nowTime:" + TimeUtils.getNowDates());
                                if (time > 172800000) {
                                    ((BranchActivity) mContext).clearInternet();
                                    Intent intent = new Intent();
                                    intent.putExtra("train_apply_fromCity", detailBean.getFromCity());
                                    intent.putExtra("train_apply_fromCityCode", detailBean.getFromCityCode());
                                    // The count is sent alongside the names, which are keyed
                                    // "train_appaly_up_name0" up to count minus one, so a receiver
                                    // knows how many name keys to read.
                                    intent.putExtra("train_appaly_up_count", String.valueOf(nameList.size()));
                                    intent.putExtra("train_appaly_up_date", dateTv.getText().toString());
                                    intent.putExtra("train_appaly_up_city", appalyup_arrive_city.getText().toString());
                                    intent.putExtra("train_appaly_up_toCityCode", cityendcode);
                                    for (int i = 0; i < passengersList.size(); i++) {
                                        // Sums the selected passengers' order prices and rounds
                                        // half-up to two places. For example, 123.5 plus 80.255
                                        // gives 203.755, which becomes "203.76". An empty list
                                        // gives "0.00". A price that can't be converted throws and
                                        // is caught below.
                                        totalPrice = totalPrice.add(new BigDecimal(passengersList.get(i).getOrderPrice()));
                                    }
                                    intent.putExtra("train_apply_up_unitPrice", totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                    intent.putExtra("train_apply_orderId", detailBean.getOrderId());
                                    for (int i = 0; i < nameList.size(); i++) {
                                        intent.putExtra("train_appaly_up_name" + i, nameList.get(i));
                                    }
                                    // Passengers are saved under "trainOrderPassengerList", and
                                    // the intent and order details are stored on the activity,
                                    // before the broadcast. This lets the train list it switches
                                    // to read them.
                                    SharedPreferencesUtils.setTrainPassengerList(mContext, "trainOrderPassengerList", passengersList);
                                    ((BranchActivity) mContext).setTrainIntent(intent);
                                    ((BranchActivity) mContext).setTrainOrderDetailsResponse(detailBean);
                                    // Only this branch stores "trainDate"; both accepting branches
                                    // store "isEndorse" as "1".
                                    SharedPreferencesUtils.putOrderData(mContext, "trainDate", dateTv.getText().toString());
                                    SharedPreferencesUtils.putOrderData(mContext, "isEndorse", "1");
                                    sendGoBroadcast(BranchActivity.CHANGETRAINLIST);
                                } else if (time > 1800000) {
                                    // Inside 48 hours, a chosen date after the departure time is
                                    // refused. selectTime is midnight at the start of the chosen
                                    // day, so the departure day itself passes and later days do
                                    // not.
                                    if (selectTime > Long.parseLong(detailBean.getFromTime())) {
                                        dialog = new NotCancelDialog(mContext, "提示", "依据中国铁路规定：开车前48小时以内，可改签开车前的其他列车，也可改签开车后至票面日期当日24:00之间的其他列车，不办理票面日期次日及以后的改签", null,
                                                new NotCancelDialog.AlertDialogUser() {
                                                    @Override
                                                    public void onResult(boolean confirmed, Bundle info) {
                                                    }
                                                }, true, "确定");
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    } else {
                                        SharedPreferencesUtils.setTrainPassengerList(mContext, "trainOrderPassengerList", passengersList);
                                        ((BranchActivity) mContext).clearInternet();
                                        Intent intent = new Intent();
                                        intent.putExtra("train_apply_fromCity", detailBean.getFromCity());
                                        intent.putExtra("train_apply_fromCityCode", detailBean.getFromCityCode());
                                        intent.putExtra("train_appaly_up_count", String.valueOf(nameList.size()));
                                        intent.putExtra("train_appaly_up_date", dateTv.getText().toString());
                                        intent.putExtra("train_appaly_up_city", appalyup_arrive_city.getText().toString());
                                        intent.putExtra("train_appaly_up_toCityCode", cityendcode);
                                        for (int i = 0; i < passengersList.size(); i++) {
                                            totalPrice = totalPrice.add(new BigDecimal(passengersList.get(i).getOrderPrice()));
                                        }
                                        intent.putExtra("train_apply_up_unitPrice", totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                        intent.putExtra("train_apply_orderId", detailBean.getOrderId());
                                        for (int i = 0; i < nameList.size(); i++) {
                                            intent.putExtra("train_appaly_up_name" + i, nameList.get(i));
                                        }
                                        ((BranchActivity) mContext).setTrainIntent(intent);
                                        ((BranchActivity) mContext).setTrainOrderDetailsResponse(detailBean);
                                        SharedPreferencesUtils.putOrderData(mContext, "isEndorse", "1");
                                        sendGoBroadcast(BranchActivity.CHANGETRAINLIST);
                                    }
                                } else {
                                    // Reached when 30 minutes or less remain before departure.
                                    dialog = new NotCancelDialog(mContext, "提示", "该车次距离发车时间已不足30分钟，请至车站柜台办理改签", null,
                                            new NotCancelDialog.AlertDialogUser() {
                                                @Override
                                                public void onResult(boolean confirmed, Bundle info) {}
                                            }, true, "知道了");
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            }
                        } catch (Exception e) {
                            // Failures are only logged; no dialog is shown for them.
                            FeibaLog.e(e.getMessage(), e);
                        }

                    }
                } else {
                    // The refund path also waits for presenter.isSuccess and sends the order id
                    // plus the selected passengers' ids.
                    if (presenter.isSuccess(count)) {
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        List<String> passengerIdList = new ArrayList<>();
                        TrainOrderRefundInfoRequest infoRequest = new TrainOrderRefundInfoRequest();
                        infoRequest.setOrderId(detailBean.getOrderId());
                        for (int i = 0; i < passengersList.size(); i++) {
                            passengerIdList.add(passengersList.get(i).getOrderPassengerId());
                        }
                        infoRequest.setPassengerIds(passengerIdList);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        presenter.refundInfo(gson.toJson(infoRequest), infoRequest);
                    }
                }
                break;
            case R.id.applyup_choose_bourn:
                // Changing the destination is allowed only more than 48 hours before departure,
                // the same window in which the change path accepts any date.
                if (Long.parseLong(detailBean.getFromTime()) > TimeUtils.getNowDates() + 172800000) {
                    SharedPreferencesUtils.putOrderData(mContext, "trainCityType", "到达城市");
                    // Writes "trainCityType" to shared preferences, then opens BranchActivity with
                    // request code 1.
                    openActivityResult(BranchActivity.class, "branchType", BranchActivity.APPTRAINCITY, 1);
                } else {
                    ToastUtils.show("车次出发时间在两天之内不能重选城市");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores requestCode, resultCode and data, and reads the picked city from shared
        // preferences. An empty "trainCityEnd" keeps the current destination text and code.
        if (SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd").length() != 0) {
            appalyup_arrive_city.setText(SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd"));
            cityendcode = SharedPreferencesUtils.getOrderData(mContext, "trainCityEndCode");
        }
    }

    /**
     * Called from stepView; all four clickable areas route into onClick on this fragment.
     */
    public void register() {
        appalyup_citylay.setOnClickListener(this);
        appalyup_chosebtn.setOnClickListener(this);
        applyup_choose_date_rl.setOnClickListener(this);
        applyup_choose_bourn.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again, the mode and date are re-read from the activity's train intent,
        // because the same instance can reappear in the other mode. The sections are made visible
        // and the button text restored because refund mode had hidden and relabelled them.
        if (!hidden) {
            appalyuptype = ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainAppalyuptype");
            date = ((BranchActivity) mContext).getTrainIntent().getStringExtra("train_appaly_up_date");
            // An empty or missing date leaves the current text in place.
            if (!TextUtils.isEmpty(date)) dateTv.setText(date);
            if (appalyuptype.equals("0")) {
                appalyup_appaly.setText("查看改签规则");
                initTitleManagerBaseFrament("申请改签");
                appaly_data_lays.setVisibility(View.VISIBLE);
                appaly_change_bourn.setVisibility(View.VISIBLE);
                appalyup_chosebtn.setText(chosebtnText);
            } else {
                initTitleManagerBaseFrament("申请退票");
                appalyup_appaly.setText("查看退票规则");
                appaly_data_lays.setVisibility(View.GONE);
                appaly_change_bourn.setVisibility(View.GONE);
                appalyup_chosebtn.setText("确认退票");
            }
        }
    }

    @Override
    public void initTitleManagerBaseFrament(String titleStr) {
        // Clears the right-hand text, sets the title, makes the back control send the back
        // broadcast and hides the service phone icon.
        managerincl.setRightTxt("");
        managerincl.setTitleName(titleStr);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
        managerincl.image_service_phone.setVisibility(View.GONE);
    }
}
