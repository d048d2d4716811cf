/*
 * Shows one train's timetable, one row per stop with stop number, name, arrival, departure and
 * minutes stopped. First and last stops are found by comparing each bean against the view's
 * tableResponseList. Stops matching the journey's two ends are colored train_order_time_table, and
 * all others train_list_black. The ends can come from three sources, applied in this order: the
 * ticket stored as "trainResponse" in shared preferences, the view's mDetailsresponse, and the
 * view's trainDetail. Whichever source is present and applied last decides the colors.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableResponse;
import com.dorravo.feiba.fragment.presenter.TrainTimeTablePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrainTimeTableAdapter extends BaseRecyclerAdapter<TrainTimeTableResponse> {

	private View getView;
	/**
	 * Holds the ticket last parsed from preferences; it is parsed again on every bind.
	 */
	public TrainListResponse response;
	/**
	 * Replaced by the view's list on each bind before it is read, so this empty list is never
	 * consulted.
	 */
	public List<TrainTimeTableResponse> mDataList = new ArrayList<>();

	private TrainTimeTablePresenter presenter;

	public TrainTimeTableAdapter(TrainTimeTablePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent,int viewType) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent,int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_time_table, parent,false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,final TrainTimeTableResponse data) {
		if(viewHolder instanceof MyHolder) {
			MyHolder holder = (MyHolder)viewHolder;
			final TrainTimeTableResponse bean = this.mDatas.get(RealPosition);

			// Refreshed from the view on every bind, so the first/last checks use the view's
			// current list. That list must not be empty when a row binds, or get(0) throws.
			mDataList = presenter.view.tableResponseList;

			// Comparison is by reference, so mDatas must hold the same bean objects as the view's
			// list; an equal copy would not count as the first stop.
			if(bean == mDataList.get(0)){
				holder.tv_train_arrtime.setText("---");
				holder.tv_train_interval.setText("始发站");
			}else{
				holder.tv_train_arrtime.setText(bean.getArrtime());
				holder.tv_train_interval.setText(bean.getInterval()+"分钟");
			}
			// Runs after the first-stop check, so with a single stop the interval reads "终点站".
			// With three stops, row 0 shows "---" arrival, "始发站" and its departure time. Row 1
			// shows both times and "N分钟". Row 2 shows its arrival, "---" departure and "终点站".
			if(bean == mDataList.get(mDataList.size()-1)){
				holder.tv_train_starttime.setText("---");
				holder.tv_train_interval.setText("终点站");
			}else{
				holder.tv_train_starttime.setText(bean.getStarttime());
			}
			holder.tv_stationno.setText(bean.getStationno());
			holder.tv_train_name.setText(bean.getName());

			try{
				String getJson = SharedPreferencesUtils.getOrderData(presenter.view.mContext,
						"trainResponse");
				Type listType = new TypeToken<TrainListResponse>(){}.getType();
				// When the stored string is null or empty, Gson yields null and this source is
				// skipped.
				response = new Gson().fromJson(getJson, listType);
				if(response != null){
					// Matching compares the displayed name text with the ticket's departure and
					// arrival stations, and all four name and time views get the same color.
					if(holder.tv_train_name.getText().equals(response.getFromStation()) || holder.tv_train_name.getText().equals(response.getArriveStation())){//出发站和到达站
						holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
					}else{
						holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
					}
				}
				//预约改退签
				if(presenter.view.mDetailsresponse != null){
					if(holder.tv_train_name.getText().equals(presenter.view.mDetailsresponse.getFromStation())
							|| holder.tv_train_name.getText().equals(presenter.view.mDetailsresponse.getToStation())){//出发站和到达站
						holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
					}else{
						holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
					}
				}
				//查看记录---预约详情
				if(presenter.view.trainDetail != null){
					if(holder.tv_train_name.getText().equals(presenter.view.trainDetail.getFromCity())
							|| holder.tv_train_name.getText().equals(presenter.view.trainDetail.getToCity())){//出发站和到达站
						holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
						holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
					}else{
						holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
						holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
					}
				}
			}catch (Exception e){
				FeibaLog.e(e.getMessage());
			}
			
		}
	}
	
	public class MyHolder extends RecyclerView.ViewHolder {

		private TextView tv_stationno,tv_train_name,tv_train_arrtime,tv_train_starttime,tv_train_interval;
		public MyHolder(View itemView) {
			super(itemView);
			tv_stationno = (TextView) itemView.findViewById(R.id.tv_stationno);
			tv_train_name = (TextView) itemView.findViewById(R.id.tv_train_name);
			tv_train_arrtime = (TextView) itemView.findViewById(R.id.tv_train_arrtime);
			tv_train_starttime = (TextView) itemView.findViewById(R.id.tv_train_starttime);
			tv_train_interval = (TextView) itemView.findViewById(R.id.tv_train_interval);
		}
		
	}

}
