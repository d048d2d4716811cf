/*
 * Lists the people on a trip order in the trip detail screen, such as flight passengers, hotel
 * guests or train riders, one row each. The route type stored in the fragment's responseDetail is
 * shared by all rows and picks the caption text. For type "4" it also fills a seat line and a
 * ticket pickup number. The first row alone shows the caption, and the row at the last index of
 * the fragment's passenger list hides its divider. A further label is shown only for passengers
 * without a user id.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TripDetailPassAdapter extends BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse.Passenger> {


    private View getView;

    /**
     * Supplies responseDetail, from which both the route type and the passenger count are read
     * during binding.
     */
    private TripDetailFragment fragment;

    public TripDetailPassAdapter(TripDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_detail_passenger, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ScheduleBeanString.SheduleResponse.Passenger data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = ((MyHolder) viewHolder);
            holder.name.setTag(RealPosition);
            // Position equals RealPosition after the tag round trip; the passenger is read from
            // mDatas at that index.
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            final ScheduleBeanString.SheduleResponse.Passenger passenger = mDatas.get(position);
            // Visibility is set in both branches so recycled rows are reset; only position 0 shows
            // the caption.
            if (position != 0) {
                holder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else {
                holder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            // For example, with 2 passengers in responseDetail, position 1 hides the divider.
            if (position == fragment.responseDetail.getPassengers().size() - 1){
                holder.view.setVisibility(View.GONE);
            }
            // The train seat block is hidden first and shown again only in the train branch, so a
            // recycled train row never leaks it into a flight or hotel row.
            holder.ll_train_seat.setVisibility(View.GONE);
            //1.飞机票、3.住宿、4.火车票
            String s = fragment.responseDetail.getRouteType();
            if (s.equals("1")) {
                holder.meorderdet_coacttxt.setText("乘机人");
            } else if (s.equals("3")) {
                holder.meorderdet_coacttxt.setText("入住人");
            } else if (s.equals("4")) {
                holder.meorderdet_coacttxt.setText("乘车人");
                // Builds the seat line from whichever parts are present; for example, carriage
                // "5车厢", seat "12" and type "3" give "5车厢12号(二等座)".
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(passenger.getCarriageNumber())) {
                    String carriageNumber = passenger.getCarriageNumber();
                    // Any existing "车厢" suffix is stripped before it is added back, so "5车厢" and
                    // "5" both become "5车厢" rather than a doubled suffix.
                    carriageNumber = carriageNumber.replace("车厢", "");
                    buffer.append(carriageNumber + "车厢");
                }
                if (!TextUtils.isEmpty(passenger.getSeatNumber())) {
                    String seatNumber = passenger.getSeatNumber();
                    // In the same way, a trailing "号" is removed first so it appears only once.
                    seatNumber = seatNumber.replace("号", "");
                    buffer.append(seatNumber + "号");
                }
                if (!TextUtils.isEmpty(passenger.getSeatType())) {
                    //座位类型: 商务座0 特等座1 一等座2 二等座3 高级软卧4 软卧5 硬卧6 软座7 硬座8 无座9 其他10 动卧20 一等卧21 二等卧22
                    String seatType = passenger.getSeatType();
                    // A code not listed falls to the default case and shows "(其他)", the same text
                    // as code "10".
                    switch (seatType) {
                        case "0":
                            buffer.append("(商务座)");
                            break;
                        case "1":
                            buffer.append("(特等座)");
                            break;
                        case "2":
                            buffer.append("(一等座)");
                            break;
                        case "3":
                            buffer.append("(二等座)");
                            break;
                        case "4":
                            buffer.append("(高级软卧)");
                            break;
                        case "5":
                            buffer.append("(软卧)");
                            break;
                        case "6":
                            buffer.append("(硬卧)");
                            break;
                        case "7":
                            buffer.append("(软座)");
                            break;
                        case "8":
                            buffer.append("(硬座)");
                            break;
                        case "9":
                            buffer.append("(无座)");
                            break;
                        case "10":
                            buffer.append("(其他)");
                            break;
                        case "20":
                            buffer.append("(动卧)");
                            break;
                        case "21":
                            buffer.append("(一等卧)");
                            break;
                        case "22":
                            buffer.append("(二等卧)");
                            break;
                        default:
                            buffer.append("(其他)");
                            break;
                    }
                }

                holder.tv_train_seat.setText(buffer.toString());
                // The pickup number is joined by string concatenation, so a null value would
                // appear as the text "null".
                holder.tv_train_railway_order_number.setText("取票号:" + passenger.getRailwayOrderNumber());
                // Shown only after the seat text and pickup number are set, and only for train
                // orders.
                holder.ll_train_seat.setVisibility(View.VISIBLE);
            }
            holder.name.setText(passenger.getPassengerName());
            // An empty passenger user id shows the tv_isemployees label; the else branch hides it
            // again on recycled rows.
            if (TextUtils.isEmpty(passenger.getPassengerUserId())) {
                holder.tv_isemployees.setVisibility(View.VISIBLE);
            }else {
                holder.tv_isemployees.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the row's child views once per inflated row; ll_train_seat is the container toggled
     * for train orders.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView meorderdet_coacttxt;
        private TextView name;
        private TextView tv_train_seat;
        private TextView tv_isemployees;
        private TextView tv_train_railway_order_number;
        private View view;
        private LinearLayout ll_train_seat;

        public MyHolder(View itemView) {
            super(itemView);
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);
            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            tv_isemployees = (TextView) itemView.findViewById(R.id.tv_isemployees);
            view = itemView.findViewById(R.id.view);
            tv_train_seat = (TextView) itemView.findViewById(R.id.tv_train_seat);
            tv_train_railway_order_number = (TextView) itemView.findViewById(R.id.tv_train_railway_order_number);
            ll_train_seat = (LinearLayout) itemView.findViewById(R.id.ll_train_seat);
        }
    }
}
