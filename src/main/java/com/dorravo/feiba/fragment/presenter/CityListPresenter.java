/*
 * Drives a city picker: the full city list is fetched through the model, written into a local
 * SQLite table, then read back to build the list adapter. initViewCity wires the side letter bar
 * to jump within that list, a text watcher that searches the same table on every change, and a
 * touch listener on the search box. All state lives in public fields of CityListFrament; the
 * letter listener relies on mCityAdapter, which only setdata assigns.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.CityListFrament;
import com.dorravo.feiba.fragment.model.CityListsModel;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.dao.ICityAllListOutDao;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.widget.citylist.adapter.CityListAdapter;
import com.dorravo.feiba.widget.citylist.view.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class CityListPresenter{
	
	public CityListFrament view;
	private CityListsModel model;

		public CityListPresenter(CityListFrament citylist){
			this.view=citylist;
			model = new CityListsModel(view);
		}

	public void getList() {
		model.getList(getListListener());
	}


	//数据库查询-- 设置数据
	public void setdata(ICityAllListOutDao mIAddPassDao){
		// The adapter is built from what the DAO returns after insertion, not from the network
		// response, so it shows every row the table holds.
		List<CityListBeanString> getCityListadapt = mIAddPassDao.select();
		view.mCityAdapter = new CityListAdapter(view.mContext,getCityListadapt,view);
		view.mListView.setAdapter(view.mCityAdapter);
		view.isLoading(false);
		view.citylist_content.setVisibility(View.VISIBLE);
		view.mLetterBar.setVisibility(View.VISIBLE);
	}

	private CommonResponseLogoListener getListListener(){
		CommonResponseLogoListener li = new CommonResponseLogoListener() {
			@Override
			public void onResponse(String json) {
				try {
					// The body must be a JSON array of cities; if parsing or the database write
					// throws, only the message is logged and isLoading(false) below is not
					// reached.
					Type listType = new TypeToken<List<CityListBeanString>>() {
					}.getType();
					List<CityListBeanString> serialDetails =new Gson().fromJson(json, listType);
					ICityAllListOutDao mIAddPassDao = new CityAllListOutDaoImpl(view.mContext);
					//添加数据
					mIAddPassDao.insertList(serialDetails);
					//数据查询
					setdata(mIAddPassDao);
					view.isLoading(false);
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}
			// A failure only logs and leaves loading shown, while an error hides loading without
			// logging.
			@Override
			public void onFailure(String json) {
				FeibaLog.e(json);

			}
			@Override
			public void onError(String json) {
				view.isLoading(false);

			}
		};
		return li;
	}

	/**
	 * 初始化列表
	 */
	public void initRecyclerView(RecyclerView mRecyclerView) {
		Context context = view.mContext;
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
				context, 0, 0,context.getResources().getColor(R.color.color_line));
		mRecyclerView.addItemDecoration(itemDecoration);
	}

	public void initViewCity(View getview){
		// 悬浮显示的首字母
		TextView tvLetterOverlay = (TextView) getview.findViewById(R.id.tv_letter_overlay);
		view.mLetterBar = (SideLetterBar) getview.findViewById(R.id.side_letter_bar);
		view.mLetterBar.setOverlay(tvLetterOverlay);
		view.mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				// getLetterPosition gives -1 for a letter with no city; only "历史" then scrolls to
				// the top, any other missing letter is ignored.
				int position = view.mCityAdapter.getLetterPosition(letter);
				if (position == -1) {
					if(letter.equals("历史")){//选中历史，点击滑到顶部
						view.mListView.setSelection(0);
					}
				} else {
					view.mListView.setSelection(position);
				}
			}
		});
		//搜索输入监听
		view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String s = editable.toString();
				// Clearing the text restores the main list; the dark cover returns only after an
				// input touch (OnTouch 1) while OnScreenTouch is 0, and OnScreenTouch is reset to
				// 0 either way.
				if (TextUtils.isEmpty(s)) {
					view.emptyView.setVisibility(View.GONE);
					view.mResultListView.setVisibility(View.GONE);
					view.citylist_content.setVisibility(View.VISIBLE);
					if(view.OnTouch == 1 && view.OnScreenTouch == 0){
						view.citylist_darks.setVisibility(View.VISIBLE);
					}
					view.OnScreenTouch = 0;
				} else {
					view.citylist_darks.setVisibility(View.GONE);
					// Each keystroke opens a new DAO and runs a LIKE-style query on the typed
					// text.
					ICityAllListOutDao mIAddPassDao = new CityAllListOutDaoImpl(view.mContext);
					List<CityListBeanString> getCityListBeanString = mIAddPassDao.selectlikes(s);
					// A null or empty result shows only the empty view; a match shows both the
					// result list and the main list and refreshes the result adapter.
					if(getCityListBeanString == null || getCityListBeanString.size() == 0){
						//数据为空
						view.emptyView.setVisibility(View.VISIBLE);
						view.mResultListView.setVisibility(View.GONE);
						view.citylist_content.setVisibility(View.GONE);
					}else {
						view.emptyView.setVisibility(View.GONE);
						view.mResultListView.setVisibility(View.VISIBLE);
						view.citylist_content.setVisibility(View.VISIBLE);
						view.mResultAdapter.changeData(getCityListBeanString);
					}
				}
			}
		});
		//输入框点击事件
		view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				// Only a touch on an empty box marks OnTouch and calls editTouch; returning false
				// lets the touch still reach the box's default handling.
				if(view.managerincl.edit_input.getText().toString().length() == 0){
					view.OnTouch = 1;
					view.editTouch();
				}
				return false;
			}
		});
	}
}
