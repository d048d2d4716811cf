/*
 * Shows the result of a train-ticket payment and a list of hotel suggestions for the arrival city
 * and date. initView binds the views and the title bar, then stepView reads the payment and order
 * values from the train intent of the host BranchActivity and switches the page between its
 * success and failure layouts. Both the title-bar home button and the back handler open
 * MainActivity and finish the host activity. Tapping a hotel row saves stay dates to shared
 * preferences, hands the chosen HotelData to BranchActivity and broadcasts a move to the hotel
 * details page.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.HotelRecommendAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.presenter.TrainPayStatePresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付状态
 */
public class TrainPayStateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	public TextView paystate_prizes, paystate_statetxts, tv_order_number, tv_order_pay;
	public Button pay_state_ok;
	public ImageView paystate_icons;
	/**
	 * The payment fields are filled in stepView from string extras, so each one becomes null when
	 * its extra is missing. That is why the type and state checks test for null before calling
	 * equals.
	 */
	public String trainPayState = "";
	public String trainPayType;
	public String trainOrderNumber;
	public String trainPayPrice;
	public TextView tv_city_name, tv_recommend_date;
	private String recommendCity;
	private String recommendDate = "";
	public TrainPayStatePresenter presenter;
	public LinearLayout ll_loading;
	// 历史订单
	public List<HotelData> hotelHistoryList = new ArrayList<HotelData>();
	public List<HotelData> hotelDataList = new ArrayList<HotelData>();
	public HotelRecommendAdapter adapter;
	public ListView lv_hotel_list;
	public LinearLayout ll_hotel_recommend;
	public RelativeLayout rl_order, rl_pay;
	private String orderId;
	private String type="";

	/**
	 * Builds the fragment with a presenter bound to it. Use this instead of the bare constructor
	 * so that presenter is never null.
	 */
	public static TrainPayStateFragment newInstance() {
		TrainPayStateFragment fragment = new TrainPayStateFragment();
		fragment.setPresenter(new TrainPayStatePresenter(fragment));
		return fragment;
	}

	public void setPresenter(TrainPayStatePresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Uses the views bound in initView, so initView must run first or every setText here fails on
	 * a null field. Only trainPayType "2" counts as success. Within it, trainPayState "1" selects
	 * the submit labels and title, and any other state selects the paid ones. Any other type,
	 * including a missing one, shows the failure state and hides the order and amount rows.
	 */
	@Override
	protected void stepView() {
		adapter = new HotelRecommendAdapter(mContext);
		pay_state_ok.setOnClickListener(this);
		trainPayType = ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainPayType");
		trainOrderNumber = ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainOrderNumber");
		trainPayPrice = ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainPayPrice");
		trainPayState = ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainPayState");
		recommendCity = ((BranchActivity) mContext).getTrainIntent().getStringExtra("PayCity");
		recommendDate = ((BranchActivity) mContext).getTrainIntent().getStringExtra("PayDate");
		orderId = ((BranchActivity) mContext).getTrainIntent().getStringExtra("orderId");
		tv_city_name.setText(recommendCity);
		tv_recommend_date.setText(recommendDate);
		lv_hotel_list.setOnItemClickListener(this);
		if (trainPayType != null && trainPayType.equals("2")) {
			if (trainPayState != null && trainPayState.equals("1")) {
				tv_order_pay.setText("提交金额:");
				paystate_statetxts.setText("提交成功");
				managerincl.setTitleName("提交成功");
			} else {
				tv_order_pay.setText("支付金额:");
				paystate_statetxts.setText("支付成功");
				managerincl.setTitleName("支付成功");
			}
			rl_order.setVisibility(View.VISIBLE);
			rl_pay.setVisibility(View.VISIBLE);
			// Avoids a doubled currency sign: "¥128.5" is shown as it is, while "128.5" becomes "
			// ¥128.5".
			if (trainPayPrice.contains("¥")) {
				paystate_prizes.setText(trainPayPrice);
			} else {
				paystate_prizes.setText(" ¥" + trainPayPrice);
			}
			tv_order_number.setText(trainOrderNumber);
			paystate_icons.setImageResource(R.drawable.pay_state_success);
		} else {
			managerincl.setTitleName("支付失败");
			paystate_statetxts.setText("支付失败");
			rl_order.setVisibility(View.GONE);
			rl_pay.setVisibility(View.GONE);
			paystate_icons.setImageResource(R.drawable.paystate_error);

		}
		type = "3";
	}

	/**
	 * Hides the back arrow and turns the right-hand title text into a home button that opens
	 * MainActivity and finishes the host activity. The title set here is replaced by stepView with
	 * the success or failure title.
	 */
	@Override
	protected void initView(View view) {
		managerincl.setFinishNoShow();
		managerincl.setTitleOrderWriteName("提交成功", mContext);
		managerincl.setRightTxt("主页");
		managerincl.setOk(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				mContext.finish();
			}
		});
		rl_order = (RelativeLayout) view.findViewById(R.id.rl_order);
		rl_pay = (RelativeLayout) view.findViewById(R.id.rl_pay);
		paystate_statetxts = (TextView) view.findViewById(R.id.paystate_statetxts);
		tv_order_pay = (TextView) view.findViewById(R.id.tv_order_pay);
		paystate_prizes = (TextView) view.findViewById(R.id.pay_state_price);
		tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
		paystate_icons = (ImageView) view.findViewById(R.id.paystate_icons);
		pay_state_ok = (Button) view.findViewById(R.id.pay_state_ok);
		lv_hotel_list = (ListView) view.findViewById(R.id.lv_hotel_list);
		ll_hotel_recommend = (LinearLayout) view.findViewById(R.id.ll_hotel_recommend);
		ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
		tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
		tv_recommend_date = (TextView) view.findViewById(R.id.tv_recommend_date);
	}

	/**
	 * Back goes to the home screen rather than the previous page, the same as the title-bar home
	 * button.
	 */
	public void onBackActivityResult() {
		Intent intent = new Intent(mContext, MainActivity.class);
		startActivity(intent);
		mContext.finish();
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_train_pay_state, container, false);
	}

	/**
	 * The confirm button also returns to MainActivity, but it adds the extra orderListHome = "2",
	 * which the home paths do not send.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_state_ok:
			Intent intent = new Intent(mContext, MainActivity.class);
			intent.putExtra("orderListHome", "2");
			startActivity(intent);
			mContext.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Stores check-in as recommendDate and check-out as one day later, each with a "周" weekday
	 * label. These must be written before sendGoBroadcast(BranchActivity.HOTELDETAILS), because the next page reads them.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SharedPreferencesUtils.putOrderData(mContext, "hoteldatastart", recommendDate);
		String startWeedks = DateUtils.getWeek(recommendDate);
		SharedPreferencesUtils.putOrderData(mContext, "hotelstartweeks", "周" + startWeedks);
		String endDate = DateUtils.getCalcDateFormat(recommendDate, 1);
		SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", endDate);
		String endWeek = DateUtils.getWeek(endDate);
		SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", "周" + endWeek);
		// position is used as an index into hotelHistoryList, so the row order on screen must
		// match the order of this list.
		HotelData hotelData = hotelHistoryList.get(position);
		((BranchActivity)mContext).setHotelData(hotelData);
		sendGoBroadcast(BranchActivity.HOTELDETAILS);
	}

}
