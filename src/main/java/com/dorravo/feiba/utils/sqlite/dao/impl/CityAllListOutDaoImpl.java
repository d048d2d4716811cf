/*
 * Caches a full city list (code, name, pinyin) in the allcitylistout table and serves it back
 * sorted by pinyin initial. insertList replaces the whole table in one transaction, while insert
 * and delete change single rows. select returns every row, and selectlikes returns rows whose name
 * or pinyin contains a search text. Each method gets its own handle from the DBHelper and closes
 * it before returning; the read methods then sort in memory with CityComparator.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityAllListOutDaoImpl implements ICityAllListOutDao {
    DBHelper helper = null;

    public CityAllListOutDaoImpl(Context context) {
        this.helper = new DBHelper(context);
    }

    @Override
    public boolean insert(CityListBeanString person) {
        boolean flag = false;
        SQLiteDatabase db = null;

        try {
            String sql = "INSERT INTO allcitylistout(cityCode,cityName,cityPinyin) VALUES (?,?,?)";
            db = helper.getWritableDatabase();
            db.execSQL(sql, new Object[]{person.getCityCode(), person.getCityName(), person.getCityPinyin()});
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
    public boolean delete(int id) {
        boolean flag = false;
        SQLiteDatabase db = null;
        try {
            String sql = "DELETE FROM allcitylistout WHERE id=?";
            db = helper.getWritableDatabase();
            // The id is bound as decimal text. True means only that the statement ran, not that a
            // row was removed.
            db.execSQL(sql, new Object[]{Integer.toString(id)});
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
    public boolean update(CityListBeanString person) {
        return false;
    }

    @Override
    public boolean insertList(List<CityListBeanString> list) {
        boolean flag = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // The transaction starts before the delete, so clearing the table and writing the new
            // rows commit or roll back together.
            db.beginTransaction();
            String da = "delete from allcitylistout";
            // Removing the old rows first makes the table hold exactly the new list once the
            // transaction commits.
            db.execSQL(da);
            String sql = "INSERT INTO allcitylistout(cityCode,cityName,cityPinyin) VALUES (?,?,?)";
            SQLiteStatement stat = db.compileStatement(sql);
            for (CityListBeanString app : list) {
                // bindString throws on a null value, so one city missing a code, name or pinyin
                // aborts the whole replacement.
                stat.bindString(1, app.getCityCode());
                stat.bindString(2, app.getCityName());
                stat.bindString(3, app.getCityPinyin());
                if (stat.executeInsert() < 0L) {
                    // failed insert: the transaction is ended without being marked successful
                    return false;
                }
            }
            // With an empty list this still commits, which leaves the table empty and returns
            // true.
            db.setTransactionSuccessful();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    // endTransaction commits only when the transaction was marked successful.
                    // Otherwise both the delete and the inserts are undone, and the previous rows
                    // remain.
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
    public List<CityListBeanString> select() {
        List<CityListBeanString> getcityList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM allcitylistout";
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CityListBeanString cityList = new CityListBeanString();
                // The id column is not read here, so the returned beans carry only code, name and
                // pinyin.
                cityList.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                cityList.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                cityList.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
                getcityList.add(cityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        // Sorting also runs after a failed query, over whatever rows were read before the
        // exception.
        Collections.sort(getcityList, new CityComparator());
        return getcityList;
    }

    @Override
    public List<CityListBeanString> selectlikes(String name) {
        List<CityListBeanString> getcityList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            String sql = "select * from allcitylistout where cityName like ? or cityPinyin like ?";
            // The search text is wrapped as a substring pattern, e.g. "bei" becomes "%bei%". The
            // same pattern is bound to both placeholders, so a match on either the name or the
            // pinyin is enough.
            String pattern = "%" + name + "%";
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{pattern, pattern});
            while (cursor.moveToNext()) {
                CityListBeanString cityList = new CityListBeanString();
                cityList.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                cityList.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                cityList.setCityPinyin(cursor.getString(cursor.getColumnIndex("cityPinyin")));
                getcityList.add(cityList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        Collections.sort(getcityList, new CityComparator());
        return getcityList;
    }
    /**
     * Orders cities by the first character of their pinyin only, so cities sharing that character
     * compare equal. Because Collections.sort is stable, those cities keep the order the query
     * returned them in; e.g. "beijing" and "baoding" stay in row order.
     */
    private class CityComparator implements Comparator<CityListBeanString> {
        @Override
        public int compare(CityListBeanString lhs, CityListBeanString rhs) {
            String a = lhs.getCityPinyin().substring(0, 1);
            String b = rhs.getCityPinyin().substring(0, 1);
            return a.compareTo(b);
        }
    }

}
