/*
 * Adds nothing to OrderListPagerAdapter; its page count and pages come from the fragment list.
 */
package com.dorravo.feiba.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class OrderListHomePagerAdapter extends OrderListPagerAdapter {
    public OrderListHomePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
