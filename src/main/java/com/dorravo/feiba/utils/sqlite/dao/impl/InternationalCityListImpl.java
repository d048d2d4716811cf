package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.utils.sqlite.dao.InternationalCityAllList;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the internationalcitylist table. Every call opens and closes its own handle.
 */
public class InternationalCityListImpl implements InternationalCityAllList {

	DBHelper helper = null;

	public InternationalCityListImpl(Context context) {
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
	public boolean insert(TrainCityListBean city) {
		return exec("INSERT INTO internationalcitylist(cityCode,cityName,cityPinyin) VALUES (?,?,?)",
				new Object[]{city.getCityCode(), city.getCityName(), city.getCityPinyin()});
	}

	@Override
	public boolean delete(int id) {
		return exec("DELETE FROM internationalcitylist WHERE id=?", new Object[]{id});
	}

	@Override
	public boolean truncate() {
		return exec("DELETE FROM internationalcitylist", new Object[]{});
	}

	@Override
	public boolean update(TrainCityListBean city) {
		return false;
	}

	private List<TrainCityListBean> query(String sql, String[] args) {
		List<TrainCityListBean> list = new ArrayList<TrainCityListBean>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				TrainCityListBean city = new TrainCityListBean();
				city.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
				city.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
				city.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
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

	@Override
	public List<TrainCityListBean> select() {
		return query("SELECT * FROM internationalcitylist ORDER BY cityPinyin", null);
	}

	@Override
	public List<TrainCityListBean> selectlikes(String name) {
		String pattern = "%" + name + "%";
		return query("SELECT * FROM internationalcitylist WHERE cityName LIKE ? OR cityPinyin LIKE ? ORDER BY cityPinyin",
				new String[]{pattern, pattern});
	}

	/**
	 * Replaces the whole table with the list in one transaction.
	 */
	@Override
	public boolean insertList(List<TrainCityListBean> list) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL("DELETE FROM internationalcitylist");
			SQLiteStatement stat = db.compileStatement(
					"INSERT INTO internationalcitylist(cityCode,cityName,cityPinyin) VALUES (?,?,?)");
			for (TrainCityListBean city : list) {
				stat.clearBindings();
				bind(stat, 1, city.getCityCode());
				bind(stat, 2, city.getCityName());
				bind(stat, 3, city.getCityPinyin());
				if (stat.executeInsert() < 0) {
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
		return false;
	}

	private static void bind(SQLiteStatement stat, int index, String value) {
		if (value == null) {
			stat.bindNull(index);
		} else {
			stat.bindString(index, value);
		}
	}
}
