/*
 * Sends a passenger JSON to SelectPassModel for a policy check, then rebuilds each passenger in
 * the fragment's setInfoListpass as a new CompanyPersonResPonse. Each rebuilt passenger carries a
 * numbered text of its policy violations and a pinyin form of its name. The rebuilt passengers,
 * followed by setInfoListEmppass, are appended to the host activity's passenger list, and the
 * fragment is then signalled. The code casts view.mContext to BranchActivity, so the fragment must
 * be hosted by one. goTravelDialog offers a jump to the business-trip application screen.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.SelectPassengerFrament;
import com.dorravo.feiba.fragment.model.SelectPassModel;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SelctPassPresenter {
	private SelectPassModel model;
	public SelectPassengerFrament view;
	String passengerUserId = "";
	public SelctPassPresenter(SelectPassengerFrament view) {
		this.view = view;
		model = new SelectPassModel(view);
	}

	/**
	 * The JSON goes to the model as-is; the result arrives in the listener from
	 * postPolicCheckPrepListener.
	 */
	public void postPolicCheckPrep(String json) {
		model.AddOrderFlight(json, postPolicCheckPrepListener());
	}

	/**
	 * Strips ASCII and full-width punctuation and spaces, then builds a string from the remaining
	 * characters. For example, "王-A" becomes "王A", and then "wangA".
	 */
	public String getStrpingyin(String inputString) {
		inputString = inputString.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
		StringBuffer pybf = new StringBuffer();// 存取拼音的临时变量
		char[] arr = inputString.toCharArray();// 将汉字拆分成字符
		// HanyuPinyinOutputFormat类是用于设置汉字转拼音的输出样式;
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE); // 小写
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < arr.length; i++) {
			// Characters above 128 are replaced by their first lowercase, toneless pinyin reading.
			// Any such character that gets no reading is dropped, and characters at or below 128
			// are kept as they are.
			if (arr[i] > 128) {// 判断是不是字符是汉字
				try {// 进行转换
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
					if (readings != null && readings.length > 0) {
						pybf.append(readings[0]);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else { // 不是汉字直接拼接
				pybf.append(arr[i]);
			}
		}
		return pybf.toString();
	}
	
	/**
	 * Collects the violations of every check result whose passenger user id equals the source
	 * passenger's user id and whose overData is not empty. Numbering starts at 1 and runs across
	 * all matching results for that passenger. The copy is added to newserialDetails even when
	 * nothing matches, in which case its desc stays as copied.
	 */
	private void initPolic(CompanyPersonResPonse getserialDetails, List<PolicCheckResponse> serialDetails, List<CompanyPersonResPonse> newserialDetails, CompanyPersonResPonse CompanyPersonResPonse) {
		int num = 1;
		StringBuffer getStringBuffer = new StringBuffer();
		for (PolicCheckResponse newserialDetailsgets : serialDetails) {
				/**
				 * Policy match start
				 */
				if (newserialDetailsgets.getPassengerUserId().equals(getserialDetails.getUserId()) && newserialDetailsgets.getOverData().size() != 0) {
					int policount = 0;
					for (PolicCheckResponse.OverData setOverData : newserialDetailsgets.getOverData()) {
						policount++;
						// Only when OrderWrite is "0" and wayMark is "1" are entries labelled
						// outbound (serial number "1") or return (any other serial number).
						// Otherwise they use the generic label. Two outbound items give "1、去程…"
						// and then "2、去程…".
						if (SharedPreferencesUtils.getOrderData(view.mContext,"OrderWrite").equals("0")) {
							if (SharedPreferencesUtils.getOrderData(view.mContext,"wayMark").equals("1")) {
								if (newserialDetailsgets.getSerialNumber().equals("1")) {
									getStringBuffer.append(num + "、" + "去程违规政策项内容：" + setOverData.getOverContent() + "\n实际违规内容：" + setOverData.getFactInfo() + "\n");
									num++;
								} else {
									getStringBuffer.append(num + "、" + "返程违规政策项内容：" + setOverData.getOverContent() + "\n实际违规内容：" + setOverData.getFactInfo() + "\n");
									num++;
								}
							} else {
								getStringBuffer.append(num + "、" + "违规政策项内容：" + setOverData.getOverContent() + "\n实际违规内容：" + setOverData.getFactInfo() + "\n");
								num++;
							}
						} else {
							getStringBuffer.append(num + "、" + "违规政策项内容：" + setOverData.getOverContent() + "\n实际违规内容：" + setOverData.getFactInfo() + "\n");
							num++;
						}
						// Runs after every item, so the final desc holds all entries and replaces
						// any desc copied from the source.
						CompanyPersonResPonse.setDesc(getStringBuffer.toString());
					}
				}
				/**
				 * Policy match end
				 */
		}
		newserialDetails.add(CompanyPersonResPonse);
	}
	
	public CommonResponseLogoListener postPolicCheckPrepListener() {
		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				try {
					// Gson needs the TypeToken to keep the element type of the list. The raw
					// results are also stored on the activity before the passengers are rebuilt.
					final Type listType = new TypeToken<List<PolicCheckResponse>>() {}.getType();
					final List<PolicCheckResponse> serialDetails = new Gson().fromJson(response, listType);
					((BranchActivity) view.mContext).setPolicCheckResponseLists(serialDetails);
					final List<CompanyPersonResPonse> newserialDetails = new ArrayList<CompanyPersonResPonse>();
					for (CompanyPersonResPonse getserialDetails : view.setInfoListpass) {
						 // Birthday and card end time are copied only when non-empty. Stypetype
						 // defaults to "0", isEmployee to "1" and desc to "" when the source value
						 // is empty.
						 final CompanyPersonResPonse CompanyPersonResPonse = new CompanyPersonResPonse();
						 CompanyPersonResPonse.setUserId(getserialDetails.getUserId());
						 CompanyPersonResPonse.setCorpId(getserialDetails.getCorpId());
						 CompanyPersonResPonse.setPassengerId(getserialDetails.getPassengerId()) ;
						 CompanyPersonResPonse.setPassengerUserId(getserialDetails.getPassengerUserId());
						 CompanyPersonResPonse.setName(getserialDetails.getUserName());
						 if(!TextUtils.isEmpty(getserialDetails.getBirthday())){
							 CompanyPersonResPonse.setBirthday(getserialDetails.getBirthday());
						 }
						 if(!TextUtils.isEmpty(getserialDetails.getCardEndTime())){
							 CompanyPersonResPonse.setCardEndTime(getserialDetails.getCardEndTime());
						 }
						 CompanyPersonResPonse.setUserEnglishName(getserialDetails.getUserEnglishName());
						 CompanyPersonResPonse.setEnglishName(getserialDetails.getEnglishName());
						 CompanyPersonResPonse.setUserName(getserialDetails.getUserName());
						 CompanyPersonResPonse.setIdcardCode(getserialDetails.getIdcardCode());
						 CompanyPersonResPonse.setIdcardType(getserialDetails.getIdcardType());
						 CompanyPersonResPonse.setOrderRole(getserialDetails.getOrderRole());
						 CompanyPersonResPonse.setDepartmentName(getserialDetails.getDepartmentName());
						 // The pinyin comes from userName, the same value that is copied into
						 // name.
						 CompanyPersonResPonse.setPinyin(getStrpingyin(getserialDetails.getUserName()));
						 CompanyPersonResPonse.setRoleName(getserialDetails.getRoleName());
						 if(!TextUtils.isEmpty(getserialDetails.getStypetype())){
							 CompanyPersonResPonse.setStypetype(getserialDetails.getStypetype());
						 }else{
							 CompanyPersonResPonse.setStypetype("0");
						 }
						 if(!TextUtils.isEmpty(getserialDetails.getIsEmployee())){
							 CompanyPersonResPonse.setIsEmployee(getserialDetails.getIsEmployee());
						 }else{
							 CompanyPersonResPonse.setIsEmployee("1");
						 }
						 if(!TextUtils.isEmpty(getserialDetails.getDesc())){
							 CompanyPersonResPonse.setDesc(getserialDetails.getDesc());
						 }else{
							 CompanyPersonResPonse.setDesc("");
						 }
						 CompanyPersonResPonse.setUserPhone(getserialDetails.getUserPhone());
						 initPolic(getserialDetails,serialDetails,newserialDetails,CompanyPersonResPonse);
					}

					// The progress dialog closes first. The rebuilt passengers, then
					// setInfoListEmppass unchanged, are appended to the activity's list rather
					// than replacing it, and only then is the fragment signalled.
					DialogProgress.getInstance().unRegistDialogProgress();	
					
						((BranchActivity) view.mContext).getmPassList().addAll(newserialDetails);
						((BranchActivity) view.mContext).getmPassList().addAll(view.setInfoListEmppass);
						view.setOksSendBoadrCast();
		           
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
					DialogProgress.getInstance().unRegistDialogProgress();
					view.setOksSendBoadrCast();
				}

			}

			@Override
			public void onError(String response) {
				DialogProgress.getInstance().unRegistDialogProgress();	
				view.setOksSendBoadrCast();
			}

			@Override
			public void onFailure(String response) {
				FeibaLog.e(response);
			}

		};
		return li;
	}
	/**
	 * msg is the body and enterMsg the confirm label. Only confirm broadcasts BUSINESSTRIPAPPLY,
	 * and since touches outside do not cancel, the user must pick a button.
	 */
	public void goTravelDialog(String msg,String enterMsg){
		PublicDialog dialog = new PublicDialog(view.mContext, "提示", msg,null,new PublicDialog.AlertDialogUser() {
			
			@Override
			public void onResult(boolean isBtnEnter, Bundle bundle) {
				if (isBtnEnter) {
					view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
				}
			}
		},true,"不用了",enterMsg);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
