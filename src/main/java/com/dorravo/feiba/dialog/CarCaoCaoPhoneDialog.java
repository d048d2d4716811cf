/*
 * Shows two contact options, the agency and the platform's own service line, with the agency name
 * and both working hours read from stored user data. Tapping either option dials its stored
 * number, or shows a notice when no number is set. Confirming that notice also closes this phone
 * dialog. Touches outside are ignored, so the cancel area is the usual way out.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class CarCaoCaoPhoneDialog extends Dialog {

    public Context context;

    public CarCaoCaoPhoneDialog(Context context) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_car_caocao_phone);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);

        RelativeLayout rl_cancle = (RelativeLayout) window.findViewById(R.id.rl_cancle);
        TextView tv_consulting_phone = (TextView) window.findViewById(R.id.tv_consulting_phone);//代理人
        TextView tv_feiba_phone = (TextView) window.findViewById(R.id.tv_feiba_phone);
        TextView tv_time = (TextView) window.findViewById(R.id.tv_time);//代理人时间
        TextView tv_feiba_time = (TextView) window.findViewById(R.id.tv_feiba_time);
        TextView tv_xiaoshan = (TextView) window.findViewById(R.id.tv_xiaoshan);

        tv_xiaoshan.setText(SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcName"));
        // Both hour texts are prefixed with the same service-time label, followed by the stored
        // value.
        tv_time.setText("服务时间:"+SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcWorkingTime"));//代理人时间
        tv_feiba_time.setText("服务时间:"+SharedPreferencesUtils.getUserLogoData(window.getContext(),"flybyWorkingTime"));
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_consulting_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read at tap time, so the latest stored value is used. A missing
                // or empty number shows a notice; any other opens the dialer with it.
                String  tel = SharedPreferencesUtils.getUserLogoData(window.getContext(),"tmcTel");
                if (tel == null || tel.length()==0){
                    // The local window variable is used inside the anonymous listener; it is never
                    // reassigned, so it counts as effectively final.
                    NotCancelDialog notCancelDialog = new NotCancelDialog(window.getContext(), "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {//只关闭电话界面

                            // dismiss() here resolves to the enclosing phone dialog, because the
                            // callback is an anonymous interface and not a Dialog, so confirming
                            // the notice closes the phone dialog too.
                            dismiss();
                        }
                    }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    window.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                }
            }
        });

        tv_feiba_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the agency button, but it reads the platform number stored under
                // flybyServiceTel, and its notice text matches the agency one.
                String  tel = SharedPreferencesUtils.getUserLogoData(window.getContext(),"flybyServiceTel");
                if (tel == null || tel.length()==0){
                    NotCancelDialog notCancelDialog = new NotCancelDialog(window.getContext(), "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                            dismiss();
                        }
                    }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                } else {
                    window.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                }
            }
        });



    }


}
