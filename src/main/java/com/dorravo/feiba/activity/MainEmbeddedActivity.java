/*
 * Runs a hybrid app: an AgentWeb WebView shows the service pages inside native top views and a
 * four-tab bottom bar. onCreate reads the saved login token, builds the home URL and sets up the
 * loading GIF, location, push and presenter, then setAgentWeb loads the page, attaches the
 * JavaScript bridge and back-key handling, and checks a stored version record for an update. The
 * WebViewClient watches the current URL to show or hide the native bars and highlight a tab, while
 * tab clicks ask the page to route through a JavaScript function. Page file uploads go through
 * mUploadCallbackAboveL: onShowFileChooser stores it, a dialog picks gallery or camera, and
 * onActivityResult or a camera-permission denial answers it and clears it. Most methods reach the
 * WebView through the static HtmlUitl.agentWeb, so it must be set by setAgentWeb before the key,
 * lifecycle and result handlers run.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.presenter.MainEmbeddedPresenter;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.DfcxCommonUpdateDialog;
import com.dorravo.feiba.dialog.DfcxForceUpdateDialog;
import com.dorravo.feiba.dialog.PicChoseDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.utils.AppVersionUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.HtmlUitl;
import com.dorravo.feiba.utils.ServiceUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.Utils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MainEmbeddedActivity extends FragmentActivity {

    /**
     * Parallel view-id arrays indexed by tab position 0 to 3, the same order as HOME_PAGE through
     * MINE_PAGE; setButtonColorAndTextColor and the click handlers rely on this shared order.
     */
    private final int[] layoutButtons = new int[]{R.id.layout_home,R.id.layout_manage,R.id.layout_customer,R.id.layout_mine};
    private final int[] icons = new int[]{R.id.icon_home,R.id.icon_manage,R.id.icon_customer,R.id.icon_mine};
    private final int[] texts = new int[]{R.id.text_home,R.id.text_manage,R.id.text_customer,R.id.text_mine};

    /**
     * Selected (blue) and unselected (gray) icons per tab index; setButtonColorAndTextColor picks
     * from one array or the other.
     */
    private final int[] icon_imgs = new int[]{R.mipmap.home_blue,R.mipmap.manage_blue,R.mipmap.customer_blue,R.mipmap.mine_blue};
    private final int[] icon_imgs_uncheck = new int[]{R.mipmap.home_gray,R.mipmap.manage_gray,R.mipmap.customer_gray,R.mipmap.mine_gray};

    /**
     * MaxButtonSize is static, so it already holds 4 when these instance arrays are sized, even
     * though it is declared further down.
     */
    private LinearLayout[] layoutButtonss = new LinearLayout[MaxButtonSize];
    private ImageView[] iconss = new ImageView[MaxButtonSize];
    private TextView[] textss = new TextView[MaxButtonSize];

    public RelativeLayout rl_content;
    public TextView tv_zhanwei;
    private View main_topviews;
    private LinearLayout main_button_layout;

    private final int TEXT_COLOR = R.color.color_2a71ff;
    private final int TEXT_COLOR_UNCHECK = R.color.color_default;

    /**
     * Initial page URL, built in onCreate from ServiceHtml, the home route and the saved token.
     */
    public String pathUrl = "";
    public String showPathUrl = "";

    private Fragment currentFragment;
    public static final int HOME_PAGE = 0;
    public static final int MANAGE_PAGE = 1;
    public static final int CUSTOMER_PAGE = 2;
    public static final int MINE_PAGE = 3;

    private static int MaxButtonSize = 4;

    public static String[] TITLES = {"首页","管理","客服","我的"};

    public TextView tv_message_num;
    public PushAgent mPushAgent;

    private MainEmbeddedPresenter presenter;

    private DfcxCommonUpdateDialog commonUpdateDialog;
    private DfcxForceUpdateDialog forcedUpdateDialog;

    /**
     * Makes sure the loading screen is swapped for the content only on the first page load that
     * reaches 100 percent.
     */
    private boolean isFirst = true;
    private RelativeLayout rl_loading;
    public GifImageView gifImageView;
    /**
     * Static handle to the latest created instance, set in onCreate and returned by getActivity.
     */
    private static MainEmbeddedActivity mActivity;

    /**
     * Pending answer for the page's file input. Each path that ends a pick (cancel, result, camera
     * denial, camera error) calls it and then nulls it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private static final int READ_EXTERNAL_STORAGE = 1001;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 1002;
    private AMapLocationClient locationClient = null;
    private String token = "";
    /**
     * Set by createImageFile before the camera starts, and read by onActivityResult request code 1
     * to build the result Uri.
     */
    private String mCurrentPhotoPath;
    private String appSplashVersion = "";
    public VersonResponse versonResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_embedded);

        mActivity = this;
        // The token is reused by jumpPage when it reloads the home page, so the reloaded page gets
        // the same login.
        token = SharedPreferencesUtils.getUserLogoData(this, "token");
        pathUrl = ConfigInterFace.ServiceHtml + "home?isHybird=true&token=" + token;

        gifImageView = (GifImageView) findViewById(R.id.image_gif);

        // If the GIF cannot be decoded, the error is only logged and the loading view stays up
        // without the animation.
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.dong);
            gifImageView.setImageDrawable(gifDrawable);
        }catch (IOException e){
            FeibaLog.e(e.getMessage());
        }

        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        locationClient = new AMapLocationClient(this);
        mPushAgent = PushAgent.getInstance(this);
        setPresenter(new MainEmbeddedPresenter(this));

        // Asks for write storage on API 23+ when it is not granted. The loop runs over a
        // one-element array, so there is at most one request here.
        if(android.os.Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String str : permissions) {
                if (this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    int REQUEST_CODE_CONTACT = 101;
                    this.requestPermissions(permissions, REQUEST_CODE_CONTACT);
                }
            }
        }

        // umRegister's success callback uses presenter, which is why setPresenter runs before it.
        umRegister();
        Request();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Looks up each tab's layout, icon and label through the parallel id arrays.
        for(int i=0;i<MaxButtonSize;i++) {
            layoutButtonss[i] = (LinearLayout)findViewById(layoutButtons[i]);
            iconss[i] = (ImageView)findViewById(icons[i]);
            textss[i] = (TextView) findViewById(texts[i]);
        }

        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_zhanwei = (TextView) findViewById(R.id.tv_zhanwei);
        main_topviews = findViewById(R.id.main_topviews);
        main_button_layout = (LinearLayout) findViewById(R.id.main_button_layout);
        tv_message_num = (TextView) findViewById(R.id.tv_message_num);

        // rl_content must be found first because it becomes the WebView's parent. The next line
        // needs HtmlUitl.agentWeb, which this call sets.
        setAgentWeb();

        // Location assistance is bound to the WebView and stopped again in onDestroy.
        locationClient.startAssistantLocation(HtmlUitl.agentWeb.getWebCreator().getWebView());

        setOnButtonClick();

    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            super.openFileChooser(uploadMsg);
        }

        // Returning true tells the WebView that the app will answer filePathCallback later. The
        // answer comes from the dialog, from onActivityResult or from onRequestPermissionsResult.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            fileChooserParams.getAcceptTypes();
            showSelectDialog();
            return true;
        }



        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // On the first full load only, hardware layers are switched on and the content and
            // bottom bar replace the loading view. Later loads that reach 100 leave visibility to
            // isShowBottom.
            if(newProgress == 100){
                if(isFirst) {
                    isFirst = false;
                    rl_content.setLayerType(View.LAYER_TYPE_HARDWARE,null);
                    HtmlUitl.agentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_HARDWARE,null);

                    rl_content.setVisibility(View.VISIBLE);
                    main_button_layout.setVisibility(View.VISIBLE);
                    rl_loading.setVisibility(View.GONE);

                }
            }
        }

        // Allows geolocation only for the service's own origin. The retain flag is false, so the
        // WebView asks again on later requests.
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            if (isServiceOrigin(origin)) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                callback.invoke(origin, false, false);
            }
        }

    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // Runs for every resource load and checks the WebView's current URL, not the resource URL.
        // Top-level pages show the native bars and all other pages hide them. Example: ServiceHtml
        // + "manage" shows the bars and highlights tab 1. The "home" check comes first, so a URL
        // that contains both "home" and "manage" highlights tab 0. A URL that matches no tab
        // leaves the highlight unchanged.
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            String weburl = HtmlUitl.agentWeb.getWebCreator().getWebView().getUrl();
            if(weburl.equals(ConfigInterFace.ServiceHtml+"?state=0_3_2_2_30")
                    || weburl.equals(ConfigInterFace.ServiceHtml+"manage")
                    || weburl.equals(ConfigInterFace.ServiceHtml+"service")
                    || weburl.equals(ConfigInterFace.ServiceHtml+"mine")
                    || weburl.equals(ConfigInterFace.ServiceHtml+"home")
                    || weburl.equals(ConfigInterFace.ServiceHtml)
                    || weburl.contains("/manage/center")
                    || weburl.contains("/service/center")
                    || weburl.contains("/personal/center")
                    || weburl.contains("/v3/home")){
                isShowBottom(0);
            }else{
                isShowBottom(1);
            }
            if(weburl.contains("home")){
                setButtonColorAndTextColor(0);
            }else if(weburl.contains("manage")){
                setButtonColorAndTextColor(1);
            }else if(weburl.contains("service")){
                setButtonColorAndTextColor(2);
            }else if(weburl.contains("mine")){
                setButtonColorAndTextColor(3);
            }
        }
    };

    public void setPresenter(MainEmbeddedPresenter presenter) {
        this.presenter = presenter;
    }

    private boolean isServiceOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri serviceUri = Uri.parse(ConfigInterFace.ServiceHtml);
        String serviceHost = serviceUri.getHost();
        String serviceScheme = serviceUri.getScheme();
        return serviceHost != null && serviceHost.equalsIgnoreCase(originUri.getHost())
                && serviceScheme != null && serviceScheme.equalsIgnoreCase(originUri.getScheme())
                && serviceUri.getPort() == originUri.getPort();
    }

    /**
     * Returns null until an instance has run onCreate.
     */
    public static MainEmbeddedActivity getActivity(){
        return mActivity;
    }

    /**
     * Creates the AgentWeb in rl_content with full size, loads pathUrl and stores it in the static
     * HtmlUitl.agentWeb for the rest of the class.
     */
    private void setAgentWeb(){
        HtmlUitl.agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(pathUrl);

        HtmlUitl.agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Consumes BACK key events, so the WebView gets no default BACK handling. Other keys pass
        // through to the WebView. Only BACK on ACTION_DOWN does anything.
        HtmlUitl.agentWeb.getWebCreator().getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                String url = HtmlUitl.agentWeb.getWebCreator().getWebView().getUrl();

                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    switch(keyCode){
                        case KeyEvent.KEYCODE_BACK:
                            // contains is used for home but equals for the other tabs, so the
                            // initial URL ServiceHtml + "home?isHybird=true&token=..." counts as
                            // top level and BACK there asks to exit.
                            if(url.contains(ConfigInterFace.ServiceHtml + "home")
                                    || url.equals(ConfigInterFace.ServiceHtml + "mine")
                                    || url.equals(ConfigInterFace.ServiceHtml + "service")
                                    || url.equals(ConfigInterFace.ServiceHtml + "manage")){
                                PublicDialog dialog = new PublicDialog(MainEmbeddedActivity.this, "提示", "确定要退出" + getString(R.string.app_name) +"吗?", null,
                                        new PublicDialog.AlertDialogUser() {
                                            public void onResult(boolean confirm,Bundle parmas) {
                                                if (confirm) {
                                                    // umRegister posts the device token only while
                                                    // umengType is empty, so clearing it here makes the
                                                    // next launch post the token again.
                                                    SharedPreferencesUtils.putOrderData(MainEmbeddedActivity.this,"umengType","");

                                                    // On API levels above ECLAIR_MR1 the user is sent to
                                                    // the launcher and the process ends. Older levels
                                                    // use ActivityManager.restartPackage.
                                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                                                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                                                        startMain.addCategory(Intent.CATEGORY_HOME);
                                                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(startMain);
                                                        System.exit(0);
                                                    }  else {
                                                        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                                                        am.restartPackage(getPackageName());
                                                    }
                                                }
                                            }

                                        }, true, "取消", "确定");
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();

                            }else{
                                jumpPage(url);
                            }
                            break;
                    }
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });


        // Exposes HtmlUitl to page scripts as the JavaScript object "android".
        HtmlUitl.agentWeb.getWebCreator().getWebView().addJavascriptInterface(new HtmlUitl(this), "android");

        // The stored value is a JSON VersonResponse. It is read only here, and versonResponse
        // stays in the field for updateDialog.
        appSplashVersion = SharedPreferencesUtils.getOrderData(this,"appSplashVersion");
        if(!TextUtils.isEmpty(appSplashVersion)){
            versonResponse = new Gson().fromJson(appSplashVersion, VersonResponse.class);

            // Numeric comparison of dot-separated parts: "2.10.0" ranks above "2.9.0".
            if(AppVersionUtil.compareVersion(versonResponse.getVersion(), getVersonFromXml()) > 0){
                // The record is cleared here and again after this block whether or not it was
                // newer, so one stored record shows the update prompt at most once. Example: equal
                // versions compare as 0, so no dialog is shown and the record is still cleared.
                SharedPreferencesUtils.putOrderData(this,"appSplashVersion","");

                // If the download service is already running, only a toast is shown and no dialog
                // is created.
                boolean isRunning = ServiceUtils.isServiceRunning(this, "com.dorravo.feiba.utils.updateutil.DownLoadService");
                if(isRunning){
                    ToastUtils.show("应用正在后台更新中,请稍后...");
                }else if(versonResponse.getForce().equals("1")){
                    forcedUpdateDialog = new DfcxForceUpdateDialog(this,this);
                    forcedUpdateDialog.setCancelable(false);
                    forcedUpdateDialog.show();
                }else{
                    commonUpdateDialog = new DfcxCommonUpdateDialog(this,this);
                    commonUpdateDialog.show();
                }
            }
            SharedPreferencesUtils.putOrderData(this,"appSplashVersion","");
        }

    }

    /**
     * Dialog result codes: 2 cancels and answers null at once, so the page can open a chooser
     * again; 0 opens the gallery with request code 0; 1 takes a photo with request code 1, after
     * the camera and read-storage permissions.
     */
    private void showSelectDialog() {
            PicChoseDialog picChoseDialog = new PicChoseDialog(this, null, new PicChoseDialog.AlertDialogUser() {
            @Override
            public void onResult(int confirm, Bundle parmas) {
                if (confirm == 2) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                    return;
                } else if (confirm == 0) {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "File Browser"), 0);
                } else if (confirm == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if ((checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                                (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                            takePhoto();
                        } else {
                            // The answer arrives in onRequestPermissionsResult under
                            // CAMERA_PERMISSIONS_REQUEST_CODE, which either calls takePhoto or
                            // answers the upload callback with null.
                            ActivityCompat.requestPermissions(MainEmbeddedActivity.this, new String[]{android.Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
                        }
                    } else {
                        // Permissions are granted at install time before Android M
                        takePhoto();
                    }
                }
            }
        });
        picChoseDialog.setCanceledOnTouchOutside(false);
        picChoseDialog.show();
    }

    /**
     * The camera writes to a file that createImageFile names in the public Pictures directory. Any
     * exception, for example the IOException from createImageFile or a path that getUriForFile
     * does not cover, answers the page with null.
     */
    private void takePhoto() {
        try {
            String addPath = getFilesDir() + File.separator + "images" + File.separator;
            File file = createImageFile();
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri mUri;

            // On API 24+ a content Uri is passed. The authority must match a FileProvider declared
            // for the app, and the grant flags let the camera app write to it.
            if (Build.VERSION.SDK_INT >= 24) {
                String authority = "com.dfgo.cx.bt.fileprovider";
                mUri = FileProvider.getUriForFile(MainEmbeddedActivity.this, authority, file);
            } else {
                mUri = Uri.fromFile(file);
            }
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            // Request code 1 is matched by case 1 in onActivityResult.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Only names the file and does not create it; the camera app writes it. The name is "JPEG_"
     * plus the yyyyMMdd_HHmmss time plus ".jpg", so two photos taken in the same second share a
     * name. mkdir creates only the last directory level.
     */
    private File createImageFile() throws IOException {
        File imageFile = null;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!storageDir.exists() && !storageDir.mkdir()) {
            Log.e("TAG", "Throwing Errors....");
            throw new IOException();
        }
        imageFile = new File(storageDir, imageFileName);
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    public void setOnButtonClick(){
        if (Utils.isNotFastClick()) {
            for (int i = 0; i < layoutButtonss.length; i++) {
                layoutButtonss[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expects each tab layout's tag to be a String holding its index from 0 to
                        // 3. The tab is highlighted at once, then the page is asked to route.
                        int tag = Integer.parseInt((String)v.getTag());
                        setButtonColorAndTextColor(tag);
                        if(tag == 0){
                            getHtmlMethod("/home");
                        }else if(tag == 1){
                            getHtmlMethod("/manage");
                        }else if(tag == 2){
                            getHtmlMethod("/service");
                        }else if(tag == 3){
                            getHtmlMethod("/mine");
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a JavaScript call such as replaceUrlCallBack('/manage'). The argument is placed
     * inside single quotes, and only fixed route literals are passed.
     */
    private void getHtmlMethod(String args){
        HtmlUitl.agentWeb.getJsAccessEntrace().callJs("replaceUrlCallBack('"+args+"')");
    }

    /**
     * Example: tag 2 makes the customer tab blue and the other three gray. A tag outside 0 to 3
     * grays every tab.
     */
    public void setButtonColorAndTextColor(int tag){
        for(int i=0;i<MaxButtonSize;i++){
            if(i == tag){
                iconss[i].setImageResource(icon_imgs[i]);
                textss[i].setTextColor(getResources().getColor(TEXT_COLOR));
            }else{
                iconss[i].setImageResource(icon_imgs_uncheck[i]);
                textss[i].setTextColor(getResources().getColor(TEXT_COLOR_UNCHECK));
            }
        }
    }

    /**
     * Asks for read, write and camera permissions with request code 1 when read storage is
     * missing. onRequestPermissionsResult has no case for code 1.
     */
    private void Request(){
        if(android.os.Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA  },1);
            }
        }
    }

    /**
     * Same top-level test and exit dialog as the WebView's key listener. BACK is always consumed
     * here, and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String url = HtmlUitl.agentWeb.getWebCreator().getWebView().getUrl();
            if(url.contains(ConfigInterFace.ServiceHtml + "home")
                    || url.equals(ConfigInterFace.ServiceHtml + "mine")
                    || url.equals(ConfigInterFace.ServiceHtml + "service")
                    || url.equals(ConfigInterFace.ServiceHtml + "manage")){
                PublicDialog dialog = new PublicDialog(this, "提示", "确定要退出" +  getString(R.string.app_name) + "吗?", null,
                        new PublicDialog.AlertDialogUser() {
                            public void onResult(boolean confirm,Bundle parmas) {
                        if (confirm) {
                            SharedPreferencesUtils.putOrderData(MainEmbeddedActivity.this, "umengType", "");
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                                Intent startMain = new Intent(Intent.ACTION_MAIN);
                                startMain.addCategory(Intent.CATEGORY_HOME);
                                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(startMain);
                                System.exit(0);
                            }  else {
                                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                                am.restartPackage(getPackageName());
                            }
                        }
                    }

                }, true, "取消", "确定");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }else{
                jumpPage(url);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request code 0 yields the picked Uri if there is one. Code 1 yields a file Uri for
     * mCurrentPhotoPath only on RESULT_OK. Any other outcome, including a cancel or another
     * request code, answers the page with null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Uri[] datas = null;
            switch (requestCode) {
                case 0:
                    if (data != null && data.getData() != null) {
                        Uri rawUri = data.getData();
                        datas = new Uri[]{rawUri};
                    }
                    break;
                case 1:
                    if (resultCode == RESULT_OK) {
                        File file = new File(mCurrentPhotoPath);
                        Uri uri = Uri.fromFile(file);
                        datas = new Uri[]{uri};
                    }
                    break;
            }
            mUploadCallbackAboveL.onReceiveValue(datas);
            mUploadCallbackAboveL = null;
        } catch (Exception e) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }

    }

    /**
     * On success the device token is posted with the saved userId as alias, but only while
     * umengType is empty.
     */
    private void umRegister() {
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                FeibaLog.e(deviceToken);

                String umengType = SharedPreferencesUtils.getOrderData(MainEmbeddedActivity.this, "umengType");
                if(TextUtils.isEmpty(umengType)){
                    DeviceToken device = new DeviceToken();
                    device.setAlias(SharedPreferencesUtils.getUserLogoData(MainEmbeddedActivity.this, "userId"));
                    device.setAliasType("android");
                    device.setDeviceToken(deviceToken);

                    presenter.postDeviceToken(GsonTools.createGsonString(device) ,device);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                FeibaLog.e(s);
            }
        });

    }

    /**
     * Index 0 shows the top views and bar only once rl_content is visible, so they do not appear
     * before the first load reveals the content. Any other index hides both.
     */
    public void isShowBottom(int index){
        if(index == 0) {
            if(rl_content.getVisibility() == View.VISIBLE){
                main_topviews.setVisibility(View.VISIBLE);
                main_button_layout.setVisibility(View.VISIBLE);
            }

        }else{
            main_topviews.setVisibility(View.GONE);
            main_button_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Forwards lifecycle events to the AgentWeb WebView so page timers and media follow the
     * activity.
     */
    @Override
    public void onResume() {
        HtmlUitl.agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        HtmlUitl.agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears AgentWeb's disk cache on every destroy, so the next start loads pages fresh.
        AgentWebConfig.clearDiskCache(this);
        HtmlUitl.agentWeb.getWebLifeCycle().onDestroy();
        locationClient.stopAssistantLocation();
        super.onDestroy();
    }

    /**
     * Returns the installed versionName for comparison with the stored version. String.valueOf
     * turns a null name into "null".
     */
    public String getVersonFromXml() {
        PackageManager manager = getPackageManager();

        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            FeibaLog.e(e.getMessage());
        }

        String version = info.versionName;
        return String.valueOf(version);
    }

    /**
     * Starts the download only when storage permissions are granted. Otherwise checkReadPermission
     * requests them, and a grant comes back through onRequestPermissionsResult, which calls this
     * again. The dialog fields and versonResponse come from setAgentWeb.
     */
    public void updateDialog(){

        if (checkReadPermission(Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if(versonResponse.getForce().equals("1")){
                forcedUpdateDialog.startUpdate();
            }else{
                commonUpdateDialog.startUpdate();
            }
        }
    }

    /**
     * Returns true without asking when either the device or the app target is below M. Otherwise
     * it requests only the missing permissions under READ_EXTERNAL_STORAGE (1001) and returns
     * false.
     */
    public boolean checkReadPermission(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getTargetSdkVersion() >= Build.VERSION_CODES.M) {
            List<String> results = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    results.add(permission);
                }
            }
            if (results.size() > 0) {
                String[] strings = results.toArray(new String[results.size()]);
                ActivityCompat.requestPermissions(this, strings, READ_EXTERNAL_STORAGE);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE:
                // Only the first permission's result decides. An empty permissions array, as when
                // a request is interrupted, falls to the else branch.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许读写权限进行版本升级");
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so the app settings screen is opened instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        getAppDetailSettingIntent();
                    }
                } else {
                    updateDialog();
                }
                break;
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许手机拍照权限");
                    // The page's pending upload is answered with null so its file input is
                    // released.
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        getAppDetailSettingIntent();
                    }
                } else {
                    takePhoto();
                }
                break;
        }
    }

    /**
     * Returns 0 if the package lookup fails, and checkReadPermission then treats the permissions
     * as granted.
     */
    public int getTargetSdkVersion() {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    /**
     * Opens this app's detail page in system settings. The fallback branch only applies at API
     * level 8 and below.
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * From a payment-result or car-order-detail page, BACK reloads the tokened home URL instead of
     * returning into the payment flow. Otherwise it goes back in WebView history, and it does
     * nothing when there is no history.
     */
    private void jumpPage(String url){

        if(url.contains("flight/pay/result") || url.contains("/car/order/detail")
                || url.contains("hotel/pay/result") || url.contains("train/pay/result")){
            HtmlUitl.agentWeb.getWebCreator().getWebView().loadUrl(ConfigInterFace.ServiceHtml + "home?isHybird=true&token=" + token);
        }else if (HtmlUitl.agentWeb.getWebCreator().getWebView().canGoBack())
            HtmlUitl.agentWeb.getWebCreator().getWebView().goBack();
    }

}
