/*
 * Drives the train ticket order form: it loads what the page needs, keeps the passenger list and
 * prices current, and builds and sends the booking. Each request goes through
 * TrainOrderWriteModel, and each callback writes straight into public fields and widgets of the
 * fragment held in view. view.mContext is cast to BranchActivity, which holds the shared passenger
 * list, the policy check results and the violation flag. Loading starts with
 * sessionUpdateListener. Its reply triggers the lookup lists, the default contact settings, the
 * approval flow and train seats, and the policy check that rebuilds the passenger list and the
 * totals. Submission runs initPays, then a confirmation dialog, then initPostSignBase, then
 * initPostSignTickets, which picks its path from the submit button text set earlier by
 * setLayspolicIfVisable and isApproval.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainOrderWriteDetailSurAdapter;
import com.dorravo.feiba.dialog.AirDetailsDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.TrainOrderWriteModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalRequestPerson;
import com.dorravo.feiba.fragment.model.bean.CarOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 火车票下单 业务处理presenter
 */
public class TrainOrderWritePresenter {
    /**
     * Converted with DensityUtil.Dp2Px and passed into the divider decoration in initRecyclerView.
     */
    private static final int ITEMSPAN = 0;
    /**
     * Checks the passenger, contact and phone inputs before a booking is built; see initPays with
     * four arguments.
     */
    private OrderWriteValidation mOrderWriteValidation = new OrderWriteValidation();
    /**
     * Message of the confirmation dialog in initPostSign. setLayspolicIfVisable and isApproval
     * overwrite it, so it stays empty if neither has run.
     */
    private String dialogMsg = "";
    /**
     * Refilled from the stored "trainResponse" JSON each time a booking is built. It is separate
     * from view.response, which the loading callbacks and getOrderTrainListener read.
     */
    public TrainListResponse response;

    public TrainOrderWriteFragment view;
    /**
     * Per-person service fee, parsed from the stored login value "trainFee" in sumPrice and
     * initPassPrizes. new BigDecimal throws NumberFormatException if that value is not numeric.
     */
    public BigDecimal trainFee;
    public BigDecimal price;
    /**
     * Holds the most recent failure dialog shown by getOrderAppListener when an approval
     * submission is refused.
     */
    public NotCancelDialog dialog;
    /**
     * Each order number from getOrderTrainListener is appended to it with a trailing "-". For
     * example, ["T1","T2"] gives "T1-T2-".
     */
    public String orderNumber = "";
    /**
     * Created in the constructor with the same fragment, so every request this presenter makes
     * goes through it.
     */
    public TrainOrderWriteModel model;

    /**
     * Holds the fragment so that every callback below can update its fields and widgets directly.
     */
    public TrainOrderWritePresenter(TrainOrderWriteFragment order) {
        view = order;
        model = new TrainOrderWriteModel(order);
    }
    /**
     * 刷新sessionId
     */
    public void sessionUpdateListener() {
        // The reply to this refresh starts the rest of the page setup, so nothing else loads until
        // it arrives.
        model.sessionUpdate(getSessionUpdateListerer());
    }

