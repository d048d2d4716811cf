/*
 * Renders the insurance rows of an order summary. onCreate inflates item_train_order_insur into a
 * MyHolder, and onBind shows each InsurLists entry's name, its unit price as a whole number with a
 * yen sign, and a copy count. The count is the size of the fragment's getInfoList, read at the
 * moment each row is bound.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainOrderWriteDetailSurAdapter extends BaseRecyclerAdapter<InsurLists>{
    private TrainOrderWriteFragment fragment;
    private View getView;

    public TrainOrderWriteDetailSurAdapter(TrainOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_order_insur,
                parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder,  final int RealPosition, InsurLists data) {
        if (viewHolder instanceof MyHolder){
            final MyHolder holder=(MyHolder) viewHolder;
            // The position is stored as the name view's tag and parsed straight back, so
            // mRealPosition equals RealPosition; the tag stays on the view until the next bind.
            holder.orderwrite_details_accent.setTag(RealPosition);
            int  mRealPosition = Integer.parseInt(String.valueOf(holder.orderwrite_details_accent.getTag()));
            final InsurLists data1 = mDatas.get(mRealPosition);
            holder.orderwrite_details_accent.setText(data1.getInsuranceName());
            // Multiplying by 1 leaves the value unchanged, and the int cast truncates toward zero:
            // "25.00" shows "¥25" and "3.9" shows "¥3". A unit price that is null or not numeric
            // makes parseDouble throw.
            int prizeLhsReturn = (int) (Double.parseDouble(data1.getUnitPrice())*1);
            holder.orderwrite_details_prizecounts.setText("\u00A5"+prizeLhsReturn);
            // An empty passenger info list still shows one copy ("x1份"), while three entries show
            // "x3份".
            if (fragment.getInfoList.size() == 0){
                holder.orderwrite_details_acccount.setText("x1"+"份");
            }else{
                holder.orderwrite_details_acccount.setText("x"+fragment.getInfoList.size()+"份");
            }
        }
    }

     class MyHolder extends RecyclerView.ViewHolder {
        private TextView orderwrite_details_accent;
        private TextView orderwrite_details_prizecounts;
        private TextView orderwrite_details_acccount;
        public MyHolder(View itemView) {
            super(itemView);
            orderwrite_details_accent = (TextView) itemView.findViewById(R.id.orderwrite_details_accent);
            orderwrite_details_prizecounts = (TextView) itemView.findViewById(R.id.orderwrite_details_prizecounts);
            orderwrite_details_acccount = (TextView) itemView.findViewById(R.id.orderwrite_details_acccount);
        }
    }
}
