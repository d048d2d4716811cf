/*
 * Bottom-sheet filter dialog for the flight list, with two tabs shown one at a time in the same
 * RecyclerView: a single-choice time list and a multi-choice airline list. onCreate builds both
 * adapters, restores earlier choices from intent extras held by the hosting BranchActivity, and
 * seeds checkCompanyList from the activity's CheckAirListShortName. Row taps change tick icons
 * directly on laid-out row views and keep the adapters' position state and checkCompanyList in
 * step. Confirming copies the chosen airlines back to the activity, and saveIntent writes every
 * choice as string extras that the next dialog reads, then updates the fragment's list.
 */
package com.dorravo.feiba.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirListAdapter;
import com.dorravo.feiba.adapter.SelectAdapter;
import com.dorravo.feiba.adapter.SelectCompanyAdapter;
import com.dorravo.feiba.adapter.SelectTimeAdapter;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * frament.mContext must be a BranchActivity; the casts in onCreate and onClick sit outside any try
 * block, so another context type throws there.
 */
public class AirListScreenDialog extends Dialog implements View.OnClickListener {

    public Context context;

    /**
     * Multi-choice airline adapter whose getList() holds the ticked row positions; row 0 stands
     * for no airline filter and is never stored in that list by the click handler.
     */
    public SelectCompanyAdapter companyAdapter;

    /**
     * Single-choice time adapter; getWhich() is the ticked row, and a value of 0 with no airlines
     * counts as no filter in saveIntent.
     */
    public SelectTimeAdapter timeAdapter;
    private TextView tv_cancle, tv_ensure, tv_select_time, tv_select_company;
    private RelativeLayout rl_center_cancle;
    /**
     * Time row restored from the "time" extra and handed to timeAdapter before the first draw.
     */
    private int timeWhich;
    public RecyclerView mRecyclerView;
    /**
     * 0 while the time tab is shown, 1 for the airline tab; written as "whichclose" and used by
     * clearAll to reattach the current adapter.
     */
    private int whichClose = 0;
    int colorChecked, colorNormal;
    /**
     * Number of airline positions read back from the saved intent by getInitCompany or
     * getInitCompanyReturn.
     */
    private int count = 0;
    public LinearLayout time_ll, company_ll;
    private AirListFrament frament;

    /**
     * Airline rows from the activity; onCreate ticks index 0 and unticks the rest before the
     * adapter gets them.
     */
    public List<AirLineList> getCompanyList = new ArrayList<>();

    /**
     * Airlines chosen in this dialog, built from row texts by setChecks; copied into the
     * activity's CheckAirListShortName only when the confirm button is pressed.
     */
    public List<AirLineList> checkCompanyList = new ArrayList<>();

