/*
 * Keeps cost-center id and name pairs in the SQLite table costcenter, with a batch insert, a
 * single insert, a full clear and a read of every row. Each call gets its own database from
 * DBHelper and closes it in finally. A failure is printed and becomes a false result, or an empty
 * or partial list.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.dao.ICostCenterDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class CostCenterDaoImpl implements ICostCenterDao {

	DBHelper helper = null;

	public CostCenterDaoImpl(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * 添加/更新集合
	 */
	@Override
	public boolean insertList(List<CostCenter> list) {

		boolean flag = false;
		SQLiteDatabase db = null;

		try {
			db = helper.getWritableDatabase();
			String sql = "INSERT INTO costcenter(costCenterId,costCenterName) VALUES (?,?)";
			SQLiteStatement stat = db.compileStatement(sql);
			// The loop's inserts share this transaction; it is marked successful only after every
			// row is inserted, so the finally block commits all of them or none.
			db.beginTransaction();

			for (CostCenter remoteAppInfo : list) {
				stat.bindString(1, remoteAppInfo.getCostCenterId());
				stat.bindString(2, remoteAppInfo.getCostCenterName());
				// A negative row id means the insert failed; returning here skips
				// setTransactionSuccessful, so endTransaction rolls the batch back and the result
				// is false.
				if (stat.executeInsert() < 0) {
					return flag;
				}
			}
			db.setTransactionSuccessful();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				try {
					db.endTransaction();
					db.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}


	/**
	 * 添加记录
	 */
	@Override
	public boolean insert(CostCenter cityList) {
		boolean flag = false;
		SQLiteDatabase db = null;

		try {
			String sql = "INSERT INTO costcenter(costCenterId,costCenterName) VALUES (?,?)";
			db = helper.getWritableDatabase();
			// The id and name fill the two placeholders in column order.
			db.execSQL(sql, new Object[] { cityList.getCostCenterId(), cityList.getCostCenterName() });
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * 删除全部记录
	 */
	@Override
	public boolean delete(String name) {
		boolean flag = false;
		SQLiteDatabase db = null;

		try {
			// There is no WHERE clause, so every cost-center row is removed while the table itself
			// remains.
			String sql = "DELETE FROM costcenter";
			db = helper.getWritableDatabase();
			db.execSQL(sql);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;


}

	/**
	 * 查询记录
	 */
	@Override
	public List<CostCenter> select() {
		List<CostCenter> getcityList = new ArrayList<CostCenter>();
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {

			// Without ORDER BY, rows come back in whatever order SQLite scans the table.
			String sql = "SELECT * FROM costcenter";
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);

			while (cursor.moveToNext()) {// moveToNext() 游标向后移动一行
				CostCenter cityList = new CostCenter();
				// This read also copies the row id into the bean, which the insert methods never
				// set.
				int _id = cursor.getInt(cursor.getColumnIndex("id"));
				cityList.setId(_id);
				String costCenterId = cursor.getString(cursor.getColumnIndex("costCenterId"));
				String costCenterName = cursor.getString(cursor.getColumnIndex("costCenterName"));
				cityList.setCostCenterId(costCenterId);
				cityList.setCostCenterName(costCenterName);				getcityList.add(cityList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return getcityList;
	}


}
