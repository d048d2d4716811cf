/*
 * Shows the user's delivery addresses and lets them pick, edit, delete or add one. The presenter
 * loads all addresses and the default address into a RecyclerView through initAdapter. Results go
 * back to the hosting BranchActivity by storing an Intent with setmIntent and then sending a go or
 * back broadcast. The "addshiptype" extra marks the mode: "0" add, "1" picked, "2" edit. The
 * context must be a BranchActivity, because every handler casts to it.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ShipAddressAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.presenter.ShipAddressPresenter;
import com.dorravo.feiba.widget.DialogProgress;

import java.util.List;

public class ShipAddressFrament extends BaseFragment implements View.OnClickListener, ShipAddressAdapter.setOnClickListener {

    private ShipAddressPresenter presenter;
    private TextView tv_add_address;
    public RecyclerView mRecyclerView;
    public ShipAddressAdapter adapter;
    public LinearLayout shipaddress_contentlays;
    LinearLayout shipaddress_lay;
    /**
     * Read from the activity's intent in stepView and passed to every adapter that is created.
     */
    private String shipAddress = "";

    public static ShipAddressFrament newInstance() {
        ShipAddressFrament fragment = new ShipAddressFrament();
        return fragment;
    }

    @Override
    protected void stepView() {
        shipAddress=((BranchActivity) mContext).getmIntent().getStringExtra("shipAddress");
        initTitleManagerBaseFrament("配送地址");
        shipaddress_lay.setOnClickListener(this);
       // The presenter must be set before initRecyclerView and before the adapter is built, since
       // both use it.
       setPresenter(new ShipAddressPresenter(this));
        presenter.initRecyclerView(mRecyclerView);
        adapter=new ShipAddressAdapter(presenter,this,shipAddress,mContext);
        //所有收货地址列表
        presenter.AddressList(1);
        //默认地址查询
        presenter.AddressList(2);
        // Starts with an empty adapter. initAdapter later replaces it with a new one that holds
        // the loaded list.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void delete(AddressResponseString data) {
        DialogProgress.getInstance().registDialogProgress(mContext);
        // The progress dialog is shown before the delete request is sent to the presenter.
        presenter.DeleteAddressList(data.getAddressId());
    }

    @Override
    public void onClick(AddressResponseString data) {
        ((BranchActivity) mContext).clearInternet();
        // "_details" joins province, city, district and address with no separators, and "_id" is
        // stored as a string. The intent is then handed back to the activity with addshiptype "1".
        Intent getIntent = new Intent();
        getIntent.putExtra("_details", data.getReceiveProvince()
                + data.getReceiveCity()
                + data.getReceiveDistrict()
                + data.getReceiveAddress());
        getIntent.putExtra("_id", String.valueOf(data.getAddressId()));
        getIntent.putExtra("receiver", data.getReceiveName());
        getIntent.putExtra("receivePhone", data.getReceivePhone());
        getIntent.putExtra("addshiptype",1+"");
        getIntent.putExtra("receiveraddress",data.getReceiveAddress());
        getIntent.putExtra("addressType", data.getAddressType());
        ((BranchActivity) mContext).setmIntent(getIntent);
        sendBackBroadcast();
    }

    @Override
    public void onClickUpdate(AddressResponseString data) {
        Intent getIntent=new Intent();
        getIntent.putExtra("addshiptype",2+"");
        getIntent.putExtra("shipid",data.getAddressId());
        getIntent.putExtra("shipname",data.getReceiveName());
        getIntent.putExtra("shipphone",data.getReceivePhone());
        // "shipdist" joins the three parts with "-", for example "A-B-C". "shipid" keeps the type
        // that getAddressId returns, unlike "_id" above.
        getIntent.putExtra("shipdist",data.getReceiveProvince()+"-"+data.getReceiveCity()+"-"+data.getReceiveDistrict());
        getIntent.putExtra("shipdetail",data.getReceiveAddress());
        getIntent.putExtra("shipaddressType", data.getAddressType());
        ((BranchActivity) mContext).setmIntent(getIntent);
        sendGoBroadcast(BranchActivity.ADDSHIPDEST);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // When this screen is shown again and the activity's intent has addshiptype "1", an
            // address has been chosen, so this screen goes back as well.
            if(((BranchActivity) mContext).getmIntent().getStringExtra("addshiptype").equals("1")){
                sendBackBroadcast();
            }

        }
        super.onHiddenChanged(hidden);
    }


    public void initAdapter(List< AddressResponseString > serialDetails) {
        // Each call builds a new adapter rather than updating the current one, so the list always
        // matches the data passed in.
        adapter=new ShipAddressAdapter(presenter,this,shipAddress,mContext);
        adapter.setDatas(serialDetails);
        mRecyclerView.setAdapter(adapter);
    }

    public void setPresenter(ShipAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View parentView) {
        shipaddress_lay= (LinearLayout) parentView.findViewById(R.id.shipaddress_lay);
        shipaddress_contentlays = (LinearLayout) parentView.findViewById(R.id.shipaddress_contentlays);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.list);
        tv_add_address = (TextView) parentView.findViewById(R.id.tv_add_address);
        // The add-address button is shown and the content section is hidden when the view is set
        // up.
        tv_add_address.setVisibility(View.VISIBLE);
        tv_add_address.setOnClickListener(this);
        shipaddress_contentlays.setVisibility(View.GONE);
    }

    @Override
    protected View inflateLayout(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(R.layout.fragment_shipaddress, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address: {
                Intent getIntent=new Intent();
                // "0" tells the add/edit screen to open in add mode with no existing address data.
                getIntent.putExtra("addshiptype", 0+"");
                ((BranchActivity) mContext).setmIntent(getIntent);
                sendGoBroadcast(BranchActivity.ADDSHIPDEST);
            }
            break;
        }
    }
}
