/*
 * Declares insert, full listing and deletion by name for CityList records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.CityList;

import java.util.List;

public interface ICityListDao {
	boolean insert(CityList cityPicker);

	List<CityList> select();

	boolean delete(String name);
}
