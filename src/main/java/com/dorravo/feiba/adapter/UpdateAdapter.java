/*
 * Displays a list of app-market identifiers, turning each string that equals one of seven string
 * resources into a fixed display name and icon. getView reuses the recycled row by keeping its
 * ViewHolder in the view's tag, so the view lookups run only when a new row is inflated.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;

import java.util.List;

public class UpdateAdapter extends BaseAdapter {

	private List<String> mList;

	public UpdateAdapter(List<String> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView index mList directly, so they are only
		// reached when the count is above zero.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the item id.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if(view==null){
			viewHolder=new ViewHolder();
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item,null);
			viewHolder.tv_name=(TextView)view.findViewById(R.id.tv_name);
			viewHolder.iv_icon=(ImageView)view.findViewById(R.id.iv_icon);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}

		String s = mList.get(i);
		// The checks are independent ifs compared against resource text. A string matching none of
		// the seven gets no text or icon set in this call, and a string matching several would end
		// with the last match.
		if(s.equals(viewGroup.getContext().getText(R.string.str_wandoujia))){
			viewHolder.tv_name.setText("豌豆荚");
			viewHolder.iv_icon.setImageResource(R.mipmap.wandoujia);
		}
		if(s.equals(viewGroup.getContext().getText(R.string.str_tencent))){
			viewHolder.tv_name.setText("应用宝");
			viewHolder.iv_icon.setImageResource(R.mipmap.yingyongbao);
		}
		if(s.equals(viewGroup.getContext().getText(R.string.str_qihu))){
			viewHolder.tv_name.setText("360助手");
			viewHolder.iv_icon.setImageResource(R.mipmap.qihu);
		}
		if(s.equals(viewGroup.getContext().getText(R.string.str_baidu))){
			viewHolder.tv_name.setText("百度助手");
			viewHolder.iv_icon.setImageResource(R.mipmap.baidu);
		}
		if(s.equals(viewGroup.getContext().getText(R.string.str_huawei))){
			viewHolder.tv_name.setText("华为商城");
			viewHolder.iv_icon.setImageResource(R.mipmap.huawei);
		}
		if(s.equals(viewGroup.getContext().getText(R.string.str_xiaomi))){
			viewHolder.tv_name.setText("小米商城");
			viewHolder.iv_icon.setImageResource(R.mipmap.xiaomi);
		}
		if(s.equals(viewGroup.getContext().getText(R.string.str_oppo))){
			viewHolder.tv_name.setText("oppo商城");
			viewHolder.iv_icon.setImageResource(R.mipmap.oppo);
		}






		return view;
	}

	/**
	 * Kept in the row's tag so a recycled row can skip the view lookups.
	 */
	public static class ViewHolder{
		private TextView tv_name;
		private ImageView iv_icon;
	}
}
