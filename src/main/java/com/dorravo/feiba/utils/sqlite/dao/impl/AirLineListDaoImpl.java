/*
 * Keeps airline code and name pairs in the alinelist table through a DBHelper built from the
 * caller's Context. Single-row insert and delete-by-name each open, use and close a writable
 * handle. The list insert wraps all rows in one transaction with a precompiled statement, and
 * select reads every row back into AirLineList objects. Failures are caught and show up as false
 * or as a shorter list.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.dorravo.feiba.utils.sqlite.dao.IAirLineListDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class AirLineListDaoImpl implements IAirLineListDao {
    DBHelper helper = null;

    public AirLineListDaoImpl(Context context) {
        this.helper = new DBHelper(context);
    }

    @Override
    public boolean insert(AirLineList cityList) {
        boolean flag = false;
        SQLiteDatabase db = null;

        try {
            String sql = "INSERT INTO alinelist(airlineCode,airlineName) VALUES (?,?)";
            db = helper.getWritableDatabase();
            db.execSQL(sql, new Object[]{cityList.getAirlineCode(), cityList.getAirlineName()});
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
    public boolean insert(List<AirLineList> list) {
        boolean flag = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            String sql = "INSERT INTO alinelist(airlineCode,airlineName) VALUES (?,?)";
            // The statement is compiled once and re-bound for each row, so the SQL is parsed a
            // single time for the whole list.
            SQLiteStatement stat = db.compileStatement(sql);
            db.beginTransaction();
            for (AirLineList app : list) {
                // bindString rejects a null value with an exception, so a row with a missing code
                // or name aborts the batch through the catch block.
                stat.bindString(1, app.getAirlineCode());
                stat.bindString(2, app.getAirlineName());
                // executeInsert returns the new row id, or -1 when the row was not inserted.
                if (stat.executeInsert() < 0L) {
                    // failed insert: the transaction is ended without being marked successful
                    return false;
                }
            }
            // This is reached only after every row is inserted. An empty list also reaches it, and
            // the method then returns true having written nothing.
            db.setTransactionSuccessful();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    // Ending the transaction commits only if it was marked successful. After an
                    // exception or the early return, all rows of this call are rolled back.
                    db.endTransaction();
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    @Override
    public boolean delete(String name) {
        boolean flag = false;
        SQLiteDatabase db = null;
        try {
            String sql = "DELETE FROM alinelist WHERE airlineName = ?";
            db = helper.getWritableDatabase();
            // Removes every row whose airlineName equals the argument exactly. A return of true
            // does not mean any row matched.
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
    public List<AirLineList> select() {
        List<AirLineList> getcityList = new ArrayList<AirLineList>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM alinelist";
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                AirLineList cityList = new AirLineList();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String airlineCode = cursor.getString(cursor.getColumnIndex("airlineCode"));
                cityList.setId(id);
                cityList.setAirlineCode(airlineCode);
                cityList.setAirlineName(cursor.getString(cursor.getColumnIndex("airlineName")));
                getcityList.add(cityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return getcityList;
    }
}
