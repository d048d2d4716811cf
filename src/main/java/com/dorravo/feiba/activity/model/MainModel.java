/*
 * Maps a bottom-tab index to a newly created fragment for the main screen; each call builds a
 * fresh instance.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.ApprovalFragment;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.fragment.OrderListHomeFragment;

public class MainModel extends BaseModle implements IMainModel {
    /**
     * Returns BaseFragment where the interface declares Fragment, which compiles because
     * BaseFragment is a Fragment subtype. Tag 0 gives home, 1 the order list, 2 approval and 4 me.
     */
    @Override
    public BaseFragment getFragment(int tag) {
        BaseFragment fragment;
        switch (tag) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = OrderListHomeFragment.newInstance();
                break;
            case 2:
                fragment = ApprovalFragment.newInstance();
                break;
            // There is no case 3, so tag 3 and every other unlisted value fall to default and
            // return null, which callers must handle.
            case 4:
                fragment = MeFragment.newInstance();
                break;
            default:
                fragment = null;
        }
        return fragment;
    }
}
