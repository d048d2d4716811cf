/*
 * Shows one flight order's details, lets the user act on it by status, and routes each action to
 * the hosting BranchActivity by broadcast. The order comes from one of several sources held by the
 * activity: a list bean, a schedule entry, a home-list entry, an approval record, or an "orderId"
 * intent extra. The order id taken from that source is passed to MeOrderDetPresenter to load the
 * detail and flight dynamics. initView builds a RecyclerView whose adapter carries an inflated
 * header and footer; stepView then wires clicks and starts the requests. initState turns the
 * numeric order status into a label, colours and the two action buttons, and onClick then branches
 * on those button labels.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.MeOrderDetCoactAdapter;
import com.dorravo.feiba.adapter.MeOrderDetInsurAdapter;
import com.dorravo.feiba.adapter.OrderDetailButtomAdapter;
import com.dorravo.feiba.adapter.OrderDetailImportAdapter;
import com.dorravo.feiba.adapter.PoLicyPersonAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AllCareModifyDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.MeOrderDetPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.WidgetOrderWriteDetailsView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单详情
 */
public class MeOrderDetFrament extends BaseFragment implements View.OnClickListener{
	/**
	 * 头部
	 */
	public RelativeLayout meorder_date_buttom_details,orderwrite_topsoli_lay,ll_meorder_big_customer;
	public RelativeLayout meorderdet_paystxts_rel;
	public LinearLayout meorderdet_details_dialogs;
	public TextView meorderdet_state;
	public LinearLayout meorderdet_change_ll;
	public ImageView image_fly_sign;
	public ImageView image_government,image_government_pay,image_vipcode,image_vipcode_pay;
	public TextView meorderdet_limit_time;
	public TextView meorderdet_ordernumber;
	public TextView meorderdet_createtime;
	public TextView meorderdet_insurtxts;
	public TextView meorderdet_backstxts;
	public WidgetOrderWriteDetailsView detailsView,orderwrite_details_return;
	public RecyclerView meorderdet_coact,meorderdet_policy_name,meorderdet_insur,meorder_details_insur;
	public RelativeLayout rl_first,rl_second;
	public TextView tv_first_name,tv_second_name;
	public RelativeLayout rl_price_detail;
	public TextView meorderdet_allpays;
	public TextView meorderdet_write_data,share_to_company,
	airdetail_timestart,airdetail_timend,airdetail_spacend,airdetail_longsday;
	public LinearLayout airdetail_midlay,ll_orderwrite_prizetxt;
	public TextView orderwrite_backdetail,tv_backdetail,orderwrite_meal_type;
	public LinearLayout ll_meal_type,ll_pay_time;
	public TextView meorderdet_flight_number,meorderdet_plane_type,meorderdet_seat_type,meorderdet_space_start,meorderdet_stop_space;
	public ImageView head_airdetail_stop_icon,orderwrite_back_icons;
	public ImageView image_main_fly_sign;
	public RelativeLayout rl_fly_dynamic;
	public TextView meorderdet_fly_dynamic;
	public TextView tv_bottom_msg;
	
	/**
	 * 脚部
	 */
	public TextView meorderdet_phone,meorderdet_type,meorderdet_name,meorderdet_policy_reson;
	public TextView meorderdet_send_name,meorderdet_send_adress;
	
	public TextView tv_weigui_msg,meorder_costcentcell;
	public RelativeLayout rl_ins_detail;
	public LinearLayout ll_ins_detail;
	public RelativeLayout rl_feiyong_content;
	public LinearLayout ll_cost_department;
	public TextView tv_cost_dep_name,tv_cost_type;
	public RelativeLayout rl_line_spacing_msg;
	public LinearLayout ll_order_note;
	public TextView tv_order_note;
	public LinearLayout ll_pay_type;
	public TextView tv_pay_type;
	public TextView tv_feiba;
	public TextView tv_consulting_phone,tv_complaints_phone;
	public RelativeLayout foot_meorderdet_policy_rl;
	private TextView tv_care_modify;
	public LinearLayout ll_travel_irregularities;
	
	
	/**
	 * Created in newInstance with a reference back to this fragment; adapters, click handlers and
	 * the retry listener all go through it.
	 */
	public MeOrderDetPresenter presenter;
	public MeOrderDetCoactAdapter meOrderDetCoactAdapter;
	
	public MeOrderDetInsurAdapter meOrderDetInsurAdapter;
	
	public List<OrderDetailBeanResponse.Insurances> insurancesList = new ArrayList<OrderDetailBeanResponse.Insurances>();
	public PoLicyPersonAdapter meorderdet_policy_adapter;
	/**
	 * Chinese label of the last status matched in initState; it stays unchanged when the status
	 * code matches no branch, and onHiddenChanged compares it with "已取消" to keep the
	 * cancelled-order title bar.
	 */
	public String state;
	public RelativeLayout me_order_delivery_rl,meorder_not_pay_details,meorderdet_not_pay_detial_click;
	public ScheduleBeanString.SheduleResponse sheduleResponse;
	public ImageView meorderdet_paysicon, me_order_not_stop_icon, meorderdet_not_pay_iv;
	public OrderListResponseBean bean;
	public OrderListHomeResponse orderListHomeResponse;
	/**
	 * Order detail read by the pay, cancel, change and refund handlers and by refundChange without
	 * a null check, so those buttons expect the detail to be set before they are tapped.
	 */
	public OrderDetailBeanResponse orderDetailBeanResponse;
	/**
	 * Flight dynamic data; the dynamics row opens the detail screen only when this is non-null and
	 * carries a dynamic id that is neither empty nor "0".
	 */
	public FlightDynamicBean dynamicBean;
	public LinearLayout orderwrite_share_ll;
	public String tmcTel = "";
	public OrderDetailButtomAdapter meorder_buttom_insu_adapter;
	public TextView meorderdet_not_pay_pay, meorderdet_not_pay_cancel;
	public int isNetFinish = 0;
	/**
	 * Tells the two callers of presenter.getTmcPhone apart: 0 is set by the phone icon and the two
	 * footer phone links, 1 by refundChange for government-procurement orders.
	 */
	public int phoneType = 0;
	public String groupOrderNumber = "";
	public TextView tv_meorder_big_customer;
	public String orderNumber = "";
	public LinearLayout ll_import_head;
	public RecyclerView recycler_import;
	/**
	 * Despite its name, this holds the footer view inflated in setFooter; the header view in
	 * setHeader is a local variable.
	 */
	public View header;
	public LinearLayout ll_normal;
	/**
	 * Id used for every presenter request and for the delete dialog; stepView picks it from
	 * whichever order source the activity supplies.
	 */
	public String orderId = "";
	public RelativeLayout ll_zhengcai_type;
	public TextView tv_authentication_method;
	public ApprovalListDetailsResponse approvalListDetailsResponse;

