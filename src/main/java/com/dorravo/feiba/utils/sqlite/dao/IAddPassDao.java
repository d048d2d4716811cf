/*
 * Declares insert, delete by id, update, full listing and text search for AddPass records;
 * AddPassDaoImpl implements it.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.AddPass;

import java.util.List;

public interface IAddPassDao {

	public boolean insert(AddPass addPass);

	public boolean delete(int id);

	public boolean update(AddPass addPass);

	public List<AddPass> select();

	public List<AddPass> selectlikes(String addPass);
}
