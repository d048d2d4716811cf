/*
 * Shows the insurance entries of an order that the hosting BranchActivity already holds. If there
 * is an order detail response, all of its insurance entries are listed, and a panel that opens and
 * closes lets the user work with insurance types. Otherwise, if there is a train order response,
 * every passenger's insurance entries are merged into one list and the type selector is hidden.
 * stepView relies on the views that initView looks up. onClick works only on the order-detail
 * data, adapters and listeners that stepView sets up in its first branch.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.InsDetailAdapter;
import com.dorravo.feiba.adapter.InsDetailSelectAdapter;
import com.dorravo.feiba.adapter.InsTrainDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.TrainInsurance;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InsDetailFragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView recycler_ins;
    public ImageView image_select;
    public InsDetailAdapter adapter;
    public OrderDetailBeanResponse beanResponse;
    public TextView tv_ins_type, tv_ins_num,tv_ins_name;
    private RelativeLayout rl_select_ins_type;
    private RelativeLayout rl_all;
    public LinearLayout ll_select_ins;
    private View view_address_bg;
    public RecyclerView recycler_ins_type;
    private InsDetailSelectAdapter selectAdapter;
    private TrainOrderDetailsResponse response;
    /**
     * type is 1 while the type-selection panel is open and 0 while it is closed; every path in
     * onClick that closes the panel resets it to 0.
     */
    public int type = 0, position = 0;
    private InsTrainDetailAdapter trainDetailAdapter;

    public static InsDetailFragment newInstance() {
        InsDetailFragment fragment = new InsDetailFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        managerincl.setImageDeleteGone();
        managerincl.image_service_phone.setVisibility(View.GONE);
        // Both responses come from the host, so this fragment must be attached to a BranchActivity
        // or the cast fails.
        beanResponse = (((BranchActivity) mContext).getOrderDetailBeanResponse());
        response=(((BranchActivity) mContext).getTrainOrderDetailsResponse());
        initRecyclerView(recycler_ins);
        initRecyclerSelectView(recycler_ins_type);
        adapter = new InsDetailAdapter(this);
        trainDetailAdapter=new InsTrainDetailAdapter();
       // The order detail response wins over the train response; if both are null, no adapter is
       // attached and the list stays empty.
       if (beanResponse != null){
         tv_ins_type.setText("全部保险");
         // The count is the number of insurance entries, e.g. 3 entries give "共3种保险".
         tv_ins_num.setText("共" + beanResponse.getInsuranceDetails().size() + "种保险");
         selectAdapter = new InsDetailSelectAdapter(this);
         adapter.setDatas(beanResponse.getInsuranceDetails());
         recycler_ins.setAdapter(adapter);
         // Click listeners are registered only in this branch, so onClick never runs with a null
         // beanResponse or selectAdapter.
         rl_select_ins_type.setOnClickListener(this);
         view_address_bg.setOnClickListener(this);
         rl_all.setOnClickListener(this);
       } else if (response!=null) {
           rl_select_ins_type.setVisibility(View.GONE);
           trainDetailAdapter.setResponse(response);
           List<TrainInsurance> orderInsDatas=new ArrayList<>();
           // Passengers' entries are appended in passenger order, e.g. passengers with 2 and 1
           // entries give 3 rows.
           for (int i=0;i<response.getPassengerList().size();i++){
             orderInsDatas.addAll(response.getPassengerList().get(i).getOrderInsDatas()) ;
           }
           trainDetailAdapter.setDatas(orderInsDatas);
           recycler_ins.setAdapter(trainDetailAdapter);
       }
    }

    @Override
    protected void initView(View view) {
        recycler_ins = (RecyclerView) view.findViewById(R.id.recycler_ins);
        tv_ins_type = (TextView) view.findViewById(R.id.tv_ins_type);
        tv_ins_num = (TextView) view.findViewById(R.id.tv_ins_num);
        rl_select_ins_type = (RelativeLayout) view.findViewById(R.id.rl_select_ins_type);
        ll_select_ins = (LinearLayout) view.findViewById(R.id.ll_select_ins);
        view_address_bg= view.findViewById(R.id.view_address_bg);
        recycler_ins_type= (RecyclerView) view.findViewById(R.id.recycler_ins_type);
        tv_ins_name= (TextView) view.findViewById(R.id.tv_ins_name);
        image_select= (ImageView) view.findViewById(R.id.image_select);
        rl_all= (RelativeLayout) view.findViewById(R.id.rl_all);
    }

    /**
     * Main list: 14dp gaps in the background colour separate the insurance entries.
     */
    public void initRecyclerView(RecyclerView recyclerview) {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.addItemDecoration(new DividerItemDecoration(mContext,
                1, DensityUtil.Dp2Px(mContext, 14f), mContext.getResources().getColor(R.color.background)));
    }

    /**
     * Selector list: thin 1dp lines in the line colour separate the type options.
     */
    public void initRecyclerSelectView(RecyclerView recyclerview) {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.addItemDecoration(new DividerItemDecoration(mContext,
                1, DensityUtil.Dp2Px(mContext, 1f), mContext.getResources().getColor(R.color.addshipdist_lines)));
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ins_detail, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_ins_type:
                // A tap on the selector row toggles the panel; the selector's data is rebound from
                // the order each time it opens.
                if (type == 0) {
                    type = 1;
                    selectAdapter.setDatas(beanResponse.getInsuranceDetails());
                    recycler_ins_type.setAdapter(selectAdapter);
                    ll_select_ins.setVisibility(View.VISIBLE);

                } else {
                    type = 0;
                    ll_select_ins.setVisibility(View.GONE);
                }
                break;
            // Tapping the dimmed background closes the panel and resets type, so the next tap on
            // the selector opens it again.
            case R.id.view_address_bg:
                ll_select_ins.setVisibility(View.GONE);
                type = 0;
                break;
            case  R.id.rl_all:

                // Every entry's select flag is cleared before the full list is shown again, so no
                // earlier choice stays marked.
                for(int i=0;i<beanResponse.getInsuranceDetails().size();i++){
                    beanResponse.getInsuranceDetails().get(i).setSelect(false);
                }
                adapter.setDatas(beanResponse.getInsuranceDetails());
                recycler_ins.setAdapter(adapter);
                image_select.setVisibility(View.VISIBLE);
                tv_ins_type.setText("全部保险");
                ll_select_ins.setVisibility(View.GONE);
                type = 0;
                break;

            default:
                break;
        }
    }
}
