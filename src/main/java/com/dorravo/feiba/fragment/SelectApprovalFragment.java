/*
 * Shows the approvers held by the host BranchActivity in a list, or a no-content layout when there
 * are none. stepView reads the activity's approver lists and copies them into defaultApprovalList.
 * The close button sends the back broadcast directly when isFlag is 0; otherwise it has the
 * presenter show its back dialog. When the fragment is shown again with updateAppPass at 1 and the
 * intent's "styletype" extra equal to "1", the list is reloaded from the activity.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.SelectApprovalAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.SelectApprovalPresenter;
import com.dorravo.feiba.utils.FeibaLog;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择审批人
 */
public class SelectApprovalFragment extends BaseFragment {

    public LinearLayout nocontent_tops;
    public SelectApprovalPresenter presenter;
    public RelativeLayout rl_content;
    public RecyclerView recycler_person;
    public int isNetFinish = 0;
    /**
     * One-shot flag: this file never sets it to 1, and onHiddenChanged resets it to 0 once it has
     * been acted on.
     */
    public int updateAppPass = 0;
    public SelectApprovalAdapter adapter;
    /**
     * 0 lets the close button and onBackActivityResult leave at once; any other value goes through
     * presenter.initBackDialogs.
     */
    public int isFlag = 0;
    public List<SelectApprovalResponse> responseList=new ArrayList<SelectApprovalResponse>();
    public List<SelectApprovalResponse> approvalResponseList=new ArrayList<SelectApprovalResponse>();
    public List<SelectApprovalResponse> defaultApprovalList=new ArrayList<SelectApprovalResponse>(); //默认审批人集合
    public ApprovalPersonBean approvalPersonBean;
    public static SelectApprovalFragment newInstance() {
        SelectApprovalFragment selectApprovalFragment = new SelectApprovalFragment();
        SelectApprovalPresenter selectApprovalPresenter = new SelectApprovalPresenter(selectApprovalFragment);
        selectApprovalFragment.setPresenter(selectApprovalPresenter);
        return selectApprovalFragment;
    }
    public void setPresenter(SelectApprovalPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void stepView() {
        //初始化标题
        managerincl.setTitleOrderWriteName("查看审批人",mContext);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //关闭按钮
                if(isFlag == 0){
                    sendBackBroadcast();
                }else {
                    presenter.initBackDialogs();
                }

            }
        });
        adapter = new SelectApprovalAdapter(presenter);
        presenter.initRecyclerView(recycler_person);
        // responseList and approvalResponseList both come from the same activity getter.
        responseList= ((BranchActivity)mContext).getSelectApprovalResponseList();

        approvalList = ((BranchActivity)mContext).getDefaultList();
        approvalResponseList= ((BranchActivity)mContext).getSelectApprovalResponseList();

        // A new list holding the elements of responseList as they are now; later adds or removes
        // on the activity's list do not change it.
        defaultApprovalList=new ArrayList<SelectApprovalResponse>();
        defaultApprovalList.addAll(responseList);
        //列表为空时显示无内容布局，否则加载适配器
        if (approvalResponseList == null || approvalResponseList.size() ==0){
            nocontent_tops.setVisibility(View.VISIBLE);
        }else {
            nocontent_tops.setVisibility(View.GONE);
            adapter.setDatas(approvalResponseList);
            recycler_person.setAdapter(adapter);
        }
    }
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        //初始化控件
        recycler_person= (RecyclerView) view.findViewById(R.id.recycler_person);
        rl_content=(RelativeLayout)view.findViewById(R.id.rl_content);
        nocontent_tops = (LinearLayout) view.findViewById(R.id.nocontent_tops);

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_approval,container,false);
    }
    /**
     * Applies the same isFlag rule as the close button in stepView.
     */
    public void onBackActivityResult(){
        if(isFlag == 0){
            sendBackBroadcast();
        }else {
            presenter.initBackDialogs();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            // Once the fragment has been hidden and shown again, the close button always opens the
            // back dialog, whatever isFlag holds.
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //关闭按钮
                    presenter.initBackDialogs();
                }
            });
            if (updateAppPass == 1){
                updateAppPass = 0;
                String styleType = ((BranchActivity)mContext).getTrainIntent().getStringExtra("styletype");
                // The null check keeps a missing "styletype" extra from throwing; only "1"
                // triggers the reload.
                if(styleType !=null && styleType.equals("1")){
                    try {
                        approvalResponseList= ((BranchActivity)presenter.view.mContext).getSelectApprovalResponseList();
                        adapter.setDatas(approvalResponseList);
                        recycler_person.setAdapter(adapter);
                    }catch (Exception e){
                        FeibaLog.e(e.getMessage(),e);
                    }
                }
            }
        }
        super.onHiddenChanged(hidden);
    }
}