    /**
     * Parses the refreshed login record and, in a fixed order, sets up roles, pay type,
     * passengers, approval, train seats and the policy check. If parsing or setup throws, it falls
     * back to values cached in the login data.
     */
    private CommonResponseLogoListener getSessionUpdateListerer() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                // An empty body skips all setup, including the fallback branch.
                if (!jsonObject.equals("")) {
                    try {
                        LoginUserString userDetails = GsonTools.changeGsonToBean(jsonObject, LoginUserString.class);
                        // A record without a token is ignored, so no login data is stored and no
                        // further requests are started.
                        if (userDetails == null || userDetails.getToken() == null || userDetails.getToken().length() == 0) {
                            //不做处理
                        } else {
                            // The same record is stored both as login data and, as JSON, under the
                            // order key "uploadImage".
                            SharedPreferencesUtils.putUserLogoData(view.mContext, userDetails);
                            Gson gson = new Gson();
                            String userJson = gson.toJson(userDetails);
                            SharedPreferencesUtils.putOrderData(view.mContext, "uploadImage", userJson);
                            // auditIsOpen and orderRole are always replaced. The two attributes
                            // below change only when the reply carries a non-empty value, so older
                            // values remain otherwise.
                            view.auditIsOpen = userDetails.getAuditIsOpen();
                            view.orderRole = userDetails.getOrderRole();
                            if(!TextUtils.isEmpty(userDetails.getEmployeeAttributes())){
                                view.employeeAttributes = userDetails.getEmployeeAttributes();
                            }
                            if(!TextUtils.isEmpty(userDetails.getIsFreeTrial())){
                                view.isFreeTrial = userDetails.getIsFreeTrial();
                            }
                            // Runs before any passengers load, so dialogMsg and the submit button
                            // text exist from the start. isApproval, called at its end and again
                            // from initPassdata, can then override them for a secretary booking
                            // themself.
                            setLayspolicIfVisable(false);
                            getCostCenterList();
                            getDepartmentList();
                            initpayType();
                            initorderRole();
                            // Loads the contact and passenger notification defaults that
                            // defaultPersonListener turns into view.contact and view.passengers.
                            getDefaultPreson(userDetails.getCorpId());

                            // With approval on ("1") and isFreeTrial "0", the approver list is
                            // fetched first, and getInfo loads the train seats afterwards.
                            // Otherwise the seats load directly. view.isFreeTrial must be non-null
                            // here, because only auditIsOpen is null-checked.
                            if (view.auditIsOpen != null && view.auditIsOpen.equals("1")  && view.isFreeTrial.equals("0") ) {
                                getUserInfo("1");
                            } else {
                                getTrainInfo(view.response.getTrainCode(),
                                        SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"),
                                        view.response.getFromStation(),
                                        view.response.getArriveStation());
                            }
                            // Formats the fee without trailing zeros. "5.00" shows as "¥5", and
                            // "10.0" shows as "¥10" because toPlainString avoids the "1E+1" form.
                            view.tv_details_train_service_money.setText("¥" + new BigDecimal(userDetails.getTrainFee()).stripTrailingZeros().toPlainString());
                            getReasonList();
                            // Does nothing when the order does not come from a travel request
                            // (view.infoRequest is null).
                            setChexkPolicy(view.infoRequest);

                            // Both checks also write view.dialogMsg when they return false. Hiding
                            // the arrow and dropping the click listener locks the cost center or
                            // department field.
                            boolean isClick = isClickable();
                            boolean isClickDep = isClickableDepartment();
                            if (!isClick) {
                                view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
                                view.orderwrite_costcenterlay.setOnClickListener(null);
                            }
                            if (!isClickDep) {
                                view.image_costcenterxit.setVisibility(View.INVISIBLE);
                                view.orderwrite_cost_department.setOnClickListener(null);
                            }
                        }
                    } catch (Exception e) {
                        // Fallback from cached login data. Compared with the success path, it
                        // skips the default person request, the service fee text, the policy check
                        // and setLayspolicIfVisable. It loads train seats only through getUserInfo
                        // when approval applies.
                        view.orderRole = SharedPreferencesUtils.getUserLogoData(view.mContext, "orderRole");
                        initorderRole();
                        getCostCenterList();
                        getDepartmentList();

                        view.auditIsOpen = SharedPreferencesUtils.getUserLogoData(view.mContext, "auditIsOpen");
                        initpayType();
                        if (view.auditIsOpen != null && view.auditIsOpen.equals("1") && view.isFreeTrial.equals("0")) {
                            getUserInfo("1");
                        }
                        getReasonList();
                    }
                }


            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
        return listener;
    }

    /**
     * @param types 查询审批流
     */
    public void getUserInfo(final String types) {

        // types is passed unchanged to the model. The reply is handled by getInfo, which loads
        // train seats in all cases except onFailure.
        model.getUserListInfo(getInfo(), types);
    }
    /***
     *  @return 审批流回调
     */
    public CommonResponseLogoListener getInfo() {
        // Fills the approver lists and then loads train seats, so approvers are ready before the
        // seat list appears.
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                // "[]" and "" both mean there are no approvers. In that case the body is logged
                // and train info is still loaded.
                if (!jsonObject.equals("[]") && !jsonObject.equals("")) {

                    // Parsing three times gives three separate object graphs, so editing
                    // view.approvalList or view.approvalResponseList does not change
                    // view.defaultApprovalList.
                    Type listType = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    view.approvalResponseList = new Gson().fromJson(jsonObject, listType);
                    view.defaultApprovalList = new Gson().fromJson(jsonObject, listType);
                    view.approvalList = new Gson().fromJson(jsonObject, listType);
                    getTrainInfo(view.response.getTrainCode(),
                            SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"),
                            view.response.getFromStation(),
                            view.response.getArriveStation());

                } else {
                    FeibaLog.e(jsonObject);
                    getTrainInfo(view.response.getTrainCode(),
                            SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"),
                            view.response.getFromStation(),
                            view.response.getArriveStation());
                }

            }

            @Override
            public void onError(String msg) {
                // A server error still loads the seats so the page can finish loading. onFailure
                // below only logs.
                getTrainInfo(view.response.getTrainCode(),
                        SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"),
                        view.response.getFromStation(),
                        view.response.getArriveStation());
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);

            }
        };
        return listener;
    }

    /**
     * 获取违规原因列表
     */
    public void getReasonList() {
        // The reply feeds the list shown by the SeatsDialog in initPolicResult.
        model.getReasonList(getReasonListListener());
    }

    private CommonResponseLogoListener getReasonListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                // Replaces view.getResonsList with the parsed list. onFailure below leaves the
                // previous list in place.
                Type listType = new TypeToken<List<Resons>>() {
                }.getType();
                List<Resons> serialDetails = new Gson().fromJson(jsonObject, listType);
                view.getResonsList = serialDetails;
            }

            @Override
            public void onFailure(String msg) {}
            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
            }
        };
        return li;
    }

    /**
     * 传递参数
     */
    private void setInfoListData() {
        // Builds a policy check for the logged-in user alone, with the seat type of
        // view.ticketType. Unlike setChexkPolicy, it sends no passengerUserId array. initorderRole
        // calls it in single-booking mode.
        List<PolicCheckPostString.PolicyOverParams> setpolicyOverParamsList = new ArrayList<>();
        PolicCheckPostString mPolicCheckPostString = new PolicCheckPostString();
        PolicCheckPostString.PolicyOverParams policyOver = new PolicCheckPostString.PolicyOverParams();
        policyOver.setTrainTicketId(view.response.getTrainCode());
        policyOver.setTrainType(view.response.getTrainType());
        policyOver.setAnotherPassengerUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
        policyOver.setSeatType(view.ticketType.getSeatType());
        setpolicyOverParamsList.add(policyOver);
        mPolicCheckPostString.setPolicyOverParams(setpolicyOverParamsList);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        postPolicCheckPrep(gson.toJson(mPolicCheckPostString));
    }

    /**
     * 查询差标
     *
     * @param values
     */
    private void postPolicCheckPrep(String values) {
        model.policyTrain(values, postPolicCheckPrepListener());
    }

    private CommonResponseLogoListener postPolicCheckPrepListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                // The results are stored on BranchActivity before anything else. setPolicy reads
                // them from there when the booking is built.
                Type listType = new TypeToken<List<PolicCheckResponse>>() {
                }.getType();
                List<PolicCheckResponse> serialDetails = new Gson().fromJson(jsonObject, listType);

                ((BranchActivity) view.mContext).setPolicCheckResponseLists(serialDetails);

                // For each earlier passenger, clears the violation text and then rebuilds it for
                // employees whose user id matches a result. Two OverData items give text numbered
                // "1、…" and "2、…", each with the policy item and the actual value on separate
                // lines. Every entry here needs a non-null isEmployee.
                for (int i = 0; i < view.oldGetInfoList.size(); i++) {
                    view.oldGetInfoList.get(i).setDesc("");
                    CompanyPersonResPonse comp = view.oldGetInfoList.get(i);
                    comp.setDesc("");
                    view.oldGetInfoList.set(i, comp);

                    StringBuffer getStringBuffer = new StringBuffer();
                    for (PolicCheckResponse newserialDetailsgets : serialDetails) {
                        if (view.oldGetInfoList.get(i).getIsEmployee().equals("1")
                                && newserialDetailsgets.getPassengerUserId()
                                .equals(view.oldGetInfoList.get(i).getUserId())) {
                            if (newserialDetailsgets.getOverData().size() != 0) {
                                int num = 1;
                                for (PolicCheckResponse.OverData setOverData : newserialDetailsgets.getOverData()) {
                                    getStringBuffer.append(num + "、违规政策项内容：" + setOverData.getOverContent() + "" +
                                            "\n" + "实际违规内容：" + setOverData.getFactInfo() + "\n");
                                    num++;
                                    comp.setDesc(getStringBuffer.toString());
                                    view.oldGetInfoList.set(i, comp);
                                }
                            }

                        }

                    }
                }


                // Rebuilds view.getInfoList as fresh objects. An empty stypetype defaults to "0"
                // and an empty isEmployee to "1", and pinyin is computed from userName. The copies
                // carry no ticket type, so initPassdata restores it afterwards.
                List<CompanyPersonResPonse> newserialDetails = new ArrayList<>();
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
                    // Violation text is attached only for business orders (typeStyle "0"). For
                    // other types each copy keeps an empty desc.
                    if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")) {

                        StringBuffer getStringBuffer = new StringBuffer();
                        for (PolicCheckResponse newserialDetailsgets : serialDetails) {
                            if (newserialDetailsgets.getPassengerUserId().equals(getserialDetails.getUserId())) {
                                if (newserialDetailsgets.getOverData().size() != 0) {
                                    int num = 1;
                                    for (PolicCheckResponse.OverData setOverData : newserialDetailsgets.getOverData()) {
                                        getStringBuffer.append(num + "、违规政策项内容：" + setOverData.getOverContent() + "" +
                                                "\n" + "实际违规内容：" + setOverData.getFactInfo() + "\n");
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
            public void onError(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }

        };
        return li;
    }

    /**
     * 请求成本中心
     */
    public void getCostCenterList() {
        // On success, the cost center reply also triggers the insurance request.
        model.getCostCenterList(getCostCenterListListener());
    }

    /**
     * 获取部门列表
     */
    public void getDepartmentList() {
        model.getDepartmentList(getDepartmentListListener());
    }

    /**
     * 获取火车票政策以及车票余票信息
     */
    public void getTrainInfo(String trainNumber, String date, String fromStation, String arriveStation) {
        // Seats and stock for one train on one date between two stations. The reply decides
        // whether the form body and footer are shown.
        model.getTrainInfo(getTrainInfoListener(),trainNumber,date,fromStation,arriveStation);
    }

    private CommonResponseLogoListener getTrainInfoListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                FeibaLog.e(jsonObject);
                try {
                    // A non-empty ticket type list shows the form. An empty list hides it and
                    // passes true as the last loading flag. A parse failure hides it with all
                    // flags false.
                    TrainListResponse mDetailsDatas = new Gson().fromJson(jsonObject, TrainListResponse.class);
                    view.getTicketType = mDetailsDatas.getTicketType();
                    if (view.getTicketType != null && view.getTicketType.size() != 0) {
                        view.orderwrite_footlay.setVisibility(View.VISIBLE);
                        view.orderwrite_scro.setVisibility(View.VISIBLE);
                        view. initLayListEndsLoading(2,false, false,false);
                    } else {
                        view.orderwrite_footlay.setVisibility(View.GONE);
                        view.orderwrite_scro.setVisibility(View.GONE);
                        view. initLayListEndsLoading(2,false, false,true);
                    }

                } catch (Exception e) {
                    view.orderwrite_footlay.setVisibility(View.GONE);
                    view.orderwrite_scro.setVisibility(View.GONE);
                    view. initLayListEndsLoading(2,false, false,false);

                }

            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                view.initLayListEndsLoading(2,true, false,false);

            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }

        };
        return listener;
    }

    private CommonResponseLogoListener getCostCenterListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                Type listType = new TypeToken<List<CostCenter>>() {
                }.getType();
                // The insurance list is requested only after the cost centers arrive, so a failed
                // cost center call also leaves insurance unloaded.
                List<CostCenter> serialDetails = new Gson().fromJson(jsonObject, listType);
                view.getCostCenterList = serialDetails;


                getInsuranceList();
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);

            }

            @Override
            public void onError(String msg) {
                // An error ends the loading state. onFailure above only logs.
                view.initLayListEndsLoading(2,false, false,false);

            }

        };
        return li;
    }

    private CommonResponseLogoListener getDepartmentListListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                Type listType = new TypeToken<List<DepartmentBean>>() {
                }.getType();
                // All three callbacks close the progress dialog, so it never stays open after this
                // request.
                List<DepartmentBean> serialDetails = new Gson().fromJson(jsonObject, listType);
                view.departmentList = serialDetails;
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }
    /***
     * 获取保险文案列表
     */
    public void getInsuranceList() {
        model.getInsurance(getInsuranceListListen());
    }



    private CommonResponseLogoListener getInsuranceListListen() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                try {
                    Type listType = new TypeToken<List<InsurLists>>() {
                    }.getType();
                    List<InsurLists> serialDetails = new Gson().fromJson(jsonObject, listType);
                    // A non-empty list shows both insurance sections and binds the adapter. A null
                    // or empty list hides them.
                    if (serialDetails != null && serialDetails.size() != 0) {
                        view.ll_insurance.setVisibility(View.VISIBLE);
                        view.ll_insurance_detail.setVisibility(View.VISIBLE);
                        view.inSurAdapter.setDatas(serialDetails);
                        view.recycler_insur.setAdapter(view.inSurAdapter);
                    }else{
                        view.ll_insurance.setVisibility(View.GONE);
                        view.ll_insurance_detail.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // A parse failure is only logged, so the insurance sections keep whatever
                    // visibility they had.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                view.initLayListEndsLoading(2,false, false,false);
            }
        };
        return li;
    }
    /**
     * 返回参数
     *
     * @param airInfoRequest
     */
    private void setChexkPolicy(TravelInfoRequest airInfoRequest) {

        // Appends passengers from the travel request to view.getInfoList and then appends the
        // logged-in user last. A partner whose user id equals the logged-in user is skipped, so
        // that user appears once. It then sends one policy check for everyone who has a user id.
        if (airInfoRequest != null) {
            List<TravelInfoRequest.TravelPartners> travelPartnersList = airInfoRequest.getTravelPartners();
            if (travelPartnersList != null && travelPartnersList.size() > 0) {
                for (int i = 0; i < travelPartnersList.size(); i++) {
                    // Partners with an empty user id are added too. An empty passengerId marks an
                    // employee (isEmployee "1", stypetype "0"), and any other value marks a
                    // non-employee ("0", "1").
                    if (!TextUtils.isEmpty(travelPartnersList.get(i).getUserId())) {
                        if (!travelPartnersList.get(i).getUserId()
                                .equals(SharedPreferencesUtils.getUserLogoData(view.mContext,
                                        "userId"))) {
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
                            view.getInfoList.add(companyPersonResPonse);
                        }
                    } else {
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
                        view.getInfoList.add(companyPersonResPonse);
                    }
                }
            }
            // The logged-in user is built from cached login data with an empty passengerId, always
            // as an employee.
            CompanyPersonResPonse mCompanyPersonResPonse = new CompanyPersonResPonse();
            mCompanyPersonResPonse.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType"));
            mCompanyPersonResPonse.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"));
            mCompanyPersonResPonse.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
            mCompanyPersonResPonse.setPassengerId("");
            mCompanyPersonResPonse.setCorpId(SharedPreferencesUtils.getUserLogoData(view.mContext, "corpId"));
            mCompanyPersonResPonse.setName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
            mCompanyPersonResPonse.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
            mCompanyPersonResPonse.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext, "orderRole"));
            mCompanyPersonResPonse.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext, "departmentName"));
            mCompanyPersonResPonse.setPinyin(Pinyin.toPinyin(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"), ""));
            mCompanyPersonResPonse.setRoleName("");
            mCompanyPersonResPonse.setStypetype("0");
            mCompanyPersonResPonse.setIsEmployee("1");

            mCompanyPersonResPonse.setDesc("");
            mCompanyPersonResPonse.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext, "userPhone"));

            view.getInfoList.add(mCompanyPersonResPonse);
            //创建一个PolicCheckPostString请求对象
            List<PolicCheckPostString.PolicyOverParams> setpolicyOverParamsList = new ArrayList<>();
            // The id array gets one slot per getInfoList entry, but only entries with a user id
            // fill it. Partners A (with id), B (no id) and the user give slots [A, user, null].
            int setPassengerUserIdListSize = view.getInfoList.size();
            String[] setPassengerUserIdList = new String[setPassengerUserIdListSize];
            PolicCheckPostString mPolicCheckPostString = new PolicCheckPostString();
            List<CompanyPersonResPonse> userResList = new ArrayList<>();
            for (int i = 0; i < view.getInfoList.size(); i++) {
                if (!TextUtils.isEmpty(view.getInfoList.get(i).getUserId())) {
                    userResList.add(view.getInfoList.get(i));
                }
            }
            int counts = 0;
            for (CompanyPersonResPonse getsetInfoList : userResList) {
                setPassengerUserIdList[counts] = getsetInfoList.getUserId();
                counts++;
            }
            // One PolicyOverParams per passenger with a user id, all sharing the train code and
            // train type of view.response.
            for (int i = 0; i < userResList.size(); i++) {
                PolicCheckPostString.PolicyOverParams policyOver = new PolicCheckPostString.PolicyOverParams();
                policyOver.setTrainTicketId(view.response.getTrainCode());
                policyOver.setTrainType(view.response.getTrainType());
                policyOver.setAnotherPassengerUserId(userResList.get(i).getUserId());
                //未选座位时使用默认座位
                if (userResList.get(i).getTicketType() != null) {
                    policyOver.setSeatType(userResList.get(i).getTicketType().getSeatType());
                } else {
                    policyOver.setSeatType(view.ticketType.getSeatType());
                }
                setpolicyOverParamsList.add(policyOver);
            }
            mPolicCheckPostString.setPassengerUserId(setPassengerUserIdList);
            mPolicCheckPostString.setPolicyOverParams(setpolicyOverParamsList);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            // The reply is handled by postPolicCheckPrepListener, which rebuilds the passenger
            // list.
            postPolicCheckPrep(gson.toJson(mPolicCheckPostString));
        }
    }

    /**
     * 初始化支付方式
     */
    public void initpayType() {
        // Clears the violation flag on BranchActivity to "0", so isPolicResult and setPolicy treat
        // the order as compliant until the flag is set to "1". typeStyle must be non-null.
        String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
        ((BranchActivity) view.mContext).setCheckPolicOne("0");
        // Orders with typeStyle "1" hide both the cost center row and the unified cost section.
        if (typeStyle.equals("1")) {
            view.rl_select_cost.setVisibility(View.GONE);
            view.ll_cost_unified.setVisibility(View.GONE);
        }

    }

    /***
     *判断提交
     *提交订单接口
     */
    public void initPays() {
        // Checks run in order: booking permission, then filled fields, then a chosen violation
        // reason. Any failure stops before the confirmation dialog. Only the permission check
        // shows its own toast here.
        if (view.orderRole.equals("0")) {
            ToastUtils.show("您没有预订权限，请联系管理员");
        } else {
            // The three values come from the current passenger list and the contact name and phone
            // fields.
            if (initPays(view.getInfoList,
                    view.orderwrite_conntxt.getText().toString(),
                    view.orderwrite_phonestxt.getText().toString(),
                    view.orderRole)) {
                if (isPolicResult()) {
                    initPostSign();
                }
            }
        }
    }



    /***
     * @param getInfoList
     * @param orderwrite_coacttxt
     * @param orderwrite_phonestxt
     * @param orderRoles
     * @return 基础资料是否填写
     */
    public Boolean initPays(List<CompanyPersonResPonse> getInfoList, String orderwrite_coacttxt, String orderwrite_phonestxt, String orderRoles) {
        // Delegates to OrderWriteValidation using the fragment's context.
        return mOrderWriteValidation.payTrainValiBtn(getInfoList, orderwrite_coacttxt, orderwrite_phonestxt, view.mContext, orderRoles);
    }

    /**
     * 业务流处理
     */
    private void initPostSign() {
        // Shows dialogMsg. Only "确定" continues to the booking. Cancelling sends nothing and leaves
        // the submit button as it was.
        new PublicDialog(view.mContext, "提示", dialogMsg,
                null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed) {
                            // The submit button is disabled before the request goes out, so a
                            // second tap cannot submit twice. The approval and order callbacks
                            // enable it again on onError, and the approval callback also enables
                            // it on an empty reply, on onFailure and when the failure dialog is
                            // closed.
                            view.orderwrite_pays.setEnabled(false);
                            initPostSignBase(view);
                        }
                    }
                }, true, "取消", "确定").show();
    }

    /**
     * 基础信息
     */
    private void initPostSignBase(TrainOrderWriteFragment order) {
        // Fills the order header from the stored "trainResponse" JSON and the fragment's cost,
        // department and contact fields, then passes it on for the passenger list. Any exception
        // is logged and no request is sent.
        TrainOrderWriteRequest mOrderTrainPost = new TrainOrderWriteRequest();
        try {
            // Reads the train from stored JSON rather than from view.response, so the booking uses
            // the train saved under that key.
            String getJson = SharedPreferencesUtils.getOrderData(order.mContext, "trainResponse");
            Type listType = new TypeToken<TrainListResponse>() {
            }.getType();
            response = new Gson().fromJson(getJson, listType);
            mOrderTrainPost.setToCity(response.getArriveStation());
            mOrderTrainPost.setToTime(TimeUtils.msTodate(response.getArriveTime()));
            mOrderTrainPost.setToCityCode(SharedPreferencesUtils.getOrderData(order.mContext, "trainCityEndCode"));
            mOrderTrainPost.setToStation(response.getArriveStation());
            mOrderTrainPost.setFromCity(response.getFromStation());
            mOrderTrainPost.setFromTime(TimeUtils.msTodate(response.getFromTime()));
            mOrderTrainPost.setFromCityCode(SharedPreferencesUtils.getOrderData(order.mContext, "trainCityStartCode"));
            mOrderTrainPost.setFromStation(response.getFromStation());
            mOrderTrainPost.setTrainNumber(response.getTrainCode());
            mOrderTrainPost.setTrainDate(TimeUtils.subdate(response.getFromTime()));
            mOrderTrainPost.setWzExt(order.isNoSeat);
            mOrderTrainPost.setCostCenterId(order.costCenterId);
            mOrderTrainPost.setCostCenterName(order.costCenterName);
            mOrderTrainPost.setCostType(order.costDown + "");
            mOrderTrainPost.setDepartmentId(order.departmentId);
            mOrderTrainPost.setDepartmentName(order.departmentName);
            // The approval id is set only when the order comes from a travel request.
            if (order.infoRequest != null) {
                mOrderTrainPost.setApprovalId(order.infoRequest.getApprovalId());
            }
            mOrderTrainPost.setContactName(order.orderwrite_conntxt.getText().toString());
            mOrderTrainPost.setContactPhone(order.orderwrite_phonestxt.getText().toString());
            mOrderTrainPost.setIsPrivate(SharedPreferencesUtils.getOrderData(order.mContext, "typeStyle"));
            // "1" when at least one seat was picked. chooseSeatsList must be non-null.
            if (order.chooseSeatsList.size() > 0) {
                mOrderTrainPost.setIsChooseSeats("1");
            } else {
                mOrderTrainPost.setIsChooseSeats("0");
            }
            mOrderTrainPost.setCostTime(response.getCostTime());
            // Sums the two notification flags from defaultPersonListener. Default "1" gives 1+2 =
            // "3", "2" gives "1", "3" gives "2" and "0" gives "0".
            mOrderTrainPost.setSms((order.contact + order.passengers) + "");
            mOrderTrainPost.setTotalAmount(order.totalPrice + "");
            mOrderTrainPost.setChooseSeats(order.chooseSeatsList);
            // The request header must be complete before this call, because the call sends or
            // hands off the request.
            initPostSignTickets(order, mOrderTrainPost);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
    }

    /**
     * 票列表
     */
    private void initPostSignTickets(TrainOrderWriteFragment order, TrainOrderWriteRequest mOrderTrainPost) {
        List<TrainOrderWriteRequest.Passenger> setmPassengers = new ArrayList<>();

        try {
            String getJson = SharedPreferencesUtils.getOrderData(order.mContext, "trainResponse");
            Type listType = new TypeToken<TrainListResponse>() {
            }.getType();
            response = new Gson().fromJson(getJson, listType);

            List<TrainOrderWriteRequest.Insurances> setinsurances = new ArrayList<>();

            // Single booking applies only to a business trip (typeStyle "0") without a travel request,
            // for a user whose employeeAttributes and orderRole are not "2". Every other case builds
            // one Passenger per listed person.
            if (SharedPreferencesUtils.getOrderData(order.mContext, "typeStyle").equals("0") && order.infoRequest == null && !order.employeeAttributes.equals("2") && !order.orderRole.equals("2")) {//单人订票(本人不是秘书)
                TrainOrderWriteRequest.Passenger mPassengers = new TrainOrderWriteRequest.Passenger();
                mPassengers.setCorpId(SharedPreferencesUtils.getUserLogoData(order.mContext, "corpId"));
                mPassengers.setPassengerId(SharedPreferencesUtils.getUserLogoData(order.mContext, "userId"));
                mPassengers.setPassengerUserId(SharedPreferencesUtils.getUserLogoData(order.mContext, "userId"));
                mPassengers.setName(SharedPreferencesUtils.getUserLogoData(order.mContext, "userName"));
                mPassengers.setPhone(SharedPreferencesUtils.getUserLogoData(order.mContext, "userPhone"));
                mPassengers.setIdcardType(SharedPreferencesUtils.getUserLogoData(order.mContext, "idCardType"));
                mPassengers.setIdcardCode(SharedPreferencesUtils.getUserLogoData(order.mContext, "idCardCode"));

                // In single-booking mode the shared list normally holds only the user. Seat type
                // and price come from its entries, and if there are several, the last one wins. A
                // highest price of 553.50 is sent as "553.5".
                for (CompanyPersonResPonse mCompanyPersonResPonse : ((BranchActivity) order.mContext).getmPassList()) {
                    mPassengers.setSeatType(mCompanyPersonResPonse.getTicketType().getSeatType());
                    mPassengers.setUnitPrice(mCompanyPersonResPonse.getTicketType().getHighestPrice().stripTrailingZeros().toPlainString());
                }
                mPassengers.setTicketType("0");

                // setinsurances is one accumulator for the whole booking. initInsurLists appends
                // the chosen insurances and removes duplicates by id, so repeated calls keep one
                // entry per insurance.
                initInsurLists(mPassengers, order, setinsurances);

                // A fresh list for this passenger. setPolicy fills it only when the order is
                // flagged as violating.
                List<Tickets.PolicyOvers> getPolicyOvers = new ArrayList<>();
                setPolicy(mPassengers, getPolicyOvers);

                setmPassengers.add(mPassengers);
            } else {//多人或秘书预订
                initPostSignPass(order, setinsurances, setmPassengers);

            }


            // The passenger list is attached before branching, so all three routes below carry it.
            mOrderTrainPost.setPassengerList(setmPassengers);
            //去支付带出列表，跳转订单
            if (order.orderwrite_pays.getText().equals("去支付")) {
                SharedPreferencesUtils.putOrderData(order.mContext, "jumpType", "2");
                SharedPreferencesUtils.putOrderData(order.mContext, "departure_city", response.getFromStation() + " - " + response.getArriveStation());
                SharedPreferencesUtils.putOrderData(order.mContext, "reach_city", response.getTrainCode() + "   " + TimeUtils.msTodate(response.getFromTime()));


                ((BranchActivity) order.mContext).setTrainOrderWriteRequest(mOrderTrainPost);
                order.sendGoBroadcast(BranchActivity.CHECKSTAND);
            } else if (order.orderwrite_pays.getText().equals("提交订单")) {
                // The progress dialog opened here is closed by the callbacks of
                // getOrderTrainListener.
                DialogProgress.getInstance().registDialogProgress(order.mContext);
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                model.postOrderTrain(gson.toJson(mOrderTrainPost), getOrderTrainListener(), mOrderTrainPost);
            } else if (order.orderwrite_pays.getText().equals("提交审批")) {//提交审批
                DialogProgress.getInstance().registDialogProgress(order.mContext);
                // The approval request carries the train order plus empty flight, hotel and car
                // parameter objects, with business type "3".
                SubmitApprovalRequest submitApprovalRequest = new SubmitApprovalRequest();
                submitApprovalRequest.setTrainOrderParams(mOrderTrainPost);
                submitApprovalRequest.setOrderFlightParams(new OrderFlightPost());
                submitApprovalRequest.setHotelOrderParams(new HodelOrderPostBean());
                submitApprovalRequest.setOrderCarParams(new CarOrderWriteRequest());

                List<ApprovalRequestPerson> newApplist = new ArrayList<>();
                // Null approvers are skipped, and seq counts only the ones kept. [a, null, b]
                // gives seq "1" and "2".
                for (int i = 0; i < order.approvalResponseList.size(); i++) {
                    if (order.approvalResponseList.get(i) != null) {
                        SelectApprovalResponse selectApprovalResponse = order.approvalResponseList.get(i);
                        ApprovalRequestPerson approvalRequestPerson = new ApprovalRequestPerson();
                        approvalRequestPerson.setUserId(selectApprovalResponse.getUserId());
                        approvalRequestPerson.setUserName(selectApprovalResponse.getUserName());
                        approvalRequestPerson.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
                        approvalRequestPerson.setUserPhone(selectApprovalResponse.getPhone());
                        approvalRequestPerson.setUserEmail(selectApprovalResponse.getEmail());
                        approvalRequestPerson.setAuditingMethod(selectApprovalResponse.getAuditingMethod());

                        approvalRequestPerson.setDepartmentId(selectApprovalResponse.getDepartmentId());
                        approvalRequestPerson.setDepartmentName(selectApprovalResponse.getDepartmentName());
                        approvalRequestPerson.setRight(selectApprovalResponse.getPermission());
                        approvalRequestPerson.setSeq((newApplist.size() + 1) + "");
                        newApplist.add(approvalRequestPerson);
                    }
                }

                submitApprovalRequest.setAuditingPersonParams(newApplist);
                submitApprovalRequest.setMemo("");
                submitApprovalRequest.setTotalAmount(order.orderwrite_allpays.getText().toString());
                String travelName = "";
                // Names are joined with commas and the last comma is cut: "A,B," becomes "A,B".
                // With no passengers, substring(0, -1) throws, the outer catch logs it and nothing
                // is sent.
                for (int i = 0; i < setmPassengers.size(); i++) {
                    travelName += setmPassengers.get(i).getName() + ",";
                }
                // The total sent for approval is the displayed total text, not the computed
                // BigDecimal.
                submitApprovalRequest.setTravelName(travelName.substring(0, travelName.length() - 1));
                submitApprovalRequest.setBusinessType("3");
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                model.addOrderTrain(gson.toJson(submitApprovalRequest),getOrderAppListener(),submitApprovalRequest);
            }

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * 是否提交审批的回调
     *
     * @return
     */
    public CommonResponseLogoListener getOrderAppListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String responseInfo) {
                // An empty body or "[]" enables the submit button again and closes the progress
                // dialog without showing any message.
                if (!responseInfo.equals("[]") && !responseInfo.equals("")) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    try {
                        Type listType = new TypeToken<SubmitApprovalResponse>() {
                        }.getType();
                        SubmitApprovalResponse order = new Gson().fromJson(responseInfo, listType);
                        String result = order.getResult();
                        String message = order.getMessage();
                        // The audit time is converted before the result check, so a bad time value
                        // ends in the catch and only the log records it.
                        String auditTime = TimeUtils.msTodate(order.getAuditTime());
                        // Result "1" stores an intent carrying the approval flag, the displayed
                        // total, the audit time and the order id on BranchActivity, then switches
                        // to PAYSTATE. Any other result shows the server message, and closing that
                        // dialog enables the submit button.
                        if (result.equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("isApproval", "1");
                            intent.putExtra("PayPrizes", view.orderwrite_allpays.getText().toString());
                            intent.putExtra("approvalAuditTime", auditTime);
                            intent.putExtra("orderId", order.getOrderId());

                            ((BranchActivity) view.mContext).setmIntent(intent);
                            view.sendGoBroadcast(BranchActivity.PAYSTATE);
                        } else {
                            dialog = new NotCancelDialog(view.mContext,
                                    "提示", message,
                                    null, new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                    view.orderwrite_pays.setEnabled(true);
                                }
                            }, true, "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                    }
                } else {//数据为空情况
                    view.orderwrite_pays.setEnabled(true);
                    DialogProgress.getInstance().unRegistDialogProgress();
                }

            }

            @Override
            public void onError(String msg) {
                view.orderwrite_pays.setEnabled(true);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String msg) {
                view.orderwrite_pays.setEnabled(true);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
        return listener;
    }

    /**
     * 遍历列表生成不同的订单
     */
    public void initPostSignPass(TrainOrderWriteFragment order,
                                  List<TrainOrderWriteRequest.Insurances> setinsurances,
                                  List<TrainOrderWriteRequest.Passenger> setmPassengers) {
        try {
            String getJson = SharedPreferencesUtils.getOrderData(order.mContext, "trainResponse");
            Type listType = new TypeToken<TrainListResponse>() {
            }.getType();
            response = new Gson().fromJson(getJson, listType);
            // Builds one Passenger per entry of the shared list. Every entry needs a ticket type;
            // otherwise the exception is logged.
            for (CompanyPersonResPonse mCompanyPersonResPonse : ((BranchActivity) order.mContext).getmPassList()) {//乘客列表
                TrainOrderWriteRequest.Passenger mPassengers = new TrainOrderWriteRequest.Passenger();
                mPassengers.setCorpId(mCompanyPersonResPonse.getCorpId());
                mPassengers.setIdcardType(mCompanyPersonResPonse.getIdcardType());
                mPassengers.setIdcardCode(mCompanyPersonResPonse.getIdcardCode());
                mPassengers.setTicketType("0");

                // Employees use the user-side fields (userId, userName, userPhone, userSex).
                // Others use the passenger-side fields (passengerUserId, name, phone, sex).
                if (mCompanyPersonResPonse.getIsEmployee().equals("1")) {
                    mPassengers.setPassengerUserId(mCompanyPersonResPonse.getUserId());
                    mPassengers.setPassengerId(mCompanyPersonResPonse.getPassengerId());
                    mPassengers.setName(mCompanyPersonResPonse.getUserName());
                    mPassengers.setPhone(mCompanyPersonResPonse.getUserPhone());
                    mPassengers.setSex(mCompanyPersonResPonse.getUserSex());
                } else {
                    mPassengers.setPassengerUserId(mCompanyPersonResPonse.getPassengerUserId());
                    mPassengers.setPassengerId(mCompanyPersonResPonse.getPassengerId());
                    mPassengers.setName(mCompanyPersonResPonse.getName());
                    mPassengers.setPhone(mCompanyPersonResPonse.getPhone());
                    mPassengers.setSex(mCompanyPersonResPonse.getSex());
                }
                if (!TextUtils.isEmpty(mCompanyPersonResPonse.getBirthday())) {
                    mPassengers.setBirthday(mCompanyPersonResPonse.getBirthday());
                }
                List<Tickets.PolicyOvers> getPolicyOvers = new ArrayList<>();
                // Comes after the passenger user id is set, because setPolicy matches policy
                // results against that id.
                setPolicy(mPassengers, getPolicyOvers);

                // Price is the seat's highest price without trailing zeros.
                mPassengers.setSeatType(mCompanyPersonResPonse.getTicketType().getSeatType());
                mPassengers.setUnitPrice(mCompanyPersonResPonse.getTicketType().getHighestPrice().stripTrailingZeros().toPlainString());
                // Every passenger gets the same chosen insurances. See the accumulator note in
                // initPostSignTickets.
                initInsurLists(mPassengers, order, setinsurances);
                setmPassengers.add(mPassengers);
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
    }

    /**
     * 设置政策
     *
     * @param passenger
     * @param getPolicyOvers
     */
    private void setPolicy(TrainOrderWriteRequest.Passenger passenger, List<Tickets.PolicyOvers> getPolicyOvers) {
        // Violation entries are added only when BranchActivity flags the order with "1".
        // Otherwise, or with no results, the passenger gets the empty list passed in.
        if (((BranchActivity) view.mContext).getCheckPolicOne().equals("1")) {
            if (((BranchActivity) view.mContext).getPolicCheckResponseLists().size() == 0) {
                passenger.setPolicyOvers(getPolicyOvers);
            } else {
                int count = 0;
                List<PolicCheckResponse> policyList = ((BranchActivity) view.mContext).getPolicCheckResponseLists();
                // Each OverData of every result whose passenger user id matches adds one entry.
                // Two items for user u1 give two entries, both with view.trainReasonInfo as the
                // reason.
                for (PolicCheckResponse mPolicCheckResponse : policyList) {
                    if (passenger.getPassengerUserId().equals(mPolicCheckResponse.getPassengerUserId())) {
                        for (PolicCheckResponse.OverData mOverData : mPolicCheckResponse.getOverData()) {
                            setPolicyPolics(getPolicyOvers, mPolicCheckResponse, mOverData, view.trainReasonInfo);
                        }
                    }
                    count++;
                }
                passenger.setPolicyOvers(getPolicyOvers);
            }
        } else {
            passenger.setPolicyOvers(getPolicyOvers);
        }
    }

    /**
     * 设置政策字段
     *
     * @param getPolicyOvers
     * @param mPolicCheckResponse
     * @param mOverData
     * @param reason              //违规原因
     */
    private void setPolicyPolics(List<Tickets.PolicyOvers> getPolicyOvers, PolicCheckResponse mPolicCheckResponse, PolicCheckResponse.OverData mOverData, String reason) {
        // One violation entry copies the policy id, item id, content and actual value, plus the
        // shared reason.
        Tickets.PolicyOvers mPolicyOvers = new Tickets.PolicyOvers();
        mPolicyOvers.setOverReason(reason);
        mPolicyOvers.setPassengerUserId(mPolicCheckResponse.getPassengerUserId());
        mPolicyOvers.setPolicyId(mOverData.getPolicyId());
        mPolicyOvers.setItemId(mOverData.getItemId());
        mPolicyOvers.setOverContent(mOverData.getOverContent());
        mPolicyOvers.setFactInfo(mOverData.getFactInfo());
        getPolicyOvers.add(mPolicyOvers);
    }

    /**
     * 保险集合信息
     * @param mPassengers
     * @param order
     * @param setinsuranceslist
     */
    public void initInsurLists(TrainOrderWriteRequest.Passenger mPassengers, TrainOrderWriteFragment order, List<TrainOrderWriteRequest.Insurances> setinsuranceslist) {
        //判断是否选择了保险
        if (order.choseinitDataSur.size() != 0) {
            //此时将保险数据传入
            for (InsurLists getInsurLists : order.choseinitDataSur) {
                // Copies id, unit price and name from each chosen insurance into the request form.
                TrainOrderWriteRequest.Insurances setInsurLists = new TrainOrderWriteRequest.Insurances();
                setInsurLists.setInsuranceId(getInsurLists.getInsuranceId());
                setInsurLists.setUnitPrice(getInsurLists.getUnitPrice());
                setInsurLists.setInsuranceName(getInsurLists.getInsuranceName());
                setinsuranceslist.add(setInsurLists);
            }
        }
        // Removing duplicates after each append keeps one entry per insurance id in the
        // accumulator.
        mPassengers.setInsurances(removeInsurances(setinsuranceslist));
    }

    /***
     *@return 下单结果回调
     */
    public CommonResponseLogoListener getOrderTrainListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                try {
                    Type listType = new TypeToken<TrainOrderWriteResponse>() {
                    }.getType();
                    // Stored on the fragment before any checks, so it is available even when
                    // navigation does not follow.
                    TrainOrderWriteResponse serialDetails = new Gson().fromJson(jsonObject, listType);
                    view.orderWriteResponse = serialDetails;
                    String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");

                    // Appends every returned number followed by "-". A null or empty list adds
                    // nothing.
                    List<String> orderNumberList = serialDetails.getOrderNumber();
                    if (orderNumberList != null && orderNumberList.size() != 0) {
                        for (String orderNum : orderNumberList) {
                            orderNumber += orderNum + "-";//订单列表
                        }
                    }
                    // Navigation to the payment result happens only when the result is "2" and the
                    // order type is "0". Otherwise the progress dialog is closed and the submit
                    // button is enabled again.
                    if (serialDetails.getResult().equals("2") && typeStyle.equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("trainPayType", "2");
                        intent.putExtra("trainPayState", "1");
                        // The last character, the trailing "-", is cut: "T1-T2-" becomes "T1-T2".
                        // The order id is the first number in the list.
                        intent.putExtra("trainOrderNumber", orderNumber.substring(0, orderNumber.length() - 1));
                        intent.putExtra("trainPayPrice", serialDetails.getPayPrice());
                        intent.putExtra("orderId", serialDetails.getOrderNumber().get(0));
                        intent.putExtra("PayCity", SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEnd"));
                        // The arrival date comes from view.response, not from the response field
                        // refilled when the booking was built.
                        intent.putExtra("PayDate", TimeUtils.subdate(view.response.getArriveTime()));
                        ((BranchActivity) view.mContext).setTrainIntent(intent);
                        DialogProgress.getInstance().unRegistDialogProgress();
                        view.sendGoBroadcast(BranchActivity.TRAINPAYSTATE);
                    } else {
                        DialogProgress.getInstance().unRegistDialogProgress();
                        view.orderwrite_pays.setEnabled(true);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                    DialogProgress.getInstance().unRegistDialogProgress();
                    view.orderwrite_pays.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only the progress dialog is closed. onError below also enables the submit
                // button.
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String msg) {
                view.orderwrite_pays.setEnabled(true);
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };
        return li;
    }

    /***
     * 第一次请求单人订票权限
     */
    private void initorderRole() {
        // Uses the same condition as the single-booking path in initPostSignTickets. Keeping the
        // two in step keeps the page mode and the built request in agreement. In single mode the
        // user is added as the only passenger and checked against policy. In other cases the
        // add-passenger row is shown.
        String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
        if (typeStyle.equals("0")) {
            // view.employeeAttributes and view.orderRole must be non-null, because equals is
            // called on them.
            if (!view.employeeAttributes.equals("2") && !view.orderRole.equals("2") && view.infoRequest == null) {
                view.orderwrite_addpeople_lay.setVisibility(View.GONE);
                CompanyPersonResPonse mCompanyPersonResPonse = new CompanyPersonResPonse();
                mCompanyPersonResPonse.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType"));
                mCompanyPersonResPonse.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"));
                mCompanyPersonResPonse.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
                mCompanyPersonResPonse.setPassengerId("");
                mCompanyPersonResPonse.setName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
                mCompanyPersonResPonse.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
                mCompanyPersonResPonse.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext, "orderRole"));
                mCompanyPersonResPonse.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext, "departmentName"));
                mCompanyPersonResPonse.setPinyin(getStrpingyin(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName")));
                mCompanyPersonResPonse.setRoleName("");
                mCompanyPersonResPonse.setStypetype("0");
                mCompanyPersonResPonse.setIsEmployee("1");

                mCompanyPersonResPonse.setDesc("");
                mCompanyPersonResPonse.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext, "userPhone"));

                // Appended to whatever view.getInfoList already holds. It is not cleared first.
                view.getInfoList.add(mCompanyPersonResPonse);
                //列表重新刷新后找回信息(再次选择需要找回数据)
                for (int i = 0; i < view.getInfoList.size(); i++) {
                    if (!view.getPersonList().isEmpty()) {//列表不为空
                        // A seat choice is restored from the first entry in getPersonList with the
                        // same name, id card code and id card type. Unmatched entries get
                        // view.ticketType. Names and id fields must be non-null.
                        for (int j = 0; j < view.getPersonList().size(); j++) {
                            if (view.getInfoList.get(i).getName().equals(view.getPersonList().get(j).getName())
                                    && view.getInfoList.get(i).getIdcardCode().equals(view.getPersonList().get(j).getIdcardCode())
                                    && view.getInfoList.get(i).getIdcardType().equals(view.getPersonList().get(j).getIdcardType())) {
                                view.getInfoList.get(i).setTicketType(view.getPersonList().get(j).getTicketType());
                                break;
                            }
                        }
                        if (view.getInfoList.get(i).getTicketType() == null) {
                            view.getInfoList.get(i).setTicketType(view.ticketType);
                        }
                    } else {
                        view.getInfoList.get(i).setTicketType(view.ticketType);
                    }

                }
                // The fragment's person list and the shared list are updated before the policy
                // check, whose reply rebuilds them again.
                view.setPersonList(view.getInfoList);
                ((BranchActivity) view.mContext).setmPassList(view.getInfoList);
                // Single mode uses the single-user policy check, not setChexkPolicy's
                // multi-passenger one.
                setInfoListData();

            } else {//非个人订单秘书预订
                view.orderwrite_addpeople_lay.setVisibility(View.VISIBLE);

            }

        } else {//为他人预定
            FeibaLog.e("预定角色可为他人预定");
            view.orderwrite_addpeople_lay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 默认联系人及乘机人
     *
     * @param corpId
     */
    private void getDefaultPreson(String corpId) {
        model.getDefaultPerson(defaultPersonListener(), corpId);

    }

    private CommonResponseLogoListener defaultPersonListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                // An empty body, or any value other than "0" to "3", leaves the flags and icons
                // unchanged.
                if (!TextUtils.isEmpty(jsonObject)) {
                    // The codes map to (contact, passengers): "0" to (0,0), "1" to (1,2), "2" to
                    // (1,0) and "3" to (0,2). initPostSignBase sends their sum.
                    if (jsonObject.equals("0")) {
                        view.contact = 0;
                        view.passengers = 0;
                        //动态设置选中状态//备用0。未选中，1：选中
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                        view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    } else if (jsonObject.equals("1")) {
                        view.contact = 1;
                        view.passengers = 2;
                        //动态设置选中状态//备用0。未选中，1：选中
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                        view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                    } else if (jsonObject.equals("2")) {
                        view.contact = 1;
                        view.passengers = 0;
                        //动态设置选中状态//备用0。未选中，1：选中
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                        view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                    } else if (jsonObject.equals("3")) {
                        view.contact = 0;
                        view.passengers = 2;
                        //动态设置选中状态//备用0。未选中，1：选中
                        view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                        view.image_pass.setBackgroundResource(R.mipmap.select_yes);
                    }


                }

            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);

            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
        return listener;
    }

    /**
     * 汉字转拼音
     *
     * @param chinese
     * @return
     */
    public String getStrpingyin(String chinese) {
        //过滤
        chinese = chinese.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026& amp;*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f|-]", "");

        // Punctuation has been stripped above. Other characters without a pinyin reading, such
        // as the middle dot in a name, are dropped.
        StringBuffer pybf = new StringBuffer();
        // chinese must be non-null. Each char above 128 is replaced by its first lowercase,
        // toneless reading. For example, "张三" becomes "zhangsan". Chars up to 128 that survive the
        // filter are copied unchanged.
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // The check works on single UTF-16 chars, so a character stored as a surrogate pair is
            // looked up as two halves.
            if (arr[i] > 128) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (readings != null && readings.length > 0) {
                        pybf.append(readings[0]);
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
     * 判断违规时是否已选择违规原因
     *
     * @return
     */
    public boolean isPolicResult() {
        // Blocks submission only when the order is flagged as violating ("1") and no reason index
        // has been chosen (markPostResult is -1). initPolicResult sets that index.
        boolean flag = true;
        if (((BranchActivity) view.mContext).getCheckPolicOne().equals("1")) {
            if (view.markPostResult == -1) {
                ToastUtils.show("请选择违规原因");
                flag = false;
            }

        }
        return flag;
    }

    /**
     * 初始化底部文字变色
     * 加载底部文字变色
     */
    public void initDetailsLay() {

        // Colours fixed character ranges of tv_read: 0 to 11 and 20 to 60 in the reminder colour,
        // 11 to 20 in blue. setSpan throws IndexOutOfBoundsException unless the text is at least
        // 60 characters long.
        SpannableStringBuilder builder = new SpannableStringBuilder(view.tv_read.getText().toString());
// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan garySpan = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.train_order_reminder));
        ForegroundColorSpan garySpanTwo = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.train_order_reminder));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
        builder.setSpan(garySpan, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(blueSpan, 11, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(garySpanTwo, 20, 60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.tv_read.setText(builder);
        // LinkMovementMethod lets clickable spans already in the text react to taps.
        view.tv_read.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 进入审批流程，获取审批流中的成本中心与部门
     *
     * @param airInfoRequest
     */
    public void showCostDepartment(TravelInfoRequest airInfoRequest) {
        // Values from the travel request are copied only when non-empty, so earlier values stay
        // for any blank field. parseInt throws NumberFormatException for a non-numeric cost type.
        // airInfoRequest must be non-null.
        if (!TextUtils.isEmpty(airInfoRequest.getCostType())) {
            view.costDown = Integer.parseInt(airInfoRequest.getCostType());
        }
        if (!TextUtils.isEmpty(airInfoRequest.getCostCenterId())) {
            view.costCenterId = airInfoRequest.getCostCenterId();
        }
        if (!TextUtils.isEmpty(airInfoRequest.getCostCenterName())) {
            view.costCenterName = airInfoRequest.getCostCenterName();
        }
        // The cost center and department are shown and both fields are locked by hiding their
        // arrows and removing their click listeners.
        view.orderwrite_costcentcell.setText(view.costCenterName);
        view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);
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
        view.image_costcenterxit.setVisibility(View.INVISIBLE);

        view.orderwrite_cost_department.setOnClickListener(null);
        view.orderwrite_costcenterlay.setOnClickListener(null);
        // costDown 1 and 2 swap which of the two cost options is highlighted and which extra
        // section is shown. Any other value leaves the styles unchanged.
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

    /**
     * 删除后重新刷列表
     *
     * @param data
     */
    public void onDeleteClick(CompanyPersonResPonse data) {
        // Removes the entry by equals from BranchActivity's list. It then recomputes the
        // reminders, rebinds the adapter, stores the list back and reprices.
        final List<CompanyPersonResPonse> list = ((BranchActivity) view.mContext).getmPassList();
        list.remove(data);
        view.setPersonList(list);
        int type = 0;
        int flag = 0;
        // Either reminder row shows if any remaining passenger has a matching seat code. Codes 4,
        // 5, 6, 20, 21 and 22 are the berth names in setTicketName, and codes 3 and 8 are the
        // second class and hard seats. Every entry needs a ticket type.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTicketType().getSeatType().equals("4")
                    || list.get(i).getTicketType().getSeatType().equals("5")
                    || list.get(i).getTicketType().getSeatType().equals("6")
                    || list.get(i).getTicketType().getSeatType().equals("20")
                    || list.get(i).getTicketType().getSeatType().equals("21")
                    || list.get(i).getTicketType().getSeatType().equals("22")) {
                type = 1;
            }
            if (list.get(i).getTicketType().getSeatType().equals("3")
                    || list.get(i).getTicketType().getSeatType().equals("8")) {
                flag = 1;
            }
        }
        if (type == 1) {
            view.rl_remind_user.setVisibility(View.VISIBLE);
        } else {
            view.rl_remind_user.setVisibility(View.GONE);
        }
        if (flag == 1) {
            view.rl_agree_noseat.setVisibility(View.VISIBLE);
        } else {
            view.rl_agree_noseat.setVisibility(View.GONE);
        }
        view.mOrderWriteInfoAdapter.setDatas(list);
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
        ((BranchActivity) view.mContext).setmPassList(list);
        view.tv_passenger_num.setText("(共" + ((BranchActivity) view.mContext).getmPassList().size() + "人)");
        initPassPrizes();
    }

    /**
     * 计算总消费
     *
     * @param personList
     */
    public void sumPrice(List<CompanyPersonResPonse> personList) {
        // Each passenger adds highest price plus service fee plus view.UnitinsurallPrizes. With
        // prices 100 and 150, fee 5 and insurance 20, the total is 125 + 175 = 300. An empty list
        // shows "0".
        view.totalPrice = BigDecimal.ZERO;
        trainFee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "trainFee"));
        if (personList.size() >= 1) {
            for (int i = 0; i < personList.size(); i++) {
                view.totalPrice = view.totalPrice.add(personList.get(i).getTicketType().getHighestPrice())
                        .add(trainFee).add(new BigDecimal(view.UnitinsurallPrizes));

            }
            view.orderwrite_allpays.setText(view.totalPrice.stripTrailingZeros().toPlainString());
            view.tv_passenger_num.setText("(共" + personList.size() + "人)");
        } else {
            view.orderwrite_allpays.setText("0");
            view.tv_passenger_num.setText("(共" + personList.size() + "人)");
        }
        //刷新详情列表
        view.tv_details_train_service_money.setText("¥" + trainFee.stripTrailingZeros().toPlainString());
        view.tv_details_service_number.setText("x" + personList.size() + "人");

        // The seat breakdown is rebuilt from view.getInfoList. Because indexMap is a HashMap, row
        // order in the detail list is not fixed.
        view.indexMap = new HashMap<>();
        for (int i = 0; i < view.getInfoList.size(); i++) {
            setTicketName(view.indexMap, view.getInfoList.get(i));
        }
        view.orderWriteDetailAdapter.setDatas(new ArrayList<>(view.indexMap.entrySet()));
        view.recycler_train_detail.setAdapter(view.orderWriteDetailAdapter);
        view.orderWriteDetailAdapter.notifyDataSetChanged();
    }

    /**
     * 获取需要展示的票的信息(座位名称，座位数量)
     *
     * @param index
     * @param response
     */
    public void setTicketName(Map<String, Integer> index, CompanyPersonResPonse response) {
        String seatName = "";
        // getTicketType() must be non-null. Code "3" at 553.50 gives the key "二等座-553.5". An
        // unknown code gives only "-553.5".
        String seatType = response.getTicketType().getSeatType();
        switch (seatType) {
            case "0":
                seatName = "商务座";
                break;
            case "1":
                seatName = "特等座";
                break;
            case "2":
                seatName = "一等座";
                break;
            case "3":
                seatName = "二等座";
                break;
            case "4":
                seatName = "高级软卧";
                break;
            case "5":
                seatName = "软卧";
                break;
            case "6":
                seatName = "硬卧";
                break;
            case "7":
                seatName = "软座";
                break;
            case "8":
                seatName = "硬座";
                break;
            case "9":
                seatName = "无座";
                break;
            case "10":
                seatName = "其他";
                break;
            case "20":
                seatName = "动卧";
                break;
            case "21":
                seatName = "一等卧";
                break;
            case "22":
                seatName = "二等卧";
                break;
            default:
                break;
        }
        seatName = seatName + "-" + response.getTicketType().getHighestPrice().stripTrailingZeros().toPlainString();
        // Set on every call, so the last entry of view.getInfoList decides whether this notice
        // shows.
        if (seatType.equals("4")|| seatType.equals("5") || seatType.equals("6")) {
            view.tv_is_lower_ticket.setVisibility(View.VISIBLE);
        } else {
            view.tv_is_lower_ticket.setVisibility(View.GONE);
        }

        int i = 1;
        // Counts passengers per seat name and price: the first occurrence stores 1, and each
        // repeat adds 1.
        index.put(seatName, index.get(seatName) != null ? index.get(seatName) + 1 : i);
    }

    /***
     *计算乘客总价
     */
    private void initPassPrizes() {
        view.tv_passenger_num.setVisibility(View.VISIBLE);
        // sumPrice parses the fee again, so this assignment is replaced before it is used.
        trainFee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "trainFee"));
        sumPrice(((BranchActivity) view.mContext).getmPassList());
    }

    /**
     * 返回退出
     */
    public void initBackDialogs() {
        // When the details panel is open, back only closes it. Otherwise back closes the panel and
        // asks for confirmation, and only "确定" broadcasts leaving the page.
        if (view.orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {
            view.orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view. managerincl.setTitleOrderWriteLay(false);
        } else {
            view.orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view. managerincl.setTitleOrderWriteLay(false);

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

    }

    /**
     * 刷新乘客列表
     */
    public void initPassdata() {
        // removeOrder changes BranchActivity's list in place, and the fragment then works on that
        // same list.
        view.getInfoList = removeOrder((((BranchActivity) view.mContext).getmPassList()));

        //列表重新刷新后找回信息(再次选择需要找回数据)
        for (int i = 0; i < view.getInfoList.size(); i++) {
            if (!view.getPersonList().isEmpty()) {//列表不为空
                for (int j = 0; j < view.getPersonList().size(); j++) {
                    if (view.getInfoList.get(i).getName().equals(view.getPersonList().get(j).getName())
                            && view.getInfoList.get(i).getIdcardCode().equals(view.getPersonList().get(j).getIdcardCode())
                            && view.getInfoList.get(i).getIdcardType().equals(view.getPersonList().get(j).getIdcardType())) {
                        view.getInfoList.get(i).setTicketType(view.getPersonList().get(j).getTicketType());
                        break;
                    }
                }
                if (view.getInfoList.get(i).getTicketType() == null) {
                    view.getInfoList.get(i).setTicketType(view.ticketType);
                }
            } else {
                view.getInfoList.get(i).setTicketType(view.ticketType);
            }

        }
        // Restored seat choices are saved as the new person list before the adapter and the total
        // are refreshed.
        view.setPersonList(view.getInfoList);
        view.mOrderWriteInfoAdapter.setDatas(view.getInfoList);
        view.tv_passenger_num.setText("(共" + view.getInfoList.size() + "人)");
        initPassPrizes();
        view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
        ((BranchActivity) view.mContext).clearInternet();
        // The secretary override runs last, after the passenger list has changed, so including or
        // removing oneself switches the submit route.
        String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
        String payType = SharedPreferencesUtils.getUserLogoData(view.mContext, "trainPayType");
        isApproval(typeStyle, payType);
    }

    /**
     * //该方法用来消除乘机人重复项
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> list) {
        //大循环控制的是，遍历一遍List
        for (int i = 0; i < list.size() - 1; i++) {//外循环是从前往后
            // Keeps the first of any entries with the same name, id card code and id card type.
            // [A, B, A'] gives [A, B]. Entries with a null id card code or type are never compared
            // or removed.
            if (list.get(i).getIdcardCode() == null ||
                    list.get(i).getIdcardType() == null) {
                continue;
            }
            // Walking j from the end keeps the indices still to be checked valid after each
            // removal.
            for (int j = list.size() - 1; j > i; j--) {//内循环是从后往前
                //判断循环
                if (list.get(j).getIdcardCode() == null ||
                        list.get(j).getIdcardType() == null) {
                    continue;
                }
                // The names of compared entries must be non-null.
                if (list.get(j).getName().equals(list.get(i).getName())
                        && list.get(j).getIdcardCode().equals(list.get(i).getIdcardCode())
                        && list.get(j).getIdcardType().equals(list.get(i).getIdcardType())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 详情点击事件
     */
    public void initDetailsOnclick() {
        // Opening the panel binds a new adapter over the chosen insurances each time. Closing it
        // only hides it.
        if (view.orderwrite_details_dialogs.getVisibility() == View.GONE) {
            TrainOrderWriteDetailSurAdapter mOrderWriteDetailSurAdapter = new TrainOrderWriteDetailSurAdapter(view);
            mOrderWriteDetailSurAdapter.setDatas(view.choseinitDataSur);
            view.orderwrite_details_insur.setAdapter(mOrderWriteDetailSurAdapter);
            view.orderwrite_details_dialogs.setVisibility(View.VISIBLE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_down, view.mContext);
            view. managerincl.setTitleOrderWriteLay(true);
        } else {
            view.orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view. managerincl.setTitleOrderWriteLay(false);
        }

    }

    /**
     * 选择违规原因
     */
    public void initPolicResult(final int markPost) {
        // The chosen index and reason text are stored on the fragment. isPolicResult and setPolicy
        // read them when submitting.
        new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer confirmed, Resons values) {
                view.markPostResult = confirmed;
                view.trainReasonInfo = values.getReasonInfo();
                view.orderwrite_resultchose.setText("查看违规内容");
            }
        }, true, markPost, 0, 3, view.getResonsList).show();
    }

    /***
     *刷新是否可以提交审批流
     */
    public void setLayspolicIfVisable(Boolean mVisable) {
        // Chooses the payment label, the submit button text and dialogMsg, which together decide
        // the route taken in initPostSignTickets. typeStyle, payType, auditIsOpen and isFreeTrial
        // must all be non-null.
        String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
        String payType = SharedPreferencesUtils.getUserLogoData(view.mContext, "trainPayType");

        // true also shows the violation reason row. In that case approval depends only on
        // auditIsOpen "1", typeStyle "0" and isFreeTrial "0", and approvalRange is not read.
        if (mVisable) {
            view.orderwrite_resultchose_layspolic.setVisibility(View.VISIBLE);
            // In approval mode payType "1" shows personal payment and any other value shows
            // company advance. Either way the button becomes "提交审批".
            if (view.auditIsOpen.equals("1")
                    && typeStyle.equals("0")
                    && view.isFreeTrial.equals("0")) {//属于公共订单且是控制公共订单引起审批流
                view.ll_approval_content.setVisibility(View.VISIBLE);
                if (payType.equals("1")) {//个人支付
                    dialogMsg = "您正在提交火车票预订审批，审核通过后支付完成即自动出票。";
                    view.orderwrite_paytxtcell.setText("个人支付");

                } else {//公司支付
                    dialogMsg = "您正在提交火车票预订审批，审核通过后将自动支付并出票。";
                    view.orderwrite_paytxtcell.setText("企业垫付");

                }
                view.orderwrite_pays.setText("提交审批");

            } else {//不满足审批流
                view.ll_approval_content.setVisibility(View.GONE);


                dialogMsg = "如果订单内包含多种坐席，票量紧张的席位有可能订票失败，建议选择余票充足的坐席。";


                // Without approval, only typeStyle "0" with payType "2" or "3" posts directly with
                // "提交订单". Anything else goes to checkout with "去支付".
                if (typeStyle.equals("0") && (payType.equals("2")||payType.equals("3"))) {
                    view.orderwrite_paytxtcell.setText("企业垫付");
                    view.orderwrite_pays.setText("提交订单");
                } else {
                    view.orderwrite_paytxtcell.setText("个人支付");
                    view.orderwrite_pays.setText("去支付");

                }
            }

        } else {
            view.orderwrite_resultchose_layspolic.setVisibility(View.GONE);
            // With false, the same approval condition applies, except that approvalRange "1"
            // switches it off. For example, audit on, typeStyle "0", isFreeTrial "0", payType "2"
            // and approvalRange "1" give "提交订单".
            if (view.auditIsOpen.equals("1")
                    && typeStyle.equals("0")
                    && view.isFreeTrial.equals("0")) {//属于公共订单且是控制公共订单引起审批流

                // The stored login value "approvalRange" must be non-null.
                if(SharedPreferencesUtils.getUserLogoData(view.mContext,"approvalRange").equals("1")){
                    view.ll_approval_content.setVisibility(View.GONE);
                    dialogMsg = "如果订单内包含多种坐席，票量紧张的席位有可能订票失败，建议选择余票充足的坐席。";
                    if (typeStyle.equals("0") && (payType.equals("2")||payType.equals("3"))) {
                        view.orderwrite_paytxtcell.setText("企业垫付");
                        view.orderwrite_pays.setText("提交订单");
                    } else {
                        view.orderwrite_paytxtcell.setText("个人支付");
                        view.orderwrite_pays.setText("去支付");
                    }
                }else{
                    view.ll_approval_content.setVisibility(View.VISIBLE);
                    if (payType.equals("1")) {//个人支付
                        dialogMsg = "您正在提交火车票预订审批，审核通过后支付完成即自动出票。";
                        view.orderwrite_paytxtcell.setText("个人支付");

                    } else {//公司支付
                        dialogMsg = "您正在提交火车票预订审批，审核通过后将自动支付并出票。";
                        view.orderwrite_paytxtcell.setText("企业垫付");

                    }
                    view.orderwrite_pays.setText("提交审批");

                }


            } else {//不满足审批流
                view.ll_approval_content.setVisibility(View.GONE);

                dialogMsg = "如果订单内包含多种坐席，票量紧张的席位有可能订票失败，建议选择余票充足的坐席。";


                if (typeStyle.equals("0") && (payType.equals("2")||payType.equals("3"))) {
                    view.orderwrite_paytxtcell.setText("企业垫付");
                    view.orderwrite_pays.setText("提交订单");
                } else {
                    view.orderwrite_paytxtcell.setText("个人支付");
                    view.orderwrite_pays.setText("去支付");
                }
            }

        }
        // Always runs last, so a secretary who lists themself can be forced back into approval
        // mode.
        isApproval(typeStyle, payType);
    }

    /***
     *秘书的乘客中包含本人时按审批流处理
     * @param typeStyle
     * @param payType
     */
    private void isApproval(String typeStyle, String payType) {

        // Acts only when view.employeeAttributes is "2" and the logged-in user id is among the
        // passengers. In every other case the labels stay as they are.
        boolean type = false;
        if (view.getInfoList != null && view.getInfoList.size() > 0 && view.employeeAttributes.equals("2")) {
            for (int i = 0; i < view.getInfoList.size(); i++) {
                if (!TextUtils.isEmpty(view.getInfoList.get(i).getUserId())) {
                    if (view.getInfoList.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"))) {
                        type = true;
                    }
                }
            }
        }
        // Applies the approval rule without the approvalRange check. When the rule fails, it falls
        // back to the same direct or checkout choice.
        if (type) {
            if (view.auditIsOpen.equals("1")
                    && typeStyle.equals("0")
                    && view.isFreeTrial.equals("0")) {//属于公共订单且是控制公共订单引起审批流
                view.ll_approval_content.setVisibility(View.VISIBLE);
                if (payType.equals("1")) {//个人支付
                    dialogMsg = "您正在提交火车票预订审批，审核通过后支付完成即自动出票。";
                    view.orderwrite_paytxtcell.setText("个人支付");

                } else {//公司支付
                    dialogMsg = "您正在提交火车票预订审批，审核通过后将自动支付并出票。";
                    view.orderwrite_paytxtcell.setText("企业垫付");

                }
                view.orderwrite_pays.setText("提交审批");
            } else {//不满足审批流
                view.ll_approval_content.setVisibility(View.GONE);

                dialogMsg = "如果订单内包含多种坐席，票量紧张的席位有可能订票失败，建议选择余票充足的坐席。";


                if (typeStyle.equals("0") && (payType.equals("2")||payType.equals("3"))) {
                    view.orderwrite_paytxtcell.setText("企业垫付");
                    view.orderwrite_pays.setText("提交订单");
                } else {
                    view.orderwrite_paytxtcell.setText("个人支付");
                    view.orderwrite_pays.setText("去支付");
                }
            }


        }

    }

    /**
     * 判断费用归结是否可修改
     */
    public boolean unifyOrShare() {
        // Returns false and sets the fragment's dialogMsg when booking from a travel request.
        // Otherwise returns true.
        boolean isClick = true;
        if (view.infoRequest != null) {
            isClick = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        }

        return isClick;
    }

    /**
     * A travel request always locks the cost center. Otherwise the stored flag
     * "isChooseCostCenter" must be "1", and it must be non-null because it is not checked for
     * empty.
     */
    public boolean isClickable() {
        boolean isClick = false;
        if (view.infoRequest != null) {
            isClick = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        } else {
            //是否允许普通员工自行选择成本中心
            String isChooseCostCenter = SharedPreferencesUtils.getUserLogoData(view.mContext, "isChooseCostCenter");
            // When not allowed, the fragment's dialogMsg explains that company rules lock the cost
            // allocation.
            if (isChooseCostCenter.equals("1")) {//允许普通员工自行选择成本中心
                isClick = true;
            } else {//不允许
                isClick = false;
                view.dialogMsg = "因公司规定不可修改费用归结";
            }
        }
        return isClick;
    }

    /**
     * Same rule as isClickable, driven by "isChooseExpenseBearingDepartment". An empty value
     * counts as not allowed.
     */
    public boolean isClickableDepartment() {
        boolean isClick = false;
        if (view.infoRequest != null) {
            isClick = false;
            view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
        } else {
            String isChooseExpenseBearingDepartment = SharedPreferencesUtils.getUserLogoData(view.mContext, "isChooseExpenseBearingDepartment");
            if (!TextUtils.isEmpty(isChooseExpenseBearingDepartment)
                    && isChooseExpenseBearingDepartment.equals("1")) {
                isClick = true;
            } else {
                isClick = false;
                view.dialogMsg = "因公司规定不可修改费用归结";
            }
        }
        return isClick;
    }

    /**
     * The reply dials the agent number or explains that none is set.
     */
    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsonObject) {
                // Uses the first returned service number. With none, it uses the cached "tmcTel".
                // If that is also empty, it shows a dialog instead of dialing.
                try {
                    Type listType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> mTmcTelResponse = new Gson().fromJson(jsonObject, listType);
                    if (mTmcTelResponse != null && mTmcTelResponse.size() != 0) {
                        view.tmcTel = mTmcTelResponse.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    if (!TextUtils.isEmpty(view.tmcTel)) {

                        view.call(view.tmcTel);
                    } else {
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext,
                                "提示", "代理人电话暂未设置",
                                null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }
                } catch (Exception e) {
                    // Only this exception path and the error callbacks below end the loading
                    // state.
                    view.isLoading(false);
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                view.isLoading(false);

            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                view.isLoading(false);

            }

        };
        return listener;
    }

    /**
     * 初始化详情
     * 违反差标点计详情
     *
     * @param pagerResponse
     */
    public void initNewArgue(AirDetailsPagerResponse pagerResponse) {
        // Shows the violation details. The dialog's result callback does nothing.
        new AirDetailsDialog(view.mContext, new AirDetailsDialog.AlertDialogUser() {
            @Override
            public void onResult(Integer confirmed) {

            }
        }, true, pagerResponse, 0).show();


    }

    /**
     * 设置顶部标题
     */
    public void initBackTopStyle() {
        // Clears the title's right text and sends the back button through initBackDialogs.
        view. managerincl.setRightTxt("");
        view. managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBackDialogs();
            }
        });

    }
    /**
     * 该方法用来消除重复的保险
     */

    public List<TrainOrderWriteRequest.Insurances> removeInsurances(List<TrainOrderWriteRequest.Insurances> list) {
        //大循环控制的是，遍历一遍List
        for (int i = 0; i < list.size() - 1; i++) {//外循环是从前往后
            // Keeps the first of entries with equal insurance ids, working in place. [X, Y, X]
            // gives [X, Y]. Every insuranceId must be non-null.
            for (int j = list.size() - 1; j > i; j--) {//内循环是从后往前
                if (list.get(j).getInsuranceId().equals(list.get(i).getInsuranceId())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 设置recyclerview 的样式
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        // canScrollVertically returning false stops the list from scrolling on its own, so its
        // rows scroll with the page around it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider thickness is ITEMSPAN converted from dp to pixels, drawn in the
        // addshipdist_lines colour.
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                1,
                DensityUtil.Dp2Px(context, ITEMSPAN),
                context.getResources().getColor(R.color.addshipdist_lines)));
    }



    /**
     * 初始化详情列表
     *
     * @param recyclerView
     */
    public void initRecyclerViewDetails(RecyclerView recyclerView) {
        // Only a vertical linear layout with fixed size. Unlike initRecyclerView, it adds no
        // divider and no scroll lock.
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

}
