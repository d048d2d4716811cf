/*
 * Drives the screen where a train ticket order is filled in. initView restores the chosen train
 * from a JSON string in the order preferences, takes the chosen ticket type from the hosting
 * BranchActivity and binds the views. stepView then fills in route, times, trip length, contact
 * and cost-centre or department defaults, and registers this fragment as the click listener.
 * Pricing, detail panels, exit dialogs and payment are handed to TrainOrderWritePresenter, which
 * holds this fragment as its view. Before it broadcasts a move to another screen, a click sets a
 * flag such as addPass, accountType or updateApproval, and onHiddenChanged reads that flag when
 * the fragment is shown again to refresh passengers, the account text or the approvers.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainOrderWriteDetailAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteDetailSurAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteInSurAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteInfoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.TrainOnlineSelectSeatDialog;
import com.dorravo.feiba.dialog.TrainOrderWriteAgreeDialog;
import com.dorravo.feiba.fragment.model.bean.AccountPassword;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.presenter.TrainOrderWritePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写订单
 */
public class TrainOrderWriteFragment extends BaseFragment implements View.OnClickListener, TrainOrderWriteInfoAdapter.setOnClickListener {
    /**
     * Must be set before the view is built, because initView and stepView call it straight away;
     * newInstance sets it through setPresenter.
     */
    public TrainOrderWritePresenter presenter;
    //火车票查询返回体
    public TrainListResponse response;
    //出行信息请求体
    public TravelInfoRequest infoRequest;
    /**
     * Nested scrolling is turned off for orderwrite_infor and recycler_insur in stepView, so these
     * lists scroll with orderwrite_scro.
     */
    public RecyclerView orderwrite_infor, recycler_insur, recycler_train_detail, orderwrite_details_insur;
    public ScrollView orderwrite_scro;

    //下单接口返回
    public TrainOrderWriteResponse orderWriteResponse;
    //适配器
    public TrainOrderWriteInfoAdapter mOrderWriteInfoAdapter;
    //保险适配器
    public TrainOrderWriteDetailSurAdapter detailSurAdapter;
    public TrainOrderWriteDetailAdapter orderWriteDetailAdapter;
    //保险适配器
    public TrainOrderWriteInSurAdapter inSurAdapter;
    //联系人

    private RelativeLayout rl_contact;
    //乘机人
    private RelativeLayout rl_passengers;
    //添加乘机人
    public RelativeLayout orderwrite_addpeople_lay;
    //在线选座
    public RelativeLayout rl_online_select_ticket;

    //联系人容器
    public LinearLayout orderwrite_connlay;
    //成本中心
    public LinearLayout orderwrite_costcenterlay, orderwrite_cost_department;

    //提交容器
    public RelativeLayout orderwrite_paystxts_rel, orderwrite_footlay;
    //联系人手机
    public EditText orderwrite_phonestxt;
    public TextView orderwrite_allpays, tv_account, tv_interval, tv_arrive_date, tv_arrive_city, tv_go_city, tv_go_time, tv_arrive_time, tv_go_date,
            tv_passenger_num;
    public TextView tv_details_code, tv_details_seat;
    //详情服务费金额
    public TextView tv_details_train_service_money;
    //详情服务费份数
    public TextView tv_details_service_number, tv_agree_noseat;
    public TextView orderwrite_paytxtcell;
    public TextView tv_unified_due, tv_pedestrian_contribution;
    //成本中心删除
    public ImageView orderwrite_costcenterxit, image_costcenterxit, image_lianxi, image_pass;
    private ImageView image_card;
    public LinearLayout ll_insurance, ll_insurance_detail, ll_online_select_ticket,
            orderwrite_details_dialogs, ll_cost_unified;
    //提交
    public Button orderwrite_pays, btn_contact, btn_passengers;
    public EditText orderwrite_conntxt;
    //成本中心输入框
    public TextView orderwrite_costcentcell, tv_costdepartment;
    public RelativeLayout rl_select_shenpi_person, rl_select_cost, rl_line_spacing_msg;
    public LinearLayout ll_approval_content;
    //在线选座
    public TextView tv_online_select_ticket;
    //结果选择
    public TextView orderwrite_resultchose;
    public ImageView orderwrite_paysicon;
    public RelativeLayout orderwrite_resultchose_lays, rl_agree_noseat;

