/*
 * Downloads an update package from the URL in the start intent and reports to the caller's
 * ResultReceiver using the three public result codes. onStartCommand stores the intent extras and
 * the service itself as the context. loadFile then builds a Retrofit client whose OkHttp network
 * interceptor wraps each response body in FileResponseBody before FileCallback reads it into a
 * fixed file under external storage. Progress reaches the receiver as a percentage in a reused
 * Bundle. On completion the signer check must pass before DOWNLOAD_SUCCESS is sent and the
 * installer is launched. The notification methods share one builder and NOTIFY_ID, so
 * initNotification must run before updateNotification or cancelNotification.
 */
package com.dorravo.feiba.utils.updateutil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.FeibaLog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Started service that downloads the APK named by the "url" extra, reports progress, success and
 * failure to the "receiver" ResultReceiver, and opens the installer only if the package's signer
 * matches this app.
 */
public class DownLoadService extends Service{

    /**
     * Target directory is a "cxsl" folder directly under the external storage root; with
     * destFileName it is handed to FileCallback, so every download goes to the same path.
     */
    private String destFileDir = Environment
            .getExternalStorageDirectory().getAbsolutePath() + File.separator+"cxsl";
    private String destFileName = "cxsl_2020.apk";

    private String apkUrl = "";
    private String force="";
    /**
     * Created fresh in each loadFile and reused for every progress message of that download, with
     * only the "progress" int overwritten.
     */
    private Bundle resultData;
    private Context mContext;
    /**
     * Set from the "receiver" extra; every callback of the download reports through it.
     */
    private ResultReceiver receiver;
    /**
     * Kept across starts so later starts reuse one Retrofit.Builder; baseUrl and client are set
     * again on each loadFile.
     */
    private Retrofit.Builder retrofit;
    //返回的安装包成功的回调码
    public  static final int UPDATE_PROGRESS = 8344;
    public   static final int DOWNLOAD_SUCCESS = 8200;
    public   static final int DOWNLOAD_FAIL = 8500;
    private NotificationManager notificationManager;//下载进度通知栏
    private NotificationCompat.Builder builder;
    /**
     * Last percentage shown in the notification; updateNotification writes it and initNotification
     * reads it for the initial text and bar.
     */
    public int preProgress = 0;
    private Notification notification;
    /**
     * One id for notify and cancel, so each update replaces the same notification instead of
     * adding a new one.
     */
    private int NOTIFY_ID = 1000;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // mContext must be set before loadFile, since the signer check and the installer
            // launch in the callbacks read it.
            mContext = this;
            apkUrl = intent.getStringExtra("url");
            receiver = intent.getParcelableExtra("receiver");
            force = intent.getStringExtra("force");
            loadFile();
        }catch (Exception e){
            // Any exception from reading extras or starting the request is only logged, and the
            // service still returns the default start mode.
            FeibaLog.e(e.getMessage());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     *  加载
     */
    private void loadFile() {
        if (null == retrofit) {
            retrofit = new Retrofit.Builder();
        }
        resultData=new Bundle();
        // Retrofit requires a base URL even when @Url is used; an absolute apkUrl replaces it and
        // a relative one is resolved against it. enqueue runs the call asynchronously.
        retrofit.baseUrl("https://files.example/apk/0/")
                .client(initOkHttpClient())
                .build()
                .create(IFileLoad.class)
                .download(apkUrl)
                .enqueue(new FileCallback(destFileDir, destFileName) {
                    @Override
                    public void onSuccess(final File file) {
                            // On a signer mismatch the caller gets DOWNLOAD_FAIL and nothing is installed.
                            if (!hasSameSigner(file)) {
                                Log.e("dx", "安装包签名不一致");
                                receiver.send(DOWNLOAD_FAIL,null);
                                return;
                            }
                            // Success is reported before the installer is launched, so the
                            // receiver hears DOWNLOAD_SUCCESS even if installApk then throws.
                            receiver.send(DOWNLOAD_SUCCESS,null);
                            installApk(file);
                    }

                    @Override
                    public void onLoading(long total, long fileLength) {
                        //这里可以做下载进度条-应该是在通知栏
                        float progress = total * 100f / fileLength;
                        // The percentage is the first argument over the second times 100,
                        // truncated by the cast: 512 of 2048 gives 25.0, stored as 25. A second
                        // argument of 0 gives Infinity (cast to Integer.MAX_VALUE), or NaN (cast
                        // to 0) for 0 of 0.
                        resultData.putInt("progress",(int)progress);
                        receiver.send(UPDATE_PROGRESS,resultData);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Retrofit calls this directly on a network failure, past onResponse's unsubscribe.
                        subscription.unsubscribe();
                        Log.e("dx", "请求失败");
                        // Sends the same DOWNLOAD_FAIL code with no Bundle as a signer mismatch
                        // does, so the receiver sees both cases alike.
                        receiver.send(DOWNLOAD_FAIL,null);
                    }
                });
    }

    /**
     * 校验安装包签名与当前应用一致
     */
    private boolean hasSameSigner(File apkFile) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // An archive that cannot be parsed gives a null PackageInfo, and a missing or empty
            // signature array on either side counts as a mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order and duplicates are ignored: own {A} and
            // archive {A} match, while archive {A, B} or {B} does not.
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            // Any exception, such as the own package lookup failing, is treated as a mismatch.
            FeibaLog.e(e.getMessage());
            return false;
        }
    }

    /**
     * 安装apk
     */
    private void installApk(File amFile) {
        Uri uri = Uri.fromFile(amFile);
        // 通过Intent安装APK文件
        Intent intents = new Intent("android.intent.action.VIEW");
        // NEW_TASK is needed because the activity is started from a Service context rather than an
        // Activity.
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        /**
         * android N 也就是android7.0 的时候 进行了版本适配
         */
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N){
            String fileProviderName = "com.dfgo.cx.bt.fileprovider";
            Uri contentUri = FileProvider.getUriForFile(mContext, fileProviderName, amFile);
            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intents.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{
            // Older versions accept the plain file URI built at the top of the method.
            intents.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        mContext.startActivity(intents);
    }

    private OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        // Only the connect timeout is changed; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(100000, TimeUnit.SECONDS);

        // As a network interceptor it sees the server's response, and swapping in FileResponseBody
        // means the bytes FileCallback reads pass through that wrapper.
        builder.networkInterceptors().add(new Interceptor()  {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new FileResponseBody(originalResponse))
                        .build();
            }
        });
        return builder.build();
    }

    /**
     * 使用Retrofit下载文件
     */
    public interface IFileLoad {
        @GET
        Call<ResponseBody> download(@Url String url);
    }
    /**
     * 初始化通知栏
     */
    public  void initNotification() {
        // Reads mContext, so it must run after onStartCommand has set it; any exception is only
        // logged.
        try {
            //获取当前应用的Notification管理者
            notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
            //获取Notification的建造者
            builder = new NotificationCompat.Builder(mContext);
            // From Android 8.0 a notification without a registered channel is not shown, so the
            // builder is rebuilt with a channel id and a channel with that same id is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                builder = new NotificationCompat.Builder(mContext,"5ec5cdbe978eea0864b1fce9");
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel("5ec5cdbe978eea0864b1fce9",
                        "dfgo", importance);
                mChannel.setDescription("dfgo");
                notificationManager.createNotificationChannel(mChannel);
                builder.setChannelId("5ec5cdbe978eea0864b1fce9");
            }
            builder.setContentTitle("更新包下载")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setContentText("下载进度：" + preProgress + "%");
            // The bar is posted from a new thread using whatever preProgress holds when it runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    builder.setProgress(100, preProgress, false);
                    notification = builder.build();
                    notificationManager.notify(NOTIFY_ID, builder.build());
                }
            }).start();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 更新通知栏
     */
    public void updateNotification(final float progress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The float is truncated, so 37.9 shows as 37%, and preProgress keeps that same
                // value for the next initNotification.
                int currProgress=(int)progress;
                preProgress=(int)progress;
                builder.setProgress(100, currProgress, false)
                        .setContentText("下载进度：" + currProgress + "%");
                notification = builder.build();
                notificationManager.notify(NOTIFY_ID, notification);
            }
        }).start();
    }

    /**
     * 取消通知栏
     */
    public void cancelNotification() {
        // Uses the same NOTIFY_ID, so it removes the notification posted by initNotification or
        // updateNotification; notificationManager is only set by initNotification.
        notificationManager.cancel(NOTIFY_ID);
    }
}
