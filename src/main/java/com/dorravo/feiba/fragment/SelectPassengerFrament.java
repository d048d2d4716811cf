/*
 * Lets the user pick the people an order is for from an employees page and a travelers page in a
 * ViewPager, then hands the choice back to the hosting BranchActivity. The order kind is read from
 * the "OrderWrite" order preference each time it is needed, and it decides the header title, the
 * head-count limit and how the submit button proceeds. On submit, the selections from both pages
 * are merged and deduplicated, a booker-is-self travel-approval rule is checked, and the count
 * limit is applied. When employees were picked and typeStyle is "0", a travel-policy check body is
 * built and sent through the presenter; otherwise the lists are copied into the activity's
 * passenger list and a back broadcast ends the step. Tab titles and pages are built by two methods
 * that branch the same way, so their sizes and order must stay in step.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderListPagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.presenter.SelctPassPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Casts mContext to BranchActivity throughout, so the fragment can only be hosted by that
 * activity.
 */
public class SelectPassengerFrament extends BaseFragment implements View.OnClickListener {
    private ViewPager pager;
    private ArrayList<Fragment> fragmentList;
    private OrderListPagerAdapter adapter;
    private List<String> titleList;
    public TextView tv_select_num, tv_most_num, tv_enter;
    public SelctPassPresenter presenter;
    public NotCancelDialog dialog;
    /**
     * Employee page (page type 0); it is built in every branch where isIndividual is not "1",
     * which is why onClick reads it only under that condition.
     */
    public SelectPassPagerFragment passeng;
    /**
     * Travelers page (page type 1); some typeStyle "0" branches leave it null, so onClick checks
     * it before reading.
     */
    private SelectPassPagerFragment commonpass;
    /**
     * setInfoList and setInfoCoactList are appended with the deduplicated selections on each
     * submit; setInfoCoactListUser is cleared at the start of every policy-check build.
     */
    public List<CompanyPersonResPonse> setInfoList = new ArrayList<>();
    public List<CompanyPersonResPonse> setInfoCoactList = new ArrayList<>();
    public List<CompanyPersonResPonse> setInfoCoactListUser = new ArrayList<>();
    public TravelInfoRequest airInfoRequest;
    public TravelInfoRequest airReturnInfoRequest;
    public HotelDetailsRoomsRatePlansBean hotelDetailsRoomsRatePlansBean;
    public HotelDetailsBean hotelDetailsBean;
    public TrainListResponse response;
    public TrainListResponse.TicketType ticketType;
    /**
     * Extra slots added to the passenger-id array length in setInfoListData; it starts at 0 and
     * nothing in this file changes it.
     */
    int setInfoCoactListCounts = 0;
    /**
     * Hotel head-count limit parsed from the "roomNum" order preference; it keeps its previous
     * value when that preference is empty.
     */
    int roomNum = 0;
    private int position;
    private String isIndividual = "";
    private String allowAddTemporary = "";//员工是否可以添加出行人
    public String policyUrl = "";
    /**
     * setInfoListpass holds the employee page's selection and setInfoListEmppass the travelers
     * page's; both are cleared and refilled on each submit.
     */
    public List<CompanyPersonResPonse> setInfoListpass = new ArrayList<>();
    public List<CompanyPersonResPonse> setInfoListEmppass = new ArrayList<>();
    public String typeStyle = "";//0 是结算，1 是月结
    private String travelAuditIsOpen = "";//企业是否启用出差申请
    public String employeeAttributes = "";
    public String isFreeTrial = "";//0否 1是（是否是免费体验员工）
    private String orderRole = "";//代订人身份,1-管理员，2-普通员工
    /**
     * Creates the fragment and passes it into the presenter's constructor, so the fragment and its
     * presenter are wired together before either is used.
     */
    public static SelectPassengerFrament newInstance() {
        SelectPassengerFrament fragment = new SelectPassengerFrament();
        fragment.setPresenter(new SelctPassPresenter(fragment));
        return fragment;
    }

