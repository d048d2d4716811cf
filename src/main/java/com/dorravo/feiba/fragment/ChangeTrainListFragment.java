/*
 * Lists trains for rebooking an existing train order: it reads the trip date, cities and original
 * order data from BranchActivity's train intent, asks ChangeTrainListPresenter for matching
 * trains, and on a row click checks remaining tickets before saving the chosen train and
 * endorsement flags to order data and moving to seat selection. initView builds the date label,
 * stepView creates the request, adapters and filter dialog and wires listeners, and onResume fills
 * any missing city or date fields and sends the first query, so stepView must run before onResume.
 * When the fragment is shown again, the date saved under trainDate in order data drives a new
 * query. Sorting and filtering act only once isNetFinish equals 1, which this class reads but does
 * not set.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ChangeTrainListScreenDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.ChangeTrainListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.qianhai.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChangeTrainListFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    public ChangeTrainListPresenter presenter;
    public RelativeLayout rl_time, rl_consuming, rl_dressing, rl_head;
    public ListView listview_train;
    public RelativeLayout rl_train_list_before, rl_train_list_next,
            rl_train_list_date;
    public TextView tv_train_list_date, tv_before_day, tv_business,
            tv_the_price, tv_the_screen,tv_train_list_time;
    public ImageView image_before, image_time, image_consuming, image_price,
            image_dressing;
    public LinearLayout ll_foot;

    public static ChangeTrainListFragment newInstance() {
        ChangeTrainListFragment fragment = new ChangeTrainListFragment();
        fragment.setPresenter(new ChangeTrainListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ChangeTrainListPresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    /**
     * onItemClick takes the tapped row from this list by position, so its order has to match the
     * rows shown in listview_train.
     */
    public List<TrainListResponse> trainListResponseList = new ArrayList<TrainListResponse>();

    public TrainListResponse response;
    public TrainListRequest requestBean;
    public TrainListAdapter adapter;
    public TrainListSeatAdapter seatAdapter;
    public ChangeTrainListScreenDialog dialog;
    public String goTime;
    public String week;
    public List<TrainListResponse.TicketType> ticketType;

    public List<TrainListResponse> getArraylistChose = new ArrayList<TrainListResponse>();
    public List<TrainOrderPassengerResponse> passengersList = new ArrayList<TrainOrderPassengerResponse>();
    public TrainOrderDetailsResponse detailBean;

    /**
     * Starts at 0, so the sort and filter buttons stay inert until it is changed to 1.
     */
    public int isNetFinish = 0;
    public String fromCityCode;
    /**
     * Starts as an empty string rather than null; onResume treats both alike through
     * TextUtils.isEmpty and replaces either from the intent.
     */
    public String arriveCityCode = "";
    public String arriveCityName,fromCityName, trainDate;

    /**
     * strTime holds the year, month and day pieces of a yyyy-MM-dd date; sdf parses that same
     * pattern.
     */
    String[] strTime = null;
    Date mDateStart = null,mDateNew = null;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void stepView() {
        response = new TrainListResponse();
        requestBean = new TrainListRequest();
        adapter = new TrainListAdapter(mContext);
        seatAdapter = new TrainListSeatAdapter(mContext);
        dialog = new ChangeTrainListScreenDialog(mContext,this);
        rl_time.setOnClickListener(this);
        rl_consuming.setOnClickListener(this);
        rl_dressing.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);
        rl_train_list_date.setOnClickListener(this);
        listview_train.setOnItemClickListener(this);
        // detailBean has to be non-null here because its departure time is parsed a few lines
        // below.
        detailBean = ((BranchActivity)mContext).getTrainOrderDetailsResponse();
        TrainArriveCity = ((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_city");
        unitPrice = ((BranchActivity)mContext).getTrainIntent().getStringExtra("train_apply_up_unitPrice");
        oldOrderId = ((BranchActivity)mContext).getTrainIntent().getStringExtra("train_apply_orderId");
        isEnabled();
        // hide the header when departure is within 48 hours
        if(Long.parseLong(detailBean.getFromTime())<=TimeUtils.getNowDates()+(1000*60*60*48)){
            rl_head.setVisibility(View.GONE);
        }
    }
    public String TrainArriveCity = "";
    public String unitPrice = "";
    public String oldOrderId = "";
    /**
     * 是否可点击
     */
    public void isEnabled() {
        // The previous-day button is disabled only when the intent's train_appaly_up_date string
        // equals TimeUtil.getNowDate() exactly, so both must use the same format; disabling
        // removes the listener and dims the text and icon to alpha 100 of 255, and the else branch
        // restores both.
        if (!TextUtils.isEmpty(((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_date")) && ((BranchActivity)mContext).getTrainIntent().getStringExtra("train_appaly_up_date")
                .equals(TimeUtil.getNowDate())
                ) {
            rl_train_list_before.setOnClickListener(null);
            tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
            image_before.getBackground().setAlpha(100);
        } else {
            rl_train_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(Color.WHITE);
            image_before.getBackground().setAlpha(255);
        }
    }
    /**
     * Copies the current departure and arrival names and codes into the request, then sends it to
     * the presenter both as JSON from GsonTools and as the bean; callers set the train date first.
     */
    public void getResult(TrainListRequest requestBean) {
        requestBean.setFromCity(fromCityName);
        requestBean.setFromCityCode(fromCityCode);
        requestBean.setToCity(arriveCityName);
        requestBean.setToCityCode(arriveCityCode);
        presenter.getTrainList(GsonTools.createGsonString(requestBean),
                requestBean);
    }

    @Override
    protected void initView(View view) {
        // Clearing these two keys on view creation means list and selected-train data stored
        // earlier under them are not read back on this screen.
        SharedPreferencesUtils.clearList(mContext, "trainListResponse");
        SharedPreferencesUtils.clearList(mContext, "trainResponse");
        rl_train_list_before = (RelativeLayout) view
                .findViewById(R.id.rl_train_list_before);
        rl_train_list_next = (RelativeLayout) view
                .findViewById(R.id.rl_train_list_next);
        rl_train_list_date = (RelativeLayout) view
                .findViewById(R.id.rl_train_list_date);
        tv_train_list_date = (TextView) view
                .findViewById(R.id.tv_train_list_date);
        tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);
        listview_train = (ListView) view.findViewById(R.id.listview_train);
        rl_head = (RelativeLayout)view.findViewById(R.id.rl_head);
        ll_foot = (LinearLayout)view.findViewById(R.id.ll_foot);

        rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
        rl_consuming = (RelativeLayout) view.findViewById(R.id.rl_consuming);
        rl_dressing = (RelativeLayout) view.findViewById(R.id.rl_dressing);
        image_before = (ImageView) view.findViewById(R.id.image_before);
        image_time = (ImageView) view.findViewById(R.id.image_time);
        image_consuming = (ImageView) view.findViewById(R.id.image_consuming);
        image_price = (ImageView) view.findViewById(R.id.image_price);
        image_dressing = (ImageView) view.findViewById(R.id.image_dressing);
        tv_train_list_time = (TextView)view.findViewById(R.id.tv_train_list_time);
        tv_business = (TextView) view.findViewById(R.id.tv_business);
        tv_the_price = (TextView) view.findViewById(R.id.tv_the_price);
        tv_the_screen = (TextView) view.findViewById(R.id.tv_the_screen);

        /**
         * 第一次进入的时候初始化时间和周数
         * */
        strTime = ((BranchActivity)mContext).getTrainIntent()
                .getStringExtra("train_appaly_up_date").split("-");
        // For a yyyy-MM-dd value, index 1 is the month and index 2 the day, so goTime is month, 月,
        // day, 号 with any leading zeros kept; a value without two dashes throws
        // ArrayIndexOutOfBoundsException.
        goTime = strTime[1] + "月" + strTime[2] + "号";

        try {
            mDateStart = sdf
                    .parse(((BranchActivity)mContext).getTrainIntent().getStringExtra(
                            "train_appaly_up_date"));
            // The parsed date goes through its millisecond value into TimeUtils.subdate, that
            // result is parsed again with the same pattern, and getWeekOfDate names its weekday.
            long times = mDateStart.getTime();
            mDateNew = sdf.parse(TimeUtils
                    .subdate("" + times));
            week = TimeUtils.getWeekOfDate(mDateNew);
        } catch (ParseException e) {
            FeibaLog.e(e.getMessage());
        }
        tv_train_list_date.setText(goTime + " " + week);
        listview_train.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each field is filled from the intent only while still empty, so values already set, such
        // as a trainDate assigned by getDataRes, survive a resume; every resume then resends the
        // query for trainDate.
        if (TextUtils.isEmpty(fromCityName)) {
            fromCityName = ((BranchActivity)mContext).getTrainIntent()
                    .getStringExtra("train_apply_fromCity");
        }
        if (TextUtils.isEmpty(fromCityCode)) {
            fromCityCode = ((BranchActivity)mContext).getTrainIntent().getStringExtra(
                    "train_apply_fromCityCode");
        }
        if (TextUtils.isEmpty(arriveCityName)) {
            arriveCityName = ((BranchActivity)mContext).getTrainIntent().getStringExtra(
                    "train_appaly_up_city");
        }
        if (TextUtils.isEmpty(arriveCityCode)) {
            arriveCityCode = ((BranchActivity)mContext).getTrainIntent()
                    .getStringExtra("train_appaly_up_toCityCode");
        }
        if (TextUtils.isEmpty(trainDate)) {
            trainDate = ((BranchActivity)mContext).getTrainIntent().getStringExtra(
                    "train_appaly_up_date");
        }
        initTitleManager();
        requestBean.setTrainDate(trainDate);
        getResult(requestBean);
    }

    /**
     * Sets the title from the current city names and blanks the spot and right texts; the back
     * action replaces the activity's train intent with one that carries only trainAppalyuptype set
     * to 0, dropping every other extra, before sendBackBroadcast. Exceptions are logged and can
     * leave the title partly set.
     */
    private void initTitleManager() {
        try {
            String start = ((BranchActivity)mContext).getTrainIntent().getStringExtra(
                    "train_apply_fromCity");
            managerincl.setTitleTrainlistName(fromCityName,
                    arriveCityName);
            managerincl.setSpotTxt("");
            managerincl.setRightTxt("");
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("trainAppalyuptype", "0");
                    ((BranchActivity)mContext).setTrainIntent(intent);
                    sendBackBroadcast();
                }
            });

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible matters: the cached keys are cleared again, the title refreshed
        // and the list reloaded for the date kept in order data.
        if (!hidden) {
            SharedPreferencesUtils.clearList(mContext, "trainListResponse");
            SharedPreferencesUtils.clearList(mContext, "trainResponse");
            initTitleManager();
            getDataRes();
        }
    }

    private void getDataRes() {
        // Nothing happens when trainDate in order data is empty; otherwise the label uses the
        // stored startweeks text rather than recomputing the weekday, the list is hidden while
        // loading, and the stored date becomes trainDate before the query and the re-check of the
        // previous-day button.
        if (SharedPreferencesUtils.getOrderData(mContext, "trainDate")
                .length() != 0) {
            strTime = SharedPreferencesUtils.getOrderData(mContext,
                    "trainDate").split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            tv_train_list_date.setText(goTime
                    + " "
                    + SharedPreferencesUtils
                    .getOrderData(mContext, "startweeks"));
            listview_train.setVisibility(View.GONE);
            initLayListEndsLoading(1, false, true, false);
            trainDate = SharedPreferencesUtils.getOrderData(
                    mContext, "trainDate");
            requestBean.setTrainDate(trainDate);
            getResult(requestBean);
            isEnabled();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_train_list_before:// 前一天
                presenter.beforeDay();
                break;
            case R.id.rl_train_list_date:// 选择日期
                // The dataType value trainDataStart is stored in order data before the broadcast
                // that opens BranchActivity.DATALISTMAIN.
                SharedPreferencesUtils.putOrderData(mContext, "dataType",
                        "trainDataStart");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.rl_train_list_next:// 后一天
                presenter.nextDay();
                break;
            case R.id.rl_time:// 排序
                if (isNetFinish == 1) {
                    presenter.sortTimeView();
                }
                break;
            case R.id.rl_consuming:// 排序
                if (isNetFinish == 1) {
                    presenter.sortConsumingView();
                }
                break;
            case R.id.rl_dressing:// 筛选
                if (isNetFinish == 1) {// 数据加载完成
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            response = trainListResponseList.get(position);
            ticketType = response.getTicketType();
            //获取余票数量判断改签车次有票没
            boolean isFlag = true;
            for(int i = 0;i<ticketType.size();i++){
                if(!ticketType.get(i).getTicketNum().equals("0")){
                    isFlag = false;
                    break;
                }
            }
            if(isFlag == true){
                NotCancelDialog dialog = new NotCancelDialog(mContext, "提示", "该列车余票已售完", null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {

                    }
                }, true,"确定");
                dialog.show();
                return;
            }
            // The chosen train is stored as JSON under trainResponse with isEndorse 1 and
            // isNeedTicketAfter 0, and detailBean is handed back to the activity, before the
            // broadcast to BranchActivity.TRAINSEATSELECT.
            Gson gson = new Gson();
            String strJson = gson.toJson(response);
            SharedPreferencesUtils.putOrderData(mContext, "trainResponse",
                    strJson);
            SharedPreferencesUtils.putOrderData(mContext,"isEndorse","1");
            SharedPreferencesUtils.putOrderData(mContext,"isNeedTicketAfter","0");
            ((BranchActivity)mContext).setTrainOrderDetailsResponse(detailBean);
            sendGoBroadcast(BranchActivity.TRAINSEATSELECT);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_change_train_list, container, false);
    }

    /**
     * Does the same as the title-bar back action set in initTitleManager.
     */
    public void onBackActivityResult() {
        Intent intent = new Intent();
        intent.putExtra("trainAppalyuptype", "0");
        ((BranchActivity)mContext).setTrainIntent(intent);
        sendBackBroadcast();
    }
}
