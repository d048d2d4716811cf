/*
 * Binds one row per passenger of a train order: name, ID, a status label, seat and
 * ticket-collection numbers, and an optional changed-ticket section. Numeric codes from
 * TrainOrderPassengerResponse become Chinese labels through two switches, one for seat type and
 * one for status. When the passenger's refund-or-change flag is "1", tapping the row hands the
 * passenger to the hosting BranchActivity and asks the presenter's view to broadcast the
 * refund/change action. The presenter serves both that step and access to the Context for colour
 * resources.
 */
package com.dorravo.feiba.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainOrderDetailPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainOrderDetailCoactAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {
    /**
     * Supplies view, whose mContext gives access to resources and must be a BranchActivity for the
     * click handler.
     */
    private TrainOrderDetailPresenter presenter;

    public TrainOrderDetailCoactAdapter(TrainOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_order_det_coact, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainOrderPassengerResponse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            // Reset because holders are reused; nothing else in this method changes the card
            // number's visibility.
            holder.cardNumber.setVisibility(View.VISIBLE);
            // Round-trips RealPosition through the tag, so position equals RealPosition.
            holder.name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            final TrainOrderPassengerResponse data1 = mDatas.get(position);
            // Only the first passenger row shows the heading text; INVISIBLE, unlike GONE, keeps
            // its space in the layout.
            if (position != 0) {
                holder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else {
                holder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            // The arrow shows for any non-empty flag other than "0", while the click handler below
            // is attached only for exactly "1"; an empty or null flag hides it.
            if (!TextUtils.isEmpty(data1.getIsRefundOrChange())) {
                if (data1.getIsRefundOrChange().equals("0")) {
                    holder.image_arrow_right.setVisibility(View.GONE);
                } else {
                    holder.image_arrow_right.setVisibility(View.VISIBLE);
                }
            } else {
                holder.image_arrow_right.setVisibility(View.GONE);
            }

            String seat_type = "";
            // Switching on a String throws NullPointerException when getSeatType returns null.
            // Both "10" and any unlisted code map to 其他, and the label is used only in the seat
            // line below.
            switch (data1.getSeatType()) {
                case "0":
                    seat_type = "商务座";
                    break;
                case "1":
                    seat_type = "特等座";
                    break;
                case "2":
                    seat_type = "一等座";
                    break;
                case "3":
                    seat_type = "二等座";
                    break;
                case "4":
                    seat_type = "高级软卧";
                    break;
                case "5":
                    seat_type = "软卧";
                    break;
                case "6":
                    seat_type = "硬卧";
                    break;
                case "7":
                    seat_type = "软座";
                    break;
                case "8":
                    seat_type = "硬座";
                    break;
                case "9":
                    seat_type = "无座";
                    break;
                case "10":
                    seat_type = "其他";
                    break;
                case "20":
                    seat_type = "动卧";
                    break;
                case "21":
                    seat_type = "一等卧";
                    break;
                case "22":
                    seat_type = "二等卧";
                    break;
                default:
                    seat_type = "其他";
                    break;
            }

            holder.name.setText(data1.getName());

            holder.cardNumber.setText(data1.getIdcardType() + " :  " + data1.getIdcardCode());

            String status = data1.getStatus();
            // Status codes "0" to "8" set the label; any other value leaves whatever text an
            // earlier bind of this reused holder put there, and a null status throws.
            switch (status) {
                case "0":
                    holder.userStatus.setText("预订中");
                    break;
                case "1":
                    holder.userStatus.setText("已出票");
                    break;
                case "2":
                    holder.userStatus.setText("申请退票");
                    break;
                case "3":
                    holder.userStatus.setText("已退票");
                    break;
                case "4":
                    holder.userStatus.setText("申请改签");
                    break;
                case "5":
                    holder.userStatus.setText("已改签");
                    break;
                case "6":
                    holder.userStatus.setText("出票失败");
                    break;
                case "7":
                    holder.userStatus.setText("改签失败");
                    break;
                case "8":
                    holder.userStatus.setText("改签待付款");
                    break;

            }

            // The seat row appears only with a carriage number; carriage "05", seat "12A" and seat
            // code "3" read 05车厢12A(二等座).
            if (!TextUtils.isEmpty(data1.getCarriageNumber())) {
                holder.rl_seat_number.setVisibility(View.VISIBLE);
                holder.tv_seat_number.setText(data1.getCarriageNumber() + "车厢" + data1.getSeatNumber() + "(" + seat_type + ")");
            } else holder.rl_seat_number.setVisibility(View.GONE);
            // The ticket-collection row is hidden when the railway order number is empty or null.
            if (!TextUtils.isEmpty(data1.getRailwayOrderNumber())) {
                holder.rl_12306_number.setVisibility(View.VISIBLE);
                holder.tv_12306_number.setText("取票号    " + data1.getRailwayOrderNumber());
            } else holder.rl_12306_number.setVisibility(View.GONE);

            // getIsChange must not be null, since equals is called on it; any value other than "0"
            // shows the change section with the new carriage, seat, seat type and price.
            if (data1.getIsChange().equals("0")) {
                holder.rl_endorse_massage.setVisibility(View.GONE);
            } else {
                holder.rl_endorse_massage.setVisibility(View.VISIBLE);
                holder.tv_endorse_detail.setText(data1.getChangeDepict());
                holder.tv_endorse_ticket.setText(data1.getChangeCarriageNumber() + "  " + data1.getChangeSeatNumber() + "  " + data1.getChangeSeatType() + "  ¥" + data1.getChangeOrderPrice());

                //原信息置灰
                holder.tv_seat_number.setTextColor(presenter.view.mContext.getResources().getColor(R.color.title_gray));
                // setFlags replaces the paint's flags with exactly strike-through and
                // anti-aliasing.
                holder.tv_seat_number.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.userStatus.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
            }

            // The empty check runs first, so equals is never called on a null flag; click handling
            // needs the flag to be exactly "1".
            if (!TextUtils.isEmpty(data1.getIsRefundOrChange()) && data1.getIsRefundOrChange().equals("1") ) {
                // The passenger is stored on the BranchActivity before the broadcast, so the
                // handler of TRAINREFUNDENDORDE can read it; the cast fails if mContext is another
                // Activity.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity) presenter.view.mContext).setTrainOrderPassengerResponse(data1);
                        presenter.view.sendGoBroadcast(BranchActivity.TRAINREFUNDENDORDE);
                    }
                });
            } else {
                // Clears any listener left by a previous bind of this holder, so rows without the
                // flag do not open the flow.
                holder.itemView.setOnClickListener(null);
            }
        }

    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's views once per inflated item; onBind only sets text, colours, visibility
     * and listeners on them.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name, meorderdet_coacttxt, cardNumber, tv_isemployees, tv_seat_number,
                tv_12306_number, userStatus, tv_endorse_detail, tv_endorse_ticket;
        private RelativeLayout rl_seat_number, rl_12306_number, rl_endorse_massage;
        private ImageView image_arrow_right;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            cardNumber = (TextView) itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);
            tv_isemployees = (TextView) itemView.findViewById(R.id.tv_isemployees);
            tv_seat_number = (TextView) itemView.findViewById(R.id.tv_seat_number);
            userStatus = (TextView) itemView.findViewById(R.id.tv_user_status);
            tv_12306_number = (TextView) itemView.findViewById(R.id.tv_12306_number);
            rl_seat_number = (RelativeLayout) itemView.findViewById(R.id.rl_seat_number);
            rl_12306_number = (RelativeLayout) itemView.findViewById(R.id.rl_12306_number);
            rl_endorse_massage = (RelativeLayout) itemView.findViewById(R.id.rl_endorse_massage);
            tv_endorse_detail = (TextView)itemView.findViewById(R.id.tv_endorse_detail);
            tv_endorse_ticket = (TextView)itemView.findViewById(R.id.tv_endorse_ticket);
            image_arrow_right = (ImageView)itemView.findViewById(R.id.image_arrow_right);

        }
    }
}
