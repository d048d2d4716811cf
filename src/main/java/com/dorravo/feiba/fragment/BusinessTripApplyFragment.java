/*
 * Runs the business-trip application form and its round trips to picker pages hosted by
 * BranchActivity. stepView binds click handlers and builds the list adapters. It then fills the
 * form either from existing approval data through the presenter or from saved login data. Each
 * picker button in onClick sets a flag field and broadcasts to the host to open another page. When
 * the fragment becomes visible again, onHiddenChanged checks those flags in a fixed order and
 * merges the returned value into the matching list and adapter. The adapters call back into the
 * delete handlers, which shrink the lists and restore the add buttons. Submission is left to the
 * presenter, which is built with a reference to this fragment.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BusinessTripApplyApproverAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyCityAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyCityDesAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyHotelAccommAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyPersonAdapter;
import com.dorravo.feiba.adapter.BusinessTripApplyTrafficToolsAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.fragment.presenter.BusinessTripApplyPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 出差申请
 */
public class BusinessTripApplyFragment extends BaseFragment implements View.OnClickListener
        , BusinessTripApplyCityAdapter.setOnClickListener,BusinessTripApplyCityDesAdapter.setOnClickListener
        ,BusinessTripApplyTrafficToolsAdapter.TrafficOnClickListener,BusinessTripApplyHotelAccommAdapter.HotelAccommOnClickListener{
    /**
     * Set by newInstance, or created lazily in stepView when the fragment was constructed some
     * other way.
     */
    private BusinessTripApplyPresenter presenter;
    public TextView tv_departure_date, tv_arrival_date,tv_department,tv_need
            ,tv_cost_center_name,tv_cost_chengdan_name,tv_no_need,tv_unified_due,tv_pedestrian_contribution,tv_add_person,tv_date,tv_name;
    public EditText edit_business_purpose;
    public EditText edit_input;
    public RecyclerView recycler_apply_person, recycler_apply_go ,recycler_apply_des,recycler_apply,recycler_traffic,recycler_hotel_accomm;
    public BusinessTripApplyCityDesAdapter desCityAdapter;
    public BusinessTripApplyCityAdapter goCityAdapter;
    public BusinessTripApplyPersonAdapter personAdapter;
    public BusinessTripApplyApproverAdapter applyApproverAdapter;
    public BusinessTripApplyTrafficToolsAdapter trafficToolsAdapter;
    public BusinessTripApplyHotelAccommAdapter hotelAccommAdapter;
    public LinearLayout ll_departure_date,ll_arrival_date,ll_unified,ll_traffic,ll_hotel_accomm;
    public RelativeLayout rl_cost_center,rl_feiyongchengdan,rl_add_chufa,rl_add_mudi,rl_line_spacing_msg,rl_add_jiaotong,rl_add_hotel;
    private Button btn_submit;
    public MyImageView head_img;
    /**
     * addPass, dataType, cityType, addTrafficTool and addHotel each mark which picker page was
     * opened, so onHiddenChanged knows which result to read; each is reset to 0 once handled.
     * dataType is 1 for the departure date and 2 for the arrival date; cityType is 1 for departure
     * cities and 2 for destination cities. useCar is 1 when tv_need is selected and 0 when
     * tv_no_need is. costDown is 1 when tv_unified_due is selected and 2 when
     * tv_pedestrian_contribution is.
     */
    public int addPass = 0,dataType=0,cityType=0,useCar = 0,costDown=1,addTrafficTool = 0,addHotel=0;
    public CorpTravelApprovalData approvalData;
    /**
     * Start from saved login data for a new application; the cost center and department dialogs
     * replace them. An empty id stops the matching dialog from opening.
     */
    public String costCenterId,costCenterName,departmentId,departmentName;
    /**
     * Filled by the presenter's list loaders and passed to SeatsDialog as the cost center choices.
     */
    public  List<CostCenter> getCostCenterList = new ArrayList<>();
    public List<DepartmentBean> departmentList = new ArrayList<>();
    /**
     * Handed to the host activity through setmPassList in stepView.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    /**
     * Holds at most three entries through the UI, because the add button is hidden once the list
     * reaches three.
     */
    public List<String> goCityList = new ArrayList<>();
    public List<String> desCityList = new ArrayList<>();
    /**
     * The add button is hidden once this holds more than nine entries and shown again below ten,
     * so the UI allows ten tools.
     */
    public List<TrafficToolsBean> toolsBeanList = new ArrayList<>();
    /**
     * The add button is hidden above four entries and shown again below five, so the UI allows
     * five stays.
     */
    public List<HotelAccommodationBean> accommodationBeanList = new ArrayList<>();

    /**
     * Creates the fragment with a presenter that is given this fragment, so the presenter exists
     * before stepView runs.
     */
    public static BusinessTripApplyFragment newInstance() {
        BusinessTripApplyFragment fragment = new BusinessTripApplyFragment();
        fragment.setPresenter(new BusinessTripApplyPresenter(fragment));
        return fragment;
    }

    private void setPresenter(BusinessTripApplyPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The order of steps matters here. Click handlers and recycler setup use views bound in
     * initView. The adapters must exist before initModify or the later visibility callbacks use
     * them. The host must be a BranchActivity, or the casts throw ClassCastException.
     */
    @Override
    protected void stepView() {
        if (presenter == null) setPresenter(new BusinessTripApplyPresenter(this));
        initOnclick();
        DialogProgress.getInstance().registDialogProgress(mContext);
        ((BranchActivity) mContext).setmPassList(getInfoList);
        presenter.initRecyclerView(recycler_traffic);
        presenter.initRecyclerView(recycler_hotel_accomm);
        personAdapter = new BusinessTripApplyPersonAdapter();
        goCityAdapter = new BusinessTripApplyCityAdapter(this);
        desCityAdapter = new BusinessTripApplyCityDesAdapter(this);
        trafficToolsAdapter = new BusinessTripApplyTrafficToolsAdapter(this);
        hotelAccommAdapter = new BusinessTripApplyHotelAccommAdapter(this);
        applyApproverAdapter = new BusinessTripApplyApproverAdapter();
        // A non-null approval from the host means an existing application is being edited, and
        // initModify fills the form from it. Otherwise defaults come from the data saved at login.
        approvalData = ((BranchActivity) mContext).getApprovalData();
        if (null != approvalData){
            presenter.initModify(approvalData);
        }else {
            presenter.initDataWay();
            costCenterId = SharedPreferencesUtils.getUserLogoData(mContext,"costCenterId");
            costCenterName = SharedPreferencesUtils.getUserLogoData(mContext,"costCenterName");
            tv_cost_center_name.setText(costCenterName);
            departmentId = SharedPreferencesUtils.getUserLogoData(mContext,"departmentId");
            departmentName = SharedPreferencesUtils.getUserLogoData(mContext,"departmentName");
            tv_cost_chengdan_name.setText(departmentName);
            presenter.getUserInfo("2");
        }
        // These steps run in both the edit and the new path. The cost center and department lists
        // feed the SeatsDialog pickers in onClick.
        presenter.initShowImage();
        presenter.getCostCenterList();
        presenter.getDepartmentList();
        tv_name.setText(SharedPreferencesUtils.getUserLogoData(mContext,"userName"));
        tv_department.setText(SharedPreferencesUtils.getUserLogoData(mContext,"departmentName"));
        SharedPreferencesUtils.getUserLogoData(mContext,"employeeAttributes");
        SharedPreferencesUtils.getUserLogoData(mContext,"orderRole");
    }

    @Override protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_trip_apply, container, false);
    }

    /**
     * Sends every tappable control to onClick. It dereferences fields assigned in initView, so
     * initView must have run first, or a NullPointerException follows.
     */
    private void initOnclick(){
        ll_departure_date.setOnClickListener(this);
        ll_arrival_date.setOnClickListener(this);
        tv_add_person.setOnClickListener(this);
        rl_cost_center.setOnClickListener(this);
        rl_feiyongchengdan.setOnClickListener(this);
        rl_add_chufa.setOnClickListener(this);
        rl_add_mudi.setOnClickListener(this);
        tv_need.setOnClickListener(this);
        tv_no_need.setOnClickListener(this);
        tv_unified_due.setOnClickListener(this);
        tv_pedestrian_contribution.setOnClickListener(this);
        rl_add_jiaotong.setOnClickListener(this);
        rl_add_hotel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
    }


    @Override
    protected void initView(View view) {
        ll_departure_date = (LinearLayout) view.findViewById(R.id.ll_departure_date);
        tv_departure_date = (TextView) view.findViewById(R.id.tv_departure_date);
        ll_arrival_date = (LinearLayout) view.findViewById(R.id.ll_arrival_date);
        ll_traffic = (LinearLayout) view.findViewById(R.id.ll_traffic);
        ll_hotel_accomm = (LinearLayout) view.findViewById(R.id.ll_hotel_accomm);
        tv_arrival_date = (TextView) view.findViewById(R.id.tv_arrival_date);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_need = (TextView) view.findViewById(R.id.tv_need);
        tv_no_need = (TextView) view.findViewById(R.id.tv_no_need);
        tv_unified_due = (TextView) view.findViewById(R.id.tv_unified_due);
        tv_pedestrian_contribution = (TextView) view.findViewById(R.id.tv_pedestrian_contribution);
        tv_department = (TextView) view.findViewById(R.id.tv_department);
        tv_add_person = (TextView) view.findViewById(R.id.tv_add_person);
        head_img = (MyImageView) view.findViewById(R.id.head_img);
        ll_unified = (LinearLayout) view.findViewById(R.id.ll_unified);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        rl_cost_center = (RelativeLayout) view.findViewById(R.id.rl_cost_center);
        rl_feiyongchengdan = (RelativeLayout) view.findViewById(R.id.rl_feiyongchengdan);
        tv_cost_center_name = (TextView) view.findViewById(R.id.tv_cost_center_name);
        tv_cost_chengdan_name = (TextView) view.findViewById(R.id.tv_cost_chengdan_name);
        edit_business_purpose = (EditText) view.findViewById(R.id.edit_business_purpose);
        edit_input = (EditText) view.findViewById(R.id.edit_input);
        rl_add_chufa = (RelativeLayout) view.findViewById(R.id.rl_add_chufa);
        rl_add_mudi = (RelativeLayout) view.findViewById(R.id.rl_add_mudi);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        rl_add_jiaotong = (RelativeLayout) view.findViewById(R.id.rl_add_jiaotong);
        rl_add_hotel = (RelativeLayout) view.findViewById(R.id.rl_add_hotel);
        recycler_traffic = (RecyclerView) view.findViewById(R.id.recycler_traffic);
        recycler_hotel_accomm = (RecyclerView) view.findViewById(R.id.recycler_hotel_accomm);
        recycler_apply = (RecyclerView) view.findViewById(R.id.recycler_apply);
        recycler_apply_person = (RecyclerView) view.findViewById(R.id.recycler_apply_person);
        recycler_apply_go = (RecyclerView) view.findViewById(R.id.recycler_apply_go);
        recycler_apply_des = (RecyclerView) view.findViewById(R.id.recycler_apply_des);
        // The list views are marked fixed-size and given grids. Five columns are used for
        // travellers and three for each city list, so the three-city limit fits in one row.
        recycler_apply_person.setHasFixedSize(true);
        recycler_apply_go.setHasFixedSize(true);
        recycler_apply_des.setHasFixedSize(true);
        recycler_apply.setHasFixedSize(true);
        recycler_apply_person.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler_apply_go.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycler_apply_des.setLayoutManager(new GridLayoutManager(mContext, 3));
        // recycler_apply neither nested-scrolls nor scrolls vertically, so its four-column grid
        // does not scroll on its own inside the form.
        recycler_apply.setNestedScrollingEnabled(false);
        recycler_apply.setLayoutManager(new GridLayoutManager(mContext, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Toggle cases restyle a pair of options and store the choice in a field. Picker cases set a
     * flag, sometimes write a preference, then broadcast so the host opens another page.
     * onHiddenChanged reads the result when this fragment is shown again.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_line_spacing_msg:
                // The divideType extra travels in an intent stored on the host, not in the
                // broadcast itself.
                Intent intent = new Intent();
                intent.putExtra("divideType","1");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                break;
            // Unified mode highlights tv_unified_due and shows ll_unified while hiding
            // rl_line_spacing_msg. The per-person case below does the exact reverse with costDown
            // 2.
            case R.id.tv_unified_due:
                costDown = 1;
                tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                ll_unified.setVisibility(View.VISIBLE);
                rl_line_spacing_msg.setVisibility(View.GONE);
                break;
            case R.id.tv_pedestrian_contribution:
                costDown = 2;
                tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                ll_unified.setVisibility(View.GONE);
                rl_line_spacing_msg.setVisibility(View.VISIBLE);
                break;
            // The shared date page reads "dataType" from preferences ("start" or "end") to know
            // which date it picks. On return, getDataRes handles the result while dataType is
            // non-zero.
            case R.id.ll_departure_date:
                dataType = 1;
                SharedPreferencesUtils.putOrderData(mContext,"dataType","start");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.ll_arrival_date:
                dataType = 2;
                SharedPreferencesUtils.putOrderData(mContext,"dataType","end");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            // The "OrderWrite" value of "4" is stored for the passenger selection page before it
            // opens.
            case R.id.tv_add_person:
                addPass = 1;
                SharedPreferencesUtils.putOrderData(mContext,"OrderWrite","4");
                sendGoBroadcast(BranchActivity.SELECTPASS);
                break;
            // The cities already chosen are passed to the host only when there are some.
            // "hotelVoyage" is "1" for departure and "2" for destination, matching cityType.
            case R.id.rl_add_chufa:
                cityType = 1;
                if (null != goCityList && goCityList.size() > 0){
                    ((BranchActivity)mContext).setGoCityList(goCityList);
                }
                SharedPreferencesUtils.putOrderData(mContext,"hotelVoyage","1");
                sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                break;
            case R.id.rl_add_mudi:
                cityType = 2;
                if (null != desCityList && desCityList.size() > 0){
                    ((BranchActivity)mContext).setDesCityList(desCityList);
                }
                SharedPreferencesUtils.putOrderData(mContext,"hotelVoyage","2");
                sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                break;
            // The flag makes onHiddenChanged fetch the new tool from the host's
            // getTrafficToolsBean on return.
            case R.id.rl_add_jiaotong:
                addTrafficTool = 1;
                sendGoBroadcast(BranchActivity.TRAFFICTOOLS);
                break;
            case R.id.rl_add_hotel:
                addHotel = 1;
                sendGoBroadcast(BranchActivity.HOTELACCOMMODATION);
                break;
            // Only useCar and the styling change here; nothing is broadcast.
            case R.id.tv_need:
                useCar = 1;
                tv_need.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_need.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_no_need.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_no_need.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                break;
            case R.id.tv_no_need:
                useCar = 0;
                tv_no_need.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_no_need.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_need.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_need.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                break;
            // The dialog opens only when a cost center id is set. The id must be numeric text,
            // because Long.parseLong parses it to mark the current choice. The callback replaces
            // the id, the name and the label together.
            case R.id.rl_cost_center:
                if (!TextUtils.isEmpty(costCenterId)){
                    new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                        @Override
                        public void onResultCostCenter(Integer markPost, CostCenter values) {
                            costCenterId = values.getCostCenterId();
                            costCenterName = values.getCostCenterName();
                            tv_cost_center_name.setText(costCenterName);
                        }
                    },true,Long.parseLong(costCenterId),2,getCostCenterList).show();
                }
                break;
            case R.id.rl_feiyongchengdan:
                // The department picker follows the same pattern, gated on departmentId and using
                // the loaded departmentList.
                if (!TextUtils.isEmpty(departmentId)){
                    new SeatsDialog(mContext, new SeatsDialog.AlertDialogDepartmentResult() {
                        @Override
                        public void onResultDepartment(Integer markPost, DepartmentBean values) {
                            departmentId = values.getDepartmentId();
                            departmentName = values.getDepartmentName();
                            tv_cost_chengdan_name.setText(departmentName);
                        }
                    },Long.parseLong(departmentId),5,departmentList).show();
                }
                break;
            case R.id.btn_submit:
                // Gathering and checking the form is left to the presenter.
                presenter.initSubmit();
                break;
        }
    }

    /**
     * Picks up the result of the page opened from this fragment when it becomes visible again.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment is shown again. The else-if chain handles at most one
        // pending picker result per showing. It checks in this order: travellers, date, city,
        // traffic tool, hotel. Any exception is logged and swallowed, and super is called whether
        // or not the fragment was hidden.
        if (!hidden){
            initTitleManagerBaseFrament("出差申请");
            managerincl.rl_search.setVisibility(View.GONE);
            try {
                if (addPass == 1){
                    // addPass is cleared before initPassdata, so a throw there still does not
                    // repeat the traveller step on the next showing.
                    addPass = 0;
                    presenter.initPassdata();
                }else if (dataType != 0) {
                    presenter.getDataRes();
                    dataType = 0;
                }else if (cityType != 0){
                    if (cityType ==1){
                        // The picked city is read from "hotelcitylist" and appended only when
                        // non-empty. Nothing checks for duplicates, so picking the same city twice
                        // lists it twice. The key is then cleared so the same value is not
                        // appended again on a later return.
                        String city = SharedPreferencesUtils.getOrderData(mContext,"hotelcitylist");
                        if (!TextUtils.isEmpty(city)){
                            goCityList.add(city);
                        }
                        SharedPreferencesUtils.clear(mContext,"hotelcitylist");
                        if (null != goCityList && goCityList.size() >0){
                            // Reaching exactly three cities hides the add button. For example,
                            // adding a third city to [A, B] gives size 3, so rl_add_chufa goes
                            // GONE.
                            if (goCityList.size() == 3){
                                rl_add_chufa.setVisibility(View.GONE);
                            }
                            // The adapter is given the whole list and reattached each time,
                            // instead of being notified of the single insert.
                            goCityAdapter.setDatas(goCityList);
                            recycler_apply_go.setAdapter(goCityAdapter);
                            recycler_apply_go.setVisibility(View.VISIBLE);
                        }else {
                            recycler_apply_go.setVisibility(View.GONE);
                        }
                    }else {
                        String city = SharedPreferencesUtils.getOrderData(mContext,"hotelcitylist");
                        if (!TextUtils.isEmpty(city)){
                            desCityList.add(city);
                        }
                        SharedPreferencesUtils.clear(mContext,"hotelcitylist");
                        if (null != desCityList && desCityList.size() >0){
                            if (desCityList.size() == 3){
                                rl_add_mudi.setVisibility(View.GONE);
                            }
                            desCityAdapter.setDatas(desCityList);
                            recycler_apply_des.setAdapter(desCityAdapter);
                            recycler_apply_des.setVisibility(View.VISIBLE);
                        }else {
                            recycler_apply_des.setVisibility(View.GONE);
                        }
                    }
                    cityType = 0;
                } else if (addTrafficTool == 1){
                    addTrafficTool = 0;
                    // The new tool is taken from the host and appended if present. The host field
                    // is then set to null so a later showing cannot append the same bean again.
                    TrafficToolsBean toolsBean = ((BranchActivity) mContext).getTrafficToolsBean();
                    if (null != toolsBean){
                        toolsBeanList.add(toolsBean);
                    }
                    if (null != toolsBeanList && toolsBeanList.size() >0){
                        trafficToolsAdapter.setDatas(toolsBeanList);
                        recycler_traffic.setAdapter(trafficToolsAdapter);
                        ll_traffic.setVisibility(View.VISIBLE);
                        // When size goes past nine the add row is hidden; adding the tenth tool
                        // gives size 10, which hides rl_add_jiaotong.
                        if(toolsBeanList.size() > 9){
                            rl_add_jiaotong.setVisibility(View.GONE);
                        }
                    }else {
                        ll_traffic.setVisibility(View.GONE);
                    }
                    ((BranchActivity) mContext).setTrafficToolsBean(null);
                } else if (addHotel == 1){
                    addHotel = 0;
                    // Hotel stays follow the same take, append and clear-on-host steps as traffic
                    // tools.
                    HotelAccommodationBean accommodationBean = ((BranchActivity) mContext).getAccommodationBean();
                    if (null != accommodationBean){
                        accommodationBeanList.add(accommodationBean);
                    }
                    if (null != accommodationBeanList && accommodationBeanList.size() >0){
                        hotelAccommAdapter.setDatas(accommodationBeanList);
                        recycler_hotel_accomm.setAdapter(hotelAccommAdapter);
                        ll_hotel_accomm.setVisibility(View.VISIBLE);
                        // Adding the fifth stay gives size 5, which is over four, so rl_add_hotel
                        // is hidden.
                        if(accommodationBeanList.size() > 4){
                            rl_add_hotel.setVisibility(View.GONE);
                        }
                    }else {
                        ll_hotel_accomm.setVisibility(View.GONE);
                    }
                    ((BranchActivity) mContext).setAccommodationBean(null);
                }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Called by the departure-city adapter. List.remove(Object) drops only the first equal string,
     * so one of two duplicates stays. Dropping below three brings the add button back. An empty
     * list also hides the city grid.
     */
    @Override public void onDeleteClick(String data) {
        FeibaLog.e(data);
        goCityList.remove(data);
        if (null != goCityList && goCityList.size() > 0){
            if (goCityList.size() < 3){
                rl_add_chufa.setVisibility(View.VISIBLE);
            }
        }else {
            rl_add_chufa.setVisibility(View.VISIBLE);
            recycler_apply_go.setVisibility(View.GONE);
        }
    }

    /**
     * This is the destination-city mirror of onDeleteClick, acting on desCityList, rl_add_mudi and
     * recycler_apply_des.
     */
    @Override public void onDesDeleteClick(String data) {
        desCityList.remove(data);
        if (null != desCityList && desCityList.size() > 0){
            if (desCityList.size() < 3){
                rl_add_mudi.setVisibility(View.VISIBLE);
            }
        }else {
            rl_add_mudi.setVisibility(View.VISIBLE);
            recycler_apply_des.setVisibility(View.GONE);
        }
    }

    /**
     * The tool is removed by equals, and the adapter is rebuilt from the list. The section hides
     * when the list is empty, and the add row returns below ten entries. For example, deleting one
     * of ten tools leaves 9, which shows rl_add_jiaotong again.
     */
    @Override public void onToolDeleteClick(TrafficToolsBean data) {
        toolsBeanList.remove(data);
        trafficToolsAdapter.setDatas(toolsBeanList);
        recycler_traffic.setAdapter(trafficToolsAdapter);
        if (toolsBeanList.size() == 0){
            ll_traffic.setVisibility(View.GONE);
        }
        if (toolsBeanList.size() < 10){
            rl_add_jiaotong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This works like onToolDeleteClick for stays, with a limit of five: deleting one of five
     * leaves 4, which shows rl_add_hotel again.
     */
    @Override public void onHotelDeleteClick(HotelAccommodationBean data) {
        accommodationBeanList.remove(data);
        hotelAccommAdapter.setDatas(accommodationBeanList);
        recycler_hotel_accomm.setAdapter(hotelAccommAdapter);
        if (accommodationBeanList.size() == 0){
            ll_hotel_accomm.setVisibility(View.GONE);
        }
        if (accommodationBeanList.size() < 5){
            rl_add_hotel.setVisibility(View.VISIBLE);
        }
    }
}
