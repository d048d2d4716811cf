/*
 * Declares the same AddPass operations as IAddPassDao plus selectNoraml, a second full listing;
 * AddCommonPersonDaoImpl implements them over its own table.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.AddPass;

import java.util.List;

public interface IAddPersonCommonDao {

	public boolean insert(AddPass addPass);

	public boolean delete(int id);

	public boolean update(AddPass addPass);

	public List<AddPass> select();

	public List<AddPass> selectNoraml();

	public List<AddPass> selectlikes(String addPass);
}
