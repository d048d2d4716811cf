/*
 * Shows one tab of a passenger picker, either company employees (position 0) or saved passengers
 * (position 1), and records which people the user ticks. The position is stored in the fragment
 * arguments by newInstance, and initView reads it back into which. stepView then asks the
 * presenter to load the tab's list, and the presenter calls back into initAdapterPassEmplist or
 * initAdapterPass to bind it. Ticks from either list go into the host BranchActivity's shared
 * selectEmplistPass and into this fragment's own lists. searchType decides whether ticks count as
 * normal-list picks or search-result picks; the search box sets it and the dismiss buttons reset
 * it.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.selectpasseng.SelectPassengerListAdapte;
import com.dorravo.feiba.adapter.selectpasseng.SelectPassengerListEmplistAdapte;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.presenter.SelctPassPagerPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPassPagerFragment extends BaseFragment implements View.OnClickListener, SelectPassengerListEmplistAdapte.setOnClickListener, SelectPassengerListAdapte.setOnClickListener {

    /**
     * Tab index read from the "position" argument: 0 picks from the employee list, 1 from saved
     * passengers, and only tab 1 shows the add button.
     */
    private int which = 0;

    public SelctPassPagerPresenter presenter;
    public SelectPassengerListEmplistAdapte adapterEmplistSearch;
    public SelectPassengerListAdapte adapterPassSearch;
    public TravelInfoRequest airInfoRequest;
    public TravelInfoRequest airReturnInfoRequest;
    public ListView list_result;

    /**
     * Set to 1 on the first touch of the search field and not reset in this class;
     * afterTextChanged may show the dim overlay only after that.
     */
    int OnTouch;

    private boolean isCreate = false;
    /**
     * Puts the tab index in the arguments, so it survives the fragment being re-created, and wires
     * in a presenter that holds this fragment. Call this before the fragment is attached, because
     * initView reads getArguments() without a null check.
     */
    public static SelectPassPagerFragment newInstance(int which) {
        SelectPassPagerFragment fragment = new SelectPassPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", which);
        fragment.setArguments(bundle);
        fragment.setPresenter(new SelctPassPagerPresenter(fragment));
        return fragment;
    }

    LinearLayout listempty_view;
    public LinearLayout selectpass_lays;
    SelectPassengerListAdapte adaptercoact;
    private SelectPassengerListEmplistAdapte adapterpass;
    LinearLayout selectpass_search;
    RelativeLayout selectpass_darks;
    EditText et_search;
    private ImageView clearBtn;
    private RecyclerView recyclerView;

    TextView citylist_cancel;
    public List<CompanyPersonResPonse> serialDetailsListPassEmpList = new ArrayList<CompanyPersonResPonse>();
    public List<CompanyPersonResPonse> serialDetailsListPass = new ArrayList<CompanyPersonResPonse>();
    public List<CompanyPersonResPonse> serialSearchPassList;

    /**
     * Picks made in the normal lists (searchType 0); the two *Search lists below hold picks made
     * in search results instead.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<CompanyPersonResPonse>();
    public List<CompanyPersonResPonse> getInfoCoactList = new ArrayList<CompanyPersonResPonse>();

    public List<CompanyPersonResPonse> getInfoListSearch = new ArrayList<CompanyPersonResPonse>();
    public List<CompanyPersonResPonse> getInfoCoactListSearch = new ArrayList<CompanyPersonResPonse>();

    int addPerson=0;
    /**
     * Set to 1 when search is dismissed with the overlay or cancel, so the empty-text event that
     * follows does not bring the dim overlay back; afterTextChanged resets it to 0.
     */
    int OnScreenTouch = 0;
    /**
     * 0 means the normal list is shown, and 1 means the search field has been touched; the click
     * callbacks route picks by this flag.
     */
    public int searchType=0;
    ListView lv_list;


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selectpass_one, null);
    }

    /**
     * Empties the activity-wide selection and this tab's normal-mode picks, so a re-created view
     * starts with nothing ticked.
     */
    @Override
    protected void initView(View view) {
        ((BranchActivity) mContext).selectEmplistPass.clear();
        getInfoList.clear();
        getInfoCoactList.clear();
        ifVisableNet = true;
        listempty_view = (LinearLayout) view.findViewById(R.id.listempty_view);
        selectpass_lays = (LinearLayout) view.findViewById(R.id.selectpass_lays);
        clearBtn = (ImageView) view.findViewById(R.id.iv_search_clear);
        citylist_cancel = (TextView) view.findViewById(R.id.citylist_cancel);
        selectpass_darks = (RelativeLayout) view.findViewById(R.id.selectpass_darks);
        et_search = (EditText) view.findViewById(R.id.et_search);
        selectpass_search = (LinearLayout) view.findViewById(R.id.selectpass_search);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        list_result = (ListView) view.findViewById(R.id.list_result);
        lv_list = (ListView) view.findViewById(R.id.lv_list);
        list_result.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lv_list.setOverScrollMode(View.OVER_SCROLL_NEVER);

        selectpass_add = (LinearLayout) view.findViewById(R.id.selectpass_add);
        presenter.initRecyclerView(recyclerView);
        // Must run before stepView, which passes which to initAdapter and the retry handler.
        which = (int) getArguments().get("position");
        isCreate = true;
        if (which == 0) {
            selectpass_add.setVisibility(View.GONE);
        } else {
            selectpass_add.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs after initView and loads the tab's data, so the travel-request fields must be set
     * before initAdapter checks them.
     */
    @Override
    protected void stepView() {
        presenter.initRecyclerView(recyclerView);

        // "OrderWrite" "0" takes the return request when "wayMark" is "1" and the outbound one
        // otherwise, while "1" and "2" always take the outbound request; any request found hides
        // the search bar.
        if(SharedPreferencesUtils.getOrderData(mContext,"OrderWrite").equals("0")){
            if (SharedPreferencesUtils.getOrderData(mContext,"wayMark").equals("1")) {
                airReturnInfoRequest = ((BranchActivity) mContext).getAirReturnInfoRequest();
            } else {
                airInfoRequest = ((BranchActivity) mContext).getInfoRequest();
            }
            if (airInfoRequest!=null||airReturnInfoRequest!=null){
                selectpass_search.setVisibility(View.GONE);
            }

        }else if (SharedPreferencesUtils.getOrderData(mContext,"OrderWrite").equals("1")){
            airInfoRequest = ((BranchActivity) mContext).getInfoRequest();
            if (airInfoRequest!=null){
                selectpass_search.setVisibility(View.GONE);
            }
        }else if (SharedPreferencesUtils.getOrderData(mContext,"OrderWrite").equals("2")){
            airInfoRequest = ((BranchActivity) mContext).getInfoRequest();
            if (airInfoRequest!=null){
                selectpass_search.setVisibility(View.GONE);
            }
        }

        isCreate = true;
        selectpass_add.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        citylist_cancel.setOnClickListener(this);
        selectpass_darks.setOnClickListener(this);
        initAdapter(which);
        searchEditKey();
        initNetworkManager();
    }

    private void initNetworkManager(){
        // The retry button repeats the tab's first load. On tab 1 it fetches only when no travel
        // request exists, as initAdapter does.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1,true,true,false);
                if (which==0){
                    selectpass_add.setVisibility(View.GONE);
                    if (airInfoRequest!=null||airReturnInfoRequest!=null){
                        selectpass_search.setVisibility(View.GONE);
                    }
                    presenter.listPassengerListEmplist();
                }else {
                    selectpass_add.setVisibility(View.VISIBLE);
                    if (airInfoRequest==null&&airReturnInfoRequest==null){
                        presenter.listPassenger();
                    }
                }
            }
        });

    }

    /**
     * Removes later entries whose name and ID-card code both match an earlier entry, keeping the
     * first, and changes the given list in place. The inner loop walks from the end, so a removal
     * never shifts an unchecked index. For example, [A, A, A] with i = 0 removes index 2 and then
     * index 1, leaving [A]. An empty or one-item list is returned unchanged. Each compared entry
     * needs a non-null name and code, because equals is called on them.
     */
    public List<CompanyPersonResPonse> removeOrder(List<CompanyPersonResPonse> temp) {
        for (int i = 0; i < temp.size() - 1; i++) {
            for (int j = temp.size() - 1; j > i; j--) {
                if (temp.get(j).getName().equals(temp.get(i).getName()) &&
                        (temp.get(j).getIdcardCode().equals(temp.get(i).getIdcardCode()))
                        ) {
                    temp.remove(j);
                }
            }

        }
        return temp;
    }

    /**
     * In normal mode the pick also updates adaptercoact's tick map, keyed by passengerId parsed as
     * int, so passengerId must be a decimal integer. In search mode only the shared selection and
     * the search list change.
     */
    @Override
    public void onViewCoactClick(CompanyPersonResPonse responsePerson,  boolean boolscheok) {

        if(searchType==0){
            if(boolscheok){
                ((BranchActivity)mContext).selectEmplistPass.add(responsePerson);
                adaptercoact.isSelected.put(Integer.parseInt(responsePerson.getPassengerId()), true);
                getInfoCoactList.add(responsePerson);
            }else{
                ((BranchActivity)mContext).selectEmplistPass.remove(responsePerson);
                adaptercoact.isSelected.put(Integer.parseInt(responsePerson.getPassengerId()), false);
                getInfoCoactList.remove(responsePerson);
            }
        }else{
            if(boolscheok){
                ((BranchActivity)mContext).selectEmplistPass.add(responsePerson);
                getInfoCoactListSearch.add(responsePerson);
            }else{
                ((BranchActivity)mContext).selectEmplistPass.remove(responsePerson);
                getInfoCoactListSearch.remove(responsePerson);
            }
        }
    }

    /**
     * Same routing as onViewCoactClick, but the tick map in adapterpass is keyed by userId parsed
     * as long, or by passengerId when userId is empty; the key used must be a decimal integer.
     */
    @Override
    public void onViewClick(CompanyPersonResPonse responsePerson,  boolean boolscheok) {

        if(searchType==0){
            if(boolscheok){
                ((BranchActivity)mContext).selectEmplistPass.add(responsePerson);
                if (!TextUtils.isEmpty(responsePerson.getUserId())){
                    adapterpass.isSelected.put(Long.parseLong(responsePerson.getUserId()), true);
                }else{
                    adapterpass.isSelected.put(Long.parseLong(responsePerson.getPassengerId()), true);
                }

                getInfoList.add(responsePerson);
            }else{
                ((BranchActivity)mContext).selectEmplistPass.remove(responsePerson);
                if (!TextUtils.isEmpty(responsePerson.getUserId())){
                    adapterpass.isSelected.put(Long.parseLong(responsePerson.getUserId()), false);
                }else{
                    adapterpass.isSelected.put(Long.parseLong(responsePerson.getPassengerId()), false);
                }
                getInfoList.remove(responsePerson);
            }
        }else{
            if(boolscheok){
                ((BranchActivity)mContext).selectEmplistPass.add(responsePerson);
                getInfoListSearch.add(responsePerson);
            }else{
                ((BranchActivity)mContext).selectEmplistPass.remove(responsePerson);
                getInfoListSearch.remove(responsePerson);
            }
        }

    }


    private void searchEditKey() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String keyword = s.toString().trim().toLowerCase();
                if (TextUtils.isEmpty(keyword)) {

                    clearBtn.setVisibility(ViewGroup.GONE);
                    listempty_view.setVisibility(View.GONE);
                    list_result.setVisibility(ViewGroup.GONE);
                    // With the field cleared while still searching, the overlay stays up. When
                    // cancel empties the text through editInit, OnScreenTouch is already 1, so the
                    // overlay stays hidden.
                    if (OnTouch == 1) {
                        if (OnScreenTouch == 0) {
                            selectpass_darks.setVisibility(View.VISIBLE);
                        }
                    }

                    OnScreenTouch = 0;
                } else {


                    clearBtn.setVisibility(ViewGroup.VISIBLE);
                    list_result.setVisibility(ViewGroup.VISIBLE);

                    // Each keystroke runs a new search: tab 0 searches employees and tab 1
                    // searches passengers.
                    if (which == 0) {
                        setResult(keyword);
                    } else {
                        setResultPass(keyword);

                    }

                }
            }

        });
        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                OnTouch = 1;
                editTouch();
                // Returning false lets the EditText handle the touch itself, so the cursor and
                // keyboard still appear.
                return false;
            }
        });


    }

    private void setResult(String keyword){
        listempty_view.setVisibility(View.GONE);
        presenter.initSearchEmplist(keyword);

    }

    /**
     * Clears the normal-mode passenger picks before searching; the shared selection in
     * BranchActivity is not touched here.
     */
    private void setResultPass(String keyword){
        listempty_view.setVisibility(View.GONE);
        getInfoCoactList.clear();
        presenter.initSearchPassList(keyword);
    }


    /**
     * Presenter callback for tab 0. Each call builds a new adapter, so tick state held by the old
     * adapter is not carried over. It swaps the recycler view for the list and ends the loading
     * state.
     */
    public void initAdapterPassEmplist(List<CompanyPersonResPonse> serialDetails) {
        lv_list.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(ViewGroup.GONE);
        adapterpass = new SelectPassengerListEmplistAdapte(mContext, presenter, SelectPassPagerFragment.this);
        adapterpass.setData(serialDetails);
        lv_list.setAdapter(adapterpass);
        selectpass_lays.setVisibility(ViewGroup.VISIBLE);
        isLoading(false);
    }

    /**
     * Presenter callback for tab 1; it works like initAdapterPassEmplist but binds the passenger
     * adapter that onViewCoactClick updates.
     */
    public void initAdapterPass(List<CompanyPersonResPonse> serialDetails) {
        adaptercoact = new SelectPassengerListAdapte(mContext, presenter, SelectPassPagerFragment.this);
        adaptercoact.setData(serialDetails);
        lv_list.setAdapter(adaptercoact);
        lv_list.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(ViewGroup.GONE);
        selectpass_lays.setVisibility(ViewGroup.VISIBLE);
        isLoading(false);
    }

    public void initAdapter(int position) {

        // Shows the loading state and hides the list until the presenter calls back into
        // initAdapterPassEmplist or initAdapterPass. Tab 1 fetches nothing, and so shows no
        // loading state, while a travel request exists.
        switch (position) {
            case 0:

                isLoading(true);
                selectpass_lays.setVisibility(View.GONE);
                presenter.listPassengerListEmplist();
                break;

            case 1:

                if (airInfoRequest==null&&airReturnInfoRequest==null){
                    isLoading(true);
                    selectpass_lays.setVisibility(View.GONE);
                    presenter.listPassenger();
                }

                break;
        }

    }


    public void setPresenter(SelctPassPagerPresenter presenter) {
        this.presenter = presenter;
    }

    LinearLayout selectpass_add;

    /**
     * Enters search mode, so picks from now on go to the *Search lists. Focus is turned back on
     * because every dismiss path turns it off.
     */
    public void editTouch() {
        searchType = 1;
        citylist_cancel.setVisibility(View.VISIBLE);
        selectpass_darks.setVisibility(View.VISIBLE);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);

    }

    /**
     * Resets the search UI. setText("") also fires afterTextChanged, which sees empty text.
     */
    public void editInit() {
        citylist_cancel.setVisibility(View.GONE);
        selectpass_darks.setVisibility(View.GONE);
        et_search.setFocusable(false);
        clearBtn.setVisibility(View.GONE);
        listempty_view.setVisibility(View.GONE);
        list_result.setVisibility(ViewGroup.GONE);
        et_search.setText("");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Only tab 1 acts: it hands the activity an Intent with "styletype" "0" and then
            // broadcasts ADDCONSTENT, so the Intent must be set before the broadcast.
            case R.id.selectpass_add:
                if (which == 1) {
                    addPerson = 1;
                Intent getIntent = new Intent();
                getIntent.putExtra("styletype", "0");
                ((BranchActivity) mContext).setmIntent(getIntent);
                sendGoBroadcast(BranchActivity.ADDCONSTENT);
                }

                break;
            // Leaves search mode and hides the keyboard, but unlike cancel it keeps the typed text
            // and does not hide list_result. The break sits inside try, and the catch only logs.
            case R.id.selectpass_darks:
                try {
                    searchType = 0;
                    OnScreenTouch = 1;
                    citylist_cancel.setVisibility(View.GONE);
                    selectpass_darks.setVisibility(View.GONE);
                    et_search.setFocusable(false);
                    clearBtn.setVisibility(View.GONE);
                    listempty_view.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {

                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        et_search.setFocusable(false);
                    }
                    break;
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    break;
                }
            // Leaves search mode and clears the text through editInit. OnScreenTouch is set first,
            // so the empty-text event that follows leaves the overlay hidden.
            case R.id.citylist_cancel:
                try {
                    searchType = 0;
                    OnScreenTouch = 1;
                    editInit();
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {

                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        et_search.setFocusable(false);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                break;
            // Setting empty text also runs afterTextChanged, which hides the same views; this path
            // does not leave search mode.
            case R.id.iv_search_clear:
                et_search.setText("");
                clearBtn.setVisibility(ViewGroup.GONE);
                listempty_view.setVisibility(View.GONE);
                list_result.setVisibility(ViewGroup.GONE);
                break;


            default:
                break;

        }
    }

}
