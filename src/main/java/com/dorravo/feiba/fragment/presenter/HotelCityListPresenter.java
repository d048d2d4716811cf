/*
 * Drives the hotel city picker: it loads the city list from the network through
 * HotelCityListsModel, saves it to a local database and shows what the database returns. It also
 * wires the side letter bar and the search box to the fragment's list views. The presenter keeps
 * no state of its own and reads and writes the fragment's public fields. The letter bar listener
 * uses mCityAdapter, which setData assigns. The search watcher uses mResultAdapter, which the
 * fragment must provide. Each keystroke in the search box runs a new query through a fresh DAO
 * instance.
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
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.dorravo.feiba.fragment.model.HotelCityListsModel;
import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelCityListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.HotelCityAllListOutDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.HotelCityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class HotelCityListPresenter {

    private HotelCityListFragment view;
    private HotelCityListsModel model;

    /**
     * The model is built with the same fragment, so both objects share one context and view.
     */
    public HotelCityListPresenter(HotelCityListFragment view) {
        this.view = view;
        model = new HotelCityListsModel(view);
    }

    public void getList() {
        // A new response listener is created on each call and handed to the model, which invokes
        // its callbacks.
        model.getCityList(getListListener());
    }

    /**
     * 显示数据库中的城市数据
     *
     * @param mIAllListOutDao
     */
    public void setData(IHotelCityAllListOutDao mIAllListOutDao) {
        // The whole stored table is read, so the list shows every saved city and not only the
        // latest response.
        List<HotelCityInfoBeanString> getCityListadapt = mIAllListOutDao.select();
        view.mCityAdapter = new HotelCityListAdapter(view.mContext, getCityListadapt, view);
        view.mListView.setAdapter(view.mCityAdapter);
        // Clears the loading indicator, then shows the list and the letter bar, which stay hidden
        // until data is ready.
        view.isLoading(false);
        view.citylist_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);

    }

    /**
     * 网络数据
     */
    private CommonResponseLogoListener getListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String json) {
                // The anonymous TypeToken subclass keeps the generic type
                // List<HotelCityListBeanString>, so Gson builds typed beans instead of untyped
                // maps.
                Type listType = new TypeToken<List<HotelCityListBeanString>>() {
                }.getType(); //获取type的方法
                List<HotelCityListBeanString> serialDetails = new Gson().fromJson(json, listType);
                // The response is inserted first and setData then reads it back through the same
                // DAO, so the list shows the database contents and not the parsed JSON directly.
                IHotelCityAllListOutDao mIAddPassDao = new HotelCityAllListOutDaoImpl(view.mContext);
                mIAddPassDao.insertList(serialDetails);
                setData(mIAddPassDao);
                view.isLoading(false);
            }

            @Override
            public void onFailure(String json) {
            }

            @Override
            public void onError(String json) {
                // A network error clears the loading indicator.
                view.isLoading(false);
            }
        };
        return li;
    }

    /**
     * 初始化列表
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        final Context context = view.mContext;
        // A fixed size lets RecyclerView skip re-measuring itself when only item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 0, context.getResources().getColor(R.color.color_line)));
    }

    /**
     * 处理事件
     *
     * @param getview
     */
    public void initViewCity(View getview) {
        //右边字母
        TextView overlay = (TextView) getview.findViewById(R.id.tv_letter_overlay);
        // The letter bar is stored in the fragment so that setData can make it visible later.
        view.mLetterBar = (SideLetterBar) getview.findViewById(R.id.side_letter_bar);
        view.mLetterBar.setOverlay(overlay);
        view.mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition returns -1 when no section matches the letter; only "历史" then
                // scrolls to the top, and other unmatched letters leave the list where it is.
                int position = view.mCityAdapter.getLetterPosition(letter);
                if (position == -1) {
                    if (letter.equals("历史")) { //点击字母是否是历史，是回到顶部
                        view.mListView.setSelection(0);
                    }
                } else {
                    view.mListView.setSelection(position);
                }

            }
        });

        view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty keyword hides the search results and the empty view and brings back the
                // full city list.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    view.emptyView.setVisibility(View.GONE);
                    view.mResultListView.setVisibility(View.GONE);
                    view.citylist_content.setVisibility(View.VISIBLE);
                    // The dark overlay returns only when the box was touched while empty (OnTouch
                    // 1) and OnScreenTouch is 0. OnScreenTouch is then reset to 0 for the next
                    // cycle.
                    if (view.OnTouch == 1 && view.OnScreenTouch == 0) {
                        view.citylist_darks.setVisibility(View.VISIBLE);
                    }
                    view.OnScreenTouch = 0;
                } else {
                    // Typing hides the dark overlay and runs a keyword query against the local
                    // database.
                    view.citylist_darks.setVisibility(View.GONE);
                    IHotelCityAllListOutDao mIAddPassDao = new HotelCityAllListOutDaoImpl(view.mContext);
                    List<HotelCityInfoBeanString> getCityListBeanString = mIAddPassDao.selectlikes(keyword);
                    // A null or empty result shows the empty view and hides both lists.
                    if (getCityListBeanString == null || getCityListBeanString.size() == 0) {
                        view.emptyView.setVisibility(View.VISIBLE);
                        view.mResultListView.setVisibility(View.GONE);
                        view.citylist_content.setVisibility(View.GONE);
                    } else {
                        view.emptyView.setVisibility(View.GONE);
                        view.mResultListView.setVisibility(View.VISIBLE);
                        view.citylist_content.setVisibility(View.VISIBLE);
                        // On a match, the result list is shown with the new rows and the main list
                        // stays visible.
                        view.mResultAdapter.changeData(getCityListBeanString);
                    }

                }
            }
        });
        view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only a touch on an empty box sets OnTouch and calls editTouch, so
                        // touches while text is present change nothing here.
                        if (view.managerincl.edit_input.getText().toString().length() == 0) {
                            view.OnTouch = 1;
                            view.editTouch();
                        }
                        // Returning false leaves the event unconsumed, so the text field still
                        // handles focus and cursor placement.
                        return false;
                    }
                }
        );
    }
}
