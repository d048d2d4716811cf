/*
 * Binds passenger rows that each show a name and a check image, and lets the user toggle a
 * passenger on or off by tapping the row. Checked passengers are kept by object identity in
 * checkedPassengers. Each bind rebuilds the image and its "1"/"0" tag from that set, and the click
 * handler reads that tag to decide the next state. Every toggle updates the set and, if a listener
 * is registered, reports the row's position and passenger through ItemClickListener.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainRefundEndorsePresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainRefundEndorseAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {
    private TrainRefundEndorsePresenter presenter;

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    public TrainRefundEndorseAdapter(TrainRefundEndorsePresenter Presenter) {
        this.presenter = Presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appalyup, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrainOrderPassengerResponse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.appalyup_names.setTag(RealPosition);
            int potion = Integer.parseInt(String.valueOf(holder.appalyup_names.getTag()));
            // The tag round trip returns RealPosition, so data1 is the passenger at that index of
            // mDatas.
            TrainOrderPassengerResponse data1 = mDatas.get(potion);

            holder.appalyup_names.setText(data1.getName());
            // Every bind restores the tag and image from the passengers checked so far, so a
            // recycled or rebound row shows and toggles its own state.
            boolean rowChecked = checkedPassengers.contains(data1);
            holder.check_image.setTag(rowChecked ? "1" : isCheck);
            holder.check_image.setImageResource(rowChecked ? R.mipmap.select_yes : R.mipmap.select_a0a4a8solid);

            // The click listener is set again on each bind, so its captured holder, position and
            // passenger match this binding and not the row's previous item.
            checkClick(holder, RealPosition, data1);

        }
    }

    private void checkClick(final MyHolder holder, final int RealPosition, final TrainOrderPassengerResponse data) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag "0" means unchecked, so the tap checks the row, adds the passenger and calls
                // onClickNormal. Tag "1" unchecks the row, removes the passenger and calls
                // onClickSelected.
                if (holder.check_image.getTag().equals("0")) {
                    holder.check_image.setImageResource(R.mipmap.select_yes);
                    holder.check_image.setTag("1");
                    checkedPassengers.add(data);
                    if (listener != null) {
                        listener.onClickNormal(RealPosition, data);
                    }
                } else {
                    holder.check_image.setImageResource(R.mipmap.select_a0a4a8solid);
                    holder.check_image.setTag("0");
                    checkedPassengers.remove(data);
                    if (listener != null) {
                        listener.onClickSelected(RealPosition, data);
                    }

                }
            }
        });
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private TextView appalyup_names;
        private ImageView check_image;
        private LinearLayout layout;


        public MyHolder(View itemView) {
            super(itemView);
            appalyup_names = (TextView) itemView.findViewById(R.id.appalyup_names);
            check_image = (ImageView) itemView.findViewById(R.id.appalyup_check);
            layout = (LinearLayout) itemView.findViewById(R.id.appalyup_ll);

        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Tag given to rows that are not in checkedPassengers; the click handler treats a row as
     * unchecked only while its tag equals "0".
     */
    private String isCheck = "0";

    /**
     * Identity-based, so two passenger objects with equal fields are tracked separately, and a
     * reloaded list of new objects starts with nothing checked.
     */
    private final Set<TrainOrderPassengerResponse> checkedPassengers =
            Collections.newSetFromMap(new IdentityHashMap<TrainOrderPassengerResponse, Boolean>());

    String ticketStatus;

    /**
     * onClickNormal fires when a row becomes checked, and onClickSelected fires when it becomes
     * unchecked.
     */
    public interface ItemClickListener {
        void onClickNormal(int position, TrainOrderPassengerResponse data);

        void onClickSelected(int position, TrainOrderPassengerResponse data);
    }

    private ItemClickListener listener;

    /**
     * May be left null; taps then only toggle the row's image and the checked set.
     */
    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
