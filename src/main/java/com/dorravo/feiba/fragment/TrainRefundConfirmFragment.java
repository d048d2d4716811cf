/*
 * Confirms a train-ticket refund. stepView takes the refund info, the passenger list and the order
 * details that BranchActivity already holds, then fills in the totals and the per-passenger fee
 * and refund lists. The page stays hidden behind a progress dialog until that is done. The refund
 * button asks for confirmation, then builds a request from the order id and every passenger id and
 * passes it to the presenter as JSON.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainRefundConfirmAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.TrainRefundConfirmDialog;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.fragment.presenter.TrainRefundConfirmPresenter;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @module 火车-退票确认
 */
public class TrainRefundConfirmFragment extends BaseFragment implements View.OnClickListener {
	
	private LinearLayout ll_poundage;
	private RecyclerView recycler_poundage;
	private TrainRefundConfirmAdapter refundConfirmAdapter;
	/**
	 * Both adapters show the same refund list. confirmAdapter uses mode 0 and feeds the fee list,
	 * and refundConfirmAdapter uses mode 1 and feeds the refund list.
	 */
	private TrainRefundConfirmAdapter confirmAdapter;
	private TrainRefundConfirmDialog confirmDialog;
	private Button btn_refund;
	public List<TrainOrderPassengerResponse> passengersList;
	public TrainOrderDetailsResponse detailBean;
	private TrainOrderRefundInfoResponse refundInfoResponse;
	private LinearLayout ll_call_baoxian;
	private TrainRefundConfirmPresenter presenter;
	private RecyclerView recycler_refund;
	public String tmcTel = "";
	private TextView tv_allpays, tv_tuihuan_total, tv_num;
	private ScrollView scroll_view;
	private RelativeLayout rl_bottom;
	private TextView tv_pay_total;
	

	public static TrainRefundConfirmFragment newInstance(){
		TrainRefundConfirmFragment fragment = new TrainRefundConfirmFragment();
		fragment.setPresenter(new TrainRefundConfirmPresenter(fragment));
		return fragment;
	}
	
	private void setPresenter(TrainRefundConfirmPresenter presenter){
		this.presenter = presenter;
	}
	
	/**
	 * refundInfoResponse and its refund list are used without null checks, so BranchActivity must
	 * hold them before this fragment is shown.
	 */
	@Override
	protected void stepView() {
		ll_poundage.setOnClickListener(this);
		ll_call_baoxian.setOnClickListener(this);
		btn_refund.setOnClickListener(this);
		confirmAdapter = new TrainRefundConfirmAdapter(0);
		refundConfirmAdapter = new TrainRefundConfirmAdapter(1);
		refundInfoResponse= ((BranchActivity) mContext).getTrainOrderRefundInfoResponse();
		passengersList=((BranchActivity) mContext).getPassengersList();
		detailBean = ((BranchActivity) mContext).getTrainOrderDetailsResponse();

		confirmDialog = new TrainRefundConfirmDialog(mContext);

		// Sums each passenger's refund price as a BigDecimal so there is no floating-point drift.
		// For example, prices 100.50 and 50 give 150.50, which is shown as "¥150.5" after trailing
		// zeros are stripped.
		BigDecimal totalPay = BigDecimal.ZERO;
		for (int i = 0; i < refundInfoResponse.getRefundList().size(); i++) {
			totalPay = totalPay.add(new BigDecimal(refundInfoResponse.getRefundList().get(i).getRefundPrice()));
		}

		// A zero sum is written as the fixed text "¥0" instead of being formatted.
		if (totalPay != null
				&& totalPay.compareTo(BigDecimal.ZERO) != 0) {
			tv_pay_total.setText("¥" + totalPay.stripTrailingZeros().toPlainString());
		}else {
			tv_pay_total.setText("¥0");
		}
		// The overall figure comes from the response total, not from the sum above. It is shown
		// once without a currency sign and once with one.
		tv_allpays.setText(new BigDecimal(refundInfoResponse.getTotal()).stripTrailingZeros().toPlainString());
		tv_tuihuan_total.setText("¥"+new BigDecimal(refundInfoResponse.getTotal()).stripTrailingZeros().toPlainString());
		tv_num.setText("(共"+refundInfoResponse.getRefundList().size()+"人)");
		presenter.initRecyclerView(recycler_poundage);
		presenter.initRecyclerView(recycler_refund);
		confirmAdapter.setDatas(refundInfoResponse.getRefundList());
		refundConfirmAdapter.setDatas(refundInfoResponse.getRefundList());
		recycler_refund.setAdapter(refundConfirmAdapter);
		recycler_poundage.setAdapter(confirmAdapter);
		// Closes the progress dialog opened in initView, and only then shows the content, the
		// bottom bar and the call link, so half-filled figures are never visible.
		DialogProgress.getInstance().unRegistDialogProgress();
		scroll_view.setVisibility(View.VISIBLE);
		ll_call_baoxian.setVisibility(View.VISIBLE);
		rl_bottom.setVisibility(View.VISIBLE);
	}

	/**
	 * Registering the progress dialog here keeps it on screen while stepView loads and fills in
	 * the data.
	 */
	@Override
	protected void initView(View view) {
		scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
		rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
		ll_poundage = (LinearLayout) view.findViewById(R.id.ll_poundage);
		ll_call_baoxian = (LinearLayout) view.findViewById(R.id.ll_call_baoxian);
		tv_pay_total = (TextView) view.findViewById(R.id.tv_pay_total);
		tv_allpays = (TextView) view.findViewById(R.id.tv_allpays);
		tv_tuihuan_total = (TextView) view.findViewById(R.id.tv_tuihuan_total);
		tv_num = (TextView) view.findViewById(R.id.tv_num);
		recycler_poundage = (RecyclerView) view.findViewById(R.id.recycler_poundage);
		recycler_refund = (RecyclerView) view.findViewById(R.id.recycler_refund);
		btn_refund = (Button) view.findViewById(R.id.btn_refund);
		DialogProgress.getInstance().registDialogProgress(mContext);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_train_refund_confirm, container, false);
	}

	/**
	 * The call link asks the presenter for the service phone number. The fee row opens the fee
	 * dialog built in stepView. The refund button asks the user to confirm before anything is
	 * sent.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_call_baoxian:
			presenter.getTmcPhone();
			break;
		case R.id.ll_poundage:
			confirmDialog.show();
			break;
		case R.id.btn_refund:
			PublicDialog dialog = new PublicDialog(
					mContext,
					"提示",
					"是否确认提交退票申请?",
					null,
					new PublicDialog.AlertDialogUser() {
						@Override
						public void onResult(boolean confirm,Bundle bundle) {
							if (confirm) {
								// The request takes its ids from passengersList, not from the
								// refund rows on screen, and its order id from detailBean.
								DialogProgress.getInstance().registDialogProgress(mContext);
								List<String> passengerIdList = new ArrayList<>();
								for (int i = 0; i < passengersList.size(); i++) {
									passengerIdList.add(passengersList.get(i).getOrderPassengerId());
								}

								TrainOrderRefundRequest refundRequest = new TrainOrderRefundRequest();
								refundRequest.setOrderId(detailBean.getOrderId());
								refundRequest.setOrderPassengerId(passengerIdList);

								Gson gson = new GsonBuilder().disableHtmlEscaping().create();

								presenter.refundPost(gson.toJson(refundRequest),refundRequest);
							}
						}
					}, true, "取消", "确定");
			// Tapping outside cannot dismiss the dialog, so the user must choose cancel or
			// confirm.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			break;
		}
		
	}
	
	

}
