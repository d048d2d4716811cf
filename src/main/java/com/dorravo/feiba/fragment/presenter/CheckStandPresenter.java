/*
 * Drives the checkout screen: it asks the model which payment channels are allowed, submits
 * flight, train or hotel orders, and turns each server reply into either an Alipay payment or a
 * WeChat payment request. Each public entry method hands the model a newly built
 * CommonResponseLogoListener. That listener parses the JSON reply with Gson, then branches on the
 * fragment's payType (1 takes the Alipay path, any other value the WeChat path) and, for Alipay,
 * on its jumpType and businessType. Alipay runs in pays on a worker thread and reports back
 * through mHandler, which builds a result Intent, hands it to the hosting BranchActivity and
 * broadcasts PAYSTATE. Every WeChat path first saves a "TojumpType" value in shared preferences.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PatPriceReturnDialog;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.model.CheckStandModel;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.EndorsedSupplementPayResponse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.fragment.model.bean.UserPayWayResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.FlightPatPriceReturn;
import com.dorravo.feiba.fragment.model.bean.ordersign.HotelOrderResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.PayFlightCheckResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import com.dorravo.feiba.fragment.model.bean.ordersign.WXAppReqParam;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.PayResult;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

/**
 * 收银台
 */

public class CheckStandPresenter {
	/**
	 * Performs the network calls; every request here is asynchronous and its outcome arrives only
	 * through the listener passed in.
	 */
	private CheckStandModel model;
	/**
	 * The listeners read and write the fragment's public fields (payType, jumpType, businessType,
	 * mContext, orderFlightPost, msg, returnMsg, flag, isPass), so these must be set before a
	 * reply arrives.
	 */
	public CheckStandFragment view;

	public CheckStandPresenter(CheckStandFragment view) {
		this.view = view;
		model = new CheckStandModel(view);
	}

	/**
	 * 显示收银台支付方式
	 */
	public void selectPayment() {
		model.getPayWay(getPayWayListener());
	}

	/**
	 * 获取支付方式关联集合
	 * 
	 * @return
	 */
	private CommonResponseLogoListener getPayWayListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				try {
					// paramValue is tested with contains, so a value such as "15" enables both
					// Alipay and WeChat. A null parse result shows Alipay alone.
					UserPayWayResponse response = new Gson().fromJson(json, UserPayWayResponse.class);
					if (response != null) {
						if (response.getParamValue().contains("1")) { // 判断是否允许支付宝支付
							view.rl_alipay.setVisibility(View.VISIBLE);
						}
						if (response.getParamValue().contains("5")) {// 判断是否允许微信支付
							view.rl_wxpay.setVisibility(View.VISIBLE);
						}
					} else {
						view.rl_alipay.setVisibility(View.VISIBLE);
					}
					view.rl_content.setVisibility(View.VISIBLE);
					// Runs only after a successful parse; an exception is logged and leaves the
					// content area hidden.
					view.initLayListEndsLoading(2, false, false, false);
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}

			// A failure leaves the screen as it is; only onError ends the loading state, passing
			// true as the last flag.
			@Override
			public void onFailure(String errString) {

			}

