/*
 * Runs the issuing-bank picker: it fetches the bank list, shows it with an alphabetical side bar,
 * filters it by a typed keyword, and hands the chosen bank back to the host activity. issuingBank
 * starts the request, and its listener parses the JSON into the fragment's bankBeanList and builds
 * the adapter. initViewBank wires the letter bar and search box. Their callbacks read view.adapter
 * and view.bankBeanList, which are set when the list arrives. The fragment's OnTouch and
 * OnScreenTouch flags decide whether the dark overlay bank_darks reappears when the search box is
 * cleared.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BankAdapter;
import com.dorravo.feiba.fragment.BankFragment;
import com.dorravo.feiba.fragment.model.BankModel;
import com.dorravo.feiba.fragment.model.bean.BankBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.SideLetterBarBank;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BankPresenter {
    private BankFragment view;
    private BankModel model;

    public BankPresenter(BankFragment view) {
        this.view = view;
        model = new BankModel(view);
    }
    //发卡银行
    public void issuingBank() {
        model.getIssuingBank(bankListener());
    }
    //数据回调
    private CommonResponseLogoListener bankListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                //解析数据
                Type listType = new TypeToken<List<BankBean>>() {
                }.getType();
                // The parsed list replaces the fragment's bankBeanList, which the search filter
                // below scans. Gson returns null for an empty body.
                view.bankBeanList = new Gson().fromJson(response, listType);
                initAdapter(view.bankBeanList);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
            }
        };
        return listener;
    }
    //初始化列表和适配器，并且隐藏加载动画
    private void initAdapter(List<BankBean> bankBeanList) {
        view.adapter = new BankAdapter(bankBeanList,view.mContext,view);
        view.mListView.setAdapter(view.adapter);
        view.isLoading(false);
        view.rl_content.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.VISIBLE);
    }
    //初始化界面元素和事件
    public void initViewBank() {
        //选中字母列表回调监听事件
        view.mLetterBar.setOnLetterChangedListener(new SideLetterBarBank.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the letter to a row index, and the list jumps to that row.
                int position = view.adapter.getLetterPosition(letter);
                view.mListView.setSelection(position);
            }
        });
        //搜索结果列表
        view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // A cleared keyword hides the results and empty view and shows the full list. The
                // overlay returns only when OnTouch is 1 and OnScreenTouch is 0, and OnScreenTouch
                // is then reset to 0.
                if (TextUtils.isEmpty(keyword)) {//搜索框为空，显示全部列表
                    view.emptyView.setVisibility(View.GONE);
                    view.mResultListView.setVisibility(View.GONE);
                    view.rl_content.setVisibility(View.VISIBLE);
                    if (view.OnTouch == 1 && view.OnScreenTouch == 0){
                        view.bank_darks.setVisibility(View.VISIBLE);
                    }
                    view.OnScreenTouch = 0;
                } else {//根据关键字，查询列表
                    // Chinese names match case-sensitively and English names case-insensitively.
                    // Example: keyword "BC" matches an English name "abcd". A bank with a null
                    // English name would throw here.
                    view.bank_darks.setVisibility(View.GONE);
                    List<BankBean> bankBeanList = new ArrayList<>();
                    for(int i = 0; i< view.bankBeanList.size(); i++){
                        if (view.bankBeanList.get(i).getBankName().contains(keyword) || view.bankBeanList.get(i).getBankEnglish().toLowerCase().contains(keyword.toLowerCase())){
                            bankBeanList.add(view.bankBeanList.get(i));
                        }
                    }
                    // No match shows the empty view and hides both lists; otherwise the result
                    // list is shown and fed only the matches.
                    if(bankBeanList.size() == 0){
                        view.emptyView.setVisibility(View.VISIBLE);
                        view.mResultListView.setVisibility(View.GONE);
                        view.rl_content.setVisibility(View.GONE);
                    } else {
                        view.emptyView.setVisibility(View.GONE);
                        view.mResultListView.setVisibility(View.VISIBLE);
                        view.rl_content.setVisibility(View.VISIBLE);
                        view.resultAdapter.changeData(bankBeanList);
                    }
                }
            }
        });
        view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the box while it is empty sets OnTouch and enters search mode.
                // Returning false lets the EditText still handle the touch for focus and cursor.
                if ( view.managerincl.edit_input.getText().toString().length()==0) {
                    view.OnTouch =1;
                    editTouch();
                }
                return false;
            }
        });
    }
    //返回选中的银行名称
    public void back(String bankName) {
        // The name goes into a "bankName" extra on an Intent stored in the host activity. That
        // activity must be a BranchActivity, or the cast throws ClassCastException;
        // sendBackBroadcast runs afterwards.
        Intent mIntent = new Intent();
        mIntent.putExtra("bankName", bankName);
        ((BranchActivity) view.mContext).setmIntent(mIntent);
        view.sendBackBroadcast();
    }
    // 发卡银行界面编码输入框，获取焦点
    public void editTouch() {
        // Shows the overlay, hides the letter bar and makes the box focusable again, reversing
        // what editInit turns off.
        view.bank_darks.setVisibility(View.VISIBLE);
        view.mLetterBar.setVisibility(View.GONE);
        view.managerincl.edit_input.setFocusable(true);
        view.managerincl.edit_input.setFocusableInTouchMode(true);
    }
    //编码输入框，初始化
    public void editInit() {
        //取消编辑框的焦点，及软键盘，清空搜索框，恢复原界面
        view.bank_darks.setVisibility(View.GONE);
        view.mLetterBar.setVisibility(View.VISIBLE);
        // The keyboard is hidden using the window token of whichever view has focus. The box loses
        // focusability only when the input service is available.
        View v = view.mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) view.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            view.managerincl.edit_input.setFocusable(false);
        }
        view.emptyView.setVisibility(View.GONE);
        view.mResultListView.setVisibility(View.GONE);
        view.managerincl.edit_input.setText("");
        // Hidden a second time because setText("") above runs afterTextChanged, which can show the
        // overlay again when OnTouch is 1 and OnScreenTouch is 0.
        view.bank_darks.setVisibility(View.GONE);
    }
}
