/*
 * Keeps the train city history in the traincitylist table: insert adds a name and city code,
 * delete removes rows by name, and select returns every row, newest first. Each method opens its
 * own database from DBHelper and closes it in finally; exceptions are printed and show up only as
 * false or an empty or shorter list.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class TrainCityListDaoImpl implements ITrainCityListDao {
	DBHelper helper = null;

	public TrainCityListDaoImpl(Context context) {
		helper = new DBHelper(context);
	}

	@Override
	public boolean insert(TrainCityList person) {
		boolean flag = false;
		SQLiteDatabase db = null;

		try {
			// The table has no unique constraint on name, so adding the same city twice stores two
			// rows.
			String sql = "INSERT INTO traincitylist(name,citycode) VALUES (?,?)";
			db = helper.getWritableDatabase();
			db.execSQL(sql, new Object[] { person.getName(),
					person.getCitycode() });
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

	@Override
	public boolean delete(String name) {
		boolean flag = false;
		SQLiteDatabase db = null;

		try {
			// Removes every row with that name at once, including duplicates.
			String sql = "DELETE FROM traincitylist WHERE name=? ";
			db = helper.getWritableDatabase();
			db.execSQL(sql, new Object[] { name });
			// Also true when no row matched the name.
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

	@Override
	public List<TrainCityList> select() {
		List<TrainCityList> getcityList = new ArrayList<TrainCityList>();
		SQLiteDatabase db = null;

		try {
			// AUTOINCREMENT ids rise with each insert, so descending id lists the most recently
			// added cities first.
			String sql = "SELECT * FROM traincitylist order by id desc";
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				TrainCityList cityList = new TrainCityList();
				// The row id is passed on to callers, unlike the all-cities reader, which maps
				// only code, name and pinyin.
				int _id = cursor.getInt(cursor.getColumnIndex("id"));
				String _name = cursor.getString(cursor.getColumnIndex("name"));
				cityList.setId(_id);
				cityList.setName(_name);
				cityList.setCitycode(cursor.getString(cursor
						.getColumnIndex("citycode")));
				getcityList.add(cityList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// Empty both when the table has no rows and when the query failed.
		return getcityList;
	}

}