    /**
     * frament must already have mContext and presenter set, since onCreate uses both at once.
     */
    public AirListScreenDialog(Context context, AirListFrament frament) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.frament = frament;
        setCanceledOnTouchOutside(true);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_arilist_screen);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the full width and content height edited above, so the dialog spans the screen
        // at its bottom edge.
        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);

        colorChecked = frament.mContext.getResources().getColor(R.color.select_ischeck);
        colorNormal = frament.mContext.getResources().getColor(R.color.select_btn_text);

        mRecyclerView = (RecyclerView) window.findViewById(R.id.select_recycler_view);

        // The presenter prepares the RecyclerView before any adapter is attached; the tick helpers
        // below call getLayoutManager() on it.
        frament.presenter.initRecyclerSelectView(mRecyclerView);
        // Must run before initCompanyAdapter, because it also creates companyAdapter, which
        // initCompanyAdapter fills and wires.
        initTimeAdapter();

        //获取航空公司短名称
        getCompanyList = ((BranchActivity) frament.mContext).getAirListShortName();


        // Row 0 starts ticked and every other row unticked, whatever flags the activity's objects
        // carried; a null or empty list skips this.
        if (getCompanyList != null && getCompanyList.size() > 0) {
            for (int i = 0; i < getCompanyList.size(); i++) {
                if (i == 0) {
                    getCompanyList.get(0).setChecked(true);
                } else {
                    getCompanyList.get(i).setChecked(false);
                }
            }
        }

        initCompanyAdapter(getCompanyList);
        // whichClose is still 0 on first show, so the time tab's adapter is the one attached
        // first.
        setAdapter(whichClose);

        // Earlier confirmed airlines are carried over, so confirming again without changing
        // airline rows keeps them.
        if (((BranchActivity) frament.mContext).CheckAirListShortName.size() != 0) {
            checkCompanyList.addAll(((BranchActivity) frament.mContext).CheckAirListShortName);
        }

        tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        tv_ensure = (TextView) window.findViewById(R.id.tv_ensure);
        tv_select_time = (TextView) window.findViewById(R.id.tv_select_time);
        tv_select_company = (TextView) window.findViewById(R.id.tv_select_company);
        rl_center_cancle = (RelativeLayout) window.findViewById(R.id.rl_center_cancle);
        time_ll = (LinearLayout) window.findViewById(R.id.select_time_ll);
        company_ll = (LinearLayout) window.findViewById(R.id.select_company_ll);

        tv_cancle.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        time_ll.setOnClickListener(this);
        company_ll.setOnClickListener(this);
        rl_center_cancle.setOnClickListener(this);

    }


    private void initTimeAdapter() {

        companyAdapter = new SelectCompanyAdapter(frament.mContext);

        timeAdapter = new SelectTimeAdapter(frament.mContext);

        timeAdapter.addDatas(frament.presenter.initTimeDate());

        //根据判断进入时往adapter数据插入勾
        try {
            // A missing intent, a missing extra (Integer.valueOf(null) throws
            // NumberFormatException) or non-numeric text is swallowed, leaving timeWhich at its
            // previous value, 0 on a fresh dialog.
            timeWhich = Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra("time"));
        } catch (Exception e) {

        }
        timeAdapter.setWhich(timeWhich);

        timeAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                // Single choice: every laid-out row of the attached adapter is unticked, then only
                // the tapped holder is ticked and its position recorded.
                resetUI();
                setItem(holder);
                //插入勾勾选中状态
                timeAdapter.setWhich(position);
            }
        });
    }


    private void initCompanyAdapter(List<AirLineList> getListBeanString) {
        // A getSelectchose() of 0 restores from getmIntentSelect(); any other value restores from
        // getmIntentSelectReturn().
        if (((BranchActivity) frament.mContext).getSelectchose() == 0) {
            getInitCompany();
        } else {
            getInitCompanyReturn();
        }

        companyAdapter.addDatas(getListBeanString);
        companyAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {

                // checkList holds the ticked positions, so isCheck tells whether this tap unticks
                // the row.
                List<Integer> checkList = companyAdapter.getList();
                boolean isCheck = checkList.contains(position);


                // Any row but 0 toggles one airline; row 0 clears every airline choice.
                if (position != 0) {


                    if (!isCheck) {

                        // Picking an airline unticks row 0, records the position, adds the airline
                        // to checkCompanyList while the tapped row is not yet visibly ticked, then
                        // ticks it.
                        setViewHolderSingle(0);

                        companyAdapter.addList(position);
                        setChecks(position, true);
                        setItem(position);
                    }

                    if (isCheck) {
                        // Unticking the last airline falls back to row 0: with ticked [3], tapping
                        // 3 ticks row 0, empties checkCompanyList, removes 3 from the adapter list
                        // and hides row 3's tick.
                        if (checkList.size() == 1) {
                            setItem(0);
                            checkCompanyList.clear();
                        } else {
                            setChecks(position, false);
                        }
                        // Entries equal to position are removed by their index i in checkList, not
                        // by value.
                        for (int i = 0; i < checkList.size(); i++) {
                            if (checkList.get(i).equals(position)) {
                                companyAdapter.remove(i);
                            }
                        }
                        setViewHolderSingle(position);
                    }
                } else {
                    //插入勾勾选中状态
                    resetUI();
                    // Clears every tick, the adapter's positions and the chosen airlines, then
                    // ticks row 0 alone.
                    companyAdapter.removeAll();
                    checkCompanyList.clear();
                    setItem(position);
                }


            }
        });
    }

    /**
     * Reads "count", then "company0" to "company{count-1}" as written by saveIntent; count "2"
     * with company0 "2" and company1 "5" gives [2, 5]. A count of 0 leaves the adapter list
     * untouched, and a failure before setList is swallowed, so no partial list is applied.
     */
    private void getInitCompany() {
        try {
            List<Integer> list = new ArrayList<>();
            count = Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra("count"));
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    list.add(Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra("company" + i)));
                }
                companyAdapter.setList(list);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Same as getInitCompany, but with the "countreturn" and "companyreturn"+i extras of
     * getmIntentSelectReturn().
     */
    private void getInitCompanyReturn() {
        try {
            List<Integer> list = new ArrayList<>();
            count = Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelectReturn().getStringExtra("countreturn"));
            if (count != 0) {
                for (int i = 0; i < count; i++) {

                    list.add(Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelectReturn().getStringExtra("companyreturn" + i)));

                }
                companyAdapter.setList(list);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Hides the tick of the row at position when it is laid out; a row off screen has no view and
     * is left as it is.
     */
    private void setViewHolderSingle(int position) {
        View itemView = mRecyclerView.getLayoutManager()
                .findViewByPosition(position);
        if (itemView != null) {
            SelectAdapter.MyHolder holder = (SelectAdapter.MyHolder) mRecyclerView
                    .getChildViewHolder(itemView);

            holder.iv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Updates checkCompanyList from the rows that are currently laid out, skipping the row whose
     * text is "不限". With istrue, it keeps visibly ticked rows plus the row at position, and the
     * list is not cleared first. Without istrue, it removes the airline of the row at position
     * and keeps the other entries.
     */
    private void setChecks(int position, boolean istrue) {
        try {
            int rowIndex = 0;// 这个参数是要指定你要操作第几行
            // rowIndex rises once per pass, so it matches i, the adapter position.
            for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
                // Each laid-out row root is cast to RelativeLayout; another root type throws, ends
                // the loop and is logged by the catch below.
                RelativeLayout layout = (RelativeLayout) mRecyclerView.getLayoutManager().findViewByPosition(i);


                if (layout != null) {
                    ImageView select_selected_iv = (ImageView) layout.findViewById(R.id.select_selected_iv);
                    TextView select_content_tv = (TextView) layout.findViewById(R.id.select_content_tv);
                    TextView select_cityname_tvgone = (TextView) layout.findViewById(R.id.select_cityname_tvgone);
                    //筛选机场,存值
                    if (istrue) {

                        // Ticked rows are detected by tick visibility, which the click handler has
                        // not yet set for the tapped row, so the next branch adds that row; each
                        // entry is a new AirLineList built from the row's name and hidden code
                        // text.
                        if (!select_content_tv.getText().equals("不限") && select_selected_iv.getVisibility() == View.VISIBLE) {
                            AirLineList getAirLineList = new AirLineList();
                            getAirLineList.setAirlineName(select_content_tv.getText().toString());
                            getAirLineList.setAirlineCode(select_cityname_tvgone.getText().toString());
                            checkCompanyList.add(getAirLineList);

                        } else if (!select_content_tv.getText().equals("不限") && rowIndex == position) {
                            AirLineList getAirLineList = new AirLineList();
                            getAirLineList.setAirlineName(select_content_tv.getText().toString());
                            getAirLineList.setAirlineCode(select_cityname_tvgone.getText().toString());
                            checkCompanyList.add(getAirLineList);
                        }

                    } else {
                        // The row at position is being unticked, so every entry with its airline
                        // name is removed.
                        if (!select_content_tv.getText().equals("不限") && rowIndex == position) {
                            for (int j = checkCompanyList.size() - 1; j >= 0; j--) {
                                if (select_content_tv.getText().toString().equals(checkCompanyList.get(j).getAirlineName())) {
                                    checkCompanyList.remove(j);
                                }
                            }
                        }

                    }


                }
                rowIndex++;


            }
            //这里做一个去重操作
            removeDuplicate(checkCompanyList);

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * Rebuilds the list in place through a HashSet, so element order is not kept; the same list
     * object is returned.
     */
    public static List removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }


    /**
     * Ticks the row at position and hides its city-name text; does nothing when that row is not
     * laid out.
     */
    public void setItem(int position) {
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (view == null) {
            return;
        }

        if (mRecyclerView.getChildViewHolder(view) != null) {
            SelectAdapter.MyHolder viewHolder = (SelectAdapter.MyHolder) mRecyclerView
                    .getChildViewHolder(view);

            viewHolder.iv.setVisibility(View.VISIBLE);
            viewHolder.cityName.setVisibility(View.GONE);
        }


    }


    private void resetUI() {
        // Uses the item count of whichever adapter is attached, and only rows with a view are
        // changed.
        for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
            reset(i);//恢复成未选中的状态
        }
    }

    public void reset(int position) {
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);

        if (view == null) {
            return;
        }

        if (mRecyclerView.getChildViewHolder(view) != null) {
            SelectAdapter.MyHolder viewHolder = (SelectAdapter.MyHolder) mRecyclerView
                    .getChildViewHolder(view);
            // INVISIBLE keeps the tick's space in the row, unlike GONE on the name text.
            viewHolder.iv.setVisibility(View.INVISIBLE);
            viewHolder.cityName.setVisibility(View.GONE);
        }


    }


    /**
     * Same tick as setItem(int), but on the holder passed to a click callback; it must be a
     * SelectAdapter.MyHolder.
     */
    public void setItem(RecyclerView.ViewHolder viewHolder) {

        SelectAdapter.MyHolder holder = (SelectAdapter.MyHolder) viewHolder;
        holder.iv.setVisibility(View.VISIBLE);
        holder.cityName.setVisibility(View.GONE);
    }


    /**
     * Values other than 0 and 1 leave the current adapter in place.
     */
    public void setAdapter(int whichClose) {
        switch (whichClose) {
            case 0:
                mRecyclerView.setAdapter(timeAdapter);
                break;
            case 1:
                mRecyclerView.setAdapter(companyAdapter);
                break;
        }
    }


    /**
     * Writes "time", "company0".."company{n-1}", "count", "whichclose" and "issave" as strings;
     * ticked positions [2, 5] with time 3 give company0 "2", company1 "5", count "2" and issave
     * "1". The intent replaces getmIntentSelect(), which initTimeAdapter and getInitCompany read
     * when the dialog is next built. An exception is logged and dismiss is skipped, so the dialog
     * stays open.
     */
    public void saveIntent() {
        try {
            ((BranchActivity) frament.mContext).clearInternet();
            Intent intent = new Intent();
            // Counts only the airline positions written below; this local shadows the field.
            int count = 0;
            if (timeAdapter != null) {
                intent.putExtra("time", String.valueOf(timeAdapter.getWhich()));
            }

            if (companyAdapter != null) {
                List<Integer> list = companyAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    String which = String.valueOf(list.get(i));
                    intent.putExtra("company" + i, which);
                    count++;
                }

            }

            //记录数据的数量
            String countStr = String.valueOf(count);
            intent.putExtra("count", countStr);
            //记录哪个页面被点开
            String close = String.valueOf(whichClose);
            intent.putExtra("whichclose", close);
            // No airline and time row 0 mean no filter: the badge is hidden, the grey icon shown,
            // and a new AirListAdapter is built over frament.getArraylist, which also becomes
            // getArraylistChose.
            if (count == 0 && timeAdapter.getWhich() == 0) {
                intent.putExtra("issave", "0");
                frament.head_item_unread.setVisibility(View.GONE);
                frament.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
                frament.adapter = new AirListAdapter(frament.presenter);
                frament.getArraylistChose = frament.getArraylist;
                frament.adapter.setDatas(frament.getArraylist);
                frament.initAdapter();

            } else {
                intent.putExtra("issave", "1");
                frament.head_item_unread.setVisibility(View.VISIBLE);
                frament.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                // Otherwise the badge and blue icon show, and the presenter gets the time row and
                // the activity's airline list, which onClick filled from checkCompanyList just
                // before.
                frament.presenter.initSortList(String.valueOf(timeAdapter.getWhich()), ((BranchActivity) frament.mContext).CheckAirListShortName);

            }

            ((BranchActivity) frament.mContext).setmIntentSelect(intent);

            dismiss();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }


    //重置List数据
    public void clearAll() {
        // Clears the activity's CheckAirListShortName at once, but writes no intent and keeps the
        // dialog open; reattaching the current adapter makes the RecyclerView bind its rows again.
        List<Integer> list = new ArrayList<>();
        companyAdapter.setList(list);//数据存到adapter中
        timeAdapter.setWhich(0);
        checkCompanyList.clear();
        ((BranchActivity) frament.mContext).CheckAirListShortName.clear();
        setAdapter(whichClose);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.rl_center_cancle:
                clearAll();
                break;
            case R.id.tv_ensure:
                //这是点击保存按钮的时候会把checkCompanyList 的数据放进供应商页面的数组
                ((BranchActivity) frament.mContext).CheckAirListShortName.clear();
                ((BranchActivity) frament.mContext).CheckAirListShortName.addAll(checkCompanyList);
                // Runs after the copy above, since saveIntent hands CheckAirListShortName to the
                // presenter.
                saveIntent();
                break;
            case R.id.select_time_ll://时间
                time_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.white));
                company_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.background));
                tv_select_time.setTextColor(frament.mContext.getResources().getColor(R.color.approval_fly));
                tv_select_company.setTextColor(frament.mContext.getResources().getColor(R.color.train_list_black));
                mRecyclerView.setAdapter(timeAdapter);
                // whichClose follows the visible tab, so saveIntent records it and clearAll
                // reattaches the matching adapter.
                whichClose = 0;
                break;

            case R.id.select_company_ll://航空公司
                time_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.background));
                company_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.white));
                tv_select_time.setTextColor(frament.mContext.getResources().getColor(R.color.train_list_black));
                tv_select_company.setTextColor(frament.mContext.getResources().getColor(R.color.approval_fly));
                mRecyclerView.setAdapter(companyAdapter);
                whichClose = 1;
                break;
        }
    }


}
