/*
 * Shows the list of return flights for a trip and lets the user change the day, sort, filter or
 * switch to trains. Before the view is built, newInstance attaches a ReturnAirListPresenter, which
 * is then used by initView (for the adapter) and by stepView. initView reads the return date, week
 * label and city codes from SharedPreferences. stepView formats the chosen outbound flight taken
 * from BranchActivity and calls setData, which asks the presenter for either the government list
 * or the normal list. The presenter works back through public fields such as isNetFinish, and
 * through initAdapter once results are ready. Other screens signal this fragment through the
 * "airMark" preference, checked when it is shown again.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ReturnAirListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AirMsgDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.ReturnAirListScreenDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.presenter.ReturnAirListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.qianhai.app_sdk.util.TimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Return-flight list screen; the host must be a BranchActivity, because mContext is cast to it in
 * several places.
 */
public class ReturnAirListFrament extends BaseFragment implements View.OnClickListener {

    private AirMsgDialog msgDialog;
    public ImageView image_before, image_dressing, image_time, image_price;
    /**
     * City names and codes come from preferences. Every list request passes airStartcityTwocode
     * before airStartcityOnecode.
     */
    public String airStartcityTwo, airStartcityOne, startweek,  airStartcityTwocode = "", airStartcityOnecode, marktxt, goTime;
    public String[] date = null;
    /**
     * Return date read from the "dataend" preference. It must split on "-" into at least three
     * parts, as index 1 (month) and index 2 (day) are read in setData.
     */
    public String startdata;
    String getnowData = "";
    public TextView tv_before_day, tv_list_time, tv_the_price, tv_the_screen, tv_go_msg, tv_train_list_date;
    private TextView tv_government_adopt;
    public RelativeLayout rl_train_list_before, rl_train_list_date, rl_time, rl_price, rl_dressing, rl_train_list_next;
    private RelativeLayout rl_go_msg;
    public ReturnAirListAdapter adapter;
    public ReturnAirListScreenDialog dialog;
    private ClassicsHeader mClassicsHeader;
    public RecyclerView mRecyclerView;
    private AirDetailsPagerResponse detailsPagerResponse;
    public AirListResponseString airListResponseString;
    public LinearLayout ll_train_ticket;//火车票
    public ReturnAirListPresenter presenter;
    //头部的判断是否出现的红点
    public ImageView head_item_unread;
    public RefreshLayout mRefreshLayout;

    /**
     * dataStyle becomes 1 when the date picker is opened. isNetFinish must be 1 for the sort and
     * filter buttons to act.
     */
    public int checkPostion = 0;
    public int dataStyle = 0, isSave = 0, isNetFinish = 0;

    public List<AirListResponseString> getArraylist = new ArrayList<>();

    int onedatapost = 0;
    public List<AirLineList> airlineShortName = new ArrayList<>();

    public List<AirListResponseString> getArraylistChose = new ArrayList<>();

    public ReturnAirListFrament() {

    }

    /**
     * Always create the fragment through this method: initView builds the adapter from presenter,
     * and stepView uses it, so without setPresenter both would get null.
     */
    public static ReturnAirListFrament newInstance() {
        ReturnAirListFrament fragment = new ReturnAirListFrament();
        fragment.setPresenter(new ReturnAirListPresenter(fragment));
        return fragment;
    }

