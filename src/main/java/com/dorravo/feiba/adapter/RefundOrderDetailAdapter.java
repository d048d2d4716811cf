/*
 * Binds each flight-change record of an order to a RecyclerView row: flight date with weekday,
 * departure and arrival times and airports, seat class, a share marker, a fee breakdown and a
 * status label. onCreate inflates the row into a MyHolder that caches its views, and onBind reads
 * the record at the bound position from mDatas and writes every field. The fragment passed to the
 * constructor supplies the Context used for the share dialog and for loading a drawable. Several
 * flags arrive as strings and are compared with "1" or with a set of numeric codes.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.fragment.model.bean.OrderFlightChangeDetailsResponse;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.Date;

public class RefundOrderDetailAdapter extends BaseRecyclerAdapter<OrderFlightChangeDetailsResponse> {

    /**
     * Held for its mContext, which is used to open the share dialog and to load the row background
     * drawable.
     */
    private RefundEndorseDetailFragment fragment;
    /**
     * Last row view inflated by onCreate; it is replaced on every call.
     */
    private View getView;

    public RefundOrderDetailAdapter(RefundEndorseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_endorse_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, OrderFlightChangeDetailsResponse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.orderwrite_timestart.setTag(RealPosition);
            // Tagging the start-time view and reading the tag back yields RealPosition unchanged;
            // the record is fetched from mDatas rather than taken from data.
            int position = Integer.parseInt(String.valueOf(holder.orderwrite_timestart.getTag()));
            final OrderFlightChangeDetailsResponse item = mDatas.get(position);
            // When the seat class name is empty or null, the view keeps whatever text it already
            // had.
            if (!TextUtils.isEmpty(item.getSeatClassName())) {
                holder.orderwrite_seattype.setText(item.getSeatClassName());
            }
            // The flight date is a string of epoch milliseconds, and Long.valueOf throws
            // NumberFormatException if it is not numeric. The Date only feeds the weekday lookup;
            // the month and day come from the raw string.
            Date date = new Date();
            date.setTime(Long.valueOf(item.getFlightDate()));
            holder.orderwrite_datas.setText(TimeUtils.mMonthDay(item.getFlightDate()) + TimeUtils.getWeekOfDate(date));
            holder.orderwrite_timestart.setText(TimeUtils.subTime(item.getDepartureTime()));
            holder.airdetail_spacestart.setText(item.getDepartureAirportName());
            // Only the exact string "1" shows the share marker. equals is called on the value, so
            // the value must not be null.
            if (item.getIsShare().equals("1")) {
                holder.orderwrite_share_ll.setVisibility(View.VISIBLE);
            } else {
                holder.orderwrite_share_ll.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind and replaces the old one, so a recycled row
            // opens the dialog for the record it now shows. item is final so that the anonymous
            // class can capture it.
            holder.orderwrite_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareDialog(fragment.mContext, item.getAirlineShortName(), item.getFlightNumber(), item.getMainAirlineShortName(), item.getMainFlightNumber()).show();
                }
            });
            holder.orderwrite_timend.setText(TimeUtils.subTime(item.getDestinationTime()));
            holder.orderwrite_spacend.setText(item.getDestinationAirportName());

            // A fee that is present and non-zero shows "¥" plus the amount without trailing zeros;
            // for example, 150.50 gives "¥150.5". A null or zero fee shows "¥0". compareTo is used
            // because equals would treat 0.00 and 0 as different.
            if (item.getChangeTicketFee() != null && item.getChangeTicketFee().compareTo(BigDecimal.ZERO) != 0) {
                holder.tv_endorse_money.setText("¥" + item.getChangeTicketFee().stripTrailingZeros().toPlainString());
            } else {
                holder.tv_endorse_money.setText("¥0");
            }
            if (item.getUpgradeFee() != null && item.getUpgradeFee().compareTo(BigDecimal.ZERO) != 0) {
                holder.tv_class_fee.setText("¥" + item.getUpgradeFee().stripTrailingZeros().toPlainString());
            } else {
                holder.tv_class_fee.setText("¥0");
            }
            if (item.getServiceFee() != null && item.getServiceFee().compareTo(BigDecimal.ZERO) != 0) {
                holder.tv_service_money.setText("¥" + item.getServiceFee().stripTrailingZeros().toPlainString());
            } else {
                holder.tv_service_money.setText("¥0");
            }
            // Unlike the other fees, a null or zero insurance fee shows "--" instead of "¥0".
            if (item.getInsuranceFee() != null && item.getInsuranceFee().compareTo(BigDecimal.ZERO) != 0) {
                holder.tv_ins_money.setText("¥" + item.getInsuranceFee().stripTrailingZeros().toPlainString());
            } else {
                holder.tv_ins_money.setText("--");
            }
            if (item.getTotalMoney() != null && item.getTotalMoney().compareTo(BigDecimal.ZERO) != 0) {
                holder.tv_total_money.setText("¥" + item.getTotalMoney().stripTrailingZeros().toPlainString());
            } else {
                holder.tv_total_money.setText("¥0");
            }
            // The value "1" shows the fee block and hides the details text. Any other value does
            // the reverse and also swaps the top layout's background, which is changed only in
            // this branch.
            if (item.getIsShowDetail().equals("1")) {
                holder.rl_money.setVisibility(View.VISIBLE);
                holder.tv_details_content.setVisibility(View.GONE);
            } else {
                holder.rl_money.setVisibility(View.GONE);
                holder.tv_details_content.setVisibility(View.VISIBLE);
                holder.rl_detailly.setBackground(fragment.mContext.getResources().getDrawable(R.drawable.bule_bottom_five_shape));
            }
            // Maps status codes to labels: 0, 8 and 9 mean the change is in progress; 1 succeeded;
            // 2 cancelled; 3 and 6 awaiting extra payment; 4 and 7 extra payment made; 5, 10 and
            // 11 failed; 12 refunded. Codes 2 and 12 also hide the details text, and this step
            // must come after the isShowDetail block so that it overrides it. Any other code
            // leaves the label unchanged, and the status must not be null.
            String changeStatus = item.getChangeStatus();
            if (changeStatus.equals("0") || changeStatus.equals("8") || changeStatus.equals("9")) {
                holder.tv_fly_status.setText("改签中");
            } else if (changeStatus.equals("1")) {
                holder.tv_fly_status.setText("改签成功");
            } else if (changeStatus.equals("2")) {
                holder.tv_fly_status.setText("改签取消");
                holder.tv_details_content.setVisibility(View.GONE);
            } else if (changeStatus.equals("3") || changeStatus.equals("6")) {
                holder.tv_fly_status.setText("改签待补款");
            } else if (changeStatus.equals("4") || changeStatus.equals("7")) {
                holder.tv_fly_status.setText("改签已补款");
            } else if (changeStatus.equals("5") || changeStatus.equals("10") || changeStatus.equals("11")) {
                holder.tv_fly_status.setText("改签失败");
            } else if (changeStatus.equals("12")) {
                holder.tv_fly_status.setText("改签已退款");
                holder.tv_details_content.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Looks up the row's views once per inflated row so that binding does not search the view
     * hierarchy again; rl_detailly is bound to the orderwrite_topsdetailly view.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_money, rl_detailly;
        private TextView orderwrite_planeType, orderwrite_flightNumber;
        private TextView orderwrite_seattype, orderwrite_datas, orderwrite_timestart, airdetail_spacestart, orderwrite_timend, orderwrite_spacend;
        private TextView tv_endorse_money, tv_class_fee, tv_service_money, tv_ins_money, tv_total_money, tv_fly_status, tv_details_content;
        private LinearLayout orderwrite_share_ll;

        public MyHolder(View itemView) {
            super(itemView);
            orderwrite_seattype = (TextView) itemView.findViewById(R.id.orderwrite_seattype);
            orderwrite_share_ll = (LinearLayout) itemView.findViewById(R.id.orderwrite_share_ll);
            orderwrite_datas = (TextView) itemView.findViewById(R.id.orderwrite_datas);
            orderwrite_timestart = (TextView) itemView.findViewById(R.id.orderwrite_timestart);
            airdetail_spacestart = (TextView) itemView.findViewById(R.id.airdetail_spacestart);
            orderwrite_timend = (TextView) itemView.findViewById(R.id.orderwrite_timend);
            orderwrite_spacend = (TextView) itemView.findViewById(R.id.orderwrite_spacend);

            rl_money = (RelativeLayout) itemView.findViewById(R.id.rl_money);
            tv_endorse_money = (TextView) itemView.findViewById(R.id.tv_endorse_money);
            tv_class_fee = (TextView) itemView.findViewById(R.id.tv_class_fee);
            tv_service_money = (TextView) itemView.findViewById(R.id.tv_service_money);
            tv_ins_money = (TextView) itemView.findViewById(R.id.tv_ins_money);
            tv_total_money = (TextView) itemView.findViewById(R.id.tv_total_money);
            tv_fly_status = (TextView) itemView.findViewById(R.id.tv_fly_status);
            tv_details_content = (TextView) itemView.findViewById(R.id.tv_details_content);

            rl_detailly = (RelativeLayout) itemView.findViewById(R.id.orderwrite_topsdetailly);
        }
    }

}
