/*
 * Shows a list of HotelServiceBean items as rows of the item_hotel_geo layout, each row showing
 * the item's service name. The base adapter calls onCreate to build a MyHolder and onBind to fill
 * it from mDatas at the given position.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelServiceBean;
import com.dorravo.feiba.fragment.presenter.HotelListPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelServiceAdapter extends BaseRecyclerAdapter<HotelServiceBean> {

    /**
     * Holds the row view that onCreate inflated most recently; each call overwrites it.
     */
    public View getView;
    public HotelListPresenter presenter;
    public HotelServiceAdapter(HotelListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_geo, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HotelServiceBean data) {
        MyHolder holder = (MyHolder) viewHolder;

        // The position is stored in the tag and parsed straight back, so position always equals
        // RealPosition, and the row reads mDatas at that index rather than the data argument.
        holder.text.setTag(RealPosition);
        int position = Integer.parseInt(String.valueOf(holder.text.getTag()));
        HotelServiceBean servile_data = mDatas.get(position);
        holder.text.setText(servile_data.getServiceName());


    }
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text;
        public MyHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_geo);
        }
    }
}
