/*
 * Shows a bottom-anchored, full-width dialog for picking a room count from one to five. Checking a
 * radio button writes the chosen count into the hotel fragment's public tv_room_count text view,
 * which this dialog shares with that fragment, and then closes the dialog. One tap therefore both
 * updates the fragment and dismisses.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelAccommodationFragment;

public class SelectRoomCountDialog extends Dialog {

    private HotelAccommodationFragment fragment;

    public SelectRoomCountDialog(Context context, HotelAccommodationFragment fragment) {
        // The transparent frame style plus cancel-on-outside-touch lets the user close the dialog
        // by tapping the dimmed area without picking, which leaves the fragment's text unchanged.
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_room_count);
        final Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);  //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited width and height to the window, so the sheet spans the screen width
        // and sizes itself to its content.
        onWindowAttributesChanged(wl);

        RadioGroup radio_room_count = (RadioGroup)window. findViewById(R.id.radio_room_count);
        radio_room_count.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch(checkedId) {
                    case R.id.radio_one:
                        fragment.tv_room_count.setText("1间");
                        break;
                    case R.id.radio_two:
                        fragment.tv_room_count.setText("2间");
                        break;
                    case R.id.radio_three:
                        fragment.tv_room_count.setText("3间");
                        break;
                    case R.id.radio_four:
                        fragment.tv_room_count.setText("4间");
                        break;
                    case R.id.radio_five:
                        fragment.tv_room_count.setText("5间");
                        break;
                }

                // Runs for any checked id, so an id outside the five cases closes the dialog
                // without touching the text.
                dismiss();
            }
        });

    }
}
