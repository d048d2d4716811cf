/*
 * Shows a read-only list of CompanyPersonResPonse entries, writing only each person's name into
 * the row's tv_name view. onCreate inflates the person row into a MyHolder and onBind fills it.
 * Rows have no click handling and no header.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class BusinessTripApplyPersonAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {

	private View getview;


	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		// No header holder, so only item rows are shown.
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_trip_apply_person, parent, false);
		return new MyHolder(getview);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,
	                   CompanyPersonResPonse data) {
		if (viewHolder instanceof MyHolder) {
			try {
				final MyHolder holder = (MyHolder) viewHolder;
				holder.name.setTag(RealPosition);
				// The tag round trip returns RealPosition unchanged, and that index reads the bean
				// from the inherited mDatas list.
				int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
				final CompanyPersonResPonse bean = mDatas.get(position);
				holder.name.setText(bean.getName());
			} catch (Exception e) {
				// A failed lookup is only logged, leaving the recycled row as it was.
				FeibaLog.e(e.getMessage());
			}
		}
	}


	class MyHolder extends RecyclerView.ViewHolder {
		public TextView name;

		public MyHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.tv_name);

		}
	}
}
