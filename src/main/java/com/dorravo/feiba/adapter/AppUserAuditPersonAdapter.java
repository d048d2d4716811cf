/*
 * Binds approval-person rows in a list where tapping a row puts that person into one slot of the
 * hosting BranchActivity's approval chain. Each row shows the name and department, and shows a
 * label only when the permission string contains "1002". On a tap the adapter dismisses the
 * presenter view's dialog if there is one. It then fills the default-list entry at index
 * presenter.view.passpostion, taking person fields from the tapped row and level, method, modify
 * flag, department id and sequence from the activity's current selection. It stores that entry at
 * the same index of the selection list, hands the activity an intent, and calls sendBackBroadcast.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.ChooseApprovalPersonPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AppUserAuditPersonAdapter extends BaseRecyclerAdapter<ApprovalPersonBean> {

    /**
     * Shared with the click handler, which reads presenter.view for the context, dialog, slot
     * index and broadcast.
     */
    public ChooseApprovalPersonPresenter presenter;
    /**
     * Holds only the view from the latest onCreate; each new holder overwrites it.
     */
    public View getView;

    public AppUserAuditPersonAdapter(ChooseApprovalPersonPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with the presenter view's context, which the click handler later casts to
        // BranchActivity.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_common_approval_person, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final ApprovalPersonBean data) {
        final MyHolder holder  = (MyHolder) viewHolder;
        // The tag is rewritten on every bind of a reused holder, so the click handler reads the
        // position of the latest bind rather than one captured earlier.
        holder.tv_user_department.setTag(RealPosition);
        int position = Integer.parseInt(String.valueOf(holder.tv_user_department.getTag()));
        // Reads from mDatas instead of the data argument, so RealPosition must be a valid index
        // into mDatas.
        final ApprovalPersonBean data1 = mDatas.get(position);
        holder.tv_user_name.setText(data1.getUserName());
        holder.tv_user_department.setText(data1.getDepartmentName());

        //可否终结审批权限1002
        if(data1.getPermission().contains("1002")){
            holder.tv_can_end.setText("可终结审批");
            holder.tv_can_end.setVisibility(View.VISIBLE);
        }else{
            // Hiding the label in the else branch resets a recycled row that last showed it.
            holder.tv_can_end.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog may be null when this list is not shown inside one.
                if(presenter.view.dialog !=null ){
                    presenter.view.dialog.dismiss();
                }

                // Taken from the tag at click time, so a recycled row picks the passenger it
                // currently shows.
                int  position = Integer.parseInt(String.valueOf(holder.tv_user_department.getTag()));
                final ApprovalPersonBean data = mDatas.get(position);

                // num mirrors the loop index, because the for-each loop gives no index of its own.
                int num = 0;
                List<SelectApprovalResponse> lists = ((BranchActivity) presenter.view.mContext).getDefaultList();
                SelectApprovalResponse selectApprovalResponse = ((BranchActivity) presenter.view.mContext).getSelectApprovalResponse();

                for (SelectApprovalResponse response : lists) {

                    // passpostion is a numeric string parsed on each pass; a non-numeric value
                    // throws. Only the matching entry changes, e.g. "2" on a four-entry list
                    // updates the third. If the index is past the end, nothing is updated but the
                    // broadcast below still runs.
                    if(num == Integer.parseInt(presenter.view.passpostion)){
                        // Level, method, modify flag, department id and sequence stay those of the
                        // slot being edited; only the person's own fields come from the tapped
                        // row.
                        response.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
                        response.setAuditingMethod(selectApprovalResponse.getAuditingMethod());
                        response.setUserId(data.getUserId());
                        response.setUserName(data.getUserName());
                        response.setIsModify(selectApprovalResponse.getIsModify());
                        response.setPhone(data.getPhone());
                        response.setDepartmentId(selectApprovalResponse.getDepartmentId());
                        response.setDepartmentName(data.getDepartmentName());
                        response.setPermission(data.getPermission());
                        response.setEmail(data.getEmail());
                        response.setSeq(selectApprovalResponse.getSeq());

                        ((BranchActivity) presenter.view.mContext).getSelectApprovalResponseList().set(Integer.parseInt(presenter.view.passpostion),response);
                        // The activity keeps this intent, marked with "styletype" "1".
                        Intent getIntent = new Intent();
                        getIntent.putExtra("styletype","1");
                        ((BranchActivity) presenter.view.mContext).setTrainIntent(getIntent);
                    }
                    num++;
                }
                // Sent after the loop whether or not any entry matched.
                presenter.view.sendBackBroadcast();

            }
        });

    }

    //holder内部类
    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * tv_user_department also carries the bound position as its tag.
         */
        public TextView tv_user_name, tv_user_department, tv_can_end;

        public MyHolder(View itemView) {
            super(itemView);

            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_department = (TextView) itemView.findViewById(R.id.tv_user_department);
            tv_can_end = (TextView) itemView.findViewById(R.id.tv_can_end);

        }
    }

}
