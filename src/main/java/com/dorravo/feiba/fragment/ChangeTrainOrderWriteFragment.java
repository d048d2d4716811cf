/*
 * Shows the confirmation screen for changing a train ticket. In stepView it takes the original
 * order detail and the chosen ticket type from the hosting BranchActivity, and reads the chosen
 * train (as JSON) and its date from shared preferences. It then writes the new seat type and
 * prices onto every stored passenger. Next it fills the train header, binds the passengers to an
 * adapter whose rows open a seat-select dialog, and asks the presenter to total the prices.
 * Finally it starts the loading state and calls presenter.isNeedAudit, and the network-error
 * refresh button repeats those last two calls. Fields are public because the presenter, adapters
 * and dialog are each handed this fragment or its presenter.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ChangeTrainOrderWriteDetailAdapter;
import com.dorravo.feiba.adapter.ChangeTrainOrderWriteInfoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ChangeTrainSeatSelectDialog;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.ChangeTrainOrderWritePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 火车票改签确认
 */
public class ChangeTrainOrderWriteFragment extends BaseFragment {
    /**
     * Set only in newInstance, and stepView and the click handlers call it without a null check,
     * so the fragment must be built through newInstance.
     */
    public ChangeTrainOrderWritePresenter presenter;
    public View rl_content, orderwrite_layspolic, rl_remind_user, rl_agree_noseat;
    public RecyclerView orderwrite_infor, recycler_train_detail;
    public TextView tv_train_date, tv_from_time, tv_from_station, tv_train_code, tv_cost_time, tv_to_time, tv_to_station,
            tv_err_msg, tv_price_difference, orderwrite_allpays, tv_submit;
    public ChangeTrainOrderWriteInfoAdapter infoAdapter;
    public ChangeTrainOrderWriteDetailAdapter detailAdapter;
    public TrainOrderDetailsResponse detailBean;
    public TrainListResponse trainResponse;
    public String trainDate;
    /**
     * Starts as an empty list, so the price loop and the adapter still work when no passengers
     * were stored.
     */
    public List<TrainOrderPassengerResponse> passengersList = new ArrayList<>();
    public List<TrainListResponse.TicketType> ticketTypeList = new ArrayList<>();
    public BigDecimal payPrice = BigDecimal.ZERO;
    public boolean needAudit;

