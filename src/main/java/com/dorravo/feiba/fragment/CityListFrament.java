/*
 * Shows a searchable city list and records the picked city for whichever screen opened it. The
 * presenter loads the list and sets up the city views. A tap on a city row or a search result
 * reaches back(), which writes the city name and code into shared order data under keys chosen by
 * the stored "cityType" or "DynamicCityType". It also writes "chooseToPlaceCity", updates a short
 * history table, clears both type keys and sends the back broadcast. editTouch and editInit switch
 * between search mode, with a dark overlay and no letter bar, and list mode.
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
import com.dorravo.feiba.fragment.presenter.CityListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.ICityListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityListDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.CityListAdapter;
import com.dorravo.feiba.widget.citylist.adapter.ResultListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;

import java.util.List;

public class CityListFrament extends BaseFragment implements View.OnClickListener,
        CityListAdapter.OnCityClickListener {

    public ResultListAdapter mResultAdapter;
    public ListView mResultListView;
    public ViewGroup emptyView;
    public CityListAdapter mCityAdapter;
    public ListView mListView;
    public RelativeLayout citylist_content;
    public RelativeLayout citylist_darks;
    public SideLetterBar mLetterBar;
    public CityListPresenter presenter;
    /**
     * Set to 1 when the dark overlay is tapped; nothing in this class resets it.
     */
    public int OnScreenTouch = 0;
    public int OnTouch;

    public static CityListFrament newInstance() {
        CityListFrament fragment = new CityListFrament();
        fragment.setPresenter(new CityListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(CityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManager();
        ((BranchActivity) mContext).clearInternet();
        citylist_darks.setOnClickListener(this);
        // The instance is not kept; only its constructor runs with the context.
        new CityAllListOutDaoImpl(mContext);
        presenter.getList();
    }

    private void initTitleManager() {
        managerincl.setCityTitle(mContext);
    }

    @Override
    protected void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listview_all_city);
        // Starts with no data; it backs mResultListView, whose taps pass the tapped result's name
        // and code to back().
        mResultAdapter = new ResultListAdapter(mContext, null);
        // Runs after mListView is looked up and before the empty view, the result list and the
        // overlay are found.
        presenter.initViewCity(view);
        emptyView = (ViewGroup) view.findViewById(R.id.empty_view);
        mResultListView = (ListView) view.findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                back(mResultAdapter.getItem(position).getCityName(), mResultAdapter.getItem(position).getCityCode());
            }
        });
        citylist_content = (RelativeLayout) view.findViewById(R.id.citylist_content);
        citylist_darks = (RelativeLayout) view.findViewById(R.id.citylist_darks);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_city_list, null, false);
        return view;
    }

    public void back(String city, String cityCodes) {
        // Branch order matters. cityType is tested first: the departure and take-off values both
        // fill citystart, and the landing value fills cityend. DynamicCityType is consulted only
        // when cityType matches none of those, and anything still unmatched falls through to
        // cityend.
        if (SharedPreferencesUtils.getOrderData(mContext, "cityType").equals("出发城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "citystart", city);
            SharedPreferencesUtils.putOrderData(mContext, "citystartcode", cityCodes);
        } else if(SharedPreferencesUtils.getOrderData(mContext, "cityType").equals("起飞城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "citystart", city);
            SharedPreferencesUtils.putOrderData(mContext, "citystartcode", cityCodes);
        }else if(SharedPreferencesUtils.getOrderData(mContext, "cityType").equals("降落城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "cityend", city);
            SharedPreferencesUtils.putOrderData(mContext, "cityendcode", cityCodes);
        }else if(SharedPreferencesUtils.getOrderData(mContext, "DynamicCityType").equals("起飞城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "dynamicCitystart", city);
            SharedPreferencesUtils.putOrderData(mContext, "dynamicCitystartcode", cityCodes);
        }else if(SharedPreferencesUtils.getOrderData(mContext, "DynamicCityType").equals("降落城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "dynamicCityend", city);
            SharedPreferencesUtils.putOrderData(mContext, "dynamicCityendcode", cityCodes);
        }else {
            SharedPreferencesUtils.putOrderData(mContext, "cityend", city);
            SharedPreferencesUtils.putOrderData(mContext, "cityendcode", cityCodes);
        }
        // Written for every pick; ChooseToPlaceFragment reads it back into its city label.
        SharedPreferencesUtils.putOrderData(mContext, "chooseToPlaceCity", city);
        // Keep the city history short and without duplicates of the chosen city
        ICityListDao dao = new CityListDaoImpl(mContext);
        // i counts rows from 1. Among the first five rows, only a row with the chosen name is
        // deleted, and every row from the sixth on is deleted. With seven distinct names and the
        // chosen city third, rows 3, 6 and 7 go, leaving four before the insert below; with the
        // chosen city absent, rows 6 and 7 go, leaving five.
        int i = 0;
        List<CityList> mCityList = dao.select();
        for (CityList city1 : mCityList) {
            i++;
            if (i < 6) {
                if (city1.getName().equals(city)) {
                    dao.delete(city1.getName());
                }
            } else {
                dao.delete(city1.getName());
            }
        }
        CityList dao1 = new CityList();
        dao1.setName(city);
        dao1.setCitycode(cityCodes);
        dao.insert(dao1);
        // Both type keys are cleared, so a later pick made without a freshly stored type lands in
        // cityend.
        SharedPreferencesUtils.clear(mContext, "cityType");
        SharedPreferencesUtils.clear(mContext, "DynamicCityType");
        sendBackBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaves search mode: shows the letter bar, hides the keyboard for the focused view, stops the
     * input taking focus, hides the empty view and the result list, and clears the query text.
     */
    public void editInit() {
        citylist_darks.setVisibility(View.GONE);
        mLetterBar.setVisibility(View.VISIBLE);
        View v = mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // The input loses focusability only when the input method service is available.
            managerincl.edit_input.setFocusable(false);
        }
        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        managerincl.edit_input.setText("");
        citylist_darks.setVisibility(View.GONE);
    }

    /**
     * Enters search mode: shows the overlay, hides the letter bar and lets the input take focus by
     * touch.
     */
    public void editTouch() {
        citylist_darks.setVisibility(View.VISIBLE);
        mLetterBar.setVisibility(View.GONE);
        managerincl.edit_input.setFocusable(true);
        managerincl.edit_input.setFocusableInTouchMode(true);
    }

    @Override
    public void onCityClick(String name, String citycode) {
        back(name, citycode);
    }

    public void onLocateClick() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.citylist_darks:
                // The flag is recorded first, then the view drops back to list mode.
                OnScreenTouch = 1;
                editInit();
                break;
        }
    }
}
