/*
 * Fetches the international city list, stores it in a local database, and shows it with a side
 * letter bar and a search box. getList asks the model for the list. Its listener parses the JSON
 * array, inserts it through InternationalCityListImpl and calls setdata, which reads the rows back
 * into a new adapter and reveals the list, search box and letter bar. Searches query the same
 * store through selectlikes. initViewCity wires the letter bar and search box to fields on the
 * fragment, and the fragment's OnTouch and OnScreenTouch values decide when the dark layer
 * appears.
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
import android.widget.EditText;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InternationalCityListFragment;
import com.dorravo.feiba.fragment.model.InternationalCityListModel;
import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.InternationalCityAllList;
import com.dorravo.feiba.utils.sqlite.dao.impl.InternationalCityListImpl;
import com.dorravo.feiba.widget.citylist.adapter.InternationalCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class InternationalCityListPresenter {

    public InternationalCityListFragment view;
    private InternationalCityListModel model;

    public InternationalCityListPresenter(InternationalCityListFragment fragment) {
        this.view = fragment;
        model = new InternationalCityListModel(view);
    }

    public void getList() {
        model.getList(getListListener());
    }

    /**
     * 处理本地数据源 ，并显示
     */
    public void setdata(InternationalCityAllList mIAddPassDao) {
        // The rows shown come from select() on the store, not from the parsed response, so the
        // list reflects what the store holds after the insert.
        List<TrainCityListBean> getCityListadapt = mIAddPassDao.select();
        // Each call builds a new adapter and stores it in view.mCityAdapter. The letter bar reads
        // that field when a letter changes, so it follows the newest adapter.
        view.mCityAdapter = new InternationalCityListAdapter(view.mContext, getCityListadapt, view);
        view.mListView.setAdapter(view.mCityAdapter);
        // 数据处理完毕后
        view.isLoading(false);
        view.citylist_search.setVisibility(View.VISIBLE);
        view.citylist_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);
    }

    /**
     * 国际城市列表查询，结果存入本地数据库后显示
     */
    private CommonResponseLogoListener getListListener() {
        CommonResponseLogoListener getlistListener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String content) {
                try {
                    // The literal "[]" is checked before parsing so an empty array skips Gson. An
                    // empty array written with spaces still parses and is caught by the size check
                    // below.
                    if (content == null || content.equals("[]")) {
                        view.initLayListEndsLoading(2, false, false, true);
                    } else {
                        Type type = new TypeToken<List<TrainCityListBean>>() {
                        }.getType();
                        List<TrainCityListBean> serialDetails = new Gson().fromJson(content, type);
                        if (serialDetails == null || serialDetails.size() == 0) {
                            view.initLayListEndsLoading(2, false, false, true);
                        } else {
                            // The same store instance is passed to setdata, so select reads from
                            // the store that insertList just wrote to.
                            InternationalCityAllList mIAddPassDao = new InternationalCityListImpl(view.mContext);
                            mIAddPassDao.insertList(serialDetails);
                            setdata(mIAddPassDao);
                        }
                    }
                } catch (Exception e) {
                    // Parse or database exceptions end loading with the same arguments as an empty
                    // list.
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onFailure(String content) {
                // A failure is logged and ends loading with the same empty state as an error.
                FeibaLog.e(content);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onError(String content) {
                view.initLayListEndsLoading(2, false, false, true);
            }
        };
        return getlistListener;
    }

    /**
     * RecyclerView初始化各种必备内容
     */
    public void initRecyclerView(RecyclerView hotelview) {
        Context mContext = view.mContext;
        hotelview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        hotelview.setLayoutManager(mLayoutManager);
        /* 设置线样式 */
        int color = (mContext.getResources().getColor(R.color.color_line));
        // Both numeric arguments are 0 here, while the other list screens pass 1 and a dimension
        // height.
        hotelview.addItemDecoration(new DividerItemDecoration(mContext, 0, 0, color));
    }

    /**
     * 右侧字母快速查询及搜索框操作
     */
    public void initViewCity(View getview) {

        TextView overlay = (TextView) getview.findViewById(R.id.tv_letter_overlay);
        view.mLetterBar = (SideLetterBar) getview.findViewById(R.id.side_letter_bar);
        view.mLetterBar.setOverlay(overlay);
        view.mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // When getLetterPosition returns -1, only the letter "历史" scrolls to the top. Any
                // other unmatched letter leaves the list where it is.
                int position = view.mCityAdapter.getLetterPosition(letter);
                if (position == -1) {
                    if (letter.equals("历史")) {
                        view.mListView.setSelection(0);
                    }
                } else {
                    view.mListView.setSelection(position);
                }

            }
        });
        // ------------------------------------------------搜索框操作-------------------------------
        view.searchBox = (EditText) getview.findViewById(R.id.et_search);
        view.searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs a new selectlikes query on the store, so typing "a" and then
                // "ab" runs two queries.
                final String keyword = s.toString();
                // Clearing the text hides the clear button, the empty view and the search results,
                // and shows the full list again.
                if (TextUtils.isEmpty(keyword)) {
                    view.clearBtn.setVisibility(View.GONE);
                    view.emptyView.setVisibility(View.GONE);
                    view.mResultListView.setVisibility(View.GONE);
                    view.citylist_content.setVisibility(View.VISIBLE);
                    //搜索框被点击过且不是屏幕触摸操作时，显示蒙版层
                    if (view.OnTouch == 1 && view.OnScreenTouch == 0) {
                        view.citylist_darks.setVisibility(View.VISIBLE);
                    }
                    // This value is reset after the check, so a clear that follows a screen touch
                    // suppresses the dark layer only once.
                    view.OnScreenTouch = 0;
                } else {
                    view.citylist_darks.setVisibility(View.GONE);
                    view.clearBtn.setVisibility(View.VISIBLE);
                    InternationalCityAllList mIAddPassDao = new InternationalCityListImpl(view.mContext);
                    List<TrainCityListBean> getCityListBeanString = mIAddPassDao.selectlikes(keyword);
                    // With no match, the full list is hidden along with the results, leaving only
                    // the empty view. With matches, the results list and the content layout are
                    // both shown before the result adapter gets the rows.
                    if (getCityListBeanString == null || getCityListBeanString.size() == 0) {
                        view.emptyView.setVisibility(View.VISIBLE);
                        view.mResultListView.setVisibility(View.GONE);
                        view.citylist_content.setVisibility(View.GONE);
                    } else {
                        view.emptyView.setVisibility(View.GONE);
                        view.mResultListView.setVisibility(View.VISIBLE);
                        view.citylist_content.setVisibility(View.VISIBLE);
                        view.mResultAdapter.changeData(getCityListBeanString);
                    }
                }

            }
        });
        /***
         * 搜索框点击操作
         */
        view.searchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch on an empty box sets OnTouch and calls editTouch. Touches while
                // text is present do nothing extra.
                int length = view.searchBox.getText().toString().length();
                if (length == 0) {
                    view.OnTouch = 1;
                    view.editTouch();
                }

                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement proceed normally.
                return false;
            }
        });

    }

}
