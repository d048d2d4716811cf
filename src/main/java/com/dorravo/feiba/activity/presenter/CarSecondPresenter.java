/*
 * Runs the second step of booking a car. It asks for a price estimate, checks the result against
 * the passenger's travel policy, then builds and submits the order and hands the new order id to
 * CarThirdActivity. The presenter keeps no state of its own. Every input and result sits in public
 * fields of the activity, which the callbacks read and write directly. So create() depends on the
 * estimate response having filled estimatePriceWithDetailList and on the policy response having
 * set isInputViolation. Passenger-list and policy-permission lookups also live here, and each
 * response arrives in a fresh CommonResponseLogoListener.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.CarSecondModel;
import com.dorravo.feiba.activity.model.bean.CarCheckPolicyResponse;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarEstimatePriceParams;
import com.dorravo.feiba.activity.model.bean.CarOrderIdBean;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.model.bean.EstimatePriceWithDetail;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CarPolicyOverData;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.PinyinUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pairs the activity with a model built on it. The model makes the network calls and reports back
 * through the listeners created below.
 */
public class CarSecondPresenter {

    /**
     * The activity is both the UI and the shared state store. Callbacks take orderType,
     * coordinates and lists from it and write their results back into it.
     */
    private CarSecondActivity view;
    private CarSecondModel model;

    public CarSecondPresenter(CarSecondActivity view) {
        this.view = view;
        model = new CarSecondModel(view);
    }

    /**
     * Starts the chain that goes estimate, then policy check. Both arguments pass to the model
     * unchanged, and the reply arrives in priceListener().
     */
    public void estimatePriceWithDetail(String value, CarEstimatePriceParams priceParams) {
        model.estimatePriceWithDetail(value, priceListener(), priceParams);
    }

