/*
 * Shows the train order screen as a tab row bound to a ViewPager of four
 * TrainOrderListPagerFragment pages, built with indices 0 to 3 that match the four tab titles.
 * Selecting a tab stores its index in whichPosition, passes it to the hosting BranchActivity as an
 * Intent extra, switches the page and makes that page reload its first page. Back handling works
 * the same way from the title bar finish button and from onBackActivityResult: a stored
 * "ispaystate" value is cleared and MainActivity is restarted, otherwise the back broadcast is
 * sent. stepView uses the views and titles set in initView, so initView must run first.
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
import com.dorravo.feiba.adapter.OrderListPagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.TrainOrderPagerListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderListFragment extends BaseFragment {
    private TabLayout tab;
    private ViewPager pager;
    private List<String> titleList;
    /**
     * Order of this list fixes each page's index, which is also its tab index and the category it
     * loads.
     */
    private ArrayList<Fragment> fragmentList;
    private TrainOrderListPagerFragment allFra, notPayFra, cancelFra, completedFra;
    private OrderListPagerAdapter adapter;
    private TrainOrderPagerListPresenter presenter;
    /**
     * Index of the selected tab. It stays 0 until a tab is picked, so the first setIntent call
     * publishes "0".
     */
    private int whichPosition = 0;
    public int isNetFinish = 0;
    public int isFromNetAll = 0;
    public int isFromNetPay = 0;
    public int isFromNetCancel = 0;
    public int isFromNetCom = 0;

    public static TrainOrderListFragment newInstance() {
        TrainOrderListFragment fragment = new TrainOrderListFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        // Runs before any tab is chosen, so the activity always holds a position, initially the
        // default 0.
        setIntent();
        initViewPager();
        initAdapter();
        // The tabs exist only after this call, so their text is set in the loop below. Tabs are
        // labelled by index, so titleList must have at least as many entries as fragmentList, in
        // the same order.
        tab.setupWithViewPager(pager);
        setTabCallBack();
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }

    }

    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.order_list_tab);
        pager = (ViewPager) view.findViewById(R.id.order_list_viewpager);
        initTabTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        initTitleManagerBaseFrament("火车票订单");
    }

    /**
     * Titles are in page order 0 to 3 and must match the pages built in initViewPager.
     */
    public void initTabTitle() {
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("未完成");
        titleList.add("退改签");
        titleList.add("已完成");
    }

    public void setTabCallBack() {
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                int position = t.getPosition();
                whichPosition = position;
                // whichPosition is updated first so the activity receives the new index. Tapping
                // the third tab, for example, sends "2".
                setIntent();
                pager.setCurrentItem(t.getPosition());
                TrainOrderListPagerFragment orderListPagerFragment = (TrainOrderListPagerFragment) fragmentList.get(whichPosition);
                // isLoading false makes the page reset to page 1 and request its category again on
                // every selection.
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
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new OrderListPagerAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        // The index passed to newInstance is the category each page asks the presenter for.
        fragmentList = new ArrayList<>();
        allFra = TrainOrderListPagerFragment.newInstance(0);
        notPayFra = TrainOrderListPagerFragment.newInstance(1);
        cancelFra = TrainOrderListPagerFragment.newInstance(2);
        completedFra = TrainOrderListPagerFragment.newInstance(3);
        fragmentList.add(allFra);
        fragmentList.add(notPayFra);
        fragmentList.add(cancelFra);
        fragmentList.add(completedFra);
        // With four pages, a limit of 3 keeps the three pages beside the current one alive, so
        // switching tabs does not recreate them.
        pager.setOffscreenPageLimit(3);
    }

    public void setIntent() {
        Intent intent = new Intent();
        // Stored as a string, so readers get e.g. "2" rather than an int.
        intent.putExtra("train_order_list_position", String.valueOf(whichPosition));
        ((BranchActivity) mContext).setTrainIntent(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again the screen returns to the "all" page and reloads it. If this runs
        // before initViewPager, fragmentList is null and the resulting exception is swallowed.
        if (!hidden) {
            initTitleManagerBaseFrament("火车票订单");
            try {
                TrainOrderListPagerFragment orderListPagerFragment = (TrainOrderListPagerFragment) fragmentList.get(0);
                orderListPagerFragment.initAdapter(0, false);
                pager.setCurrentItem(0);
            } catch (Exception ex) {
            }
        }
        super.onHiddenChanged(hidden);
    }

    public void onBackActivityResult() {
        String ispaystate = SharedPreferencesUtils.getOrderData(mContext, "ispaystate");
        // TextUtils.isEmpty treats null and "" alike, matching the explicit test in the finish
        // listener.
        if (!TextUtils.isEmpty(ispaystate)) {
            SharedPreferencesUtils.clear(mContext, "ispaystate");
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            mContext.finish();
        } else {
            sendBackBroadcast();
        }
    }

    @Override
    public void initTitleManagerBaseFrament(String title) {
        // Clears the right-hand text, then replaces the finish button's click handling with the
        // same ispaystate check used by onBackActivityResult.
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ispaystate = SharedPreferencesUtils.getOrderData(mContext, "ispaystate");
                if (ispaystate == null || ispaystate.length() == 0) {
                    sendBackBroadcast();
                } else {
                    SharedPreferencesUtils.clear(mContext, "ispaystate");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    mContext.finish();
                }
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide order_list_tab and order_list_viewpager for initView.
        return inflater.inflate(R.layout.fragment_train_order_list, container, false);
    }

}
