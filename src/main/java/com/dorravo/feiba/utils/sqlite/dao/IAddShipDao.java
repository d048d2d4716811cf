/*
 * Declares insert, update, delete by integer id and a full listing for AddShip records.
 */
package com.dorravo.feiba.utils.sqlite.dao;

import com.dorravo.feiba.utils.sqlite.bean.AddShip;

import java.util.List;

public interface IAddShipDao {

	public boolean insert(AddShip addShip);

	public boolean delete(int id);

	public boolean update(AddShip addShip);

	public List<AddShip> select();


}
