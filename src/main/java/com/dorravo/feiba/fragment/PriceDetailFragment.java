/*
 * Shows an order's price breakdown for either a flight order or a train order, taking the data
 * from the hosting BranchActivity. stepView reads the order objects from the activity, picks the
 * flight branch whenever a flight order is present and the train branch otherwise, and prepares
 * the needed RecyclerViews and adapters before filling the views. The flight path counts
 * passengers by type, fills fare, tax, service, discount and express rows, and lists insurances
 * deduplicated by id. The train path groups passengers by seat name and price into counted rows
 * and lists insurances. Both paths rely on the views bound in initView.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.PriceDetaiInsAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailInfoSurAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds view references bound once in initView and adapters created in stepView; the fill methods
 * assume both have happened.
 */
public class PriceDetailFragment extends BaseFragment {

    private TextView details_titles;
    private TextView details_allprize;
    private TextView details_prizecount;
    private TextView details_alloilprize;
    private TextView details_prizeoilcount;
    private TextView details_allserviceprize;
    private TextView details_prizeservicecount;
    private TextView details_express_price;
    private RecyclerView details_insur;
    private PriceDetaiInsAdapter adapter;
    private TextView tv_total_price;
    public OrderDetailBeanResponse beanResponse;
    public TrainOrderDetailsResponse response;
    public TrainOrderDetailAdapter trainOrderDetailAdapter;
    private LinearLayout ll_children_content;
    private LinearLayout ll_import;
    private LinearLayout ll_content;
    private TextView tv_children_ticket_price;
    private TextView tv_children_ticket_num;
    private TextView tv_children_building_fee;
    private TextView tv_children_building_num;
    private TextView tv_children_service_fee;
    private TextView tv_children_service_num;
    public ImageView image_vipcode;
    private LinearLayout ll_person_content;
    private TextView tv_details_code;
    private RecyclerView recycler_train_detail;
    private RelativeLayout rl_head;
    private LinearLayout ll_youhui;
    private TextView tv_youhui_money;
    private TextView tv_youhui_num;
    private TextView tv_is_lower_ticket;
    private TextView tv_details_train_service_money;
    private TextView tv_details_service_number;
    private RecyclerView train_details_insur;
    private LinearLayout ll_insurance_detail;
    private TrainOrderDetailInfoSurAdapter infoSurAdapter;
    private TextView tv_train_total_price;

    /**
     * Flight order taken from the host activity; when non-null it takes priority over the train
     * order in stepView.
     */
    private OrderDetailBeanResponse orderDetailBeanResponse;

    public static PriceDetailFragment newInstance() {
        PriceDetailFragment fragment = new PriceDetailFragment();
        return fragment;
    }

    /**
     * The host must be a BranchActivity, since mContext is cast to it without a check. Each
     * adapter is created before the matching init method runs because those methods call setDatas
     * on it.
     */
    @Override
    protected void stepView() {
        // Hides the delete image and the service-phone icon of the shared header.
        managerincl.setImageDeleteGone();
        managerincl.image_service_phone.setVisibility(View.GONE);
        beanResponse = ((BranchActivity) mContext).getBeanResponse();
        orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        response = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
        // A flight order wins even if a train order is also present, so at most one branch fills
        // the screen.
        if (orderDetailBeanResponse != null) {
            initRecyclerView(details_insur);
            adapter = new PriceDetaiInsAdapter(this);
            initDetail(orderDetailBeanResponse);
        } else if (response != null) {
            // The passenger summary list gets the full-height layout manager with dividers, while
            // the insurance list uses a plain LinearLayoutManager.
            initDetailRecycler(recycler_train_detail);
            initRecyclerView(train_details_insur);
            trainOrderDetailAdapter = new TrainOrderDetailAdapter();
            infoSurAdapter = new TrainOrderDetailInfoSurAdapter();
            // The insurance adapter gets the whole train order before its rows are set in
            // initDetailTrain.
            infoSurAdapter.setResponse(response);
            initDetailTrain(response);
        }
    }

