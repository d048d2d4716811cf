/*
 * Shows trip legs, one TrafficToolsBean per row, as a direction-and-date line, a transport icon
 * and a from-to city pair, each row with a cancel area that deletes it. onCreate inflates the row
 * into a MyHolder. onBind builds the texts, picks the icon and attaches the delete handler. On a
 * tap, the handler removes the bean from the inherited mDatas list, refreshes the list, and passes
 * the removed bean to onToolDeleteClick, if a listener is set.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class BusinessTripApplyTrafficToolsAdapter extends BaseRecyclerAdapter<TrafficToolsBean> {
	private TrafficOnClickListener setOnClickListener;
	private View getView;

	public BusinessTripApplyTrafficToolsAdapter(TrafficOnClickListener setOnClickListener) {
		this.setOnClickListener = setOnClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {

		// No header holder is supplied.
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_trip_apply_traffic_tools, parent, false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TrafficToolsBean data) {
		if (viewHolder instanceof MyHolder) {
			try {
				final MyHolder holder = (MyHolder) viewHolder;
				holder.tv_date_type.setTag(RealPosition);
				// Parsing the tag back gives RealPosition itself, used for the lookup and the
				// delete handler.
				int position = Integer.parseInt(String.valueOf(holder.tv_date_type.getTag()));
				final TrafficToolsBean bean = mDatas.get(position);

				StringBuffer dateType = new StringBuffer();
				// Only the string "1" yields the 去程 prefix, and any other value yields 回程. A null
				// type throws here and is only logged by the catch.
				if (bean.getGoBackType().equals("1")) {
					dateType.append("去程  ");
				} else {
					dateType.append("回程  ");
				}
				// The go date is split on "-", with parts 1 and 2 shown as month 月 and day 日 after
				// the prefix. Fewer than three parts throws into the catch.
				String[] strTime = bean.getGoDate().split("-");
				holder.tv_date_type.setText(dateType.append(strTime[1] + "月" + strTime[2] + "日"));

				// Type "1" shows the air icon, "2" the train icon, and every other value the
				// fallback image.
				if (bean.getToolType().equals("1")) {
					holder.image_sign.setBackgroundResource(R.mipmap.order_air);
				} else if (bean.getToolType().equals("2")) {
					holder.image_sign.setBackgroundResource(R.mipmap.order_train);
				} else {
					holder.image_sign.setBackgroundResource(R.mipmap.else_image);
				}
				// The row reads as the departure city, " - ", then the destination city.
				holder.tv_city.setText(bean.getGoCity() + " - " + bean.getDesCity());

				OnViewClickListener(holder, position, bean);
			} catch (Exception e) {
				// Any failure stops binding partway, so the row may mix new and old content.
				FeibaLog.e(e.getMessage());
			}
		}
	}


	class MyHolder extends RecyclerView.ViewHolder {
		private TextView tv_date_type;  //出行时间
		private TextView tv_city; //出差城市信息
		private ImageView image_sign;//交通工具標識
		private RelativeLayout rl_cancel; //取消

		public MyHolder(View itemView) {
			super(itemView);
			tv_date_type = (TextView) itemView.findViewById(R.id.tv_date_type);
			tv_city = (TextView) itemView.findViewById(R.id.tv_city);
			image_sign = (ImageView) itemView.findViewById(R.id.image_sign);
			rl_cancel = (RelativeLayout) itemView.findViewById(R.id.rl_cancel);
		}
	}

	private void OnViewClickListener(MyHolder holder, final int RealPosition, final TrafficToolsBean data) {
		holder.rl_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index was captured when the row was bound. notifyDataSetChanged rebinds all
				// rows, so the remaining handlers receive their shifted indexes.
				mDatas.remove(RealPosition);
				notifyItemRemoved(RealPosition);
				notifyItemRangeChanged(RealPosition, mDatas.size());
				notifyDataSetChanged();
				if (setOnClickListener != null) {
					setOnClickListener.onToolDeleteClick(data);
				}
			}
		});
	}

	public interface TrafficOnClickListener {
		public void onToolDeleteClick(TrafficToolsBean data);
	}

	public void setOnClickListener(TrafficOnClickListener onClickListener) {
		this.setOnClickListener = onClickListener;
	}
}
