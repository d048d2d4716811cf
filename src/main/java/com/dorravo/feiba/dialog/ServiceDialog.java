/*
 * Customer-service contact dialog for the Me screen. It fills labels with the agent name and two
 * service-hour strings read from stored user data, and turns the two phone labels into call
 * buttons. A tap reads the matching stored number at that moment and hands it to the fragment's
 * call method. When the number is null or empty, it shows a one-button prompt instead, and that
 * prompt's result also closes this dialog. Outside touches are ignored, so the cancel row, the
 * back key or a prompt close it.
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
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class ServiceDialog extends Dialog{
    public Context context;

    private MeFragment fragment;

    public ServiceDialog(Context context,  MeFragment fragment) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment = fragment;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popwindow_customer_service);
        final Window window = getWindow();
        // Set again after the window exists, matching the constructor, so taps outside the dialog
        // stay ignored.
        setCanceledOnTouchOutside(false);
        RelativeLayout rl_cancle= (RelativeLayout) window.findViewById(R.id.rl_cancle);
        TextView tv_consulting_phone=(TextView) window.findViewById(R.id.tv_consulting_phone);
        TextView tv_feiba_phone=(TextView) window.findViewById(R.id.tv_feiba_phone);
        TextView tv_time=(TextView) window.findViewById(R.id.tv_time);
        TextView tv_feiba_time=(TextView) window.findViewById(R.id.tv_feiba_time);
        TextView tv_xiaoshan=(TextView) window.findViewById(R.id.tv_xiaoshan);
        tv_xiaoshan.setText(
                SharedPreferencesUtils.getUserLogoData(window.getContext(), "tmcName"));
        tv_time.setText("服务时间:"+ SharedPreferencesUtils.getUserLogoData(window.getContext(), "tmcWorkingTime"));
        tv_feiba_time.setText("服务时间:"+ SharedPreferencesUtils.getUserLogoData(window.getContext(), "flybyWorkingTime"));
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_consulting_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read at click time rather than in onCreate, so a value stored
                // after the dialog opened is still used.
                String tmcTel=SharedPreferencesUtils.getUserLogoData(window.getContext(), "tmcTel");
                if(tmcTel!=null&&tmcTel.length()!=0){
                    fragment.call(tmcTel);
                }else{
                    // Fallback when no agent number is stored: the prompt's confirm callback
                    // ignores its status and dismisses this service dialog as well, so the user
                    // returns straight to the fragment.
                    NotCancelDialog notCancelDialog=new NotCancelDialog(window.getContext(), "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean status, Bundle bundle) {
                            dismiss();
                        }
                    },true,"确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                }
            }
        });
        tv_feiba_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the agent phone but with the stored service-line number; the
                // fallback prompt reuses the same message text.
                String flyPhone=SharedPreferencesUtils.getUserLogoData(window.getContext(), "flybyServiceTel");
                if(flyPhone!=null&&flyPhone.length()!=0){
                    fragment.call(flyPhone);
                }else{
                    NotCancelDialog notCancelDialog=new NotCancelDialog(window.getContext(), "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean status, Bundle bundle) {
                            dismiss();
                        }
                    },true,"确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                }
            }
        });
    }



}
