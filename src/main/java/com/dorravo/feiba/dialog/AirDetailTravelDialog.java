/*
 * Presents a list of TravelInfoRequest entries as a step between viewing a flight detail and
 * continuing the booking through AirDetailAdapter.enterNext. The caller must supply
 * infoRequestList and airDetailsPagerResponse through their setters before the dialog is shown,
 * because onCreate reads the list at once and the buttons read the response. The first entry
 * starts selected and is held in infoRequest, and the confirm button hands that value to the
 * hosting BranchActivity before continuing. For employees whose attribute is "2", or for
 * free-trial users, a second button continues with the selection cleared, and a close area only
 * dismisses.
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
import com.dorravo.feiba.adapter.AirDetailAdapter;
import com.dorravo.feiba.adapter.AirDetailTravelAdapter;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class AirDetailTravelDialog extends Dialog {
    public Context context;
    private AirDetailFragment fragment;
    private AirDetailTravelAdapter travelAdapter;
    private AirDetailAdapter airDetailAdapter;
    public AirDetailsPagerResponse getAirDetailsPagerResponse() {
        return airDetailsPagerResponse;
    }

    public void setAirDetailsPagerResponse(AirDetailsPagerResponse airDetailsPagerResponse) {
        this.airDetailsPagerResponse = airDetailsPagerResponse;
    }

    private AirDetailsPagerResponse airDetailsPagerResponse;

    public TravelInfoRequest getInfoRequest() {
        return infoRequest;
    }

    public void setInfoRequest(TravelInfoRequest infoRequest) {
        this.infoRequest = infoRequest;
    }

    /**
     * Entry handed on when confirming; it starts as the first list entry and is set to null by the
     * skip path.
     */
    private TravelInfoRequest infoRequest;


    public List<TravelInfoRequest> getInfoRequestList() {
        return infoRequestList;
    }

    public void setInfoRequestList(List<TravelInfoRequest> infoRequestList) {
        this.infoRequestList = infoRequestList;
    }

    private List<TravelInfoRequest> infoRequestList;

    /**
     * Touching outside does not dismiss the dialog, so it ends only through one of its buttons or
     * the back key.
     */
    public AirDetailTravelDialog(Context context,AirDetailFragment airDetailFragment) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment=airDetailFragment;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.dialog_air_detail_travel);
        Window window = this.getWindow();
        setCanceledOnTouchOutside(false);

        RecyclerView recycler_travel=(RecyclerView)window.findViewById(R.id.recycler_travel);
        initRecyclerView(recycler_travel);
        airDetailAdapter=new AirDetailAdapter(fragment);
        travelAdapter=new AirDetailTravelAdapter(this);

        // Only index 0 is ever marked selected here; an empty list marks nothing, and the get(0)
        // below then throws IndexOutOfBoundsException.
        for (int i = 0; i < infoRequestList.size(); i++) {
            //默认选中第一个
            infoRequestList.get(0).setSelected(true);
        }
        travelAdapter.setDatas(infoRequestList);
        recycler_travel.setAdapter(travelAdapter);
        setInfoRequest(infoRequestList.get(0));


        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);
        LinearLayout ll_close =(LinearLayout)window.findViewById(R.id.ll_close);


        // Example: employeeAttributes "2" with any isFreeTrial value, or isFreeTrial "1", takes
        // this branch; employeeAttributes is compared first with equals, so it must not be null.
        if(fragment.employeeAttributes.equals("2")||fragment.isFreeTrial.equals("1")){
            ll_close.setVisibility(View.VISIBLE);
            tv_cancel.setText("跳过");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing infoRequest records that no travel entry was chosen; unlike the
                    // confirm button, nothing is given to BranchActivity before enterNext runs.
                    setInfoRequest(null);
                    airDetailAdapter.enterNext(airDetailsPagerResponse,airDetailsPagerResponse.getChannelId());
                    dismiss();
                }
            });

            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


        }else{
            // Other users get only a plain dismiss button and no close area.
            ll_close.setVisibility(View.GONE);
            tv_cancel.setText("取消");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // The host context is cast to BranchActivity, so this dialog must be opened from that
        // activity, or confirming throws ClassCastException.
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BranchActivity)context).setInfoRequest(infoRequest);
                airDetailAdapter.enterNext(airDetailsPagerResponse,airDetailsPagerResponse.getChannelId());
                dismiss();
            }
        });


    }

    public void initRecyclerView(RecyclerView recyclerView) {

        // The divider size is resolved to pixels once from resources and passed, along with the
        // line colour, to the item decoration.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        //防止RecyclerView Item高度变化的副作用
        recyclerView.setHasFixedSize(true);
        //设置ReyclerView不嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.addItemDecoration(new DividerItemDecoration(
                context, 1, dimensionPixelSize,context.getResources().getColor(R.color.addshipdist_lines)));
    }

}
