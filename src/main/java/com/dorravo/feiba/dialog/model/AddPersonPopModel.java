/*
 * Backs the add-person screen's document-type picker. getIdcard sends a signed request to
 * /user/idcard/{userId}/{cardType} and hands it, with the listener, to the inherited
 * getHttpString. The signature is an MD5 of that path plus a JSON bean of device id, version,
 * token and timestamp. initData builds the list of document types locally, with no network call,
 * and reads the stored OrderWrite flag through the fragment's context.
 */
package com.dorravo.feiba.dialog.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse.DataBean;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class AddPersonPopModel extends BaseModle{

	private String sign = "" ;
	
	private String token = "";

	private AddPersonFragment view;

	public AddPersonPopModel(AddPersonFragment view) {
		this.view = view;
	}

	public void getIdcard(CommonResponseLogoListener li,String userId,String cardType) {
		String getstr = "/user/idcard/"+userId+"/"+cardType;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
		// getCommonPar runs first, before the inherited VersionName and nowTimeStr are read into
		// the bean; the token comes from the stored login data on every call.
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), "1", VersionName,token,nowTimeStr);
		sign = getstr + JsonUtil.bean2json(mAirListBeanString);
		// Only this MD5 digest is passed on; the signed text is the bare path, while the request
		// itself goes to ConfigInterFace.Service prefixed onto that path.
		sign = MD5.toMD5String(getstr + JsonUtil.bean2json(mAirListBeanString));
		getHttpString(view.mContext,ConfigInterFace.Service+getstr, sign, li);
	}

	public List<DataBean> initData(){
		AddPersonPopResponse respone = new AddPersonPopResponse();
		ArrayList<DataBean> datas = new ArrayList<>();
		DataBean dataBean = new DataBean("身份证","1"); //code   1身份证，2护照，3军官证，4港澳通行证，5台湾居民来往大陆通行证，6其他
		datas.add(dataBean);
		DataBean dataBean2 = new DataBean("护照","2"); 
		datas.add(dataBean2);
		// When OrderWrite is "2", codes 3 and 6 are left out, so the list has seven entries (1, 2,
		// 4, 5, 7, 8, 9) instead of nine; code 6 comes last whenever it is present.
		if(!SharedPreferencesUtils.getOrderData(view.mContext, "OrderWrite").equals("2")){
			DataBean dataBean3 = new DataBean("军官证","3"); 
			datas.add(dataBean3);
		}
		DataBean dataBean4 = new DataBean("港澳通行证","4"); 
		datas.add(dataBean4);
		DataBean dataBean5 = new DataBean("台湾居民来往大陆通行证","5");
		datas.add(dataBean5);
		DataBean dataBean7 = new DataBean("港澳台居民居住证","7"); 
		datas.add(dataBean7);
		DataBean dataBean8 = new DataBean("外国人永久居留身份证","8"); 
		datas.add(dataBean8);
		DataBean dataBean9 = new DataBean("港澳居民来往内地通行证","9"); 
		datas.add(dataBean9);
		if(!SharedPreferencesUtils.getOrderData(view.mContext, "OrderWrite").equals("2")){
			DataBean dataBean6 = new DataBean("其他","6"); 
			datas.add(dataBean6);
		}
		respone.setData(datas);
		return datas;
	}


}
