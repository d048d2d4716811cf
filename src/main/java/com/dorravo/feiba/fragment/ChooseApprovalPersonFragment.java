/*
 * Lets the user pick an approver by walking down a company department tree. On setup it reads the
 * current approval step and the already chosen approvers from the hosting BranchActivity. It then
 * sends an audit-list request for the root level through the presenter and seeds a horizontal
 * breadcrumb with one root entry named after the stored company name. Tapping a breadcrumb entry
 * trims the path back to that entry, records its id in departmentId and requests that department's
 * list, using the same request shape as getAuditListRequest. The search row opens a
 * SearchApprovalDialog that shares the same presenter.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AppUserAuditAdapter;
import com.dorravo.feiba.adapter.AppUserAuditPersonAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.SearchApprovalDialog;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.UserAuditListRequest;
import com.dorravo.feiba.fragment.model.bean.UserAuditListResponse;
import com.dorravo.feiba.fragment.presenter.ChooseApprovalPersonPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>选择审批人页面</p>
 */
public class ChooseApprovalPersonFragment extends BaseFragment implements View.OnClickListener {
    public RelativeLayout rl_search_person, rl_content, rl_line, rl_line_one, rl_common_approval;
    public RelativeLayout rl_title;
    public RecyclerView rv_title;
    public RecyclerView recycler_common_approval_person;
    public RecyclerView recycler_department;
    public TextView tv_approval_person;
    public LinearLayout ll_loading;
    /**
     * Breadcrumb path behind rv_title; index 0 is the root entry with an empty department id added
     * in stepView, and the breadcrumb click handler drops later entries from this same list in
     * place.
     */
    public List<UserAuditListResponse.DepatartMentBean> depatartMentBeanList = new ArrayList<>();

