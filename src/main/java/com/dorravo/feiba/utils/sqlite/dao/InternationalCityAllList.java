/*
 * Declares the same operations as ITrainCityAllListOutDao over TrainCityListBean records, plus
 * truncate.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;

import java.util.List;

/**
 * Description:国际机票 全部城市列表
 */

public interface InternationalCityAllList {

	public boolean insert(TrainCityListBean cityPlane);

	public boolean insertList(List<TrainCityListBean> cityPlaneList);

	public boolean delete(int id);

	/**
	 * Unlike delete, this takes no key; like the other writes it reports success as a boolean.
	 */
	public boolean truncate();

	public boolean update(TrainCityListBean cityPlane);

	public List<TrainCityListBean> select();

	public List<TrainCityListBean> selectlikes(String name);

}
