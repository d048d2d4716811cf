/*
 * Shows one room type: up to four of its photos, its name and description, a whole-number lowest
 * price, the number of rate plans and a list of those plans. stepView pulls the selected
 * HotelDetailsRoomsBean from the hosting BranchActivity. It filters the room's images into newList
 * for the photo grid and fills the text views. Last, it lets the presenter set up the
 * RecyclerView, and a HotelRoomPriceAdapter built on that presenter receives the rate plans. The
 * presenter is attached in newInstance, so an instance made another way has none when stepView
 * runs.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelRoomPriceAdapter;
import com.dorravo.feiba.adapter.HotelRoomPricePhotoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.presenter.HotelRoomPricePersenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HotelRoomPriceFragment extends BaseFragment {

    public GridView gridview_room_photo;

    public TextView tv_hotel_room_name,tv_hotel_list_price,tv_hotel_num,tv_hotel_room_price_content;

    public RecyclerView mRecyclerView;

    public HotelRoomPriceAdapter adapter;

    public List<HotelDetailsRoomsRatePlansBean> ratePlans;

    public HotelDetailsRoomsBean detailsRoomsBean;


    public HotelRoomPricePhotoAdapter photoAdapter;

    /**
     * Holds the chosen photo URLs. It is created once with the fragment and only appended to in
     * stepView.
     */
    public List<String> newList = new ArrayList<>();

    public HotelRoomPricePersenter presenter;

    public void setPresenter(HotelRoomPricePersenter presenter) {
        this.presenter = presenter;
    }

    public static HotelRoomPriceFragment newInstance() {
        HotelRoomPriceFragment fragment = new HotelRoomPriceFragment();
        fragment.setPresenter(new HotelRoomPricePersenter(fragment));
        return fragment;
    }

    @Override
    protected void stepView() {
        photoAdapter = new HotelRoomPricePhotoAdapter(newList,mContext);

        detailsRoomsBean = ((BranchActivity)mContext).getHotelDetailsRoomsBean();

        List<HotelDetailsRoomsBean.ImageUrl> imageUrl = detailsRoomsBean.getImageUrl();

        ((BranchActivity)mContext).getRooms();

        ratePlans = detailsRoomsBean.getRatePlans();

        // Returning true for ACTION_MOVE consumes drags before the grid handles them, while every
        // other action returns false so taps still reach the grid.
        gridview_room_photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截滑动事件，GridView自身不滚动
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    return true;
                }
                return false;
            }
        });

        //先判断房型的数组返回是否为空、必须都为尺寸1的图片
        if (imageUrl == null || imageUrl.size() == 0){
            //没有图片隐藏
            gridview_room_photo.setVisibility(View.GONE);
        }else {
            //列表不为空的时候，取值，‘
            int listSize=imageUrl.size();
            // Keeps only entries whose size type is "1", in list order, and stops as soon as four
            // URLs are gathered.
            for (int i=0;i<listSize;i++){
                if (imageUrl.get(i).getSizeType().equals("1")){
                    newList.add(imageUrl.get(i).getUrl());
                    if (newList.size() == 4){
                        break;
                    }
                }
            }
            // If no image had size type "1", the grid is hidden, just as when the image list is
            // empty.
            if (newList.size() > 0){
                photoAdapter.setData(newList);
                gridview_room_photo.setAdapter(photoAdapter);
            }else {
                gridview_room_photo.setVisibility(View.GONE);
            }
        }
        tv_hotel_room_name.setText(detailsRoomsBean.getRoomName());
        if (TextUtils.isEmpty(detailsRoomsBean.getDescription())){
            tv_hotel_room_price_content.setVisibility(View.GONE);
        }else {
            tv_hotel_room_price_content.setText(detailsRoomsBean.getDescription());
        }

        String minPrice=detailsRoomsBean.getMinRoomPrice();
        BigDecimal bigDecimal=new BigDecimal(minPrice);
        // Rounds a fractional price up to the next integer. For "123.45" the intValue 123 differs
        // from 123.45, so the text before the last dot, "123", becomes 124. "123.00" equals its
        // intValue and goes to the else branch, where stripping zeros shows "123"; a plain "123"
        // goes there too. new BigDecimal throws NumberFormatException on text that is not a
        // number.
        if (minPrice.contains(".") && !(new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal)==0)){
            //1.先去掉小数
            int idx = minPrice.lastIndexOf(".");
            String s =minPrice.substring(0,idx);
            //2.转成int类型
            int i = Integer.valueOf(s)+1;
            //3.显示
            tv_hotel_list_price.setText(""+i);
        }else {
            tv_hotel_list_price.setText(bigDecimal.stripTrailingZeros().toPlainString());
        }
        // Shows the rate plan count; for example, three plans give 共3个产品.
        tv_hotel_num.setText("共"+detailsRoomsBean.getRatePlans().size()+"个产品");

        // The presenter configures the RecyclerView before the adapter is attached, and the
        // adapter is built on the presenter rather than on the fragment.
        presenter.initRecyclerView(mRecyclerView);
        adapter = new HotelRoomPriceAdapter(presenter);
        adapter.setDatas(ratePlans);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView(View v) {
        gridview_room_photo = v.findViewById(R.id.gridview_room_photo);
        tv_hotel_room_name = v.findViewById(R.id.tv_hotel_room_name);
        tv_hotel_list_price = v.findViewById(R.id.tv_hotel_list_price);
        tv_hotel_num = v.findViewById(R.id.tv_hotel_num);
        tv_hotel_room_price_content = v.findViewById(R.id.tv_hotel_room_price_content);
        mRecyclerView = v.findViewById(R.id.rv_hotel_room_price);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_room_price, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible again, the managerincl finish action is pointed
        // back at this fragment's sendBackBroadcast.
        if (!hidden){
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBackBroadcast();
                }
            });
        }
        super.onHiddenChanged(hidden);
    }
}
