/*
 * Bottom-anchored, full-width sheet for typing a flight order note. On confirm, it copies the text
 * into the order-writing fragment's note view and closes. The fragment passed in must already have
 * its tv_orderwrite_note view created, because the click handler writes to it directly.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderWriteFrament;

/**
 * 订单备注
 */
public class FlyOrderNoteDialog  extends Dialog {

    private OrderWriteFrament frament;

    /**
     * Keeps the fragment so the confirm button can write the note straight into that fragment's
     * view.
     */
    public FlyOrderNoteDialog(Context context,OrderWriteFrament frament) {
        super(context);
        this.frament=frament;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_order_node);

        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        android.view.WindowManager.LayoutParams wl = window.getAttributes();

        // Places the window at the bottom edge with a slide animation style, like a sheet.
        window.setGravity(Gravity.BOTTOM);

        wl.width=WindowManager.LayoutParams.MATCH_PARENT;
        wl.height=WindowManager.LayoutParams.WRAP_CONTENT;

        // Applies the edited width and height so the sheet spans the screen width and wraps its
        // content.
        onWindowAttributesChanged(wl);

        final EditText edit_input = (EditText) findViewById(R.id.edit_input);
        edit_input.setHint("请填写");

        Button btn_enter = (Button) findViewById(R.id.btn_enter);
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the fragment's note with the current input, which may be empty, then
                // closes. No value is returned to any other caller.
                frament.tv_orderwrite_note.setText(edit_input.getText().toString());
                dismiss();
            }
        });
    }


}
