/*
 * Shows a list of dates with day and weekday and highlights the row whose full date equals
 * getnowdata. Binding that matching row reports it through onPostClick. A tap is accepted only
 * while the view's isNetFinish is 1. It clears that flag, makes the tapped date current, reports
 * it through onViewClick, and rebinds every row so the highlight moves.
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
import com.dorravo.feiba.fragment.presenter.AirListPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class AirListDataAdapter extends BaseRecyclerAdapter<DataLists> {
    private AirListPresenter presenter;
    private OnClickListener OnClickListener;
    private Context context;
    /**
     * Index of the last tapped row, or -1 until a tap; the row at this index gets the circle
     * highlight in addition to the getnowdata match.
     */
    private int clickPosition = -1;
    private String getnowdata;//获取当前日期

    public AirListDataAdapter(AirListPresenter presenter, Context context, String getnowdata, OnClickListener OnClickListener) {
        this.presenter = presenter;
        this.context = context;
        this.getnowdata = getnowdata;
        this.OnClickListener = OnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {

        return null;
    }

    View getview;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int itemType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airlist_data, parent, false);
        return new MyHolder(getview);
    }
    int checkPostion = 0;

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, DataLists data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;

            // The tag first holds the int position and is then replaced by its string form below;
            // both parse back to the same number through Integer.parseInt(String.valueOf(...)).
            holder.airlist_eats.setTag(RealPosition);
            int postions = Integer.parseInt(String.valueOf(holder.airlist_eats.getTag()));
            final DataLists data1 = mDatas.get(postions);
            holder.airlist_eats.setText(data1.getDatasday());
            holder.airlist_eats.setTag(String.valueOf(postions));

            holder.airdata_week.setText(data1.getDatasweek());

            // Full date strings are compared: the match gets the circle and every other row gets
            // the footline colour. Because onPostClick fires here, it runs again each time that
            // row is rebound, including after notifyItemRangeChanged.
            if (data1.getDataall().equals(getnowdata)) {
                holder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
                //执行点击事件
                if (OnClickListener != null) {
                    OnClickListener.onPostClick(postions, data1.getDataall());
                }
            } else {
                holder.airdata_week_lines.setBackgroundColor(context.getResources().getColor(R.color.airlist_footlines));
            }
            String postions2 = String.valueOf(holder.airlist_eats.getTag());
            // After a tap, getnowdata and clickPosition point to the same row, so this check
            // normally repeats the highlight set above.
            if (clickPosition != -1) {
                if (Integer.parseInt(postions2) == clickPosition) {
                    holder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
                }
            }

            //跳转
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String postions3 = String.valueOf(holder.airlist_eats.getTag());
                    int postions3int = Integer.parseInt(postions3);
                    DataLists getdata = mDatas.get(postions3int);
                    // Taps are ignored while isNetFinish is not 1. This handler sets it to 0 and
                    // nothing in this adapter sets it back, so each further tap waits on the view.
                    if (presenter.view.isNetFinish == 1) {
                        presenter.view.isNetFinish = 0;
                        getnowdata = getdata.getDataall();
                        clickPosition = Integer.parseInt(postions3);
                        if (OnClickListener != null) {
                            // An empty date string still moves the selection but is not reported
                            // to the listener.
                            if (getdata.getDataall().length() != 0) {
                                OnClickListener.onViewClick(getdata.getDataall());
                            }
                        }
                        // Rebinds every row so the old highlight is cleared and the new one is
                        // drawn.
                        notifyItemRangeChanged(0, mDatas.size());
                    }
                }
            });

        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView airlist_eats, airdata_week;
        private LinearLayout airdata_week_lines;

        public MyHolder(View view) {
            super(view);
            airlist_eats = (TextView) view.findViewById(R.id.airdata_name);
            airdata_week = (TextView) view.findViewById(R.id.airdata_week);
            airdata_week_lines = (LinearLayout) view.findViewById(R.id.airdata_week_lines);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View headView) {
            super(headView);

        }
    }

    /**
     * Replaces the listener given to the constructor; passing null turns off both callbacks.
     */
    public void OnClickListener(OnClickListener OnClickListener) {
        this.OnClickListener = OnClickListener;
    }

    /**
     * onPostClick receives the position and full date of the row matching the current date when it
     * binds; onViewClick receives the full date of a tapped row.
     */
    public interface OnClickListener {
        void onPostClick(int postions, String datas);

        void onViewClick(String datas);
    }
}
