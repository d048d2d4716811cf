/*
 * Shows the train timetable for a route and date that are read from SharedPreferences, and lets
 * the user sort, filter, move a day, pick a date, open a cheaper flight or choose a train. Each
 * load, refresh or retry sets the request date from the "trainDate" preference, and getResult
 * fills in the cities before passing the request to TrainListPresenter. The presenter is given
 * this fragment when it is created, and the screen dialog is built with it too. Many fields are
 * public so these can read and change the fragment's views and data. Sort and filter clicks do
 * anything only while isNetFinish equals 1, and a pull-to-refresh sets it back to 0.
 */
package com.dorravo.feiba.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainListAdapter;
import com.dorravo.feiba.adapter.TrainListSeatAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.TrainListScreenDialog;
import com.dorravo.feiba.fragment.model.bean.FlightTicketLowPriceResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.presenter.TrainListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.qianhai.app_sdk.util.TimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Acts as the click listener for its header and sort controls and as the item listener for the
 * list. stepView dereferences views that initView assigns, so initView must have run before it.
 */
public class TrainListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    public FlightTicketLowPriceResponse lowPriceResponse;
    public LinearLayout ll_preferential_ticket;
    public TextView tv_fly_from_city, tv_fly_arrive_city, tv_fly_cost_time, tv_fly_piice;

    public RelativeLayout rl_train_list_before;
    public RelativeLayout rl_train_list_next;
    public RelativeLayout rl_train_list_date;
    public TrainListPresenter presenter;
    public TextView tv_train_list_date;
    public TextView tv_before_day;
    public ListView listview_train;
    public TrainListResponse response;
    public TrainListRequest requestBean;
    public TrainListSeatAdapter seatAdapter;
    public List<TrainListResponse> trainListResponseList;
    public RelativeLayout rl_consuming, rl_dressing, rl_time, rl_head;
    public ImageView image_time, image_consuming, image_dressing;
    public List<TrainListResponse.TicketType> ticketType;
    public List<TrainListResponse> getArraylistChose = new ArrayList<>();
    public List<TrainListResponse> allTrainList = new ArrayList<>();
    public ImageView image_before, head_item_unread;
    public LinearLayout ll_nocontent_tops;//重新刷新图标
    public TextView tv_nocontent_updates;//重新刷新
    public LinearLayout ll_nocontent;
    public TextView tv_train_list_time;//时间排序
    public TextView tv_business, tv_the_screen;//耗时最短/筛选
    public LinearLayout ll_foot;
    public RelativeLayout footView;
    public TrainListAdapter adapter;
    public TrainListScreenDialog dialog;
    public String goTime;
    /**
     * Holds the "trainDate" preference split on "-" and is expected to have at least three parts,
     * used as year, month and day.
     */
    String[] strTime = null;
    private ClassicsHeader mClassicsHeader;
    public RefreshLayout mRefreshLayout;
    /**
     * Gate for the sort and filter buttons: 1 lets them run and 0 blocks them. The refresh
     * listener is the only code here that writes it.
     */
    public int isNetFinish = 0;
    /**
     * Copied from the "GDisChecked" preference on every resume and not read anywhere else here.
     */
    public String GDisChecked = "";

    /**
     * Creates the fragment and hands it a presenter built with this same fragment, so each keeps a
     * reference to the other.
     */
    public static TrainListFragment newInstance() {
        TrainListFragment fragment = new TrainListFragment();
        fragment.setPresenter(new TrainListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Builds the request bean, adapters and filter dialog, then wires every click listener.
        // The retry, network-error and refresh paths set up here all reuse the single requestBean
        // field.
        ifLoadNullLay(false);
        inflater = LayoutInflater.from(mContext);
        response = new TrainListResponse();
        requestBean = new TrainListRequest();
        adapter = new TrainListAdapter(mContext);
        seatAdapter = new TrainListSeatAdapter(mContext);
        dialog = new TrainListScreenDialog(mContext, this);
        rl_time.setOnClickListener(this);
        rl_consuming.setOnClickListener(this);
        rl_dressing.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);
        rl_train_list_date.setOnClickListener(this);
        ll_preferential_ticket.setOnClickListener(this);
        listview_train.setOnItemClickListener(this);
        // Sets the previous-day button's state once here; onResume and getDataRes set it again
        // after the date may have changed.
        isEnabled();
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state retry reloads the date from preferences before the request, so
                // it uses the currently stored day and not an older value kept in requestBean.
                initLayListEndsLoading(1, false, true, false);
                requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                getResult(requestBean);
            }
        });
        initNetworkManager();
        Random random = new Random();
        // The random value is discarded and nothing else in this method depends on it.
        random.nextInt(1000 * 60 * 60 * 24 * 7);
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The header starts out showing the current time, formatted with the "更新于 %s" pattern.
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            // Clears the gate before reloading, so sort and filter clicks are ignored while the
            // refresh runs. Unlike the retry paths, this one keeps the date already in
            // requestBean.
            isNetFinish = 0;
                getResult(requestBean);
            }
        });
    }

    /**
     * Turns the "previous day" control off when the stored train date equals today's date from
     * TimeUtil, so the user cannot go back past today. Otherwise it turns the control back on. The
     * comparison is an exact string match, so both values must use the same format.
     */
    public void isEnabled() {
        if (SharedPreferencesUtils.getOrderData(mContext, "trainDate").equals(TimeUtil.getNowDate())) {
            rl_train_list_before.setOnClickListener(null);
            // When disabled, the label becomes black at alpha 100 of 255 (about 39%) and the icon
            // background also drops to alpha 100. The enabled branch restores opaque white text
            // and alpha 255.
            tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
            image_before.getBackground().setAlpha(100);
        } else {
            rl_train_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(0xffffffff);
            image_before.getBackground().setAlpha(255);
        }
    }

    /**
     * Fills both city names and both city codes from preferences on every call, so a route changed
     * elsewhere is used without rebuilding the bean. The date must already be set by the caller.
     * The bean is sent both as a Gson JSON string and as the object itself.
     */
    public void getResult(TrainListRequest requestBean) {
        try {
            requestBean.setFromCity(SharedPreferencesUtils.getOrderData(mContext, "trainCityStart"));  //出发城市
            requestBean.setToCity(SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd"));   // 目的城市
            requestBean.setFromCityCode(SharedPreferencesUtils.getOrderData(mContext, "trainCityStartCode"));   //出发城市id编码
            requestBean.setToCityCode(SharedPreferencesUtils.getOrderData(mContext, "trainCityEndCode")); //目的城市id编码
            presenter.getTrainList(GsonTools.createGsonString(requestBean), requestBean);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        // Clears any cached list and selected train when the view is built, so a stale choice from
        // an earlier search is not reused.
        SharedPreferencesUtils.clearList(mContext, "trainListResponse");
        SharedPreferencesUtils.clear(mContext, "trainResponse");
        initTitleManager();
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ll_preferential_ticket = (LinearLayout) view.findViewById(R.id.ll_preferential_ticket);
        tv_fly_from_city = (TextView) view.findViewById(R.id.tv_fly_from_city);
        tv_fly_arrive_city = (TextView) view.findViewById(R.id.tv_fly_arrive_city);
        tv_fly_cost_time = (TextView) view.findViewById(R.id.tv_fly_cost_time);
        tv_fly_piice = (TextView) view.findViewById(R.id.tv_fly_piice);
        rl_train_list_before = (RelativeLayout) view.findViewById(R.id.rl_train_list_before);
        rl_train_list_next = (RelativeLayout) view.findViewById(R.id.rl_train_list_next);
        rl_train_list_date = (RelativeLayout) view.findViewById(R.id.rl_train_list_date);
        tv_train_list_date = (TextView) view.findViewById(R.id.tv_train_list_date);
        tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);
        listview_train = (ListView) view.findViewById(R.id.listview_train);
        rl_head = (RelativeLayout) view.findViewById(R.id.rl_head);
        ll_foot = (LinearLayout) view.findViewById(R.id.ll_foot);
        rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
        rl_consuming = (RelativeLayout) view.findViewById(R.id.rl_consuming);
        rl_dressing = (RelativeLayout) view.findViewById(R.id.rl_dressing);
        image_before = (ImageView) view.findViewById(R.id.image_before);
        image_time = (ImageView) view.findViewById(R.id.image_time);
        image_consuming = (ImageView) view.findViewById(R.id.image_consuming);
        image_dressing = (ImageView) view.findViewById(R.id.image_dressing);
        head_item_unread = (ImageView) view.findViewById(R.id.head_item_unread);
        tv_train_list_time = (TextView) view.findViewById(R.id.tv_train_list_time);
        tv_business = (TextView) view.findViewById(R.id.tv_business);
        tv_the_screen = (TextView) view.findViewById(R.id.tv_the_screen);
        ll_nocontent_tops = (LinearLayout) view.findViewById(R.id.nocontent_tops);
        tv_nocontent_updates = (TextView) view.findViewById(R.id.nocontent_updates);
        ll_nocontent = (LinearLayout) view.findViewById(R.id.ll_nocontent);
        // Turns off the over-scroll glow and bounce on the train list.
        listview_train.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_list, container, false);
    }

    private void initTitleManager() {
        // Sets the title bar to the "from → to" cities and blanks its extra texts. Its back button
        // sends the back broadcast instead of popping the fragment directly.
        managerincl.rootLayout.setVisibility(View.VISIBLE);
        String TrainStartCity = SharedPreferencesUtils.getOrderData(mContext, "trainCityStart");   //高铁起始城市
        String TrainArriveCity = SharedPreferencesUtils.getOrderData(mContext, "trainCityEnd");   //高铁终点城市
        managerincl.setTitleTrainlistName(TrainStartCity, TrainArriveCity);
        managerincl.setSpotTxt("");
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    private void initNetworkManager() {
        // The network-error retry matches the empty-state retry but passes true as the second
        // loading flag.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                getResult(requestBean);


            }
        });
    }

    /**
     * Runs on every resume: it resets the sort labels, colors and icons to the default "earliest
     * first" state, hides the list until data arrives, and starts a fresh request for the stored
     * date.
     */
    public void onResume() {
        super.onResume();
        isEnabled();
        GDisChecked = SharedPreferencesUtils.getOrderData(mContext, "GDisChecked");
        listview_train.setVisibility(View.GONE);
        tv_train_list_time.setText("时间早到晚");//时间文本
        tv_business.setText("耗时最短");//耗时文本
        tv_the_screen.setText("筛选");//筛选文本
        tv_train_list_time.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
        tv_business.setTextColor(mContext.getResources().getColor(R.color.train_order_reminder));
        tv_the_screen.setTextColor(mContext.getResources().getColor(R.color.train_order_reminder));
        // Unlike getDataRes, there is no empty check here, so "trainDate" must hold at least three
        // dash-separated parts. A yyyy-MM-dd value gives MM月dd号, for example "…-07-09" shows as
        // "07月09号".
        strTime = SharedPreferencesUtils.getOrderData(mContext, "trainDate").split("-");
        goTime = strTime[1] + "月" + strTime[2] + "号";
        tv_train_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
        image_time.setBackgroundResource(R.mipmap.time_ordering1);
        image_consuming.setBackgroundResource(R.mipmap.time_expend);
        image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        initLayListEndsLoading(1, false, true, false);
        requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
        getResult(requestBean);
        // The cached list and selected train are cleared after the request starts, so a response
        // that writes them later is not wiped by this call.
        SharedPreferencesUtils.clearList(mContext, "trainListResponse");
        SharedPreferencesUtils.clear(mContext, "trainResponse");
    }

    /**
     * Only showing the fragment (hidden == false) clears the caches and reloads. Hiding it does
     * nothing extra.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SharedPreferencesUtils.clearList(mContext, "trainListResponse");
            SharedPreferencesUtils.clear(mContext, "trainResponse");

            getDataRes();
        }
    }

    private void getDataRes() {
        // Skips the whole reload when no date is stored, which also keeps split from being applied
        // to an empty string.
        if (0 != SharedPreferencesUtils.getOrderData(mContext, "trainDate").length()) {
            strTime = SharedPreferencesUtils.getOrderData(mContext, "trainDate").split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            tv_train_list_date.setText(goTime + " " + SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
            listview_train.setVisibility(View.GONE);
            initLayListEndsLoading(1, false, true, false);
            requestBean.setTrainDate(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
            getResult(requestBean);
            // Runs after the request starts, because the stored date decides whether "previous
            // day" stays enabled.
            isEnabled();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Changing the day is left to the presenter. This fragment only forwards the click.
            case R.id.rl_train_list_before://前一天
                presenter.beforeDay();//昨日
                break;
            case R.id.rl_train_list_date://选择日期
                // Marks the date picker as choosing the train departure date before asking the
                // host to open the date list.
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "trainDataStart");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.rl_train_list_next://后一天
                presenter.nextDay();
                break;
            case R.id.rl_time://按时间排序
                // Sorting the list in place is blocked until isNetFinish is 1, so it does not act
                // on a list that is still loading.
                if (isNetFinish == 1) {
                    presenter.sortTimeView();
                }
                break;
            case R.id.rl_consuming://按耗时排序
                if (isNetFinish == 1) {
                    presenter.sortConsumingView();
                }
                break;
            case R.id.rl_dressing://筛选
                if (isNetFinish == 1) {
                    // Before showing the filter dialog, it moves both sort controls to their
                    // neutral gray look and changes the time label to the generic "时间排序".
                    image_time.setBackgroundResource(R.mipmap.time_ordering3);
                    image_consuming.setBackgroundResource(R.mipmap.time_expend);
                    tv_train_list_time.setText("时间排序");//时间文本
                    tv_train_list_time.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                    tv_business.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                    dialog.show();
                }
                break;

            case R.id.ll_preferential_ticket://查找优惠机票
                // Copies the train search into the flight search keys: the same date and weekday,
                // and the low-price flight's city names and codes. airMark and wayMark are both
                // set to "0". lowPriceResponse must be set before this runs, or the getter calls
                // will fail.
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "0");
                SharedPreferencesUtils.putOrderData(mContext, "wayMark", "0");
                SharedPreferencesUtils.putOrderData(mContext, "datastart", SharedPreferencesUtils.getOrderData(mContext, "trainDate"));//日期字符串
                SharedPreferencesUtils.putOrderData(mContext, "airStarttime", SharedPreferencesUtils.getOrderData(mContext, "trainDate"));//日期字符串
                SharedPreferencesUtils.putOrderData(mContext, "airStarttimeweek", SharedPreferencesUtils.getOrderData(mContext, "startweeks"));//星期
                SharedPreferencesUtils.putOrderData(mContext, "airStartcityOne", lowPriceResponse.getDepartureCityName());//出发地
                SharedPreferencesUtils.putOrderData(mContext, "airStartcityTwo", lowPriceResponse.getDestinationCityName());//目的地
                SharedPreferencesUtils.putOrderData(mContext, "airStartcityOnecode", lowPriceResponse.getDepartureCityCode());//出发地编码
                SharedPreferencesUtils.putOrderData(mContext, "airStartcityTwocode", lowPriceResponse.getDestinationCityCode());//目的地编码
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.AIRLIST, 1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used directly as an index into trainListResponseList, so that
        // list must match the rows the list view shows.
        response = trainListResponseList.get(position);
        ticketType = response.getTicketType();
        Gson gson = new Gson();
        String strJson = gson.toJson(response);
        // The chosen train goes to the next screen as Gson JSON under "trainResponse". This is the
        // same key that onResume and onHiddenChanged clear.
        SharedPreferencesUtils.putOrderData(mContext, "trainResponse", strJson);
        // Marks the booking as new and not a change of ticket. "isNeedTicketAfter" is set to "1"
        // for the seat screen.
        SharedPreferencesUtils.putOrderData(mContext, "isEndorse", "0");//是否改签
        SharedPreferencesUtils.putOrderData(mContext, "isNeedTicketAfter", "1");
        // Opens seat selection through whichever activity is in the foreground, with request code
        // 1.
        BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.TRAINSEATSELECT, 1);
    }
}
