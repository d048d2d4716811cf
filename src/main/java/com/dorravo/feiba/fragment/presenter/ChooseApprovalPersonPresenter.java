/*
 * Loads the people who can approve a request and pushes the results straight into the public
 * views, adapters and fields of ChooseApprovalPersonFragment. Each public getter pairs a model
 * call with its own newly built response listener: the audit list fills departments and approvers,
 * the person list fills the common-approver list, and the screen list fills the fragment's dialog.
 * When the fragment has no departmentId, the audit-list response starts a person-list request. The
 * fragment's adapters and views must already exist when responses arrive.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.model.ChooseApprovalPersonModel;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.model.bean.UserAuditListRequest;
import com.dorravo.feiba.fragment.model.bean.UserAuditListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class ChooseApprovalPersonPresenter {
	
	public ChooseApprovalPersonFragment view;
	public ChooseApprovalPersonModel model;

	public ChooseApprovalPersonPresenter(ChooseApprovalPersonFragment view) {
		this.view=view;
		// The model is built with the same fragment this presenter updates.
		model = new ChooseApprovalPersonModel(view);
	}

	public void getUserAuditList(String version, UserAuditListRequest request) {
		model.getUserAuditList(version,getUserAuditListener(), request);
	}

	public CommonResponseLogoListener getUserAuditListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				// An empty or "[]" body means no data, so userAudit is reset to 0 and loading ends
				// with its last flag true; the other views keep their current state.
				if(json.equals("[]")||json.equals("")) {
					view.userAudit= 0;
					view.initLayListEndsLoading(2, false, false, true);
				}else {
					try {
						// The body is one object holding both lists, not a bare array; any
						// exception while parsing or filling views is only logged, and loading is
						// not ended on that path.
						Type listType = new TypeToken<UserAuditListResponse>() {
						}.getType();
						UserAuditListResponse userAuditListResponse =new Gson().fromJson(json, listType);
						if(userAuditListResponse!=null){
							List<UserAuditListResponse.DepatartMentBean> departmentList = userAuditListResponse.getDepartmentList();
							List<ApprovalPersonBean> auditUserList = userAuditListResponse.getAuditUserList();
							view.recycler_department.setVisibility(View.VISIBLE);
							view.appUserAuditAdapter.setDatas(departmentList);
							view.recycler_department.setAdapter(view.appUserAuditAdapter);
							// With no departments, the label and common-approval row are hidden
							// and the response's own approvers are shown; the department list is
							// made visible again further down, so only those two stay hidden.
							if (departmentList.size() == 0) {
								view.recycler_department.setVisibility(View.GONE);
								view.tv_approval_person.setVisibility(View.GONE);
								view.rl_common_approval.setVisibility(View.GONE);
								view.auditPersonAdapter.setDatas(auditUserList);
								view.recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
							}
							// With no department chosen, a person-list request is made, and its
							// listener later replaces whatever auditPersonAdapter holds; otherwise
							// this response's auditUserList is shown as the department's
							// approvers.
							if (view.departmentId.equals("")) {
								view.tv_approval_person.setText("常用审批人");
								// The fragment's request is passed twice, first serialized to a
								// JSON string in the version position and then as the request
								// object.
								getUserAuditPersonList(GsonTools.createGsonString(view.getAuditListRequest()), view.getAuditListRequest());
							} else {
								view.tv_approval_person.setText("本部门审批人");
								view.auditPersonAdapter.setDatas(auditUserList);
								view.recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
							}
							// Success reveals the title, separators, search row and both lists,
							// then ends loading with its last flag false.
							view.rl_title.setVisibility(View.VISIBLE);
							view.rl_line.setVisibility(View.VISIBLE);
							view.rl_search_person.setVisibility(View.VISIBLE);
							view.rl_line_one.setVisibility(View.VISIBLE);
							view.recycler_department.setVisibility(View.VISIBLE);
							view.recycler_common_approval_person.setVisibility(View.VISIBLE);
							view.initLayListEndsLoading(2, false, false, false);
						}
					} catch (Exception e) {
						FeibaLog.e(e.getMessage(), e);
					}
				}
			}

			@Override
			public void onError(String json) {
				// A server error ends loading as if empty, while onFailure below only logs.
				FeibaLog.e(json);
				view.initLayListEndsLoading(2, false, false, true);
			}

			@Override
			public void onFailure(String json) {
				FeibaLog.e(json);
			}
		};
		return li;
	}


	public void getUserAuditPersonList(String version, UserAuditListRequest request) {
		model.getUserAuditPersonList(version,getUserAuditPersonListener(), request);
	}

	public CommonResponseLogoListener getUserAuditPersonListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				// The loading view is hidden first, whatever the body holds.
				view.ll_loading.setVisibility(View.GONE);
				// userAudit ends as 1 only when the array parses, for example a two-person array;
				// an empty body or a parse exception leaves it 0.
				if(json.equals("[]")||json.equals("")) {
					view.userAudit= 0;
				}else {
					try {
						view.userAudit= 1;
						// This endpoint returns a bare JSON array of ApprovalPersonBean.
						Type listType = new TypeToken<List<ApprovalPersonBean>>() {
						}.getType();
						List<ApprovalPersonBean> responseList =new Gson().fromJson(json, listType);
						view.auditPersonAdapter.setDatas(responseList);
						view.recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
					} catch (Exception e) {
						view.userAudit= 0;
						FeibaLog.e(e.getMessage(), e);
					}
				}
			}

			@Override
			public void onError(String json) {
				FeibaLog.e(json);
				view.initLayListEndsLoading(2, false, false, true);
			}

			@Override
			public void onFailure(String json) {
				FeibaLog.e(json);
			}
		};
		return li;
	}

	public void getUserAuditScreenList(String version, UserAuditListRequest request) {
		model.getUserAuditScreenList(version, getUserAuditScreenListener(), request);
	}

	public CommonResponseLogoListener getUserAuditScreenListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				// Search results are kept in the dialog's responseList and shown through the same
				// auditPersonAdapter, now attached to the dialog's list, so the main list's data
				// is replaced too.
				if(json.equals("[]")||json.equals("")) {
					view.initLayListEndsLoading(2, false, false, true);
				}else {
					try {
						Type listType = new TypeToken<List<ApprovalPersonBean>>() {
						}.getType();
						view.dialog.responseList =new Gson().fromJson(json, listType);
						view.auditPersonAdapter.setDatas(view.dialog.responseList);
						view.dialog.recycler_common_approval_person.setAdapter(view.auditPersonAdapter);
					} catch (Exception e) {
						FeibaLog.e(e.getMessage(), e);
						view.initLayListEndsLoading(2, false, false, true);
					}
				}
			}

			@Override
			public void onError(String json) {
				FeibaLog.e(json);
				view.initLayListEndsLoading(2, false, false, true);
			}

			@Override
			public void onFailure(String json) {
				FeibaLog.e(json);
			}
		};
		return li;
	}
	
	/**
	 * 初始化列表
	 */
	public void initRecyclerView(RecyclerView mRecyclerView) {
		// The divider height is the pixel size of common_marg_onepx, drawn in color_line.
		int size = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context context = view.mContext;
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
				context, 1, size,context.getResources().getColor(R.color.color_line));
		mRecyclerView.addItemDecoration(itemDecoration);
	}

}
