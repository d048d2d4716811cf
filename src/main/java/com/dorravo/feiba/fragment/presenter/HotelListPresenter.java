/*
 * Fetches hotel list, area, brand and facility data through HotelListModel and pushes the parsed
 * results into the HotelListFragment and its hosting BranchActivity. Each public request method
 * passes the model a new anonymous CommonResponseLogoListener, and that callback parses the JSON
 * with Gson. The list callback reads the fragment's page, mapType and getArraylist fields and
 * writes countPage, isNetFinish, adapter data and view visibility back into them. The activity is
 * reached by casting view.mContext to BranchActivity, so the fragment must be hosted by that
 * activity. The other callbacks only hand parsed lists to the activity or log errors.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.fragment.model.HotelListModel;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelListBean;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.fragment.model.bean.HotelServiceBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HotelListPresenter {

	/**
	 * The model is built from the same fragment, so the presenter and the model both act on one
	 * view instance.
	 */
	public HotelListPresenter(HotelListFragment view) {
		this.view = view;
		model = new HotelListModel(view);
	}

	public HotelListFragment view;
	public HotelListModel model;
	/**
	 * Overwritten by every list request with the flag that caller passed.
	 */
	private boolean isRefresh;

	/**
	 * 获取酒店列表信息
	 */
	public void getListListListener(String value,HotelListRequestBean hotelListRequestBean,boolean isRefresh){
		// The flag is stored before the request starts, and each request gets a fresh listener
		// from getListListener.
		this.isRefresh=isRefresh;
		model.getListDaoLv(value, getListListener(), hotelListRequestBean);
	}

	/**
	 * 获取酒店列表信息
	 */
	private CommonResponseLogoListener getListListener() {
		final CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				/**
				 * 停止刷新和加载更多
				 */
				DialogProgress.getInstance().unRegistDialogProgress();
				view.mRefreshLayout.finishRefresh();
				// Clearing the no-more-data state before finishing load-more lets a later page
				// load again; an empty later page sets that state again further down.
				view.mRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
				view.mRefreshLayout.finishLoadMore();
				// A body of "[]" or "" counts as no result: getArraylist is left as it was, but
				// the activity still receives it and loading ends in the no-data or map layout.
				if (!response.equals("[]") && !response.equals("")) {
					try {
						Gson gson = new Gson();
						HotelListBean hotelListBeanList = gson.fromJson(response, HotelListBean.class);
						if (hotelListBeanList != null) {
							String countPage = hotelListBeanList.getCountPage();
							if (!TextUtils.isEmpty(countPage)) {
								// A non-numeric countPage throws here; the catch below then ends
								// loading in the same state as a page with data.
								view.countPage = Integer.parseInt(countPage);
							}
							List<HotelData> hotelDataList = hotelListBeanList.getHotelData();
							// getArraylist is cleared on every response except an empty later page,
							// so the activity gets the latest page, not the pages loaded before it.
							if (view.page == 1 || hotelDataList.size() > 0) {
								view.getArraylist.clear();
							}
							view.getArraylist.addAll(hotelDataList);
							// removeOrder edits the list in place and returns the same reference,
							// so getArraylist keeps its identity.
							view.getArraylist = removeOrder(view.getArraylist);
							((BranchActivity) view.mContext).setHotelDatas(view.getArraylist);
							view.isNetFinish = 1;
							// setUpMap runs only after getArraylist holds this response's
							// deduplicated hotels and isNetFinish is set.
							view.setUpMap();
							if(hotelDataList.size() == 0) {
								if(view.page==1) {
									// On an empty first page, mapType "0" shows the no-content
									// text; any other value hides the refresh layout and shows the
									// map container instead.
									if (view.mapType.equals("0")) {
										view.noContentManager.initNoContentTxt("无相关酒店数据");
										view.initLayListEndsLoading(1, false,false, true);
									} else {
										view.ll_refresh_layout.setVisibility(View.GONE);
										view.rl_map.setVisibility(View.VISIBLE);
										view.initLayListEndsLoading(1, false,false, false);
									}
								}else {
									ToastUtils.showToast(view.mContext,"没有更多数据");
									view.mRefreshLayout.finishLoadMoreWithNoMoreData();
								}
							}else {
								view.rl_error.setVisibility(View.GONE);
								view.ll_content.setVisibility(View.VISIBLE);
								view.mRecyclerView.setVisibility(View.VISIBLE);
								if(view.page==1) {
									// Page 1 replaces the adapter rows and later pages append. The
									// adapter gets the raw page, not the deduplicated
									// getArraylist, so duplicate names can still appear in the
									// list.
									view.adapter.setDatas(hotelDataList);
								}else {
									view.adapter.addDatas(hotelDataList);
								}
								view.initLayListEndsLoading(1, true,false, false);
							}
						}
					} catch (Exception e) {
						// Malformed JSON or a missing field lands here; the error is logged and
						// loading ends as for a successful page.
						FeibaLog.e(e.getMessage());
						view.initLayListEndsLoading(1, true,false, false);
					}
				} else {
					if (view.mapType.equals("0")) {
						view.initLayListEndsLoading(1, false,false, true);
					} else {
						view.initLayListEndsLoading(1, false,false, false);
						view.ll_refresh_layout.setVisibility(View.GONE);
						view.rl_map.setVisibility(View.VISIBLE);
					}
					view.isNetFinish = 1;
					((BranchActivity) view.mContext).setHotelDatas(view.getArraylist);
				}
			}

			@Override
			public void onError(String ex) {
				view.isNetFinish = 1;
				DialogProgress.getInstance().unRegistDialogProgress();
				// Errors end loading with state 2, where the success paths use state 1.
				view.initLayListEndsLoading(2, true,false, false);
			}

			@Override
			public void onFailure(String ex) {
				FeibaLog.e(ex);
				DialogProgress.getInstance().unRegistDialogProgress();
				// Every failure ends loading and sets isNetFinish.
				view.isNetFinish = 1;
				view.initLayListEndsLoading(2, true,false, false);
			}
		};
		return listener;
	}

	/**
	 * 酒店条件查询
	 */
	public void getGEOListListener(String url){
		// The callback from getListener fills the activity's area lists from the response.
		model.getGEO(getListener(),url);
	}
	private CommonResponseLogoListener getListener() {
		final CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				try {
					if(!response.equals("")) {
						Gson gson = new Gson();
						HotelGEOBean geoBean = gson.fromJson(response, HotelGEOBean.class);
						// Each section is handed over only when it is non-empty, so an empty or
						// missing section leaves the activity's earlier list in place.
						if (geoBean.getDistrictData() != null && geoBean.getDistrictData().size() > 0) {
							List<HotelGEOBean.DistrictData> districtDataList = geoBean.getDistrictData();
							((BranchActivity) view.mContext).setDistrictDataList(districtDataList);
						}
						if (geoBean.getBusinessData() != null && geoBean.getBusinessData().size() > 0) {
							List<HotelGEOBean.BusinessData> businessDataList = geoBean.getBusinessData();
							((BranchActivity) view.mContext).setBusinessDataList(businessDataList);
						}
						if (geoBean.getBuildingData() != null && geoBean.getBuildingData().size() > 0) {
							List<HotelGEOBean.BuildingData> buildingDataList = geoBean.getBuildingData();
							((BranchActivity) view.mContext).setBuildingDataList(buildingDataList);
						}
					}
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}

			@Override
			public void onError(String ex) {
				FeibaLog.e(ex);
			}

			@Override
			public void onFailure(String ex) {
				FeibaLog.e(ex);
			}
		};
		return listener;
	}


	/**
	 * 获取品牌数据
	 */
	public void getBrandList(){
		model.getBrand(getBrandListener());
	}
	private CommonResponseLogoListener getBrandListener() {
		final CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				// A TypeToken carries the generic List<HotelBrandBean> type, which a plain Class
				// argument cannot express.
				Type listType = new TypeToken<List<HotelBrandBean>>() {}.getType();
				Gson gson = new Gson();
				List<HotelBrandBean> hotelBrandBeanList = gson.fromJson(response, listType);
				((BranchActivity) view.mContext).setHotelBrandBeanList(hotelBrandBeanList);
			}

			@Override
			public void onError(String ex) {
				// Request errors are only logged, so the activity's brand list stays unchanged.
				FeibaLog.e(ex);
			}

			@Override
			public void onFailure(String ex) {
				FeibaLog.e(ex);
			}
		};
		return listener;
	}
	/**
	 * 酒店服务设施
	 */
	public void getHotelService(){
		model.getService(getServiceListener());
	}
	private CommonResponseLogoListener getServiceListener() {
		final CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				// Parsed like the brand list. Both error callbacks below do nothing, so a failed
				// request leaves the activity's facility list unchanged.
				Type listType = new TypeToken<List<HotelServiceBean>>() {}.getType();
				Gson gson = new Gson();
				List<HotelServiceBean> hotelServiceBeanList = gson.fromJson(response, listType);
				((BranchActivity) view.mContext).setHotelServiceBeanList(hotelServiceBeanList);
			}

			@Override
			public void onError(String ex) {
			}

			@Override
			public void onFailure(String ex) {
			}
		};
		return listener;
	}
	public void initRecyclerView(RecyclerView recyclerView) {
		// The divider thickness comes from a dimension resource and its colour from color_line.
		int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context mContext=view.mContext;
		// Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, spacingInPixels,mContext.getResources().getColor(R.color.color_line)));
	}

	/**
	 * 按酒店名称去重，保留先出现的项
	 */
	public List<HotelData> removeOrder(List<HotelData> list) {

		// Each i keeps the first hotel with its name and deletes later matches. j walks backward
		// so a removal never shifts an index that is still to be checked. Example with names
		// [A,B,A,C,B]: for i=0, j=2 removes A, giving [A,B,C,B]; for i=1, j=3 removes B, giving
		// [A,B,C]. A list with zero or one item is returned untouched.
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).getHotelName().equals(list.get(i).getHotelName())) {
					list.remove(j);//删除
				}
			}
		}
		return list;
	}

	/**
	 * 判断选择时间 比较day1<day2
	 *
	 * @param day1
	 * @param day2
	 * @return day1早于day2时为true，解析失败时为false
	 */
	public boolean wayData(String day1, String day2) {
		boolean istrue = false;
		// A new formatter is made on each call. Both strings are parsed in the same GMT+8 zone, so
		// only their calendar days are compared.
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = null;
		Date date2 = null;
		try {
			myFormatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			date1 = myFormatter.parse(day1);
			date2 = myFormatter.parse(day2);
			// Equal days give false; only a strictly earlier day1 gives true.
			if (date1.compareTo(date2) < 0) {
				istrue = true;
			} else {
				istrue = false;
			}
		} catch (ParseException e) {
		}

		return istrue;
	}

}
