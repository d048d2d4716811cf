/*
 * Lists either frequent travellers or delivery addresses, chosen by the "commoninfotype" extra on
 * BranchActivity's shared intent: "0" gives the traveller list and any other value the address
 * list. initView reads that type and finds the views. stepView sets the title and visibility, asks
 * the presenter to set up the RecyclerView and fetch data, and wires the retry button. The
 * presenter's results arrive through initAdapterPass or initAdapterAddress. When the fragment is
 * shown again, onHiddenChanged reloads only if the shared intent carries the matching flag value.
 * Clicks put a fresh intent on the activity and broadcast to open the add screens.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.CommonAddressAdapter;
import com.dorravo.feiba.adapter.CommonPassengerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.CommonAddressPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.List;

public class CommonAddressFrament extends BaseFragment implements View.OnClickListener {
	private CommonAddressPresenter presenter;
	private CommonPassengerAdapter mCommonPassengerAdapter;
	public CommonAddressAdapter mCommonAddressAdapter;
	public RecyclerView list;
	LinearLayout shipaddress_contentlays;
	private TextView tv_type_msg, tv_add_address;
	public LinearLayout ll_nocontent_tops;
	/**
	 * initView replaces this with the extra read from the shared intent; stepView, initAdapter and
	 * onHiddenChanged compare it with "0" and "1".
	 */
	String type = "";
	/**
	 * 默认实例化fragment
	 * 
	 * @return
	 */
	public static CommonAddressFrament newInstance() {
		CommonAddressFrament fragment = new CommonAddressFrament();
		// The presenter must be attached here, because stepView, initAdapter and the retry handler
		// all call it without a check.
		fragment.setPresenter(new CommonAddressPresenter(fragment));
		return fragment;
	}

	public void setPresenter(CommonAddressPresenter presenter) {
		this.presenter = presenter;
	}

	public LinearLayout shipaddress_lay;

	@Override
	protected void stepView() {
		// "0" shows the traveller title and the content block and hides the add-address button;
		// any other value does the reverse.
		if (type.equals("0")) {
			initTitleManagerBaseFrament("常用出行人");
			tv_add_address.setVisibility(View.GONE);
			shipaddress_contentlays.setVisibility(View.VISIBLE);
		} else {
			initTitleManagerBaseFrament("配送地址");
			tv_add_address.setVisibility(View.VISIBLE);
			shipaddress_contentlays.setVisibility(View.GONE);
		}
		shipaddress_lay.setOnClickListener(this);
		tv_add_address.setOnClickListener(this);
		initAdapter();
		initNetworkManager(type);
		// The layout is hidden even though its click listener was just set; onHiddenChanged hides
		// it again on each reload.
		shipaddress_lay.setVisibility(View.GONE);
	}

	@Override
	protected void initView(View view) {
		ifVisableNet = true;
		list = (RecyclerView) view.findViewById(R.id.list);
		tv_type_msg = (TextView) view.findViewById(R.id.tv_type_msg);
		tv_add_address = (TextView) view.findViewById(R.id.tv_add_address);
		shipaddress_lay = (LinearLayout) view.findViewById(R.id.shipaddress_lay);
		shipaddress_contentlays = (LinearLayout) view.findViewById(R.id.shipaddress_contentlays);
		// CommonInfoFrament puts "0" or "1" under this key just before it opens this screen.
		type = ((BranchActivity) mContext).getmIntent().getStringExtra("commoninfotype");
		((BranchActivity) mContext).clearInternet();
		ll_nocontent_tops = (LinearLayout) view.findViewById(R.id.nocontent_tops);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// hidden为false 表示界面显现 否则 隐藏
		try {
			// By operator precedence the test is (intent non-null, styletype non-empty and equal
			// to "1") or (styletype equal to "5"). An exception from either reading is caught
			// below and logged.
			if (!hidden && type.equals("0")) {
				initTitleManagerBaseFrament("常用出行人");
				Intent intent = ((BranchActivity) mContext).getmIntent();
				if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("styletype")) && intent.getStringExtra("styletype").equals("1")
						|| ((BranchActivity) mContext).getmIntent().getStringExtra("styletype").equals("5")) {
					shipaddress_lay.setVisibility(View.GONE);
					// The loading state is turned on here and off again in initAdapterPass once
					// the presenter delivers data.
					isLoading(true);
					presenter.listPassenger();
					((BranchActivity) mContext).clearInternet();
				}

			} else if (!hidden && type.equals("1")) {
				initTitleManagerBaseFrament("常用配送地址");
				Intent intent = ((BranchActivity) mContext).getmIntent();
				// The address list reloads only when addshiptype is "1"; onClick sets it to "0"
				// before opening the add screen.
				if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("addshiptype")) && intent.getStringExtra("addshiptype").equals("1")) {
					shipaddress_lay.setVisibility(View.GONE);
					isLoading(true);
					presenter.AddressList();
					((BranchActivity) mContext).clearInternet();
				}
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
		// Runs after the reload logic, whether or not that logic threw.
		super.onHiddenChanged(hidden);
	}

	/**
	 * 适配器中数据
	 */

	public void initAdapterPass(List<CompanyPersonResPonse> srData) {
		// A new adapter is built for each result and replaces the old one, so the list shows
		// exactly srData. The list is then made visible and loading is cleared.
		mCommonPassengerAdapter = new CommonPassengerAdapter(presenter);
		mCommonPassengerAdapter.setDatas(srData);
		list.setAdapter(mCommonPassengerAdapter);
		list.setVisibility(View.VISIBLE);
		isLoading(false);
	}

	public void initAdapterAddress(List<AddressResponseString> srData) {
		// Same steps as initAdapterPass, but for the address adapter.
		mCommonAddressAdapter = new CommonAddressAdapter(presenter);
		mCommonAddressAdapter.setDatas(srData);
		list.setAdapter(mCommonAddressAdapter);
		list.setVisibility(View.VISIBLE);
		isLoading(false);
	}

	/**
	 * "0" sets up and loads the traveller list; any other value sets up and loads the address
	 * list.
	 */
	public void initAdapter() {
		if (type.equals("0")) {
			presenter.initRecyclerViewPassenger(list);
			presenter.listPassenger();
		} else {
			presenter.initRecyclerView(list);
			presenter.AddressList();
		}
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** 加载当前视图 */
		return inflater.inflate(R.layout.fragment_shipaddress, null, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shipaddress_lay:
			// Before the add-traveller screen opens, the shared intent is replaced with one
			// holding styletype "2", and "5" is stored under OrderWrite.
			Intent getIntent = new Intent();
			getIntent.putExtra("styletype", "2");
			((BranchActivity) mContext).setmIntent(getIntent);
			SharedPreferencesUtils.putOrderData(mContext, "OrderWrite", "5");
			sendGoBroadcast(BranchActivity.ADDCONSTENT);
			break;

		case R.id.tv_add_address:
			Intent intent = new Intent();
			// "0" here is not the "1" that onHiddenChanged checks for, so this value alone
			// triggers no reload when the screen comes back.
			intent.putExtra("addshiptype", "0");
			((BranchActivity) mContext).setmIntent(intent);
			sendGoBroadcast(BranchActivity.ADDSHIPDEST);
			break;
		}
	}
	
	
	/**
	 * The handler keeps the type passed in from stepView. It resets the loading layout with
	 * initLayListEndsLoading and then reloads the list for that type.
	 */
	private void initNetworkManager(final String type) {
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
			@Override
			public void onTitleManagerButonClick() {
				initLayListEndsLoading(1, true, true, false);
				if(type.equals("0")){
					presenter.listPassenger();
				}else{
					presenter.AddressList();
				}
			}
		});
	}
}
