/*
 * Declares inserts and a listing; the single insert takes a CityPicker while the list insert and
 * select use CityPickBean.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.fragment.model.bean.CityPickBean;
import com.dorravo.feiba.utils.sqlite.bean.CityPicker;

import java.util.List;

public interface ICityPickDao {
	boolean insert(CityPicker cityPicker);

	boolean insertList(List<CityPickBean> cityPicker);

	List<CityPickBean> select();
}
