/*
 * Lists transport types as selectable rows. The row at markPost gets the seats icon and orange
 * text, and every other row gets train_list_black text with the icon hidden. A tap on any row
 * passes its position and bean to the setOnClickListener callback.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.fragment.model.bean.TransportTypeBean;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class TransportModeAdapter extends BaseRecyclerAdapter<TransportTypeBean> {

	private View getview;
	private SeatsPresenter presenter;
	/**
	 * Index of the marked row, fixed at construction, and no method here changes it. A value
	 * matching no position, such as -1, marks no row.
	 */
	private long markPost;
	/**
	 * Checked for null at click time, so the callback can be given or replaced later through
	 * setOnClickListener.
	 */
	private setOnClickListener setOnClickListener;
	Context context;

	public TransportModeAdapter(SeatsPresenter presenter, Context context, setOnClickListener setOnClickListener, long markPost) {
		super();
		this.presenter = presenter;
		this.setOnClickListener = setOnClickListener;
		this.markPost = markPost;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent,int viewType) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent,int viewType) {
		getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent,false);
		return new MyHolder(getview);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition,final TransportTypeBean data) {
		if(viewHolder instanceof MyHolder) {
			MyHolder holder = (MyHolder)viewHolder;
			holder.name.setTag(RealPosition);
			// The tag round trip returns RealPosition unchanged, and the bean is taken from mDatas
			// at that index.
			int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
			final TransportTypeBean bean = this.mDatas.get(position);
			holder.name.setText(bean.getTransportTypeName());


			// position is widened to long for the comparison, so markPost 2 marks the third row.
			if(markPost == position){
				holder.seats_icon.setVisibility(View.VISIBLE);
				holder.name.setTextColor(context.getResources().getColor(R.color.orange));
			}else{
				holder.seats_icon.setVisibility(View.INVISIBLE);
				holder.name.setTextColor(context.getResources().getColor(R.color.train_list_black));
			}
			// The listener goes on getview, pointed at this row's view first.
			getview = holder.itemView;
			setOnclick(position, bean);
			// Holders are kept out of the recycle pool, so a row's view is not rebound to another
			// row.
			viewHolder.setIsRecyclable(false);
		}
	}

	private void setOnclick(final int RealPosition, final TransportTypeBean data) {
		// Without the reassignment in onBind, this listener would land on the most recently
		// inflated row instead of the bound one.
		getview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(setOnClickListener!=null) {
					setOnClickListener.onClick(RealPosition, data);
				}
			}
		});
	}

	public void setOnClickListener(setOnClickListener onClickListener){
		this.setOnClickListener = onClickListener;
	}
	
	public interface setOnClickListener{
		void onClick(int position,TransportTypeBean data);
	}
	
	class MyHolder extends RecyclerView.ViewHolder {
		private TextView name;
		private ImageView seats_icon;
		public MyHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.seats_name);
			seats_icon = (ImageView) itemView.findViewById(R.id.seats_icon);
		}
	}
	
	class MyHeadHolder extends RecyclerView.ViewHolder {
		public MyHeadHolder(View itemView) {
			super(itemView);
		}
	}


}