    public void setPresenter(SelctPassPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Public wrapper around the inherited back broadcast; every successful submit path in onClick
     * ends here.
     */
    public void setOksSendBoadrCast() {
        sendBackBroadcast();
    }

    //组装差标校验参数并提交
    private void setInfoListData() {
        // Cleared at the start of each check so that no user list is left over from an earlier
        // check.
        setInfoCoactListUser.clear();
        List<PolicCheckPostString.PolicyOverParams> setpolicyOverParamsList = new ArrayList<>();
        // The array holds one id per selected employee, plus setInfoCoactListCounts slots;
        // travelers from the other page are never put in it.
        int setPassengerUserIdListSize = setInfoListpass.size() + setInfoCoactListCounts;
        String[] setPassengerUserIdList = new String[setPassengerUserIdListSize];
        int counts = 0;
        PolicCheckPostString mPolicCheckPostString = new PolicCheckPostString();
        for (CompanyPersonResPonse getsetInfoList : setInfoListpass) {
            setPassengerUserIdList[counts] = getsetInfoList.getUserId();
            counts++;
        }
        // In flight mode this first parameter describes the outbound leg, with flight, ticket and
        // channel ids taken from the activity's outbound detail response and serial number "1".
        PolicCheckPostString.PolicyOverParams policyOverParams = new PolicCheckPostString.PolicyOverParams();
        if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("0")) {//机票
            policyUrl = "/passenger/policy/check";
            policyOverParams.setFlightId(((BranchActivity) mContext).getAirDetailsPagerResponse().getFlightId());
            policyOverParams.setTicketId(((BranchActivity) mContext).getAirDetailsPagerResponse().getTicketId());
            policyOverParams.setChannelId(((BranchActivity) mContext).getAirDetailsPagerResponse().getChannelId());
            policyOverParams.setSerialNumber("1");
            setpolicyOverParamsList.add(policyOverParams);
            // A second parameter with serial "2" is added for the return leg, built from
            // getAirDetailReturnResponse, so a round trip sends two entries.
            if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {//往返
                PolicCheckPostString.PolicyOverParams policyOverParamsReturns = new PolicCheckPostString.PolicyOverParams();
                policyOverParamsReturns.setFlightId(((BranchActivity) mContext).getAirDetailReturnResponse().getFlightId());
                policyOverParamsReturns.setTicketId(((BranchActivity) mContext).getAirDetailReturnResponse().getTicketId());
                policyOverParamsReturns.setChannelId(((BranchActivity) mContext).getAirDetailReturnResponse().getChannelId());
                policyOverParamsReturns.setSerialNumber("2");
                setpolicyOverParamsList.add(policyOverParamsReturns);
            }
            // Passenger user ids are attached only in flight mode; the hotel and train modes carry
            // a user id inside each parameter instead.
            mPolicCheckPostString.setPassengerUserId(setPassengerUserIdList);
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("1")) {
            policyUrl = "/passenger/policy/check/hotel";
            hotelDetailsRoomsRatePlansBean = ((BranchActivity) mContext).getHotelDetailsRoomsRatePlansBean();
            hotelDetailsBean = ((BranchActivity) mContext).getHotelDetailsBean();
            // Hotel mode adds one parameter per guest per nightly rate, each with that night's
            // member price and the hotel's city code; for example, 2 guests over 3 nights yield 6
            // entries.
            for (int i = 0; i < setInfoListpass.size(); i++) {
                for (int j = 0; j < hotelDetailsRoomsRatePlansBean.getNightlyRates().size(); j++) {
                    PolicCheckPostString.PolicyOverParams policyOver = new PolicCheckPostString.PolicyOverParams();
                    policyOver.setAnotherPassengerUserId(setInfoListpass.get(i).getUserId());
                    policyOver.setMinRoomPrice(hotelDetailsRoomsRatePlansBean.getNightlyRates().get(j).getMemberPrice());
                    policyOver.setCityCode(hotelDetailsBean.getCityCode());
                    setpolicyOverParamsList.add(policyOver);
                }
            }
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("2")) {
            policyUrl = "/passenger/policy/check/train";
            // Train mode reads the chosen train from a JSON string kept in the "trainResponse"
            // order preference and parses it with Gson, using a TypeToken for TrainListResponse.
            String getJson = SharedPreferencesUtils.getOrderData(mContext, "trainResponse");
            Type listType = new TypeToken<TrainListResponse>() {
            }.getType();
            response = new Gson().fromJson(getJson, listType);
            ticketType = ((BranchActivity) mContext).getTicketType();
            for (int i = 0; i < setInfoListpass.size(); i++) {
                PolicCheckPostString.PolicyOverParams policyOver = new PolicCheckPostString.PolicyOverParams();
                policyOver.setTrainTicketId(response.getTrainCode());
                policyOver.setTrainType(response.getTrainType());
                policyOver.setAnotherPassengerUserId(setInfoListpass.get(i).getUserId());
                // A passenger's own ticket type gives the seat type; when a passenger has none,
                // the seat type of the activity's current ticket type is used.
                if (setInfoListpass.get(i).getTicketType() != null) {
                    policyOver.setSeatType(setInfoListpass.get(i).getTicketType().getSeatType());
                } else {
                    policyOver.setSeatType(ticketType.getSeatType());
                }
                setpolicyOverParamsList.add(policyOver);
            }
        }
        mPolicCheckPostString.setPolicyOverParams(setpolicyOverParamsList);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DialogProgress.getInstance().registDialogProgress(mContext);
        // The policy check is sent here and its result is handled by the presenter, so onClick
        // does not copy the lists or broadcast on this path.
        presenter.postPolicCheckPrep(gson.toJson(mPolicCheckPostString));
    }

