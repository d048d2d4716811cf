/*
 * Shows a wheel of the flights found for a searched flight number and, on confirm, adopts the
 * chosen flight as the trip's arrival. It builds the wheel labels from CarActivity's
 * dynamicBeanList and keeps the wheel index in flag, so the confirm handler can fetch the matching
 * bean. Confirm checks the destination city against the activity's service cities and fills the
 * flight text using the date held by the activity's flightNumTimeDialog. It then starts a POI
 * search for the arrival airport, with the activity as listener.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiSearch;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.widget.WheelView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

public class CarSelectFlightMsgDialog extends Dialog {
    public Context context;
    public String date = "";//选中的航班信息
    private WheelView wheelDate;
    private ArrayList<String> dateList = new ArrayList<>();
    private CarActivity activity;
    private int flag = 0;//选中的航班索引

    public CarSelectFlightMsgDialog(Context context, CarActivity activity) {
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
        TextView tv_centre_cancle = (TextView) window.findViewById(R.id.tv_centre_cancle);
        // The same layout also serves the flight date picker, so its centre label is retitled
        // here.
        tv_centre_cancle.setText("选择起终点");

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag starts at 0 and follows the last settled wheel position, so confirming
                // without scrolling takes the first flight.
                FlightDynamicBean dynamicBean = activity.dynamicBeanList.get(flag);
                activity.dynamicBean = dynamicBean;
                int type = 0;
                // A city counts as served when its name contains the flight's destination city
                // name, which also covers an exact match; for example, a destination of X matches
                // a listed city named X City.
                for(int i=0;i<activity.cityList.size();i++){
                    if(activity.cityList.get(i).getCityName().equals(dynamicBean.getDestinationCityName())
                            ||activity.cityList.get(i).getCityName().contains(dynamicBean.getDestinationCityName())){
                        type = 1;
                    }
                }
                if(type == 1){
                    // The second line combines the date label chosen in the date dialog, the
                    // planned arrival time and the arrival airport name.
                    activity.tv_flight_msg.setText(dynamicBean.getFlightNumber()+"\n"+activity.flightNumTimeDialog.date+" "+dynamicBean.getPlanDestinationTime()+"到达 "+dynamicBean.getDestinationAirportName());
                    // Searches for the arrival airport by name within the activity's current city,
                    // and results come back to the activity as the POI listener.
                    activity.query = new PoiSearch.Query(dynamicBean.getDestinationAirportName(), "", activity.cityName);
                    activity.poiSearch = new PoiSearch(activity, activity.query);
                    activity.poiSearch.setOnPoiSearchListener(activity);
                    activity.poiSearch.searchPOIAsyn();
                    activity.flightMsgWindow.dismiss();
                    dismiss();
                }else {
                    ToastUtils.show("用车城市暂未开通");
                }
            }
        });

        setWheelDate();
        initDateWheel();
    }

    /**
     * 初始化航班选项
     * **/
    private void setWheelDate() {
        for(int i=0;i<activity.dynamicBeanList.size();i++){
            // Each label reads departure city - destination city, followed by planned departure -
            // planned arrival times.
            dateList.add(activity.dynamicBeanList.get(i).getDepartureCityName()+" - "+activity.dynamicBeanList.get(i).getDestinationCityName() + " " +activity.dynamicBeanList.get(i).getPlanDepartureTime()+" - "+activity.dynamicBeanList.get(i).getPlanDestinationTime());
        }
        // Needs at least one flight, because with an empty list get(0) throws. The first label
        // also becomes the default selection.
        date = dateList.get(0);
        wheelDate.setData(dateList);
        wheelDate.setDefault(0);
    }

    /**
     * 将选中内容设置到对应位置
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
                // Both the label and its index are kept, so confirm can map back to the bean at
                // the same position.
                date = dateList.get(id);
                flag = id;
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
