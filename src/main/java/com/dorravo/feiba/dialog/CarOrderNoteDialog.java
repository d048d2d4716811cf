/*
 * Collects a free-text note for a car order in a bottom sheet. When the confirm button is pressed,
 * it writes the note into the CarSecondActivity's extraInfo field and closes.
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
import android.widget.Button;
import android.widget.EditText;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;

public class CarOrderNoteDialog extends Dialog {
    private Context context;
    private CarSecondActivity activity;

    public CarOrderNoteDialog(Context context, CarSecondActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        this.setCanceledOnTouchOutside(true);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_car_order_node);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);  //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes to the window so the sheet spans the full width at the
        // screen bottom and is only as tall as its content.
        onWindowAttributesChanged(wl);

        final EditText edit_input = (EditText) findViewById(R.id.edit_input);
        final Button btn_enter = (Button) findViewById(R.id.btn_enter);
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-empty text is stored as typed, while an empty box stores an empty string, so
                // confirming with nothing entered clears an earlier note. Tapping outside cancels
                // without touching extraInfo.
                if(!TextUtils.isEmpty(edit_input.getText().toString())){
                    activity.extraInfo = edit_input.getText().toString();
                }else {
                    activity.extraInfo = "";
                }
                dismiss();
            }
        });
    }
}
