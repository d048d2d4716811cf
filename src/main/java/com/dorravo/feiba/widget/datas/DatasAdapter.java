/*
 * Lists calendar months, one row per date string in listDate, and gives each row a
 * CalGridViewAdapter for its day grid. getView parses the row's yyyy-MM-dd string, moves to the
 * first of that month, and fills gvList with leading blank cells and one entry per day. The inner
 * adapter reports taps to this adapter, which forwards them to its own OnDaySelectListener. gvList
 * is a single list that is cleared and refilled for each row rendered, and every inner adapter is
 * given that same instance.
 */
package com.dorravo.feiba.widget.datas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatasAdapter extends BaseAdapter implements CalGridViewAdapter.OnDaySelectListener{
	private Context context;
	private String inday = "";
	private String outday = "";
	private CalGridViewAdapter calAdapter;
	/**
	 * Shared by all rows; setGvListData rebuilds it on each getView call.
	 */
	private List<String> gvList = new ArrayList<String>();
	List<String> listDate;
	private Date theInDay;
	OnDaySelectListener OnDaySelectListener;
	 public DatasAdapter(Context context,List<String> listDate,String inday, OnDaySelectListener OnDaySelectListener) {
		this.context = context;
		this.listDate=listDate;
		this.inday=inday;
		this.OnDaySelectListener = OnDaySelectListener;
	}
	@Override
	public int getCount() {
		return listDate.size();
	}

	@Override
	public String getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HotCityViewHolder holder = null;
		if (view == null) {
			holder = new HotCityViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_comm_calendar, null);
			holder.tv_year = (TextView) view.findViewById(R.id.tv_year);
			holder.tv_lines=(TextView) view.findViewById(R.id.canendar_lines);
			holder.tv_month=(TextView) view.findViewById(R.id.tv_month);
			holder.gv=(MyGridView)view.findViewById(R.id.gv_calendar);
			view.setTag(holder);
		} else {
			holder = (HotCityViewHolder) view.getTag();
		}
		
		
		holder.tv_year.setTag(position);
		int positiontag = Integer.parseInt(String.valueOf(holder.tv_year.getTag()));
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			theInDay = simpleDateFormat.parse(listDate.get(positiontag));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar cal = Calendar.getInstance();  
		cal.setTime(theInDay);
		// Moving to day 1 makes DAY_OF_WEEK report the weekday the month starts on, which sets the
		// number of blank cells.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		int tempSum = countNeedHowMuchEmpety(cal); 
		int dayNumInMonth =getDayNumInMonth(cal);
		// Calendar months are 0-based, so 1 is added before padding to two digits.
		setGvListData(tempSum,dayNumInMonth,(cal.get(Calendar.YEAR))+"-"+getMonth((cal.get(Calendar.MONTH)+1)));
		if(cal.get(Calendar.YEAR)>new Date().getYear()){
			holder.tv_year.setVisibility(View.VISIBLE);
			holder.tv_year.setText(cal.get(Calendar.YEAR)+"-");
		}
		holder.tv_month.setText(String.valueOf(theInDay.getMonth() + 1));
		// Passing this as the listener routes taps from the grid through onDaySelectListener
		// below.
		calAdapter = new CalGridViewAdapter(context, gvList, inday, outday, dayNumInMonth,this,positiontag,theInDay);
		holder.gv.setAdapter(calAdapter);
		return view;
	}
	@Override
	public void onDaySelectListener(View view, String choiceDay) {
		if (OnDaySelectListener != null) {
			OnDaySelectListener.onDaySelectListener(view, choiceDay);
		}
	}
	public interface OnDaySelectListener {

		public void onDaySelectListener(View view , String choiceDay);
	}
	/**
	 * For a 30-day month starting on Wednesday, tempSum is 3: three " , " blanks, then
	 * "YYYY-MM,1,30,3" through "YYYY-MM,30,30,3", 33 entries in all.
	 */
	private void setGvListData(int tempSum,int dayNumInMonth,String YM) {
		if (gvList != null) {
			gvList.clear();
				for (int i = 0; i < tempSum; i++) {
					gvList.add(" , ");
				}
				for (int j = 1; j <= dayNumInMonth; j++) {
					gvList.add(YM+","+String.valueOf(j)+","+String.valueOf(dayNumInMonth)+","+tempSum);
				}
		}
	}
	public static  class HotCityViewHolder{
		TextView name;
		TextView tv_lines;
		TextView tv_year;
		TextView tv_month;
		MyGridView gv;
	}
		
	private String getMonth(int month) {
		String mon = null;
		// Pads to two digits, e.g. 3 becomes "03" and 11 stays "11".
		if (month < 10) {
			mon = "0" + month;
		} else {
			mon = month + "";
		}
		return mon;
	}
	private int getDayNumInMonth(Calendar cal) {
		// Uses the calendar's own month length, so February gives 28 or 29.
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	// 一个月的第一天是星期几
	private int countNeedHowMuchEmpety(Calendar cal) {
	 	// Calendar counts Sunday as 1, so a month starting on Sunday gets 0 blanks and one
	 	// starting on Saturday gets 6.
	 	int firstDayInWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
	 	return firstDayInWeek;
	}
}
