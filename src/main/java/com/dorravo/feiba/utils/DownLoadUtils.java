/*
 * Starts an APK download in DownLoadService and mirrors its progress in a ProgressDialog supplied
 * by the caller. initProgressDialog sets that dialog up as a non-cancelable horizontal bar and
 * should run before downLoadApk. downLoadApk shows the dialog, builds the destination path, and
 * passes the URL, the force flag and a DownloadReceiver to the service. The receiver turns the
 * service's result codes into progress updates, dismissal, or a failure toast.
 */
package com.dorravo.feiba.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.utils.updateutil.DownLoadService;
import com.hjq.toast.ToastUtils;

import java.io.File;

public class DownLoadUtils {
    /**
     * Holds the destination file computed in downLoadApk.
     */
    File apkFile;
    private Context context;
    private ProgressDialog progressDialog;
    public DownLoadUtils (Context context, ProgressDialog progressDialog){
        this.context=context;
        this.progressDialog=progressDialog;
    }
    public void downLoadApk(VersonResponse versionResponse){
        try {
        final String apkUrl=versionResponse.getAndroidUrl();
        // getExternalFilesDir can return null when external storage is unavailable; the resulting
        // exception is caught and logged below, and no download starts.
        final  String path= this.context.getExternalFilesDir("apk").getAbsolutePath();
            File destinationDir = Environment.getExternalStoragePublicDirectory(path);
            if (!destinationDir.exists() || !destinationDir.isDirectory()) {
                destinationDir.mkdirs();
            }
        // lastIndexOf keeps the leading slash, so for ".../app.apk" fileName is "/app.apk" and the
        // joined path holds two slashes before the name.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/"),
                apkUrl.length());
        String destinationFilePath = path + "/" + fileName;
        apkFile = new File(destinationFilePath);

        progressDialog.show();
            Intent intent = new Intent(context, DownLoadService.class);
            intent.putExtra("url", apkUrl);
            intent.putExtra("force",versionResponse.getForce());
            // The receiver's Handler is created on the calling thread, so results arrive on that
            // thread's looper, which must exist.
            intent.putExtra(
                    "receiver",
                    new DownloadReceiver(new Handler()));
            context.startService(intent);
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    public void initProgressDialog() {
            progressDialog.setMessage("正在下载");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Back presses and outside taps cannot dismiss the dialog, so it closes only on
            // success or failure in the receiver; if it is cancelled anyway, the listener shows a
            // notice.
            progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    NotCancelDialog noticeDialog= new NotCancelDialog(context, "温馨提示", "程序正在更新中", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean isSuccess, Bundle b) {
                        }
                    }, true, "确定");
                    noticeDialog.show();
                }
            });
        }

    class DownloadReceiver extends ResultReceiver {
        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);


            try {
                // 8344：下载进度更新；8200：下载完成；8500：下载失败
                if (resultCode == DownLoadService.UPDATE_PROGRESS) {
                    // A null resultData makes getInt throw; the catch below logs it.
                    int progress = resultData.getInt("progress");
                    progressDialog.setProgress(progress);
                } else if (resultCode == DownLoadService.DOWNLOAD_SUCCESS) {
                    // 100 is the dialog's default maximum, so the bar shows full before it closes.
                    progressDialog.setProgress(100);
                    progressDialog.dismiss();
                } else if (resultCode == DownLoadService.DOWNLOAD_FAIL) {
                    progressDialog.dismiss();
                    ToastUtils.show("下载失败");
                }
            }catch (Exception e){
                // Logging here keeps any failure in handling a result from escaping
                // onReceiveResult.
                FeibaLog.e(e.getMessage());
            }

        }
    }
}
