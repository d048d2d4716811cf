/*
 * Shows a bottom-anchored, full-width sheet with one flight's cabin class and its sign-over,
 * change and refund rules. The flight must be handed in through setOrderDetailBean before the
 * dialog is shown, because onCreate renders it at once through initDate. When the constructor's
 * mode is 1, a radio group lets the user switch between that flight and the one the hosting
 * BranchActivity returns, and each switch re-renders the same four text views. Rule strings that
 * are empty are replaced by fixed notices.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse.FlightDetail.Flight;

public class ApprovalListDetailDialog extends Dialog {
    Context context;
    public static final int REQUEST_CAMERA = 4081;
    private AlertDialogUser user;
    public LinearLayout ll_dismiss;
    private Flight flight;

    private RadioGroup radio_group_fly;
    private TextView tv_cangwei_content, dialog_orderwrite_refundtxt, dialog_orderwrite_changetxt, dialog_orderwrite_conditiontxt;
    /**
     * Mode flag from the constructor: 1 shows the one-way / round-trip toggle, and any other value
     * keeps it hidden.
     */
    private int goBackType = 0;

    public ApprovalListDetailDialog(Context context, AlertDialogUser user, int mgoBackType) {
        super(context, R.style.transparentFrameWindowStyle);
        this.user = user;
        this.context = context;
        this.goBackType = mgoBackType;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_orderwrite_argue);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The width and height are written into the attributes object after it is fetched, so this
        // call is what applies the full-width, wrap-content size to the window.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        radio_group_fly = (RadioGroup) findViewById(R.id.radio_group_fly);
        radio_group_fly.setVisibility(View.GONE);

        ll_dismiss = (LinearLayout) findViewById(R.id.ll_dismiss);
        tv_cangwei_content = (TextView) findViewById(R.id.tv_cangwei_content);
        dialog_orderwrite_refundtxt = (TextView) findViewById(R.id.dialog_orderwrite_refundtxt);
        dialog_orderwrite_changetxt = (TextView) findViewById(R.id.dialog_orderwrite_changetxt);
        dialog_orderwrite_conditiontxt = (TextView) findViewById(R.id.dialog_orderwrite_conditiontxt);

        if (goBackType == 1) {
            radio_group_fly.setVisibility(View.VISIBLE);
            RadioButton rbOne = (RadioButton) radio_group_fly.getChildAt(0);
            // The first button is checked before the listener is attached, so this does not fire
            // onCheckedChanged; the initial render comes from the initDate call at the end of
            // onCreate.
            rbOne.setChecked(true);
            radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_one_way:
                            initDate(flight);
                            break;
                        case R.id.back_and_forth:
                            // Casts the dialog's context, so the round-trip choice only works when
                            // the dialog was built with a BranchActivity as its context; any other
                            // context throws ClassCastException here.
                            Flight response = ((BranchActivity) context).getFlightResponse();
                            initDate(response);
                            break;
                    }

                }
            });
        } else {
            radio_group_fly.setVisibility(View.GONE);
        }
        initDate(flight);
    }

    /**
     * Fills the four text views from one flight; the flight and its getRule() must be non-null.
     * The change text depends on two fields: an empty isChange gives the no-change notice whatever
     * the change policy says, and otherwise the change policy is shown or, if empty, the
     * consult-customer-service notice. For example, isChange "1" with an empty change policy shows
     * the consult notice.
     */
    public void initDate(Flight flight) {

        tv_cangwei_content.setText(flight.getMainClassName());//仓位
        if (TextUtils.isEmpty(flight.getRule().getSignPolicy())) {
            dialog_orderwrite_conditiontxt.setText("不得签转");
        } else {
            dialog_orderwrite_conditiontxt.setText(flight.getRule().getSignPolicy());

        }

        if (TextUtils.isEmpty(flight.getRule().getIsChange())) {
            dialog_orderwrite_changetxt.setText("不得改签");
        } else {
            if (!TextUtils.isEmpty(flight.getRule().getChangePolicy())) {
                dialog_orderwrite_changetxt.setText(flight.getRule().getChangePolicy());
            } else {
                dialog_orderwrite_changetxt.setText("按航空公司实际规定，具体请咨询客服");
            }

        }
        if (TextUtils.isEmpty(flight.getRule().getRefundPolicy())) {
            dialog_orderwrite_refundtxt.setText("按航空公司实际规定，具体资费请咨询客服");
        } else {
            dialog_orderwrite_refundtxt.setText(flight.getRule().getRefundPolicy());
        }


    }

    public interface AlertDialogUser {
        void onResult(Integer in);
    }

    /**
     * Must be called before show(), since onCreate renders this flight immediately.
     */
    public void setOrderDetailBean(Flight flight) {
        this.flight = flight;
    }
}
