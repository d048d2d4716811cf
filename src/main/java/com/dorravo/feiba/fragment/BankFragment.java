/*
 * Shows a bank list with a side letter index and a separate search result list. A bank picked from
 * the result list, or reported by BankAdapter through onBankClick, is passed by name to
 * presenter.back. BankPresenter does the loading (issuingBank) and the search-state handling
 * (editInit), and it must be attached through newInstance before initView runs.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.BankAdapter;
import com.dorravo.feiba.adapter.BankResultListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.BankBean;
import com.dorravo.feiba.fragment.presenter.BankPresenter;
import com.dorravo.feiba.widget.SideLetterBarBank;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the BankAdapter callback so a bank tapped in the main list reaches the same
 * presenter.back path as the search results.
 */
public class BankFragment extends BaseFragment implements BankAdapter.OnBankClickListener {
    private BankPresenter presenter;
    public int OnTouch;
    public BankAdapter adapter;
    public ListView mListView;
    public ListView mResultListView;
    public List<BankBean> bankBeanList = new ArrayList<BankBean>();
    public BankResultListAdapter resultAdapter;
    public RelativeLayout bank_darks;
    /**
     * Set to 1 when the dark overlay is tapped, just before presenter.editInit runs.
     */
    public int OnScreenTouch = 0;
    public ViewGroup emptyView;
    public RelativeLayout rl_content;
    public SideLetterBarBank mLetterBar;
    private TextView overlay;

    public BankFragment() {
    }

    public static BankFragment newInstance() {

        // Creating the fragment only through the constructor leaves presenter null, and initView
        // would then fail at presenter.initViewBank.
        BankFragment fragment = new BankFragment();
        fragment.setPresenter(new BankPresenter(fragment));
        return fragment;
    }
    public void setPresenter(BankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManager();
        presenter.issuingBank();
        bank_darks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnScreenTouch = 1;
                presenter.editInit();
            }
        });
    }

    @Override
    protected void initView(View view) {
        overlay = (TextView) view.findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBarBank) view.findViewById(R.id.side_letter_bar);
        // The letter bar is given the overlay text view before the presenter sets up the bank
        // views.
        mLetterBar.setOverlay(overlay);
       //字母索引栏的任务就是把触摸到的字母Z出来
        presenter.initViewBank();
        mListView = (ListView) view.findViewById(R.id.listview_all_bank);
        mResultListView = (ListView) view.findViewById(R.id.listview_search_result);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_bank_content);
        bank_darks = (RelativeLayout) view.findViewById(R.id.bank_darks);
        emptyView = (ViewGroup) view.findViewById(R.id.empty_view);
        // The result adapter starts with an empty list; a tap takes the bank name of the row at
        // the tapped position.
        resultAdapter = new BankResultListAdapter(mContext, new ArrayList<BankBean>());
        mResultListView.setAdapter(resultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.back(resultAdapter.getItem(position).getBankName());
            }
        });
    }

    private void initTitleManager() {
       // Configures the title bar; its finish button sends the back broadcast instead of acting on
       // the presenter.
       managerincl.seBankTitle(mContext);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank, container,
                false);
    }
    @Override
    public void onBankClick(String bankName) {
        presenter.back(bankName);
    }


}
