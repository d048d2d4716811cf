/*
 * Declares single and list inserts, a full listing and deletion by name for AirLineList records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.List;

/**
 * @description:飞机行程单city
 */
public interface IAirLineListDao {
	boolean insert(AirLineList cityPicker);

	boolean insert(List<AirLineList> cityPicker);

	List<AirLineList> select();

	boolean delete(String name);
}
