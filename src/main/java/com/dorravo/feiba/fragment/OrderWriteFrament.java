/*
 * Drives a flight order form that is hosted inside BranchActivity. stepView reads the chosen
 * outbound and return flights from the activity and from shared preferences. It then requests VIP
 * and insurance data, and setChexkPolicy builds the passenger list and posts a policy check, both
 * through OrderWritePresenter. onClick sends each control to a dialog, a presenter call or a
 * broadcast that opens another screen. Before leaving, it sets a one-shot flag, and
 * onHiddenChanged reads that flag to pull the result back from the activity. The presenter works
 * on this fragment's public fields, so newInstance must be used, because initView and stepView
 * call the presenter without a null check.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderWriteDetailSurAdapter;
import com.dorravo.feiba.adapter.OrderWriteInSurAdapter;
import com.dorravo.feiba.adapter.OrderWriteInfoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AllTheCareDialog;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.FlyOrderNoteDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.OrderWriteSecurDialog;
import com.dorravo.feiba.dialog.PatPriceReturnDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.TripInsuranceListParams;
import com.dorravo.feiba.fragment.model.bean.UserbookInfoRequest;
import com.dorravo.feiba.fragment.model.bean.VipCodeRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.fragment.presenter.OrderWritePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.WidgeOrderWriteView;
import com.dorravo.feiba.widget.WidgetOrderWriteDetailsView;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写界面frament
 */
public class OrderWriteFrament extends BaseFragment implements View.OnClickListener,OrderWriteInfoAdapter.setOnClickListener {
    /**
     * Views of the purchase section that stepView shows only when queryType is "1". tv_gongwuka
     * and tv_yusuan switch between ll_bank and ll_budget, and ll_all_care opens AllTheCareDialog.
     */
    private LinearLayout ll_bank, ll_budget, ll_all_care, ll_zhengcai_content_type, ll_zhengcai_type;
    private TextView tv_gongwuka, tv_yusuan;
    /**
     * tv_xiaoshan shows the stored tmcName. The consulting phone dials tmcTel, and the complaints
     * phone dials a number kept in login data.
     */
    public TextView tv_consulting_phone,tv_complaints_phone,tv_xiaoshan;
    public LoginUserString loginUserString;
    public WidgetOrderWriteDetailsView orderwrite_details_start, orderwrite_details_return;
    public WidgeOrderWriteView orderwrite_topstart, orderwrite_topsreturn;
    public RecyclerView orderwrite_infor, orderwrite_insur;
    public RecyclerView orderwrite_details_insur;
    /**
     * All three adapters are built in stepView with the presenter. The info adapter also gets this
     * fragment, so that its delete callback reaches onDeleteClick.
     */
    public OrderWriteInfoAdapter mOrderWriteInfoAdapter;
    public OrderWriteInSurAdapter mOrderWriteInSurAdapter;
    public OrderWriteDetailSurAdapter mOrderWriteDetailSurAdapter;
    /**
     * Passenger list. setChexkPolicy fills it, and stepView hands it to BranchActivity. Its size
     * gates split, frequent-flyer and insurance actions, and it multiplies the insurance price
     * when the scope changes.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();//乘机人数据
    /**
     * Selected insurance items. Their unit prices move the return-leg totals when the insurance
     * scope changes. If the list is non-empty and a passenger has no birthday, submission stops.
     */
    public List<InsurLists> choseinitDataSur = new ArrayList<>();
    public List<Resons> getResonsList = new ArrayList<>();
    public List<CostCenter> getCostCenterList = new ArrayList<>();//成本中心数据
    public List<ScoreCardResponse> scoreCardResponseList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalResponseList = new ArrayList<>();
    /**
     * Default approvers. These are pushed to BranchActivity together with approvalResponseList
     * before the approver screen opens.
     */
    public List<SelectApprovalResponse> defaultApprovalList = new ArrayList<>();//默认审批人
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    /**
     * contact toggles between 1 and 0, while passengers toggles between 0 and 2. shipaddress,
     * addPass, updatePass, FrequentFlyer, updateApproval and bankSelectType are set to 1 just
     * before another screen opens. onHiddenChanged resets them to 0 when it handles the return.
     * shipAddress, with a capital A, is only sent as an intent extra.
     */
    public int contact = 1, passengers = 0, quantityOne = 0, quantityTwo = 0, shipAddress = -1,
            shipaddress = -1, addPass = 0, updatePass = 0,
            FrequentFlyer = 0,updateApproval = 0,
            bankSelectType = 0;
    /**
     * Money values are all BigDecimal starting at zero. The insurance scope dialog adds to or
     * subtracts from the return-leg insurance totals one unit price per selected item.
     */
    public BigDecimal allPrizes = BigDecimal.ZERO, unitPrizes = BigDecimal.ZERO,
            UnitinsurallPrizes = BigDecimal.ZERO, returnAllPrizes = BigDecimal.ZERO,
            returnUnitPrizes = BigDecimal.ZERO,returnUnitinsurallPrizes = BigDecimal.ZERO,
            kuaidiPrice = BigDecimal.ZERO,discountMoney = BigDecimal.ZERO;
    /**
     * markPost is passed to presenter.initStyle. markPostResult and markPostResultReturn feed
     * presenter.initPolicResult. costDown is 1 for unified and 2 for per-person. pickUpPerson and
     * sendUpPerson are 0 for employee and 1 otherwise. zhengcaiType is 2 for the card and 1 for
     * the budget.
     */
    public int markPost = -1, markPostResult = -1,markPostResultReturn = -1, distStyle = 1,
    distExpressType = 0,costDown = 1,
            pickUpPerson = 0,sendUpPerson = 0,
            zhengcaiType = 2;
    /**
     * In iSbigCustomerOne and iSbigCustomerTwo, the value "1" hides the matching big-customer row.
     * Submission stops when auditIsOpen is "1", the pay button reads the approval text and no
     * approver is chosen.
     */
    public String departmentId = "", departmentName = "",costCenterId = "",costCenterName = "",
                  violationsGo = "",violationsBack = "",PayType = "",discountOne = "",discountTwo = "",
                  auditIsOpen = "",iSbigCustomerOne,iSbigCustomerTwo = "",tmcTel = "",queryType = "",
                  insSelectType = "1",employeeAttributes = "",isFreeTrial = "";//insSelectType：1 仅去程，2 仅返程，3 往返程
    public List<DepartmentBean> departmentList = new ArrayList<>();
    /**
     * While isPass is 0, submit runs the passenger checks. Any other value makes submit only call
     * presenter.showDialog with msg, returnMsg and flag.
     */
    public int isPass = 0;
    public String msg = "", returnMsg = "";
    public boolean flag = false;
    /**
     * 0 means the top widget shows its compact content, and 1 means it shows the expanded content.
     * Each ll_detail click flips it.
     */
    private int showBig = 0;
    /**
     * dialogMsg is the toast text shown when the presenter refuses a change to the cost center,
     * the department or the cost-sharing mode.
     */
    public String tipConfirmType = "0",approvalId = "",orderRole = "",dialogMsg = "",
                  bankName = "";
    /**
     * Set only through setPresenter. newInstance calls it before any lifecycle method runs.
     */
    public OrderWritePresenter presenter;
    public VipCodeRequest vipCodeRequest;
    /**
     * Both are read from BranchActivity in stepView. The outbound one wins when stepView picks
     * which request decides the cost department.
     */
    public TravelInfoRequest airInfoRequest,airReturnInfoRequest;//飞机出行人信息
    public OrderFlightResponse flightResponse;
    /**
     * Read from BranchActivity. setChexkPolicy uses it only when no travel request is given, and
     * then takes the passengers from the approval details.
     */
    public ApprovalListDetailsResponse approvalListDetailsResponse;//审批返回数据

    public AirListResponseString airListResponseDetails,airListReturnDetails;
    public AirDetailsPagerResponse airDetailsPagerResponse,airDetailReturnResponse;//    机票数据返回类
    /**
     * Outbound and return booking results taken from BranchActivity in stepView.
     */
    public BKResultData bkResultDataGo,bkResultDataBack;
    /**
     * The One fields describe the outbound leg and the Two fields the return leg. userInfo turns
     * the airline, seat class and discount into VIP search entries.
     */
    public String airlineCodeOne,airlineCodeTwo,seatClassCodeOne,seatClassCodeTwo,descriptionOne,descriptionTwo,vipCodeOne,vipCodeTwo,vipTypeOne,vipTypeTwo;//vip用户查询数据




     /*Layout start*/
    public LinearLayout orderwrite_style, orderwrite_address,orderwrite_expressage_pay, orderwrite_sorcelay, orderwrite_connlay
            , orderwrite_big_customers,ll_pay_type;
    public RelativeLayout orderwrite_addpeople_lay, orderwrite_footlay,orderwrite_paystxts_rel,rl_orderwrite_kuaidi;
    public LinearLayout ll_select_ins_type,ll_feiyong_guijie,ll_feiyong;
    public RelativeLayout rl_enter_feiyong,rl_select_cost,rl_line_spacing_msg;
    public LinearLayout ll_cost_unified,ll_cost_department;

