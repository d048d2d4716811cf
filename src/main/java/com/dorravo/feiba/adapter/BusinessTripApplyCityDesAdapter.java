/*
 * Lists plain strings in the city row layout and lets each row be deleted through its cancel icon.
 * Rows are built by onCreate and filled by onBind, which also wires the cancel tap. On a tap, the
 * handler removes the entry from the inherited mDatas list, refreshes the rows, and then reports
 * the removed string through onDesDeleteClick, if a callback is set. The callback comes from the
 * constructor or from setOnClickListener.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class BusinessTripApplyCityDesAdapter extends BaseRecyclerAdapter<String> {
	private setOnClickListener setOnClickListener;
	private View getview;

	public BusinessTripApplyCityDesAdapter(setOnClickListener setOnClickListener) {
		this.setOnClickListener = setOnClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {

		// Returns no header holder, so the list has only item rows.
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_trip_city, parent, false);
		return new MyHolder(getview);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,
	                   String data) {
		if (viewHolder instanceof MyHolder) {
			try {
				final MyHolder holder = (MyHolder) viewHolder;
				holder.name.setTag(RealPosition);
				// Reading the tag back yields RealPosition itself, which keys both the lookup and
				// the delete handler.
				int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
				final String bean = mDatas.get(position);

				holder.name.setText(bean);

				OnViewClickListener(holder, position, bean);
			} catch (Exception e) {
				// Failures are only logged, so a bad index leaves the row unbound rather than
				// crashing the list.
				FeibaLog.e(e.getMessage());
			}
		}
	}


	class MyHolder extends RecyclerView.ViewHolder {
		public TextView name;
		public ImageView cancel;

		public MyHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.tv_name);
			cancel = (ImageView) itemView.findViewById(R.id.cancel);

		}
	}

	private void OnViewClickListener(MyHolder holder, final int RealPosition, final String data) {
		holder.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The removal must happen before the notify calls, so the refreshed count already
				// excludes the row. notifyDataSetChanged then rebinds every row, giving each
				// handler its new index.
				mDatas.remove(RealPosition);
				notifyItemRemoved(RealPosition);
				notifyItemRangeChanged(RealPosition, mDatas.size());
				notifyDataSetChanged();
				if (setOnClickListener != null) {
					// The callback fires after the list has already dropped the entry, so the
					// listener sees the updated data.
					setOnClickListener.onDesDeleteClick(data);
				}
			}
		});


	}

	public interface setOnClickListener {
		public void onDesDeleteClick(String data);
	}

	public void setOnClickListener(setOnClickListener onClickListener) {
		this.setOnClickListener = onClickListener;
	}
}
