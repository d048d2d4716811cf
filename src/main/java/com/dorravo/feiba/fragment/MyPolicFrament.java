/*
 * Shows the user's travel policy as a list. newInstance links the fragment to a MyPolicPresenter.
 * initView binds the RecyclerView and the description label and hands the list to the presenter
 * for setup. stepView sets the title and calls presenter.listGet. setdata puts the returned policy
 * entries into a new MyPolicAdapter. Both initView and stepView use the presenter without a null
 * check, so the fragment must be created through newInstance.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.MyPolicAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.fragment.presenter.MyPolicPresenter;

import java.util.List;

public class MyPolicFrament extends BaseFragment implements View.OnClickListener {
    /**
     * Set only through setPresenter. A fragment built without newInstance leaves it null.
     */
    private MyPolicPresenter presenter;
    public RecyclerView list;
    public TextView mypolic_desc;

    public static MyPolicFrament newInstance() {

        MyPolicFrament fragment = new MyPolicFrament();
        MyPolicPresenter presenter = new MyPolicPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(MyPolicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("我的差旅政策");
        initAdapter();
        presenter.listGet();
    }

    /**
     * @description 绑定控件
     */
    @Override
    protected void initView(View rootView) {
        list = (RecyclerView) rootView.findViewById(R.id.list);
        mypolic_desc = (TextView) rootView.findViewById(R.id.mypolic_desc);
        // The presenter configures the RecyclerView here, before any adapter is attached.
        presenter.initRecyclerView(list);

    }

    public void initAdapter() {
    }

    public void setDatas() {

    }

    /**
     * Each call builds a new adapter holding the given list and the presenter, and it replaces
     * whatever adapter the list had before.
     */
    public void setdata(List<MyPolicyDetailsResponse> myPolicyDetailsResponses) {
        MyPolicAdapter mMyPolicAdapter = new MyPolicAdapter(presenter);
        mMyPolicAdapter.setDatas(myPolicyDetailsResponses);
        list.setAdapter(mMyPolicAdapter);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed to the inflater, and attachToRoot is false.
        return inflater.inflate(R.layout.fragment_mypolic, null, false);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