    /**
     * A non-empty body is parsed as a JSON array of estimates, and only the first element is ever
     * used. The policy check is then sent. An empty body shows the retry dialog instead.
     */
    private CommonResponseLogoListener priceListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                if (!TextUtils.isEmpty(response)) {
                    // The anonymous TypeToken subclass carries the full
                    // List<EstimatePriceWithDetail> type, so Gson builds typed elements instead of
                    // generic maps.
                    Type listType = new TypeToken<List<EstimatePriceWithDetail>>(){}.getType();
                    // This is stored on the activity because create() later reads index 0 for the
                    // price, the price key and the dynamic rule id.
                    view.estimatePriceWithDetailList = new Gson().fromJson(response, listType);
                    if (view.estimatePriceWithDetailList != null && view.estimatePriceWithDetailList.size() > 0) {
                        view.tv_estimate.setText(view.estimatePriceWithDetailList.get(0).getPrice());
                        // Only order types "1" and "2" show the struck-through original price and
                        // the discount label. Other types show just the estimate.
                        if (view.orderType.equals("1") || view.orderType.equals("2")) {
                            view.tv_origin_price.setText("¥" + view.estimatePriceWithDetailList.get(0).getOriginPrice());
                            view.tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            view.tv_origin_price.setVisibility(View.VISIBLE);
                            String discount = view.estimatePriceWithDetailList.get(0).getDiscount();
                            if (!TextUtils.isEmpty(discount)) {
                                // BigDecimal.compareTo ignores scale, so both "1" and "1.00" count
                                // as no discount. In that case the original price is hidden and no
                                // discount label appears.
                                BigDecimal disBig = new BigDecimal(discount);
                                if (disBig.compareTo(BigDecimal.ONE) == 0) {
                                    view.tv_origin_price.setVisibility(View.GONE);
                                } else {
                                    // The discount is a fraction of the original price, shown in
                                    // tenths: "0.85" × 10 = 8.50, and setScale(1) gives "8.5折".
                                    // Extra digits are rounded half-up, so "0.855" (8.550) shows
                                    // as "8.6折".
                                    view.tv_discount.setText(disBig.multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP) + "折");
                                    view.ll_discount.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // Keeps the price breakdown of the same first estimate whose price is
                        // shown above.
                        view.detailList = view.estimatePriceWithDetailList.get(0).getDetail();
                    }
                    // The policy check always follows a non-empty estimate response. It sends the
                    // first estimate's price, when there is one, so the policy result matches the
                    // estimate the order will submit.
                    view.ll_bottom_msg.setVisibility(View.VISIBLE);
                    PolicCheckPostString.PolicyOverParams childPoli = new PolicCheckPostString.PolicyOverParams();
                    childPoli.setAnotherPassengerUserId(view.anotherPassengerUserId);
                    childPoli.setCityCode(view.carCity.getCityCode());
                    childPoli.setCarOrderTime(TimeUtil.getNowDateMd());
                    childPoli.setDepartureLatitude(view.originLatLonPoint.getLatitude());
                    childPoli.setDepartureLongitude(view.originLatLonPoint.getLongitude());
                    // For order types "5" and "6" the origin point is sent as the destination, so
                    // destinationLatLonPoint is not read. create() and the order-success callback
                    // use the same substitution.
                    if (view.orderType.equals("5") || view.orderType.equals("6")) {
                        childPoli.setDestinationLatitude(view.originLatLonPoint.getLatitude());
                        childPoli.setDestinationLongitude(view.originLatLonPoint.getLongitude());
                    } else {
                        childPoli.setDestinationLatitude(view.destinationLatLonPoint.getLatitude());
                        childPoli.setDestinationLongitude(view.destinationLatLonPoint.getLongitude());
                    }
                    if (view.estimatePriceWithDetailList != null && view.estimatePriceWithDetailList.size() > 0) {
                        childPoli.setCarOrderPay(view.estimatePriceWithDetailList.get(0).getPrice());
                    }
                    childPoli.setOrderType(view.orderType);
                    // The policy-check JSON goes through model.AddOrderFlight, and its reply is
                    // handled by postPolicCheckPrepListener().
                    postPolicCheckPrep(GsonTools.createGsonString(childPoli));
                } else {
                    // When the estimate body is empty, no policy check is made. The user can only
                    // retry or leave.
                    msgDialog();
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                // An error stops the chain before the policy check, so isInputViolation keeps its
                // current value.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                // Only the failure string "404" offers a retry. Any other failure just logs and
                // closes the progress dialog.
                if (error.equals("404")) {
                    msgDialog();
                }
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    private void postPolicCheckPrep(String params) {
        model.AddOrderFlight(params, postPolicCheckPrepListener());
    }

    /**
     * Decides isInputViolation, which gates create(). It becomes true when the body is empty or
     * the list of overages is empty. When there are overages, it is true only if the server's
     * isNeedRemark is not "1".
     */
    private CommonResponseLogoListener postPolicCheckPrepListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    CarCheckPolicyResponse carCallTaxiJoApplyLunchResponse = new Gson().fromJson(response, CarCheckPolicyResponse.class);
                    // The list is kept even when null or empty, because create() attaches it
                    // unchanged to the order request.
                    view.overDataList = carCallTaxiJoApplyLunchResponse.getCarPolicyOverDatas();

                    if (view.overDataList != null && view.overDataList.size() > 0) {
                        view.ll_violations.setVisibility(View.VISIBLE);
                        // A value of "1" means a reason is required. The input row appears, and
                        // create() refuses to submit while isInputViolation stays false.
                        if (carCallTaxiJoApplyLunchResponse.getIsNeedRemark().equals("1")) {
                            view.isInputViolation = false;
                            view.rl_violations_input.setVisibility(View.VISIBLE);
                        } else {
                            view.isInputViolation = true;
                            view.rl_violations_input.setVisibility(View.GONE);
                        }
                        // Two or more overages get one general message. With exactly one, itemType
                        // "1" to "6" picks a specific message, and any other itemType leaves the
                        // label and violationMsg as they were.
                        if (view.overDataList.size() > 1) {
                            view.tv_violations_msg.setText("用车不符合企业差旅政策规定范围！");
                            view.violationMsg = "用车不符合企业差旅政策规定范围！";
                        } else {
                            CarPolicyOverData carCallTaxiJoApplyPolicyHandle = view.overDataList.get(0);
                            String itemType = carCallTaxiJoApplyPolicyHandle.getItemType();
                            if (itemType.equals("1")) {
                                view.tv_violations_msg.setText("用车时间超出企业规定范围！");
                                view.violationMsg = "用车时间超出企业规定范围！";
                            } else if (itemType.equals("2")) {
                                view.tv_violations_msg.setText("用车地点超出企业规定范围！");
                                view.violationMsg = "用车地点超出企业规定范围！";
                            } else if (itemType.equals("3")) {
                                view.tv_violations_msg.setText("单笔限额违规！");
                                view.violationMsg = "单笔限额违规！";
                            } else if (itemType.equals("4")) {
                                // For item types 4 to 6 the label text lacks the trailing "！" that
                                // violationMsg carries.
                                view.tv_violations_msg.setText("日限额违规");
                                view.violationMsg = "日限额违规！";
                            } else if (itemType.equals("5")) {
                                view.tv_violations_msg.setText("月限额违规");
                                view.violationMsg = "月限额违规！";
                            } else if (itemType.equals("6")) {
                                view.tv_violations_msg.setText("用车类型违规");
                                view.violationMsg = "用车类型违规！";
                            }
                        }
                    } else {
                        view.isInputViolation = true;
                    }
                } else {
                    view.isInputViolation = true;
                }
                // priceListener's success path does not close the progress dialog itself, so it
                // closes here once the policy answer arrives.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                // On "404", msgDialog offers a retry, which runs the estimate again and therefore
                // also repeats this check.
                if (error.equals("404")) {
                    msgDialog();
                }
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * 校验违规原因后组装并提交用车订单
     */
    public void create() {
        // isInputViolation is set by the policy-check response. False means a reason is still
        // owed.
        if (view.isInputViolation) {
            try {
                // Inputs are disabled before the request is built, so a second tap cannot submit
                // twice. createOrderLisetener re-enables them only on error or on a "404" failure.
                view.isEnable(false);
                CarCreateOrderRequset carCallTaxiJoApply = new CarCreateOrderRequset();
                carCallTaxiJoApply.setStartName(view.tv_origin.getText().toString());
                carCallTaxiJoApply.setEndName(view.tv_destination.getText().toString());
                carCallTaxiJoApply.setStartAddress(view.originAddressDetail);
                carCallTaxiJoApply.setFromLongitude(view.originLatLonPoint.getLongitude());
                carCallTaxiJoApply.setFromLatitude(view.originLatLonPoint.getLatitude());
                // The same types "5"/"6" rule as the policy check applies: the origin address and
                // point stand in for the destination.
                if (view.orderType.equals("5") || view.orderType.equals("6")) {
                    carCallTaxiJoApply.setEndAddress(view.originAddressDetail);
                    carCallTaxiJoApply.setToLongitude(view.originLatLonPoint.getLongitude());
                    carCallTaxiJoApply.setToLatitude(view.originLatLonPoint.getLatitude());
                } else {
                    carCallTaxiJoApply.setEndAddress(view.destinationAddressDetail);
                    carCallTaxiJoApply.setToLongitude(view.destinationLatLonPoint.getLongitude());
                    carCallTaxiJoApply.setToLatitude(view.destinationLatLonPoint.getLatitude());
                }
                carCallTaxiJoApply.setCarType(view.carType);
                carCallTaxiJoApply.setPassengerUserId(view.anotherPassengerUserId);
                carCallTaxiJoApply.setPassengerName(view.passengerName);
                carCallTaxiJoApply.setPassengerPhone(view.passanger_phone);
                carCallTaxiJoApply.setCallerPhone(view.passanger_phone);
                // get(0) throws if no estimate has arrived or the list is empty. The catch below
                // then shows a dialog whose only button closes the screen.
                carCallTaxiJoApply.setEstimatePrice(view.estimatePriceWithDetailList.get(0).getPrice());
                carCallTaxiJoApply.setEstimatePriceKey(view.estimatePriceWithDetailList.get(0).getPriceKey());
                carCallTaxiJoApply.setCityCode(view.carCity.getCityCode());
                carCallTaxiJoApply.setCityName(view.carCity.getCityName());
                carCallTaxiJoApply.setOrderType(view.orderType);
                carCallTaxiJoApply.setDynamicRuleId(view.estimatePriceWithDetailList.get(0).getDynamicRuleId());
                carCallTaxiJoApply.setDepartureTime(view.userCarTime);
                // Flight number and takeoff time are sent only for order type "3".
                if (view.orderType.equals("3")) {
                    carCallTaxiJoApply.setFlightNo(view.flightNo);
                    carCallTaxiJoApply.setFlightTakeoffTime(view.flightTakeoffTime);
                }
                // The order location comes from positionLatLonPoint, which is separate from the
                // departure point set above.
                carCallTaxiJoApply.setOrderLatitude(view.positionLatLonPoint.getLatitude());
                carCallTaxiJoApply.setOrderLongitude(view.positionLatLonPoint.getLongitude());
                carCallTaxiJoApply.setSmsPolicy("1");
                carCallTaxiJoApply.setExtraInfo(view.extraInfo);
                // The overage list and the reason travel with the order, so the server gets the
                // same policy result the screen showed.
                carCallTaxiJoApply.setCarPolicyOverDatas(view.overDataList);
                carCallTaxiJoApply.setIllegalInstructions(view.illegalInstructions);
                // Stored on the activity so the success callback can pass this same request object
                // to the next screen.
                view.requset = carCallTaxiJoApply;
                // The request goes to the model twice, as a JSON string and as the object itself.
                createOrder(GsonTools.createGsonString(carCallTaxiJoApply), carCallTaxiJoApply);
            } catch (Exception e) {
                // This catch covers any failure while building the request, such as missing
                // coordinates or an empty estimate list. The dialog it shows cannot be dismissed,
                // and its button finishes the activity.
                FeibaLog.e(e.getMessage());
                NotCancelDialog notCancelDialog = new NotCancelDialog(view, "温馨提示", "未匹配到司机,请返回重试", null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle param) {
                        view.finish();
                    }
                }, true, "确定");
                notCancelDialog.setCanceledOnTouchOutside(false);
                notCancelDialog.setCancelable(false);
                notCancelDialog.show();
            }
        } else {
            // No request is built and isEnable is not touched. Only the toast and the progress
            // dialog change.
            ToastUtils.show("请填写违规原因");
            DialogProgress.getInstance().unRegistDialogProgress();
        }
    }

