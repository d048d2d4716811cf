/*
 * Lets the user choose a hotel search keyword by typing it, by picking from saved search history,
 * or by picking from tabbed lists of business areas, brands, landmarks and districts. Each choice
 * is written to SharedPreferences order-data keys (mainly kwHotelAddress, kwShow and district),
 * the history list is saved again, and sendBackBroadcast is called. Typing in the shared title
 * input managerincl.edit_input hides the tabs, shows recycler_tip and asks the presenter for
 * keyword hints for the stored city code. AMap input tips that reach onGetInputtips are turned
 * into AddressBean rows in lv_search_result. The tab lists come from the hosting BranchActivity,
 * each led by a "不限" entry with an empty code, and the presenter must be set (newInstance does
 * this) before stepView or any tab handler runs.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelBrandAdapter;
import com.dorravo.feiba.adapter.HotelGEOBuildingAdapter;
import com.dorravo.feiba.adapter.HotelGEOBusinessAdapter;
import com.dorravo.feiba.adapter.HotelGEODistrictAdapter;
import com.dorravo.feiba.adapter.HotelTipAdapter;
import com.dorravo.feiba.adapter.SearchHistoryAdapter;
import com.dorravo.feiba.adapter.SearchHotelAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddressBean;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.presenter.KwHotelAddPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;

import java.util.ArrayList;
import java.util.List;

/**
 * description：关键字添加入口
 */
public class KwHotelAddFragment extends BaseFragment implements View.OnClickListener, TextWatcher, Inputtips.InputtipsListener {

    public LinearLayout ll_tab_search;
    public LinearLayout ll_line;
    public EditText et_hotel_kb_add;
    private SearchHotelAdapter mAdapter;
    public ListView lv_search_result;
    public RadioGroup radioGroup;
    /**
     * Rows built from AMap input tips in onGetInputtips; item clicks there read from this list by
     * position.
     */
    public List<AddressBean> listAddress;
    public Button btn_empty;
    public RelativeLayout rl_no_data;
    public KwHotelAddPresenter presenter;
    public TextView tv_line_history;
    public TextView tv_line_shopping;
    public TextView tv_line_brand;
    public TextView tv_line_district;
    public TextView tv_line_landmark;
    /**
     * Filled in stepView from the "hotelcitycode" order-data key and passed with each keyword hint
     * request; stays empty if nothing is stored.
     */
    private String cityCode = "";
    /**
     * Working copy of the persisted "historyList"; every selection path adds to it and then saves
     * the whole list, so duplicates build up when the same entry is chosen twice.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * List shown by the history tab, filled by its own loadArray call in initView; nothing in this
     * fragment adds to it afterwards, only btn_empty clears it, so new selections appear in the
     * history tab only after a reload.
     */
    public List<String> stringList = new ArrayList<>();
    /**
     * Backing lists for the tab adapters; each tab handler replaces its list with a new one, so
     * item clicks always index the list that is currently shown.
     */
    public List<HotelGEOBean.BusinessData> businessDataList;
    public List<HotelBrandBean> brandList;
    public List<HotelGEOBean.BuildingData> buildingDataList;
    private List<HotelGEOBean.DistrictData> districtDataList;
    public RecyclerView recycler_tip;
    public HotelTipAdapter tipAdapter;

    /**
     * Builds the fragment and gives it a presenter built around the fragment itself, so the
     * presenter can call back into this view.
     */
    public static KwHotelAddFragment newInstance() {
        KwHotelAddFragment fragment = new KwHotelAddFragment();
        fragment.setPresenter(new KwHotelAddPresenter(fragment));
        return fragment;
    }

