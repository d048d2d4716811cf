/*
 * Bottom sheet in CarActivity for picking a chartered-car package, either the four-hour or the
 * eight-hour one. Each choice writes its label into activity.tv_chartered_bus_time, records itself
 * in type and calls setIntent. setIntent opens CarSecondActivity only when a pickup time has
 * already been chosen. onStart highlights the option matching type every time the sheet is shown,
 * so reopening the same instance marks the last pick.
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
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarSecondActivity;

public class CharteredBusTimeDialog extends Dialog {

    public Context context;
    private TextView tv_four_hours, tv_eight_hours;
    private CarActivity activity;
    /**
     * 0 for the four-hour option and 1 for the eight-hour one; onStart reads it to decide which
     * option is coloured approval_fly.
     */
    private int type = 0;

    public CharteredBusTimeDialog(Context context, CarActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        // Outside touches do not dismiss; the sheet closes after a choice or on back.
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chartered_bus_time);

        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();

        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);

        tv_four_hours = (TextView) window.findViewById(R.id.tv_four_hours);
        tv_eight_hours = (TextView) window.findViewById(R.id.tv_eight_hours);

        tv_four_hours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set before dismiss so that the next show of this instance highlights
                // this option.
                type = 0;
                // The label must be written before setIntent, because setIntent reads
                // tv_chartered_bus_time back into the charteredBusTime extra.
                activity.tv_chartered_bus_time.setText("4小时(包含50公里)");
                activity.tv_chartered_bus_time.setTextColor(activity.getResources().getColor(R.color.approval_fly));
                setIntent();
                dismiss();
            }
        });
        tv_eight_hours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                activity.tv_chartered_bus_time.setText("8小时(包含100公里)");
                activity.tv_chartered_bus_time.setTextColor(activity.getResources().getColor(R.color.approval_fly));
                setIntent();
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every show after onCreate, so the two option views are already bound here.
        if (type == 0) {
            tv_four_hours.setTextColor(activity.getResources().getColor(R.color.approval_fly));
            tv_eight_hours.setTextColor(activity.getResources().getColor(R.color.title_gray));
        } else {
            tv_four_hours.setTextColor(activity.getResources().getColor(R.color.title_gray));
            tv_eight_hours.setTextColor(activity.getResources().getColor(R.color.approval_fly));
        }
    }

    private void setIntent() {
        String userCarTime = activity.tv_make_an_appointment_time.getText().toString();
        // An empty time or the prompt placeholder means no pickup time is chosen yet, so the
        // choice only appears on screen and no activity starts.
        if (!TextUtils.isEmpty(userCarTime) && !userCarTime.equals("请选择您的上车时间")) {
            Intent intent = new Intent(activity, CarSecondActivity.class);
            intent.putExtra("origin", activity.tv_origin.getText().toString());
            intent.putExtra("originAddressDetail", activity.originAddressDetail);
            intent.putExtra("originLatLonPoint", activity.originLatLonPoint);
            intent.putExtra("positionLatLonPoint", activity.positionLatLonPoint);
            intent.putExtra("orderType", activity.orderType);
            // carPolicyDetail is put only when detailResponse exists; otherwise the intent has no
            // such extra.
            if (activity.detailResponse != null) {
                intent.putExtra("carPolicyDetail", activity.detailResponse);
            }
            intent.putExtra("charteredBusTime", activity.tv_chartered_bus_time.getText().toString());
            // showCarTime keeps the text as displayed, while userCarTime below carries the
            // converted value.
            intent.putExtra("showCarTime", activity.tv_make_an_appointment_time.getText().toString());
            // The first relative-day word found sets the day offset passed to
            // activity.departureTime: 0 for today, 1 for tomorrow and 2 for the day after. That
            // word is then removed from the result. A time with none of the three words is sent as
            // displayed.
            if(userCarTime.contains("今天")){
                userCarTime = activity.departureTime(0,userCarTime).replace("今天","");
            }else if(userCarTime.contains("明天")){
                userCarTime = activity.departureTime(1,userCarTime).replace("明天","");
            }else if(userCarTime.contains("后天")){
                userCarTime = activity.departureTime(2,userCarTime).replace("后天","");
            }
            intent.putExtra("userCarTime", userCarTime);
            activity.startActivity(intent);
        }
    }
}
