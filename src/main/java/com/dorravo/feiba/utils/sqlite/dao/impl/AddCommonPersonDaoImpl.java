/*
 * Stores and reads AddPass records in the addcommonperson table through a DBHelper. Each DAO
 * method opens its own database from the helper, runs one statement and closes the database in
 * finally, so calls need no particular order and no connection stays open between them. Errors are
 * printed, not thrown: writes then return false and reads return whatever rows were collected.
 * select and selectlikes sort by the first pinyin letter through the inner comparator, while
 * selectNoraml keeps the database's highest-id-first order.
 */
package com.dorravo.feiba.utils.sqlite.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.dao.IAddPersonCommonDao;
import com.dorravo.feiba.utils.sqlite.db.DBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description:常用类dao实现
 */

public class AddCommonPersonDaoImpl implements IAddPersonCommonDao {
	/**
	 * Built once per DAO instance; every method gets a fresh database from it and closes that
	 * database before returning.
	 */
	DBHelper helper = null;

	public AddCommonPersonDaoImpl(Context context){
		helper = new DBHelper(context);
	}

	@Override
	public boolean insert(AddPass cityList) {
		// The id column is not supplied, so a new row's id can only be learned by reading it back.
		// The eight values below bind by position to this column list, so the two must change
		// together.
		String sql="INSERT INTO addcommonperson(name,level,depart,codetype,code,passdetail,pinyin,stypetype) VALUES " +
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
			// Reached only when execSQL did not throw; otherwise flag stays false and the
			// exception is just printed.
			flag=true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// db is still null here if getWritableDatabase itself threw, so the check keeps close
			// from failing.
			if(db!=null){
				db.close();
				db =null;
			}
		}
		return flag;
	}

	@Override
	public boolean delete(int id) {
		String sql="DELETE FROM addcommonperson WHERE id=?";
		SQLiteDatabase db=null;
		boolean flag=false;
		try {
			db=helper.getWritableDatabase();
			// The id is bound as its decimal text. A DELETE that matches no row does not throw, so
			// a missing id still returns true.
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
		// Only name, codetype, code and pinyin are rewritten; level, depart, passdetail and
		// stypetype keep their stored values. The id is bound last to fill the WHERE placeholder.
		String sql="UPDATE  addcommonperson set name=? , codetype=?, code=?,  pinyin=? where id=?";
		SQLiteDatabase db=null;
		boolean flag=false;
		try {
			db=helper.getWritableDatabase();
			db.execSQL(sql,new Object[]{cityList.getName(),
					cityList.getCodetype(), cityList.getCode(),
					 cityList.getPinyin(), cityList.getId()});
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
		String sql="SELECT * FROM addcommonperson";
		SQLiteDatabase db =null;
		Cursor result=null;
		List<AddPass> getcityList = new ArrayList<AddPass>();
		try {
			db=helper.getReadableDatabase();
			result=db.rawQuery(sql,null);
			// Columns are looked up by name on each row, so their order in the table does not
			// matter.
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
			// An error ends the loop, and the rows already read are still sorted and returned,
			// possibly none.
			e.printStackTrace();
		}finally{
			if(db!=null){
				db.close();
				db =null;
			}
		}
		// Collections.sort is stable, so rows whose pinyin starts with the same letter keep the
		// order the cursor gave them.
		Collections.sort(getcityList, new CityComparator());

		return getcityList;
	}
	@Override
	public List<AddPass> selectNoraml() {
		// This list is not re-sorted by pinyin, so the highest id comes first.
		String sql="SELECT * FROM addcommonperson order by id desc";
		SQLiteDatabase db =null;
		Cursor result=null;
		List<AddPass> getcityList = new ArrayList<AddPass>();
		try {
			db=helper.getReadableDatabase();
			result=db.rawQuery(sql,null);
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
		return getcityList;
	}
	@Override
	public List<AddPass> selectlikes(String addPass) {
		// A row matches when either name or pinyin contains the search text; SQLite's LIKE ignores
		// ASCII case by default.
		String sql="select * from addcommonperson where name like ? or pinyin like ?";
		SQLiteDatabase db =null;
		Cursor result=null;
		List<AddPass> getcityList = new ArrayList<AddPass>();
		try {
			db=helper.getReadableDatabase();
			// The same wrapped text fills both placeholders, e.g. "zh" becomes "%zh%". A null
			// argument becomes "%null%" through string concatenation, and an empty one becomes
			// "%%", which matches every row with a non-null name or pinyin; a % or _ in the input
			// acts as a wildcard.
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
	 * Example: pinyin "Zhang", null and "li" reduce to "z", "" and "l", so they sort as null,
	 * "li", "Zhang".
	 */
	private class CityComparator implements Comparator<AddPass> {
		@Override
		public int compare(AddPass lhs, AddPass rhs) {
			// Only the first lowercase letter is compared, so "Wang" and "wu" count as equal. A
			// null or empty pinyin sorts before any letter.
			String a = firstLetter(lhs);
			String b = firstLetter(rhs);
			int index = a.compareTo(b);
			return index;
		}

		/**
		 * Returns a one-character string, or "" for null or empty pinyin, so compare never works
		 * on null.
		 */
		private String firstLetter(AddPass p) {
			String s = p.getPinyin();
			return (s == null || s.length() == 0) ? "" : s.toLowerCase().substring(0,1);
		}
	}
}
