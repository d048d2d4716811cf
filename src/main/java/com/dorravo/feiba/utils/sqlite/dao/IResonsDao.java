/*
 * Declares single and list inserts, deletion by a string key and a full listing for Resons
 * records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.Resons;

import java.util.List;

public interface IResonsDao {

	boolean insert(Resons train);

	boolean delete(String train);

	List<Resons> select();

	boolean insertList(List<Resons> train);
}
