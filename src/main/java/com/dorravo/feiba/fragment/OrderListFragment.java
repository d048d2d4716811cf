/*
 * Shows a four-tab order list (全部, 待付款, 已取消, 已完成) in a TabLayout and ViewPager, with one
 * OrderListPagerFragment per tab built with its tab index. The selected index is kept in
 * whichPosition and written into the hosting BranchActivity's intent by setIntent, so the activity
 * can read it back as "order_list_position". Selecting a tab and showing this fragment again both
 * reload a page through its initAdapter with the current time. The title-bar back button and
 * onBackActivityResult share one rule: if the "ispaystate" preference is set, clear it and open
 * MainActivity, otherwise send the back broadcast.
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
import com.dorravo.feiba.fragment.presenter.OrderPagerListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment {
    public int isNetFinish=0;
    private OrderListPagerAdapter adapter;
    private ViewPager pager;
    private TabLayout tab;
    /**
     * Index of the selected tab, 0 to 3, in the same order as titleList and fragmentList.
     */
    private int whichPosition=0;
    private OrderListPagerFragment allFra,notPayFra,cancelFra,completedFra;
    private List<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private OrderPagerListPresenter presenter;
    /**
     * 是否为网络请求全部订单
     */
    public  int isFromNetAll=0;
    /**
     * 是否网络请求待支付
     */
    public int isFromNetPay=0;
    /**
     * 是否网络请求已取消
     */
    public int isFromNetCancel=0;
    /**
     * 是否网络请求已完成
     */
    public int isFromNetCom=0;
    public static OrderListFragment newInstance(){
        OrderListFragment fragment = new OrderListFragment();
        return fragment;
    }

    /**
     * 加载布局
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list,null);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.order_list_tab);
        pager = (ViewPager) view.findViewById(R.id.order_list_viewpager);
        // Builds titleList here, because the title loop in stepView reads it by index.
        initTabTitle();
    }

    /**
     * 设置presenter
     */
    public void setPresenter(OrderPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 填充数据
     */
    @Override
    protected void stepView() {
        //设置intent
        setIntent();
        // fragmentList must exist before initAdapter hands it to the pager adapter, and the
        // adapter must be set before setupWithViewPager so that one tab is created for each page.
        initViewPager();
        initAdapter();
        // Tabs are created from the adapter's four pages, and the loop below replaces their text
        // with titleList; both lists hold four items, so getTabAt(i) finds a tab for every i.
        tab.setupWithViewPager(pager);
        setTabCallBack();
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }
    /**
     * 初始化tab标题
     */
    public void initTabTitle(){
        // Titles follow the page indexes 0 to 3 passed to OrderListPagerFragment.newInstance.
        titleList=new ArrayList<>();
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("已取消");
        titleList.add("已完成");

    }
    /**
     * tab回调
     */
    public void setTabCallBack(){
            tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    whichPosition=position;
                    //设置intent
                    setIntent();
                    pager.setCurrentItem(tab.getPosition());
                    // Reloads only the selected page, passing its index and the current time.
                    OrderListPagerFragment fragment=(OrderListPagerFragment)fragmentList.get(whichPosition);
                    fragment.initAdapter(whichPosition, TimeUtil.getCurrentTime(),false, true);
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
    }
    @Override
    public void onResume() {
        super.onResume();
        // On resume the title bar shows "国内机票订单"; onHiddenChanged sets "订单列表" when the fragment is
        // shown again.
        initTitleManagerBaseFrament("国内机票订单");
        managerincl.setImageDeleteGone();
    }
    private void initAdapter(){
        // The child fragment manager nests the four pages under this fragment.
        adapter=new OrderListPagerAdapter(getChildFragmentManager(),fragmentList);
        pager.setAdapter(adapter);
    }
    public void initViewPager(){
        // An offscreen limit of 3 keeps the three pages beside the visible one alive, so all four
        // stay created.
        fragmentList = new ArrayList<>();
        allFra=OrderListPagerFragment.newInstance(0);
        notPayFra=OrderListPagerFragment.newInstance(1);
        cancelFra=OrderListPagerFragment.newInstance(2);
        completedFra=OrderListPagerFragment.newInstance(3);
        fragmentList.add(allFra);
        fragmentList.add(notPayFra);
        fragmentList.add(cancelFra);
        fragmentList.add(completedFra);
        /**
         * 设置viewpager缓存的页面数
         */
        pager.setOffscreenPageLimit(3);
    }

    /**
     * 返回intent
     */
    public void setIntent(){
        // Each call builds a new Intent and replaces the activity's previous one; the index is
        // stored as a string, such as "0" for 全部.
        Intent intent =new Intent();
        intent.putExtra("order_list_position", String.valueOf(whichPosition));
        ((BranchActivity)mContext).setmIntent(intent);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
                initTitleManagerBaseFrament("订单列表");
                managerincl.setImageDeleteGone();
                try {
                    // Any exception thrown while reading the activity intent or reloading a page
                    // is caught and only logged.
                    String close = ((BranchActivity)mContext).getmIntent().getStringExtra("meorder_cancel_goback");
                    // If the flag is "1", page 0 is reloaded and the pager moves to page 2 (已取消).
                    if(!TextUtils.isEmpty(close)&&close.equals("1")){
                        OrderListPagerFragment frag=(OrderListPagerFragment)fragmentList.get(0);
                        frag.initAdapter(0, TimeUtil.getCurrentTime(),false,false);
                        pager.setCurrentItem(2);
                    }else {
                        FeibaLog.e("");
                        // Otherwise the page last chosen through the tabs is reloaded.
                        OrderListPagerFragment frag=(OrderListPagerFragment)fragmentList.get(whichPosition);
                        frag.initAdapter(whichPosition, TimeUtil.getCurrentTime(),false,false);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
        }
        super.onHiddenChanged(hidden);

    }
    /**
     * 点击了返回键
     */
    public void onBackActivityResult(){
        // Uses the same rule as the title-bar back click set up in initTitleManagerBaseFrament.
        String ispaystate = SharedPreferencesUtils.getOrderData(mContext,"ispaystate");
        if(!TextUtils.isEmpty(ispaystate)){
            // The key is cleared first, so the next back press takes the broadcast path.
            SharedPreferencesUtils.clear(mContext,"ispaystate");
            Intent intent = new Intent(mContext,MainActivity.class);
            startActivity(intent);
            // Finishing the current activity stops it from staying under MainActivity.
            mContext.finish();
        }else{
            sendBackBroadcast();
        }
    }

    @Override
    public void initTitleManagerBaseFrament(String title) {
        managerincl.setRightTxt("");
        //隐藏删除机票特殊的图标
        managerincl.setImageToTicketGone();
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ispaystate = SharedPreferencesUtils.getOrderData(mContext,"ispaystate");
                // Null and empty are both treated as not set, the same test as TextUtils.isEmpty
                // in onBackActivityResult.
                if(ispaystate==null||ispaystate.length()==0){
                    sendBackBroadcast();
                }else{
                    SharedPreferencesUtils.clear(mContext,"ispaystate");
                    Intent intent = new Intent(mContext,MainActivity.class);
                    startActivity(intent);
                    mContext.finish();
                }
            }
        });
    }

}