    public void setPresenter(KwHotelAddPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets up the title, tip recycler and tab data requests, then attaches the input listeners;
     * the four tab lists are created here so the history tab handler can clear them without a null
     * check.
     */
    @Override
    protected void stepView() {

        //初始化标题控件 搜索框等
        initTitleManager();
        //初始化recyclerview
        presenter.initRecyclerView(recycler_tip);

        tipAdapter = new HotelTipAdapter(this);

        // Read before the text watcher is attached, so the first keyword hint already carries the
        // city code.
        cityCode = SharedPreferencesUtils.getOrderData(mContext, "hotelcitycode");
        // Requests GEO data for the stored "hotelcitylist" value and the brand list; the tab
        // handlers later read the results through BranchActivity getters, not through these calls.
        presenter.getGEOListListener(SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist"));
        presenter.getBrandList();
        businessDataList = new ArrayList<>();
        brandList = new ArrayList<>();
        buildingDataList = new ArrayList<>();
        districtDataList = new ArrayList<>();

        btn_empty.setOnClickListener(this);

        //搜索框输入变化监听
        managerincl.edit_input.addTextChangedListener(this);

        //搜索框回车事件监听
        managerincl.edit_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send IME action or an Enter key both count; event is null for plain IME
                // actions, hence the null check before getKeyCode.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // All spaces are removed, e.g. " Bei jing " becomes "Beijing"; input made only
                    // of spaces becomes empty, skips the writes below, and sendBackBroadcast still
                    // runs.
                    String edit_input = managerincl.edit_input.getText().toString().replace(" ", "");
                    if (edit_input != null && edit_input.length() != 0) {
                        SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", edit_input);
                        // Every selection path in this fragment blanks hotelLocaltion and
                        // hotelType next to setting the keyword, so a new keyword is never stored
                        // with an earlier location or type.
                        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", "");
                        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "");
                        // History keeps the untrimmed text, while kwHotelAddress and kwShow get
                        // the space-free version.
                        historyList.add(managerincl.edit_input.getText().toString());
                        SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
                        SharedPreferencesUtils.putOrderData(mContext, "kwShow", edit_input);
                    }
                }
                sendBackBroadcast();
                // Returns true for every action id, so the editor action is always consumed, even
                // for actions that the condition above does not match.
                return true;
            }
        });

    }

    /**
     * Shows the city in the title bar and the search hint; also run from onHiddenChanged each time
     * the fragment is shown again.
     */
    private void initTitleManager() {
        managerincl.setCityTitle(mContext);
        managerincl.edit_input.setHint("酒店名/地址/关键字");
    }

    @Override
    protected void initView(View view) {
        // Created empty here, so in the check below listAddress.size() is always 0 and only the
        // saved history decides which branch runs.
        listAddress = new ArrayList<AddressBean>();
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        et_hotel_kb_add = (EditText) view.findViewById(R.id.et_hotel_kb_add);
        lv_search_result = (ListView) view.findViewById(R.id.lv_search_result);
        btn_empty = (Button) view.findViewById(R.id.btn_empty);
        ll_tab_search = (LinearLayout) view.findViewById(R.id.ll_tab_search);
        ll_line = (LinearLayout) view.findViewById(R.id.ll_line);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        recycler_tip = (RecyclerView) view.findViewById(R.id.recycler_tip);
        recycler_tip.setVisibility(View.GONE);
        tv_line_history = (TextView) view.findViewById(R.id.tv_line_history);
        tv_line_shopping = (TextView) view.findViewById(R.id.tv_line_shopping);
        tv_line_brand = (TextView) view.findViewById(R.id.tv_line_brand);
        tv_line_district = (TextView) view.findViewById(R.id.tv_line_district);
        tv_line_landmark = (TextView) view.findViewById(R.id.tv_line_landmark);
        // The first radio button is checked before the change listener is attached below, so no
        // onCheckedChanged fires; the initial history list is built by the code that follows
        // instead.
        RadioButton rbGon = (RadioButton) radioGroup.getChildAt(0);
        rbGon.setChecked(true);
        stringList = SharedPreferencesUtils.loadArray(mContext, "historyList");
        historyList = SharedPreferencesUtils.loadArray(mContext, "historyList");
        // With saved history the list shows it with the clear button; with none, the no-data view
        // is shown and the list has no adapter.
        if (stringList.size() != 0 && listAddress.size() == 0) {
            final SearchHistoryAdapter adapter = new SearchHistoryAdapter(mContext);
            btn_empty.setVisibility(View.VISIBLE);
            adapter.setData(stringList);
            lv_search_result.setAdapter(adapter);
            // The try covers only registering the listener; an exception thrown later inside
            // onItemClick is not caught here.
            try {
                lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Appended at the end of historyList, while the tab handlers insert at
                        // index 0; this path also leaves kwShow unchanged.
                        String history = stringList.get(position);
                        historyList.add(history);
                        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", "");
                        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "");
                        SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
                        // The "不限" entry means no keyword, so kwHotelAddress is stored as an empty
                        // string rather than the literal text.
                        if (history.equals("不限")) {
                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", "");
                        } else {
                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", history);
                        }
                        sendBackBroadcast();
                    }
                });
            } catch (Exception e) {
                FeibaLog.e(e.getMessage(), e);
            }
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
            btn_empty.setVisibility(View.GONE);
            lv_search_result.setAdapter(null);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets only its own tv_line_* indicator to VISIBLE and the other four to
                // INVISIBLE, which keeps their space in the layout, and hides recycler_tip so
                // lv_search_result shows the tab's rows.
                switch (checkedId) {
                    case R.id.tv_search_history:
                        try {
                            SoftWordGone.getInstance().initSoftWordGone(mContext);
                            // Only the business, brand and building lists are emptied;
                            // districtDataList is left as it was.
                            businessDataList.clear();
                            brandList.clear();
                            buildingDataList.clear();
                            tv_line_history.setVisibility(View.VISIBLE);
                            tv_line_shopping.setVisibility(View.INVISIBLE);
                            tv_line_brand.setVisibility(View.INVISIBLE);
                            tv_line_district.setVisibility(View.INVISIBLE);
                            tv_line_landmark.setVisibility(View.INVISIBLE);
                            recycler_tip.setVisibility(View.GONE);
                            lv_search_result.setVisibility(View.VISIBLE);
                            final SearchHistoryAdapter adapter = new SearchHistoryAdapter(mContext);
                            // stringList is empty after btn_empty was pressed, which leads to the
                            // no-data branch here.
                            if (stringList.size() != 0) {
                                btn_empty.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                adapter.setData(stringList);
                                lv_search_result.setAdapter(adapter);
                                lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        // Picks from stringList by position, because that is the
                                        // list given to this adapter.
                                        String history = stringList.get(position);
                                        historyList.add(0, history);
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", "");
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "");
                                        SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
                                        SharedPreferencesUtils.putOrderData(mContext, "kwShow", history);
                                        if (history.equals("不限")) {
                                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", "");
                                        } else {
                                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", history);
                                        }
                                        sendBackBroadcast();
                                    }
                                });
                            } else {
                                rl_no_data.setVisibility(View.VISIBLE);
                                btn_empty.setVisibility(View.GONE);
                                lv_search_result.setAdapter(null);
                            }
                            // Called on the new adapter in both branches; in the empty branch that
                            // adapter is not attached to any list.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }
                        break;
                    case R.id.tv_hot_shopping:
                        try {
                            // Asks the presenter for GEO data again; the rows below come from
                            // whatever BranchActivity holds at tap time, and if mContext is not a
                            // BranchActivity the cast throws and the catch only logs it.
                            presenter.getGEOListListener(SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist"));
                            SoftWordGone.getInstance().initSoftWordGone(mContext);
                            recycler_tip.setVisibility(View.GONE);
                            lv_search_result.setVisibility(View.VISIBLE);
                            rl_no_data.setVisibility(View.GONE);
                            btn_empty.setVisibility(View.GONE);
                            tv_line_shopping.setVisibility(View.VISIBLE);
                            tv_line_history.setVisibility(View.INVISIBLE);
                            tv_line_brand.setVisibility(View.INVISIBLE);
                            tv_line_district.setVisibility(View.INVISIBLE);
                            tv_line_landmark.setVisibility(View.INVISIBLE);
                            //加载商圈
                            HotelGEOBean.BusinessData businessData = new HotelGEOBean.BusinessData();
                            businessData.setLocationCode("");
                            businessData.setLocationName("不限");
                            businessDataList = new ArrayList<>();
                            businessDataList.add(0, businessData);
                            businessDataList.addAll(((BranchActivity) mContext).getBusinessDataList());
                            final HotelGEOBusinessAdapter businessAdapter = new HotelGEOBusinessAdapter(mContext);
                            // After the placeholder is added the list holds at least one item, so
                            // this branch runs whenever execution gets here.
                            if (businessDataList != null && businessDataList.size() != 0) {
                                businessAdapter.setData(businessDataList);
                                lv_search_result.setAdapter(businessAdapter);
                                lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        // The chosen name goes to the front of history and into
                                        // kwShow; "不限" clears kwHotelAddress, any other name
                                        // becomes the keyword.
                                        String businessName = businessDataList.get(position).getLocationName();
                                        historyList.add(0, businessName);
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", "");
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "");
                                        SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
                                        SharedPreferencesUtils.putOrderData(mContext, "kwShow", businessName);
                                        if (businessName.equals("不限")) {
                                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", "");
                                        } else {
                                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", businessName);
                                        }
                                        sendBackBroadcast();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }
                        break;
                    case R.id.tv_hot_brand:
                        try {
                            // Requests the brand list again, then builds the rows from
                            // BranchActivity.getHotelBrandBeanList() with a "不限" brand at index 0.
                            presenter.getBrandList();
                            SoftWordGone.getInstance().initSoftWordGone(mContext);
                            recycler_tip.setVisibility(View.GONE);
                            lv_search_result.setVisibility(View.VISIBLE);
                            btn_empty.setVisibility(View.GONE);
                            rl_no_data.setVisibility(View.GONE);
                            tv_line_brand.setVisibility(View.VISIBLE);
                            tv_line_history.setVisibility(View.INVISIBLE);
                            tv_line_shopping.setVisibility(View.INVISIBLE);
                            tv_line_district.setVisibility(View.INVISIBLE);
                            tv_line_landmark.setVisibility(View.INVISIBLE);
                            //加载品牌
                            HotelBrandBean hotelBrandBean = new HotelBrandBean();
                            hotelBrandBean.setBrandCode("");
                            // Both name fields get "不限", and the click handler below reads
                            // getBrandName, so selecting the placeholder stores an empty keyword.
                            hotelBrandBean.setBrandName("不限");
                            hotelBrandBean.setBrandShortName("不限");
                            brandList = new ArrayList<>();
                            brandList.add(0, hotelBrandBean);
                            brandList.addAll(((BranchActivity) mContext).getHotelBrandBeanList());
                            final HotelBrandAdapter brandAdapter = new HotelBrandAdapter(mContext);
                            if (brandList != null && brandList.size() != 0) {
                                brandAdapter.setData(brandList);
                                lv_search_result.setAdapter(brandAdapter);
                                lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        String name = brandList.get(position).getBrandName();
                                        historyList.add(0, name);
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", "");
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "");
                                        SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
                                        SharedPreferencesUtils.putOrderData(mContext, "kwShow", name);
                                        if (name.equals("不限")) {
                                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", "");
                                        } else {
                                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", name);
                                        }
                                        sendBackBroadcast();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }
                        break;
                    // Builds the landmark rows from BranchActivity.getBuildingDataList(), led by a
                    // "不限" building; unlike the business and brand tabs, this case does not change
                    // btn_empty's visibility.
                    case R.id.tv_landmark:
                        try {
                            presenter.getGEOListListener(SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist"));
                            SoftWordGone.getInstance().initSoftWordGone(mContext);
                            recycler_tip.setVisibility(View.GONE);
                            lv_search_result.setVisibility(View.VISIBLE);
                            rl_no_data.setVisibility(View.GONE);
                            tv_line_landmark.setVisibility(View.VISIBLE);
                            tv_line_brand.setVisibility(View.INVISIBLE);
                            tv_line_history.setVisibility(View.INVISIBLE);
                            tv_line_district.setVisibility(View.INVISIBLE);
                            tv_line_shopping.setVisibility(View.INVISIBLE);
                            //加载地标
                            buildingDataList = new ArrayList<>();
                            HotelGEOBean.BuildingData buildingData1 = new HotelGEOBean.BuildingData();
                            buildingData1.setLocationName("不限");
                            buildingData1.setLocationCode("");
                            buildingDataList.add(0, buildingData1);
                            final HotelGEOBuildingAdapter finalAdapter = new HotelGEOBuildingAdapter(mContext);
                            // Added after the adapter is created but before setData, so the
                            // adapter receives the placeholder plus every landmark.
                            buildingDataList.addAll(((BranchActivity) mContext).getBuildingDataList());
                            if (buildingDataList != null && buildingDataList.size() != 0) {
                                finalAdapter.setData(buildingDataList);
                                lv_search_result.setAdapter(finalAdapter);
                                lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        // Written to history first and then to the order-data
                                        // keys; kwHotelAddress is empty for "不限" and the landmark
                                        // name otherwise.
                                        String buildName = buildingDataList.get(position).getLocationName();
                                        historyList.add(0, buildName);
                                        SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", "");
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "");
                                        SharedPreferencesUtils.putOrderData(mContext, "kwShow", buildName);
                                        if (buildName.equals("不限")) {
                                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", "");
                                        } else {
                                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", buildName);
                                        }
                                        sendBackBroadcast();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }
                        break;
                    // Builds the district rows the same way as the landmark tab, from
                    // BranchActivity.getDistrictDataList() with a "不限" row first.
                    case R.id.tv_district:
                        try {
                            presenter.getGEOListListener(SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist"));
                            SoftWordGone.getInstance().initSoftWordGone(mContext);
                            recycler_tip.setVisibility(View.GONE);
                            lv_search_result.setVisibility(View.VISIBLE);
                            rl_no_data.setVisibility(View.GONE);
                            tv_line_district.setVisibility(View.VISIBLE);
                            tv_line_landmark.setVisibility(View.INVISIBLE);
                            tv_line_brand.setVisibility(View.INVISIBLE);
                            tv_line_history.setVisibility(View.INVISIBLE);
                            tv_line_shopping.setVisibility(View.INVISIBLE);
                            //加载区域
                            districtDataList = new ArrayList<>();
                            HotelGEOBean.DistrictData districtData = new HotelGEOBean.DistrictData();
                            districtData.setLocationName("不限");
                            districtData.setLocationCode("");
                            districtDataList.add(0, districtData);
                            final HotelGEODistrictAdapter finalAdapter = new HotelGEODistrictAdapter(mContext);
                            districtDataList.addAll(((BranchActivity) mContext).getDistrictDataList());
                            if (districtDataList != null && districtDataList.size() != 0) {
                                finalAdapter.setData(districtDataList);
                                lv_search_result.setAdapter(finalAdapter);
                                lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        // Unlike the other tabs, a district choice is written to
                                        // the "district" key rather than kwHotelAddress; "不限"
                                        // removes that key through SharedPreferencesUtils.clear
                                        // instead of storing an empty string.
                                        String name = districtDataList.get(position).getLocationName();
                                        historyList.add(0, name);
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", "");
                                        SharedPreferencesUtils.putOrderData(mContext, "hotelType", "");
                                        SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
                                        SharedPreferencesUtils.putOrderData(mContext, "kwShow", name);
                                        if (name.equals("不限")) {
                                            SharedPreferencesUtils.clear(mContext, "district");
                                        } else {
                                            SharedPreferencesUtils.putOrderData(mContext, "district", name);
                                        }
                                        sendBackBroadcast();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Runs when the fragment is shown or hidden; only when it becomes visible are the city title
     * and hint applied again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initTitleManager();
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so layout parameters on the layout's
        // root are not resolved against a container.
        return inflater.inflate(R.layout.fragment_kw_hotel_add, null, false);
    }


    /**
     * Handles only btn_empty, the one view given this listener in stepView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_empty:
                // Clears both in-memory lists and the persisted "historyList", then shows an empty
                // history adapter with the no-data view.
                stringList.clear();
                historyList.clear();
                SharedPreferencesUtils.removeStrList(mContext, "historyList");
                SearchHistoryAdapter adapter = new SearchHistoryAdapter(mContext);
                adapter.setData(stringList);
                lv_search_result.setAdapter(adapter);
                btn_empty.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                break;
        }
    }


    //设置ListView高度
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
                // Each row view is created fresh, with no recycled view, and measured with a zero
                // spec, i.e. MeasureSpec.UNSPECIFIED, so rows report their natural height.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Adds count - 1 dividers, e.g. three rows of 40 px with a 1 px divider give 120 + 2 =
            // 122 px; with no rows the result is minus the divider height, e.g. -1, which
            // LayoutParams reads as MATCH_PARENT.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every change to the title input, so a keyword hint request goes out for each
     * keystroke while the text is not empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The no-data view and clear button are hidden whatever the text is, including when the
        // field is cleared again.
        rl_no_data.setVisibility(View.GONE);
        btn_empty.setVisibility(View.GONE);
        // Reads the field directly rather than s; both hold the same text here.
        if (!TextUtils.isEmpty(managerincl.edit_input.getText().toString())) {
            ll_tab_search.setVisibility(View.GONE);
            ll_line.setVisibility(View.GONE);
            recycler_tip.setVisibility(View.VISIBLE);
            lv_search_result.setVisibility(View.GONE);
            presenter.keywordHint(managerincl.edit_input.getText().toString(), cityCode);
        } else {
            // Clearing the text brings the tabs and lv_search_result back with whichever adapter
            // was attached last.
            ll_tab_search.setVisibility(View.VISIBLE);
            ll_line.setVisibility(View.VISIBLE);
            recycler_tip.setVisibility(View.GONE);
            lv_search_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handles AMap input tip results and does nothing unless the code is success and the list is
     * non-null; on failure lv_search_result keeps its previous rows.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (list != null) {
                // Each result rebuilds the rows completely; every Tip becomes an AddressBean with
                // 0.0, 0.0 coordinates and the tip name as its text.
                listAddress.clear();
                for (Tip tip : list) {
                    AddressBean address = new AddressBean(0.0, 0.0, tip.getName());
                    listAddress.add(address);
                }
                mAdapter = new SearchHotelAdapter(mContext);
                mAdapter.setData(listAddress);
                lv_search_result.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // With no tips the empty adapter is shown and no new click listener is set, so
                // whatever listener was attached before stays on the list.
                if (listAddress != null && listAddress.size() != 0) {
                    lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                            // kwHotelAddress gets the AddressBean's string form (its toString),
                            // while history gets getText(); hotelLocaltion, hotelType and kwShow
                            // are not touched on this path.
                            SharedPreferencesUtils.putOrderData(mContext, "kwHotelAddress", listAddress.get(i) + "");
                            historyList.add(listAddress.get(i).getText());
                            SharedPreferencesUtils.saveArray(mContext, "historyList", historyList);
                            sendBackBroadcast();
                        }
                    });
                }
            }
        }
    }

}
