/*
 * Binds flight passenger entries from an approval detail response to rows of the same passenger
 * layout the hotel list uses. onCreate builds MyHolder around the inflated row, and onBind fills
 * it for one position from the inherited mDatas list. Each row shows the label on the first row
 * only, the passenger's name, and an ID line chosen by the ID type code. Unlike the hotel and
 * train lists, every branch of the ID match writes text, so the number view is overwritten on
 * every bind.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 差旅管理 旅客名单适配器
 */
public class ApprovalDetailsPassengersAdapter extends BaseRecyclerAdapter<ApprovalListDetailsResponse.FlightDetail.Passengers> {

    public ApprovalListDetailsPresenter presenter;


    public ApprovalDetailsPassengersAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        // The row is inflated without attaching it; the RecyclerView attaches it when the row is
        // shown.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_passenger, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolderss, int RealPosition, ApprovalListDetailsResponse.FlightDetail.Passengers data) {
        if (viewHolderss instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolderss;
            holder.name.setTag(RealPosition);
            // The tag is read straight back, so position equals RealPosition, and the entry comes
            // from mDatas rather than the data argument.
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            ApprovalListDetailsResponse.FlightDetail.Passengers data1 = mDatas.get(position);
            // This adapter never sets the label's text, so the label shows whatever text the
            // layout gives it. INVISIBLE keeps the label's space on later rows.
            if( position == 0){
                holder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            } else {
                holder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            }
            holder.name.setText(data1.getName());
            String idType = data1.getIdcardType();
            // A missing type is read as empty and shows as 其他.
            if (idType == null) {
                idType = "";
            }
            // Types that match no code, including the empty string from a missing type, reach the
            // final branch and show 其他 with the code; e.g. type "0" with code 123 shows 其他:123.
            if (idType.equals("1")) {
                holder.cardNumber.setText("身份证:" + data1.getIdcardCode());
            } else if (idType.endsWith("2")) {
                holder.cardNumber.setText("护照:" + data1.getIdcardCode());
            } else if (idType.endsWith("3")) {
                holder.cardNumber.setText("军官证:" + data1.getIdcardCode());
            } else if (idType.equals("4")) {
                holder.cardNumber.setText("港澳通行证:" + data1.getIdcardCode());
            } else if (idType.endsWith("5")) {
                holder.cardNumber.setText("台湾居民来往大陆通行证:" + data1.getIdcardCode());
            } else if (idType.endsWith("6")) {
                holder.cardNumber.setText("其他:" + data1.getIdcardCode());
            } else if (idType.equals("7")) {
                holder.cardNumber.setText("港澳台居民居住证:" + data1.getIdcardCode());
            } else if (idType.equals("8")) {
                holder.cardNumber.setText("外国人永久居留身份证:" + data1.getIdcardCode());
            } else if (idType.equals("9")) {
                holder.cardNumber.setText("港澳居民来往内地通行证:" + data1.getIdcardCode());
            }else {
                holder.cardNumber.setText("其他:" + data1.getIdcardCode());
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView cardNumber;
        private TextView meorderdet_coacttxt;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            cardNumber = (TextView) itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);
        }
    }
}
