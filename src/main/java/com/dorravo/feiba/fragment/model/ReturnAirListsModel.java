/*
 * Loads flight lists for a date and two city codes through signed GET requests. It also builds the
 * local data for the list screen's strip of selectable dates and its departure-time filter.
 * getSevendateNew measures how many days the chosen date lies from today, then asks dataLists for
 * 16 consecutive days from there. Each entry carries the full date, the weekday and a short day
 * label.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

public class ReturnAirListsModel extends BaseModle {

	private ReturnAirListFrament view;
	private final OkHttpClient client = new OkHttpClient();

	public ReturnAirListsModel(ReturnAirListFrament view) {
		this.view = view;
	}

	/**
	 * Overwritten on every request, so only the latest values remain.
	 */
	String sign = "";
	String token = "";

	public void getList(CommonResponseLogoListener li, String startdata, String airStartcityOnecode,
			String airStartcityTwocode) {
		// startdata and both city codes go straight into the path, so their text form is part of
		// what is signed.
		String getstr = "/v2/flight/ticket/" + startdata + "/" + airStartcityOnecode + "/" + airStartcityTwocode;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getstr + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext, ConfigInterFace.Service + getstr, sign, li);
	}

	public void getGovernmentList(CommonResponseLogoListener li, String startdata, String airStartcityOnecode, String airStartcityTwocode) {
		String getstr ="/flight/government/ticket/"+startdata+"/"+airStartcityOnecode+"/"+airStartcityTwocode;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1",
				VersionName, token, nowTimeStr);
		sign = getstr + JsonUtil.bean2json(mAirListBeanString);
		sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
		// The URL path is rebuilt here from the same pieces as getstr and has to stay identical to
		// the signed path.
		getHttpString(view.mContext, ConfigInterFace.Service + "/flight/government/ticket/" + startdata + "/"
				+ airStartcityOnecode + "/" + airStartcityTwocode, sign, li);
	}

	public List<DataLists> initData(String chosedata) {
		return getSevendateNew(chosedata);
	}

	/**
	 * Example: a chosen date three days after today gives days 3, and the loop adds offsets 3
	 * through 18, which is sixteen entries starting at the chosen day. Both branches of the days
	 * check build this same range.
	 */
	public List<DataLists> getSevendateNew(String chosedata) {
		SimpleDateFormat getsdf = new SimpleDateFormat("yyyy-MM-dd");
		List<DataLists> dates = new ArrayList<DataLists>();
		try {
			// The millisecond difference is divided by one day and truncated. TimeUtil.getNowDate
			// is parsed with the yyyy-MM-dd pattern, so it must produce that form. A past chosen
			// date gives a negative days value and a strip that starts before today.
			int days = Integer.parseInt(String.valueOf((getsdf.parse(chosedata).getTime()
					- getsdf.parse(TimeUtil.getNowDate()).getTime()) / (1000 * 60 * 60 * 24)));
			int afterday = 0;
			if (days > 7) {
				afterday = 0 + days;
				int endday = 16 + days;
				for (int i = afterday; i < endday; i++) {
					DataLists dataLists = dataLists(i);
					dates.add(dataLists);
				}

			} else {
				afterday = 0 + days;
				int endday = 16 + days;
				for (int i = afterday; i < endday; i++) {
					DataLists dataLists = dataLists(i);
					dates.add(dataLists);
				}
			}
		} catch (Exception e) {
		}
		// Any exception leaves dates as built so far, which is empty when either date fails to
		// parse.
		return dates;
	}

	/**
	 * Builds one strip entry for today plus i days, keeping the current time of day on the
	 * calendar.
	 */
	private DataLists dataLists(int i) {
		DataLists dataLists = new DataLists();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat getweek = new SimpleDateFormat("dd");
		Calendar lastDate = Calendar.getInstance();
		lastDate.add(Calendar.DATE, i);
		String week = DateUtils.getWeek(sdf.format(lastDate.getTime()));
		dataLists.setDataall(sdf.format(lastDate.getTime()));
		dataLists.setDatasweek(week);
		// Today's entry is labeled 今 instead of a day number.
		if (sdf.format(lastDate.getTime()).equals(TimeUtil.getNowDate())) {
			dataLists.setDatasday("今");
		} else {
			// The day of month loses a leading zero: 05 becomes 5, while 15 stays 15.
			if (String.valueOf(getweek.format(lastDate.getTime())).substring(0, 1).contains("0")) {
				dataLists.setDatasday(getweek.format(lastDate.getTime()).substring(1,
						getweek.format(lastDate.getTime()).length()));
			} else {
				dataLists.setDatasday(String.valueOf(getweek.format(lastDate.getTime())));
			}

		}
		return dataLists;
	}

	/**
	 * Position 0 is the unrestricted option, followed by four six-hour departure windows that
	 * cover the whole day; the code field of every entry is empty.
	 */
	public List<AirLineList> initTimeDate() {
		List<AirLineList> list = new ArrayList<AirLineList>();

		AirLineList airLineList6 = new AirLineList("", "不限");
		list.add(airLineList6);

		AirLineList airLineList2 = new AirLineList("", "00:00-06:00");
		list.add(airLineList2);

		AirLineList airLineList3 = new AirLineList("", "06:00-12:00");
		list.add(airLineList3);

		AirLineList airLineList4 = new AirLineList("", "12:00-18:00");
		list.add(airLineList4);

		AirLineList airLineList5 = new AirLineList("", "18:00-24:00");
		list.add(airLineList5);

		return list;
	}
}
