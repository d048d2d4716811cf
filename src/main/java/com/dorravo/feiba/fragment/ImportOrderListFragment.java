/*
 * Lets the user pick existing orders of four kinds (flights, trains, hotels, car hire) under tabs
 * and hands the picked ones to the hosting BranchActivity. stepView must build the titles and the
 * four page fragments before the pager adapter. It then links the tabs to the pager and relabels
 * them. Selecting a tab makes that page reload for its position. The import button gathers the
 * selected items from all four pages' adapters; only if there are any does it store them with an
 * isImport flag on the activity and broadcast back.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ImportOrderListPageAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;

import java.util.ArrayList;
import java.util.List;

public class ImportOrderListFragment extends BaseFragment  {

    private TabLayout tab;

    public ViewPager pager;

    private ImportOrderListPageAdapter adapter;

    /**
     * The index order here (flight, train, hotel, car) must match titleList and the which
     * positions that ImportOrderListPageFragment maps to business types.
     */
    public ArrayList<Fragment> fragmentList;

    private List<String> titleList;

    /**
     * Position of the last selected tab, also used as the index into fragmentList.
     */
    public int whichPosition = 0;


    private ImportOrderListPageFragment flyFragment,trainFragment,hotelFragment,carFragment;

    public RelativeLayout rl_bottom;

    public TextView tv_import;

    private ImportOrderListRequest importOrderListRequest;

    private TravelApprovalListResponse travelApprovalListResponse;

    public static ImportOrderListFragment newInstance() {
        ImportOrderListFragment homeFragment = new ImportOrderListFragment();
        return homeFragment;
    }

    @Override
    protected void stepView() {

        initTabTitle();
        initViewPager();

        initAdapter();
        tab.setupWithViewPager(pager);
        setTabCallBack();

        // Runs after setupWithViewPager has created one tab per pager page, so each of the four
        // tabs gets its title from titleList by index.
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }



        tv_import.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<ImportOrderListResponse> mList = new ArrayList<>();

                // Each adapter is created in its page's stepView, so this relies on all four pages
                // having been built; the offscreen limit set in initViewPager keeps them alive.
                if (flyFragment.flyAdapter.getSelectedItem() != null){
                    mList.addAll(flyFragment.flyAdapter.getSelectedItem());
                }
                if (trainFragment.trainAdapter.getSelectedItem() != null){
                    mList.addAll(trainFragment.trainAdapter.getSelectedItem());
                }
                if (hotelFragment.hotelAdapter.getSelectedItem() != null){
                    mList.addAll(hotelFragment.hotelAdapter.getSelectedItem());
                }
                if (carFragment.carAdapter.getSelectedItem() != null){
                    mList.addAll(carFragment.carAdapter.getSelectedItem());
                }

                // With nothing selected in any tab, the click does nothing. Otherwise the activity
                // receives the Intent and the combined list, so both are set before the broadcast
                // is sent.
                if (mList.size() > 0){
                    Intent intent = new Intent();
                    intent.putExtra("isImport","1");
                    ((BranchActivity)mContext).setmIntent(intent);
                    ((BranchActivity)mContext).setImportOrderListResponseList(mList);
                    sendBackBroadcast();
                }
            }
        });
    }

    @Override
    protected void initView(View v) {

        tab = v.findViewById(R.id.order_list_home_tab);
        pager = v.findViewById(R.id.order_list_home_viewpager);
        rl_bottom = v.findViewById(R.id.rl_bottom);
        tv_import = v.findViewById(R.id.tv_import);

    }

    /**
     * 获取标题
     */
    public void initTabTitle() {
        titleList = new ArrayList<>();
        titleList.add("机票");
        titleList.add("火车");
        titleList.add("酒店");
        titleList.add("用车");
    }


    public void setTabCallBack(){
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                whichPosition = tabs.getPosition();
                // Moves the pager to the chosen tab and asks that page to reload with its
                // position, which the page turns into a business type.
                pager.setCurrentItem(tabs.getPosition());

                ImportOrderListPageFragment pagerListFragment = (ImportOrderListPageFragment) fragmentList.get(whichPosition);
                pagerListFragment.initAdapter(whichPosition);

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
     * 设置适配器
     */
    private void initAdapter() {
        adapter = new ImportOrderListPageAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }


    public void initViewPager(){
        fragmentList = new ArrayList<>();
        flyFragment = ImportOrderListPageFragment.newInstance(0);
        trainFragment = ImportOrderListPageFragment.newInstance(1);
        hotelFragment = ImportOrderListPageFragment.newInstance(2);
        carFragment = ImportOrderListPageFragment.newInstance(3);

        fragmentList.add(flyFragment);
        fragmentList.add(trainFragment);
        fragmentList.add(hotelFragment);
        fragmentList.add(carFragment);

        // A limit of 3 keeps all four pages alive from any position, so their adapters and
        // selections survive tab switches.
        pager.setOffscreenPageLimit(3);

    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_import_list, container, false);
    }
}
