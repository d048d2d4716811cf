/*
 * Lists the departments from a UserAuditListResponse for choosing an approver, and a tap drills
 * into the tapped department. The tap records the department id on the view and appends the
 * department to depatartMentBeanList, the breadcrumb list that newAdapter shows in rv_title. It
 * then builds a UserAuditListRequest with that department, the current approval level and method,
 * and the ids of the users already selected. The presenter sends this request as JSON through
 * getUserAuditList.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.UserAuditListRequest;
import com.dorravo.feiba.fragment.model.bean.UserAuditListResponse;
import com.dorravo.feiba.fragment.presenter.ChooseApprovalPersonPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AppUserAuditAdapter extends BaseRecyclerAdapter<UserAuditListResponse.DepatartMentBean> {
    public ChooseApprovalPersonPresenter presenter;
    public View getView;

    public AppUserAuditAdapter(ChooseApprovalPersonPresenter chooseApprovalPersonPresenter) {
        this.presenter=chooseApprovalPersonPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int itemType) {
        // Inflates with the presenter view's context rather than the parent's context.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_recycler_department, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, UserAuditListResponse.DepatartMentBean data) {
        MyHolder holder = (MyHolder) viewHolder;
        // The position goes through the department view's tag and is parsed back before the item
        // is read from mDatas.
        holder.tv_department.setTag(RealPosition);
        int postions = Integer.parseInt(String.valueOf(holder.tv_department.getTag()));
        final UserAuditListResponse.DepatartMentBean finalData = mDatas.get(postions);
        holder.tv_department.setText(finalData.getDepartmentName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserAuditListRequest auditListRequest = new UserAuditListRequest();
                // The corp id is always sent as an empty string; only the department id narrows
                // the request.
                auditListRequest.setCorpId("");
                auditListRequest.setDepartmentId(finalData.getDepartmentId());
                presenter.view.departmentId = finalData.getDepartmentId();
                presenter.view.rl_title.setVisibility(View.VISIBLE);
                //此处用adapter的方法展示部门层级titile
                presenter.view.depatartMentBeanList.add(finalData);
                // Removing duplicates right after the add keeps a department that is tapped again
                // from appearing twice; its first position in the breadcrumb is kept.
                removeDuplicate(presenter.view.depatartMentBeanList);
                presenter.view.newAdapter.setDatas(presenter.view.depatartMentBeanList);
                // Setting the adapter again on rv_title makes the title row redraw from the
                // updated list.
                presenter.view.rv_title.setAdapter(presenter.view.newAdapter);
                auditListRequest.setAuditingLevel(presenter.view.selectApprovalResponse.getAuditingLevel());
                auditListRequest.setAuditingMethod(presenter.view.selectApprovalResponse.getAuditingMethod());
                List<String> userId = new ArrayList<>();
                // Null slots in the selected list are skipped; for example, [A, null, B] yields
                // [idA, idB].
                for (int i = 0;i<presenter.view.selectApprovalResponsesList.size();i++){
                    if (presenter.view.selectApprovalResponsesList.get(i)!=null){
                        userId.add(presenter.view.selectApprovalResponsesList.get(i).getUserId());
                    }
                }
                auditListRequest.setUserIds(userId);
                presenter.getUserAuditList(GsonTools.createGsonString(auditListRequest),auditListRequest);
            }
        });
    }

    /**
     * 删除List集合中重复的数据
     *
     * @param list
     * @return
     */
    public List<UserAuditListResponse.DepatartMentBean> removeDuplicate(List<UserAuditListResponse.DepatartMentBean> list) {
        // A LinkedHashSet keeps first-seen order while dropping items that are equal under the
        // bean's equals and hashCode; for example, [A, B, A] becomes [A, B]. The same list is
        // cleared and refilled in place, so holders of it see the change, and that list is
        // returned.
        Set set = new LinkedHashSet<UserAuditListResponse.DepatartMentBean>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
    /**
     * Holds the department name view of one row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_department;

        public MyHolder(View itemView) {
            super(itemView);
            tv_department=itemView.findViewById(R.id.tv_department);
        }
    }
}
