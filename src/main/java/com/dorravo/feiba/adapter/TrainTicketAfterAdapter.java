/*
 * Shows trains as groups of an expandable list, each group expanding into alternative tickets that
 * buy more or fewer stations on the same route. groupList and childList are parallel: child list i
 * belongs to group i. The group view binds through a cached holder, while child rows are rebuilt
 * according to ticket kind. Each child row mixes its own station and time with the group's and
 * draws a read-only seat grid. Tapping a child row stores the ticket as JSON with two "0" flags in
 * shared preferences, then opens the seat-selection branch of BranchActivity.
 */
package com.dorravo.feiba.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainTicketAfterResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.google.gson.Gson;

import java.util.List;

/**
 * 预约----改签/退票
 */
public class TrainTicketAfterAdapter extends BaseExpandableListAdapter {

	public TrainTicketAfterFragment fragment ;
	/**
	 * Both lists are read on every call, so childList must hold at least as many entries as
	 * groupList, or getChildrenCount throws for the extra groups.
	 */
	public List<TrainTicketAfterResponse> groupList;
	public List<List<TrainListResponse>> childList;
	
	public TrainTicketAfterAdapter(TrainTicketAfterFragment fragment,List<TrainTicketAfterResponse> groupList,List<List<TrainListResponse>> childList) {
		this.fragment = fragment;
		this.groupList = groupList;
		this.childList = childList;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so a child id repeats across groups; for example, the first
		// ticket of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(fragment.mContext,R.layout.item_train_ticket_after_frist, null);
			holder.tv_train_number = (TextView) convertView.findViewById(R.id.tv_train_number);
			holder.tv_train_describe = (TextView) convertView.findViewById(R.id.tv_train_describe);
			holder.tv_cost_time = (TextView) convertView.findViewById(R.id.tv_cost_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_train_number.setText(groupList.get(groupPosition).getTrainCode());
		// Time and station are joined with no separator, so "08:00", "A", "12:30", "B" gives
		// "08:00A-12:30B".
		holder.tv_train_describe.setText(groupList.get(groupPosition).getFromTime()+groupList.get(groupPosition).getFromStation()+"-"+groupList.get(groupPosition).getArriveTime()+groupList.get(groupPosition).getArriveStation());
		holder.tv_cost_time.setText(TimeUtils.minToHour(groupList.get(groupPosition).getCostTime()));
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Child rows use no holder, so every bind looks up all the views again. A row is reused
		// only for a ticket of the same buy-more/buy-less kind, since the blocks below set
		// different views for each kind.
		String moreNum = childList.get(groupPosition).get(childPosition).getBuySomeMoreStationNum();
		String lessNum = childList.get(groupPosition).get(childPosition).getBuyLessStationNum();
		// The key holds one boolean per kind: a ticket with 2 extra stations and none to make up
		// gives "true-false". Each count must be a non-null string, and both "" and "0" mean none.
		String rowType = (!moreNum.equals("") && !moreNum.equals("0")) + "-" + (!lessNum.equals("") && !lessNum.equals("0"));
		if (convertView == null || !rowType.equals(convertView.getTag())) {
			convertView = View.inflate(fragment.mContext,R.layout.item_train_ticket_after_children, null);
			convertView.setTag(rowType);
		}
		TextView tv_from_station = (TextView) convertView.findViewById(R.id.tv_first_station);
		TextView tv_middle_station = (TextView) convertView.findViewById(R.id.tv_middle_station);
		TextView tv_end_station = (TextView) convertView.findViewById(R.id.tv_end_station);
		
		ImageView image_first = (ImageView) convertView.findViewById(R.id.image_first);
		ImageView image_second = (ImageView) convertView.findViewById(R.id.image_second);
		ImageView image_third = (ImageView) convertView.findViewById(R.id.image_third);
		ImageView image_four = (ImageView) convertView.findViewById(R.id.image_four);
		ImageView image_five = (ImageView) convertView.findViewById(R.id.image_five);
		
		TextView tv_second = (TextView) convertView.findViewById(R.id.tv_second);
		TextView tv_four =  (TextView) convertView.findViewById(R.id.tv_four);
		
		TextView tv_time_first = (TextView) convertView.findViewById(R.id.tv_time_first);
		TextView tv_time_second = (TextView) convertView.findViewById(R.id.tv_time_second);
		TextView tv_time_third = (TextView) convertView.findViewById(R.id.tv_time_third);
		TextView tv_piice = (TextView) convertView.findViewById(R.id.tv_piice);
		// Buy-more ticket: the row runs from the ticket's own departure station and time
		// (converted with msToTime) to the group's departure, then on to its arrival. The first
		// segment is labelled with the extra station count.
		if(!childList.get(groupPosition).get(childPosition).getBuySomeMoreStationNum().equals("")  &&  !childList.get(groupPosition).get(childPosition).getBuySomeMoreStationNum().equals("0")){
			DataBinding.loadImageUrl(image_first, R.drawable.train_circle2, fragment.mContext);
			tv_second.setVisibility(View.VISIBLE);
			image_second.setVisibility(View.GONE);
			tv_second.setBackgroundResource(R.mipmap.train_wire_green);
			tv_second.setText("多买"+childList.get(groupPosition).get(childPosition).getBuySomeMoreStationNum()+"站");
			image_four.setVisibility(View.VISIBLE);
			tv_four.setVisibility(View.GONE);
			
			tv_from_station.setText(childList.get(groupPosition).get(childPosition).getFromStation());
			tv_middle_station.setText(groupList.get(groupPosition).getFromStation());
			tv_time_first.setText(TimeUtils.msToTime(childList.get(groupPosition).get(childPosition).getFromTime()));
			tv_time_second.setText(groupList.get(groupPosition).getFromTime());
		}
		// Buy-less ticket: the row runs from the group's departure to the ticket's own arrival
		// station (time via msToTime), then on to the group's arrival, with the make-up count on
		// the second segment. When both counts are set, this block runs last and overwrites the
		// shared station, time and segment views, leaving only image_first from the block above.
		if(!childList.get(groupPosition).get(childPosition).getBuyLessStationNum().equals("")  &&  !childList.get(groupPosition).get(childPosition).getBuyLessStationNum().equals("0")){
			image_four.setVisibility(View.GONE);
			tv_four.setVisibility(View.VISIBLE);
			tv_four.setBackgroundResource(R.mipmap.train_wire2);
			tv_four.setText("补票"+childList.get(groupPosition).get(childPosition).getBuyLessStationNum()+"站");
			
			tv_second.setVisibility(View.GONE);
			image_second.setVisibility(View.VISIBLE);
			DataBinding.loadImageUrl(image_third, R.drawable.train_circle2, fragment.mContext);
			
			tv_from_station.setText(groupList.get(groupPosition).getFromStation());
			tv_middle_station.setText(childList.get(groupPosition).get(childPosition).getArriveStation());
			tv_time_first.setText(groupList.get(groupPosition).getFromTime());
			tv_time_second.setText(TimeUtils.msToTime(childList.get(groupPosition).get(childPosition).getArriveTime()));
		}
		
		// Set for every kind, including a ticket with both counts empty, whose first and second
		// station and time views keep the layout's defaults.
		tv_time_third.setText(groupList.get(groupPosition).getArriveTime());
		tv_end_station.setText(groupList.get(groupPosition).getArriveStation());
		// Trailing zeros are dropped, and toPlainString avoids exponent form: 100.00 becomes "100"
		// rather than "1E+2", and 120.50 becomes "120.5".
		tv_piice.setText(childList.get(groupPosition).get(childPosition).getFloorPrice().stripTrailingZeros().toPlainString());
		
		//座位
		GridView gridview_seating= (GridView) convertView.findViewById(R.id.gridview_seating);
		// A new seat adapter is built on each bind, so the grid shows this ticket's types even
		// when the row view is reused.
		TrainListSeatAdapter seatAdapter = new TrainListSeatAdapter(convertView.getContext());
		List<TrainListResponse.TicketType> ticketTypes = childList.get(groupPosition).get(childPosition).getTicketType();
		seatAdapter.setData(ticketTypes);
		gridview_seating.setAdapter(seatAdapter);
		// The grid only displays seat types; clicks, pressed state and enabling are all switched
		// off on it.
		gridview_seating.setClickable(false); 
		gridview_seating.setPressed(false); 
		gridview_seating.setEnabled(false);
		
		// The listener is replaced on every bind, so its captured positions always match the
		// ticket now shown in the row.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The chosen ticket and both flags are written first, so they are already stored
				// when BranchActivity opens for seat selection.
				Gson gson=new Gson();
				String strJson=gson.toJson(childList.get(groupPosition).get(childPosition));
				SharedPreferencesUtils.putOrderData(fragment.mContext, "trainResponse", strJson);
				SharedPreferencesUtils.putOrderData(fragment.mContext, "isEndorse", "0");
				SharedPreferencesUtils.putOrderData(fragment.mContext, "isNeedTicketAfter", "0");//不需要退票验真
				BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.TRAINSEATSELECT, 1);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	class ViewHolder {
		TextView tv_train_number, tv_train_describe, tv_cost_time;
	}
}
