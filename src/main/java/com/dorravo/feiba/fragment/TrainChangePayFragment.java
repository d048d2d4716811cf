/*
 * Shows a confirmation page for a train ticket change, built from the TrainOrderChangeData that
 * BranchActivity holds. It fills in the stations, train number, times and duration, sums each
 * passenger's change price into a total, and lists the passengers in a RecyclerView. Confirm
 * stores a jump marker and the displayed total in the order preferences, gives the data back to
 * the activity and opens the checkstand. The timetable icon opens the timetable for the same train
 * number, and the back row is handled by the presenter.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainChangePayAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderChangeData;
import com.dorravo.feiba.fragment.presenter.TrainChangePayPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 改签确认
 */
public class TrainChangePayFragment extends BaseFragment implements View.OnClickListener {

    public TextView tv_go_city;
    public TextView tv_serial_number;
    public TextView tv_arrive_city;
    public TextView tv_go_time;
    public TextView tv_arrive_time;
    public TextView tv_go_date;
    public TextView tv_interval;
    public TextView tv_arrive_date;
    public TextView tv_num;
    public TextView orderwrite_allpays;
    private RecyclerView recycler_passengers;
    private ImageView iv_timetable;
    private RelativeLayout rl_back_to_change;
    private Button btn_confirm_change;
    private TrainChangePayPresenter presenter;
    private TrainChangePayAdapter payAdapter;
    private TrainOrderChangeData trainOrderChangeData;

    public static TrainChangePayFragment newInstance() {
        TrainChangePayFragment fragment = new TrainChangePayFragment();
        TrainChangePayPresenter trainChangePayPresenter = new TrainChangePayPresenter(fragment);
        fragment.setPresenter(trainChangePayPresenter);
        return fragment;
    }

    public void setPresenter(TrainChangePayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        rl_back_to_change.setOnClickListener(this);
        btn_confirm_change.setOnClickListener(this);
        iv_timetable.setOnClickListener(this);
        payAdapter = new TrainChangePayAdapter();
        // The activity must already hold change data at this point; every following line reads
        // from it.
        trainOrderChangeData = ((BranchActivity) mContext).getTrainOrderChangeData();
        presenter.initRecycler(recycler_passengers);

        tv_go_city.setText(trainOrderChangeData.getFromStation());
        tv_serial_number.setText(trainOrderChangeData.getTrainNumber());
        SharedPreferencesUtils.putOrderData(mContext, "TrainCode", trainOrderChangeData.getTrainNumber());
        tv_arrive_city.setText(trainOrderChangeData.getToStation());
        // The from and to times are millisecond strings; they are parsed with Long.parseLong for
        // the weekday, so a non-numeric value throws NumberFormatException.
        tv_go_time.setText(TimeUtils.msToTime(trainOrderChangeData.getFromTime()));
        tv_arrive_time.setText(TimeUtils.msToTime(trainOrderChangeData.getToTime()));
        long fromGoLong = Long.parseLong(trainOrderChangeData.getFromTime());
        long arrArriveLong = Long.parseLong(trainOrderChangeData.getToTime());
        Date fromDate = new Date(fromGoLong);
        Date arrDate = new Date(arrArriveLong);
        tv_go_date.setText(TimeUtils.mMonthDay(trainOrderChangeData.getFromTime()) + " " + TimeUtils.getWeekOfDate(fromDate));
        tv_interval.setText(trainOrderChangeData.getCostTime());
        tv_arrive_date.setText(TimeUtils.mMonthDay(trainOrderChangeData.getToTime()) + " " + TimeUtils.getWeekOfDate(arrDate));
        // The sum is kept in BigDecimal so decimal prices add exactly. An empty passenger list
        // leaves it at zero.
        BigDecimal changeOrderPrice = BigDecimal.ZERO;
        for (int i = 0; i < trainOrderChangeData.getPassengerList().size(); i++) {
            changeOrderPrice = changeOrderPrice.add(new BigDecimal(trainOrderChangeData.getPassengerList().get(i).getChangeOrderPrice()));
        }
        // stripTrailingZeros with toPlainString avoids both trailing zeros and exponent form.
        // Example: 100.00 + 20.00 = 120.00, which strips to 1.2E+2 and prints as "120"; 50.00 +
        // 25.50 prints as "75.5".
        orderwrite_allpays.setText(changeOrderPrice.stripTrailingZeros().toPlainString());
        tv_num.setText("(共" + trainOrderChangeData.getPassengerList().size() + "人)");
        // The adapter shows the same list that was summed, so the count, the total and the rows
        // always agree.
        payAdapter.setDatas(trainOrderChangeData.getPassengerList());
        recycler_passengers.setAdapter(payAdapter);
    }

    @Override
    protected void initView(View view) {
        tv_go_city = (TextView) view.findViewById(R.id.tv_go_city);
        tv_serial_number = (TextView) view.findViewById(R.id.tv_serial_number);
        tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
        tv_go_time = (TextView) view.findViewById(R.id.tv_go_time);
        tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        tv_go_date = (TextView) view.findViewById(R.id.tv_go_date);
        tv_interval = (TextView) view.findViewById(R.id.tv_interval);
        tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
        orderwrite_allpays = (TextView) view.findViewById(R.id.orderwrite_allpays);
        recycler_passengers = (RecyclerView) view.findViewById(R.id.recycler_passengers);
        iv_timetable = (ImageView) view.findViewById(R.id.iv_timetable);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        btn_confirm_change = (Button) view.findViewById(R.id.btn_confirm_change);
        rl_back_to_change = (RelativeLayout) view.findViewById(R.id.rl_back_to_change);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_change_pay, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_timetable:
                // The timetable screen is reached by broadcast and gets the train number only
                // through the "TrainCode" preference; the key is also written in stepView.
                SharedPreferencesUtils.putOrderData(mContext, "TrainCode", trainOrderChangeData.getTrainNumber());
                sendGoBroadcast(BranchActivity.TRAINTIMETABLE);
                break;
            case R.id.btn_confirm_change:
                // The checkstand receives the displayed total text under "change_pay_price", so it
                // gets the stripped form, for example "120".
                SharedPreferencesUtils.putOrderData(mContext, "jumpType", "9");
                SharedPreferencesUtils.putOrderData(mContext, "change_pay_price", orderwrite_allpays.getText().toString());
                ((BranchActivity) mContext).setTrainOrderChangeData(trainOrderChangeData);
                sendGoBroadcast(BranchActivity.CHECKSTAND);
                break;
            case R.id.rl_back_to_change:
                // Going back to the change step is delegated to the presenter.
                presenter.initArgue();
                break;
        }
    }
}