    public static ChangeTrainOrderWriteFragment newInstance() {
        ChangeTrainOrderWriteFragment fragment = new ChangeTrainOrderWriteFragment();
        fragment.presenter = new ChangeTrainOrderWritePresenter(fragment);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_train_order_write, container, false);
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        rl_content = view.findViewById(R.id.rl_content);
        orderwrite_layspolic = view.findViewById(R.id.orderwrite_layspolic);
        rl_remind_user = view.findViewById(R.id.rl_remind_user);
        rl_agree_noseat = view.findViewById(R.id.rl_agree_noseat);
        orderwrite_infor = (RecyclerView) view.findViewById(R.id.orderwrite_infor);
        recycler_train_detail = (RecyclerView) view.findViewById(R.id.recycler_train_detail);
        tv_train_date = (TextView) view.findViewById(R.id.tv_train_date);
        tv_from_time = (TextView) view.findViewById(R.id.tv_from_time);
        tv_from_station = (TextView) view.findViewById(R.id.tv_from_station);
        tv_train_code = (TextView) view.findViewById(R.id.tv_train_code);
        tv_cost_time = (TextView) view.findViewById(R.id.tv_cost_time);
        tv_to_time = (TextView) view.findViewById(R.id.tv_to_time);
        tv_to_station = (TextView) view.findViewById(R.id.tv_to_station);
        tv_err_msg = (TextView) view.findViewById(R.id.tv_err_msg);
        tv_price_difference = (TextView) view.findViewById(R.id.tv_price_difference);
        orderwrite_allpays = (TextView) view.findViewById(R.id.orderwrite_allpays);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        // Nested scrolling is turned off so both lists move with the enclosing scroll view instead
        // of scrolling on their own.
        orderwrite_infor.setNestedScrollingEnabled(false);
        orderwrite_infor.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_train_detail.setNestedScrollingEnabled(false);
        recycler_train_detail.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void stepView() {
        BranchActivity activity = (BranchActivity) mContext;
        detailBean = activity.getTrainOrderDetailsResponse();
        TrainListResponse.TicketType ticketType = activity.getTicketType();
        // Gson returns null for a null string, so if "trainResponse" was never stored, the
        // getTicketType call two lines down throws; this screen needs the preference to be written
        // first.
        trainResponse = new Gson().fromJson(SharedPreferencesUtils.getOrderData(mContext, "trainResponse"), TrainListResponse.class);
        trainDate = SharedPreferencesUtils.getOrderData(mContext, "trainDate");
        ticketTypeList = trainResponse.getTicketType();
        List<TrainOrderPassengerResponse> stored = SharedPreferencesUtils.getTrainPassengerList(mContext, TrainOrderPassengerResponse.class, "trainOrderPassengerList");
        // A missing stored list keeps the empty default instead of replacing it with null.
        if (stored != null) {
            passengersList = stored;
        }
        // Every passenger gets the same seat type, with the lowest price as unit price and the
        // highest as change price. stripTrailingZeros plus toPlainString turns 553.50 into "553.5"
        // and 100.00 into "100" rather than "1E+2".
        for (TrainOrderPassengerResponse passenger : passengersList) {
            passenger.setSeatType(ticketType.getSeatType());
            passenger.setUnitPrice(ticketType.getLowestPrice().stripTrailingZeros().toPlainString());
            passenger.setChangeOrderPrice(ticketType.getHighestPrice().stripTrailingZeros().toPlainString());
        }
        String seat = ticketType.getSeatType();
        // Seat codes 4, 5, 6, 20, 21 and 22 show the reminder row, and codes 3 and 8 show the
        // no-seat agreement row. Any other code, or a null one, hides both rows.
        rl_remind_user.setVisibility(Arrays.asList("4", "5", "6", "20", "21", "22").contains(seat) ? View.VISIBLE : View.GONE);
        rl_agree_noseat.setVisibility("3".equals(seat) || "8".equals(seat) ? View.VISIBLE : View.GONE);

        tv_train_date.setText(trainDate);
        tv_from_time.setText(TimeUtils.msToTime(trainResponse.getFromTime()));
        tv_from_station.setText(trainResponse.getFromStation());
        tv_train_code.setText(trainResponse.getTrainCode());
        tv_cost_time.setText(TimeUtils.minToHour(trainResponse.getCostTime()));
        tv_to_time.setText(TimeUtils.msToTime(trainResponse.getArriveTime()));
        tv_to_station.setText(trainResponse.getArriveStation());

        // The info adapter receives the presenter rather than this fragment, so row actions go
        // straight to the presenter.
        infoAdapter = new ChangeTrainOrderWriteInfoAdapter(presenter, mContext);
        infoAdapter.setDatas(passengersList);
        infoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TrainOrderPassengerResponse>() {
            @Override
            public void onItemClick(int position, TrainOrderPassengerResponse data) {
                // The dialog gets this fragment, the row position and that passenger, so one
                // dialog is made per tap for exactly one row.
                new ChangeTrainSeatSelectDialog(mContext, ChangeTrainOrderWriteFragment.this, position, data).show();
            }
        });
        orderwrite_infor.setAdapter(infoAdapter);
        detailAdapter = new ChangeTrainOrderWriteDetailAdapter(this);
        // Runs after the loop above, so the total is computed from the prices just written onto
        // each passenger; doing it earlier would sum the stored values.
        presenter.sumPrice(passengersList);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit();
            }
        });
        // The refresh button replays the initial load: the loading state, then the audit check.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, false, true, false);
                presenter.isNeedAudit();
            }
        });
        initLayListEndsLoading(1, false, true, false);
        presenter.isNeedAudit();
    }

    /**
     * Forwards straight to the base class's sendBackBroadcast.
     */
    public void onBackActivityResult() {
        sendBackBroadcast();
    }
}
