/*
 * Declares insert, full listing and deletion by name over CityList records, the same shape as
 * ICityListDao.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.CityList;

import java.util.List;

/**
 * @description:  酒店  历史浏览  城市
 */
public interface IHotelCityHistoryListDao {

	public boolean insert(CityList cityPlane);

	public List<CityList> select();

	public boolean delete(String name);
}
