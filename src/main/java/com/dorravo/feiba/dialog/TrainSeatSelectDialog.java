/*
 * Lets the user pick a seat class for one passenger on the train order form, then refreshes the
 * owning fragment. onCreate fills a grid from the fragment's getTicketType list, preselects the
 * entry matching the passenger's current seat type, and ignores taps on entries whose ticket count
 * is "0". Confirming writes the choice into fragment.oldGetInfoList at positiont, toggles two
 * reminder rows and clears any online seat choice. It then either reruns the policy check through
 * weigui, when the stored "typeStyle" is "0", or calls notifyAdapter directly. The policy check
 * response rewrites each passenger's desc and also ends in notifyAdapter.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainOrderWriteInfoAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteSelectSeatAdapter;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrainSeatSelectDialog extends Dialog {

	public Context context;
	public CompanyPersonResPonse personResPonse;
	public TrainOrderWriteFragment fragment;
	public TrainOrderWriteSelectSeatAdapter adapter;
	public TrainOrderWriteInfoAdapter infoAdapter;
	/**有改变的position**/
	public int positiont,RealPosition;
	public GridView grid_train_seate;

	/**
	 * This constructor leaves positiont at 0 and personResPonse null, and onCreate reads
	 * personResPonse.getTicketType(), so personResPonse must be assigned before the dialog is
	 * shown.
	 */
	public TrainSeatSelectDialog(Context context, TrainOrderWriteFragment fragment) {
		super(context);
		this.context = context;
		this.fragment = fragment;
	}

	/**
	 * Uses the updateWindowStyle theme and turns off cancel on outside touch, so tapping outside
	 * does not dismiss it.
	 */
	public TrainSeatSelectDialog(Context context, TrainOrderWriteFragment fragment,int position, CompanyPersonResPonse personResPonse) {
		super(context, R.style.updateWindowStyle);
		this.context = context;
		this.fragment = fragment;
		this.positiont = position;
		this.personResPonse = personResPonse;
		TrainSeatSelectDialog.this
				.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_train_seat_select);
		getWindow();
		TrainSeatSelectDialog.this
				.setCanceledOnTouchOutside(false);

		adapter=new TrainOrderWriteSelectSeatAdapter(context);
		adapter.setData(fragment.getTicketType);
		grid_train_seate =(GridView)findViewById(R.id.grid_train_seate);
		final TextView tv_cancel =(TextView)findViewById(R.id.tv_cancel);
		final TextView tv_ensure =(TextView)findViewById(R.id.tv_ensure);

		grid_train_seate.setAdapter(adapter);
		grid_train_seate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// An entry with ticket count "0" cannot be selected; the highlight and
				// RealPosition stay on the previous choice.
				if(!fragment.getTicketType.get(position).getTicketNum().equals("0")){
					adapter.setSeclection(position);
					adapter.notifyDataSetChanged();
					RealPosition=position;
				}
       }
		});

		// Preselects the entry whose seat type matches the passenger's. If several match, the last
		// one wins; if none match, RealPosition keeps its value, which is 0 on first show.
		for(int i=0;i<fragment.getTicketType.size();i++){
			if(personResPonse.getTicketType().getSeatType().equals(fragment.getTicketType.get(i).getSeatType())){
				adapter.setSeclection(i);
				RealPosition=i;
			}
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
        TrainSeatSelectDialog.this.dismiss();
			}
		});
		tv_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count is checked again because the preselect loop does not look at ticket
				// counts. When the entry has "0" tickets, the passenger keeps the old ticket type.
				if(!fragment.getTicketType.get(RealPosition).getTicketNum().equals("0")){
					fragment.oldGetInfoList.get(positiont).setTicketType(fragment.getTicketType.get(RealPosition));
				}

				// type becomes 1 when any passenger's seat type is 4, 5, 6, 20, 21 or 22, which
				// shows rl_remind_user; flag becomes 1 for seat type 3 or 8, which shows
				// rl_agree_noseat. Both scan every passenger, so passengers with seat types "3"
				// and "4" show both rows.
				int type = 0;
				int flag = 0;
				for (int i = 0; i < fragment.oldGetInfoList.size(); i++) {
					if (fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("4") || fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("5")
							|| fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("6")||  fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("20")
							|| fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("21")  || fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("22")) {
						type = 1;
					}
					if (fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("3")|| fragment.oldGetInfoList.get(i).getTicketType().getSeatType().equals("8")) {
						flag = 1;
					}
				}
				if (type == 1) {
					fragment.rl_remind_user.setVisibility(View.VISIBLE);
				} else {
					fragment.rl_remind_user.setVisibility(View.GONE);
				}
				if (flag == 1) {
					fragment.rl_agree_noseat.setVisibility(View.VISIBLE);
				} else {
					fragment.rl_agree_noseat.setVisibility(View.GONE);
				}

