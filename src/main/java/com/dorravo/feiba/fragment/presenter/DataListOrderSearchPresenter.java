/*
 * Gives helpers to an order-search date screen. It sets up the top bar so the back action sends
 * the fragment's back broadcast, checks that two dates are in order, configures the RecyclerView,
 * and builds six month labels with the fragment's own simpleDateFormat. It holds only the fragment
 * reference.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.DataListOrderSearchFrament;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataListOrderSearchPresenter {

    private DataListOrderSearchFrament view;

    public DataListOrderSearchPresenter(DataListOrderSearchFrament view) {
        this.view = view;
    }

    public void initBackTopStyle() {
        view.managerincl.setRightTxt("");
        view.managerincl.setImageToTicketGone();
        view.managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.sendBackBroadcast();
            }
        });
    }
    // 开始日期不晚于结束日期时返回true，日期无法解析时返回false
    public boolean getwayData(String data, String sendData) {
        // Equal dates also count as in order. If either string fails to parse, the initial false
        // is returned. SimpleDateFormat is lenient by default, so an out-of-range field such as
        // month 13 rolls over instead of failing.
        boolean istrue = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date data1 = sdf.parse(data);
            Date data2 = sdf.parse(sendData);
            if (data1.compareTo(data2) <= 0) {
                istrue = true;
            } else {
                istrue = false;
            }
        } catch (ParseException e) {
        }
        return istrue;
    }
    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The two numeric divider arguments are 0 and 0x00, and the color comes from color_line.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 0x00, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 获取从本月起六个月的时间列表
     */
    public List<String> getDateList() {
        // Starts from the current moment and adds one month per step, so the labels run from this
        // month to five months ahead. Calendar clamps the day: starting on the 31st gives the last
        // day of shorter months, and the day stays reduced after that.
        List<String> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            list.add(view.simpleDateFormat.format(cal.getTime()));
            cal.add(Calendar.MONTH, 1);
        }
        return list;
    }
}
