/*
 * Lets the user pick an airport from a list of map POIs as the car trip destination, inside a
 * bottom sheet tied to CarActivity. The caller supplies the POIs through setPoiItemList, and list
 * positions are used as indexes into that list. Picking a row writes the destination text and
 * coordinates back into the activity. When a boarding time has already been chosen, it also
 * launches CarSecondActivity with the whole trip in the intent. The city row hides the sheet and
 * hands off to the activity's city picker.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarSecondActivity;

import java.util.List;

public class CarSelectAirPortDialog extends Dialog {
    public TextView tv_cancel;
    public Context context;
    private CarActivity activity;
    public TextView tv_city_name;
    public ListView lv_air_port;
    /**
     * Holds the airport POIs that back the list; it must be set before any row is tapped, since
     * item clicks index into it by position.
     */
    private List<PoiItem> poiItemList;

    public CarSelectAirPortDialog(Context context, CarActivity activity) {
        super(context,R.style.transparentFrameWindowStyle);
        this.activity = activity;
        // Taps outside do not close the sheet; only cancel, the city row or a pick does.
        this.setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_select_air_port);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);  //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        tv_city_name = (TextView) window.findViewById(R.id.tv_city_name);
        RelativeLayout rl_select_city = (RelativeLayout) window.findViewById(R.id.rl_select_city);
        lv_air_port = (ListView) window.findViewById(R.id.lv_air_port);

        // Shows the airport city if one was chosen, and otherwise falls back to the activity's
        // current city name.
        if(TextUtils.isEmpty(activity.airPortCity)){
            tv_city_name.setText(activity.cityName);
        }else {
            tv_city_name.setText(activity.airPortCity);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_select_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() keeps the dialog instance and its views alive, unlike dismiss(), so the
                // sheet can be shown again after the city choice.
                hide();
                activity.selectCity(activity.image_110);
            }
        });

        lv_air_port.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.tv_destination.setText(poiItemList.get(position).toString());
                activity.destinationLatLonPoint = poiItemList.get(position).getLatLonPoint();
                String userCarTime = activity.tv_make_an_appointment_time.getText().toString();
                // A blank time or the untouched placeholder prompt means no time was picked. In
                // that case the destination is still stored, but no screen is started.
                if(!TextUtils.isEmpty(userCarTime)
                        &&!userCarTime.equals("请选择您的上车时间")){
                    Intent intent = new Intent(activity, CarSecondActivity.class);
                    intent.putExtra("origin", activity.tv_origin.getText().toString());
                    intent.putExtra("destination", activity.tv_destination.getText().toString());
                    intent.putExtra("originLatLonPoint", activity.originLatLonPoint);
                    intent.putExtra("originAddressDetail", activity.originAddressDetail);
                    intent.putExtra("destinationLatLonPoint", activity.destinationLatLonPoint);
                    intent.putExtra("destinationAddressDetail", activity.destinationAddressDetail);
                    intent.putExtra("positionLatLonPoint", activity.positionLatLonPoint);
                    intent.putExtra("orderType", activity.orderType);
                    // The policy detail extra is added only when present, so the receiving screen
                    // must treat it as optional.
                    if(activity.detailResponse!=null){
                        intent.putExtra("carPolicyDetail", activity.detailResponse);
                    }
                    intent.putExtra("showCarTime", activity.tv_make_an_appointment_time.getText().toString());
                    // Converts the relative-day label into a concrete time through departureTime
                    // with a day offset of 0, 1 or 2, then strips the day word; for example, a
                    // label with the tomorrow word uses offset 1. A label with none of the three
                    // words passes through unchanged.
                    if(userCarTime.contains("今天")){
                        userCarTime = activity.departureTime(0, userCarTime).replace("今天", "");
                    }else if(userCarTime.contains("明天")){
                        userCarTime = activity.departureTime(1, userCarTime).replace("明天", "");
                    }else if(userCarTime.contains("后天")){
                        userCarTime = activity.departureTime(2, userCarTime).replace("后天", "");
                    }
                    intent.putExtra("userCarTime", userCarTime);
                    activity.startActivity(intent);
                }
                // Runs whether or not the next screen was started.
                dismiss();
            }
        });
    }

    public List<PoiItem> getPoiItemList() {
        return poiItemList;
    }

    public void setPoiItemList(List<PoiItem> poiItemList) {
        this.poiItemList = poiItemList;
    }
}
