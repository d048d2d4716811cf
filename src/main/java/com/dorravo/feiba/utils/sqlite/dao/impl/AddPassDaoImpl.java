/*
 * Stores and reads passenger AddPass records in the addpass table through a DBHelper. Each method
 * opens a database, runs one statement and closes the database in finally, so the methods share
 * only the helper and can be called in any order. Failures are printed: writes then return false,
 * reads return the rows gathered so far. Both reads sort their results by the first pinyin letter
 * using the inner comparator.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.dao.IAddPassDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 乘机人 CURD 实现类
 */

public class AddPassDaoImpl implements IAddPassDao {
	/**
	 * One helper per DAO instance; the databases it hands out are closed again at the end of each
	 * method.
	 */
	DBHelper helper = null;

	public AddPassDaoImpl(Context context){
		helper = new DBHelper(context);
	}

	@Override
	public boolean insert(AddPass cityList) {
		// No id is inserted, so the row's id is only known after reading it back. The bound values
		// follow this column list by position.
		String sql="INSERT INTO addpass(name,level,depart,codetype,code,passdetail,pinyin,stypetype) VALUES " +
						"(?,?,?,?,?,?,?,?)";
		SQLiteDatabase db=null;
		boolean flag=false;
		try {
			db=helper.getWritableDatabase();
			db.execSQL(sql,new Object[]
					{
							cityList.getName(),cityList.getLevel(),
							cityList.getDepart(),cityList.getCodetype(),
							cityList.getCode(),cityList.getPassdetail(),
							cityList.getPinyin(),cityList.getStypetype()});
			// Set only when execSQL returned normally; a thrown exception is printed and leaves
			// false.
			flag=true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.close();
				db =null;
			}
		}
		return flag;
	}

	@Override
	public boolean delete(int id) {
		String sql="DELETE FROM addpass WHERE id=?";
		SQLiteDatabase db=null;
		boolean flag=false;
		try {
			db=helper.getWritableDatabase();
			// The id is bound as decimal text; deleting an id with no row throws nothing and still
			// yields true.
			db.execSQL(sql,new Object[]{Integer.toString(id)});
			flag=true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.close();
				db =null;
			}
		}
		return flag;
	}

	@Override
	public boolean update(AddPass cityList) {
		// Rewrites every listed column except stypetype, which keeps its stored value; the id is
		// bound last for the WHERE clause, and an unmatched id changes nothing yet returns true.
		String sql="UPDATE  addpass set name=? , level=? , depart=? , codetype=?, code=?, passdetail=?, pinyin=? where id=?";
		SQLiteDatabase db=null;
		boolean flag=false;
		try {
			db=helper.getWritableDatabase();
			db.execSQL(sql,new Object[]{cityList.getName(),cityList.getLevel(),
					cityList.getDepart(),cityList.getCodetype(),cityList.getCode(),
					cityList.getPassdetail(), cityList.getPinyin(), cityList.getId()});
			flag=true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.close();
				db =null;
			}
		}
		return flag;
	}

	@Override
	public List<AddPass> select() {
		String sql="SELECT * FROM addpass";
		SQLiteDatabase db =null;
		Cursor result=null;
		List<AddPass> getcityList = new ArrayList<AddPass>();
		try {
			db=helper.getReadableDatabase();
			result=db.rawQuery(sql,null);
			// Each column is found by name on every row, so table column order does not matter.
			while(result.moveToNext()){
				AddPass cityList = new AddPass();
				int _id = result.getInt(result.getColumnIndex("id"));
				String _name = result.getString(result.getColumnIndex("name"));
				cityList.setId(_id);
				cityList.setName(_name);
				cityList.setLevel(result.getString(result.getColumnIndex("level")));
				cityList.setDepart(result.getString(result.getColumnIndex("depart")));
				cityList.setCodetype(result.getString(result.getColumnIndex("codetype")));
				cityList.setCode(result.getString(result.getColumnIndex("code")));
				cityList.setPassdetail(result.getString(result.getColumnIndex("passdetail")));
				cityList.setPinyin(result.getString(result.getColumnIndex("pinyin")));
				cityList.setStypetype(result.getString(result.getColumnIndex("stypetype")));
				getcityList.add(cityList);
			}
		} catch (Exception e) {
			// Rows read before an error are kept, and they are still sorted and returned.
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.close();
				db =null;
			}
		}
		// The sort is stable, so rows whose pinyin starts with the same letter keep their cursor
		// order.
		Collections.sort(getcityList, new CityComparator());

		return getcityList;
	}

	@Override
	public List<AddPass> selectlikes(String addPass) {
		String sql="select * from addpass where name like ? or pinyin like ?";
		SQLiteDatabase db =null;
		Cursor result=null;
		List<AddPass> getcityList = new ArrayList<AddPass>();
		try {
			db=helper.getReadableDatabase();
			// The text is wrapped as "%text%" for both name and pinyin, e.g. "wa" becomes "%wa%".
			// A null argument becomes "%null%", and an empty one becomes "%%", matching every row
			// whose name or pinyin is not null.
			result=db.rawQuery(sql,new String[]{"%"+addPass+"%", "%"+addPass+"%"});
			while(result.moveToNext()){
				AddPass cityList = new AddPass();
				int _id = result.getInt(result.getColumnIndex("id"));
				String _name = result.getString(result.getColumnIndex("name"));
				cityList.setId(_id);
				cityList.setName(_name);
				cityList.setLevel(result.getString(result.getColumnIndex("level")));
				cityList.setDepart(result.getString(result.getColumnIndex("depart")));
				cityList.setCodetype(result.getString(result.getColumnIndex("codetype")));
				cityList.setCode(result.getString(result.getColumnIndex("code")));
				cityList.setPassdetail(result.getString(result.getColumnIndex("passdetail")));
				cityList.setPinyin(result.getString(result.getColumnIndex("pinyin")));
				cityList.setStypetype(result.getString(result.getColumnIndex("stypetype")));
				getcityList.add(cityList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.close();
				db =null;
			}
		}
		Collections.sort(getcityList, new CityComparator());
		return getcityList;
	}

	/**
	 * Example: pinyin "Wang", "" and "chen" reduce to "w", "" and "c", giving the order "",
	 * "chen", "Wang".
	 */
	private class CityComparator implements Comparator<AddPass> {
		@Override
		public int compare(AddPass lhs, AddPass rhs) {
			// Compares only the first lowercase letter of each pinyin. A null or empty pinyin sorts
			// before any letter.
			String a = firstLetter(lhs);
			String b = firstLetter(rhs);
			int index = a.compareTo(b);
			return index;
		}

		/**
		 * Yields "" for null or empty pinyin so compare never dereferences null.
		 */
		private String firstLetter(AddPass p) {
			String s = p.getPinyin();
			return (s == null || s.length() == 0) ? "" : s.toLowerCase().substring(0,1);
		}
	}
}
