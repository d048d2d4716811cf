/*
 * Drives a business-trip application form: it fills the fragment's widgets, reads them back, and
 * sends the result to the server through BusinessTripApplyModel. Trip start and end dates and
 * their weekday labels live in SharedPreferences under "datastart", "dataend", "startweeks" and
 * "endweeks", which initDataWay, DataInit, getDataRes and initModify all read and write. Cost
 * centres, departments and approvers arrive through CommonResponseLogoListener callbacks that
 * parse JSON with Gson and store the lists on the fragment. initSubmit validates the form, builds
 * a TravelInfoRequest and hands it to travelInfo, which updates an existing approval or creates a
 * new one. Form state is shared through the fragment's public fields and the passenger list held
 * by the host BranchActivity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.BusinessTripApplyFragment;
import com.dorravo.feiba.fragment.model.BusinessTripApplyModel;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Keeps no form state of its own apart from the dialog reference. Every list, id and widget it
 * touches is a public member of the fragment, so changes made here are what the fragment's
 * adapters and later calls see.
 */
public class BusinessTripApplyPresenter {

    /**
     * The fragment whose widgets and lists this presenter reads and writes directly. Its mContext
     * is cast to BranchActivity and has finish() called on it, so it must be that activity.
     */
    private BusinessTripApplyFragment view;
    /**
     * Performs the network requests and reports each result to the listener passed in with it.
     */
    private BusinessTripApplyModel model;
    /**
     * Assigned by showDialog. Each call replaces it with a new dialog.
     */
    public NotCancelDialog notCancelDialog;

    /**
     * The model is built from the same fragment, so both objects operate on one screen.
     */
    public BusinessTripApplyPresenter(BusinessTripApplyFragment view) {
        this.view = view;
        model = new BusinessTripApplyModel(view);
    }



