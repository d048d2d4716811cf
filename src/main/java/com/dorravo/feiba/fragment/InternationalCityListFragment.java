/*
 * Lets the user pick an international city, either as the departure or as the arrival city. The
 * pick can come from the adapter's city callback or from a tap in the search-result list. Every
 * pick goes through back(). It stores the name and code under the departure or arrival keys,
 * chosen by the saved interCityType, then updates the history table and sends the back broadcast.
 * editTouch and editInit switch between search mode, with the cancel button and dark overlay shown
 * and the letter bar hidden, and browse mode, which also hides the keyboard and clears the search.
 * initView calls the presenter without a null check, so the presenter must be set before the views
 * are built, as newInstance does.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.InternationalCityListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.InternationalHistoryCityListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.InternationalHistoryCityListDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.InternationalCityListAdapter;
import com.dorravo.feiba.widget.citylist.adapter.ResultTrainListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;

import java.util.List;

/**
 * 功能：国际城市列表选择fragment
 */

public class InternationalCityListFragment extends BaseFragment implements View.OnClickListener, InternationalCityListAdapter.OnCityClickListener {
    public ListView mListView;
    public EditText searchBox;
    public ViewGroup emptyView;
    public ListView mResultListView;
    public InternationalCityListAdapter mCityAdapter;
    public ResultTrainListAdapter mResultAdapter;
    public SideLetterBar mLetterBar;
    public ImageView clearBtn;

    public InternationalCityListPresenter presenter;

    public TextView citylist_cancel;
    public RelativeLayout citylist_content;
    public RelativeLayout citylist_darks;
    public int OnTouch;
    /**
     * Set to 1 whenever search mode is left through the dark overlay or the cancel button.
     */
    public int OnScreenTouch = 0;
    public LinearLayout citylist_search;

    public static InternationalCityListFragment newInstance() {
        InternationalCityListFragment fragment = new InternationalCityListFragment();
        fragment.setPresenter(new InternationalCityListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(InternationalCityListPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void stepView() {
        ((BranchActivity)mContext).clearInternet();
        citylist_cancel.setOnClickListener(this);
        citylist_darks.setOnClickListener(this);
        presenter.getList();
    }
    @Override
    protected void initView(View view){

        // The title-bar finish button does the same as onBackActivityResult: it hides the
        // keyboard, then broadcasts back.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                sendBackBroadcast();
            }
        });
        mListView = (ListView) view.findViewById(R.id.listview_all_city);
        mResultAdapter = new ResultTrainListAdapter(mContext, null);
        presenter.initViewCity(view);
        emptyView = (ViewGroup) view.findViewById(R.id.empty_view);
        mResultListView = (ListView) view.findViewById(R.id.listview_search_result);
        // Search results use their own ListView and adapter, which sit next to the full city list.
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // A tapped search result is handled like a tapped city in the main list, through
                // back().
                back(mResultAdapter.getItem(position).getCityName(), mResultAdapter.getItem(position).getCityCode());

            }
        });
        clearBtn = (ImageView) view.findViewById(R.id.iv_search_clear);
        citylist_search = (LinearLayout) view.findViewById(R.id.citylist_search);
        citylist_content = (RelativeLayout) view.findViewById(R.id.citylist_content);
        clearBtn.setOnClickListener(this);
        citylist_cancel = (TextView) view.findViewById(R.id.citylist_cancel);
        citylist_darks = (RelativeLayout) view.findViewById(R.id.citylist_darks);

    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_international_city_list, container, false);
    }

    /**
     * 主界面结果返回
     */
    public void onBackActivityResult() {
        SoftWordGone.getInstance().initSoftWordGone(mContext);
        sendBackBroadcast();
    }

    public void back(String city, String cityCodes) {

        // The stored interCityType must not be null, because equals is called on it. A value that
        // matches neither label saves no city, but the history update and the broadcast still
        // happen.
        if (SharedPreferencesUtils.getOrderData(mContext, "interCityType").equals("出发城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "interCityStart", city);
            SharedPreferencesUtils.putOrderData(mContext, "interCityStartCode", cityCodes);
        } else if (SharedPreferencesUtils.getOrderData(mContext, "interCityType").equals("到达城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "interCityEnd", city);
            SharedPreferencesUtils.putOrderData(mContext, "interCityEndCode", cityCodes);
        }
        /**
         * 历史城市缓存写入数据库
         */
        InternationalHistoryCityListDao cityListDao = new InternationalHistoryCityListDaoImpl(mContext);
        List<TrainCityList> mCityList = cityListDao.select();
        // i counts rows from 1 in the order select() returns them. Rows from the 6th onward are
        // deleted, and so is any row whose name matches the picked city. Example: 7 rows with no
        // match lose rows 6 and 7; after the insert, 6 remain and the picked city appears only
        // once.
        int i = 0;
        for (TrainCityList cityList : mCityList) {
            i++;
            if (i >= 6 || cityList.getName().equals(city)) {
                cityListDao.delete(cityList.getName());
            }
        }
        TrainCityList cityListdao = new TrainCityList();
        cityListdao.setName(city);
        cityListdao.setCitycode(cityCodes);

        // The picked city is inserted only after duplicates are removed, so it is not stored
        // twice.
        cityListDao.insert(cityListdao);
        sendBackBroadcast();

    }

    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Returns to browse mode: the cancel button and overlay are hidden, the letter bar comes back,
     * the keyboard is hidden and the search text, results and empty view are cleared.
     */
    public void editInit() {
        citylist_cancel.setVisibility(View.INVISIBLE);
        citylist_darks.setVisibility(View.GONE);
        mLetterBar.setVisibility(View.VISIBLE);

        View v =  mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // The search box is made non-focusable only when an InputMethodManager exists;
            // editTouch has to make it focusable again.
            searchBox.setFocusable(false);
        }
        clearBtn.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        searchBox.setText("");
        citylist_darks.setVisibility(View.GONE);

    }

    /**
     * Enters search mode and restores both focus flags that editInit cleared, so the box can take
     * focus and typing again.
     */
    public void editTouch() {
        citylist_cancel.setVisibility(View.VISIBLE);
        citylist_darks.setVisibility(View.VISIBLE);
        mLetterBar.setVisibility(View.GONE);
        searchBox.setFocusable(true);
        searchBox.setFocusableInTouchMode(true);
    }

    @Override
    public void onCityClick(String name, String citycode) {
        back(name, citycode);
    }

    @Override
    public void onLocateClick() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.citylist_darks:
                OnScreenTouch = 1;
                editInit();
                break;
            case R.id.citylist_cancel:
                OnScreenTouch = 1;
                // Only the cancel button shows citylist_content again before leaving search mode.
                citylist_content.setVisibility(View.VISIBLE);
                editInit();
                break;
            case R.id.iv_search_clear:

                // Clearing empties the query and hides the results, but the fragment stays in
                // search mode.
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                break;

        }

    }
}
