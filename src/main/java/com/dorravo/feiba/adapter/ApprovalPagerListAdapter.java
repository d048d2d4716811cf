/*
 * Binds approval list entries into RecyclerView rows and opens the matching detail screen when a
 * row is tapped. onCreate inflates one row layout and wraps it in MyHolder, which looks up the
 * row's child views once. onBind resets the row to a baseline and fills the title, route and date
 * fields according to the entry's business type. It then picks the status label and colour from
 * the entry's type and status fields, and fills the amount and approval-time fields. The presenter
 * passed to the constructor supplies the context for inflation, colours and navigation, and the
 * status label's tag holds the bound position so a tap reads the entry bound last.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.presenter.ApprovalPagerListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.RoundCornerView;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * Description:审批列表适配器
 */
public class ApprovalPagerListAdapter extends BaseRecyclerAdapter<ApprovalListResponse> {

    /**
     * Source of the context (presenter.view.mContext) used for inflating rows, resolving colours
     * and starting activities; it must have a non-null view with a context before any row is
     * created or bound.
     */
    public ApprovalPagerListPresenter presenter;
    /**
     * Holds whichever row view onCreate inflated most recently; each new holder overwrites it.
     */
    public View getView;

    /**
     * Returns null, so this adapter supplies no header view holder of its own.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Inflates item_approval_pager_list against the parent without attaching it (attachToRoot
     * false), because RecyclerView attaches holder views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.
                from(presenter.view.mContext).
                inflate(R.layout.item_approval_pager_list, parent, false);
        return new MyHolder(getView);
    }

    /**
     * Binds one entry into a recycled row. Recycled holders keep every setting from their previous
     * entry, so the method first restores a baseline and then lets the business-type and status
     * branches override it. The whole body runs inside one try block: a null sub-object, an
     * unparsable limit time or a null status string throws, the message is logged, and the
     * remaining steps for that row are skipped.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final ApprovalListResponse data) {
        try {
            final MyHolder holder = (MyHolder) viewHolder;
            // Storing the position on the status label lets the click listener below look up the
            // entry from the tag at tap time rather than from a value captured when the listener
            // was built.
            holder.tv_approval_state.setTag(RealPosition);
            // Reading the tag back yields RealPosition again (for example, 4 is stored and parsed
            // back as 4), so listItem is the entry at RealPosition in mDatas rather than the data
            // argument.
            int position = Integer.parseInt(String.valueOf(holder.tv_approval_state.getTag()));
            ApprovalListResponse listItem = mDatas.get(position);

            holder.tv_name.setText(listItem.getAuditingPersonName());

            // Baseline visibility for a recycled row: the fields used by ticket-style entries are
            // shown, and the applicant name, companion count, violation icon, endorse tag and
            // modify button are hidden until a branch below asks for them.
            holder.tv_go_time.setVisibility(View.VISIBLE);
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_dangqian.setVisibility(View.VISIBLE);
            holder.tv_apply_person_name.setVisibility(View.GONE);
            holder.tv_tongxing_person.setVisibility(View.GONE);
            holder.tv_one_way_round_trip.setVisibility(View.VISIBLE);
            holder.ll_price.setVisibility(View.VISIBLE);
            holder.tv_travel_person.setVisibility(View.VISIBLE);
            holder.tv_city_station.setVisibility(View.VISIBLE);
            holder.image_isviolation.setVisibility(View.GONE);
            holder.tv_endorse.setVisibility(View.GONE);
            holder.tv_approval_state.setVisibility(View.VISIBLE);
            holder.tv_modify.setVisibility(View.GONE);

            // Reset to the plain traveller label, because business types 6 and 9 replace this text
            // with a date range or a creation time.
            holder.tv_chuchai_person.setText("出差人:");

            holder.tv_show_limit.setVisibility(View.GONE);

            // The limit banner appears only when the entry has display text for it. Its colour is
            // chosen only when the raw limit time is also present.
            if (!TextUtils.isEmpty(listItem.getTicketTimeLimitShow())) {
                String ticketTimeLimit = listItem.getTicketTimeLimit();

                if (!TextUtils.isEmpty(ticketTimeLimit)) {

                    // The raw limit must match the pattern yyyy-MM-dd HH:mm; a string that does
                    // not parse throws ParseException, which ends the bind through the outer
                    // catch.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    long l = sdf.parse(ticketTimeLimit).getTime();

                    // A limit earlier than TimeUtils.getNowDates() is coloured
                    // train_order_time_table, and a limit that is still ahead is coloured
                    // approval_fly.
                    if (TimeUtils.getNowDates() > l) {
                        holder.tv_show_limit.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else {
                        holder.tv_show_limit.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_fly));
                    }

                }
                holder.tv_show_limit.setText(listItem.getTicketTimeLimitShow());
                holder.tv_show_limit.setVisibility(View.VISIBLE);
            }

            final String businessType = listItem.getBusinessType();//类型(1、机票 2、酒店 3、火车 4、用车 6、出差申请 7、国内机票改签 8、火车票改签 9、报销申请)
            // A null business type makes this string switch throw, which ends the bind. Unknown
            // values fall to default and keep the baseline set above.
            switch (businessType) {
                case "1":
                    holder.tv_ticket.setText("国内机票");
                    holder.tv_go_time.setText("出发时间");
                    // A flight entry without a Flight object throws a NullPointerException here,
                    // and the row stops binding.
                    ApprovalListResponse.Flight flight = listItem.getFlight();
                    holder.tv_city_station.setText(flight.getDepartureCityName() + " - " + flight.getDestinationCityName());
                    String flyType = flight.getFlightType();//行程类型(1 单程 其余往返)
                    if (flyType.equals("1")) {
                        holder.tv_one_way_round_trip.setText("(单程)");
                    } else {
                        holder.tv_one_way_round_trip.setText("(往返)");
                    }
                    holder.tv_date.setText(flight.getFlightDate());
                    // Each ticket type tints the rounded marker with its own colour resource;
                    // MyHolder starts it as approval_fly.
                    holder.view_rc.setColor(R.color.approval_fly);
                    break;
                case "2":
                    holder.tv_ticket.setText("酒店");
                    holder.tv_go_time.setText("入住时间");
                    ApprovalListResponse.Hotel hotel = listItem.getHotel();
                    holder.tv_city_station.setText(hotel.getHotelName());
                    holder.tv_date.setText(hotel.getArrivalDate());
                    // A hotel has no route, so the trip-direction suffix is hidden; the hotel name
                    // fills the route field.
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);
                    holder.view_rc.setColor(R.color.approval_hotel);
                    break;
                case "3":
                    holder.tv_ticket.setText("火车票");
                    holder.tv_go_time.setText("出发时间");
                    ApprovalListResponse.Train train = listItem.getTrain();
                    holder.tv_city_station.setText(train.getDepartureStationName() + " - " + train.getDestinationStationName());
                    holder.tv_date.setText(train.getTrainDate());
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);
                    holder.view_rc.setColor(R.color.approval_train);
                    break;
                case "4":
                    holder.tv_ticket.setText("用车");
                    ApprovalListResponse.Car car = listItem.getCar();
                    // For car use, the route line joins the pick-up and drop-off addresses with "
                    // - ", and the date field shows the use time.
                    holder.tv_city_station.setText(car.getFromAddress() + " - " + car.getToAddress());
                    holder.tv_date.setText(car.getUseTime());
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);
                    holder.view_rc.setColor(R.color.approval_car);
                    break;
                // A travel application swaps the ticket layout for an applicant layout: time,
                // date, price and traveller fields are hidden, while the companion count and
                // applicant name are shown.
                case "6":
                    holder.tv_ticket.setText("出差申请");
                    holder.tv_go_time.setVisibility(View.GONE);
                    holder.tv_date.setVisibility(View.GONE);
                    holder.tv_dangqian.setVisibility(View.GONE);
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);
                    holder.ll_price.setVisibility(View.GONE);
                    holder.tv_tongxing_person.setVisibility(View.VISIBLE);
                    holder.tv_apply_person_name.setVisibility(View.VISIBLE);
                    holder.tv_travel_person.setVisibility(View.GONE);
                    holder.view_rc.setColor(R.color.color_0ea4b2);
                    holder.tv_apply_person_name.setText(listItem.getTravelName());
                    // The memo replaces the auditing person's name set earlier, so the title line
                    // shows the application's memo.
                    holder.tv_name.setText(listItem.getMemo());

                    CorpTravelApprovalData CorpTravelApprovalData = listItem.getCorpTravelApprovalData();
                    holder.tv_city_station.setText(CorpTravelApprovalData.getTravelDeparture() + "-" + CorpTravelApprovalData.getTravelDestination());
                    // The head count is the partner list size plus one for the applicant. For
                    // example, two partners give "共3人", while a null or empty list gives "共1人".
                    if (CorpTravelApprovalData.getTravelPartners() != null && CorpTravelApprovalData.getTravelPartners().size() > 0) {
                        holder.tv_tongxing_person.setText("共" + (CorpTravelApprovalData.getTravelPartners().size() + 1) + "人");
                    } else {
                        holder.tv_tongxing_person.setText("共1人");
                    }

                    // Start and end times are formatted by TimeUtils.msTodateNoYear and shown with
                    // the day count in the field that otherwise holds the traveller label.
                    String travelStartTime = TimeUtils.msTodateNoYear((CorpTravelApprovalData.getTravelStartTime()));
                    String travelEndTime = TimeUtils.msTodateNoYear((CorpTravelApprovalData.getTravelEndTime()));
                    holder.tv_chuchai_person.setText(travelStartTime + " 至 " + travelEndTime + "   共" + CorpTravelApprovalData.getTravelDays() + "天");
                    break;
                // Flight change requests reuse the flight layout, but always hide the
                // trip-direction suffix and show the endorse tag.
                case "7":
                    holder.tv_ticket.setText("国内机票");
                    holder.tv_go_time.setText("出发时间");
                    ApprovalListResponse.Flight flightEndorse = listItem.getFlight();
                    holder.tv_city_station.setText(flightEndorse.getDepartureCityName() + " - " + flightEndorse.getDestinationCityName());
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);
                    holder.tv_date.setText(flightEndorse.getFlightDate());
                    holder.view_rc.setColor(R.color.approval_fly);

                    holder.tv_endorse.setVisibility(View.VISIBLE);
                    break;
                // Train change requests bind like a normal train ticket, and also show the endorse
                // tag.
                case "8":
                    holder.tv_ticket.setText("火车票");
                    holder.tv_go_time.setText("出发时间");

                    ApprovalListResponse.Train trainEndorse = listItem.getTrain();
                    holder.tv_city_station.setText(trainEndorse.getDepartureStationName() + " - " + trainEndorse.getDestinationStationName());
                    holder.tv_date.setText(trainEndorse.getTrainDate());
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);
                    holder.view_rc.setColor(R.color.approval_train);

                    holder.tv_endorse.setVisibility(View.VISIBLE);
                    break;
                case "9":
                    holder.tv_ticket.setText("报销申请");
                    holder.tv_go_time.setVisibility(View.GONE);
                    holder.tv_date.setVisibility(View.GONE);
                    holder.tv_dangqian.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the route and direction fields' space in
                    // the layout while hiding their text.
                    holder.tv_city_station.setVisibility(View.INVISIBLE);
                    holder.tv_one_way_round_trip.setVisibility(View.INVISIBLE);
                    holder.ll_price.setVisibility(View.GONE);
                    holder.tv_tongxing_person.setVisibility(View.GONE);
                    holder.tv_apply_person_name.setVisibility(View.VISIBLE);
                    holder.tv_travel_person.setVisibility(View.GONE);
                    holder.view_rc.setColor(R.color.color_0ea4b2);
                    holder.tv_apply_person_name.setText(listItem.getTravelName());
                    // The traveller label becomes the creation time formatted by
                    // TimeUtils.msTodate, after the "发起时间:" prefix.
                    holder.tv_chuchai_person.setText("发起时间:" + TimeUtils.msTodate(listItem.getCreateTime()));
                    holder.tv_name.setText(listItem.getMemo());
                    break;
                default:
                    break;
            }

            // Entries whose type is "2" take their status from two sources: types 6 and 9 use
            // getOrderStatus, and every other type uses getAuditingStatus with its own labels. Any
            // other type value, including null, takes the later branch, which uses getOrderStatus
            // for every business type.
            String type = listItem.getType();
            if (type != null && type.equals("2")) {

                if (businessType.equals("6") || businessType.equals("9")) {

                    // A null order status throws at the first equals call and ends the bind.
                    String orderStatus1 = listItem.getOrderStatus();
                    holder.ll_approval_audit.setVisibility(View.GONE);

                    // Status codes are paired: "0"/"3" show pending, "1"/"4" passed, "2"/"5" not
                    // passed, and "6" revoked. Other values set no label text here.
                    if (orderStatus1.equals("0") || (orderStatus1.equals("3"))) {
                        holder.tv_approval_state.setText("待审批");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));

                    } else if (orderStatus1.equals("1") || orderStatus1.equals("4")) {
                        holder.tv_approval_state.setText("已通过");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));

                    } else if (orderStatus1.equals("2") || (orderStatus1.equals("5"))) {
                        holder.tv_approval_state.setText("未通过");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));

                    } else if (orderStatus1.equals("6")) {
                        holder.tv_approval_state.setText("已撤销");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }

                } else {

                    // The violation icon shows only for the exact string "1"; null, empty or any
                    // other value hides it.
                    String isViolation = listItem.getIsViolation();
                    if (!TextUtils.isEmpty(isViolation) && isViolation.equals("1")) {
                        holder.image_isviolation.setVisibility(View.VISIBLE);
                    } else {
                        holder.image_isviolation.setVisibility(View.GONE);
                    }
                    String orderStatus1 = listItem.getAuditingStatus();
                    // Auditing status "0" is the only case that shows the audit bar; "1" and "6"
                    // both show the passed label in green. Any code not listed hides the status
                    // label entirely. A null status throws and ends the bind.
                    switch (orderStatus1) {
                        case "0":
                            holder.tv_approval_state.setText("待处理");
                            holder.ll_approval_audit.setVisibility(View.VISIBLE);
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            break;
                        case "1":
                            holder.tv_approval_state.setText("已通过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "2":
                            holder.tv_approval_state.setText("已驳回");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "3":
                            holder.tv_approval_state.setText("已跳过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "4":
                            holder.tv_approval_state.setText("已过期");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "5":
                            holder.tv_approval_state.setText("处理中");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "6":
                            holder.tv_approval_state.setText("已通过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        default:
                            holder.tv_approval_state.setVisibility(View.GONE);
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                    }
                }

                // The audit bar stays hidden for expense claims whatever the status branches did.
                if (businessType.equals("9")) {
                    holder.ll_approval_audit.setVisibility(View.GONE);
                }

            } else {


                // In this branch every business type reads getOrderStatus. Only the
                // travel-application and expense-claim path below maps the paired codes "0"/"3",
                // "1"/"4", "2"/"5" and "6"/"7".
                String orderStatus1 = listItem.getOrderStatus();

                if (businessType.equals("6") || businessType.equals("9")) {

                    // The modify button and audit bar are cleared first, so only the status check
                    // below can show the modify button again.
                    holder.tv_modify.setVisibility(View.GONE);
                    holder.ll_approval_audit.setVisibility(View.GONE);
                    if (orderStatus1.equals("0") || (orderStatus1.equals("3"))) {
                        holder.tv_approval_state.setText("待审批");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));

                    } else if (orderStatus1.equals("1") || orderStatus1.equals("4")) {
                        holder.tv_approval_state.setText("已通过");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));

                    } else if (orderStatus1.equals("2") || (orderStatus1.equals("5"))) {
                        holder.tv_approval_state.setText("未通过");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));

                    } else if (orderStatus1.equals("6") || orderStatus1.equals("7")) {
                        holder.tv_approval_state.setText("已撤销");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }

                    // Statuses "3", "4" and "5" show the modify button. These are the second code
                    // of each pair above, so the label still reads pending, passed or not passed.
                    if (orderStatus1.equals("3") || orderStatus1.equals("4") || orderStatus1.equals("5")) {
                        holder.tv_modify.setVisibility(View.VISIBLE);
                    }

                } else {

                    String isViolation = listItem.getIsViolation();
                    if (!TextUtils.isEmpty(isViolation) && isViolation.equals("1")) {
                        holder.image_isviolation.setVisibility(View.VISIBLE);
                    } else {
                        holder.image_isviolation.setVisibility(View.GONE);
                    }

                    // Ticket-style entries map "0" to in progress with the audit bar visible, and
                    // "1", "2" and "3" to passed, not passed and cancelled. Other codes leave the
                    // label untouched.
                    switch (orderStatus1) {
                        case "0":
                            holder.tv_approval_state.setText("审批中");
                            holder.ll_approval_audit.setVisibility(View.VISIBLE);
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));

                            break;
                        case "1":
                            holder.tv_approval_state.setText("已通过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "2":
                            holder.tv_approval_state.setText("未通过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "3":
                            holder.tv_approval_state.setText("已取消");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }

                    // When the entry needs another payment, the label chosen by the switch is
                    // overridden for change requests: type 7 reads "待补款" and type 8 reads "改签待付款".
                    // For every business type in this branch, the label colour becomes
                    // train_order_time_table.
                    if (!TextUtils.isEmpty(listItem.getNeedPayAgain()) && listItem.getNeedPayAgain().equals("1")) {
                        if (businessType.equals("7")) {
                            holder.tv_approval_state.setText("待补款");
                        } else if (businessType.equals("8")) {
                            holder.tv_approval_state.setText("改签待付款");
                        }
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }

                }
            }

            // compareTo is used instead of equals because BigDecimal.equals also compares scale,
            // so 0.00 would not equal ZERO. Here both 0 and 0.00 print as "0".
            if (listItem.getTotalAmount() != null && listItem.getTotalAmount().compareTo(BigDecimal.ZERO) != 0) {
                // stripTrailingZeros drops trailing fraction zeros and toPlainString avoids
                // exponent notation. For example, 120.50 prints as "120.5" and 100.00 prints as
                // "100" rather than "1E+2".
                String amount = listItem.getTotalAmount().stripTrailingZeros().toPlainString();
                holder.tv_money.setText(amount);
            } else {
                holder.tv_money.setText("0");
            }

            // The traveller name is set for every type, but types 6 and 9 hide this field in their
            // branches.
            holder.tv_travel_person.setText(listItem.getTravelName());

            // The approval-time area depends on auditMin. The exact string "99999999" hides the
            // minute count and its unit and shows the "审批已失效" label. Any other non-empty value
            // shows the "审批时效" label, with the count produced by TimeUtils.scToMinutes.
            String auditMin = listItem.getAuditMin();
            if (!TextUtils.isEmpty(auditMin)) {
                if (auditMin.equals("99999999")) {
                    holder.tv_minutes_number.setVisibility(View.GONE);
                    holder.tv_minutes.setVisibility(View.GONE);
                    holder.tv_approval_time.setText("审批已失效");
                } else {
                    holder.tv_approval_time.setText("审批时效");
                    holder.tv_minutes_number.setVisibility(View.VISIBLE);
                    holder.tv_minutes.setVisibility(View.VISIBLE);
                    holder.tv_minutes_number.setText(TimeUtils.scToMinutes(auditMin));
                }
            } else {
                // Without an auditMin value the audit bar is hidden, even if a status branch above
                // made it visible.
                holder.ll_approval_audit.setVisibility(View.GONE);
            }

            //跳转详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag at tap time, so it matches the entry most
                    // recently bound into this holder.
                    int position = Integer.parseInt(String.valueOf(holder.tv_approval_state.getTag()));
                    ApprovalListResponse applicationForm = mDatas.get(position);
                    // Travel applications open BusinessTripApplyActivity directly with the whole
                    // entry as the "applicationForm" extra. Every other business type goes through
                    // BranchActivity via the current foreground activity. A null business type on
                    // the tapped entry throws here, inside the click handler, outside the bind's
                    // try block.
                    if (applicationForm.getBusinessType().equals("6")) {
                        Intent intent = new Intent(presenter.view.mContext, BusinessTripApplyActivity.class);
                        intent.putExtra("applicationForm", applicationForm);
                        presenter.view.mContext.startActivity(intent);
                    } else if (applicationForm.getBusinessType().equals("9")) {
                        // The "approvalkeysdata" flag is written to shared preferences before the
                        // detail screen opens, so that screen can read it at start.
                        SharedPreferencesUtils.putOrderData(presenter.view.mContext, "approvalkeysdata", "1");
                        BaseActivity.getForegroundActivity().openActivityApproval(BranchActivity.class, "branchType",
                                BranchActivity.REIMBURSEAPPROVALDETAIL, 1, applicationForm);
                    } else {
                        SharedPreferencesUtils.putOrderData(presenter.view.mContext, "approvalkeysdata", "1");
                        // Only the general approval detail path also stores the entry's person id
                        // under "ApprovalListPersonId".
                        SharedPreferencesUtils.putOrderData(presenter.view.mContext, "ApprovalListPersonId", applicationForm.getPersonId());
                        BaseActivity.getForegroundActivity().openActivityApproval(BranchActivity.class, "branchType",
                                BranchActivity.APPROVALDETAILS, 1, applicationForm);
                    }
                }
            });

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Holds direct references to a row's child views, found once per inflated row so that binds do
     * not search the view tree again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_go_time, tv_date, tv_travel_person, tv_approval_state, tv_ticket, tv_tongxing_person,
                tv_one_way_round_trip, tv_money, tv_city_station, tv_minutes, tv_minutes_number, tv_approval_time, tv_dangqian,
                tv_apply_person_name, tv_endorse, tv_chuchai_person, tv_show_limit, tv_modify;
        private View view_type;
        private LinearLayout ll_approval_audit, ll_price;
        private ImageView image_isviolation;
        private RoundCornerView view_rc;

        public MyHolder(View itemView) {
            super(itemView);
            tv_go_time = (TextView) itemView.findViewById(R.id.tv_go_time);
            ll_price = (LinearLayout) itemView.findViewById(R.id.ll_price);
            tv_endorse = (TextView) itemView.findViewById(R.id.tv_endorse);
            tv_tongxing_person = (TextView) itemView.findViewById(R.id.tv_tongxing_person);
            tv_chuchai_person = (TextView) itemView.findViewById(R.id.tv_chuchai_person);
            tv_ticket = (TextView) itemView.findViewById(R.id.tv_ticket);
            tv_modify = (TextView) itemView.findViewById(R.id.tv_modify);
            tv_apply_person_name = (TextView) itemView.findViewById(R.id.tv_apply_person_name);
            tv_dangqian = (TextView) itemView.findViewById(R.id.tv_dangqian);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_approval_state = (TextView) itemView.findViewById(R.id.tv_approval_state);
            tv_city_station = (TextView) itemView.findViewById(R.id.tv_city_station);
            tv_one_way_round_trip = (TextView) itemView.findViewById(R.id.tv_one_way_round_trip);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_travel_person = (TextView) itemView.findViewById(R.id.tv_travel_person);
            tv_minutes_number = (TextView) itemView.findViewById(R.id.tv_minutes_number);
            tv_minutes = (TextView) itemView.findViewById(R.id.tv_minutes);
            tv_approval_time = (TextView) itemView.findViewById(R.id.tv_approval_time);
            ll_approval_audit = (LinearLayout) itemView.findViewById(R.id.ll_approval_audit);
            view_type = itemView.findViewById(R.id.view_type);
            image_isviolation = (ImageView) itemView.findViewById(R.id.image_isviolation);
            tv_show_limit = (TextView) itemView.findViewById(R.id.tv_show_limit);
            view_rc = (RoundCornerView) itemView.findViewById(R.id.view_rc);
            // Sets the marker's rounding to 16 and a default approval_fly colour, which onBind
            // overrides for each known business type.
            view_rc.setRoundD(16);
            view_rc.setColor(R.color.approval_fly);
        }
    }

    /**
     * The presenter must be supplied here before the RecyclerView creates rows, because onCreate
     * and onBind read the context through it.
     */
    public ApprovalPagerListAdapter(ApprovalPagerListPresenter presenter) {
        this.presenter = presenter;
    }

}
