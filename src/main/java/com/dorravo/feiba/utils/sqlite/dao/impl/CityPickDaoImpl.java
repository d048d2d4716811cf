/*
 * Stores district records for a city picker in the SQLite table citypicker and reads them back.
 * Each method opens a database through the shared DBHelper, runs one statement or a batch, and
 * closes the database in its finally block, so no connection is held between calls. Write methods
 * report success as a boolean and print any exception instead of throwing it, while select returns
 * whatever rows it read before a failure.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.CityPickBean;
import com.dorravo.feiba.utils.sqlite.bean.CityPicker;
import com.dorravo.feiba.utils.sqlite.dao.ICityPickDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class CityPickDaoImpl implements ICityPickDao {

    /**
     * Created once from the constructor's Context; each method asks it for a readable or writable
     * database and closes that database before returning.
     */
    DBHelper helper = null;

    public CityPickDaoImpl(Context context) {
        helper = new DBHelper(context);
    }

    /**
     * 添加记录
     */
    @Override
    public boolean insert(CityPicker cityPicker) {
        // Stays false unless execSQL returns without throwing, so a rejected row or an unreachable
        // database yields false.
        boolean flag = false;
        SQLiteDatabase db = null;

        try {
            String sql = "INSERT INTO citypicker(districtId,districtCode,districtName,parentCode,districtLevel) VALUES (?,?,?,?,?)";
            db = helper.getWritableDatabase();
            // The five getter values fill the placeholders in the same order as the column list,
            // so that order must match the statement.
            db.execSQL(sql, new Object[]{cityPicker.getDistrictId(), cityPicker.getDistrictcode(), cityPicker.getDistrictName(), cityPicker.getParentCode(), cityPicker.getDistrictLevel()});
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
     * 添加/更新集合
     */
    @Override
    public boolean insertList(List<CityPickBean> list) {

        boolean flag = false;
        SQLiteDatabase db = null;

        try {
            db = helper.getWritableDatabase();
            String sql = "INSERT INTO citypicker(districtId,districtCode,districtName,parentCode,districtLevel) VALUES (?,?,?,?,?)";
            // Compiled once and rebound for every element, so the INSERT is not parsed again for
            // each row.
            SQLiteStatement stat = db.compileStatement(sql);
            // All inserts share this transaction: the rows are committed together only if
            // setTransactionSuccessful is reached, and otherwise endTransaction rolls them all
            // back.
            db.beginTransaction();

            for (CityPickBean remoteAppInfo : list) {
                // bindString rejects a null value with IllegalArgumentException; the catch prints
                // it and the transaction is left unmarked, so nothing from the list is kept.
                stat.bindString(1, remoteAppInfo.getDistrictId());
                stat.bindString(2, remoteAppInfo.getDistrictCode());
                stat.bindString(3, remoteAppInfo.getDistrictName());
                stat.bindString(4, remoteAppInfo.getParentCode());
                stat.bindString(5, remoteAppInfo.getDistrictLevel());
                // executeInsert returns the new row id or -1; a negative value returns false at
                // once, and the finally block still ends the transaction without committing.
                if (stat.executeInsert() < 0) {
                    return flag;
                }
            }
            // Marks the batch for commit; endTransaction in the finally block writes it. For an
            // empty list nothing is inserted and true is still returned.
            db.setTransactionSuccessful();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    // endTransaction has to run before close; the surrounding try/catch keeps an
                    // exception here from replacing the flag already computed.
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
     * 查询记录
     */
    @Override
    public List<CityPickBean> select() {
        List<CityPickBean> getPickList = new ArrayList<CityPickBean>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // Rows come back in ascending order of the id column.
            String sql = "SELECT * FROM citypicker order by id asc";
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {// moveToNext() 游标向后移动一行
                CityPickBean cityPicker = new CityPickBean();
                // Each column is found by name through getColumnIndex, so the read does not depend
                // on the table's column order; the id column is not copied into the bean.
                String districtId = cursor.getString(cursor.getColumnIndex("districtId"));
                String districtCode = cursor.getString(cursor.getColumnIndex("districtCode"));
                String districtName = cursor.getString(cursor.getColumnIndex("districtName"));
                String parentCode = cursor.getString(cursor.getColumnIndex("parentCode"));
                String districtLevel = cursor.getString(cursor.getColumnIndex("districtLevel"));
                cityPicker.setDistrictId(districtId);
                cityPicker.setDistrictName(districtName);
                cityPicker.setDistrictCode(districtCode);
                cityPicker.setParentCode(parentCode);
                cityPicker.setDistrictLevel(districtLevel);

                getPickList.add(cityPicker);

            }
        } catch (Exception e) {
            // An exception partway through the loop is printed, and the rows read up to that point
            // are still returned.
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return getPickList;
    }

}
