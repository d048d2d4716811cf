/*
 * Country picker that loads the country list through CountryPresenter and has a search input on
 * managerincl whose results fill a second list. Choosing an entry from the main adapter (through
 * onCityClick) or from the result list calls back(). back() puts the item's getNameCn value under
 * "nameCn" on BranchActivity's shared intent and broadcasts a return. editTouch enters search
 * mode, which shows a dark overlay and makes the input focusable. editInit leaves search mode: it
 * hides the keyboard, the results and the overlay, and clears the input.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CountryAreaResponse;
import com.dorravo.feiba.fragment.presenter.CountryPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.widget.citylist.adapter.CountryAdapter;
import com.dorravo.feiba.widget.citylist.adapter.ResultCountryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际选择城市界面
 */
public class CountryFragment extends BaseFragment implements View.OnClickListener, CountryAdapter.OnCityClickListener{
	public ListView mListView;
	public ViewGroup emptyView;
	public CountryAdapter mCityAdapter;
	public ResultCountryAdapter mResultAdapter;
	public ListView mResultListView;
	public CountryPresenter presenter;
	public RelativeLayout citylist_content;
	public RelativeLayout citylist_darks;//布局阻挡层
	public int OnTouch;
	/**
	 * Set to 1 when the overlay is tapped, just before search mode is left.
	 */
	public int OnScreenTouch = 0;
	public List<CountryAreaResponse> countryList = new ArrayList<>();
	/**
	 * 默认实例化fragment
	 * @return
	 */
	public static CountryFragment newInstance() {
		CountryFragment fragment = new CountryFragment();
		// The presenter must be set here, before initView, because initView calls
		// presenter.initViewCity.
		fragment.setPresenter(new CountryPresenter(fragment));
		return fragment;
	}
	
	public void setPresenter(CountryPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	protected void stepView() {
		initTitleManager();
		initNetworkManager();
		((BranchActivity)mContext).clearInternet();
		// Tapping the overlay is the way to leave search mode; see onClick.
		citylist_darks.setOnClickListener(this);
		//获取数据
		presenter.getCountryList();
	}

	/**
	 * 初始化titleManager布局
	 */
	private void initTitleManager() {
		// 初始化Manager
		managerincl.seConteryTitle();
	}
	
	@Override
	protected void initView(View view) {
		ifVisableNet = true;
		mListView = (ListView) view.findViewById(R.id.listview_all_city);
		//搜索结果
		mResultAdapter = new ResultCountryAdapter(mContext, null);
		// Runs after mListView is assigned and before the empty view and the result list are
		// looked up. The inline comment says it sets up the right-side index.
		presenter.initViewCity();//右侧导航初始化
		//result list
		emptyView = (ViewGroup) view.findViewById(R.id.empty_view);
		mResultListView = (ListView) view.findViewById(R.id.listview_search_result);
		mResultListView.setAdapter(mResultAdapter);
		mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A search result takes the same return path as a tap in the main list, passing
                // the clicked item's getNameCn value.
                back(mResultAdapter.getItem(position).getNameCn());
            }
        });
		citylist_content = (RelativeLayout) view.findViewById(R.id.citylist_content);
		citylist_darks = (RelativeLayout) view.findViewById(R.id.citylist_darks);
	}
	
	/**
	 * 初始化工具栏界面
	 */
	private void initNetworkManager() {
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
			@Override
			public void onTitleManagerButonClick() {
				initLayListEndsLoading(1, true, true, false);
				// The retry handler resets the loading layout and then fetches the list again.
				presenter.getCountryList();
			}
		});
	}
	
	/**
	 * 选中城市后返回
	 * @param name
	 */
	public void back(String name) {
		Intent intent = new Intent();
		intent.putExtra("nameCn", name);
		((BranchActivity)mContext).setmIntent(intent);
		sendBackBroadcast();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public void editInit(){
		citylist_darks.setVisibility(View.GONE);
        // getCurrentFocus can return null when nothing has focus. In that case the keyboard hide
        // is skipped, but edit_input still becomes unfocusable.
        View v = mContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null ){
			   if (v != null) {
				   imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
			   }
			   managerincl.edit_input.setFocusable(false);
        }		
		emptyView.setVisibility(View.GONE);
		mResultListView.setVisibility(View.GONE);
		// The results and the empty view are hidden before the text is cleared, so neither is left
		// showing once the input is empty.
		managerincl.edit_input.setText("");
		citylist_darks.setVisibility(View.GONE);
	}
	
	public void editTouch(){
		// This undoes editInit: the overlay comes back and edit_input can take focus from touch
		// again.
		citylist_darks.setVisibility(View.VISIBLE);
		//设置Edit可以获取焦点
		managerincl.edit_input.setFocusable(true);
		//触摸获取焦点
		managerincl.edit_input.setFocusableInTouchMode(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.citylist_darks:
			//点击任意位置取消
			OnScreenTouch = 1;
			editInit();
			break;
		default:
			break;
		} 
	}
	
	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** 加载当前视图 */
		return inflater.inflate(R.layout.fragment_country, container, false);
	}
	
	@Override
	public void onCityClick(String name) {
		// The main adapter's callback takes the same return path as a tap in the result list.
		back(name);
	}
}
