/*
 * Fetches the country and region list through CountryModel, parses the JSON reply into the
 * fragment's countryList, and sets a CountryAdapter on the list view. initViewCity sets up the
 * fragment's search box: each text change filters that same countryList by Chinese name into the
 * result adapter, and an empty box brings back the full list. The presenter has no state of its
 * own; the list, touch flags and views all live on the fragment, so the search only finds results
 * once getCountryList has succeeded.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.dorravo.feiba.fragment.CountryFragment;
import com.dorravo.feiba.fragment.model.CountryModel;
import com.dorravo.feiba.fragment.model.bean.CountryAreaResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.adapter.CountryAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CountryPresenter {

    private CountryFragment view;
    private CountryModel model;

    public CountryPresenter(CountryFragment view) {
        this.view = view;
        model = new CountryModel(view);
    }

    public void getCountryList() {
        model.getList(getCountryListener());
    }

    /**
     * 获取国家地区列表
     */
    private CommonResponseLogoListener getCountryListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // If Gson or setdata throws, the error is only logged and the loading state is
                // left as it was.
                try {
                    Type listType = new TypeToken<List<CountryAreaResponse>>() {
                    }.getType();
                    // Stored on the fragment so the search watcher can filter it later.
                    view.countryList = new Gson().fromJson(response, listType);
                    setdata(view.countryList);
                    view.isLoading(false);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                view.initLayListEndsLoading(2,true, false, false);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                // Only a "404" message changes the view; any other failure is just logged.
                if(msg.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }

        };
        return listener;
    }

    /**
     * 设置适配器
     *
     */
    public void setdata( List<CountryAreaResponse> countryList) {
        // Each reply creates a new adapter that replaces any earlier one. The full list is then
        // shown and loading ends.
        view.mCityAdapter = new CountryAdapter(view.mContext,  countryList, view);
        view.mListView.setAdapter(view.mCityAdapter);
        view.isLoading(false);
        view.citylist_content.setVisibility(View.VISIBLE);
    }

    // 为查询框设置监听
    public void initViewCity() {
        view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Clearing the box hides the search results and the empty view and shows the full
                // list again.
                if (TextUtils.isEmpty(keyword)) {
                    view.emptyView.setVisibility(View.GONE);
                    view.mResultListView.setVisibility(View.GONE);
                    view.citylist_content.setVisibility(View.VISIBLE);
                    // 内容为空且输入框被点击过时，显示遮罩层
                    if (view.OnTouch == 1 && view.OnScreenTouch == 0) {
                        view.citylist_darks.setVisibility(View.VISIBLE);
                    }
                    view.OnScreenTouch = 0;
                } else {
                    // 当内容不为空，隐藏遮罩层
                    view.citylist_darks.setVisibility(View.GONE);

                    // If countryList is null or empty, for example before the fetch returns, the
                    // empty view is shown and both lists are hidden.
                    if (view.countryList != null && view.countryList.size() != 0) {
                        view.emptyView.setVisibility(View.GONE);
                        view.mResultListView.setVisibility(View.VISIBLE);
                        view.citylist_content.setVisibility(View.VISIBLE);

                        List<CountryAreaResponse> areaList = new ArrayList<>();
                        for (int i = 0; i < view.countryList.size(); i++) {
                            // This is a case-sensitive substring match on getNameCn, so the
                            // keyword can match anywhere in the name, not only at its start.
                            if (view.countryList.get(i).getNameCn().contains(keyword)) {
                                areaList.add(view.countryList.get(i));
                            }
                        }
                        view.mResultAdapter.changeData(areaList);
                    } else {
                        view.emptyView.setVisibility(View.VISIBLE);
                        view.mResultListView.setVisibility(View.GONE);
                        view.citylist_content.setVisibility(View.GONE);

                    }
                }
            }
        });
        // 对输入框设置监听，当输入框为空并且触碰屏幕时，显示隐藏界面
        view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 输入框为空时被点击
                if (view.managerincl.edit_input.getText().toString().length() == 0) {
                    view.OnTouch = 1;
                    view.editTouch();
                }
                // Returning false lets the touch reach the EditText, so it still takes focus and
                // places the cursor. This listener only records the touch.
                return false;
            }
        });
    }

}
