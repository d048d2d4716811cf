/*
 * Declares insert, full listing and deletion by name for TrainCityList records, the same shape as
 * ITrainCityListDao.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;

import java.util.List;

/**
 * Description: 机票  国际线 历史浏览  城市
 */

public interface InternationalHistoryCityListDao {

	public boolean insert(TrainCityList cityPlane);

	public List<TrainCityList> select();

	public boolean delete(String name);
}