    private void createOrder(String params, CarCreateOrderRequset requset) {
        model.createOrder(params, createOrderLisetener(), requset);
    }

    /**
     * On a non-empty body it parses the order id, opens CarThirdActivity and finishes this screen.
     * An empty body only closes the progress dialog, and the inputs stay disabled from create().
     */
    private CommonResponseLogoListener createOrderLisetener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                if (!TextUtils.isEmpty(response)) {
                    CarOrderIdBean bean = new Gson().fromJson(response, CarOrderIdBean.class);
                    Intent intent = new Intent(view, CarThirdActivity.class);
                    intent.putExtra("originLatLonPoint", view.originLatLonPoint);
                    // For types "5"/"6" the next screen gets the origin as both endpoints,
                    // matching what create() sent.
                    if (view.orderType.equals("5") || view.orderType.equals("6")) {
                        intent.putExtra("destinationLatLonPoint", view.originLatLonPoint);
                    } else {
                        intent.putExtra("destinationLatLonPoint", view.destinationLatLonPoint);
                    }
                    // view.requset was set in create() just before the request went out, so it
                    // matches the submitted order.
                    intent.putExtra("carRequest", view.requset);
                    intent.putExtra("carOrderId", bean.getOrderId());
                    view.startActivity(intent);
                    view.finish();
                }
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.isEnable(true);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                // Only a "404" failure re-enables the inputs. Other failure strings leave them
                // disabled.
                if (error.equals("404")) {
                    view.isEnable(true);
                }
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Loads the company's employees for the passenger picker. The reply is handled by
     * listPassengerEmplistListener().
     */
    public void listPassengerListEmplist() {
        model.listPassengerEmplist(listPassengerEmplistListener());
    }

