/*
 * Stores and reads the full list of train cities (code, name, pinyin) in the alltraincitylistout
 * table through DBHelper. Each method opens its own database from the shared helper and closes it
 * in finally, so no connection stays open between calls. Exceptions are caught and printed, and
 * reach the caller only as a false result or a shorter or empty list. The two readers map each row
 * into a TrainCityListBean and sort it by pinyin initial, while insertList replaces the whole
 * table in one transaction.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;
import com.dorravo.feiba.utils.sqlite.dao.ITrainCityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrainCityAllListOutDaoImpl implements ITrainCityAllListOutDao {

	/**
	 * Shared by every method; each call gets a fresh database from it and closes that database
	 * before returning.
	 */
	DBHelper helper = null;
	
	public TrainCityAllListOutDaoImpl(Context context) {
		helper = new DBHelper(context);
	}
	
	
	@Override
	public boolean insert(TrainCityListBean person) {
		// Becomes true only once execSQL returns without throwing, so false means the insert
		// raised an exception.
		boolean flag = false;
		SQLiteDatabase db = null;
		
		try {
			String sql = "INSERT INTO alltraincitylistout(cityCode,cityName,cityPinyin)" +
					" VALUES (?,?,?)";
			db = helper.getWritableDatabase();
			db.execSQL(sql,new Object[]{person.getCityCode(),person.getCityName(),
					person.getCityPinyin()});
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(db != null) {
				db.close();
			}
		}
		return flag;
	}

	@Override
	public boolean delete(int id) {
		boolean flag = false;
		SQLiteDatabase db = null;
		
		try {
			String sql = "DELETE FROM alltraincitylistout WHERE id=?";
			db = helper.getWritableDatabase();
			// The id is bound as text, so 7 is sent as "7".
			db.execSQL(sql,new Object[]{Integer.toString(id)});
			// True even when no row had that id, because execSQL reports no row count.
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(db != null) {
				db.close();
			}
		}
		
		return flag;
	}

	@Override
	public boolean update(TrainCityListBean person) {
		return false;
	}


	// 按拼音首字母排序
	private class CityComparator implements Comparator<TrainCityListBean> {

	    /**
	     * Compares only the first character of each pinyin, so "beijing" and "baotou" both reduce
	     * to "b" and compare equal (0).
	     */
	    @Override
	    public int compare(TrainCityListBean city1, TrainCityListBean city2) {
	        String str1 = city1.getCityPinyin().substring(0, 1);
	        String str2 = city2.getCityPinyin().substring(0, 1);
	        return str1.compareTo(str2);
	    }
	}
	@Override
	public List<TrainCityListBean> select() {
		List<TrainCityListBean> getcityList = new ArrayList<TrainCityListBean>();
		SQLiteDatabase db = null;
		
		try {
			String sql = "SELECT * FROM alltraincitylistout";
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				TrainCityListBean cityList = new TrainCityListBean();
				cityList.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
				cityList.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
				cityList.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
				getcityList.add(cityList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(db != null) {
				db.close();
			}
		}
		// Collections.sort is stable, so cities sharing an initial keep the order in which the
		// query returned them.
		Collections.sort(getcityList, new CityComparator());
		return getcityList;
	}

	@Override
	public List<TrainCityListBean> selectlikes(String name) {
		List<TrainCityListBean> getcityList = new ArrayList<TrainCityListBean>();
		SQLiteDatabase db = null;
		
		try {
			String sql = "select * from alltraincitylistout where" +
					" cityName like ? or cityPinyin like ?";
			// Wraps the input in wildcards so it matches anywhere in the text, e.g. "jing" becomes
			// "%jing%" and matches "beijing" or "nanjing".
			String pattern = "%" + name + "%";
			db = helper.getReadableDatabase();
			// The same pattern is bound twice, once for each placeholder, so a match on either
			// cityName or cityPinyin returns the row.
			Cursor cursor = db.rawQuery(sql, new String[]{pattern, pattern});
			while (cursor.moveToNext()) {
				TrainCityListBean cityList = new TrainCityListBean();
				cityList.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
				cityList.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
				cityList.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
				getcityList.add(cityList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(db != null) {
				db.close();
			}
		}
		Collections.sort(getcityList, new CityComparator());
		return getcityList;
	}

	@Override
	public boolean insertList(List<TrainCityListBean> list) {
		SQLiteDatabase db = null;
		
		try{
			db = helper.getWritableDatabase();
			// Makes the delete and all the inserts succeed or fail together.
			db.beginTransaction();
			//删除旧的数据
			String deleteSql = "delete from alltraincitylistout";
			// Clears every old row first, so after a commit the table holds exactly the given
			// list.
			db.execSQL(deleteSql);
			
			String sql = "INSERT INTO alltraincitylistout(cityCode,cityName,cityPinyin) VALUES " +
					"(?,?,?)";
			// Compiled once and rebound for each row instead of parsing the SQL again per city.
			SQLiteStatement stat = db.compileStatement(sql);
			for(TrainCityListBean remoteAppInfo : list){
				stat.bindString(1, remoteAppInfo.getCityCode());
				stat.bindString(2, remoteAppInfo.getCityName());
				stat.bindString(3, remoteAppInfo.getCityPinyin());
				
				// executeInsert returns -1 on failure; returning here skips
				// setTransactionSuccessful, so endTransaction in finally rolls back the delete and
				// the earlier inserts.
				if(stat.executeInsert() < 0){
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(db != null){
				try{
					// endTransaction commits or rolls back and must run before close; errors from
					// either are printed here so they never escape the method.
					db.endTransaction();
					db.close();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after a caught exception, when nothing was committed.
		return false;
	}
	
}
