/*
 * Adds nothing to OrderListPagerAdapter; each fragment in the list becomes one page, in order.
 */
package com.dorravo.feiba.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class OrderHotelListPagerAdapter extends OrderListPagerAdapter {
    public OrderHotelListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
