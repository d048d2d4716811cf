/*
 * Shows a banner web page in a WebView and records banner clicks. stepView first reads a stored
 * event id and, if it is non-empty, has the presenter post a click record. It then loads the
 * cached banner URL. Page titles go to the base fragment's title handling, and load progress
 * drives a SlowlyProgressBar. stepView uses the WebView and progress bar that initView assigns, so
 * initView must run first.
 */
package com.dorravo.feiba.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.BannerClickResponse;
import com.dorravo.feiba.fragment.presenter.BannerPersenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.SlowlyProgressBar;

public class BannerFragment extends BaseFragment {
    private WebView webview_banner;
    private WebSettings webSettings;
    private SlowlyProgressBar slowlyProgressBar;
    private String bannerUrl = "";
    private String banner_eventId = "";
    public BannerClickResponse response;
    public BannerPersenter persenter;

    /**
     * Building the fragment here wires in a presenter bound to it; creating it with new leaves
     * persenter null, which stepView dereferences whenever a stored event id exists.
     */
    public static BannerFragment newInstance(){
        BannerFragment instance = new BannerFragment();
        instance.setPersenter(new BannerPersenter(instance));
        return instance;
    }

    public void setPersenter(BannerPersenter persenter){
        this.persenter = persenter;
    }

    @Override
    protected void stepView() {
        response = new BannerClickResponse();
        // An empty or missing stored id skips the click post entirely.
        banner_eventId = SharedPreferencesUtils.getOrderData(mContext,"banner_eventId");
        if (!TextUtils.isEmpty(banner_eventId)){
            //banner 被点击记录
            response.setEventId(banner_eventId);
            // The same response is passed twice, once serialized as the JSON body and once as an
            // object.
            persenter.postBannerClick(GsonTools.createGsonString(response),response);
        }
        //获取缓存
        bannerUrl = SharedPreferencesUtils.getOrderData(mContext,"bannerUrl");
        webSettings = webview_banner.getSettings();
        //javaScript支持
        webSettings.setJavaScriptEnabled(true);
        //设置适应分辨率
        webSettings.setUseWideViewPort(true);
        //设置自动适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    // A failure in title handling is logged rather than thrown, so it cannot
                    // interrupt the WebView callback.
                    BannerFragment.this.initTitleManagerBaseFrament(title);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // After onDestroy nulls the bar, late progress callbacks throw here and are
                    // only logged.
                    slowlyProgressBar.onProgressChange(newProgress);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }

            }
        };

        webview_banner.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                try {
                    // Every link is reloaded in this same WebView instead of being handed to
                    // another app.
                    webview.loadUrl(url);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
                // Returning true tells the WebView the host has handled the navigation.
                return true;
            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
                super.onPageStarted(webview, url, bitmap);
                try {
                    // The bar restarts on each page start, including links followed inside the
                    // banner.
                    slowlyProgressBar.onProgressStart();
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }

            }
        });
        webview_banner.setWebChromeClient(client);
        webview_banner.loadUrl(bannerUrl);
    }

    @Override
    protected void initView(View view) {
        // Both views come from fragment_banner, inflated in inflateLayout.
        webview_banner = (WebView) view.findViewById(R.id.webview_banner);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        slowlyProgressBar = new SlowlyProgressBar(progressBar);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner,container,false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated onDestroy harmless, and nulling the bar routes later
        // callbacks into the logging catch blocks.
        if(slowlyProgressBar!=null){
            slowlyProgressBar.destroy();
            slowlyProgressBar =null ;
        }
    }
}
