/*
 * Shows the extra fee for changing a flight order and lets the user either pay it or contact the
 * agency. stepView takes the order and the tapped passenger from BranchActivity and builds a
 * ChangeAirlistRequest carrying only the order id. It then asks the presenter to search the change
 * fees, passing both the JSON and the request object. The presenter is built with this fragment
 * and can reach its public views, such as the list, the price text and the layouts. Tapping pay
 * stores route and price data in the order preferences and opens the checkstand.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.EndorsedSupplementAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.EndorsedSupplementPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class EndorsedSupplementFragment extends BaseFragment implements View.OnClickListener {

    public EndorsedSupplementPresenter presenter;

    public RecyclerView recycler_change_fee;
    public EndorsedSupplementAdapter supplementAdapter;
    private TextView tv_pay;
    public RelativeLayout rl_not_pay, rl_call_daili;
    public ScrollView scrollview_content;
    private ChangeAirlistRequest request;
    public OrderDetailBeanResponse orderDetailBeanResponse;
    private OrderDetailBeanResponse.Passengers onclickPassenger;
    public TextView pay_price;
    public String tmcTel = "";

    /**
     * Wires the presenter both ways. stepView and onClick call it, so a fragment made any other
     * way fails there.
     */
    public static EndorsedSupplementFragment newInstance() {
        EndorsedSupplementFragment fragment = new EndorsedSupplementFragment();
        EndorsedSupplementPresenter presenter = new EndorsedSupplementPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(EndorsedSupplementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Hides the service phone icon in the shared title bar. The agency call row below serves
        // that role instead.
        managerincl.image_service_phone.setVisibility(View.GONE);
        rl_call_daili.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        request = new ChangeAirlistRequest();
        supplementAdapter = new EndorsedSupplementAdapter(this);
        presenter.initRecyclerView(recycler_change_fee);
        orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        onclickPassenger = ((BranchActivity) mContext).getOnclickPassenger();
        // Needs BranchActivity to hold an order already; the id is the only field set on the
        // request before the fee search.
        request.setOrderId(orderDetailBeanResponse.getOrderId());
        presenter.searchChangeFee(GsonTools.createGsonString(request), request);
    }


    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
        rl_not_pay = (RelativeLayout) view.findViewById(R.id.rl_not_pay);
        recycler_change_fee = (RecyclerView) view.findViewById(R.id.recycler_change_fee);
        pay_price = (TextView) view.findViewById(R.id.meorderdet_not_pay_price);
        rl_call_daili = (RelativeLayout) view.findViewById(R.id.rl_call_daili);
        tv_pay = (TextView) view.findViewById(R.id.meorderdet_not_pay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_call_daili:
                // Fetching and using the agency phone is left to the presenter.
                presenter.getTmcPhone();
                break;
            case R.id.meorderdet_not_pay:
                // Marks the checkstand flow with jumpType "7" and stores the route as "departure
                // city - destination city" for that screen.
                SharedPreferencesUtils.putOrderData(mContext, "jumpType", "7");
                String departure_city=orderDetailBeanResponse.getDepartureCityName() + " - " + orderDetailBeanResponse.getDestinationCityName();
                SharedPreferencesUtils.putOrderData(mContext, "departure_city", departure_city);
                // Drops the first character of the shown price, so a text of "¥350" is stored as
                // "350". The text must have at least one character, or substring throws.
                SharedPreferencesUtils.putOrderData(mContext, "change_pay_price", pay_price.getText().toString().substring(1));
                ((BranchActivity) mContext).setOrderDetailBeanResponse(orderDetailBeanResponse);//将数据传入branchactivity
                sendGoBroadcast(BranchActivity.CHECKSTAND);
                break;
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_endorsed_supplement, container,
                false);
    }
}
