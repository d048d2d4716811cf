/*
 * Declares single and list inserts, delete by integer id, update, full listing and text search for
 * hotel city data.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelCityListBeanString;

import java.util.List;

/**
 * @description:酒店  全部  或者热门城市列表
 */
public interface IHotelCityAllListOutDao {

	public boolean insert(HotelCityListBeanString cityPlane);

	public boolean insertList(List<HotelCityListBeanString> cityPlaneList);

	public boolean delete(int id);

	public boolean update(HotelCityListBeanString cityPlane);

	/**
	 * Reads return HotelCityInfoBeanString, a different type from the HotelCityListBeanString that
	 * the writes accept.
	 */
	public List<HotelCityInfoBeanString> select();

	public List<HotelCityInfoBeanString> selectlikes(String name);

}
