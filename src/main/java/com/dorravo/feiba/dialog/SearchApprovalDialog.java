/*
 * Full-screen search of approvers. On create it has the presenter request the approver list with
 * the fragment's request, both as Gson JSON and as the object. Each edit then filters responseList
 * by a substring of the user name or pinyin name. Matches go into the fragment's
 * auditPersonAdapter, and when nothing matches ll_loading is shown in place of the list.
 * responseList is not filled in this class, so it must be assigned before the first non-empty
 * edit, or size() throws NullPointerException.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.presenter.ChooseApprovalPersonPresenter;
import com.dorravo.feiba.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 共用审批人搜索弹窗
 *
 */
public class SearchApprovalDialog extends Dialog{
    /**recyclerView加载布局*/
    public LinearLayout ll_loading;
    /**get companyname*/
    public TextView tv_company_name;
    /**取消搜索*/
    public RelativeLayout rl_search_cancel;
    /**RecyclerView*/
    public RecyclerView recycler_common_approval_person;
    /**EditText*/
    public EditText et_search_person;
    /*搜索list*/
    public List<ApprovalPersonBean> responseList;
    /**presenter*/
    public ChooseApprovalPersonPresenter presenter;
    /**view*/
    public ChooseApprovalPersonFragment view;
    /**
     * presenter and view must be non-null, because onCreate calls both.
     */
    public Context context;

    public SearchApprovalDialog(Context context,ChooseApprovalPersonPresenter presenter,
                                ChooseApprovalPersonFragment view) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.presenter = presenter;
        this.view = view;
        setCanceledOnTouchOutside(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_window_search_approval);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the other filter dialogs, the height is MATCH_PARENT, so the sheet covers the
        // screen.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        //cancle
        ImageView image_search_cancle = (ImageView)window.findViewById(R.id.image_search_cancle);
        image_search_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_company_name = (TextView)window.findViewById(R.id.tv_company_name);
        rl_search_cancel = (RelativeLayout)window.findViewById(R.id.rl_search_cancel);
        recycler_common_approval_person = (RecyclerView)window.findViewById(R.id.recycler_common_approval_person);
        et_search_person = (EditText)window.findViewById(R.id.et_search_person);
        ll_loading = (LinearLayout)window.findViewById(R.id.ll_loading);
        //recyclerview
        presenter.initRecyclerView(recycler_common_approval_person);
        //网络请求refresh
        presenter.getUserAuditScreenList(GsonTools.createGsonString(view.getAuditListRequest()),
                view.getAuditListRequest());
        //search
        et_search_person.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // A new list is built on every edit, so results never carry over from the previous
                // keyword.
                List<ApprovalPersonBean> searchList = new ArrayList<ApprovalPersonBean>();
                // Empty text restores the whole responseList in the shared fragment adapter.
                if (TextUtils.isEmpty(keyword)) {
                    recycler_common_approval_person.setVisibility(View.VISIBLE);
                    ll_loading.setVisibility(View.GONE);
                    view.auditPersonAdapter.setDatas(responseList);
                    recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
                } else {
                    // contains is case-sensitive. Example: keyword "zh" keeps a person whose
                    // pinyin name contains "zh", but not one whose name only has "ZH".
                    for (int i = 0; i < responseList.size(); i++) {
                        if (responseList.get(i).getUserName().contains(et_search_person.getText().toString())
                                || responseList.get(i).getPinyinName().contains(et_search_person.getText().toString())) {
                            searchList.add(responseList.get(i));
                        }
                    }
                    // With no match, the list is hidden and ll_loading is shown.
                    if (searchList.size() == 0) {
                        recycler_common_approval_person.setVisibility(View.GONE);
                        ll_loading.setVisibility(View.VISIBLE);
                    } else {
                        recycler_common_approval_person.setVisibility(View.VISIBLE);
                        ll_loading.setVisibility(View.GONE);
                        view.auditPersonAdapter.setDatas(searchList);
                        // The adapter is set again after setDatas, so the RecyclerView rebinds
                        // with the filtered rows.
                        recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
                    }
                }
            }
        });
    }
}
