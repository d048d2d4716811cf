/*
 * A dialog pinned to the bottom of the screen shows a title, an amount and an HTML description,
 * and reports one confirmation to a callback. The long constructor stores the texts, the Bundle
 * and the AlertDialogUser, and onCreate reads them when it builds the views. Tapping the confirm
 * area calls onOk, which closes the dialog and then passes the stored Bundle back with confirm set
 * to true.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class InsuranceDialog extends Dialog {

    private Context context;
    private Bundle bundle;
    private String title;
    private String msg;
    private String money;
    private String desc;
    private String[] list;
    private String buttonText;
    private boolean showCancel = false;
    private AlertDialogUser user;

    /**
     * This constructor uses the default dialog theme and leaves every field unset, so desc, title,
     * money and user stay null.
     */
    public InsuranceDialog(Context context) {
        super(context);
    }

    // 自定义Dialog样式
    public InsuranceDialog(Context context, String title,String money, String desc, Bundle bundle,AlertDialogUser user) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.money = money;
        this.desc = desc;
        this.context = context;
        this.user = user;
        this.bundle = bundle;
        // A touch outside closes the dialog without calling user, so the callback fires only from
        // the confirm area.
        setCanceledOnTouchOutside(true);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        setContentView(R.layout.dialog_insurance);

        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        // The window spans the full width at the bottom, and its content sets the height.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;


        RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);
        TextView ok = (TextView) findViewById(R.id.btn_ok);
        // buttonText is not assigned anywhere in this class, so the button keeps the label from
        // the layout unless a value is present.
        if (buttonText != null) {
            ok.setText(buttonText);
        }

        TextView titleView = (TextView) findViewById(R.id.title);

        TextView tv_money = (TextView) findViewById(R.id.tv_money);

        WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setDefaultTextEncodingName("UTF -8");
        // With a null base URL, WebView treats the page as about:blank, so relative links or
        // images inside desc have no origin to resolve against.
        webview.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
        this.setTitle(title);

        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    // Only rl_confirm gets this listener, so any other id falls through to the
                    // empty default.
                    case R.id.rl_confirm:
                        onOk(v);
                        break;
                    default:
                        break;
                }

            }
        };

        rl_confirm.setOnClickListener(clickListener);

        // A null title or money leaves whatever text the layout already holds in that view.
        if (title != null) {
            titleView.setText(title);
        }

        if (money != null) {
            tv_money.setText(money);
        }
    }

    /**
     * The dialog closes before the callback runs, and confirm is always true because no path here
     * reports a cancel.
     */
    public void onOk(View v) {
        this.dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    public interface AlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }
}
