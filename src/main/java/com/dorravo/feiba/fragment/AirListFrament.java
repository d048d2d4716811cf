/*
 * Shows the flight list for one search leg whose date, cities and trip mark are read from stored
 * order data. The user can step a day back or forward, pick a date, sort, filter, or jump to
 * trains on the same route. initView reads the search, and stepView wires clicks and
 * pull-to-refresh and then calls setData, which fills the date bar and calls load; load asks the
 * presenter for either the ordinary or the government fare list. initAdapter is where the filled
 * list is shown. onHiddenChanged reloads with the date stored under "datastart" and "startweeks"
 * when "airMark" reads "2".
 */
package com.dorravo.feiba.fragment;

import android.graphics.Color;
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
import com.dorravo.feiba.adapter.AirListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AirListScreenDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.presenter.AirListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.qianhai.app_sdk.util.TimeUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 机票列表（去程/单程）
 */
public class AirListFrament extends BaseFragment implements View.OnClickListener {
    /**
     * Set only in newInstance, so the fragment must be built through it; initView hands it to the
     * adapter.
     */
    public AirListPresenter presenter;
    public AirListAdapter adapter;
    public AirListScreenDialog dialog;
    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;
    public ImageView image_before, image_dressing, image_time, image_price, head_item_unread;
    public TextView tv_before_day, tv_list_time, tv_the_price, tv_the_screen, tv_train_list_date;
    private TextView tv_government_adopt;
    private RelativeLayout rl_train_list_before, rl_train_list_date, rl_train_list_next, rl_time, rl_price, rl_dressing;
    private LinearLayout ll_train_ticket;
    public String startdata, startweek, airStartcityOne, airStartcityTwo, airStartcityOnecode, airStartcityTwocode, marktxt;
    /**
     * Sort and filter taps act only while isNetFinish is 1; each sort tap sets it back to 0, so
     * repeated taps are ignored until it becomes 1 again. dataStyle becomes 1 when the date picker
     * is opened, so that returning clears the filter once.
     */
    public int selectType = 0, isNetFinish = 0, dataStyle = 0;
    public List<AirListResponseString> getArraylist = new ArrayList<>();
    public List<AirListResponseString> getArraylistChose = new ArrayList<>();
    public List<AirLineList> airlineShortName = new ArrayList<>();

    public static AirListFrament newInstance() {
        AirListFrament fragment = new AirListFrament();
        fragment.presenter = new AirListPresenter(fragment);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_airlist, null, false);
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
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
        ll_train_ticket = (LinearLayout) view.findViewById(R.id.ll_train_ticket);
        // This screen never shows the go-leg summary row.
        view.findViewById(R.id.rl_go_msg).setVisibility(View.GONE);

