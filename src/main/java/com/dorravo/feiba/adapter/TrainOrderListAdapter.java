/*
 * Binds train order summaries to list rows. onCreate inflates item_train_order_list into a
 * MyHolder, and onBind fills the holder's text views from the bean at the given position in
 * mDatas. Along the way it maps the numeric order status string to a Chinese label and formats the
 * amount actually paid. Tapping a row stores that bean on the hosting BranchActivity and then asks
 * the presenter's view to broadcast the train order detail target.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.presenter.TrainOrderPagerListPresenter;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class TrainOrderListAdapter extends BaseRecyclerAdapter<TrainOrderListResponseBean>{
    private TrainOrderPagerListPresenter presenter;
    /**
     * Holds only the view most recently inflated by onCreate; each new row overwrites it, and
     * binding works through the holder instead.
     */
    private View getView;

    public TrainOrderListAdapter(TrainOrderPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null, so this adapter supplies no header holder.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_order_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder,  final int RealPosition, TrainOrderListResponseBean data) {
        final MyHolder holder = (MyHolder)viewHolder;
        // Reads the bean from mDatas at RealPosition; the data argument is not consulted.
        final TrainOrderListResponseBean data1 = mDatas.get(RealPosition);
        holder.cityFrom.setText(data1.getFromCity());
        holder.cityTo.setText(data1.getToCity());
        holder.username.setText(data1.getPassengerName());
        holder.date.setText(TimeUtils.msTodate(data1.getFromTime()));
        holder.serialNumber.setText(data1.getTrainNumber());
        String state = data1.getOrderStatus();
        // Switching on a String needs a non-null status, otherwise the switch throws
        // NullPointerException. A code outside "0" to "14" matches no case and leaves the state
        // text as it was, which on a recycled holder is the previous row's label; "3", for
        // example, shows 出票中.
        switch (state){
            case "0":
                holder.state.setText("待付款");
                break;
            case "1":
                holder.state.setText("已支付");
                break;
            case "2":
                holder.state.setText("已取消");
                break;
            case "3":
                holder.state.setText("出票中");
                break;
            case "4":
                holder.state.setText("已完成");
                break;
            case "5":
                holder.state.setText("出票失败");
                break;
            case "6":
                holder.state.setText("改签中");
                break;
            case "7":
                holder.state.setText("已改签");
                break;
            case "8":
                holder.state.setText("退票中");
                break;
            case "9":
                holder.state.setText("已退票");
                break;
            case "10":
                holder.state.setText("部分退改");
                break;
            case "11":
                holder.state.setText("退改失败");
                break;
            case "12":
                holder.state.setText("部分出票");
                break;
            case "13":
                holder.state.setText("退改中");
                break;
            case "14":
                holder.state.setText("已完成(导入订单)");
                break;
        }

        // Non-null, non-zero amounts lose trailing zeros without exponent notation: 128.50 shows
        // "128.5" and 100.00 shows "100" rather than "1E+2". Null or any zero, including 0.00,
        // shows "0"; compareTo is used because it ignores scale, where equals would not.
        if (data1.getActualPay() != null && data1.getActualPay().compareTo(BigDecimal.ZERO) != 0) {
            holder.price.setText(data1.getActualPay().stripTrailingZeros().toPlainString());
        } else {
                holder.price.setText("0");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RealPosition is captured when the row is bound, so the tap fetches whatever bean
                // sits at that index in mDatas at click time. The bean is stored on BranchActivity
                // before the detail broadcast is sent, and presenter.view.mContext must be a
                // BranchActivity or the cast throws ClassCastException.
                TrainOrderListResponseBean datas = mDatas.get(RealPosition);
                ((BranchActivity)presenter.view.mContext).setTrainOrderListResponseBean(datas);
                presenter.view.sendGoBroadcast(BranchActivity.TRAINORDERDETAIL);
            }
        });
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView cityFrom;
        TextView cityTo;
        TextView date;
        TextView username;
        TextView state;
        TextView price;
        TextView serialNumber;
        public MyHolder(View itemView) {
            super(itemView);
            cityFrom = (TextView)itemView.findViewById(R.id.item_orderlist_cityform);
            cityTo = (TextView)itemView.findViewById(R.id.item_orderlist_cityarrive);
            date = (TextView)itemView.findViewById(R.id.item_order_list_date);
            username = (TextView)itemView.findViewById(R.id.item_order_list_username);
            state = (TextView)itemView.findViewById(R.id.item_order_list_state);
            price = (TextView)itemView.findViewById(R.id.item_order_list_price);
            serialNumber = (TextView)itemView.findViewById(R.id.item_orderlist_serial_number);
        }
    }
}
