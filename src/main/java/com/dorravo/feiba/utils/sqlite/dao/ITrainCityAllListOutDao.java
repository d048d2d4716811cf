/*
 * Declares single and list inserts, delete by integer id, update, full listing and search by name
 * for TrainCityListBean records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;

import java.util.List;

public interface ITrainCityAllListOutDao {

	public boolean insert(TrainCityListBean cityPlane);

	public boolean insertList(List<TrainCityListBean> cityPlaneList);

	public boolean delete(int id);

	public boolean update(TrainCityListBean cityPlane);

	public List<TrainCityListBean> select();

	public List<TrainCityListBean> selectlikes(String name);

}
