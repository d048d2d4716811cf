/*
 * Shows the hotel's photos in a grid and opens a dialog on the tapped one. stepView reads the
 * HotelDetailsBean held by the hosting BranchActivity and gives its image URL list to the adapter.
 * It passes the same list and the tapped position to HotelRoomPhotoDialog, so grid index and
 * dialog index match. It uses the grid bound in initView, so initView must have run first.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelRoomPhotoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.HotelRoomPhotoDialog;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;

import java.util.List;

public class HotelRoomPhotoFragment extends BaseFragment {

    public GridView gridview_hotel_photo;

    public List<String> imageUrlList;

    public HotelDetailsBean hotelDetailsBean;

    public HotelRoomPhotoAdapter adapter;

    public static HotelRoomPhotoFragment newInstance() {
        HotelRoomPhotoFragment hotelRoomPhotoFragment = new HotelRoomPhotoFragment();
        return hotelRoomPhotoFragment;
    }

    @Override
    protected void stepView() {
        // mContext must be a BranchActivity whose details bean is already set, or the cast or
        // getImageUrl call fails here.
        hotelDetailsBean = ((BranchActivity)mContext).getHotelDetailsBean();
        imageUrlList = hotelDetailsBean.getImageUrl();
        adapter = new HotelRoomPhotoAdapter(imageUrlList, mContext);
        gridview_hotel_photo.setAdapter(adapter);
        gridview_hotel_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog gets the whole URL list plus the index, so it can open on the tapped
                // photo.
                HotelRoomPhotoDialog dialog = new HotelRoomPhotoDialog(imageUrlList ,position, mContext);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    @Override
    protected void initView(View v) {

        gridview_hotel_photo = v.findViewById(R.id.gridview_hotel_photo);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own layout_ attributes are not turned into LayoutParams
        // here.
        return inflater.inflate(R.layout.fragment_hotel_room_photo, null, false);
    }
}
