/*
 * Shows a scrollable calendar so the user can pick a date, then writes that date into the shared
 * order preferences and signals the previous screen with sendBackBroadcast. stepView reads the
 * "dataType" preference to choose the title and the day to preselect (sp_inday). initData then
 * hands the presenter's date list to DatasAdapter, with this fragment as the day listener.
 * onDaySelectListener ignores days before today and routes the chosen date by the same "dataType"
 * value. The list view and the date formats are set in initView, and initData and
 * onDaySelectListener depend on them.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.DataListOrderSearchPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.datas.DatasAdapter;
import com.dorravo.feiba.widget.datas.MyCalendar;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataListOrderSearchFrament extends BaseFragment implements DatasAdapter.OnDaySelectListener {
	public SimpleDateFormat simpleDateFormat;
	private MyCalendar c1;
	private ListView ll;
	String nowday;
	public SharedPreferences sp;
	public SimpleDateFormat formatDay, formatYear;
	DataListOrderSearchPresenter presenter;
	/**
	 * Day the adapter preselects. It stays "" for "addperson", because that branch reads no stored
	 * date.
	 */
	public String sp_inday = "";
	// 区分时间是出发（0）还是返回（1）
	int dataType = 0;

	/**
	 * Wires the presenter to the fragment. A fragment built any other way has a null presenter,
	 * which initView and initData call.
	 */
	public static DataListOrderSearchFrament newInstance() {
		DataListOrderSearchFrament fragment = new DataListOrderSearchFrament();
		DataListOrderSearchPresenter presenter = new DataListOrderSearchPresenter(fragment);
		fragment.setPresenter(presenter);
		return fragment;
	}

	public void setPresenter(DataListOrderSearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected void stepView() {
		// Only "start" and "end" set dataType, to 0 and 1. The other branches leave the field at
		// 0, so a later pick in initOksSearchData is stored as a departure date.
		if (SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("start")) {
			initTitleManagerBaseFrament("出发日期");
			sp_inday = SharedPreferencesUtils.getOrderData(mContext,"datastart");
			dataType = 0;
		} else if (SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("end")) {
			initTitleManagerBaseFrament("返回日期");
			sp_inday = SharedPreferencesUtils.getOrderData(mContext,"dataend");
			dataType = 1;
		} else if (SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("addperson")) {
			initTitleManagerBaseFrament("日期选择");
		} else if (SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("trainDataStart")) {
			initTitleManagerBaseFrament("日期选择");
			sp_inday = SharedPreferencesUtils.getOrderData(mContext,"trainDate");
		} else if (SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("trafficTool")) {
			initTitleManagerBaseFrament("日期选择");
			sp_inday = SharedPreferencesUtils.getOrderData(mContext,"trainDate");
		} else {
			// For any other dataType, the preselected day comes from the activity's current
			// intent. This is the same "appaly_change_date" extra that the last branch of
			// onDaySelectListener writes.
			sp_inday = ((BranchActivity) mContext).getmIntent().getStringExtra("appaly_change_date");

		}
		initData();
	}

	private void initData() {
		// The adapter gets the full date list from the presenter plus the preselected day, and
		// calls back onDaySelectListener with a yyyy-MM-dd string.
		DatasAdapter datasAdapter = new DatasAdapter(mContext, presenter.getDateList(), sp_inday, this);
		ll.setAdapter(datasAdapter);
		isLoading(false);
	}

	@Override
	protected void initView(View view) {
		presenter.initBackTopStyle();
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		nowday = simpleDateFormat.format(new Date());
		formatYear = new SimpleDateFormat("yyyy");
		formatDay = new SimpleDateFormat("dd");
		ll = (ListView) view.findViewById(R.id.ll);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_data, null, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Advances the "airMark" preference from 1 to 2 or from 3 to 4. For any other value it leaves
	 * airMark alone and sets "dataType" to "changeflight". A later pick then falls into the
	 * activity-intent branch of onDaySelectListener.
	 */
	private void setDataOks() {
		if (SharedPreferencesUtils.getOrderData(mContext,"airMark").equals("1")) {
			SharedPreferencesUtils.putOrderData(mContext,"airMark","2");
		} else if (SharedPreferencesUtils.getOrderData(mContext,"airMark").equals("3")) {
			SharedPreferencesUtils.putOrderData(mContext,"airMark","4");
		} else {
			SharedPreferencesUtils.putOrderData(mContext,"dataType","changeflight");
		}
	}

	/**
	 * Always stores the date as "trainDate", then as "datastart" or "dataend" depending on
	 * dataType, each with a week label.
	 */
	private void initOksSearchData(String date) {
		String weeks = "周" + DateUtils.getWeek(date);
		SharedPreferencesUtils.putOrderData(mContext, "trainDate", date);
		if (dataType == 0) {
			// 出发日期
			SharedPreferencesUtils.putOrderData(mContext, "datastart", date);
			// The label is "今天" when the date string equals TimeUtil.getNowDate(). Otherwise it is
			// "周" followed by DateUtils.getWeek(date).
			if (!TimeUtil.getNowDate().equals(date)) {
				SharedPreferencesUtils.putOrderData(mContext,
						"startweeks", weeks);
			} else {
				SharedPreferencesUtils.putOrderData(mContext,
						"startweeks", "今天");
			}

			// If getwayData returns false for the stored start and end pair, "dataend" is moved to
			// TimeUtils.gonextDay of the new start, and "endweeks" gets that day's label from
			// getWeekTwos.
			boolean dataisTrue = presenter.getwayData(SharedPreferencesUtils.getOrderData(mContext,"datastart"), SharedPreferencesUtils.getOrderData(mContext,"dataend"));
			if (!dataisTrue) {
				String GetNewDays = TimeUtils
						.gonextDay(SharedPreferencesUtils.getOrderData(mContext,"datastart"));
				String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
				SharedPreferencesUtils.putOrderData(mContext, "dataend", GetNewDays);
				SharedPreferencesUtils
						.putOrderData(mContext,"endweeks", GetNewDaysWeek);
			}

			// 设置日期类型
			setDataOks();

		} else {

			// 返程日期
			SharedPreferencesUtils.putOrderData(mContext, "dataend", date);

			if (!TimeUtil.getNowDate().equals(date)) {

				SharedPreferencesUtils.putOrderData(mContext,"endweeks", weeks);
			} else {

				SharedPreferencesUtils.putOrderData(mContext,"endweeks", "今天");
			}
			setDataOks();

		}
		// 重置日期类型
		dataType = 0;
		// Runs only after every preference write, so the screen that receives the broadcast reads
		// the new values.
		sendBackBroadcast();
	}

	/**
	 * Both strings are parsed with yyyy-MM-dd to midnight, so today equals inTime and is accepted.
	 * Any earlier day fails the check and nothing is stored. A parse failure is caught below and
	 * only logged.
	 */
	@Override
	public void onDaySelectListener(View view, String date) {
		SimpleDateFormat timeLong = null;

		timeLong =  simpleDateFormat;
		try {
			long nowTime = timeLong.parse(date).getTime();
			long inTime = timeLong.parse(nowday).getTime();
			if (nowTime >= inTime) {
				if (SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("start")
						|| SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("end")
						|| SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("addperson")
						|| SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("trainDataStart")) {
					initOksSearchData(date);
				} else if (SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("trafficTool")) {
					// "trafficTool" updates only "trainDate" and "startweeks". It never touches
					// "datastart", "dataend" or "airMark".
					String weeks = "周" + DateUtils.getWeek(date);
					SharedPreferencesUtils.putOrderData(mContext, "trainDate", date);
					if (!TimeUtil.getNowDate().equals(date)) {
						SharedPreferencesUtils.putOrderData(mContext, "startweeks", weeks);
					} else {
						SharedPreferencesUtils.putOrderData(mContext, "startweeks", "今天");
					}
					// 重置日期类型
					dataType = 0;
					sendBackBroadcast();
				} else {
					// 设置日期类型
					setDataOks();
					((BranchActivity) mContext).clearInternet();

					// The date travels back to the activity in a fresh intent. When stepView next
					// falls into its last branch, it reads this extra as the preselected day.
					Intent intent = new Intent();
					intent.putExtra("appaly_change_date", date);
					((BranchActivity) mContext).setmIntent(intent);
					sendBackBroadcast();



				}
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}

	}

}
