/*
 * Shows a read-only summary of one passenger's changed ticket, taken from the
 * TrainOrderPassengerResponse passed to the constructor. onCreate copies the new train number,
 * stations, departure time, seat details and price into the layout's text views. The close icon
 * dismisses the dialog; touching outside does not.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;

public class TrainOrderEndorseDialog extends Dialog {

    public Context context;
    public TrainOrderPassengerResponse response;


    /**
     * response must be non-null, because onCreate reads it without checks when the dialog is first
     * shown.
     */
    public TrainOrderEndorseDialog(Context context, TrainOrderPassengerResponse response) {
        super(context,R.style.updateWindowStyle);
        this.context = context;
        this.response = response;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_order_endorse);
        Window window = this.getWindow();
        this.setCanceledOnTouchOutside(false);

        //关闭窗口按钮
        ImageView image_dialog_close = (ImageView) window.findViewById(R.id.image_dialog_close);
        //乘车人
        TextView tv_passenger_names = (TextView) window.findViewById(R.id.tv_passenger_names);
        //车次
        TextView tv_ticket_num = (TextView) window.findViewById(R.id.tv_ticket_num);

        TextView tv_city_name = (TextView) window.findViewById(R.id.tv_city_name);
        //发车时间
        TextView tv_ticket_from_time = (TextView) window.findViewById(R.id.tv_ticket_from_time);
        //座位信息
        TextView tv_ticket_seat_massage = (TextView) window.findViewById(R.id.tv_ticket_seat_massage);
        //改签价格
        TextView tv_endorse_price = (TextView) window.findViewById(R.id.tv_endorse_price);


        tv_passenger_names.setText(response.getName());

        tv_ticket_num.setText(response.getChangeTrainNumber());

        // Stations are joined as from-to, so stations A and B show as A-B.
        tv_city_name.setText(response.getChangeFromStation()+"-"+response.getChangeToStation());

        tv_ticket_from_time.setText(response.getChangeFromTime());

        // Carriage, seat number and seat type are separated by two spaces each.
        tv_ticket_seat_massage.setText(response.getChangeCarriageNumber() + "  " + response.getChangeSeatNumber() +
                "  " + response.getChangeSeatType());

        // The price string is shown exactly as returned, with only a ¥ prefix.
        tv_endorse_price.setText("¥" + response.getChangeOrderPrice());

        image_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }
}
