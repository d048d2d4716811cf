/*
 * Train-ticket traveller picker shown over the seat-selection fragment. It lists the traveller
 * entries in a non-scrolling RecyclerView and starts with the first entry as the current choice.
 * On confirm it stores that choice in the hosting BranchActivity, then asks the fragment to
 * broadcast a move to the train order page. For some employees or free trials it also offers a
 * skip that clears the choice and moves on without storing it, plus a close control.
 * setInfoRequestList must be called with a non-empty list before the dialog is shown, since
 * onCreate reads its first element.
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
import com.dorravo.feiba.adapter.TrainDetailTravelAdapter;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class TrainDetailTravelDialog extends Dialog {

    /**
     * The currently chosen traveller; confirm passes it to the activity as it stands when tapped.
     */
    private TravelInfoRequest infoRequest;
    private List<TravelInfoRequest> infoRequestList;
    public Context context;
    private TrainDetailTravelAdapter travelAdapter;
    private TrainSeatSelectFragment fragment;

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
     * The context is later cast to BranchActivity, so it must be that activity.
     */
    public TrainDetailTravelDialog(Context context, TrainSeatSelectFragment fragment) {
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
        final Window window = getWindow();
        setCanceledOnTouchOutside(false);

        RecyclerView recycler_travel = (RecyclerView) window.findViewById(R.id.recycler_travel);


        initRecyclerView(recycler_travel);
        travelAdapter = new TrainDetailTravelAdapter(this);
        for (int i = 0; i < infoRequestList.size(); i++){
            // Marks the first entry as selected, so the list's highlight matches the default
            // choice set below.
            infoRequestList.get(0).setSelected(true);
        }
        travelAdapter.setDatas(infoRequestList);
        recycler_travel.setAdapter(travelAdapter);
        setInfoRequest(infoRequestList.get(0));

        TextView tv_cancel = (TextView)window.findViewById(R.id.tv_cancel);
        TextView tv_enter = (TextView)window.findViewById(R.id.tv_enter);
        LinearLayout ll_close = (LinearLayout)window.findViewById(R.id.ll_close);
        // Both fields are compared by calling equals on them, so they must be non-null; either
        // match switches the left button to skip mode.
        if (fragment.employeeAttributes.equals("2") || fragment.isFreeTrial.equals("1")){
            ll_close.setVisibility(View.VISIBLE);
            tv_cancel.setText("跳过");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the choice first means a later getInfoRequest on this dialog
                    // returns null; the activity's stored value is not touched on this path.
                    setInfoRequest(null);
                    fragment.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);
                    dismiss();
                }
            });
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }else {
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
                ((BranchActivity)context).setInfoRequest(infoRequest);
                fragment.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);
                dismiss();
            }
        });
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Adds a vertical divider between rows, using the one-pixel dimension as its thickness and
        // the line color.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                spacingInPixels, context.getResources().getColor(R.color.addshipdist_lines)));
    }
}
