/*
 * Declares insert, delete, update and single-record lookup by integer id for Person records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.Person;

/**
 * Description: Person 操作类接口
 */

public interface IPersonDao {

	public boolean insert(Person person);

	public boolean delete(int id);

	public boolean update(Person person);

	public Person select(int id);
}
