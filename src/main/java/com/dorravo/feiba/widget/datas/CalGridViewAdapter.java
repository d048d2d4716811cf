/*
 * Fills one month's calendar grid: each list entry is either a blank padding cell (" , ") or a
 * "year-month,day,daysInMonth,blanks" string, and getView turns it into a day cell. The day is
 * rebuilt as a yyyy-MM-dd string and compared with today, the check-in day and the limits chosen
 * by a SharedPreferences "dataType" mode. Those checks set the cell's color and a hidden tag of
 * "0" (selectable) or "1" (greyed). setOnclicks reads that tag at click time and passes selectable
 * days to the OnDaySelectListener. wayData and wayDataHotel supply the strict and inclusive date
 * comparisons used by two of the modes.
 */
package com.dorravo.feiba.widget.datas;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalGridViewAdapter extends BaseAdapter {
	/**
	 * Today's date, formatted once when the class is loaded and then shared by every instance.
	 */
	private static String nowday = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	// 记录选中的日期
	public View viewOut;
	/**
	 * viewIn and positionIn are set by getView to the cell and day number that match inday.
	 */
	public View viewIn;
	public String positionOut;
	public String positionIn;
	private long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
	private Context context;
	private List<String> gvList;
	private String inday, outday;
	int dayNumInMonth;
	/**
	 * Receives the view and the yyyy-MM-dd string of a selectable day when a cell is clicked.
	 */
	OnDaySelectListener OnDaySelectListener;
	int getpostion = 0;
	Date theInDay;

	public CalGridViewAdapter(Context context, List<String> gvList, String inday, String outday, int dayNumInMonth,
			OnDaySelectListener OnDaySelectListener, int getpostion, Date theInDay) {
		super();
		this.context = context;
		this.gvList = gvList;
		this.inday = inday;
		this.outday = outday;
		this.dayNumInMonth = dayNumInMonth;
		this.OnDaySelectListener = OnDaySelectListener;
		this.getpostion = getpostion;
		this.theInDay = theInDay;
	}

	@Override
	public int getCount() {
		return gvList.size();
	}

	@Override
	public String getItem(int position) {
		return gvList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Cells are recycled: a view is inflated only when none is passed in, and the holder
		// stored as its tag keeps the child views plus the text colors and background captured at
		// inflation.
		GrideViewHolder holder = null;
		if (convertView == null) {
			holder = new GrideViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_common_calendar_gridview, null);
			holder.tv = (TextView) convertView.findViewById(R.id.tv_calendar);
			holder.tvDay = (TextView) convertView.findViewById(R.id.tv_calendar_day);
			holder.tv_calendar_tags=(TextView)convertView.findViewById(R.id.tv_calendar_tags);
			holder.defaultColors = holder.tvDay.getTextColors();
			holder.defaultBg = holder.tvDay.getBackground();
			convertView.setTag(holder);
		} else {
			holder = (GrideViewHolder) convertView.getTag();
		}

		holder.tvDay.setTag(position);
		int positiontag = Integer.parseInt(String.valueOf(holder.tvDay.getTag()));
		/** 周六周日的日期使用单独的颜色 */

		String[] date = getItem(positiontag).split(",");
		// Splitting a padding entry " , " leaves a single space in date[1], which is how blank
		// cells are told apart below.
		holder.tvDay.setText(date[1]);
		holder.tv_calendar_tags.setText("0");
		// Colors, background and tag are reset first because a recycled view may still show the
		// state of the day it drew before.
		holder.tvDay.setTextColor(holder.defaultColors);
		holder.tvDay.setBackgroundDrawable(holder.defaultBg);
		// The first and last cell of each group of seven get the weekend color, because padding
		// puts Sunday at a multiple of seven; e.g. position 7 (7 % 7 == 0) and position 13 ((13 +
		// 1) % 7 == 0).
		if (((positiontag + 1) % 7 == 0) || (positiontag % 7 == 0)) {
			holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtinitclor));    
		} 
		if (!date[1].equals(" ")) {
			// Day numbers below 10 are zero-padded so the joined string matches yyyy-MM-dd; day 5
			// of month YYYY-MM becomes YYYY-MM-05.
			String mdData = date[1];
			if (Integer.parseInt(date[1]) < 10) {
				mdData = "0" + date[1];
			}
			// Today's cell shows 今 instead of its number.
			if ((date[0] + "-" + mdData).equals(TimeUtil.getNowDate())) {
				holder.tvDay.setText("今");
			}
			// An empty inday means no check-in date is set, so no cell is highlighted.
			if (!"".equals(inday) && (date[0] + "-" + mdData).equals(inday)) {
				holder.tvDay.setBackgroundColor(context.getResources().getColor(R.color.approval_fly));
				try {
					if ((date[0] + "-" + mdData).equals(TimeUtil.getNowDate())) {
						holder.tvDay.setText("今");
					}else{
						holder.tvDay.setText(date[1]);
					}
				} catch (Exception e) {
					FeibaLog.e(e.getMessage(), e);
				}
				viewIn = convertView;
				positionIn = date[1];

			}
			try {
				// The "dataType" mode picks which days are greyed and tagged "1": "end" greys days
				// before today or strictly before "datastart"; "hotelend" greys today and earlier
				// or any day up to and including "hoteldatastart"; "trafficTool" greys days
				// outside datastart to dataend; any other value greys only past days.
				if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("end")){
					boolean dataisTrue = wayData(date[0] + "-" + mdData, SharedPreferencesUtils.getOrderData(context, "datastart"));
							
					if (dateFormat.parse(date[0] + "-" + mdData).getTime() < dateFormat.parse(nowday).getTime()||dataisTrue) {
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}					
				}else if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("hotelend")){
					// With a hotel start on the 10th, the 10th itself is greyed because
					// wayDataHotel is inclusive, so the first selectable day is the 11th; in "end"
					// mode the 10th would stay selectable.
					boolean dataisTrue = wayDataHotel(date[0] + "-" + mdData, SharedPreferencesUtils.getOrderData(context, "hoteldatastart"));
							
					if (dateFormat.parse(date[0] + "-" + mdData).getTime() <= dateFormat.parse(nowday).getTime()||dataisTrue) {
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}else if(SharedPreferencesUtils.getOrderData(context, "dataType").equals("trafficTool")){
					if (dateFormat.parse(date[0] + "-" + mdData).getTime()<dateFormat.parse(SharedPreferencesUtils.getOrderData(context, "datastart")).getTime()
							||dateFormat.parse(date[0] + "-" + mdData).getTime()>dateFormat.parse((SharedPreferencesUtils.getOrderData(context, "dataend"))).getTime()) {
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}
				else{
					if (dateFormat.parse(date[0] + "-" + mdData).getTime() < dateFormat.parse(nowday).getTime()) {
						holder.tvDay.setTextColor(context.getResources().getColor(R.color.datalist_txtgaryclor));
						holder.tv_calendar_tags.setText("1");
					}
				}
			} catch (ParseException e) {
				// If any date fails to parse, the remaining checks are skipped and the cell keeps
				// tag "0", so it stays selectable.
				e.printStackTrace();
			}
		}
		// The click handler is attached on every call so it captures this position's date and
		// holder, replacing any handler left on a recycled view.
		setOnclicks(convertView, date, holder);
		return convertView;
	}

	private void setOnclicks(final View convertView, final String[] date, final GrideViewHolder holder) {
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is read at click time, so only cells that getView marked "0" fire; blank
				// cells are skipped as well.
				if (holder.tv_calendar_tags.getText().toString().equals("0")) {
					String mdi = date[1];
					if (!" ".equals(mdi)) {
						if (Integer.parseInt(mdi) < 10) {
							mdi = "0" + date[1];
						}
						final String choiceDay = date[0] + "-" + mdi;
						if (OnDaySelectListener != null) {
							OnDaySelectListener.onDaySelectListener(convertView, choiceDay);
						}
					} 
				}
			}
		});
	}

	/**
	 * Implemented by DatasAdapter, which forwards each selected day outward.
	 */
	public interface OnDaySelectListener {

		public void onDaySelectListener(View view , String choiceDay);
	}

	/**
	 * <p>
	 * Title: wayData
	 * </p>
	 * <p>
	 * Description:判断startTime是否早于endTime
	 * </p>
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	private boolean wayData(String startTime, String endTime) {
		// A parse failure is logged and leaves the result false.
		boolean istrue=false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d1 = sdf.parse(startTime);
			Date d2 = sdf.parse(endTime);
			if (d1.compareTo(d2) < 0) {
				istrue = true;
			} else {
				istrue = false;
			}
		} catch (ParseException e) {
			FeibaLog.e(e.getMessage(), e);
		}
		return istrue;
	}
	/**
	 * <p>
	 * Title: wayDataHotel
	 * </p>
	 * <p>
	 * Description:判断startTime是否不晚于endTime
	 * </p>
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	private boolean wayDataHotel(String startTime, String endTime) {
		// As in wayData, a parse failure is logged and yields false; the only difference is that
		// equal days also count as true.
		boolean istrue=false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d1 = sdf.parse(startTime);
			Date d2 = sdf.parse(endTime);
			if (d1.compareTo(d2) <= 0) {
				istrue = true;
			} else {
				istrue = false;
			}
		} catch (ParseException e) {
			FeibaLog.e(e.getMessage(), e);
		}
		return istrue;
	}
	/**
	 * Holds a cell's child views plus the text colors and background read from tvDay right after
	 * inflation, which getView restores before styling each day.
	 */
	static class GrideViewHolder {
		TextView tv;
		TextView tvDay;
		TextView tv_calendar_tags;
		ColorStateList defaultColors;
		Drawable defaultBg;
		
	}
}
