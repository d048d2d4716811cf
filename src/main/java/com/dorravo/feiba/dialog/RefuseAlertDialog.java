/*
 * Confirmation dialog for a flight refund that lists the departure and destination cities, the
 * departure time and the passengers being refunded, and reports the user's choice through
 * AlertDialogUser. Callers build it with one of six constructors, then call setDetailBean and
 * setNameList before show, because onCreate reads both to fill its text views. Tapping rl_confirm
 * or rl_refuse dismisses the dialog and calls onResult with true or false plus the caller's
 * bundle. Only the last constructor applies R.style.alert_dialog and sets the button captions.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.utils.TimeUtils;

import java.util.List;

/**
 * 退票确认dialog
 */

public class RefuseAlertDialog extends Dialog {
    private String title;
    private String msg;
    private AlertDialogUser user;
    private Bundle bundle;
    private boolean showCancel= false;
    private  String leftcontext;
    private  String rightcontext;
    public OrderDetailBeanResponse detailBean;
    public TextView name;
    public TextView flightMessage;
    public TextView startTime;
    public TextView feed_back_pay;
    public TextView should_pay;
    public OrderListResponseBean orderListBean;
    public List<String> nameList;
    private List<OrderDetailBeanResponse.Passengers> passengersList;

    public RefuseAlertDialog(Context context, int msgId) {
        super(context);

        title = context.getResources().getString(
                R.string.prompt);
        msg = context.getResources().getString(msgId);
        // Touching outside closes the dialog without reaching onOk or onCancel, so user is not
        // called in that case.
        setCanceledOnTouchOutside(true);
    }

    public RefuseAlertDialog(Context context, int titleId, int msgId) {
        super(context);
        title = context.getResources().getString(titleId);
        msg = context.getResources().getString(msgId);
        setCanceledOnTouchOutside(true);
    }

    public RefuseAlertDialog(Context context, int titleId, int msgId, Bundle bundle , AlertDialogUser user, boolean showCancel) {
        super(context);
        title = context.getResources().getString(titleId);
        msg = context.getResources().getString(msgId);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(true);
    }

    public RefuseAlertDialog(Context context, String msg){
        super(context);
        title = context.getResources().getString(
                R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public RefuseAlertDialog(Context context, String title, String msg){
        super(context);
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Only this constructor sets the alert_dialog style and the leftcontext and rightcontext
     * captions that onCreate puts on btn_cancel and btn_ok.
     */
    public RefuseAlertDialog(Context context, String title, String msg, Bundle bundle , AlertDialogUser user, boolean showCancel , String leftcontext , String rightcontext) {
        super(context, R.style.alert_dialog);

        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
       this.showCancel = showCancel;
        this.leftcontext = leftcontext;
        this.rightcontext = rightcontext;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_refuse);

        Window window = getWindow();
         RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);
        RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);

        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView ok = (TextView) findViewById(R.id.btn_ok);
        cancel.setText(leftcontext);
        ok.setText(rightcontext);
        name = (TextView) findViewById(R.id.feed_back_dialog_name);
        flightMessage = (TextView) findViewById(R.id.feed_dialog_flight_message);
        startTime = (TextView) findViewById(R.id.feed_dialog_start_time);
        feed_back_pay = (TextView) findViewById(R.id.feed_dialog_back_pay);
        should_pay = (TextView) findViewById(R.id.feed_back_should_pay);
        // This line needs detailBean from setDetailBean; if detailBean is still null, it throws a
        // NullPointerException.
        flightMessage.setText("航班信息: "+detailBean.getDepartureCityName()+"——"+detailBean.getDestinationCityName());
        startTime.setText("起飞时间: "+ TimeUtils.subdate(detailBean.getDepartureTime()));
        name.setText("退票乘客: "+initName());

        // One listener serves both rows and tells them apart by id. The clickable targets are the
        // two RelativeLayouts, not the btn_cancel and btn_ok text views.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rl_confirm){
                    onOk(view);
                }else if (view.getId() == R.id.rl_refuse){
                    onCancel(view);
                }
            }
        };
        rl_refuse.setOnClickListener(listener);
        rl_confirm.setOnClickListener(listener);
        // showCancel can only make the cancel caption visible; when it is false, the view keeps
        // the visibility its layout gives it.
        if(showCancel){
            cancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback sees it already closed and
     * receives the same bundle that was passed to the constructor.
     */
    public void onOk(View view) {
        dismiss();
        if(user != null) {
            user.onResult(true, bundle);
        }
    }

    public void onCancel(View view){
        dismiss();
        if(user != null) {
            user.onResult(false, bundle);
        }
    }
    //回调接口
    public interface AlertDialogUser{
        public void onResult(boolean confirm , Bundle bundle);
    }
    public void setDetailBean(OrderDetailBeanResponse detailBean) {
        this.detailBean = detailBean;
    }
    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    /**
     * Joins nameList with a space after each name, so ["A","B"] gives "A B " with a trailing space
     * and an empty list gives an empty string. nameList must first be set through setNameList.
     */
    public String initName(){
        StringBuffer buffer = new StringBuffer();
        for (int i = 0;i<nameList.size();i++){
            buffer.append(nameList.get(i));
            buffer.append(" ");
        }
        return buffer.toString();
    }

    public void setPassengersList(List<OrderDetailBeanResponse.Passengers> passengersList) {
        this.passengersList = passengersList;
    }
}
