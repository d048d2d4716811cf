/*
 * Keeps a list of city name and code entries in the citylist table through a DBHelper from the
 * given Context. Insert and delete-by-name each open, use and close a writable handle, and select
 * reads all rows with the highest id first. Failures are caught and reported as false or as a
 * shorter list.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.ICityListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class CityListDaoImpl implements ICityListDao {
    DBHelper helper = null;

    public CityListDaoImpl(Context context) {
        this.helper = new DBHelper(context);
    }

    @Override
    public boolean insert(CityList cityList) {
        boolean flag = false;
        SQLiteDatabase db = null;

        try {
            // Only name and citycode are supplied; no id is set here.
            String sql = "INSERT INTO citylist(name,citycode) VALUES (?,?)";
            db = helper.getWritableDatabase();
            db.execSQL(sql, new Object[]{cityList.getName(), cityList.getCitycode()});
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
            // Matches names exactly and removes every row with that name, so duplicate entries are
            // deleted together. True means only that no exception occurred.
            String sql = "DELETE FROM citylist WHERE name=? ";
            db = helper.getWritableDatabase();
            db.execSQL(sql, new Object[]{name});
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
    public List<CityList> select() {
        List<CityList> getcityList = new ArrayList<CityList>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Rows come back in descending id order, e.g. ids 1, 2, 3 are returned as 3, 2, 1.
            String sql = "SELECT * FROM citylist order by id desc";
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CityList cityList = new CityList();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                cityList.setId(id);
                cityList.setName(name);
                cityList.setCitycode(cursor.getString(cursor.getColumnIndex("citycode")));
                getcityList.add(cityList);
            }
        } catch (Exception e) {
            // On an exception, the rows read so far are still returned.
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return getcityList;
    }
}
