/*
 * Dialog for choosing a set of travel information before going on to fill in a hotel order. The
 * caller must supply a non-empty list with setInfoRequestList, and the rate plan with
 * setRoomsRatePlansBean, before show, because onCreate reads both. The first entry starts out
 * selected. Confirm passes the current selection to BranchActivity and then opens order writing
 * through HotelDetailNewAdapter.goOrderWrite with the rate plan, room group list and position. For
 * some employee and trial states, the user may skip, which opens order writing without passing any
 * selection.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelDetailNewAdapter;
import com.dorravo.feiba.adapter.HotelDetailTravelAdapter;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店差旅信息选择
 */
public class HotelDetailTravelDialog extends Dialog {

    private HotelDetailTravelAdapter travelAdapter;
    private List<TravelInfoRequest> infoRequestList;//差旅信息集合
    public Context context;
    private HotelDetailsFragment fragment;
    /**
     * Current selection. onCreate sets it to the first list entry, and the confirm button hands
     * whatever it holds at that moment to the activity.
     */
    private TravelInfoRequest infoRequest;//差旅
    private HotelDetailsRoomsRatePlansBean roomsRatePlansBean;//订购信息
    private HotelDetailNewAdapter hotelDetailNewAdapter;
    private List<HotelDetailsRoomsBean> groupList = new ArrayList<>();
    /**
     * Index passed unchanged to goOrderWrite together with groupList.
     */
    private int position;

    public HotelDetailsRoomsRatePlansBean getRoomsRatePlansBean() {
        return roomsRatePlansBean;
    }

    public void setRoomsRatePlansBean(HotelDetailsRoomsRatePlansBean roomsRatePlansBean) {
        this.roomsRatePlansBean = roomsRatePlansBean;
    }

    public TravelInfoRequest getInfoRequest() {
        return infoRequest;
    }

    public void setInfoRequest(TravelInfoRequest infoRequest) {
        this.infoRequest = infoRequest;
    }

    public List<TravelInfoRequest> getInfoRequestList() {
        return infoRequestList;
    }

    public void setInfoRequestList(List<TravelInfoRequest> infoRequestList) {
        this.infoRequestList = infoRequestList;
    }

    /**
     * Neither a tap outside nor the constructor's arguments supply the travel list or rate plan.
     * Those still have to be set through the setters before show.
     */
    public HotelDetailTravelDialog(Context context, HotelDetailsFragment fragment,List<HotelDetailsRoomsBean> groupList,int position) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment=fragment;
        this.groupList=groupList;
        this.position=position;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_air_detail_travel);

        Window window = getWindow();

        setCanceledOnTouchOutside(false);

        RecyclerView recycler_travel = (RecyclerView) window.findViewById(R.id.recycler_travel);//差旅信息
        initRecyclerView(recycler_travel);
        // This adapter is not attached to any view here. It is built from the fragment's
        // serialDetails and childList only so the buttons can call goOrderWrite.
        hotelDetailNewAdapter=new HotelDetailNewAdapter(fragment,fragment.serialDetails,fragment.childList);
        travelAdapter = new HotelDetailTravelAdapter(this);
        // Each pass marks only index 0 as selected. An empty list skips the loop and then fails at
        // get(0) below.
        for(int i=0;i<infoRequestList.size();i++){
            infoRequestList.get(0).setSelected(true);
        }
        travelAdapter.setDatas(infoRequestList);
        recycler_travel.setAdapter(travelAdapter);
        // Sets the starting selection to the first entry, so confirming without any change uses
        // it.
        setInfoRequest(infoRequestList.get(0));


        final TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        final TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);
        final LinearLayout ll_close = (LinearLayout) window.findViewById(R.id.ll_close);

        // Both fields must be non-null strings. Only when employeeAttributes is not "2" and
        // isFreeTrial is not "1" is the left button a plain cancel. For example,
        // employeeAttributes "2" gives the skip mode, with a separate close control.
        if(!fragment.employeeAttributes.equals("2") && !fragment.isFreeTrial.equals("1")){
            ll_close.setVisibility(View.GONE);
            tv_cancel.setText("取消");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }else{
            ll_close.setVisibility(View.VISIBLE);
            tv_cancel.setText("跳过");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping clears only this dialog's selection. Unlike confirm, it passes
                    // nothing to BranchActivity before opening order writing.
                    setInfoRequest(null);
                    hotelDetailNewAdapter.goOrderWrite(roomsRatePlansBean, groupList, position);
                    dismiss();
                }
            });
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // The context must be a BranchActivity, or this cast throws ClassCastException.
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BranchActivity)context).setInfoRequest(infoRequest);
                hotelDetailNewAdapter.goOrderWrite(roomsRatePlansBean, groupList,position);
                dismiss();
            }
        });
    }

    /**
     * Turns off vertical scrolling and nested scrolling so the list inside the dialog is sized by
     * its rows rather than scrolling on its own. It adds a one-pixel divider of the
     * addshipdist_lines colour between rows.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, spacingInPixels, context.getResources().getColor(R.color.addshipdist_lines)));
    }


}
