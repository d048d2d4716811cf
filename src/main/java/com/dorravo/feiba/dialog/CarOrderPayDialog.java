/*
 * Shows a bottom-sheet payment confirmation for a car order, copying the driver name and price
 * from the CarFourthActivity's text views. On confirm it starts payment through the activity's
 * presenter. The cancel row only dismisses, and the pay button leaves the sheet showing after its
 * click.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.widget.DialogProgress;

public class CarOrderPayDialog extends Dialog {
    private Context context;
    private CarFourthActivity activity;

    public CarOrderPayDialog(Context context, CarFourthActivity activity) {
        super(context,R.style.transparentFrameWindowStyle);
        this.activity = activity;
        this.setCanceledOnTouchOutside(true);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_car_order_pay);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);  //添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies full width, content height and bottom gravity to the window.
        onWindowAttributesChanged(wl);

        LinearLayout ll_cancel = (LinearLayout) window.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // onCreate runs only on the first show, so these texts reflect the activity's driver name
        // and price at that moment, and the activity's views must already be filled by then.
        TextView tv_pay_title = (TextView) window.findViewById(R.id.tv_pay_title);
        TextView tv_price = (TextView) window.findViewById(R.id.tv_price);
        tv_pay_title.setText(activity.tv_driver_name.getText().toString() + "车费");
        tv_price.setText(activity.tv_price.getText().toString());

        Button btn_pay_enter = (Button) window.findViewById(R.id.btn_pay_enter);
        // The button label repeats the price text after the yuan sign; for example, a price view
        // showing 35 makes the button read as confirm payment ¥35.
        btn_pay_enter.setText("确认支付¥" + activity.tv_price.getText().toString());
        btn_pay_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the shared progress indicator before the pay call, which uses carOrderId
                // as read from the activity at click time.
                DialogProgress.getInstance().registDialogProgress(context);
                activity.presenter.orderPay(activity.carOrderId);
            }
        });
    }
}
