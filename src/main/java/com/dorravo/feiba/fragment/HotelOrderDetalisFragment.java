/*
 * Shows one hotel order's details inside a BranchActivity and handles the actions the user can
 * take from that screen. stepView works out the order id from the first non-null of three objects
 * held by BranchActivity, falling back to the intent extra "orderId", and asks
 * HotelOrderDetailsPresenter to load it. The no-content and network-error retry actions repeat
 * that same load. The presenter is attached in newInstance and also handles the TMC phone request,
 * the policy list setup and the cancel request. A single onClick dispatches every tap, mostly by
 * sending BranchActivity navigation broadcasts. stepView registers listeners on views bound in
 * initView, so initView must run first.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelOrderDetailsAdapter;
import com.dorravo.feiba.adapter.PoLicyPersonAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.HotelOrderCancleBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.HotelOrderDetailsPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;

import java.math.BigDecimal;
import java.util.List;

public class HotelOrderDetalisFragment extends BaseFragment implements View.OnClickListener {

	public static final int REQUEST_CALL_PERMISSION = 10111;

	public TextView orderNumber;
	public TextView order_state;
	public TextView order_details_content;
	public TextView order_details_time;
	public TextView order_details_gotime;
	public TextView order_details_interval;
	public TextView order_contacts_num;
	public TextView order_totalPrice;
	public TextView order_hotel_name;
	public TextView tv_create_time;
	public TextView order_check_name;
	public TextView order_custom_service_phone;
	public TextView order_reception_phone;
	public TextView tv_hotelDetails_address;
	public RelativeLayout rl_address;
	public TextView tv_end_time;
	public RelativeLayout rl_price_detail;
	public ImageView orderwrite_address_icon;
	public TextView tv_mingxi;
	public RelativeLayout foot_meorderdet_policy_rl;
	public LinearLayout ll_travel_irregularities;
	public RelativeLayout rl_hotel_order_cancel;
	public RelativeLayout rl_pay;
	public TextView tv_first_name;
	public LinearLayout rl_order_detail;
	public LinearLayout ll_policy;
	public TextView meorderdet_policy_reson;
	public RecyclerView meorderdet_policy_name;
	public RelativeLayout rl_feiyong_content;
	public LinearLayout ll_cost_department;
	public TextView tv_cost_center_name;
	public TextView tv_cost_dep_name;
	public TextView tv_cost_type;
	public RelativeLayout rl_line_spacing_msg;
	public LinearLayout ll_order_note;
	public TextView tv_order_note;
	public LinearLayout ll_pay_type;
	public TextView tv_pay_type;
	public TextView tv_feiba;
	public TextView tv_consulting_phone;
	public TextView tv_hotel_detail;
	public PoLicyPersonAdapter meorderdet_policy_adapter;

	// ==============参数===================fragment===============
	public OrderHotelResponseRowsBean data;
	/**
	 * The order sources BranchActivity hands over, along with data above; stepView reads all
	 * three, and only the first non-null one decides orderId.
	 */
	public ScheduleBeanString.SheduleResponse sheduleResponse;
	public OrderListHomeResponse orderListHomeResponse;
	/**
	 * The pay action in onClick reads this response and hands it to BranchActivity. Nothing in
	 * this class assigns it, so it has to be set before that action runs.
	 */
	public HotelOrderDetailsResponse hotelOrderDetailsResponse;
	public String backTime;
	public String goTime;
	/**
	 * The customer-service number; it is dialed only when TextUtils.isEmpty is false, which rules
	 * out both null and "".
	 */
	public String kefuPhone;
	public int isNetFinish = 0;
	String[] strTime = null;
	String[] endTime = null;
	/**
	 * The front-desk number; starting at "" means nothing is dialed until a real number is stored.
	 */
	public String qiantaiPhone = "";
	public String tmcTel = "";
	public String hotelOrderNumber = "";
	public String orderId = "";
	/**
	 * Used as the message of the cancel confirmation dialog in onClick.
	 */
	public String cancellationPolicy = "";

	/**
	 * Attaching the presenter here is required, because initView calls
	 * presenter.initPolicyRecyclerView; a fragment built with the plain constructor reaches that
	 * call with a null presenter.
	 */
	public static HotelOrderDetalisFragment newInstance() {
		HotelOrderDetalisFragment newFragmentInstance = new HotelOrderDetalisFragment();
		newFragmentInstance.setPresenter(new HotelOrderDetailsPresenter(newFragmentInstance));
		return newFragmentInstance;
	}

	public HotelOrderDetailsPresenter presenter;

	public void setPresenter(HotelOrderDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected void stepView() {
		ifLoadNullLay(false);
		// The phone icon lives in the shared title bar (managerincl); onHiddenChanged repeats this
		// setup each time the fragment is shown again.
		managerincl.image_service_phone.setVisibility(View.VISIBLE);
		managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.getTmcPhone();
			}
		});
		// These casts require the host to be BranchActivity; any other host throws
		// ClassCastException.
		data = ((BranchActivity)mContext).getRowsBean();
		sheduleResponse = ((BranchActivity)mContext).getSheduleResponse();
		orderListHomeResponse = ((BranchActivity)mContext).getOrderListHomeResponse();
		// Priority is fixed: if getRowsBean is null but getSheduleResponse is not, the id comes
		// from the schedule response even when orderListHomeResponse is also set.
		if (data != null) {
			orderId = data.getOrderId();
		} else if (sheduleResponse != null) {
			orderId = sheduleResponse.getOrderId();
		} else if (orderListHomeResponse != null) {
			orderId = orderListHomeResponse.getOrderId();
		} else {
			// This is the last fallback; getStringExtra yields null when the extra is absent, and
			// that null is what reaches getOrderDetails.
			orderId = mContext.getIntent().getStringExtra("orderId");
		}
		presenter.getOrderDetails(orderId);
		// =========无网络配置==========
		initNetworkManager();
		noContentManager.initNoContentTxt("网络繁忙，请稍后重试");
		noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
		noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This retry passes 1 as the first argument, where the network-error retry passes
				// 2, and then reloads the same orderId.
				initLayListEndsLoading(1, false, true, false);
				presenter.getOrderDetails(orderId);
			}
		});
		// ==============一下点击事件====================
		rl_price_detail.setOnClickListener(this);
		// These views and rl_price_detail above all share this fragment as their listener. onClick
		// dispatches on view id, so a new clickable view needs both a registration here and a case
		// there.
		rl_hotel_order_cancel.setOnClickListener(this);
		tv_hotel_detail.setOnClickListener(this);
		ll_travel_irregularities.setOnClickListener(this);
		rl_pay.setOnClickListener(this);
		order_custom_service_phone.setOnClickListener(this);
		order_reception_phone.setOnClickListener(this);
		tv_consulting_phone.setOnClickListener(this);
		rl_line_spacing_msg.setOnClickListener(this);
		// The header label comes from stored user-logo data under the key "tmcName".
		tv_feiba.setText(SharedPreferencesUtils.getUserLogoData(mContext, "tmcName"));
	}

	@Override
	protected void initView(View view) {
		ifVisableNet = true;
		orderNumber = (TextView) view.findViewById(R.id.tv_hotel_order_num);
		order_state = (TextView) view.findViewById(R.id.tv_hotel_order_state);
		order_hotel_name = (TextView) view.findViewById(R.id.tv_hotel_order_name);
		order_details_content = (TextView) view.findViewById(R.id.tv_hotel_order_details_content);
		order_details_time = (TextView) view.findViewById(R.id.tv_hotel_order_details_time);
		order_details_gotime = (TextView) view.findViewById(R.id.tv_hotel_order_details_gotime);
		order_details_interval = (TextView) view.findViewById(R.id.tv_hotel_order_details_interval);
		tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
		order_contacts_num = (TextView) view.findViewById(R.id.tv_hotel_order_contacts_num);
		order_check_name = (TextView) view.findViewById(R.id.tv_hotel_order_check_name);
		order_custom_service_phone = (TextView) view.findViewById(R.id.tv_hotel_order_custom_service_phone);
		order_reception_phone = (TextView) view.findViewById(R.id.tv_hotel_order_reception_phone);
		order_totalPrice = (TextView) view.findViewById(R.id.tv_hotel_order_totalPrice);
		tv_hotelDetails_address = (TextView) view.findViewById(R.id.tv_hotelDetails_address);
		rl_address = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_details_address);
		tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
		rl_price_detail = (RelativeLayout) view.findViewById(R.id.rl_price_detail);
		orderwrite_address_icon = (ImageView) view.findViewById(R.id.orderwrite_address_icon);
		tv_mingxi = (TextView) view.findViewById(R.id.tv_mingxi);
		foot_meorderdet_policy_rl = (RelativeLayout) view.findViewById(R.id.foot_meorderdet_policy_rl);
		ll_travel_irregularities = (LinearLayout) view.findViewById(R.id.ll_travel_irregularities);
		rl_hotel_order_cancel = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_cancel);
		rl_pay = (RelativeLayout) view.findViewById(R.id.rl_pay);
		tv_first_name = (TextView) view.findViewById(R.id.tv_first_name);
		rl_order_detail = (LinearLayout) view.findViewById(R.id.rl_order_detail);
		ll_policy = (LinearLayout) view.findViewById(R.id.ll_policy);
		meorderdet_policy_reson = (TextView) view.findViewById(R.id.meorderdet_policy_reson);
		meorderdet_policy_name = (RecyclerView) view.findViewById(R.id.meorderdet_policy_rv);

		rl_feiyong_content = (RelativeLayout) view.findViewById(R.id.rl_feiyong_content);
		ll_cost_department = (LinearLayout) view.findViewById(R.id.ll_cost_department);
		tv_cost_center_name = (TextView) view.findViewById(R.id.tv_cost_center_name);
		tv_cost_dep_name = (TextView) view.findViewById(R.id.tv_cost_dep_name);
		tv_cost_type = (TextView) view.findViewById(R.id.tv_cost_type);

		rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
		ll_order_note = (LinearLayout) view.findViewById(R.id.ll_order_note);
		tv_order_note = (TextView) view.findViewById(R.id.tv_order_note);
		ll_pay_type = (LinearLayout) view.findViewById(R.id.ll_pay_type);
		tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);

		tv_feiba = (TextView) view.findViewById(R.id.tv_feiba);
		tv_consulting_phone = (TextView) view.findViewById(R.id.tv_consulting_phone);
		tv_hotel_detail = (TextView) view.findViewById(R.id.tv_hotel_detail);

		// The presenter prepares the policy RecyclerView; this needs the presenter from
		// newInstance to be set already.
		presenter.initPolicyRecyclerView(meorderdet_policy_name);
		meorderdet_policy_adapter = new PoLicyPersonAdapter(mContext);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing the container with attachToRoot false lets the root's layout params resolve
		// without adding the view, since the fragment system adds it later.
		return inflater.inflate(R.layout.fragment_hotel_order_detalis, container, false);
	}

	private void initNetworkManager() {
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
			@Override
			public void onTitleManagerButonClick() {
				// This is the network-error retry; it reloads with the same orderId that stepView
				// resolved.
				initLayListEndsLoading(2, false, true, false);
				presenter.getOrderDetails(orderId);
			}
		});
	}

	/**
	 * 设置支付按钮的文字和背景
	 * 
	 * @param fristName
	 */
	public void setBackgroundName(String fristName, int resid) {
		// onClick compares this text exactly for rl_pay. Only "去付款" and "再次预订" trigger an action;
		// any other label makes the tap do nothing.
		tv_first_name.setText(fristName);
		rl_pay.setBackgroundResource(resid);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_line_spacing_msg:
			// 间距说明
			sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
			break;
		case R.id.ll_travel_irregularities:
			sendGoBroadcast(BranchActivity.VIOLATIONDETAIL);
			break;
		case R.id.tv_consulting_phone:
			presenter.getTmcPhone();
			break;
		case R.id.rl_price_detail:
			showPopWindow(rl_price_detail);
			break;
		case R.id.rl_pay:
			// Three values are written to order storage before the CHECKSTAND broadcast, so they
			// are already stored when it is sent: jumpType "5", the hotel name under
			// "departure_city", and the description text shown on screen.
			if (tv_first_name.getText().toString().equals("去付款")) {// 显示去付款
				SharedPreferencesUtils.putOrderData(mContext, "jumpType", "5");
				SharedPreferencesUtils.putOrderData(mContext, "departure_city", hotelOrderDetailsResponse.getHotelName());
				SharedPreferencesUtils.putOrderData(mContext, "hotel_desc", order_details_content.getText().toString());
				((BranchActivity) mContext).setHotelOrderDetailsResponse(hotelOrderDetailsResponse);
				sendGoBroadcast(BranchActivity.CHECKSTAND);
			} else if (tv_first_name.getText().toString().equals("再次预订")) {// 显示再次预订
				goHotelDetail();
			}
			break;
		// The confirmation dialog shows cancellationPolicy. Only a positive result starts the
		// progress dialog and sends the cancel request.
		case R.id.rl_hotel_order_cancel:
			// 取消
			new PublicDialog(mContext, "提示", cancellationPolicy, null, new PublicDialog.AlertDialogUser() {
				@Override
				public void onResult(boolean result, Bundle bundle) {
					if (result) {
						// 发送取消自定义网络请求
						DialogProgress.getInstance().registDialogProgress(mContext);
						HotelOrderCancleBean cancleBean = new HotelOrderCancleBean();
						// The request is built from the response BranchActivity holds, not from
						// this fragment's own field. The cancel reason is always the literal "其它".
						HotelOrderDetailsResponse hotelOrdcanclBean = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
						cancleBean.setCorpId(hotelOrdcanclBean.getCorpId());
						cancleBean.setTmcId(hotelOrdcanclBean.getTmcId());
						cancleBean.setCancelReason("其它");
						cancleBean.setCorpUserId(hotelOrdcanclBean.getCorpUserId());
						cancleBean.setOrderId(hotelOrdcanclBean.getOrderId());
						// The presenter receives the request both as a JSON string and as the bean
						// itself.
						presenter.postOrderCancle(GsonTools.createGsonString(cancleBean), cancleBean);
					}
				}
			}, true, "取消", "确定").show();

			break;
		case R.id.tv_hotel_detail:
			goHotelDetail();
			break;
		case R.id.tv_hotel_order_custom_service_phone:
			if(!TextUtils.isEmpty(kefuPhone)){
				call(kefuPhone);
			}
			break;
		case R.id.tv_hotel_order_reception_phone:
			if(!TextUtils.isEmpty(qiantaiPhone)){
				call(qiantaiPhone);
			}
			break;
		}
	}

	/**
	 * 重新显示时恢复客服电话按钮
	 * 
	 * @param hidden
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		// When the fragment becomes visible again, the title-bar phone icon is restored and
		// rebound to the TMC phone request.
		super.onHiddenChanged(hidden);
		if (!hidden) {
			managerincl.image_service_phone.setVisibility(View.VISIBLE);
			managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					presenter.getTmcPhone();
				}
			});
		}
	}

	/**
	 * 立即预订处理判断方法提示
	 */
	private void goHotelDetail() {
		String typeStyle;
		// Only a stored value of "0" selects "因公出行"; any other value selects "因私出行". The result is
		// then shown in the confirmation text.
		if (SharedPreferencesUtils.getOrderData(mContext, "typeStyle").equals("0")) {
			typeStyle = "因公出行";
		} else {
			typeStyle = "因私出行";
		}
		// The HOTELDETAILS broadcast is sent only when the user confirms. Cancelling leaves the
		// screen as it is.
		new PublicDialog(mContext, "提示", "当前预订模式为:" + typeStyle + ",请确认\n(预订模式可在首页修改)", null, new PublicDialog.AlertDialogUser() {
			@Override
			public void onResult(boolean result, Bundle bundle) {
				if (result) {
					sendGoBroadcast(BranchActivity.HOTELDETAILS);
				}
			}
		}, true, "取消", "继续查看").show();
	}

	// 弹出窗口
	private void showPopWindow(View parent) {
		// The popup is sized to the default display's full width and height, so it covers the
		// whole screen.
		View mView = getActivity().getLayoutInflater().inflate(R.layout.popup_hotel_order_detail, null);
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		final PopupWindow window = new PopupWindow(mView, width,height, true);
		window.setAnimationStyle(R.style.add_pop_style);
		window.setTouchable(true);
		// Returning false means the popup handles every touch normally instead of consuming it
		// here.
		window.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		// 0xb0000000 is an ARGB colour: black with alpha 0xb0 (176 of 255), a dimmed backdrop
		// about 69% opaque.
		window.setBackgroundDrawable(new ColorDrawable(0xb0000000)); // 要为popwindow设置一个背景才有效
		window.update();
		window.showAtLocation(parent, Gravity.CENTER, 0, 0);

		ImageButton iv_return = (ImageButton) mView.findViewById(R.id.iv_return);
		View view_line_two = mView.findViewById(R.id.view_line_two);
		TextView tv_pop_hotel_name = (TextView) mView.findViewById(R.id.tv_pop_hotel_name);
		TextView tv_order_pop_total_price = (TextView) mView.findViewById(R.id.tv_order_pop_total_price);
		ListView lv_order_detail_content = (ListView) mView.findViewById(R.id.lv_order_detail_content);
		// The popup content comes from the response held by BranchActivity, the same source the
		// cancel request uses.
		HotelOrderDetailsResponse response = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
		if(TextUtils.isEmpty(response.getRatePlanName())){
			tv_pop_hotel_name.setVisibility(View.GONE);
		}else{
			tv_pop_hotel_name.setText(response.getRatePlanName());
		}
		// stripTrailingZeros alone would turn 350.00 into 3.5E+2; toPlainString prints that as
		// 350, and 350.50 prints as 350.5.
		tv_order_pop_total_price.setText(new BigDecimal(response.getTotalPrice()).stripTrailingZeros().toPlainString());
		List<HotelOrderDetailsResponse.Rates> ratesList = response.getRates();
		// A null or empty rate list hides both the list and its separator line, leaving only the
		// name and the total.
		if (ratesList != null && ratesList.size() > 0) {
			HotelOrderDetailsAdapter adapter = new HotelOrderDetailsAdapter(ratesList, mContext);
			lv_order_detail_content.setAdapter(adapter);
		} else {
			view_line_two.setVisibility(View.GONE);
			lv_order_detail_content.setVisibility(View.GONE);
		}
		iv_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup closes only through this button or an outside touch, which
				// setOutsideTouchable enables.
				window.dismiss();
			}
		});
	}

}
