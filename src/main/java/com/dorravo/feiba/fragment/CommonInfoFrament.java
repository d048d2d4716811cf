/*
 * Menu screen with two entries that both broadcast BranchActivity.COMMADDRESS. Before
 * broadcasting, each one hands the activity a fresh intent whose "commoninfotype" is "0" for
 * travellers or "1" for addresses. CommonAddressFrament reads that value to decide which list it
 * shows.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.widget.WidgetItemView;

public class CommonInfoFrament extends BaseFragment implements View.OnClickListener {
	WidgetItemView commoninfo_passenger, commoninfo_address;

	/**
	 * 默认实例化fragment
	 * 
	 * @return
	 */
	public static CommonInfoFrament newInstance() {
		CommonInfoFrament fragment = new CommonInfoFrament();
		return fragment;
	}

	@Override
	protected void stepView() {
		initTitleManagerBaseFrament("常用信息");
		// Listeners are attached here because stepView uses the views that initView found.
		commoninfo_passenger.setOnClickListener(this);
		commoninfo_address.setOnClickListener(this);
	}

	@Override
	protected void initView(View view) {
		commoninfo_passenger = (WidgetItemView) view.findViewById(R.id.commoninfo_passenger);
		commoninfo_address = (WidgetItemView) view.findViewById(R.id.commoninfo_address);
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** 加载当前视图 */
		return inflater.inflate(R.layout.fragment_commoninfo, null, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commoninfo_passenger:
			// The new intent holds only this one extra, so extras left by earlier screens are not
			// carried into the list screen.
			Intent getIntent = new Intent();
			getIntent.putExtra("commoninfotype", "0");
			((BranchActivity) mContext).setmIntent(getIntent);
			sendGoBroadcast(BranchActivity.COMMADDRESS);
			break;
		case R.id.commoninfo_address:
			Intent getIntentpass = new Intent();
			getIntentpass.putExtra("commoninfotype", "1");
			((BranchActivity) mContext).setmIntent(getIntentpass);
			sendGoBroadcast(BranchActivity.COMMADDRESS);
			break;
		}
	}
}
