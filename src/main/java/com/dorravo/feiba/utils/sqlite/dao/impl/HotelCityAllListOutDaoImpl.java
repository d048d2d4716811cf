/*
 * Keeps a flat list of cities in the SQLite table allhotelcitylistout, taken from grouped beans
 * whose district data holds the individual cities. insertList replaces the table's contents in one
 * transaction, insert appends one group's cities, and delete removes a row by id. select and
 * selectlikes read rows back and sort them in memory by the first letter of their pinyin using
 * CityComparator. Every method opens its own database from DBHelper and closes it before
 * returning.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelCityListBeanString;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 差旅城市列表
 */
public class HotelCityAllListOutDaoImpl implements IHotelCityAllListOutDao {

	DBHelper helper = null;

	public HotelCityAllListOutDaoImpl(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * 添加记录
	 */
	@Override
	public boolean insert(HotelCityListBeanString person) {

		// Each city in the group's district data becomes one row; the group object itself is not
		// stored.
		List<HotelCityInfoBeanString> hotelCityInfolist = person.getDistrictData();
		boolean flag = false;
		SQLiteDatabase db = null;

		try {
			String sql = "INSERT INTO allhotelcitylistout(cityCode,cityName,cityPinyin,shortName) VALUES (?,?,?,?)";
			db = helper.getWritableDatabase();
			// Rows are inserted one at a time without a transaction, so if a later row fails, the
			// earlier rows stay in the table and false is returned.
			for(int i=0;i<hotelCityInfolist.size();i++){
				db.execSQL(sql, new Object[] { hotelCityInfolist.get(i).getCityCode(),
						hotelCityInfolist.get(i).getCityName(), hotelCityInfolist.get(i).getCityPinyin(), hotelCityInfolist.get(i).getShortName() });
			}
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
	 * 删除记录
	 */
	@Override
	public boolean delete(int id) {
		boolean flag = false;
		SQLiteDatabase db = null;

		try {
			String sql = "DELETE FROM allhotelcitylistout WHERE id=?";
			db = helper.getWritableDatabase();
			db.execSQL(sql, new Object[] { Integer.toString(id) });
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
	 * 更新记录
	 */
	@Override
	public boolean update(HotelCityListBeanString person) {
		return false;
	}

	/**
	 * 按拼音首字母排序
	 */
	private class CityComparator implements Comparator<HotelCityInfoBeanString> {

		@Override
		public int compare(HotelCityInfoBeanString lhs, HotelCityInfoBeanString rhs) {
			String letter1="";
			String letter2="";
			// If either pinyin is null, both letters stay empty and the pair compares equal.
			// Otherwise only the first character counts, so "beijing" and "baoding" compare equal
			// and keep their relative order, because Collections.sort is stable.
			if(lhs.getCityPinyin()!=null&&rhs.getCityPinyin()!=null){
				letter1 = lhs.getCityPinyin().substring(0,1);
				letter2 = rhs.getCityPinyin().substring(0,1);
			}
			// String.compareTo is case-sensitive, so uppercase initials sort before all lowercase
			// ones.
			return letter1.compareTo(letter2);
		}
	}

	/**
	 * 搜索
	 */
	@Override
	public List<HotelCityInfoBeanString> selectlikes(String name) {
		List<HotelCityInfoBeanString> getcityList = new ArrayList<HotelCityInfoBeanString>();
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			
			String sql = "select * from allhotelcitylistout where cityName like ? or cityPinyin like ?";
			// Wrapping the term in % on both sides matches it anywhere in the text; for example,
			// "jing" matches pinyin "beijing". The same pattern is bound to both placeholders, so
			// a row matches on either its name or its pinyin.
			String pattern = "%" + name + "%";
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[] { pattern, pattern });

			while (cursor.moveToNext()) {// moveToNext() 游标向后移动一行
				HotelCityInfoBeanString cityList = new HotelCityInfoBeanString();
				String cityCode = cursor.getString(cursor.getColumnIndex("cityCode"));
				String cityName = cursor.getString(cursor.getColumnIndex("cityName"));
				String cityPinyin = cursor.getString(cursor.getColumnIndex("cityPinyin"));
				String shortName = cursor.getString(cursor.getColumnIndex("shortName"));
				cityList.setCityCode(cityCode);
				cityList.setCityName(cityName);
				cityList.setCityPinyin(cityPinyin);
				cityList.setShortName(shortName);
				getcityList.add(cityList);
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage().toString(), e);
		} finally {
			if (db != null)
				db.close();
		}
		// The query has no ORDER BY, so ordering is done here in memory after the database is
		// closed.
		Collections.sort(getcityList, new CityComparator());
		return getcityList;
	}

	/**
	 * 清空后重新添加集合
	 */
	@Override
	public boolean insertList(List<HotelCityListBeanString> list) {

	SQLiteDatabase db = null;

	try {
		db = helper.getWritableDatabase();
		// The delete and all inserts run in one transaction, so the old rows disappear only if the
		// whole new list is written; on any failure endTransaction rolls back and the previous
		// contents remain.
		db.beginTransaction();
		String deleteSql = "delete from allhotelcitylistout";
		db.execSQL(deleteSql);
		String sql = "INSERT INTO allhotelcitylistout(cityCode,cityName,cityPinyin,shortName) VALUES (?,?,?,?)";
		SQLiteStatement stat = db.compileStatement(sql);
		// The outer loop walks the groups and the inner loop walks their cities, so the cities of
		// all groups end up in one flat table.
		for (HotelCityListBeanString cityListBean : list) {

			for (HotelCityInfoBeanString remoteAppInfo : cityListBean.getDistrictData()) {
				stat.bindString(1, remoteAppInfo.getCityCode());
				stat.bindString(2, remoteAppInfo.getCityName());
				stat.bindString(3, remoteAppInfo.getCityPinyin());
				stat.bindString(4, remoteAppInfo.getShortName());
				// A failed insert returns false here; the finally block still runs and, because
				// the transaction was never marked successful, the earlier delete is rolled back
				// too.
				if (stat.executeInsert() < 0) {
					return false;
				}
			}
		}
			
		db.setTransactionSuccessful();
	} catch (Exception e) {
		e.printStackTrace();
		return false;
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
	// Reached only after setTransactionSuccessful, because every failure path has already returned
	// false.
	return true;
}

	/**
	 * 查询记录
	 */
	@Override
	public List<HotelCityInfoBeanString> select() {
		List<HotelCityInfoBeanString> getcityList = new ArrayList<HotelCityInfoBeanString>();
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			// Reads every row; the sort after the finally block gives it the same ordering as
			// selectlikes.
			String sql = "SELECT * FROM allhotelcitylistout";
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(sql, null);

			while (cursor.moveToNext()) {// moveToNext() 游标向后移动一行
				HotelCityInfoBeanString cityList = new HotelCityInfoBeanString();
				String cityCode = cursor.getString(cursor.getColumnIndex("cityCode"));
				String cityName = cursor.getString(cursor.getColumnIndex("cityName"));
				String cityPinyin = cursor.getString(cursor.getColumnIndex("cityPinyin"));
				String shortName = cursor.getString(cursor.getColumnIndex("shortName"));
				cityList.setCityCode(cityCode);
				cityList.setCityName(cityName);
				cityList.setCityPinyin(cityPinyin);
				cityList.setShortName(shortName);
				getcityList.add(cityList);
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		} finally {
			if (db != null)
				db.close();
		}
		Collections.sort(getcityList, new CityComparator());
		return getcityList;
	}
}
