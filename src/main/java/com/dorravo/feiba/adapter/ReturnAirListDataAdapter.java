/*
 * Shows a row of dates (DataLists), each with its day and weekday, and highlights the current
 * date. A row is highlighted when its full date equals getnowdata or its position equals the last
 * tapped one. Binding the current-date row reports its position and date through onPostClick. A
 * tap is accepted only while presenter.view.isNetFinish is 1. It sets that flag to 0, makes the
 * tapped date current, redraws every row and reports the date through onViewClick, and further
 * taps are ignored until isNetFinish is 1 again.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.fragment.presenter.ReturnAirListPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class ReturnAirListDataAdapter extends BaseRecyclerAdapter<DataLists> {
	View getview;
	private ReturnAirListPresenter presenter;
	private OnClickListener OnClickListener;
	/**
	 * -1 means no date has been tapped since the adapter was created.
	 */
	private int clickPosition = -1;
	int checkPostion = 0;
	private Context context;
	/**
	 * The full date string each item's getDataall is compared against. It starts as the
	 * constructor's nowdate and is replaced on each accepted tap.
	 */
	private String getnowdata;

	public ReturnAirListDataAdapter(ReturnAirListPresenter presenter, Context context, String nowdate, OnClickListener OnClickListener) {
		this.presenter = presenter;
		this.context = context;
		this.getnowdata = nowdate;
		this.OnClickListener = OnClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

		getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airlist_data, parent, false);

		return new MyHolder(getview);
	}

	@Override
	public void onBind(final RecyclerView.ViewHolder viewHolder, final int position, final DataLists data) {

		if (viewHolder instanceof MyHolder) {
			MyHolder holder = (MyHolder) viewHolder;
			holder.airlist_eats.setTag(position);
			// Round-trips the position through the tag; the value is unchanged.
			int RealPosition = Integer.parseInt(String.valueOf(holder.airlist_eats.getTag()));
			final DataLists mypostion = mDatas.get(RealPosition);

			holder.airlist_eats.setText(mypostion.getDatasday());
			holder.airdata_week.setText(mypostion.getDatasweek());

			//如果点击日期后航班列表回来
			if (mypostion.getDataall().equals(getnowdata)) {

				// Also calls onPostClick on every bind of this row, including rebinds caused by
				// the refresh in setOnclick.
				holder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
				if (OnClickListener != null)
					OnClickListener.onPostClick(RealPosition, mypostion.getDataall());
			} else {
				// Resets recycled rows to the plain line colour so an old highlight does not
				// remain.
				holder.airdata_week_lines.setBackgroundColor(context.getResources().getColor(R.color.airlist_footlines));
			}

			//如果点击数据后
			if (clickPosition != -1) {
				// After a tap, getnowdata and clickPosition point to the same row, so both checks
				// highlight it.
				if (RealPosition == clickPosition) {
					holder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
				}
			}
			// The listener is bound again each time so it captures this row's current position and
			// item.
			setOnclick(holder.itemView, RealPosition, mypostion);

		}
	}

	private void setOnclick(View itemView, final int RealPosition, final DataLists mypostion) {
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Works as a gate: setting it to 0 blocks repeated taps while a load is pending.
				if (presenter.view.isNetFinish == 1) {
					presenter.view.isNetFinish = 0;
					// The new date decides the highlight on the rebind that
					// notifyItemRangeChanged(0, size) triggers across all rows, which also clears
					// the previous highlight.
					getnowdata = mypostion.getDataall();
					//点击条目传参
					clickPosition = RealPosition;
					//常规局部刷新
					notifyItemRangeChanged(0, mDatas.size());

					if (OnClickListener != null)
						OnClickListener.onViewClick(mypostion.getDataall());
				}


			}
		});
	}

	/**
	 * Replaces the listener passed to the constructor; null disables both callbacks.
	 */
	public void OnClickListener(OnClickListener OnClickListener) {
		this.OnClickListener = OnClickListener;
	}

	/**
	 * onViewClick receives the tapped date, and onPostClick receives the position and date of the
	 * row matching the current date.
	 */
	public interface OnClickListener {
		//传递当前点击的日期判断条件
		void onViewClick(String status);

		//传递日期
		void onPostClick(int position, String getnowdata);
	}

	class MyHeadHolder
			extends RecyclerView.ViewHolder {

		public MyHeadHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Holds the day text, weekday text and the layout whose background shows the highlight.
	 */
	class MyHolder
			extends RecyclerView.ViewHolder {

		private TextView airlist_eats;
		private TextView airdata_week;
		private LinearLayout airdata_week_lines;

		public MyHolder(View itemView) {
			super(itemView);


			airlist_eats = (TextView) itemView.findViewById(R.id.airdata_name);
			airdata_week = (TextView) itemView.findViewById(R.id.airdata_week);
			airdata_week_lines = (LinearLayout) itemView.findViewById(R.id.airdata_week_lines);

		}
	}


}