    @Override
    protected void stepView() {

        initTitleManager();
        initNetworkManager();

        initOnclick();

        presenter.initRecyclerView(mRecyclerView);

        // Outbound flight details held by the host activity; airListResponseString must be set
        // there before this runs.
        detailsPagerResponse = ((BranchActivity) mContext).getAirDetailsPagerResponse();
        airListResponseString = ((BranchActivity) mContext).getAirListResponseDetails();
        dialog = new ReturnAirListScreenDialog(mContext, this);

        // Departure and arrival times are "HHmm" strings of at least four characters; for example,
        // "0830" becomes "08:30".
        String airStarttime[] = airListResponseString.getFlightDate().split("-");
        String goTime = airListResponseString.getDepartureTime().substring(0, 2) + ":" +
                airListResponseString.getDepartureTime().substring(2, 4);
        String endTime = airListResponseString.getDestinationTime().substring(0, 2) + ":" +
                airListResponseString.getDestinationTime().substring(2, 4);
        String weeks = DateUtils.getWeek(airListResponseString.getFlightDate());

        // Hour of arrival minus hour of departure. Example: departure "2230", arrival "0110" gives
        // 1 - 22 = -21, so "(+1天)" is appended to the arrival time.
        int getdata = Integer.parseInt(
                airListResponseString.getDestinationTime().substring(0, 2)) -
                Integer.parseInt(
                        airListResponseString.getDepartureTime().substring(0, 2));

        if (getdata <= 0) {
            endTime = endTime + "(+1天)";
        }


        // Summary line such as month, day, weekday, "08:30-10:45", then airline short name and
        // flight number; the flight date must also split into three "-" parts.
        tv_go_msg.setText(airStarttime[1] + "月" + airStarttime[2] + "号" + "  " + "周" + weeks
                + "  " + goTime + "-" + endTime
                + "  " + airListResponseString.getAirlineShortName() + airListResponseString.getFlightNumber());
        setData();
    }

    private void initOnclick() {

        rl_train_list_date.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_price.setOnClickListener(this);
        rl_dressing.setOnClickListener(this);
        rl_go_msg.setOnClickListener(this);
        ll_train_ticket.setOnClickListener(this);


    }

    /**
     * Drops the stored return-list data before broadcasting the back action.
     */
    public void onBackActivityResult() {
        clearData();
        sendBackBroadcast();
    }


