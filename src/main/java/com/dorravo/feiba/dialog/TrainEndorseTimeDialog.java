/*
 * Bottom-sheet date picker that writes the chosen date into the fragment's text view and then
 * closes. Nothing is written if the sheet closes any other way.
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
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;

import java.util.Locale;

/**
 * Bottom-sheet date picker for the new travel date of a train change. Confirming writes the date
 * as yyyy-MM-dd into the fragment's dateTv; days before today cannot be picked.
 */
public class TrainEndorseTimeDialog extends Dialog {
    private TrainRefundEndorseFragment fragment;

    public TrainEndorseTimeDialog(Context context, TrainRefundEndorseFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
        // Set in the constructor, so a tap outside the sheet closes it without writing a date.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popupwindow_time_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        final DatePicker datepicker = (DatePicker) findViewById(R.id.datepicker);
        // The minimum is a moment before now, which keeps today selectable while every earlier day
        // stays blocked.
        datepicker.setMinDate(System.currentTimeMillis() - 1000);
        ((TextView) findViewById(R.id.tv_name)).setText("请选择改签日期");
        findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, so month index 2 and day 5 print as "-03-05";
                // the %02d pads to two digits.
                fragment.dateTv.setText(String.format(Locale.CHINA, "%d-%02d-%02d",
                        datepicker.getYear(), datepicker.getMonth() + 1, datepicker.getDayOfMonth()));
                dismiss();
            }
        });
    }
}
