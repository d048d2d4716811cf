/*
 * Shows the user's trips in a paged list with two tabs, and loads them through the
 * SchedulePresenter that newInstance attaches. Every reload sets page back to 1, sets isRefresh to
 * true and asks the presenter for 20 rows of the current tripType. Scrolling to the end asks for
 * the next page while page is below countPage, which this file never assigns beyond its initial 0.
 * onScrolled records the last visible position, and onScrollStateChanged reads it once scrolling
 * stops to decide whether to load more.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TripHistoryAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.SchedulePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.manager.RecyclerViewRefreshManager;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  行程列表Fragment
 */
public class ScheduleFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set by setPresenter, which newInstance calls before the fragment is used; stepView and every
	 * listener call it without a null check.
	 */
	public SchedulePresenter presenter;
	public RecyclerView recyclerView;
	public TripHistoryAdapter adapter;
	public RelativeLayout schedule_layscontent;
	/**
	 * page is the 1-based page last requested; countPage is the page limit checked before loading
	 * more. While countPage is 0, reaching the end never loads and only shows the "no more data"
	 * toast.
	 */
	public int page=1,countPage=0;
	private TextView tv_no_travel;
	private TextView tv_history_travel;
	private SwipeRefreshLayout refreshView;
	public RecyclerViewRefreshManager refreshManager; //刷新控件
	public LinearLayout ll_nocontent_tops;
	/**
	 * Starts as "2", the value the tv_history_travel tab sets; the tv_no_travel tab sets "1".
	 */
	public String tripType="2";
	/**
	 * Gate for the tab buttons: a tap only switches tabs when this is 1, and it is reset to 0 so
	 * further taps are ignored until something sets it back to 1.
	 */
	public int isNetFinish=0;
	public static ScheduleFragment newInstance() {
		ScheduleFragment fragment = new ScheduleFragment();
		SchedulePresenter presenter = new SchedulePresenter(fragment);
		fragment.setPresenter(presenter);
		return fragment;
	}
	@Override
	protected void stepView() {
		tv_no_travel.setOnClickListener(this);
		tv_history_travel.setOnClickListener(this);
		presenter.initRecyclerView(recyclerView);

		recyclerView.setAdapter(adapter);
		//首页加载
		presenter.getMyTrip(page,20,tripType,isRefresh);
		//初始化网络管理器
		initNetworkManager();

		ifLoadNullLay(false);
		noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
		// Tapping the no-content area retries from page 1 as a refresh.
		noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLayListEndsLoading(1,false,true,false);
				isRefresh = true;
				presenter.getMyTrip(1,20,tripType,isRefresh);
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden){
			// Each time the fragment is shown again, it goes back to page 1 and hides the content
			// until the refreshed data arrives.
			page = 1;
			schedule_layscontent.setVisibility(View.GONE);
			//每次进入刷新信息
			initLayListEndsLoading(1,false,true,false);
			isRefresh = true;
			presenter.getMyTrip(1,20,tripType,isRefresh);
		}

	}

	@Override
	protected void initView(View view){
		ifVisableNet = true;
		/**LIST*/
		recyclerView = (RecyclerView) view.findViewById(R.id.list);
		/**刷新控件*/
        refreshView = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
		adapter = new TripHistoryAdapter(mContext,this);
		refreshManager = new RecyclerViewRefreshManager(view,adapter,true,refreshView,recyclerView);

		//初始化自己信息
		schedule_layscontent = (RelativeLayout) view.findViewById(R.id.schedule_layscontent);
		tv_no_travel= (TextView) view.findViewById(R.id.tv_no_travel);
		tv_history_travel= (TextView) view.findViewById(R.id.tv_history_travel);
		ll_nocontent_tops= (LinearLayout) view.findViewById(R.id.nocontent_tops);

		refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads page 1; the spinner is hidden right away rather than
				// when the response comes back.
				page = 1;
				isRefresh = true;
				presenter.getMyTrip(page,20,tripType,isRefresh);//请求网络数据
				//设置进度条不显示
				refreshView.setRefreshing(false);
			}
		});
		recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				currentScrollState = newState;

				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				int visibleItemCount = layoutManager.getChildCount();
				int totalItemCount = layoutManager.getItemCount();

				//判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
				if (visibleItemCount>0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition)>= totalItemCount -1)
				{
					// Example: page 2 with countPage 3 requests page 3, with isRefresh false so
					// the request is not treated as a refresh.
					if(page < countPage){
						page++;
						isRefresh = false;
						presenter.getMyTrip(page,20,tripType,isRefresh);
					}else{
						ToastUtils.showToast(mContext,"没有更多数据");
					}
				}
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				// The manager type is resolved on the first scroll and then cached.
				// GridLayoutManager is a subclass of LinearLayoutManager, so a grid matches LINEAR
				// first, which calls the same findLastVisibleItemPosition.
				if (layoutManagerType == null) {
					if (layoutManager instanceof LinearLayoutManager) {
						layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
					} else if (layoutManager instanceof GridLayoutManager) {
						layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
					} else if (layoutManager instanceof StaggeredGridLayoutManager) {
						layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
					} else {
						throw new RuntimeException(
								"Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
					}
				}
				switch (layoutManagerType) {
					case LINEAR:
						lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
						break;
					case GRID:
						lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
						break;
					case STAGGERED_GRID:
						StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
						// Allocated once with one slot per span and reused on later scrolls.
						if (lastPositions == null) {
							lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
						}
						staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
						// A staggered grid reports one last position per span; the largest one
						// counts. Example: {18, 19} gives 19.
						lastVisibleItemPosition = findMax(lastPositions);
						break;
				}
			}
		});
	}
	/**
	 * Null until the first onScrolled call fills it in.
	 */
	protected LAYOUT_MANAGER_TYPE layoutManagerType; //最后的LAYOUT的状态
	private int lastVisibleItemPosition; //最后一个可见的ITEM
	/**
	 * 0 is the value of RecyclerView.SCROLL_STATE_IDLE.
	 */
	private int currentScrollState = 0; //当前滑动的状态
	private int[] lastPositions;
	/**
	 * Returns the largest value in the array. It reads element 0 first, so the array must have at
	 * least one element.
	 */
	public int findMax(int[] lastPositions) {
		int max = lastPositions[0];
		for (int value : lastPositions) {
			if (value > max) {
				max = value;
			}
		}
		return max;
	}

	public enum LAYOUT_MANAGER_TYPE {
		LINEAR,
		GRID,
		STAGGERED_GRID
	}
	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_schedule, null);
	}

	public void setPresenter(SchedulePresenter presenter) {
		this.presenter = presenter;
	}

	private void initNetworkManager() {
		// The network-error retry button reloads from page 1 as a refresh.
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
			@Override
			public void onTitleManagerButonClick() {
				page = 1;
				initLayListEndsLoading(1, false, true, false);
				isRefresh = true;
				presenter.getMyTrip(1,20,tripType,isRefresh);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_no_travel:
				// page and rows are reset before the isNetFinish check, so the held rows are
				// cleared even when the tab switch is skipped.
				page=1;
				rows.clear();
				if(isNetFinish==1){
					isNetFinish = 0;
					schedule_layscontent.setVisibility(View.GONE);
					//每次进入刷新信息
					initLayListEndsLoading(1, false, true, false);
					// The two tabs swap text colors and background shapes so the tapped tab gets
					// the approval_fly text color.
					tv_history_travel.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_no_travel.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
					tv_history_travel.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_blue_shape));
					tv_no_travel.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_write_shape));
					tripType="1";
					//调用服务器加载数据
					isRefresh = true;
					presenter.getMyTrip(page, 20, tripType, isRefresh);
				}

				break;
			case R.id.tv_history_travel:
				page=1;
				rows.clear();
				if(isNetFinish==1){
					isNetFinish = 0;
					schedule_layscontent.setVisibility(View.GONE);
					//每次进入刷新信息
					initLayListEndsLoading(1, false, true, false);
					tv_history_travel.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
					tv_no_travel.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_history_travel.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_write_shape));
					tv_no_travel.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_blue_shape));
					tripType="2";
					//调用服务器加载数据
					isRefresh = true;
					presenter.getMyTrip(page, 20, tripType, isRefresh);
				}
				break;
		}
	}
	/**
	 * Trip rows held by the fragment; a tab tap empties it.
	 */
	public List<ScheduleBeanString.SheduleResponse> rows=new ArrayList<ScheduleBeanString.SheduleResponse>();
	public List<ScheduleBeanString.SheduleResponse> sheduleResponseList=new ArrayList<>();
	public HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
	//下拉刷新的状态
	public boolean isRefresh=true;
	public List<String> yearName = new ArrayList<>();

}
