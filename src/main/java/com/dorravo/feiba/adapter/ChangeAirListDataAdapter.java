/*
 * Binds a list of dates, each shown as day text and weekday, and highlights the selected one. The
 * selection starts as the date string passed to the constructor and afterwards follows taps.
 * Whenever a bound item matches the selection, the listener's onPostClick receives its position
 * and full date. A tap is accepted only while the presenter view's isNetFinish is 1, and accepting
 * it resets the flag to 0. An accepted tap then reports the date through onViewClick and rebinds
 * every item so the highlight moves.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ChangeAirListDataAdapter extends BaseRecyclerAdapter<DataLists> {
    private ChangeAirListPresenter presenter;
    View getview;
    /**
     * Position of the last accepted tap, or -1 until one happens. On rebind it forces the
     * highlight onto that item.
     */
    private int clickPosition = -1;
    private OnClickListener OnClickListener;
    /**
     * Full date string of the selected item, compared with each item's getDataall during binding.
     */
    private String getnowdata;
    /**
     * This field is not read or written anywhere else in this class.
     */
    int checkPostion = 0;
    private Context context;

    public ChangeAirListDataAdapter(ChangeAirListPresenter presenter, Context context, String getnowdata, OnClickListener OnClickListener) {
        this.presenter = presenter;
        this.context = context;
        this.getnowdata = getnowdata;
        this.OnClickListener = OnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airlist_data, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, DataLists data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            int position;
            // The position tag starts as an Integer and is replaced below by its String form. The
            // click listener parses that String.
            holder.airlist_eats.setTag(RealPosition);
            position = Integer.parseInt(String.valueOf(holder.airlist_eats.getTag()));
            DataLists data1 = mDatas.get(position);
            holder.airlist_eats.setText(data1.getDatasday());
            holder.airlist_eats.setTag(position + "");
            holder.airdata_week.setText(data1.getDatasweek());
            // When an item matches the selected date, it is highlighted and onPostClick is called.
            // This happens on every such bind, including each rebind after notifyItemRangeChanged.
            if (data1.getDataall().equals(getnowdata)) {
                holder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
                if (OnClickListener != null) {
                    OnClickListener.onPostClick(position, data1.getDataall());
                }

            } else {
                // Unselected items get a plain color background, which also clears any highlight a
                // recycled holder still carries.
                holder.airdata_week_lines.setBackgroundColor(context.getResources().getColor(R.color.airlist_footlines));
            }
            String postions = String.valueOf(holder.airlist_eats.getTag());
            // This check runs after the date check, so the tapped position ends up highlighted
            // even if its date differs from getnowdata.
            if (clickPosition != -1) {
                if (Integer.parseInt(postions) == clickPosition) {
                    holder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postions = String.valueOf(holder.airlist_eats.getTag());
                    DataLists getdata = mDatas.get(Integer.parseInt(postions));
                    // Taps are dropped while isNetFinish is not 1. Setting it to 0 blocks further
                    // taps until the view sets it back to 1.
                    if (presenter.view.isNetFinish == 1) {
                        presenter.view.isNetFinish = 0;
                        getnowdata = getdata.getDataall();
                        clickPosition = Integer.parseInt(postions);
                        if (OnClickListener != null) {
                            // An empty date still moves the highlight but is not reported through
                            // onViewClick.
                            if (getdata.getDataall().length() != 0) {
                                OnClickListener.onViewClick(getdata.getDataall());
                            }
                        }
                        // Rebinds every item so the old highlight is cleared and the new one is
                        // drawn.
                        notifyItemRangeChanged(0, mDatas.size());
                    }
                }
            });
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView airlist_eats;

        private TextView airdata_week;
        private LinearLayout airdata_week_lines;

        public MyHolder(View itemView) {
            super(itemView);
            airlist_eats = (TextView) itemView.findViewById(R.id.airdata_name);
            airdata_week = (TextView) itemView.findViewById(R.id.airdata_week);
            airdata_week_lines = (LinearLayout) itemView.findViewById(R.id.airdata_week_lines);
        }
    }

    /**
     * Replaces the listener passed to the constructor. Passing null turns off both callbacks.
     */
    public void OnClickListener(OnClickListener OnClickListener) {
        this.OnClickListener = OnClickListener;
    }

    /**
     * 日期项的回调接口
     */
    public interface OnClickListener {
        /**
         * Called on an accepted tap with the tapped item's full date, but only when that date is
         * non-empty.
         */
        public void onViewClick(String data);

        /**
         * Called during binding for each item whose full date equals the selected date.
         */
        public void onPostClick(int position, String getdataall);
    }
}
