/*
 * Requests a train list for the stored route and travel day and shows it in an expandable list,
 * with previous-day, next-day and date-picker controls plus sort toggles. stepView creates the
 * request bean with the code stored under "trainCodeAfter". onResume and onHiddenChanged call
 * getDataRes, which copies the stored "trainDate" into the bean, and getResult then adds the
 * stored start and end cities with their codes before the presenter posts the bean as JSON. The
 * retry and network-refresh listeners repeat that same date-then-getResult sequence. Sort clicks
 * are passed on only while isNetFinish equals 1.
 */
package com.dorravo.feiba.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainTicketAfterAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainTicketAfterResponse;
import com.dorravo.feiba.fragment.presenter.TrainTicketAfterPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainTicketAfterFragment extends BaseFragment implements View.OnClickListener {
	public TrainTicketAfterAdapter afterAdapter;
	public TrainTicketAfterPresenter presenter;
	public TrainListRequest requestBean;
	public List<TrainTicketAfterResponse> serialDetails = new ArrayList<TrainTicketAfterResponse>();
	public List<List<TrainListResponse>> childList = new ArrayList<List<TrainListResponse>>();
	public List<TrainTicketAfterResponse> bolletOnlyList = new ArrayList<TrainTicketAfterResponse>();
	/**
	 * This class starts the flag at 0 and only reads it, in onClick.
	 */
	public int isNetFinish = 0;//判断列表接口是否返回数据;
	public String[] strTime = null;
	public String goTime;

	public TrainTicketAfterFragment() {
	}

	public static TrainTicketAfterFragment newInstance() {
		TrainTicketAfterFragment fragment = new TrainTicketAfterFragment();
		fragment.setPresenter(new TrainTicketAfterPresenter(fragment));
		return fragment;
	}

	public void setPresenter(TrainTicketAfterPresenter presenter) {
		this.presenter = presenter;
	}

	public ExpandableListView expandableListView;
	public RelativeLayout rl_train_list_before, rl_train_list_date, rl_train_list_next;
	public RelativeLayout rl_time, rl_consuming, rl_bullet_only;
	public TextView tv_before_day, tv_train_list_date, tv_train_list_time, tv_business;
	public ImageView image_before, image_time, image_consuming, image_dressing;

	@Override
	protected void stepView() {
		// Fragments recreated through the bare constructor get their presenter here; newInstance
		// sets it up front.
		if (presenter == null) {
			presenter = new TrainTicketAfterPresenter(this);
		}
		ifLoadNullLay(false);
		isEnabled();
		initOnclick();
		noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
		noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLayListEndsLoading(1, false, true, false);
				// The date is read again at click time, because the stored day may differ from the
				// one the failed request used.
				requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
				getResult(requestBean);
			}
		});
		initNetworkManager();
		// Needs a stored trainDate with at least three '-' separated parts; the month and day come
		// from indexes 1 and 2.
		strTime = SharedPreferencesUtils.getOrderData(mContext, "trainDate").split("-");
		goTime = strTime[1] + "月" + strTime[2] + "号";
		tv_train_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
		// The bean is built last, which is enough because the listeners above only read it when
		// clicked, after stepView has returned.
		requestBean = new TrainListRequest();
		requestBean.setTrainCode(SharedPreferencesUtils.getOrderData(mContext, "trainCodeAfter"));
	}

	private void initOnclick() {
		rl_train_list_before.setOnClickListener(this);
		rl_train_list_date.setOnClickListener(this);
		rl_train_list_next.setOnClickListener(this);
		rl_time.setOnClickListener(this);
		rl_consuming.setOnClickListener(this);
		rl_bullet_only.setOnClickListener(this);
	}

	@Override
	protected void initView(View view) {
		// initTitleManager uses only managerincl and the order store, so it can run before the
		// views are looked up.
		initTitleManager();//退改签标题;
		ifVisableNet = true;
		expandableListView = (ExpandableListView) view.findViewById(R.id.expandable_listview);
		rl_train_list_before = (RelativeLayout) view.findViewById(R.id.rl_train_list_before);
		rl_train_list_date = (RelativeLayout) view.findViewById(R.id.rl_train_list_date);
		rl_train_list_next = (RelativeLayout) view.findViewById(R.id.rl_train_list_next);
		rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
		rl_consuming = (RelativeLayout) view.findViewById(R.id.rl_consuming);
		rl_bullet_only = (RelativeLayout) view.findViewById(R.id.rl_bullet_only);
		tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);
		tv_train_list_date = (TextView) view.findViewById(R.id.tv_train_list_date);
		tv_train_list_time = (TextView) view.findViewById(R.id.tv_train_list_time);
		tv_business = (TextView) view.findViewById(R.id.tv_business);
		image_before = (ImageView) view.findViewById(R.id.image_before);
		image_time = (ImageView) view.findViewById(R.id.image_time);
		image_consuming = (ImageView) view.findViewById(R.id.image_consuming);
		image_dressing = (ImageView) view.findViewById(R.id.image_dressing);
	}

	public void getResult(TrainListRequest requestBean) {//获取退改签列表价格;
		// Route fields are reread from the order store on every call, so each request carries the
		// cities stored at that moment; the bean is changed in place and passed to the presenter
		// alongside its JSON.
		requestBean.setFromCity(SharedPreferencesUtils.getOrderData(mContext, "trainCityStart"));
		requestBean.setFromCityCode(SharedPreferencesUtils.getOrderData(mContext, "trainCityStartCode"));
		requestBean.setToCity(SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd"));
		requestBean.setToCityCode(SharedPreferencesUtils.getOrderData(mContext, "trainCityEndCode"));
		presenter.postTrainList(GsonTools.createGsonString(requestBean), requestBean);
	}

	/**
	 * 禁用/启用
	 */
	public void isEnabled() {
		// Same rule as the seat page: a stored trainDate equal to today disables and dims the
		// previous-day control, but the enabled text color here is white.
		if (SharedPreferencesUtils.getOrderData(mContext, "trainDate").equals(TimeUtil.getNowDate())) {
			rl_train_list_before.setOnClickListener(null);
			tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
			image_before.getBackground().setAlpha(100);//0~255透明度值
		} else {
			rl_train_list_before.setOnClickListener(this);
			tv_before_day.setTextColor(Color.WHITE);
			image_before.getBackground().setAlpha(255);//0~255透明度值
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isEnabled();
		// The code is reread on each resume so a new "trainCodeAfter" written by the seat page
		// takes effect before getDataRes sends the request.
		requestBean.setTrainCode(SharedPreferencesUtils.getOrderData(mContext, "trainCodeAfter"));//重新设置班次号;
		getDataRes();
	}

	//网络连接失败重新刷新；
	private void initNetworkManager() {
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

			@Override
			public void onTitleManagerButonClick() {
				// Repeats the getDataRes request with the currently stored date.
				initLayListEndsLoading(1, true, true, false);
				requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
				getResult(requestBean);
			}
		});
	}

	/**
	 * 标题;
	 */
	private void initTitleManager() {
		String TrainStartCity = SharedPreferencesUtils.getOrderData(mContext, "trainCityStart");
		String TrainArriveCity = SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd");
		managerincl.setTitleTrainlistName(TrainStartCity, TrainArriveCity);
		managerincl.setSpotTxt("");
		managerincl.setRightTxt("");
		managerincl.setFinish(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendBackBroadcast();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_train_list_before:
				presenter.beforeDay();
				break;
			case R.id.rl_train_list_date:
				SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
				sendGoBroadcast(BranchActivity.DATALISTMAIN);
				break;
			case R.id.rl_train_list_next:
				presenter.nextDay();
				break;
			case R.id.rl_time:
				// Sorting is skipped until isNetFinish is 1.
				if (isNetFinish == 1) {
					presenter.sortTimeView();
				}
				break;
			case R.id.rl_consuming:
				if (isNetFinish == 1) {
					presenter.sortConsumingView();
				}
				break;
			case R.id.rl_bullet_only:
				if (isNetFinish == 1) {
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_train_ticket_after, container, false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Refreshes the list first, then resets the title extras and the back action.
			getDataRes();
			managerincl.setSpotTxt("");
			managerincl.setRightTxt("");
			managerincl.setFinish(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendBackBroadcast();
				}
			});
		}
	}

	private void getDataRes() {
		// Does nothing while no trainDate is stored, leaving the list as it was.
		if (SharedPreferencesUtils.getOrderData(mContext, "trainDate").length() != 0) {
			strTime = SharedPreferencesUtils.getOrderData(mContext, "trainDate").split("-");
			goTime = strTime[1] + "月" + strTime[2] + "号";
			tv_train_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
			// The list is hidden before the new request is sent.
			expandableListView.setVisibility(View.GONE);
			initLayListEndsLoading(1, false, true, false);
			requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
			getResult(requestBean);
			// Re-evaluated after each request so the previous-day control matches the date just
			// sent.
			isEnabled();
		}
	}

}
