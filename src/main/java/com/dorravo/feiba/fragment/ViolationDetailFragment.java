/*
 * Shows the policy violations of one order or approval in a RecyclerView, taking its data from the
 * hosting BranchActivity. stepView reads four possible responses from the activity and displays
 * the first non-null one, checked in the order general order, train order, hotel order, approval,
 * each with its own adapter. The chosen policy list goes through CopyUtils.deepCopy and is then
 * merged so that each passenger appears once, with all of that passenger's violation texts
 * numbered in a single entry. initView must have found recycler_violation before stepView
 * configures it.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ViolationApprovalAdapter;
import com.dorravo.feiba.adapter.ViolationDetailAdapter;
import com.dorravo.feiba.adapter.ViolationHotelDetailAdapter;
import com.dorravo.feiba.adapter.ViolationTrainDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.utils.CopyUtils;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViolationDetailFragment extends BaseFragment {

	private RecyclerView recycler_violation;
	private  String type = "";
	private TrainOrderDetailsResponse response;
	private HotelOrderDetailsResponse hotelOrderDetailsResponse;
	public OrderDetailBeanResponse beanResponse;
	private ViolationDetailAdapter adapter;
	private ViolationTrainDetailAdapter trainDetailAdapter;
	private ViolationHotelDetailAdapter hotelDetailAdapter;
	private ApprovalListDetailsResponse detailsResponse;

	public static ViolationDetailFragment newInstance() {
		ViolationDetailFragment fragment = new ViolationDetailFragment();
		return fragment;
	}


	@Override
	protected void stepView() {
		managerincl.setImageDeleteGone();
		managerincl.image_service_phone.setVisibility(View.GONE);
		initRecyclerView(recycler_violation);
		// The cast requires the fragment to be attached to a BranchActivity; any other host throws
		// ClassCastException here.
		beanResponse = ((BranchActivity)mContext).getOrderDetailBeanResponse();
		response = ((BranchActivity)mContext).getTrainOrderDetailsResponse();
		hotelOrderDetailsResponse = ((BranchActivity)mContext).getHotelOrderDetailsResponse();
		detailsResponse = ((BranchActivity)mContext).getApprovalListDetailsResponse();

		adapter = new ViolationDetailAdapter();
		trainDetailAdapter = new ViolationTrainDetailAdapter();
		hotelDetailAdapter = new ViolationHotelDetailAdapter();

		// The branch order decides which data wins: if the activity holds several responses, only
		// the earliest non-null one in this chain is shown.
		if(beanResponse != null){
			adapter.setBeanResponse(beanResponse);
			List<OrderDetailBeanResponse.Policys> policysList = null ;
			try {
				// removePolicys overwrites overContent and factInfo on the list it receives, so it
				// is given the deepCopy result rather than the list held by the activity's
				// response.
				policysList = CopyUtils.deepCopy(beanResponse.getPolicys());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			//对数据进行二次处理
			adapter.setDatas(removePolicys(policysList));
			recycler_violation.setAdapter(adapter);
		}else if(response != null){
			trainDetailAdapter.setResponse(response);
			List<Policys> policys =null;
			try {
				policys = CopyUtils.deepCopy(response.getPolicys());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// Train and hotel policies use the shared Policys type keyed by passengerUserId, so
			// they go through removeDuplicate rather than removePolicys.
			trainDetailAdapter.setDatas(removeDuplicate(policys));
			recycler_violation.setAdapter(trainDetailAdapter);
		}else if(hotelOrderDetailsResponse != null){
			hotelDetailAdapter.setResponse(hotelOrderDetailsResponse);
			List<Policys> policys = null;
			try {
				policys = CopyUtils.deepCopy(hotelOrderDetailsResponse.getPolicys());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			hotelDetailAdapter.setDatas(removeDuplicate(policys));
			recycler_violation.setAdapter(hotelDetailAdapter);
		}else if(detailsResponse != null){
			 ViolationApprovalAdapter  approvalAdapter = new ViolationApprovalAdapter(detailsResponse);
			 String businessType = detailsResponse.getBusinessType();
			List<Policys> policys = new ArrayList<>();
			 // For business type "1" the violation type picks the flight: "0" takes the first
			 // flight's policies, and any other value takes the second flight's.
			 if(businessType.equals("1")){
				 if(detailsResponse.getViolationType().equals("0")){
					 policys = detailsResponse.getFlightDetail().getFlight().get(0).getPolicys();
				 }else{
					 policys = detailsResponse.getFlightDetail().getFlight().get(1).getPolicys();
				 }
			 }else if(businessType.equals("2")){
				 policys = detailsResponse.getHotelDetail().getPolicys();
			 }else if(businessType.equals("3") || businessType.equals("8")){
				 List<ApprovalListDetailsResponse.TrainDetail.PassengerList> passengerList = detailsResponse.getTrainDetail().getPassengerList();
				 for(int i=0;i<passengerList.size();i++){
					 policys.addAll(passengerList.get(i).getPolicyOvers());
				 }
			 }else if(businessType.equals("7")){
				 // For type "7" the loop keeps overwriting policys, so the last flight whose
				 // isChangeFlight is "1" supplies the list. If none matches, or the business type
				 // is none of those handled, the list stays empty.
				 for(int i=0;i<detailsResponse.getFlightDetail().getFlight().size();i++){

				 	if(detailsResponse.getFlightDetail().getFlight().get(i).getIsChangeFlight().equals("1")){
						policys = detailsResponse.getFlightDetail().getFlight().get(i).getPolicys();
					}

				 }
			 }

			 List<Policys> policysList= new ArrayList<>();
			 try {
				 policysList = CopyUtils.deepCopy(policys);
			 } catch (IOException e) {
				 e.printStackTrace();
			 } catch (ClassNotFoundException e) {
				 e.printStackTrace();
			 }

			 approvalAdapter.setDatas(removeDuplicate(policysList));
			 recycler_violation.setAdapter(approvalAdapter);
		 }
	}

	@Override
	protected void initView(View view) {
		recycler_violation = (RecyclerView) view.findViewById(R.id.recycler_violation);
	}


	/**
	 * Groups the general order's policies by passengerId and returns one entry per passenger. That
	 * entry is the passenger's first policy, with overContent and factInfo replaced by numbered,
	 * newline-ended texts of the whole group; for example, overContent "A" and "B" become
	 * "1.A\n2.B\n". The output follows HashMap iteration order rather than input order, and an
	 * empty input gives an empty result.
	 */
	public List<OrderDetailBeanResponse.Policys> removePolicys(List<OrderDetailBeanResponse.Policys> list){
		Map<String, List<OrderDetailBeanResponse.Policys>> listHashMap=new HashMap<String, List<OrderDetailBeanResponse.Policys>>();
		int i;
		for( i=0;i<list.size();i++){
			String passengerUserId=list.get(i).getPassengerId();
			List<OrderDetailBeanResponse.Policys> policys=listHashMap.get(passengerUserId);
			// The first time a passenger id is seen, a new group is started; HashMap also accepts
			// a null id, which collects all null-id policies into one group.
			if (policys==null) {
				policys=new ArrayList<>();
			}
			policys.add(list.get(i));
			listHashMap.put(passengerUserId, policys);
		}

		Set<Map.Entry<String, List<OrderDetailBeanResponse.Policys>>> entrySet = listHashMap.entrySet();
		List<OrderDetailBeanResponse.Policys> policysList=new ArrayList<>();


		for(Map.Entry<String,List<OrderDetailBeanResponse.Policys>> entry : entrySet){
			StringBuffer overContent = new StringBuffer();
			StringBuffer factInfo = new StringBuffer();
			int num = 1;
			for(i=0;i<entry.getValue().size();i++) {
				overContent.append(num+"."+entry.getValue().get(i).getOverContent()+"\n");
				factInfo.append(num+"."+entry.getValue().get(i).getFactInfo()+"\n");
				num++;
			}
			OrderDetailBeanResponse.Policys policyBean = entry.getValue().get(0);
			policyBean.setOverContent(overContent.toString());
			policyBean.setFactInfo(factInfo.toString());
			policysList.add(policyBean);

		}
		return policysList;

	}

	/**
	 * For each index i, scans the later indexes j of the input from the end down to i+1 and
	 * handles every j with the same passengerUserId. Each match writes a two-part text onto index
	 * i of the copy and removes index j from the copy. k is reset to 1 on each match, so every
	 * appended pair is numbered "1." and "2.".
	 */
	public List<Policys> removeTrainPolicys(List<Policys> list){
		List<Policys> policysList=new ArrayList<>();
		policysList.addAll(list);
		for (int i = 0; i <list.size(); i++) {
			String overContent = "";
			String factInfo = "";
			int k=1;
			for (int j = list.size() - 1; j > i; j--) {
				if (list.get(j).getPassengerUserId().equals(list.get(i).getPassengerUserId())) {
					k=1;
					overContent = overContent+k+"."+list.get(i).getOverContent()+"\n"+
							(k+1)+"."+list.get(j).getOverContent();
					factInfo=factInfo+k+"."+list.get(i).getFactInfo()+"\n"+
							(k+1)+"."+list.get(j).getFactInfo();
					k++;
					policysList.get(i).setOverContent(overContent);
					policysList.get(i).setFactInfo(factInfo);
					policysList.remove(j);
				}

			}
		}
		return policysList;
	}

	/**
	 * Uses the same grouping as removePolicys, keyed by passengerUserId: one entry per passenger,
	 * whose first policy carries the numbered overContent and factInfo of the whole group, in
	 * HashMap order.
	 */
	public List<Policys> removeDuplicate(List<Policys> list){
		Map<String, List<Policys>> listHashMap=new HashMap<String, List<Policys>>();
		int i;
		for( i=0;i<list.size();i++){
			String passengerUserId=list.get(i).getPassengerUserId();
			List<Policys> policys=listHashMap.get(passengerUserId);
			if (policys==null) {
				policys=new ArrayList<>();
			}
			policys.add(list.get(i));
			listHashMap.put(passengerUserId, policys);
		}

		Set<Map.Entry<String, List<Policys>>> entrySet = listHashMap.entrySet();
		List<Policys> policysList=new ArrayList<>();

		for(Map.Entry<String,List<Policys>> entry : entrySet){
			StringBuffer overContent = new StringBuffer();
			StringBuffer factInfo = new StringBuffer();
			int num = 1;
			for(i=0;i<entry.getValue().size();i++) {
				overContent.append(num+"."+entry.getValue().get(i).getOverContent()+"\n");
				factInfo.append(num+"."+entry.getValue().get(i).getFactInfo()+"\n");
				num++;
			}
			Policys policyBean = entry.getValue().get(0);
			policyBean.setOverContent(overContent.toString());
			policyBean.setFactInfo(factInfo.toString());
			policysList.add(policyBean);

		}
		return policysList;

	}


	/**
	 * 设置RecyclerView的布局与分割线
	 */
	public void initRecyclerView(RecyclerView recyclerView) {
		final Context context = mContext;
		final int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.common_marg_sixteenpx);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// The divider uses the sixteen-pixel margin dimension and the background colour; each call
		// adds another decoration to the same view.
		recyclerView.addItemDecoration(new DividerItemDecoration(context,1,
				spacingInPixels, context.getResources().getColor(R.color.background)));
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_violation_detail, container, false);
	}
}
