/*
 * Foreground service that, on each start, posts an "updating" notification with an empty 0-of-100
 * progress bar that opens LoginActivity when tapped. onBind returns null, so clients can only
 * start it, not bind to it. The same Notification is passed to notify under NOTIFICATION_ID and to
 * startForeground under id 110, which keeps the service in the foreground.
 */
package com.dorravo.feiba.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.LoginActivity;

public class UpdateService extends Service {

    private Notification.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private PendingIntent mPendingIntent;
    private Notification mNotification;
    /**
     * Differs from the id 110 passed to startForeground.
     */
    private final int NOTIFICATION_ID = 9527;        // 通知的唯一标识

    private String result = null;

    public UpdateService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, so each repeated start rebuilds and reposts the notification with
        // progress reset to 0.
        initNotification(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressWarnings("deprecation")
    private void initNotification(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts.
        mPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);//点击跳转


        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(context);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setTicker("开始下载");
        mBuilder.setContentTitle("畅行");
        mBuilder.setContentInfo("");
        mBuilder.setContentText("正在更新");
        mBuilder.setContentIntent(mPendingIntent);
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        mBuilder.setSmallIcon(R.drawable.icon_collect);
        mBuilder.setOngoing(false);
        mBuilder.setProgress(100, 0, false);
        mNotification = mBuilder.build();
        // Assigning flags replaces every flag the builder set, leaving only auto-cancel, so a tap
        // removes the notification.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        // Once startForeground is called, the system treats the service as foreground work, which
        // is less likely to be killed.
        startForeground(110, mNotification);
    }


    private static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

        }
    };

}
