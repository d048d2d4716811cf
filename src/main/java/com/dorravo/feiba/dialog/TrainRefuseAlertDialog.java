/*
 * Refund confirmation dialog that lists the refunding passengers, route, departure time, train
 * number and total refund, with OK and cancel buttons reported through AlertDialogUser. Callers
 * construct it, then call setDetailBean and setNameList, and optionally setTotal, before show().
 * This order matters because onCreate reads detailBean and nameList without null checks. The
 * button labels come from leftcontext and rightcontext, and only the eight-argument constructor
 * sets them.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.utils.TimeUtils;

import java.util.List;

/**
 * 退票确认对话框
 */
public class TrainRefuseAlertDialog extends Dialog {

    private boolean showCancel = false;
    private String title;
    private String msg;
    private String leftcontext;
    private String rightcontext;
    private AlertDialogUser user;
    private Bundle bundle; // 回调时原样返回
    public Context context;
    public TextView name;
    public TextView trainMessage;
    public TextView startTime;
    public TextView trainCode;
    public TextView backMoney;
    public List<String> nameList;
    public TrainOrderDetailsResponse detailBean;
    /**
     * Defaults to empty, so without setTotal the refund line reads 应退总额: ¥ with no amount.
     */
    public String total = "";
    private List<TrainOrderPassengerResponse> passengersList;

    public TrainRefuseAlertDialog(Context context, int msgId) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.context = context;
        this.msg = context.getResources().getString(msgId);
        this.setCanceledOnTouchOutside(true);
    }

    public TrainRefuseAlertDialog(Context context, int titleId, int msgId) {
        super(context);
        this.context = context;
        this.title = context.getResources().getString(titleId);
        this.msg = context.getResources().getString(msgId);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Sets showCancel and user but keeps the default theme and sets no button labels.
     */
    public TrainRefuseAlertDialog(Context context, int titleId, int msgId,
                             Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context);
        this.context = context;
        this.title = context.getResources().getString(titleId);
        this.msg = context.getResources().getString(msgId);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    public TrainRefuseAlertDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    public TrainRefuseAlertDialog(Context context, String title, String msg) {
        super(context);
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * This is the only constructor that fills both button labels and applies R.style.alert_dialog.
     */
    public TrainRefuseAlertDialog(Context context, String title, String msg,
                             Bundle bundle, AlertDialogUser user, boolean showCancel, String leftcontext, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.leftcontext = leftcontext;
        this.rightcontext = rightcontext;
        this.setCanceledOnTouchOutside(true);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_refuse);
        getWindow();
        Button cancel = (Button)findViewById(R.id.btn_cancel);
        Button ok = (Button)findViewById(R.id.btn_ok);

        // With the other constructors both labels are null, and TextView.setText(null) shows an
        // empty label.
        cancel.setText(leftcontext);
        ok.setText(rightcontext);

        name = (TextView) findViewById(R.id.feed_back_dialog_name);
        trainMessage = (TextView) findViewById(R.id.feed_dialog_train_message);
        startTime = (TextView) findViewById(R.id.feed_dialog_start_time);
        trainCode = (TextView) findViewById(R.id.feed_dialog_train_code);
        backMoney = (TextView) findViewById(R.id.feed_dialog_need_back_money);

        // initName() puts a space after each name, so [x, y] yields 退票乘客: x y with a trailing
        // space.
        name.setText("退票乘客: " + initName());
        trainMessage.setText("行程: " + detailBean.getFromStation()+ "——" +detailBean.getToStation());
        // fromTime is formatted by TimeUtils.msTodate before it is displayed.
        startTime.setText("发车时间: " + TimeUtils.msTodate(detailBean.getFromTime()));
        trainCode.setText("班次: " + detailBean.getTrainNumber());
        backMoney.setText("应退总额: ¥" + initTotal());

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btn_ok) { // 确定
                    onOk(view);
                }
                else if (view.getId() == R.id.btn_cancel) {
                    onCancel(view);
                }
            }
        };

        cancel.setOnClickListener(listener);
        ok.setOnClickListener(listener);

        // This only forces the cancel button visible; when showCancel is false the button keeps
        // whatever visibility the layout gives it.
        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * dismiss runs before user is called; for constructors that take no bundle, the callback
     * receives null.
     */
    public void onOk(View view) {
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    public void onCancel(View view) {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }


    public void setDetailBean(TrainOrderDetailsResponse detailBean) {
        this.detailBean = detailBean;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public void setTotal(String total) {
        this.total=total;
    }
    /**
     * Returns total exactly as set, with no formatting.
     */
    public String initTotal(){
        return total;
    }

    /**
     * Throws NullPointerException if setNameList was never called; an empty list gives an empty
     * string.
     */
    public String initName() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < nameList.size(); i++) {
            buffer.append(nameList.get(i));
            buffer.append(" ");
        }
        return buffer.toString();
    }



    public void setPassengersList(List<TrainOrderPassengerResponse> passengersList) {
        this.passengersList = passengersList;
    }

    public interface AlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }
}
