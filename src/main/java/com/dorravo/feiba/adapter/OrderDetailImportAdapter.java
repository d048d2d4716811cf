/*
 * Binds an order's transfer-flight entries to rows of the item_import_order_head layout. onCreate
 * inflates each row and wraps it in a MyHolder. onBind reads the entry for that position from the
 * inherited mDatas list and fills in a 1-based sequence number, a month-day plus city-route line
 * and a departure–arrival time range. Tapping the row's detail area opens a FlightDetailDialog of
 * type 2 for that entry, built on the context of the MeOrderDetFrament passed to the constructor.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.FlightDetailDialog;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.model.bean.OrderFlightTransferBean;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderDetailImportAdapter extends BaseRecyclerAdapter<OrderFlightTransferBean> {

    /**
     * Holds the most recently inflated row view; each onCreate call overwrites it.
     */
    public View getView;
    /**
     * The owning fragment, kept so click handlers can build dialogs on its mContext.
     */
    private MeOrderDetFrament frament;

    public OrderDetailImportAdapter(MeOrderDetFrament meOrderDetFrament) {
        frament = meOrderDetFrament;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied for this list.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_import_order_head, parent,false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, OrderFlightTransferBean data) {
        // Holders of any other type are left unbound.
        if(viewHolder instanceof MyHolder){
            MyHolder holder = (MyHolder)viewHolder;
            holder.tv_yuanhangban.setTag(RealPosition);
            // The tag is set to RealPosition and read straight back, so index always equals
            // RealPosition; the bean comes from mDatas rather than from the data parameter.
            int index =Integer.parseInt(String.valueOf(holder.tv_yuanhangban.getTag()));
            final OrderFlightTransferBean bean = mDatas.get(index);
            // Shows the position counted from one, e.g. position 0 displays "1".
            holder.tv_yuanhangban.setText(""+(index+1));
            holder.tv_yuan_time_city.setText(TimeUtils.mMonthDay(bean.getDepartureTime())+" "+bean.getDepartureCityName()+" → "+bean.getDestinationCityName());
            holder.tv_yuan_time.setText(TimeUtils.gtmTime(bean.getDepartureTime())+" - "+
                    TimeUtils.gtmTime(bean.getDestinationTime()));
                    // The listener captures this bind's bean, and each rebind of a recycled holder
                    // replaces it, so the dialog always shows the entry currently displayed.
                    holder.ll_yuan_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FlightDetailDialog dialog = new FlightDetailDialog(frament.mContext);
                            dialog.setType(2);
                            dialog.setTransferBean(bean);
                            dialog.show();
                        }
                    });
        }
    }
    public class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_yuanhangban,tv_yuan_time_city,tv_yuan_time;
        private LinearLayout ll_yuan_detail;
        public MyHolder(View itemView) {
            super(itemView);
            tv_yuanhangban =(TextView)itemView.findViewById(R.id.tv_yuanhangban);
            tv_yuan_time_city =(TextView)itemView.findViewById(R.id.tv_yuan_time_city);
            tv_yuan_time =(TextView)itemView.findViewById(R.id.tv_yuan_time);
            ll_yuan_detail =(LinearLayout)itemView.findViewById(R.id.ll_yuan_detail);


        }
    }

}
