/*
 * Shows the fragment_financial_reim_my layout with a FinancialReimPresenter attached in
 * newInstance; stepView and initView do nothing here.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.FinancialReimPresenter;

public class FinancialReimMyPageFragment extends BaseFragment {
    public FinancialReimPresenter presenter;
    /**
     * @name newInstance
     */
    public static FinancialReimMyPageFragment newInstance(int type) {
        FinancialReimMyPageFragment fragment = new FinancialReimMyPageFragment();
        // The presenter is built with this fragment and stored before the fragment is returned, so
        // it is set before any lifecycle callback runs.
        fragment.setPresenter(new FinancialReimPresenter(fragment));
        return fragment;
    }

    /**
     * @param  presenter
     * @name 设置 presenter
     */
    public void setPresenter(FinancialReimPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void  stepView(){
    }
    /**
     * @param view
     * @name 初始化字view
     */
    @Override
    protected void initView(View view) {
    }

    /**
     * @name 填充布局
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for layout params but not attached; the base class
        // decides where the view goes.
        View view = inflater.inflate(R.layout.fragment_financial_reim_my, container, false);
        return view;
    }
}
