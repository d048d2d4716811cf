/*
 * Handles the confirm and cancel actions for an order on GovernmentSeatFragment. getConfirm and
 * prepareOrderCancel each pass a fresh listener to GovernmentSeatModel, and every callback of both
 * listeners closes the shared DialogProgress. When an order is confirmed, the listener builds the
 * payment-result Intent, stores it on the hosting BranchActivity and broadcasts PAYSTATE. A
 * successful cancel broadcasts ORDERSEARCH. The fragment's mContext must be a BranchActivity,
 * because the confirm path casts it twice.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Intent;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.GovernmentSeatFragment;
import com.dorravo.feiba.fragment.model.FlightCancelResponse;
import com.dorravo.feiba.fragment.model.GovernmentSeatModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class GovernmentSeatPresenter {
	public GovernmentSeatFragment view;
	public GovernmentSeatModel model;
	
	public GovernmentSeatPresenter(GovernmentSeatFragment view) {
		this.view = view;
		model = new GovernmentSeatModel(view);
		
	}
	
	/**
	 * 
	 * @param orderNumber 订单编号
	 */
	public void getConfirm(String orderNumber) {
		model.confirmOrder(getConfirmListener(), orderNumber);
	}
	
	/**
	 * 获取订单确定
	 */
	private CommonResponseLogoListener getConfirmListener(){
		CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				DialogProgress.getInstance().unRegistDialogProgress();
				// 跳转界面
				
				Intent intent = new Intent();
				// 支付类型
				intent.putExtra("PayType", "2");
				//  支付状态 完成
				intent.putExtra("PayState", "1");
				// 支付金额
				intent.putExtra("PayPrizes", view.serialDetails.getActualTotalPrice());
				// jumpType is fixed at "0" here, and only the first entry of the order-number list
				// is sent as orderId below.
				intent.putExtra("jumpType", "0");
				
				//订单Id
				intent.putExtra("orderId", view.serialDetails.getOrderNumber().get(0));
				
				// Flight details come from the hosting activity, not the fragment, and supply the
				// destination city and the arrival date.
				AirListResponseString AirListResponseDetails = ((BranchActivity) view.mContext).getAirListResponseDetails();
				intent.putExtra("PayCity", AirListResponseDetails.getDestinationCityName());			

				//通过出发日期和出发时间，还有飞行所需时长，计算得出到达日期
				String departTime = AirListResponseDetails.getFlightDate() + AirListResponseDetails.getDepartureTime();
				// The arrival date is the flight date plus the departure time, moved forward by
				// the flying time read as hours:minutes. For example, departing at 2230 with a
				// flying time of 2:45 gives 01:15, so PayDate is the day after the flight date. If
				// the date fails to parse, the PayDate extra is left out and the rest of the
				// intent is still sent.
				try {
					//得到所需时长的时分
					String[] times = AirListResponseDetails.getFlyingTime().split(":");
					//转换成Date类型
					Date formatDate = TimeUtils.getDate(departTime,"yyyy-MM-ddHHmm");
					//计算偏移量
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(formatDate);
					calendar.add(Calendar.HOUR, Integer.parseInt(times[0]));
					calendar.add(Calendar.MINUTE, Integer.parseInt(times[1]));
					intent.putExtra("PayDate", TimeUtils.getDate(calendar.getTime(),"yyyy-MM-dd"));	
				} catch (ParseException e) {
					FeibaLog.e(e.getMessage());
				}
				((BranchActivity) view.mContext).setmIntent(intent);
				// The intent is stored on the activity before the broadcast so it is already set
				// when PAYSTATE is handled.
				view.sendGoBroadcast(BranchActivity.PAYSTATE);
			}

			@Override
			public void onError(String response) {
				FeibaLog.e(response);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
			
			@Override
			public void onFailure(String e) {
				DialogProgress.getInstance().unRegistDialogProgress();
				FeibaLog.e(e);
			}
			
		};
		return commonResponseListener;
	}
	
	/**
	 * 取消订单
	 * 
	 * @param orderNumber 订单编号
	 */
	public void prepareOrderCancel(String orderNumber) {
		model.orderCancelDelete(getListener(), orderNumber);
	}

	private CommonResponseLogoListener getListener() {
		CommonResponseLogoListener commonResponseListener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				FlightCancelResponse flightCancelResponse = new Gson()
						.fromJson(response, FlightCancelResponse.class);
				DialogProgress.getInstance().unRegistDialogProgress();
				// Only a cancelResult of "1" counts as success and moves to ORDERSEARCH. Any other
				// value only shows a failure toast.
				if (flightCancelResponse.getCancelResult().equals("1")) {
					ToastUtils.showToast(view.mContext, "取消订单成功");
					view.sendGoBroadcast(BranchActivity.ORDERSEARCH);
				} else {
					ToastUtils.showToast(view.mContext, "取消订单失败");
				}

			}
			
			@Override
			public void onError(String response) {
				FeibaLog.e(response);
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onFailure(String e) {
				FeibaLog.e(e);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		return commonResponseListener;
	}
	

}
