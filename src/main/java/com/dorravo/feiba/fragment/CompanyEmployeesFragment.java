/*
 * Only inflates fragment_company_employees. stepView and initView are empty, so no views are bound
 * and no data is loaded. newInstance takes no arguments and sets up nothing on the fragment.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;

/**
 * 公司员工列表
 */

public class CompanyEmployeesFragment extends BaseFragment{
	/**
	 * 默认实例化fragment 
	 * @return
	 */
	public static CompanyEmployeesFragment newInstance() {
		CompanyEmployeesFragment fragment = new CompanyEmployeesFragment();
		return fragment;
	}
	
	@Override
	protected void stepView() {
		
	}

	@Override
	protected void initView(View view) {
		
	}
	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** 加载当前视图 */
		return inflater.inflate(R.layout.fragment_company_employees, container, false);
	}
}
