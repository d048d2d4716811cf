/*
 * Lists the people a trip's cost is divided among, choosing the data source from what
 * BranchActivity holds. stepView pulls a passenger list, approval data and three kinds of order
 * details from the activity. It then shows the first non-null of the flight, train and hotel
 * details, each with its own adapter. Only when all three are null does it build showResPonseList
 * from the passed list, the approval's applicant and partners, and the "divideType" intent extra.
 * Each adapter is built with the fragment itself, whose public fields hold the computed rows and
 * amounts.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.DivideDetailAdapter;
import com.dorravo.feiba.adapter.DivideHotelOrderDetailAdapter;
import com.dorravo.feiba.adapter.DivideOrderDetailAdapter;
import com.dorravo.feiba.adapter.DivideTrainOrderDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DivideDetailFragment extends BaseFragment {
    private RecyclerView recycler_divide;
    /**
     * Passenger list taken from the activity, replaced by an empty list when the activity has
     * none.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<CompanyPersonResPonse>();
    /**
     * Rows for DivideDetailAdapter. It starts as a copy of getInfoList and only grows by
     * appending.
     */
    public List<CompanyPersonResPonse> showResPonseList = new ArrayList<CompanyPersonResPonse>();
    public List<CorpTravelApprovalData.TravelPartners> travelPartnersList = new ArrayList<CorpTravelApprovalData.TravelPartners>();
    public CorpTravelApprovalData approvalData;
    private DivideDetailAdapter adapter;
    private DivideOrderDetailAdapter orderDetailAdapter;
    public OrderDetailBeanResponse orderDetailBeanResponse;
    private DivideTrainOrderDetailAdapter trainOrderDetailAdapter;
    public TrainOrderDetailsResponse trainOrderDetailsResponse;
    private DivideHotelOrderDetailAdapter hotelOrderDetailAdapter;
    public HotelOrderDetailsResponse hotelOrderDetailsResponse;
    public Intent mIntent;
    /**
     * divideType "1" appends the logged-in user and "2" reads "money" and "distStyle". distStyle
     * defaults to "1".
     */
    public String divideType = "",money="",distStyle="1";
    /**
     * Set only for divideType "2" with distStyle "0", as money minus the "expressFee" user
     * preference. In every other case it stays null.
     */
    public BigDecimal noKuaidiPrice;
    public ApprovalListDetailsResponse approvalListDetailsResponse;
    /**
     * No presenter is attached here; everything stepView needs comes from the activity.
     */
    public static DivideDetailFragment newInstance() {
        DivideDetailFragment fragment = new DivideDetailFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("分摊详情");
        getInfoList = ((BranchActivity) mContext).getmPassList();
        approvalData = ((BranchActivity) mContext).getApprovalData();
        orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        trainOrderDetailsResponse = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
        hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
        approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
        adapter = new DivideDetailAdapter(this);
        orderDetailAdapter = new DivideOrderDetailAdapter(this);
        trainOrderDetailAdapter = new DivideTrainOrderDetailAdapter(this);
        // Guards the addAll below, which would throw on a null list.
        if(getInfoList == null){
            getInfoList = new ArrayList<CompanyPersonResPonse>();
        }
        showResPonseList.addAll(getInfoList);
        // Order details win over approval data. For example, with both flight and train details
        // present, only the flight passengers are shown.
        if (orderDetailBeanResponse != null) {
            orderDetailAdapter.setDatas(orderDetailBeanResponse.getPassengers());
            recycler_divide.setAdapter(orderDetailAdapter);
        } else if (trainOrderDetailsResponse != null) {
            trainOrderDetailAdapter.setDatas(trainOrderDetailsResponse.getPassengerList());
            recycler_divide.setAdapter(trainOrderDetailAdapter);
        } else if (hotelOrderDetailsResponse != null) {
            // The hotel adapter is created only in this branch, so hotelOrderDetailAdapter is null
            // whenever another source is shown.
            hotelOrderDetailAdapter = new DivideHotelOrderDetailAdapter(this);
            hotelOrderDetailAdapter.setDatas(hotelOrderDetailsResponse.getCustomers());
            recycler_divide.setAdapter(hotelOrderDetailAdapter);

        } else {
            // The applicant row goes after the passed passengers, and each partner row after that.
            // For example, 2 passed people, the applicant and 3 partners give 6 rows in that
            // order.
            if(approvalData != null){
                travelPartnersList = approvalData.getTravelPartners();
                CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                companyPersonResPonse.setName(approvalData.getUserName());
                companyPersonResPonse.setDepartmentName(approvalData.getDepartmentName());
                companyPersonResPonse.setCostCenterName(approvalData.getCostCenterName());
                showResPonseList.add(companyPersonResPonse);
                if (travelPartnersList != null && travelPartnersList.size() > 0) {
                    for (int i = 0; i < travelPartnersList.size(); i++) {
                        CompanyPersonResPonse companyPersonResPonse2 = new CompanyPersonResPonse();
                        companyPersonResPonse2.setName(travelPartnersList.get(i).getPartnerName());
                        companyPersonResPonse2.setDepartmentName(travelPartnersList.get(i).getDepartmentName());
                        companyPersonResPonse2.setCostCenterName(travelPartnersList.get(i).getCostCenterName());
                        showResPonseList.add(companyPersonResPonse2);

                    }

                }
                //审批
                adapter.setDatas(showResPonseList);
                recycler_divide.setAdapter(adapter);

            }
            // This runs even when approval rows were already added. With both sources present the
            // rows combine, and the adapter is set again below. With neither source present, no
            // adapter is ever set.
            mIntent = ((BranchActivity) mContext).getmIntent();
            if (mIntent != null) {
                divideType = mIntent.getStringExtra("divideType");
                if(!TextUtils.isEmpty(divideType)){
                    if(divideType.equals("1")){
                        CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                        // The user's name, department and cost center come from the login
                        // preferences, not from the intent.
                        companyPersonResPonse.setName(SharedPreferencesUtils.getUserLogoData(mContext,"userName"));
                        companyPersonResPonse.setDepartmentName(SharedPreferencesUtils.getUserLogoData(mContext,"departmentName"));
                        companyPersonResPonse.setCostCenterName(SharedPreferencesUtils.getUserLogoData(mContext,"costCenterName"));
                        showResPonseList.add(companyPersonResPonse);
                    }else if(divideType.equals("2")){
                        money = mIntent.getStringExtra("money");
                        distStyle = mIntent.getStringExtra("distStyle");
                        if(distStyle.equals("0")){
                            // BigDecimal keeps the larger scale of the two values. For example,
                            // "120.00" minus "20" gives 100.00, with no floating-point rounding.
                            noKuaidiPrice = new BigDecimal(money).subtract(new BigDecimal(SharedPreferencesUtils.getUserLogoData(mContext,"expressFee")));

                        }

                    }
                }

                // Re-sets the same adapter on the full list, so rows added by divideType "1"
                // appear.
                adapter.setDatas(showResPonseList);
                recycler_divide.setAdapter(adapter);
            }

        }


    }

    @Override
    protected void initView(View view) {
        recycler_divide = (RecyclerView) view.findViewById(R.id.recycler_divide);
        initRecyclerView(recycler_divide);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Passing false lets the container size the view without attaching it twice.
        return inflater.inflate(R.layout.fragment_divide_detail, container,
                false);
    }

    /**
     * Sets up a vertical linear list with a fixed size and dividers that use the
     * ordersearch_cityviewmarg margin and the background color. If resource lookup throws, the
     * error is only logged and the list may be left without a layout manager.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        try {
            int accommodation_citymarg = mContext.getResources()
                    .getDimensionPixelSize(R.dimen.ordersearch_cityviewmarg);
            Context context = mContext;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context,
                    1, accommodation_citymarg,
                    context.getResources().getColor(
                            R.color.background)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }
}
