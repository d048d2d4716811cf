/*
 * Hosts a three-tab pager for flight status queries: by flight number, by takeoff and landing
 * place, and followed flights. Each tab is a FlightDynamicQueryPageFragment created with index 0,
 * 1 or 2. initView must run first because it builds the titles that stepView applies. stepView
 * then creates the pages, attaches the adapter, links the TabLayout and installs the selection
 * callback. whichPosition records the selected tab, so that showing the fragment again refreshes
 * only that page.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.OrderHotelListPagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightDynamicQueryFragment extends BaseFragment {
    private TabLayout tab;
    private ViewPager pager;
    private List<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private OrderHotelListPagerAdapter adapter;
    private FlightDynamicQueryPageFragment flyNumFrag, flyCityFrag,  flyFocusFrag;
    /**
     * Defaults to 0, the flight-number tab. It changes only in onTabSelected, and onHiddenChanged
     * branches on it.
     */
    private int whichPosition = 0;// Tab页面索引值
    public int isNetFinish = 0;

    public static FlightDynamicQueryFragment newInstance() {
        FlightDynamicQueryFragment fragment = new FlightDynamicQueryFragment();
        return fragment;
    }


    @Override
    protected void stepView() {
        initViewPager();
        initAdapter();
        tab.setupWithViewPager(pager);
        setTabCallBack();
        // Titles are set after setupWithViewPager, because that call rebuilds the tabs from the
        // adapter. The loop uses fragmentList's size to index titleList, so both lists must hold
        // the same number of entries (three here).
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared title bar each time the fragment resumes: an empty right text, a
        // hidden ticket image, and a back button that sends the back broadcast.
        managerincl.setRightTxt("");
        managerincl.setImageToTicketGone();
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.order_hotel_list_tab);
        pager = (ViewPager) view.findViewById(R.id.order_hotel_list_viewpager);
        initTabTitle();
    }

    public void initTabTitle() {
        titleList = new ArrayList<String>();
        titleList.add("按航班号");
        titleList.add("按起降地");
        titleList.add("已关注的航班");
    }

    private void initAdapter() {
        adapter = new OrderHotelListPagerAdapter(getChildFragmentManager(),
               fragmentList);
          pager.setAdapter(adapter);
    }

    public void setTabCallBack() {
        // On selection, it stores the index, moves the pager to that page and calls initShow on
        // the page fragment with the same index. For example, tapping the third tab sets
        // whichPosition to 2 and calls flyFocusFrag.initShow(2).
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                whichPosition = position;
                pager.setCurrentItem(tab.getPosition());
                FlightDynamicQueryPageFragment orderListPagerFragment = (FlightDynamicQueryPageFragment) fragmentList.get(whichPosition);
                orderListPagerFragment.initShow(whichPosition);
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
     * Runs only when the fragment becomes visible again. On the followed tab it hides the list and
     * calls getFocusDynamicList with "1" and "200". On the other two tabs it reloads the date and
     * week labels from the "trainDate" and "startweeks" preferences.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (whichPosition == 2) {
                flyFocusFrag.rececler_flight.setVisibility(View.GONE);
                flyFocusFrag.presenter.getFocusDynamicList("1","200");
            } else if (whichPosition == 1) {
                flyCityFrag.tv_fly_date.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                flyCityFrag.tv_fly_week.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
            } else if (whichPosition == 0) {
                flyNumFrag.tv_fly_time.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                flyNumFrag.tv_fly_num_date.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
            }
        }
    }

    /**
     * The order of fragmentList must match titleList and the index each page gets. Position 0 is
     * flyNumFrag, 1 is flyCityFrag and 2 is flyFocusFrag.
     */
    public void initViewPager() {
        fragmentList = new ArrayList<>();

        flyNumFrag = FlightDynamicQueryPageFragment.newInstance(0);
        flyCityFrag = FlightDynamicQueryPageFragment.newInstance(1);
        flyFocusFrag = FlightDynamicQueryPageFragment.newInstance(2);

        fragmentList.add(flyNumFrag);
        fragmentList.add(flyCityFrag);
        fragmentList.add(flyFocusFrag);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_dynamic_query, container, false);
    }
}