    public LinearLayout orderwrite_select_approval;

    public RelativeLayout rl_select_shenpi_person;
    public RelativeLayout rl_big_customers_one, rl_big_customers_two,rl_spacing_msg,
    rl_company_employees,rl_go_company_employees;

    public EditText edit_budget;

    public RelativeLayout rl_contact, rl_passengers;
    public LinearLayout orderwrite_addresstop_lay,orderwrite_costcenterlay,orderwrite_cost_department,ll_insurance;
    //联系人、乘机人
    public ImageView image_lianxi,image_pass;
    /**
     * orderwrite_allpays holds the displayed total as plain text. The insurance scope dialog
     * parses it back with new BigDecimal, so it must always hold a bare number.
     */
    public TextView orderwrite_paytxtcell,orderwrite_disttxts, orderwrite_costcentcell, orderwrite_argree, orderwrite_allpays,
            orderwrite_resultchose,orderwrite_address_details,tv_kuaidi_price,tv_cost_type,tv_cost_dep_name,
            orderwrite_sorcetxt,tv_company_employees,tv_no_company_employees,
                    tv_go_company_employees,tv_go_no_company_employees,tv_employees_phone,tv_go_employees_phone,
                        tv_costdepartment,meorder_paytype,tv_select_ins_type;

    public EditText  orderwrite_conntxt, orderwrite_phonestxt,edit_employees_phone,edit_go_employees_phone;
    public ImageView order_write_stop_icon, image_peisong,orderwrite_paysicon,
                     image_costcenterxit, orderwrite_costcenterxit;
    /**
     * orderwrite_pays submits the order and btn_approval submits an approval form. setChexkPolicy
     * hides the first and shows the second when it fills passengers from approval details.
     */
    public Button orderwrite_pays, btn_approval;

    public LinearLayout  orderwrite_details_dialogs,orderwrite_layspolic;
    public ScrollView orderwrite_scro;

    /**
     * Created once in stepView. Every tap on the note row shows this same instance.
     */
    private FlyOrderNoteDialog noteDialog;
    public TextView tv_orderwrite_note,tv_passenger_num,
            tv_sign, tv_express_price, tv_unified_due, tv_pedestrian_contribution,
            tv_bank, tv_orderwrite_big_customers_one, tv_orderwrite_big_customers_two;
    public LinearLayout orderwrite_note;
    public PatPriceReturnDialog priceReturnDialog;

    public String receiver,receiveraddress,receivePhone,addressType;

    /**
     * Builds the fragment and wires it to a new presenter that holds a reference back to it.
     * Creating the fragment any other way leaves presenter null, and initView would then fail at
     * its first initRecyclerView call.
     */
    public static OrderWriteFrament newInstance() {
        OrderWriteFrament fragment = new OrderWriteFrament();
        fragment.setPresenter(new OrderWritePresenter(fragment));
        return fragment;
    }