    //设置数据
    public void setData() {

        // Must run before the split below, because it also parses startdata into the presenter's
        // mDateStart.
        isEnabled();
        date = startdata.split("-");
        tv_train_list_date.setText(date[1] + "月" + date[2] + "日 " + startweek);

        // An empty Intent replaces any return selection held by the activity, so a new load starts
        // with nothing selected.
        Intent intent = new Intent();
        ((BranchActivity) mContext).setmIntentSelectReturn(intent);
        presenter.sortStyleNormal();
        // The list stays hidden until initAdapter makes it visible again.
        mRecyclerView.setVisibility(View.GONE);
        initLayListEndsLoading(1, false, true, false);
        new Random().nextInt(1000 * 60 * 60 * 24 * 7);

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();

        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));//刷新时间
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // A pull-to-refresh clears any active filter and resets the sort before reloading with the
        // same request branch as the initial load.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hideDialog();
                presenter.sortStyleNormal();
                if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
                    tv_government_adopt.setVisibility(View.VISIBLE);
                    presenter.governmentList(startdata, airStartcityTwocode, airStartcityOnecode);
                } else {
                    tv_government_adopt.setVisibility(View.GONE);
                    //显示出来去程
                    presenter.prepareListListener(startdata, airStartcityTwocode, airStartcityOnecode);
                }

            }
        });

        // A "government" preference of "1" selects the government fare list and shows its notice;
        // any other value loads the normal return list.
        if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
            tv_government_adopt.setVisibility(View.VISIBLE);
            presenter.governmentList(startdata, airStartcityTwocode, airStartcityOnecode);
        } else {
            tv_government_adopt.setVisibility(View.GONE);
            //显示出来去程
            presenter.prepareListListener(startdata, airStartcityTwocode, airStartcityOnecode);
        }

    }

    //判断时间按钮是否可以点击
    public void isEnabled() {

        try {
            // The parsed date is stored on the presenter, which shares the date formatter sdf with
            // this fragment.
            presenter.mDateStart = presenter.sdf.parse(startdata);
            long end = presenter.mDateStart.getTime() - (1000 * 60 * 60 * 24);
            String datestart=SharedPreferencesUtils.getOrderData(mContext, "datastart");
            if (!startdata.equals(datestart) &&
                    !startdata.equals(TimeUtil.getNowDate())) {
                rl_train_list_before.setOnClickListener(this);
                tv_before_day.setTextColor(Color.WHITE);

                Drawable background = image_before.getBackground();
                background.setAlpha(255);
            } else {

                rl_train_list_before.setOnClickListener(null);
                tv_before_day.setTextColor(Color.argb(100,
                        0, 0, 0));
                Drawable background = image_before.getBackground();
                background.setAlpha(100);
            }
        } catch (ParseException e) {
            e.printStackTrace();

        }
    }

    private void initNetworkManager() {

        // The retry button on the network-error view shows the loading state again and repeats the
        // same government-or-normal request.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {

                initLayListEndsLoading(1, true, true, false);
                if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
                    tv_government_adopt.setVisibility(View.VISIBLE);
                    presenter.governmentList(startdata, airStartcityTwocode, airStartcityOnecode);
                } else {
                    tv_government_adopt.setVisibility(View.GONE);
                    presenter.prepareListListener(startdata, airStartcityTwocode, airStartcityOnecode);
                }

            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {

            initTitleManager();
            managerincl.setRightTxt("");

            if (dataStyle == 1) {
                hideDialog();
            }

            // After reloading, "airMark" is reset to "0" so the reload runs only once per signal.
            // isNetFinish is set to 0 so sorting stays blocked until new data arrives.
            if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("4")) {
                //跳转列表清除数据重新加载
                presenter.view.isNetFinish = 0;
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "0");

                startdata = SharedPreferencesUtils.getOrderData(mContext, "dataend");
                startweek = SharedPreferencesUtils.getOrderData(mContext, "endweeks");

                setData();

                dataStyle = 0;
            }


            // Runs on every re-show, after any reload, so the activity's return-list data is
            // cleared in both cases.
            clearData();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Acts only when the red filter dot is visible: it hides the dot, restores the grey filter
     * icon and clears every choice in the filter dialog.
     */
    private void hideDialog() {
        if (head_item_unread.getVisibility() == View.VISIBLE) {
            head_item_unread.setVisibility(View.GONE);
            image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
            dialog.clearAll();
        }
    }

    /**
     * Clears the activity's ReturnsetAirlistData, then redraws the adapter to match.
     */
    private void clearData() {
        ((BranchActivity) mContext).ReturnsetAirlistData = null;
        adapter.notifyDataSetChanged();
        //清除返程数据
    }


    /**
     * Hides the empty-result view and sets the return title from the city names and marktxt. The
     * back button also sends the back broadcast.
     */
    private void initTitleManager() {
        ifLoadNullLay(false);
        managerincl.setReturnTitleAirlistHidd(airStartcityTwo, airStartcityOne, marktxt, mContext);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });

    }

    /**
     * Binds all views and reads route and date from preferences. The presenter must already be
     * set, because the adapter is built from it here.
     */
    @Override
    protected void initView(View view) {

        rl_go_msg = (RelativeLayout) view.findViewById(R.id.rl_go_msg);
        rl_go_msg.setVisibility(View.VISIBLE);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        tv_go_msg = (TextView) view.findViewById(R.id.tv_go_msg);
        tv_government_adopt = (TextView) view.findViewById(R.id.tv_government_adopt);
        tv_train_list_date = (TextView) view.findViewById(R.id.tv_train_list_date);
        rl_train_list_date = (RelativeLayout) view.findViewById(R.id.rl_train_list_date);
        rl_train_list_before = (RelativeLayout) view.findViewById(R.id.rl_train_list_before);
        rl_train_list_next = (RelativeLayout) view.findViewById(R.id.rl_train_list_next);

        tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);
        image_before = (ImageView) view.findViewById(R.id.image_before);

        rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
        rl_price = (RelativeLayout) view.findViewById(R.id.rl_price);
        rl_dressing = (RelativeLayout) view.findViewById(R.id.rl_dressing);

        head_item_unread = (ImageView) view.findViewById(R.id.head_item_unread);
        tv_list_time = (TextView) view.findViewById(R.id.tv_list_time);
        tv_the_price = (TextView) view.findViewById(R.id.tv_the_price);
        tv_the_screen = (TextView) view.findViewById(R.id.tv_the_screen);

        image_time = (ImageView) view.findViewById(R.id.image_time);
        image_price = (ImageView) view.findViewById(R.id.image_price);
        image_dressing = (ImageView) view.findViewById(R.id.image_dressing);

        // Reads the same "dataend"/"endweeks" keys that onHiddenChanged reloads from.
        startdata = SharedPreferencesUtils.getOrderData(mContext, "dataend");
        startweek = SharedPreferencesUtils.getOrderData(mContext, "endweeks");

        ll_train_ticket = (LinearLayout) view.findViewById(R.id.ll_train_ticket);
        ifVisableNet = true;


        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        adapter = new ReturnAirListAdapter(presenter);


        // City names, marktxt and getnowData are read only when "airMark" is "3"; otherwise they
        // keep their earlier values (null the first time). The city codes below are read every
        // time.
        if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("3")) {
            getnowData = SharedPreferencesUtils.getOrderData(mContext, "airEndtime");
            marktxt = "返程";
            airStartcityOne = SharedPreferencesUtils.getOrderData(mContext, "airStartcityOne");
            airStartcityTwo= SharedPreferencesUtils.getOrderData(mContext,
                    "airStartcityTwo");
        }
        airStartcityOnecode = SharedPreferencesUtils.getOrderData(mContext, "airStartcityOnecode");
        airStartcityTwocode = SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwocode");

    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the XML root are ignored and the view
        // is not attached here.
        return inflater.inflate(R.layout.fragment_airlist, null, false);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_train_ticket://火车票
                // When the agent has not enabled trains ("trainIsOpen" is "0"), a notice dialog
                // that cannot be closed by touching outside is shown and nothing else happens.
                if (SharedPreferencesUtils.getUserLogoData(mContext,"trainIsOpen").equals("0")) {
                    final NotCancelDialog notCancelDialog = new NotCancelDialog(mContext,"温馨提示","代理人尚未开通火车功能",null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    }, true,"确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                    return;
                }
                // Copies the current date and cities into the train preference keys before opening
                // the train list. Start is airStartcityOne, end is airStartcityTwo.
                SharedPreferencesUtils.putOrderData(mContext, "startweeks", startweek);
                SharedPreferencesUtils.putOrderData(mContext, "trainDate", startdata);
                SharedPreferencesUtils.putOrderData(mContext, "trainCityStart",
                        airStartcityOne);
                SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd",
                        airStartcityTwo);
                SharedPreferencesUtils.putOrderData(mContext, "trainCityStartCode",
                        airStartcityOnecode);
                SharedPreferencesUtils.putOrderData(mContext, "trainCityEndCode",
                       airStartcityTwocode);


                //交通方式
                openActivityResult(BranchActivity.class,
                        "branchType", BranchActivity.TRAINLIST, 1);

                break;

            case R.id.rl_train_list_before://返程-前一天
                // Any active filter is cleared before the presenter moves the date back one day;
                // the same happens for the next day.
                hideDialog();
                presenter.beforeDay();
                break;

            case R.id.rl_train_list_date://返程-选择日期

                // dataStyle = 1 makes onHiddenChanged clear the filter when this screen returns.
                // "airMark" "3" and "dataType" "end" are written for the date screen opened by the
                // broadcast.
                dataStyle = 1;
                SharedPreferencesUtils.putOrderData(mContext,"dataType", "end");
                SharedPreferencesUtils.putOrderData(mContext,"airMark", "3");

                sendGoBroadcast(BranchActivity.DATALIST);
                break;

            case R.id.rl_train_list_next://返程-下一天
                hideDialog();

                presenter.nextDay();
                break;

            case R.id.rl_time:
                // Sorting runs only after a finished load. Setting the flag to 0 blocks repeated
                // taps until it is set to 1 again.
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.sortTimeView();
                }
                break;

            case R.id.rl_dressing:

                // The filter dialog opens only after data has loaded, and the activity is marked
                // with selection mode 1 first.
                if (isNetFinish == 1) {
                    ((BranchActivity) mContext).setSelectchose(1);
                    dialog.show();
                }

                break;

            case R.id.rl_go_msg://顶部航班信息
                // 弹窗显示航班详细信息
                msgDialog = new AirMsgDialog(mContext);
                msgDialog.show();
                break;

            case R.id.rl_price:
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.sortPrizeView();
                }
                break;
        }
    }


    /**
     * Called once results are ready: attaches the adapter, shows the list hidden by setData, and
     * leaves the loading state.
     */
    public void initAdapter() {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        isLoading(false);
        isNetError(1, true);

    }

    /**
     * Called by newInstance. Replacing the presenter later does not update the adapter, which
     * keeps the one given in initView.
     */
    public void setPresenter(ReturnAirListPresenter presenter) {
        this.presenter = presenter;
    }


}
