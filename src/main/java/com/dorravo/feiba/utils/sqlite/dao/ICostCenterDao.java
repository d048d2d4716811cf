/*
 * Declares single and list inserts, deletion by name and a full listing for CostCenter records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.CostCenter;

import java.util.List;

public interface ICostCenterDao {
	boolean insert(CostCenter costCenter);

	boolean insertList(List<CostCenter> costCenter);

	boolean delete(String name);

	List<CostCenter> select();
}