    /**
     * costCenterId and departmentId are passed to Long.parseLong when their pickers open. An empty
     * id makes the picker click do nothing.
     */
    public String costCenterId, trainReasonInfo = "", departmentId;
    /**
     * The same list instance is handed to BranchActivity.setmPassList and to the info adapter in
     * stepView. In the styletype "7" return path it is replaced by the result of
     * presenter.removeOrder and bound to the adapter again.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    /**
     * Earlier passenger entries. onHiddenChanged matches against them to carry each passenger's
     * ticket type over to the rebuilt list.
     */
    public List<CompanyPersonResPonse> oldGetInfoList = new ArrayList<>();
    //成本中心
    public List<CostCenter> getCostCenterList = new ArrayList<>();
    //部门列表
    public List<DepartmentBean> departmentList = new ArrayList<>();
    //保险
    public List<InsurLists> choseinitDataSur = new ArrayList<>();
    //原因
    public List<Resons> getResonsList = new ArrayList<>();
    //选座
    public List<TrainOrderWriteRequest.ChooseSeats> chooseSeatsList = new ArrayList<>();
    /**
     * Approvers selected on the approval screen. onHiddenChanged reassigns it from the activity,
     * and it can be null afterwards, so the approver click checks it before passing it on.
     */
    public List<SelectApprovalResponse> approvalResponseList = new ArrayList<>();
    public List<SelectApprovalResponse> defaultApprovalList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    //总价

    public BigDecimal totalPrice = BigDecimal.ZERO, trainFee;

    //日期
    public String[] strTime, arrTime = null;

    // 日期转换
    public String goTime, arriveDate, SeatType = "";
    //展开与收起
    public LinearLayout orderwrite_resultchose_layspolic;
    public TrainOnlineSelectSeatDialog seatDialog;

    //成本中心名称
    public String costCenterName = "", departmentName = "", isNoSeat = "0", auditIsOpen = "";
    //用于判断是否是添加了乘机人，来改变选座状态
    public int addPass = 0, updateApproval = 0, accountType = 0, updatePass = 0, UnitinsurallPrizes = 0, markPostResult = -1;
    public ImageView image_agree_noseat, iv_timetable;
    public RelativeLayout rl_use_website, rl_remind_user, rl_train_order_write_agree;
    public TextView tv_no_seat_desc, tv_is_lower_ticket, tv_serial_number;
    public TextView tv_read;
    public GridView gridview_select_seat;
    /**
     * contact toggles between 1 and 0, and passengers toggles between 0 and 2. costDown is 1 for
     * the unified cost layout and 2 for the per-person split.
     */
    public int contact = 1, passengers = 0, costDown = 1;

    /**
     * Keys are seat names. isShowOnlinSeat only restricts seat choice when the map has exactly one
     * key.
     */
    public Map<String, Integer> indexMap = new HashMap<>();
    public TrainListResponse.TicketType ticketType;
    public List<TrainListResponse.TicketType> getTicketType;
    public String orderRole = "2";
    /**
     * dialogMsg is the toast text shown when the presenter refuses a cost-centre, department or
     * cost-split change.
     */
    public String employeeAttributes = "", isFreeTrial = "", tmcTel = "", dialogMsg = "";

    public TrainOrderWriteFragment() {
    }

