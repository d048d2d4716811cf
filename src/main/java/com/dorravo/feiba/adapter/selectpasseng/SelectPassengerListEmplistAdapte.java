/*
 * List adapter that turns a list of CompanyPersonResPonse into SelectPassengerEmplistListItemView
 * rows and keeps a selection map shared with those rows. Each entry is keyed by its user id parsed
 * as a long, or by its passenger id when the user id is empty; the row view uses the same rule
 * when it marks checked entries. setData must come before the list asks for its count, since mData
 * starts null, and it rebuilds the map from each entry's isCheck. Row clicks reach the caller
 * through the onViewClick callback.
 */
package com.dorravo.feiba.adapter.selectpasseng;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;

import java.util.HashMap;
import java.util.List;

public class SelectPassengerListEmplistAdapte extends BaseAdapter {
	private Context mContext;
	private List<CompanyPersonResPonse> mData;
	public HashMap<Long, Boolean> isSelected;
	private setOnClickListener setOnClickListener;
    private SelctPassPagerPresenter presenter;
	public int ifoneUpdate = 0;

	public SelectPassengerListEmplistAdapte(Context context, SelctPassPagerPresenter presenter, setOnClickListener setOnClickListener) {
		super();
		this.mContext = context;
		this.presenter = presenter;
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
		return position;
	}


	public void setData(List<CompanyPersonResPonse> data) {
		this.mData = data;
		init();
	}

	public HashMap<Long, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Duplicate keys keep the later entry's flag. An id that is not a valid long throws
	 * NumberFormatException.
	 */
	private void init() {
		isSelected = new HashMap<Long, Boolean>();
		for (int i = 0; i < mData.size(); i++) {
			if (!TextUtils.isEmpty(mData.get(i).getUserId())) {
				isSelected.put(Long.parseLong(mData.get(i).getUserId()), mData.get(i).isCheck());
			} else {
				isSelected.put(Long.parseLong(mData.get(i).getPassengerId()), mData.get(i).isCheck());
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new SelectPassengerEmplistListItemView(mContext);
		}
		// The lookup uses the same key rule as init, so it finds the entry init stored for this
		// item.
		Boolean isSelect=false;
		if (!TextUtils.isEmpty(mData.get(position).getUserId())) {
			isSelect = isSelected.get(Long.parseLong(mData.get(position).getUserId()));
		}else {
			isSelect=isSelected.get(Long.parseLong(mData.get(position).getPassengerId()));
		}
		((SelectPassengerEmplistListItemView) convertView).updateView(mData.get(position), isSelect, position, mData, presenter, setOnClickListener, isSelected);
		return convertView;

	}

	public void setOnClickListener(setOnClickListener listener) {
		this.setOnClickListener = listener;
	}

	public interface setOnClickListener {
		void onViewClick(CompanyPersonResPonse data, boolean isSelect);
	}
}
