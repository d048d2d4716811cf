/*
 * Shows hotel stay entries, one HotelAccommodationBean per row, as a date range, a
 * nights-and-rooms line and a city name, each row with a cancel area that deletes it. onCreate
 * inflates the row into a MyHolder. onBind formats the bean's fields and attaches the delete
 * handler. On a tap, the handler removes the bean from the inherited mDatas list, refreshes the
 * list, and then hands the removed bean to onHotelDeleteClick, if a listener is set. The listener
 * is given in the constructor or replaced later through setOnClickListener.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class BusinessTripApplyHotelAccommAdapter extends BaseRecyclerAdapter<HotelAccommodationBean> {
	private HotelAccommOnClickListener setOnClickListener;
	private View getView;

	public BusinessTripApplyHotelAccommAdapter(HotelAccommOnClickListener setOnClickListener) {
		this.setOnClickListener = setOnClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {

		// No header holder is created, so every row comes from onCreate.
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bussiness_trip_hotel_accom, parent, false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HotelAccommodationBean data) {

		if (viewHolder instanceof MyHolder) {
			try {
				final MyHolder holder = (MyHolder) viewHolder;
				holder.tv_date_type.setTag(RealPosition);
				// The tag is parsed straight back, so position equals RealPosition.
				int position = Integer.parseInt(String.valueOf(holder.tv_date_type.getTag()));
				final HotelAccommodationBean bean = mDatas.get(position);

				// Each date is split on "-". Parts 1 and 2 become the month and day, so a value in
				// year-month-day form shows as month 月 day 日. A value with fewer than three parts
				// throws, and the catch below only logs it.
				String[] strTime = bean.getHotelGoDate().split("-");
				String[] endTime = bean.getHotelBackDate().split("-");

				holder.tv_date_type.setText(strTime[1] + "月" + strTime[2] + "日" + " - " + endTime[1] + "月" + endTime[2] + "日");
				// The night count and room count are joined directly: 2 nights with 1 room shows
				// as "2晚1".
				holder.tv_room_count.setText(bean.getIntervalTime() + "晚" + bean.getRoomCount());
				holder.tv_city.setText(bean.getCityName());

				OnViewClickListener(holder, position, bean);
			} catch (Exception e) {
				// A missing date or a bad index stops binding here, and the row keeps the text
				// from its previous use.
				FeibaLog.e(e.getMessage());
			}
		}
	}


	class MyHolder extends RecyclerView.ViewHolder {
		private TextView tv_date_type; //酒店住宿类型
		private TextView tv_city; //出差城市信息
		private TextView tv_room_count;  //酒店数量
		private RelativeLayout rl_cancel; //取消

		public MyHolder(View itemView) {
			super(itemView);
			tv_date_type = (TextView) itemView.findViewById(R.id.tv_date_type);
			tv_room_count = (TextView) itemView.findViewById(R.id.tv_room_count);
			tv_city = (TextView) itemView.findViewById(R.id.tv_city);
			rl_cancel = (RelativeLayout) itemView.findViewById(R.id.rl_cancel);
		}
	}

	private void OnViewClickListener(MyHolder holder, final int RealPosition, final HotelAccommodationBean data) {
		holder.rl_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The removed index was fixed at bind time. notifyDataSetChanged rebinds all rows,
				// so every remaining handler gets its shifted index.
				mDatas.remove(RealPosition);
				notifyItemRemoved(RealPosition);
				notifyItemRangeChanged(RealPosition, mDatas.size());
				notifyDataSetChanged();
				if (setOnClickListener != null) {
					setOnClickListener.onHotelDeleteClick(data);
				}
			}
		});
	}

	public interface HotelAccommOnClickListener {
		public void onHotelDeleteClick(HotelAccommodationBean data);
	}

	public void setOnClickListener(HotelAccommOnClickListener onClickListener) {
		this.setOnClickListener = onClickListener;
	}
}
