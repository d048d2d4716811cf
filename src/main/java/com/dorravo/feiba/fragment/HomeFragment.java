/*
 * Home screen of the app: it lists the user's trips with pull-to-refresh and paged load-more,
 * opens flight, hotel, train, car and business-trip sections in BranchActivity, and offers a popup
 * menu, a Didi ride entry, a cached banner dialog and a one-time fingerprint prompt. newInstance
 * pairs the fragment with a HomePresenter built around it, and trip and message requests go
 * through that presenter. initView looks up views and registers click listeners, and stepView
 * installs the refresh and load-more listeners and runs the startup dialogs. The paging state in
 * page, row and totalPage is shared between onResume, the refresh listener and the load-more
 * listener. Many fields are public, so code holding this fragment, such as the presenter or
 * adapter, can reach them.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.adapter.ScheduleAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.BannerDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.BannerEventResponse;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.HomePresenter;
import com.dorravo.feiba.popupwindow.PopupWindowHomePager;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.ScreenUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.MyListViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sdu.didi.openapi.DIOpenSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One onClick in this class handles every home button registered in initView, and the inner
 * OnClickLintener handles the popup menu items.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public RefreshLayout mRefreshLayout;
    public ListView listView;
    public HomePresenter presenter;
    private RelativeLayout rl_fly, rl_hotel, rl_train;
    public RelativeLayout rl_didi_massage;
    private ImageView image_train,image_hotel, image_air, image_car;
    private RelativeLayout rl_car, rl_on_business, rl_on_private;
    private RadioGroup rgSelect;
    public ImageView image_logo, image_add;
    public RelativeLayout rl_add,rl_menu_bottom;
    public LoginUserString response;
    public LinearLayout ll_no_trip, ll_apply_business_trip;
    public TextView tv_no_trip;
    public MyListViewUtils listview_trip;
    /**
     * One-based page of the trip list; onResume and pull-to-refresh reset it to 1, and each
     * load-more adds 1 before comparing it with totalPage.
     */
    public int page = 1;
    /**
     * Upper bound for load-more; nothing in this class raises it, so with the initial 1 the first
     * load-more makes page 2, which is greater than 1, and reports no more data.
     */
    public int totalPage = 1;
    /**
     * Page size sent with every getMyTrip request.
     */
    private int row = 20;
    public List<LoginUserString.EnterpriseImage> imageList;
    public PopupWindowHomePager windowHomePager;
    /**
     * Read only when the popup is first built in showPopupwindow, where it chooses the message
     * icon with or without the unread mark.
     */
    public boolean msgNum = false;
    public int typeStyle = 0;
    public BannerDialog bannerDialog = null;
    public int isNetFinish = 0;
    public List<EventBean> eventBeanList =new ArrayList<>();
    public List<ScheduleBeanString.SheduleResponse> rows =new ArrayList<>();
    public ScheduleAdapter adapter;
    public boolean tokenNormal =false;
    private ClassicsHeader mClassicsHeader;
    /**
     * Stored fingerprint setting for the current user, read in stepView; an empty value means no
     * choice was stored.
     */
    private String isFingerPrinter ="";
    /**
     * Preference key built per user, so each account keeps its own fingerprint setting.
     */
    private String userIdIsFingerPrinter ="";
    public String tripType ="";
    /**
     * Banner events decoded from the cached JSON in stepView; only the first entry is shown.
     */
    public List<BannerEventResponse> eventResponse=new ArrayList<>();
    //消息推送
    public  PushAgent mPushAgent;
    //滴滴图标
    public ImageView gifImageView;
    public AnimationDrawable ani ;
    public NotCancelDialog dialog;
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }
    /**
     * The presenter is built with this fragment and then assigned, so instances made here never
     * have a null presenter; onResume still checks for null, which covers instances created
     * another way.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        HomePresenter presenter = new HomePresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }
    @Override
    protected void initView(View body) {
        mRefreshLayout = body.findViewById(R.id.refreshLayout);
        listView = (ListView) body.findViewById(R.id.listView);
        rl_fly = (RelativeLayout) body.findViewById(R.id.rl_fly);
        rl_hotel = (RelativeLayout) body.findViewById(R.id.rl_hotel);
        rl_train = (RelativeLayout) body.findViewById(R.id.rl_train);
        rl_car = (RelativeLayout) body.findViewById(R.id.rl_car);
        tv_no_trip = (TextView) body.findViewById(R.id.tv_no_trip);
        ll_no_trip = (LinearLayout) body.findViewById(R.id.ll_no_trip);
        ll_apply_business_trip = (LinearLayout) body.findViewById(R.id.ll_apply_business_trip);
        listview_trip = body.findViewById(R.id.listview_trip);
        image_air = (ImageView) body.findViewById(R.id.image_air);
        image_hotel = (ImageView) body.findViewById(R.id.image_hotel);
        image_train = (ImageView) body.findViewById(R.id.image_train);
        image_car = (ImageView) body.findViewById(R.id.image_car);
        rl_on_business = (RelativeLayout) body.findViewById(R.id.rl_on_business);
        rl_on_private = (RelativeLayout) body.findViewById(R.id.rl_on_private);
        rgSelect = (RadioGroup) body.findViewById(R.id.rg_menu_select);
        image_logo = (ImageView) body.findViewById(R.id.image_logo);
        image_add = (ImageView) body.findViewById(R.id.image_add);
        rl_add = (RelativeLayout) body.findViewById(R.id.rl_add);
        rl_menu_bottom=(RelativeLayout) body.findViewById(R.id.rl_menu_bottom);
        gifImageView=(ImageView)body.findViewById(R.id.image_gif);
        rl_didi_massage=(RelativeLayout)body.findViewById(R.id.rl_didi_massage);
        rl_fly.setOnClickListener(this);
        rl_hotel.setOnClickListener(this);
        rl_train.setOnClickListener(this);
        rl_car.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        rl_didi_massage.setOnClickListener(this);
        this.ll_apply_business_trip.setOnClickListener(this);
        // The adapter gets a reference to this fragment as well as the context.
        adapter = new ScheduleAdapter(mContext,HomeFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment returns to the foreground the list restarts at page 1, the
        // empty-trip view is hidden and load-more is enabled again, and the message count is
        // requested; the last getMyTrip argument is 0 here and on refresh, and 1 on load-more.
        if(presenter!=null){
            this.page = 1;
            ll_no_trip.setVisibility(View.GONE);
            mRefreshLayout.setEnableAutoLoadMore(true);
            mRefreshLayout.autoRefresh();
            presenter.getMyTrip(page, row, "1", 0);
            presenter.getMessageNum();
        }
        // Closes the popup menu if it was left open when another screen was opened from it.
        if (windowHomePager !=null){
            windowHomePager.dismiss();
        }
    }

    @Override
    protected void stepView() {
        // One try covers the whole setup, so an exception at any step, such as malformed banner
        // JSON or a header that is not a ClassicsHeader, is only logged and every later step is
        // skipped, including the refresh listeners.
        try {
            mPushAgent= PushAgent.getInstance(mContext);
            presenter.sessionUpdateListener();
            presenter.getCorpEvents();
            //首页轮播
            String TypeReuslt =  SharedPreferencesUtils.getOrderData(mContext, "BannerEventResponse");
            if(!TextUtils.isEmpty(TypeReuslt)){
                // A TypeToken keeps the generic List<BannerEventResponse> type that Gson needs to
                // build the right element class, since the type arguments are erased at runtime.
                Type Type = new TypeToken<List<BannerEventResponse>>() {
                }.getType();
                eventResponse=new Gson().fromJson(TypeReuslt, Type);
                // An empty list or a null result, for example from the JSON literal null, shows no
                // banner.
                if(eventResponse!=null&&eventResponse.size()>0){
                    bannerDialog = new BannerDialog(mContext, eventResponse.get(0));
                    bannerDialog.show();
                }
            }

            // The cast assumes the layout declares a ClassicsHeader; any other header type throws
            // here and is caught below.
            mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
            mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
            mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A pull-to-refresh restarts paging so the list is rebuilt from the first
                    // page.
                    page = 1;
                    ll_no_trip.setVisibility(View.GONE);
                    presenter.getMyTrip(page, row, "1", 0);
                }
            });
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page is incremented before the check. For example, with totalPage 3 and
                    // page 3 the next pull makes page 4, so the end is shown and page stays at 4
                    // until a refresh or onResume resets it.
                    page++;
                    if (page > totalPage) {
                        ToastUtils.show("到底了,没有更多数据");
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        ll_no_trip.setVisibility(View.GONE);
                        presenter.getMyTrip(page, row, "1", 1);
                        // The load-more animation ends right after the request is sent, not when
                        // its response arrives.
                        refreshLayout.finishLoadMore();
                    }
                }
            });
            // Resets the stored typeStyle to "0" and clears the uploadImage entry each time this
            // setup runs.
            SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");
            SharedPreferencesUtils.clear(mContext,"uploadImage");
            // For example, a stored userId of 42 gives the key "isFingerPrinter42".
            userIdIsFingerPrinter ="isFingerPrinter"+SharedPreferencesUtils.getUserLogoData(mContext, "userId");
            isFingerPrinter = SharedPreferencesUtils.getOrderData(mContext, userIdIsFingerPrinter);
            String firstDialog = SharedPreferencesUtils.getOrderData(mContext, "firstDialog");
            // The prompt appears only when this user has no stored setting and the device-wide
            // firstDialog key is empty. Choosing "later" stores firstDialog, which stops the
            // prompt for every user afterwards. Choosing "enable" opens settings and stores
            // nothing here.
            if (TextUtils.isEmpty(isFingerPrinter) && TextUtils.isEmpty(firstDialog)) {
                final PublicDialog dialog = new PublicDialog(mContext, "提示", "登录时是否启用指纹验证", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (!confirm) {
                            SharedPreferencesUtils.putOrderData(mContext, "firstDialog", "0");
                            ToastUtils.show("您可在\"我的\" - \"设置\" 中开启");

                        } else {
                            // Navigation goes through the current foreground activity rather than
                            // this fragment's host, passing the branch type so BranchActivity
                            // opens the settings page.
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.SETTING, 1);
                        }
                    }
                }, true, "稍后", "开启");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home,null,false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_didi_massage:                                          //滴滴打车图标
                // Opens the Didi SDK page with no extra parameters.
                DIOpenSDK.showDDPage(mContext, new HashMap<String, String>());
                break;
            case R.id.rl_add:                                                   //弹出的PopWindow
                showPopupwindow(rl_add);
                break;
            case R.id.rl_fly:
            {
                MobclickAgent.onEvent(mContext, "flightId");
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.AIRTICKET,1);
                break;
            }
            case R.id.rl_hotel: {
                MobclickAgent.onEvent(mContext, "hotelId");
                // Only the exact stored value "1" opens the hotel section; an empty or any other
                // value shows the not-enabled dialog instead.
                String isOpenHotel=SharedPreferencesUtils.getUserLogoData(mContext , "hotelIsOpen");
                if(!TextUtils.isEmpty(isOpenHotel) && isOpenHotel.equals("1")){
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.HOTEL,1);
                }else{
                    showDialog("您没有开通该服务，请联系服务商");
                }
                break;
            }
            case R.id.rl_train: {
                MobclickAgent.onEvent(mContext, "trainId");
                // Same gate as the hotel case, read from the trainIsOpen flag.
                String isOpenTrain=SharedPreferencesUtils.getUserLogoData(mContext , "trainIsOpen");
                if(!TextUtils.isEmpty(isOpenTrain) && isOpenTrain.equals("1")) {
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.TRAIN, 1);
                }else{
                    showDialog("您没有开通该服务，请联系服务商");
                }
                break;
            }
            case R.id.rl_car:                                                   //用车模块
                MobclickAgent.onEvent(mContext,"carId");
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.TESTCAR,1);
                break;
            case R.id.ll_apply_business_trip:
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.BUSINESSTRIPAPPLY,1);
                break;
        }
    }
    /**
     * Builds a new dialog on every call and replaces the dialog field; its result callback does
     * nothing, and touches outside it are ignored because of the setting below.
     */
    public void showDialog(String message) {

        dialog = new NotCancelDialog(mContext, "温馨提示", message, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
            }


        }, true, "确定");

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    private void showPopupwindow(View parent) {
        // The popup is built once and reused, so its size, listeners and message icon are fixed at
        // that first call. Its content view loses focus when the user leaves it, and that closes
        // it.
        if (null == windowHomePager) {
            OnClickLintener paramOnClickListener = new OnClickLintener();
            // The popup is 132dp wide and 139dp tall.
            windowHomePager = new PopupWindowHomePager(mContext, paramOnClickListener, ScreenUtils.dp2px(mContext, 132), ScreenUtils.dp2px(mContext, 139));
            windowHomePager.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) windowHomePager.dismiss();
                }
            });
            if(msgNum){
                windowHomePager.image_info.setBackgroundResource(R.mipmap.info_msg);
            }else{
                windowHomePager.image_info.setBackgroundResource(R.mipmap.home_info);
            }
        }
        // Focusable lets the popup take focus, which is what the focus listener above relies on to
        // close it.
        windowHomePager.setFocusable(true);
        int[] pos = new int[2];
        parent.getLocationOnScreen(pos);
        WindowManager manager = mContext.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        // Placement ignores where the parent view is: x is the screen width minus 142dp and y is
        // 60dp from the top, so the 132dp-wide popup ends about 10dp from the right edge of the
        // screen.
        windowHomePager.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, width - ScreenUtils.dp2px(mContext, 142), ScreenUtils.dp2px(mContext, 60));
        windowHomePager.update();
    }

    public void setFoot(RecyclerView recyclerView) {
        LayoutInflater.from(mContext).inflate(R.layout.foot_bottom_layout, recyclerView, false);
    }
    /**
     * Handles taps on the popup menu items; each one opens BranchActivity with the matching branch
     * type through the foreground activity.
     */
    class OnClickLintener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_info:                                            //消息
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.MESSAGECENTER,1);
                    break;
                case R.id.layout_invoice:
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.INVOICEINFO,1);
                    break;
                case R.id.ll_history:
                    BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.HISTORYTRIP,1);
                    break;
            }
        }
    }

    //根据滴滴当前订单状态显示或隐藏动画图标
    private void shaowDiDiSign(){
        // The Didi order status is fetched asynchronously. The animated icon is shown only when
        // errmsg is "success" and status is wait_strive, wait_driver or begin_charge; any other
        // status or errmsg hides it.
        DIOpenSDK.asynCallDDApi(mContext, "getCurrentOrderStatus", null, new DIOpenSDK.DDCallBack() {
            @Override
            public void onFinish(Map<String, String> map) {
                 if(map.get("errmsg").equals("success")) {
                     String status = map.get("status");
                     if(status.equals("wait_strive")||status.equals("wait_driver")||status.equals("begin_charge")){
                         gifImageView.setVisibility(View.VISIBLE);
                         // The icon's background must be an AnimationDrawable for this cast and
                         // start() to work.
                         ani = (AnimationDrawable) gifImageView.getBackground();
                         ani.start();
                     }else{
                         gifImageView.setVisibility(View.GONE);
                     }

                 }else{
                     gifImageView.setVisibility(View.GONE);
                }
            }
        });

    }

    private void share() {
        // Builds a plain-text ACTION_SEND intent carrying a fixed message for other apps to share.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "this is my share");
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "Share to..."));
    }
}
