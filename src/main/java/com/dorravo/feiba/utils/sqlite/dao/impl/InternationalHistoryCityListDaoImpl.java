package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;
import com.dorravo.feiba.utils.sqlite.dao.InternationalHistoryCityListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际城市历史记录, kept in the interhistorycitylist table, newest first.
 */
public class InternationalHistoryCityListDaoImpl implements InternationalHistoryCityListDao {

	DBHelper helper = null;

	public InternationalHistoryCityListDaoImpl(Context context) {
		helper = new DBHelper(context);
	}

	private boolean exec(String sql, Object[] args) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.execSQL(sql, args);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return false;
	}

	@Override
	public boolean insert(TrainCityList city) {
		return exec("INSERT INTO interhistorycitylist(name,citycode) VALUES (?,?)",
				new Object[]{city.getName(), city.getCitycode()});
	}

	@Override
	public boolean delete(String name) {
		return exec("DELETE FROM interhistorycitylist WHERE name=?", new Object[]{name});
	}

	@Override
	public List<TrainCityList> select() {
		List<TrainCityList> list = new ArrayList<TrainCityList>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT * FROM interhistorycitylist ORDER BY id DESC", null);
			while (cursor.moveToNext()) {
				TrainCityList city = new TrainCityList();
				city.setId(cursor.getInt(cursor.getColumnIndex("id")));
				city.setName(cursor.getString(cursor.getColumnIndex("name")));
				city.setCitycode(cursor.getString(cursor.getColumnIndex("citycode")));
				list.add(city);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
}
