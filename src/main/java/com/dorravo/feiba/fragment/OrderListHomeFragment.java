/*
 * Shows the home order list as three tabs (全部, 处理中, 已完成), each an OrderListHomePagerFragment built
 * with its index. businessType holds the order category code "0" to "3". It is read from the
 * "orderListType" preference in stepView, shown as the tv_order_type label, and passed to a page
 * whenever a tab is selected or this fragment is shown again. A reference to this fragment is
 * given to OrderScreenDialog, which opens when rl_select_order is tapped, and several fields stay
 * public.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.OrderListHomePagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.OrderScreenDialog;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListHomeFragment extends BaseFragment {

    private TabLayout tab;
    private ViewPager pager;
    private List<String> titleList;
    public ArrayList<Fragment> fragmentList;
    private OrderListHomePagerAdapter adapter;
    /**
     * Index of the selected tab, 0 to 2.
     */
    public int  whichPosition=0;
    public int isNetFinish=0;
    /**
     * 三个fragment
     */
    private OrderListHomePagerFragment allFrag,processingFrag,completedFrag;
    /**
     * 筛选类型的标签
     */
    public  TextView tv_order_type;
    private LinearLayout ll_order_type;
    private OrderScreenDialog screenDialog;
    public ImageView head_item_unread;
    /**
     * "0" matches the 全部订单 label in the mapping in stepView.
     */
    public String businessType = "0";
    private RelativeLayout rl_select_order;
    public ViewPager getPager() {
        return pager;
    }
    public static OrderListHomeFragment newInstance(){
        OrderListHomeFragment fragment =new OrderListHomeFragment();
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false sizes the layout against the container and
        // leaves attaching to the fragment manager.
        View view=inflater.inflate(R.layout.fragment_order_list_home,container,false);
        return view;
    }

    /**
     * 填充视图
     */
    @Override
    protected void stepView() {
        FeibaLog.FileLog("请求订单接口 ---start");
        // The titles are built before the loop below reads them by index.
        initTabTitle();
        initViewPager();
        initAdapter();
        tab.setupWithViewPager(pager);
        setTabCallBack();
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
        // This only reads the key; OrderListHomePagerFragment.stepView reads it too and then
        // clears it.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "orderListType"))) {
            businessType = SharedPreferencesUtils.getOrderData(mContext, "orderListType");
            // A stored code outside "0" to "3" updates businessType but leaves the label
            // unchanged.
            if(businessType.equals("0")){
                tv_order_type.setText("全部订单");
            }else if(businessType.equals("1")){
                tv_order_type.setText("机票订单");
            }else if(businessType.equals("2")){
                tv_order_type.setText("火车订单");
            }else if(businessType.equals("3")){
                tv_order_type.setText("酒店订单");
            }
        }
        // A new dialog is created on each stepView call and given this fragment.
        screenDialog=new OrderScreenDialog(mContext, this);

        rl_select_order.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                screenDialog.show();
            }
        });
        // The marker is set from the label text, not from businessType, so with no stored type it
        // depends on the label's initial text.
        if(tv_order_type.getText().toString().equals("全部订单")){
            head_item_unread.setVisibility(View.GONE);
        }else{
            head_item_unread.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化视图
     */
    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.order_list_home_tab);
        pager = (ViewPager) view.findViewById(R.id.order_list_home_viewpager);
        tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
        ll_order_type = (LinearLayout) view.findViewById(R.id.ll_order_type);
        head_item_unread = (ImageView) view.findViewById(R.id.head_item_unread);
        rl_select_order=(RelativeLayout) view.findViewById(R.id.rl_select_order);
    }
    /**
     * 初始化tab标题
     */
    public void initTabTitle(){
        titleList=new ArrayList<>();
        titleList.add("全部");
        titleList.add("处理中");
        titleList.add("已完成");
    }
    /**
     * 适配器
     */
    private void initAdapter(){
        adapter=new OrderListHomePagerAdapter(getChildFragmentManager(),fragmentList);
        pager.setAdapter(adapter);
    }
    /**
     * tab回调
     */
    public void setTabCallBack(){
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                whichPosition=tab.getPosition();
                pager.setCurrentItem(tab.getPosition());
                OrderListHomePagerFragment frag=(OrderListHomePagerFragment)fragmentList.get(whichPosition);
                // Passes the current businessType, so a category chosen earlier also filters the
                // newly selected tab; the last argument shows the loading layout.
                frag.initAdapter(whichPosition,businessType,false,false,true);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    public void initViewPager(){
        fragmentList = new ArrayList<>();
        // Indexes 0 to 2 become each page's which, which it sends as the request status.
        allFrag=OrderListHomePagerFragment.newInstance(0);
        processingFrag=OrderListHomePagerFragment.newInstance(1);
        // An offscreen limit of 3 is more than the two pages beside the visible one, so all three
        // stay created.
        completedFrag=OrderListHomePagerFragment.newInstance(2);
        fragmentList.add(allFrag);
        fragmentList.add(processingFrag);
        fragmentList.add(completedFrag);
        /**
         * 设置viewpager缓存的页面数
         */
        pager.setOffscreenPageLimit(3);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Relies on fragmentList from stepView; showing the fragment again reloads the current
            // tab with the loading layout.
            OrderListHomePagerFragment frag=(OrderListHomePagerFragment)fragmentList.get(whichPosition);
            frag.initAdapter(whichPosition,businessType,false,false,true);
        }
    }
}
