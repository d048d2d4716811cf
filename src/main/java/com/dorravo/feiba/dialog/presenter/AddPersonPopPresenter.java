/*
 * Fills the add-person form from a server lookup and prepares the popup's list. The constructor
 * builds an AddPersonPopModel from the fragment, and initData passes the model's list through
 * unchanged. getCorpUserIdCard asks the model for a user's card details and hands it a new
 * listener. That listener parses the JSON reply and writes it straight into the fragment's public
 * views, so those views must exist before a reply arrives. initRecyclerView uses only the dialog's
 * context, to set the list's layout and divider.
 */
package com.dorravo.feiba.dialog.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.AddPersonDialog;
import com.dorravo.feiba.dialog.model.AddPersonPopModel;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.model.bean.AddPersonResponse;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class AddPersonPopPresenter {


    /**
     * Used only as the source of the context in initRecyclerView.
     */
    private AddPersonDialog dialog;
    /**
     * The listener writes into this fragment's number, term_of_validity, English name and
     * birth-date views, and registers the fragment as a click listener.
     */
    public AddPersonFragment fragment;
    private AddPersonPopModel model;
    private static final int ITEMSPAN = 1;


    /**
     * 初始化fragment和dialog
     *
     * @param fragment
     * @param dialog
     */
    public AddPersonPopPresenter(AddPersonFragment fragment, AddPersonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        // The model is built from the fragment, not from the dialog.
        this.model = new AddPersonPopModel(fragment);
    }


    /**
     * 初始化数据
     */
    public List<AddPersonPopResponse.DataBean> initData() {
        return model.initData();
    }

    public void getCorpUserIdCard(String userId, String cardType) {
        // Each call passes a new listener, which fills the fragment when the model reports a
        // result.
        model.getIdcard(getListener(), userId, cardType);
    }

    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // The progress dialog is dismissed before parsing, so a bad reply does not
                    // leave it up. A parse or view error goes to the catch below, which dismisses
                    // it again and logs the message.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    AddPersonResponse addPersoneResponse = new Gson().fromJson(result, AddPersonResponse.class);
                    // A null parse result leaves the form untouched.
                    if (addPersoneResponse != null) {
                        // A returned card number is shown and locked against editing. Without one,
                        // the field is cleared and made editable so the user can type it.
                        if (!TextUtils.isEmpty(addPersoneResponse.getIdcardCode())) {
                            fragment.number.setFocusable(false);
                            fragment.number.setFocusableInTouchMode(false);
                            fragment.number.setText(addPersoneResponse.getIdcardCode());
                        } else {
                            fragment.number.setText("");
                            fragment.number.setFocusable(true);
                            fragment.number.setFocusableInTouchMode(true);
                        }
                        // With an end date, the converted date is shown in the normal text colour.
                        // Without one, a prompt is shown in the reminder colour. Both branches
                        // make the fragment handle clicks, so a date can be picked either way.
                        if (!TextUtils.isEmpty(addPersoneResponse.getCardEndDate())) {
                            fragment.term_of_validity.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                            fragment.term_of_validity.setText(TimeUtils.dateMsToDate(addPersoneResponse.getCardEndDate()));
                            fragment.term_of_validity.setOnClickListener(fragment);
                        } else {
                            fragment.term_of_validity.setText("选择证件有效期");
                            fragment.term_of_validity.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                            fragment.term_of_validity.setOnClickListener(fragment);
                        }
                        //设置英文姓名
                        if (!TextUtils.isEmpty(addPersoneResponse.getEnglishName())) {
                            String engLishName = addPersoneResponse.getEnglishName();
                            // The name is split on '/'. For example, 'ZHANG/SAN' puts ZHANG in
                            // et_english_name and SAN in et_english_ming. With no slash, the
                            // second field is emptied. An empty name leaves both fields as they
                            // were.
                            String[] engLishParts = engLishName.split("/");
                            fragment.et_english_name.setText(engLishParts[0]);
                            fragment.et_english_ming.setText(engLishParts.length > 1 ? engLishParts[1] : "");
                        }
                        //出生年月转换
                        String birthDay = addPersoneResponse.getBirthday();
                        if (!TextUtils.isEmpty(birthDay)) {
                            // A value containing '-' is taken as already formatted and shown as
                            // is. Any other value goes through TimeUtils.dateMsToDate. Both
                            // birth-date views always get the same text and colour.
                            if (birthDay.contains("-")) {
                                fragment.tv_date_of_birth.setText(birthDay);
                                fragment.tv_officer_date_of_birth.setText(birthDay);
                            } else {
                                fragment.tv_date_of_birth.setText(TimeUtils.dateMsToDate(birthDay));
                                fragment.tv_officer_date_of_birth.setText(TimeUtils.dateMsToDate(birthDay));
                            }
                            fragment.tv_date_of_birth.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                            fragment.tv_officer_date_of_birth.setTextColor(fragment.mContext.getResources().getColor(R.color.train_list_black));
                        } else {
                            fragment.tv_date_of_birth.setText("选择出生日期");
                            fragment.tv_officer_date_of_birth.setText("选择出生日期");
                            fragment.tv_date_of_birth.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                            fragment.tv_officer_date_of_birth.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
                        }
                        //判断性别
                        if (!TextUtils.isEmpty(addPersoneResponse.getSex())) {
                        }

                    }

                } catch (Exception e) {
                    // Also reached if a view is null or the date conversion throws, so the form
                    // may be left partly filled.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }


            @Override
            public void onError(String error) {
                // Dismisses the progress dialog and logs the message.
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(error);
            }


            @Override
            public void onFailure(String error) {
                // Only logs the message.
                FeibaLog.e(error);
            }
        };
    }



    /*
     * 初始化recycleview
     */
    public void initRecyclerView(RecyclerView rvList) {
        // Any failure during setup is logged, and the list keeps whatever settings were applied
        // before the failure.
        try {
            Context context = dialog.context;
            rvList.setHasFixedSize(true);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            // The divider thickness is 1 dp, converted to pixels for the context's density with
            // DensityUtil.Dp2Px.
            rvList.addItemDecoration(new DividerItemDecoration(context, ITEMSPAN, DensityUtil.Dp2Px(context, 1.0F), context.getResources().getColor(R.color.color_line)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


}
