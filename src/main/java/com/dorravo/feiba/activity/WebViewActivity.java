/*
 * Shows a web page in a WebView, reading its address, event ID and return target from
 * SharedPreferences and noting the entry time when the view is created. The chrome client sends
 * page titles to the title bar and load progress to SlowlyProgressBar, and the web client turns
 * tel: links into calls to call. call asks for CALL_PHONE and shows a confirm dialog before
 * dialling; telPhone keeps the number so the call can resume after the permission result. Both the
 * hardware back key and the title bar's back button go to goBackOrCloseWebView, which works out
 * the seconds spent on the page and then either routes to the guide, login or main screen or
 * closes the page.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.EventUserParam;
import com.dorravo.feiba.activity.presenter.WebViewPresenter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.manager.TitleManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.PermissionsUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.SlowlyProgressBar;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * webview
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Root of the inflated layout; TitleManager gets this view so it can find the title bar
     * widgets inside it.
     */
    private View parentView;
    private TitleManager titleManager;
    private WebView myWebView;
    /**
     * URL that is loaded; it is also checked for "ui3-test" to decide whether the native title bar
     * is hidden.
     */
    private String path;
    private SimpleDateFormat sdf;
    private SlowlyProgressBar progressBar;
    private LinearLayout ll_title;
    private String eventId =""; // 用会获取活动ID
    /**
     * Set once in createView; goBackOrCloseWebView subtracts it from endDate to get the reading
     * time.
     */
    private Date startDate; // 进入页面的时间
    private Date endDate; // 退出页面的时间


    /**
     * "0" sends the user through toMainActivity on close; any other value just steps back and
     * finishes.
     */
    private String jumpWhere ="";
    private WebViewPresenter presenter =new WebViewPresenter(this);

    /**
     * Keeps the last number given to call, so onRequestPermissionsResult can dial the same number
     * once the permission is granted.
     */
    private String telPhone ="";
    /**
     * Used both when requesting CALL_PHONE and when matching the result, so the two must stay
     * equal.
     */
    public static final int REQUEST_CALL_PERMISSION =10111;

    @Override
    protected void createView() {
        // Inflated with no parent so the same root can go to TitleManager and then to
        // setContentView.
        parentView = getLayoutInflater().inflate(R.layout.activity_webview, null);
        titleManager = new TitleManager(parentView);
        setContentView(parentView);
        // All three values come from the order preferences under the keys "eventUrl", "eventId"
        // and "jumpWhere".
        path =  SharedPreferencesUtils.getOrderData(this,"eventUrl");
        eventId = SharedPreferencesUtils.getOrderData(this,"eventId");
        jumpWhere =  SharedPreferencesUtils.getOrderData(this,"jumpWhere");
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Taken at creation, so the reading time includes page loading.
        startDate = new Date(System.currentTimeMillis());
    }

    @Override
    protected void stepView() {
        initTitleManager();
        initWebView();
    }

    /**
     * Because the parameter is a String, this overloads Activity.setTitle(CharSequence) rather
     * than replacing it; a null title is ignored and the current title stays.
     */
    public void setTitle(String info){
        if (info != null){
            titleManager.setTitleName(info);
        }
    }

    private void initWebView() {
        initTitleManager();
        progressBar = new SlowlyProgressBar((ProgressBar) findViewById(R.id.myWebView_progressBar));
        myWebView = (WebView) findViewById(R.id.myWebView);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);

        // path must be non-null here; any URL containing "ui3-test" hides the native title bar.
        if(path.contains("ui3-test")){
            ll_title.setVisibility(View.GONE);
        }
        // Asks for external storage read/write with request code 1; a grant is only logged.
        if (PermissionsUtils.isGrantExternalRW(this, 1)) {
            FeibaLog.e("获取权限成功");
        }

        // The settings sit in a try so that a failure is logged and the page still loads below.
        WebSettings webSettings = myWebView.getSettings();
        try {
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setAllowContentAccess(true);
            // Lets an HTTPS page load some HTTP sub-resources instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Together with overview mode, this lays the page out at its own viewport width and
            // zooms out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 优先使用JavaScript打开新窗口
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false); // file域加载的JS不能访问其他file资源
            webSettings.setAllowUniversalAccessFromFileURLs(false); // file域加载的JS遵守同源策略
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        myWebView.loadUrl(path);

        // Each callback catches its own exceptions, so a title or progress bar failure is logged
        // and never stops page loading.
        WebChromeClient webChromeClient = new WebChromeClient(){
            //设置网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    setTitle(title);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }

            }

            //设置网页加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    progressBar.onProgressChange(newProgress);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }

            }
        };
        myWebView.setWebChromeClient(webChromeClient);
        WebViewClient webViewClient = new WebViewClient(){
            // 监听切换路径 shouldOverrideUrlLoading是跳转到新页面，需要截获
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only tel: links are handled here; returning true stops the WebView from trying
                // to load them itself.
                boolean flag = false;

                if (url.startsWith("tel:")) {
                    String url2 = url.substring(url.lastIndexOf("/") + 1);

                    flag = true;

                    call(url2);

                } else {
                    // Other URLs use the default, which returns false, so the WebView loads them
                    // in place.
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                FeibaLog.e(errorCode+"");
            }

            // 页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Restarts the progress bar on each new page, including redirects and in-page
                    // navigation.
                    progressBar.onProgressStart();
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }

            }
        };
        myWebView.setWebViewClient(webViewClient);

    }

    private void initTitleManager() {
        // The back button in the title bar follows the same close path as the hardware back key.
        titleManager.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackOrCloseWebView();
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The back key is always consumed here, so the WebView's own history is never walked one
        // page at a time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrCloseWebView();

            flag = true;
        }
        else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 关闭webview页面
     */
    private void goBackOrCloseWebView(){

        EventUserParam eventUserPar = new EventUserParam();
        eventUserPar.setEventId(eventId);

        endDate =new Date(System.currentTimeMillis());
        // Integer division truncates before rounding, so 95,999 ms gives 95 seconds.
        long second =Math.round((endDate.getTime()-startDate.getTime())/1000);
        //作差 得到用户浏览活动的秒数,1s等于1000ms;
        eventUserPar.setReadSeconds(second);

        if(jumpWhere.equals("0")){
            toMainActivity();
        }else{
            // goBack is followed right away by finish, so the activity closes whether or not there
            // was history.
            myWebView.goBack();
            finish();
        }
    }

    public void toMainActivity(){
        // An empty "guideactivity" flag means first launch: it is set to "1" and the guide opens;
        // otherwise an empty token leads to login and a token leads to main, and each branch
        // finishes this screen.
        String isFirst = SharedPreferencesUtils.getIsFirst(WebViewActivity.this, "guideactivity");
        if (TextUtils.isEmpty(isFirst)) {
            //第一次进入程序跳转到引导页
            SharedPreferencesUtils.putIsFirst(WebViewActivity.this,"guideactivity", "1");
            openActivity(GuideActivity.class);
            finish();
        } else {
            String token = SharedPreferencesUtils.getUserLogoData(WebViewActivity.this, "token");
            if (TextUtils.isEmpty(token)) {
                openActivity(LoginActivity.class);
                finish();
            } else {
                openActivity(MainActivity.class);
                finish();
            }
        }

    }

    /**
     * 页面销毁把webView释放掉
     */
    @Override
    protected void onDestroy() {
        // Loads a blank page, clears history, detaches the view from its parent and destroys it,
        // then clears the field so a second pass skips this block.
        if (myWebView != null) {
            myWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            myWebView.clearHistory();
            ((ViewGroup) myWebView.getParent()).removeView(myWebView);
            myWebView.destroy();
            myWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true only if the permission is already granted; otherwise it starts an asynchronous
     * request and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }

        return flag;
    }

    /**
     * 请求方的结果回调
     * @param requestCode :自定义的常量
     * @param permissions ：所申请的权限
     * @param grantResults ：权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Only the first result is checked; an empty result array, as when the request is
                // interrupted, goes to the else branch, and call checks the permission again and
                // asks again if it is still missing.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许拨号权限后再试");
                } else {
                    //授权成功了，继续打开拨号界面
                    call(telPhone);
                }
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void call(String info) {
        // Stored before the check so that a retry after the permission prompt uses this number.
        this.telPhone =info;
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {

            // The dialog shows the number and dials only on the "呼叫" choice; "取消" does nothing,
            // and touches outside the dialog are ignored.
            PublicDialog publicDialog =new PublicDialog(this, "致电",info,null, new PublicDialog.AlertDialogUser() {
                @SuppressLint("MissingPermission")
                @Override
                public void onResult(boolean confirm, Bundle bundle) {


                    if (confirm){
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info));
                        startActivity(intent);
                    }


                }
            },true,"取消","呼叫");
            publicDialog.setCanceledOnTouchOutside(false);
            publicDialog.show();

        }
    }

    /**
     * Opens a chooser for any openable image content with request code 1000.
     */
    private void takePhoto(){
        //Intent()的参数是Intent.ACTION_GET_CONTENT
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose"), 1000);
    }
}
