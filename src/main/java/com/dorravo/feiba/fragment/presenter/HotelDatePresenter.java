/*
 * Supports the hotel date fragment by comparing two yyyy-MM-dd strings, setting up a vertical list
 * with dividers, and building month labels. The labels come from the fragment's simpleDateFormat,
 * starting at the current month.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelDateFragment;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HotelDatePresenter {

    private HotelDateFragment view;

    public HotelDatePresenter(HotelDateFragment view) {
        this.view = view;
    }

    /**
     * 判断开始日期是否早于结束日期
     *
     * @param startTime
     * @param endTime
     */
    public boolean getwayData(String startTime, String endTime) {
        // Stays false when either string fails to parse, so unparseable input reads as "not
        // earlier".
        boolean istrue = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate;
        Date endDate;
        try {
            startDate = sdf.parse(startTime);
            endDate = sdf.parse(endTime);
            // Only a strictly earlier start gives true; the same day on both sides gives false.
            if (startDate.compareTo(endDate) < 0) {
                istrue = true;
            } else {
                istrue = false;
            }
        } catch (ParseException e) {
        }
        return istrue;
    }

    /**
     * 初始化列表
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        final Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The divider colour comes from R.color.color_line.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 0, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 获取日期集合
     */
    public List<String> getDateList() {
        int i = 0;
        List<String> list = new ArrayList<>();
        // Starts at the current date and time in the default time zone.
        Calendar cal = Calendar.getInstance();
        // Produces six labels: the current month and the next five. For example, starting in
        // November gives Nov, Dec, Jan, Feb, Mar, Apr, and Calendar.add rolls the year over at
        // January.
        while (i < 6) {
            // getTime()方法返回一个Date对象,即本实例calendar所代表的日期,
            // SimpleDateFormat对象的format()方法,则把一个Date对象格式化成日期/时间字符串.
            list.add(view.simpleDateFormat.format(cal.getTime()));
            // 设置一个规则日历字段Calendar.MONTH的值
            // 注意得到的month是从0开始的，也就是说january的值为0
            cal.add(Calendar.MONTH, 1);
            i++;
        }
        return list;
    }
}
