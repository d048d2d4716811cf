/*
 * Update prompt dialog tied to MainActivity. Its update area calls activity.updateDialog, while
 * the dismiss text and the refuse area just close it, and touches outside never close it.
 * startUpdate creates a ProgressDialog, hands it to DownLoadUtils, starts the download with
 * activity.versonResponse and then closes this dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;

public class CommonUpdateDialog extends Dialog {

    public Context context;
    public MainActivity activity;
    private DownLoadUtils downLoadUtils;
    private ProgressDialog mProgressDialog;

    /**
     * The activity is kept apart from the context because updateDialog, the ProgressDialog and the
     * download all need it.
     */
    public CommonUpdateDialog(Context context, MainActivity activity) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.activity = activity;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_update);
        Window window = getWindow();
        //设置屏幕不能触摸不会消失
        this.setCanceledOnTouchOutside(false);

        RelativeLayout rl_update = (RelativeLayout) window.findViewById(R.id.rl_update);
        RelativeLayout rl_refuse= (RelativeLayout) window.findViewById(R.id.rl_refuse);
        TextView tv_dismiss= (TextView) window.findViewById(R.id.tv_dismiss);

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_update.setOnClickListener(new View.OnClickListener() {  //立即更新
            @Override
            public void onClick(View v) {
                // Exceptions thrown from updateDialog are logged with their stack trace, and the
                // dialog stays open.
                try {
                    activity.updateDialog();
                }catch (Exception e){
                    FeibaLog.e(e.getMessage(), e);
                }
            }
        });
        rl_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void startUpdate(){
        try {
            // 下载更新界面
            mProgressDialog = new ProgressDialog(activity);
            downLoadUtils = new DownLoadUtils(activity, mProgressDialog);
            downLoadUtils.initProgressDialog();
            downLoadUtils.downLoadApk(activity.versonResponse);
            // dismiss is reached only if the download call returns without throwing; on an
            // exception the message is logged and this dialog remains open.
            dismiss();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }


}
