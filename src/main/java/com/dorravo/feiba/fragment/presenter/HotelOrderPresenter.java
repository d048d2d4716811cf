/*
 * Runs the hotel order-writing screen: it fills the fragment's public widgets and fields from
 * server replies, and each request goes through the model together with a listener built here.
 * sessionUpdateListener is the entry point. It saves the refreshed login data and then requests
 * pay settings, cost centers, departments, reasons, default contacts and approvers, and, when the
 * user books for themselves, a policy check. The policy reply rebuilds the passenger list on the
 * host BranchActivity. initPassdata then pads that list to the room count and calls
 * setLayspolicIfVisable, which picks the submit button text and dialogMsg. initPay branches on
 * that button text to either open checkout, submit the order directly or submit it for approval.
 * State is shared through the fragment's fields, BranchActivity getters and setters, and
 * SharedPreferences keys such as "typeStyle", "roomNum" and "hotelPayType".
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.HotelOrderModel;
import com.dorravo.feiba.fragment.model.bean.ApprovalRequestPerson;
import com.dorravo.feiba.fragment.model.bean.CarOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.HotelOrderResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HotelOrderPresenter {

    /**
     * Fragment whose public widgets, lists and flags nearly every method here reads or writes; it
     * is also passed to the model and supplies mContext, which is cast to BranchActivity
     * throughout.
     */
    public HotelOrderWriteFragment view;
    /**
     * Holds the most recent failure dialog built by getOrderAppListener; each failed approval
     * reply replaces it with a new dialog.
     */
    public NotCancelDialog dialog;
    /**
     * Issues every network request; each call takes a CommonResponseLogoListener built by one of
     * the factory methods below.
     */
    public HotelOrderModel model;
    /**
     * 校验类
     */
    OrderWriteValidation mOrderWriteValidation = new OrderWriteValidation();
    /**
     * Total price from the last order-save reply, forwarded as the "PayPrizes" extra to the next
     * screen.
     */
    private String hotelMoney = "";
    /**
     * Confirmation text shown by initPay; it is empty until setLayspolicIfVisable or isApproval
     * fills it, so those must run before the pay dialog opens.
     */
    private String dialogMsg = "";

    /**
     * The model is built with the same fragment, so both objects act on one screen.
     */
    public HotelOrderPresenter(HotelOrderWriteFragment views) {
        view = views;
        model = new HotelOrderModel(view);
    }

    /**
     * Starts the whole loading chain; the fragment's fields below are only filled once the session
     * reply arrives.
     */
    public void sessionUpdateListener() {

        model.sessionUpdate(getSessionUpdateListerer());

    }

    /**
     * session事件刷新
     * @return
     */
    private CommonResponseLogoListener getSessionUpdateListerer(){
        CommonResponseLogoListener listener=new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                try {
                    // An empty reply changes nothing; a reply that parses to null or carries no
                    // token also returns before any field is touched.
                    if (!json.equals("")) {
                        LoginUserString response = GsonTools.changeGsonToBean(json, LoginUserString.class);
                        if (response == null) return;
                        //将登陆用户信息保存在本地
                        if (response.getToken() == null || response.getToken().length() == 0) return;

                        // Login data is saved first because forHimself, setLayspolicIfVisable and
                        // isApproval read userId, hotelPayType and approvalRange back from
                        // preferences rather than from this response.
                        SharedPreferencesUtils.putUserLogoData(view.mContext, response);
                        //图片上传相关信息存储
                        Gson gson = new Gson();
                        // The whole response is also kept as JSON under the order-data key
                        // "uploadImage".
                        String strJson = gson.toJson(response);
                        SharedPreferencesUtils.putOrderData(view.mContext, "uploadImage", strJson);
                        // setLayspolicIfVisable and isApproval call equals on auditIsOpen,
                        // isFreeTrial and employeeAttributes, so these assignments must happen
                        // before the call below.
                        view.auditIsOpen=response.getAuditIsOpen();
                        view.employeeAttributes=response.getEmployeeAttributes();
                        view.isFreeTrial=response.getIsFreeTrial();
                        view.orderRole=response.getOrderRole();
                        // Self-booking applies only to business travel (typeStyle "0") when
                        // orderRole is "0" or "1"; it adds the current user as the passenger and
                        // starts the policy check.
                        if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0") && (view.orderRole.equals("0") || view.orderRole.equals("1"))) {
                            forHimself();
                        }
                        // Sets the no-violation state for the button and dialogMsg; initPassdata
                        // recomputes it once the policy reply says whether anything was violated.
                        setLayspolicIfVisable(false);
                        initpayType();
                        getCostCenterList();
                        getDepartmentList();
                        // When approval is on, the content area and bottom bar stay hidden until
                        // getInfo receives the approver list. Otherwise they are shown straight
                        // away.
                        if (view.auditIsOpen != null && view.auditIsOpen.equals("1") && view.isFreeTrial.equals("0")) {
                            getUserInfo("1");
                        } else {
                            view.scrollview_content.setVisibility(View.VISIBLE);
                            view.rl_hotel_order_bottom.setVisibility(View.VISIBLE);
                            view.initLayListEndsLoading(2, false, false, false);
                        }
                        // Private travel always shows personal payment. For business travel,
                        // hotelPayType "1", "3" or "4" gives personal payment and any other value
                        // gives company prepayment; for example "2" shows 企业垫付.
                        if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("1")) {//因私差旅
                            view.orderwrite_paytxtcell.setText("个人支付");
                        } else {
                            String payType=response.getHotelPayType();
                            if (payType.equals("1") || payType.equals("3") || payType.equals("4")) {
                                view.orderwrite_paytxtcell.setText("个人支付");
                            } else {
                                view.orderwrite_paytxtcell.setText("企业垫付");
                            }
                        }
                        // Default contact and passenger settings are fetched per company, using
                        // corpId from this response.
                        getDefaultPreson(response.getCorpId());
                        getReasonList();
                        //验证费用归属中心，共摊个人支付
                        boolean isClick = isClickable();
                        boolean isClickDep=isClickableDepartment();
                        // Hiding the arrow and removing the click listener locks that selector for
                        // the rest of the screen's life.
                        if (!isClick) {
                            view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
                            view.orderwrite_costcenterlay.setOnClickListener(null);
                        }
                        if (!isClickDep) {
                            view.image_costcenterxit.setVisibility(View.INVISIBLE);
                            view.orderwrite_cost_department.setOnClickListener(null);
                        }
                    }
                }catch (Exception ex){
                    // If anything above throws, only the cached auditIsOpen is restored and the
                    // pay-type, approver and reason steps are rerun; cost centers, departments and
                    // default contacts are not requested on this path.
                    view.auditIsOpen=SharedPreferencesUtils.getUserLogoData(view.mContext, "auditIsOpen");
                    initpayType();
                    if (view.auditIsOpen != null && view.auditIsOpen.equals("1") && view.isFreeTrial.equals("0")) {
                        getUserInfo("1");
                    }
                    getReasonList();
                }
            }

            @Override
            public void onError(String json) {
                // Session errors and failures are only logged; the screen keeps whatever state it
                // already had.
                FeibaLog.e(json);

            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);

            }
        };
        return listener;
    }

    //为自己预定隐藏添加按钮
    public void forHimself() {
        // The add-passenger button is hidden because the only traveller is the logged-in user.
        view.rl_hotel_order_addbutton.setVisibility(View.GONE);
        //为自己预订调用政策校验接口
        List<PolicCheckPostString.PolicyOverParams> setpolicyOverParamsList = new ArrayList<>();
        PolicCheckPostString mPolicCheckPostString = new PolicCheckPostString();
        // The policy check is requested for a single passenger id, the current userId from saved
        // login data.
        mPolicCheckPostString.setPassengerUserId(new String[]{SharedPreferencesUtils.getUserLogoData(view.mContext, "userId")});
        // view.addPerson is filled from the cached login profile with the pinyin of the user name,
        // then added to getInfoList, which the policy reply later copies for display.
        view.addPerson.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType"));
        view.addPerson.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"));
        view.addPerson.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
        view.addPerson.setPassengerId("");
        view.addPerson.setCorpId(SharedPreferencesUtils.getUserLogoData(view.mContext, "corpId"));
        view.addPerson.setName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
        view.addPerson.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
        view.addPerson.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext, "orderRole"));
        view.addPerson.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext, "departmentName"));
        view.addPerson.setPinyin(getStrpingyin(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName")));
        view.addPerson.setRoleName("");
        view.addPerson.setStypetype("0");
        view.addPerson.setIsEmployee("1");
        view.addPerson.setDesc("");
        view.addPerson.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext, "userPhone"));
        view.getInfoList.add(view.addPerson);
        // One policy parameter is built per night, carrying that night's member price; a
        // three-night stay sends three entries with the same user id. cityCode is set only when
        // hotel details are present.
        for (int j = 0; j < view.hotelDetailsRoomsRatePlansBean.getNightlyRates().size(); j++) {
            PolicCheckPostString.PolicyOverParams policyOver = new PolicCheckPostString.PolicyOverParams();
            policyOver.setAnotherPassengerUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
            policyOver.setMinRoomPrice(view.hotelDetailsRoomsRatePlansBean.getNightlyRates().get(j).getMemberPrice());
            if (view.hotelDetailsBean != null) {
                policyOver.setCityCode(view.hotelDetailsBean.getCityCode());
            }
            setpolicyOverParamsList.add(policyOver);
        }
        mPolicCheckPostString.setPolicyOverParams(setpolicyOverParamsList);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        postPolicCheckPrep(gson.toJson(mPolicCheckPostString));
    }

    /**
     * Sends the prepared JSON; the reply is handled by postPolicCheckPrepListener.
     */
    private void postPolicCheckPrep(String values) {
        model.addPolicHotel(values, postPolicCheckPrepListener());
    }

    /**
     * 调用政策校验接口
     *
     * @param
     * @return
     */
    private CommonResponseLogoListener postPolicCheckPrepListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String json) {
                // The reply is a list of per-passenger results; it is stored on the activity so
                // that setPolicy can later attach the violations to the order.
                Type listType = new TypeToken<List<PolicCheckResponse>>() {
                }.getType();
                List<PolicCheckResponse> serialDetails = new Gson().fromJson(json, listType);
                ((BranchActivity) view.mContext).setPolicCheckResponseLists(serialDetails);
                //适配器展示
                List<CompanyPersonResPonse> newserialDetails = new ArrayList<CompanyPersonResPonse>();
                // Each passenger in getInfoList is copied into a new object. The display name
                // comes from userName, optional English name and birthday are copied only when
                // non-empty, and stypetype and isEmployee default to "0" and "1".
                for (CompanyPersonResPonse getserialDetails : view.getInfoList) {
                    CompanyPersonResPonse CompanyPersonResPonse1 = new CompanyPersonResPonse();
                    CompanyPersonResPonse1.setUserId(getserialDetails.getUserId());
                    CompanyPersonResPonse1.setPassengerId(getserialDetails.getPassengerId());
                    CompanyPersonResPonse1.setCorpId(getserialDetails.getCorpId());
                    CompanyPersonResPonse1.setName(getserialDetails.getUserName());
                    CompanyPersonResPonse1.setUserName(getserialDetails.getUserName());

                    if (!TextUtils.isEmpty(getserialDetails.getUserEnglishName())) {
                        CompanyPersonResPonse1.setUserEnglishName(getserialDetails.getUserEnglishName());
                    }
                    if (!TextUtils.isEmpty(getserialDetails.getBirthday())) {
                        CompanyPersonResPonse1.setBirthday(getserialDetails.getBirthday());
                    }
                    CompanyPersonResPonse1.setIdcardCode(getserialDetails.getIdcardCode());
                    CompanyPersonResPonse1.setIdcardType(getserialDetails.getIdcardType());
                    CompanyPersonResPonse1.setOrderRole(getserialDetails.getOrderRole());
                    CompanyPersonResPonse1.setDepartmentName(getserialDetails.getDepartmentName());
                    CompanyPersonResPonse1.setPinyin(getStrpingyin(getserialDetails.getUserName()));
                    CompanyPersonResPonse1.setRoleName(getserialDetails.getRoleName());
                    if (!TextUtils.isEmpty(getserialDetails.getStypetype())) {
                        CompanyPersonResPonse1.setStypetype(getserialDetails.getStypetype());
                    } else {
                        CompanyPersonResPonse1.setStypetype("0");
                    }
                    if (!TextUtils.isEmpty(getserialDetails.getIsEmployee())) {
                        CompanyPersonResPonse1.setIsEmployee(getserialDetails.getIsEmployee());
                    } else {
                        CompanyPersonResPonse1.setIsEmployee("1");
                    }
                    CompanyPersonResPonse1.setDesc("");
                    CompanyPersonResPonse1.setUserPhone(getserialDetails.getUserPhone());
                    // Violation text is only built for business travel. num and the buffer restart
                    // for each passenger, so someone with two violations gets "1、…\n2、…", and desc
                    // ends up holding the full text after the last append.
                    if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")) {
                        //校验政策代码
                        StringBuffer getStringBuffer = new StringBuffer();
                        int num = 1;
                        for (PolicCheckResponse newserialDetailsgets : serialDetails) {
                            int policount = 0;

                            if (newserialDetailsgets.getPassengerUserId().equals(getserialDetails.getUserId())) {
                                if (newserialDetailsgets.getOverData().size() != 0) {
                                    for (PolicCheckResponse.OverData setOverData : newserialDetailsgets.getOverData()) {
                                        policount++;
                                        getStringBuffer.append(num + "、" + "违规政策项内容：" + setOverData.getOverContent() + "\n" +
                                                "实际违规内容：" + setOverData.getFactInfo() + "\n");
                                        num++;

                                        CompanyPersonResPonse1.setDesc(getStringBuffer.toString());
                                    }
                                }

                            }

                        }
                    }
                    newserialDetails.add(CompanyPersonResPonse1);

                }

                ((BranchActivity) view.mContext).setmPassList(newserialDetails);
                initPassdata();
            }

            @Override
            public void onError(String json) {
                // An error reply only ends the list loading state; no passenger list is published,
                // so initPassdata does not run.
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }
        };
        return li;
    }

    //将汉字转换为拼音
    public String getStrpingyin(String chinese) {


        // Every character in the class is removed, including a space, before conversion; a null
        // argument would throw here, so callers must pass a name.
        chinese = chinese.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");


        //汉字转换为汉语拼音，英文字符不变
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // Characters above 128 go through pinyin4j in lowercase without tones, and only the
            // first reading of a polyphonic character is kept. For example "张三" becomes
            // "zhangsan". Characters with no pinyin reading return null and are dropped, and ASCII
            // characters are kept as they are.
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }

        return pybf.toString();

    }

    /**
     * The type string is passed through to the model unchanged; this class always passes "1".
     */
    private void getUserInfo(String type) {
        model.getUserListInfo(getInfo(), type);
    }

    /**
     * 获取审批人
     *
     * @return
     */
    public CommonResponseLogoListener getInfo() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // A reply of "[]" or "" only logs and shows the content area. The three
                // lists are parsed separately so they are distinct objects, and editing one leaves
                // the others unchanged.
                if (!json.equals("[]") && !json.equals("")) {
                    // Both branches reveal the content area and bottom bar, so approval screens
                    // unhide even when no approvers come back; error and failure only log, so the
                    // content area keeps its current visibility.
                    Type listType = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    view.approvalResponseList = new Gson().fromJson(json, listType);
                    view.defaultApprovalList = new Gson().fromJson(json, listType);
                    view.approvalList = new Gson().fromJson(json, listType);

                    view.scrollview_content.setVisibility(View.VISIBLE);
                    view.rl_hotel_order_bottom.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2, false, false, false);
                } else {
                    FeibaLog.e(json);
                    view.scrollview_content.setVisibility(View.VISIBLE);
                    view.rl_hotel_order_bottom.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);

            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);

            }
        };
        return listener;
    }

    /**
     * Fills view.getCostCenterList asynchronously; nothing here waits for it.
     */
    private void getCostCenterList() {

        model.getCostCenterList(getCostCenterListListener());

    }

    /**
     * 获取部门信息
     */
    private void getDepartmentList() {

        // Fills view.departmentList asynchronously; nothing here waits for it.
        model.getDepartmentList(getDepartmentListListener());
    }

    /**
     * 获取公司归属中心列表
     *
     * @return
     */
    private CommonResponseLogoListener getCostCenterListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String json) {
                // The parsed list replaces the fragment's cost-center list wholesale on every
                // reply.
                Type listType = new TypeToken<List<CostCenter>>() {
                }.getType();
                List<CostCenter> serialDetails = new Gson().fromJson(json, listType);
                view.getCostCenterList = serialDetails;

            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
            }
        };
        return li;
    }

    /**
     * 获取部门信息
     *
     * @return
     */
    private CommonResponseLogoListener getDepartmentListListener() {

        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // The parsed list replaces the fragment's department list wholesale on every
                // reply.
                Type listType = new TypeToken<List<DepartmentBean>>() {
                }.getType();
                List<DepartmentBean> serialDetails = new Gson().fromJson(json, listType);
                view.departmentList = serialDetails;
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }
        };
        return listener;
    }


    /**
     * 出差原因弹窗
     */
    public void initPolicResult(int markPost) {

        // Shows the reason picker built from view.getResonsList. The callback stores the chosen
        // index in markPostResult, which isPolicResult compares with -1, and puts the reason text
        // in the field that setPolicyPolics copies as the over-reason.
        new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer markPost, Resons values) {
                view.markPostResult = markPost;
                view.orderwrite_resultchose.setText(values.getReasonInfo());
            }
        }, true, markPost, 0, 4, view.getResonsList).show();

    }

    /**
     * Loads the reasons the picker in initPolicResult displays.
     */
    private void getReasonList() {
        model.getReasonList(getReasonListListener());
    }

    /**
     * 获取出差原因列表
     *
     */

    private CommonResponseLogoListener getReasonListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            // A failure is ignored silently, unlike the error path, which logs; getResonsList
            // keeps its previous value.
            @Override
            public void onFailure(String json) {

            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onResponse(String json) {
                Type listType = new TypeToken<List<Resons>>() {
                }.getType();
                // Replaces the fragment's reason list wholesale with the parsed reply.
                List<Resons> serialDetails = new Gson().fromJson(json, listType);
                view.getResonsList = serialDetails;

            }
        };
        return li;
    }

    /**
     * corpId selects which company's default contact and passenger settings are returned.
     */
    private void getDefaultPreson(String corpId){
        model.getDefaultPerson(defaultPersonListener(),corpId);
    }

    /**
     * 获取默认联系人
     * @return
     */
    private CommonResponseLogoListener defaultPersonListener(){
        CommonResponseLogoListener listener=new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // The reply is a bare code. "0" checks neither box, "1" checks both, "2" checks
                // only the contact and "3" checks only the passenger. A checked contact sets
                // contact to 1 and a checked passenger sets passengers to 2. Any other non-empty
                // value leaves both fields and icons unchanged.
                if (!TextUtils.isEmpty(json)) {
                    if (json.equals("0")) {
                        view.contact = 0;
                        view.passengers = 0;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                        view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    } else if (json.equals("1")) {
                        view.contact = 1;
                        view.passengers = 2;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                        view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                    } else if (json.equals("2")) {
                        view.contact = 1;
                        view.passengers = 0;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                        view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    } else if (json.equals("3")) {
                        view.contact = 0;
                        view.passengers = 2;
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                        view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                    }
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }
        };
        return listener;
    }

    public void initPay() {
        // The message is read from dialogMsg when the dialog is built, so the button state must
        // already be computed. On confirm, the branch is chosen by the exact button text set in
        // setLayspolicIfVisable or isApproval.
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", dialogMsg,
                null, new PublicDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    // Checkout path: the hotel name is saved under the "departure_city" key and
                    // the room description under "hotel_desc" (empty string when there is none),
                    // then the order bean is handed to the activity before the CHECKSTAND
                    // broadcast.
                    if (view.orderwrite_pays.getText().equals("去支付")) {
                        SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "4");
                        SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", view.postBean.getHotelName());
                        if (TextUtils.isEmpty(view.detailsRoomsBean.getRoomDepict())) {
                            SharedPreferencesUtils.putOrderData(view.mContext, "hotel_desc", "");
                        } else {
                            SharedPreferencesUtils.putOrderData(view.mContext, "hotel_desc", view.detailsRoomsBean.getRoomDepict());
                        }
                        ((BranchActivity) view.mContext).setHodelOrderPostBean(view.postBean);
                        view.sendGoBroadcast(BranchActivity.CHECKSTAND);
                    } else if (view.orderwrite_pays.getText().equals("提交订单")) {//提交订单

                        // The progress dialog is registered before the request; every path in
                        // getListener unregisters it.
                        DialogProgress.getInstance().registDialogProgress(view.mContext);
                        initSubmit(GsonTools.createGsonString(view.postBean), view.postBean);

                    } else if (view.orderwrite_pays.getText().equals("提交审批")) {

                        // Approval path: the request carries empty train, flight and car objects
                        // next to the hotel order, which is enriched below with room and hotel
                        // details taken from the fragment's beans.
                        DialogProgress.getInstance().registDialogProgress(view.mContext);

                        try {
                            //加载订单并网络请求
                            SubmitApprovalRequest submitApprovalRequest = new SubmitApprovalRequest();
                            //组合火车票预订对象
                            submitApprovalRequest.setTrainOrderParams(new TrainOrderWriteRequest());
                            //组合国内机票预订对象
                            submitApprovalRequest.setOrderFlightParams(new OrderFlightPost());
                            view.postBean.setBedType(view.detailsRoomsBean.getBedType());
                            // 房型名称
                            view.postBean.setRoomName(view.detailsRoomsBean.getRoomName());
                            // 入住人数
                            view.postBean.setCapacity(view.personNum + "");
                            // 取消政策
                            view.postBean.setCancellationPolicy(view.hotelDetailsRoomsRatePlansBean.getCancellationPolicy());
                            //组合酒店预定对象
                            HodelOrderPostBean.HotelInfo hotelInfo = new HodelOrderPostBean.HotelInfo();
                            // 酒店地址
                            hotelInfo.setAddress(view.hotelDetailsBean.getAddress());
                            // 酒店名称
                            hotelInfo.setHotelName(view.hotelDetailsBean.getHotelName());
                            // 酒店电话
                            hotelInfo.setPhone(view.hotelDetailsBean.getPhone());
                            // 床型	 房间信息
                            hotelInfo.setBedType(view.detailsRoomsBean.getBedType());
                            // 早餐
                            hotelInfo.setBreakfast(view.hotelDetailsRoomsRatePlansBean.getBreakfast());
                            // 是否可以使用宽带
                            hotelInfo.setBroadnet(view.detailsRoomsBean.getBroadnet());
                            // 取消政策描述
                            hotelInfo.setCancellationPolicy(view.hotelDetailsRoomsRatePlansBean.getCancellationPolicy());
                            // 每晚的价格
                            hotelInfo.setNightlyRates(view.hotelDetailsRoomsRatePlansBean.getNightlyRates());
                            //房间描述
                            hotelInfo.setRoomDepict(view.detailsRoomsBean.getRoomDepict());
                            // 房型名称
                            hotelInfo.setRoomName(view.detailsRoomsBean.getRoomName());
                            view.postBean.setHotelData(hotelInfo);
                            submitApprovalRequest.setHotelOrderParams(view.postBean);
                            //组合用车出差对象
                            submitApprovalRequest.setOrderCarParams(new CarOrderWriteRequest());
                            // Approvers are copied in list order and null entries are skipped. Seq
                            // comes from the output size, so the numbers stay consecutive; for
                            // example [A, null, B] gives A seq "1" and B seq "2".
                            List<ApprovalRequestPerson> newApplist = new ArrayList<>();

                            for (int i = 0; i < view.approvalResponseList.size(); i++) {
                                if (view.approvalResponseList.get(i) != null) {
                                    SelectApprovalResponse selectApprovalResponse = view.approvalResponseList.get(i);
                                    ApprovalRequestPerson approvalRequestPerson = new ApprovalRequestPerson();

                                    approvalRequestPerson.setUserId(selectApprovalResponse.getUserId());
                                    approvalRequestPerson.setUserName(selectApprovalResponse.getUserName());
                                    approvalRequestPerson.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
                                    approvalRequestPerson.setUserPhone(selectApprovalResponse.getPhone());
                                    approvalRequestPerson.setUserEmail(selectApprovalResponse.getEmail());
                                    approvalRequestPerson.setAuditingMethod(selectApprovalResponse.getAuditingMethod());
                                    approvalRequestPerson.setDepartmentId(selectApprovalResponse.getDepartmentId());//部门id
                                    approvalRequestPerson.setDepartmentName(selectApprovalResponse.getDepartmentName());
                                    approvalRequestPerson.setRight(selectApprovalResponse.getPermission());
                                    approvalRequestPerson.setSeq("" + (newApplist.size() + 1));
                                    newApplist.add(approvalRequestPerson);
                                }
                            }
                            submitApprovalRequest.setAuditingPersonParams(newApplist);
                            submitApprovalRequest.setMemo("");
                            // The total amount is the text currently shown in the price view, not
                            // a computed number.
                            submitApprovalRequest.setTotalAmount(view.tv_hotel_order_totalPrice.getText().toString());

                            // Names are joined with a trailing comma that the substring removes;
                            // for example "王,李," becomes "王,李". An empty list makes substring
                            // throw, and the catch below logs it.
                            String travelName = "";
                            for (int i = 0; i < view.hotelPersonList.size(); i++) {
                                travelName += view.hotelPersonList.get(i).getName() + ",";
                            }
                            submitApprovalRequest.setTravelName(travelName.substring(0, travelName.length() - 1));
                            submitApprovalRequest.setBusinessType("2");
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            // The JSON body and the request object are both passed to the model;
                            // the reply goes to getOrderAppListener.
                            model.addOrderHotel(gson.toJson(submitApprovalRequest), getOrderAppListener(), submitApprovalRequest);

                        } catch (Exception e) {
                            // Any exception while building the request is only logged.
                            FeibaLog.e(e.getMessage(), e);
                        }
                    }
                }
            }
        }, true, "取消", "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 提交审批返回监听
     *
     * @return
     */
    private CommonResponseLogoListener getOrderAppListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // A reply of "[]" or "" only closes the progress dialog. Otherwise it is closed
                // before parsing so that it is gone whichever branch runs.
                if (!json.equals("[]") && !json.equals("")) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    try {
                        Type listType = new TypeToken<SubmitApprovalResponse>() {
                        }.getType();
                        SubmitApprovalResponse response = new Gson().fromJson(json, listType);
                        String resno = response.getResult();
                        String resmsg = response.getMessage();
                        String auditTime = TimeUtils.msTodate(response.getAuditTime());
                        // Result "1" passes isApproval "1", the displayed total, the audit time
                        // converted by TimeUtils.msTodate and the order id to the activity, then
                        // broadcasts PAYSTATE. Any other result shows the server message in a
                        // dialog.
                        if (resno.equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("isApproval", "1");
                            intent.putExtra("PayPrizes", view.tv_hotel_order_totalPrice.getText().toString());
                            intent.putExtra("approvalAuditTime", auditTime);
                            intent.putExtra("orderId", response.getOrderId());
                            ((BranchActivity) view.mContext).setmIntent(intent);
                            view.sendGoBroadcast(BranchActivity.PAYSTATE);

                        } else {
                            dialog = new NotCancelDialog(view.mContext, "提示", resmsg,
                                    null, new NotCancelDialog.AlertDialogUser() {

                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                }
                            }, true, "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();

                        }
                    } catch (Exception ex) {
                        // Parse failures are only logged; the progress dialog was already closed
                        // above.
                        FeibaLog.e(ex.getMessage());

                    }

                } else {
                    DialogProgress.getInstance().unRegistDialogProgress();
                }

            }

            @Override
            public void onError(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Delegates form validation to OrderWriteValidation with the fragment's context and returns
     * its verdict unchanged.
     */
    public Boolean initPays(List<CompanyPersonResPonse> hotelPersonList, String person, String phone, long newTime, long selectTime) {

        return mOrderWriteValidation.postHotelOrder(hotelPersonList, person, phone, newTime, selectTime,view.mContext);

    }

    /**
     * 保存预订信息
     */
    private void initSubmit(String values, HodelOrderPostBean postBean) {
        // values is the JSON of postBean; the model also receives the bean itself, and the reply
        // goes to getListener.
        model.addOrder(values, getListener(), postBean);
    }

    /**
     * 保存订单返回监听
     *
     * @return
     */
    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                try {
                    // The reply is stored on the activity before its result code is checked, so a
                    // failed response is available there too.
                    HotelOrderResponse rseponse = new Gson().fromJson(json, HotelOrderResponse.class);
                    ((BranchActivity) view.mContext).setRseponse(rseponse);
                    String resno = rseponse.getResultCode();
                    String resmsg = rseponse.getResultMessage();
                    hotelMoney = rseponse.getTotalPrice();
                    rseponse.getLastCancelTime();
                    rseponse.getOrderId();
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // Result codes "1" and "7" both count as success. They send PayType "1",
                    // PayState "1" and the returned total, then broadcast HOTELORDERSUBMIT; any
                    // other code shows the server message.
                    if (resno.equals("1") || resno.equals("7")) {

                        Intent intent = new Intent();
                        intent.putExtra("PayType", "1");
                        intent.putExtra("PayState", "1");
                        intent.putExtra("PayPrizes", hotelMoney);
                        ((BranchActivity) view.mContext).setmIntent(intent);
                        view.sendGoBroadcast(BranchActivity.HOTELORDERSUBMIT);

                    } else {

                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "提示",
                                resmsg, null,
                                new NotCancelDialog.AlertDialogUser() {

                                    @Override
                                    public void onResult(boolean confirmed, Bundle bundle) {
                                    }
                                }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }
                } catch (Exception e) {
                    // A parse failure still closes the progress dialog, so the screen does not
                    // stay blocked.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onError(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return li;
    }

    //入住人去重并按房间数补齐
    public void initPassdata() {

        // removeOrder edits the activity's list in place and returns that same list, so
        // view.getInfoList and the activity list become one object. The later calls find nothing
        // more to remove.
        if (((BranchActivity) view.mContext).getmPassList().size() != 0) {
            view.getInfoList = removeOrder(((BranchActivity) view.mContext).getmPassList());

        }
        try {
            // "roomNum" must parse as an integer; a non-numeric value lands in the catch, which
            // leaves the adapter untouched while the activity's clearInternet call below still
            // runs.
            int roomNum = Integer.parseInt(SharedPreferencesUtils.getOrderData(view.mContext, "roomNum"));
            List<CompanyPersonResPonse> addPersonList = new ArrayList<CompanyPersonResPonse>(roomNum);
            CompanyPersonResPonse addPerson = new CompanyPersonResPonse();
            addPersonList.addAll(removeOrder(((BranchActivity) view.mContext).getmPassList()));
            int rseultSize = removeOrder(((BranchActivity) view.mContext).getmPassList()).size();
            // The list is padded with one shared empty passenger object until it reaches the room
            // count. One passenger and three rooms gives [p, blank, blank], where both blanks are
            // the same instance; extra passengers beyond roomNum are kept.
            for (int i = rseultSize; i < roomNum; i++) {

                addPersonList.add(addPerson);

            }

            view.hotelPersonList = addPersonList;
            view.adapter.setDatas(addPersonList);
            view.lv_hotel_order_add_person.setAdapter(view.adapter);
            // The activity's policy flag "1" means a violation was found; this recomputes the
            // violation area, button text and dialogMsg.
            if (((BranchActivity) view.mContext).getCheckPolicOne().equals("1")) {
                setLayspolicIfVisable(true);
            } else {
                setLayspolicIfVisable(false);
            }
        } catch (NumberFormatException ex) {
            FeibaLog.e(ex.getMessage());
        }
        ((BranchActivity) view.mContext).clearInternet();
    }


    /**
     * @param addPersonList
     * @decrp 使用政策校验数据
     */
    public void setPolicy(List<CompanyPersonResPonse> addPersonList) {
        //数据回传
        if (addPersonList != null && addPersonList.size() > 0) {
            // Each passenger gets a new violation list, left empty unless the policy flag is "1"
            // and results exist. For a matching user every OverData entry is added, so two results
            // for one user with two entries each give four.
            for (int i = 0; i < addPersonList.size(); i++) {
                List<Tickets.PolicyOvers> getPolicyOvers = new ArrayList<Tickets.PolicyOvers>();
                if (!TextUtils.isEmpty(((BranchActivity) view.mContext).getCheckPolicOne()) && ((BranchActivity) view.mContext).getCheckPolicOne().equals("1")) {//政策校验接口

                    if (((BranchActivity) view.mContext).getPolicCheckResponseLists().size() == 0) {

                        addPersonList.get(i).setPolicyOvers(getPolicyOvers);
                    } else {

                        //判断那个人违反政策校验
                        for (PolicCheckResponse mPolicCheckResponse : ((BranchActivity) view.mContext).getPolicCheckResponseLists()) {
                            if (addPersonList.get(i).getUserId().equals(mPolicCheckResponse.getPassengerUserId())) {
                                for (PolicCheckResponse.OverData mOverData : mPolicCheckResponse.getOverData()) {

                                    setPolicyPolics(getPolicyOvers, mPolicCheckResponse, mOverData,view.orderwrite_resultchose);

                                }

                            }

                        }

                        addPersonList.get(i).setPolicyOvers(getPolicyOvers);

                    }

                } else {
                    addPersonList.get(i).setPolicyOvers(getPolicyOvers);
                }

            }

        }

    }

    /**
     * 政策参数
     *
     * @param getPolicyOvers
     * @param mPolicCheckResponse
     * @param mOverData
     */
    private void setPolicyPolics(List<Tickets.PolicyOvers> getPolicyOvers, PolicCheckResponse mPolicCheckResponse, PolicCheckResponse.OverData mOverData,TextView orderwrite_resultchose) {
        // The over-reason is whatever text the reason field shows at call time, so the reason must
        // be picked before setPolicy runs.
        Tickets.PolicyOvers mPolicyOvers = new Tickets.PolicyOvers();
        mPolicyOvers.setOverReason(orderwrite_resultchose.getText().toString());
        mPolicyOvers.setPassengerUserId(mPolicCheckResponse.getPassengerUserId());
        mPolicyOvers.setPolicyId(mOverData.getPolicyId());
        mPolicyOvers.setItemId(mOverData.getItemId());
        mPolicyOvers.setOverContent(mOverData.getOverContent());
        mPolicyOvers.setFactInfo(mOverData.getFactInfo());
        getPolicyOvers.add(mPolicyOvers);
    }


    //违规原因选择
    public boolean isPolicResult() {
        // Returns false only when a violation was flagged and no reason was picked (markPostResult
        // still -1); in that case it also shows a toast.
        boolean reslutBoolean = true;
        //政策原因选中
        if (((BranchActivity) view.mContext).getCheckPolicOne().equals("1") && view.markPostResult == -1) {

            ToastUtils.show("请选择违规原因");
            reslutBoolean = false;

        } else {
            reslutBoolean = true;
        }

        return reslutBoolean;

    }


    //对象去重复处理
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> list) {

        // For each entry with an id code and type, later entries with the same name, code and type
        // are removed, scanning from the end so removals never shift indexes still to be checked.
        // The first occurrence stays; for example [A, B, A'] becomes [A, B]. Entries with a null
        // code or type are neither removed nor matched, and the list passed in is changed in
        // place.
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).getIdcardCode() != null && list.get(i).getIdcardType() != null) {
                for (int j = list.size() - 1; j > i; j--) {
                    if (list.get(j).getIdcardCode() != null && list.get(j).getIdcardType() != null) {
                        if (list.get(j).getName().equals(list.get(i).getName()) && list.get(j).getIdcardCode().equals(list.get(i).getIdcardCode()) && list.get(j).getIdcardType().equals(list.get(i).getIdcardType())) {
                            list.remove(j);
                        }
                    }
                }
            }
        }
        return list;
    }

    private void initpayType() {

        // Private travel hides the cost-center selector and the unified-cost block; business
        // travel leaves them as the layout set them.
        if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("1")) {
            view.rl_select_cost.setVisibility(View.GONE);
            view.ll_cost_unified.setVisibility(View.GONE);
        }
    }

    //政策校验
    public void setLayspolicIfVisable(Boolean istrue) {
        // Both values are read from preferences on every call, so changes saved by the session
        // reply take effect on the next call.
        String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
        String payType = SharedPreferencesUtils.getUserLogoData(view.mContext, "hotelPayType");
        // With a violation, approval applies when auditIsOpen is "1", typeStyle is "0" and
        // isFreeTrial is "0". The approval message depends on whether hotelPayType is "1".
        if (istrue) {//有违规

            view.ll_violations_info.setVisibility(View.VISIBLE);
            if (view.auditIsOpen.equals("1") && typeStyle.equals("0") && view.isFreeTrial.equals("0")) {//开启了审批
                view.ll_approval_content.setVisibility(View.VISIBLE);
                if (payType.equals("1")) {//1:支付完成后才完成预订
                    dialogMsg = "您正在提交酒店预订审批，审核通过后支付完成即完成预订，结算价格以审批通过后的实际支付价格为准。";
                } else {
                    dialogMsg = "您正在提交酒店预订审批，审核通过后将自动支付并预订，结算价格以审批通过后的实际支付价格为准。";
                }
                view.orderwrite_pays.setText("提交审批");
            } else {
                view.ll_approval_content.setVisibility(View.GONE);
                // Without approval, business travel with hotelPayType "2" or "3" always submits
                // directly; otherwise the rate plan's payType "2" leads to checkout and any other
                // value submits directly.
                if (typeStyle.equals("0") && (payType.equals("2") || payType.equals("3"))) {

                    view.orderwrite_pays.setText("提交订单");
                } else {
                    if (view.hotelDetailsRoomsRatePlansBean.getPayType().equals("2")) {
                        view.orderwrite_pays.setText("去支付");
                    } else {
                        view.orderwrite_pays.setText("提交订单");
                    }
                }

                // cancelType "1" gets a plain confirmation and any other value gets the
                // cancellation-fee warning.
                if (view.hotelDetailsRoomsRatePlansBean.getCancelType().equals("1")) {//退订规则
                    dialogMsg = "确定要下单吗？";
                } else {
                    dialogMsg = "根据酒店方要求，取消订单时可能会扣除部分或全部费用，规则详见《取消须知》，是否下单？";
                }
            }
        } else {
            view.ll_violations_info.setVisibility(View.GONE);
            //判断是否有审批

            if (view.auditIsOpen.equals("1") && typeStyle.equals("0") && view.isFreeTrial.equals("0")) {//开启了审批

                // Without a violation, approvalRange "1" skips approval even when approval is on;
                // any other range still routes through approval.
                if (SharedPreferencesUtils.getUserLogoData(view.mContext, "approvalRange").equals("1")) {//审批范围为1时无违规无需审批
                    view.ll_approval_content.setVisibility(View.GONE);

                    if (typeStyle.equals("0") && (payType.equals("2") || payType.equals("3"))) {

                        view.orderwrite_pays.setText("提交订单");

                    } else {
                        if (view.hotelDetailsRoomsRatePlansBean.getPayType().equals("2")) {

                            view.orderwrite_pays.setText("去支付");
                        } else {
                            view.orderwrite_pays.setText("提交订单");
                        }
                    }

                    if (view.hotelDetailsRoomsRatePlansBean.getCancelType().equals("1")) {//退订规则
                        dialogMsg = "确定要下单吗？";
                    } else {
                        dialogMsg = "根据酒店方要求，下单后会扣除部分或全部费用，规则详见《取消须知》，是否下单？";
                    }

                } else {
                    view.ll_approval_content.setVisibility(View.VISIBLE);
                    if (payType.equals("1")) {//1:支付完成后才完成预订
                        dialogMsg = "您正在提交酒店预订审批，审核通过后支付完成即完成预订，结算价格以审批通过后的实际支付价格为准。";
                    } else {
                        dialogMsg = "您正在提交酒店预订审批，审核通过后将自动支付并预订，结算价格以审批通过后的实际支付价格为准。";
                    }
                    view.orderwrite_pays.setText("提交审批");
                }
            } else {

                view.ll_approval_content.setVisibility(View.GONE);
                if (typeStyle.equals("0") && (payType.equals("2") || payType.equals("3"))) {

                    view.orderwrite_pays.setText("提交订单");

                } else {
                    // Example: no violation, approval off, typeStyle "1" and rate plan payType "2"
                    // show "去支付"; with cancelType "0" the fee warning becomes dialogMsg.
                    if (view.hotelDetailsRoomsRatePlansBean.getPayType().equals("2")) {
                        view.orderwrite_pays.setText("去支付");
                    } else {
                        view.orderwrite_pays.setText("提交订单");
                    }
                }

                if (view.hotelDetailsRoomsRatePlansBean.getCancelType().equals("1")) {//退订规则
                    dialogMsg = "确定要下单吗？";
                } else {
                    dialogMsg = "根据酒店方要求，下单后会扣除部分或全部费用，规则详见《取消须知》，是否下单？";
                }
            }

        }
        // isApproval runs last and can override the button text, approval area and dialogMsg
        // chosen above.
        isApproval(typeStyle, payType);


    }


    private void isApproval(String typeStyle, String payType) {
        boolean type = false;
        // The override applies only when there are passengers, employeeAttributes is "2" and the
        // logged-in userId is among them; otherwise nothing changes.
        if (view.getInfoList != null && view.getInfoList.size() > 0) {//有入住人的情况下，才去得到当前主账号是否在里面
            if (view.employeeAttributes.equals("2")) {//员工属性为2
                for (int i = 0; i < view.getInfoList.size(); i++) {
                    if (!TextUtils.isEmpty(view.getInfoList.get(i).getUserId()) && view.getInfoList.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"))) {
                        type = true;
                    }
                }
            }
        }
        if (type) {
            // When approval is on, this forces approval mode even where approvalRange "1" and no
            // violation had skipped it; otherwise it repeats the direct-order choice made by
            // setLayspolicIfVisable.
            if (view.auditIsOpen.equals("1") && typeStyle.equals("0") && view.isFreeTrial.equals("0")) {
                view.ll_approval_content.setVisibility(View.VISIBLE);
                if (payType.equals("1")) {//1:支付完成后才完成预订
                    dialogMsg = "您正在提交酒店预订审批，审核通过后支付完成即完成预订，结算价格以审批通过后的实际支付价格为准。";
                } else {
                    dialogMsg = "您正在提交酒店预订审批，审核通过后将自动支付并预订，结算价格以审批通过后的实际支付价格为准。";
                }
                view.orderwrite_pays.setText("提交审批");
            } else {
                view.ll_approval_content.setVisibility(View.GONE);
                if (typeStyle.equals("0") && (payType.equals("2") || payType.equals("3"))) {

                    view.orderwrite_pays.setText("提交订单");

                } else {
                    if (view.hotelDetailsRoomsRatePlansBean.getPayType().equals("2")) {
                        view.orderwrite_pays.setText("去支付");
                    } else {
                        view.orderwrite_pays.setText("提交订单");
                    }
                }

                if (view.hotelDetailsRoomsRatePlansBean.getCancelType().equals("1")) {//退订规则
                    dialogMsg = "确定要下单吗？";
                } else {
                    dialogMsg = "根据酒店方要求，下单后会扣除部分或全部费用，规则详见《取消须知》，是否下单？";
                }

            }
        }
    }

    //费用归属中心--赋值
    public void showCostDepartment(TravelInfoRequest airInfoRequest) {
        // Values from the travel request overwrite the fragment's fields only when non-empty, so
        // blank fields keep the earlier selection; costType must be numeric or parseInt throws.
        if (!TextUtils.isEmpty(airInfoRequest.getCostType())) {
            view.costDown = Integer.parseInt(airInfoRequest.getCostType());
        }
        if (!TextUtils.isEmpty(airInfoRequest.getCostCenterId())) {
            view.costCenterId = airInfoRequest.getCostCenterId();
        }
        if (!TextUtils.isEmpty(airInfoRequest.getCostCenterName())) {
            view.costCenterName = airInfoRequest.getCostCenterName();
        }
        view.orderwrite_costcentcell.setText(view.costCenterName);
        if (!TextUtils.isEmpty(airInfoRequest.getCostCenterId())) {
            view.costCenterId = airInfoRequest.getCostCenterId();
        }
        if (!TextUtils.isEmpty(airInfoRequest.getDepartmentId())) {
            view.departmentId = airInfoRequest.getDepartmentId();
        }
        if (!TextUtils.isEmpty(airInfoRequest.getDepartmentName())) {
            view.departmentName = airInfoRequest.getDepartmentName();
        }
        view.tv_costdepartment.setText(view.departmentName);
        // Both cost selectors are locked once values come from a travel request.
        view.image_costcenterxit.setVisibility(View.INVISIBLE);
        view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
        view.orderwrite_cost_department.setOnClickListener(null);
        view.orderwrite_costcenterlay.setOnClickListener(null);
        // costDown 1 highlights unified billing and shows its block; 2 highlights the personal
        // share and shows its message row; any other value leaves the styling as it was.
        if (view.costDown == 1) {
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);

            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
            view.ll_cost_unified.setVisibility(View.VISIBLE);
            view.rl_line_spacing_msg.setVisibility(View.GONE);

        } else if (view.costDown == 2) {
            view.tv_pedestrian_contribution.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
            view.tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
            view.tv_unified_due.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
            view.tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
            view.ll_cost_unified.setVisibility(View.GONE);
            view.rl_line_spacing_msg.setVisibility(View.VISIBLE);

        }

    }

    //验证是否能修改费用归属中心，个人支付还是统一扣款
    public boolean unifyOrShare() {
        // Returns false and sets the fragment's dialogMsg whenever a travel request is attached;
        // otherwise returns true without touching the message.
        boolean isClick = true;
        if (view.infoRequest != null) {
            isClick = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        }
        return isClick;
    }

    /**
     * A travel request always locks the selector. Otherwise the saved flag "isChooseCostCenter"
     * must equal "1" to allow changes, and any other value locks it with the company-rule message.
     */
    public boolean isClickable() {
        boolean isClick;
        //通过申请单，费用归结选择不可点
        if (view.infoRequest != null) {
            isClick = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        } else if(SharedPreferencesUtils.getUserLogoData(view.mContext,"isChooseCostCenter").equals("1")){
            isClick = true;
        }else {
            isClick = false;
            view.dialogMsg = "因公司规定不可修改费用归结";
        }
        return isClick;
    }
    //验证费用归属部门
    public boolean isClickableDepartment(){
        // Same rule as isClickable, keyed on "isChooseExpenseBearingDepartment", but an empty or
        // missing flag is checked first and simply locks the selector.
        boolean isClick;
        //通过申请单，费用归结选择不可点
        if (view.infoRequest != null) {
            isClick = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        }else {
            String isChooseExpenseBearingDepartment=SharedPreferencesUtils.getUserLogoData(view.mContext,"isChooseExpenseBearingDepartment");
            if(!TextUtils.isEmpty(isChooseExpenseBearingDepartment) && isChooseExpenseBearingDepartment.equals("1")){
                isClick = true;
            }else {
                isClick = false;
                view.dialogMsg = "因公司规定不可修改费用归结";
            }
        }
        return isClick;
    }

    public void initBackTopStyle() {
        // The back arrow asks for confirmation before leaving, and the phone icon fetches the
        // agent number on each tap.
        view.managerincl.setRightTxt("");
        view.managerincl.setFinish(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initBackDialogs();
            }
        });

        view.managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTmcPhone();

            }
        });
    }

    /**
     * Fetches the agent phone number on every call; nothing is cached between taps beyond
     * view.tmcTel.
     */
    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }

    /**
     * 获取代理人电话号码
     *
     * @return
     */
    private CommonResponseLogoListener getTmcTelListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                try {
                    Type listType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    // The first entry's service number is used. An empty or null list falls back
                    // to the cached "tmcTel" login value; a non-empty number starts a call, and
                    // otherwise a notice dialog says none is set.
                    List<TmcTelResponse> responseList = new Gson().fromJson(json, listType);
                    if (responseList != null && responseList.size() != 0) {
                        view.tmcTel = responseList.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    if (!TextUtils.isEmpty(view.tmcTel)) {
                        view.call(view.tmcTel);
                    } else {

                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "提示", "代理人电话暂未设置",
                                null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                            }
                        }, true, "确定");

                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }
                } catch (Exception e) {
                    // Only the error paths clear the loading state; a successful reply leaves it
                    // unchanged.
                    view.isLoading(false);
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                view.isLoading(false);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
                view.isLoading(false);
            }
        };
        return listener;
    }

    public void initBackDialogs() {
        // Leaving happens only on confirm, through sendBackBroadcast; cancel keeps the user on the
        // form.
        new PublicDialog(view.mContext, "提示", "您的订单尚未填写完成,  是否确定要离开当前页面？",
                null, new PublicDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    view.sendBackBroadcast();
                }
            }
        }, true, "取消", "确定").show();
    }

    /**
     * 设置recycleview
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Sets a vertical layout with a divider of the common_marg_onepx dimension in color_line.
        // setHasFixedSize tells RecyclerView that item changes do not resize the view, and each
        // call adds another divider decoration to the same view.
        int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, spacingInPixels, context.getResources().getColor(R.color.color_line)));
    }


}
