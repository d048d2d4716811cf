/*
 * Turns each incoming push message into a notification that opens a screen chosen from the
 * message's payload. onMessage parses the "body" extra into a UMessage, reports it to the tracker,
 * then reads its "custom" JSON with Gson. It drops the message when businessParam.alias is set but
 * differs from the stored userId. Otherwise it builds the tap Intent, either from the
 * version-control flag or from businessType. showNotification then posts a custom-layout
 * notification, using and advancing a counter kept in order preferences for both the PendingIntent
 * request code and the notification id.
 */
package com.dorravo.feiba.Service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import java.util.List;

public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = MyPushIntentService.class.getName();
    /**
     * Is reassigned only when a message has a non-empty body, so otherwise the object from the
     * previous message is wrapped again.
     */
    public JSONObject jsonObject;
    /**
     * Id of the most recent notification, set in showNotification from the stored counter before
     * notify is called.
     */
    public int notifId = 0;
    /**
     * Is re-read from login preferences on every message, so a changed setting applies to the next
     * push without restarting the service.
     */
    private String isOpenAppVersionControl;

    @Override
    public void onMessage(final Context context, final Intent intent) {
        try {
            // 取得消息体
            String message = intent
                    .getStringExtra("body");
            if (!TextUtils.isEmpty(message)) {
                jsonObject = new JSONObject(message);
            }
            UMessage msg = new UMessage(jsonObject);
            UmLog.d(TAG, "message=" + message); // 消息体
            UmLog.d(TAG, "custom=" + msg.custom); // 自定义消息的内容
            UmLog.d(TAG, "title=" + msg.title); // 消息标题
            UmLog.d(TAG, "text=" + msg.text); // 消息内容
            if(true){
                UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            } else{
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
            }

            isOpenAppVersionControl = SharedPreferencesUtils.getUserLogoData(getApplicationContext(), "isOpenAppVersionControl");
            JsonParser parser = new JsonParser();
            // msg.custom must be a JSON object; a parse failure or a non-object value goes to the
            // outer catch, which only logs the message text.
            JsonElement resultElement = parser.parse(msg.custom);
            JsonObject returnData = resultElement.getAsJsonObject();
            // 在手机端展示的通知样式
            try {
                // Any missing field (businessParam, alias, businessType, orderId and so on) makes
                // get return null and the following call throw, which the inner catch logs, so no
                // notification is shown.
                JsonObject businessParam = returnData
                        .getAsJsonObject("businessParam").getAsJsonObject();
                String alias = businessParam.get("alias").getAsString();
                //若透传的alias为空 默认显示 反之，存在alias且alias跟本地存储的用户id相同，显示推送弹框
                if (alias != null && alias.length() != 0) {
                    String userId = SharedPreferencesUtils.getUserLogoData(context, "userId");
                    if (userId == null || userId.length() == 0 || !alias.equals(userId)) {
                        return;
                    }
                }

                // Only the exact value "1" selects the generic notification; empty, missing or
                // other values route by businessType instead.
                if (!TextUtils.isEmpty(isOpenAppVersionControl) && "1".equals(isOpenAppVersionControl)) {
                    Intent mIntent;
                    // In the background, a tap opens MainEmbeddedActivity in a new task; in the
                    // foreground, the notification carries an empty Intent with no target
                    // component.
                    if (!isForeground(context)) {
                        mIntent = new Intent(getApplicationContext(), MainEmbeddedActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        mIntent = new Intent();
                    }
                    showNotification(context, msg, mIntent);
                } else {
                    // businessType arrives as a string, so a non-numeric value throws
                    // NumberFormatException, which the inner catch logs.
                    int businessType = Integer.parseInt(returnData.get("businessType").getAsString());
                    String orderStatus;
                    String orderId = returnData
                            .getAsJsonObject("businessParam").get("orderId").getAsString();
                    Intent mIntent;
                    // Type 80 also broadcasts the new order status so open screens can refresh.
                    // The broadcast stays inside the app, so no other app can send or read it.
                    if (businessType == 80) {
                        // orderStatus is required only for type 80, and a missing value throws
                        // before either the broadcast or the notification.
                        orderStatus = returnData
                                .getAsJsonObject("businessParam").get("orderStatus").getAsString();
                        mIntent = new Intent(getApplicationContext(), CarActivity.class);
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("MY_BROADCAST");
                        broadcastIntent.putExtra("orderStatus", orderStatus);
                        broadcastIntent.putExtra("orderId", orderId);
                        broadcastIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        // The broadcast is sent before the notification is posted, so listeners
                        // receive the status even if the user never taps.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
                    } else if (businessType == 69) {
                        mIntent = new Intent(getApplicationContext(), BusinessTripApplyActivity.class);
                        String personId = "";
                        String auditType = returnData
                                .getAsJsonObject("businessParam").get("auditType").getAsString();
                        // personId is read only when auditType is "2"; otherwise an empty string
                        // is sent, so the target screen always receives both extras.
                        if (auditType.equals("2")) {
                            personId = returnData
                                    .getAsJsonObject("businessParam").get("personId").getAsString();
                        }
                        mIntent.putExtra("auditType", auditType);
                        mIntent.putExtra("personId", personId);
                    } else if (businessType == 70) {
                        mIntent = new Intent(getApplicationContext(), BranchActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String personId = "";
                        String auditType = returnData
                                .getAsJsonObject("businessParam").get("auditType").getAsString();
                        if (auditType.equals("2")) {
                            personId = returnData
                                    .getAsJsonObject("businessParam").get("personId").getAsString();
                        }
                        mIntent.putExtra("auditType", auditType);
                        mIntent.putExtra("personId", personId);
                        // Type 70 uses the fixed REIMBURSEAPPROVALDETAIL branch type instead of
                        // the numeric businessType.
                        mIntent.putExtra("branchType", BranchActivity.REIMBURSEAPPROVALDETAIL);
                    } else {
                        // Every other type, for example 68, passes its raw number as branchType;
                        // only 68 also carries auditType and personId.
                        mIntent = new Intent(getApplicationContext(), BranchActivity.class);
                        String personId = "";
                        String auditType;
                        if (businessType == 68) {
                            auditType = returnData
                                    .getAsJsonObject("businessParam").get("auditType").getAsString();
                            if (auditType.equals("2")) {
                                personId = returnData
                                        .getAsJsonObject("businessParam").get("personId").getAsString();
                            }
                            mIntent.putExtra("auditType", auditType);
                            mIntent.putExtra("personId", personId);
                        }
                        mIntent.putExtra("branchType", businessType);
                    }
                    mIntent.putExtra("orderId", orderId);
                    // setFlags replaces any flags set earlier with NEW_TASK, which is needed
                    // because the activity is started from outside an activity context.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    showNotification(context, msg, mIntent);
                }
            } catch (Exception e) {
                // Logs the failure without rethrowing, so a malformed payload only skips this one
                // notification.
                FeibaLog.e(e.getMessage(), e);
            }

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * Posts a notification with a custom layout showing msg.title and msg.text; tapping it fires
     * mIntent through a PendingIntent whose request code comes from the preference counter.
     */
    public void showNotification(Context context, UMessage msg, Intent mIntent) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Android 8.0 and later require a channel. Creating one whose id already exists does not
        // add a second channel, and IMPORTANCE_LOW posts it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "5ec5cdbe978eea0864b1fce9";
            String channelName = "dfgo";
            int importance = NotificationManager.IMPORTANCE_LOW;
            builder = new NotificationCompat.Builder(context, channelId);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }
        }
        builder.setAutoCancel(true);
        // The builder sets only auto-cancel and the channel; the icon, ticker, layout and tap
        // intent are then written directly to the built Notification's fields.
        Notification mNotification = builder.build();
        // 设置status bar显示的icon
        mNotification.icon = R.drawable.itunes_artwork;
        // 设置status bar的显示提示
        mNotification.tickerText = msg.ticker;

        // 自定义下拉通知栏
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.notification_view);
        // 设置通知的图标
        contentView
                .setImageViewResource(R.id.notification_large_icon,
                        R.mipmap.itunes_artwork);
        // 设置通知标题
        contentView.setTextViewText(R.id.notification_title, msg.title);
        // 设置通知内容
        contentView.setTextViewText(R.id.notification_text, msg.text);
        mNotification.contentView = contentView;

        // The stored value is the previous request code. Example: stored "3" gives request code 4
        // and notification id 4, and then "4" is stored.
        String oldNotifId = SharedPreferencesUtils.getOrderData(context, "notifId");
        // With no stored value, the request code and id are both 0, and "0" is stored for the next
        // call.
        int pendingCode = 0;

        if (!TextUtils.isEmpty(oldNotifId)) {
            pendingCode = Integer.parseInt(oldNotifId) + 1;
            notifId = pendingCode;
        } else {
            notifId = 0;
        }

        // Distinct request codes keep each notification's PendingIntent separate; reusing one code
        // with FLAG_UPDATE_CURRENT would overwrite older notifications' extras with the newest
        // ones.
        PendingIntent contentIntent = android.app.PendingIntent.getActivity(context,
                pendingCode, mIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);
        // 设置通知customContentIntent
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.contentIntent = contentIntent;
        // 发出自定义View的通知
        mNotificationManager.notify(notifId, mNotification);
        // The counter is stored as text; a non-numeric stored value would make parseInt throw on
        // the next message, and onMessage's catch would log it.
        SharedPreferencesUtils.putOrderData(context, "notifId", pendingCode + "");

    }

    /**
     * Checks whether this app's process is running with foreground importance. No process list
     * means the app is not in the foreground.
     */
    private boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The result can be null. Only the process whose name equals the package name is
            // matched, so other processes of the app are ignored.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
