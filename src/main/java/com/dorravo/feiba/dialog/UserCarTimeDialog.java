/*
 * Bottom-sheet dialog for picking a pickup time on three wheels (day, hour, minute), where today's
 * earliest choice is 32 minutes past the current minute. setWheelDate, setWheelMinutes and
 * setWheelTime fill the lists once in onCreate. The init*Wheel listeners then rebuild the lower
 * wheels whenever a higher one settles; they share date, time, minutes and needHour as the current
 * selection. On confirm, setText writes the choice into the CarActivity label, and setIntent reads
 * it back, packs route and order data from the activity and starts CarSecondActivity.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class UserCarTimeDialog extends Dialog {

	private WheelView wheelDate, wheelTime, wheelMinutes;
	public Context context;
	private CarActivity activity;
	/**
	 * Starts as the first day entry; it moves to the second when the earliest hour rolls past
	 * midnight.
	 */
	private String date = "今天";
	/**
	 * The selected minute is always two digits. The hour is unpadded when computed from the clock
	 * (9 gives "9") but padded when taken from timeList after a selection ("09").
	 */
	private String minutes,time;
	/**
	 * Set to 1 when adding the 32-minute lead wraps past the hour, otherwise 0. It is added to the
	 * current hour to find the first hour on the wheel.
	 */
	private int needHour=0;
	private int oldProvince = 0;
	private int oldCity = 0;
	private int oldArea = 0;

	private ArrayList<String> dateList = new ArrayList<>();
	private ArrayList<String> timeList = new ArrayList<>();
	private ArrayList<String> minutesList = new ArrayList<>();

	public UserCarTimeDialog(Context context,CarActivity activity) {
		super(context, R.style.transparentFrameWindowStyle);
		this.activity=activity;
		// Touching outside does not close the dialog, so the wheels are left only through cancel,
		// confirm or the back key.
		setCanceledOnTouchOutside(false);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_use_car_time);
		Window window = getWindow();
		window.setWindowAnimations(R.style.add_pop_style);
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Pushes the edited attributes so the dialog spans the full screen width at the bottom.
		onWindowAttributesChanged(wl);
		//获取日期容器
		wheelDate = (WheelView) window.findViewById(R.id.wv_date);
		wheelTime = (WheelView) window.findViewById(R.id.wv_time);
		wheelMinutes = (WheelView) window.findViewById(R.id.wv_minutes);
		//设置按钮
		TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
		TextView tv_ensure = (TextView) window.findViewById(R.id.tv_ensure);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs first so the activity label already holds the chosen time when setIntent
				// reads it back.
				setText();
				Intent intent=new Intent(activity,CarSecondActivity.class);
				intent.putExtra("origin", activity.tv_origin.getText().toString());
				// For order type "5", a chartered duration must be chosen instead of a
				// destination. If the placeholder text is still shown, no activity is started and
				// the dialog just closes, with the time label already updated.
				if(activity.orderType.equals("5")){
					String charteredBusTime=activity.tv_chartered_bus_time.getText().toString();
					if(!charteredBusTime.equals("请选择包车时长")){
						intent.putExtra("charteredBusTime", charteredBusTime);
						setIntent(intent);
					}
				}else{
					// For other order types, the next screen opens only when a real destination
					// (not empty, not the placeholder) is set.
					if(!TextUtils.isEmpty(activity.tv_destination.getText().toString())&&
							!activity.tv_destination.getText().toString().equals("您想去哪儿？")){
						intent.putExtra("destination", activity.tv_destination.getText().toString());
						intent.putExtra("destinationAddressDetail", activity.destinationAddressDetail);
						intent.putExtra("destinationLatLonPoint", activity.destinationLatLonPoint);
						setIntent(intent);
					}
				}
				dismiss();
			}
		});
		//设置容器信息
		setWheelDate();
		// setWheelMinutes must run before setWheelTime because it sets needHour, which shifts the
		// first hour.
		setWheelMinutes();
		setWheelTime();
		initDateWheel();
		initTimeWheel();
		initMinuteWheel();
	}

	// 初始化日期
	private void setWheelDate() {
		dateList.add("今天");
		dateList.add("明天");
		dateList.add("后天");
		wheelDate.setData(dateList);
		wheelDate.setDefault(0);
	}
	/**
	 * 设置分钟
	 */
	private void setWheelMinutes() {
		long time=System.currentTimeMillis();
		Calendar mCalendar=Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		// For example, at 10:45 this gives 77, which wraps to 17 with needHour=1, so the minutes
		// run 17–59 and the hours start at 11. At 10:20 it gives 52, so the minutes run 52–59 and
		// the hours start at 10.
		int minutes_wheel=mCalendar.get(Calendar.MINUTE)+32;
		if(minutes_wheel>59){
			minutes_wheel=minutes_wheel-60;
			needHour=1;
		}else {
			needHour=0;
		}
		minutes=(minutes_wheel<10?"0":"")+minutes_wheel;
		for (int i = minutes_wheel; i < 60; i++) {
			if(i<10){
				minutesList.add("0"+i);
			}else{
				minutesList.add(""+i);
			}
		}
		wheelMinutes.setData(minutesList);
		wheelMinutes.setDefault(0);
	}
	/**
	 * 设置小时
	 */
	private void setWheelTime() {
		long TimeMillis=System.currentTimeMillis();
		Calendar mCalendar=Calendar.getInstance();
		mCalendar.setTimeInMillis(TimeMillis);
		int mHour;
		// Builds a 0–23 hour from the 12-hour HOUR field; AM_PM 0 means morning, and 12 is added
		// otherwise.
		if(mCalendar.get(Calendar.AM_PM)==0){
			mHour=mCalendar.get(Calendar.HOUR)+needHour;
		}else{
			mHour=mCalendar.get(Calendar.HOUR)+needHour+12;
		}
		// Past midnight the earliest time falls on the next day.
		if(mHour>23){
			// For example, at 23:40 the minute wraps to 12 and mHour becomes 24, so the hour
			// resets to 0 on the second day.
			mHour=0;
			date=dateList.get(1);
			wheelDate.setDefault(1);
		}
		time=mHour+"";
		for (int i = mHour; i < 24; i++) {
			if(i<10){
				timeList.add("0"+i);
			}else{
				timeList.add(""+i);
			}
		}
		wheelTime.setData(timeList);
		wheelTime.setDefault(0);
	}
	// 设置文本
	public String setText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(date);
		buffer.append(time+":");
		buffer.append(minutes);
		String str=buffer.toString();
		activity.tv_make_an_appointment_time.setText(str);
		return str;
	}

	// 初始化日期Wheel
	public void initDateWheel() {
		wheelDate.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// Any later day opens all 24 hours and 60 minutes with defaults "00". Returning to
				// the first day recomputes the 32-minute lead from the clock, exactly as at
				// creation. Both lists are cleared first, and each wheel resets to index 0, which
				// matches the stored defaults.
				date=dateList.get(id);
				minutesList.clear();
				timeList.clear();
				if(id>0){
					minutes="00";
					time="00";
					for (int i = 0; i < 24; i++) {
						if(i<10){
							timeList.add("0"+i);
						}else{
							timeList.add(""+i);
						}
					}
					for (int i = 0; i<60; i++) {
						if(i<10){
							minutesList.add("0"+i);
						}else{
							minutesList.add(""+i);
						}
					}

				}else{
					long longtime=System.currentTimeMillis();
					Calendar mCalendar=Calendar.getInstance();
					mCalendar.setTimeInMillis(longtime);
					int minutes_wheel=mCalendar.get(Calendar.MINUTE)+32;
					if(minutes_wheel>59){
						minutes_wheel=minutes_wheel-60;
						needHour=1;
					}else{
						needHour=0;
					}
					minutes=(minutes_wheel<10?"0":"")+minutes_wheel;
					for (int i = minutes_wheel; i < 60; i++) {
						if(i<10){
							minutesList.add("0"+i);
						}else{
							minutesList.add(""+i);
						}
					}
					int mHour;
					if(mCalendar.get(Calendar.AM_PM)==0){
						mHour=mCalendar.get(Calendar.HOUR)+needHour;
					}else{
						mHour=mCalendar.get(Calendar.HOUR)+needHour+12;
					}
					if(mHour>23){
						mHour=0;
						date=dateList.get(1);
						// If the earliest hour is past midnight, the day wheel is forced to the
						// second entry even though the first was picked.
						wheelDate.setDefault(1);
					}
					time=mHour+"";
					for (int i = mHour; i < 24; i++) {
						if(i<10){
							timeList.add("0"+i);
						}else{
							timeList.add(""+i);
						}
					}
				}
				wheelMinutes.setData(minutesList);
				wheelTime.setData(timeList);
				wheelMinutes.setDefault(0);
				wheelTime.setDefault(0);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});

	}
	// 初始化小时Wheel
	public void initTimeWheel() {
		wheelTime.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// Any hour after the first one shown, or any day other than today, opens the full
				// 00–59 range. Only the first hour of today keeps the lead-based start.
				time=timeList.get(id);
				minutesList.clear();
				if(id>0){
					minutes="00";
					for (int i = 0; i < 60; i++) {
						if(i<10){
							minutesList.add("0"+i);
						}else{
							minutesList.add(""+i);
						}
					}
				}else if(!date.equals("今天")){
					minutes="00";
					for (int i = 0; i < 60; i++) {
						if(i<10){
							minutesList.add("0"+i);
						}else{
							minutesList.add(""+i);
						}
					}
				}else{
					// This local variable hides the time field, so the selected hour stored just
					// above is not overwritten.
					long time=System.currentTimeMillis();
					Calendar mCalendar=Calendar.getInstance();
					mCalendar.setTimeInMillis(time);
					int minutes_wheel=mCalendar.get(Calendar.MINUTE)+32;
					if(minutes_wheel>59){
						minutes_wheel=minutes_wheel-60;
						needHour=1;
					}else{
						needHour=0;
					}
					minutes=(minutes_wheel<10?"0":"")+minutes_wheel;
					for (int i = minutes_wheel; i < 60; i++) {
						if(i<10){
							minutesList.add("0"+i);
						}else{
							minutesList.add(""+i);
						}
					}
				}
				wheelMinutes.setData(minutesList);
				wheelMinutes.setDefault(0);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});

	}
	// 初始化分钟Wheel
	public void initMinuteWheel() {
		wheelMinutes.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// Only updates the stored minute; no other wheel depends on it.
				minutes=minutesList.get(id);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});

	}
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * The label is read back rather than rebuilt, so the value passed on is whatever setText last
	 * wrote. The policy detail is added only when present. The time extras are skipped if the
	 * label is empty or still shows the placeholder.
	 */
	private void setIntent(Intent intent){
		String userCarTime=activity.tv_make_an_appointment_time.getText().toString();
		intent.putExtra("originLatLonPoint", activity.originLatLonPoint);
		intent.putExtra("originAddressDetail", activity.originAddressDetail);
		intent.putExtra("positionLatLonPoint", activity.positionLatLonPoint);
		intent.putExtra("orderType", activity.orderType);
		if(activity.detailResponse!=null){
			intent.putExtra("carPolicyDetail", activity.detailResponse);
		}
		if(!TextUtils.isEmpty(userCarTime)&&!userCarTime.equals("请选择您的上车时间")){
			intent.putExtra("showCarTime", activity.tv_make_an_appointment_time.getText().toString());
			// The day label is mapped to offset 0, 1 or 2 for activity.departureTime, and the
			// label is removed from the result. showCarTime keeps the text as displayed.
			if(userCarTime.contains("今天")){
				userCarTime=activity.departureTime(0,userCarTime).replace("今天","");
			}else if(userCarTime.contains("明天")){
				userCarTime=activity.departureTime(1,userCarTime).replace("明天","");
			}else if(userCarTime.contains("后天")){
				userCarTime=activity.departureTime(2,userCarTime).replace("后天","");
			}
			intent.putExtra("userCarTime", userCarTime);
		}
		activity.startActivity(intent);
	}
}
