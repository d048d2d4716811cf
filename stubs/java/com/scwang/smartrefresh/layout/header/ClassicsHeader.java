// A small working replacement for the SmartRefreshLayout library, written from the project's callers:
// the refresh header, a text of the refresh state and the last update time in the given format.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView {
    private String title = "下拉可以刷新";
    private Date lastUpdateTime;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 MM-dd HH:mm");

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        show();
    }

    public void setTitle(String title) {
        this.title = title;
        show();
    }

    public void setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        show();
    }

    public void setTimeFormat(DateFormat format) {
        timeFormat = format;
        show();
    }

    private void show() {
        setText(lastUpdateTime == null ? title : title + "\n" + timeFormat.format(lastUpdateTime));
    }
}