			@Override
			public void onError(String json) {
				view.initLayListEndsLoading(2, false, false, true);
			}

		};
		return listener;
	}

	/**
	 * 去支付宝或者微信进行支付
	 * 
	 * @param sign
	 *            签名
	 * @param flightPost
	 *            订单详情Bean
	 */
	public void payFlyOrder(String sign, OrderFlightPost flightPost) {// 调接口传sign，返回订单号
		// The reply goes to postOrderListener, which on success chains straight into
		// payFlyTicketDetail with the returned order numbers.
		model.postOrderFlight(sign, postOrderListener(), flightPost);
	}

	/**
	 * 提交订单并自动去支付，火车票
	 * 
	 * @param sign
	 * @param trainOrderWriteRequest
	 */
	public void payTrainOrder(String sign, TrainOrderWriteRequest trainOrderWriteRequest) {
		model.postOrderTrain(sign, getOrderTrainListener(), trainOrderWriteRequest);
	}

	/**
	 * 酒店下订单并自动去支付
	 * 
	 * @param sign
	 * @param hodelOrderPostBean
	 */
	public void payHotelOrder(String sign, HodelOrderPostBean hodelOrderPostBean) {
		model.addOrder(sign, getHotelListener(), hodelOrderPostBean);
	}

	/**
	 * 机票支付
	 * 
	 * @param orderNumber
	 */
	public void payFlyTicketDetail(String orderNumber) {
		// payType 1 sends the Alipay reply to getPaysListener, and any other value sends the
		// WeChat reply to getWXPayListener. Flight payment uses getPays with the code before the
		// order number, while the other pay methods call getPayParams or getWXPays with the id
		// first.
		if (view.payType == 1) {
			model.getPays(getPaysListener(), "1", orderNumber);
		} else {
			SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "0");// 0:机票，1火车，2酒店
			model.getPays(getWXPayListener(), "3", orderNumber);
		}
	}

	/**
	 * 火车票支付
	 * 
	 * @param orderId
	 */
	public void payTrainTicketDetail(String orderId) {
		// Train payment passes "2" as the second argument on both channels.
		if (view.payType == 1) {
			model.getPayParams(getPaysListener(), orderId, "2");
		} else {
			SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "1");// 0:机票，1火车，2酒店
			model.getWXPays(getWXPayListener(), orderId, "2");
		}
	}

	/**
	 * 酒店支付
	 * 
	 * @param orderId
	 */
	public void payHotelDetailOrder(String orderId) {
		// Hotel payment passes "3" as the second argument on both channels.
		if (view.payType == 1) {
			model.getPayParams(getPaysListener(), orderId, "3");
		} else {
			SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "2");// 0:机票，1火车，2酒店
			model.getWXPays(getWXPayListener(), orderId, "3");
		}
	}

	/**
	 * 火车改签
	 * 
	 * @param param
	 * @param time
	 */
	public void payChangeTrainOrder(String param, ChangeTrainRequest time) {
		// The reply is handled by the same listener as a new train order, so it is paid at once on
		// the current payType.
		model.postChangeOrderTrain(param, getOrderTrainListener(), time);
	}

	/**
	 * 机票改签请求服务器生成订单
	 * 
	 * @param param
	 */
	public void payChangeFlyOrder(String param) {
		// A flight change passes "5" and stores "0" as TojumpType, the same value used for
		// ordinary flight tickets.
		if (view.payType == 1) {
			model.getPayParams(getPaysListener(), param, "5");
		} else {
			SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "0");// 0:机票，1火车，2酒店
			model.getWXPays(getWXPayListener(), param, "5");
		}
	}

	/**
	 * 火车票改签支付
	 * 
	 * @param orderdetailNumber
	 * @param payway
	 */
	public void payTrainChange(String orderdetailNumber, String payway) {
		// The pay channel chosen by getOrderTrainListener follows view.payType, not the payway
		// argument sent to the server.
		model.getTrainChangePays(getOrderTrainListener(), orderdetailNumber, payway);
	}

	/**
	 * 创建订单
	 * 
	 * @return
	 */
	private CommonResponseLogoListener postOrderListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				OrderFlightResponse serialDetails = new Gson().fromJson(json, OrderFlightResponse.class);
				// Result "1" means the order exists. Its numbers are joined with hyphens and the
				// trailing one is cut: ["A1","B2"] gives "A1-B2-", then "A1-B2".
				if (serialDetails.getResult().equals("1")) {// 订单正常生成
					List<String> orderNumberList = serialDetails.getOrderNumber();
					String orderNumber = "";// 订单号
					if (orderNumberList != null && orderNumberList.size() != 0) {
						for (String orderNum : orderNumberList) {
							orderNumber += orderNum + "-";
						}
					}
					payFlyTicketDetail(orderNumber.substring(0, orderNumber.length() - 1));
				} else {
					// Any other result is read as a price check; the progress dialog is closed
					// because the user must decide before anything is resubmitted.
					DialogProgress.getInstance().unRegistDialogProgress();
					List<FlightPatPriceReturn> PatPriceReturnsList = serialDetails.getPatPriceReturns();
					if (PatPriceReturnsList.size() > 0) {
						// serialNumber "1" targets ticket 0 and "2" targets ticket 1, and only
						// when isPricePass is "0". The message shows the old vipPrice, and the
						// ticket then takes the real price, so a later resubmission carries the
						// new fare.
						String serialNumber = PatPriceReturnsList.get(0).getSerialNumber();
						if (PatPriceReturnsList.get(0).getIsPricePass().equals("0")) {
							if (serialNumber.equals("1")) {
								view.msg = "单程:  原价:  " + view.orderFlightPost.getTickets().get(0).getVipPrice() + "元  "
										+ "现价:  " + PatPriceReturnsList.get(0).getRealPatPrice() + "元";
								view.orderFlightPost.getTickets().get(0)
										.setVipPrice((PatPriceReturnsList.get(0).getRealPatPrice()));

							} else if (serialNumber.equals("2")) {
								view.msg = "返程:  原价:  " + view.orderFlightPost.getTickets().get(1).getVipPrice() + "元  "
										+ "现价:  " + PatPriceReturnsList.get(0).getRealPatPrice() + "元";
								view.orderFlightPost.getTickets().get(1)
										.setVipPrice((PatPriceReturnsList.get(0).getRealPatPrice()));
							}
						}
						// A second entry is always applied to ticket 1 and raises view.flag, which
						// is passed on to the dialog.
						if (PatPriceReturnsList.size() > 1) {
							if (PatPriceReturnsList.get(1).getIsPricePass().equals("0")) {
								view.returnMsg = "返程:  原价:  " + view.orderFlightPost.getTickets().get(1).getVipPrice()
										+ "元  " + "现价:  " + PatPriceReturnsList.get(1).getRealPatPrice() + "元";
								view.orderFlightPost.getTickets().get(1)
										.setVipPrice((PatPriceReturnsList.get(1).getRealPatPrice()));
								view.flag = true;
							}
						}
						// msg, returnMsg and flag live on the fragment, so values left from an
						// earlier attempt still show if this reply does not overwrite them.
						showDialog(view.msg, view.returnMsg, view.flag);
					}
				}
			}

			@Override
			public void onFailure(String errString) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String json) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		return listener;
	}

	/**
	 * 显示创建订单失败的原因
	 * 
	 * @param msg
	 * @param returnMsg
	 * @param flag
	 */
	public void showDialog(String msg, String returnMsg, boolean flag) {
		// Cancelling sets isPass to 1. Continuing reopens the progress dialog and resubmits the
		// whole orderFlightPost with the updated prices, which loops back through
		// postOrderListener.
		view.priceReturnDialog = new PatPriceReturnDialog(view.mContext, "提示", msg, returnMsg, null,
				new PatPriceReturnDialog.AlertDialogUser() {
					@Override
					public void onResult(boolean option, Bundle bundle) {
						if (!option) {
							DialogProgress.getInstance().unRegistDialogProgress();
							view.isPass = 1;
						} else {
							// 继续预订
							DialogProgress.getInstance().registDialogProgress(view.mContext);
							// HTML escaping is turned off so characters such as <, > and & go into
							// the JSON sign literally instead of as unicode escapes.
							Gson gson = new GsonBuilder().disableHtmlEscaping().create();
							payFlyOrder(gson.toJson(view.orderFlightPost), view.orderFlightPost);
						}
					}
				}, flag, "取消", "继续预订");
		// Neither an outside touch nor the back key closes the dialog, so the user must pick one
		// of the two buttons.
		view.priceReturnDialog.setCanceledOnTouchOutside(false);
		view.priceReturnDialog.setCancelable(false);
		view.priceReturnDialog.show();
	}

	/**
	 * 获取 获取火车订单成功回调接口
	 * 
	 * @return
	 */
	public CommonResponseLogoListener getOrderTrainListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				try {
					TrainOrderWriteResponse serialDetails = new Gson().fromJson(json, TrainOrderWriteResponse.class);
					// The progress dialog closes before the payment app opens. payType 1 reads
					// payParams for Alipay, and any other value reads param for WeChat.
					DialogProgress.getInstance().unRegistDialogProgress();
					if (view.payType == 1) {
						pays(serialDetails.getPayParams());
					} else {
						WXAppReqParam wxAppReqParam = serialDetails.getParam();
						PayReq request = new PayReq();
						request.appId = "YOUR_WECHAT_APP_ID";// 应用ID
						request.partnerId = wxAppReqParam.getPartnerId();// 商户号
						request.prepayId = wxAppReqParam.getPrepayId();// 预支付交易会话ID
						request.packageValue = wxAppReqParam.get_package();// 扩展字段
						request.nonceStr = wxAppReqParam.getNonceStr();// 随机字符串
						request.timeStamp = wxAppReqParam.getTimeStamp();// 时间戳
						request.sign = wxAppReqParam.getSign();// 签名
						SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "1");// 0:机票，1火车，2酒店
						// sendReq only launches WeChat; its result is delivered outside this
						// class, which is why TojumpType is stored first.
						BaseApplication.iwxapi.sendReq(request);
					}
				} catch (Exception e) {
					// A parse error or missing field only closes the progress dialog; nothing is
					// shown or logged.
					DialogProgress.getInstance().unRegistDialogProgress();
				}
			}

			@Override
			public void onFailure(String errString) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String json) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		return listener;
	}

	/**
	 * 获取点击支付成功返回的接口数据
	 * 
	 * @return
	 */
	private CommonResponseLogoListener getHotelListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				try {
					HotelOrderResponse rseponse = new Gson().fromJson(json, HotelOrderResponse.class);
					((BranchActivity) view.mContext).setRseponse(rseponse);
					// The reply is stored on the hosting activity first, and the cast requires
					// mContext to be a BranchActivity; any other context throws into the catch
					// below.
					String resultCode = rseponse.getResultCode();
					String resultMessage = rseponse.getResultMessage();
					DialogProgress.getInstance().unRegistDialogProgress();
					// Only resultCode "6" goes on to payment; any other code shows resultMessage
					// in a single-button dialog whose callback does nothing.
					if (resultCode.equals("6")) {
						if (view.payType == 1) {
							pays(rseponse.getPayParams());
						} else {
							WXAppReqParam wxAppReqParam = rseponse.getParam();
							PayReq request = new PayReq();
							request.appId = "YOUR_WECHAT_APP_ID";// 应用ID
							request.partnerId = wxAppReqParam.getPartnerId();// 商户号
							request.prepayId = wxAppReqParam.getPrepayId();// 预支付交易会话ID
							request.packageValue = wxAppReqParam.get_package();// 扩展字段
							request.nonceStr = wxAppReqParam.getNonceStr();// 随机字符串
							request.timeStamp = wxAppReqParam.getTimeStamp();// 时间戳
							request.sign = wxAppReqParam.getSign();// 签名
							SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "2");// 0:机票，1火车，2酒店
							BaseApplication.iwxapi.sendReq(request);
						}
					} else {
						NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "提示", resultMessage, null,
								new NotCancelDialog.AlertDialogUser() {
									@Override
									public void onResult(boolean option, Bundle bundle) {
									}
								}, true, "确定");
						notCancelDialog.setCanceledOnTouchOutside(false);
						notCancelDialog.show();
					}
					// Closing the progress dialog again here is harmless, since it was already
					// closed above.
					DialogProgress.getInstance().unRegistDialogProgress();
				} catch (Exception e) {
					DialogProgress.getInstance().unRegistDialogProgress();
					FeibaLog.e(e.getMessage());
				}
			}

			@Override
			public void onFailure(String errString) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String json) {
				DialogProgress.getInstance().unRegistDialogProgress();
				FeibaLog.e(json);
			}
		};
		return listener;
	}

	/**
	 * 获取支付宝跳转
	 * 
	 * @return
	 */
	private CommonResponseLogoListener getPaysListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				try {
					// jumpType picks the response class whose payParams feed Alipay: "0"/"1"
					// flight, "3" train, "5" hotel and "7" endorsed supplement. "8" is split by
					// businessType: "1" flight, "2" hotel, "3" train. Any other value starts no
					// payment.
					if (view.jumpType.equals("0") || view.jumpType.equals("1")) {
						OrderFlightResponse serialDetails = new Gson().fromJson(json, OrderFlightResponse.class);
						pays(serialDetails.getPayParams());
					} else if (view.jumpType.equals("3")) {
						TrainOrderWriteResponse serialDetails = new Gson().fromJson(json,
								TrainOrderWriteResponse.class);
						pays(serialDetails.getPayParams());
					} else if (view.jumpType.equals("5")) {
						HotelOrderResponse serialDetails = new Gson().fromJson(json, HotelOrderResponse.class);
						pays(serialDetails.getPayParams());
					} else if (view.jumpType.equals("7")) {
						EndorsedSupplementPayResponse serialDetails = new Gson().fromJson(json,
								EndorsedSupplementPayResponse.class);
						pays(serialDetails.getPayParams());
					} else if (view.jumpType.equals("8")) {
						if (view.businessType.equals("1")) {
							OrderFlightResponse serialDetails = new Gson().fromJson(json, OrderFlightResponse.class);
							pays(serialDetails.getPayParams());
						} else if (view.businessType.equals("2")) {
							HotelOrderResponse serialDetails = new Gson().fromJson(json, HotelOrderResponse.class);
							pays(serialDetails.getPayParams());
						} else if (view.businessType.equals("3")) {
							TrainOrderWriteResponse serialDetails = new Gson().fromJson(json,
									TrainOrderWriteResponse.class);
							pays(serialDetails.getPayParams());
						}
					}
					DialogProgress.getInstance().unRegistDialogProgress();
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
				// Runs whether or not parsing threw, so the progress dialog closes in every case.
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onFailure(String errString) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String json) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		return listener;
	}

	/**
	 * 获取微信跳转
	 * 
	 * @return
	 */
	private CommonResponseLogoListener getWXPayListener() {
		CommonResponseLogoListener listener = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				// An empty reply skips launching WeChat but still closes the progress dialog.
				if (!json.equals("")) {
					// No TojumpType is written here; every caller that uses this listener stores
					// it before sending the request.
					PayFlightCheckResponse response = new Gson().fromJson(json, PayFlightCheckResponse.class);
					WXAppReqParam wxAppReqParam = response.getParam();
					PayReq request = new PayReq();
					request.appId = "YOUR_WECHAT_APP_ID";// 应用ID
					request.partnerId = wxAppReqParam.getPartnerId();// 商户号
					request.prepayId = wxAppReqParam.getPrepayId();// 预支付交易会话ID
					request.packageValue = wxAppReqParam.get_package();// 扩展字段
					request.nonceStr = wxAppReqParam.getNonceStr();// 随机字符串
					request.timeStamp = wxAppReqParam.getTimeStamp();// 时间戳
					request.sign = wxAppReqParam.getSign();// 签名
					BaseApplication.iwxapi.sendReq(request);
				}
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String json) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onFailure(String errString) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		return listener;
	}

	/**
	 * payV2 blocks until Alipay finishes, so it must run off the main thread; the thread is
	 * started once and nothing keeps a reference to it.
	 */
	public void pays(final String payParam) {
		/**
		 * 在子线程中调用支付宝 payV2，结果通过 mHandler 回到主线程处理
		 */
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					PayTask alipay = new PayTask(view.mContext);
					// true asks the SDK to show its own loading indicator. An exception is only
					// logged, so mHandler then never fires and no PAYSTATE broadcast is sent.
					Map<String, String> result = alipay.payV2(payParam, true);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					// Hands the result map to the thread that owns mHandler, where the UI and the
					// activity can be touched.
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Matches the case in handleMessage; any other message code is ignored.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the presenter, so the
	 * presenter must be built on the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				/**
				 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				 */
				payResult.getResult();
				// Only resultStatus is examined; the result text is read and then discarded.
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				Intent intent = new Intent();
				// Both branches set isApproval "0" and PayState "2"; only PayType differs, "2" on
				// 9000 and "3" for any other status, including "8000".
				if (TextUtils.equals(resultStatus, "9000")) {
					intent.putExtra("isApproval", "0");
					intent.putExtra("PayType", "2");// 1 微信 2 支付宝 3 未支付
					intent.putExtra("PayState", "2");// 1 流程中 2 支付成功 3
														// 取消支付
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					intent.putExtra("isApproval", "0");
					intent.putExtra("PayType", "3");// 1 微信 2 支付宝 3 未支付
					intent.putExtra("PayState", "2");// 1 流程中 2 支付成功 3
														// 取消支付
				}

				// Folds jumpType into the extra that tells the receiver the business: 0, 1 and 7
				// give flight "0"; 2, 3 and 6 give train "1"; 4 and 5 give hotel "2". For 8,
				// businessType maps 1 to "0", 2 to "2" and 3 to "1". Unmatched values add no
				// jumpType extra.
				if (view.jumpType.equals("0") || view.jumpType.equals("1") || view.jumpType.equals("7")) {
					intent.putExtra("jumpType", "0"); // 0 机票，1 火车，2 酒店

				} else if (view.jumpType.equals("2") || view.jumpType.equals("3") || view.jumpType.equals("6")) {
					intent.putExtra("jumpType", "1"); // 0 机票，1 火车，2 酒店

				} else if (view.jumpType.equals("4") || view.jumpType.equals("5")) {
					intent.putExtra("jumpType", "2"); // 0 机票，1 火车，2 酒店
				}
				if (view.jumpType.equals("8")) {
					if (view.businessType.equals("1")) {
						intent.putExtra("jumpType", "0"); // 0 机票，1 火车，2 酒店
					} else if (view.businessType.equals("2")) {
						intent.putExtra("jumpType", "2"); // 0 机票，1 火车，2 酒店
					} else if (view.businessType.equals("3")) {
						intent.putExtra("jumpType", "1"); // 0 机票，1 火车，2 酒店
					}

				}
				((BranchActivity) view.mContext).setmIntent(intent);
				// The intent is set on the activity before the broadcast, so it is already in
				// place when the broadcast goes out.
				view.sendGoBroadcast(BranchActivity.PAYSTATE);
				break;
			}
			default:
				break;
			}
		};
	};
}