    /**
     * 程序初始化默认1-3天的时间段
     */
    public void initDataWay() {
        // Sets the default range from tomorrow to three days from now. If today is day 10, the
        // start is day 11 and the end is day 13. Both are stored with a "周" weekday label, so
        // getDataRes and DataInit can read them back. A parse failure is only logged, which can
        // leave some labels already set and others unchanged.
        try {
            Calendar startDate = Calendar.getInstance();
            // Moves the start to tomorrow, which keeps today out of the default range.
            startDate.add(Calendar.DATE, 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //获取周数
            String startWeek = DateUtils.getWeek(sdf.format(startDate.getTime()));
            // The date and its label are saved under the shared order keys, so later screens and
            // getDataRes start from this range.
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", sdf.format(startDate.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "周" + startWeek);
            Calendar lastDate = Calendar.getInstance();
            lastDate.add(Calendar.DATE, 3);
            String week = DateUtils.getWeek(sdf.format(lastDate.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "dataend", sdf.format(lastDate.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", "周" + week);
            view.tv_departure_date.setText(sdf.format(startDate.getTime()));
            view.tv_arrival_date.setText(sdf.format(lastDate.getTime()));

            // The dates are parsed back from the labels instead of taken from the Calendars.
            // Parsing "yyyy-MM-dd" drops the time of day, so both values fall on midnight and
            // their difference is a whole number of days.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date mDateStart = simpleDateFormat.parse(view.tv_departure_date.getText().toString());
            Date mDateEnd = simpleDateFormat.parse(view.tv_arrival_date.getText().toString());
            long startTime = mDateStart.getTime();
            long endTime = mDateEnd.getTime();
            // Dividing by 86,400,000 ms gives the gap in days. For the default range this is 2,
            // and adding 1 counts both end days, so the label shows 3天.
            long intervalTime = (endTime - startTime) / (24 * 60 * 60 * 1000);
            view.tv_date.setText((intervalTime + 1) + "天");
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Refreshes the stored start and end dates against the current date. When DateUtils.wayData
     * returns false for the pair (today, stored date), that date is replaced by today and labelled
     * "今天". Either date is skipped when its key holds nothing.
     */
    private void DataInit() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"))) {
            //获取当前的时间与出行的时间进行比较是否是过期的
            boolean datastartbol = DateUtils.wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
            if (!datastartbol) {
                SharedPreferencesUtils.putOrderData(view.mContext, "datastart", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "今天");
            }
            // The "今天" label stays only while the stored date still equals today. If the stored
            // date was set to today on an earlier day, the label is rewritten as "周" plus that
            // date's weekday.
            if (SharedPreferencesUtils.getOrderData(view.mContext, "startweeks").equals("今天")) {
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"))) {
                    String weedks = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "周" + weedks);
                }
            }
        }
        // Same refresh for the end date, using "dataend" and "endweeks".
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))) {
            //获取当前的时间与出行的时间进行比较是否是过期的
            boolean datastartbol = DateUtils.wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
            if (!datastartbol) {
                SharedPreferencesUtils.putOrderData(view.mContext, "dataend", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", "今天");
            }
            if (SharedPreferencesUtils.getOrderData(view.mContext, "endweeks").equals("今天")) {
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))) {
                    String weedks = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", "周" + weedks);
                }
            }
        }
    }

    /**
     * Updates the date labels and the day count from SharedPreferences, for example after a date
     * has been picked. When view.dataType is 1, the stored start is checked against the current
     * arrival label with DateUtils.wayData. If that check is false, the end becomes
     * TimeUtils.tonextThreeDay(start), is saved with its week label, and both labels are reloaded
     * from preferences. For any other dataType only the arrival label is reloaded.
     */
    public void getDataRes() {
        try {

            if (view.dataType == 1) {
                boolean dataisTrue = DateUtils.wayData(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"), view.tv_arrival_date.getText().toString());
                if (!dataisTrue) {
                    String GetNewDays = TimeUtils.tonextThreeDay(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
                    String GetNewDaysWeek = DateUtils.getWeekTwos(GetNewDays);
                    SharedPreferencesUtils.putOrderData(view.mContext, "dataend", GetNewDays);
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", GetNewDaysWeek);
                    view.tv_arrival_date.setText(GetNewDays);
                }
                // Reads "dataend" back from preferences, so after the branch above it shows the
                // value just saved.
                view.tv_arrival_date.setText(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
                view.tv_departure_date.setText(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
            } else {
                view.tv_arrival_date.setText(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The count comes from the stored values, not the labels, so both branches compute it
            // the same way. A start and end two days apart give 2 + 1, shown as 3天.
            Date mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
            Date mDateEnd = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "dataend"));
            long startTime = mDateStart.getTime();
            long endTime = mDateEnd.getTime();
            long intervalTime = (endTime - startTime) / (24 * 60 * 60 * 1000);
            view.tv_date.setText((intervalTime + 1) + "天");
            // Resets the flag, so the next call takes the arrival-only branch unless the fragment
            // sets it to 1 again.
            view.dataType = 0;
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }
    /**
     * Takes the passenger list held by BranchActivity, removes duplicate people in place, and
     * makes that same list the fragment's getInfoList. A non-empty list is bound to the passenger
     * RecyclerView with the "添加/编辑同行人" label. An empty list hides the view and shows "添加同行人+". The
     * activity's list must not be null, because removeOrder calls size() on it.
     */
    public void initPassdata(){

        view.getInfoList    =removeOrder(((BranchActivity)view.mContext).getmPassList());
        if (view.getInfoList != null && view.getInfoList.size() > 0) {
            view.tv_add_person.setText("添加/编辑同行人");
            view.personAdapter.setDatas(view.getInfoList);
            view.recycler_apply_person.setVisibility(View.VISIBLE);
            view.recycler_apply_person.setAdapter(view.personAdapter);
        } else {
            view.tv_add_person.setText("添加同行人+");
            view.recycler_apply_person.setVisibility(View.GONE);
        }
    }
    /**
     * The result reaches getCostCenterListListener, which stores it on the fragment.
     */
    public void getCostCenterList() {
        model.getCostCenterList(getCostCenterListListener());
    }

    /**
     * The result reaches getDepartmentListListener, which also closes the progress dialog.
     */
    public void getDepartmentList() {
        model.getDepartmentList(getDepartmentListListener());
    }

    /**
     * Parses the response as a JSON array of CostCenter and replaces view.getCostCenterList with
     * it. Failures and errors are only logged, so the previous list stays in place. This listener
     * never touches the progress dialog.
     */
    private CommonResponseLogoListener getCostCenterListListener() {
        CommonResponseLogoListener Listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String userInfo) {
                Type listType = new TypeToken<List<CostCenter>>() {
                }.getType();
                List<CostCenter> serialDetails = new Gson().fromJson(userInfo, listType);
                view.getCostCenterList = serialDetails;
            }

            @Override
            public void onFailure(String errorMsg) {
                FeibaLog.e(errorMsg);
            }

            @Override
            public void onError(String erro) {
                FeibaLog.e(erro);
            }
        };

        return Listener;
    }

    /**
     * Parses the response as a JSON array of DepartmentBean into view.departmentList. All three
     * callbacks close the progress dialog, so a spinner shown before this request goes away
     * whatever the outcome.
     */
    private CommonResponseLogoListener getDepartmentListListener() {
        CommonResponseLogoListener Listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String userInfo) {
                Type listType = new TypeToken<List<DepartmentBean>>() {
                }.getType();
                List<DepartmentBean> serialDetails = new Gson().fromJson(userInfo, listType);
                view.departmentList = serialDetails;
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String errorMsg) {
                FeibaLog.e(errorMsg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return Listener;
    }

    /**
     * Passes value straight to the model's approver lookup. The answer is handled by the listener
     * from getInfo.
     */
    public void getUserInfo(String value) {
        //此处获取审批人信息
        model.getUserListInfo(getInfo(), value);
    }

    /**
     * An empty body or "[]" is only logged and leaves the current approvalList as it is. Otherwise
     * the body replaces view.approvalList, and the adapter is bound only when the parsed list has
     * at least one entry.
     */
    public CommonResponseLogoListener getInfo() {
        CommonResponseLogoListener Listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String userInfo) {
                if (!userInfo.equals("[]") && !userInfo.equals("")) {
                    Type listType = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    view.approvalList = new Gson().fromJson(userInfo, listType);
                    if (view.approvalList != null && view.approvalList.size() > 0) {
                        view.applyApproverAdapter.setDatas(view.approvalList);
                        view.recycler_apply.setAdapter(view.applyApproverAdapter);
                    }
                } else {
                    FeibaLog.e(userInfo);
                }
            }

            @Override
            public void onError(String errorMsg) {
                FeibaLog.e(errorMsg);
            }

            @Override
            public void onFailure(String errorMsg) {
                FeibaLog.e(errorMsg);
            }
        };

        return Listener;
    }

    /**
     * 去除姓名、证件号、证件类型都相同的重复人员
     *
     * @param list
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> list) {
        // Removes later entries that repeat an earlier entry's name, idcard code and idcard type,
        // keeping the first. It changes the list passed in and returns that same list. Entries
        // whose code or type is null are never removed and never used for comparison. For [A, B,
        // A2] where A2 matches A, i=0 and j=2 removes A2, leaving [A, B]. An empty list gives a
        // bound of -1, so nothing runs.
        for (int i = 0; i < list.size() - 1; i++) {
            if(list.get(i).getIdcardCode()!=null&&list.get(i).getIdcardType()!=null) {
                // j walks down from the end. Removing index j only shifts elements after j, which
                // have already been checked, so no candidate is skipped.
                for (int j = list.size() - 1; j > i; j--) {
                    if (list.get(j).getIdcardCode()!=null&&list.get(j).getIdcardType()!=null) {
                        if (list.get(j).getName().equals(list.get(i).getName())) {
                            if (list.get(j).getIdcardCode().equals(list.get(i).getIdcardCode()) && list.get(j).getIdcardType().equals(list.get(i).getIdcardType())) {
                                list.remove(j);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }
    /**
     * Loads the header image from the JSON saved under "uploadImage". The loop keeps going after a
     * match, so the URL of the last image with type "3" wins. Nothing is loaded when the JSON is
     * empty, cannot be read into an object, or has no images.
     */
    public void initShowImage() {
        String getJson = SharedPreferencesUtils.getOrderData(view.mContext, "uploadImage");
        if (!TextUtils.isEmpty(getJson)) {
            LoginUserString response = new Gson().fromJson(getJson, LoginUserString.class);
            if (response != null) {
                List<LoginUserString.EnterpriseImage> enterpriseImageList = response.getImages();
                if (enterpriseImageList != null && enterpriseImageList.size() != 0) {
                    String imageUrl = "";
                    for (int i = 0; i < enterpriseImageList.size(); i++) {
                        if (enterpriseImageList.get(i).getImageType().equals("3")) {
                            imageUrl = enterpriseImageList.get(i).getImageUrl();
                        }
                    }
                    // Appending the current time makes each URL distinct, so Picasso's URL-keyed
                    // cache cannot serve an older picture. The launcher icon is used both while
                    // loading and on error.
                    Picasso.with(view.mContext).load(imageUrl + "?time=" + TimeUtils.getNowDates()).
                            placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(view.head_img);
                }
            }
        }
    }

    /**
     * 提交信息到服务器中
     */
    public void initSubmit() {

        // Checks run in a fixed order and stop at the first failure, which shows a single toast.
        // The cost centre is required only when costDown is 1, and the "请选择" text counts as empty.
        // Passengers, hotels and the remark are optional.
        if (view.costDown == 1 && (TextUtils.isEmpty(view.tv_cost_center_name.getText().toString()) || view.tv_cost_center_name.getText().toString().equals("请选择"))) {
            ToastUtils.show("成本中心不能为空");
        } else if (TextUtils.isEmpty(view.edit_business_purpose.getText().toString())) {
            ToastUtils.show("出差目的不能为空");
        } else if (view.goCityList.size() == 0) {
            ToastUtils.show("出发城市不能为空");
        } else if (view.desCityList.size() == 0) {
            ToastUtils.show("目的城市不能为空");
        } else if (view.toolsBeanList.size() == 0) {
            ToastUtils.show("请设置交通工具");
        } else {

                // The progress dialog opens before the request is built. The callbacks in
                // travelInfoListener close it.
                DialogProgress.getInstance().registDialogProgress(view.mContext);
                TravelInfoRequest infoRequest = new TravelInfoRequest();
                infoRequest.setCostCenterId(view.costCenterId);
                infoRequest.setCostCenterName(view.costCenterName);
                // Start and end are sent as the label text in yyyy-MM-dd form.
                infoRequest.setTravelStartTime(view.tv_departure_date.getText().toString());//开始时间
                infoRequest.setTravelEndTime(view.tv_arrival_date.getText().toString());//结束时间
                infoRequest.setTravelPurpose(view.edit_business_purpose.getText().toString());
                List<TravelInfoRequest.TravelPartners> travelPartnersList = new ArrayList<>();
                // The userId is set only when it is non-empty. The passengerId is always set, to
                // an empty string when absent, so every partner carries that field.
                for (int i = 0; i < view.getInfoList.size(); i++) {
                    TravelInfoRequest.TravelPartners travelPartners = new TravelInfoRequest.TravelPartners();
                    travelPartners.setPartnerName(view.getInfoList.get(i).getName());
                    if (!TextUtils.isEmpty(view.getInfoList.get(i).getUserId())){
                        travelPartners.setUserId(view.getInfoList.get(i).getUserId());
                    }
                    if (!TextUtils.isEmpty(view.getInfoList.get(i).getPassengerId())){
                        travelPartners.setPassengerId(view.getInfoList.get(i).getPassengerId());
                    }else{
                        travelPartners.setPassengerId("");
                    }

                    travelPartners.setIdcardCode(view.getInfoList.get(i).getIdcardCode());
                    travelPartners.setIdcardType(view.getInfoList.get(i).getIdcardType());
                    travelPartners.setUserPhone(view.getInfoList.get(i).getUserPhone());
                    travelPartnersList.add(travelPartners);
                }
                infoRequest.setTravelPartners(travelPartnersList);
                // Departure cities are joined with commas and the trailing comma is deleted. ["A",
                // "B"] becomes "A,B,", then "A,B". Validation guarantees at least one city, so
                // there is always a comma to delete. initModify splits on the same comma to
                // restore the list.
                StringBuffer travelDeparture = new StringBuffer();
                for (int i = 0; i < view.goCityList.size(); i++) {
                    travelDeparture.append(view.goCityList.get(i) + ",");
                }
                infoRequest.setTravelDeparture(travelDeparture.deleteCharAt(travelDeparture.length() - 1).toString());//"出发城市"

                StringBuffer travelDestination = new StringBuffer();
                for (int i = 0; i < view.desCityList.size(); i++) {
                    travelDestination.append(view.desCityList.get(i) + ",");
                }
                infoRequest.setTravelDestination(travelDestination.deleteCharAt(travelDestination.length() - 1).toString());//"目的城市"
                // Each traffic entry becomes one TravelVehicles entry, in list order, with its
                // codes and week label.
                List<TravelInfoRequest.TravelVehicles> travelVehiclesList = new ArrayList<>();
                for (int i = 0; i < view.toolsBeanList.size(); i++) {
                    TravelInfoRequest.TravelVehicles travelVehicles = new TravelInfoRequest.TravelVehicles();
                    travelVehicles.setVoyage(view.toolsBeanList.get(i).getGoBackType());
                    travelVehicles.setVehicleType(view.toolsBeanList.get(i).getToolType());
                    travelVehicles.setDepartureName(view.toolsBeanList.get(i).getGoCity());
                    travelVehicles.setDestinationName(view.toolsBeanList.get(i).getDesCity());
                    travelVehicles.setDepartureTime(view.toolsBeanList.get(i).getGoDate());
                    travelVehicles.setFromCityCode(view.toolsBeanList.get(i).getFromCityCode());
                    travelVehicles.setToCityCode(view.toolsBeanList.get(i).getToCityCode());
                    travelVehicles.setWeeks(view.toolsBeanList.get(i).getWeeks());
                    travelVehiclesList.add(travelVehicles);
                }
                infoRequest.setTravelVehicles(travelVehiclesList);

                // Accommodations are attached only when the list has entries. Otherwise
                // setTravelAccommodations is never called.
                if (view.accommodationBeanList != null && view.accommodationBeanList.size() > 0) {
                    List<TravelInfoRequest.TravelAccommodations> travelAccommodationsList = new ArrayList<>();
                    for (int i = 0; i < view.accommodationBeanList.size(); i++) {
                        TravelInfoRequest.TravelAccommodations accommodations = new TravelInfoRequest.TravelAccommodations();
                        accommodations.setCityName(view.accommodationBeanList.get(i).getCityName());
                        // The room count is display text ending in one unit character, which
                        // initModify adds as "间". Dropping the last character turns "2间" into "2".
                        accommodations.setRoomAmount(view.accommodationBeanList.get(i).getRoomCount().substring(0, view.accommodationBeanList.get(i).getRoomCount().length() - 1));
                        accommodations.setStartTime(view.accommodationBeanList.get(i).getHotelGoDate());
                        accommodations.setEndTime(view.accommodationBeanList.get(i).getHotelBackDate());
                        accommodations.setDays(view.accommodationBeanList.get(i).getIntervalTime());
                        accommodations.setCityCode(view.accommodationBeanList.get(i).getCityCode());
                        travelAccommodationsList.add(accommodations);
                    }
                    infoRequest.setTravelAccommodations(travelAccommodationsList);
                }
                // useCar is sent as its string form.
                infoRequest.setIsNeedCar(view.useCar + "");//"是否需要用车"
                infoRequest.setTravelRemark(view.edit_input.getText().toString());//"出差备注"
                List<TravelInfoRequest.AuditingPersonParams> auditingPersonParamsList = new ArrayList<>();
                // Approvers are sent in the order of view.approvalList, together with their level,
                // method, permission and seq. The list must not be null here.
                for (int i = 0; i < view.approvalList.size(); i++) {
                    TravelInfoRequest.AuditingPersonParams personParams = new TravelInfoRequest.AuditingPersonParams();
                    personParams.setUserId(view.approvalList.get(i).getUserId());
                    personParams.setUserName(view.approvalList.get(i).getUserName());
                    personParams.setAuditingLevel(view.approvalList.get(i).getAuditingLevel());
                    personParams.setUserPhone(view.approvalList.get(i).getPhone());
                    personParams.setUserEmail(view.approvalList.get(i).getEmail());
                    personParams.setAuditingMethod(view.approvalList.get(i).getAuditingMethod());
                    personParams.setDepartmentId(view.approvalList.get(i).getDepartmentId());
                    personParams.setDepartmentName(view.approvalList.get(i).getDepartmentName());
                    personParams.setRight(view.approvalList.get(i).getPermission());
                    personParams.setSeq(view.approvalList.get(i).getSeq());
                    auditingPersonParamsList.add(personParams);
                }
                infoRequest.setAuditingPersonParams(auditingPersonParamsList);
                // tv_date holds text such as "3天". Dropping the last character sends "3".
                infoRequest.setTravelDays(view.tv_date.getText().toString().substring(0, view.tv_date.getText().toString().length() - 1));
                // An approval id is sent only when an existing approval is being edited. The same
                // condition picks the update call in travelInfo.
                if (view.approvalData != null) {
                    infoRequest.setApprovalId(view.approvalData.getApprovalId());
                }

                // costDown is sent as text. initModify reads it back with Integer.parseInt.
                infoRequest.setCostType(view.costDown + "");
                infoRequest.setDepartmentId(view.departmentId);
                infoRequest.setDepartmentName(view.departmentName);
                // Both the JSON string and the request object are passed on, since the model
                // methods take both.
                String value = GsonTools.createGsonString(infoRequest);

                travelInfo(value, infoRequest);

        }
    }

    /**
     * 发送数据到服务器中
     *
     * @param value
     */
    private void travelInfo(String value, TravelInfoRequest InfoRequest) {
        // With approvalData present the existing record is updated with travelUpdate. Otherwise
        // travelIndo submits a new one. Both use the same result listener.
        if (view.approvalData != null) {
            model.travelUpdate(value, travelInfoListener(), InfoRequest);
        } else {
            model.travelIndo(value, travelInfoListener(), InfoRequest);
        }

    }

    /**
     * On success it closes the progress dialog, shows a confirmation toast, opens MainActivity
     * with the extra "approval"="approval", and finishes the host activity. onError only logs and
     * closes the dialog. onFailure additionally shows the busy-network dialog, but only when the
     * error text is exactly "404".
     */
    private CommonResponseLogoListener travelInfoListener() {
        CommonResponseLogoListener Listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String userInfo) {
                FeibaLog.e(userInfo);
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtils.show("您的出差申请已提交成功！");
                Intent intent = new Intent(view.mContext, MainActivity.class);
                intent.putExtra("approval", "approval");
                view.startActivity(intent);
                view.mContext.finish();
            }

            @Override
            public void onError(String errorMsg) {
                FeibaLog.e(errorMsg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                if (error.equals("404")) {
                    showDialog("网络繁忙,请稍后重试");
                }
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };

        return Listener;
    }


    /**
     * Fills the form from an existing approval so it can be edited. Times arrive in milliseconds
     * and are turned into date text with TimeUtils.dateMsToDate. The start and end are also saved
     * to the shared preference keys with "周" week labels, so getDataRes and DataInit keep working
     * on them.
     */
    public void initModify(CorpTravelApprovalData approvalData) {
        view.tv_departure_date.setText(TimeUtils.dateMsToDate(approvalData.getTravelStartTime()));//出差时间
        view.tv_arrival_date.setText(TimeUtils.dateMsToDate(approvalData.getTravelEndTime()));
        //保存时间
        SharedPreferencesUtils.putOrderData(view.mContext, "datastart", TimeUtils.dateMsToDate(approvalData.getTravelStartTime()));
        // The weekday comes from the same converted date text that was just stored.
        String weedks = DateUtils.getWeek(TimeUtils.dateMsToDate(approvalData.getTravelStartTime()));
        SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", "周" + weedks);
        SharedPreferencesUtils.putOrderData(view.mContext, "dataend", TimeUtils.dateMsToDate(approvalData.getTravelEndTime()));
        String endWeedks = DateUtils.getWeek(TimeUtils.dateMsToDate(approvalData.getTravelEndTime()));
        SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", "周" + endWeedks);

        // The ids and names go onto the fragment so that initSubmit sends them back unchanged.
        view.costCenterId = approvalData.getCostCenterId();
        view.costCenterName = approvalData.getCostCenterName();
        view.departmentId = approvalData.getDepartmentId();
        view.departmentName = approvalData.getDepartmentName();
        // The cost type must be numeric text, or parseInt throws NumberFormatException.
        view.costDown = Integer.parseInt(approvalData.getCostType());
        // A cost type of 1 highlights the unified option and shows its cost-centre block. Any
        // other value highlights the per-person option and shows rl_line_spacing_msg instead.
        if (view.costDown == 1) {
            view.tv_cost_center_name.setText(view.costCenterName);
            view.tv_cost_chengdan_name.setText(view.departmentName);
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);

            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);

            view.ll_unified.setVisibility(View.VISIBLE);
            view.rl_line_spacing_msg.setVisibility(View.GONE);
        } else {

            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);

            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);

            view.ll_unified.setVisibility(View.GONE);
            view.rl_line_spacing_msg.setVisibility(View.VISIBLE);

        }
        // The day count is taken from the record, not recomputed from the dates. initSubmit later
        // strips the trailing "天".
        view.tv_date.setText(approvalData.getTravelDays() + "天");//出差天数
        // Only "0" selects "no car needed". Any other value selects the "needed" option.
        if (approvalData.getIsNeedCar().equals("0")) {
            view.tv_no_need.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_no_need.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_need.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_need.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
        } else {
            view.tv_need.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_need.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_no_need.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_no_need.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
        }

        //同行人

        view.getInfoList.clear();
        ((BranchActivity)view.mContext).setmPassList( view.getInfoList);
        // The fragment's list is cleared and registered with BranchActivity, then filled. The
        // activity and the fragment therefore share one list object, which initPassdata later
        // reads back.
        List<CorpTravelApprovalData.TravelPartners> travelPartnersList = approvalData.getTravelPartners();
        if (travelPartnersList != null && travelPartnersList.size() > 0) {
            for (int i = 0; i < travelPartnersList.size(); i++) {
                CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                companyPersonResPonse.setName(travelPartnersList.get(i).getPartnerName());
                companyPersonResPonse.setUserId(travelPartnersList.get(i).getUserId());
                companyPersonResPonse.setPassengerId(travelPartnersList.get(i).getPassengerId());
                companyPersonResPonse.setUserPhone(travelPartnersList.get(i).getUserPhone());
                // A partner with a userId is marked as an employee ("1", stypetype "0"). One
                // without is marked "0" with stypetype "1".
                if (!TextUtils.isEmpty(travelPartnersList.get(i).getUserId())){
                    companyPersonResPonse.setIsEmployee("1");
                    companyPersonResPonse.setStypetype("0");
                }else{
                    companyPersonResPonse.setIsEmployee("0");
                    companyPersonResPonse.setStypetype("1");
                }
                companyPersonResPonse.setIdcardCode(travelPartnersList.get(i).getIdcardCode());
                companyPersonResPonse.setIdcardType(travelPartnersList.get(i).getIdcardType());
                view.getInfoList.add(companyPersonResPonse);
            }
        }
        ((BranchActivity)view.mContext).setmPassList(view.getInfoList);
        // The passenger section is shown with the edit label even when the record has no partners.
        view.tv_add_person.setText("添加/编辑同行人");
        view.personAdapter.setDatas(view.getInfoList);
        view.recycler_apply_person.setVisibility(View.VISIBLE);
        view.recycler_apply_person.setAdapter(view.personAdapter);
        view.edit_business_purpose.setText(approvalData.getTravelPurpose());
        view.goCityList.clear();
        // Splits the comma-joined text that initSubmit built, so "A,B" becomes ["A", "B"].
        String[] travelDepartureList = approvalData.getTravelDeparture().split(",");
        for (int i = 0; i < travelDepartureList.length; i++) {
            view.goCityList.add(travelDepartureList[i]);
        }
        // The add button is hidden only when there are exactly three cities. Its visibility is
        // otherwise left as it was.
        if (view.goCityList.size() == 3) {
            view.rl_add_chufa.setVisibility(View.GONE);
        }

        view.goCityAdapter.setDatas(view.goCityList);
        view.recycler_apply_go.setAdapter(view.goCityAdapter);
        view.recycler_apply_go.setVisibility(View.VISIBLE);

        view.desCityList.clear();
        // Destinations are restored the same way, with the same three-city limit on the add
        // button.
        String[] travelDestinationList = approvalData.getTravelDestination().split(",");
        for (int i = 0; i < travelDestinationList.length; i++) {
            view.desCityList.add(travelDestinationList[i]);
        }
        if (view.desCityList.size() == 3) {
            view.rl_add_mudi.setVisibility(View.GONE);
        }
        view.desCityAdapter.setDatas(view.desCityList);
        view.recycler_apply_des.setAdapter(view.desCityAdapter);
        view.recycler_apply_des.setVisibility(View.VISIBLE);

        // Each saved vehicle becomes a TrafficToolsBean. Its date is converted from milliseconds,
        // and its week is stored as the bare DateUtils.getWeek value, without the "周" prefix.
        view.toolsBeanList.clear();
        List<CorpTravelApprovalData.TravelVehicles> travelVehiclesList = approvalData.getTravelVehicles();
        for (int i = 0; i < travelVehiclesList.size(); i++) {
            TrafficToolsBean toolsBean = new TrafficToolsBean();
            toolsBean.setToolType(travelVehiclesList.get(i).getVehicleType());
            toolsBean.setGoBackType(travelVehiclesList.get(i).getVoyage());
            toolsBean.setGoCity(travelVehiclesList.get(i).getDepartureName());
            toolsBean.setDesCity(travelVehiclesList.get(i).getDestinationName());
            toolsBean.setGoDate(TimeUtils.dateMsToDate(travelVehiclesList.get(i).getDepartureTime()));
            toolsBean.setWeeks(DateUtils.getWeek(TimeUtils.dateMsToDate(travelVehiclesList.get(i).getDepartureTime())));
            toolsBean.setFromCityCode(travelVehiclesList.get(i).getFromCityCode());
            toolsBean.setToCityCode(travelVehiclesList.get(i).getToCityCode());
            view.toolsBeanList.add(toolsBean);
        }
        view.trafficToolsAdapter.setDatas(view.toolsBeanList);
        view.recycler_traffic.setAdapter(view.trafficToolsAdapter);
        view.ll_traffic.setVisibility(View.VISIBLE);
        // The add-vehicle button is hidden once there are ten or more entries.
        if (view.toolsBeanList.size() > 9) {
            view.rl_add_jiaotong.setVisibility(View.GONE);
        }

        // A null accommodation list hides the hotel section. Room counts regain the "间" suffix
        // that initSubmit strips. The add-hotel button is hidden from five entries.
        view.accommodationBeanList.clear();
        List<CorpTravelApprovalData.TravelAccommodations> travelAccommodationsList = approvalData.getTravelAccommodations();
        if (travelAccommodationsList != null) {
            for (int i = 0; i < travelAccommodationsList.size(); i++) {
                HotelAccommodationBean accommodationBean = new HotelAccommodationBean();
                accommodationBean.setHotelGoDate(TimeUtils.dateMsToDate(travelAccommodationsList.get(i).getStartTime()));
                accommodationBean.setHotelBackDate(TimeUtils.dateMsToDate(travelAccommodationsList.get(i).getEndTime()));
                accommodationBean.setIntervalTime(travelAccommodationsList.get(i).getDays());
                accommodationBean.setRoomCount(travelAccommodationsList.get(i).getRoomAmount() + "间");
                accommodationBean.setCityName(travelAccommodationsList.get(i).getCityName());
                accommodationBean.setCityCode(travelAccommodationsList.get(i).getCityCode());
                view.accommodationBeanList.add(accommodationBean);
            }
            view.hotelAccommAdapter.setDatas(view.accommodationBeanList);
            view.recycler_hotel_accomm.setAdapter(view.hotelAccommAdapter);
            view.ll_hotel_accomm.setVisibility(View.VISIBLE);
            if (view.accommodationBeanList.size() > 4) {
                view.rl_add_hotel.setVisibility(View.GONE);
            }
        } else {
            view.ll_hotel_accomm.setVisibility(View.GONE);
        }

        view.edit_input.setText(approvalData.getTravelRemark());
        // Rebuilds the approver list from the record, keeping level, method, permission and seq,
        // so a resubmit sends the same approval chain.
        view.approvalList.clear();
        for (int i = 0; i < approvalData.getAuditingApprovalPersonDates().size(); i++) {
            SelectApprovalResponse selectApprovalResponse = new SelectApprovalResponse();
            selectApprovalResponse.setAuditingLevel(approvalData.getAuditingApprovalPersonDates().get(i).getAuditingLevel());
            selectApprovalResponse.setAuditingMethod(approvalData.getAuditingApprovalPersonDates().get(i).getAuditingMethod());
            selectApprovalResponse.setUserId(approvalData.getAuditingApprovalPersonDates().get(i).getUserId());
            selectApprovalResponse.setUserName(approvalData.getAuditingApprovalPersonDates().get(i).getUserName());
            selectApprovalResponse.setPhone(approvalData.getAuditingApprovalPersonDates().get(i).getUserPhone());
            selectApprovalResponse.setDepartmentId(approvalData.getAuditingApprovalPersonDates().get(i).getDepartmentId());
            selectApprovalResponse.setDepartmentName(approvalData.getAuditingApprovalPersonDates().get(i).getDepartmentName());
            selectApprovalResponse.setPermission(approvalData.getAuditingApprovalPersonDates().get(i).getPermission());
            selectApprovalResponse.setEmail(approvalData.getAuditingApprovalPersonDates().get(i).getUserEmail());
            selectApprovalResponse.setSeq(approvalData.getAuditingApprovalPersonDates().get(i).getSeq());
            view.approvalList.add(selectApprovalResponse);
        }
        view.applyApproverAdapter.setDatas(view.approvalList);
        view.recycler_apply.setAdapter(view.applyApproverAdapter);
        // Closes the progress dialog once the whole form has been filled.
        DialogProgress.getInstance().unRegistDialogProgress();
    }


    /**
     * Gives the RecyclerView a vertical LinearLayoutManager. setHasFixedSize tells it that adapter
     * changes do not alter its own size.
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Shows a "提示" dialog with a single "确定" button whose callback does nothing. The dialog cannot
     * be dismissed by tapping outside it. Its reference is kept in notCancelDialog.
     */
    public void showDialog(String msg) {
        notCancelDialog = new NotCancelDialog(view.mContext, "提示", msg, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isSure, Bundle bundle) {

            }
        }, true, "确定");
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }
}
