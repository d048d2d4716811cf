/*
 * Passes the time, airport, company and seat option lists from SelectModel through to the
 * fragment. getList also fetches the airline list from the network, stores it through
 * AirLineListDaoImpl and hands it to the fragment's company adapter. initRecyclerView gives the
 * fragment's lists a vertical layout with one-dp dividers.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.SelectFragment;
import com.dorravo.feiba.fragment.model.SelectModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.dorravo.feiba.utils.sqlite.dao.IAirLineListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.AirLineListDaoImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectPresenter {
	public static final int AIRPORT=17;
	public static final int COMPANY=18;
	public static final int TIME=19;
	public static final int SEAT=20;
	/**
	 * Divider height is one dp, converted to pixels in initRecyclerView.
	 */
	private static final int ITEMSPAN = 1;
	private SelectModel model;
	public SelectFragment view;
	private List<Integer> timePositions=new ArrayList<>();
	private List<Integer> companyPositions=new ArrayList<>();
	private List<Integer> seatPositions=new ArrayList<>();
	private List<Integer> airPositions=new ArrayList<>();
	public SelectPresenter(SelectFragment view) {

		this.view=view;
		model=new SelectModel(view);
		
	}
	/**
	 * These methods return the model's lists directly, without any network call.
	 */
	public List<AirLineList> initTimeDate(){
		return model.initTimeDate();
	}
	public List<AirLineList> initAirDate(){
		return model.initAirDate();
	}
	public List<AirLineList> initCompanyDate(){
		return model.initCompanyDate();
	}
	public List<AirLineList> initSeatDate(){
		return model.initSeatDate();
	}
	public void initRecyclerView(RecyclerView recyclerView) {
		final Context context = view.mContext;
		// False here makes RecyclerView measure itself again when adapter contents change.
		recyclerView.setHasFixedSize(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,DensityUtil.Dp2Px(context, ITEMSPAN),context.getResources().getColor(R.color.color_line)));
	}
	public void getList(){
		model.getAirLineList(getListListener());
	}
	private CommonResponseLogoListener getListListener(){
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				Type listType = new TypeToken<List<AirLineList>>() {}.getType();
				// The parsed list is written to the local database before the on-screen list is
				// replaced.
				List<AirLineList> serialDetails = new Gson().fromJson(response, listType);
			 	IAirLineListDao mIAddPassDao = new AirLineListDaoImpl(view.mContext);
			 	mIAddPassDao.insert(serialDetails);
			 	// clear() empties the old list object, which anyone else holding it will also see,
			 	// and then the field points to the newly parsed list.
			 	view.getCompanyList.clear();
			 	view.getCompanyList=serialDetails;
				view.initCompanyAdapter(view.getCompanyList);
						
			}

			// Failure and error are both ignored, so the current company list and UI stay as they
			// were.
			@Override
			public void onFailure(String response) {}

			@Override
			public void onError(String response) {}
		};
		return li;
	}

	public Context getContext() {
		return view.mContext;
	}


}
