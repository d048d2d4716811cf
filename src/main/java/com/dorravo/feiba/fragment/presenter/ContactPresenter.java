/*
 * Loads the device call records on a background thread, then fills the fragment's sortable contact
 * list. After that it passes search filtering and database inserts on to ContactModel. execute
 * must run first, because the view's list, focus, text-change and item listeners are only set up
 * in onPostExecute, after the model has the call records.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.AsyncTask;

import com.dorravo.feiba.fragment.ContactFrament;
import com.dorravo.feiba.fragment.model.ContactModel;
import com.dorravo.feiba.utils.DbHelper;
import com.dorravo.feiba.utils.DbUtils;
import com.dorravo.feiba.widget.contact.ConstactUtil;
import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.List;
import java.util.Map;

public class ContactPresenter {
	private ContactModel model;
	private ContactFrament view;
	private boolean isFirst=true;
	private List<String> phoneList;
	private Map<String, String> callRecords;
	private DbHelper helper;

	public ContactPresenter(ContactFrament view) {
		this.view = view;
		model = new ContactModel();
		
	}
	public void CreateSqlite(){
	}
	public List<SortModel> filledData(String[] date){
		return model.filledData(date);
	}
	public void execute(){
	  new ConstactAsyncTask().execute(0);
	}
	/**
	 * The model filters its own data, and the view gets the filtered list right after, so the two
	 * stay in step.
	 */
	public void filterData(String filterDate){
		model.filterData(filterDate);
		view.updateListView(model.getFilterDateList());
	}

	public void insertMessage(Map<String, String> callRecords) {
		DbUtils.insertAll(getSourceList(), getPhoneList(),view.getDatebase());
	}
	
	public List<SortModel> getSourceList(){
		return model.getSourceDateList();
	}
	public List<SortModel> getfilter(){
		return model.getFilterDateList();
	}
	public List<String> getPhoneList(){
		return model.getPhoneList();
	};
	/**
	 * doInBackground reads the call records off the main thread and always returns 1, so the
	 * onPostExecute branch always runs. onPostExecute runs on the main thread, which is why the
	 * view is only changed there.
	 */
	private class ConstactAsyncTask extends AsyncTask<Integer, Integer, Integer> {
		

		@Override
		protected Integer doInBackground(Integer... arg0) {
			callRecords = ConstactUtil.getAllCallRecords(view.mContext);
			model.setCallRecords(callRecords);
			int result = 1;
			return result;
		}
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == 1) {
				model.setSourceDateList();
				view.setSortListView(model.getSourceDateList());
				view.setOnFocusChangeListener();
				view.addTextChangedListener();
				view.setSortLvItemListener(callRecords);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

}
