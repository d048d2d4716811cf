/*
 * Asks OrderListModel for orders by status and order time and, in onResponse, parses each JSON
 * reply into OrderListResponseBean objects; failures and errors are only logged.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.model.OrderListModel;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class OrderListPresenter {
	
	private OrderListFragment			view;
	private List<OrderListResponseBean>	responseBeen;
	private OrderListModel 				model;

	public OrderListPresenter(OrderListFragment view) {
		this.view = view;
		model = new OrderListModel(view);
	}
	
	/**
	 * status and orderTime go to the model unchanged, with a new listener for each call.
	 */
	public void prepareListListener(String status, String orderTime) {
		model.getList(getListListener(), status, orderTime);
	}

	private CommonResponseLogoListener getListListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String json) {
				parseJson(json);
			}

			@Override
			public void onFailure(String msg) {
				FeibaLog.e(msg);
			}

			@Override
			public void onError(String msg) {
				FeibaLog.e(msg);
			}
		};
		return li;
	}

	/**
	 * The TypeToken gives Gson the generic list type; any parse exception is logged by message and
	 * null is returned.
	 */
	public List<OrderListResponseBean> parseJson(String jsonData) {
		List<OrderListResponseBean> beanList = null;
		try {
			Gson gson = new Gson();
			Type listType = new TypeToken<List<OrderListResponseBean>>() {
			}.getType();
			beanList = gson.fromJson(jsonData, listType);
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
		return beanList;
	}
}
