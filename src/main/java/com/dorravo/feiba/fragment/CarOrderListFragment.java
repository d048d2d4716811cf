/*
 * Lists car orders in a RecyclerView through CarOrderListPresenter. stepView ensures a presenter,
 * builds the adapter around it, lets the presenter set up the list, then asks it for orders. Both
 * the empty-content tap and the network-error refresh repeat the same getCarOrderList request with
 * arguments "1" and "300".
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.CarOrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.CarOrderListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;

public class CarOrderListFragment extends BaseFragment {
    public RecyclerView recycler_car_list;
    public CarOrderListPresenter presenter;
    public CarOrderListAdapter adapter;
    public static CarOrderListFragment newInstance(){
        CarOrderListFragment fragment = new CarOrderListFragment();
        fragment.setPresenter(new CarOrderListPresenter(fragment));
        return fragment;
    }
    public void setPresenter(CarOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Covers an instance created without newInstance, such as one the system rebuilds through
        // the no-argument constructor, since every later line uses the presenter.
        if (presenter == null) {
            setPresenter(new CarOrderListPresenter(this));
        }
        ifLoadNullLay(false);
        adapter=new CarOrderListAdapter(presenter);
        presenter.initRecyclerView(recycler_car_list);
        initNetworkManager();
        // Shows the no-content layout's refresh control; its tap below and the network retry both
        // reset the loading layout before reloading.
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLayListEndsLoading(1,false,true,false);
                presenter.getCarOrderList("1","300");
            }
        });
        presenter.getCarOrderList("1","300");
    }

    @Override
    protected void initView(View view) {
        ifVisableNet=true;
        recycler_car_list=(RecyclerView)view.findViewById(R.id.recycler_car_list);
    }

    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1,true,true,false );
                presenter.getCarOrderList("1","300");
            }
        });
    }



    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_order_list, container, false);
    }
}
