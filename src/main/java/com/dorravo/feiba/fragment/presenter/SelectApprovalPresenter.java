/*
 * Fetches the approver list for an order type through SelectApprovalModel and fills the fragment's
 * adapter with it. The same list is also shared with the host BranchActivity. When the user
 * leaves, initBackDialogs asks whether to save, then writes a styletype flag and either the
 * default or the edited approver list to the activity before broadcasting back.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.SelectApprovalFragment;
import com.dorravo.feiba.fragment.model.SelectApprovalModel;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/*******************************************************************************
 *@Feature: 选择行程审批
 *******************************************************************************/
public class SelectApprovalPresenter {
	/**
	 * A zero-dp span gives dividers with no added thickness.
	 */
	private static final int ITEMSPAN = 0;
	public SelectApprovalFragment view;
    public SelectApprovalModel model;
	public SelectApprovalPresenter(SelectApprovalFragment view) {
		this.view=view;
		model=new SelectApprovalModel(view);
	}
	public void getUserInfo(String orderType) {
		model.getUserListInfo(getInfo(),orderType);
	}
	public CommonResponseLogoListener getInfo(){
		final CommonResponseLogoListener listener= new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String response) {
				// Both "[]" and an empty string count as no data.
				if(!response.equals("[]")&&!response.equals("")){
					view.rl_content.setVisibility(View.VISIBLE);
			     	final Type listType = new TypeToken<List<SelectApprovalResponse>>() {}.getType();
			     	// Both fields now refer to the same list object, so a change made through one
			     	// is seen through the other.
			     	view.responseList = new Gson().fromJson(response, listType);
			     	view.approvalResponseList=view.responseList;
			     	view.adapter.setDatas(view.responseList);
			     	view.recycler_person.setAdapter(view.adapter);
					view.isNetFinish=1;
					((BranchActivity) view.mContext).setSelectApprovalResponseList(view.responseList);
					// Status 2 is used in every path here; the last flag is false when data
					// arrived and true when there is none. onError leaves isNetFinish unchanged.
					view.initLayListEndsLoading(2,false,false,false);
				}else{//暂无数据
					view.initLayListEndsLoading(2,false,false,true);
					view.isNetFinish=0;
				}
			}
			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}
			@Override
			public void onError(String response) {
				FeibaLog.e(response);
				view.initLayListEndsLoading(2,false,false,true);
			}
		};
		return listener;
	}
	/**
	 * "不保存" writes styletype "0" and restores defaultApprovalList, while "保存" writes "1" and keeps
	 * approvalResponseList. Either button then broadcasts back.
	 */
	public void initBackDialogs() {
		PublicDialog dialog = new PublicDialog(view.mContext, "提示", "是否保存审批人设置?",null,new PublicDialog.AlertDialogUser() {
			@Override
			public void onResult(boolean isBtnEnter, Bundle bundle) {
				if(!isBtnEnter){
					Intent intent=new Intent();
					intent.putExtra("styletype", "0");
					((BranchActivity) view.mContext).setTrainIntent(intent);
					((BranchActivity) view.mContext).setDefaultList(view.defaultApprovalList);
					view.sendBackBroadcast();
				}else{
					Intent intent=new Intent();
					intent.putExtra("styletype", "1");
					((BranchActivity) view.mContext).setTrainIntent(intent);
					((BranchActivity) view.mContext).setSelectApprovalResponseList(view.approvalResponseList);
					view.sendBackBroadcast();
				}
			}
		},true,"不保存","保存");
		dialog.show();
	}
	public void initRecyclerView(RecyclerView recyclerView) {
		final Context context = view.mContext;
		// Tells RecyclerView that adapter changes do not alter its own size.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,DensityUtil.Dp2Px(context, ITEMSPAN),context.getResources().getColor(R.color.color_line)));
	}
	
}