    /**
     * Wires both directions: the presenter gets this fragment, and the fragment stores that
     * presenter.
     */
    public static TrainOrderWriteFragment newInstance() {
        TrainOrderWriteFragment fragment = new TrainOrderWriteFragment();
        fragment.setPresenter(new TrainOrderWritePresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainOrderWritePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so that the base fragment can return the inflated view itself.
        return inflater.inflate(R.layout.fragment_train_order_write, container, false);
    }

    @Override
    protected void initView(View view) {
        // Everything is inside one try. A missing train JSON, or a host that is not a
        // BranchActivity, is only logged, and any view bound after the failing step stays null.
        // image_card is bound last, so it is left unbound if the train-code check throws.
        try {
            // This JSON is written by the timetable click and by the screen before this one; Gson
            // rebuilds the TrainListResponse from it.
            String getJson = SharedPreferencesUtils.getOrderData(mContext, "trainResponse");
            Type listType = new TypeToken<TrainListResponse>() {
            }.getType();
            response = new Gson().fromJson(getJson, listType);

            // The cast requires the host to be a BranchActivity. The ticket type read here sets
            // SeatType and serves as the default for each passenger.
            ticketType = ((BranchActivity) mContext).getTicketType();

            ifVisableNet = true;
            rl_contact = (RelativeLayout) view.findViewById(R.id.rl_contact);
            rl_passengers = (RelativeLayout) view.findViewById(R.id.rl_passengers);
            image_lianxi = (ImageView) view.findViewById(R.id.image_lianxi);
            image_pass = (ImageView) view.findViewById(R.id.image_pass);

            ll_insurance = (LinearLayout) view.findViewById(R.id.ll_insurance);
            ll_insurance_detail = (LinearLayout) view.findViewById(R.id.ll_insurance_detail);
            recycler_insur = (RecyclerView) view.findViewById(R.id.recycler_insur);

            rl_online_select_ticket = (RelativeLayout) view.findViewById(R.id.rl_online_select_ticket);
            ll_online_select_ticket = (LinearLayout) view.findViewById(R.id.ll_online_select_ticket);
            tv_online_select_ticket = (TextView) view.findViewById(R.id.tv_online_select_ticket);
            recycler_train_detail = (RecyclerView) view.findViewById(R.id.recycler_train_detail);
            tv_is_lower_ticket = (TextView) view.findViewById(R.id.tv_is_lower_ticket);
            gridview_select_seat = (GridView) view.findViewById(R.id.gridview_select_seat);
            tv_read = (TextView) view.findViewById(R.id.tv_read);
            tv_no_seat_desc = (TextView) view.findViewById(R.id.tv_no_seat_desc);
            tv_go_city = (TextView) view.findViewById(R.id.tv_go_city);
            tv_serial_number = (TextView) view.findViewById(R.id.tv_serial_number);
            tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
            tv_go_time = (TextView) view.findViewById(R.id.tv_go_time);
            tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
            tv_go_date = (TextView) view.findViewById(R.id.tv_go_date);
            tv_account = (TextView) view.findViewById(R.id.tv_account);
            tv_interval = (TextView) view.findViewById(R.id.tv_interval);
            tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
            ll_approval_content = (LinearLayout) view.findViewById(R.id.ll_approval_content);
            tv_details_train_service_money = (TextView) view.findViewById(R.id.tv_details_train_service_money);
            tv_details_service_number = (TextView) view.findViewById(R.id.tv_details_service_number);
            tv_agree_noseat = (TextView) view.findViewById(R.id.tv_agree_noseat);
            image_agree_noseat = (ImageView) view.findViewById(R.id.image_agree_noseat);
            iv_timetable = (ImageView) view.findViewById(R.id.iv_timetable);

            rl_use_website = (RelativeLayout) view.findViewById(R.id.rl_use_website);
            rl_agree_noseat = (RelativeLayout) view.findViewById(R.id.rl_agree_noseat);
            rl_remind_user = (RelativeLayout) view.findViewById(R.id.rl_remind_user);
            rl_train_order_write_agree = (RelativeLayout) view.findViewById(R.id.rl_train_order_write_agree);
            orderwrite_infor = (RecyclerView) view.findViewById(R.id.orderwrite_infor);
            rl_select_shenpi_person = (RelativeLayout) view.findViewById(R.id.rl_select_shenpi_person);
            orderwrite_costcentcell = (TextView) view.findViewById(R.id.orderwrite_costcentcell);
            orderwrite_details_insur = (RecyclerView) view.findViewById(R.id.orderwrite_details_insur);
            orderwrite_paystxts_rel = (RelativeLayout) view.findViewById(R.id.orderwrite_paystxts_rel);
            orderwrite_addpeople_lay = (RelativeLayout) view.findViewById(R.id.orderwrite_addpeople_lay);
            orderwrite_connlay = (LinearLayout) view.findViewById(R.id.orderwrite_connlay);
            orderwrite_costcenterlay = (LinearLayout) view.findViewById(R.id.orderwrite_costcenterlay);
            orderwrite_footlay = (RelativeLayout) view.findViewById(R.id.orderwrite_footlay);
            orderwrite_phonestxt = (EditText) view.findViewById(R.id.orderwrite_phonestxt);
            orderwrite_allpays = (TextView) view.findViewById(R.id.orderwrite_allpays);
            orderwrite_paytxtcell = (TextView) view.findViewById(R.id.orderwrite_paytxtcell);
            orderwrite_conntxt = (EditText) view.findViewById(R.id.orderwrite_conntxt);
            btn_contact = (Button) view.findViewById(R.id.btn_contact);
            btn_passengers = (Button) view.findViewById(R.id.btn_passengers);

            orderwrite_pays = (Button) view.findViewById(R.id.orderwrite_pays);
            tv_passenger_num = (TextView) view.findViewById(R.id.tv_passenger_num);
            rl_select_cost = (RelativeLayout) view.findViewById(R.id.rl_select_cost);
            tv_unified_due = (TextView) view.findViewById(R.id.tv_unified_due);
            tv_pedestrian_contribution = (TextView) view.findViewById(R.id.tv_pedestrian_contribution);
            tv_costdepartment = (TextView) view.findViewById(R.id.tv_costdepartment);
            ll_cost_unified = (LinearLayout) view.findViewById(R.id.ll_cost_unified);
            rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
            orderwrite_cost_department = (LinearLayout) view.findViewById(R.id.orderwrite_cost_department);
            orderwrite_costcenterxit = (ImageView) view.findViewById(R.id.orderwrite_costcenterxit);
            image_costcenterxit = (ImageView) view.findViewById(R.id.image_costcenterxit);
            orderwrite_paysicon = (ImageView) view.findViewById(R.id.orderwrite_paysicon);
            orderwrite_details_dialogs = (LinearLayout) view.findViewById(R.id.orderwrite_details_dialogs);
            tv_details_code = (TextView) view.findViewById(R.id.tv_details_code);
            tv_details_seat = (TextView) view.findViewById(R.id.tv_details_seat);
            orderwrite_scro = (ScrollView) view.findViewById(R.id.orderwrite_scro);
            orderwrite_resultchose_layspolic = (LinearLayout) view.findViewById(R.id.orderwrite_resultchose_layspolic);
            orderwrite_resultchose = (TextView) view.findViewById(R.id.orderwrite_resultchose);
            orderwrite_resultchose_lays = (RelativeLayout) view.findViewById(R.id.orderwrite_resultchose_lays);
            // Runs after every view except image_card is bound, because the presenter prepares the
            // detail panel from these fields.
            presenter.initDetailsLay();
            // The BigDecimal constructor throws NumberFormatException on an empty or non-numeric
            // value. That exception is caught here, trainFee stays unset and setup continues.
            try {
                trainFee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(mContext, "trainFee"));
            } catch (Exception e) {
                FeibaLog.e(e.getMessage(), e);
            }
            // The train code is searched for G, D or C anywhere in the string, not just as a
            // prefix. A code containing D shows the online seat row; a code with none of the three
            // letters hides it.
            if (response.getTrainCode().contains("G") || response.getTrainCode().contains("D") || response.getTrainCode().contains("C")) {
                ll_online_select_ticket.setVisibility(View.VISIBLE);
            } else {
                ll_online_select_ticket.setVisibility(View.GONE);
            }
            // The passenger count starts at zero; the passenger list is still empty at this point.
            tv_passenger_num.setText("(共0人)");
            tv_no_seat_desc.setText("二等座和硬座无票时,自动转无座出票\n若不接受无座，无票时票款将原路退回");
            image_card = (ImageView) view.findViewById(R.id.image_card);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected void stepView() {
        // Runs again every time the fragment is shown, because the shared title bar may have been
        // changed by another screen.
        initTitleManager();
        // When the activity has no travel request, the cost centre and department fall back to the
        // defaults saved with the login data.
        infoRequest = ((BranchActivity) mContext).getInfoRequest();
        presenter.setLayspolicIfVisable(false);
        //监听session是否更新
        presenter.sessionUpdateListener();
        if (infoRequest != null) {//成本中心、部门判断
            presenter.showCostDepartment(infoRequest);
        } else {
            costCenterId = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterId");
            costCenterName = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterName");
            orderwrite_costcentcell.setText(costCenterName);
            //默认部门
            departmentId = SharedPreferencesUtils.getUserLogoData(mContext, "departmentId");
            departmentName = SharedPreferencesUtils.getUserLogoData(mContext, "departmentName");
            tv_costdepartment.setText(departmentName);
        }

        orderwrite_paystxts_rel.setOnClickListener(this);
        orderwrite_addpeople_lay.setOnClickListener(this);
        orderwrite_connlay.setOnClickListener(this);
        rl_agree_noseat.setOnClickListener(this);
        tv_read.setOnClickListener(this);

        rl_contact.setOnClickListener(this);
        rl_passengers.setOnClickListener(this);
        rl_online_select_ticket.setOnClickListener(this);
        orderwrite_resultchose_lays.setOnClickListener(this);
        orderwrite_details_dialogs.setOnClickListener(this);
        orderwrite_pays.setOnClickListener(this);
        rl_use_website.setOnClickListener(this);
        iv_timetable.setOnClickListener(this);

        orderwrite_costcenterlay.setOnClickListener(this);
        rl_select_shenpi_person.setOnClickListener(this);
        tv_unified_due.setOnClickListener(this);
        tv_pedestrian_contribution.setOnClickListener(this);
        orderwrite_cost_department.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        // There is no try block from here on, so a null response or ticketType ends setup with a
        // NullPointerException.
        tv_go_city.setText(response.getFromStation());
        tv_serial_number.setText(response.getTrainCode());
        tv_arrive_city.setText(response.getArriveStation());
        tv_go_time.setText(TimeUtils.msToTime(response.getFromTime()));
        tv_arrive_time.setText(TimeUtils.msToTime(response.getArriveTime()));
        SeatType = ticketType.getSeatType();
        // SeatType is compared as a string. Codes 4, 5, 6, 20, 21 and 22 show the reminder row;
        // any other code hides it.
        if (SeatType.equals("4") || SeatType.equals("5") || SeatType.equals("6") || SeatType.equals("20") || SeatType.equals("21") || SeatType.equals("22")) {
            rl_remind_user.setVisibility(View.VISIBLE);
        } else {
            rl_remind_user.setVisibility(View.GONE);
        }
        // The no-seat consent row appears only for seat codes 3 and 8, and only then can isNoSeat
        // be toggled.
        if (SeatType.equals("3") || SeatType.equals("8")) {
            rl_agree_noseat.setVisibility(View.VISIBLE);
        } else {
            rl_agree_noseat.setVisibility(View.GONE);
        }
        // getFromTime is a millisecond string; subdate turns it into a hyphen-separated date whose
        // month and day make up goTime.
        strTime = TimeUtils.subdate(response.getFromTime()).split("-");
        goTime = strTime[1] + "月" + strTime[2] + "号";
        long fromLong = Long.parseLong(response.getFromTime());
        Date fromDate = new Date(fromLong);
        // Both sides are date strings and are compared with equals, so "今天" replaces the weekday
        // only when the two strings match exactly.
        if (!TimeUtil.getNowDate().equals(TimeUtils.subdate(response.getFromTime()))) {
            tv_go_date.setText(goTime + " " + TimeUtils.getWeekOfDate(fromDate));
        } else {
            tv_go_date.setText(goTime + " 今天");
        }
        // The arrival date is built the same way but always shows the weekday, never "今天".
        arrTime = TimeUtils.subdate(response.getArriveTime()).split("-");
        arriveDate = arrTime[1] + "月" + arrTime[2] + "号";
        // If the arrival time or cost time is not numeric, the arrival date and trip-length labels
        // keep their layout text.
        try {
            long arriveTime = Long.parseLong(response.getArriveTime());
            Date arrivaDate = new Date(arriveTime);
            tv_arrive_date.setText(arriveDate + " " + TimeUtils.getWeekOfDate(arrivaDate));
            // costTime is in minutes. For 150 this shows "2h30m"; for 120 the remainder is 0 and
            // it shows "2h".
            int costTime = Integer.parseInt(response.getCostTime());
            if (costTime % 60 == 0) {
                tv_interval.setText(costTime / 60 + "h");
            } else {
                tv_interval.setText(costTime / 60 + "h" + costTime % 60 + "m");
            }
        } catch (NumberFormatException e) {
            FeibaLog.e(e.getMessage(), e);
        }

        // The total shows 0 until passengers are added and the presenter works out a price.
        orderwrite_allpays.setText("0");

        recycler_insur.setNestedScrollingEnabled(false);
        orderwrite_infor.setNestedScrollingEnabled(false);

        presenter.initRecyclerView(orderwrite_infor);
        presenter.initRecyclerView(recycler_train_detail);
        presenter.initRecyclerView(recycler_insur);
        presenter.initRecyclerViewDetails(orderwrite_details_insur);

        // The adapters get this fragment so they can read its lists and call back into it; the
        // info adapter reports deletions through onDeleteClick.
        mOrderWriteInfoAdapter = new TrainOrderWriteInfoAdapter(presenter, mContext, this);
        orderWriteDetailAdapter = new TrainOrderWriteDetailAdapter(this);
        inSurAdapter = new TrainOrderWriteInSurAdapter(this);
        detailSurAdapter = new TrainOrderWriteDetailSurAdapter(this);
        ((BranchActivity) mContext).setmPassList(getInfoList);
        // getInfoList is normally still empty here; passengers are loaded later through the
        // add-passenger flow.
        mOrderWriteInfoAdapter.addDatas(getInfoList);
        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
        // The contact name and phone are prefilled from the logged-in user and can be edited.
        orderwrite_conntxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        orderwrite_phonestxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
        // The service quantity uses the activity's passenger list, which is getInfoList at this
        // point, so it starts at "x0人".
        tv_details_service_number.setText("x" + ((BranchActivity) mContext).getmPassList().size() + "人");
        tv_details_code.setText(response.getTrainCode());
        tv_details_seat.setText("");
        // The train code is saved so that other screens in the flow can read it from the order
        // preferences.
        SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainCode());


        // The card icon is only made visible for the value "1"; any other value leaves its layout
        // visibility as it is.
        if (!TextUtils.isEmpty(response.getIsSupportCard())) {
            if ("1".equals(response.getIsSupportCard())) {
                image_card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 监听返回键
     */
    public void onBackActivityResult() {
        // The back key shows the same presenter exit dialog as the title bar's back arrow.
        presenter.initBackDialogs();
    }

    @Override
    public void onDeleteClick(CompanyPersonResPonse data) {
        chooseSeatsList.clear();
        tv_online_select_ticket.setText("未选座");
        SharedPreferencesUtils.putOrderData(mContext, "onLineSeat", "0");
        presenter.onDeleteClick(data);
        // insPass becomes 1 if any remaining passenger has a non-empty desc. With none left,
        // CheckPolicOne is reset to "0" and the policy layout is hidden below.
        int insPass = 0;
        for (CompanyPersonResPonse setCompanyPersonResPonse : ((BranchActivity) mContext).getmPassList()) {
            if (setCompanyPersonResPonse.getDesc() != null && setCompanyPersonResPonse.getDesc().length() != 0) {
                insPass = 1;
            }
        }

        if (insPass == 0) {
            ((BranchActivity) mContext).setCheckPolicOne("0");
        }
        // The policy layout is visible only while the activity's CheckPolicOne value is exactly
        // "1".
        if (((BranchActivity) mContext).getCheckPolicOne().equals("1")) {
            presenter.setLayspolicIfVisable(true);
        } else {
            presenter.setLayspolicIfVisable(false);
        }
    }

    @Override
    public void onLocateClick() {

    }

    /**
     * Registers a retry action on the network error view that reloads through the inherited
     * initLayListEndsLoading.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
            }
        });
    }

    /**
     * Clears the right-hand text and shows the phone icon. The back arrow opens the presenter's
     * exit dialog, and a tap on the phone icon asks the presenter for the service phone.
     */
    private void initTitleManager() {
        managerincl.setRightTxt("");
        managerincl.image_service_phone.setVisibility(View.VISIBLE);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.initBackDialogs();
            }
        });
        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null)
                    presenter.getTmcPhone();
            }
        });
    }

    /**
     * Only one flag is handled per show, checked in the order addPass, updatePass, accountType,
     * updateApproval. A lower flag that is also set stays at 1 until a later show. Any exception
     * is logged, and super is still called afterwards.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            if (!hidden) {
                initTitleManager();
                // The pay button is re-enabled each time the screen comes back into view.
                orderwrite_pays.setEnabled(true);
                presenter.initBackTopStyle();
                // Returning from passenger selection drops the chosen seats, marks the seat dialog
                // for rebuilding and reloads passengers through the presenter.
                if (addPass == 1) {
                    addPass = 0;
                    chooseSeatsList.clear();
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "onLineSeat", "0");
                    tv_online_select_ticket.setText("未选座");
                    presenter.initPassdata();
                } else if (updatePass == 1) {
                    chooseSeatsList.clear();
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "onLineSeat", "0");
                    tv_online_select_ticket.setText("未选座");
                    updatePass = 0;
                    // styletype comes from the activity's mIntent here; a null value throws inside
                    // equals and is caught by the outer try.
                    String styleTypes = ((BranchActivity) mContext).getmIntent().getStringExtra("styletype");
                    if (styleTypes.equals("7")) {
                        // For styletype "7" each rebuilt passenger takes the ticket type of the
                        // first earlier entry with the same name, id number and id type. For
                        // example, a passenger already listed keeps the ticket type chosen before,
                        // while a new one gets this screen's default.
                        getInfoList = presenter.removeOrder(((BranchActivity) mContext).getmPassList());
                        for (int i = 0; i < getInfoList.size(); i++) {
                            if (!getPersonList().isEmpty()) {
                                for (int j = 0; j < getPersonList().size(); j++) {
                                    if (getInfoList.get(i).getName().equals(getPersonList().get(j).getName()) &&
                                            getInfoList.get(i).getIdcardCode().equals(getPersonList().get(j).getIdcardCode()) &&
                                            getInfoList.get(i).getIdcardType().equals(getPersonList().get(j).getIdcardType())) {
                                        getInfoList.get(i).setTicketType(getPersonList().get(j).getTicketType());
                                        break;
                                    }
                                }
                                // The default is applied only when the entry still has no ticket
                                // type after the search, so a type already set on the rebuilt
                                // entry is kept.
                                if (getInfoList.get(i).getTicketType() == null) {
                                    getInfoList.get(i).setTicketType(ticketType);
                                }
                            } else {
                                getInfoList.get(i).setTicketType(ticketType);
                            }
                        }
                        // The adapter is set again so the list shows the replaced getInfoList.
                        mOrderWriteInfoAdapter.setDatas(getInfoList);
                        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
                    }
                } else if (accountType == 1) {
                    accountType = 0;
                    // A missing AccountPassword or a blank account shows the prompt text;
                    // otherwise the stored account name is shown.
                    AccountPassword accountPassword = ((BranchActivity) mContext).getAccountPassword();
                    if (accountPassword != null) {
                        if (!TextUtils.isEmpty(accountPassword.getAccount())) {
                            tv_account.setText(accountPassword.getAccount());
                        } else {
                            tv_account.setText("使用12306账号购票,成功率更高!");
                        }
                    } else {
                        tv_account.setText("使用12306账号购票,成功率更高!");
                    }
                } else if (updateApproval == 1) {
                    updateApproval = 0;
                    // This path reads styletype from getTrainIntent, not from mIntent as the
                    // passenger path does. A value of "1" takes the selected approver list; any
                    // other non-empty value takes the default list.
                    String styleTypes = ((BranchActivity) mContext).getTrainIntent().getStringExtra("styletype");
                    if (styleTypes != null && styleTypes.length() != 0) {
                        if (((BranchActivity) mContext).getSelectApprovalResponseList() != null || ((BranchActivity) mContext).getDefaultList() != null) {
                            if (styleTypes.equals("1")) {
                                approvalResponseList = ((BranchActivity) mContext).getSelectApprovalResponseList();
                            } else {
                                approvalResponseList = ((BranchActivity) mContext).getDefaultList();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Copies into the existing list, so code holding that list sees the change. If baseBeanList is
     * that same list, clear empties it first and it ends up empty.
     */
    public void setPersonList(List<CompanyPersonResPonse> baseBeanList) {
        oldGetInfoList.clear();
        oldGetInfoList.addAll(baseBeanList);
    }

    /**
     * Shares the caller's list rather than copying it, so a later setPersonList call clears and
     * refills the caller's list.
     */
    public void setnewPersonList(List<CompanyPersonResPonse> baseBeanList) {
        oldGetInfoList = baseBeanList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CompanyPersonResPonse> getPersonList() {
        return oldGetInfoList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Seat choice is refused only when the map has exactly one key and that key names 无座, 一等卧 or
     * 二等卧. An empty map or a map with several keys allows it.
     */
    public boolean isShowOnlinSeat() {
        if (indexMap.size() == 1) {
            for (Map.Entry<String, Integer> map : indexMap.entrySet()) {//Map.entrySet 返回映射中包含的映射关系的 Set 视图。
                if (map.getKey().contains("无座") || map.getKey().contains("一等卧") || map.getKey().contains("二等卧")) {
                    ToastUtils.show("该席别无法进行选座");
                    return false;
                } else {
                    return true;
                }
            }
        } else
            return true;
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // accountType is set first so that the account text is refreshed when this screen is
            // shown again.
            case R.id.rl_use_website:
                accountType = 1;
                sendGoBroadcast(BranchActivity.TRAINWEBSITE);
                break;
            case R.id.rl_contact:
                // 选择常用联系人
                if (contact == 0) {
                    contact = 1;
                    image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                } else {
                    contact = 0;
                    image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.rl_select_shenpi_person:
                // The approver lists go to the activity only when both are non-null.
                // defaultApprovalList is stored both as the default approval list and as the
                // default list.
                updateApproval = 1;
                if (approvalResponseList != null && defaultApprovalList != null) {
                    ((BranchActivity) mContext).setSelectApprovalResponseList(approvalResponseList);
                    ((BranchActivity) mContext).setDefaultApprovalList(defaultApprovalList);
                    ((BranchActivity) mContext).setDefaultList(defaultApprovalList);
                }
                sendGoBroadcast(BranchActivity.SELECTAPPROVAL);
                break;
            case R.id.orderwrite_resultchose_lays:
                // markPostResult is passed as it is, starting from -1.
                presenter.initPolicResult(markPostResult);
                break;
            case R.id.rl_line_spacing_msg:
                // Splitting the cost needs at least one passenger; divideType "4" reaches the
                // detail screen through the activity's mIntent.
                if (getInfoList.size() == 0) {
                    ToastUtils.show("请至少添加一名乘机人");
                    return;
                }
                Intent infos = new Intent();
                infos.putExtra("divideType", "4");
                ((BranchActivity) mContext).setmIntent(infos);
                sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                break;
            case R.id.orderwrite_addpeople_lay:
                // 添加乘机人
                addPass = 1;
                ((BranchActivity) mContext).setTicketTypeList(getTicketType);
                SharedPreferencesUtils.putOrderData(mContext, "OrderWrite", "2");
                sendGoBroadcast(BranchActivity.SELECTPASS);
                break;
            case R.id.tv_unified_due:
                // presenter.unifyOrShare decides whether the split can change. Choosing unified
                // sets costDown to 1, shows the cost-centre block and hides the per-person split
                // row.
                if (presenter.unifyOrShare()) {
                    costDown = 1;
                    tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                    tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                    tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                    tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                    ll_cost_unified.setVisibility(View.VISIBLE);
                    rl_line_spacing_msg.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.tv_pedestrian_contribution:
                // The per-person choice does the opposite: costDown becomes 2, the split row is
                // shown and the unified block is hidden.
                if (presenter.unifyOrShare()) {
                    costDown = 2;
                    tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                    tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                    tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                    tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                    ll_cost_unified.setVisibility(View.GONE);
                    rl_line_spacing_msg.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.orderwrite_costcenterlay: //成本中心选择
                // presenter.isClickable gates the picker. A non-numeric costCenterId makes
                // Long.parseLong throw, and nothing in this method catches it.
                if (presenter.isClickable()) {

                    // Without a cost centre id the click does nothing, since the dialog needs it
                    // parsed as a long.
                    if (!TextUtils.isEmpty(costCenterId))
                        new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {

                            @Override
                            public void onResultCostCenter(Integer markPost, CostCenter values) {
                                // The chosen cost centre replaces both the id and the name, and
                                // the label is refreshed to match.
                                costCenterId = values.getCostCenterId();
                                costCenterName = values.getCostCenterName();
                                orderwrite_costcentcell.setText(costCenterName);
                            }
                        }, true, Long.parseLong(costCenterId), 2, getCostCenterList).show();
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.orderwrite_cost_department:
                // Same pattern as the cost centre, with presenter.isClickableDepartment,
                // departmentId and departmentList.
                if (presenter.isClickableDepartment()) {
                    if (!TextUtils.isEmpty(departmentId))
                        new SeatsDialog(mContext, new SeatsDialog.AlertDialogDepartmentResult() {

                            @Override
                            public void onResultDepartment(Integer markPost, DepartmentBean values) {
                                departmentId = values.getDepartmentId();
                                departmentName = values.getDepartmentName();
                                tv_costdepartment.setText(departmentName);
                            }
                        }, Long.parseLong(departmentId), 5, departmentList).show();
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.iv_timetable://时刻表
                // The train code and the response JSON are saved again so that the new
                // BranchActivity opened for the timetable can read them; it is opened with request
                // code 1.
                SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainCode());
                Gson gson = new Gson();
                String strJson = gson.toJson(response);
                SharedPreferencesUtils.putOrderData(mContext, "trainResponse", strJson);
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.TRAINTIMETABLE, 1);
                break;
            case R.id.orderwrite_details_dialogs:
                // Closing the detail overlay hides the keyboard, hides the overlay, resets the
                // arrow icon and turns off the title bar's order layout.
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                managerincl.setTitleOrderWriteLay(false);
                break;
            case R.id.tv_read:
                // The agreement dialog is only shown; its result callback does nothing.
                new TrainOrderWriteAgreeDialog(mContext, new TrainOrderWriteAgreeDialog.AlertDialogUser() {

                    @Override
                    public void onResult(Integer confirmed) {

                    }
                }, true).show();
                break;
            case R.id.orderwrite_paystxts_rel:
                //下单界面详情;
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                presenter.initDetailsOnclick();
                break;
            case R.id.rl_agree_noseat:
                //选择同意无座
                if (isNoSeat.equals("1")) {
                    tv_agree_noseat.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    image_agree_noseat.setBackgroundResource(R.mipmap.select_no);
                    isNoSeat = "0";
                } else {
                    isNoSeat = "1";
                    tv_agree_noseat.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    image_agree_noseat.setBackgroundResource(R.mipmap.select_yes);
                }
                break;
            case R.id.orderwrite_pays:
                //立即支付
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                managerincl.setTitleOrderWriteLay(false);
                boolean iscardType = false;
                for (int i = 0; i < getInfoList.size(); i++) {
                    if (!getInfoList.get(i).getIdcardType().equals("1")) {//非身份证
                        if (TextUtils.isEmpty(getInfoList.get(i).getBirthday())) {//没有填写生日
                        }
                    }
                    if (getInfoList.get(i).getIdcardType().equals("3") ||
                            getInfoList.get(i).getIdcardType().equals("6") ||
                            getInfoList.get(i).getIdcardType().equals("9")) {//不支持的证件类型
                        iscardType = true;
                    }
                }

                if (iscardType) {
                    NotCancelDialog notCancelDialog = new NotCancelDialog(mContext,
                            "提示", "当前证件不支持,请更换其他证件", null,
                            new NotCancelDialog.AlertDialogUser() {

                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {

                                }
                            }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                } else {
                    // presenter.initPays is reached only when every passenger's id type passes the
                    // check above.
                    presenter.initPays();
                }
                break;
            case R.id.rl_online_select_ticket: //在线选座

                // At least one passenger is required. The existing seat dialog is reused unless
                // none exists or "onLineSeat" is "0", which deleting or adding passengers writes;
                // it is set to "1" whenever a new dialog is built.
                if (getInfoList.size() > 0) {
                    if (isShowOnlinSeat()) {
                        if (seatDialog == null || SharedPreferencesUtils.getOrderData(mContext, "onLineSeat").equals("0")) {
                            seatDialog = new TrainOnlineSelectSeatDialog(mContext, this);
                            SharedPreferencesUtils.putOrderData(mContext, "onLineSeat", "1");
                        }
                        seatDialog.show();
                    }
                } else {
                    ToastUtils.show("选座前请先添加乘车人");
                }

                break;
            case R.id.rl_passengers:
                // passengers toggles between 0 and 2, and the icon shows the checked state when
                // the value is 2.
                if (passengers == 0) {
                    passengers = 2;
                    image_pass.setBackgroundResource(R.mipmap.select_yes);
                } else {
                    passengers = 0;
                    image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
        }
    }
}
