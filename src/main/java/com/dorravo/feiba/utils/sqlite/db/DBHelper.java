/*
 * Opens the app's single SQLite database file and defines its schema. SQLiteOpenHelper calls
 * onCreate when the file does not exist yet, which builds every table with an autoincrement
 * integer id and text columns. It calls onUpgrade only when DATABASE_VERSION is higher than the
 * version stored in the file. Each DAO builds its own DBHelper and gets readable or writable
 * databases from it.
 */
package com.dorravo.feiba.utils.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "sqlitebulid.db";
	/**
	 * Stored in the database file; raising it makes the next open call onUpgrade instead of
	 * onCreate.
	 */
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets each statement run without error against a file that already holds
		// that table.
		String sql = "CREATE TABLE IF NOT EXISTS person(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(32),sex VARCHAR(8))";
		String sqltwo = "CREATE TABLE IF NOT EXISTS citylist(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(32),citycode VARCHAR(32))";
		String allcitylistout = "CREATE TABLE IF NOT EXISTS allcitylistout(id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"cityCode VARCHAR(32),cityName VARCHAR(32),cityPinyin VARCHAR(32))";
		String sqlcitypicker = "CREATE TABLE IF NOT EXISTS citypicker(id INTEGER PRIMARY KEY AUTOINCREMENT, districtId VARCHAR(32)," +
				"districtCode VARCHAR(32),districtName VARCHAR(32),parentCode VARCHAR(32),districtLevel VARCHAR(32))";
		String sqlalinelist = "CREATE TABLE IF NOT EXISTS alinelist(id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"airlineCode VARCHAR(32),airlineName VARCHAR(32))";
		// SQLite does not enforce VARCHAR lengths, so reasonInfo can hold text longer than 8
		// characters.
		String sqlresons = "CREATE TABLE IF NOT EXISTS resonslist(id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"reasonId VARCHAR(32),reasonInfo VARCHAR(8))";
		String sqlcostcenter = "CREATE TABLE IF NOT EXISTS costcenter(id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"costCenterId VARCHAR(32),costCenterName VARCHAR(8))";
		String sqlhotelhistory = "CREATE TABLE IF NOT EXISTS sqlhotelhistory(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(32),citycode VARCHAR(32))";
		String allhotelcitylistout = "CREATE TABLE IF NOT EXISTS allhotelcitylistout(id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"cityCode VARCHAR(32),cityName VARCHAR(32),cityPinyin VARCHAR(32),shortName VARCHAR(32))";
		// This is the table that TrainCityAllListOutDaoImpl reads, searches and rewrites as a
		// whole.
		String alltraincitylistout = "CREATE TABLE IF NOT EXISTS alltraincitylistout(id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"cityCode VARCHAR(32),cityName VARCHAR(32),cityPinyin VARCHAR(32))";//火车城市的整个数据
		// History table for TrainCityListDaoImpl, whose newest-first order relies on this
		// autoincrement id.
		String traincitylist = "CREATE TABLE IF NOT EXISTS traincitylist(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(32)," +
				"citycode VARCHAR(32))";//火车的历史城市

		String internationalcitylist = "CREATE TABLE IF NOT EXISTS internationalcitylist(id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"cityCode VARCHAR(32),cityName VARCHAR(32),cityPinyin VARCHAR(32))";
		String interhistorycitylist = "CREATE TABLE IF NOT EXISTS interhistorycitylist(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(32)," +
				"citycode VARCHAR(32))";//国际历史城市
		String addpass = "CREATE TABLE IF NOT EXISTS addpass(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(32),level VARCHAR(32)," +
				"depart VARCHAR(32),codetype VARCHAR(32),code VARCHAR(32),passdetail VARCHAR(32),pinyin VARCHAR(32),stypetype VARCHAR(32))";
		// Reuses the addpass statement with only the table name swapped, so any column change made
		// to addpass also applies to addcommonperson.
		String addcommonperson = addpass.replace("addpass(", "addcommonperson(");
		String addship = "CREATE TABLE IF NOT EXISTS addship(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR(32),phone VARCHAR(32)," +
				"dist VARCHAR(32),details VARCHAR(32),positionProvince VARCHAR(32),provinceId VARCHAR(32),positionCity VARCHAR(32),cityId VARCHAR(32))";
		// No statement refers to another table, so the order of these calls does not matter.
		db.execSQL(sql);
		db.execSQL(sqltwo);
		db.execSQL(sqlcitypicker);
		db.execSQL(allcitylistout);
		db.execSQL(sqlalinelist);
		db.execSQL(sqlresons);
		db.execSQL(sqlcostcenter);
		db.execSQL(sqlhotelhistory);
		db.execSQL(allhotelcitylistout);
		db.execSQL(alltraincitylistout);
		db.execSQL(traincitylist);
		db.execSQL(internationalcitylist);
		db.execSQL(interhistorycitylist);
		db.execSQL(addpass);
		db.execSQL(addcommonperson);
		db.execSQL(addship);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs this one statement whatever oldVersion and newVersion are.
		String updateCommand = "ALTER TABLE base_info ADD COLUMN other STRING";
		db.execSQL(updateCommand);
	}

}