    /**
     * The progress dialog closes first, whatever the body holds. Each parsed person is then copied
     * into a new object, sorted by pinyin initial and handed to the address-book adapter.
     */
    private CommonResponseLogoListener listPassengerEmplistListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)) {
                    Type listType = new TypeToken<List<CompanyPersonResPonse>>(){}.getType();

                    List<CompanyPersonResPonse> serialDetails = new Gson().fromJson(response, listType);
                    // Only the fields listed below are copied. English name, sex, card end time
                    // and birthday are set only when non-empty, so otherwise the new object keeps
                    // its defaults.
                    List<CompanyPersonResPonse> newserialDetails = new ArrayList<CompanyPersonResPonse>();
                    try {
                        for (CompanyPersonResPonse getserialDetails : serialDetails) {
                            CompanyPersonResPonse CompanyPersonResPonse1 = new CompanyPersonResPonse();
                            CompanyPersonResPonse1.setUserId(getserialDetails.getUserId());
                            CompanyPersonResPonse1.setTmcId(getserialDetails.getTmcId());
                            CompanyPersonResPonse1.setCorpId(getserialDetails.getCorpId());
                            if (!TextUtils.isEmpty(getserialDetails.getUserEnglishName())) {
                                CompanyPersonResPonse1.setUserEnglishName(getserialDetails.getUserEnglishName());;
                                // The same source value fills both English-name fields, just as
                                // userName fills both userName and name below.
                                CompanyPersonResPonse1.setEnglishName(getserialDetails.getUserEnglishName());
                            }
                            CompanyPersonResPonse1.setDepartmentName(getserialDetails.getDepartmentName());
                            CompanyPersonResPonse1.setCostCenterId(getserialDetails.getCostCenterId());
                            CompanyPersonResPonse1.setCostCenterName(getserialDetails.getCostCenterName());
                            CompanyPersonResPonse1.setUserName(getserialDetails.getUserName());
                            CompanyPersonResPonse1.setName(getserialDetails.getUserName());
                            CompanyPersonResPonse1.setUserPhone(getserialDetails.getUserPhone());
                            CompanyPersonResPonse1.setIdcardCode(getserialDetails.getIdcardCode());
                            CompanyPersonResPonse1.setIdcardType(getserialDetails.getIdcardType());
                            CompanyPersonResPonse1.setPolicyId(getserialDetails.getPolicyId());
                            CompanyPersonResPonse1.setPolicyName(getserialDetails.getPolicyName());
                            CompanyPersonResPonse1.setOrderRole(getserialDetails.getOrderRole());
                            // CityComparator reads the first character of this value. An empty or
                            // null pinyin makes the sort throw, and the catch below then logs it
                            // and the list is not shown.
                            CompanyPersonResPonse1.setPinyin(PinyinUtils.getStrpingyin(getserialDetails.getUserName()));
                            if (!TextUtils.isEmpty(getserialDetails.getUserSex())) {
                                CompanyPersonResPonse1.setUserSex(getserialDetails.getUserSex());
                            }
                            // These fixed values mark every entry as an employee, unselected, with
                            // an empty description.
                            CompanyPersonResPonse1.setStypetype("0");
                            CompanyPersonResPonse1.setRoleName(getserialDetails.getRoleName());
                            CompanyPersonResPonse1.setIsEmployee("1");
                            CompanyPersonResPonse1.setDesc("");
                            if (!TextUtils.isEmpty(getserialDetails.getCardEndTime())) {
                                CompanyPersonResPonse1.setCardEndTime(getserialDetails.getCardEndTime());
                            }
                            if (!TextUtils.isEmpty(getserialDetails.getBirthday())) {
                                CompanyPersonResPonse1.setBirthday(getserialDetails.getBirthday());
                            }
                            CompanyPersonResPonse1.setIscheckselect(false);
                            CompanyPersonResPonse1.setUserPosition(getserialDetails.getUserPosition());
                            newserialDetails.add(CompanyPersonResPonse1);
                        }
                        // Collections.sort is stable, so people who share an initial keep the
                        // server's order. For example, "Liu" and "Li" both sort under "l" in their
                        // original sequence.
                        Collections.sort(newserialDetails, new CityComparator());
                        view.selectpass_lays.setVisibility(View.VISIBLE);
                        view.bookAdapter.setDatas(newserialDetails);
                        // The data is set on the adapter before the adapter is attached, so the
                        // list draws already filled.
                        view.recycler_address_book.setAdapter(view.bookAdapter);
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage(), e);
                    }
                }
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
        return listener;
    }

    /**
     * Fetches the travel-policy detail for userId. The listener then checks whether that passenger
     * may book the current order type.
     */
    public void getCarPolicyDetail(String userId) {
        model.getCarPolicyDetail(getCarPolicyDetailListener(), userId);
    }

    private CommonResponseLogoListener getCarPolicyDetailListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)) {
                    // The parsed detail stays on the activity for later reads, as well as being
                    // checked here.
                    view.detailResponse = new Gson().fromJson(response, CarPolicyDetailResponse.class);
                    String isAirportTransportOpen = view.detailResponse.getIsAirportTransportOpen();
                    String isCharteredBusOpen = view.detailResponse.getIsCharteredBusOpen();
                    // Types "3"/"4" need isAirportTransportOpen equal to "1", and types "5"/"6"
                    // need isCharteredBusOpen equal to "1". An empty or any other value shows the
                    // exit-or-change-passenger dialog, and other order types are not checked.
                    if (view.orderType.equals("3") || view.orderType.equals("4")) {
                        if (TextUtils.isEmpty(isAirportTransportOpen) || !isAirportTransportOpen.equals("1")) {
                            msgChangeBookDialog("当前乘客未开启预订接送机订单权限,可联系管理员开通");
                        }
                    } else if (view.orderType.equals("5") || view.orderType.equals("6")) {
                        if (TextUtils.isEmpty(isCharteredBusOpen) || !isCharteredBusOpen.equals("1")) {
                            msgChangeBookDialog("当前乘客未开启预订包车订单权限,可联系管理员开通");
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
                if (error.equals("404")) {}
            }
        };
        return listener;
    }

    /**
     * Exit finishes the activity. Retry calls view.estimatePriceWithDetail(), which restarts the
     * whole estimate and policy-check chain.
     */
    private void msgDialog() {
        PublicDialog dialog = new PublicDialog(view, "提示", "网络好像有点问题",  null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle param) {
                if (!confirmed) {
                    view.finish();
                } else {
                    view.estimatePriceWithDetail(); 
                }
            }
        }, true, "退出", "重试");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Touching outside or pressing back cannot dismiss this dialog. The second button passes
     * ll_cost_estimates to view.showAddressBook so another passenger can be chosen.
     */
    private void msgChangeBookDialog(String msg) {
        PublicDialog dialog = new PublicDialog(view, "提示", msg,  null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle param) {
                if (!confirmed) {
                    view.finish();
                } else {
                    view.showAddressBook(view.ll_cost_estimates);
                }
            }
        }, true, "退出", "更换乘客");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sorts people by the first letter of their pinyin only. "an" comes before "zhang", while
     * "wang" and "wu" compare as equal.
     */
    public class CityComparator implements Comparator<CompanyPersonResPonse> {

        @Override
        public int compare(CompanyPersonResPonse lhs, CompanyPersonResPonse rhs) {
            // Lowercasing makes "Li" and "li" share the initial "l", so case does not split a
            // group.
            String a = lhs.getPinyin().toLowerCase().substring(0, 1);
            String b = rhs.getPinyin().toLowerCase().substring(0, 1);
            return a.compareTo(b);
        }
    }

    /**
     * Gives the passenger RecyclerView a LinearLayoutManager, which lays rows out vertically by
     * default, using the activity as context.
     */
    public void initRecyclerViewPassenger(RecyclerView recycWebCustom) {
        Context context = view;
        recycWebCustom.setHasFixedSize(true);// 使RecyclerView保持固定的大小
        recycWebCustom.setLayoutManager(new LinearLayoutManager(context));
    }

}
