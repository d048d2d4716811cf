/*
 * Declares single and list inserts, delete by integer id, update, full listing and a search by
 * name for CityListBeanString records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.CityListBeanString;

import java.util.List;

public interface ICityAllListOutDao {

	public boolean insert(CityListBeanString cityPlane);

	public boolean insertList(List<CityListBeanString> cityPlaneList);

	public boolean delete(int id);

	public boolean update(CityListBeanString cityPlane);

	public List<CityListBeanString> select();

	public List<CityListBeanString> selectlikes(String name);

}
