/*
 * Loads the user's travel policy items and shows them in the policy fragment's list. listGet asks
 * the model for the data. The listener parses the reply as a JSON array of
 * MyPolicyDetailsResponse, sets the header from the first item's policy name and hands the whole
 * list to the fragment. The loading state is cleared on success, error and failure alike.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.MyPolicFrament;
import com.dorravo.feiba.fragment.model.MyPolicModel;
import com.dorravo.feiba.fragment.model.bean.MyPolicyDetailsResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class MyPolicPresenter {

    private static final int ITEMSPAN = 1;

    private MyPolicModel model;
    public MyPolicFrament view;

    public MyPolicPresenter(MyPolicFrament fragment) {
        this.view = fragment;
        model = new MyPolicModel(view);
    }


    public void listGet() {
        model.listGet(listGetListener());
    }

    private CommonResponseLogoListener listGetListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {

                // TypeToken keeps the element type, so Gson builds typed items and not maps.
                Type type = new TypeToken<List<MyPolicyDetailsResponse>>() {
                }.getType();
                List<MyPolicyDetailsResponse> getAirList = new Gson().fromJson(result, type);
                // A null or empty reply leaves the header and the list as they were, but loading
                // still turns off.
                if (getAirList != null && getAirList.size() > 0) {
                    // The header shows the first item's policy name only, so all items are taken
                    // to belong to one policy.
                    view.mypolic_desc.setText(getAirList.get(0).getPolicyName());
                    view.setdata(getAirList);
                }
                view.isLoading(false);

            }

            @Override
            public void onFailure(String result) {
                view.isLoading(false);
            }

            @Override
            public void onError(String result) {
                view.isLoading(false);
            }
        };
        return li;


    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // The divider height is passed as 0, while the color is still read from color_line.
        int DIVIDER = 0;
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        // The default LinearLayoutManager is used, so this list scrolls on its own, unlike the
        // hotel keyword list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                1, DIVIDER, context.getResources().getColor(R.color.color_line)));
    }

}
