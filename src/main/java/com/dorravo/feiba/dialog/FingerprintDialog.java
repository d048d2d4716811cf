/*
 * Runs a fingerprint check through RxFingerPrinter and shows its progress on a FingerPrinterView.
 * onCreate creates the printer, finds the view, and installs a state listener. startFinger
 * subscribes to the printer and turns each match result into view state 2 or 1. The listener then
 * toggles a per-user flag in order preferences: empty becomes "1" and may open the next screen,
 * and "1" becomes "2". startFinger dereferences objects created in onCreate, so it must run after
 * the dialog has been shown.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;
import com.dorravo.feiba.widget.fingerprint.FPerException;
import com.dorravo.feiba.widget.fingerprint.FingerPrinterView;
import com.dorravo.feiba.widget.fingerprint.RxFingerPrinter;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.ToastUtil;

import rx.Subscriber;
import rx.Subscription;

public class FingerprintDialog extends Dialog {
    /**
     * Rebuilt on every success as "isFingerPrinter" plus the stored userId, so each user has a
     * separate flag.
     */
    private String userIdIsFingerPrinter = "";
    RxFingerPrinter rxfingerPrinter;
    private FingerPrinterView fingerPrinterView;
    /**
     * Reset to 0 by startFinger and by a successful match, and increased once for each
     * non-matching result.
     */
    private int fingerErrorNum =0;
    /**
     * Read once in onCreate; a value of "1" routes to MainEmbeddedActivity instead of
     * MainActivity.
     */
    private String isOpenAppVersionControl;
    private AlertDialogUser user;
    //消息内容
    private String msg;
    private Bundle bundle;


    private Context context;


    /**
     * Uses the default theme and stores no fields, so msg, context and user remain null.
     */
    public FingerprintDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context that the printer and the preference lookups in
     * onCreate rely on.
     */
    public FingerprintDialog(Context context, String msg, AlertDialogUser user) {
        super(context, R.style.alert_dialog);
        this.msg=msg;
        this.context = context;
        this.user=user;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fingerprint);
        RelativeLayout rl_confirm = (RelativeLayout)getWindow().findViewById(R.id.rl_confirm);
        TextView btnOk = findViewById(R.id.btn_ok);

        //确定按钮的事件监听
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View view) {

                // Only rl_confirm is registered with this listener, so the id check selects the
                // confirm action.
                switch (view.getId()) {
                    case R.id.rl_confirm:
                        onOk(view);
                        break;
                }
            }
        };
        rl_confirm.setOnClickListener(listener);

        // With a null msg, the layout's own text for alert_message is kept.
        if (msg != null) {
            ((TextView) findViewById(R.id.alert_message)).setText(msg);
        }
        rxfingerPrinter = new RxFingerPrinter(context);
        // Uses this dialog as the key, matching addSubscription in startFinger.
        rxfingerPrinter.unSubscribe(this);
        fingerPrinterView = findViewById(R.id.finger_printer_view);
        isOpenAppVersionControl = SharedPreferencesUtils.getUserLogoData(context,"isOpenAppVersionControl");
        // 指纹识别状态变化的回调：2为成功，1为失败
        fingerPrinterView.setOnStateChangedListener(new FingerPrinterView.OnStateChangedListener() {
            @Override
            public void onChange(int state) {
                if(state==2){
                    fingerErrorNum=0;
                    userIdIsFingerPrinter="isFingerPrinter"+ SharedPreferencesUtils.getUserLogoData(context,"userId");
                    // The stored flag decides the outcome. Empty (first success) stores "1", "1"
                    // stores "2", and any other value, such as "2", only resets the error count.
                    String isFingerPrinter = SharedPreferencesUtils.getOrderData(context,userIdIsFingerPrinter);
                    if(TextUtils.isEmpty(isFingerPrinter)){
                        ToastUtils.show("指纹识别成功");
                        SharedPreferencesUtils.putOrderData(context,userIdIsFingerPrinter,"1");
                        String firstDialog =  SharedPreferencesUtils.getOrderData(context,"firstDialog");
                        // The dialog is dismissed and the app status set to normal before any
                        // navigation is decided.
                        dismiss();
                        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                        // Navigation happens only when firstDialog is exactly "0". With no token
                        // stored the user goes to LoginActivity; otherwise the version-control
                        // flag picks the main screen.
                        if(!TextUtils.isEmpty(firstDialog) && firstDialog.equals("0")){
                            if(TextUtils.isEmpty(SharedPreferencesUtils.getUserLogoData(context,"token"))){
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }else{
                                if(!TextUtils.isEmpty(isOpenAppVersionControl) && "1".equals(isOpenAppVersionControl)){
                                    Intent intent = new Intent(context, MainEmbeddedActivity.class);
                                    context.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(context, MainActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }else{
                        if(!TextUtils.isEmpty(isFingerPrinter) && isFingerPrinter.equals("1")){
                            ToastUtils.show("指纹解锁已关闭");
                            SharedPreferencesUtils.putOrderData(context,userIdIsFingerPrinter,"2");
                            dismiss();
                        }
                    }
                }
                if(state==1){
                    ToastUtils.show("指纹识别失败");
                        // The view is reset to state 0 before closing.
                        fingerPrinterView.setState(0);
                    dismiss();
                }
            }
        });
    }
    /**
     * 对话框结果回调
     */
    public interface AlertDialogUser{
        void onResult(boolean isYesOrNo, Bundle bundle);
    }
    /**
     * The dialog closes before the callback runs, and the callback is skipped when no user was
     * given.
     */
    public void onOk(View view) {
        dismiss();

        if (user != null) {
            user.onResult(true, bundle);
        }

    }


    private void openActivity() {
        Intent intent=new Intent();

    }

    public void startFinger() {
        fingerErrorNum=0;
        // The subscription is added after the view and printer from onCreate exist; calling this
        // before show() would dereference null fields.
        Subscription subscription = rxfingerPrinter
                .begin()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        // State 3 is left as it is, 2 or 1 is reset to 0, and any other state,
                        // such as 0, moves to 3.
                        if(fingerPrinterView.getState() != 3) {
                            if(fingerPrinterView.getState() != 2 &&
                                    fingerPrinterView.getState() != 1) {
                                fingerPrinterView.setState(3);
                            } else {
                                fingerPrinterView.setState(0);
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only FPerException shows its display message and closes the dialog;
                        // other error types leave it open.
                        if (e instanceof FPerException) {
                            String msg = ((FPerException) e).getDisplayMessage();
                            ToastUtil.showTips(msg, context);
                            dismiss();
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // These are the two states, 2 and 1, that the listener in onCreate acts
                        // on.
                        if (aBoolean) {
                            fingerPrinterView.setState(2);
                        } else {
                            fingerErrorNum++;
                            fingerPrinterView.setState(1);
                        }
                    }
                });
        // Stored under this dialog so that unSubscribe with the same key can find it.
        rxfingerPrinter.addSubscription(this, subscription);
    }
}
