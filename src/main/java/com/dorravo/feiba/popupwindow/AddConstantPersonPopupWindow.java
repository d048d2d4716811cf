/*
 * Builds a full-screen popup and sets up a vertical list with thin dividers inside a view supplied
 * by the caller. The view inflated from add_person_popwindow goes to the superclass, but the list
 * is looked up in the mContentView argument. The constructor stores the context and PopClick
 * callback and assigns mContentView before initViews runs. The callback can be swapped later
 * through setPopClick.
 */
package com.dorravo.feiba.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.AddPersonPopAdapter;
import com.dorravo.feiba.base.BasePopupWindow;
import com.dorravo.feiba.fragment.model.bean.SelectMessageBean;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddConstantPersonPopupWindow extends BasePopupWindow implements BaseRecyclerAdapter.OnItemClickListener {

    private Context context;

    private AddPersonPopAdapter adapter;

    private RecyclerView mRecyclerView;

    private PopClick popClick;

    public AddConstantPersonPopupWindow(Context context, PopClick popClick, View mContentView) {
        // Inflated with a null parent, so the root's own layout params are not applied; both
        // dimensions are MATCH_PARENT.
        super(LayoutInflater.from(context).inflate(R.layout.add_person_popwindow,
                null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.popClick = popClick;
        // Must be assigned before initViews, which searches this view for add_person_recycler;
        // calling it earlier would look in the wrong view.
        this.mContentView = mContentView;
        initViews();
        initEvens();
    }

    private void initEvens() {
    }

    /**
     * Expects adapter to be assigned already; it registers this popup so row taps arrive in
     * onItemClick, then attaches the adapter.
     */
    private void initAdapter() {
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns six fixed document-type labels in display order, the last being a catch-all "other"
     * entry.
     */
    private List<SelectMessageBean> getlist() {
        List<SelectMessageBean> list = new ArrayList<>();
        list.add(new SelectMessageBean("身份证"));
        list.add(new SelectMessageBean("护照"));
        list.add(new SelectMessageBean("回乡证"));
        list.add(new SelectMessageBean("港澳通行证"));
        list.add(new SelectMessageBean("台湾通行证"));
        list.add(new SelectMessageBean("其他"));
        return list;
    }


    public void initViews() {
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.add_person_recycler);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider is 1dp converted through DensityUtil.Dp2Px and drawn in color_line.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(context, 1), context.getResources().getColor(R.color.color_line)));
    }

    public void setPopClick(PopClick popClick) {
        this.popClick = popClick;
    }


    @Override
    public void onItemClick(int position, Object data) {
        // Assumes the adapter hands over a TextView as data; any other type throws
        // ClassCastException.
        TextView view = (TextView) data;
    }

    public interface PopClick {
        void onPopClick(String code);
    }
}
