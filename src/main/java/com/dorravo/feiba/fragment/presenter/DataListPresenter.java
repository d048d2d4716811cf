/*
 * Date helpers and list setup for the fragment's date list: a check that one date is not after
 * another, RecyclerView configuration, and six consecutive month labels formatted by the
 * fragment's simpleDateFormat.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.DataListFrament;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataListPresenter {

    private DataListFrament view;

    public DataListPresenter(DataListFrament view) {
        this.view = view;
    }

    // 开始日期不晚于结束日期时返回true，日期无法解析时返回false
    public boolean getwayData(String data, String sendData) {
        // Starts as false, so input that cannot be parsed returns false. Equal dates return true
        // because compareTo gives 0.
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
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 0x00, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 获取从本月起六个月的时间列表
     */
    public List<String> getDateList() {
        // Each label is taken before the month is advanced, so index 0 is the current month and
        // index 5 is five months later. The fragment's formatter decides how much of the date each
        // label shows.
        List<String> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            list.add(view.simpleDateFormat.format(cal.getTime()));
            cal.add(Calendar.MONTH, 1);
        }
        return list;
    }
}
