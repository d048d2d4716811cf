/*
 * Modal prompt that forces an app update. A tap outside cannot close it. Tapping the update area
 * hands control to MainActivity.updateDialog. startUpdate creates a progress dialog, downloads the
 * APK described by the activity's versonResponse through DownLoadUtils, and then closes this
 * prompt.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;

/**
 * 强制更新
 */
public class ForcedUpdateDialog extends Dialog {

    public Context context;
    public MainActivity activity;
    private DownLoadUtils downLoadUtils;
    private ProgressDialog mProgressDialog;

    /**
     * The activity is kept separately from the context because the update flow needs
     * MainActivity's updateDialog and versonResponse.
     */
    public ForcedUpdateDialog(Context context, MainActivity activity) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_force_update);

        Window window = getWindow();

        setCanceledOnTouchOutside(false);

        RelativeLayout rl_update=(RelativeLayout)window.findViewById(R.id.rl_update);

        // Any exception from the activity's update flow is caught and logged, so the prompt stays
        // open instead of crashing.
        rl_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.updateDialog();
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(),e);
                }
            }
        });
    }


    /**
     * The progress dialog is tied to the activity and passed to DownLoadUtils, which sets it up
     * before the download begins. If any step throws, the exception is logged and dismiss is
     * skipped, so the forced prompt stays visible.
     */
    public void startUpdate(){
        try{
            mProgressDialog = new ProgressDialog(activity);
            downLoadUtils= new DownLoadUtils(activity, mProgressDialog);
            downLoadUtils.initProgressDialog();
            downLoadUtils.downLoadApk(activity.versonResponse);
            dismiss();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

}
