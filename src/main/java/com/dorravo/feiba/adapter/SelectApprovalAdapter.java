/*
 * Binds approval-chain rows for a selection list. Each row shows a level label, an approver name
 * and department, and an edit icon. The presenter is kept in a public field for callers, and
 * getView always holds the most recently inflated row view. In onBind the row object is read again
 * from mDatas by position. A null entry is drawn as a level-1 "不选择" placeholder with the
 * department and edit icon hidden.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.SelectApprovalPresenter;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

public class SelectApprovalAdapter extends BaseRecyclerAdapter<SelectApprovalResponse> {
    public SelectApprovalPresenter presenter;
    public View getView;
    public SelectApprovalAdapter(SelectApprovalPresenter presenter) {
        this.presenter = presenter;
    }

    //添加头布局的类型
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns no header holder; rows here come only from onCreate.
        return null;
    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_approval, parent, false);
        return new MyHolder(getView);
    }

    //加载数据
    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, final SelectApprovalResponse data) {
        MyHolder holder = (MyHolder) viewHolder;
        holder.image_modification.setTag(RealPosition);
        // The tag round trip gives back RealPosition unchanged, e.g. 3 becomes "3" and then 3
        // again.
        final int position = Integer.parseInt(String.valueOf(holder.image_modification.getTag()));
        // The row is taken from mDatas rather than from the data argument, and it may be null.
        final SelectApprovalResponse approvalResponse = mDatas.get(position);
        if (approvalResponse == null) {
            // A null entry stands for choosing no approver, so the label is fixed at level 1 and
            // nothing editable is shown.
            holder.tv_hierarchy.setText("第1级");
            holder.tv_user_name.setText("不选择");
            holder.tv_technology_department.setVisibility(View.GONE);
            holder.image_modification.setVisibility(View.GONE);
        } else {
            // The level text is built from the sequence number, so seq 2 shows "第 2 级".
            holder.tv_hierarchy.setText("第 " + approvalResponse.getSeq() + " 级");
            holder.tv_technology_department.setVisibility(View.VISIBLE);
            holder.image_modification.setVisibility(View.VISIBLE);
            // The user name is shown only while the edit icon is not GONE. This method sets the
            // icon to GONE for the null row and back to VISIBLE for a real approver.
            if (holder.image_modification.getVisibility() == View.GONE) {
                holder.tv_user_name.setText("不选择");
            } else {
                holder.tv_user_name.setText(approvalResponse.getUserName());
            }
            holder.tv_technology_department.setText(approvalResponse.getDepartmentName());
            // Stores the same position the tag already held, so the edit icon's tag identifies
            // this row for any code that reads it later.
            holder.image_modification.setTag(position);
        }
    }

    /**
     * Caches the row's child views once per holder, so binding does not search the layout again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_hierarchy;
        public TextView tv_user_name;
        public TextView tv_technology_department;
        public ImageView image_modification;
        public RelativeLayout rl_modification;

        public MyHolder(View itemView) {
            super(itemView);
            tv_hierarchy = (TextView) itemView.findViewById(R.id.tv_hierarchy);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_technology_department = (TextView) itemView.findViewById(R.id.tv_technology_department);
            image_modification = (ImageView) itemView.findViewById(R.id.image_modification);
            rl_modification = (RelativeLayout) itemView.findViewById(R.id.rl_modification);
        }
    }
}
