/*
 * Binds hotel guest entries from an approval detail response to rows of the shared passenger
 * layout, one row per guest. onCreate inflates the row, and MyHolder looks up its three text
 * views. onBind then fills a row for one position, reading the entry from the inherited mDatas
 * list. Only the first row shows the 入住人 label, and each row shows the guest's name and an ID line
 * whose prefix depends on the guest's ID type code.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
public class ApprovalDetailsHotelPassengersAdapter extends BaseRecyclerAdapter<ApprovalListDetailsResponse.HotelDetail.CustomerInfo> {

    public ApprovalListDetailsPresenter presenter;


    public ApprovalDetailsHotelPassengersAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView adds the row itself; the parent is passed only
        // so the row's layout size parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_passenger, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolderss, int RealPosition, ApprovalListDetailsResponse.HotelDetail.CustomerInfo data) {
        if (viewHolderss instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolderss;
            // The position is stored on the name view's tag and parsed straight back, so position
            // always equals RealPosition; the row is filled from mDatas at that index, and the
            // data argument is not read.
            holder.name.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
            ApprovalListDetailsResponse.HotelDetail.CustomerInfo data1 = mDatas.get(position);
            // Only the first guest gets the label. INVISIBLE rather than GONE keeps the label's
            // space, so later rows keep the same layout. Both branches are needed because a reused
            // holder may carry the other state.
            if( position == 0){
                holder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            } else {
                holder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            }
            holder.meorderdet_coacttxt.setText("入住人");
            holder.name.setText(data1.getName());
            // Clearing the number view first matters because holders are reused: without it, a row
            // whose type matches no code would keep the ID line of the row last bound to this
            // holder.
            String idType = data1.getIdcardType();
            // A null or empty type, or a code outside 1–9, leaves the number view empty.
            holder.cardNumber.setText("");
            if (!TextUtils.isEmpty(idType)) {
                // The code is appended exactly as returned, e.g. type "2" with code 12345 shows
                // 护照:12345, and a null code shows as the text null.
                if (idType.equals("1")) {
                    holder.cardNumber.setText("身份证:" + data1.getIdcardCode());
                } else if (idType.equals("2")) {
                    holder.cardNumber.setText("护照:" + data1.getIdcardCode());
                } else if (idType.equals("3")) {
                    holder.cardNumber.setText("军官证:" + data1.getIdcardCode());
                } else if (idType.equals("4")) {
                    holder.cardNumber.setText("港澳通行证:" + data1.getIdcardCode());
                } else if (idType.equals("5")) {
                    holder.cardNumber.setText("台湾居民来往大陆通行证:" + data1.getIdcardCode());
                } else if (idType.equals("6")) {
                    holder.cardNumber.setText("其他:" + data1.getIdcardCode());
                } else if (idType.equals("7")) {
                    holder.cardNumber.setText("港澳台居民居住证:" + data1.getIdcardCode());
                } else if (idType.equals("8")) {
                    holder.cardNumber.setText("外国人永久居留身份证:" + data1.getIdcardCode());
                } else if (idType.equals("9")) {
                    holder.cardNumber.setText("港澳居民来往内地通行证:" + data1.getIdcardCode());
                }
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView cardNumber;
        private TextView meorderdet_coacttxt;

        public MyHolder(View itemView) {
            super(itemView);
            // The ID line is written into the view with id meorderdet_phone.
            name = (TextView) itemView.findViewById(R.id.meorderdet_coact_name);
            cardNumber = (TextView) itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView) itemView.findViewById(R.id.meorderdet_coacttxt);
        }
    }
}
