/*
 * Bottom-anchored, full-width dialog holding a DatePicker. Tapping the confirm text formats the
 * picked date as year-month-day, stores it in birth, passes it with the position and type given to
 * the constructor to the DateClickListener set by setListener, and closes the dialog.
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

/**
 * 描述：生日选择Dialog弹框
 */
public class DateDialog extends Dialog implements View.OnClickListener {

    /**
     * Handed back unchanged in setDate so one listener can tell several callers apart; both
     * default to 0.
     */
    private int position;
    private int type;

    public DateDialog(Context context) {
        super(context);
    }

    public DateDialog(Context context,int position) {
        super(context);
        this.position=position;
    }

    public DateDialog(Context context,int position,int type) {
        super(context);
        this.position = position;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popupwindow_time_picker);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);


        final DatePicker datepicker = (DatePicker) window.findViewById(R.id.datepicker);
        final TextView tv_name = (TextView) window.findViewById(R.id.tv_name);
        final TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);
        tv_name.setText("请选择日期");

        //确定
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int y = datepicker.getYear();
                // DatePicker months count from 0, so 1 is added; picking the third month gives
                // getMonth 2, m 3 and "03".
                int m = datepicker.getMonth() + 1;
                int d = datepicker.getDayOfMonth();

                String month,day;
                // Month and day are padded to two digits, so m 7 and d 15 become "07" and "15".
                if (m < 10){
                    month = "0" + m;
                }else {
                    month = m + "";
                }
                if(d < 10){
                    day = "0" + d;
                }else {
                    day = d + "";
                }
                // birth keeps the last confirmed value and stays "" until confirm is tapped; it
                // can still be read from the public field after dismissal.
                birth = y + "-" + month + "-" + day;
                // With no listener set, the date is only stored in birth and the dialog still
                // closes.
                if(mListener != null){
                    mListener.setDate(birth,position,type);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    public DateClickListener mListener;

    public interface DateClickListener {
        void setDate(String birth,int position,int type);
    }

    /**
     * Can be called before or after the dialog is shown, since the listener is read only when
     * confirm is tapped.
     */
    public void setListener(DateClickListener listener){
        this.mListener = listener;
    }

    public String birth = "";
}
