/*
 * Lists refund and change operation records, one row each, showing the formatted operation time
 * followed by its description. The first row is drawn in a darker colour taken from the context
 * passed to the constructor.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.RefundChangeOperateDetailsResponse;
import com.dorravo.feiba.utils.TimeUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * The context is used only to look up colour resources while binding.
 */
public class OperateDetailsAdapter extends BaseRecyclerAdapter<RefundChangeOperateDetailsResponse> {

    private View getView;
    private Context context;

    public OperateDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header row is created for this list.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operate_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, RefundChangeOperateDetailsResponse data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_number.setTag(RealPosition);
            // Round trip through the view tag, so position always equals RealPosition.
            int position = Integer.parseInt(String.valueOf(holder.tv_number.getTag()));
            RefundChangeOperateDetailsResponse last = mDatas.get(position);
            // The index text is set as "1、", "2、" and so on, but the view is hidden.
            holder.tv_number.setVisibility(View.GONE);
            holder.tv_number.setText((position + 1) + "、");
            // Time and description share one TextView, separated by three spaces.
            holder.tv_operate_time.setText(TimeUtils.msTodate(last.getOperateTime()) + "   " + last.getOperateInfo());
            // Only the first record gets the train_list_black colour; no other branch sets a
            // colour.
            if (position == 0) {
                holder.tv_number.setTextColor(context.getResources().getColor(R.color.train_list_black));
                holder.tv_operate_time.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_number;
        private TextView tv_operate_time;
        private TextView tv_operate_info;

        public MyHolder(View itemView) {
            super(itemView);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_operate_time = (TextView) itemView.findViewById(R.id.tv_operate_time);
            tv_operate_info = (TextView) itemView.findViewById(R.id.tv_operate_info);
        }
    }

}
