/*
 * Loads every district row once from the local city database at construction and splits the rows
 * by level into provinces, cities and areas, each kept as beans and as name lists. The dialog then
 * narrows step by step: setCityList filters cities by a province code into parallel name and code
 * lists, and setAreaCurrentList filters areas by a city code. The getters return the live field
 * lists, so each set call changes in place what earlier callers already hold.
 */
package com.dorravo.feiba.dialog.model;

import android.content.Context;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.dialog.CityPickerDialog;
import com.dorravo.feiba.fragment.model.bean.CityPickBean;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityPickDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class CityPickerModel extends  BaseModle{

	private CityPickerDialog view;
	private List<String> citylist;
	private List<String> provincelist;

	private List<String> arealist;

	/**
	 * Index-aligned with cityCurrentList: position i holds the code of the city named at position
	 * i.
	 */
	private List<String> cityIdList;
	private List<String> areaCurrentList;//for area who need select for current city
	private List<String> cityCurrentList;//for city
	private List<CityPickBean> pickPronvinceList;
	private List<CityPickBean> pickCityList;
	private List<CityPickBean> pickAreaList ;
	/**
	 * Index-aligned with provincelist, since both are filled in the same loop step.
	 */
	private List<String> procinceIdList;
	private List<CityPickBean> listTotal;
	private Context context;

	public List<String> getCityIdList() {
		return cityIdList;
	}

	public CityPickerModel(Context context,CityPickerDialog view) {
		this.context = context;
		this.view = view;
		citylist = new ArrayList<>();
		provincelist = new ArrayList<>();
		arealist = new ArrayList<>();
		cityIdList = new ArrayList<>();
		areaCurrentList = new ArrayList<>();
		cityCurrentList = new ArrayList<>();
		pickPronvinceList = new ArrayList<>();
		pickCityList = new ArrayList<>();
		pickAreaList = new ArrayList<>();
		procinceIdList = new ArrayList<>();
		setList(context);
	}


	public List<String> getProvincelist() {
		
		return provincelist;
	}

	//从所有市的集合中 获取对应的城市
	public void setCityList(Context context,String districtCode) {
			// Clearing first keeps cities from the previously chosen province out of the result;
			// districtCode must not be null, because equals is called on it.
			citylist.removeAll(citylist);
			cityIdList.removeAll(cityIdList);
			cityCurrentList.removeAll(cityCurrentList);
			for (int i = 0; i < pickCityList.size(); i++) {
				if( districtCode.equals(pickCityList.get(i).getParentCode())){
					cityCurrentList.add(pickCityList.get(i).getDistrictName());
					cityIdList.add(pickCityList.get(i).getDistrictCode());
					
				}
			}
			// With no matching city, both lists get one blank entry, so they stay non-empty and
			// the same length.
			if (cityCurrentList.size()==0) {
				cityCurrentList.add(" ");
				cityIdList.add(" ");
			}
			
		}

		public List<String> getAreaCurrentList() {
			return areaCurrentList;
		}
		
		
		public List<String> getCityCurrentList() {
			return cityCurrentList;
		}
		public void setAreaCurrentList(Context context,String disID) {
			areaCurrentList.removeAll(areaCurrentList);
			for (int i = 0; i < pickAreaList.size(); i++) {
				// Unlike setCityList, equals is called on each stored parent code here, so every
				// area row needs a non-null parent code.
				if(pickAreaList.get(i).getParentCode().equals(disID)){
					areaCurrentList.add(pickAreaList.get(i).getDistrictName());
				}
			}
			if (areaCurrentList.size()==0) {
				areaCurrentList.add(" ");
			}
		}

		public void setList(Context context){
			CityPickDaoImpl pickDao = new CityPickDaoImpl(context);
			listTotal = pickDao.select();
			for(int i=0;i<listTotal.size();i++){
				// Rows whose level is not "1", "2" or "3" are dropped from every list.
				if(listTotal.get(i).getDistrictLevel().equals("1")){
					pickPronvinceList.add(listTotal.get(i));
					provincelist.add(listTotal.get(i).getDistrictName());
					procinceIdList.add(listTotal.get(i).getDistrictCode());

				}else if(listTotal.get(i).getDistrictLevel().equals("2")){
					pickCityList.add(listTotal.get(i));
					citylist.add(listTotal.get(i).getDistrictName());
				}else if(listTotal.get(i).getDistrictLevel().equals("3")){
					pickAreaList.add(listTotal.get(i));
					arealist.add(listTotal.get(i).getDistrictName());
				}
			}
		}

	public List<String> getProcinceIdList() {
		return procinceIdList;
	}

}
