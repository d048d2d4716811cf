/*
 * Builds and submits a hotel booking form. stepView takes the chosen hotel, room and rate plan
 * from the hosting BranchActivity, and the stay dates and user details from
 * SharedPreferencesUtils, then fills the views and works out the per-room price. It needs the
 * views that initView binds, and the presenter that newInstance sets. Clicks change the shared
 * state: roomNum with its guest rows, costDown, the contact and passengers flags, and the cost
 * center and department. Submitting copies that state into a HodelOrderPostBean and passes it
 * through HotelOrderPresenter's checks. Other screens are opened by sendGoBroadcast with
 * BranchActivity constants, and onHiddenChanged takes their results when the fragment is shown
 * again.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelOrderWriteAddPersonAdapter;
import com.dorravo.feiba.adapter.HotelOrderWriteDetailsAdapter;
import com.dorravo.feiba.adapter.OrderWriteInfoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.HotelOrderNoteDialog;
import com.dorravo.feiba.dialog.HotelRoomsNumDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.presenter.HotelOrderPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.DipForPxUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for most rows and as the arrival-time radio group listener; the two
 * OrderWriteInfoAdapter callbacks do nothing.
 */
public class HotelOrderWriteFragment extends BaseFragment implements View.OnClickListener,
        OrderWriteInfoAdapter.setOnClickListener, RadioGroup.OnCheckedChangeListener {

    public HotelOrderPresenter presenter;
    /**
     * The fragment and its presenter refer to each other. A fragment built without this method has
     * a null presenter, so stepView's first call throws, and its catch only logs the error.
     */
    public static HotelOrderWriteFragment newInstance() {
        HotelOrderWriteFragment mFg = new HotelOrderWriteFragment();
        HotelOrderPresenter mPresenter = new HotelOrderPresenter(mFg);
        mFg.setPresenter(mPresenter);
        return mFg;
    }

    public void setPresenter(HotelOrderPresenter presenter) {
        this.presenter = presenter;
    }


    public ScrollView scrollview_content;
    public RelativeLayout rl_hotel_order_detail, rl_hotel_order_addbutton, rl_iscancle;
    public LinearLayout ll_detail_dialog, ll_approval_content, ll_violations_info;
    public RecyclerView lv_hotel_order_add_person;
    public TextView orderwrite_resultchose;
    public RelativeLayout rl_select_shenpi_person, rl_invoice_mode;
    private RadioGroup radiogroup_time;
    private RadioButton radiobutton_one, radiobutton_two, radiobutton_three, radiobutton_four;
    public TextView tv_hotel_order_hotel_name;
    public TextView tv_hotel_order_date_content;
    public TextView tv_hotel_order_facilities;
    public TextView tv_hotel_order_room_num_content;
    public TextView tv_hotel_order_room_num;
    public TextView tv_hotel_order_totalPrice;
    public TextView tv_hotel_order_reserve_introduce;
    public TextView tv_cancel_policy;
    public EditText et_hotel_order_contacts;
    public EditText et_hotel_order_phone_num;
    public RelativeLayout rl_hotel_order_bottom;
    private RelativeLayout rl_contact, rl_passengers;
    public ImageView iv_hotel_order_minusbaggage, iv_hotel_order_addbaggage, image_lianxi, image_pass;
    public Button orderwrite_pays;
    public TextView tv_passenger_num, tv_rooms_num, tv_invoice_mode, tv_room_detail;
    public TextView tv_dialog_room_cancle_content, tv_dialog_area, tv_dialog_bed_type, tv_dialog_person_num, tv_dialog_breakfast,
            tv_dialog_floor, tv_dialog_wifi, tv_dialog_add_breakfast, tv_dialog_add_bed;
    public RelativeLayout rl_select_cost, rl_line_spacing_msg;
    public TextView orderwrite_paytxtcell, tv_unified_due, tv_pedestrian_contribution, orderwrite_costcentcell;
    public LinearLayout orderwrite_costcenterlay, orderwrite_cost_department, ll_cost_unified;

    public ImageView orderwrite_costcenterxit, image_costcenterxit;
    public TextView tv_costdepartment;
    private HotelOrderNoteDialog noteDialog;
    public LinearLayout orderwrite_note;
    public TextView tv_orderwrite_note;

    /**
     * Hold the "yyyy-MM-dd" check-in and check-out strings split on "-"; indexes 1 and 2 are the
     * month and day fields used in goTime and backTime.
     */
    String[] strTime = null;
    String[] endTime = null;
    public String goTime = "";
    public String backTime = "";

    public HotelData hotelData;
    public List<HotelData> hotelDataList;
    public HotelTip hotelTip;
    public HotelOrderDetailsResponse hotelOrderDetailsResponse;

    public String auditIsOpen = "";
    public String tmcTel = "";

    /**
     * Starts at 1 to match the single blank guest row created in stepView and initView; addDialog
     * changes it, and submit multiplies both prices by it.
     */
    public int roomNum = 1;
    /**
     * Only ever 1 in this class and sent as the customer count; the personNum inside addDialog is
     * a separate local that hides this field.
     */
    public int personNum = 1;
    /**
     * Read from the stored "addPass" value in onHiddenChanged; it is 1 when passengers were added
     * on another screen.
     */
    int addPass = 0;
    /**
     * Package-private so other classes in the package can set it; onHiddenChanged resets it after
     * reloading the guest rows.
     */
    int updatePass = 0;
    /**
     * Set to 1 when the approver screen is opened, so the next onHiddenChanged call takes the
     * approver list that screen chose.
     */
    public int updateApproval = 0;
    /**
     * Passed unchanged to presenter.initPolicResult when the violations row is tapped.
     */
    public int markPostResult = -1;

    /**
     * Index the room-count dialog last returned, with 0 meaning one room; -1 means nothing has
     * been chosen yet, and it is handed back as the dialog's preselection.
     */
    public int markHotelNum = -1;
    public int costDown = 1; // 1: unified payment, 2: split among guests
    /**
     * Toggled between 1 and 0 by the contact row. It is added to passengers to form the sms value
     * sent on submit.
     */
    public int contact = 1;
    /**
     * Toggled between 0 and 2, so contact + passengers gives a distinct sum for each mix: 1 + 2 =
     * 3 for both, 1 alone, 2 alone, 0 for neither.
     */
    public int passengers = 0;

    private RelativeLayout rl_hotel_order_addbaggage;
    private RelativeLayout rl_hotel_order_minusbaggage;

    /**
     * Both ids start from login data. They are parsed as long when their pickers open, and the
     * pickers' callbacks overwrite them.
     */
    public String costCenterId, departmentId;
    public String costCenterName = "", departmentName = "";


    /**
     * Both are prices for one room over the whole stay. showPrice rounds the nightly rate up and
     * drops the fee's fraction, while totalPrice is exact; submit multiplies each by roomNum.
     */
    public BigDecimal showPrice, totalPrice;
    public List<CostCenter> getCostCenterList = new ArrayList<>();
    public List<DepartmentBean> departmentList = new ArrayList<>();
    /**
     * Given to BranchActivity as its passenger list in stepView. The split-payment row needs it to
     * be non-empty.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    /**
     * Holds one guest entry per room: initView seeds one, and addDialog adds or removes entries to
     * track roomNum. Submit sends it as the customer info.
     */
    public List<CompanyPersonResPonse> hotelPersonList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalResponseList = new ArrayList<>();
    public List<SelectApprovalResponse> defaultApprovalList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    public List<Resons> getResonsList = new ArrayList<>();
    private String cityName = "";
    /**
     * Room amount from the travel request's first accommodation whose city equals cityName; it
     * stays 0 if there is no request or no match.
     */
    public int travelHotelNum = 0;
    /**
     * Shown in a toast whenever a presenter check refuses a cost or payment change.
     */
    public String dialogMsg = "";
    public String employeeAttributes = "";
    public String isFreeTrial = "";
    public HotelDetailsBean hotelDetailsBean;
    /**
     * Compared with "0" and "1" in the submit and room-count handlers when typeStyle is "0". Other
     * values, including the initial empty string, allow both actions.
     */
    public String orderRole = "";
    public CompanyPersonResPonse addPerson;
    public List<CompanyPersonResPonse> addPersonList;
    public HotelOrderWriteAddPersonAdapter adapter;
    public HotelDetailsRoomsBean detailsRoomsBean;
    public List<HotelDetailsRoomsBean> detailsRoomsBeanList;
    public HotelDetailsRoomsRatePlansBean hotelDetailsRoomsRatePlansBean;
    public HodelOrderPostBean postBean;
    /**
     * Latest arrival time as "yyyy-MM-dd HH:mm". It starts at 18:00 on check-in day, is reset by
     * the radio group, and is parsed by DateUtils.getTime on submit.
     */
    private String timeToHotel;

    public TravelInfoRequest infoRequest;

    /**
     * Fills the form once the views exist. All steps share one try, so the first exception
     * (missing data, a date that won't parse, a non-numeric price) logs its message and leaves
     * every later field unset.
     */
    @Override
    protected void stepView() {
        try {
            presenter.initBackTopStyle();
            SharedPreferencesUtils.putOrderData(mContext,"OrderWrite","1");
            ((BranchActivity)mContext).setCheckPolicOne("0");
            addPerson = new CompanyPersonResPonse();
            addPersonList = new ArrayList<>();
            hotelDataList = new ArrayList<>();
            hotelData = ((BranchActivity) mContext).getHotelData();
            hotelTip = ((BranchActivity) mContext).getHotelTip();
            hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
            infoRequest = ((BranchActivity) mContext).getInfoRequest();
            hotelDetailsBean = ((BranchActivity) mContext).getHotelDetailsBean();
            postBean = new HodelOrderPostBean();
            detailsRoomsBeanList = new ArrayList<>();
            detailsRoomsBean = ((BranchActivity) mContext).getHotelDetailsRoomsBean();
            hotelDetailsRoomsRatePlansBean = ((BranchActivity) mContext).getHotelDetailsRoomsRatePlansBean();
            ((BranchActivity)mContext).setmPassList(getInfoList);
            costCenterId = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterId");
            costCenterName = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterName");
            orderwrite_costcentcell.setText(costCenterName);
            departmentId = SharedPreferencesUtils.getUserLogoData(mContext, "departmentId");
            departmentName = SharedPreferencesUtils.getUserLogoData(mContext, "departmentName");
            tv_costdepartment.setText(departmentName);

            noteDialog = new HotelOrderNoteDialog(mContext, this);
            presenter.sessionUpdateListener();
            adapter = new HotelOrderWriteAddPersonAdapter(presenter);
            presenter.initRecyclerView(lv_hotel_order_add_person);
            // A single blank guest row matches the initial roomNum of 1.
            addPersonList.add(addPerson);
            adapter.setDatas(addPersonList);
            lv_hotel_order_add_person.setAdapter(adapter);
            // Takes the month and day fields of the stored check-in and check-out dates and joins
            // each with fixed text for the date label.
            strTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").split("-");
            goTime = strTime[1] + "\u6708" + strTime[2] + "\u53f7";
            endTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").split("-");
            backTime = endTime[1] + "\u6708" + endTime[2] + "\u53f7";
            tv_hotel_order_hotel_name.setText(detailsRoomsBean.getRoomName() + "  (" + hotelDetailsRoomsRatePlansBean.getRatePlanName() + ")");
            // Details from an existing order take priority; otherwise the name comes from the
            // hotel details bean and the city from stored order data.
            if (hotelOrderDetailsResponse != null) {
                managerincl.setTitleName(hotelOrderDetailsResponse.getHotelName());
                cityName = hotelOrderDetailsResponse.getCityName();
            } else {
                managerincl.setTitleName(hotelDetailsBean.getHotelName());
                cityName = SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist");
            }
            managerincl.image_service_phone.setVisibility(View.VISIBLE);


            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            Date mDateEnd = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            long mTimeStart = mDateStart.getTime();
            long mTimeEnd = mDateEnd.getTime();
            // Number of nights between check-in and check-out
            long mTime = (mTimeEnd - mTimeStart) / (24 * 60 * 60 * 1000);
            // Both dates are parsed at midnight, so the division is a whole count: check-out three
            // days after check-in gives 259200000 / 86400000 = 3 nights.
            tv_hotel_order_date_content.setText(goTime + "-" + backTime + " | \u5171" + mTime + "\u665a");
            if (TextUtils.isEmpty(detailsRoomsBean.getRoomDepict())) {
                tv_hotel_order_facilities.setVisibility(View.INVISIBLE);
            } else {
                tv_hotel_order_facilities.setText(detailsRoomsBean.getRoomDepict());
            }
            // Show remaining rooms only when few are left
            int currentAlloment = TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getCurrentAlloment()) ? -1 : Integer.parseInt(hotelDetailsRoomsRatePlansBean.getCurrentAlloment());
            // 1 to 5 rooms left shows the count, and 0 clears the text. Larger or negative values,
            // and an empty allotment, leave the layout's text as it is. Any other non-numeric
            // allotment throws and ends setup.
            if (currentAlloment > 0 && currentAlloment <= 5) {
                tv_hotel_order_room_num_content.setText("\u4ec5\u5269" + currentAlloment + "\u95f4");
            } else if (currentAlloment == 0) {
                tv_hotel_order_room_num_content.setText("");
            }
            // getAverageRate must be a numeric string; anything else throws here and ends setup
            // through the catch.
            BigDecimal averageRate = new BigDecimal(hotelDetailsRoomsRatePlansBean.getAverageRate());
            tv_hotel_order_room_num.setText(roomNum + "");
            SharedPreferencesUtils.putOrderData(mContext, "roomNum", roomNum + "");
            // The fee is added once per night to both prices, and new BigDecimal throws if the
            // stored value is empty or not numeric.
            String hotelFee = SharedPreferencesUtils.getUserLogoData(mContext, "hotelFee");
            // Displayed nightly rate is rounded up to a whole number
            BigInteger showAvegarePrice;
            // A rate of 299.5 has intValue 299, which is not equal, so it becomes 300; 300.00
            // compares equal to 300 and stays 300.
            if (new BigDecimal(averageRate.intValue()).compareTo(averageRate) == 0) {
                showAvegarePrice = averageRate.toBigInteger();
            } else {
                showAvegarePrice = averageRate.toBigInteger().add(BigInteger.ONE);
            }
            // With rate 299.5, fee 10.5 and 2 nights: showPrice = (300 + 10) × 2 = 620, while
            // totalPrice = (299.5 + 10.5) × 2 = 620.0.
            showPrice = new BigDecimal(showAvegarePrice.add(new BigDecimal(hotelFee).toBigInteger())).multiply(BigDecimal.valueOf(mTime));
            totalPrice = averageRate.add(new BigDecimal(hotelFee)).multiply(BigDecimal.valueOf(mTime));
            // showPrice is built from whole numbers, so the first branch is the usual one; a
            // fractional value would be rounded up to the next integer.
            if (new BigDecimal(showPrice.intValue()).compareTo(showPrice) == 0) {
                tv_hotel_order_totalPrice.setText(showPrice + "");
            } else {
                BigInteger add = showPrice.toBigInteger().add(BigInteger.ONE);
                tv_hotel_order_totalPrice.setText(add + "");
            }
            // Uses the first accommodation whose city matches, and lets the presenter apply the
            // request's cost department. A non-numeric room amount throws into the catch.
            if (infoRequest != null) {
                List<TravelInfoRequest.TravelAccommodations> accommodationsList = infoRequest.getTravelAccommodations();
                for (int i = 0; i < accommodationsList.size(); i++) {
                    if (accommodationsList.get(i).getCityName().equals(cityName)) {
                        travelHotelNum = Integer.parseInt(accommodationsList.get(i).getRoomAmount());
                        break;
                    }
                }
                presenter.showCostDepartment(infoRequest);
            }
            // Prefills the contact name and phone with the signed-in user's details; both stay
            // editable and are read back on submit.
            et_hotel_order_contacts.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
            et_hotel_order_phone_num.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));

            String cancellationType = "";
            // Only cancellation type "1" gets the first text. Any other value, including empty,
            // gets the second, and that same text also goes into the room summary line.
            if (!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getCancellationType())) {
                if (hotelDetailsRoomsRatePlansBean.getCancellationType().equals("1")) {
                    cancellationType = "\u9650\u65f6\u53d6\u6d88";
                    tv_hotel_order_reserve_introduce.setText("\u9650\u65f6\u53d6\u6d88");
                } else {
                    cancellationType = "\u4e0d\u53ef\u53d6\u6d88";
                    tv_hotel_order_reserve_introduce.setText("\u4e0d\u53ef\u53d6\u6d88");
                }
            } else {
                cancellationType = "\u4e0d\u53ef\u53d6\u6d88";
                tv_hotel_order_reserve_introduce.setText("\u4e0d\u53ef\u53d6\u6d88");
            }
            tv_cancel_policy.setText(hotelDetailsRoomsRatePlansBean.getCancellationPolicy());

            tv_dialog_room_cancle_content.setText(detailsRoomsBean.getRoomName() + "  " + hotelDetailsRoomsRatePlansBean.getBreakfast() + "  " + cancellationType);

            // Each detail overlay field is set only when its value is non-empty, so empty values
            // keep the layout's default text.
            if (!TextUtils.isEmpty(detailsRoomsBean.getArea())) {
                tv_dialog_area.setText(detailsRoomsBean.getArea());
            }
            if (!TextUtils.isEmpty(detailsRoomsBean.getBedType())) {
                tv_dialog_bed_type.setText(detailsRoomsBean.getBedType());
            }
            if (!TextUtils.isEmpty(detailsRoomsBean.getCapcity())) {
                tv_dialog_person_num.setText(detailsRoomsBean.getCapcity());
            }
            if (!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getBreakfast())) {
                tv_dialog_breakfast.setText(hotelDetailsRoomsRatePlansBean.getBreakfast());
            }
            if (!TextUtils.isEmpty(detailsRoomsBean.getFloor())) {
                tv_dialog_floor.setText(detailsRoomsBean.getFloor());
            }
            if (!TextUtils.isEmpty(detailsRoomsBean.getBroadDes())) {
                tv_dialog_wifi.setText(detailsRoomsBean.getBroadDes());
            }
            // "-1" (or any equal value, such as "-1.0") leaves the add-bed text unset; any other
            // number is shown as given, and a non-numeric value throws into the catch.
            if (!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getAddBed())) {
                BigDecimal decimal = new BigDecimal(hotelDetailsRoomsRatePlansBean.getAddBed());
                if (decimal.compareTo(new BigDecimal("-1")) != 0) {
                    tv_dialog_add_bed.setText(hotelDetailsRoomsRatePlansBean.getAddBed());
                }
            }
            if (!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getAddBreakfast())) {
                BigDecimal decimal = new BigDecimal(hotelDetailsRoomsRatePlansBean.getAddBreakfast());
                if (decimal.compareTo(new BigDecimal("-1")) != 0) {
                    tv_dialog_add_breakfast.setText(hotelDetailsRoomsRatePlansBean.getAddBreakfast());
                }

            }

        } catch (Exception e) {
            // Only the message is logged, so a failed setup leaves a partly filled form with no
            // notice to the user.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Binds every view, registers this fragment for clicks and radio changes, and seeds the first
     * guest entry. This must run before stepView, which writes to these views.
     */
    @Override
    protected void initView(View view) {

        scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
        ll_detail_dialog = (LinearLayout) view.findViewById(R.id.ll_detail_dialog);
        rl_hotel_order_bottom = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_bottom);
        ll_approval_content = (LinearLayout) view.findViewById(R.id.ll_approval_content);
        ll_violations_info = (LinearLayout) view.findViewById(R.id.ll_violations_info);
        orderwrite_resultchose = (TextView) view.findViewById(R.id.orderwrite_resultchose);
        rl_select_shenpi_person = (RelativeLayout) view.findViewById(R.id.rl_select_shenpi_person);

        radiogroup_time = (RadioGroup) view.findViewById(R.id.radiogroup_time);
        radiobutton_one = (RadioButton) view.findViewById(R.id.radiobutton_one);
        radiobutton_two = (RadioButton) view.findViewById(R.id.radiobutton_two);
        radiobutton_three = (RadioButton) view.findViewById(R.id.radiobutton_three);
        radiobutton_four = (RadioButton) view.findViewById(R.id.radiobutton_four);

        tv_invoice_mode = (TextView) view.findViewById(R.id.tv_invoice_mode);
        rl_invoice_mode = (RelativeLayout) view.findViewById(R.id.rl_invoice_mode);
        rl_contact = (RelativeLayout) view.findViewById(R.id.rl_contact);
        rl_passengers = (RelativeLayout) view.findViewById(R.id.rl_passengers);
        image_lianxi = (ImageView) view.findViewById(R.id.image_lianxi);
        image_pass = (ImageView) view.findViewById(R.id.image_pass);
        tv_hotel_order_hotel_name = (TextView) view.findViewById(R.id.tv_hotel_order_hotel_name);
        tv_hotel_order_date_content = (TextView) view.findViewById(R.id.tv_hotel_order_date_content);
        tv_hotel_order_facilities = (TextView) view.findViewById(R.id.tv_hotel_order_facilities);
        tv_hotel_order_room_num_content = (TextView) view.findViewById(R.id.tv_hotel_order_room_num_content);
        tv_hotel_order_room_num = (TextView) view.findViewById(R.id.tv_hotel_order_room_num);
        tv_hotel_order_totalPrice = (TextView) view.findViewById(R.id.tv_hotel_order_totalPrice);
        rl_hotel_order_detail = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_detail);
        et_hotel_order_contacts = (EditText) view.findViewById(R.id.et_hotel_order_contacts);
        et_hotel_order_phone_num = (EditText) view.findViewById(R.id.et_hotel_order_phone_num);
        tv_hotel_order_reserve_introduce = (TextView) view.findViewById(R.id.tv_hotel_order_reserve_introduce);

        iv_hotel_order_minusbaggage = (ImageView) view.findViewById(R.id.iv_hotel_order_minusbaggage);
        iv_hotel_order_addbaggage = (ImageView) view.findViewById(R.id.iv_hotel_order_addbaggage);
        lv_hotel_order_add_person = (RecyclerView) view.findViewById(R.id.lv_hotel_order_add_person);
        tv_rooms_num = (TextView) view.findViewById(R.id.tv_rooms_num);

        rl_hotel_order_addbaggage = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_addbaggage);
        rl_hotel_order_minusbaggage = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_minusbaggage);
        rl_hotel_order_addbutton = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_addbutton);
        rl_iscancle = (RelativeLayout) view.findViewById(R.id.rl_iscancle);
        orderwrite_pays = (Button) view.findViewById(R.id.orderwrite_pays);

        tv_passenger_num = (TextView) view.findViewById(R.id.tv_passenger_num);
        tv_cancel_policy = (TextView) view.findViewById(R.id.tv_cancel_policy);
        tv_room_detail = (TextView) view.findViewById(R.id.tv_room_detail);
        tv_dialog_room_cancle_content = (TextView) view.findViewById(R.id.tv_dialog_room_cancle_content);
        tv_dialog_area = (TextView) view.findViewById(R.id.tv_dialog_area);
        tv_dialog_bed_type = (TextView) view.findViewById(R.id.tv_dialog_bed_type);
        tv_dialog_person_num = (TextView) view.findViewById(R.id.tv_dialog_person_num);
        tv_dialog_breakfast = (TextView) view.findViewById(R.id.tv_dialog_breakfast);
        tv_dialog_floor = (TextView) view.findViewById(R.id.tv_dialog_floor);
        tv_dialog_wifi = (TextView) view.findViewById(R.id.tv_dialog_wifi);
        tv_dialog_add_breakfast = (TextView) view.findViewById(R.id.tv_dialog_add_breakfast);
        tv_dialog_add_bed = (TextView) view.findViewById(R.id.tv_dialog_add_bed);
        orderwrite_paytxtcell = (TextView) view.findViewById(R.id.orderwrite_paytxtcell);
        rl_select_cost = (RelativeLayout) view.findViewById(R.id.rl_select_cost);
        tv_unified_due = (TextView) view.findViewById(R.id.tv_unified_due);
        tv_pedestrian_contribution = (TextView) view.findViewById(R.id.tv_pedestrian_contribution);

        orderwrite_costcenterlay = (LinearLayout) view.findViewById(R.id.orderwrite_costcenterlay);
        orderwrite_cost_department = (LinearLayout) view.findViewById(R.id.orderwrite_cost_department);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        ll_cost_unified = (LinearLayout) view.findViewById(R.id.ll_cost_unified);
        orderwrite_costcentcell = (TextView) view.findViewById(R.id.orderwrite_costcentcell);
        tv_costdepartment = (TextView) view.findViewById(R.id.tv_costdepartment);
        orderwrite_costcenterxit = (ImageView) view.findViewById(R.id.orderwrite_costcenterxit);
        image_costcenterxit = (ImageView) view.findViewById(R.id.image_costcenterxit);
        orderwrite_note = (LinearLayout) view.findViewById(R.id.orderwrite_note);
        tv_orderwrite_note = (TextView) view.findViewById(R.id.tv_orderwrite_note);

        tv_unified_due.setOnClickListener(this);
        tv_pedestrian_contribution.setOnClickListener(this);

        orderwrite_cost_department.setOnClickListener(this);
        orderwrite_costcenterlay.setOnClickListener(this);

        tv_room_detail.setOnClickListener(this);
        ll_detail_dialog.setOnClickListener(this);

        orderwrite_pays.setOnClickListener(this);
        rl_hotel_order_minusbaggage.setOnClickListener(this);
        rl_hotel_order_addbaggage.setOnClickListener(this);

        rl_hotel_order_detail.setOnClickListener(this);
        rl_hotel_order_addbutton.setOnClickListener(this);
        tv_rooms_num.setOnClickListener(this);
        rl_iscancle.setOnClickListener(this);

        rl_select_shenpi_person.setOnClickListener(this);
        radiogroup_time.setOnCheckedChangeListener(this);
        rl_contact.setOnClickListener(this);
        rl_passengers.setOnClickListener(this);

        ll_violations_info.setOnClickListener(this);
        orderwrite_note.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);

        CompanyPersonResPonse person = new CompanyPersonResPonse();
        hotelPersonList.add(person);
        // Checks the 18:00 option. The assignment below sets the same default even when that
        // button was already checked in the layout and no change event fires.
        RadioButton radioBtn = (RadioButton) radiogroup_time.getChildAt(0);
        radioBtn.setChecked(true);
        timeToHotel = SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart")+" 18:00";
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_order, container, false);
    }

    /**
     * Routes each tapped view by id; ids without a case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon tracks the flag so that the row shows whether the contact is included in
            // the sms value.
            case R.id.rl_contact:
                if (contact == 0) {
                    contact = 1;
                    image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                } else {
                    contact = 0;
                    image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.rl_passengers:
                if (passengers == 0) {
                    passengers = 2;
                    image_pass.setBackgroundResource(R.mipmap.select_yes);
                } else {
                    passengers = 0;
                    image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            // The presenter decides whether the payment mode may change. Unified mode shows the
            // single cost-center block and hides the split-detail row.
            case R.id.tv_unified_due:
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
            // Hands the split screen the displayed total text, not totalPrice, through the
            // activity's shared intent, then broadcasts to open it.
            case R.id.rl_line_spacing_msg:
                if (getInfoList.size() == 0) {
                    ToastUtils.show("\u8bf7\u81f3\u5c11\u6dfb\u52a0\u4e00\u540d\u4e58\u673a\u4eba");
                } else {
                    Intent it = new Intent();
                    it.putExtra("divideType", "2");
                    it.putExtra("money", tv_hotel_order_totalPrice.getText().toString());
                    it.putExtra("distStyle", "1");
                    ((BranchActivity) mContext).setmIntent(it);
                    sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                }
                break;
            // Split mode reverses the unified styling, and costDown 2 is sent as the cost type on
            // submit.
            case R.id.tv_pedestrian_contribution:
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
            // Opens the picker only if the presenter allows it, a current id exists and the
            // cost-center list has loaded. The current id is passed as a long, so it must be
            // numeric.
            case R.id.orderwrite_costcenterlay:
                if (presenter.isClickable()) {
                    if (!TextUtils.isEmpty(costCenterId) && getCostCenterList != null && getCostCenterList.size() > 0) {
                        SeatsDialog dialog = new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                            @Override
                            public void onResultCostCenter(Integer position, CostCenter value) {
                                costCenterId = value.getCostCenterId();
                                costCenterName = value.getCostCenterName();
                                orderwrite_costcentcell.setText(costCenterName);
                            }
                        }, true, Long.parseLong(costCenterId), 2, getCostCenterList);
                        dialog.show();
                    } else {
                        ToastUtils.show("\u672a\u83b7\u53d6\u5230\u6210\u672c\u4e2d\u5fc3");
                    }
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            // Works like the cost-center case but checks the department list and uses
            // presenter.isClickableDepartment.
            case R.id.orderwrite_cost_department:
                if (presenter.isClickableDepartment()) {
                    if (!TextUtils.isEmpty(departmentId) && departmentList != null && departmentList.size() > 0) {
                        SeatsDialog dialog = new SeatsDialog(mContext, new SeatsDialog.AlertDialogDepartmentResult() {
                            @Override
                            public void onResultDepartment(Integer position, DepartmentBean value) {
                                departmentId = value.getDepartmentId();
                                departmentName = value.getDepartmentName();
                                tv_costdepartment.setText(departmentName);
                            }
                        }, Long.parseLong(departmentId), 5, departmentList);
                        dialog.show();
                    } else {
                        ToastUtils.show("\u672a\u83b7\u53d6\u5230\u8d39\u7528\u627f\u62c5\u90e8\u95e8");
                    }
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;

            // noteDialog is created in stepView; the text it leaves in tv_orderwrite_note becomes
            // the remark on submit.
            case R.id.orderwrite_note:
                noteDialog.show();
                break;
            // Blocks submit when typeStyle is "0" and orderRole is "0". Otherwise it fills
            // postBean and sends it through the presenter's checks in order.
            case R.id.orderwrite_pays:
                try {
                    if(SharedPreferencesUtils.getOrderData(mContext,"typeStyle").equals("0")&&orderRole.equals("0")){
                        ToastUtils.show("\u60a8\u6ca1\u6709\u9884\u8ba2\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                    }else{
                        // Hotel code and channel come from the existing order details when
                        // present, else from the rate plan.
                        if (hotelOrderDetailsResponse != null) {
                            postBean.setHotelCode(hotelOrderDetailsResponse.getHotelCode());
                            postBean.setHotelName(hotelOrderDetailsResponse.getHotelName());
                            postBean.setChannelId(hotelOrderDetailsResponse.getChannelId());
                        } else {
                            postBean.setHotelName(hotelDetailsBean.getHotelName());
                            postBean.setHotelCode(hotelDetailsRoomsRatePlansBean.getHotelCode());
                            postBean.setChannelId(hotelDetailsRoomsRatePlansBean.getChannelId());
                        }
                        postBean.setRoomCode(detailsRoomsBean.getRoomCode());
                        postBean.setRoomTypeCode(hotelDetailsRoomsRatePlansBean.getRoomCode());
                        postBean.setRatePlanCode(hotelDetailsRoomsRatePlansBean.getRatePlanCode());
                        postBean.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                        postBean.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
                        postBean.setRoomCount(roomNum + "");
                        postBean.setCustomerCount(personNum + "");
                        // Both totals cover all rooms: with totalPrice 620.0, showPrice 620 and 2
                        // rooms, 1240.0 and 1240 are sent.
                        postBean.setTotalPrice(totalPrice.multiply(new BigDecimal(roomNum)) + "");
                        postBean.setShowPrice(showPrice.multiply(new BigDecimal(roomNum)) + "");
                        postBean.setContactName(et_hotel_order_contacts.getText().toString());
                        postBean.setContactPhone(et_hotel_order_phone_num.getText().toString());
                        List<String> memberPrice = new ArrayList<>();
                        // Sends one member price per nightly rate, in the rate plan's order.
                        for (int i = 0; i < hotelDetailsRoomsRatePlansBean.getNightlyRates().size(); i++) {
                            memberPrice.add(hotelDetailsRoomsRatePlansBean.getNightlyRates().get(i).getMemberPrice());
                        }
                        postBean.setEachNightPrice(memberPrice);
                        postBean.setCustomerInfo(hotelPersonList);
                        postBean.setLatestArrivalTime(timeToHotel);
                        // The sum of the two flags, for example contact 1 and passengers 0, gives
                        // "1".
                        postBean.setSms(contact+passengers+"");
                        String remark = tv_orderwrite_note.getText().toString();
                        if(!TextUtils.isEmpty(remark)){
                            postBean.setRemark(remark);
                        }else{
                            postBean.setRemark("");
                        }

                        // The same stored typeStyle that gates submit and room changes is sent as
                        // the private flag.
                        postBean.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext, "typeStyle"));
                        postBean.setPayType(hotelDetailsRoomsRatePlansBean.getPayType());
                        if (!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getInvoiceMode())) {
                            postBean.setInvoiceMode(hotelDetailsRoomsRatePlansBean.getInvoiceMode());
                        } else {
                            postBean.setInvoiceMode("0");
                        }
                        // These two times go to initPays with the guests and contact details; this
                        // local goTime is a long and hides the String field of the same name.
                        long dateNow = TimeUtils.getNowDates();
                        long goTime = DateUtils.getTime(timeToHotel);
                        postBean.setCostType(costDown + "");
                        postBean.setDepartmentId(departmentId);
                        postBean.setDepartmentName(departmentName);
                        postBean.setCostCenterId(costCenterId);
                        postBean.setCostCenterName(costCenterName);
                        if(infoRequest!=null){
                            postBean.setApprovalId(infoRequest.getApprovalId());
                        }
                        // initPays validates, setPolicy evaluates policy for the guests, and
                        // initPay runs only when isPolicResult reports the policy check passed.
                        if (presenter.initPays(hotelPersonList,et_hotel_order_contacts.getText().toString(),et_hotel_order_phone_num.getText().toString(),dateNow,goTime)) {
                            presenter.setPolicy(hotelPersonList);
                            if(presenter.isPolicResult()){
                                presenter.initPay();
                            }

                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

                break;
            // Hides the soft keyboard before showing the room detail overlay; tapping the overlay
            // hides it again.
            case R.id.tv_room_detail:
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                ll_detail_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_violations_info:
                presenter.initPolicResult(markPostResult);
                break;
            // When typeStyle is "0", role "0" and role "1" each get a refusal toast instead of the
            // room dialog; other roles and other typeStyles open it.
            case R.id.tv_rooms_num:
                if (SharedPreferencesUtils.getOrderData(mContext, "typeStyle").equals("0")) {
                    if(orderRole.equals("0")){
                        ToastUtils.show("\u60a8\u6ca1\u6709\u9884\u8ba2\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                    }else if(orderRole.equals("1")){
                        ToastUtils.show("\u56e0\u516c\u53f8\u89c4\u5b9a\uff0c\u4e0d\u53ef\u4e3a\u4ed6\u4eba\u9884\u8ba2\u9152\u5e97");
                    }else{
                        addDialog();
                    }
                }else{
                    addDialog();
                }
                break;
            // The flag makes onHiddenChanged read back the chosen approvers. Both lists must be
            // non-null before they are handed to the activity.
            case R.id.rl_select_shenpi_person:
                updateApproval = 1;
                if (approvalResponseList != null && defaultApprovalList != null) {
                    ((BranchActivity)mContext).setSelectApprovalResponseList(approvalResponseList);
                    ((BranchActivity)mContext).setDefaultApprovalList(defaultApprovalList);
                    ((BranchActivity)mContext).setDefaultList(defaultApprovalList);
                }
                sendGoBroadcast(BranchActivity.SELECTAPPROVAL);
                break;
            case R.id.rl_hotel_order_addbutton:
                sendGoBroadcast(BranchActivity.SELECTPASS);
                break;
            case R.id.rl_hotel_order_detail:
                showPopWindow(rl_hotel_order_detail);
                break;
            case R.id.ll_detail_dialog:
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                ll_detail_dialog.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDeleteClick(CompanyPersonResPonse mData) {

    }

    @Override
    public void onLocateClick() {

    }

    /**
     * Each option sets the latest arrival on check-in day, except the fourth, which uses DateUtils
     * with an offset of 1 day. Unknown ids leave timeToHotel unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radiobutton_one:
                timeToHotel = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart")+" 18:00";
                break;
            case R.id.radiobutton_two:
                timeToHotel = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart")+" 20:00";
                break;
            case R.id.radiobutton_three:
                timeToHotel = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart")+" 23:59";
                break;
            case R.id.radiobutton_four: // 06:00 on the following day
                timeToHotel= DateUtils.getCalcDateFormat(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"),1)+" 06:00";
                break;
        }
    }


    /**
     * Back handling is left to the presenter's back dialogs.
     */
    public void onBackActivityResult() {
        presenter.initBackDialogs();
    }

    /**
     * The dialog returns a 0-based index, so rooms = position + 1. The guest area is sized to one
     * 44dp row per room: 3 rooms gives 132dp.
     */
    private void addDialog() {
        HotelRoomsNumDialog numDialog = new HotelRoomsNumDialog(markHotelNum, new HotelRoomsNumDialog.AlertDialogUser() {
            @Override
            public void onResult(Integer position, String value) {
                markHotelNum = position;
                tv_rooms_num.setText(value);
                tv_passenger_num.setText("(" + (position + 1) + "\u95f4"+")");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_hotel_order_addbutton.getLayoutParams();
                int hight = DipForPxUtil.dipForPx(mContext, 44);
                params.height = (position + 1) * hight;
                rl_hotel_order_addbutton.setLayoutParams(params);


                // Add or remove guest rows so there is one per room
                if (roomNum < position + 1) {
                    int personNum = position + 1 - roomNum;
                    for (int i = 0; i < personNum; i++) {
                        addPersonList = new ArrayList<>();
                        CompanyPersonResPonse person = new CompanyPersonResPonse();
                        addPersonList.add(person);
                        hotelPersonList.add(person);
                        adapter.addDatas(addPersonList);
                        lv_hotel_order_add_person.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else if (roomNum > position + 1) {
                    int personNum = roomNum - (position + 1);
                    for (int i = 0; i < personNum; i++) {
                        if (hotelPersonList != null && hotelPersonList.size() != 0) {
                            if (hotelPersonList.get(hotelPersonList.size() - 1).getIdcardCode() != null &&
                                    hotelPersonList.get(hotelPersonList.size() - 1).getIdcardCode().length() != 0) {
                                ((BranchActivity)mContext).getmPassList().remove(((BranchActivity)mContext).getmPassList().size() - 1);
                            }
                            hotelPersonList.remove(hotelPersonList.size() - 1);
                        }
                        adapter.removeLastData();
                        lv_hotel_order_add_person.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Stored so other screens read the same room count.
                roomNum = position + 1;
                SharedPreferencesUtils.putOrderData(mContext, "roomNum", roomNum + "");
                // The shown total scales with rooms: showPrice 620 with 2 rooms shows 1240, and a
                // fractional showPrice is first rounded up.
                if (new BigDecimal(showPrice.intValue()).compareTo(showPrice) == 0) {
                    tv_hotel_order_totalPrice.setText(showPrice.multiply(new BigDecimal(roomNum)) + "");
                } else {
                    BigInteger nowPrice = showPrice.toBigInteger().add(BigInteger.ONE);
                    BigDecimal decimal = new BigDecimal(roomNum);
                    BigInteger multiply = nowPrice.multiply(decimal.toBigInteger());
                    tv_hotel_order_totalPrice.setText(multiply + "");
                }
            }
        }, mContext, this);
        numDialog.show();
    }

    /**
     * Shows a popup the full size of the screen at the bottom of the detail row. It lists each
     * nightly rate and a total computed with the same rounding as the page total.
     */
    private void showPopWindow(View view) {
        View mView = getActivity().getLayoutInflater().inflate(R.layout.pop_window_order_details, null);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow popWindow = new PopupWindow(mView, width, height, true);
        popWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        popWindow.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWindow.setFocusable(true);
        // Outside touches only take effect with a background drawable, which is why one is set.
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popWindow.update();
        popWindow.showAtLocation(rl_hotel_order_detail, Gravity.BOTTOM, 0, 0);
        TextView tv_order_pop_total_price = (TextView) mView.findViewById(R.id.tv_order_pop_total_price);

        ListView lv_order_detail_content = (ListView) mView.findViewById(R.id.lv_order_detail_content);

        ImageButton iv_return = (ImageButton) mView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        lv_order_detail_content.setFocusable(false);
        List<NightlyRatesRespone> nightlyRates = hotelDetailsRoomsRatePlansBean.getNightlyRates();
        if (new BigDecimal(showPrice.intValue()).compareTo(showPrice) == 0) {
            tv_order_pop_total_price.setText(showPrice.multiply(new BigDecimal(roomNum)) + "");
        } else {
            BigInteger nowPrice = showPrice.toBigInteger().add(BigInteger.ONE);
            BigDecimal decimal = new BigDecimal(roomNum);
            BigInteger multiply = nowPrice.multiply(decimal.toBigInteger());
            tv_order_pop_total_price.setText(multiply + "");
        }

        // This local adapter is for the nightly-rate list and hides the guest adapter field.
        HotelOrderWriteDetailsAdapter adapter = new HotelOrderWriteDetailsAdapter(nightlyRates, mContext, this);
        lv_order_detail_content.setAdapter(adapter);
    }

    /**
     * When the fragment becomes visible, it restores the title and handles at most one returning
     * result, checked in this order: added passengers, an updated passenger list, chosen
     * approvers. Any exception, such as an empty stored addPass value, is logged and skips what
     * follows.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            try {
                if (hotelOrderDetailsResponse != null) {
                    managerincl.setTitleName(hotelOrderDetailsResponse.getHotelName());
                } else {
                    managerincl.setTitleName(hotelDetailsBean.getHotelName());
                }
                managerincl.image_service_phone.setVisibility(View.VISIBLE);
                presenter.initBackTopStyle();
                addPass = Integer.parseInt(SharedPreferencesUtils.getOrderData(mContext, "addPass"));
                // The field and the stored value are both reset so the passenger data is reloaded
                // only once.
                if (addPass == 1) {
                    addPass = 0;
                    SharedPreferencesUtils.putOrderData(mContext, "addPass", "0");
                    ((BranchActivity)mContext).getmPassList();
                    ((BranchActivity)mContext).setCheckPolicOne("0");
                    presenter.initPassdata();
                } else if (updatePass == 1) {
                    updatePass = 0;
                    // Only a styletype of "7" makes the activity's passenger list replace the
                    // guest rows.
                    String trainType = ((BranchActivity)mContext).getmIntent().getStringExtra("styletype");
                    if (trainType.equals("7")) {
                        adapter.setDatas(((BranchActivity)mContext).getmPassList());
                        lv_hotel_order_add_person.setAdapter(adapter);
                    }
                }else if (updateApproval == 1) {
                   updateApproval = 0;
                   // Style "1" takes the selected approvers and any other non-empty style takes
                   // the default list. Nothing changes if both activity lists are null.
                   String trainType = ((BranchActivity)mContext).getTrainIntent().getStringExtra("styletype");
                    if(trainType!=null&&trainType.length()!=0){
                        if(((BranchActivity)mContext).getSelectApprovalResponseList()!=null||((BranchActivity)mContext).getDefaultList()!=null){
                            if (trainType.equals("1")) {
                                approvalResponseList = ((BranchActivity)mContext).getSelectApprovalResponseList();
                            }else{
                                approvalResponseList = ((BranchActivity)mContext).getDefaultList();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
        // The superclass call runs on every hide or show, after any result handling.
        super.onHiddenChanged(hidden);
    }

}
