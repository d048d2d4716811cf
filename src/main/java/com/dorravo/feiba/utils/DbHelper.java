/*
 * Opens the version 1 SQLite database holding one contact table. The table is created on first
 * open with an autoincrement id, a name column and a phone column.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
   public static final String DB_NAME = "contact_person.db";
    public static final String TABLE_NAME = "person";
    public static final String CONTACT_PERSON_NAME = "person_name";
    public static final String CONTACT_PERSON_PHONE = "phone_number";
    public static final String ID = "_id";
    public static final int version = 1;
    public  DbHelper(Context context) {
        super(context,  DB_NAME,null,version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The table name is written literally here and must stay equal to TABLE_NAME, which
        // DbUtils uses for inserts and queries.
        String sql = "CREATE TABLE person("+
                ID+" integer primary key autoincrement,"+
                CONTACT_PERSON_NAME+" text,"+
                CONTACT_PERSON_PHONE+" text )";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
