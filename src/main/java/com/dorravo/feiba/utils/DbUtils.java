/*
 * Writes and reads the contact table defined by DbHelper, one row per name and phone pair, on a
 * database the caller opens.
 */
package com.dorravo.feiba.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.List;

public class DbUtils {
    public static void insert(String names, String number, SQLiteDatabase db){
        ContentValues cv=new ContentValues();
        cv.put(DbHelper.CONTACT_PERSON_NAME,names);
        cv.put(DbHelper.CONTACT_PERSON_PHONE,number);
        db.insert(DbHelper.TABLE_NAME,null,cv);
    }
    /**
     * 批量插入数据
     */
    public static void insertAll(List<SortModel> SourceDateList,List<String> phoneList,SQLiteDatabase db) {
        // Rows pair names and phones by index, so phoneList needs at least as many entries as
        // SourceDateList; each row is inserted separately.
        for (int i = 0; i < SourceDateList.size(); i++) {
            insert(SourceDateList.get(i).getName(), phoneList.get(i),db);
        }
    }
    public static Cursor queryAll(SQLiteDatabase db){
        // Returns all columns and rows in no set order; the cursor is returned open for the caller
        // to close.
        Cursor cursor=db.query(DbHelper.TABLE_NAME,null,null,null,null,null,null);
        return cursor;
    }
}
