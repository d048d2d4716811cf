/*
 * Connects the shipping-address fragment to its model. List and delete requests go through the
 * model, and their listeners update the fragment's adapter, its RecyclerView visibility and its
 * loading state. The list listener parses a JSON array into AddressResponseString items and passes
 * them to the adapter's addDatas. The delete listener removes the first item whose id matches and
 * refreshes the list. The error and failure callbacks of both listeners log the message, release
 * the shared progress dialog and clear the loading state.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.ShipAddressFrament;
import com.dorravo.feiba.fragment.model.ShipAddressModel;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.ToastUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class ShipAddressPresenter {
	private static final int ITEMSPAN =1;
	public ShipAddressFrament view;
	private ShipAddressModel model;

	public ShipAddressPresenter(ShipAddressFrament view) {
		this.view = view;
		model = new ShipAddressModel(view);
	}
	/**
	 * 准备数据 初始化
	 */
	public List<SeatsRespone.DataBean> initData(){
		return model.initData();
	}
	/**
	 * 初始化RecyclerView
	 * @param mRecyclerView
	 */
	public void initRecyclerView(RecyclerView mRecyclerView) {
		// The divider spacing comes from a dimension resource and is already converted to pixels.
		int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.addshipdist_marg_list);
		Context mContext = view.mContext;
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,1,spacingInPixels, mContext.getResources().getColor(R.color.orderwrite_back)));
	}
	
	/**
	 * 准备列表请求
	 */
	public void AddressList(int flag) {
		// The flag is passed to the model unchanged; the parsed results are handed to the adapter
		// through addDatas.
		model.listAddress(getAddressListListener(),flag);
	}
	/**
	 * 准备删除请求
	 */
	public void DeleteAddressList(String addressId) {
		// addressId is captured by the listener so the matching row can be found once the server
		// confirms the delete.
		model.deleteAddress(deleteAddressListListener(addressId),addressId);
	}
	/**
	 * 删除地址的Listener
	 * @param addressId
	 */
	private CommonResponseLogoListener deleteAddressListListener(final String addressId) {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String response) {
				// The success toast adds the raw response text after the fixed message.
				ToastUtil.shortToast(view.mContext, "删除成功"+response);
				DialogProgress.getInstance().unRegistDialogProgress();
				// Loading is set to true while the adapter data changes and set back to false
				// after the refresh.
				view.isLoading(true);
				List<AddressResponseString> serialDetails = view.adapter.getDatas();
				// The removal works on the list returned by getDatas. Removing inside a for-each
				// loop is only allowed because break leaves the loop right away; continuing after
				// the removal would throw ConcurrentModificationException. If no id matches,
				// nothing is removed, but the adapter is still notified.
				for (AddressResponseString data:serialDetails) {
					if(data.getAddressId().equals(addressId)) {
						serialDetails.remove(data);
						break;
					}
				}
				view.adapter.notifyDataSetChanged();
				view.isLoading(false);
			}
			
			@Override
			public void onError(String error) {
				FeibaLog.e(error);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}
			
			@Override
			public void onFailure(String msg) {
				FeibaLog.e(msg);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}
		};
		return listener;
	}
	
	/**
	 * 返回列表的Listener
	 */
	private CommonResponseLogoListener getAddressListListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				 // A TypeToken is needed so Gson builds a List of AddressResponseString rather
				 // than untyped maps.
				 Type type = new TypeToken<List<AddressResponseString>>(){}.getType();
				 List<AddressResponseString> serialDetails = gson.fromJson(response, type);	
				view.adapter.addDatas(serialDetails);
				view.mRecyclerView.setVisibility(View.VISIBLE);
				view.isLoading(false);
			}
			
			@Override
			public void onError(String error) {
				FeibaLog.e(error);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}
			
			@Override
			public void onFailure(String msg) {
				FeibaLog.e(msg);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}
		};
		return listener;
	}
}