    /**
     * Every view the two fill paths touch is looked up here, so a widget added to the layout must
     * also be bound here before it is used.
     */
    @Override
    protected void initView(View view) {
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        ll_import = (LinearLayout) view.findViewById(R.id.ll_import);
        ll_children_content = (LinearLayout) view.findViewById(R.id.ll_children_content);
        ll_person_content = (LinearLayout) view.findViewById(R.id.ll_person_content);
        details_titles = (TextView) view.findViewById(R.id.orderwrite_details_titles);
        details_allprize = (TextView) view.findViewById(R.id.orderwrite_details_allprize);
        details_prizecount = (TextView) view.findViewById(R.id.orderwrite_details_prizecount);
        details_alloilprize = (TextView) view.findViewById(R.id.orderwrite_details_alloilprize);
        details_prizeoilcount = (TextView) view.findViewById(R.id.orderwrite_details_prizeoilcount);
        details_allserviceprize = (TextView) view.findViewById(R.id.orderwrite_details_allserviceprize);
        details_prizeservicecount = (TextView) view.findViewById(R.id.orderwrite_details_prizeservicecount);
        details_express_price = (TextView) view.findViewById(R.id.orderwrite_details_express_price);
        tv_children_ticket_price = (TextView) view.findViewById(R.id.tv_children_ticket_price);
        tv_children_ticket_num = (TextView) view.findViewById(R.id.tv_children_ticket_num);
        tv_children_building_fee = (TextView) view.findViewById(R.id.tv_children_building_fee);
        tv_children_building_num = (TextView) view.findViewById(R.id.tv_children_building_num);
        tv_children_service_fee = (TextView) view.findViewById(R.id.tv_children_service_fee);
        tv_children_service_num = (TextView) view.findViewById(R.id.tv_children_service_num);
        image_vipcode = (ImageView) view.findViewById(R.id.image_vipcode);
        ll_youhui = (LinearLayout) view.findViewById(R.id.ll_youhui);
        tv_youhui_money = (TextView) view.findViewById(R.id.tv_youhui_money);
        tv_youhui_num = (TextView) view.findViewById(R.id.tv_youhui_num);
        details_insur = (RecyclerView) view.findViewById(R.id.orderwrite_details_insur);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        rl_head = (RelativeLayout) view.findViewById(R.id.rl_head);
        tv_details_code = (TextView) view.findViewById(R.id.tv_details_code);
        tv_is_lower_ticket = (TextView) view.findViewById(R.id.tv_is_lower_ticket);
        tv_details_train_service_money = (TextView) view.findViewById(R.id.tv_details_train_service_money);
        tv_details_service_number = (TextView) view.findViewById(R.id.tv_details_service_number);
        tv_train_total_price = (TextView) view.findViewById(R.id.tv_train_total_price);
        recycler_train_detail = (RecyclerView) view.findViewById(R.id.recycler_train_detail);
        train_details_insur = (RecyclerView) view.findViewById(R.id.train_details_insur);
        ll_insurance_detail = (LinearLayout) view.findViewById(R.id.ll_insurance_detail);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_price_detail, container, false);
    }

    /**
     * Passengers whose type is exactly "2" are counted in childrenCount; every other type,
     * including null or empty, counts as adult. Those counts drive the "x N人" labels and which
     * rows are visible.
     */
    private void initDetail(OrderDetailBeanResponse bean) {
        List<OrderDetailBeanResponse.Passengers> passengerList = bean.getPassengers();
        int childrenCount = 0;
        int adultCount = 0;
        for (int i = 0; i < passengerList.size(); i++) {
            if (!TextUtils.isEmpty(passengerList.get(i).getPassengerType()) && passengerList.get(i).getPassengerType().equals("2")) {
                childrenCount = childrenCount + 1;
            } else {
                adultCount = adultCount + 1;
            }
        }
        // The child row is shown only when at least one type-"2" passenger exists. Its fare is the
        // child VIP price when non-null and non-zero, otherwise the child pat price.
        if (childrenCount != 0) {
            ll_children_content.setVisibility(View.VISIBLE);
            if (bean.getChildVipPrice() != null && bean.getChildVipPrice().compareTo(BigDecimal.ZERO) != 0) {
                // stripTrailingZeros plus toPlainString drops needless decimals without scientific
                // notation: 120.50 becomes "120.5" and 100.00 becomes "100" rather than "1E+2".
                tv_children_ticket_price.setText(bean.getChildVipPrice().stripTrailingZeros().toPlainString());
            } else {
                tv_children_ticket_price.setText(bean.getChildPatPrice().stripTrailingZeros().toPlainString());
            }
            tv_children_ticket_num.setText("x" + childrenCount + "人");
            // The child building figure is the child build fee plus the child oil tax, shown as
            // one amount.
            tv_children_building_fee.setText(bean.getChildBuildFee().add(bean.getChildOilTax()).stripTrailingZeros().toPlainString());
            tv_children_building_num.setText("x" + childrenCount + "人");
            // The child service count is set here, but the child service amount is filled later
            // from the same serviceFee used for adults.
            tv_children_service_num.setText("x" + childrenCount + "人");
        } else {
            ll_children_content.setVisibility(View.GONE);
        }
        if (adultCount != 0) {
            ll_person_content.setVisibility(View.VISIBLE);
        } else {
            ll_person_content.setVisibility(View.GONE);
        }
        // With more than one transfer model the ll_import section is hidden; a null or
        // single-entry list keeps it visible.
        if (bean.getOrderFlightTransferModelList() != null && bean.getOrderFlightTransferModelList().size() > 1) {
            ll_import.setVisibility(View.GONE);
        } else {
            ll_import.setVisibility(View.VISIBLE);
        }
        details_titles.setText(bean.getAirlineShortName() + bean.getFlightNumber() + "   "
                + bean.getMainClassName());
        // The adult tax row likewise shows oil tax plus build fee as one summed figure.
        details_alloilprize.setText(bean.getOilTax().add(bean.getBuildFee()).stripTrailingZeros().toPlainString());
        details_prizeoilcount.setText("x" + adultCount + "人");
        details_allprize.setText(bean.getTicketPrice().stripTrailingZeros().toPlainString());
        details_prizecount.setText("x" + adultCount + "人");
        // The VIP badge is changed only when vipIsSelf is "1", shown when a corporate VIP code
        // exists; in any other case its layout default stays.
        if (!TextUtils.isEmpty(bean.getVipIsSelf()) && bean.getVipIsSelf().equals("1")) {
            if (!TextUtils.isEmpty(bean.getCorpVipCode())) {
                image_vipcode.setVisibility(View.VISIBLE);
            } else {
                image_vipcode.setVisibility(View.GONE);
            }
        }
        // The discount row appears only for a non-null, non-zero discount, and its count uses all
        // passengers, adults and children together.
        if (bean.getDiscountMoney() != null && bean.getDiscountMoney().compareTo(BigDecimal.ZERO) != 0) {
            ll_youhui.setVisibility(View.VISIBLE);
            tv_youhui_money.setText(bean.getDiscountMoney().stripTrailingZeros().toPlainString());
            tv_youhui_num.setText("x" + bean.getPassengers().size() + "人");
        }
        // The insurances are copied into a new list so that the deduplication below removes
        // entries from the copy, not from the order's own list.
        List<OrderDetailBeanResponse.Insurances> data = new ArrayList<>();
        data.addAll(bean.getInsurances());
        adapter.setDatas(removeInsurances(data));
        details_insur.setAdapter(adapter);
        tv_total_price.setText(bean.getOrderPay().stripTrailingZeros().toPlainString());
        // A null or zero service fee is shown as the literal "0" in both adult and child rows.
        if (bean.getServiceFee() != null && bean.getServiceFee().compareTo(BigDecimal.ZERO) != 0) {
            details_allserviceprize.setText(bean.getServiceFee().stripTrailingZeros().toPlainString());
            tv_children_service_fee.setText(bean.getServiceFee().stripTrailingZeros().toPlainString());
        } else {
            details_allserviceprize.setText("0");
            tv_children_service_fee.setText("0");
        }
        details_prizeservicecount.setText("x" + adultCount + "人");
        // The express amount is set only when an express object exists; otherwise the row keeps
        // its layout text.
        if (bean.getExpress() != null) {
            details_express_price.setText(bean.getExpress().getExpressCost());
        }
        // The flight path shows ll_content and hides the train header rl_head; the train path does
        // the reverse.
        rl_head.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
    }

    /**
     * Passengers are grouped into a map keyed by seat name and price, and each entry becomes one
     * adapter row with its count. A HashMap is used, so row order follows its iteration order, not
     * passenger order.
     */
    private void initDetailTrain(TrainOrderDetailsResponse bean) {
        ll_content.setVisibility(View.GONE);
        tv_details_code.setText(bean.getTrainNumber());
        Map<String, Integer> stringIntegerHashMap = new HashMap<>();
        for (int i = 0; i < bean.getPassengerList().size(); i++) {
            setTicketName(stringIntegerHashMap, bean.getPassengerList().get(i));
        }
        ArrayList<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(
                stringIntegerHashMap.entrySet());
        trainOrderDetailAdapter.setDatas(list);
        recycler_train_detail.setAdapter(trainOrderDetailAdapter);
        // The insurance block is made visible only when there is at least one insurance entry;
        // otherwise it keeps its layout visibility and no adapter is set.
        if (bean.getOrderInsDatas() != null && bean.getOrderInsDatas().size() > 0) {
            ll_insurance_detail.setVisibility(View.VISIBLE);
            infoSurAdapter.setDatas(bean.getOrderInsDatas());
            train_details_insur.setAdapter(infoSurAdapter);
        }
        // The service fee and actual pay are parsed into BigDecimal so they display with trailing
        // zeros removed; the service count is the passenger count.
        tv_details_train_service_money.setText("¥" + new BigDecimal(bean.getServiceFee()).stripTrailingZeros().toPlainString());
        tv_details_service_number.setText("x" + bean.getPassengerList().size() + "人");
        tv_train_total_price.setText(new BigDecimal(bean.getActualPay()).stripTrailingZeros().toPlainString());
        rl_head.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the passenger's seat type code to a seat name, appends "-" and the order price, and
     * increments that key's count in the shared map. For example, two passengers with seat type
     * "3" and the same price both hit the key "二等座-<price>", which ends with count 2.
     */
    public void setTicketName(Map<String, Integer> stringIntegerHashMap, TrainOrderPassengerResponse bean) {
        String ticketName = "";
        String seatType = bean.getSeatType();
        // A string switch on seatType, so seatType must be non-null; unknown codes fall to the
        // default name, while case "1" leaves the name empty and the key starts with "-".
        switch (seatType) {
            case "0":
                ticketName = "商务座";
                break;
            case "1":
                break;
            case "2":
                ticketName = "一等座";
                break;
            case "3":
                ticketName = "二等座";
                break;
            case "4":
                ticketName = "高级软卧";
                break;
            case "5":
                ticketName = "软卧";
                break;
            case "6":
                ticketName = "硬卧";
                break;
            case "7":
                ticketName = "软座";
                break;
            case "8":
                ticketName = "硬座";
                break;
            case "9":
                ticketName = "无座";
                break;
            case "10":
                ticketName = "其他";
                break;
            case "20":
                ticketName = "动卧";
                break;
            case "21":
                ticketName = "一等卧";
                break;
            case "22":
                ticketName = "二等卧";
                break;
            default:
                ticketName = "其他";
                break;
        }
        ticketName += "-" + bean.getOrderPrice();
        // Seat types "4", "5" and "6" show tv_is_lower_ticket. Because this runs once per
        // passenger, the last passenger in the list decides its final visibility.
        if (seatType.equals("4") || seatType.equals("5") || seatType.equals("6")) {
            tv_is_lower_ticket.setVisibility(View.VISIBLE);
        } else {
            tv_is_lower_ticket.setVisibility(View.GONE);
        }
        // The first time a key is seen get returns null, so it is stored as 1; each later hit
        // stores the previous count plus 1.
        stringIntegerHashMap.put(ticketName, stringIntegerHashMap.get(ticketName) != null ? stringIntegerHashMap.get(ticketName) + 1 : 1);
    }

    /**
     * Prepares a list with a fixed-size hint and a standard vertical LinearLayoutManager; the
     * adapter is attached later by the fill methods.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化详情Recycler
     */
    public void initDetailRecycler(RecyclerView recyclerView2) {
        // Any exception during setup is logged through FeibaLog and swallowed, so the list may be
        // left without a layout manager or divider instead of crashing the screen.
        try {
            Context baseActivity = mContext;
            recyclerView2.setHasFixedSize(true);
            recyclerView2.setLayoutManager(new FullyLinearLayoutManager(baseActivity));
            recyclerView2.addItemDecoration(new DividerItemDecoration(baseActivity, 1, DensityUtil.Dp2Px(baseActivity, 0.0F),
                    baseActivity.getResources().getColor(R.color.addshipdist_lines)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Removes later entries that repeat an earlier insuranceId, keeping the first of each and
     * editing the given list in place. For ids A,B,A,C,B the pass with i at index 0 removes the A
     * at index 2, giving A,B,C,B; the pass at index 1 removes the trailing B, giving A,B,C.
     */
    public List<OrderDetailBeanResponse.Insurances> removeInsurances(List<OrderDetailBeanResponse.Insurances> result) {
        for (int i = 0; i < result.size() - 1; i++) {
            // j runs from the end down toward i, so removing at j never shifts an element that has
            // not yet been compared in this pass.
            for (int j = result.size() - 1; j > i; j--) {
                if (result.get(j).getInsuranceId().equals(result.get(i).getInsuranceId())) {
                    result.remove(j);
                }
            }
        }
        return result;
    }
}
