/*
 * Shows every reimbursable detail item passed by BranchActivity in one list, with a screening
 * dialog opened from the select bar. The same items are also split by their one-character type
 * code into seven public lists. The dialog is handed this fragment, so it can reach those lists
 * and the adapter. The full list is copied into this fragment, and all lists are rebuilt each time
 * stepView runs.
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
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ReimburseDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ReimburseDetailScreenDialog;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报销明细：全部明细，可按类型筛选
 */
public class ReimburseDetailFragment extends BaseFragment {
    public TextView tv_order_type;
    public ImageView image_select;
    public RecyclerView recycler_detail;
    public LinearLayout ll_no_msg;
    public ReimburseDetailAdapter detailAdapter;
    /**
     * A copy of the activity's list, so clearing and refilling it here never changes the
     * activity's data.
     */
    public List<AddReimburseOrderListResponse> corpReimbursableDetailModelList = new ArrayList<>();
    /**
     * Position in byType gives each list's code: flyList is "1", trainList "2", carList "3",
     * trafficList "4", hotelList "5", footList "6" and otherList "7".
     */
    public List<AddReimburseOrderListResponse> flyList = new ArrayList<>(), trainList = new ArrayList<>(), carList = new ArrayList<>(),
            trafficList = new ArrayList<>(), hotelList = new ArrayList<>(), footList = new ArrayList<>(), otherList = new ArrayList<>();
    private ReimburseDetailScreenDialog dialog;

    public static ReimburseDetailFragment newInstance() {
        return new ReimburseDetailFragment();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reimburse_detail, container, false);
    }

    @Override
    protected void initView(View view) {
        tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
        image_select = (ImageView) view.findViewById(R.id.image_select);
        recycler_detail = (RecyclerView) view.findViewById(R.id.recycler_detail);
        ll_no_msg = (LinearLayout) view.findViewById(R.id.ll_no_msg);
        recycler_detail.setLayoutManager(new LinearLayoutManager(mContext));
        view.findViewById(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards, so whatever it holds
                // lasts between openings.
                if (dialog == null) {
                    dialog = new ReimburseDetailScreenDialog(mContext, ReimburseDetailFragment.this);
                }
                dialog.show();
            }
        });
    }

    @Override
    protected void stepView() {
        List<AddReimburseOrderListResponse> list = ((BranchActivity) mContext).getCorpReimbursableDetailModelList();
        // Everything is cleared before refilling, so running stepView again does not add
        // duplicates.
        corpReimbursableDetailModelList.clear();
        if (list != null) {
            corpReimbursableDetailModelList.addAll(list);
        }
        List<List<AddReimburseOrderListResponse>> byType = Arrays.asList(flyList, trainList, carList, trafficList, hotelList, footList, otherList);
        for (List<AddReimburseOrderListResponse> typed : byType) {
            typed.clear();
        }
        for (AddReimburseOrderListResponse detail : corpReimbursableDetailModelList) {
            String type = detail.getDetailType();
            // Only a single character from '1' to '7' is sorted. For example, "3" gives index 2,
            // which is carList. A null type, "0" or "10" stays out of every typed list but still
            // appears in the full list.
            if (type != null && type.length() == 1 && type.charAt(0) >= '1' && type.charAt(0) <= '7') {
                byType.get(type.charAt(0) - '1').add(detail);
            }
        }
        detailAdapter = new ReimburseDetailAdapter(mContext);
        detailAdapter.setDatas(corpReimbursableDetailModelList);
        recycler_detail.setAdapter(detailAdapter);
        // An empty list swaps the recycler for the no-data view. A non-empty list leaves both
        // views as the layout sets them.
        if (corpReimbursableDetailModelList.isEmpty()) {
            recycler_detail.setVisibility(View.GONE);
            ll_no_msg.setVisibility(View.VISIBLE);
        }
    }
}
