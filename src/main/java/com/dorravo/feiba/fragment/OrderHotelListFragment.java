/*
 * Hosts the hotel order screen, a TabLayout bound to a ViewPager of three
 * OrderHodelListPagerFragment pages (all, in progress, completed) created with indexes 0, 1 and 2.
 * Selecting a tab records its index, hands it to the hosting BranchActivity inside an Intent,
 * moves the pager and makes that page reload from page 1. Leaving the screen checks the
 * "ispaystate" order preference: if it is set, it is cleared and MainActivity is started while the
 * current activity finishes, otherwise a back broadcast is sent.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.OrderHotelListPagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.OrderHotelListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderHotelListFragment extends BaseFragment {
    private ViewPager pager;
    private TabLayout tab;
    private OrderHotelListPresenter presenter;
    private List<String> titleList;
    private ArrayList<Fragment> fragmentList;
    /**
     * Index of the last selected tab; set before setIntent, which reads it.
     */
    private int whichPosition = 0;
    private OrderHotelListPagerAdapter adapter;
    private OrderHodelListPagerFragment allFragment;
    private OrderHodelListPagerFragment inTreatmentFragment;
    private OrderHodelListPagerFragment completedFragment;
    public int isNetFinish = 0;
    public int isFromNetAll = 0;
    public int isFromNetInTreatment = 0;
    public int isFromNetCom = 0;

    public static OrderHotelListFragment newInstance() {
        OrderHotelListFragment fragment = new OrderHotelListFragment();
        return fragment;
    }

    public void setPresenter(OrderHotelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.order_hotel_list_tab);
        pager = (ViewPager) view.findViewById(R.id.order_hotel_list_viewpager);
        initTabTitle();
    }

    @Override
    protected void stepView() {
        // Order matters: fragmentList must exist before the pager adapter is built, and
        // setupWithViewPager must run before getTabAt, since it creates the tabs.
        initViewPager();
        initAdapter();
        tab.setupWithViewPager(pager);
        setTabCallBack();
        // Tab texts come from titleList by index, so it needs at least as many entries as there
        // are pages; both hold three.
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }

    private void initAdapter() {
        // The child fragment manager makes the pages children of this fragment.
        adapter = new OrderHotelListPagerAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    /**
     * 初始化tab标题集合
     */
    public void initTabTitle() {
        titleList = new ArrayList<String>();
        titleList.add("全部");
        titleList.add("处理中");
        titleList.add("已完成");
    }

    /**
     * 设置tab切换监听
     */
    public void setTabCallBack() {
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                whichPosition = position;
                // setIntent runs before the reload, so BranchActivity already holds the new index
                // when the page loads.
                setIntent();
                pager.setCurrentItem(tab.getPosition());
                // Every entry is an OrderHodelListPagerFragment, so the cast holds; passing
                // whichPosition keeps the reload on the tab just selected.
                OrderHodelListPagerFragment orderListPagerFragment = (OrderHodelListPagerFragment) fragmentList.get(whichPosition);
                orderListPagerFragment.initAdapter(whichPosition, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * 初始化viewpager
     */
    public void initViewPager() {
        fragmentList = new ArrayList<>();
        allFragment = OrderHodelListPagerFragment.newInstance(0);
        inTreatmentFragment = OrderHodelListPagerFragment.newInstance(1);
        completedFragment = OrderHodelListPagerFragment.newInstance(2);
        fragmentList.add(allFragment);
        fragmentList.add(inTreatmentFragment);
        fragmentList.add(completedFragment);
    }

    /**
     * 存放跳转intent
     */
    public void setIntent() {
        Intent intent = new Intent();
        // The index is stored as a string, e.g. the completed tab gives "2".
        intent.putExtra("order_hotel_list_position", String.valueOf(whichPosition));
        ((BranchActivity) mContext).setmIntent(intent);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_hotel, null);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is applied again on every resume.
        initTitleManagerBaseFrament("酒店订单");
    }

    /**
     * 有支付状态时清除并回到首页，否则返回上一页
     */
    public void onBackActivityResult() {
        String ispaystate = SharedPreferencesUtils.getOrderData(mContext, "ispaystate");
        // isEmpty is true for null or empty, so any non-empty stored payment state leads to
        // MainActivity and finishes the current activity.
        if (!TextUtils.isEmpty(ispaystate)) {
            SharedPreferencesUtils.clear(mContext, "ispaystate");
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            mContext.finish();
        } else
            sendBackBroadcast();
    }

    @Override
    public void initTitleManagerBaseFrament(String title) {
        // Does not call the base version: it hides the service phone icon, clears the right-hand
        // text and replaces the back action with the same payment-state check as
        // onBackActivityResult.
        managerincl.image_service_phone.setVisibility(View.GONE);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ispaystate = SharedPreferencesUtils.getOrderData(mContext, "ispaystate");
                // This null-and-length test is the same condition as TextUtils.isEmpty in
                // onBackActivityResult, so both back paths behave alike.
                if (null != ispaystate && ispaystate.length() != 0) {
                    SharedPreferencesUtils.clear(mContext, "ispaystate");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    mContext.finish();
                } else
                    sendBackBroadcast();
            }
        });
    }
}