    @Override
    protected void stepView() {
        // The header gets a plain title only when the activity already holds a travel info request
        // for this mode (the return request for a round-trip flight); otherwise the employee-style
        // header is used.
        if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("0")) {
            //机票
            if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
                airReturnInfoRequest = ((BranchActivity) mContext).getAirReturnInfoRequest();
                if (airReturnInfoRequest != null) {
                    initTitleName("乘机人");
                } else {
                    initTitleManager();
                }
            } else {
                airInfoRequest = ((BranchActivity) mContext).getInfoRequest();
                if (airInfoRequest != null) {
                    initTitleName("乘机人");
                } else {
                    initTitleManager();
                }
            }
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("1")) {
            airInfoRequest = ((BranchActivity) mContext).getInfoRequest();
            if (airInfoRequest != null) {
                initTitleName("入住人");
            } else {
                initTitleManager();
            }
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("2")) {
            airInfoRequest = ((BranchActivity) mContext).getInfoRequest();
            if (airInfoRequest != null) {
                initTitleName("乘车人");
            } else {
                initTitleManager();
            }
        } else {
            initTitleManager();
        }
        // Pages are built before the adapter, and the adapter is set before setupWithViewPager, so
        // the tabs are created from the pager's pages and their text is then overwritten from
        // titleList.
        initViewPager();
        initAdapter();
        managerincl.tab_employees.setupWithViewPager(pager);
        setTabCallBack();
        // titleList.get(i) needs titleList to be at least as long as fragmentList, which holds
        // because initTabTitle and initViewPager use the same conditions.
        for (int i = 0; i < fragmentList.size(); i++) {
            managerincl.tab_employees.getTabAt(i).setText(titleList.get(i));
        }
        // The limit hint matches the counts enforced in onClick: 9 for flights, roomNum for hotels
        // and 5 for trains; the hotel hint is set only when the roomNum preference is non-empty.
        if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("0")) {
            tv_most_num.setText("最多选择9名乘客");
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("1")) {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "roomNum"))) {
                roomNum = Integer.parseInt(SharedPreferencesUtils.getOrderData(mContext, "roomNum"));
                tv_most_num.setText("最多选择" + roomNum + "个");
            }
        } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("2")) {
            tv_most_num.setText("最多选择5名乘客");
        }
    }

    /**
     * Shows the employee-style header, and its finish button sends the back broadcast through
     * setOksSendBoadrCast.
     */
    private void initTitleManager() {
        managerincl.setEmployees(mContext);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOksSendBoadrCast();
            }
        });
    }

    /**
     * Shows a plain title; its finish button calls sendBackBroadcast directly, which has the same
     * effect as the wrapper.
     */
    private void initTitleName(String title) {
        managerincl.setTitleName(title);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    /**
     * 去除重复数据
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> list) {
        // Removes entries, in place, whose name, id card code and id card type all match an
        // earlier entry, and returns the same list object. Entries with a null code or type are
        // never compared. For example, [A, B, A'] with A' matching A: i=0 removes index 2, giving
        // [A, B], and the loop ends because size-1 is now 1.
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).getIdcardCode() == null) {

            } else if (list.get(i).getIdcardType() == null) {

            } else {
                // j runs down from the end, so a removal at j never shifts an index that is still
                // to be visited for this i.
                for (int j = list.size() - 1; j > i; j--) {
                    if (list.get(j).getIdcardCode() == null) {

                    } else if (list.get(j).getIdcardType() == null) {

                    } else {
                        if (list.get(j).getName().equals(list.get(i).getName()) && list.get(j).getIdcardCode().equals(list.get(i).getIdcardCode()) && list.get(j).getIdcardType().equals(list.get(i).getIdcardType())) {
                            list.remove(j);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 去除证件和姓名为空的
     */
    public List<CompanyPersonResPonse> removeOrderPass(List<CompanyPersonResPonse> list) {
        // Removal goes through the iterator, which avoids a ConcurrentModificationException while
        // the list is being walked; it drops entries with a null name or a null id card code.
        for (Iterator<CompanyPersonResPonse> it = list.iterator(); it.hasNext(); ) {
            CompanyPersonResPonse personRes = it.next();

            if (personRes.getName() == null || personRes.getIdcardCode() == null) {

                it.remove();

            }

        }
        return list;
    }

    @Override
    protected void initView(View view) {
        pager = (ViewPager) view.findViewById(R.id.order_list_viewpager);
        tv_select_num = (TextView) view.findViewById(R.id.tv_select_num);
        tv_most_num = (TextView) view.findViewById(R.id.tv_most_num);
        tv_enter = (TextView) view.findViewById(R.id.tv_enter);
        tv_enter.setOnClickListener(this);
        // These account flags are read once each time the view is created; initTabTitle,
        // initViewPager and onClick all branch on them.
        isIndividual = SharedPreferencesUtils.getUserLogoData(mContext, "isIndividual");
        allowAddTemporary = SharedPreferencesUtils.getUserLogoData(mContext, "allowAddTemporary");
        typeStyle = SharedPreferencesUtils.getOrderData(mContext, "typeStyle");
        //是否启用出差申请
        travelAuditIsOpen = SharedPreferencesUtils.getUserLogoData(mContext, "travelAuditIsOpen");
        employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext, "employeeAttributes");
        isFreeTrial = SharedPreferencesUtils.getUserLogoData(mContext, "isFreeTrial");
        orderRole = SharedPreferencesUtils.getUserLogoData(mContext, "orderRole");
        initTabTitle();
    }

    //初始化tab的标题
    public void initTabTitle() {
        titleList = new ArrayList<>();
        // The order kind "4" gives employees and travelers tabs to non-individual accounts, and
        // only a travelers tab to individual ones.
        if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("4")) {
            if (!isIndividual.equals("1")) {
                titleList.add("员工");
                titleList.add("出行人");
            } else {
                titleList.add("出行人");
            }
        } else if (typeStyle.equals("0")) {//添加员工
            if (!isIndividual.equals("1")) {//0代表机关单位  1为个人
                titleList.add("员工");
                if (orderRole.equals("2") || allowAddTemporary.equals("1")) {//普通员工 或 可添加出行人
                    titleList.add("出行人");
                }
            } else {
                titleList.add("出行人");
            }
        } else {//月结
            titleList.add("员工");
            titleList.add("出行人");
        }

    }

    //初始化tab的切换事件
    public void setTabCallBack() {
        // Moves the pager to the tapped tab, so that tab selection drives the pager as well as the
        // link set up by setupWithViewPager.
        managerincl.tab_employees.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initAdapter() {
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        adapter = new OrderListPagerAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    public void initViewPager() {
        fragmentList = new ArrayList<>();
        // This must mirror initTabTitle branch for branch, since each page's tab text comes from
        // the same index in titleList.
        if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("4")) {
            if (!isIndividual.equals("1")) {
                passeng = SelectPassPagerFragment.newInstance(0);
                fragmentList.add(passeng);
                commonpass = SelectPassPagerFragment.newInstance(1);
                fragmentList.add(commonpass);
            } else {
                commonpass = SelectPassPagerFragment.newInstance(1);
                fragmentList.add(commonpass);
            }
        } else if (typeStyle.equals("0")) {//添加员工
            if (!isIndividual.equals("1")) {//0代表机关单位  1为个人
                passeng = SelectPassPagerFragment.newInstance(0);
                fragmentList.add(passeng);
                if (orderRole.equals("2") || allowAddTemporary.equals("1")) {//普通员工 或 可添加出行人
                    commonpass = SelectPassPagerFragment.newInstance(1);
                    fragmentList.add(commonpass);
                }
            } else {
                commonpass = SelectPassPagerFragment.newInstance(1);
                fragmentList.add(commonpass);
            }
        } else {
            passeng = SelectPassPagerFragment.newInstance(0);
            fragmentList.add(passeng);
            commonpass = SelectPassPagerFragment.newInstance(1);
            fragmentList.add(commonpass);
        }
        // A limit of 1 keeps the neighbouring page alive; with at most two pages, both stay in
        // memory, so a selection on one tab survives switching to the other.
        pager.setOffscreenPageLimit(1);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ parameters are not
        // applied from a container.
        return inflater.inflate(R.layout.fragment_select_passenger, null, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the employee-style header is restored; if the
        // activity's intent carries styletype "1", the fragment sends the back broadcast at once
        // and clears the activity's state through clearInternet.
        if (!hidden) {
            initTitleManager();
            Intent getIntent = ((BranchActivity) mContext).getmIntent();
            if (getIntent != null) {
                String styletype = getIntent.getStringExtra("styletype");
                if (!TextUtils.isEmpty(styletype) && styletype.equals("1")) {
                    sendBackBroadcast();
                    ((BranchActivity) mContext).clearInternet();
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Sets the text of the selected-count view; the text is passed in by the caller.
     */
    public void changeLayout(String txt) {
        tv_select_num.setText(txt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The activity's single and double policy-check flags are reset to "0" before each
            // submit, before any new policy check.
            case R.id.tv_enter:
                ((BranchActivity) mContext).setCheckPolicOne("0");
                ((BranchActivity) mContext).setCheckPolicDouble("0");
                // The lists are rebuilt from the pages' normal and search selections, so a person
                // chosen in both a list and a search appears twice until removeOrder runs.
                setInfoListpass.clear();
                setInfoListEmppass.clear();
                if (!isIndividual.equals("1")) {
                    setInfoListpass.addAll(passeng.getInfoList);
                    setInfoListpass.addAll(passeng.getInfoListSearch);//模糊搜索
                }

                if (commonpass != null) {
                    setInfoListEmppass.addAll(commonpass.getInfoCoactList);
                    setInfoListEmppass.addAll(commonpass.getInfoCoactListSearch);
                }
                //去除重复数据
                setInfoList.addAll(removeOrder(setInfoListpass));
                setInfoCoactList.addAll(removeOrder(setInfoListEmppass));

                //代订人为本人预订时提示先提交出差申请
                if (typeStyle.equals("0") && travelAuditIsOpen.equals("1") && isFreeTrial.equals("0") && (airInfoRequest == null && airReturnInfoRequest == null)) {
                    // The approval prompt applies only when the kind is not "4" and
                    // employeeAttributes is "2", and only if the logged-in user's id appears in
                    // either selection.
                    boolean type = false;
                    if (!SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("4")) {
                        if (setInfoListpass != null && setInfoListpass.size() > 0 && employeeAttributes.equals("2")) {
                            for (int i = 0; i < setInfoListpass.size(); i++) {
                                if (!TextUtils.isEmpty(setInfoListpass.get(i).getUserId()) && setInfoListpass.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(mContext, "userId"))) {
                                    type = true;
                                }
                            }
                        }
                        if (setInfoListEmppass != null && setInfoListEmppass.size() > 0 && employeeAttributes.equals("2")) {
                            for (int i = 0; i < setInfoListEmppass.size(); i++) {
                                if (!TextUtils.isEmpty(setInfoListEmppass.get(i).getUserId()) && setInfoListEmppass.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(mContext, "userId"))) {
                                    type = true;
                                }
                            }
                        }
                    }
                    // The break ends the whole submit, so no count check, list copy or policy
                    // request happens until an approval has been submitted.
                    if (type) {
                        presenter.goTravelDialog("代订人为本人预订需先提交出差申请", "申请出差");
                        break;
                    }
                }

                if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("0")) {
                    // Flights allow at most 9 people across both pages; the dialog's callback does
                    // nothing, and a touch outside does not dismiss it.
                    if (setInfoListpass.size() + setInfoListEmppass.size() > 9) {
                        dialog = new NotCancelDialog(mContext, "提示", "最多选择9名乘客", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {

                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        // The activity's passenger list is emptied first, so that each submit
                        // replaces the earlier choice and does not add to it.
                        if (((BranchActivity) mContext).getmPassList() != null && ((BranchActivity) mContext).getmPassList().size() != 0) {
                            ((BranchActivity) mContext).getmPassList().clear();
                        }

                        // Employees on a typeStyle "0" account go through the policy check first;
                        // in every other case the selection is handed back at once.
                        if (setInfoListpass.size() != 0 && typeStyle.equals("0")) {
                            setInfoListData();
                        } else {
                            ((BranchActivity) mContext).getmPassList().addAll(setInfoListpass);
                            ((BranchActivity) mContext).getmPassList().addAll(setInfoListEmppass);
                            setOksSendBoadrCast();
                        }

                    }
                } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("1")) {
                    // parseInt is inside the try, so a non-numeric roomNum is only logged, and
                    // then neither a dialog nor a hand-back happens.
                    try {
                        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "roomNum"))) {
                            roomNum = Integer.parseInt(SharedPreferencesUtils.getOrderData(mContext, "roomNum"));
                        }
                        // With roomNum "2", picking 2 employees and 1 traveler gives 3 > 2, so the
                        // limit dialog is shown and nothing is submitted.
                        if (setInfoListpass.size() + setInfoListEmppass.size() > roomNum) {
                            dialog = new NotCancelDialog(mContext, "提示", "最多选择" + roomNum + "个", null, new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {

                                }
                            }, true, "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            // The "addPass" order preference is set to "1" before hotel guests are
                            // handed back or checked.
                            SharedPreferencesUtils.putOrderData(mContext, "addPass", "1");
                            if (((BranchActivity) mContext).getmPassList() != null && ((BranchActivity) mContext).getmPassList().size() != 0) {
                                ((BranchActivity) mContext).getmPassList().clear();
                            }
                            if (setInfoListpass.size() != 0 && typeStyle.equals("0")) {
                                setInfoListData();
                            } else {
                                ((BranchActivity) mContext).getmPassList().addAll(setInfoListpass);
                                ((BranchActivity) mContext).getmPassList().addAll(setInfoListEmppass);
                                setOksSendBoadrCast();
                            }
                        }
                    } catch (NumberFormatException e) {
                        FeibaLog.e(e.getMessage());
                    }
                } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("2")) {
                    // Trains allow at most 5 people and then follow the same policy-check or
                    // hand-back split as flights and hotels.
                    if (setInfoListpass.size() + setInfoListEmppass.size() > 5) {
                        dialog = new NotCancelDialog(mContext, "提示", "最多选择5名乘客", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {

                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        if (((BranchActivity) mContext).getmPassList() != null && ((BranchActivity) mContext).getmPassList().size() != 0) {
                            ((BranchActivity) mContext).getmPassList().clear();
                        }
                        List<CompanyPersonResPonse> trainPresonList = new ArrayList<>();
                        trainPresonList.addAll(setInfoListpass);
                        trainPresonList.addAll(setInfoListEmppass);
                        if (setInfoListpass.size() != 0 && typeStyle.equals("0")) {
                            setInfoListData();
                        } else {
                            ((BranchActivity) mContext).getmPassList().addAll(setInfoListpass);
                            ((BranchActivity) mContext).getmPassList().addAll(setInfoListEmppass);
                            setOksSendBoadrCast();
                        }

                    }
                } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("3")) {
                    // The kind "3" allows a single person; it does not clear the activity's
                    // passenger list before adding, and it never runs a policy check.
                    if (setInfoListpass.size() + setInfoListEmppass.size() > 1) {
                        ToastUtils.show("最多选择1人");
                    } else {
                        try {
                            if (setInfoListpass != null && setInfoListpass.size() != 0) {
                                ((BranchActivity) mContext).getmPassList().addAll(setInfoListpass);
                            }
                            if (setInfoListEmppass != null && setInfoListEmppass.size() != 0) {
                                ((BranchActivity) mContext).getmPassList().addAll(setInfoListEmppass);
                            }
                            setOksSendBoadrCast();
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }
                    }
                } else if (SharedPreferencesUtils.getOrderData(mContext, "OrderWrite").equals("4")) {
                    // The kind "4" allows up to 5 people and always hands the selection straight
                    // back, never running a policy check.
                    if (setInfoListpass.size() + setInfoListEmppass.size() > 5) {
                        dialog = new NotCancelDialog(mContext, "提示", "最多选择5名乘客", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        if (((BranchActivity) mContext).getmPassList() != null && ((BranchActivity) mContext).getmPassList().size() != 0) {
                            ((BranchActivity) mContext).getmPassList().clear();
                        }
                        ((BranchActivity) mContext).getmPassList().addAll(setInfoListpass);
                        ((BranchActivity) mContext).getmPassList().addAll(setInfoListEmppass);
                        setOksSendBoadrCast();
                    }
                }

                break;
        }
    }
}
