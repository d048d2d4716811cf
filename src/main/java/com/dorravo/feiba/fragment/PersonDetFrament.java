/*
 * Shows the signed-in user's profile, read from the stored login data. initView binds seven
 * WidgetItemPersonView rows and fills each one from SharedPreferencesUtils.getUserLogoData. The
 * email and position rows show "未设置" when the stored value is null or empty. stepView only sets
 * the title. The two sendGoBroadcast overrides make navigation from this screen never replace the
 * current fragment.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.WidgetItemPersonView;

/**
 * 个人信息
 */
public class PersonDetFrament extends BaseFragment implements View.OnClickListener {
    /**
     * Row that shows the user name; it is bound to the persondet_names view.
     */
    WidgetItemPersonView item_title;
    // 人员信息
    WidgetItemPersonView persondet_postion;
    WidgetItemPersonView persondet_department;
    WidgetItemPersonView persondet_roles;
    WidgetItemPersonView persondet_emalis;
    WidgetItemPersonView persondet_codes;
    WidgetItemPersonView persondet_phones;
    LinearLayout matches_toplines;


    /**
     * Needs no arguments, because all data comes from stored login values when the view is built.
     */
    public static PersonDetFrament newInstance() {
        PersonDetFrament fragment = new PersonDetFrament();
        return fragment;
    }

    /**
     * 更新view
     */
    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("个人信息");
    }


    @Override
    protected void initView(View view) {
        item_title = (WidgetItemPersonView)view.findViewById(R.id.persondet_names);
        persondet_postion = (WidgetItemPersonView)view.findViewById(R.id.persondet_postion);
        persondet_department = (WidgetItemPersonView)view.findViewById(R.id.persondet_department);
        persondet_roles = (WidgetItemPersonView)view.findViewById(R.id.persondet_roles);
        persondet_emalis = (WidgetItemPersonView)view.findViewById(R.id.persondet_emalis);
        persondet_codes = (WidgetItemPersonView)view.findViewById(R.id.persondet_codes);
        persondet_phones = (WidgetItemPersonView)view.findViewById(R.id.persondet_phones);
        // Values are read once, when the view is built, so later changes to the stored login data
        // show only after the view is created again.
        item_title.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"userName"));
        persondet_department.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"departmentName"));
        // The roles row shows the cost center name.
        persondet_roles.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"costCenterName"));
        String email = SharedPreferencesUtils.getUserLogoData(mContext, "userEmail");
        // Email is optional, so an absent value gets the "未设置" placeholder instead of an empty
        // row.
        if(email == null || email.length() == 0){
            persondet_emalis.initSettext("未设置");
        }else {
            persondet_emalis.initSettext(email);
        }
        persondet_codes.initSettext(SharedPreferencesUtils.getUserLogoData(mContext,"idCardCode"));
        persondet_phones.initSettext(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
        String postion = SharedPreferencesUtils.getUserLogoData(mContext,"userPosition");
        // Position uses the same placeholder rule as email.
        if(postion == null || postion.length() == 0){
            persondet_postion.initSettext("未设置");
        }else {
            persondet_postion.initSettext(postion);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not applied.
        return inflater.inflate(R.layout.fragment_persondet, null,false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void sendGoBroadcast(int fragmentIndex,boolean isHideActivityTitleManager,boolean isReplace, boolean isShow){
        // Forces isReplace to false for every caller, this class's own single-argument override
        // included.
        super.sendGoBroadcast(fragmentIndex,isHideActivityTitleManager,false, isShow);
    }


    /**
     * fragmentIndex is ignored. Any call ends up as super.sendGoBroadcast(BranchActivity.ORDERLIST, false, false,
     * false), because the override above turns isReplace true into false.
     */
    @Override
    public void sendGoBroadcast(int fragmentIndex) {

        sendGoBroadcast(BranchActivity.ORDERLIST,false,true, false);
    }

}
