/*
 * Shows the invoice information list. newInstance pairs the fragment with an InvoiceInfoPresenter
 * that holds a reference back to it, initView looks up the RecyclerView, and stepView hands that
 * view to the presenter and requests the list. Two retry paths, a tap on the no-content view and
 * the network-error refresh, run the same layout reset followed by a new getInvoiceList request.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.InvoiceInfoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.InvoiceInfoPresenter;
import com.dorravo.feiba.manager.NetErrorManager;

/**
 * 类描述：发票信息
 */
public class InvoiceInfoFragment extends BaseFragment {
    public RecyclerView recycler_invoice;
    public InvoiceInfoPresenter presenter;
    public InvoiceInfoAdapter adapter;

    /**
     * Use this factory rather than the constructor; a fragment built another way has a null
     * presenter, and stepView fails on its first presenter call.
     */
    public static InvoiceInfoFragment newInstance() {
        InvoiceInfoFragment fragment = new InvoiceInfoFragment();
        fragment.setPresenter(new InvoiceInfoPresenter(fragment));
        return fragment;
    }

    /**
     * Reads recycler_invoice, so initView must already have run on the same inflated view.
     */
    @Override
    protected void stepView() {
        ifLoadNullLay(false);
        adapter = new InvoiceInfoAdapter(presenter);
        //初始化RecyclerView
        presenter.initRecyclerView(recycler_invoice);
        presenter.getInvoiceList();      //获取列表

        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);             //设置重新加载按钮可见
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the base layout with the same arguments as the network-error retry below,
                // then fetches the list again.
                initLayListEndsLoading(1, false, true, false); //基础布局相关信息处理
                presenter.getInvoiceList();
            }
        });
        initNetworkManager();               //无网络加载数据
    }

    public void setPresenter(InvoiceInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        recycler_invoice = (RecyclerView) view.findViewById(R.id.recycler_invoice);

    }

    private void initNetworkManager() {                                 //无网络加载数据
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {    //无网络
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, false, true, false); //基础布局相关信息处理   //无网络
                presenter.getInvoiceList();          //无网络
            }
        });
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_info, container, false);
        return view;
    }


}
