/*
 * Searches for a destination address as the user types and returns the chosen one through shared
 * order data. Each text change sends an asynchronous AMap input-tips query, and onGetInputtips
 * turns the tips into ChooseToPlaceBean rows shown in the list. Tapping a row stores its address
 * under "chooseToPlace" and sends the back broadcast. The city row opens the city list through
 * BranchActivity, and on return the label shows the "chooseToPlaceCity" value that
 * CityListFrament.back writes.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ChooseToPlaceAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ChooseToPlaceBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>选择您要去的目的地页面</p>
 */
/**
 *选择目的地页面
 */

public class ChooseToPlaceFragment extends BaseFragment implements android.view.View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher, Inputtips.InputtipsListener {
    public EditText et_search;
    public ListView lv_search_response;
    public RelativeLayout rl_clear;
    public TextView tv_hostory;
    public RelativeLayout rl_choose_to_place_city;
    public TextView tv_choose_to_place_city;
    /**
     * Replaced wholesale on every accepted tip response; onItemClick indexes into it, so it
     * mirrors the adapter set at the same moment.
     */
    public List<ChooseToPlaceBean>  chooseToPlaceBeanList;
    public ChooseToPlaceAdapter adapter;

    public static ChooseToPlaceFragment newInstance() {
        ChooseToPlaceFragment fragment = new ChooseToPlaceFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        et_search.addTextChangedListener(this);
        lv_search_response.setOnItemClickListener(this);
        rl_choose_to_place_city.setOnClickListener(this);
        // Stored "hotelcitylist" data is cleared each time this view is set up.
        SharedPreferencesUtils.clear(mContext,"hotelcitylist");
    }

    @Override
    protected void initView(View view) {
        et_search = (EditText) view.findViewById(R.id.et_search);
        lv_search_response = (ListView) view.findViewById(R.id.lv_search_response);
        rl_clear = (RelativeLayout) view.findViewById(R.id.rl_clear);
        tv_hostory = (TextView) view.findViewById(R.id.tv_hostory);
        rl_choose_to_place_city = (RelativeLayout) view.findViewById(R.id.rl_choose_to_place_city);
        tv_choose_to_place_city = (TextView) view.findViewById(R.id.tv_choose_to_place_city);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_to_place, container, false);
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The results list is shown only while the field has text, but a query is still sent for
        // empty text.
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            lv_search_response.setVisibility(View.VISIBLE);
        } else {
            lv_search_response.setVisibility(View.GONE);
        }
        // An empty city string is paired with setCityLimit(true), and the query text is read from
        // the field rather than from s.
        InputtipsQuery inputquery = new InputtipsQuery(et_search.getText().toString(), "");
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(mContext, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.rl_choose_to_place_city:
                // Request code 1; onActivityResult does not check it.
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.CITYLIST, 1);
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request or result code, including a cancelled return, so the label always
        // shows the city currently stored.
        String cityname = SharedPreferencesUtils.getOrderData(mContext, "chooseToPlaceCity");
        tv_choose_to_place_city.setText(cityname);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight into chooseToPlaceBeanList, which holds the rows handed to the
        // current adapter.
        SharedPreferencesUtils.putOrderData(mContext, "chooseToPlace", "" + chooseToPlaceBeanList.get(position).getAddress());
        sendBackBroadcast();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Only rCode 1000 with a non-null list updates the rows; any other response leaves the
        // previous list and adapter on screen.
        if (rCode == 1000) {
            if (list != null) {
                chooseToPlaceBeanList = new ArrayList<>();
                for (Tip tip : list) {
                    chooseToPlaceBeanList.add(new ChooseToPlaceBean(tip.getName(), tip.getAddress()));
                }
                // A fresh adapter is built for each response instead of refilling the old one.
                adapter = new ChooseToPlaceAdapter(mContext);
                adapter.setData(chooseToPlaceBeanList);
                lv_search_response.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
