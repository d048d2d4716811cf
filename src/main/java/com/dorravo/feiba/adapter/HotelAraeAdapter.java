/*
 * Lists hotel location names, one item_hotel_geo row per BusinessData. Tapping a row saves the
 * chosen name to shared preferences under "kwHotelAddress" and broadcasts a return to the hotel
 * page through the presenter's view.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.fragment.presenter.KwHotelAddPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelAraeAdapter extends BaseRecyclerAdapter<HotelGEOBean.BusinessData> {

    public View getView;
    /**
     * Used only to reach presenter.view for the navigation broadcast after a choice.
     */
    public KwHotelAddPresenter presenter;
    public RecyclerView mRecyclerView;
    public HotelListRequestBean requestBean = new HotelListRequestBean();

    public HotelAraeAdapter(KwHotelAddPresenter presenter) {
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
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, HotelGEOBean.BusinessData data) {
        // Cast without a type check, so every holder this adapter binds must come from onCreate.
        MyHolder myHolder = (MyHolder) viewHolder;
        final HotelGEOBean.BusinessData mdata = mDatas.get(RealPosition);
        myHolder.text.setText(mdata.getLocationName());

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String address = mdata.getLocationName();
                // The "不限" entry stores an empty string, while any other entry stores its own
                // name, so reading code sees "" for that choice. A null location name would throw
                // here on click.
                if (address.equals("不限")) {
                    SharedPreferencesUtils.putOrderData(v.getContext(),"kwHotelAddress","");
                } else {
                    SharedPreferencesUtils.putOrderData(v.getContext(),"kwHotelAddress",address);
                }
                // The broadcast is sent after the preference write, so the hotel page can read the
                // new value when it handles it.
                presenter.view.sendGoBroadcast(BranchActivity.HOTEL);
            }
        });
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text;

        public MyHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_geo);
        }
    }
}
