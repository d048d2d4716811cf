package com.dorravo.feiba.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a tab pager, one per fragment of the list, in list order. A new adapter over new
 * fragments shows those fragments, not ones the manager kept from an earlier adapter.
 */
public class OrderListPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public OrderListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
