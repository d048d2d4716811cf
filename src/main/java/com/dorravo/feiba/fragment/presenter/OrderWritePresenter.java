/*
 * Drives the flight order-filling screen. It loads the booker's profile, reference lists and the
 * passenger policy check, fills the fragment's widgets, prices the order, and routes submission to
 * the approval, ordinary payment or government-procurement flow. Requests go through
 * OrderWriteModel with CommonResponseLogoListener callbacks. Each callback parses JSON with Gson
 * and writes straight into public fields of OrderWriteFrament and into the hosting BranchActivity,
 * reached by casting view.mContext. The profile reply sets order role and pay mode, then either
 * makes the logged-in user the default passenger and runs the policy check, or waits for
 * passengers the user picks. The policy-check reply rebuilds the passenger list, and initPassdata
 * recomputes totals and reveals the page.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.OrderWriteCompanyDialog;
import com.dorravo.feiba.dialog.PatPriceReturnDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.model.OrderWriteModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.UserbookInfoRequest;
import com.dorravo.feiba.fragment.model.bean.UserbookInfoResponse;
import com.dorravo.feiba.fragment.model.bean.VipCodeResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.FlightPatPriceReturn;
import com.dorravo.feiba.fragment.model.bean.ordersign.GovernmentOrderSubmitDatas;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.WidgeOrderWriteView;
import com.dorravo.feiba.widget.WidgetOrderWriteDetailsView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Extends BaseOrderWritePresenter, whose initOnclickViewBase, initTopAirlist and initPostSignBase
 * are called here with the fragment. initPostSignBase is the call that the confirmation dialogs
 * below end in to send the order. The "wayMark", "typeStyle" and "payType" preferences are read
 * again at many decision points rather than cached.
 */
public class OrderWritePresenter extends BaseOrderWritePresenter {
	/**
	 * Holds the failure dialog built by the approval-submit callback; that callback is the only
	 * place it is assigned.
	 */
	public NotCancelDialog dialog;
	/**
	 * Fragment whose public widgets and fields this presenter reads and writes directly. Its
	 * mContext is cast to BranchActivity throughout, so the fragment must be hosted by that
	 * activity.
	 */
	public OrderWriteFrament view;
	/**
	 * Sends the network requests; built from the same fragment in the constructor.
	 */
	public OrderWriteModel model;
	/**
	 * Validator used only by the six-argument initPays to check passengers, contact, phone,
	 * delivery and address.
	 */
	OrderWriteValidation mOrderWriteValidation = new OrderWriteValidation();
	/**
	 * Confirmation text for the approval-submit dialog. setLayspolicIfVisable and isApporval fill
	 * it according to payType, and initPostSign reads it when the button says 提交审批 (submit for
	 * approval). It starts empty, so the dialog has no message until one of them has run. It is
	 * separate from view.dialogMsg, which the isClickable checks set.
	 */
	private String dialogMsg = "";
	/**
	 * Divider thickness in dp passed to initRecyclerView; 0 here.
	 */
	private static final int ITEMSPAN = 0;

	/**
	 * Creates the model with the same fragment; no request is sent until one of the load methods
	 * runs.
	 */
	public OrderWritePresenter(OrderWriteFrament view) {
		this.view = view;
		model = new OrderWriteModel(view);
	}

	public String passengerUserId = "";

	// 获取用户信息
	public void userbookInfo(String ddUrl, UserbookInfoRequest userbookInfoRequest) {
		// Starts the profile load. bookInfoListener handles the reply and drives the rest of page
		// setup.
		model.userBookInfo(ddUrl, bookInfoListener(), userbookInfoRequest);

	}

