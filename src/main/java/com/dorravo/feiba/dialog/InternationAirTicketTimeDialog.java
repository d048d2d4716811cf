/*
 * A date picker in a bottom sheet writes the chosen date, formatted as year-month-day, into a text
 * view of the InternationAirTicketFragment it was given. The fragment's timeType chooses the
 * target: 0 fills tv_start_date and any other value fills tv_return_date. Dates before the current
 * time cannot be picked. Tapping the enter button formats the date, writes it to the fragment and
 * closes the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.utils.FeibaLog;

public class InternationAirTicketTimeDialog extends Dialog implements View.OnClickListener{
    public InternationAirTicketFragment view;
    /**
     * birth holds the last confirmed date string and is empty until the user presses enter.
     */
    public String birth = "";
    public InternationAirTicketTimeDialog(Context context, InternationAirTicketFragment view) {
        super(context, R.style.transparentFrameWindowStyle);
        setCanceledOnTouchOutside(true);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        setContentView(R.layout.popupwindow_time_picker);

        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This passes the changed width and height back to the window so that the full-width
        // layout takes effect.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

        final DatePicker datepicker = (DatePicker) window.findViewById(R.id.datepicker);

        try {
            // The earliest allowed date is one second before now, so past days cannot be chosen.
            // If setting this limit throws, the message is logged and the picker has no lower
            // limit.
            datepicker.setMinDate(System.currentTimeMillis() - 1000);
        }catch(Exception e){
            FeibaLog.e(e.getMessage());
        }

        TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);
        tv_enter.setOnClickListener(new View.OnClickListener() {//设置监听
            @Override
            public void onClick(View v) {

                int y = datepicker.getYear();
                // DatePicker counts months from zero, so 1 is added: March comes back as 2 and
                // becomes 3.
                int m = datepicker.getMonth() + 1;
                int d = datepicker.getDayOfMonth();
                String month = "";
                String day = "";
                // Month and day are zero-padded to two digits. For example, m = 3 and d = 7 give y
                // + "-03-07", while d = 12 stays "12".
                if(m < 10){
                    month = "0"+m;
                } else {
                    month = ""+m;
                }

                if(d < 10){
                    day = "0"+d;
                } else {
                    day = ""+d;
                }
                birth = y + "-"+month+"-"+day;
                if(view.timeType == 0) {
                    view.tv_start_date.setText(birth);
                } else {
                    view.tv_return_date.setText(birth);
                }

                dismiss();
            }
        });
    }


    /**
     * The dialog itself is registered as a click listener, but this method does nothing; the enter
     * button uses its own anonymous listener.
     */
    @Override
    public void onClick(View v) {
    }

}
