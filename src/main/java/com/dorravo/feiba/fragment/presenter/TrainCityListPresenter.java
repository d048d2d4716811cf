/*
 * Drives the train city picker: it fetches the city list through the model, stores it in a local
 * DAO, builds the adapter from everything the DAO returns, and then shows the list and the side
 * letter bar. It reads and writes the fragment's public fields directly (adapter, list views,
 * letter bar, touch flags), so the fragment must have created those views before these methods
 * run. initViewCity makes two links. The letter bar scrolls the list to a letter's section. The
 * search box queries the DAO on each edit and switches between the full list, a result list and an
 * empty view.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainCityListFragment;
import com.dorravo.feiba.fragment.model.TrainCityListModel;
import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.TrainCityAllListOutDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.TrainCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 功能：选择城市
 */
public class TrainCityListPresenter {
    private TrainCityListModel model;
    public TrainCityListFragment view;
    /**
     * The model gets the same fragment, so it can reach the fragment's context and state while
     * requesting.
     */
    public TrainCityListPresenter(TrainCityListFragment fragment) {
        this.view = fragment;
        model = new TrainCityListModel(view);

    }

    /**
     * 请求城市列表接口
     */
    public void getList(){
        // The call returns at once; the list is filled later in the listener's onResponse through
        // setdata.
        model.getList(getListListener());
    }

    /**
     * Each call builds a new adapter from all rows returned by select() and replaces the old one;
     * the letter-bar listener in initViewCity reads view.mCityAdapter, so a letter can only be
     * resolved after this has run.
     */
    public void setdata(ITrainCityAllListOutDao mIAddPassDao) {
        List<TrainCityListBean> getCityListadapt = mIAddPassDao.select();//查询城市列表数据
        view.mCityAdapter = new TrainCityListAdapter(view.mContext, getCityListadapt, view);
        view.mListView.setAdapter(view.mCityAdapter);
        view.isLoading(false);
        view.citylist_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);
    }
    private CommonResponseLogoListener getListListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener(){
            @Override
            public void onResponse(String response) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // TrainCityListBean objects instead of generic maps.
                Type listType = new TypeToken<List<TrainCityListBean>>(){}.getType();
                List<TrainCityListBean> serialDetails=new Gson().fromJson(response, listType);
                ITrainCityAllListOutDao mIAddPassDao = new TrainCityAllListOutDaoImpl(view.mContext);
                // Rows are inserted before setdata so that its select() reads the freshly stored
                // data.
                mIAddPassDao.insertList(serialDetails);
                setdata(mIAddPassDao);
                view.isLoading(false);
            }
            @Override
            public void onFailure(String loginResponseFailure) {
                // On failure or error only the loading state ends; the list and letter bar keep
                // whatever visibility they already had.
                view.isLoading(false);
            }

            @Override
            public void onError(String loginResponseError) {
                view.isLoading(false);
            }
        };
        return listener;
    }

    /**
     * 初始化列表
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {

        Context mContext = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                0,0, mContext.getResources().getColor(R.color.color_line)));
    }

    public void initViewCity(View getview) {
        TextView mOverlayTextView = (TextView) getview.findViewById(R.id.tv_letter_overlay);
        view.mLetterBar = (SideLetterBar) getview.findViewById(R.id.side_letter_bar);
        view.mLetterBar.setOverlay(mOverlayTextView);
        view.mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition gives -1 when no city starts with that letter; the list then
                // stays where it is unless the letter is the history entry.
                int position = view.mCityAdapter.getLetterPosition(letter);
                //查询不到首字母所在索引时，选中“历史”则设置到第一个位置
                if (position == -1) {
                    if (letter.equals("历史")) {
                        view.mListView.setSelection(0);
                    }
                } else {
                    view.mListView.setSelection(position);
                }
            }
        });
        view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();//获取输入关键字
                //判断输入关键字是否存在
                if (TextUtils.isEmpty(keyword)) {
                    view.emptyView.setVisibility(View.GONE);
                    view.mResultListView.setVisibility(View.GONE);
                    view.citylist_content.setVisibility(View.VISIBLE);
                    // The dark overlay comes back only when the field was touched while empty
                    // (OnTouch 1) and OnScreenTouch is 0; OnScreenTouch is then reset so the next
                    // clear can show it again.
                    if (view.OnTouch == 1 && view.OnScreenTouch == 0) {
                        view.citylist_darks.setVisibility(View.VISIBLE);
                    }
                    view.OnScreenTouch = 0;
                } else {
                    view.citylist_darks.setVisibility(View.GONE);
                    // A new DAO is opened on every edit, and selectlikes runs a fresh query for
                    // the whole current keyword.
                    ITrainCityAllListOutDao mIAddPassDao = new TrainCityAllListOutDaoImpl(view.mContext);
                    List<TrainCityListBean> getCityListBeanString = mIAddPassDao.selectlikes(keyword);//查询城市列表数据

                    // A null and an empty result are treated the same: only the empty view is
                    // shown.
                    if (getCityListBeanString == null || getCityListBeanString.size() == 0) {
                        view.emptyView.setVisibility(View.VISIBLE);
                        view.mResultListView.setVisibility(View.GONE);
                        view.citylist_content.setVisibility(View.GONE);
                    } else {
                        view.emptyView.setVisibility(View.GONE);
                        view.mResultListView.setVisibility(View.VISIBLE);
                        view.citylist_content.setVisibility(View.VISIBLE);
                        // The existing result adapter is refilled rather than replaced, so the
                        // fragment must have attached mResultAdapter beforehand.
                        view.mResultAdapter.changeData(getCityListBeanString);
                    }
                }

            }
        });
        view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The overlay is triggered only by touching the field while it is empty; returning
                // false lets the EditText still handle the touch itself, for focus and cursor.
                if (view.managerincl.edit_input.getText().toString().length() == 0) {
                    view.OnTouch = 1;
                    view.editTouch();
                }
                return false;
            }
        });
    }
}
