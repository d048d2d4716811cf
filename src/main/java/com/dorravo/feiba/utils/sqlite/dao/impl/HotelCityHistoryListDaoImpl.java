/*
 * Records hotel city history in the SQLite table sqlhotelhistory as name and city code pairs, with
 * one method each to add an entry, remove entries by name and list them. Each call opens a
 * database from DBHelper and closes it in finally, printing any exception and returning false or
 * the rows read so far.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.CityList;
import com.dorravo.feiba.utils.sqlite.dao.IHotelCityHistoryListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店城市历史记录
 */
public class HotelCityHistoryListDaoImpl implements IHotelCityHistoryListDao {

    DBHelper helper = null;

    public HotelCityHistoryListDaoImpl(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * 添加记录
     */
    @Override
    public boolean insert(CityList cityList) {
        boolean flag = false;
        SQLiteDatabase db = null;

        try {
            String sql = "INSERT INTO sqlhotelhistory(name,citycode) VALUES (?,?)";
            db = helper.getWritableDatabase();
            // Nothing checks for an existing entry with the same name, so repeated inserts add
            // separate rows, and a delete by that name later removes them all.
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

    /**
     * 删除记录
     */
    @Override
    public boolean delete(String name) {
        boolean flag = false;
        SQLiteDatabase db = null;

        try {
            // Matches on name rather than id, so every row with that name is removed; a delete
            // that matches no rows still returns true.
            String sql = "DELETE FROM sqlhotelhistory WHERE name=? ";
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

    /**
     * 查询记录
     */
    @Override
    public List<CityList> select() {
        List<CityList> getcityList = new ArrayList<CityList>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // Rows come back with the highest id first.
            String sql = "SELECT * FROM sqlhotelhistory order by id desc";
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {// moveToNext() 游标向后移动一行
                CityList cityList = new CityList();
                // Besides name and city code, the row id is copied into the bean so callers can
                // tell the entries apart.
                int _id = cursor.getInt(cursor.getColumnIndex("id"));
                String _name = cursor.getString(cursor.getColumnIndex("name"));
                cityList.setId(_id);
                cityList.setName(_name);
                cityList.setCitycode(cursor.getString(cursor.getColumnIndex("citycode")));
                getcityList.add(cityList);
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
