/*
 * Lists the segments of a travel approval in one RecyclerView. Callers fill the flight, train and
 * hotel lists through the setters before the dialog is shown, and onCreate then chooses what to
 * display. Each non-empty list replaces the adapter, or its data, set by the one before it. So
 * only the last non-empty category, in the order flight, train, hotel, ends up visible. The dialog
 * closes through its cancel button or by a touch outside it.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ApprovalTripAdapter;
import com.dorravo.feiba.adapter.ApprovalTripHotelAdapter;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ApprovalTripDialog extends Dialog {


    private ApprovalTripAdapter tripAdapter;
    private ApprovalTripHotelAdapter hotelAdapter;

    private HomeFragment fragment;
    /**
     * The lists start empty, so a category whose setter is never called is skipped. A setter may
     * also store null, which the null checks in onCreate skip as well.
     */
    private List<CorpTravelApprovalData.TravelVehicles> flyList = new ArrayList<>();
    private List<CorpTravelApprovalData.TravelVehicles> trainList = new ArrayList<>();
    private List<CorpTravelApprovalData.TravelAccommodations> hotelList = new ArrayList<>();


    public ApprovalTripDialog(Context context, HomeFragment fragment) {
        super(context, R.style.updateWindowStyle);
        setCanceledOnTouchOutside(true);
        this.fragment = fragment;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_approval_trip);
        tripAdapter = new ApprovalTripAdapter(fragment);
        hotelAdapter = new ApprovalTripHotelAdapter(fragment);

        Window window = getWindow();
        RecyclerView recycler_trip = (RecyclerView) window.findViewById(R.id.recycler_trip);

        initRecyclerView(recycler_trip);


        // Example: two flights, no trains and one hotel show the hotel adapter only, because the
        // hotel branch runs last and replaces the trip adapter.
        if (flyList != null && flyList.size() > 0) {
            tripAdapter.setDatas(flyList);
            recycler_trip.setAdapter(tripAdapter);

        }

        if (trainList != null && trainList.size() > 0) {


            // Reuses the same trip adapter, so train data replaces any flight data set just above.
            tripAdapter.setDatas(trainList);
            recycler_trip.setAdapter(tripAdapter);

        }

        if (hotelList != null && hotelList.size() > 0) {
            hotelAdapter.setDatas(hotelList);
            recycler_trip.setAdapter(hotelAdapter);

        }


        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public List<CorpTravelApprovalData.TravelVehicles> getFlyList() {
        return flyList;
    }

    public void setFlyList(List<CorpTravelApprovalData.TravelVehicles> flyList) {
        this.flyList = flyList;
    }

    public List<CorpTravelApprovalData.TravelVehicles> getTrainList() {
        return trainList;
    }

    public void setTrainList(List<CorpTravelApprovalData.TravelVehicles> trainList) {
        this.trainList = trainList;
    }

    public List<CorpTravelApprovalData.TravelAccommodations> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<CorpTravelApprovalData.TravelAccommodations> hotelList) {
        this.hotelList = hotelList;
    }

    /**
     * Configures the list with a vertical linear layout and a white divider whose size comes from
     * a dimension resource. It uses the fragment's mContext, not the dialog's own context.
     */
    public  void initRecyclerView(RecyclerView recyclerView) {

        // initialize the RecyclerView
        int spacingInPixels = fragment.mContext.getResources().getDimensionPixelSize(R.dimen.ordersearch_cityviewmarg);
        Context context = fragment.mContext;
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // add a divider after each item for better highlight
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, spacingInPixels, context.getResources().getColor(R.color.white)));

    }



}