    /**
     * Fills the form after the views are bound. Every cast of mContext assumes the host is
     * BranchActivity. The order matters: queryType, iSbigCustomerOne, iSbigCustomerTwo and the
     * outbound VIP codes must be set before userInfo reads them.
     */
    @Override
    protected void stepView() {
        // Must be read before initTitleManager, which splits this flight's date to build the
        // title.
        airListResponseDetails = ((BranchActivity) mContext).getAirListResponseDetails();
        initTitleManager();
        airListReturnDetails = ((BranchActivity) mContext).getReturnAirList();
        // Resets the delivery style to 1 each time stepView runs. The split screen later receives
        // this value.
        distStyle = 1;

        // Government mode is on when the stored value equals "1". userInfo reads queryType again
        // later, so this assignment must stay ahead of that call.
        queryType = SharedPreferencesUtils.getOrderData(mContext,"government");
        if (queryType.equals("1")){//政采
            ll_zhengcai_content_type.setVisibility(View.VISIBLE);
        }else {
            ll_zhengcai_content_type.setVisibility(View.GONE);
        }

        bkResultDataGo = ((BranchActivity) mContext).getBkResultDataGo();
        bkResultDataBack = ((BranchActivity) mContext).getBkResultDataBack();
        airInfoRequest = ((BranchActivity) mContext).getInfoRequest();
        airReturnInfoRequest = ((BranchActivity) mContext).getAirReturnInfoRequest();
        approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
        // userInfo tests these two values with equals, so they must be read here, before that
        // call.
        iSbigCustomerOne = SharedPreferencesUtils.getOrderData(mContext,"channelInfoIdOne");
        iSbigCustomerTwo = SharedPreferencesUtils.getOrderData(mContext,"channelInfoIdTwo");
        orderwrite_addresstop_lay.setVisibility(View.GONE);
        orderwrite_address.setVisibility(View.GONE);

        // Passes this fragment into the note dialog as well as the context.
        noteDialog = new FlyOrderNoteDialog(mContext, this);
        airDetailsPagerResponse = ((BranchActivity) mContext).getAirDetailsPagerResponse();
        airDetailReturnResponse = ((BranchActivity) mContext).getAirDetailReturnResponse();
        vipCodeRequest = new VipCodeRequest();
        // The outbound VIP codes come from the flight list item for the airline and from the
        // selected cabin for the seat class and discount. userInfo uses them when the outbound leg
        // is not a big customer.
        airlineCodeOne = airListResponseDetails.getAirlineCode();
        seatClassCodeOne = airDetailsPagerResponse.getSeatClassCode();
        discountOne = airDetailsPagerResponse.getDiscount();


        // Sends the VIP and insurance request before the presenter lays out the detail section.
        // The adapters below are built after the presenter is already set.
        userInfo();
        presenter.initDetailsLay();
        mOrderWriteInfoAdapter = new OrderWriteInfoAdapter(presenter, mContext, this);
        mOrderWriteInSurAdapter = new OrderWriteInSurAdapter(presenter);
        mOrderWriteDetailSurAdapter = new OrderWriteDetailSurAdapter(presenter);
        //默认显示成本中心
        costCenterId = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterId");
        costCenterName = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterName");
        orderwrite_costcentcell.setText(costCenterName);
        //默认显示费用承担部门
        departmentId = SharedPreferencesUtils.getUserLogoData(mContext, "departmentId");
        departmentName = SharedPreferencesUtils.getUserLogoData(mContext, "departmentName");
        tv_costdepartment.setText(departmentName);

        // The outbound request decides the cost department, and the return request is only used
        // when there is no outbound one.
        if (airInfoRequest!=null){
            presenter.showCostDepartment(airInfoRequest);
        }else if (airReturnInfoRequest!=null){
            presenter.showCostDepartment(airReturnInfoRequest);
        }
        mOrderWriteInfoAdapter = new OrderWriteInfoAdapter(presenter, mContext, this);
        ((BranchActivity) mContext).setmPassList(getInfoList);
        mOrderWriteInfoAdapter.addDatas(getInfoList);
        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
        tv_passenger_num.setText("(共"+((BranchActivity) mContext).getmPassList().size()+"人)");

        // Every control below reports to this fragment's onClick, which tells them apart by view
        // id.
        orderwrite_paystxts_rel.setOnClickListener(this);
        orderwrite_sorcelay.setOnClickListener(this);
        orderwrite_style.setOnClickListener(this);
        orderwrite_address.setOnClickListener(this);
        orderwrite_addpeople_lay.setOnClickListener(this);//乘机人
        orderwrite_connlay.setOnClickListener(this);
        orderwrite_argree.setOnClickListener(this);
        orderwrite_details_dialogs.setOnClickListener(this);
        orderwrite_pays.setOnClickListener(this);
        btn_approval.setOnClickListener(this);
        orderwrite_layspolic.setOnClickListener(this);
        // These hand this fragment to the top widget as the listener for several of its views.
        // That is why onClick also handles view ids that initView never binds.
        orderwrite_topstart.setTopBacks(this);
        orderwrite_topstart.setToReturnBacks(this);
        orderwrite_topstart.setDetailClickListener(this);
        orderwrite_topstart.setStopSpaceClick(this);
        orderwrite_topstart.setGoStopSpaceClick(this);
        orderwrite_topstart.setBackStopSpaceClick(this);
        ll_select_ins_type.setOnClickListener(this);
        orderwrite_note.setOnClickListener(this);
        tv_gongwuka.setOnClickListener(this);
        tv_yusuan.setOnClickListener(this);
        ll_bank.setOnClickListener(this);
        tv_consulting_phone.setOnClickListener(this);
        tv_complaints_phone.setOnClickListener(this);
        rl_select_shenpi_person.setOnClickListener(this);
        rl_contact.setOnClickListener(this);
        rl_passengers.setOnClickListener(this);
        tv_unified_due.setOnClickListener(this);
        tv_pedestrian_contribution.setOnClickListener(this);
        orderwrite_costcenterlay.setOnClickListener(this);
        orderwrite_cost_department.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        tv_company_employees.setOnClickListener(this);
        tv_no_company_employees.setOnClickListener(this);
        rl_company_employees.setOnClickListener(this);
        tv_go_company_employees.setOnClickListener(this);
        tv_go_no_company_employees.setOnClickListener(this);
        rl_go_company_employees.setOnClickListener(this);
        ll_all_care.setOnClickListener(this);
        // The top share button and the outbound share button both build the share dialog from the
        // outbound flight, including its main airline and flight number.
        orderwrite_topstart.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(mContext, airListResponseDetails.getAirlineShortName(),
                        airListResponseDetails.getFlightNumber(),
                        airListResponseDetails.getMainAirlineShortName(), airListResponseDetails.getMainFlightNumber());
                shareDialog.show();
            }
        });

        orderwrite_topstart.setGoShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(mContext, airListResponseDetails.getAirlineShortName(),
                        airListResponseDetails.getFlightNumber(),
                        airListResponseDetails.getMainAirlineShortName(), airListResponseDetails.getMainFlightNumber());
                shareDialog.show();
            }
        });

        // The return share button uses the return flight fields instead of the outbound ones.
        orderwrite_topstart.setBackShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(mContext, airListReturnDetails.getAirlineShortName(),
                        airListReturnDetails.getFlightNumber(),
                        airListReturnDetails.getMainAirlineShortName(), airListReturnDetails.getMainFlightNumber());
                shareDialog.show();
            }
        });

        // The presenter initialises focus, the one-way or round-trip layout, and its own click
        // views only after every view and listener above is set.
        presenter.initSetFocus();
        presenter.setStartOrReturn();
        presenter.initOnclickView();
        orderwrite_insur.setNestedScrollingEnabled(false);
        orderwrite_infor.setNestedScrollingEnabled(false);
        ((BranchActivity) mContext).setCheckPolicOne("0");
        ((BranchActivity) mContext).setCheckPolicDouble("0");
        // Prefills the contact name and phone from login data. The user can still edit these
        // EditText values.
        orderwrite_conntxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        orderwrite_phonestxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
        tv_xiaoshan.setText(SharedPreferencesUtils.getUserLogoData(mContext, "tmcName"));
        // Registers the retry handler last, so a retry reruns userInfo with the state built above.
        initNetworkManager();
    }
    /*veip用户的查询*/
    private void userInfo(){
        UserbookInfoRequest infoRequest = new UserbookInfoRequest();
        List<VipCodeRequest> corpVipSearchParams = new ArrayList<>();
        if (queryType.equals("1")){//政采
            orderwrite_big_customers.setVisibility(View.GONE);
            orderwrite_sorcelay.setVisibility(View.GONE);
            ll_pay_type.setVisibility(View.GONE);
        }else if (SharedPreferencesUtils.getOrderData(mContext,"wayMark").equals("0")) {//单程
            if (iSbigCustomerOne.equals("1")) {
                orderwrite_big_customers.setVisibility(View.GONE);
            }else {
                // This local shadows the vipCodeRequest field, so the field keeps the empty
                // instance made in stepView.
                VipCodeRequest  vipCodeRequest= new VipCodeRequest();//vip请求参数
                vipCodeRequest.setSerialNumber("1");
                vipCodeRequest.setAirlineCode(airlineCodeOne);
                vipCodeRequest.setDiscount(discountOne);
                vipCodeRequest.setSeatClassCode(seatClassCodeOne);
                corpVipSearchParams.add(vipCodeRequest);
            }
        }else { //往返
            if (iSbigCustomerOne.equals("1")){
                rl_big_customers_one.setVisibility(View.GONE);
            } else {
                VipCodeRequest vipCodeRequest = new VipCodeRequest();
                vipCodeRequest.setSerialNumber("1");
                vipCodeRequest.setAirlineCode(airlineCodeOne);
                vipCodeRequest.setDiscount(discountOne);
                vipCodeRequest.setSeatClassCode(seatClassCodeOne);
                corpVipSearchParams.add(vipCodeRequest);
            }
            if (iSbigCustomerTwo.equals("1")){
                rl_big_customers_two.setVisibility(View.GONE);
            } else {
                // The return leg codes are read from the activity only here, when the return leg
                // needs a VIP entry.
                airlineCodeTwo = ((BranchActivity) mContext).getReturnAirList().getAirlineCode();
                seatClassCodeTwo = ((BranchActivity) mContext).getAirDetailReturnResponse().getSeatClassCode();
                discountTwo = ((BranchActivity) mContext).getAirDetailReturnResponse().getDiscount();
                VipCodeRequest vipCodeRequest = new VipCodeRequest();
                vipCodeRequest.setSerialNumber("2");
                vipCodeRequest.setAirlineCode(airlineCodeTwo);
                vipCodeRequest.setDiscount(discountTwo);
                vipCodeRequest.setSeatClassCode(seatClassCodeTwo);
                corpVipSearchParams.add(vipCodeRequest);
            }
        }
        infoRequest.setCorpVipSearchParams(corpVipSearchParams);
        // Insurance type "1" is sent, along with the channel IDs of the selected cabins.
        TripInsuranceListParams insuranceListParams = new TripInsuranceListParams();
        insuranceListParams.setInsuranceType("1");
        // Each non-empty channel ID is added with a leading comma, and then the first character is
        // dropped. With outbound 12 and return 34 this gives ",12,34", then "12,34". With only the
        // return 34 it gives "34". With neither, the string stays empty and is sent as "".
        StringBuffer channelId = new StringBuffer();

        if (!TextUtils.isEmpty(airDetailsPagerResponse.getChannelId())) {
            channelId.append("," + airDetailsPagerResponse.getChannelId());
        }
        if (airDetailReturnResponse!=null&&!TextUtils.isEmpty(airDetailReturnResponse.getChannelId())) {
            channelId.append("," + airDetailReturnResponse.getChannelId());
        }
        if (!TextUtils.isEmpty(channelId)) {
            channelId = new StringBuffer(channelId.toString().substring(1));
        }
        insuranceListParams.setChannelId(channelId.toString());
        infoRequest.setTripInsuranceListParams(insuranceListParams);
        // disableHtmlEscaping keeps characters such as = and & literal in the JSON instead of
        // turning them into unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        presenter.userbookInfo(gson.toJson(infoRequest),infoRequest);
    }
    //遍历添加联系人和出行人并且调用政策预定接口
    public void  setChexkPolicy(TravelInfoRequest travelInfoRequest) {
        if (travelInfoRequest != null) {
            List<TravelInfoRequest.TravelPartners> travelPartnersList = travelInfoRequest.getTravelPartners();
            if (travelPartnersList != null && travelPartnersList.size() > 0) {
                for (int i = 0; i < travelPartnersList.size(); i++) {
                    // The user IDs are compared with the stored userId. Skipping a match here
                    // means the logged-in user appears only once, through the record built after
                    // the loop.
                    if (!TextUtils.isEmpty(travelPartnersList.get(i).getUserId()) &&
                            travelPartnersList.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(mContext, "userId"))) {
                        continue;    //当前登录用户在后面单独添加
                    }
                    CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                    companyPersonResPonse.setIdcardCode(travelPartnersList.get(i).getIdcardCode());
                    companyPersonResPonse.setIdcardType(travelPartnersList.get(i).getIdcardType());
                    companyPersonResPonse.setName(travelPartnersList.get(i).getPartnerName());
                    companyPersonResPonse.setUserName(travelPartnersList.get(i).getPartnerName());
                    companyPersonResPonse.setUserId(travelPartnersList.get(i).getUserId());
                    companyPersonResPonse.setPassengerId(travelPartnersList.get(i).getPassengerId());
                    companyPersonResPonse.setUserPhone(travelPartnersList.get(i).getUserPhone());
                    companyPersonResPonse.setPhone(travelPartnersList.get(i).getUserPhone());
                    if (TextUtils.isEmpty(travelPartnersList.get(i).getPassengerId())) {
                        companyPersonResPonse.setIsEmployee("1");
                        companyPersonResPonse.setStypetype("0");
                    } else {
                        companyPersonResPonse.setIsEmployee("0");
                        companyPersonResPonse.setStypetype("1");
                    }
                    companyPersonResPonse.setDesc("");
                    getInfoList.add(companyPersonResPonse);
                }
            }
            // The logged-in user's record comes entirely from login data. An empty passengerId
            // keeps it on the employee side, and its pinyin is made from the user name with no
            // separator.
            CompanyPersonResPonse mCompanyPersonResPonse = new CompanyPersonResPonse();
            mCompanyPersonResPonse.setIdcardType(SharedPreferencesUtils.getUserLogoData(mContext, "idCardType"));
            mCompanyPersonResPonse.setIdcardCode(SharedPreferencesUtils.getUserLogoData(mContext, "idCardCode"));
            mCompanyPersonResPonse.setUserId(SharedPreferencesUtils.getUserLogoData(mContext, "userId"));
            mCompanyPersonResPonse.setPassengerId("");
            mCompanyPersonResPonse.setCorpId(SharedPreferencesUtils.getUserLogoData(mContext, "corpId"));
            mCompanyPersonResPonse.setName(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
            mCompanyPersonResPonse.setUserName(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
            mCompanyPersonResPonse.setOrderRole(SharedPreferencesUtils.getUserLogoData(mContext, "orderRole"));
            mCompanyPersonResPonse.setDepartmentName(SharedPreferencesUtils.getUserLogoData(mContext, "departmentName"));
            mCompanyPersonResPonse.setPinyin(Pinyin.toPinyin(SharedPreferencesUtils.getUserLogoData(mContext, "userName"),""));
            mCompanyPersonResPonse.setRoleName("");
            mCompanyPersonResPonse.setStypetype("0");
            mCompanyPersonResPonse.setIsEmployee("1");
            mCompanyPersonResPonse.setDesc("");
            mCompanyPersonResPonse.setUserPhone(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
            getInfoList.add(mCompanyPersonResPonse);
        } else if (approvalListDetailsResponse != null) {
            // INVISIBLE keeps the pay button's space in the footer while btn_approval takes its
            // place.
            orderwrite_pays.setVisibility(View.INVISIBLE);
            btn_approval.setVisibility(View.VISIBLE);
            // Assumes getFlightDetail() is non-null whenever approval details exist.
            List<ApprovalListDetailsResponse.FlightDetail.Passengers> passengers = approvalListDetailsResponse.getFlightDetail().getPassengers();
            if (passengers != null && passengers.size() > 0) {
                for (int i = 0; i < passengers.size(); i++) {
                    CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                    companyPersonResPonse.setName(passengers.get(i).getName());
                    companyPersonResPonse.setIdcardType(passengers.get(i).getIdcardType());
                    companyPersonResPonse.setIdcardCode(passengers.get(i).getIdcardCode());
                    companyPersonResPonse.setPassengerId(passengers.get(i).getPassengerId());
                    companyPersonResPonse.setUserId(passengers.get(i).getUserId());
                    companyPersonResPonse.setCardEndTime(passengers.get(i).getCardEndTime());
                    companyPersonResPonse.setUserEnglishName(passengers.get(i).getEnglishName());
                    companyPersonResPonse.setEnglishName(passengers.get(i).getEnglishName());
                    companyPersonResPonse.setPhone(passengers.get(i).getPhone());
                    companyPersonResPonse.setSex(passengers.get(i).getSex());
                    companyPersonResPonse.setBirthday(passengers.get(i).getBirthday());
                    companyPersonResPonse.setUserName(passengers.get(i).getName());
                    companyPersonResPonse.setUserPhone(passengers.get(i).getPhone());
                    // This uses the same employee rule as the travel-partner branch: no
                    // passengerId means an employee.
                    if (TextUtils.isEmpty(passengers.get(i).getPassengerId())) {
                        companyPersonResPonse.setIsEmployee("1");
                        companyPersonResPonse.setStypetype("0");
                    } else {
                        companyPersonResPonse.setIsEmployee("0");
                        companyPersonResPonse.setStypetype("1");
                    }

                    companyPersonResPonse.setDesc("");
                    getInfoList.add(companyPersonResPonse);
                }

            }
        }

        List<PolicCheckPostString.PolicyOverParams> setpolicyOverParamsList = new ArrayList<>();
        // Copies, in list order, the user IDs of the passengers that have one into an array whose
        // size is the full passenger count.
        int setPassengerUserIdListSize = getInfoList.size();
        String[] setPassengerUserIdList = new String[setPassengerUserIdListSize];
        PolicCheckPostString mPolicCheckPostString = new PolicCheckPostString();
        List<CompanyPersonResPonse> userResList = new ArrayList<>();
        for (int i = 0; i < getInfoList.size(); i++) {
            if (TextUtils.isEmpty(getInfoList.get(i).getUserId())) {
            } else {
                userResList.add(getInfoList.get(i));
            }
        }
        int counts = 0;
        for (CompanyPersonResPonse getsetInfoList : userResList) {
            setPassengerUserIdList[counts] = getsetInfoList.getUserId();
            counts++;
        }
        // The outbound leg always gets serial number "1", with its flight, ticket and channel IDs.
        PolicCheckPostString.PolicyOverParams policyOverParams = new PolicCheckPostString.PolicyOverParams();
        policyOverParams.setFlightId(airDetailsPagerResponse.getFlightId());
        policyOverParams.setTicketId(airDetailsPagerResponse.getTicketId());
        policyOverParams.setChannelId(airDetailsPagerResponse.getChannelId());
        policyOverParams.setSerialNumber("1");
        setpolicyOverParamsList.add(policyOverParams);
        // On a round trip (wayMark "1"), a second entry with serial number "2" comes from the
        // return cabin details.
        if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
            PolicCheckPostString.PolicyOverParams policyOverParamsReturns = new PolicCheckPostString.PolicyOverParams();
            policyOverParamsReturns.setFlightId(airDetailReturnResponse.getFlightId());
            policyOverParamsReturns.setTicketId(airDetailReturnResponse.getTicketId());
            policyOverParamsReturns.setChannelId(airDetailReturnResponse.getChannelId());
            policyOverParamsReturns.setSerialNumber("2");
            setpolicyOverParamsList.add(policyOverParamsReturns);
        }

        mPolicCheckPostString.setPassengerUserId(setPassengerUserIdList);
        mPolicCheckPostString.setPolicyOverParams(setpolicyOverParamsList);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        presenter.postPolicCheckPrep(gson.toJson(mPolicCheckPostString));
    }

    /**
     * Shows the same back dialogs as the title bar's finish button.
     */
    public void onBackActivityResult() {
        presenter.initBackDialogs();
    }

    /**
     * After the presenter removes the passenger, any non-empty desc left in the activity's
     * passenger list sets desc to 1. If no passenger has one, the outbound flag is reset to "0",
     * and the return flag too on round trips. The policy row then shows when either flag is "1".
     * For example, if no remaining passenger has a desc, both flags become "0" and the row hides.
     */
    @Override
    public void onDeleteClick(CompanyPersonResPonse data) {
        presenter.onDeleteClick(data);
        int desc = 0;
        for (CompanyPersonResPonse mCompanyPersonResPonse : ((BranchActivity) mContext).getmPassList()) {
            if (mCompanyPersonResPonse.getDesc() != null && mCompanyPersonResPonse.getDesc().length() != 0) {
                desc = 1;
            }
        }
        if (desc == 0) {
            ((BranchActivity) mContext).setCheckPolicOne("0");
            if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
                ((BranchActivity) mContext).setCheckPolicDouble("0");
            }
        }
        if (((BranchActivity) mContext).getCheckPolicOne().equals("1") || ((BranchActivity) mContext).getCheckPolicDouble().equals("1")) {
            presenter.setLayspolicIfVisable(true);
        } else {
            presenter.setLayspolicIfVisable(false);
        }

    }

    @Override
    public void onLocateClick() {

    }

    /**
     * The retry button resets the loading layout and then repeats the VIP and insurance request.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1,true,true,false);
                userInfo();
            }
        });
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        rl_contact = (RelativeLayout) view.findViewById(R.id.rl_contact);//联系人
        // 乘机人
        rl_passengers = (RelativeLayout) view.findViewById(R.id.rl_passengers);

        image_lianxi = (ImageView) view.findViewById(R.id.image_lianxi);
        image_pass = (ImageView) view.findViewById(R.id.image_pass);

        tv_passenger_num = (TextView) view.findViewById(R.id.tv_passenger_num);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);

        orderwrite_details_start = (WidgetOrderWriteDetailsView) view.findViewById(R.id.orderwrite_details_start);
        orderwrite_details_return = (WidgetOrderWriteDetailsView) view.findViewById(R.id.orderwrite_details_return);
        orderwrite_topstart = (WidgeOrderWriteView) view.findViewById(R.id.orderwrite_topstart);//顶部标题
        orderwrite_topsreturn = (WidgeOrderWriteView) view.findViewById(R.id.orderwrite_topsreturn);
        orderwrite_infor = (RecyclerView) view.findViewById(R.id.orderwrite_infor);//乘机人
        orderwrite_layspolic = (LinearLayout) view.findViewById(R.id.orderwrite_layspolic);//政策
        orderwrite_resultchose = (TextView) view.findViewById(R.id.orderwrite_resultchose);//政策result
        // Sets up the passenger list before its adapter arrives in stepView.
        presenter.initRecyclerView(orderwrite_infor);
        orderwrite_insur = (RecyclerView) view.findViewById(R.id.orderwrite_insur);//保险

        ll_insurance = (LinearLayout) view.findViewById(R.id.ll_insurance);//保险
        orderwrite_details_insur = (RecyclerView) view.findViewById(R.id.orderwrite_details_insur);//保险


        orderwrite_paystxts_rel = (RelativeLayout) view.findViewById(R.id.orderwrite_paystxts_rel);
        orderwrite_select_approval = (LinearLayout) view.findViewById(R.id.orderwrite_select_approval);
        rl_orderwrite_kuaidi = (RelativeLayout) view.findViewById(R.id.rl_orderwrite_kuaidi);
        tv_kuaidi_price = (TextView) view.findViewById(R.id.tv_kuaidi_price);//快递价格
        tv_express_price = (TextView) view.findViewById(R.id.tv_express_price);
        orderwrite_sorcelay = (LinearLayout) view.findViewById(R.id.orderwrite_sorcelay);//常客卡
        orderwrite_costcenterlay = (LinearLayout) view.findViewById(R.id.orderwrite_costcenterlay);//成本中心
        orderwrite_big_customers = (LinearLayout) view.findViewById(R.id.orderwrite_big_customers);
        rl_big_customers_one = (RelativeLayout) view.findViewById(R.id.rl_big_customers_one);//大客户
        rl_big_customers_two = (RelativeLayout) view.findViewById(R.id.rl_big_customers_two);
        tv_orderwrite_big_customers_one = (TextView) view.findViewById(R.id.tv_orderwrite_big_customers_one);
        tv_orderwrite_big_customers_two = (TextView) view.findViewById(R.id.tv_orderwrite_big_customers_two);
        orderwrite_style = (LinearLayout) view.findViewById(R.id.orderwrite_style);//寄送方式
        orderwrite_addresstop_lay = (LinearLayout) view.findViewById(R.id.orderwrite_addresstop_lay);
        orderwrite_expressage_pay = (LinearLayout) view.findViewById(R.id.orderwrite_expressage_pay);
        orderwrite_address = (LinearLayout) view.findViewById(R.id.orderwrite_address);
        orderwrite_addpeople_lay = (RelativeLayout) view.findViewById(R.id.orderwrite_addpeople_lay);//乘机人
        rl_select_shenpi_person= (RelativeLayout) view.findViewById(R.id.rl_select_shenpi_person);//选择审批人
        orderwrite_connlay = (LinearLayout) view.findViewById(R.id.orderwrite_connlay);//联系方式
        orderwrite_footlay = (RelativeLayout) view.findViewById(R.id.orderwrite_footlay);//提交布局
        orderwrite_argree = (TextView) view.findViewById(R.id.orderwrite_argree);
        orderwrite_phonestxt = (EditText) view.findViewById(R.id.orderwrite_phonestxt);//电话
        orderwrite_allpays = (TextView) view.findViewById(R.id.orderwrite_allpays);//结算价格
        orderwrite_sorcetxt = (TextView) view.findViewById(R.id.orderwrite_sorcetxt);//累计
        orderwrite_paytxtcell = (TextView) view.findViewById(R.id.orderwrite_paytxtcell);
        ll_pay_type = (LinearLayout) view.findViewById(R.id.ll_pay_type);
        orderwrite_note = (LinearLayout) view.findViewById(R.id.orderwrite_note);//备注
        tv_orderwrite_note = (TextView) view.findViewById(R.id.tv_orderwrite_note);
        orderwrite_disttxts = (TextView) view.findViewById(R.id.orderwrite_disttxts);//配送方式
        image_peisong = (ImageView) view.findViewById(R.id.image_peisong);
        orderwrite_costcentcell = (TextView) view.findViewById(R.id.orderwrite_costcentcell);//成本中心
        orderwrite_conntxt = (EditText) view.findViewById(R.id.orderwrite_conntxt);//联系名
        orderwrite_address_details = (TextView) view.findViewById(R.id.orderwrite_address_details);//地址
        orderwrite_pays = (Button) view.findViewById(R.id.orderwrite_pays);//支付
        btn_approval = (Button) view.findViewById(R.id.btn_approval);
        orderwrite_paysicon = (ImageView) view.findViewById(R.id.orderwrite_paysicon);//支付的最上面图
        orderwrite_details_dialogs = (LinearLayout) view.findViewById(R.id.orderwrite_details_dialogs);
        orderwrite_scro = (ScrollView) view.findViewById(R.id.orderwrite_scro);
        tv_consulting_phone = (TextView)view.findViewById(R.id.tv_consulting_phone);
        tv_complaints_phone = (TextView)view.findViewById(R.id.tv_complaints_phone);
        tv_xiaoshan = (TextView) view.findViewById(R.id.tv_xiaoshan);
        // Both insurance lists get the same presenter setup as the passenger list.
        presenter.initRecyclerView(orderwrite_insur);//保险
        presenter.initRecyclerView(orderwrite_details_insur);//保险
        order_write_stop_icon = (ImageView) view.findViewById(R.id.order_write_stop_icon);//经停
        ll_select_ins_type = (LinearLayout) view.findViewById(R.id.ll_select_ins_type);
        tv_select_ins_type = (TextView) view.findViewById(R.id.tv_select_ins_type);
        ll_feiyong_guijie = (LinearLayout) view.findViewById(R.id.ll_feiyong_guijie);
        rl_enter_feiyong = (RelativeLayout) view.findViewById(R.id.rl_enter_feiyong);
        rl_select_cost = (RelativeLayout) view.findViewById(R.id.rl_select_cost);
        tv_unified_due = (TextView) view.findViewById(R.id.tv_unified_due);
        tv_pedestrian_contribution = (TextView) view.findViewById(R.id.tv_pedestrian_contribution);
        ll_cost_unified = (LinearLayout) view.findViewById(R.id.ll_cost_unified);
        orderwrite_cost_department = (LinearLayout) view.findViewById(R.id.orderwrite_cost_department);
        tv_costdepartment = (TextView) view.findViewById(R.id.tv_costdepartment);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        image_costcenterxit = (ImageView) view.findViewById(R.id.image_costcenterxit);
        orderwrite_costcenterxit = (ImageView) view.findViewById(R.id.orderwrite_costcenterxit);
        ll_feiyong = (LinearLayout) view.findViewById(R.id.ll_feiyong);
        ll_cost_department = (LinearLayout) view.findViewById(R.id.ll_cost_department);
        meorder_paytype = (TextView) view.findViewById(R.id.meorder_paytype);
        tv_cost_dep_name = (TextView) view.findViewById(R.id.tv_cost_dep_name);
        tv_cost_type = (TextView) view.findViewById(R.id.tv_cost_type);
        rl_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_spacing_msg);
        tv_company_employees = (TextView) view.findViewById(R.id.tv_company_employees);
        tv_no_company_employees = (TextView) view.findViewById(R.id.tv_no_company_employees);
        tv_employees_phone = (TextView) view.findViewById(R.id.tv_employees_phone);
        edit_employees_phone = (EditText) view.findViewById(R.id.edit_employees_phone);
        rl_company_employees = (RelativeLayout) view.findViewById(R.id.rl_company_employees);
        tv_go_company_employees = (TextView) view.findViewById(R.id.tv_go_company_employees);
        tv_go_no_company_employees = (TextView) view.findViewById(R.id.tv_go_no_company_employees);
        tv_go_employees_phone = (TextView) view.findViewById(R.id.tv_go_employees_phone);
        edit_go_employees_phone = (EditText) view.findViewById(R.id.edit_go_employees_phone);
        rl_go_company_employees = (RelativeLayout) view.findViewById(R.id.rl_go_company_employees);
        ll_all_care = (LinearLayout) view.findViewById(R.id.ll_all_care);

        ll_zhengcai_content_type = (LinearLayout) view.findViewById(R.id.ll_zhengcai_content_type);
        ll_zhengcai_type = (LinearLayout) view.findViewById(R.id.ll_zhengcai_type);
        ll_bank = (LinearLayout) view.findViewById(R.id.ll_bank);
        ll_budget = (LinearLayout) view.findViewById(R.id.ll_budget);

        tv_gongwuka = (TextView) view.findViewById(R.id.tv_gongwuka);
        tv_yusuan = (TextView) view.findViewById(R.id.tv_yusuan);
        tv_bank = (TextView) view.findViewById(R.id.tv_bank);
        edit_budget = (EditText) view.findViewById(R.id.edit_budget);

    }

    public void setPresenter(OrderWritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orderwrite, null, false);
    }

    /**
     * When the fragment shows again, it refreshes the title and the top style, then handles one
     * pending return flag. The flags are checked in the order shipaddress, addPass, updatePass,
     * FrequentFlyer, updateApproval, bankSelectType. Only the first flag set is handled, and the
     * rest stay at 1 until the next show. Any exception is logged and not rethrown, and super runs
     * afterwards in every case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            try {
                initTitleManager();
                presenter.initBackTopStyle();
                if (shipaddress == 1) {
                    shipaddress = 0;
                    presenter.initBackShipStyle();
                } else if (addPass == 1) {
                    addPass = 0;
                    presenter.initPassdata();
                } else if (updatePass == 1) {
                    updatePass = 0;
                    // The passenger list is replaced from the activity only when the returned
                    // intent's styletype is "7".
                    if (((BranchActivity) mContext).getmIntent().getStringExtra("styletype").equals("7")) {
                        getInfoList = presenter.removeOrder(((BranchActivity) mContext).getmPassList());
                        mOrderWriteInfoAdapter.setDatas(((BranchActivity) mContext).getmPassList());
                        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
                    }
                } else if (FrequentFlyer == 1) {
                    FrequentFlyer = 0;
                    scoreCardResponseList = ((BranchActivity) mContext).getScoreCardResponseList();
                    // With no cards the text becomes "不累计". Otherwise it becomes "累计" at the first
                    // card with a non-empty number. If every number is empty, the text is left
                    // unchanged.
                    if (scoreCardResponseList == null || scoreCardResponseList.size() == 0) {
                        orderwrite_sorcetxt.setText("不累计");
                    } else {
                        for (int i = 0; i < scoreCardResponseList.size(); i++) {
                            if (!scoreCardResponseList.get(i).getCardNumber().equals("")) {
                                orderwrite_sorcetxt.setText("累计");
                                break;
                            }
                        }
                    }
                } else if (updateApproval == 1) {
                    updateApproval = 0;
                    Intent getIntent = ((BranchActivity) mContext).getTrainIntent();
                    if (getIntent != null) {
                        String styleType = getIntent.getStringExtra("styletype");
                        if (styleType != null && styleType.length() != 0) {
                            // styletype "1" takes the user's selected approvers, and any other
                            // non-empty value takes the default list. Nothing changes when the
                            // intent, its styletype or both lists are missing.
                            if (((BranchActivity) mContext).getSelectApprovalResponseList() != null || ((BranchActivity) mContext).getDefaultList() != null) {
                                if (styleType.equals("1")) {
                                    approvalResponseList = ((BranchActivity) mContext).getSelectApprovalResponseList();
                                } else {
                                    approvalResponseList = ((BranchActivity) mContext).getDefaultList();
                                }
                            }
                        }
                    }
                } else if (bankSelectType == 1){
                    bankSelectType = 0;
                    Intent mIntent = ((BranchActivity) mContext).getmIntent();
                    if (mIntent != null){
                        // The bank name comes back in the activity's intent. An empty name keeps
                        // the text shown before.
                        bankName = mIntent.getStringExtra("bankName");
                        if (!TextUtils.isEmpty(bankName)){
                            tv_bank.setText(bankName);
                        }
                    }
                }

            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
        super.onHiddenChanged(hidden);
    }
    /**
     * Sets the title from the outbound flight. The flight date is split on "-", and the second and
     * third parts go before 月 and 号, followed by the weekday from DateUtils. The date must
     * therefore have at least three dash-separated parts. type is "1" for round trips and "0"
     * otherwise.
     */
    private void initTitleManager() {
        String[] airStarttime = airListResponseDetails.getFlightDate().split("-");
        String type;
        if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
            type = "1";
        } else {
            type = "0";
        }
        managerincl.setFlyOrderWrite(airListResponseDetails.getDepartureCityName(), airListResponseDetails.getDestinationCityName(),
                airStarttime[1] + "月" + airStarttime[2] + "号  周" + DateUtils.getWeek(airListResponseDetails.getFlightDate()), type,
                mContext);
        // Dials whatever tmcTel holds at click time, and does nothing if presenter is null.
        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.callTel(tmcTel);
                }
            }
        });
        managerincl.setRightTxt("");
        // Leaving from the title bar shows the back dialogs instead of closing at once.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.initBackDialogs();
            }
        });
    }
    /**
     * Sends each tapped control, by view id, to its action. Several cases set a one-shot flag and
     * store an intent on the activity before broadcasting, so that onHiddenChanged can pick up the
     * result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
             /*分摊*/
            case R.id.rl_line_spacing_msg: //分摊信息
                // Cost splitting needs at least one passenger. The intent carries divideType "2",
                // the current total text and distStyle, and it is stored on the activity before
                // the broadcast.
                if (getInfoList.size()==0){
                    ToastUtils.show("请至少添加一名乘机人");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("divideType","2");
                    intent.putExtra("money",orderwrite_allpays.getText().toString());
                    intent.putExtra("distStyle",""+distStyle);
                    ((BranchActivity) mContext).setmIntent(intent);
                    sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                }
                break;
            case R.id.ll_detail: //详情展开
                if (showBig==0) {
                    orderwrite_topstart.setIsShowBigContent(true);
                    showBig = 1;
                }else {
                    orderwrite_topstart.setIsShowBigContent(false);
                    showBig = 0;
                }
                break;
            case R.id.head_airdetail_stop_icon:
                // The header stop icon always opens the stopover dialog for the outbound flight,
                // unlike the middle layouts further down.
                new CityStopingDialog(presenter.view.mContext, null, true,airListResponseDetails.getFlightId()).show();
                break;
            case R.id.ll_all_care:
                new AllTheCareDialog(mContext).show();
                break;
            case R.id.tv_consulting_phone:
                presenter.callTel(tmcTel);
                break;
            case R.id.tv_complaints_phone:
                // The complaints number comes from login data. When it is empty, a one-button
                // notice says the number is not set.
                String complaintsPhone = SharedPreferencesUtils.getUserLogoData(mContext,"flybyComplaintTel");
                if (!TextUtils.isEmpty(complaintsPhone)) {
                    call(complaintsPhone);
                } else {
                    NotCancelDialog dialog = new NotCancelDialog(mContext, "温馨提示", "代理人电话暂未设置", null,
                            new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirmed, Bundle bundle) {

                        }
                    }, true, "确定");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            case R.id.rl_select_shenpi_person:           //查看审批人
                // The flag is set before the approver screen opens, and both lists are shared only
                // when both are non-null.
                updateApproval = 1;
                if (approvalResponseList != null && defaultApprovalList != null) {
                    ((BranchActivity) mContext).setSelectApprovalResponseList(approvalResponseList);
                    ((BranchActivity) mContext).setDefaultApprovalList(defaultApprovalList);
                    ((BranchActivity) mContext).setDefaultList(defaultApprovalList);
                }
                sendGoBroadcast(BranchActivity.SELECTAPPROVAL);
                break;
            case R.id.orderwrite_layspolic:
                presenter.initPolicResult(markPostResult,markPostResultReturn);
                break;
            case R.id.orderwrite_addpeople_lay://出行人
                // The flag and the list are handed over before the passenger screen opens. "0" is
                // stored under OrderWrite in order data.
                addPass = 1;//添加了乘机人
                ((BranchActivity) mContext).setmPassList(getInfoList);
                SharedPreferencesUtils.putOrderData(mContext, "OrderWrite", "0");//乘机人
                sendGoBroadcast(BranchActivity.SELECTPASS);//乘机人

                break;
            case R.id.rl_contact: //联系人
                // Each tap flips the contact checkbox between 1 and 0 and swaps the icon to match.
                if (contact ==0) {
                    contact = 1;
                    image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                }else {
                    contact = 0;
                    image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.rl_passengers://乘机人
                // The passenger checkbox toggles between 0 and 2, not 1.
                if (passengers ==0) {
                    passengers = 2;
                    image_pass.setBackgroundResource(R.mipmap.select_yes);
                }else {
                    passengers = 0;
                    image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.ll_select_ins_type://保险类型选择
                // Reuses CostCenter as an id and name pair for the three insurance scopes: "1"
                // outbound only, "2" return only, "3" both. The dialog preselects the current
                // insSelectType parsed as an int.
                final List<CostCenter> centerList = new ArrayList<>();
                CostCenter onlyGo = new CostCenter();
                onlyGo.setCostCenterId("1");
                onlyGo.setCostCenterName("仅去程");
                CostCenter onlyback = new CostCenter();
                onlyback.setCostCenterId("2");
                onlyback.setCostCenterName("仅返程");
                CostCenter goBack = new CostCenter();
                goBack.setCostCenterId("3");
                goBack.setCostCenterName("往返程");
                centerList.add(onlyGo);
                centerList.add(onlyback);
                centerList.add(goBack);

                new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                    @Override
                    public void onResultCostCenter(Integer markPost, CostCenter values) {
                        // Switching from scope 1 or 2 to 3 adds each selected item's unit price
                        // once to both return totals. It then adds UnitinsurallPrizes times the
                        // passenger count to the displayed total, or once when there are no
                        // passengers. With a total of 1200, UnitinsurallPrizes 30 and 2
                        // passengers, the total becomes 1260. Choosing the same scope or switching
                        // between 1 and 2 changes no price.
                        if (!insSelectType.equals("3")) {
                            if (values.getCostCenterId().equals("3")) {
                                for (int i = 0; i < choseinitDataSur.size(); i++) {
                                    returnAllPrizes = returnAllPrizes.add(new BigDecimal(choseinitDataSur.get(i).getUnitPrice()));
                                    returnUnitinsurallPrizes = returnUnitinsurallPrizes.add(new BigDecimal(choseinitDataSur.get(i).getUnitPrice()));
                                }

                                BigDecimal mBigDecimal = BigDecimal.ZERO;
                                if (getInfoList.size() == 0) {
                                    mBigDecimal = new BigDecimal(orderwrite_allpays.getText().toString()).add(UnitinsurallPrizes);
                                } else {
                                    mBigDecimal = new BigDecimal(orderwrite_allpays.getText().toString()).add(UnitinsurallPrizes.multiply(new BigDecimal(getInfoList.size())));
                                }

                                // stripTrailingZeros with toPlainString turns 1260.00 into "1260"
                                // without scientific notation, so the text parses again next time.
                                orderwrite_allpays.setText(mBigDecimal.stripTrailingZeros().toPlainString());
                            }
                        }
                        if (insSelectType.equals("3")) {
                            // Leaving scope 3 for 1 or 2 undoes exactly the additions made when
                            // entering it. With the same numbers, 1260 goes back to 1200.
                            if (!values.getCostCenterId().equals("3")) {
                                for (int i = 0; i < choseinitDataSur.size(); i++) {
                                    returnAllPrizes = returnAllPrizes.subtract(new BigDecimal(choseinitDataSur.get(i).getUnitPrice()));
                                    returnUnitinsurallPrizes = returnUnitinsurallPrizes.subtract(new BigDecimal(choseinitDataSur.get(i).getUnitPrice()));
                                }

                                BigDecimal mBigDecimal = BigDecimal.ZERO;
                                if (getInfoList.size() == 0) {
                                    mBigDecimal = new BigDecimal(orderwrite_allpays.getText().toString()).subtract(UnitinsurallPrizes);
                                } else {
                                    mBigDecimal = new BigDecimal(orderwrite_allpays.getText().toString()).subtract(UnitinsurallPrizes.multiply(new BigDecimal(getInfoList.size())));
                                }
                                orderwrite_allpays.setText(mBigDecimal.stripTrailingZeros().toPlainString());
                            }
                        }

                        // The scope is stored only after the prices are adjusted, because the
                        // checks above compare against the previous scope.
                        insSelectType = values.getCostCenterId();
                        tv_select_ins_type.setText(values.getCostCenterName());
                    }
                }, true, Integer.parseInt(insSelectType), 2, centerList).show();

                break;
            case R.id.orderwrite_style://配送方式
                presenter.initStyle(markPost);
                break;
            case R.id.orderwrite_address:
                // shipaddress makes onHiddenChanged refresh the delivery style when the address
                // screen returns. The current shipAddress is sent as a string together with
                // addshiptype "0".
                shipaddress = 1;//配送方式
                Intent getIntent = new Intent();
                getIntent.putExtra("shipAddress", String.valueOf(shipAddress));
                getIntent.putExtra("addshiptype", "0");
                ((BranchActivity) mContext).setmIntent(getIntent);//配送地址
                sendGoBroadcast(BranchActivity.SHIPDEST);//配送方式
                break;
            case R.id.tv_unified_due:
                // presenter.unifyOrShare decides whether the mode may change. Unified mode
                // (costDown 1) shows the cost center block and hides the split row. If the change
                // is refused, dialogMsg is shown as a toast.
                boolean isClick = presenter.unifyOrShare();
                if (isClick) {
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
                // Per-person mode (costDown 2) is the mirror case: the split row shows and the
                // unified block hides.
                boolean isAble = presenter.unifyOrShare();
                if (isAble) {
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
            case R.id.orderwrite_costcenterlay://成本中心
                // The dialog opens only when the presenter allows it and a cost center ID and list
                // exist. The current ID is parsed as a long to preselect an entry, so it must be
                // numeric.
                if (presenter.isClickable()) {
                    if (TextUtils.isEmpty(costCenterId) || getCostCenterList == null || getCostCenterList.size() <= 0) {
                    } else {
                        new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                            @Override
                            public void onResultCostCenter(Integer markPost, CostCenter values) {
                                costCenterId = values.getCostCenterId();
                                costCenterName = values.getCostCenterName();
                                orderwrite_costcentcell.setText(costCenterName);
                            }
                        }, true, Long.parseLong(costCenterId), 2, getCostCenterList).show();
                    }
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.orderwrite_cost_department://费用承担部门
                // This works like the cost center case, but a missing ID or list shows a toast.
                // The dialog uses mode 5 and the department result callback.
                if (presenter.isClickableDepartment()) {
                    if (TextUtils.isEmpty(departmentId) || departmentList == null || departmentList.size() <= 0) {
                        ToastUtils.show("未获取到费用承担部门");
                    } else {
                        new SeatsDialog(mContext, new SeatsDialog.AlertDialogDepartmentResult() {
                            @Override
                            public void onResultDepartment(Integer markPost, DepartmentBean values) {
                                departmentId = values.getDepartmentId();
                                departmentName = values.getDepartmentName();
                                tv_costdepartment.setText(departmentName);
                            }
                        }, Long.parseLong(departmentId), 5, departmentList).show();
                    }
                } else {
                    ToastUtils.show(dialogMsg);
                }

                break;
            case R.id.tv_gongwuka:
                // Card payment (zhengcaiType 2) shows the bank row and hides the budget input.
                // Budget payment (1) does the reverse.
                zhengcaiType = 2;
                tv_gongwuka.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_gongwuka.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_yusuan.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_yusuan.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                ll_bank.setVisibility(View.VISIBLE);
                ll_budget.setVisibility(View.GONE);
                break;
            case R.id.tv_yusuan:
                zhengcaiType = 1;
                tv_yusuan.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_yusuan.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_gongwuka.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_gongwuka.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                ll_bank.setVisibility(View.GONE);
                ll_budget.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_bank:
                // The flag makes onHiddenChanged read bankName when the bank screen returns.
                bankSelectType = 1;
                sendGoBroadcast(BranchActivity.SELECTBANK);
                break;


            case R.id.orderwrite_sorcelay://常旅客卡
                // Frequent-flyer cards need at least one passenger. The flag is set only when the
                // screen actually opens.
                if (getInfoList.size() == 0) {
                    ToastUtils.show("请至少添加一名乘机人");
                } else {
                    FrequentFlyer = 1;
                    sendGoBroadcast(BranchActivity.SCORELIST);
                }
                break;
            case R.id.orderwrite_note://备注
                noteDialog.show();
                break;
            case R.id.orderwrite_argree:
                // Shows the agreement dialog, and its result is ignored.
                OrderWriteSecurDialog belowDialogFragment = new OrderWriteSecurDialog(mContext, new OrderWriteSecurDialog.AlertDialogUser() {
                    @Override
                    public void onResult(Integer confirmed) {

                    }
                }, true);
                belowDialogFragment.show();
                break;
            case R.id.orderwrite_backdetail:
                /** 退改签政策  */
                presenter.initNewArgue(airDetailsPagerResponse, 0);
                break;
            case R.id.orderwrite_details_dialogs://支付出现的dialog
                // Hides the keyboard and the price detail panel, then restores the arrow icon and
                // the title layout.
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                managerincl.setTitleOrderWriteLay(false);
                break;
            case R.id.orderwrite_paystxts_rel://支付的页面
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                presenter.showPopup();
                break;
            case R.id.orderwrite_pays://提交订单
                try {
                    // An open price detail panel is closed first, the same way as tapping the
                    // panel itself.
                    if (orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {//消失
                        orderwrite_details_dialogs.setVisibility(View.GONE);
                        DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                        managerincl.setTitleOrderWriteLay(false);
                    }
                    // With auditing on and the button showing the approval text, an empty approver
                    // list stops submission here.
                    if (auditIsOpen.equals("1")&&orderwrite_pays.getText().equals("提交审批")&& approvalResponseList.size() ==0) {
                        ToastUtils.show("请联系管理员配置审批人");
                        return;
                    }
                    String phoneMsg = "", chongfuMsg = "";
                    boolean isBirthday = false, iscardType = false;
                    Map<String, List<String>> resPonseList = new HashMap<>();
                    // One pass over the passengers does three things. A missing birthday on a
                    // non-"1" ID type is flagged. ID types "7" or "8" are flagged as unsupported.
                    // Each name is grouped under the passenger's phone, or under the user phone
                    // when the phone is null.
                    for (int i = 0; i < getInfoList.size(); i++) {
                        if (!getInfoList.get(i).getIdcardType().equals("1") && TextUtils.isEmpty(getInfoList.get(i).getBirthday())) {
                            isBirthday = true;
                        }

                        if (getInfoList.get(i).getPhone() != null) {
                            phoneMsg = getInfoList.get(i).getPhone();
                        } else if (getInfoList.get(i).getUserPhone() != null) {
                            phoneMsg = getInfoList.get(i).getUserPhone();
                        }

                        if (getInfoList.get(i).getIdcardType().equals("7") || getInfoList.get(i).getIdcardType().equals("8")) {
                            iscardType = true;
                        }

                        // Names are grouped by phone in a HashMap. If P1 and P2 share phone 100,
                        // the entry holds both names, and the loop below adds "P1 : 100" and "P2 :
                        // 100" lines to chongfuMsg.
                        List<String> stringList = resPonseList.get(phoneMsg);
                        if (stringList == null) {
                            stringList = new ArrayList<>();
                        }
                        stringList.add(getInfoList.get(i).getName());
                        resPonseList.put(phoneMsg, stringList);

                    }
                    for (Map.Entry<String, List<String>> stringListEntry : resPonseList.entrySet()) {
                        if (stringListEntry.getValue().size() > 1) {
                            for (int i = 0; i < stringListEntry.getValue().size(); i++) {
                                chongfuMsg += stringListEntry.getValue().get(i) + " : " + stringListEntry.getKey() + "\n";
                            }
                        }
                    }
                    // When isPass is 0, checks run in priority order. First, duplicate phones ask
                    // for confirmation, and confirming calls initPays. Next, an unsupported ID
                    // type blocks with a notice. Next, a missing birthday blocks when passengers
                    // and insurance are both present. Otherwise initPays runs directly. Exceptions
                    // are logged.
                    if (isPass == 0) {
                        SoftWordGone.getInstance().initSoftWordGone(mContext);
                        if (!TextUtils.isEmpty(chongfuMsg)) {
                            PublicDialog dialog = new PublicDialog(mContext, "提示", "存在以下乘机人联系号码一致，请确认是否继续？\n" + chongfuMsg, null,
                                    new PublicDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                    if (confirmed) {
                                        presenter.initPays();
                                    }
                                }
                            }, true, "取消", "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else if (iscardType) {
                            // This notice only informs the user, so submission goes no further.
                            NotCancelDialog dialog = new NotCancelDialog(mContext, "提示", "当前证件不支持,请更换其他证件", null,
                                    new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {

                                }
                            }, true, "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else if (getInfoList.size() != 0 && isBirthday && choseinitDataSur.size() != 0) {
                            // The birthday rule applies only when at least one passenger and one
                            // insurance item are selected.
                            ToastUtils.show("保险购买需要出生日期,请完善信息");
                        } else {
                            presenter.initPays();
                        }
                    } else {
                        presenter.showDialog(msg, returnMsg, flag);

                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                break;
            case R.id.btn_approval://审批单
                // The approval button runs the same checks as the pay button, including the pay
                // button's text test, and also ends in presenter.initPays.
                try {
                    if (orderwrite_details_dialogs.getVisibility()==View.VISIBLE) {//消失
                        orderwrite_details_dialogs.setVisibility(View.GONE);
                        DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                        managerincl.setTitleOrderWriteLay(false);
                    }
                    if (auditIsOpen.equals("1")&&orderwrite_pays.getText().equals("提交审批")&& approvalResponseList.size() ==0) {
                        ToastUtils.show("请联系管理员配置审批人");
                        return;
                    }
                    String phoneMsg = "", chongfuMsg = "";
                    boolean isBirthday = false, iscardType = false;
                    Map<String, List<String>> resPonseList = new HashMap<>();
                    for (int i = 0; i < getInfoList.size(); i++) {
                        if (!getInfoList.get(i).getIdcardType().equals("1") && TextUtils.isEmpty(getInfoList.get(i).getBirthday())) {
                            isBirthday = true;
                        }

                        if (getInfoList.get(i).getPhone() != null) {
                            phoneMsg = getInfoList.get(i).getPhone();
                        } else if (getInfoList.get(i).getUserPhone() != null) {
                            phoneMsg = getInfoList.get(i).getUserPhone();
                        }

                        if (getInfoList.get(i).getIdcardType().equals("7") || getInfoList.get(i).getIdcardType().equals("8")) {
                            iscardType = true;
                        }

                        List<String> stringList = resPonseList.get(phoneMsg);
                        if (stringList == null) {
                            stringList = new ArrayList<>();
                        }
                        stringList.add(getInfoList.get(i).getName());
                        resPonseList.put(phoneMsg, stringList);

                    }
                    for (Map.Entry<String, List<String>> stringListEntry : resPonseList.entrySet()) {
                        if (stringListEntry.getValue().size() > 1) {
                            for (int i = 0; i < stringListEntry.getValue().size(); i++) {
                                chongfuMsg += stringListEntry.getValue().get(i) + " : " + stringListEntry.getKey() + "\n";
                            }
                        }
                    }
                    if (isPass == 0) {
                        SoftWordGone.getInstance().initSoftWordGone(mContext);
                        if (!TextUtils.isEmpty(chongfuMsg)) {
                            PublicDialog dialog = new PublicDialog(mContext, "提示", "存在以下乘机人联系号码一致，请确认是否继续？\n" + chongfuMsg, null,
                                    new PublicDialog.AlertDialogUser() {
                                        @Override
                                        public void onResult(boolean confirmed, Bundle bundle) {
                                            if (confirmed) {
                                                presenter.initPays();
                                            }
                                        }
                                    }, true, "取消","确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else if (iscardType) {
                            NotCancelDialog dialog = new NotCancelDialog(mContext, "提示", "当前证件不支持,请更换其他证件", null,
                                    new NotCancelDialog.AlertDialogUser() {
                                        @Override
                                        public void onResult(boolean confirmed, Bundle bundle) {

                                        }
                                    }, true, "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else if (getInfoList.size() != 0 && isBirthday && choseinitDataSur.size() != 0) {
                            ToastUtils.show("保险购买需要出生日期,请完善信息");
                        } else {
                            presenter.initPays();
                        }

                    } else {
                        presenter.showDialog(msg, returnMsg,flag);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                break;
            case R.id.airdetail_midlay_one: //经停去程
                // The outbound stopover dialog opens only when IsStopover is "1". The return case
                // also requires a return flight, so it does nothing on one-way trips.
                if (airListResponseDetails.getIsStopover().equals("1") ) {
                    CityStopingDialog cityStopingDialog = new CityStopingDialog(presenter.view.mContext, null, true,airListResponseDetails.getFlightId());
                    cityStopingDialog.show();
                }
                break;
            case R.id.airdetail_midlay_two: //经停返程
                if (airListReturnDetails != null && airListReturnDetails.getIsStopover().equals("1") ) {
                    CityStopingDialog cityStopingDialog = new CityStopingDialog(presenter.view.mContext, null, true,airListReturnDetails.getFlightId());
                    cityStopingDialog.show();
                }
                break;

            case R.id.rl_check_msg: //查看核验信息
                presenter.initNewArgue(airDetailsPagerResponse,1);
                break;
            case R.id.tv_company_employees://接机人 - 选择员工
                // Employee pickup (pickUpPerson 0) shows the employee row and hides the phone
                // input. Choosing a non-employee (1) does the reverse.
                pickUpPerson = 0;
                tv_company_employees.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_company_employees.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_no_company_employees.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_no_company_employees.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                rl_company_employees.setVisibility(View.VISIBLE);
                edit_employees_phone.setVisibility(View.GONE);
                break;
            case R.id.tv_no_company_employees:
                pickUpPerson = 1;
                tv_no_company_employees.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_no_company_employees.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_company_employees.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_company_employees.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                rl_company_employees.setVisibility(View.GONE);
                edit_employees_phone.setVisibility(View.VISIBLE);

                break;
            case R.id.rl_company_employees://选择员工
                // Tapping the employee row only shows a toast.
                ToastUtils.show("接机人- 选择员工");
                break;
            case R.id.tv_go_company_employees://去程送机人 - 员工
                // The outbound drop-off choice mirrors the pickup choice and uses sendUpPerson and
                // the go-prefixed views.
                sendUpPerson = 0;
                tv_go_company_employees.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_go_company_employees.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_go_no_company_employees.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_go_no_company_employees.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                rl_go_company_employees.setVisibility(View.VISIBLE);
                edit_go_employees_phone.setVisibility(View.GONE);
                break;
            case R.id.tv_go_no_company_employees:
                sendUpPerson = 1;
                tv_go_no_company_employees.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_go_no_company_employees.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_go_company_employees.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_go_company_employees.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                rl_go_company_employees.setVisibility(View.GONE);
                edit_go_employees_phone.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_go_company_employees://选择员工
                ToastUtils.show("送机人- 选择员工");
                break;

        }
    }
}
