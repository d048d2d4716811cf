/*
 * Sets up the room-price fragment's list: initRecyclerView gives a RecyclerView a linear layout
 * manager and a divider sized from a dimension resource.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelRoomPriceFragment;
import com.dorravo.feiba.fragment.model.HotelRoomPriceModel;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

public class HotelRoomPricePersenter {

    public HotelRoomPriceFragment view;
    public HotelRoomPriceModel model;

    public HotelRoomPricePersenter(HotelRoomPriceFragment view) {
        this.view = view;
        model = new HotelRoomPriceModel(view);
    }

    /**
     * 设置RecyclerView
     *
     */
    public void initRecyclerView(RecyclerView recycler) {
        // The divider thickness is read in pixels from the common_marg_onepx dimension, so it
        // follows the resource for each screen density.
        final int ITEMSPAN = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        // Tells RecyclerView that item changes never resize the view itself, which lets it skip a
        // full relayout.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new DividerItemDecoration(context,1,
                ITEMSPAN,context.getResources().getColor(R.color.color_line)));
    }

}
