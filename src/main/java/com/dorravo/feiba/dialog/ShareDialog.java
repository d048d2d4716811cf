/*
 * Shows two flight labels, each built by concatenating an airline short name with a flight number.
 * The first pair passed in goes to the "from" text view and the main pair goes to the "to" text
 * view. Tapping the outer layout closes the dialog, and so does touching outside it.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class ShareDialog extends Dialog implements View.OnClickListener{

    public ShareDialog(Context context) {
        super(context);
    }

    public String flightNumber;
    public String mainFlightNumber;
    public String mainAirlineShortName;
    public String airlineShortName;
    private TextView share_to;
    private TextView share_from;
    private LinearLayout linearLayoutTotal;
    Context context;

    /**
     * Keeps the four strings for onCreate, which reads them once when the views are built;
     * changing the public fields after the dialog is first shown does not update the labels.
     */
    public ShareDialog(Context context, String airlineShortName, String flightNumber, String mainAirlineShortName,String mainFlightNumber) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.flightNumber = flightNumber;
        this.airlineShortName = airlineShortName;
        this.mainFlightNumber = mainFlightNumber;
        this.mainAirlineShortName = mainAirlineShortName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除默认的title栏
        setContentView(R.layout.dialog_share);

        Window window = getWindow();
        share_from = (TextView) window.findViewById(R.id.share_from_company);
        share_to = (TextView) window.findViewById(R.id.share_to_company);
        share_from.setText(this.airlineShortName+this.flightNumber);
        share_to.setText(this.mainAirlineShortName+this.mainFlightNumber);
        linearLayoutTotal = (LinearLayout) window.findViewById(R.id.dialog_share_total);
        linearLayoutTotal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Only the outer layout is registered with this listener, so this is the single case that
        // acts.
        case R.id.dialog_share_total:
            dismiss();
            break;
        }
    }

}
