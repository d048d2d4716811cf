/*
 * Loads a paged list of car orders through CarOrderListModel and puts the result into the
 * fragment's recycler view. getCarOrderList gives the model a listener from getOrderListener. That
 * listener parses the JSON reply with Gson into a CarBean and hands its rows to the fragment's
 * adapter. Every handled outcome ends by calling the fragment's initLayListEndsLoading with a set
 * of flags. initRecyclerView sets up the list's layout manager and divider and is called apart
 * from the load. The presenter reads and writes the fragment's public fields directly, so those
 * fields must exist before any response arrives.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.CarOrderListFragment;
import com.dorravo.feiba.fragment.model.CarOrderListModel;
import com.dorravo.feiba.fragment.model.bean.CarBean;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class CarOrderListPresenter {
	public CarOrderListFragment view;
	private CarOrderListModel model;

	/**
	 * The model gets the same fragment, so both sides work against one view instance.
	 */
	public CarOrderListPresenter(CarOrderListFragment view) {
		super();
		this.view = view;
		model= new CarOrderListModel(view);
	}

	/**
	 * Page and row count pass through unchanged as strings, and the reply comes back
	 * asynchronously through the listener.
	 */
	public void getCarOrderList( String  page , String rows ) {
		model.getCarOrderList( getOrderListener(), page ,rows) ;
	}

	private CommonResponseLogoListener getOrderListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse( String response) {
				try {
					// The replies "[]" and "" skip parsing and show the empty state. A null reply
					// makes equals throw a NullPointerException, which the catch below turns into
					// that same empty state.
					if (!response.equals("[]") && !response.equals("")) {

						// Malformed JSON throws here and also lands in the catch block.
						CarBean carBean = new Gson().fromJson(response, CarBean.class);
						if (carBean!=null){
							List<CarOrderDidiData> orderList= carBean.getRows();
							// Only a non-empty rows list shows the list. Every other path calls
							// initLayListEndsLoading with its last flag true, while this path
							// passes all flags false.
							if (orderList!=null && orderList.size()>0){
								view.recycler_car_list.setVisibility(View.VISIBLE);
								view.adapter.setDatas(orderList);
									// The adapter is attached again on each successful reply,
									// after its data has been replaced.
									view.recycler_car_list.setAdapter(view.adapter);
								view.initLayListEndsLoading(2, false, false, false);


							}else {
								view.initLayListEndsLoading(2, false, false,true);

							}
						}else {
							view.initLayListEndsLoading(2, false,false, true);
						}



					} else {
						view.initLayListEndsLoading(2, false,false, true);
					}
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
					view.initLayListEndsLoading(2,false, false,true);
				}
			}

			@Override
			public void onError( String response) {
				FeibaLog.e(response);
				view.initLayListEndsLoading(2, false,false,true);
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
				// Only the exact string "404" changes the screen, using the second flag. Any other
				// failure string is only logged.
				if (response.equals("404")){
					view.initLayListEndsLoading(2, true, false, false);
				}
			}
		};
		return listener;
	}

	public void initRecyclerView(RecyclerView list) {
		Context context = view.mContext;
		Resources resources = view.mContext.getResources();
		int divWidth = resources.getDimensionPixelSize(
				R.dimen.orderdet_basemargain);

		int orientation = LinearLayoutManager.VERTICAL;

		// The RecyclerView is told that adapter changes never alter its own size.
		list.setHasFixedSize(true);

		RecyclerView.LayoutManager layoutManager =
				new LinearLayoutManager(context);

		list.setLayoutManager(layoutManager);

		DividerItemDecoration dividerItemDecoration = new
				DividerItemDecoration(context, orientation, divWidth,
				context.getResources().getColor(R.color.hotel_gray));

		list.addItemDecoration(dividerItemDecoration);

	}
}
