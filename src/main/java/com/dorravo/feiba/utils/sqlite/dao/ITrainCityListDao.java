/*
 * Declares insert, full listing and deletion by name for TrainCityList records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;

import java.util.List;

public interface ITrainCityListDao {
	boolean insert(TrainCityList cityPicker);

	List<TrainCityList> select();

	boolean delete(String name);
}
