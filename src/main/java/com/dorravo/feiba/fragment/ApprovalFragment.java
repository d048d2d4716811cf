/*
 * Shows a tab bar over a ViewPager of four ApprovalPagerListFragment pages, plus two toggle labels
 * that switch the approval type between 1 and 2. The type is saved in SharedPreferences under
 * "approvalType", and both stepView and onClick restyle the toggles from it. Selecting a tab
 * records its index, moves the pager and reloads that page from page 1 with the current type. A
 * toggle click saves the new type, jumps to page 0 and reloads page 0 from scratch. stepView reads
 * the views that initView looks up, so initView has to run first.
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
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ApprovalAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFragment extends BaseFragment implements View.OnClickListener {
    private TabLayout tab;
    private ViewPager pager;
    private ArrayList<Fragment> fragmentList;
    private List<String> titleList;
    private ApprovalAdapter adapter;
    /**
     * Index of the last selected tab, written by the tab callback and sent out by setIntent.
     */
    private int whichPosition = 0;
    public TextView tv_my_initiate,tv_my_approval;
    /**
     * Either 1 or 2, kept in step with the saved "approvalType" value and passed to each page on
     * reload.
     */
    public int type = 1;
    public int flag = 0;
    public int isNetFinish = 0;

    /**
     * The four pages, in the order they take in fragmentList (positions 0 to 3).
     */
    private ApprovalPagerListFragment fragNetAll,fragNetPass,fragNetNotPass,notFragNetApp;
    public String approvalType = "";
    public ApprovalFragment() {

    }

    public static ApprovalFragment newInstance() {
        ApprovalFragment fragment = new ApprovalFragment();
        return fragment;
    }

   @Override
    protected void stepView() {
        // Only the exact string "2" selects type 2; a null, empty or any other saved value falls
        // back to type 1.
        approvalType = SharedPreferencesUtils.getOrderData(mContext,"approvalType");
        if(!TextUtils.isEmpty(approvalType)&&approvalType.equals("2")){
            type = 2;
            tv_my_approval.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
            tv_my_initiate.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_my_approval.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_write_shape));
            tv_my_initiate.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_blue_shape));
        }else{
            type = 1;
            tv_my_approval.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_my_initiate.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
            tv_my_initiate.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_write_shape));
            tv_my_approval.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_blue_shape));
        }
        // Titles and the fragment list must exist before the adapter is built and before the loop
        // reads titleList.get(i) for each fragment.
        initTabTitle();
        initViewPager();
        initAdapter();
        tab.setupWithViewPager(pager);
        setTabCallBack();
        // This overwrites the labels that setupWithViewPager created from the adapter; it assumes
        // there is one tab per fragment, since getTabAt returns null for a missing index.
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
       tv_my_approval.setOnClickListener(this);
        tv_my_initiate.setOnClickListener(this);


    }

    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.approval_list_tab);
        pager = (ViewPager) view.findViewById(R.id.approval_list_viewpager);
        tv_my_initiate = (TextView) view.findViewById(R.id.tv_my_initiate);
        tv_my_approval = (TextView) view.findViewById(R.id.tv_my_approval);

    }

    /**
     * Index i of this list labels page i, so the order must match the order of fragmentList in
     * initViewPager.
     */
    public void initTabTitle() {
        titleList = new ArrayList<String>();
        titleList.add("全部");
        titleList.add("待审批");
        titleList.add("已通过");
        titleList.add("未通过");
    }

    /**
     * The listener reads the type field when a tab is selected, so a reload after a toggle uses
     * the newly chosen type.
     */
    public void setTabCallBack() {
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                whichPosition = tabs.getPosition();
                pager.setCurrentItem(tabs.getPosition());
                // The cast holds because fragmentList only ever holds ApprovalPagerListFragment
                // instances.
                ApprovalPagerListFragment mydataFragment = (ApprovalPagerListFragment) fragmentList.get(whichPosition);
                // isLoading is false, so the page resets to page 1 rather than appending the next
                // page.
                mydataFragment.initAdapter(whichPosition, type, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initAdapter() {

         // The child fragment manager is used because the pages are nested inside this fragment.
         adapter = new ApprovalAdapter(getChildFragmentManager(), fragmentList);
         pager.setAdapter(adapter);

    }
    /**
     * The index given to newInstance becomes the page's which value and picks the status it
     * requests, so it must equal the page's position in fragmentList.
     */
    public void initViewPager() {
        fragmentList = new ArrayList<Fragment>();
        fragNetAll = ApprovalPagerListFragment.newInstance(0);
        notFragNetApp = ApprovalPagerListFragment.newInstance(1);
        fragNetPass = ApprovalPagerListFragment.newInstance(2);
        fragNetNotPass = ApprovalPagerListFragment.newInstance(3);
        fragmentList.add(fragNetAll);
        fragmentList.add(notFragNetApp);
        fragmentList.add(fragNetPass);
        fragmentList.add(fragNetNotPass);
        // A limit of 3 keeps the other three pages alive beside the visible one, so all four stay
        // created and their views stay available for the direct calls in onClick.
        pager.setOffscreenPageLimit(3);
    }

    /**
     * Hands the selected tab index to the host activity as a string extra; mContext must be a
     * BranchActivity, or the cast throws ClassCastException.
     */
    public void setIntent() {
        Intent intent = new Intent();
        intent.putExtra("approval_list_position", String.valueOf(whichPosition));
        ((BranchActivity) mContext).setTrainIntent(intent);
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval, container,
                false);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_my_approval:
                 // The type is saved before the reload, because the pages read it back from
                 // preferences in onResume, on refresh and on retry.
                 SharedPreferencesUtils.putOrderData(mContext,"approvalType","2");
                tv_my_approval.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_my_initiate.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_my_approval.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_write_shape));
                tv_my_initiate.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_blue_shape));
                type = 2;
                pager.setCurrentItem(0);
                setTabCallBack();
                // Reloads page 0 directly: its list is hidden, a loading state is shown and the
                // list state is reset before page 1 is requested with type 2. This needs page 0's
                // view to have been created, because list_all is set in its initView.
                ApprovalPagerListFragment pagerListFragment = (ApprovalPagerListFragment) fragmentList.get(0);
                pagerListFragment.list_all.setVisibility(View.GONE);
                pagerListFragment.isLoading(true);
                pagerListFragment.initLayListEndsLoading(2,false,true,false);
                pagerListFragment.initAdapter(0,type,false);
                break;
            case R.id.tv_my_initiate:
                // Mirrors the approval branch with type 1; the same reset calls run in a slightly
                // different order before the fetch.
                SharedPreferencesUtils.putOrderData(mContext,"approvalType","1");
                tv_my_approval.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_my_initiate.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_my_initiate.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_write_shape));
                tv_my_approval.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_blue_shape));
                type = 1;
                pager.setCurrentItem(0);
                setTabCallBack();
                ApprovalPagerListFragment pagerListFrag = (ApprovalPagerListFragment) fragmentList.get(0);
                pagerListFrag.initLayListEndsLoading(2,false,true,false);
                pagerListFrag.isLoading(true);
                pagerListFrag.list_all.setVisibility(View.GONE);
                pagerListFrag.initAdapter(0,type,false);
                break;
        }
    }
}