        startdata = SharedPreferencesUtils.getOrderData(mContext, "airStarttime");
        startweek = SharedPreferencesUtils.getOrderData(mContext, "airStarttimeweek");
        // The date and week are copied to "datastart" and "startweeks", the keys onHiddenChanged
        // reads back when it reloads after a date change.
        SharedPreferencesUtils.putOrderData(mContext, "datastart", startdata);
        SharedPreferencesUtils.putOrderData(mContext, "startweeks", startweek);
        airStartcityOne = SharedPreferencesUtils.getOrderData(mContext, "airStartcityOne");
        airStartcityTwo = SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwo");
        airStartcityOnecode = SharedPreferencesUtils.getOrderData(mContext, "airStartcityOnecode");
        airStartcityTwocode = SharedPreferencesUtils.getOrderData(mContext, "airStartcityTwocode");
        // "1" labels the list as the outbound leg and any other stored value as one-way; the
        // stored value must not be null for equals to be called.
        marktxt = SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1") ? "去程" : "单程";
        // The adapter needs the presenter, which newInstance has already set by the time initView
        // runs.
        adapter = new AirListAdapter(presenter);
    }

    @Override
    protected void stepView() {
        initTitleManager();
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // The retry button shows the loading state again and repeats the same request.
                initLayListEndsLoading(1, true, true, false);
                load();
            }
        });
        // The previous-day button is not wired here; isEnabled attaches or removes its listener
        // depending on the date.
        rl_train_list_date.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_price.setOnClickListener(this);
        rl_dressing.setOnClickListener(this);
        ll_train_ticket.setOnClickListener(this);
        presenter.initRecyclerView(mRecyclerView);
        dialog = new AirListScreenDialog(mContext, this);
        ClassicsHeader header = mRefreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // A pull-to-refresh clears any active filter and resets sorting before reloading, so the
        // fresh list is unfiltered and in default order.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hideDialog();
                presenter.sortStyleNormal();
                load();
            }
        });
        // The first load runs from here, after every view and listener is in place.
        setData();
    }

    private void initTitleManager() {
        ifLoadNullLay(false);
        managerincl.setTitleAirlistHidd(airStartcityOne, airStartcityTwo, marktxt, mContext);
        managerincl.setTitleAirlistName(airStartcityOne, airStartcityTwo, marktxt);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackActivityResult();
            }
        });
    }

    public void setData() {
        isEnabled();
        // startdata must split into at least three dash-separated parts; for "yyyy-MM-dd" the bar
        // shows "MM月dd日" followed by the week.
        String[] date = startdata.split("-");
        tv_train_list_date.setText(date[1] + "月" + date[2] + "日 " + startweek);
        presenter.sortStyleNormal();
        // The list stays hidden until initAdapter shows it again.
        mRecyclerView.setVisibility(View.GONE);
        initLayListEndsLoading(1, false, true, false);
        load();
    }

    private void load() {
        // A stored "government" flag of "1" shows the government-fare banner and requests that
        // list; any other value requests the ordinary list.
        if (SharedPreferencesUtils.getOrderData(mContext, "government").equals("1")) {
            tv_government_adopt.setVisibility(View.VISIBLE);
            presenter.governmentList(startdata, airStartcityOnecode, airStartcityTwocode);
        } else {
            tv_government_adopt.setVisibility(View.GONE);
            presenter.prepareListListener(startdata, airStartcityOnecode, airStartcityTwocode);
        }
    }

    private void isEnabled() {
        // When the date equals today's date as TimeUtil reports it, the previous-day button loses
        // its listener, so taps do nothing, and it is greyed out: text at alpha 100 and the icon
        // at 40%.
        boolean enabled = !startdata.equals(TimeUtil.getNowDate());
        rl_train_list_before.setOnClickListener(enabled ? this : null);
        tv_before_day.setTextColor(enabled ? Color.WHITE : Color.argb(100, 0, 0, 0));
        image_before.setAlpha(enabled ? 1f : 0.4f);
    }

    public void initAdapter() {
        // Attaches the adapter and reveals the list that setData hid.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        isLoading(false);
        isNetError(1, true);
    }

    private void hideDialog() {
        // The visible dot marks an active filter; only then are the dot, the filter icon and the
        // dialog's selections reset.
        if (head_item_unread.getVisibility() == View.VISIBLE) {
            head_item_unread.setVisibility(View.GONE);
            image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
            dialog.clearAll();
        }
    }

    /**
     * Clears the cached flight data held by BranchActivity before the back broadcast leaves this
     * screen.
     */
    public void onBackActivityResult() {
        ((BranchActivity) mContext).AirListResponseDetails = null;
        ((BranchActivity) mContext).setAirlistData = null;
        sendBackBroadcast();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initTitleManager();
            managerincl.setRightTxt("");
            // dataStyle 1 means the user went to the date picker, so the filter is cleared once
            // and the flag is reset.
            if (dataStyle == 1) {
                hideDialog();
                dataStyle = 0;
            }
            // A reload happens only when airMark reads "2"; resetting it to "0" first makes the
            // reload happen once per change, and isNetFinish 0 blocks sorting until new data
            // arrives.
            if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("2")) {
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "0");
                isNetFinish = 0;
                startdata = SharedPreferencesUtils.getOrderData(mContext, "datastart");
                startweek = SharedPreferencesUtils.getOrderData(mContext, "startweeks");
                setData();
            }
            ((BranchActivity) mContext).AirListResponseDetails = null;
            ((BranchActivity) mContext).setAirlistData = null;
        }
        // Called after this class's own work, so the base class sees the title and the data
        // already refreshed.
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_train_ticket:
                // A stored "0" means trains are not enabled, so a notice is shown and the click
                // stops here; the notice's callback does nothing.
                if (SharedPreferencesUtils.getUserLogoData(mContext, "trainIsOpen").equals("0")) {
                    NotCancelDialog notCancelDialog = new NotCancelDialog(mContext, "温馨提示", "代理人尚未开通火车功能", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                        }
                    }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                    return;
                }
                // The current search is copied under the train keys so the train list opens on the
                // same date and cities, with request code 1.
                SharedPreferencesUtils.putOrderData(mContext, "startweeks", startweek);
                SharedPreferencesUtils.putOrderData(mContext, "trainDate", startdata);
                SharedPreferencesUtils.putOrderData(mContext, "trainCityStart", airStartcityOne);
                SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd", airStartcityTwo);
                SharedPreferencesUtils.putOrderData(mContext, "trainCityStartCode", airStartcityOnecode);
                SharedPreferencesUtils.putOrderData(mContext, "trainCityEndCode", airStartcityTwocode);
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.TRAINLIST, 1);
                break;
            case R.id.rl_train_list_before:
                hideDialog();
                // The filter is cleared first; the presenter then moves the date one day back, and
                // the next case moves it one day forward.
                presenter.beforeDay();
                break;
            case R.id.rl_train_list_next:
                hideDialog();
                presenter.nextDay();
                break;
            case R.id.rl_train_list_date:
                // dataStyle 1 and airMark "1" record that the date picker was opened from the
                // departure date; dataType "start" marks which date is being chosen.
                dataStyle = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "start");
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "1");
                sendGoBroadcast(BranchActivity.DATALIST);
                break;
            case R.id.rl_time:
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.sortTimeView();
                }
                break;
            case R.id.rl_price:
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    presenter.sortPrizeView();
                }
                break;
            case R.id.rl_dressing:
                if (isNetFinish == 1) {
                    ((BranchActivity) mContext).setSelectchose(0);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }
}
