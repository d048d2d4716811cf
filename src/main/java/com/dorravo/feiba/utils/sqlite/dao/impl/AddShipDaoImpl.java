/*
 * Stores and reads address entries in the addship table through a DBHelper created from the given
 * Context. Each method gets its own database handle from the helper, runs one SQL statement with
 * bound arguments, and closes the handle in finally, so no connection is held between calls. Write
 * methods report true whenever the statement ran without an exception. select returns every row
 * mapped back into AddShip objects.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.AddShip;
import com.dorravo.feiba.utils.sqlite.dao.IAddShipDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class AddShipDaoImpl implements IAddShipDao {
    /**
     * Created once per DAO instance; every method asks it for a fresh readable or writable
     * database.
     */
    DBHelper helper = null;

    public AddShipDaoImpl(Context context) {
        this.helper = new DBHelper(context);
    }

    @Override
    public boolean insert(AddShip person) {
        boolean flag = false;
        SQLiteDatabase db = null;

        try {
            // The placeholder order must match the argument array below: eight columns, name first
            // and cityId last. No id is supplied here.
            String sql = "INSERT INTO addship(name,phone,dist,details,positionProvince,provinceId,positionCity,cityId) VALUES (?,?,?,?,?,?,?,?)";
            db = helper.getWritableDatabase();
            db.execSQL(sql, new Object[]{person.getName(), person.getPhone(), person.getDist(), person.getDetails(),
                    person.getPositionProvince(), person.getProvinceId(), person.getPositionCity(), person.getCityId()});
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
            String sql = "DELETE FROM addship WHERE id=?";
            db = helper.getWritableDatabase();
            // The id is bound as its decimal text, e.g. 42 becomes "42". execSQL returns nothing,
            // so true means only that no exception was thrown, even if no row had that id.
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
    public boolean update(AddShip person) {
        boolean flag = false;
        SQLiteDatabase db = null;
        try {
            // The ninth placeholder is the WHERE id, so the entry's id must be set. The same eight
            // fields as insert are overwritten, in the same order.
            String sql = "UPDATE addship set name=? , phone=? , dist=? , details=? , positionProvince=? , provinceId=? ,positionCity=? , cityId=?  where id=?";
            db = helper.getWritableDatabase();
            db.execSQL(sql, new Object[]{person.getName(), person.getPhone(), person.getDist(), person.getDetails(),
                    person.getPositionProvince(), person.getProvinceId(), person.getPositionCity(), person.getCityId(), person.getId()});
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
    public List<AddShip> select() {
        List<AddShip> getcityList = new ArrayList<AddShip>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM addship";
            db = helper.getReadableDatabase();
            cursor = db.rawQuery(sql, null);
            // Columns are looked up by name on each row, so the column order of SELECT * does not
            // matter.
            while (cursor.moveToNext()) {
                AddShip cityList = new AddShip();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                cityList.setId(id);
                cityList.setName(name);
                cityList.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                cityList.setDist(cursor.getString(cursor.getColumnIndex("dist")));
                cityList.setDetails(cursor.getString(cursor.getColumnIndex("details")));
                cityList.setPositionProvince(cursor.getString(cursor.getColumnIndex("positionProvince")));
                cityList.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));
                cityList.setPositionCity(cursor.getString(cursor.getColumnIndex("positionCity")));
                cityList.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));
                getcityList.add(cityList);
            }
        } catch (Exception e) {
            // An exception stops the loop, but rows already read stay in the returned list. The
            // list is empty rather than null when nothing was read.
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return getcityList;
    }
}
