/*
 * Drives the train city picker. It shows a lettered city list and a search result list, and a tap
 * in either list ends in back(). back() saves the chosen city and code in order data, records it
 * in the local city history table and broadcasts a return. initView finds the views and must run
 * before stepView, which wires the dark overlay and asks the presenter for the list. editTouch and
 * editInit switch between search mode, with the overlay shown and the letter bar hidden, and
 * browsing mode, with the keyboard closed and the search box emptied.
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
import com.dorravo.feiba.fragment.presenter.TrainCityListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityListDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityAllListOutDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityListDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.ResultTrainListAdapter;
import com.dorravo.feiba.widget.citylist.adapter.TrainCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;

import java.util.List;

public class TrainCityListFragment extends BaseFragment implements View.OnClickListener, TrainCityListAdapter.OnCityClickListener {
    public ListView mListView;
    public TrainCityListAdapter mCityAdapter;
    public SideLetterBar mLetterBar;

    public ResultTrainListAdapter mResultAdapter; // 搜索结果的adapter。
    public ViewGroup emptyView;
    public ListView mResultListView;
    public RelativeLayout citylist_content;
    public RelativeLayout citylist_darks;
    public int OnTouch;
    /**
     * Set to 1 when the dark overlay is tapped to leave search mode; it starts at 0 and is never
     * reset here.
     */
    public int OnScreenTouch = 0;


    public TrainCityListPresenter presenter;

    /**
     * Android re-creates fragments through the no-argument constructor, which leaves presenter
     * null. initView then creates a default one.
     */
    public static TrainCityListFragment newInstance() {
        TrainCityListFragment fragment = new TrainCityListFragment();
        fragment.setPresenter(new TrainCityListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainCityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Uses citylist_darks and the presenter, so initView must already have run when this is
        // called.
        initTitleManager();
        ((BranchActivity) mContext).clearInternet();
        citylist_darks.setOnClickListener(this);
        ITrainCityAllListOutDao mIAddPassDao = new TrainCityAllListOutDaoImpl(mContext);
        mIAddPassDao.select();
        presenter.getList();
    }

    private void initTitleManager() {
        managerincl.rootLayout.setVisibility(View.VISIBLE);
        managerincl.setCityTitle(mContext);
    }


    @Override
    protected void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listview_all_city);
        // Built with no data so the result list has an adapter before any search fills it.
        mResultAdapter = new ResultTrainListAdapter(mContext, null);
        if (presenter == null) {
            presenter = new TrainCityListPresenter(this);
        }
        presenter.initViewCity(view);
        emptyView = (ViewGroup) view.findViewById(R.id.empty_view);
        mResultListView = (ListView) view.findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped result is read from the result adapter by position and takes the same
                // back() path as a tap in the main list.
                back(mResultAdapter.getItem(position).getCityName(), mResultAdapter.getItem(position).getCityCode());
            }
        });
        citylist_content = (RelativeLayout) view.findViewById(R.id.citylist_content);
        citylist_darks = (RelativeLayout) view.findViewById(R.id.citylist_darks);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_city_list, container, false);
    }

    public void back(String city, String cityCodes) {
        // One picker serves both ends of the trip: the type stored by the calling screen selects
        // which key pair gets the city. If it holds neither value, nothing is stored, but the
        // history is still updated.
        if (SharedPreferencesUtils.getOrderData(mContext, "trainCityType").equals("出发城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "trainCityStart", city);
            SharedPreferencesUtils.putOrderData(mContext, "trainCityStartCode", cityCodes);
        } else if (SharedPreferencesUtils.getOrderData(mContext, "trainCityType").equals("到达城市")) {
            SharedPreferencesUtils.putOrderData(mContext, "trainCityEnd", city);
            SharedPreferencesUtils.putOrderData(mContext, "trainCityEndCode", cityCodes);
        }
        ITrainCityListDao cityListDao =new TrainCityListDaoImpl(mContext) ;
        List<TrainCityList> mCityList=cityListDao.select();
        // 只保留前5条历史记录，并去掉与当前城市重复的记录
        int i=0;
        for(TrainCityList cityList : mCityList){
            i++;
            if(i>=6||cityList.getName().equals(city)){
                cityListDao.delete(cityList.getName()) ;
            }
        }
        TrainCityList cityListdao=new TrainCityList();
        cityListdao.setName(city);
        cityListdao.setCitycode(cityCodes);
        cityListDao.insert(cityListdao);
        // Sent only after the history row is written, so the chosen city is already saved when the
        // picker returns.
        sendBackBroadcast();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaves search mode; the overlay, empty view and result list are hidden and the search box is
     * cleared, so the letter bar and full list show again.
     */
    public void editInit() {
        citylist_darks.setVisibility(View.GONE);
        mLetterBar.setVisibility(View.VISIBLE);
        View v = mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // The box is made unfocusable so it does not take focus back until editTouch
            // re-enables it; this runs only when the input service is available.
            managerincl.edit_input.setFocusable(false);
        }
        emptyView.setVisibility(View.GONE);
        mResultListView.setVisibility(View.GONE);
        managerincl.edit_input.setText("");
        citylist_darks.setVisibility(View.GONE);
    }

    /**
     * Enters search mode: the overlay covers the list so a tap on it can call editInit, and the
     * search box is made focusable again after editInit turned that off.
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

    @Override
    public void onLocateClick() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.citylist_darks:
                // A tap on the overlay is how the user leaves search mode without choosing a city.
                OnScreenTouch = 1;
                editInit();
                break;

            default:
                break;
        }
    }
}
