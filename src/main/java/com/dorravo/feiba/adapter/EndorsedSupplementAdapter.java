/*
 * Shows each changed flight as a card built from item_endorse_change_flight_detail: flight number,
 * plane, seat class, times, airports and duration. A code-share row appears when the flight is
 * shared. Each card holds its own nested RecyclerView of the flight's passengers, filled by a new
 * EndorsedSupplementPassengerAdapter on every bind. The owning EndorsedSupplementFragment supplies
 * mContext for the stop-city dialog and its presenter, which is handed the nested list before its
 * adapter is set.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.model.bean.ChangeFlightDetail;
import com.dorravo.feiba.fragment.model.bean.FlightChangePassengerList;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class EndorsedSupplementAdapter extends BaseRecyclerAdapter<ChangeFlightDetail> {
    /**
     * Supplies mContext to the stop dialog when it is tapped, and presenter to each nested
     * passenger list during bind.
     */
    private EndorsedSupplementFragment fragment;
    /**
     * Holds the view from the most recent onCreate; each new card overwrites it.
     */
    private View getView;

    public EndorsedSupplementAdapter(EndorsedSupplementFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null in place of a header holder.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_endorse_change_flight_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ChangeFlightDetail data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.orderwrite_flightNumber.setTag(RealPosition);
            // Parsing the tag back gives RealPosition again. The card reads mDatas at that index,
            // not the data argument.
            int itemPosition = Integer.parseInt(String.valueOf(holder.orderwrite_flightNumber.getTag()));
            // Declared final so the click listener below can capture it and pass this flight's
            // redis id when tapped.
            final ChangeFlightDetail finalData = mDatas.get(itemPosition);

            // The stop flag must be non-null. For "0" the arrow icon is set and the tap listener is
            // cleared. For "1" the stop icon is set and tapping the middle section opens the
            // stop-city dialog for this flight's redis id. For any other value the icon and listener
            // stay as the holder last had them.
            if (finalData.getIsStop().equals("0")) {
                holder.head_airdetail_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
                holder.airdetail_midlay.setOnClickListener(null);
            } else if (finalData.getIsStop().equals("1")) {
                holder.head_airdetail_stop_icon.setImageResource(R.mipmap.ticket_arrow2);
                holder.airdetail_midlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the fragment's context, null, true, and the redis id of
                        // the flight captured for this card.
                        CityStopingDialog cityStopingDialog = new CityStopingDialog(fragment.mContext, null, true,
                                finalData.getRedisFlightId());
                        cityStopingDialog.show();
                    }
                });
            }

            // Airline short name and flight number are joined without a separator; for example "X"
            // and "123" show as "X123".
            holder.orderwrite_flightNumber.setText(finalData.getAirlineShortName()
                    + finalData.getFlightNumber());
            holder.orderwrite_planeType.setText(finalData.getPlaneType());
            holder.orderwrite_seattype.setText(finalData.getSeatClassName());
            // The stored departure time is shown as returned by TimeUtils.subTime. The arrival
            // time below is shown the same way.
            holder.airdetail_timestart.setText(TimeUtils.subTime(finalData.getDepartureTime()));
            holder.airdetail_spacestart.setText(finalData.getDepartureAirportName());
            holder.airdetail_longsday.setText(finalData.getFlyTime());

            // The meal section is hidden on every card.
            holder.ll_meal_type.setVisibility(View.GONE);
            // getIsShare must be non-null. "1" fills and shows the share row with the main airline
            // short name plus main flight number. Any other value hides the row.
            if (finalData.getIsShare().equals("1")) {
                holder.share_to_company.setText(finalData.getMainAirlineShortName() + finalData.getMainFlightNumber());
                holder.orderwrite_share_ll.setVisibility(View.VISIBLE);
            } else {
                holder.orderwrite_share_ll.setVisibility(View.GONE);
            }
            holder.airdetail_timend.setText(TimeUtils.subTime(finalData.getDestinationTime()));
            holder.airdetail_spacend.setText(finalData.getDestinationAirportName());

            List<FlightChangePassengerList> flightChangePassengerList = finalData.getFlightChangePassengerList();
            // A new passenger adapter is made each time a card is bound, so the nested list always
            // shows this flight's passengers, even in a recycled card.
            EndorsedSupplementPassengerAdapter adapter = new EndorsedSupplementPassengerAdapter();
            // The presenter gets the nested RecyclerView before the data and adapter are set on
            // it.
            fragment.presenter.initDetailRecycler(holder.recycler_passenger);
            adapter.setDatas(flightChangePassengerList);
            // Set after setDatas, so the nested list is attached with its rows already in place.
            holder.recycler_passenger.setAdapter(adapter);

        }
    }

    /**
     * Looks up the card's views by id once per inflated card.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private ImageView image_fly_sign;

        private TextView airdetail_timestart;

        private TextView airdetail_timend;

        private TextView airdetail_spacend;

        private LinearLayout airdetail_midlay;

        private ImageView head_airdetail_stop_icon;

        private TextView airdetail_longsday;

        private LinearLayout ll_meal_type;

        private TextView share_to_company;

        private TextView orderwrite_flightNumber;

        private TextView orderwrite_planeType;

        private TextView orderwrite_seattype;

        private LinearLayout orderwrite_share_ll;

        private TextView airdetail_spacestart;

        private RecyclerView recycler_passenger;

        public MyHolder(View itemView) {
            super(itemView);
            image_fly_sign = (ImageView) itemView.findViewById(R.id.image_fly_sign);
            airdetail_timestart = (TextView) itemView.findViewById(R.id.airdetail_timestart);
            airdetail_timend = (TextView) itemView.findViewById(R.id.airdetail_timend);
            airdetail_spacend = (TextView) itemView.findViewById(R.id.airdetail_spacend);
            airdetail_midlay = (LinearLayout) itemView.findViewById(R.id.airdetail_midlay);
            head_airdetail_stop_icon = (ImageView) itemView.findViewById(R.id.head_airdetail_stop_icon);
            airdetail_longsday = (TextView) itemView.findViewById(R.id.airdetail_longsday);
            ll_meal_type = (LinearLayout) itemView.findViewById(R.id.ll_meal_type);
            share_to_company = (TextView) itemView.findViewById(R.id.share_to_company);
            orderwrite_flightNumber = (TextView) itemView.findViewById(R.id.orderwrite_flightNumber);
            orderwrite_planeType = (TextView) itemView.findViewById(R.id.orderwrite_planeType);
            orderwrite_seattype = (TextView) itemView.findViewById(R.id.orderwrite_seattype);
            orderwrite_share_ll = (LinearLayout) itemView.findViewById(R.id.orderwrite_share_ll);
            airdetail_spacestart = (TextView) itemView.findViewById(R.id.airdetail_spacestart);
            recycler_passenger = (RecyclerView) itemView.findViewById(R.id.recycler_passenger);
        }
    }
}