    public int userAudit = 0;
    public ChooseApprovalPersonPresenter presenter;
    public AppUserAuditPersonAdapter auditPersonAdapter;
    public AppUserAuditAdapter appUserAuditAdapter;
    public MyNewAdapter newAdapter;
    public String passpostion = "";
    public SearchApprovalDialog dialog;
    /**
     * Department of the current listing; it stays empty until a breadcrumb entry is tapped, and
     * getAuditListRequest reads it.
     */
    public String departmentId = "";
    public List<SelectApprovalResponse> selectApprovalResponsesList;
    public SelectApprovalResponse selectApprovalResponse;
    /**
     * The presenter is built around this fragment and attached before the fragment is returned,
     * because stepView and initAdapter both call it during view setup.
     */
    public static ChooseApprovalPersonFragment newInstance() {
        ChooseApprovalPersonFragment fragment = new ChooseApprovalPersonFragment();
        fragment.setPresenter(new ChooseApprovalPersonPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ChooseApprovalPersonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // The title bar's finish action sends the same back broadcast as onBackActivityResult.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackBroadcast();
            }
        });
        initAdapter();
        // getStringExtra yields null when the launching intent carries no "passpostion" extra.
        passpostion = ((BranchActivity) mContext).getTrainIntent().getStringExtra("passpostion");
        rl_search_person.setOnClickListener(this);
        newAdapter = new MyNewAdapter();
        final LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_title.setLayoutManager(manager);
        rv_title.setHasFixedSize(true);
        // Both values must be read before the request below, because getAuditListRequest
        // dereferences selectApprovalResponse and iterates selectApprovalResponsesList.
        selectApprovalResponsesList = ((BranchActivity)mContext).getSelectApprovalResponseList();
        selectApprovalResponse = ((BranchActivity)mContext).getSelectApprovalResponse();
        // The request is built twice with identical content: once serialized to JSON and once
        // passed as an object. With departmentId still empty, this first request is for the root
        // level.
        presenter.getUserAuditList(GsonTools.createGsonString(getAuditListRequest()), getAuditListRequest());
        UserAuditListResponse.DepatartMentBean depatartMentBean = new UserAuditListResponse.DepatartMentBean();
        // Root breadcrumb entry: its label is the stored "corpName" value, and its empty
        // department id means tapping it asks for the root level again.
        depatartMentBean.setDepartmentName(SharedPreferencesUtils.getUserLogoData(mContext, "corpName"));
        depatartMentBean.setDepartmentId("");
        depatartMentBeanList.add(depatartMentBean);
        newAdapter.setDatas(depatartMentBeanList);
        rv_title.setAdapter(newAdapter);
        
    }

    /**
     * Builds a request from departmentId and the selected step's level and method, with corpId
     * left empty. User ids come from the chosen approvers in list order with null slots skipped,
     * so [A, null, B] yields [A's id, B's id].
     */
    public UserAuditListRequest getAuditListRequest(){
        UserAuditListRequest auditListRequest = new UserAuditListRequest();
        auditListRequest.setCorpId("");
        auditListRequest.setDepartmentId(departmentId);
        auditListRequest.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
        auditListRequest.setAuditingMethod(selectApprovalResponse.getAuditingMethod());
        List<String> userId = new ArrayList<>();
        for (int i = 0; i < selectApprovalResponsesList.size(); i++) {
            if(selectApprovalResponsesList.get(i) != null){
                userId.add(selectApprovalResponsesList.get(i).getUserId());
            }

        }
        auditListRequest.setUserIds(userId);
        return auditListRequest;
    }

    public void onBackActivityResult() {
        sendBackBroadcast();
    }

    @Override
    protected void initView(View view) {
        rl_search_person = (RelativeLayout) view.findViewById(R.id.rl_search_person);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        recycler_common_approval_person = (RecyclerView) view.findViewById(R.id.recycler_common_approval_person);
        recycler_department = (RecyclerView) view.findViewById(R.id.recycler_department);
        rv_title = (RecyclerView) view.findViewById(R.id.rv_title);
        tv_approval_person = (TextView) view.findViewById(R.id.tv_approval_person);
        rl_line = (RelativeLayout) view.findViewById(R.id.rl_line);
        rl_line_one = (RelativeLayout) view.findViewById(R.id.rl_line_one);
        rl_common_approval = (RelativeLayout)view.findViewById(R.id.rl_common_approval);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);

    }

    /**
     * Both recycler views are configured by the presenter; the two adapters receive the presenter,
     * but neither is attached to a RecyclerView here.
     */
    private void initAdapter() {
        presenter.initRecyclerView(recycler_common_approval_person);
        presenter.initRecyclerView(recycler_department);
        auditPersonAdapter = new AppUserAuditPersonAdapter(presenter);
        appUserAuditAdapter = new AppUserAuditAdapter(presenter);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_approval_person, container, false);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_person:
                // A new dialog is created on every tap, and the field keeps only the latest one.
                dialog = new SearchApprovalDialog(mContext, presenter, this);
                dialog.show();
                break;
        }

    }
    
    /**
     * Breadcrumb adapter over depatartMentBeanList; it supplies no header holder.
     */
    public class MyNewAdapter extends BaseRecyclerAdapter<UserAuditListResponse.DepatartMentBean> {

        @Override
        public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public  RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ChooseApprovalPersonFragment.this.mContext).inflate(R.layout.item_approval_department_name, null);
            return new MyHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final UserAuditListResponse.DepatartMentBean data) {
            MyHolder holder = (MyHolder) viewHolder;
            // The tag round trip yields RealPosition unchanged, and the bound item is then looked
            // up in mDatas at that position.
            holder.tv_user_department.setTag(RealPosition);
            final int finalRealPosition = Integer.parseInt(String.valueOf(holder.tv_user_department.getTag()));
            final UserAuditListResponse.DepatartMentBean finalData = mDatas.get(finalRealPosition);
            // Only entries after the root get the leading arrow, so the path reads root, arrow,
            // child, arrow, grandchild.
            if(finalRealPosition > 0){
                holder.img_arrow.setVisibility(View.VISIBLE);
            }else{
                holder.img_arrow.setVisibility(View.GONE);
            }
            holder.tv_user_department.setText(finalData.getDepartmentName());
            holder.tv_user_department.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drop the breadcrumb entries after the clicked department
                    List<UserAuditListResponse.DepatartMentBean> noNeedList = depatartMentBeanList.subList(finalRealPosition + 1, depatartMentBeanList.size());
                    // subList is a view, so clear() removes those entries from
                    // depatartMentBeanList itself. With four entries and index 1 tapped, indices 2
                    // and 3 go and two remain; tapping the last entry clears an empty range and
                    // removes nothing.
                    noNeedList.clear();
                    newAdapter.setDatas(depatartMentBeanList);
                    notifyDataSetChanged();
                    // The department list stays hidden until a new response is shown.
                    recycler_department.setVisibility(View.GONE);
                    UserAuditListRequest auditListRequest = new UserAuditListRequest();
                    auditListRequest.setCorpId("");
                    auditListRequest.setDepartmentId(finalData.getDepartmentId());
                    // Stored so that later getAuditListRequest calls target the department now at
                    // the end of the breadcrumb.
                    departmentId = finalData.getDepartmentId();
                    // Same fields and null-skipping id loop as getAuditListRequest, but using the
                    // tapped entry's id; the two must change together if the request shape
                    // changes.
                    auditListRequest.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
                    auditListRequest.setAuditingMethod(selectApprovalResponse.getAuditingMethod());
                    List<String> userId = new ArrayList<>();
                    for (int i = 0; i < selectApprovalResponsesList.size(); i++) {
                        if(selectApprovalResponsesList.get(i) != null){
                            userId.add(selectApprovalResponsesList.get(i).getUserId());
                        }

                    }
                    auditListRequest.setUserIds(userId);
                    presenter.getUserAuditList(GsonTools.createGsonString(auditListRequest), auditListRequest);
                }
            });
        }


        class MyHolder extends RecyclerView.ViewHolder {
            private TextView tv_user_department;
            private ImageView img_arrow;
            public MyHolder(View itemView) {
                super(itemView);
                // The name label also carries the position tag used in onBind.
                tv_user_department = (TextView) itemView.findViewById(R.id.textview_department_name);
                img_arrow = (ImageView) itemView.findViewById(R.id.img_arrow);
            }


        }
    }
}
