/*
 * Lists a ticket's status log entries as "time   info" lines in a RecyclerView, with no header
 * row. Each row's number view is filled with "n、" but hidden, and the first entry's text is
 * colored train_list_black.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TicketStatusLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainTicketStatusLogAdapter extends BaseRecyclerAdapter<TicketStatusLog> {

	private View getView;
	private Context context;
	
	public TrainTicketStatusLogAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent,int viewType) {
		// Returns null: no header holder is built, only item rows.
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent,int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operate_detail, parent,false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,final TicketStatusLog data) {
		if(viewHolder instanceof MyHolder) {
			MyHolder holder = (MyHolder)viewHolder;
			holder.tv_number.setTag(RealPosition);
			// The tag round trip yields RealPosition unchanged, and the bean is read from mDatas
			// at that index rather than from the data argument.
			int position = Integer.parseInt(String.valueOf(holder.tv_number.getTag()));
			final TicketStatusLog bean = this.mDatas.get(position);
			holder.tv_number.setVisibility(View.GONE);
			// Numbering starts at 1, so position 2 gives "3、".
			holder.tv_number.setText(position+1+"、");
			holder.tv_operate_time.setText(bean.getLogTime()+"   "+bean.getLogInfo());
			if(position==0){
				holder.tv_number.setTextColor(context.getResources().getColor(R.color.train_list_black));
				holder.tv_operate_time.setTextColor(context.getResources().getColor(R.color.train_list_black));
			}
		}
	}
	
	public class MyHolder extends RecyclerView.ViewHolder {

		private TextView tv_number,tv_operate_time,tv_operate_info;
		public MyHolder(View itemView) {
			super(itemView);
			tv_number = (TextView) itemView.findViewById(R.id.tv_number);
			tv_operate_time = (TextView) itemView.findViewById(R.id.tv_operate_time);
			tv_operate_info = (TextView) itemView.findViewById(R.id.tv_operate_info);
		}
		
	}
}
