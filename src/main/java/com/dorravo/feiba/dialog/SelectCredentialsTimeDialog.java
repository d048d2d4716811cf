/*
 * Bottom-sheet date picker that writes the chosen date as year-MM-dd into the AddPersonFragment's
 * term_of_validity field, recolours that field and closes.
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
import com.dorravo.feiba.fragment.AddPersonFragment;

public class SelectCredentialsTimeDialog extends Dialog implements View.OnClickListener {
    /**
     * Its public term_of_validity and mContext fields are read when the user confirms.
     */
    public AddPersonFragment view;

    public SelectCredentialsTimeDialog(Context context, AddPersonFragment view) {
        super(context, R.style.transparentFrameWindowStyle);
        this.setCanceledOnTouchOutside(true);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popupwindow_time_picker);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);


        this.setCanceledOnTouchOutside(true);
        final DatePicker datepicker = (DatePicker) window.findViewById(R.id.datepicker);
        TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);
        TextView tv_name = (TextView) window.findViewById(R.id.tv_name);
        tv_name.setText("请选择证件有效期");

        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int y = datepicker.getYear();
                // DatePicker months start at 0, hence the + 1.
                int m = datepicker.getMonth() + 1;
                int d = datepicker.getDayOfMonth();
                String month = "";
                String day = "";
                // Pads month and day to two digits, e.g. year y, month 3, day 5 becomes y-03-05.
                if (m < 10) {
                    month = "0" + m;
                } else {
                    month = m + "";
                }
                if (d < 10) {
                    day = "0" + d;
                } else {
                    day = d + "";
                }
                String birth = y + "-" + month + "-" + day;
                view.term_of_validity.setText(birth);
                // Changes the field to the train_list_black colour once a date is picked.
                view.term_of_validity.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
