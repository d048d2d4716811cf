/*
 * Confirmation dialog for a flight change that shows passenger names, the new departure time, and
 * the flight number with plane type. It reports the user's OK or cancel to an AlertDialogUser
 * callback together with a caller-supplied Bundle. The constructors only store text, the callback,
 * the bundle and the showCancel flag. setResponseBean and setNameList must be called before the
 * dialog is first shown, because onCreate reads responseBean and nameList without null checks.
 * onCreate wires both button areas to onOk and onCancel, which dismiss first and then call the
 * callback if one was given.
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
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.utils.TimeUtils;

import java.util.List;

public class ChangeFlightAlertDialog extends Dialog{
    /**
     * Every constructor fills title and msg; int arguments are resolved as string resource ids
     * through the context.
     */
    private String title,msg;
    private String leftcontext;
    private String rightcontext;
    private boolean showCancel=false;
    private Bundle bundle;
    /**
     * Stays null for the constructors that take no callback; the buttons then only dismiss.
     */
    private AlertDialogUser user;
    public OrderDetailBeanResponse orderDetailBean;
    private OrderListResponseBean orderListBean;
    private AirListResponseString responseBean;
    private List<String > nameList;
    private TextView change_dialog_name,change_dialog_date,change_dialog_plane;
    private TextView change_dialog_pay;

    /**
     * Uses the R.string.prompt text as the title and resolves msg as a string resource id.
     */
    public ChangeFlightAlertDialog(Context context, int msg){
        super(context);
        this.title=context.getResources().getString(R.string.prompt);
        this.msg=context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }
    public ChangeFlightAlertDialog(Context context, int title, int msg){
        super(context);
        this.title=context.getResources().getString(title);
        this.msg=context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }
    public ChangeFlightAlertDialog(Context context, int title, int msg, Bundle bundle, AlertDialogUser user, boolean value ){
        super(context);
        this.title=context.getResources().getString(title);
        this.msg=context.getResources().getString(msg);
        this.user=user;
        this.bundle=bundle;
        this.showCancel=value;
        setCanceledOnTouchOutside(true);
    }

    public ChangeFlightAlertDialog(Context context, String msg){
        super(context);
        this.title=context.getResources().getString(R.string.prompt);
        this.msg=msg;
        setCanceledOnTouchOutside(true);
    }
    public ChangeFlightAlertDialog(Context context, String title,String msg){
        super(context);
        this.title=title;
        this.msg=msg;
        setCanceledOnTouchOutside(true);
    }
    /**
     * Only this constructor applies the alert_dialog theme and sets the button labels; with the
     * others, leftcontext and rightcontext are still null when onCreate puts them on btn_cancel
     * and btn_ok.
     */
    public ChangeFlightAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean value, String leftcontext, String rightcontext ){
        super(context, R.style.alert_dialog);
        this.title=title;
        this.msg=msg;
        this.user=user;
        this.bundle=bundle;
        this.showCancel=value;
        this.leftcontext=leftcontext;
        this.rightcontext=rightcontext;
        setCanceledOnTouchOutside(true);
    }

    public void setOrderDetailBean(OrderDetailBeanResponse orderDetailBean){
        this.orderDetailBean = orderDetailBean;
    }
    public void setOrderDetilsBean(OrderListResponseBean orderDetails){
      this.orderListBean = orderDetails;
  }
    /**
     * Supplies the flight shown in onCreate: the flight date and departure time go through
     * TimeUtils.getChangeAirTime, and the flight number and plane type are joined by one space.
     */
    public void setResponseBean(AirListResponseString responseBean){
    this.responseBean = responseBean;
}
   /**
    * The list is kept by reference and read only when onCreate calls getNameTitle, so changes made
    * to it before the first show appear in the dialog.
    */
   public void setNameList(List<String > nameList){
    this.nameList = nameList;
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_changeflight);
        Window window = getWindow();


        RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);
        RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView ok = (TextView) findViewById(R.id.btn_ok);
        cancel.setText(leftcontext);
        ok.setText(rightcontext);
        TextView view1=(TextView) findViewById(R.id.title);//标题

        // One listener serves both areas and dispatches on the view id; the click targets are the
        // RelativeLayouts rl_confirm and rl_refuse, not the btn_ok and btn_cancel TextViews.
        View.OnClickListener confirListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_confirm:
                        onOk(v);
                        break;
                    case R.id.rl_refuse:
                        onCancel(v);
                        break;
                    default:
                        break;
                }
            }
        };
        rl_refuse.setOnClickListener(confirListener);
        rl_confirm.setOnClickListener(confirListener);

        // There is no else branch: with showCancel false, rl_refuse keeps whatever visibility the
        // layout gives it.
        if(this.showCancel){
            rl_refuse.setVisibility(View.VISIBLE);
        }
        change_dialog_name = (TextView)findViewById(R.id.change_dialog_name);
        change_dialog_date = (TextView)findViewById(R.id.change_dialog_date);
        change_dialog_plane= (TextView)findViewById(R.id.change_dialog_plane);
        change_dialog_pay= (TextView)findViewById(R.id.change_dialog_pay);
        change_dialog_name.setText(getNameTitle());
        change_dialog_date.setText("改签至："+TimeUtils.getChangeAirTime(responseBean.getFlightDate(),responseBean.getDepartureTime()));
        // The flight number and plane type are joined by a single space, e.g. "X100" and "320"
        // show as "X100 320".
        change_dialog_plane.setText(responseBean.getFlightNumber()+" "+responseBean.getPlaneType());


    }

    public interface AlertDialogUser {
        /**
         * 回调函数
         * @param confirm 确认/取消
         * @param bundle 数据
         */
        public void onResult(boolean confirm, Bundle bundle);
    }

    /**
     * dismiss runs before the callback, so anything the callback opens comes after this dialog
     * starts closing; true marks the confirm path.
     */
    public void onOk(View v){
        this.dismiss();
        if(this.user!=null){
            this.user.onResult(true,this.bundle);
        }
    }
    /**
     * Same order as onOk but reports false; this class hands back the same bundle it was given.
     */
    public void onCancel(View v){
        this.dismiss();
        if(this.user!=null){
            this.user.onResult(false,this.bundle);
        }
    }
    /**
     * Returns the joined names. Each name gets a leading space, e.g. ["A","B"] gives " A B". An
     * empty list gives "".
     */
    public String getNameTitle(){
        StringBuffer stringBuffer1 = new StringBuffer();
        // nameList must be non-null here, since size() is called on it before any name is read.
        for (int i= 0; i<nameList.size();i++){
            String par = nameList.get(i);
            stringBuffer1.append(" ");
            stringBuffer1.append(par);
        }
        return stringBuffer1.toString();

    }
}
