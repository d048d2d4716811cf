/*
 * Supplies SeatsDialog with option lists: two built locally from fixed labels and one fetched from
 * the server. initData returns five delivery-method labels and initDataPolicReult returns six
 * reason labels, each in a new list on every call. getReasonList signs the fixed path
 * /passenger/policy/reason the same way AddPersonPopModel.getIdcard signs its path. It then hands
 * the request to the listener-based getHttpString.
 */
package com.dorravo.feiba.dialog.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone.DataBean;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class SeatsModel extends BaseModle{

	/**
	 * Public, and read for its context, which every step of getReasonList uses.
	 */
	public SeatsDialog view;
	String sign = "" ;

	public SeatsModel(SeatsDialog view) {
		this.view = view;
	}

	public List<DataBean> initData(){
		SeatsRespone respone = new SeatsRespone();
		ArrayList<DataBean> datas = new ArrayList<>();
		DataBean dataBean = new DataBean("不需要配送");
		datas.add(dataBean);
		DataBean dataBean2 = new DataBean("快递");
		datas.add(dataBean2);
		DataBean dataBean3 = new DataBean("机场自取");
		datas.add(dataBean3);
		DataBean dataBean4 = new DataBean("票务公司自取");
		datas.add(dataBean4);
		DataBean dataBean5 = new DataBean("企业统一配送");
		datas.add(dataBean5);
		respone.setData(datas);
		
		return datas;
	}
	
	/**
	 * List order is display order, ending with the catch-all "其他" label.
	 */
	public List<DataBean> initDataPolicReult(){
		SeatsRespone respone = new SeatsRespone();
		ArrayList<DataBean> datas = new ArrayList<>();
		DataBean dataBean = new DataBean("陪同领导或客户");
		datas.add(dataBean);
		DataBean dataBean2 = new DataBean("机场选择");
		datas.add(dataBean2);
		DataBean dataBean3 = new DataBean("航空公司偏好");
		datas.add(dataBean3);
		DataBean dataBean4 = new DataBean("改签或退票因素");
		datas.add(dataBean4);
		DataBean dataBean5 = new DataBean("起飞或到达时间不合适");
		datas.add(dataBean5);
		DataBean dataBean6 = new DataBean("其他");
		datas.add(dataBean6);
		respone.setData(datas);
		
		return datas;
	}
	
	public void getReasonList (CommonResponseLogoListener li){ 
		getCommonPar(view.context);
		// token is an inherited field, refreshed from the stored login data on every call.
		token = SharedPreferencesUtils.getUserLogoData(view.context,"token");
		AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.context), "1", VersionName,token,nowTimeStr);
		sign = "/passenger/policy/reason" + JsonUtil.bean2json(mAirListBeanString);
		// The signed text is the path followed by the JSON of device id, "1", version, token and
		// timestamp; only its MD5 digest is passed on.
		sign = MD5.toMD5String("/passenger/policy/reason" + JsonUtil.bean2json(mAirListBeanString) );
		getHttpString(view.context,  ConfigInterFace.Service+"/passenger/policy/reason", sign, li);
	}
	
}
