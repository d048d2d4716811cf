/*
 * Loads pages of the user's trips through ScheduleModel and writes each result straight into the
 * fragment's public fields: the accumulated trip list, the year header labels, the adapter, the
 * empty-state views and the loading state. Each request builds its own listener, which captures
 * whether the call is a refresh. A refresh replaces the accumulated list, while any other call
 * appends to it. removeOrder marks the rows so that only the first row for each departure date is
 * flagged for display. yearName is rebuilt with one entry per accumulated row, and the header
 * decoration from initRecyclerView reads it by adapter position.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.model.ScheduleModel;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.widget.ItemDecoration.NormalDecoration;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class SchedulePresenter{
	private ScheduleModel model;
	public ScheduleFragment view;

	public SchedulePresenter(ScheduleFragment view) {
		this.view = view;
		model = new ScheduleModel(view);
	}

	/**
	 * Paging arguments go to the model unchanged; isReFresh is used only by the listener, to
	 * choose between replacing and appending.
	 */
	public void getMyTrip(int currentPage, int rows, String isArrivel,boolean isReFresh) {
		model.getMyNewTrip(getMyTripListener(isReFresh), currentPage, rows, isArrivel);
	}

	private CommonResponseLogoListener getMyTripListener(final boolean isReFresh) {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
					// An empty body turns off load-more and sets isNetFinish to 0, but it never
					// calls initLayListEndsLoading, so the loading state is not ended through that
					// call on this path.
					if(TextUtils.isEmpty(response)){
						view.refreshManager.loadMore=false;
						view.refreshManager.adapter.setLoadMore(false);
						view.isNetFinish=0;
					}else{
						try{
							ScheduleBeanString beanString = new Gson().fromJson(response,ScheduleBeanString.class);
							// A non-numeric totalPage makes parseInt throw, and the catch below
							// reports it with loading status 2.
							view.countPage=Integer.parseInt(beanString.getTotalPage());
							view.rows=removeOrder(beanString.getRows());
							if (view.rows == null || view.rows.size()==0) {
								view.isNetFinish=1;
								// The empty-state view shows only when a refresh returns nothing
								// or nothing has been loaded yet; an empty later page leaves the
								// existing trips on screen.
								boolean noTrips = isReFresh || view.sheduleResponseList.isEmpty();
								if (noTrips) {
									view.schedule_layscontent.setVisibility(View.GONE);
									view.noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
								}
								view.initLayListEndsLoading(1,false,false,noTrips);
							} else {
								if(isReFresh){
									view.sheduleResponseList.clear();
									view.sheduleResponseList.addAll(view.rows);
								}else{
									view.sheduleResponseList.addAll(view.rows);
								}
								// Labels are rebuilt over the whole accumulated list, not just the
								// new page, so label i always matches row i. A departure date of
								// the form YYYY-MM-DD yields "- YYYY年的行程 -".
								view.yearName.clear();
								for (int i = 0; i <view.sheduleResponseList.size() ; i++) {
									String startTime = view.sheduleResponseList.get(i).getDepartureDate();	
									String[] split = startTime.split("-");
									view.yearName.add("- " + split[0] + "年的行程 -");
								}
								
								// The adapter receives only this page's rows, set on refresh and
								// appended otherwise, which mirrors how sheduleResponseList was
								// updated above.
								if(isReFresh){
									view.adapter.setDatas(view.rows);
								}else{
									view.adapter.addDatas(view.rows);
								}
								
								view.isNetFinish=1;
								view.schedule_layscontent.setVisibility(View.VISIBLE);
								view.noContentManager.nocontent_updates.setVisibility(View.GONE);
								view.initLayListEndsLoading(1,false,false,false);
							}
						}catch(Exception e){
							view.initLayListEndsLoading(2,false,false,false);
						}
					}
			}

			@Override
			public void onFailure(String response) {
				// Failure and error are handled the same way: status 2, with the second flag true.
				view.initLayListEndsLoading(2,true,false,false);
			}

			@Override
			public void onError(String response) {
				view.initLayListEndsLoading(2,true,false,false);
			}

		};
		return listener;
	}
	public void initRecyclerView(RecyclerView recyclerView) {
		final Context context = view.mContext;
		// The header text for each position comes from yearName, so the list needs an entry for
		// every position the adapter shows.
		NormalDecoration normalDecoration = new NormalDecoration(context) {
			@Override
			public String getHeaderName(int pos) {
				return view.yearName.get(pos);
			}
		};
		view.recyclerView.addItemDecoration(normalDecoration);
		// The overridden default gives children full width and wrapped height when they have no
		// layout params of their own.
		recyclerView.setLayoutManager(new LinearLayoutManager(context) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		});
	}

	/**
	 * This variant uses plain zero-thickness dividers in the line colour instead of year headers.
	 */
	public void initRecycler(RecyclerView recyclerView) {
		final Context context = view.mContext;
		recyclerView.setLayoutManager(new LinearLayoutManager(context) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		});
		recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 0,context.getResources().getColor(R.color.color_line)));
	}
	/**
	 * Works in place and returns the same list. For departure dates A, B, A the flags end as "1",
	 * "1", "0". The first pass resets every row to "1", so flags left over from an earlier call do
	 * not carry over.
	 */
	public List<ScheduleBeanString.SheduleResponse> removeOrder(List<ScheduleBeanString.SheduleResponse> list){
		for(int i=0;i<list.size();i++){
			list.get(i).setIsShow("1");
		}
		// hide every later entry that shares a departure date with an earlier one
		for(int i=0;i<list.size();i++){
			for(int j=list.size()-1;j>i;j--){
				if(list.get(j).getDepartureDate().equals(list.get(i).getDepartureDate())){
					list.get(j).setIsShow("0");
				}
			}
		}
		return list;
	}

}
