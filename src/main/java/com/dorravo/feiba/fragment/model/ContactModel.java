/*
 * Builds and filters an alphabetised contact list. Names come from a name-to-number map set by
 * setCallRecords, and setSourceDateList turns them into sorted SortModel entries, each tagged with
 * an index letter taken from its getSelling text. filterData later narrows that list into
 * filterDateList, so setSourceDateList must run before it. setCallRecordFromDB separately fills
 * list from a database row and keeps its cursor open until closeCursor.
 */
package com.dorravo.feiba.fragment.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorravo.feiba.utils.DbUtils;
import com.dorravo.feiba.widget.contact.PinyinComparator;
import com.dorravo.feiba.widget.contact.sortlist.CharacterParser;
import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactModel {

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    public List<SortModel> SourceDateList;
    private List<SortModel> filterDateList;
    private List<String> list;
    private List<String> phoneList;//手机号码列表
    private Map<String, String> callRecords;
    private Cursor cursor;
    private Map<String,String> map;

    public ContactModel(){
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        phoneList = new ArrayList<>();
    }

    public List<SortModel> filledData(String[] date){

        List<SortModel> mSortList = new ArrayList<SortModel>();

        for(int i=0; i<date.length; i++){
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            // The getSelling text must be non-empty, because substring(0, 1) throws on an empty
            // string. Text starting with "z" gives the letter "Z", and text starting with "1"
            // gives "#".
            String sortString = characterParser.getSelling(date[i]).substring(0, 1).toUpperCase();
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    public void filterData(String filterStr){

        filterDateList = new ArrayList<SortModel>();

        if(TextUtils.isEmpty(filterStr)){
            // An empty or null filter shares the SourceDateList object itself, so the sort below
            // also reorders SourceDateList in place.
            filterDateList = SourceDateList;
        }else{
            filterDateList.clear();
            for(SortModel sortModel : SourceDateList){
                String name = sortModel.getName();
                // A name matches if it contains the filter anywhere or if its getSelling text
                // starts with it; both checks are case-sensitive.
                if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())){
                    filterDateList.add(sortModel);
                }
            }
        }

        Collections.sort(filterDateList, pinyinComparator);

    }

    public void setSourceDateList() {
        List<String> constact = new ArrayList<>();
        // Only the map keys are used, as names. callRecords must be set first, or this loop throws
        // on a null map.
        for (String key : callRecords.keySet()) {
            constact.add(key);
        }
        String[] names={};
      String[] names1 = constact.toArray(names);
        SourceDateList = filledData(names1);
        Collections.sort(SourceDateList, pinyinComparator);
    }
    public List<SortModel> getSourceDateList(){
        return SourceDateList;
    }
    public List<SortModel> getFilterDateList(){
        return filterDateList;
    }

    public void setCallRecords(Map<String, String> callRecords) {
        this.callRecords = callRecords;
    }
    public Map<String, String> getCallRecords() {
        return callRecords;
    }
   public List<String> getPhoneList(){
       return phoneList;
   }
    public void setPhoneList(Map<String,String> callRecords){
        // Appends without clearing phoneList, so a second call adds the same numbers again.
        for (String key : callRecords.keySet()) {
            phoneList.add(callRecords.get(key));
        }
    }

    public void setCallRecordFromDB(SQLiteDatabase db){
        cursor = DbUtils.queryAll(db);
        list = new ArrayList<>();
        map = new HashMap<>();
        // Reads at most the first row, and keying by person_name keeps a single number per name.
        if (cursor.moveToNext()){
              String personName = cursor.getString(cursor.getColumnIndex("person_name"));
              String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
            map.put(personName,phoneNumber);
            for (String key : map.keySet()){
                list.add(key);
            }
        }

    }


    public void closeCursor(){
        // cursor is null until setCallRecordFromDB runs, so this must be called after it.
        cursor.close();
    }

    public List<String> getSourceListFromDb(){
        return list;
    }
}
