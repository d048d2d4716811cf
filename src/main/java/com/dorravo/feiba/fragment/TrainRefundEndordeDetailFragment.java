/*
 * Shows the refund and endorsement detail for one passenger, taken from BranchActivity. stepView
 * sets up the title bar, creates the status-log and refund-detail adapters, prepares two
 * RecyclerViews and asks the presenter for the refund detail by passenger id. The title bar's
 * phone icon asks the presenter for the service number, and its back control sends the back
 * broadcast.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainRefundDetailAdapter;
import com.dorravo.feiba.adapter.TrainTicketStatusLogAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainRefundDetailBean;
import com.dorravo.feiba.fragment.presenter.TrainRefundEndordeDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class TrainRefundEndordeDetailFragment extends BaseFragment {

	public RecyclerView recycler_change_detail;
	public RecyclerView recycler_operate_detail;
	private TrainRefundEndordeDetailPresenter presenter;
	public ScrollView scrollview_content;
	public TrainTicketStatusLogAdapter statusLogAdapter;
	public TrainRefundDetailAdapter refundDetailAdapter;
	public TrainOrderPassengerResponse trainOrderPassengerResponse;
	public List<TrainRefundDetailBean> refundDetailBeanList = new ArrayList<>();
	private String orderPassengerId;
	public TextView tv_passenger_name;
	public TextView tv_total_refund;
	public String tmcTel = "";

	public static TrainRefundEndordeDetailFragment newInstance(){
		TrainRefundEndordeDetailFragment fragment = new TrainRefundEndordeDetailFragment();
		fragment.setPresenter(new TrainRefundEndordeDetailPresenter(fragment));
		return fragment;
	}
	
	private void setPresenter(TrainRefundEndordeDetailPresenter presenter){
		this.presenter = presenter;
	}
	
	/**
	 * Needs the views from initView. When BranchActivity holds no passenger, no detail request is
	 * sent, and the lists and text views keep their empty layout state.
	 */
	@Override
	protected void stepView() {
		initTitleManagerBaseFrament();
		trainOrderPassengerResponse = ((BranchActivity) mContext).getTrainOrderPassengerResponse();
		statusLogAdapter = new TrainTicketStatusLogAdapter(mContext);
		refundDetailAdapter = new TrainRefundDetailAdapter(this);
		presenter.initRecyclerView(recycler_change_detail);
		presenter.initRecyclerView(recycler_operate_detail);
		// Both lists sit inside a ScrollView. Making them non-focusable stops either one from
		// taking focus when it lays out and scrolling the page down to itself.
		recycler_change_detail.setFocusable(false);
		recycler_operate_detail.setFocusable(false);

		if (trainOrderPassengerResponse != null) {
			orderPassengerId = trainOrderPassengerResponse.getOrderPassengerId();
			presenter.getRefundDetail(orderPassengerId);
		}
	}

	@Override
	protected void initView(View view) {
		scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
		tv_passenger_name = (TextView) view.findViewById(R.id.tv_passenger_name);
		tv_total_refund = (TextView) view.findViewById(R.id.tv_total_refund);
		recycler_change_detail = (RecyclerView) view.findViewById(R.id.recycler_change_detail);
		recycler_operate_detail = (RecyclerView) view.findViewById(R.id.recycler_operate_detail);

	}
	/**
	 * Clears the right-hand title text and shows the phone icon in its place.
	 */
	public void initTitleManagerBaseFrament() {
		managerincl.setRightTxt("");
		managerincl.image_service_phone.setVisibility(View.VISIBLE);
		managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//查询客服电话
				presenter.getTmcPhone();
			}
		});
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendBackBroadcast();
			}
		});
	}
	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_train_refund_endorde_detail, container, false);
	}

}
