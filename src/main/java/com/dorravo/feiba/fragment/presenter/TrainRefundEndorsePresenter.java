/*
 * Drives the train refund-or-change flow for one order. It checks the passenger selection, fetches
 * the refund task sheet and submits the refund request, each through the model with a fresh
 * listener. On success both requests close the shared progress dialog, store data on the hosting
 * BranchActivity and then broadcast a navigation constant through the fragment. view.mContext must
 * therefore be that activity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.fragment.model.TrainRefundEndorseModel;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.validation.AppalyUpValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;

public class TrainRefundEndorsePresenter {
	private AppalyUpValidation validation;
	public TrainRefundEndorseFragment view;
	public TrainRefundEndorseModel model;

	public TrainRefundEndorsePresenter(TrainRefundEndorseFragment trainRefundEndorseFragment) {
		this.view = trainRefundEndorseFragment;
		model = new TrainRefundEndorseModel(view);
	}

	/**
	 * The validator is created on first use and reused; the count and the fragment's context are
	 * passed through and its verdict returned.
	 */
	public boolean isSuccess(int count) {
		if (validation == null) {
			validation = new AppalyUpValidation();
		}
		return validation.isUserSelected(count, view.mContext);
	}



	/**
	 * 退改签申请提交
	 */
	public void refundPost(String refundType, TrainOrderRefundRequest beanString) {
		model.refundOrderPost(refundType, refundPostListener(), beanString);
	}

	private CommonResponseLogoListener refundPostListener() {

		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String values) {
				ToastUtils.showToast(view.mContext, "申请成功");
				DialogProgress.getInstance().unRegistDialogProgress();
				//跳转到退票改签的详情页面
				Intent intentc = new Intent();
				// The intent carries the order number and a flag of "1" and is handed to the
				// activity before the REFUSESTATE broadcast, so it is already set when that
				// broadcast goes out.
				intentc.putExtra("train_orderId", view.detailBean.getOrderNumber());
				intentc.putExtra("isTrainRefund","1");//是否跳转到退票改签的详情页面
				((BranchActivity)view.mContext).setTrainIntent(intentc);
				view.sendGoBroadcast(BranchActivity.REFUSESTATE);
			}
			
			@Override
			public void onFailure(String values) {
				// Failure and error only close the progress dialog; no message is shown.
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String values) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		return li;
	}

	/**
	 * 退改签任务单获取
	 */
	public void refundInfo(String refundType, TrainOrderRefundInfoRequest refundInfoRequest) {
		model.refundInfoPost(refundType, refundInfoPostListener(), refundInfoRequest);
	}

	private CommonResponseLogoListener refundInfoPostListener() {

		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String values) {
				DialogProgress.getInstance().unRegistDialogProgress();
				// An empty body closes the progress dialog but neither navigates nor re-enables
				// the choose button.
				if(!TextUtils.isEmpty(values)){
					Gson gson = new Gson();
					// Response, order detail and passenger list are all stored on the activity
					// before TRAINREFUNDCONFIRM is broadcast.
					TrainOrderRefundInfoResponse refundInfoResponse = gson.fromJson(values,TrainOrderRefundInfoResponse.class);
					((BranchActivity)view.mContext).setTrainOrderRefundInfoResponse(refundInfoResponse);
					((BranchActivity)view.mContext).setTrainOrderDetailsResponse(view.detailBean);
					((BranchActivity)view.mContext).setPassengersList(view.passengersList);
					view.sendGoBroadcast(BranchActivity.TRAINREFUNDCONFIRM);
				}

			}

			@Override
			public void onFailure(String values) {
				DialogProgress.getInstance().unRegistDialogProgress();
				// Only failure and error re-enable the choose button, so the user can retry.
				view.appalyup_chosebtn.setEnabled(true);
				FeibaLog.e(values);
			}

			@Override
			public void onError(String values) {
				FeibaLog.e(values);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.appalyup_chosebtn.setEnabled(true);
			}
		};
		return li;
	}



}
