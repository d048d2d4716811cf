/*
 * Shows the outcome screen after a hotel order is submitted or paid, inside a BranchActivity.
 * stepView reads the "PayType" and "PayState" extras from the activity's intent and picks the
 * title, message and icon. PayState "1" selects the submit wording and any other value the payment
 * wording, while PayType "1" selects success and any other value failure. initView first sets the
 * title to "提交成功", which stepView then overwrites. The title-bar action and onBackActivityResult
 * go to MainActivity, while the ok button opens the hotel order branch; all three finish the host
 * activity.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ordersign.HotelOrderResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

/**
 * 功能说明：酒店提交支付状态页面
 */
public class HotelOrderSubmitFragment extends BaseFragment implements View.OnClickListener {

	public ImageView paystate_icons;
	public TextView paystate_statetxts;
	public TextView tv_state_money;
	public TextView pay_state_price;
	private LinearLayout ll_pay_money;
	public Button submit_state_ok;
	/**
	 * "1" means success; any other value shows the failure text and the error icon.
	 */
	private String PayType;
	/**
	 * "1" selects the submit wording; any other value selects the payment wording.
	 */
	private String PayState;
	private String PayPrizes;
	public HotelOrderResponse rseponse;// 提交的消息结构

	public static HotelOrderSubmitFragment newInstance() {
		HotelOrderSubmitFragment newFragmentInstance = new HotelOrderSubmitFragment();
		return newFragmentInstance;
	}

	@Override
	protected void stepView() {
		// The shared title bar's phone icon is hidden here, unlike on the order detail screen.
		managerincl.image_service_phone.setVisibility(View.GONE);
		PayType = ((BranchActivity) mContext).getmIntent().getStringExtra("PayType");
		PayState = ((BranchActivity) mContext).getmIntent().getStringExtra("PayState");
		PayPrizes = ((BranchActivity) mContext).getmIntent().getStringExtra("PayPrizes");
		// For example, PayState "1" with PayType "0" gives "提交失败" and the error icon, while
		// PayState "2" with PayType "1" gives "支付成功" and the success icon.
		if (PayState.equals("1")) {
			if (PayType.equals("1")) {
				paystate_statetxts.setText("提交成功");
				managerincl.setTitleName("提交成功");
				paystate_icons.setImageResource(R.drawable.pay_state_success);
			} else {
				paystate_statetxts.setText("提交失败");
				managerincl.setTitleName("提交失败");
				paystate_icons.setImageResource(R.drawable.paystate_error);
			}
		} else {
			if (PayType.equals("1")) {
				paystate_statetxts.setText("支付成功");
				managerincl.setTitleName("支付成功");
				paystate_icons.setImageResource(R.drawable.pay_state_success);
			} else {
				paystate_statetxts.setText("支付失败");
				managerincl.setTitleName("支付失败");
				paystate_icons.setImageResource(R.drawable.paystate_error);
			}
		}
	}

	@Override
	protected void initView(View view) {
		// The title set below is a placeholder; stepView replaces it with the wording for the
		// actual outcome.
		managerincl.setFinishNoShow();
		managerincl.setTitleOrderWriteName("提交成功", mContext);
		managerincl.setRightTxt("主页");
		// The right-hand "主页" action starts MainActivity and finishes the host, so going back does
		// not return to this result screen.
		managerincl.setOk(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				mContext.finish();
			}
		});
		paystate_icons = (ImageView) view.findViewById(R.id.paystate_icons);
		paystate_statetxts = (TextView) view.findViewById(R.id.paystate_statetxts);
		tv_state_money = (TextView) view.findViewById(R.id.tv_state_money);
		pay_state_price = (TextView) view.findViewById(R.id.pay_state_price);
		ll_pay_money = (LinearLayout) view.findViewById(R.id.ll_pay_money);
		submit_state_ok = (Button) view.findViewById(R.id.pay_state_ok);
		submit_state_ok.setOnClickListener(this);
	}

	/**
	 * 返回键
	 */
	public void onBackActivityResult() {
		// This is the same exit as the title-bar action: MainActivity is started and the host
		// activity is finished.
		Intent intent = new Intent(mContext, com.dorravo.feiba.activity.MainActivity.class);
		startActivity(intent);
		mContext.finish();
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Because the root is null, the layout's top-level layout_ attributes have no parent to
		// apply to.
		return inflater.inflate(R.layout.fragment_hotel_order_submit, null, false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay_state_ok:
			// The "ispaystate" flag is stored before the hotel order branch opens. Finishing the
			// host afterwards removes this result screen from the back stack.
			SharedPreferencesUtils.putOrderData(mContext, "ispaystate", "true");
			BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.HOTELORDER, 1);
			mContext.finish();
			break;
		}

	}
}
