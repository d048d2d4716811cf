/*
 * setTheDay rebuilds the whole view on each call. It removes the old children, then adds a title,
 * a row of week-day names and enough rows of seven TextView cells to cover the month. Cells before
 * day 1 and after the last day are blank and take no clicks. Each day cell captures its formatted
 * date and passes it to whichever listener is set when it is tapped.
 */
package com.dorravo.feiba.widget.datas;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One month as a calendar: a title, the week-day names and the days in rows of seven starting on
 * Sunday. A tap on a day reports it as yyyy-MM-dd.
 */
public class MyCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private OnDaySelectListener onDaySelectListener;

    public MyCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnDaySelectListener(OnDaySelectListener onDaySelectListener) {
        this.onDaySelectListener = onDaySelectListener;
    }

    /**
     * Lays out the month that holds the given day.
     */
    public void setTheDay(Date day) {
        removeAllViews();
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Blank cells before day 1 in a row that starts on Sunday: DAY_OF_WEEK is 1 for Sunday, so
        // a month starting on a Wednesday (4) gets 3 blanks.
        int blanks = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(cal.getTime());

        TextView title = cell(cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月");
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = newRow();
        for (String name : WEEK) {
            row.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Rounds up to whole weeks: 3 blanks plus 31 days is 34, and (34 + 6) / 7 * 7 = 35 cells,
        // which fill five rows.
        int cells = (blanks + days + 6) / 7 * 7;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = newRow();
            }
            // With 3 blanks, cell 0 gives day -2, which stays blank, and cell 3 gives day 1.
            int dayOfMonth = i - blanks + 1;
            TextView cell = cell(dayOfMonth >= 1 && dayOfMonth <= days ? String.valueOf(dayOfMonth) : "");
            if (cell.length() > 0) {
                // Pads the day to two digits, so day 7 adds "-07" to the year and month.
                final String date = month + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after setTheDay is still
                        // called.
                        if (onDaySelectListener != null) {
                            onDaySelectListener.onDaySelectListener(v, date);
                        }
                    }
                });
            }
            row.addView(cell, new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String date);
    }
}
