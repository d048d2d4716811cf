/*
 * Lets the user choose today, tomorrow or the day after for a flight number typed in CarActivity,
 * then requests that flight's dynamic records through the activity's presenter. The wheel shows
 * three labels built from the current date, and the settled choice is kept in the public date
 * field. CarSelectFlightMsgDialog later reads that field from the activity's instance of this
 * dialog. Confirm first copies the label to the activity's departure-time view and builds the
 * request only when a flight number was entered; it dismisses in every case.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CarSelectFlightNumTimeDialog extends Dialog {
    public Context context;
    /**
     * onCreate replaces this with the first full wheel label; until then it holds only the today
     * word, which the confirm branch still matches.
     */
    public String date = "今天";//日期
    private WheelView wheelDate;//日期选择
    private ArrayList<String> dateList = new ArrayList<>();
    private CarActivity activity;

    public CarSelectFlightNumTimeDialog(Context context, CarActivity activity) {
        super(context,R.style.transparentFrameWindowStyle);
        this.activity = activity;
        this.setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_car_select_flight_num_time);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);  //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        wheelDate = (WheelView) window.findViewById(R.id.wv_date);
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
                //将选中的日期显示到布局中
                setText();
                // With an empty flight number no request is sent and no progress is shown, but the
                // label has already been written and the sheet still closes.
                String flightNum = activity.edit_flight_mum.getText().toString();
                if(!TextUtils.isEmpty(flightNum)){
                    DialogProgress.getInstance().registDialogProgress(activity);
                    FlightDynamicInfoRequest request = new FlightDynamicInfoRequest();
                    // Paging values are sent as strings, and the presenter receives both the JSON
                    // text of the request and the request object itself.
                    request.setPage("-1");
                    request.setRows("20");
                    request.setSearchType("1");
                    request.setFlightNumber(flightNum);
                    //根据当前系统时间设置，日期显示
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();//获取系统的日期
                    // The day word in the label picks the offset added to today (none, one day or
                    // two days), and the result is formatted as year-month-day for the request.
                    if(date.contains("今天")){
                        request.setFlightDate(sdf.format(calendar.getTime()));
                    }else  if(date.contains("明天")){
                        calendar.add(Calendar.DATE, 1);
                        request.setFlightDate(sdf.format(calendar.getTime()));
                    }else if(date.contains("后天")){
                        calendar.add(Calendar.DATE, 2);
                        request.setFlightDate(sdf.format(calendar.getTime()));
                    }
                    activity.presenter.postDynamicList(GsonTools.createGsonString(request), request);
                }
                dismiss();
            }
        });

        setWheelDate();
        initDateWheel();
    }

    /**
     * 初化始日期
     * **/
    private void setWheelDate() {
        //根据当前系统时间设置，日期显示
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        Calendar calendar = Calendar.getInstance();//获取系统的日期
        // Each label is a day word plus the month and day of the same calendar, stepped forward
        // one day at a time, so wheel indexes 0, 1 and 2 map to offsets 0, 1 and 2.
        dateList.add("今天 "+sdf.format(calendar.getTime()));
        // Sets date to match the default wheel position, so confirming without scrolling uses
        // today.
        date = "今天 "+sdf.format(calendar.getTime());
        calendar.add(Calendar.DATE, 1);
        dateList.add("明天 "+sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE, 1);
        dateList.add("后天 "+sdf.format(calendar.getTime()));
        wheelDate.setData(dateList);
        wheelDate.setDefault(0);
    }

    /**
     * 将日期设置到对应位置
     * **/
    public String setText(){
        StringBuffer buffer = new StringBuffer();
        buffer.append(date);
        String str = buffer.toString();
        activity.tv_departure_time.setText(str);
        return str;
    }


    public void initDateWheel() {
        wheelDate.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Keeps only the settled label; intermediate positions reported through selecting
                // are ignored.
                date = dateList.get(id);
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
}
