/*
 * Shows the details of one international order. stepView takes the order id from whichever object
 * BranchActivity holds: the InternationAirResponse's applyId first, or else the
 * OrderListHomeResponse's orderId. It then asks the presenter for the detail. The no-content retry
 * and the network-error refresh both reset the loading layout and repeat that same request with
 * the stored applyId. The public view fields are bound in initView, and the presenter holds this
 * fragment. Tapping the consulting phone asks the presenter for the phone number.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.InternationAirResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.presenter.InternationalOrderDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;

/**
 * 功能：国际订单详情fragment
 */

public class InternationalOrderDetailFragment extends BaseFragment implements View.OnClickListener{
    public ScrollView scrollview_content;
    public LinearLayout ll_return_date;
    public TextView tv_demand_num;
    public TextView tv_create_date;
    public TextView tv_deal_with_state;
    public TextView tv_international_city;
    public TextView tv_international_type;
    public TextView tv_international_from_date;
    public TextView tv_international_return_date;
    public TextView tv_international_cang;
    public TextView tv_international_stopping;
    public TextView tv_contact_person;
    public TextView tv_contact_phone;
    public TextView tv_passenger_num;
    public TextView tv_feiba;
    public TextView tv_consulting_phone;
    public TextView tv_complaints_phone;


    public RecyclerView recycle_person_info;

    public InternationAirResponse internationAirResponse;
    public OrderListHomeResponse orderListHomeResponse;
    public String tmcTel = "";

    public InternationalOrderDetailPresenter presenter;

    /**
     * Stays empty when the activity holds neither response, and the detail request is then sent
     * with an empty id.
     */
    public String applyId = "";

    public static InternationalOrderDetailFragment newInstance() {
        InternationalOrderDetailFragment fragment = new InternationalOrderDetailFragment();
        fragment.setPresenter(new InternationalOrderDetailPresenter(fragment));
        return fragment;
    }

    public void setPresenter(InternationalOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        tv_consulting_phone.setOnClickListener(this);
        internationAirResponse = ((BranchActivity) mContext).getInternationAirResponse();
        orderListHomeResponse = ((BranchActivity) mContext).getOrderListHomeResponse();
        // The air response wins when both are present.
        if (internationAirResponse != null) {
            applyId = internationAirResponse.getApplyId();
        } else if (orderListHomeResponse != null) {
            applyId = orderListHomeResponse.getOrderId();
        }
        scrollview_content.smoothScrollTo(0, 20);
        initNetworkManager();
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // The retry reuses applyId, which was resolved once at setup and is not read again from
        // the activity.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLayListEndsLoading(1, true, true, false);
                presenter.getOrderDetail(applyId);

            }
        });
        // The first request is sent only after both retry paths are wired.
        presenter.getOrderDetail(applyId);
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
        ll_return_date = (LinearLayout) view.findViewById(R.id.ll_return_date);
        tv_demand_num = (TextView) view.findViewById(R.id.tv_demand_num);
        tv_create_date = (TextView) view.findViewById(R.id.tv_create_date);
        tv_deal_with_state = (TextView) view.findViewById(R.id.tv_deal_with_state);


        tv_international_city = view.findViewById(R.id.tv_international_city);
        tv_international_type = view.findViewById(R.id.tv_international_type);


        tv_international_from_date = view.findViewById(R.id.tv_international_from_date);
        tv_international_return_date = view.findViewById(R.id.tv_international_return_date);
        tv_international_cang = view.findViewById(R.id.tv_international_cang);
        tv_international_stopping= view.findViewById(R.id.tv_international_stopping);
        tv_contact_person = view.findViewById(R.id.tv_contact_person);
        tv_contact_phone = view.findViewById(R.id.tv_contact_phone);
        tv_passenger_num = view.findViewById(R.id.tv_passenger_num);
        tv_feiba = view.findViewById(R.id.tv_feiba);
        tv_consulting_phone = view.findViewById(R.id.tv_consulting_phone);
        tv_complaints_phone = view.findViewById(R.id.tv_complaints_phone);

    }

    private void initNetworkManager() {
        // The network-error refresh repeats the no-content retry: reset the loading layout, then
        // request the same applyId.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                presenter.getOrderDetail(applyId);

            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_international_order_detail, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the consulting-phone view is registered with this listener, so other ids fall
            // through.
            case R.id.tv_consulting_phone:
                presenter.getTmcPhone();
                break;
        }
    }
}
