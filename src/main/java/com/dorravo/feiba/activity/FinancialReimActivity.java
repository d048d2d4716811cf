/*
 * Expense-reimbursement screen with two modes that the header buttons switch between.
 * My-reimbursements mode shows four status pages behind `tab`/`viewpager`; approval mode shows
 * three pages behind `tab_title`/`viewpager_approval`. Both modes reuse the same `fragmentList`,
 * `titleList` and `adapter` fields, and each switch rebuilds them from scratch. Titles and
 * fragments must exist before the adapter is built and the tabs are labelled, because tab i takes
 * titleList entry i. stepView sets up reimbursement mode first, and the add button opens
 * BranchActivity to create a new claim.
 */
package com.dorravo.feiba.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ApprovalAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.FinancialReimMyPageFragment;

import java.util.ArrayList;
import java.util.List;

public class FinancialReimActivity extends BaseActivity implements View.OnClickListener {
    /**
     * `tab` drives the reimbursement pager; `tab_title` drives the approval pager.
     */
    private TabLayout tab,tab_title;

    private ViewPager viewpager,viewpager_approval;
    public ImageView back;
    /**
     * Public mode flag: a reimbursement-button click sets it to 2 and an approval-button click
     * sets it to 1.
     */
    public int type=1;
    private ApprovalAdapter adapter;
    private ArrayList<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Fragments are created with indexes 0–3, matching the order of titles in initTabTitle.
     */
    public FinancialReimMyPageFragment fragToSubmit;
    public FinancialReimMyPageFragment fragOngoing;
    public FinancialReimMyPageFragment fragVictory;
    public FinancialReimMyPageFragment fragDead;
    public RelativeLayout rl_add_expense_account;
    public TextView tv_my_reimburse,tv_my_approval;
    /**
     * Containers for each mode's tab bar, shown or hidden in onClick.
     */
    private LinearLayout ll_reimburse,ll_approval;;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_financial_reim);
        initView();
    }

    @Override
    protected void stepView() {
        // The order matters: titles and fragments first, then the adapter that wraps fragmentList,
        // then the tabs that read both lists by index.
        initTabTitle();
        initViewPager();
        initAdapter();
        initTab();
        back.setOnClickListener(this);
        rl_add_expense_account.setOnClickListener(this);
        tv_my_reimburse.setOnClickListener(this);
        tv_my_approval.setOnClickListener(this);
    }


    /**
     * 初始化TAB
     */
    private void initTab() {
        tab.setupWithViewPager(viewpager);
        setTabCallBack();
        // Assumes titleList is at least as long as fragmentList; here both hold four entries.
        for (int i = 0; i < fragmentList.size(); i++) {
            //把title设置进tab中
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }



    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        rl_add_expense_account = (RelativeLayout) findViewById(R.id.rl_add_expense_account);
        ll_reimburse = (LinearLayout) findViewById(R.id.ll_reimburse);
        ll_approval = (LinearLayout) findViewById(R.id.ll_approval);
        tv_my_reimburse = (TextView) findViewById(R.id.tv_my_reimburse);
        tv_my_approval = (TextView) findViewById(R.id.tv_my_approval);

        tab = (TabLayout) findViewById(R.id.approval_list_tab);
        tab_title = (TabLayout) findViewById(R.id.approval_tab);
        viewpager = (ViewPager) findViewById(R.id.list_viewpager);
        viewpager_approval = (ViewPager) findViewById(R.id.list_viewpager_approval);
    }

    /**
     * Title at index i labels the fragment created with newInstance(i).
     */
    public void initTabTitle() {
        titleList = new ArrayList<>();
        titleList.add("待提交");
        titleList.add("正在进行");
        titleList.add("胜利");
        titleList.add("阵亡");
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();//重置
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 初始化VIEWPAGER
     */
    public void initViewPager() {
        // Each call replaces the list and the four fragment fields with new instances, dropping
        // references to the previous ones.
        fragmentList = new ArrayList<>();
        fragToSubmit = FinancialReimMyPageFragment.newInstance(0);
        fragOngoing = FinancialReimMyPageFragment.newInstance(1);
        fragVictory = FinancialReimMyPageFragment.newInstance(2);
        fragDead = FinancialReimMyPageFragment.newInstance(3);
        fragmentList.add(fragToSubmit);
        fragmentList.add(fragOngoing);
        fragmentList.add(fragVictory);
        fragmentList.add(fragDead);
    }


    /**
     * 初始化VIEWPAGER
     */
    public void initApproval() {
        // Approval mode reuses three of the reimbursement fragment fields with indexes 0–2.
        // fragDead is not reassigned, so it keeps its last reimbursement instance.
        fragmentList = new ArrayList<>();
        fragToSubmit = FinancialReimMyPageFragment.newInstance(0);
        fragOngoing = FinancialReimMyPageFragment.newInstance(1);
        fragVictory = FinancialReimMyPageFragment.newInstance(2);
        fragmentList.add(fragToSubmit);
        fragmentList.add(fragOngoing);
        fragmentList.add(fragVictory);
    }

    public void initTabTitleApproval() {
        titleList = new ArrayList<>();
        titleList.add("待审批");
        titleList.add("已通过");
        titleList.add("以拒绝");
    }

    /**
     * 绑定适配器
     */
    private void initAdapter() {
        // A new ApprovalAdapter on the support FragmentManager is attached each time this runs,
        // wrapping whatever fragmentList currently holds.
        adapter = new ApprovalAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
    }
    /**
     * Last selected tab position; both modes' listeners write to this same field.
     */
    private int whichPosition = 0;

    /**
     * 设置tab监听器
     */
    public void setTabCallBack() {
        // Registered after setupWithViewPager in initTab, so a selected tab's position is turned
        // directly into the pager's current item.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /**
             * tab切换监听器
             * @param tab tab item
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                whichPosition = tab.getPosition();
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /***审批**/
    public void setTabApprovalCallBack() {
        tab_title.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /**
             * tab切换监听器
             * @param tab tab item
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals the page index, because the titles were applied to tabs in
                // fragment order.
                whichPosition = tab.getPosition();
                viewpager_approval.setCurrentItem(tab.getPosition());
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Switches to reimbursement mode: it swaps the button colours and visible containers,
            // then rebuilds titles, fragments, adapter and tabs in the same order as stepView.
            case R.id.tv_my_reimburse:
                tv_my_reimburse.setTextColor(getResources().getColor(R.color.white));
                tv_my_approval.setTextColor(getResources().getColor(R.color.black));
                tv_my_reimburse.setBackgroundColor(getResources().getColor(R.color.approval_fly));
                tv_my_approval.setBackgroundColor(getResources().getColor(R.color.white));
                type = 2;
                ll_reimburse.setVisibility(View.VISIBLE);
                ll_approval.setVisibility(View.GONE);
                viewpager.setVisibility(View.VISIBLE);
                viewpager_approval.setVisibility(View.GONE);
             initTabTitle();
                initViewPager();
                initAdapter();
              initTab();
                break;
            // Switches to approval mode and builds its three-page set the same way inline, using
            // tab_title and viewpager_approval in place of tab and viewpager.
            case R.id.tv_my_approval:
                tv_my_reimburse.setTextColor(getResources().getColor(R.color.black));
                tv_my_approval.setTextColor(getResources().getColor(R.color.white));
                tv_my_reimburse.setBackgroundColor(getResources().getColor(R.color.white));
                tv_my_approval.setBackgroundColor(getResources().getColor(R.color.approval_fly));
                ll_reimburse.setVisibility(View.GONE);
                ll_approval.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.GONE);
                viewpager_approval.setVisibility(View.VISIBLE);
                initTabTitleApproval();
                initApproval();
                // Overwrites the shared adapter field; after this it refers to the approval
                // adapter until reimbursement mode is chosen again.
                adapter = new ApprovalAdapter(getSupportFragmentManager(), fragmentList);
                viewpager_approval.setAdapter(adapter);
                tab_title.setupWithViewPager(viewpager_approval);
                setTabApprovalCallBack();
                // titleList and fragmentList both hold three entries here, so each tab gets a
                // label.
                for (int i = 0; i < fragmentList.size(); i++) {
                    //把title设置进tab中
                    tab_title.getTabAt(i).setText(titleList.get(i));
                }
                type = 1;
                break;
            case R.id.rl_add_expense_account:
                // Opens BranchActivity with branchType ADDFINANCIALREIM through the foreground
                // activity from BaseActivity.
                getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.ADDFINANCIALREIM,1);
                break;
        }
    }


}