	/**
	 * Builds the profile callback. On a non-empty body it stores the login user and derives order
	 * role, employee attributes and free-trial flag. It then sets the pay and delivery defaults
	 * and decides passenger handling through initorderRole. After that it fills the service phone,
	 * VIP code rows, cost centers, departments, SMS defaults, approvers, overrun reasons and
	 * insurance. Any exception stops the remaining steps and is only logged, so later sections
	 * keep whatever the fragment already held.
	 */
	private CommonResponseLogoListener bookInfoListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				try {
					if (!TextUtils.isEmpty(response)) {
						Gson gson = new Gson();
						UserbookInfoResponse userbookInfoResponse = gson.fromJson(response, UserbookInfoResponse.class);
						LoginUserString LoginUser = userbookInfoResponse.getLoginData();
						view.loginUserString = LoginUser;
						// The user is saved twice: through putUserLogoData, and as JSON under the
						// order-data key "uploadImage".
						SharedPreferencesUtils.putUserLogoData(view.mContext, LoginUser);
						Gson gsons = new Gson();
						String loginJson = gsons.toJson(LoginUser);
						SharedPreferencesUtils.putOrderData(view.mContext, "uploadImage", loginJson);
						view.auditIsOpen = LoginUser.getAuditIsOpen();
						// 下单权限，未返回时默认为1
						if (!TextUtils.isEmpty(LoginUser.getOrderRole())) {
							view.orderRole = LoginUser.getOrderRole();
						} else {
							// A missing order role is treated as "1", which takes the
							// ordinary-booking branch of initPays without the seat-count check.
							view.orderRole = "1";
						}
						if (!TextUtils.isEmpty(LoginUser.getEmployeeAttributes())) {
							view.employeeAttributes = LoginUser.getEmployeeAttributes();
						}
						// 免费试用标识
						if (!TextUtils.isEmpty(LoginUser.getIsFreeTrial())) {
							view.isFreeTrial = LoginUser.getIsFreeTrial();
						}
						// The calls below read auditIsOpen, isFreeTrial, employeeAttributes,
						// orderRole and loginUserString, so they must stay after the assignments
						// above.
						setLayspolicIfVisable(false);
						initpayType();

						// wayMark "1" passes the return-trip travel request; any other value
						// passes the outbound one.
						if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
							view.setChexkPolicy(view.airReturnInfoRequest);
						} else {
							view.setChexkPolicy(view.airInfoRequest);
						}
						// 判断订单权限
						initorderRole();

						List<TmcTelResponse> tmcTelRespones = userbookInfoResponse.getTelDatas();
						if (tmcTelRespones == null || tmcTelRespones.size() == 0) {
							// With no service-phone entries, the value cached under "tmcTel" in
							// preferences is used; otherwise only the first entry counts.
							view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
						} else {
							TmcTelResponse tmcTelRespon = tmcTelRespones.get(0);
							view.tmcTel = tmcTelRespon.getServiceTel();
						}
						// 判断大客户布局展开
						List<VipCodeResponse> flightVipCodeDatas = userbookInfoResponse.getFlightVipCodeData();
						// Reads the VIP code entries. An entry whose serialNumber is "1" fills
						// slot one and any other fills slot two. vipType "1" shows that slot's row
						// and code, while "0" or "2" hides it; a slot-one type of "0" or "2" also
						// hides row two. The second entry is handled after the first, so it can
						// override what the first made visible.
						if (flightVipCodeDatas == null || flightVipCodeDatas.size() <= 0) {
						} else {
							VipCodeResponse vipCodeResponse = flightVipCodeDatas.get(0);
							if (vipCodeResponse.getSerialNumber().equals("1")) {
								view.vipTypeOne = vipCodeResponse.getVipType();
								if (!TextUtils.isEmpty(vipCodeResponse.getVipCode())) {
									view.vipCodeOne = vipCodeResponse.getVipCode();
								} else {
									view.vipCodeOne = "";
								}
								if (!TextUtils.isEmpty(vipCodeResponse.getDescription())) {
									view.descriptionOne = vipCodeResponse.getDescription();
								} else {
									view.descriptionOne = "";
								}

								if (view.vipTypeOne.equals("0")) {
									view.rl_big_customers_one.setVisibility(View.GONE);
									view.rl_big_customers_two.setVisibility(View.GONE);
								} else if (view.vipTypeOne.equals("1")) {
									view.orderwrite_big_customers.setVisibility(View.VISIBLE);
									view.rl_big_customers_one.setVisibility(View.VISIBLE);
									view.rl_big_customers_two.setVisibility(View.GONE);
									view.tv_orderwrite_big_customers_one.setText(view.vipCodeOne);
								} else if (view.vipTypeOne.equals("2")) {
									view.rl_big_customers_one.setVisibility(View.GONE);
									view.rl_big_customers_two.setVisibility(View.GONE);
								}
							} else {
								view.vipTypeTwo = vipCodeResponse.getVipType();
								if (!TextUtils.isEmpty(vipCodeResponse.getVipCode())) {
									view.vipCodeTwo = vipCodeResponse.getVipCode();
								} else {
									view.vipCodeTwo = "";
								}
								if (!TextUtils.isEmpty(vipCodeResponse.getDescription())) {
									view.descriptionTwo = vipCodeResponse.getDescription();
								} else {
									view.descriptionTwo = "";
								}
								if (view.vipTypeTwo.equals("0")) {
									view.rl_big_customers_two.setVisibility(View.GONE);
								} else if (view.vipTypeTwo.equals("1")) {
									view.orderwrite_big_customers.setVisibility(View.VISIBLE);
									view.rl_big_customers_two.setVisibility(View.VISIBLE);
									view.tv_orderwrite_big_customers_two.setText(view.vipCodeTwo);
								} else if (view.vipTypeTwo.equals("2")) {
									view.rl_big_customers_two.setVisibility(View.GONE);
								}
							}
							// Only a list of exactly two entries processes the second one; with
							// three or more entries only the first is read.
							if (flightVipCodeDatas.size() == 2) {
								VipCodeResponse vipCodeBean = flightVipCodeDatas.get(1);
								if (vipCodeBean.getSerialNumber().equals("1")) {
									view.vipTypeOne = vipCodeBean.getVipType();
									if (!TextUtils.isEmpty(vipCodeBean.getVipCode())) {
										view.vipCodeOne = vipCodeBean.getVipCode();
									} else {
										view.vipCodeOne = "";
									}
									if (!TextUtils.isEmpty(vipCodeBean.getDescription())) {
										view.descriptionOne = vipCodeBean.getDescription();
									} else {
										view.descriptionOne = "";
									}

									if (view.vipTypeOne.equals("0")) {
										view.rl_big_customers_one.setVisibility(View.GONE);
										view.rl_big_customers_two.setVisibility(View.GONE);
									} else if (view.vipTypeOne.equals("1")) {
										view.orderwrite_big_customers.setVisibility(View.VISIBLE);
										view.rl_big_customers_one.setVisibility(View.VISIBLE);
										view.rl_big_customers_two.setVisibility(View.GONE);
										view.tv_orderwrite_big_customers_one.setText(view.vipCodeOne);
									} else if (view.vipTypeOne.equals("2")) {
										view.rl_big_customers_one.setVisibility(View.GONE);
										view.rl_big_customers_two.setVisibility(View.GONE);
									}
								} else {
									view.vipTypeTwo = vipCodeBean.getVipType();
									if (!TextUtils.isEmpty(vipCodeBean.getVipCode())) {
										view.vipCodeTwo = vipCodeBean.getVipCode();
									} else {
										view.vipCodeTwo = "";
									}
									if (!TextUtils.isEmpty(vipCodeBean.getDescription())) {
										view.descriptionTwo = vipCodeBean.getDescription();
									} else {
										view.descriptionTwo = "";
									}
									if (view.vipTypeTwo.equals("0")) {
										view.rl_big_customers_two.setVisibility(View.GONE);
									} else if (view.vipTypeTwo.equals("1")) {
										view.orderwrite_big_customers.setVisibility(View.VISIBLE);
										view.rl_big_customers_two.setVisibility(View.VISIBLE);
										view.tv_orderwrite_big_customers_two.setText(view.vipCodeTwo);
									} else if (view.vipTypeTwo.equals("2")) {
										view.rl_big_customers_two.setVisibility(View.GONE);
									}
								}
							}
						}
						// Hides the whole VIP block when neither row is visible after the steps
						// above.
						if (view.rl_big_customers_two.getVisibility() == View.GONE && view.rl_big_customers_one.getVisibility() == View.GONE) {
							view.orderwrite_big_customers.setVisibility(View.GONE);
						}
						view.getCostCenterList = userbookInfoResponse.getCostCenters();
						view.departmentList = userbookInfoResponse.getDepartments();
						String orderSmsDefaultPerson = userbookInfoResponse.getOrderSmsDefaultPerson();
						// SMS defaults: "0" selects neither contact nor passengers, "1" both, "2"
						// contact only and "3" passengers only. The passenger flag uses 2 rather
						// than 1 when on, and any other value leaves the current selection as it
						// was.
						if (!TextUtils.isEmpty(orderSmsDefaultPerson)) {
							if (orderSmsDefaultPerson.equals("0")) {
								view.contact = 0;
								view.passengers = 0;
								view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
								view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
							} else if (orderSmsDefaultPerson.equals("1")) {
								view.contact = 1;
								view.passengers = 2;
								view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
								view.image_pass.setBackgroundResource(R.mipmap.select_yes);
							} else if (orderSmsDefaultPerson.equals("2")) {
								view.contact = 1;
								view.passengers = 0;
								view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
								view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
							} else if (orderSmsDefaultPerson.equals("3")) {
								view.contact = 0;
								view.passengers = 2;
								view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
								view.image_pass.setBackgroundResource(R.mipmap.select_yes);

							}
						}
						// 默认审批人
						if (view.auditIsOpen != null && view.auditIsOpen.equals("1")) {
							// Approvers are loaded only when auditing is on ("1"); all three lists
							// are assigned from the same getter.
							view.approvalResponseList = userbookInfoResponse.getAuditingPersonDatas();
							view.defaultApprovalList = userbookInfoResponse.getAuditingPersonDatas();
							view.approvalList = userbookInfoResponse.getAuditingPersonDatas();
						}
						// 默认超标原因
						view.getResonsList = userbookInfoResponse.getCorpPolicyReasonDatas();
						// 默认保险选择
						List<InsurLists> insuranceResponses = userbookInfoResponse.getInsurances();
						// With no insurance products the whole insurance section is hidden instead
						// of binding an empty adapter.
						if (insuranceResponses != null && insuranceResponses.size() != 0) {
							view.mOrderWriteInSurAdapter.setDatas(insuranceResponses);
							view.orderwrite_insur.setAdapter(view.mOrderWriteInSurAdapter);
						} else {
							view.ll_insurance.setVisibility(View.GONE);
						}
						// When cost-center or department choice isn't allowed, that row's clear
						// icon is hidden and its click listener removed. The check methods also
						// leave the reason in view.dialogMsg.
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
					FeibaLog.e(e.getMessage());
				}
			}

			@Override
			public void onError(String VolleyError) {
				FeibaLog.e(VolleyError);
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}
		};
		return li;
	}

	/**
	 * Chooses the default delivery. typeStyle "1" or payType "1" means no delivery (markPost 0).
	 * Otherwise company unified delivery (markPost 4) is fixed and the picker is disabled by
	 * removing its listener and hiding its arrow. Both policy-overrun flags on BranchActivity are
	 * reset to "0", so isPolicResult won't demand a reason while they stay "0".
	 */
	private void initpayType() {
		// 根据订单类型和支付方式设置默认配送方式
		String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
		String payType = SharedPreferencesUtils.getUserLogoData(view.mContext, "payType");
		if(typeStyle.equals("1")){
			view.markPost = 0;
			view.orderwrite_disttxts.setText("不需要配送");
		}else {
			if(payType.equals("1")){
				view.markPost = 0;
				view.orderwrite_disttxts.setText("不需要配送");
			}else{
				view.markPost=4;
				view.orderwrite_disttxts.setText("企业统一配送");
				view.orderwrite_style.setOnClickListener(null);
				view.image_peisong.setVisibility(View.INVISIBLE);
			}
		}
		((BranchActivity) view.mContext).setCheckPolicOne("0");
		((BranchActivity) view.mContext).setCheckPolicDouble("0");

		// typeStyle "1" also hides the cost attribution section.
		if (typeStyle.equals("1")) {
			view.ll_feiyong_guijie.setVisibility(View.GONE);
		}
	}

	/**
	 * 转换为拼音
	 */
	public String getStrpingyin(String inputString) {
		// Removes every character listed in the bracket class, then builds lowercase pinyin
		// without tones. Characters above code 128 are replaced by their first pinyin reading, or
		// dropped when none exists, and the rest are kept as they are. For example "张三" becomes
		// "zhangsan". inputString must not be null.
		inputString = inputString.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
		StringBuffer pybf = new StringBuffer();
		char[] arr = inputString.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < arr.length; i++) {
			// 非ASCII字符转拼音，其余原样保留
			if (arr[i] > 128) {
				try {
					// Characters with several readings contribute only the first one returned.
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
	 * Runs the base click and header setup. For a round trip (wayMark "1") it also fills the
	 * header widget with both legs: route, date, times, terminals, stopover and shared-flight
	 * markers, flight length, airline logos and flight line. Any exception, for example a time
	 * string shorter than four characters, is logged and leaves the rest of the header unset.
	 */
	public void initOnclickView() {

		try {

			initOnclickViewBase(view);

			if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
				// The insurance-type selector is shown only for round trips. The outbound date
				// drops its first five characters, which for yyyy-MM-dd leaves MM-dd, and the
				// weekday comes from BranchActivity's stored list data.
				view.ll_select_ins_type.setVisibility(View.VISIBLE);
				// 初始化去程机票信息
				view.orderwrite_topstart.setGoCityTime(
						view.airListResponseDetails.getDepartureCityName() + "-" + view.airListResponseDetails.getDestinationCityName() + "  "
								+ view.airListResponseDetails.getFlightDate().substring(5) + "  " + ((BranchActivity) view.mContext).getSetAirlistData().getStartDataWeek());
				// Times arrive as HHmm and are split into HH:mm, so "0830" becomes "08:30".
				view.orderwrite_topstart.initTimeStart(view.airListResponseDetails.getDepartureTime().substring(0, 2) + ":"
						+ view.airListResponseDetails.getDepartureTime().substring(2, 4));
				view.orderwrite_topstart
						.initSpaceStart(view.airListResponseDetails.getDepartureAirport() + view.airListResponseDetails.getDepartureTerminal());
				view.orderwrite_topstart.initTimeEnd(view.airListResponseDetails.getDestinationTime().substring(0, 2) + ":"
						+ view.airListResponseDetails.getDestinationTime().substring(2, 4));
				view.orderwrite_topstart.initSpacEnd(view.airListResponseDetails.getDestinationAirport() + view.airListResponseDetails.getDestinationTerminal());
				// isStopover and isShare count as set only when equal to "1"; any other value
				// hides the marker.
				if (view.airListResponseDetails.getIsStopover().equals("1")) {
					view.orderwrite_topstart.setGoStopSpaceIfVisable(true);
				} else {
					view.orderwrite_topstart.setGoStopSpaceIfVisable(false);
				}
				// A flying time like "2:35" is shown as "2h35m"; a value without a colon is shown
				// as received.
				if(view.airListResponseDetails.getFlyingTime().contains(":")) {
					String[] string1 = view.airListResponseDetails.getFlyingTime().split(":");
					view.orderwrite_topstart.initLongDays(string1[0] + "h" + string1[1] + "m");
				}else{
					view.orderwrite_topstart.initLongDays(view.airListResponseDetails.getFlyingTime());
				}
				// Logos are loaded from a fixed image host as the airline code plus ".png". An
				// empty code leaves that logo unset, and the main-airline logo is set only when a
				// main airline code exists.
				String urlAirline = "http://img.airline-assets.example/airline/";
				if(!TextUtils.isEmpty(view.airListResponseDetails.getAirlineCode())) {
					view.orderwrite_topstart.initGoImageSign(urlAirline + view.airListResponseDetails.getAirlineCode() + ".png");
				}
				// 是否是共享航班

				if(!TextUtils.isEmpty(view.airListResponseDetails.getMainAirlineCode())) {
					view.orderwrite_topstart.initGoMainImageSign(urlAirline + view.airListResponseDetails.getMainAirlineCode() + ".png");
				}
				String mealTypeCodeStart="";
				// An empty meal type or "0" shows 无餐 (no meal); any other value shows 有餐 (meal).
				if(!TextUtils.isEmpty(view.airListResponseDetails.getMealType())&&!view.airListResponseDetails.getMealType().equals("0")){
					mealTypeCodeStart="有餐";
				}else{
					mealTypeCodeStart="无餐";
				}
				// The flight line joins airline short name and number, plane type, the detail
				// response's cabin class name and the meal text with " | ".
				view.orderwrite_topstart.initGoFlyMsg(view.airListResponseDetails.getAirlineShortName() + view.airListResponseDetails.getFlightNumber() + " | "
						+ view.airListResponseDetails.getPlaneType() + " | " + view.airDetailsPagerResponse.getMainClassName()+" | "+mealTypeCodeStart);
				if (view.airListResponseDetails.getIsShare().equals("1")) {
					view.orderwrite_topstart.setGoIsShowShare(true);
					view.orderwrite_topstart.initGoMainFlyMsg(
							view.airListResponseDetails.getMainAirlineShortName() + view.airListResponseDetails.getMainFlightNumber());
				} else {
					view.orderwrite_topstart.setGoIsShowShare(false);
				}

				/**
				 * 初始化返程机票信息
				 */
				String[] dataendws = SharedPreferencesUtils.getOrderData(view.mContext, "dataend").split("-");
				// The return date comes from the "dataend" preference split on "-": parts 1 and 2
				// give month and day for yyyy-MM-dd, and the weekday comes from "endweeks". A
				// value with fewer than three parts throws and ends the header fill.
				view.orderwrite_topstart.setBackCityTime(
						view.airListReturnDetails.getDepartureCityName() + "-" + view.airListReturnDetails.getDestinationCityName() + "  "
								+ dataendws[1] + "-" + dataendws[2] + "  " + SharedPreferencesUtils.getOrderData(view.mContext, "endweeks"));
				String urlAirlineReurn = "http://img.airline-assets.example/airline/";
				if(!TextUtils.isEmpty(view.airListReturnDetails.getAirlineCode())) {
					view.orderwrite_topstart.initBackImageSign(urlAirlineReurn + view.airListReturnDetails.getAirlineCode() + ".png");
				}
				// 是否是共享航班

				if(!TextUtils.isEmpty(view.airListReturnDetails.getMainAirlineCode())) {
					view.orderwrite_topstart.initBackMainImageSign(urlAirlineReurn + view.airListReturnDetails.getMainAirlineCode() + ".png");
				}

				// The return leg follows the same HHmm, stopover, flying-time and meal rules as
				// the outbound leg.
				view.orderwrite_topstart
						.initBackTimeStart(view.airListReturnDetails.getDepartureTime().substring(0, 2) + ":" + view.airListReturnDetails.getDepartureTime().substring(2, 4));
				view.orderwrite_topstart
						.initBackSpaceStart(view.airListReturnDetails.getDepartureAirport() + view.airListReturnDetails.getDepartureTerminal());
				view.orderwrite_topstart.initBackTimeEnd(
						view.airListReturnDetails.getDestinationTime().substring(0, 2) + ":" + view.airListReturnDetails.getDestinationTime().substring(2, 4));
				view.orderwrite_topstart.initBackSpacEnd(
						view.airListReturnDetails.getDestinationAirport() + view.airListReturnDetails.getDestinationTerminal());
				if (view.airListReturnDetails.getIsStopover().equals("1")) {
					view.orderwrite_topstart.setBackoStopSpaceIfVisable(true);
				} else {
					view.orderwrite_topstart.setBackoStopSpaceIfVisable(false);
				}
				if(view.airListReturnDetails.getFlyingTime().contains(":")) {
					String[] string2 = view.airListReturnDetails.getFlyingTime().split(":");
					view.orderwrite_topstart.initBackLongDays(string2[0] + "h" + string2[1] + "m");
				}else{
					view.orderwrite_topstart.initBackLongDays(view.airListReturnDetails.getFlyingTime());
				}
				String mealTypeCodeReturn="";
				if(!TextUtils.isEmpty(view.airListReturnDetails.getMealType())&&!view.airListReturnDetails.getMealType().equals("0")){
					mealTypeCodeReturn="有餐";
				}else{
					mealTypeCodeReturn="无餐";
				}
				view.orderwrite_topstart.initBackFlyMsg(view.airListReturnDetails.getAirlineShortName() + view.airListReturnDetails.getFlightNumber() + " | "
						+ view.airListReturnDetails.getPlaneType() + " | " + view.airDetailReturnResponse.getMainClassName()+" | "+mealTypeCodeReturn);
				if (view.airListReturnDetails.getIsShare().equals("1")) {
					view.orderwrite_topstart.setBackIsShowShare(true);
					view.orderwrite_topstart.initBackMainFlyMsg(view.airListReturnDetails.getMainAirlineShortName()
							+ view.airListReturnDetails.getMainFlightNumber());
				} else {
					view.orderwrite_topstart.setBackIsShowShare(false);
				}
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}



	// 提交审批
	public CommonResponseLogoListener getOrderAppListener() {
		// Callback for submitting the order for approval. A non-empty reply is parsed as
		// SubmitApprovalResponse. Result "1" stores a pay-page Intent on BranchActivity and
		// broadcasts PAYSTATE; any other result shows the server message in a dialog that
		// re-enables the submit button when closed. Failure and error re-enable the button and
		// hide the progress dialog.
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				// An empty body or "[]" dismisses progress and re-enables the button.
				if (response.equals("[]") || response.equals("")) {
					view.orderwrite_pays.setEnabled(true);
					DialogProgress.getInstance().unRegistDialogProgress();
				} else {
					// Progress is dismissed before parsing, so a reply that fails to parse, which
					// is only logged, still leaves no spinner on screen.
					DialogProgress.getInstance().unRegistDialogProgress();
					try {
						Type listType = new TypeToken<SubmitApprovalResponse>() {
						}.getType();
						Gson gson = new Gson();
						SubmitApprovalResponse submitApprovalResponse = gson.fromJson(response, listType);
						String result = submitApprovalResponse.getResult();
						String message = submitApprovalResponse.getMessage();
						// The audit time is converted by TimeUtils.msTodate before it goes into
						// the Intent.
						String approvalAuditTime = TimeUtils.msTodate(submitApprovalResponse.getAuditTime()); // 审批提交时间
						if (result.equals("1")) {
							Intent mIntent = new Intent();
							mIntent.putExtra("isApproval", "1");
							mIntent.putExtra("PayPrizes", view.orderwrite_allpays.getText().toString());
							mIntent.putExtra("approvalAuditTime", approvalAuditTime);
							mIntent.putExtra("orderId", submitApprovalResponse.getOrderId());
							mIntent.putExtra("PayCity", view.airListResponseDetails.getDestinationCityName());
							// 出行日期
							String time = view.airListResponseDetails.getFlightDate() + view.airListResponseDetails.getDepartureTime();
							// PayDate is the arrival day: the flight date plus departure time
							// parsed as yyyy-MM-ddHHmm, plus the flying hours and minutes. A 22:30
							// departure with flying time "3:15" lands at 01:45, so PayDate is the
							// following day. Both parts of the flying time are parsed, so it must
							// contain ':'. A ParseException only leaves PayDate out of the Intent.
							try {
								String[] string = view.airListResponseDetails.getFlyingTime().split(":");
								Date date = TimeUtils.getDate(time, "yyyy-MM-ddHHmm");
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(date);
								calendar.add(Calendar.HOUR, Integer.parseInt(string[0]));
								calendar.add(Calendar.MINUTE, Integer.parseInt(string[1]));
								mIntent.putExtra("PayDate", TimeUtils.getDate(calendar.getTime(), "yyyy-MM-dd"));
							} catch (ParseException e) {
								FeibaLog.e(e.getMessage());
							}
							((BranchActivity) view.mContext).setmIntent(mIntent);
							view.sendGoBroadcast(BranchActivity.PAYSTATE);

						} else {
							// The button is re-enabled only from this dialog's callback, which
							// runs whichever way the dialog closes.
							dialog = new NotCancelDialog(view.mContext, "提示", message, null, new NotCancelDialog.AlertDialogUser() {
								@Override
								public void onResult(boolean isCancel, Bundle bunder) {
									view.orderwrite_pays.setEnabled(true);
								}
							}, true, "确定");
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
						}
					} catch (Exception e) {
						FeibaLog.e(e.getMessage());
					}
				}
			}

			@Override
			public void onFailure(String response) {
				view.orderwrite_pays.setEnabled(true);
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String response) {
				view.orderwrite_pays.setEnabled(true);
				DialogProgress.getInstance().unRegistDialogProgress();
			}

		};
		return li;
	}

	/**
	 * Callback for the order-create request. Results "2" and "14" count as placed: a government
	 * order whose price changed goes to the government seat screen, the others get a pay Intent,
	 * and PAYSTATE is broadcast in both cases. Result "11" lists duplicate passengers and offers a
	 * resubmit. Afterwards, for any parsed body, the button is re-enabled, progress is hidden and
	 * the price re-check results feed the price-change dialog.
	 */
	public CommonResponseLogoListener getOrderFlightListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				try {

					if (!TextUtils.isEmpty(response)) {
						Gson gson = new Gson();
						OrderFlightResponse serialDetails = gson.fromJson(response, OrderFlightResponse.class);
						if (serialDetails != null) {
							// The parsed response is kept on the view as flightResponse.
							view.flightResponse = serialDetails;
							String result = serialDetails.getResult();
							if (!TextUtils.isEmpty(result)) {
								if (result.equals("2") || result.equals("14")) {
									String isGovernmentOrder = serialDetails.getIsGovernmentOrder();
									String isPriceChange = serialDetails.getIsPriceChange();
									// For a government order, isPriceChange is compared without a
									// null check, so the reply must carry it.
									if (isGovernmentOrder != null && isGovernmentOrder.equals("1")) {
										List<GovernmentOrderSubmitDatas> mlist = serialDetails.getGovernmentOrderSubmitDatas();
										// 政采订单价格是否变化
										if (isPriceChange.equals("1")) {
											((BranchActivity) view.mContext).setSerialDetails(serialDetails);
											((BranchActivity) view.mContext).setGovernmentOrderSubmitDatas(mlist);
											// When the price changed, both this seat broadcast and
											// the PAYSTATE broadcast below are sent.
											view.sendGoBroadcast(BranchActivity.GOVERNMENTSEAT);
										} else {
											setIntent(serialDetails);
										}

									} else {
										setIntent(serialDetails);
									}
									view.sendGoBroadcast(BranchActivity.PAYSTATE);
								} else if (result.equals("11")) {
									// 重复出票
									List<String> duplList = serialDetails.getDuplPassengers();
									// Each duplicate entry is cut at its first "_" and the parts
									// are joined with "、", then the trailing separator is removed.
									// For example ["A_1","B_2"] gives "A、B". An empty list makes
									// substring throw, and the exception is only logged.
									String duplPassengers = "";
									for (int i = 0; i < duplList.size(); i++) {
										duplPassengers += duplList.get(i).split("_")[0] + "、";
									}
									duplPassengers = duplPassengers.substring(0, duplPassengers.length() - 1);

									String massage = "乘客：" + duplPassengers + "，已订相同航班的票，请确认其他订单状态，以免重复出票！";
									PublicDialog mDialog = new PublicDialog(view.mContext, "提示", massage, null, new PublicDialog.AlertDialogUser() {

										@Override
										public void onResult(boolean isCancel, Bundle bunder) {
											// A false isCancel keeps tipConfirmType "0". A true
											// one sets it to "1" before resubmitting with progress
											// shown and the button disabled.
											if (!isCancel) {
												view.tipConfirmType = "0";
											} else {
												DialogProgress.getInstance().registDialogProgress(view.mContext);
												view.orderwrite_pays.setEnabled(false);
												view.tipConfirmType = "1";
												initPostSignBase(view);
											}
										}
									}, true, "取消", "继续预订");
									mDialog.setCanceledOnTouchOutside(false);
									mDialog.setCancelable(false);
									mDialog.show();
								}
							}
							// Runs for every parsed body, including result "11", so the button is
							// usable again while the duplicate dialog is still open.
							view.orderwrite_pays.setEnabled(true);
							DialogProgress.getInstance().unRegistDialogProgress();

							List<FlightPatPriceReturn> patPriceReturnsList = serialDetails.getPatPriceReturns();
							// Price re-check. The first entry's serialNumber picks the label: "1"
							// for outbound, "2" for return. isPricePass "0" builds a line with the
							// original VIP price and the new price. A second entry builds the
							// return line and sets view.flag. showDialog then runs with the view's
							// current msg, returnMsg and flag whenever the list is non-empty.
							if (patPriceReturnsList != null && patPriceReturnsList.size() > 0) {
								String serialNumber = patPriceReturnsList.get(0).getSerialNumber();
								String isPricePass = patPriceReturnsList.get(0).getIsPricePass();
								if (isPricePass.equals("0")) {
									if (serialNumber.equals("1")) {
										view.msg = "单程:  原价:  " + view.airDetailsPagerResponse.getVipPrice() + "元  现价:  " + patPriceReturnsList.get(0).getRealPatPrice() + "元";
									} else if (serialNumber.equals("2")) {
										view.msg = "返程:  原价:  " + view.airDetailReturnResponse.getVipPrice() + "元  现价:  " + patPriceReturnsList.get(0).getRealPatPrice() + "元";
									}
								}

								if (patPriceReturnsList.size() > 1) {
									String returnIs = patPriceReturnsList.get(1).getIsPricePass();
									if (returnIs.equals("0")) {
										view.returnMsg = "返程:  原价:  " + view.airDetailReturnResponse.getVipPrice() + "元  现价:  "
												+ patPriceReturnsList.get(1).getRealPatPrice() + "元";
										view.flag = true;
									}
								}
								// 如果其中一段行程存在不匹配价格
								showDialog(view.msg, view.returnMsg, view.flag);
							}
						}
					}
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}

			@Override
			public void onFailure(String response) {
				view.orderwrite_pays.setEnabled(true);
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String response) {
				view.orderwrite_pays.setEnabled(true);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		return li;
	}

	// 价格变动提示对话框
	public void showDialog(String msg, String returnMsg, boolean flag) {
		// Shows the price-change dialog with one or two lines; flag is passed through to the
		// dialog and is true when the second entry built a return line. A false isCancel sets
		// view.isPass to 1, and a true one resubmits with progress shown and the button disabled.
		// Back and outside touches can't dismiss it.
		view.priceReturnDialog = new PatPriceReturnDialog(view.mContext, "提示", msg, returnMsg, null, new PatPriceReturnDialog.AlertDialogUser() {
			@Override
			public void onResult(boolean isCancel, Bundle bunder) {
				if (!isCancel) {
					view.isPass = 1;
				} else {
					DialogProgress.getInstance().registDialogProgress(view.mContext);
					view.orderwrite_pays.setEnabled(false);
					initPostSignBase(view);

				}
			}
		}, flag, "取消", "继续预订");
		view.priceReturnDialog.setCanceledOnTouchOutside(false);
		view.priceReturnDialog.setCancelable(false);
		view.priceReturnDialog.show();
	}

	/**
	 * 设置跳转支付页的参数
	 */
	public void setIntent(OrderFlightResponse serialDetails) {
		// Builds the pay-page Intent after a placed order and stores it on BranchActivity; callers
		// broadcast PAYSTATE themselves. orderId is the first order number, so the response must
		// carry at least one. PayDate uses the same arrival-day computation as the approval
		// callback.
		Intent mIntent = new Intent();
		mIntent.putExtra("isApproval", "0");
		mIntent.putExtra("PayType", "2");
		mIntent.putExtra("PayState", "1");
		mIntent.putExtra("PayPrizes", view.orderwrite_allpays.getText().toString());
		mIntent.putExtra("jumpType", "0");
		mIntent.putExtra("orderId", serialDetails.getOrderNumber().get(0));
		mIntent.putExtra("PayCity", view.airListResponseDetails.getDestinationCityName());
		// 出行日期
		String time = view.airListResponseDetails.getFlightDate() + view.airListResponseDetails.getDepartureTime();
		try {
			String[] string = view.airListResponseDetails.getFlyingTime().split(":");
			Date date = TimeUtils.getDate(time, "yyyy-MM-ddHHmm");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.HOUR, Integer.parseInt(string[0]));
			calendar.add(Calendar.MINUTE, Integer.parseInt(string[1]));
			mIntent.putExtra("PayDate", TimeUtils.getDate(calendar.getTime(), "yyyy-MM-dd"));
		} catch (ParseException e) {
			FeibaLog.e(e.getMessage());
		}
		((BranchActivity) view.mContext).setmIntent(mIntent);
	}

	// 获取超标原因列表
	private void getReasonList() {
		// Starts the reference-data chain: reasons, then cost centers and departments, then
		// insurance, then the policy check or setChexkPolicy.
		model.getReasonList(getReasonListListener());
	}

	// 加载成本中心列表的监听
	private CommonResponseLogoListener getCostCenterListListener() {
		// Stores cost centers, then requests insurance for the channel ids of both legs joined by
		// commas. Each id is appended with a leading comma and the first character is dropped
		// afterwards: outbound "c1" and return "c2" give ",c1,c2", then "c1,c2". With no ids the
		// request goes out with an empty string.
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				Type listType = new TypeToken<List<CostCenter>>() {
				}.getType();
				Gson gson = new Gson();
				List<CostCenter> serialDetails = gson.fromJson(response, listType);
				view.getCostCenterList = serialDetails;
				StringBuffer string = new StringBuffer();
				if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getChannelId())) {
					string.append("," + view.airDetailsPagerResponse.getChannelId());
				}
				if (view.airDetailReturnResponse != null) {
					if (!TextUtils.isEmpty(view.airDetailReturnResponse.getChannelId())) {
						string.append("," + view.airDetailReturnResponse.getChannelId());
					}
				}
				if (!TextUtils.isEmpty(string)) {
					string = new StringBuffer(string.toString().substring(1));
				}
				getInsuranceList(string.toString());
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}

			@Override
			public void onError(String response) {
				// An error ends the loading state, while a failure only logs.
				FeibaLog.e(response);
				view.initLayListEndsLoading(2, false, false, false);
			}
		};
		return li;
	}

	// 加载超标原因列表的监听
	private CommonResponseLogoListener getReasonListListener() {
		// After storing the reasons it fires the cost-center and department requests together;
		// only the cost-center reply continues the chain.
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				Type listType = new TypeToken<List<Resons>>() {
				}.getType();
				Gson gson = new Gson();
				List<Resons> serialDetails = gson.fromJson(response, listType);
				view.getResonsList = serialDetails;
				getCostCenterList();
				getDepartmentList();
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}

			@Override
			public void onError(String response) {
				// An error only ends the loading state; nothing further is requested.
				view.initLayListEndsLoading(2, false, false, false);
			}
		};
		return li;
	}

	// 获取默认联系人或乘机人
	private void getDefaultPreson(String ddUrl) {
		// Fetches the default SMS recipients; the reply uses the same "0" to "3" codes as
		// orderSmsDefaultPerson in the profile reply.
		model.getDefaultPerson(defaultPersonListener(), ddUrl);
	}

	// 加载默认联系人或乘机人的监听
	private CommonResponseLogoListener defaultPersonListener() {
		// Maps "0" to neither recipient, "1" to contact and passengers, "2" to contact only and
		// "3" to passengers only; other values change nothing.
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				if (!TextUtils.isEmpty(response)) {
					if (response.equals("0")) {
						view.contact = 0;
						view.passengers = 0;
						view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
						view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
					} else if (response.equals("1")) {
						view.contact = 1;
						view.passengers = 2;
						view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
						view.image_pass.setBackgroundResource(R.mipmap.select_yes);
					} else if (response.equals("2")) {
						view.contact = 1;
						view.passengers = 0;
						view.image_lianxi.setBackgroundResource(R.mipmap.select_yes);
						view.image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
					} else if (response.equals("3")) {
						view.contact = 0;
						view.passengers = 2;
						view.image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
						view.image_pass.setBackgroundResource(R.mipmap.select_yes);

					}
				}
			}

			@Override
			public void onError(String VolleyError) {
				FeibaLog.e(VolleyError);
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}
		};
		return li;
	}

	// 设置标题栏返回按钮
	public void initBackTopStyle() {
		// Clears the title's right text and routes the back button through initBackDialogs, which
		// closes an open price panel before offering to leave.
		view.managerincl.setRightTxt("");
		view.managerincl.setFinish(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				initBackDialogs();
			}
		});
	}

	// 接收传回的信息及赋值
	public void initBackShipStyle() {
		// Reads the address screen's result from BranchActivity's stored Intent; addshiptype must
		// be present or the equals call throws. "1" copies the chosen address, and _id must then
		// be a numeric string. Any other value resets shipAddress to -1 and clears receiver,
		// phone, address and type.
		Intent getIntent = ((BranchActivity) view.mContext).getmIntent();
		if (getIntent.getStringExtra("addshiptype").equals("1")) {
			view.shipAddress = Integer.parseInt(getIntent.getStringExtra("_id"));
			view.receiver = getIntent.getStringExtra("receiver");
			view.receivePhone = getIntent.getStringExtra("receivePhone");
			view.receiveraddress = getIntent.getStringExtra("_details");
			view.addressType = getIntent.getStringExtra("addressType");
			view.orderwrite_address_details.setText(view.receiver + " " + view.receivePhone + "\n" + getIntent.getStringExtra("_details"));
		} else {
			view.shipAddress = -1;
			view.orderwrite_address_details.setText("");
			view.receiver = "";
			view.receivePhone = "";
			view.receiveraddress = "";
			view.addressType = "";
		}
	}

	public void initSetFocus() {
	}

	// 初始化列表排期数据
	public void initTopList(WidgeOrderWriteView orderwriteTop, AirListResponseString getstartAirList) {
		// Sets the stopover and shared-flight markers, counting only "1" as set, and then the
		// computed flight length.
		if (getstartAirList.getIsStopover().equals("1")) {
			orderwriteTop.setStopSpaceIfVisable(true);
		} else {
			orderwriteTop.setStopSpaceIfVisable(false);
		}
		if (getstartAirList.getIsShare().equals("1")) {
			orderwriteTop.setIsShare();
		} else {
			orderwriteTop.setNotShare();
		}
		initdaylongs(getstartAirList, orderwriteTop);
	}

	/**
	 * Computes flight length from HHmm departure and arrival times. Both are placed on one fixed
	 * calendar day so only clock time matters. When 24 is added to the arrival hour, lenient
	 * SimpleDateFormat rolls hour 25 into the next day. For 0830 to 1015 the result is 1h45m; for
	 * 2250 to 0110 it is 25:10 minus 22:50, giving 2h20m. Days are computed but not shown, and any
	 * exception leaves the label unchanged.
	 */
	private void initdaylongs(AirListResponseString getstartAirList, WidgeOrderWriteView orderwriteTop) {
		try {
			Date d1 = new Date();
			Date d2 = new Date();
			DateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm");
			String months = "2016-08-21";
			// 到达小时不大于出发小时视为次日到达
			int getdata = Integer.parseInt(getstartAirList.getDestinationTime().substring(0, 2))
					- Integer.parseInt(getstartAirList.getDepartureTime().substring(0, 2));
			if (getdata > 0) {
				d2 = df
						.parse(months + getstartAirList.getDestinationTime().substring(0, 2) + ":" + getstartAirList.getDestinationTime().substring(2, 4));
			} else {
				int sethours = Integer.parseInt(getstartAirList.getDestinationTime().substring(0, 2)) + 24;
				d2 = df.parse(months + sethours + ":" + getstartAirList.getDestinationTime().substring(2, 4));
			}
			d1 = df.parse(months + getstartAirList.getDepartureTime().substring(0, 2) + ":" + getstartAirList.getDepartureTime().substring(2, 4));// 开始时间
			long diff = d2.getTime() - d1.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
			orderwriteTop.initlongDays(hours + "h" + minutes + "m");
		} catch (Exception e) {
		}
	}

	// 判断去返程
	public void setStartOrReturn() {
		initTopAirlist(view);

	}

	// 删除乘机人
	public void onDeleteClick(CompanyPersonResPonse datas) {
		((BranchActivity) view.mContext).getmPassList().remove(datas);
		// After the removal, which matches by equals, the count label, adapter and total are
		// refreshed from BranchActivity's list.
		view.tv_passenger_num.setText("(共" + ((BranchActivity) view.mContext).getmPassList().size() + "人)");
		view.mOrderWriteInfoAdapter.setDatas(((BranchActivity) view.mContext).getmPassList());
		view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
		initPassPrizes();
	}

	// 选择乘机人后真正金额
	private void initPassPrizes() {
		// Total = for each leg, (unit price + unit insurance − per-person discount) × passengers,
		// plus the delivery fee for display. With 2 passengers, unit 500, insurance 30 and
		// discount 10: 1000 + 60 − 20 = 1040, printed as "1040" after stripTrailingZeros and
		// toPlainString. Lists of 0 or 1 passengers take the single-person branch, so an empty
		// list is priced as one person.
		if (((BranchActivity) view.mContext).getmPassList().size() > 1) {
			// 每人优惠价格
			if (TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())) {
				// A blank discount is written back into the response as "0" so new BigDecimal can
				// parse it.
				view.airDetailsPagerResponse.setDiscountMoney("0");
			}
			view.discountMoney = new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney())
					.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size()));
			BigDecimal setallPrizes = view.unitPrizes.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size()))
					.add(view.UnitinsurallPrizes.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size())))
					.subtract(view.discountMoney);
			BigDecimal AllSetallPrizes = setallPrizes;

			// 加上返程价格
			if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
				// Round trips overwrite view.discountMoney with the return leg's total discount.
				// returnAllPrizes holds the return leg alone, and allPrizes below the outbound
				// leg; neither includes the delivery fee, which initStyle adds back.
				if (TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())) {
					view.airDetailReturnResponse.setDiscountMoney("0");
				}
				view.discountMoney = new BigDecimal(view.airDetailReturnResponse.getDiscountMoney())
						.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size()));
				BigDecimal returnSetallPrizes = view.returnUnitPrizes
						.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size()))
						.add(view.returnUnitinsurallPrizes.multiply(new BigDecimal(((BranchActivity) view.mContext).getmPassList().size())))
						.subtract(view.discountMoney);

				AllSetallPrizes = returnSetallPrizes.add(setallPrizes);
				view.returnAllPrizes = returnSetallPrizes;// 返程价格
			}
			view.orderwrite_allpays.setText(AllSetallPrizes.add(view.kuaidiPrice).stripTrailingZeros().toPlainString() + "");
			view.allPrizes = setallPrizes;// 去程价格
		} else {
			// 每人优惠价格
			if (TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())) {
				view.airDetailsPagerResponse.setDiscountMoney("0");
			}
			view.discountMoney = new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney());
			BigDecimal setallPrizes = view.unitPrizes.add(view.UnitinsurallPrizes).subtract(view.discountMoney);
			BigDecimal AllSetallPrizes = setallPrizes;
			if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
				if (TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())) {
					view.airDetailReturnResponse.setDiscountMoney("0");
				}

				view.discountMoney = new BigDecimal(view.airDetailReturnResponse.getDiscountMoney());
				BigDecimal returnSetallPrizes = view.returnUnitPrizes.add(view.returnUnitinsurallPrizes).subtract(view.discountMoney);
				AllSetallPrizes = returnSetallPrizes.add(setallPrizes);
				view.returnAllPrizes = returnSetallPrizes;// 返程价格
			}
			view.orderwrite_allpays.setText(AllSetallPrizes.add(view.kuaidiPrice).stripTrailingZeros().toPlainString() + "");
			view.allPrizes = setallPrizes;// 去程价格
		}
	}

	// 对乘机人去重并刷新列表
	public void initPassdata() {
		// Deduplicates BranchActivity's passenger list in place. removeOrder returns that same
		// list, so view.getInfoList then refers to it; an empty list leaves view.getInfoList as it
		// was. The method then refreshes count, adapter and total, ends loading and reveals the
		// page.
		if (((BranchActivity) view.mContext).getmPassList().size() != 0) {
			view.getInfoList = removeOrder(((BranchActivity) view.mContext).getmPassList());
		}
		view.tv_passenger_num.setText("(共" + ((BranchActivity) view.mContext).getmPassList().size() + "人)");
		view.mOrderWriteInfoAdapter.setDatas(view.getInfoList);
		view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
		initPassPrizes();
		((BranchActivity) view.mContext).clearInternet();
		// Re-checks approval mode now that the passenger list is known; isApporval can only switch
		// into it, never out.
		String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
		String payType = SharedPreferencesUtils.getUserLogoData(view.mContext, "payType");
		isApporval(typeStyle, payType);
		view.initLayListEndsLoading(2, false, false, false);
		LoadingNetSet(true);
	}

	// 乘机人信息去重
	public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> list) {
		// Removes later entries that match an earlier one on name, ID number and ID type; entries
		// lacking ID number or type are never removed and never used as a match. j counts down so
		// removals don't shift indices not yet visited, and the outer bound is re-read as the list
		// shrinks. [A, B, A again] becomes [A, B]. The list is changed in place and returned.
		for (int i = 0; i < list.size() - 1; i++) {
			if (list.get(i).getIdcardCode() != null && list.get(i).getIdcardType() != null) {
				for (int j = list.size() - 1; j > i; j--) {
					if (list.get(j).getIdcardCode() != null && list.get(j).getIdcardType() != null) {
						if (list.get(j).getName().equals(list.get(i).getName()) && list.get(j).getIdcardCode().equals(list.get(i).getIdcardCode())
								&& list.get(j).getIdcardType().equals(list.get(i).getIdcardType())) {
							list.remove(j);
						}
					}
				}
			}
		}
		return list;
	}

	// 初始化返程航班信息
	public void initDetailsDialogsReturn() {
		// Fills the return leg of the inline price panel. queryType "0" shows the VIP price, or
		// the list price when that is empty; other query types show the government price from
		// BranchActivity's return detail. Passenger multipliers show x1 for an empty list. The
		// discount line appears only when non-zero, so "0.00" hides it.
		view.orderwrite_details_return.setVisibility(View.VISIBLE);
		AirListResponseString getstartAirListReturn = ((BranchActivity) view.mContext).getReturnAirList();
		String flightNumberReturn = getstartAirListReturn.getAirlineShortName() + getstartAirListReturn.getFlightNumber();
		view.orderwrite_details_return.setImageView(R.mipmap.rtn_fly);
		view.orderwrite_details_return.initTitles(flightNumberReturn);
		// 是否是大客户
		if (!TextUtils.isEmpty(view.airDetailReturnResponse.getVipIsSelf()) && view.airDetailReturnResponse.getVipIsSelf().equals("1")) {
			// VIP marker 1 is set only when vipIsSelf is "1" and a VIP code exists; otherwise the
			// marker is 0.
			if (TextUtils.isEmpty(view.airDetailReturnResponse.getVipCode())) {
				view.orderwrite_details_return.initVipcode(0);
			} else {
				view.orderwrite_details_return.initVipcode(1);
			}
		} else {
			view.orderwrite_details_return.initVipcode(0);
		}

		BigDecimal prize = BigDecimal.ZERO;// 金额
		if (view.queryType.equals("0")) {
			if (!TextUtils.isEmpty(view.airDetailReturnResponse.getVipPrice())) {
				prize = new BigDecimal(view.airDetailReturnResponse.getVipPrice());
			} else {
				prize = new BigDecimal(view.airDetailReturnResponse.getPrice());
			}
		} else {
			prize = new BigDecimal(((BranchActivity) view.mContext).getAirDetailReturnResponse().getGpPrice());
		}
		view.orderwrite_details_return.initAllprize("¥" + prize.stripTrailingZeros().toPlainString() + "");
		if (TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())) {
			view.airDetailReturnResponse.setDiscountMoney("0");
		}
		if (view.getInfoList.size() == 0) {
			view.orderwrite_details_return.initPrizeOilCount("x1人");
			view.orderwrite_details_return.initPrizeCount("x1人");
			view.orderwrite_details_return.initPrizeServiceCount("x1人");
			if (new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
				view.orderwrite_details_return.initDiscountMoney("-¥" + view.airDetailReturnResponse.getDiscountMoney(), "x1");
			}
		} else {
			view.orderwrite_details_return.initPrizeOilCount("x" + view.getInfoList.size() + "人");
			view.orderwrite_details_return.initPrizeCount("x" + view.getInfoList.size() + "人");
			view.orderwrite_details_return.initPrizeServiceCount("x" + view.getInfoList.size() + "人");
			if (new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
				view.orderwrite_details_return.initDiscountMoney("-¥" + view.airDetailReturnResponse.getDiscountMoney(), "x" + view.getInfoList.size());
			}
		}
		BigDecimal serviceFee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "ticketFee"));
		// A zero fee is written as "¥0" directly, whatever scale the stored "ticketFee" string
		// has.
		if (serviceFee.compareTo(BigDecimal.ZERO) == 0) {
			view.orderwrite_details_return.initServiceAllprize("¥0");
		} else {
			view.orderwrite_details_return.initServiceAllprize("¥" + serviceFee.stripTrailingZeros().toPlainString());
		}
		// Oil price is copied from the return header's label text rather than recomputed.
		view.orderwrite_details_return.initOilAllprize(view.orderwrite_topsreturn.orderwrite_oilprize.getText().toString());
	}

	// 初始化去程航班信息
	public void initDetailsDialogs() {
		// Fills the outbound block with the same price, multiplier, discount and fee rules as the
		// return block. It then handles the round trip, the VIP marker and the express row. For
		// round trips initDetailsDialogsReturn runs first, then the outbound block gets the trip
		// icon and its title is set again.
		String flightNumber = view.airListResponseDetails.getAirlineShortName() + view.airListResponseDetails.getFlightNumber();
		view.orderwrite_details_start.initTitles(flightNumber);
		BigDecimal prize = BigDecimal.ZERO;// 金额
		if (view.queryType.equals("0")) {
			if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipPrice())) {
				prize = new BigDecimal(view.airDetailsPagerResponse.getVipPrice());
			} else {
				prize = new BigDecimal(view.airDetailsPagerResponse.getPrice());
			}
		} else {
			prize = new BigDecimal(((BranchActivity) view.mContext).getAirDetailsPagerResponse().getGpPrice());
		}
		view.orderwrite_details_start.initAllprize("¥" + prize.stripTrailingZeros().toPlainString() + "");

		if (view.getInfoList.size() == 0) {
			view.orderwrite_details_start.initPrizeOilCount("x1人");
			view.orderwrite_details_start.initPrizeCount("x1人");
			view.orderwrite_details_start.initPrizeServiceCount("x1人");
			if (TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())) {
				view.airDetailsPagerResponse.setDiscountMoney("0");
			}
			if (new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
				view.orderwrite_details_start.initDiscountMoney("-¥" + view.airDetailsPagerResponse.getDiscountMoney(), "x1");
			}
		} else {
			view.orderwrite_details_start.initPrizeOilCount("x" + view.getInfoList.size() + "人");
			view.orderwrite_details_start.initPrizeCount("x" + view.getInfoList.size() + "人");
			view.orderwrite_details_start.initPrizeServiceCount("x" + view.getInfoList.size() + "人");
			if (TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())) {
				view.airDetailsPagerResponse.setDiscountMoney("0");
			}
			if (new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
				view.orderwrite_details_start.initDiscountMoney("-¥" + view.airDetailsPagerResponse.getDiscountMoney(), "x" + view.getInfoList.size());
			}
		}
		BigDecimal serviceFee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "ticketFee"));
		if (serviceFee.compareTo(BigDecimal.ZERO) == 0) {
			view.orderwrite_details_start.initServiceAllprize("¥0");
		} else {
			view.orderwrite_details_start.initServiceAllprize("¥" + serviceFee.stripTrailingZeros().toPlainString());
		}
		view.orderwrite_details_start.initOilAllprize(view.orderwrite_topstart.orderwrite_oilprize.getText().toString());
		if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
			initDetailsDialogsReturn();
			view.orderwrite_details_start.setImageView(R.mipmap.trip_fly);
			view.orderwrite_details_start.initTitles(flightNumber);
		} else {
			view.orderwrite_details_return.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipIsSelf()) && view.airDetailsPagerResponse.getVipIsSelf().equals("1")) {
			if (TextUtils.isEmpty(view.airDetailsPagerResponse.getVipCode())) {
				view.orderwrite_details_start.initVipcode(0);
			} else {
				view.orderwrite_details_start.initVipcode(1);
			}
		} else {
			view.orderwrite_details_start.initVipcode(0);
		}
		// The express row shows only when the delivery text is exactly 快递 (express), with the fee
		// taken from the "expressFee" preference.
		if (view.orderwrite_disttxts.getText().toString().equals("快递")) {
			view.rl_orderwrite_kuaidi.setVisibility(View.VISIBLE);
			view.tv_kuaidi_price
					.setText("¥" + new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "expressFee")).stripTrailingZeros().toPlainString());
		} else {
			view.rl_orderwrite_kuaidi.setVisibility(View.GONE);
		}

	}

	// 对价格dialog订单详情点击
	public void initDetailsOnclick() {
		// Toggles the price panel. Opening binds the chosen insurance list, flips the arrow,
		// changes the title layout and fills both legs; closing restores the arrow and title.
		if (view.orderwrite_details_dialogs.getVisibility() == View.GONE) {
			view.mOrderWriteDetailSurAdapter.setDatas(view.choseinitDataSur);
			view.orderwrite_details_insur.setAdapter(view.mOrderWriteDetailSurAdapter);
			view.orderwrite_details_dialogs.setVisibility(View.VISIBLE);
			DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_down, view.mContext);
			view.managerincl.setTitleOrderWriteLay(true);
			initDetailsDialogs();
		} else {
			view.orderwrite_details_dialogs.setVisibility(View.GONE);
			DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
			view.managerincl.setTitleOrderWriteLay(false);
		}
	}

	// 列表横向分割线
	public void initRecyclerView(RecyclerView recyclerView) {
		// Fixed-size vertical list with a divider in the line color; the popup's insurance list
		// uses it.
		Context context = view.mContext;
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(
				new DividerItemDecoration(context, 1, DensityUtil.Dp2Px(context, ITEMSPAN), context.getResources().getColor(R.color.color_line)));
	}

	/**
	 * 详情列表布局
	 */
	public void initRecyclerViewDetails(RecyclerView recyclerView) {
		// Uses FullyLinearLayoutManager rather than the standard manager for detail lists.
		Context context = view.mContext;
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
	}

	// 关闭价格详情，或提示是否离开页面
	public void initBackDialogs() {
		// On back, an open price panel is only closed. Otherwise the panel is forced closed and a
		// leave-confirmation dialog appears, where isCancel true sends the back broadcast.
		if (view.orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {
			view.orderwrite_details_dialogs.setVisibility(View.GONE);
			DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
			view.managerincl.setTitleOrderWriteLay(false);
		} else {
			view.orderwrite_details_dialogs.setVisibility(View.GONE);
			DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
			view.managerincl.setTitleOrderWriteLay(false);
			PublicDialog mDialog = new PublicDialog(view.mContext, "提示", "您的订单尚未填写完成,  是否确定要离开当前页面？", null, new PublicDialog.AlertDialogUser() {

				@Override
				public void onResult(boolean isCancel, Bundle bunder) {
					if (isCancel) {
						view.sendBackBroadcast();
					}
				}
			}, true, "取消", "确定");
			mDialog.show();
		}
	}

	// 协议文字分段着色
	public void initDetailsLay() {
		// Colors the agreement text in six spans: gray [0,11), blue [11,18), gray [18,23), blue
		// [23,31), gray [31,32), blue [32,41). The text must be at least 41 characters long or
		// setSpan throws.
		SpannableStringBuilder style = new SpannableStringBuilder(view.orderwrite_argree.getText().toString());

		// 灰色部分
		ForegroundColorSpan redSpan = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_gary));
		ForegroundColorSpan redSpantwo = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_gary));
		ForegroundColorSpan redthree = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_gary));

		// 蓝色部分
		ForegroundColorSpan blackSpan = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_blue));
		ForegroundColorSpan blackSpantwo = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_blue));
		ForegroundColorSpan blackSpanthree = new ForegroundColorSpan(view.mContext.getResources().getColor(R.color.orderwrite_blue));

		style.setSpan(redSpan, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		style.setSpan(blackSpan, 11, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		style.setSpan(redSpantwo, 18, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		style.setSpan(blackSpantwo, 23, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		style.setSpan(redthree, 31, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		style.setSpan(blackSpanthree, 32, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.orderwrite_argree.setText(style);// 分段显示不同的颜色

		// LinkMovementMethod makes any clickable spans in the agreement text respond to taps.
		view.orderwrite_argree.setMovementMethod(LinkMovementMethod.getInstance());// 可以点击
	}

	// 改签退票界面
	public void initNewArgue(AirDetailsPagerResponse value, int markFrame) {
		// Opens the change and refund rules dialog with both legs' list data from the view and the
		// detail responses from BranchActivity.
		EndorseRefundDetailDialog endorseRefundDetailDialog = new EndorseRefundDetailDialog(view.mContext);
		endorseRefundDetailDialog.setAirListReturnResponse(view.airListReturnDetails);
		endorseRefundDetailDialog.setReturnPagerResponse(((BranchActivity) view.mContext).getAirDetailReturnResponse());
		endorseRefundDetailDialog.setAirListResponseString(view.airListResponseDetails);
		endorseRefundDetailDialog.setPagerResponse(((BranchActivity) view.mContext).getAirDetailsPagerResponse());// 传递实体
		endorseRefundDetailDialog.show();
	}

	// 验证这个页面所有的信息
	public Boolean initPays(List<CompanyPersonResPonse> getInfoList, String orderwrite_conntxt, String orderwrite_phonestxt, int markPost,
							String orderwrite_address_details, String orderRole) {
		// Returns the validator's verdict; both callers pass view.distStyle as markPost.
		return mOrderWriteValidation.payValiBtn(getInfoList, orderwrite_conntxt, orderwrite_phonestxt, markPost, orderwrite_address_details, view.mContext,
				orderRole);
	}

	// 对政策选择进行弹出选择提示
	public void initPolicResult(int markPost, int policOne) {
		// Overrun-reason picker. If SeatsDialog.flyType is "1", the choice is stored as the
		// outbound reason index and text; otherwise it is stored as the return ones. Either way
		// the label changes to 查看违规内容 (view violation content).
		SeatsDialog dialog = new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {

			@Override
			public void onResultResons(Integer resultId, Resons Values) {
				if (SeatsDialog.flyType.equals("1")) {
					view.markPostResult = resultId;
					view.violationsGo = Values.getReasonInfo();
				} else {
					view.markPostResultReturn = resultId;
					view.violationsBack = Values.getReasonInfo();
				}
				view.orderwrite_resultchose.setText("查看违规内容");
			}
		}, true, markPost, policOne, 1, view.getResonsList);
		dialog.show();

	}

	// 选择返程违规原因的弹框
	public void initPolicResultReturn(int markPost) {
		// Return-leg reason picker; only the index is stored, not the reason text.
		SeatsDialog dialog = new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {

			@Override
			public void onResultResons(Integer resultId, Resons Values) {
				view.markPostResultReturn = resultId;
			}
		}, true, markPost, 0, 1, view.getResonsList);
		dialog.show();
	}

	// 选择配送方式
	public void initStyle(int markPost) {
		// Delivery picker. Express loads "expressFee" into kuaidiPrice, sets distStyle 0 and
		// distExpressType 1, shows the address rows and totals outbound + fee + return. Any other
		// choice zeroes the fee, sets distStyle 1 and hides the address rows. It also maps the
		// text: no delivery 0, airport pickup 2, ticket-office pickup 3, anything else 4. With
		// outbound 1040, return 980 and fee 20, express shows 2040.
		SeatsDialog dialog = new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUser() {
			@Override
			public void onResult(Integer resultId, String Values) {
				view.markPost = resultId;
				view.orderwrite_disttxts.setText(Values);
				BigDecimal allPrizes = BigDecimal.ZERO;
				view.tv_express_price.setVisibility(View.GONE);
				if (Values.equals("快递")) {
					view.kuaidiPrice = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "expressFee"));
					view.tv_express_price.setVisibility(View.VISIBLE);
					// The fee label prints kuaidiPrice as stored, without stripping trailing
					// zeros.
					view.tv_express_price.setText("(邮费¥" + view.kuaidiPrice + ")");
					view.orderwrite_disttxts.setText(Values);
					view.distStyle = 0;
					view.distExpressType = 1;
					view.orderwrite_addresstop_lay.setVisibility(View.VISIBLE);
					view.orderwrite_address.setVisibility(View.VISIBLE);
					allPrizes = view.allPrizes.add(view.kuaidiPrice).add(view.returnAllPrizes);
					view.orderwrite_allpays.setText(allPrizes.stripTrailingZeros().toPlainString() + "");
				} else {
					view.kuaidiPrice = BigDecimal.ZERO;
					allPrizes = view.allPrizes.add(view.returnAllPrizes);
					view.distStyle = 1;
					view.orderwrite_addresstop_lay.setVisibility(View.GONE);
					view.orderwrite_address.setVisibility(View.GONE);
					if (Values.equals("不需要配送")) {
						view.distExpressType = 0;
					} else if (Values.equals("机场自取")) {
						view.distExpressType = 2;
					} else if (Values.equals("票务公司自取")) {
						view.distExpressType = 3;
					} else {
						view.distExpressType = 4;
					}
					view.orderwrite_allpays.setText(allPrizes.stripTrailingZeros().toPlainString() + "");
				}

			}
		}, true, markPost, 0);
		dialog.show();

	}

	public void getInsuranceList(String string) {
		// Requests insurance for the comma-separated channel ids; getInsuranceListListen continues
		// the chain.
		model.getInsurance(getInsuranceListListen(), string);
	}

	/**
	 * 加载成本中心数据
	 */
	public void getCostCenterList() {
		model.getCostCenterList(getCostCenterListListener());
	}

	/**
	 * 获取企业的所有部门
	 */
	private void getDepartmentList() {
		// The department reply only stores the list; the chain doesn't continue from it.
		model.getDepartmentList(getDepartmentListListener());
	}

	/**
	 * 加载企业所有成本部门的监听
	 */
	private CommonResponseLogoListener getDepartmentListListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				Type listType = new TypeToken<List<DepartmentBean>>() {
				}.getType();
				Gson gson = new Gson();
				List<DepartmentBean> serialDetails = gson.fromJson(response, listType);
				view.departmentList = serialDetails;

			}

			@Override
			public void onError(String VolleyError) {
				FeibaLog.e(VolleyError);
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}
		};
		return li;
	}

	/**
	 * 页面初始化之后网络数据加载完页面显示出来
	 */
	public void LoadingNetSet(boolean isShow) {
		// true hides the loading view and shows the scroll content and footer; false does the
		// opposite.
		if (isShow) {
			view.isLoading(false);
			view.orderwrite_scro.setVisibility(View.VISIBLE);
			view.orderwrite_footlay.setVisibility(View.VISIBLE);
		} else {
			view.isLoading(true);
			view.orderwrite_scro.setVisibility(View.GONE);
			view.orderwrite_footlay.setVisibility(View.GONE);
		}
	}

	/*
	 * 判断去返程是否已选择违规原因
	 */
	public boolean isPolicResult() {
		// Blocks submit when a leg's overrun flag on BranchActivity is "1" and no reason index was
		// picked (-1). The outbound leg is checked first, so at most one toast appears.
		boolean flag = true;
		if (((BranchActivity) view.mContext).getCheckPolicOne().equals("1") && view.markPostResult == -1) {
			flag = false;
			ToastUtils.show("请选择违规原因");
		} else if (((BranchActivity) view.mContext).getCheckPolicDouble().equals("1") && view.markPostResultReturn == -1) {
			flag = false;
			ToastUtils.show("请选择返程违规原因");
		}
		return flag;
	}

	// 验证是否可以下单以及是否需要审批
	public void initPays() {
		// Handles the submit tap. orderRole "0" refuses. "1" validates and checks reasons without
		// looking at seat counts. Any other role validates, then compares the passenger count with
		// each leg's remaining seats before checking reasons and calling initPostSign.
		if (view.orderRole.equals("0")) {
			ToastUtils.show("您当前没有权限，请联系管理员");
		} else if (view.orderRole.equals("1")) {
			if (!initPays(view.getInfoList, view.orderwrite_conntxt.getText().toString(), view.orderwrite_phonestxt.getText().toString(), view.distStyle,
					view.orderwrite_address_details.getText().toString(), view.orderRole)) {
				return;
			} else if (isPolicResult()) {
				initPostSign();
			}
		} else {
			if (!initPays(view.getInfoList, view.orderwrite_conntxt.getText().toString(), view.orderwrite_phonestxt.getText().toString(), view.distStyle,
					view.orderwrite_address_details.getText().toString(), view.orderRole)) {
				return;
			} else {
				// 校验乘客数量不超过余票数量
				int personSize = ((BranchActivity) view.mContext).getmPassList().size();
				// Round trip with both counts: 3 passengers against 5 outbound and 2 return seats
				// fails on 3 > 2, and the return toast with 2 is shown. When any leg falls short,
				// the leg with fewer seats is named, outbound on a tie. A missing count skips that
				// leg, and counts must be numeric for parseInt. A null detail response makes the
				// tap do nothing.
				if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
					if (view.airDetailsPagerResponse != null && view.airDetailReturnResponse != null) {
						String quantityOne = view.airDetailsPagerResponse.getQuantity();
						String quantityTwo = view.airDetailReturnResponse.getQuantity();
						if (!TextUtils.isEmpty(quantityOne) && !TextUtils.isEmpty(quantityTwo)) {

							view.quantityOne = Integer.parseInt(view.airDetailsPagerResponse.getQuantity());
							view.quantityTwo = Integer.parseInt(view.airDetailReturnResponse.getQuantity());
							if (personSize > view.quantityOne || personSize > view.quantityTwo) {
								if (view.quantityOne > view.quantityTwo) {
									ToastUtils.show("返程机票数量还有" + view.quantityTwo + "张,请选择正确乘客数量");
								} else {
									ToastUtils.show("去程机票数量还有" + view.quantityOne + "张,请选择正确乘客数量");
								}
								return;
							} else if (isPolicResult()) {
								initPostSign();
							}
						} else if (!TextUtils.isEmpty(quantityOne) && (quantityTwo == null || quantityTwo.length() == 0)) {
							view.quantityOne = Integer.parseInt(view.airDetailsPagerResponse.getQuantity());
							if (personSize > view.quantityOne) {
								ToastUtils.show("去程机票数量还有" + view.quantityOne + "张,请选择正确乘客数量");
								return;
							} else if (isPolicResult()) {
								initPostSign();
							}
						} else if ((quantityOne == null || quantityOne.length() == 0) && !TextUtils.isEmpty(quantityTwo)) {
							view.quantityTwo = Integer.parseInt(view.airDetailReturnResponse.getQuantity());
							if (personSize > view.quantityTwo) {
								ToastUtils.show("返程机票数量还有" + view.quantityTwo + "张,请选择正确乘客数量");
								return;
							} else if (isPolicResult()) {
								initPostSign();
							}
						} else {
							if (isPolicResult()) {
								initPostSign();
							}
						}
					}
				} else {
					// One way: a null detail response makes the tap do nothing, and an empty count
					// skips the seat check.
					if (view.airDetailsPagerResponse == null) {
					} else {
						String quantityOne = view.airDetailsPagerResponse.getQuantity();
						if (!TextUtils.isEmpty(quantityOne)) {
							view.quantityOne = Integer.parseInt(view.airDetailsPagerResponse.getQuantity());
							if (personSize > view.quantityOne) {
								ToastUtils.show("去程机票数量还有" + view.quantityOne + "张,请选择正确乘客数量");
								return;
							} else if (isPolicResult()) {
								initPostSign();
							}
						} else if (isPolicResult()) {
							initPostSign();
						}
					}
				}
			}
		}
	}

	// 根据按钮状态提交审批或订单
	public void initPostSign() {
		// Government queries (queryType "1") need a completed verification choice: type 1 requires
		// a budget entry, type 2 a bank name.
		if (view.queryType.equals("1")) {
			if (view.zhengcaiType == 1 && TextUtils.isEmpty(view.edit_budget.getText().toString())) {
				ToastUtils.show("请选择政采验证方式");
				return;
			} else if (view.zhengcaiType == 2 && TextUtils.isEmpty(view.bankName)) {
				ToastUtils.show("请选择政采验证方式");
				return;
			}
		}
		// The button label set by setLayspolicIfVisable and isApporval selects the flow. 提交审批
		// (submit for approval) confirms with dialogMsg and submits on isCancel true.
		if (view.orderwrite_pays.getText().equals("提交审批")) {
			PublicDialog mDialog = new PublicDialog(view.mContext, "提示", dialogMsg, null, new PublicDialog.AlertDialogUser() {

				@Override
				public void onResult(boolean isCancel, Bundle bunder) {
					if (isCancel) {
						DialogProgress.getInstance().registDialogProgress(view.mContext);
						view.orderwrite_pays.setEnabled(false);
						initPostSignBase(view);
					}
				}
			}, true, "取消", "确定");
			mDialog.show();
		} else if (view.orderwrite_pays.getText().equals("提交订单") || view.orderwrite_pays.getText().equals("政采单提交")) {
			if (view.approvalListDetailsResponse == null) {
				OrderWriteCompanyDialog mOrderWriteCompanyDialog = new OrderWriteCompanyDialog(view.mContext, new OrderWriteCompanyDialog.AlertDialogUser() {

					@Override
					public void onResult(boolean isCancel) {
						if (isCancel) {
							DialogProgress.getInstance().registDialogProgress(view.mContext);
							view.orderwrite_pays.setEnabled(false);
							initPostSignBase(view);
						}
					}
				});
				mOrderWriteCompanyDialog.show();
			} else {
				showApprovalDialog();
			}
		} else if (view.orderwrite_pays.getText().equals("去支付")) {
			if (view.approvalListDetailsResponse == null) {
				OrderWriteCompanyDialog mOrderWriteCompanyDialog = new OrderWriteCompanyDialog(view.mContext, new OrderWriteCompanyDialog.AlertDialogUser() {

					@Override
					public void onResult(boolean isCancel) {
						if (isCancel) {
							initPostSignBase(view);
						}
					}
				});
				mOrderWriteCompanyDialog.show();
			} else {
				PublicDialog mDialog = new PublicDialog(view.mContext, "提示",
						"企业已关闭预订审批功能,无法提交申请,是否直接预订行程?", null,
						new PublicDialog.AlertDialogUser() {
							@Override
							public void onResult(boolean isCancel, Bundle bunder) {
								if (isCancel) {
									initPostSignBase(view);
								}
							}
						}, true, "取消", "确定");
				mDialog.show();
			}
		}
	}

	/**
	 * 审批已关闭时确认直接预订
	 */
	private void showApprovalDialog() {
		// The text says approval is off and asks whether to book directly; isCancel true submits
		// with progress shown and the button disabled.
		PublicDialog mDialog = new PublicDialog(view.mContext, "提示",
				"企业已关闭预订审批功能,无法提交申请,是否直接预订行程?", null,
				new PublicDialog.AlertDialogUser() {
					@Override
					public void onResult(boolean isCancel, Bundle bunder) {
						if (isCancel) {
							DialogProgress.getInstance().registDialogProgress(view.mContext);
							view.orderwrite_pays.setEnabled(false);
							initPostSignBase(view);
						}
					}
				}, true, "取消", "确定");
		mDialog.show();
	}

	/**
	 * 组装航班政策检查的请求数据
	 */
	private void setInfoListData() {
		// Builds the policy-check request. The passenger array holds only the logged-in user's id
		// from preferences, and there is one entry per leg with flight, ticket and channel ids,
		// serial "1" for outbound and "2" for return.
		List<PolicCheckPostString.PolicyOverParams> policyOverParamsList = new ArrayList<PolicCheckPostString.PolicyOverParams>();
		String[] passengerUserIds = new String[1];
		PolicCheckPostString json = new PolicCheckPostString();
		String userId = SharedPreferencesUtils.getUserLogoData(view.mContext, "userId");
		passengerUserIds[0] = userId;
		PolicCheckPostString.PolicyOverParams policyOverParams = new PolicCheckPostString.PolicyOverParams();
		policyOverParams.setFlightId(view.airDetailsPagerResponse.getFlightId());
		policyOverParams.setTicketId(view.airDetailsPagerResponse.getTicketId());
		policyOverParams.setChannelId(view.airDetailsPagerResponse.getChannelId());
		policyOverParams.setSerialNumber("1");
		policyOverParamsList.add(policyOverParams);
		if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
			PolicCheckPostString.PolicyOverParams policyOverReturnParams = new PolicCheckPostString.PolicyOverParams();
			policyOverReturnParams.setFlightId(view.airDetailReturnResponse.getFlightId());
			policyOverReturnParams.setTicketId(view.airDetailReturnResponse.getTicketId());
			policyOverReturnParams.setChannelId(view.airDetailReturnResponse.getChannelId());
			policyOverReturnParams.setSerialNumber("2");
			policyOverParamsList.add(policyOverReturnParams);
		}
		json.setPassengerUserId(passengerUserIds);
		json.setPolicyOverParams(policyOverParamsList);
		// HTML escaping is off, so characters such as '=' or '<' are sent literally instead of as
		// unicode escapes.
		Gson gsons = new GsonBuilder().disableHtmlEscaping().create();
		String webjson = gsons.toJson(json);
		postPolicCheckPrep(webjson);

	}

	// 提交航班政策检查
	public void postPolicCheckPrep(String webjson) {
		model.addPolicFlight(webjson, postPolicCheckPrepListener());
	}

	// 提交航班政策检查的数据接口
	private CommonResponseLogoListener postPolicCheckPrepListener() {
		// Stores the check results on BranchActivity and rebuilds each current passenger as a
		// fresh CompanyPersonResPonse. The name is copied from userName, pinyin is recomputed,
		// type defaults to "0", employee to "1", and desc is cleared. The new list replaces
		// BranchActivity's, and initPassdata refreshes the page.
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				Type listType = new TypeToken<List<PolicCheckResponse>>() {
				}.getType();
				Gson gson = new Gson();
				List<PolicCheckResponse> serialDetails = gson.fromJson(response, listType);

				((BranchActivity) view.mContext).setPolicCheckResponseLists(serialDetails);
				List<CompanyPersonResPonse> newserialDetails = new ArrayList<>();
				for (CompanyPersonResPonse getserialDetails : view.getInfoList) {
					CompanyPersonResPonse setserialDetails = new CompanyPersonResPonse();
					setserialDetails.setUserId(getserialDetails.getUserId());
					setserialDetails.setPassengerId(getserialDetails.getPassengerId());
					setserialDetails.setCorpId(getserialDetails.getCorpId());
					setserialDetails.setName(getserialDetails.getUserName());
					setserialDetails.setUserName(getserialDetails.getUserName());
					if (!TextUtils.isEmpty(getserialDetails.getUserEnglishName())) {
						setserialDetails.setUserEnglishName(getserialDetails.getUserEnglishName());
					}
					if (!TextUtils.isEmpty(getserialDetails.getBirthday())) {
						setserialDetails.setBirthday(getserialDetails.getBirthday());
					}
					setserialDetails.setIdcardCode(getserialDetails.getIdcardCode());
					setserialDetails.setIdcardType(getserialDetails.getIdcardType());
					setserialDetails.setCardEndTime(getserialDetails.getCardEndTime());
					setserialDetails.setOrderRole(getserialDetails.getOrderRole());
					setserialDetails.setDepartmentName(getserialDetails.getDepartmentName());
					setserialDetails.setPinyin(getStrpingyin(getserialDetails.getUserName()));
					setserialDetails.setRoleName(getserialDetails.getRoleName());
					// 乘机人类型，默认为0
					if (!TextUtils.isEmpty(getserialDetails.getStypetype())) {
						setserialDetails.setStypetype(getserialDetails.getStypetype());
					} else {
						setserialDetails.setStypetype("0");
					}
					// 是否本企业员工，默认为1
					if (!TextUtils.isEmpty(getserialDetails.getIsEmployee())) {
						setserialDetails.setIsEmployee(getserialDetails.getIsEmployee());
					} else {
						setserialDetails.setIsEmployee("1");
					}
					setserialDetails.setDesc("");
					setserialDetails.setUserPhone(getserialDetails.getUserPhone());
					// typeStyle为0时拼接该乘机人的违规政策内容
					if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")) {
						// For typeStyle "0", desc collects numbered overrun lines from results
						// whose passengerUserId matches. num runs across all results for the
						// passenger, so outbound and return items are numbered 1, 2, 3 in one
						// text. In a round trip serial "1" is labelled outbound and anything else
						// return. desc is rewritten after each item and ends with the full text.
						int num = 1;
						StringBuffer stringBuffer = new StringBuffer();
						for (PolicCheckResponse newserialDetailsgets : serialDetails) {
							int policount = 0;
							if (newserialDetailsgets.getPassengerUserId().equals(getserialDetails.getUserId())
									&& newserialDetailsgets.getOverData().size() != 0) {
								for (PolicCheckResponse.OverData setOverData : newserialDetailsgets.getOverData()) {
									policount++;
									if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
										if (!TextUtils.isEmpty(newserialDetailsgets.getSerialNumber()) && newserialDetailsgets.getSerialNumber().equals("1")) {
											stringBuffer
													.append(num + "、去程违规政策项内容：" + setOverData.getOverContent() + "\n" + "实际违规内容：" + setOverData.getFactInfo() + "\n");
										} else {
											stringBuffer
													.append(num + "、返程违规政策项内容：" + setOverData.getOverContent() + "\n" + "实际违规内容：" + setOverData.getFactInfo() + "\n");
										}
										num++;
									} else {
										stringBuffer.append(num + "、违规政策项内容：" + setOverData.getOverContent() + "\n" + "实际违规内容：" + setOverData.getFactInfo() + "\n");
										num++;
									}
									setserialDetails.setDesc(stringBuffer.toString());
								}
							}
						}
					}

					newserialDetails.add(setserialDetails);
				}

				((BranchActivity) view.mContext).setmPassList(newserialDetails);
				initPassdata();

			}

			@Override
			public void onError(String VolleyError) {
				view.initLayListEndsLoading(2, false, false, false);
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}
		};
		return li;
	}

	// 加载保险数据的监听
	private CommonResponseLogoListener getInsuranceListListen() {
		// Shows or hides insurance, then continues: orderRole "1" runs the policy check, while
		// other roles call setChexkPolicy with the request for the trip type. An exception while
		// parsing ends loading without continuing.
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				try {
					Type listType = new TypeToken<List<InsurLists>>() {
					}.getType();
					Gson gson = new Gson();
					List<InsurLists> serialDetails = gson.fromJson(response, listType);
					if (serialDetails == null || serialDetails.size() == 0) {
						view.ll_insurance.setVisibility(View.GONE);
					} else {

						view.mOrderWriteInSurAdapter.setDatas(serialDetails);
						view.orderwrite_insur.setAdapter(view.mOrderWriteInSurAdapter);
					}
					if (view.orderRole.equals("1")) {
						setInfoListData();
					} else {
						if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
							view.setChexkPolicy(view.airReturnInfoRequest);
						} else {
							view.setChexkPolicy(view.airInfoRequest);
						}
					}
				} catch (Exception e) {
					view.initLayListEndsLoading(2, false, false, false);
					FeibaLog.e(e.getMessage());
				}
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}

			@Override
			public void onError(String response) {
				FeibaLog.e(response);
				view.initLayListEndsLoading(2, false, false, false);
			}
		};
		return li;
	}

	private void initorderRole() {
		// Decides who the passengers are when typeStyle is "0". employeeAttributes "2" or
		// orderRole "2" shows the add-passenger row and reveals the page at once. With a travel
		// request, only the add row is shown and this method doesn't reveal the page. Otherwise
		// the logged-in user becomes the sole passenger and the add row is hidden; the page is
		// revealed later by initPassdata. Other typeStyle values behave like the first case.
		if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")) {
			if (view.employeeAttributes.equals("2") || view.orderRole.equals("2")) {
				view.orderwrite_addpeople_lay.setVisibility(View.VISIBLE);
				view.initLayListEndsLoading(2, false, false, false);
				LoadingNetSet(true);
			} else {
				if (view.airInfoRequest != null || view.airReturnInfoRequest != null) {
					view.orderwrite_addpeople_lay.setVisibility(View.VISIBLE);
				} else {
					// 默认当前登录用户为乘机人
					CompanyPersonResPonse companyPassList = new CompanyPersonResPonse();

					// The default passenger is assembled entirely from values cached in
					// preferences at login.
					companyPassList.setIdcardType(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardType"));
					companyPassList.setIdcardCode(SharedPreferencesUtils.getUserLogoData(view.mContext, "idCardCode"));
					companyPassList.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
					companyPassList.setPassengerId(SharedPreferencesUtils.getUserLogoData(view.mContext, "passengerId"));
					companyPassList.setCorpId(SharedPreferencesUtils.getUserLogoData(view.mContext, "corpId"));
					companyPassList.setName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
					companyPassList.setUserName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
					companyPassList.setOrderRole(SharedPreferencesUtils.getUserLogoData(view.mContext, "orderRole"));
					companyPassList.setDepartmentName(SharedPreferencesUtils.getUserLogoData(view.mContext,"departmentName"));
					companyPassList.setPinyin(getStrpingyin(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName")));
					companyPassList.setRoleName("");
					companyPassList.setStypetype("0");
					companyPassList.setIsEmployee("1");
					companyPassList.setDesc("");
					companyPassList.setUserPhone(SharedPreferencesUtils.getUserLogoData(view.mContext, "userPhone"));
					view.getInfoList.add(companyPassList);
					((BranchActivity) view.mContext).setmPassList(view.getInfoList);
					// The policy check is sent before the adapter receives the data; its reply
					// replaces the list through initPassdata.
					setInfoListData();
					view.mOrderWriteInfoAdapter.addDatas(view.getInfoList);
					view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
					view.orderwrite_addpeople_lay.setVisibility(View.GONE);
				}
			}
		} else {
			view.orderwrite_addpeople_lay.setVisibility(View.VISIBLE);
			view.initLayListEndsLoading(2, false, false, false);
			LoadingNetSet(true);
		}
	}

	private void getUserInfo(String pinyin) {
		// Searches users by pinyin; getInfo handles the reply.
		model.getUserListInfo(getInfo(), pinyin);
	}

	public CommonResponseLogoListener getInfo() {
		// A non-empty reply fills the three approver lists from three separate parses, so each is
		// an independent list and editing one leaves the others untouched. An empty body or "[]"
		// leaves them as they were.
		CommonResponseLogoListener li = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				if (response.equals("[]") || response.equals("")) {
					FeibaLog.e(response);
				} else {
					Type listType = new TypeToken<List<SelectApprovalResponse>>() {
					}.getType();
					Gson gson = new Gson();
					view.approvalResponseList = gson.fromJson(response, listType);
					view.defaultApprovalList = gson.fromJson(response, listType);
					view.approvalList = gson.fromJson(response, listType);
				}
			}

			@Override
			public void onError(String VolleyError) {
				FeibaLog.e(VolleyError);
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}
		};
		return li;
	}

	/**
	 * Sets the policy row's visibility and the submit mode. Approval mode needs auditIsOpen "1",
	 * typeStyle "0" and isFreeTrial "0", and these flags must be non-null. It sets the
	 * submit-for-approval label, shows the approver picker and picks dialogMsg by payType. With
	 * the row hidden, an approvalRange of "1" also turns approval off. Government queries
	 * (queryType "1") override the label and switch to orange styling. isApporval runs last and
	 * may still switch into approval mode.
	 */
	public void setLayspolicIfVisable(Boolean mVisable) {
		String typeStyle = SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle");
		String payType = SharedPreferencesUtils.getUserLogoData(view.mContext, "payType");
		if (mVisable ) {
			view.orderwrite_layspolic.setVisibility(View.VISIBLE);
			if (view.auditIsOpen.equals("1")&&typeStyle.equals("0") && view.isFreeTrial.equals("0") ) {
				view.orderwrite_select_approval.setVisibility(View.VISIBLE);// 是否显示审批
				view.orderwrite_pays.setText("提交审批");
				if(view.queryType.equals("1")){
					view.orderwrite_select_approval.setVisibility(View.GONE);
					view.orderwrite_pays.setText("政采单提交");
					view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
					view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
					view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
				}
				// payType "1" picks the personal-payment wording; any other value picks the
				// company-paid wording.
				if (payType.equals("1")) {
					dialogMsg = "您正在提交机票预订审批，审核通过后支付完成即自动出票，结算价格以审批通过后的实际支付价格为准。";
					view.orderwrite_paytxtcell.setText("个人支付");
				} else {
					dialogMsg = "您正在提交机票预订审批，审核通过后将自动支付并出票，结算价格以审批通过后的实际支付价格为准。";
					view.orderwrite_paytxtcell.setText("企业垫付");
				}
			} else {
				view.orderwrite_select_approval.setVisibility(View.GONE);// 是否显示审批
				if(view.queryType.equals("1")){
					view.orderwrite_paytxtcell.setText("企业垫付");
					view.orderwrite_pays.setText("政采单提交");
					view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
					view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
					view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
				} else if(typeStyle.equals("0") && (payType.equals("2") || payType.equals("3"))){
					view.orderwrite_paytxtcell.setText("企业垫付");
					view.orderwrite_pays.setText("提交订单");
				} else {
					view.orderwrite_paytxtcell.setText("个人支付");
					view.orderwrite_pays.setText("去支付");
				}
			}
		} else {
			view.orderwrite_layspolic.setVisibility(View.GONE);
			if (view.auditIsOpen.equals("1") && typeStyle.equals("0") && view.isFreeTrial.equals("0") ) {
				String approvalRange = SharedPreferencesUtils.getUserLogoData(view.mContext, "approvalRange");// 审批范围
				if (approvalRange.equals("1")) {
					view.orderwrite_select_approval.setVisibility(View.GONE);// 是否显示审批
					if(view.queryType.equals("1")){
						view.orderwrite_paytxtcell.setText("企业垫付");
						view.orderwrite_pays.setText("政采单提交");
						view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
						view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
						view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
					}else if(typeStyle.equals("0") && (payType.equals("2") || payType.equals("3"))){
						view.orderwrite_paytxtcell.setText("企业垫付");
						view.orderwrite_pays.setText("提交订单");
					} else{
						view.orderwrite_paytxtcell.setText("个人支付");
						view.orderwrite_pays.setText("去支付");
					}
				} else {
					view.orderwrite_select_approval.setVisibility(View.VISIBLE);// 是否显示审批
					view.orderwrite_pays.setText("提交审批");
					if(view.queryType.equals("1")){
						view.orderwrite_select_approval.setVisibility(View.GONE);
						view.orderwrite_pays.setText("政采单提交");
						view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
						view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
						view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
					}
					if (payType.equals("1")) {
						dialogMsg = "您正在提交机票预订审批，审核通过后支付完成即自动出票，结算价格以审批通过后的实际支付价格为准。";
						view.orderwrite_paytxtcell.setText("个人支付");
					} else {
						dialogMsg = "您正在提交机票预订审批，审核通过后将自动支付并出票，结算价格以审批通过后的实际支付价格为准。";
						view.orderwrite_paytxtcell.setText("企业垫付");
					}
				}
			} else {
				view.orderwrite_select_approval.setVisibility(View.GONE);// 是否显示审批
				if(view.queryType.equals("1")){
					view.orderwrite_paytxtcell.setText("企业垫付");
					view.orderwrite_pays.setText("政采单提交");
					view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
					view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
					view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
				}else if(typeStyle.equals("0") && (payType.equals("2") || payType.equals("3"))) {
					view.orderwrite_paytxtcell.setText("企业垫付");
					view.orderwrite_pays.setText("提交订单");
				} else{
					view.orderwrite_paytxtcell.setText("个人支付");
					view.orderwrite_pays.setText("去支付");
				}
			}
		}
		isApporval(typeStyle, payType);
	}

	private void isApporval(String typeStyle, String payType) {
		// Switches into approval mode only when employeeAttributes is "2" and a passenger's userId
		// equals the logged-in user's, and the same audit, typeStyle and free-trial conditions
		// hold. It never switches back, so otherwise the existing label stays.
		boolean type = false;
		if (view.getInfoList != null && view.getInfoList.size() > 0 && view.employeeAttributes.equals("2")) {
			for (int i = 0; i < view.getInfoList.size(); i++) {
				if (!TextUtils.isEmpty(view.getInfoList.get(i).getUserId()) && view.getInfoList.get(i).getUserId().equals(view.loginUserString.getUserId())) {

					type = true;
				}
			}
		}
		if (type && view.auditIsOpen.equals("1") && typeStyle.equals("0") && view.isFreeTrial.equals("0") ) {
			view.orderwrite_select_approval.setVisibility(View.VISIBLE);// 是否显示审批
			view.orderwrite_pays.setText("提交审批");
			if(view.queryType.equals("1")){
				view.orderwrite_select_approval.setVisibility(View.GONE);
				view.orderwrite_pays.setText("政采单提交");
				view.tv_sign.setTextColor(view.mContext.getResources().getColor(R.color.orange));
				view.orderwrite_allpays.setTextColor(view.mContext.getResources().getColor(R.color.orange));
				view.orderwrite_pays.setBackgroundResource(R.drawable.four_orange_shape);
			}
			if (payType.equals("1")) {
				dialogMsg = "您正在提交机票预订审批，审核通过后支付完成即自动出票，结算价格以审批通过后的实际支付价格为准。";
				view.orderwrite_paytxtcell.setText("个人支付");
			} else {
				dialogMsg = "您正在提交机票预订审批，审核通过后将自动支付并出票，结算价格以审批通过后的实际支付价格为准。";
				view.orderwrite_paytxtcell.setText("企业垫付");
			}
		}
	}

	// 根据出差申请单显示费用归结信息
	public void showCostDepartment(TravelInfoRequest value) {

		// Applies a travel request's cost data. Non-empty cost type, center and department values
		// overwrite the view's, and both pickers lose their click listeners. The center's clear
		// icon is always hidden, the department's only when a name is given. The cost type must be
		// numeric.
		view.approvalId = value.getApprovalId();

		if (!TextUtils.isEmpty(value.getCostType())) {
			view.costDown = Integer.parseInt(value.getCostType());
		}
		if (!TextUtils.isEmpty(value.getCostCenterId())) {
			view.costCenterId = value.getCostCenterId();
		}
		if (!TextUtils.isEmpty(value.getCostCenterName())) {
			view.costCenterName = value.getCostCenterName();
		}

		view.orderwrite_costcentcell.setText(view.costCenterName);
		view.orderwrite_costcenterxit.setVisibility(View.INVISIBLE);// 隐藏成本中心的清空按钮

		if (!TextUtils.isEmpty(value.getCostCenterId())) {
			view.costCenterId = value.getCostCenterId();
		}
		if (!TextUtils.isEmpty(value.getDepartmentId())) {
			view.departmentId = value.getDepartmentId();
		}
		if (!TextUtils.isEmpty(value.getDepartmentName())) {
			view.departmentName = value.getDepartmentName();
			view.image_costcenterxit.setVisibility(View.INVISIBLE);// 隐藏部门的清空按钮
		}
		view.tv_costdepartment.setText(view.departmentName);

		view.orderwrite_cost_department.setOnClickListener(null);// 部门不能被点击
		view.orderwrite_costcenterlay.setOnClickListener(null);// 成本中心不能被点击

		// 1为统一归还， 2为分摊
		if (view.costDown == 1) {
			// costDown 1 highlights unified attribution and shows its block; 2 highlights the
			// split option and shows the split note. Any other value leaves the styling unchanged.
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

	// 是否可以修改费用归结方式
	public boolean unifyOrShare() {
		// Returns false when booking from a travel request, leaving the reason in view.dialogMsg
		// rather than in this presenter's dialogMsg.
		boolean flag = true;
		if (view.airInfoRequest != null || view.airReturnInfoRequest != null) {
			flag = false;
			view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
		}
		return flag;
	}

	// 是否可以进行成本中心的选择
	public boolean isClickable() {
		// Travel-request bookings are blocked first; otherwise the "isChooseCostCenter" preference
		// must be "1".
		boolean flag = true;
		if (view.airInfoRequest != null || view.airReturnInfoRequest != null) { // 通过出差申请单预订时不可选择
			flag = false;
			view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
		} else {
			if (SharedPreferencesUtils.getUserLogoData(view.mContext, "isChooseCostCenter").equals("1")) {
				flag = true;
			} else {
				flag = false;
				view.dialogMsg = "因公司规定不可修改费用归结";
			}
		}
		return flag;
	}

	// 是否可以选择成本部门
	public boolean isClickableDepartment() {
		// Same rule using "isChooseExpenseBearingDepartment"; an empty value also blocks.
		boolean flag = true;
		if (view.airInfoRequest != null || view.airReturnInfoRequest != null) {
			flag = false;
			view.dialogMsg = "通过出差申请单的预订不可修改费用归结";
		} else {
			String isClick = SharedPreferencesUtils.getUserLogoData(view.mContext, "isChooseExpenseBearingDepartment");
			if (!TextUtils.isEmpty(isClick) && isClick.equals("1")) {
				flag = true;
			} else {
				flag = false;
				view.dialogMsg = "因公司规定不可修改费用归结";
			}
		}
		return flag;
	}

	// 拨打电话
	public void callTel(String orderRepPerTelephone) {
		// Dials through the view; an empty number shows a one-button notice that the agent phone
		// isn't set.
		if (!TextUtils.isEmpty(orderRepPerTelephone)) {
			view.call(orderRepPerTelephone);
		} else {
			NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
				@Override
				public void onResult(boolean isCancel, Bundle bunder) {
				}
			}, true, "确定");
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	public void showDialog(String msg) {
		// Offers to apply again; isCancel true broadcasts BUSINESSTRIPAPPLY. An outside touch
		// can't dismiss the dialog.
		PublicDialog mPublicDialog = new PublicDialog(view.mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {

			@Override
			public void onResult(boolean isCancel, Bundle bunder) {
				if (isCancel) {
					view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
				}

			}
		}, true, "不用了", "重新申请");
		mPublicDialog.setCanceledOnTouchOutside(false);
		mPublicDialog.show();
	}

	public void showPopup() {
		// Full-screen popup with the price breakdown, built in its own inflated widgets with the
		// same rules as initDetailsDialogs. The insurance adapter is the view's shared one, and
		// the discount multipliers here include 人. The touch interceptor returns false, so touches
		// continue to normal handling.
		final View inflate = View.inflate(view.mContext, R.layout.popup_order_write_detail, null);
		WindowManager wm = (WindowManager) view.mContext.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		final PopupWindow window = new PopupWindow(inflate, width, height, true);
		window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
		window.setTouchable(true);
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		window.update();
		window.showAtLocation(view.orderwrite_paystxts_rel, Gravity.CENTER, 0, 0);

		ImageButton iv_return = (ImageButton) inflate.findViewById(R.id.iv_return);
		iv_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		WidgetOrderWriteDetailsView orderwrite_details_start = (WidgetOrderWriteDetailsView) inflate.findViewById(R.id.orderwrite_details_start);
		WidgetOrderWriteDetailsView orderwrite_details_return = (WidgetOrderWriteDetailsView) inflate.findViewById(R.id.orderwrite_details_return);
		RecyclerView orderwrite_details_insur = (RecyclerView) inflate.findViewById(R.id.orderwrite_details_insur);
		initRecyclerView(orderwrite_details_insur);
		RelativeLayout rl_orderwrite_kuaidi = (RelativeLayout) inflate.findViewById(R.id.rl_orderwrite_kuaidi);
		TextView tv_kuaidi_price = (TextView) inflate.findViewById(R.id.tv_kuaidi_price);
		TextView tv_total_money = (TextView) inflate.findViewById(R.id.tv_total_money);
		view.mOrderWriteDetailSurAdapter.setDatas(view.choseinitDataSur);
		orderwrite_details_insur.setAdapter(view.mOrderWriteDetailSurAdapter);
		String flightNumber = view.airListResponseDetails.getAirlineShortName() + view.airListResponseDetails.getFlightNumber();
		orderwrite_details_start.initTitles(flightNumber);
		BigDecimal prize = BigDecimal.ZERO;// 金额
		if (view.queryType.equals("0")) {
			if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipPrice())) {
				prize = new BigDecimal(view.airDetailsPagerResponse.getVipPrice());
			} else {
				prize = new BigDecimal(view.airDetailsPagerResponse.getPrice());
			}
		} else {
			prize = new BigDecimal(((BranchActivity) view.mContext).getAirDetailsPagerResponse().getGpPrice());
		}
		orderwrite_details_start.initAllprize("¥" + prize.stripTrailingZeros().toPlainString() + "");
		if (view.getInfoList.size() == 0) {
			orderwrite_details_start.initPrizeOilCount("x1人");
			orderwrite_details_start.initPrizeCount("x1人");
			orderwrite_details_start.initPrizeServiceCount("x1人");
			if (TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())) {
				view.airDetailsPagerResponse.setDiscountMoney("0");
			}
			if (new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
				orderwrite_details_start.initDiscountMoney("-¥" + view.airDetailsPagerResponse.getDiscountMoney(), "x1人");
			}
		} else {
			orderwrite_details_start.initPrizeOilCount("x" + view.getInfoList.size() + "人");
			orderwrite_details_start.initPrizeCount("x" + view.getInfoList.size() + "人");
			orderwrite_details_start.initPrizeServiceCount("x" + view.getInfoList.size() + "人");
			if (TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())) {
				view.airDetailsPagerResponse.setDiscountMoney("0");
			}
			if (new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
				orderwrite_details_start.initDiscountMoney("-¥" + view.airDetailsPagerResponse.getDiscountMoney(), "x" + view.getInfoList.size() + "人");
			}
		}
		BigDecimal serviceFee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "ticketFee"));
		if (serviceFee.compareTo(BigDecimal.ZERO) == 0) {
			orderwrite_details_start.initServiceAllprize("¥0");
		} else {
			orderwrite_details_start.initServiceAllprize("¥" + serviceFee.stripTrailingZeros().toPlainString());
		}
		orderwrite_details_start.initOilAllprize(view.orderwrite_topstart.orderwrite_oilprize.getText().toString());
		if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
			orderwrite_details_return.setVisibility(View.VISIBLE);
			AirListResponseString getstartAirListReturn = ((BranchActivity) view.mContext).getReturnAirList();
			String flightNumberReturn = getstartAirListReturn.getAirlineShortName() + getstartAirListReturn.getFlightNumber();
			orderwrite_details_return.setImageView(R.mipmap.rtn_fly);
			orderwrite_details_return.initTitles(flightNumberReturn);
			// 是否是大客户
			if (!TextUtils.isEmpty(view.airDetailReturnResponse.getVipIsSelf()) && view.airDetailReturnResponse.getVipIsSelf().equals("1")) {
				if (TextUtils.isEmpty(view.airDetailReturnResponse.getVipCode())) {
					orderwrite_details_return.initVipcode(0);
				} else {
					orderwrite_details_return.initVipcode(1);
				}
			} else {
				orderwrite_details_return.initVipcode(0);
			}
			// The return block reuses serviceFee computed for the outbound block and recomputes
			// the price with the same queryType rule.
			prize = BigDecimal.ZERO;// 金额
			if (view.queryType.equals("0")) {
				if (!TextUtils.isEmpty(view.airDetailReturnResponse.getVipPrice())) {
					prize = new BigDecimal(view.airDetailReturnResponse.getVipPrice());
				} else {
					prize = new BigDecimal(view.airDetailReturnResponse.getPrice());
				}
			} else {
				prize = new BigDecimal(((BranchActivity) view.mContext).getAirDetailReturnResponse().getGpPrice());
			}
			orderwrite_details_return.initAllprize("¥" + prize.stripTrailingZeros().toPlainString() + "");
			if (TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())) {
				view.airDetailReturnResponse.setDiscountMoney("0");
			}
			if (view.getInfoList.size() == 0) {
				orderwrite_details_return.initPrizeOilCount("x1人");
				orderwrite_details_return.initPrizeCount("x1人");
				orderwrite_details_return.initPrizeServiceCount("x1人");
				if (new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
					orderwrite_details_return.initDiscountMoney("-¥" + view.airDetailReturnResponse.getDiscountMoney(), "x1人");
				}
			} else {
				orderwrite_details_return.initPrizeOilCount("x" + view.getInfoList.size() + "人");
				orderwrite_details_return.initPrizeCount("x" + view.getInfoList.size() + "人");
				orderwrite_details_return.initPrizeServiceCount("x" + view.getInfoList.size() + "人");
				if (new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
					orderwrite_details_return.initDiscountMoney("-¥" + view.airDetailReturnResponse.getDiscountMoney(), "x" + view.getInfoList.size() + "人");
				}
			}
			if (serviceFee.compareTo(BigDecimal.ZERO) == 0) {
				orderwrite_details_return.initServiceAllprize("¥0");
			} else {
				orderwrite_details_return.initServiceAllprize("¥" + serviceFee.stripTrailingZeros().toPlainString());
			}
			orderwrite_details_return.initOilAllprize(view.orderwrite_topsreturn.orderwrite_oilprize.getText().toString());
			orderwrite_details_start.setImageView(R.mipmap.trip_fly);
			orderwrite_details_start.initTitles(flightNumber);
		} else {
			orderwrite_details_return.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipIsSelf()) && view.airDetailsPagerResponse.getVipIsSelf().equals("1")) {
			if (TextUtils.isEmpty(view.airDetailsPagerResponse.getVipCode())) {
				orderwrite_details_start.initVipcode(0);
			} else {
				orderwrite_details_start.initVipcode(1);
			}
		} else {
			orderwrite_details_start.initVipcode(0);
		}
		String dist = view.orderwrite_disttxts.getText().toString();
		if (dist.equals("快递")) {
			rl_orderwrite_kuaidi.setVisibility(View.VISIBLE);
			tv_kuaidi_price.setText("¥" + new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "expressFee")).stripTrailingZeros().toPlainString());
		} else {
			rl_orderwrite_kuaidi.setVisibility(View.GONE);
		}
		// Copies the footer total, so it includes any express fee added by initStyle.
		tv_total_money.setText(view.orderwrite_allpays.getText().toString());
	}
}
