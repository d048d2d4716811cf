/*
 * Date picker that shows a calendar list and passes the chosen day either into order data or back
 * through BranchActivity's shared intent. The "dataType" order value picks the mode: "start" edits
 * the departure date, "end" edits the return date, and any other value is rebooking mode, which is
 * seeded from the "appaly_change_date" extra. Days before today are ignored. Saving a start date
 * can also push the return date forward. After each pick, setDataOks updates the "airMark" state
 * and a return broadcast closes the screen.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.DataListPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.datas.DatasAdapter;
import com.dorravo.feiba.widget.datas.MyCalendar;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期选择列表联动
 */
public class DataListFrament extends BaseFragment implements DatasAdapter.OnDaySelectListener{
	DataListPresenter presenter;
	public SharedPreferences sp;
	public String sp_inday;
	public String sp_outday;
	
	public String inday,outday; 
	public SimpleDateFormat simpleDateFormat,formatYear,formatDay;
	private ListView ll;
	private MyCalendar c1;
	String nowday;
	public SharedPreferences.Editor editor;
	private TextView cancel, toast ;
	long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数  
    /**
     * 0 means the start date and 1 the end date; rebooking mode leaves it at 0. It is reset to 0
     * after each save.
     */
    int dataType=0;
	public static DataListFrament newInstance() {
		DataListFrament fragment = new DataListFrament();
		fragment.setPresenter(new DataListPresenter(fragment));
		return fragment;
	}
	
	public void setPresenter(DataListPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	protected void stepView() {
		if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("start")) {
			initTitleManagerBaseFrament("出发日期");
			// 行程去日期
			sp_inday  = SharedPreferencesUtils.getOrderData(mContext, "datastart");
			dataType=0;
		} else if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("end")) {
			initTitleManagerBaseFrament("返回日期");
			// 行程返回日期
			sp_inday  = SharedPreferencesUtils.getOrderData(mContext, "dataend");
			dataType=1;
		} else {
			initChangeManagerBaseFrament("改签日期");
			// In rebooking mode the preselected day comes from the shared intent rather than from
			// order data.
			sp_inday  = ((BranchActivity) mContext).getmIntent().getStringExtra("appaly_change_date");
		}
		setData();
	}
	
	private void setData(){
		// The adapter gets the presenter's date list, the preselected sp_inday, and this fragment
		// as the listener that receives day taps.
		DatasAdapter DatasAdapter = new DatasAdapter(mContext, presenter.getDateList(), sp_inday, this);
		ll.setAdapter(DatasAdapter);
		isLoading(false);
	}
	
	@Override
	protected void initView(View view) {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// nowday holds only yyyy-MM-dd, so parsing it gives the start of today. A day string equal
		// to nowday then passes the >= test in onDaySelectListener, which keeps today selectable.
		nowday = simpleDateFormat.format(new Date());
		formatYear = new SimpleDateFormat("yyyy");
		formatDay = new SimpleDateFormat("dd");
		ll = (ListView) view.findViewById(R.id.ll);
		toast = (TextView) view.findViewById(R.id.choose_toast);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** 加载当前视图 */
		return inflater.inflate(R.layout.fragment_data, null, false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * airMark goes from "1" to "2" or from "3" to "4". Any other value instead sets dataType to
	 * "changeflight", so the next stepView falls into rebooking mode.
	 */
	private void setDataOks(){
		if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("1")) {
			SharedPreferencesUtils.putOrderData(mContext, "airMark", "2");
		} else if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("3")) {
			SharedPreferencesUtils.putOrderData(mContext, "airMark", "4");
		} else {
			SharedPreferencesUtils.putOrderData(mContext, "dataType", "changeflight"); // 改签重新查询标示
		}
	}
	
	
	/**
     * 保存行程出发/返回日期
     */
    private void initOksSearchData(String s) {// 出发时间
    	// The weekday label is built before the branch and is replaced by "今天" when s equals
    	// TimeUtil.getNowDate().
    	String weeks = "周" + DateUtils.getWeek(s);
    	if (dataType == 0) {
			SharedPreferencesUtils.putOrderData(mContext, "datastart", s);
			if (!TimeUtil.getNowDate().equals(s)) {
				SharedPreferencesUtils.putOrderData(mContext, "startweeks", weeks);
			}else{
				SharedPreferencesUtils.putOrderData(mContext, "startweeks", "今天");
			}
			// The start date just saved is checked against the stored return date.
			boolean dataisTrue = presenter.getwayData(SharedPreferencesUtils.getOrderData(mContext, "datastart"),
					SharedPreferencesUtils.getOrderData(mContext, "dataend"));
			if (!dataisTrue) {
				// When getwayData returns false, the return date becomes the day after the new
				// start. Its endweeks label comes straight from getWeekTwos, without the "周"
				// prefix added above.
				String GetNewDays = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "datastart"));
				String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
				SharedPreferencesUtils.putOrderData(mContext, "dataend", GetNewDays);
				SharedPreferencesUtils.putOrderData(mContext, "endweeks", GetNewDaysWeek);
			}
			setDataOks();
		} else {
			// 返回时间
			SharedPreferencesUtils.putOrderData(mContext, "dataend", s);
			if (!TimeUtil.getNowDate().equals(s)) {
				SharedPreferencesUtils.putOrderData(mContext, "endweeks", weeks);
			}else{
				SharedPreferencesUtils.putOrderData(mContext, "endweeks", "今天");
			}
			setDataOks();
		}
		// Resetting here means a later pick starts as a start-date pick unless stepView sets the
		// mode again.
		dataType=0;
		sendBackBroadcast();
    }
    
	@Override
	public void onDaySelectListener(View view, String day) {
		try {
			// Both sides are parsed with yyyy-MM-dd, so earlier days do nothing. A parse failure
			// is swallowed by the empty catch, and the screen stays open.
			if (simpleDateFormat.parse(day).getTime() >= simpleDateFormat.parse(nowday).getTime()) {
				if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("start")||
						SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("end")) {
					initOksSearchData(day);
		        }else{
		        	// In rebooking mode the day goes back on the shared intent with appalyuptype
		        	// "0" instead of into order data.
		        	setDataOks();
		        	Intent intent = new Intent();
		        	intent.putExtra("appaly_change_date", day);
		        	intent.putExtra("appalyuptype", "0");
		        	((BranchActivity)mContext).setmIntent(intent);
		        	sendBackBroadcast();
		        }
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns with only appalyuptype "0" and no date.
	 */
	public void onBackActivityResult() {
		Intent intent = new Intent();
    	intent.putExtra("appalyuptype", "0");
    	((BranchActivity)mContext).setmIntent(intent);
		sendBackBroadcast();
	}
	
	/**
	 * Sets up the title bar for rebooking mode: it clears the right text and makes finish return
	 * with appalyuptype "0", the same as onBackActivityResult.
	 */
	public void initChangeManagerBaseFrament(String name){
		/** 设置标题栏信息 */
		managerincl.setRightTxt("");
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("appalyuptype", "0");
				((BranchActivity)mContext).setmIntent(intent);
				sendBackBroadcast();
			}
		});
	}
}
