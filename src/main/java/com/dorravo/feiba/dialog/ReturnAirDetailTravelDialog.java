/*
 * Shows the travel-cost standards for one person as a list of TravelInfoRequest entries in a
 * non-scrolling RecyclerView. The first entry is selected by default, and infoRequest holds the
 * current choice. Confirm passes that choice to the hosting BranchActivity, then calls enterNext
 * on a ReturnAirDetailAdapter with the stored AirDetailsPagerResponse and its channel id. When the
 * fragment's employeeAttributes is "2" or isFreeTrial is "1", the cancel button becomes "skip": it
 * clears the choice and proceeds without storing a standard, and a close control is shown. Callers
 * must set infoRequestList and airDetailsPagerResponse before showing the dialog.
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
import com.dorravo.feiba.adapter.ReturnAirDetailAdapter;
import com.dorravo.feiba.adapter.ReturnAirDetailTravelAdapter;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

/**
 * 查看该人差旅费用标准  TravelDialog
 */
public class ReturnAirDetailTravelDialog extends Dialog {

    /**
     * Must be a BranchActivity, because the confirm handler casts it to one.
     */
    public Context context;
    private ReturnAirDetailFragment fragment;
    /**
     * Built only to call enterNext from the buttons; it is never attached to a view.
     */
    private ReturnAirDetailAdapter airDetailAdapter;
    private ReturnAirDetailTravelAdapter travelAdapter;
    /**
     * The current standard choice: the first list entry at creation, null after skip.
     */
    private TravelInfoRequest infoRequest;
    private List<TravelInfoRequest> infoRequestList;
    /**
     * Both skip and confirm read getChannelId() from this, so it must be set before either button
     * is pressed.
     */
    private AirDetailsPagerResponse airDetailsPagerResponse;

    public AirDetailsPagerResponse getAirDetailsPagerResponse() {
        return airDetailsPagerResponse;
    }

    public void setAirDetailsPagerResponse(AirDetailsPagerResponse airDetailsPagerResponse) {
        this.airDetailsPagerResponse = airDetailsPagerResponse;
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
     * Keeps the fragment so onCreate can read its presenter, employeeAttributes and isFreeTrial.
     */
    public ReturnAirDetailTravelDialog(Context context, ReturnAirDetailFragment fragment) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment = fragment;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_air_detail_travel);

        Window window = getWindow();
        setCanceledOnTouchOutside(false);

        RecyclerView recycler_travel = (RecyclerView) window.findViewById(R.id.recycler_travel);
        initRecyclerView(recycler_travel);
        airDetailAdapter = new ReturnAirDetailAdapter(fragment.presenter);
        // The travel adapter is handed this dialog itself, not the fragment.
        travelAdapter = new ReturnAirDetailTravelAdapter(this);
        // Marks the first entry as the default selection. The list must be non-null and non-empty
        // by now, or the loop and get(0) below throw.
        for (int i = 0; i < infoRequestList.size(); i++) {
            infoRequestList.get(0).setSelected(true);
        }
        travelAdapter.setDatas(infoRequestList);
        recycler_travel.setAdapter(travelAdapter);
        // Keeps infoRequest matched to the pre-selected row, so confirming without tapping any row
        // sends the first option.
        setInfoRequest(infoRequestList.get(0));

        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);
        LinearLayout ll_close = (LinearLayout) window.findViewById(R.id.ll_close);
        // Example: employeeAttributes "2" with isFreeTrial "0" takes this branch, as does
        // isFreeTrial "1"; any other pair gets a plain cancel.
        if (fragment.employeeAttributes.equals("2") || fragment.isFreeTrial.equals("1")) {
            ll_close.setVisibility(View.VISIBLE);
            tv_cancel.setText("跳过");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip still moves on to the next step, but
                    // BranchActivity.setAirReturnInfoRequest is never called on this path.
                    setInfoRequest(null);
                    airDetailAdapter.enterNext(airDetailsPagerResponse, airDetailsPagerResponse.getChannelId());
                    dismiss();
                }
            });
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close only dismisses, without moving on, unlike skip.
                    dismiss();
                }
            });
        } else {
            ll_close.setVisibility(View.GONE);
            tv_cancel.setText("取消");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BranchActivity) context).setAirReturnInfoRequest(infoRequest);
                // Runs after the activity has received the chosen standard, so the next step sees
                // it.
                airDetailAdapter.enterNext(airDetailsPagerResponse, airDetailsPagerResponse.getChannelId());
                dismiss();
            }
        });
    }

    /**
     * The layout manager refuses vertical scrolling, so the list shows its rows at full length
     * inside the dialog. Nested scrolling is turned off, and a vertical divider whose thickness
     * comes from the common_marg_onepx dimension separates the rows.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        final int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, spacingInPixels, context.getResources().getColor(R.color.addshipdist_lines)));
    }
}
