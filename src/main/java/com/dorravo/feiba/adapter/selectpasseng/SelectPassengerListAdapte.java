/*
 * List adapter that turns a list of CompanyPersonResPonse into SelectPassengerListItemView rows
 * and keeps a selection map keyed by each entry's passenger id parsed as an int. setData must be
 * called before the list asks for its count, because mData starts null; each call rebuilds the map
 * from isCheck. getView passes the entry, its position, the whole list, the presenter, the
 * listener and the shared map to the row's updateView.
 */
package com.dorravo.feiba.adapter.selectpasseng;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;

import java.util.HashMap;
import java.util.List;

public class SelectPassengerListAdapte  extends BaseAdapter {
	private Context mContext;
	private List<CompanyPersonResPonse> mData;
	public HashMap<Integer, Boolean> isSelected;
	private setOnClickListener setOnClickListener;
    private SelctPassPagerPresenter presenter;
	public int ifoneUpdate=0;
	public SelectPassengerListAdapte(Context context, SelctPassPagerPresenter presenter, setOnClickListener setOnClickListener) {
		super();
		this.mContext = context;
        this.presenter=presenter;
		this.setOnClickListener = setOnClickListener;
	}
	 
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change when the list is reordered.
		return position;
	}

	 
	public void setData(List<CompanyPersonResPonse> data) {
		this.mData = data;
		init();
	}

	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	} 

	/**
	 * A passenger id that is not a plain int throws NumberFormatException. Duplicate ids collapse
	 * to one entry, and the later item's isCheck wins.
	 */
	private void init(){
		isSelected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < mData.size(); i++) {
			isSelected.put(Integer.parseInt(mData.get(i).getPassengerId()), mData.get(i).isCheck());
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new SelectPassengerListItemView(mContext);
		}
		Boolean isSelect =isSelected.get(Integer.parseInt(mData.get(position).getPassengerId()));
		((SelectPassengerListItemView) convertView).selectpassenger_namepeople.setTag(position);
		// The tag was set to position just above, so realposition always equals position.
		int  realposition=Integer.parseInt(String.valueOf( ((SelectPassengerListItemView) convertView).selectpassenger_namepeople.getTag()));
		((SelectPassengerListItemView) convertView).updateView(mData.get(realposition), isSelect,realposition,mData,presenter,setOnClickListener,isSelected);
		return convertView;

	}
    public void setOnClickListener(setOnClickListener listener){
        this.setOnClickListener = listener;
    }

	public interface setOnClickListener {
		void onViewCoactClick(CompanyPersonResPonse data, boolean isSelect);
	}
}