	public void setPresenter(MeOrderDetPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Builds the fragment and its presenter together, so presenter is non-null before initView
	 * calls presenter.initRecyclerView; a fragment created any other way needs setPresenter before
	 * its views are built.
	 */
	public static MeOrderDetFrament newInstance() {
		MeOrderDetFrament fragment = new MeOrderDetFrament();
		fragment.setPresenter(new MeOrderDetPresenter(fragment));
		return fragment;
	}
	
	/**
	 * Runs after the views exist, because it uses fields bound in setHeader and setFooter such as
	 * ll_normal, rl_first and tv_care_modify; called before initAdapter, these lines would throw
	 * NullPointerException.
	 */
	@Override
	protected void stepView() {
		// All four sources are read from the host, so this cast fails with ClassCastException if
		// the fragment is hosted by any other activity.
		sheduleResponse = ((BranchActivity)mContext).getSheduleResponse();
		bean = ((BranchActivity)mContext).getOrderListResponseBeanDetails();
		orderListHomeResponse = ((BranchActivity)mContext).getOrderListHomeResponse();
		approvalListDetailsResponse = ((BranchActivity)mContext).getApprovalListDetailsResponse();
		// The first three branches need exactly one of bean, sheduleResponse and
		// orderListHomeResponse to be non-null. For example, a list bean with no schedule or home
		// entry sets the flight title and uses bean.getOrderId(). When two of them are set at
		// once, control falls through to the approval check and then to the intent extra.
		if (bean != null && sheduleResponse == null && orderListHomeResponse == null) {
			initTitleManager();
			orderId = bean.getOrderId();
		}else if (sheduleResponse != null && bean == null && orderListHomeResponse == null) {
			initSheduleTitleManager();
			orderId = sheduleResponse.getOrderId();
		} else if (orderListHomeResponse != null && sheduleResponse == null && bean == null){
			initTitleManagerBaseFrament("订单详情");
			orderId = orderListHomeResponse.getOrderId();
			// An order with more than one transfer model is a connecting trip: the single-flight
			// header block is hidden and the legs are listed in recycler_import instead. A list of
			// size 1 keeps the normal block.
			if (orderListHomeResponse.getOrderFlightTransferModelList() != null && orderListHomeResponse.getOrderFlightTransferModelList().size() > 1) {
				ll_normal.setVisibility(View.GONE);
				ll_import_head.setVisibility(View.VISIBLE);
				presenter.importRecyclerView(recycler_import);
				OrderDetailImportAdapter orderDetailImportAdapter = new OrderDetailImportAdapter(this);
				orderDetailImportAdapter.setDatas(orderListHomeResponse.getOrderFlightTransferModelList());
				recycler_import.setAdapter(orderDetailImportAdapter);
			}
		}else if (approvalListDetailsResponse != null){
			// An approval record supplies the business order id; this branch sets no title.
			orderId = approvalListDetailsResponse.getBusinessOrderId();
		}else{
			// Fallback when no usable source is set; the id may be null if the starting intent has
			// no "orderId" extra.
			orderId = mContext.getIntent().getStringExtra("orderId");
			initTitleManagerBaseFrament("订单详情");
		}
		// The delete icon in the title bar opens the presenter's dialog for the chosen order;
		// initState shows the icon only for cancelled orders.
		managerincl.setImageDelateClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.showDialog(orderId);
			}
		});
		// All of these route to onClick below, which dispatches on the view id.
		meorderdet_insurtxts.setOnClickListener(this);
		meorderdet_backstxts.setOnClickListener(this);
		tv_backdetail.setOnClickListener(this);
		meorderdet_paystxts_rel.setOnClickListener(this);
		meorderdet_details_dialogs.setOnClickListener(this);
		meorderdet_not_pay_detial_click.setOnClickListener(this);
		meorderdet_not_pay_pay.setOnClickListener(this);
		meorderdet_not_pay_cancel.setOnClickListener(this);
		meorderdet_not_pay_pay.setOnClickListener(this);
		tv_consulting_phone.setOnClickListener(this);
		tv_complaints_phone.setOnClickListener(this);
		rl_fly_dynamic.setOnClickListener(this);
		// rl_first and rl_second have no fixed meaning: their labels, set in setBackgroundName,
		// decide what onClick does.
		rl_first.setOnClickListener(this);// 付款/改签
		rl_second.setOnClickListener(this);// 取消订单/退票
		rl_line_spacing_msg.setOnClickListener(this);
		foot_meorderdet_policy_rl.setOnClickListener(this);// 点击违规
		ll_ins_detail.setOnClickListener(this);// 点击保险
		rl_price_detail.setOnClickListener(this);// 点击价格(费用明细)
		tv_care_modify.setOnClickListener(this);// 点击修改关怀相关信息

		// The return-leg arrow in the flight header is never used on this screen.
		orderwrite_back_icons.setVisibility(View.GONE);
		if (SUCCESS == 1) {
			isLoading(true);
		}
		// Flight dynamics and the order detail are requested separately with the same id; the
		// detail response is what later drives initState.
		presenter.getDynamicInfo(orderId);
		presenter.prepareDetailListener(orderId);
		// Registered last so that a retry reloads the detail with the orderId chosen above.
		initNetworkManager();
	}

	/**
	 * Entry point for the host to trigger the same back broadcast as the title bar's back button.
	 */
	public void onBackActivityResult() {
		initback();
	}

	/**
	 * Fills the title bar from the list bean: route from departure to destination city, and a date
	 * line built from the departure time and the flight date's weekday.
	 */
	private void initTitleManager() {
		// Expects the formatted departure time to split on "-" into at least three parts, with
		// month at index 1 and day at index 2; fewer parts throw ArrayIndexOutOfBoundsException.
		String[] airStarttime = TimeUtils.subdate(bean.getDepartureTime()).split("-");
		String type = "0";
		// The date label is month + "月" + day + "号  周" + weekday, so the month and day keep
		// whatever zero padding subdate produced.
		managerincl.setFlyOrderWrite(bean.getDepartureCityName(), bean.getDestinationCityName(), airStarttime[1]+"月"+airStarttime[2]+"号  周"+DateUtils.getWeek(TimeUtils.dateMsToDate(bean.getFlightDate())), type,mContext);
		managerincl.setRightTxt("");
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initback();
			}
		});
		// The service-phone icon asks the presenter for the agency phone with phoneType reset to
		// 0, so a request left over from refundChange is not treated as a refund call.
		managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneType = 0;
				presenter.getTmcPhone();
			}
		});
	}
	/**
	 * Same title bar as initTitleManager, but built from the schedule entry, whose departure date
	 * is already a dash-separated date string and is passed straight to DateUtils.getWeek.
	 */
	private void initSheduleTitleManager() {
		// The same three-part split rule applies here: month at index 1, day at index 2.
		String[] airStarttime = sheduleResponse.getDepartureDate().split("-");
		String type = "0";
		managerincl.setFlyOrderWrite(sheduleResponse.getFromCity(), sheduleResponse.getToCity(), airStarttime[1]+"月"+airStarttime[2]+"号  周"+DateUtils.getWeek(sheduleResponse.getDepartureDate()), type,mContext);
		managerincl.setRightTxt("");
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initback();
			}
		});
		managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneType = 0;
				presenter.getTmcPhone();
			}
		});
	}
	/**
	 * Public version of initTitleManager that takes the loaded order detail. onHiddenChanged calls
	 * it with orderDetailBeanResponse, so the detail must be non-null by then.
	 */
	public void initOrderListHomeManager(OrderDetailBeanResponse bean) {
		String[] airStarttime = TimeUtils.subdate(bean.getDepartureTime()).split("-");
		String type = "0";
		managerincl.setFlyOrderWrite(bean.getDepartureCityName(), bean.getDestinationCityName(), airStarttime[1]+"月"+airStarttime[2]+"号  周"+DateUtils.getWeek(TimeUtils.dateMsToDate(bean.getFlightDate())), type,mContext);
		managerincl.setRightTxt("");
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initback();
			}
		});
		managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneType = 0;
				presenter.getTmcPhone();
			}
		});
	}
	/**
	 * Back from the title bar or the host sends the fragment's back broadcast and does nothing
	 * else.
	 */
	private void initback() {
		sendBackBroadcast();
	}

	/**
	 * Binds the views of the outer fragment layout, then builds the adapters. initAdapter must
	 * come after meorderdet_details_dialogs is bound, because setFooter looks up views inside it.
	 */
	@Override
	protected void initView(View view) {
		// Base-class flag set before any view work; its effect lives in BaseFragment.
		ifVisableNet = true;
		meorder_date_buttom_details = (RelativeLayout)view.findViewById(R.id.meorder_date_buttom_details);// 支付明细外层布局
		meorder_not_pay_details = (RelativeLayout)view.findViewById(R.id.meorder_not_pay_details_rl);
		image_government = (ImageView)view.findViewById(R.id.image_government);
		image_government_pay = (ImageView)view.findViewById(R.id.image_government_pay);
		image_vipcode = (ImageView)view.findViewById(R.id.image_vipcode);
		image_vipcode_pay = (ImageView)view.findViewById(R.id.image_vipcode_pay);
		meorderdet_coact = (RecyclerView)view.findViewById(R.id.meorderdet_coact);// 乘机人布局
		meorderdet_details_dialogs = (LinearLayout)view.findViewById(R.id.meorderdet_details_dialogs);
		meorderdet_paystxts_rel =  (RelativeLayout)view.findViewById(R.id.meorderdet_paystxts_rel);// 点击支付明细
		meorderdet_paysicon = (ImageView)view.findViewById(R.id.meorderdet_paysicon);// 支付明细图片
		tv_bottom_msg = (TextView) view.findViewById(R.id.tv_bottom_msg);

		// The passenger list is set up by the presenter before initAdapter inflates a header and
		// footer against it.
		presenter.initRecyclerView(meorderdet_coact);
		meorderdet_not_pay_iv = (ImageView)view.findViewById(R.id.meorderdet_not_pay_iv);
		meorderdet_not_pay_detial_click = (RelativeLayout)view.findViewById(R.id.meorderdet_not_pay_detial_click);
		//预留中 以下
		meorderdet_not_pay_pay = (TextView)view.findViewById(R.id.meorderdet_not_pay_pay);
		meorderdet_not_pay_cancel = (TextView)view.findViewById(R.id.meorderdet_not_pay_cancel);
		// Last step: everything bound in the header and footer becomes available only after this
		// call.
		initAdapter();
	}
	/**
	 * Inflates the order header with the list as parent but not attached, so it takes the
	 * RecyclerView's layout params. It binds the status, action buttons, price and flight fields,
	 * then registers it as the adapter's header.
	 */
	private void setHeader(RecyclerView meorderdet_coact) {
		// Local header view; the field named header is reused for the footer in setFooter.
		View header = LayoutInflater.from(mContext).inflate(R.layout.head_meorderdet,meorderdet_coact,false);
		ll_normal = (LinearLayout)header.findViewById(R.id.ll_normal);
		ll_import_head = (LinearLayout)header.findViewById(R.id.ll_import_head);
		recycler_import = (RecyclerView)header.findViewById(R.id.recycler_import);
		meorderdet_change_ll = (LinearLayout)header.findViewById(R.id.meorderdet_change_ll);//改签、退票
		meorderdet_state = (TextView)header.findViewById(R.id.meorderdet_state);
		image_fly_sign = (ImageView)header.findViewById(R.id.image_fly_sign);

		image_main_fly_sign = (ImageView)header.findViewById(R.id.image_main_fly_sign);
		meorderdet_limit_time = (TextView)header.findViewById(R.id.meorderdet_state_pay_time);
		meorderdet_ordernumber = (TextView)header.findViewById(R.id.meorderdet_order_number);
		meorderdet_createtime = (TextView)header.findViewById(R.id.meorderdet_create_time);
		meorderdet_insurtxts = (TextView)header.findViewById(R.id.meorderdet_insurtxts);
		meorderdet_backstxts = (TextView)header.findViewById(R.id.meorderdet_backstxts);
		orderwrite_share_ll = (LinearLayout)header.findViewById(R.id.orderwrite_share_ll);
		rl_first = (RelativeLayout)header.findViewById(R.id.rl_first);
		rl_second = (RelativeLayout)header.findViewById(R.id.rl_second);
		tv_first_name = (TextView)header.findViewById(R.id.tv_first_name);
		tv_second_name = (TextView)header.findViewById(R.id.tv_second_name);
		rl_price_detail = (RelativeLayout)header.findViewById(R.id.rl_price_detail);
		orderwrite_topsoli_lay = (RelativeLayout)header.findViewById(R.id.orderwrite_topsoli_lay);
		meorderdet_allpays = (TextView)header.findViewById(R.id.meorderdet_allpays);
		meorderdet_write_data = (TextView)header.findViewById(R.id.orderwrite_datas);
		share_to_company = (TextView)header.findViewById(R.id.share_to_company);
		airdetail_timestart = (TextView)header.findViewById(R.id.airdetail_timestart);
		airdetail_timend = (TextView)header.findViewById(R.id.airdetail_timend);
		airdetail_spacend = (TextView)header.findViewById(R.id.airdetail_spacend);
		airdetail_longsday = (TextView)header.findViewById(R.id.airdetail_longsday);
		airdetail_midlay = (LinearLayout)header.findViewById(R.id.airdetail_midlay);
		head_airdetail_stop_icon = (ImageView)header.findViewById(R.id.head_airdetail_stop_icon);
		ll_orderwrite_prizetxt = (LinearLayout)header.findViewById(R.id.ll_orderwrite_prizetxt);
		// Booking-form parts of the shared flight layout are hidden here, and tv_backdetail, which
		// opens the refund and change rules through presenter.initArgue, is shown instead.
		ll_orderwrite_prizetxt.setVisibility(View.GONE);
		orderwrite_backdetail = (TextView)header.findViewById(R.id.orderwrite_backdetail);
		orderwrite_backdetail.setVisibility(View.GONE);
		tv_backdetail = (TextView)header.findViewById(R.id.tv_backdetail);
		tv_backdetail.setVisibility(View.VISIBLE);
		orderwrite_meal_type = (TextView)header.findViewById(R.id.orderwrite_meal_type);
		ll_meal_type = (LinearLayout)header.findViewById(R.id.ll_meal_type);
		ll_meal_type.setVisibility(View.GONE);
		ll_pay_time = (LinearLayout)header.findViewById(R.id.ll_pay_time);
		meorderdet_flight_number = (TextView)header.findViewById(R.id.orderwrite_flightNumber);
		meorderdet_plane_type = (TextView)header.findViewById(R.id.orderwrite_planeType);
		meorderdet_seat_type = (TextView)header.findViewById(R.id.orderwrite_seattype);
		meorderdet_space_start = (TextView)header.findViewById(R.id.airdetail_spacestart);
		meorderdet_stop_space = (TextView)header.findViewById(R.id.orderwrite_stopspace);
		me_order_not_stop_icon = (ImageView) header.findViewById(R.id.order_write_stop_icon);
		orderwrite_back_icons = (ImageView)header.findViewById(R.id.orderwrite_back_icons);
		rl_fly_dynamic = (RelativeLayout)header.findViewById(R.id.rl_fly_dynamic);
		meorderdet_fly_dynamic = (TextView)header.findViewById(R.id.meorderdet_fly_dynamic);
		// The header must be added after meOrderDetCoactAdapter exists, which initAdapter
		// guarantees by creating the adapters first.
		meOrderDetCoactAdapter.addHeaderView(header);
	}

	/**
	 * Inflates the order footer (contact, delivery, policy violations, insurance, cost centre,
	 * payment method, phone links), sets up its nested lists through the presenter, and registers
	 * it as the adapter's footer.
	 */
	private void setFooter(RecyclerView meorderdet_coact) {
		// Stored in the field header so the footer view stays reachable after this method returns.
		header = LayoutInflater.from(mContext).inflate(R.layout.foot_meorderdet,meorderdet_coact,false);
		meorderdet_phone = (TextView)header.findViewById(R.id.meorderdet_phone);
		meorderdet_type = (TextView)header.findViewById(R.id.meorderdet_coacttxt);
		meorderdet_name = (TextView)header.findViewById(R.id.meorderdet_coact_name);
		meorderdet_send_name = (TextView)header.findViewById(R.id.meorderdet_send_name);
		meorderdet_send_adress = (TextView)header.findViewById(R.id.meorderdet_send_adress);
		ll_travel_irregularities = (LinearLayout)header.findViewById(R.id.ll_travel_irregularities);
		tv_weigui_msg = (TextView)header.findViewById(R.id.tv_weigui_msg);
		rl_ins_detail = (RelativeLayout)header.findViewById(R.id.rl_ins_detail);
		ll_ins_detail = (LinearLayout)header.findViewById(R.id.ll_ins_detail);
		meorderdet_insur = (RecyclerView)header.findViewById(R.id.meorderdet_insur);
		ll_meorder_big_customer = (RelativeLayout)header.findViewById(R.id.rl_meorder_big_customer);
		tv_meorder_big_customer = (TextView)header.findViewById(R.id.tv_meorder_big_customer);
		meorder_costcentcell = (TextView)header.findViewById(R.id.meorder_paytype);
		rl_feiyong_content = (RelativeLayout)header.findViewById(R.id.rl_feiyong_content);
		ll_cost_department = (LinearLayout)header.findViewById(R.id.ll_cost_department);
		tv_cost_dep_name = (TextView)header.findViewById(R.id.tv_cost_dep_name);
		tv_cost_type = (TextView)header.findViewById(R.id.tv_cost_type);
		rl_line_spacing_msg = (RelativeLayout)header.findViewById(R.id.rl_line_spacing_msg);
		ll_order_note = (LinearLayout)header.findViewById(R.id.ll_order_note);
		tv_order_note = (TextView)header.findViewById(R.id.tv_order_note);
		ll_pay_type  = (LinearLayout)header.findViewById(R.id.ll_pay_type);
		tv_pay_type = (TextView)header.findViewById(R.id.tv_pay_type);
		tv_feiba = (TextView)header.findViewById(R.id.tv_feiba);
		tv_consulting_phone = (TextView)header.findViewById(R.id.tv_consulting_phone);
		tv_complaints_phone = (TextView)header.findViewById(R.id.tv_complaints_phone);
		foot_meorderdet_policy_rl = (RelativeLayout)header.findViewById(R.id.foot_meorderdet_policy_rl);
		me_order_delivery_rl = (RelativeLayout)header.findViewById(R.id.me_order_delivery_rl);
		meorderdet_policy_name = (RecyclerView)header.findViewById(R.id.meorderdet_policy_rv);
		meorderdet_policy_reson  = (TextView)header.findViewById(R.id.meorderdet_policy_reson);

		// These two detail widgets and the insurance list come from meorderdet_details_dialogs in
		// the fragment layout, not from the footer; the return-leg widget starts hidden.
		detailsView = (WidgetOrderWriteDetailsView)meorderdet_details_dialogs.findViewById(R.id.orderwrite_details_start);
		orderwrite_details_return = (WidgetOrderWriteDetailsView)meorderdet_details_dialogs.findViewById(R.id.orderwrite_details_return);
		orderwrite_details_return.setVisibility(View.GONE);
		meorder_details_insur = (RecyclerView) meorderdet_details_dialogs.findViewById(R.id.orderwrite_details_insur);
		presenter.initRecyclerView(meorderdet_insur);
		presenter.initPolicyRecyclerView(meorderdet_policy_name);
		presenter.initInsuDetailRecyclerView(meorder_details_insur);
		// Views bound after this line still come from the same inflated footer, so it makes no
		// difference that they are bound after it is added.
		meOrderDetCoactAdapter.addFooterView(header);
		// The care-modify link is kept private; onClick opens AllCareModifyDialog from it.
		tv_care_modify = (TextView) header.findViewById(R.id.tv_care_modify);
		ll_zhengcai_type = (RelativeLayout)header.findViewById(R.id.ll_zhengcai_type);
		tv_authentication_method = (TextView)header.findViewById(R.id.tv_authentication_method);
	}
	/**
	 * 设置Adapter
	 */
	private void initAdapter() {
		// All adapters are created before setHeader and setFooter, which call addHeaderView and
		// addFooterView on meOrderDetCoactAdapter.
		meOrderDetCoactAdapter = new MeOrderDetCoactAdapter(presenter);
		meOrderDetInsurAdapter = new MeOrderDetInsurAdapter(presenter);
		meorderdet_policy_adapter = new PoLicyPersonAdapter(mContext);
		meorder_buttom_insu_adapter = new OrderDetailButtomAdapter(this);
		// Header before footer; the two views are inflated independently, but each needs the
		// adapter built above.
		setHeader(meorderdet_coact);
		setFooter(meorderdet_coact);
		meorderdet_coact.setFocusable(false);
	}

	/**
	 * Inflates the fragment layout without a parent, so its root gets no parent layout params
	 * here.
	 */
	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
		// Passing null as the root makes the third argument irrelevant; nothing is attached.
		return inflater.inflate(R.layout.fragment_meordersdet, null, false);
	}

	/**
	 * Each time the fragment is shown again it rebuilds the title bar using the same source test
	 * as stepView, reapplies the cancelled-order title state, and clears the activity's pending
	 * network work.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if(!hidden){
			// Same exclusivity rule as stepView; with mixed or missing sources the generic "订单详情"
			// title is used.
			if (bean != null && sheduleResponse == null && orderListHomeResponse == null) {
				initTitleManager();
			}else if (sheduleResponse != null && bean == null && orderListHomeResponse == null){
				initSheduleTitleManager();
			} else if (orderListHomeResponse != null && sheduleResponse == null && bean == null){
				// The home-list case uses the loaded detail rather than orderListHomeResponse, so
				// it needs orderDetailBeanResponse to be non-null here.
				initOrderListHomeManager(orderDetailBeanResponse);
			} else { 
				initTitleManagerBaseFrament("订单详情");
			}
			// Matches the state text set in initState for status 4: the delete icon is shown and
			// the phone icon hidden.
			if ("已取消".equals(state)) {
				managerincl.setOrderDelete(R.mipmap.delete_fff);
				managerincl.image_service_phone.setVisibility(View.GONE);
			}
			//清空网络请求
			((BranchActivity) mContext).clearInternet();
		}
		// The base class handling runs after the title update, whether the fragment was shown or
		// hidden.
		super.onHiddenChanged(hidden);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Dispatches clicks by view id. The pay button and the two action rows also check their
	 * current label text, so a label changed elsewhere changes which action runs.
	 */
	@Override
	public void onClick(View v) {
		// Ids with no case, such as meorderdet_insurtxts, meorderdet_backstxts and the
		// payment-detail rows, fall to default and do nothing here.
		switch (v.getId()) {
		case R.id.rl_line_spacing_msg:
			sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
			break;
			
		case R.id.foot_meorderdet_policy_rl:
			sendGoBroadcast(BranchActivity.VIOLATIONDETAIL);
			break;
			
		case R.id.ll_ins_detail:
			sendGoBroadcast(BranchActivity.INSDETAIL);
			break;
			
		case R.id.tv_care_modify:
			AllCareModifyDialog modifyDialog = new AllCareModifyDialog(mContext );
			modifyDialog.show();
			break;
			
		// Both footer phone links do the same thing as the title-bar phone icon.
		case R.id.tv_consulting_phone:
			phoneType = 0;
			presenter.getTmcPhone();
			break;
		case R.id.tv_complaints_phone:
			phoneType = 0;
			presenter.getTmcPhone();
			break;
		case R.id.rl_price_detail:
			sendGoBroadcast(BranchActivity.PRICEDETAIL);
			break;
			
		// The bottom button of a reserved order either pays a supplement or confirms the
		// reservation, depending on its label.
		case R.id.meorderdet_not_pay_pay:
			// With "前往补款", navigation happens only when the detail's change-pay flag equals "1"; a
			// null flag throws here.
			if (meorderdet_not_pay_pay.getText().toString().equals("前往补款")) {
				// A supplement is always stored as non-government, and the detail is handed to the
				// activity before navigating, so the next screen can read it.
				if (orderDetailBeanResponse.getIsShowChangePayButton().equals("1")) {
					SharedPreferencesUtils.putOrderData(mContext , "government", "0");
					((BranchActivity)mContext).setOrderDetailBeanResponse(orderDetailBeanResponse);
					sendGoBroadcast(BranchActivity.ENDORSEDSUPPLEMENT);
				}
			}else{
				// Any other label, for example "确认订单" set by initState for status 5 with confirmed
				// "0", shows progress and asks the presenter to confirm the order with "1".
				DialogProgress.getInstance().registDialogProgress(mContext);
				presenter.getConfirmed(orderDetailBeanResponse.getOrderId(),"1");
			}
			
			break;
		// First action row: "去付款" for unpaid orders, "改签" for ticketed ones; any other label does
		// nothing.
		case R.id.rl_first:
			// Payment follows one of two paths, and each stores a "government" value in shared
			// preferences for later screens.
			if (tv_first_name.getText().toString().equals("去付款")) {
				// Government-procurement orders are confirmed through the presenter, and only when
				// orderId is non-empty.
				if (orderDetailBeanResponse.getIsGovernmentOrder() != null && orderDetailBeanResponse.getIsGovernmentOrder().equals("1")) {// 政采
					SharedPreferencesUtils.putOrderData(mContext, "government", "1");
					if (!TextUtils.isEmpty(orderId)) {
						DialogProgress.getInstance().registDialogProgress(mContext);
						presenter.getConfirm(orderId);
					}
				}else{
					// Other orders go to the checkout screen with jumpType "1" and a "departure -
					// destination" city label; the detail object is handed to the activity first.
					SharedPreferencesUtils.putOrderData(mContext , "government", "0");
					SharedPreferencesUtils.putOrderData(mContext,"jumpType", "1");
					SharedPreferencesUtils.putOrderData(mContext,"departure_city",orderDetailBeanResponse.getDepartureCityName()+" - "+orderDetailBeanResponse.getDestinationCityName());
					((BranchActivity)mContext).setOrderDetailBeanResponse(orderDetailBeanResponse);
					sendGoBroadcast(BranchActivity.CHECKSTAND);
				}
			} else if (tv_first_name.getText().toString().equals("改签")) {// 改签
				// Connecting trips with more than one leg can't be changed in the app, and a toast
				// sends the user to the agent; single-leg orders go to refundChange with flag "0".
				if (orderDetailBeanResponse.getOrderFlightTransferModelList() != null && orderDetailBeanResponse.getOrderFlightTransferModelList().size() > 1) {// 联程
					ToastUtils.show("改签请联系代理人");
				} else{
					refundChange("0");
				}
			}
			break;
		// Second action row: "取消订单" for unpaid orders, "退票" for ticketed ones.
		case R.id.rl_second:
			if (tv_second_name.getText().toString().equals("取消订单")) {
				// Government-procurement orders are cancelled straight away through a separate
				// presenter call; progress is shown before the empty-id check.
				if (orderDetailBeanResponse.getIsGovernmentOrder() != null && orderDetailBeanResponse.getIsGovernmentOrder().equals("1")) {// 政采
					DialogProgress.getInstance().registDialogProgress(mContext);
					if (!TextUtils.isEmpty(orderId)) {
						presenter.orderCancelGovernment(orderId);
					}
				} else {
					// Other orders ask for confirmation first; only the positive answer (flag
					// true) shows progress and starts the cancel request.
					new PublicDialog(mContext, "提示", "是否取消订单?", null, new PublicDialog.AlertDialogUser() {
						@Override
						public void onResult(boolean flag, Bundle bundle) {
							if (flag) {
								DialogProgress.getInstance().registDialogProgress(mContext);
								presenter.prepareOrderCancel(orderId);
							}
						}
					},true,"取消", "确定").show();
				}
			}else if (tv_second_name.getText().toString().equals("退票")) {// 退票
				// Same multi-leg rule as change: more than one transfer model shows a toast, and
				// otherwise refundChange runs with flag "1".
				if (orderDetailBeanResponse.getOrderFlightTransferModelList() != null && orderDetailBeanResponse.getOrderFlightTransferModelList().size() > 1) {// 联程
					ToastUtils.show("退票请联系代理人");
				} else{
					refundChange("1");
				}
			}
			break;
		case R.id.rl_fly_dynamic:
			// The dynamic id "0" counts as no dynamic data, as an empty id does, so the row does
			// nothing until a real id is loaded.
			if (dynamicBean != null && !TextUtils.isEmpty(dynamicBean.getDynamicId()) && !dynamicBean.getDynamicId().equals("0")) {
				((BranchActivity)mContext).setFlightDynamicBean(dynamicBean);
				sendGoBroadcast(BranchActivity.FLIGHTDYNAMICDETAIL);
			}
			break;
		// Shows the refund and change rules through the presenter; this is the link that setHeader
		// makes visible.
		case R.id.tv_backdetail:
			presenter.initArgue();
			break;
		default:
			break;
		}

	}
	/**
	 * 初始化状态
	 * @param bean
	 */
	public void initState(OrderDetailBeanResponse bean){
		// The whole update is inside one try block, so an unparsable status or a null field stops
		// it part-way and only logs the message; views updated before the failure keep their
		// changes.
		try {

			// The delete icon is hidden first; only status 4 turns it back on.
			managerincl.setImageDeleteGone();
			String positionString = bean.getOrderStatus();//订单状态 0-待支付 3-已完成 4-已取消 5-预留中 8-需补款 12-退票中
			// Codes that are not integers throw NumberFormatException, which the catch below logs.
			int position = Integer.parseInt(positionString);

			// Codes are grouped into labels. Only the pending-payment, change/refund group,
			// completed, supplement-due and refund-related statuses show the two action rows: 0
			// shows pay/cancel, and 2, 18–21, 3, 8, 12, 13 and 14 show change/refund. Any other
			// code leaves the rows' visibility as it was.
			if (position == 0) {// 订单状态是待支付
				state = "待支付";
				meorderdet_state.setTextColor(getResources().getColor(R.color.train_order_time_table));
				meorderdet_change_ll.setVisibility(View.VISIBLE);
				setBackgroundName("去付款","取消订单",R.drawable.five_e26a6a_shape,R.drawable.five_d9d9d9_shape,R.color.white,R.color.train_order_reminder);
				ll_pay_time.setVisibility(View.VISIBLE);
			}else if (position == 1 || position == 11 || position == 23|| position == 27) {// 出票失败
				state = "出票失败";
				meorderdet_state.setTextColor(getResources().getColor(R.color.train_list_black));
			}else if (position == 2 || position == 18 || position == 19 || position == 20|| position == 21) {// 退改签
				state = "退改签";
				meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
				meorderdet_change_ll.setVisibility(View.VISIBLE);
				setBackgroundName("改签","退票",R.drawable.five_78c0ff_shape,R.drawable.five_78c0ff_shape,R.color.train_list_black,R.color.train_list_black);
			}else if (position == 3) {// 已完成
				state = "已完成";
				meorderdet_state.setTextColor(getResources().getColor(R.color.train_list_black));
				meorderdet_change_ll.setVisibility(View.VISIBLE);
				setBackgroundName("改签","退票",R.drawable.five_78c0ff_shape,R.drawable.five_78c0ff_shape,R.color.train_list_black,R.color.train_list_black);
			}else if (position == 4) {// 已取消
				state = "已取消";
				managerincl.setOrderDelete(R.mipmap.delete_fff);
				meorderdet_state.setTextColor(getResources().getColor(R.color.train_list_black));
				managerincl.image_service_phone.setVisibility(View.GONE);
			}else if (position == 5) {// 预留中
				state = "预留中";
				meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
				if (!TextUtils.isEmpty(bean.getConfirmed())) {
					// Exactly "0" means not yet confirmed and leaves the button active. Any other
					// non-empty value greys it out.
					if (bean.getConfirmed().equals("0")) {
						//未确认
						tv_bottom_msg.setText("(该订单占座中待确认)");
						meorderdet_not_pay_pay.setText("确认订单");
					}else{
						//已确认
						tv_bottom_msg.setText("(该订单占座中已确认)");
						meorderdet_not_pay_pay.setText("已确认");
						meorderdet_not_pay_pay.setBackgroundResource(R.drawable.five_gray_shape);
						// Removing the listener makes the "已确认" button inert, so onClick never
						// sees that label.
						meorderdet_not_pay_pay.setOnClickListener(null);
					}
					meorder_not_pay_details.setVisibility(View.VISIBLE);
				}
			}else if (position == 7 || position == 10 || position == 17|| position == 22|| position == 25|| position == 26) {// 出票中
				state = "出票中";
				meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
			}else if (position == 6 || position == 9 || position == 16) {// 等待出票
				state = "等待出票";
				meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
			}else if (position == 8) {// 需要补款
				state = "需要补款";
				meorderdet_change_ll.setVisibility(View.VISIBLE);
				setBackgroundName("改签","退票",R.drawable.five_78c0ff_shape,R.drawable.five_78c0ff_shape,R.color.train_list_black,R.color.train_list_black);
				meorderdet_state.setTextColor(getResources().getColor(R.color.train_order_time_table));
			}else if (position == 12 ) {// 退票中
				state = "退票中";
				meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
				meorderdet_change_ll.setVisibility(View.VISIBLE);
				setBackgroundName("改签","退票",R.drawable.five_78c0ff_shape,R.drawable.five_78c0ff_shape,R.color.train_list_black,R.color.train_list_black);
			}else if (position == 13 ) {// 退票失败
				state = "退票失败";
				meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
				meorderdet_change_ll.setVisibility(View.VISIBLE);
				setBackgroundName("改签","退票",R.drawable.five_78c0ff_shape,R.drawable.five_78c0ff_shape,R.color.train_list_black,R.color.train_list_black);
			}else if (position == 14 ) {//退票成功
				state = "退票成功";
				meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
				meorderdet_change_ll.setVisibility(View.VISIBLE);
				setBackgroundName("改签","退票",R.drawable.five_78c0ff_shape,R.drawable.five_78c0ff_shape,R.color.train_list_black,R.color.train_list_black);
			}else if (position == 15 ) {//待确认
				state = "待确认";
				meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
			}
			else if (position == 24 ) {// 预订中
			    state = "预订中";
			    meorderdet_state.setTextColor(getResources().getColor(R.color.orange));
			}

			// Change and refund are hidden when the order's booker id differs from the logged-in
			// user id. For example, status 3 shows both rows, but not for someone viewing another
			// user's order. A null booker id throws here and is caught below.
			if (!bean.getReservePersondId().equals(SharedPreferencesUtils.getUserLogoData(mContext, "userId"))) {
				//查看的不是自己的订单时，隐藏改签退票
				meorderdet_change_ll.setVisibility(View.GONE);
			}
			// Server-supplied status text takes priority; the local label is used only when that
			// text is empty.
			if (!TextUtils.isEmpty(bean.getOrderStatusDoc())) {// 订单状态文字
				meorderdet_state.setText(bean.getOrderStatusDoc());
			}else{
				meorderdet_state.setText(state);
			}
		} catch (Exception e) {
			// The message may be null, for example for an exception built without one.
			FeibaLog.e(e.getMessage());
		}
	}
	
	/**
	 * Sets both action rows at once: labels, label colours from colour resource ids, and
	 * background drawables. The labels set here are the strings that onClick compares against.
	 */
	private void setBackgroundName(String fristName,String secondName,int resid,int secResid,int color,int secondColor){
		tv_first_name.setText(fristName);
		tv_first_name.setTextColor(mContext.getResources().getColor(color));
		tv_second_name.setText(secondName);
		tv_second_name.setTextColor(mContext.getResources().getColor(secondColor));
		rl_first.setBackgroundResource(resid);
		rl_second.setBackgroundResource(secResid);
	}

	/**
	 * Connects the base class's network-error refresh button to a fresh detail request.
	 */
	private void initNetworkManager() {
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
			@Override
			public void onTitleManagerButonClick() {
				// The loading layout is restored before the request is sent again with the same
				// orderId.
				initLayListEndsLoading(1, true, true, false);
				presenter.prepareDetailListener(orderId);
			}
		});
	}
	/**
	 * Returns the list bean read from the activity in stepView; it is null when the order came
	 * from another source.
	 */
	public OrderListResponseBean getBean() {
		return bean;
	}
	
	/**
	 * Asks before dialling the given number. Only the positive answer starts an ACTION_CALL
	 * intent, which needs the CALL_PHONE permission at runtime.
	 */
	public void callPhone(final String phone){
		PublicDialog dialog = new PublicDialog(mContext, "需要退改签请联系客服", phone, null, new PublicDialog.AlertDialogUser() {
			@Override
			public void onResult(boolean flag, Bundle bundle) {
				if (flag) {
					// The number is appended to "tel:" as given; a null phone gives the URI
					// "tel:null".
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
					startActivity(intent);
				}
			}
		}, true,"取消","呼叫");
		// The dialog can only be closed by its buttons, so the user must choose cancel or call.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Decides how a change (flag "0") or refund (flag "1") is handled, checked in order.
	 * Government-procurement orders fetch the agency phone with phoneType 1. Orders with a channel
	 * id that is set and not "0", or with the refund/change switch set and not "0", open the apply
	 * screen with the flag. All others show callPhone with the order's agency phone.
	 */
	private void refundChange(String flag){
		// Government orders are tested first, so their channel id and refund switch are never
		// read.
		if (orderDetailBeanResponse.getIsGovernmentOrder() != null && orderDetailBeanResponse.getIsGovernmentOrder().equals("1")) {// 政采

			phoneType = 1;
			presenter.getTmcPhone();

		}else if ( !TextUtils.isEmpty(orderDetailBeanResponse.getChannelId())  &&  !orderDetailBeanResponse.getChannelId().equals("0")) {
			// The flag reaches the apply screen as the "appalyuptype" extra on an intent stored in
			// the activity, not as a launched intent.
			Intent intent = new Intent();
			intent.putExtra("appalyuptype", flag);
			((BranchActivity)mContext).setmIntent(intent);
			sendGoBroadcast(BranchActivity.APPALYUP);
		}else if ( !TextUtils.isEmpty(orderDetailBeanResponse.getIsOpenRefundChange()) && !orderDetailBeanResponse.getIsOpenRefundChange().equals("0")) {// 支持退改签的
			// Same hand-off as the channel case: the refund/change switch alone is enough to use
			// the in-app form.
			Intent intent = new Intent();
			intent.putExtra("appalyuptype", flag);
			((BranchActivity)mContext).setmIntent(intent);
			sendGoBroadcast(BranchActivity.APPALYUP);
		}else{
			//弹框
			callPhone(orderDetailBeanResponse.getTmcTel());
		}
	}
	
}
