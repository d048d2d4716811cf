/*
 * Shows travel approval entries in a plain list so that one can be picked for a reimbursement.
 * Rows must be handed over with setRows before the list asks for its count, because getCount reads
 * the list directly. Tapping a row stores that entry on the hosting BranchActivity and then has
 * the fragment broadcast the NEWREIMBURSE step, so the context passed in must be a BranchActivity.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.utils.TimeUtils;

import java.util.List;

/**
 * 选择差旅申请数据
 */
public class ReimburseSelectTravelAdapter extends BaseAdapter{
	private LayoutInflater li;
	/**
	 * Stays null until setRows is called, and every list callback indexes into it.
	 */
	private List<TravelApprovalListResponse> rows;
	private Context context;
	private ReimburseSelectTravelFragment fragment;

	public ReimburseSelectTravelAdapter(Context context,ReimburseSelectTravelFragment fragment) {
		li = LayoutInflater.from(context);
		this.context = context;
		this.fragment=fragment;
	}
	
	/**
	 * Only swaps the reference and triggers no refresh, so notifyDataSetChanged has to follow for
	 * the list to show the new rows.
	 */
	public void setRows(List<TravelApprovalListResponse> rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the rows are replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A holder is built once per inflated row and kept as the view's tag, so recycled rows
		// skip the findViewById lookups.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.item_reimburse_pager, null);
			vh.image_sign=(ImageView)convertView.findViewById(R.id.image_sign);
			vh.tv_reimbursable_reason = (TextView) convertView.findViewById(R.id.tv_reimbursable_reason);
			vh.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			vh.tv_approval_status = (TextView) convertView.findViewById(R.id.tv_approval_status);
			vh.tv_paid_amount = (TextView) convertView.findViewById(R.id.tv_paid_amount);
			vh.rl_content=(RelativeLayout)convertView.findViewById(R.id.rl_content);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Travel entries have no sign image or amount, so both are hidden on every bind and the
		// status text is a fixed label.
		vh.image_sign.setVisibility(View.GONE);
		vh.tv_paid_amount.setVisibility(View.GONE);
		vh.tv_approval_status.setText("出差申请");
		vh.tv_reimbursable_reason.setText(rows.get(position).getTravelPurpose());
		// Both ends of the trip go through TimeUtils.subdate and are joined with " - " after the
		// date label.
		vh.tv_create_time.setText("出差日期: "+TimeUtils.subdate(rows.get(position).getTravelStartTime())+" - "+TimeUtils.subdate(rows.get(position).getTravelEndTime()));
		// A new listener is set on every bind so that a recycled row acts on the entry at its
		// current position.
		vh.rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BranchActivity)context).setTravelApprovalListResponse(rows.get(position));
				fragment.sendGoBroadcast(BranchActivity.NEWREIMBURSE);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private ImageView image_sign;
		private TextView tv_reimbursable_reason;// 事由
		private TextView tv_create_time;// 出差日期
		private TextView tv_approval_status;
		private TextView tv_paid_amount;// 总金额
		private RelativeLayout rl_content;
	}
}
