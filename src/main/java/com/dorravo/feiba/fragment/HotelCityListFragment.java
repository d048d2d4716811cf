/*
 * Lets the user pick a hotel city from a full list, a search result list or the adapter's city
 * callback, and stores the pick for the calling screen. Every pick goes through back. When the
 * "hotelVoyage" key read in stepView is "1" or "2", back rejects a city already in
 * BranchActivity's go or destination list; otherwise it calls goBack. goBack writes the name and
 * code to the "hotelcitylist" and "hotelcitycode" keys, trims and updates the city history table,
 * then sends the back broadcast. editTouch and editInit switch between search mode (dark overlay
 * shown, letter bar hidden) and list mode.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.HotelCityListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityHistoryListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityHistoryListDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.HotelCityListAdapter;
import com.dorravo.feiba.widget.citylist.adapter.ResultHotelCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelCityListFragment extends BaseFragment implements View.OnClickListener, HotelCityListAdapter.OnCityClickListener {
    public int OnTouch;
    public int OnScreenTouch = 0;
    public RelativeLayout citylist_content;
    public RelativeLayout citylist_darks;
    public HotelCityListAdapter mCityAdapter;
    public ResultHotelCityListAdapter mResultAdapter;
    public List<String> goCityList = new ArrayList<String>();// 去程城市列表
    public List<String> desCityList = new ArrayList<String>();// 目的城市列表
    public SideLetterBar mLetterBar;
    public HotelCityListPresenter presenter;
    public ViewGroup emptyView;
    public ListView mListView;
    public ListView mResultListView;
    /**
     * Read from shared preferences in stepView; selects which duplicate check back applies.
     */
    private String hotelVoyage = "";

    public static HotelCityListFragment newInstance() {
        HotelCityListFragment hotelCityListFragment = new HotelCityListFragment();
        // The presenter has to be set before initView, which calls presenter.initViewCity, so
        // instances should come from this factory.
        hotelCityListFragment.setPresenter(new HotelCityListPresenter(hotelCityListFragment));
        return hotelCityListFragment;
    }

    public void setPresenter(HotelCityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManager();

        // Read once per stepView, so the caller must write "hotelVoyage" before this screen is set
        // up.
        hotelVoyage = SharedPreferencesUtils.getOrderData(mContext, "hotelVoyage");
        ((BranchActivity) mContext).clearInternet();
        citylist_darks.setOnClickListener(this);

        IHotelCityAllListOutDao mIAddPassDao = new HotelCityAllListOutDaoImpl(mContext);
        mIAddPassDao.select();
        presenter.getList();
    }

    private void initTitleManager() {
        managerincl.setCityTitle(mContext);
    }

    @Override
    protected void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listview_all_city);
        // Created with a null list argument and attached to the result list below. Item clicks
        // read shortName and cityCode from its items.
        mResultAdapter = new ResultHotelCityListAdapter(mContext, null);
        presenter.initViewCity(view);
        emptyView = (ViewGroup) view.findViewById(R.id.empty_view);
        mResultListView = (ListView) view.findViewById(R.id.listview_hotel_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                back(mResultAdapter.getItem(position).getShortName(), mResultAdapter.getItem(position).getCityCode());

            }
        });
        citylist_content = (RelativeLayout) view.findViewById(R.id.hotel_citylist_content);
        citylist_darks = (RelativeLayout) view.findViewById(R.id.citylist_darks);
    }

    /**
     * Example: with hotelVoyage "1" and a go list holding the chosen name, the toast "该城市已选择"
     * shows and nothing is stored. With a null or empty list, or a voyage value other than "1" or
     * "2", the city is stored at once. The loop does not stop at a match, so a name listed twice
     * toasts twice.
     */
    public void back(String city, String cityCodes) {
        if (hotelVoyage.equals("1")) {
            boolean isHotel = false;
            // The field is replaced by the activity's list on each call, so it can be null here.
            goCityList = ((BranchActivity) mContext).getGoCityList();
            if (goCityList != null && goCityList.size() > 0) {
                for (int i = 0; i < goCityList.size(); i++) {
                    if (goCityList.get(i).equals(city)) {
                        ToastUtils.show("该城市已选择");
                        isHotel = true;
                    }
                }
                if (isHotel == false) {
                    goBack(city, cityCodes);
                }
            } else {
                goBack(city, cityCodes);
            }
        } else if (hotelVoyage.equals("2")) {
            boolean isHotel = false;
            desCityList = ((BranchActivity) mContext).getDesCityList();
            if (desCityList != null && desCityList.size() > 0) {
                for (int i = 0; i < desCityList.size(); i++) {
                    if (desCityList.get(i).equals(city)) {
                        ToastUtils.show("该城市已选择");
                        isHotel = true;
                    }
                }
                if (isHotel == false) {
                    goBack(city, cityCodes);
                }
            } else {
                goBack(city, cityCodes);
            }
        } else {
            goBack(city, cityCodes);
        }
    }

    private void goBack(String city, String cityCodes) {//保存已选城市至本地
        SharedPreferencesUtils.putOrderData(mContext, "hotelcitylist", city);
        SharedPreferencesUtils.putOrderData(mContext, "hotelcitycode", cityCodes);

        //数据库查询，最多保存5个，如果大于5个，则要删除数据库中保存时间最早的数据，把这一次的数据添加上
        IHotelCityHistoryListDao cityListDao = new HotelCityHistoryListDaoImpl(mContext);
        // Trims history in the order select returns rows. Each of the first five rows is kept
        // unless its name equals the new city, every row after the fifth is deleted, and then the
        // new city is inserted. Example: seven rows with no match lose rows six and seven and gain
        // the new one, leaving six.
        List<CityList> mCityList = cityListDao.select();
        int i = 0;
        for (CityList cityList : mCityList) {
            i++;
            if (i < 6) {
                if (cityList.getName().equals(city)) {
                    cityListDao.delete(cityList.getName());
                }
            } else {
                cityListDao.delete(cityList.getName());
            }
        }
        CityList cityListdao = new CityList();
        cityListdao.setName(city);
        cityListdao.setCitycode(cityCodes);
        cityListDao.insert(cityListdao);

        // The shared keys and history are written before this, so
        // HotelAccommodationFragment.onHiddenChanged can read them when it is shown again.
        sendBackBroadcast();
    }

    /**
     * Leaves search mode. It hides the overlay, shows the letter bar, hides the soft keyboard,
     * makes the input unfocusable and clears it, and hides the result and empty views.
     */
    public void editInit() {
        citylist_darks.setVisibility(View.GONE);
        mLetterBar.setVisibility(View.VISIBLE);

        View v = mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is dropped only when the input manager is available, and the keyboard is hidden
        // only when some view holds focus.
        if (imm != null) {
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            managerincl.edit_input.setFocusable(false);
        }

        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        managerincl.edit_input.setText("");
        citylist_darks.setVisibility(View.GONE);
    }

    /**
     * Enters search mode: the overlay covers the list, the letter bar hides, and the input can
     * take focus by touch.
     */
    public void editTouch() {
        citylist_darks.setVisibility(View.VISIBLE);
        mLetterBar.setVisibility(View.GONE);

        managerincl.edit_input.setFocusable(true);
        managerincl.edit_input.setFocusableInTouchMode(true);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_city_list, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the overlay outside the search field leaves search mode.
            case R.id.citylist_darks:
                OnScreenTouch = 1;
                editInit();
                break;
        }
    }

    /**
     * Adapter picks go through the same duplicate check as search results.
     */
    @Override
    public void onCityClick(String name, String citycode) {
        back(name, citycode);
    }

    @Override
    public void onLocateClick() {
    }

}
