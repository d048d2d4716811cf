/*
 * Shows one reimbursement request for approval: it works out which request to show, asks
 * ReimburseApprovalDetailPresenter to load it, and passes the agree and refuse taps to that
 * presenter. The host must be a BranchActivity, because mContext is cast to it to read the chosen
 * request and to hand data back before a navigation broadcast. The print action opens a
 * full-screen popup with a WebView that loads the printable page for approvalId. The popup's own
 * print button shares that page's link, either through the UMeng share board (which may first need
 * runtime permissions) or through the system share chooser.
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ApprovalPersonAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.presenter.ReimburseApprovalDetailPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.ShadowLayout;
import com.dorravo.feiba.widget.SlowlyProgressBar;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销申请
 */

public class ReimburseApprovalDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public view fields are assigned in initView, and any code holding the fragment reference can
     * read or write them directly.
     */
    private ShadowLayout shadow_layout;
    public ScrollView scroll_content;
    public RelativeLayout rl_state, rl_bottom;
    public LinearLayout ll_bottom;
    public LinearLayout ll_fly, ll_train, ll_car, ll_traffic_in_city, ll_hotel, ll_repast, ll_other;
    public LinearLayout ll_change_address;
    public TextView tv_apply_status;
    public ImageView image_timer_fff;
    public RecyclerView recycler_approval;
    public LinearLayout ll_reimbursable_type, ll_travel_partners;
    public TextView tv_travel_purpose, tv_travel_departure, tv_travel_start_time, tv_travel_partners;
    public TextView tv_fly_reimbursable_amount, tv_fly_count, tv_train_reimbursable_amount, tv_train_count, tv_car_reimbursable_amount, tv_car_count;
    public TextView tv_traffic_reimbursable_amount, tv_traffic_count, tv_hotel_reimbursable_amount, tv_hotel_count, tv_repast_reimbursable_amount, tv_repast_count, tv_other_reimbursable_amount, tv_other_count;
    public TextView tv_subsidy_amount, tv_subsidy_days, tv_advance_amount, tv_paid_amount, tv_corp_paid_amount, tv_corp_subsidy_amount, tv_corp_advance_amount, tv_reimbursable_amount;
    public TextView tv_travel_remark, tv_print;
    private Button btn_agree, btn_refused;
    public ApprovalPersonAdapter approvalPersonAdapter;

    private ReimburseApprovalDetailPresenter presenter;

    /**
     * At most one of these two responses decides the source of the identifiers in stepView; both
     * are taken from the host activity.
     */
    public ReimbursableResponse reimbursableResponse;
    public ApprovalListResponse approvalListResponse;

    /**
     * Starts as an empty list and is never replaced here; whatever it holds when shadow_layout is
     * tapped is handed to the activity.
     */
    public List<AddReimburseOrderListResponse> corpReimbursableDetailModelList = new ArrayList<>();
    /**
     * Identifiers of the request being shown, set once in stepView from the first source that is
     * available.
     */
    public String approvalId, type;
    public String personId = "";

    /**
     * Wires the fragment and its presenter to each other, so callers get a fragment ready to load
     * data without calling setPresenter themselves.
     */
    public static ReimburseApprovalDetailFragment newInstance() {
        ReimburseApprovalDetailFragment fragment = new ReimburseApprovalDetailFragment();
        fragment.setPresenter(new ReimburseApprovalDetailPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ReimburseApprovalDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Depends on initView having already bound these views, because every listener call below
        // would hit a null field otherwise.
        DialogProgress.getInstance().registDialogProgress(mContext);
        shadow_layout.setOnClickListener(this);
        tv_print.setOnClickListener(this);
        btn_agree.setOnClickListener(this);
        btn_refused.setOnClickListener(this);
        ll_change_address.setOnClickListener(this);
        reimbursableResponse = ((BranchActivity) mContext).getReimbursableResponse();
        approvalListResponse = ((BranchActivity) mContext).getApprovalListResponse();
        // Picks the source in a fixed order: a reimbursable response sets type "1" and an empty
        // personId, an approval-list response supplies all three values, and the Intent extras
        // "orderId", "auditType" and "personId" are the fallback, where a missing extra leaves
        // null.
        if (reimbursableResponse != null) {
            approvalId = reimbursableResponse.getApprovalId();
            type = "1";
            personId="";
        } else if (approvalListResponse != null) {
            approvalId = approvalListResponse.getOrderId();
            type = approvalListResponse.getType();
            personId = approvalListResponse.getPersonId();
        } else {
            Intent intent = mContext.getIntent();
            approvalId = intent.getStringExtra("orderId");
            type = intent.getStringExtra("auditType");
            personId = intent.getStringExtra("personId");
        }
        // The adapter receives the fragment itself, and the detail request is issued last, once
        // approvalId, type, personId and the adapter are all in place.
        approvalPersonAdapter = new ApprovalPersonAdapter(this);
        presenter.getReimbursableDetail();
    }

    @Override
    protected void initView(View view) {
        scroll_content = view.findViewById(R.id.scroll_content);
        shadow_layout = view.findViewById(R.id.shadow_layout);
        rl_state = view.findViewById(R.id.rl_state);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        ll_bottom = view.findViewById(R.id.ll_bottom);
        ll_fly = view.findViewById(R.id.ll_fly);
        ll_train = view.findViewById(R.id.ll_train);
        ll_car = view.findViewById(R.id.ll_car);
        ll_traffic_in_city = view.findViewById(R.id.ll_traffic_in_city);
        ll_hotel = view.findViewById(R.id.ll_hotel);
        ll_repast = view.findViewById(R.id.ll_repast);
        ll_other = view.findViewById(R.id.ll_other);
        ll_change_address = view.findViewById(R.id.ll_change_address);
        tv_apply_status = view.findViewById(R.id.tv_apply_status);

        image_timer_fff = view.findViewById(R.id.image_timer_fff);
        recycler_approval = view.findViewById(R.id.recycler_approval);
        ll_reimbursable_type = view.findViewById(R.id.ll_reimbursable_type);
        tv_travel_purpose = view.findViewById(R.id.tv_travel_purpose);
        tv_travel_departure = view.findViewById(R.id.tv_travel_departure);
        tv_travel_start_time = view.findViewById(R.id.tv_travel_start_time);
        tv_travel_partners = view.findViewById(R.id.tv_travel_partners);
        ll_travel_partners = view.findViewById(R.id.ll_travel_partners);
        tv_fly_reimbursable_amount = view.findViewById(R.id.tv_fly_reimbursable_amount);
        tv_fly_count = view.findViewById(R.id.tv_fly_count);
        tv_train_reimbursable_amount = view.findViewById(R.id.tv_train_reimbursable_amount);
        tv_train_count = view.findViewById(R.id.tv_train_count);
        tv_car_reimbursable_amount = view.findViewById(R.id.tv_car_reimbursable_amount);
        tv_car_count = view.findViewById(R.id.tv_car_count);
        tv_traffic_reimbursable_amount = view.findViewById(R.id.tv_traffic_reimbursable_amount);
        tv_traffic_count = view.findViewById(R.id.tv_traffic_count);
        tv_hotel_reimbursable_amount = view.findViewById(R.id.tv_hotel_reimbursable_amount);
        tv_hotel_count = view.findViewById(R.id.tv_hotel_count);
        tv_repast_reimbursable_amount = view.findViewById(R.id.tv_repast_reimbursable_amount);
        tv_repast_count = view.findViewById(R.id.tv_repast_count);
        tv_other_reimbursable_amount = view.findViewById(R.id.tv_other_reimbursable_amount);
        tv_other_count = view.findViewById(R.id.tv_other_count);
        tv_subsidy_amount = view.findViewById(R.id.tv_subsidy_amount);
        tv_subsidy_days = view.findViewById(R.id.tv_subsidy_days);
        tv_advance_amount = view.findViewById(R.id.tv_advance_amount);
        tv_paid_amount = view.findViewById(R.id.tv_paid_amount);
        tv_corp_paid_amount = view.findViewById(R.id.tv_corp_paid_amount);
        tv_corp_subsidy_amount = view.findViewById(R.id.tv_corp_subsidy_amount);
        tv_corp_advance_amount = view.findViewById(R.id.tv_corp_advance_amount);
        tv_reimbursable_amount = view.findViewById(R.id.tv_reimbursable_amount);
        tv_travel_remark = view.findViewById(R.id.tv_travel_remark);
        tv_print = view.findViewById(R.id.tv_print);
        btn_agree = view.findViewById(R.id.btn_agree);
        btn_refused = view.findViewById(R.id.btn_refused);

        // With 4 columns, vertical scrolling switched off and nested scrolling disabled, the grid
        // lays out all its rows inside scroll_content and moves with it instead of scrolling on
        // its own.
        recycler_approval.setHasFixedSize(true);
        recycler_approval.setNestedScrollingEnabled(false);
        recycler_approval.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reimburse_approval_detail, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The response is stored on the activity before the broadcast goes out, so it is
            // already there when the broadcast is handled.
            case R.id.ll_change_address:
                ((BranchActivity) mContext).setReimbursableResponse(reimbursableResponse);
                sendGoBroadcast(BranchActivity.NEWREIMBURSE);
                break;
            case R.id.btn_agree:
                // Both buttons hand off to the presenter and do no work here.
                presenter.initAgree();
                break;
            case R.id.btn_refused:
                presenter.initRefuse();
                break;
            // Works like the address case: the detail list is stored on the activity first, then
            // the REIMBURSEDETAIL broadcast is sent.
            case R.id.shadow_layout:
                ((BranchActivity) mContext).setCorpReimbursableDetailModelList(corpReimbursableDetailModelList);
                sendGoBroadcast(BranchActivity.REIMBURSEDETAIL);
                break;
            case R.id.tv_print:
                showPrint();
                break;
            default:
                break;
        }
    }

    /**
     * 系统分享
     */
    private void share() {
        // Sends the print page link for approvalId as plain text through the system chooser, with
        // no permission checks; showPrint uses this path when the process name is not the app's
        // package id.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "http://corp.travel.example/page/claim/approvalPrint?id=" + approvalId);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {

        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // onStart does nothing; result and cancel show fixed toasts, and errors show the
        // throwable's message.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showTips(t.getMessage(), mContext);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消分享");
        }
    };

    /**
     * 友盟分享
     */
    private void UMShare() {
        // When all four permissions are already granted, sharing starts at once; otherwise
        // checkPermissions sends a request and returns false, and sharing resumes in
        // onRequestPermissionsResult.
        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            shareSDK();
        }
    }

    /**
     * Links the permission request in checkPermissions to its case in onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 123;

    /**
     * Returns true without checking on versions before M, since permissions there are granted at
     * install. From M on, it collects the permissions not yet granted and requests only those; for
     * example, if two of four are missing, a two-element array is requested and false is returned.
     */
    public boolean checkPermissions(String... permissions) {
        boolean permissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNotGranted = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {

                    permissionsNotGranted.add(permission);
                }
            }

            //将没有允许的权限重新申请授权
            if (permissionsNotGranted.size() > 0) {
                // toArray fills the array that was presized to the list, giving the String[] that
                // requestPermissions expects.
                String[] strings = new String[permissionsNotGranted.size()];
                String[] permission = permissionsNotGranted.toArray(strings);
                ActivityCompat.requestPermissions(mContext, permission,
                        PERMISSIONS_REQUEST_CODE);
                permissionGranted = false;
            }
        }
        return permissionGranted;
    }

    /**
     * Builds a web link to the print page with the launcher icon as thumbnail, then opens a share
     * board with QQ, WEIXIN and one custom copy button.
     */
    private void shareSDK() {

        UMImage thumb = new UMImage(mContext, R.mipmap.ic_launcher);
        final UMWeb web = new UMWeb("http://corp.travel.example/page/claim/approvalPrint?id=" + approvalId);
        // When the request came from the approval list or the Intent, reimbursableResponse is
        // null, so the title and description keep only their fixed text around an empty string.
        web.setTitle((reimbursableResponse != null ? reimbursableResponse.getUserName() : "") + "的报销申请单");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("报销事由:" + (reimbursableResponse != null ? reimbursableResponse.getReimbursableReason() : ""));//描述
        // The board itself only shows choices; each tap is sent to the callback below, which
        // starts a separate ShareAction for the chosen platform.
        new ShareAction(mContext)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .addButton("复制", "复制", "cope", "cope")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // QQ and WEIXIN share the same final web object, with results reported to
                        // shareListener.
                        if (share_media == SHARE_MEDIA.QQ) {
                            new ShareAction(mContext)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(mContext)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
                        } else if (snsPlatform.mKeyword.equals("复制")) {
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Activity.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", "http://corp.travel.example/page/claim/approvalPrint?id=" + approvalId);
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.show("复制成功");
                        }
                    }
                })
                .open();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. Denying it shows a toast, while granting it, or
        // getting an empty permissions array, goes on to shareSDK.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许读写权限后再试");
                } else {
                    shareSDK();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示打印页面
     */
    @SuppressLint({"JavascriptInterface"})
    private void showPrint() {
        // Inflates the print layout into a popup that is as wide as the display and fills the
        // parent's height.
        View getView = View.inflate(mContext, R.layout.fragment_reimburse_print, null);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        // The constructor's last argument is true, which makes the popup focusable, so it takes
        // key events such as back.
        final PopupWindow window = new PopupWindow(getView, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置pop窗口的动画
        window.setAnimationStyle(R.style.add_pop_style);
        window.setTouchable(true);
        //外部点击消失的处理，点击popwindow区域外部会消失
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        // Outside touches together with a background drawable let a tap outside the popup dismiss
        // it.
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        // This tv_print is still the fragment's field and serves only as the anchor for the window
        // token; the local declared below shadows it for the rest of the method.
        window.showAtLocation(tv_print, Gravity.CENTER, 0, 0);

        // approvalId is read when the popup opens, so the page and any link shared from it match
        // the request shown at that moment.
        final String registerUrl = "http://corp.travel.example/page/claim/approvalPrint?id=" + approvalId;
        final WebView webview_register = getView.findViewById(R.id.webview_register);
        final SlowlyProgressBar slowlyProgressBar = new SlowlyProgressBar(getView.findViewById(R.id.progress_bar));
        ImageButton back = getView.findViewById(R.id.iv_return);
        // This is the print button inside the popup layout, not the fragment's tv_print.
        TextView tv_print = getView.findViewById(R.id.tv_print);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The process name is compared with the app's package id: a match uses the UMeng
                // share flow, and any other name uses the system chooser.
                String packageName = mContext.getApplicationInfo().processName;
                if (packageName.equals("com.dorravo.feiba")) {
                    UMShare();
                } else {
                    share();
                }
            }
        });
        // JavaScript is enabled, and the wide viewport plus overview mode scale the page to fit
        // the popup's width.
        WebSettings webSettings = webview_register.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Makes this fragment's JavaScript-annotated methods callable from page scripts under the
        // name "Android".
        webview_register.addJavascriptInterface(this, "Android");

        // Page load progress drives the SlowlyProgressBar; any exception it throws is logged so it
        // cannot break page loading.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    slowlyProgressBar.onProgressChange(newProgress);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }
        };

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    view.loadUrl(url);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error code is logged; the popup stays open and shows whatever the
                // WebView displays for the failure.
                super.onReceivedError(view, errorCode, description, failingUrl);
                FeibaLog.e(errorCode + "");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Restarts the progress bar for each page that begins loading, including pages
                    // reached through links.
                    slowlyProgressBar.onProgressStart();
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }
        };
        // Both clients are attached before loadUrl, so the first page's start and progress
        // callbacks reach the progress bar.
        webview_register.setWebViewClient(webViewClient);
        webview_register.setWebChromeClient(webChromeClient);
        webview_register.loadUrl(registerUrl);
    }

}