// 获取newList 里面是否处于违规  如果里面有没有批准 需要重新调用接口
				if(SharedPreferencesUtils.getOrderData(fragment.mContext,"typeStyle").equals("0")){
					weigui(fragment.oldGetInfoList);
				}else{
					notifyAdapter();
				}

				// A new seat class clears the chosen seats and resets the online seat label and
				// the "onLineSeat" flag to "0". The dialog closes before any policy response
				// arrives.
				fragment.chooseSeatsList.clear();


				fragment.tv_online_select_ticket.setText("未选座");
				fragment.tv_online_select_ticket.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
				SharedPreferencesUtils.putOrderData(fragment.mContext, "onLineSeat", "0");
				TrainSeatSelectDialog.this.dismiss();
       }
		});

	}


	/**
	 * Builds one PolicyOverParams per passenger, each with the fragment's train code and train
	 * type plus that passenger's user id and seat type. The request is serialized with Gson
	 * without HTML escaping, the progress dialog is shown, and each listener callback removes it.
	 */
	private void weigui(List<CompanyPersonResPonse> personList){
		List<PolicCheckPostString.PolicyOverParams> setpolicyOverParamsList =new ArrayList<>();
		PolicCheckPostString mPolicCheckPostString = new PolicCheckPostString();
		for(int i =0;i<personList.size();i++){
			PolicCheckPostString.PolicyOverParams policyOver =new PolicCheckPostString.PolicyOverParams();
			policyOver.setTrainTicketId(fragment.response.getTrainCode());/*车票ID*/
			policyOver.setTrainType(fragment.response.getTrainType());/*车次类型*/
			policyOver.setAnotherPassengerUserId(personList.get(i).getUserId()); /*乘客id*/
		    policyOver.setSeatType(personList.get(i).getTicketType().getSeatType()); /*座位类型*/
			setpolicyOverParamsList.add(policyOver);
		}
		mPolicCheckPostString.setPolicyOverParams(setpolicyOverParamsList);

		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		DialogProgress.getInstance().registDialogProgress(fragment.mContext);
		postPolicCheckPrep(gson.toJson(mPolicCheckPostString));
	}

	private void postPolicCheckPrep(String values) {
		fragment.presenter.model.policyTrain(values, postPolicCheckPrepListener());
	}



	/**
	 * onResponse stores the parsed list on BranchActivity and rebuilds every desc from empty. Only
	 * a passenger with isEmployee "1" whose userId matches a response's passengerUserId with
	 * non-empty overData gets text. Its entries are numbered from 1 per response, so two overData
	 * entries give lines "1、…" and "2、…".
	 */
	private CommonResponseLogoListener postPolicCheckPrepListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String  json) {
				Type listType = new TypeToken < List < PolicCheckResponse >>() {
				}.getType();

				List < PolicCheckResponse > serialDetails = (List < PolicCheckResponse >) new Gson().fromJson(json, listType);
				((BranchActivity) fragment.mContext).setPolicCheckResponseLists(serialDetails);

				for(int i = 0;i<fragment.oldGetInfoList.size();i++ ){//每次先清空违规描述
					fragment.oldGetInfoList.get(i).setDesc("");
					CompanyPersonResPonse comp =fragment.oldGetInfoList.get(i) ;
					comp.setDesc("");
					fragment.oldGetInfoList.set(i,comp);
					StringBuffer getStringBuffer=new StringBuffer();
					for(PolicCheckResponse newserialDetailsgets:serialDetails){  //判断是否是内部员工
						if (fragment.oldGetInfoList.get(i).getIsEmployee().equals("1") && newserialDetailsgets.getPassengerUserId().equals( fragment.oldGetInfoList.get(i).getUserId()) &&newserialDetailsgets.getOverData().size() != 0) {
							int num = 1;
							for(PolicCheckResponse.OverData setOverData : newserialDetailsgets.getOverData()){
								getStringBuffer.append(num+"、违规政策项内容："+setOverData.getOverContent()+"\n"+"实际违规内容："+setOverData.getFactInfo()+"\n");
								num = num+1;
								comp.setDesc(getStringBuffer.toString());
								fragment.oldGetInfoList.set(i,comp);
							}
						}
					}
				}

				// z counts passengers still carrying a desc. When none do, the activity's check
				// flag is reset to "0" and the presenter hides the policy layout; otherwise both
				// are left as they were.
				int z = 0;
				for(int i = 0;i < fragment.oldGetInfoList.size();i++){
					if(!TextUtils.isEmpty(fragment.oldGetInfoList.get(i).getDesc())){
						z = z+ 1;
					}
				}
				if(z == 0){
					((BranchActivity) fragment.mContext).setCheckPolicOne("0");
					fragment.presenter.setLayspolicIfVisable(false);
				}

				notifyAdapter();
				DialogProgress.getInstance().unRegistDialogProgress();

			}

			// onError only logs and removes the progress dialog, without refreshing the list;
			// onFailure also calls notifyAdapter, so the new seat type still shows.
			@Override
			public void onError(String json) {
				FeibaLog.e(json);
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onFailure(String json) {
				FeibaLog.e(json);
				DialogProgress.getInstance().unRegistDialogProgress();
				notifyAdapter();
			}
		};
		return li;
	}


	/**
	 * Hands fragment.oldGetInfoList to the fragment's new-person list and recomputes the price. It
	 * replaces BranchActivity's passenger list with the same entries and resets the adapter on
	 * orderwrite_infor so the list redraws.
	 */
	public void notifyAdapter(){
		fragment.setnewPersonList(fragment.oldGetInfoList);
		fragment.presenter.sumPrice(fragment.oldGetInfoList);
		((BranchActivity) fragment.mContext).getmPassList().clear();
		((BranchActivity) fragment.mContext).getmPassList().addAll(fragment.oldGetInfoList);

		fragment.mOrderWriteInfoAdapter.setDatas(fragment.oldGetInfoList);
		fragment.orderwrite_infor.setAdapter(fragment.mOrderWriteInfoAdapter);
	}
}
