/*
 * Bottom-sheet filter for the return-flight list, with a single-choice departure-time list and a
 * multi-choice airline list that take turns on one RecyclerView; tapping a tab swaps the adapter
 * and records it in whichClose. The tapped time position is kept in timeAdapter.which. Ticked
 * airline positions live in companyAdapter.getList(), and the matching AirLineList entries are
 * kept in checkCompanyList. On confirm, checkCompanyList is copied into
 * BranchActivity.ReturnCheckAirListShortName, then saveIntent either restores the fragment's full
 * list or hands the time index and airlines to the presenter. frament.mContext is cast to
 * BranchActivity throughout, so it must be one.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ReturnAirListAdapter;
import com.dorravo.feiba.adapter.SelectAdapter;
import com.dorravo.feiba.adapter.SelectCompanyAdapter;
import com.dorravo.feiba.adapter.SelectTimeAdapter;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 返程列表筛选弹窗
 */
public class ReturnAirListScreenDialog extends Dialog implements View.OnClickListener{
    /**选择时间、航空公司标签*/
    public LinearLayout time_ll,company_ll;
    /**Adapter,选择时间*/
    private SelectTimeAdapter timeAdapter;
    /**Adapter,选择航空公司*/
    private SelectCompanyAdapter companyAdapter;
    /**recyclerview*/
    public RecyclerView mRecyclerView;
    /**弹窗返回值，时间或城市*/
    private int timeWhich,whichClose = 0;
    /**
     * Replaced in onCreate by the activity's return-airline list, which becomes the company
     * adapter's rows.
     */
    public List<AirLineList> getCompanyList = new ArrayList<>();
    /**
     * Airlines ticked in this dialog. It is seeded in onCreate from the activity's saved
     * selection, so confirming without changes writes the same set back.
     */
    public List<AirLineList> checkCompanyList = new ArrayList<>();
    /**重置、确定按钮*/
    private TextView tv_cancle,tv_ensure,tv_select_time,tv_select_company;
    /**中心重置*/
    private RelativeLayout rl_center_cancle;

    /**
     * Number of saved company positions read from the intent extras; saveIntent uses its own local
     * count instead.
     */
    private int count = 0;
    public Context context;

    private ReturnAirListFrament frament;
    /**
     * frament must be non-null, because onCreate reads its mContext and presenter.
     */
    public ReturnAirListScreenDialog(Context context, ReturnAirListFrament frament) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.frament = frament;
        setCanceledOnTouchOutside(true);
    }
    int colorChecked;
    int colorNormal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before content is added, so it must precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_arilist_screen);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the bottom gravity and the full-width, wrap-height size edited on wl above.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        colorChecked = frament.mContext.getResources().getColor(R.color.select_ischeck);
        colorNormal = frament.mContext.getResources().getColor(R.color.select_btn_text);
        mRecyclerView = (RecyclerView) window.findViewById(R.id.select_recycler_view);
        //init
        frament.presenter.initRecyclerSelectView(mRecyclerView);
        // initTimeAdapter also constructs companyAdapter, so it has to run before
        // initCompanyAdapter, which calls setList and addDatas on it.
        initTimeAdapter();
        getCompanyList = ((BranchActivity)frament.mContext).getReturnAirListShortName();
        initCompanyAdapter(getCompanyList);

        // whichClose starts at 0, so the dialog first shows the time list.
        setAdapter(whichClose);

        // Copies rather than aliases the activity list, so unticking here leaves the activity's
        // selection untouched until confirm.
        if (((BranchActivity) frament.mContext).ReturnCheckAirListShortName.size() != 0){
            checkCompanyList.addAll(((BranchActivity) frament.mContext).ReturnCheckAirListShortName);
        }

        //cancle ensure
        tv_cancle = (TextView)window.findViewById(R.id.tv_cancle);
        tv_ensure = (TextView)window.findViewById(R.id.tv_ensure);
        tv_select_time = (TextView)window.findViewById(R.id.tv_select_time);
        tv_select_company = (TextView)window.findViewById(R.id.tv_select_company);
        rl_center_cancle = (RelativeLayout)window.findViewById(R.id.rl_center_cancle);
        //lay list
        time_ll = (LinearLayout)window.findViewById(R.id.select_time_ll);
        company_ll = (LinearLayout)window.findViewById(R.id.select_company_ll);

        //click
        tv_cancle.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        time_ll.setOnClickListener(this);
        company_ll.setOnClickListener(this);
        rl_center_cancle.setOnClickListener(this);
    }

    /**
     * init company and time adapter
     */
    public void initTimeAdapter(){
        // companyAdapter is created here, not in initCompanyAdapter, and both adapters share
        // frament.mContext.
        companyAdapter = new SelectCompanyAdapter(frament.mContext);
        timeAdapter = new SelectTimeAdapter(frament.mContext);
        timeAdapter.addDatas(frament.presenter.initTimeDate());
        timeAdapter.setWhich(timeWhich);
        // Single choice: resetUI hides the tick on every laid-out row, the tapped holder gets the
        // tick, and setWhich stores the position that saveIntent later reads with getWhich.
        timeAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                resetUI();
                setItem(holder);
                timeAdapter.setWhich(position);
            }
        });
    }
    /**
     * Position 0 is the "不限" row. Checked positions live in companyAdapter.getList(), and
     * checkCompanyList holds the matching AirLineList entries.
     * getSelectchose() 0 restores departure-list checks from the intent; any other value restores
     * return-list checks.
     */
    public void initCompanyAdapter(List<AirLineList> getListBeanString){
        // Only the restored positions depend on this switch; the rows always come from
        // getListBeanString.
        if (((BranchActivity)frament.mContext).getSelectchose() == 0) {
            getInitCompany();//保存出发列表航空公司选框
        }else{
            getInitCompanyReturn();//保存返程列表航空公司选框
        }
        companyAdapter.addDatas(getListBeanString);
        companyAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                // isCheck is taken before any change, so it reflects the row's state as it was
                // when tapped.
                List<Integer> checkList =  companyAdapter.getList();
                boolean isCheck = checkList.contains(position);
                if (position != 0) {//选择航空公司，除了不限
                    if (!isCheck) {//选择之前，未选中状态
                        // Ticking any airline first hides the tick on the "不限" row. Example:
                        // checked [2], tap 3 → row 0 unticked, addList(3), setChecks appends the
                        // ticked row 2 plus row 3, then row 3 shows its tick.
                        setViewHolderSingle(0);
                        companyAdapter.addList(position);
                        setChecks(position, true);
                        setItem(position);
                    }
                    if (isCheck){//选择之前，已选中状态

                        // Unticking the last airline falls back to "不限", so checkCompanyList is
                        // emptied instead of being edited entry by entry.
                        if (checkList.size() == 1){//之前只有一个状态时，恢复不限的勾
                            setItem(0);
                            checkCompanyList.clear();
                        }else {//大于一个状态时，先移除点击前的勾
                            setChecks(position, false);
                        }
                        // Removes by index every entry equal to position. Example: checked [2,5],
                        // tap 5 → setChecks(5,false) drops that airline by name, remove(1), and
                        // then row 5's tick is hidden.
                        for (int i = 0; i < checkList.size(); i++) {
                            if (checkList.get(i).equals(position)) {
                                companyAdapter.remove(i);
                            }
                        }
                        setViewHolderSingle(position);
                    }
                } else {
                    // Tapping "不限" clears every tick, every stored position and every checked
                    // airline, then ticks row 0 alone.
                    resetUI();
                    companyAdapter.removeAll();
                    checkCompanyList.clear();
                    setItem(position);//第一个不限恢复勾状态
                }
            }
        });
    }

    /**
     * 获取要保存的航空公司list数组,获取出发筛选
     */
    public void getInitCompany() {
        // Restores departure-list ticks from extras "count" and "company0" to "company{count-1}".
        // Example: count "2", company0 "1", company1 "4" → list [1,4]. A count of 0 leaves the
        // adapter list unset.
        try {
            List<Integer> list = new ArrayList<>();
            count = Integer.valueOf(((BranchActivity)frament.mContext).getmIntentSelect().getStringExtra("count"));

            // A missing or non-numeric extra makes Integer.valueOf throw NumberFormatException;
            // the empty catch below then leaves the adapter's list as it was.
            if (count != 0){
                for (int i = 0; i < count; i++) {
                    list.add(Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelect().getStringExtra(
                            "company" + i)));
                }
                companyAdapter.setList(list);
            }
        } catch (Exception e) {

        }

    }
    /**
     * Same as getInitCompany, but reads "countreturn" and "companyreturn{i}" from the return-list
     * intent.
     */
    public void getInitCompanyReturn(){
        try {
            List<Integer> list = new ArrayList<>();
            count = Integer.valueOf(((BranchActivity)frament.mContext).getmIntentSelectReturn().getStringExtra("countreturn"));

            if (count != 0){
                for (int i = 0; i < count; i++) {
                    list.add(Integer.valueOf(((BranchActivity) frament.mContext).getmIntentSelectReturn().getStringExtra(
                            "companyreturn" + i)));
                }
                companyAdapter.setList(list);
            }
        } catch (Exception e) {

        }

    }
    public void setViewHolderSingle(int i){
        // findViewByPosition returns null for rows not currently laid out, so off-screen rows are
        // skipped here.
        View airView0 = mRecyclerView.getLayoutManager().findViewByPosition(i);
        if (airView0 != null) {
            SelectAdapter.MyHolder airHold = (SelectAdapter.MyHolder)
                    mRecyclerView.getChildViewHolder(airView0);
            airHold.iv.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 设置选择list集合
     * @param position
     * @param istrue 选中or取消
     */
    private void setChecks(int position, boolean istrue) {
        // Updates checkCompanyList from the rows currently laid out. With istrue it appends every
        // ticked row plus the row at position. With false it removes every entry with the airline
        // name of the row at position and keeps the others. The name comes from the content text
        // and the code from the hidden select_cityname_tvgone text.
        try {
            // ii advances together with i, so ii == position picks the tapped row.
            int ii = 0;
            /*遍历recycleview，处理选中状态集合*/
            for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
                RelativeLayout layout = (RelativeLayout)mRecyclerView.getLayoutManager().findViewByPosition(i);
                if (layout != null) {
                    ImageView select_selected_iv = (ImageView)layout.findViewById(R.id.select_selected_iv);
                    TextView select_content_tv = (TextView)layout.findViewById(R.id.select_content_tv);
                    TextView select_cityname_tvgone = (TextView)layout.findViewById(R.id.select_cityname_tvgone);

                    if (istrue) {//走选中方法
                        // getVisibility() == 0 means View.VISIBLE; rows that already show a tick
                        // are appended again on every call.
                        if (!select_content_tv.getText().equals("不限") && select_selected_iv.getVisibility() == 0) {//判断是否是不限，是否有勾
                            AirLineList getAirLineList = new AirLineList();
                            getAirLineList.setAirlineName(select_content_tv.getText().toString());
                            getAirLineList.setAirlineCode(select_cityname_tvgone.getText().toString());
                            checkCompanyList.add(getAirLineList);
                        }else if (!select_content_tv.getText().equals("不限") && ii == position){
                            AirLineList getAirLineList = new AirLineList();
                            getAirLineList.setAirlineName(select_content_tv.getText().toString());
                            getAirLineList.setAirlineCode(select_cityname_tvgone.getText().toString());
                            checkCompanyList.add(getAirLineList);
                        }
                    }else{//走点击取消方法
                        if (!select_content_tv.getText().equals("不限") && ii == position) {
                            // Iterating from the end keeps remove(j) from skipping the entry that
                            // shifts into slot j.
                            for (int j = checkCompanyList.size() - 1; j >= 0; j--) {
                                if (select_content_tv.getText().toString().equals(checkCompanyList.get(j).getAirlineName())) {
                                    checkCompanyList.remove(j);
                                }
                            }
                        }
                    }
                }
                ii++;
            }
            // The entries appended again on each call are collapsed here, as far as AirLineList's
            // equals and hashCode treat them as equal.
            removeDuplicate(checkCompanyList);
        } catch (Exception e) {
            // Any exception is logged, and checkCompanyList keeps whatever was changed before it.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 通过set集合，去重
     * @param list
     * @return
     */
    public static List removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * 恢复勾的可见性
     * @param position
     */
    public void setItem(int position){
        // Rows that are not laid out are left unchanged; their tick then depends on how the
        // adapter binds them.
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            SelectAdapter.MyHolder viewHolder = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(view);
            if (mRecyclerView.getChildViewHolder(view) != null) {
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.cityName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 取消所有勾
     */
    public void resetUI(){
        // Walks every adapter position, but reset changes only the rows currently laid out.
        for (int i = 0; i<mRecyclerView.getAdapter().getItemCount();i++){
            reset(i);
        }
    }
    /**
     * 取消勾
     * @param position
     */
    public void reset(int position) {
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            SelectAdapter.MyHolder viewHolder = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(view);
            if (mRecyclerView.getChildViewHolder(view) != null) {
                viewHolder.iv.setVisibility(View.INVISIBLE);
                viewHolder.cityName.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 设置选中
     * @param holder
     */
    public void setItem(RecyclerView.ViewHolder holder){

        // holder must be a SelectAdapter.MyHolder, otherwise the cast throws ClassCastException.
        SelectAdapter.MyHolder viewHolder = (SelectAdapter.MyHolder) holder;
        viewHolder.iv.setVisibility(View.VISIBLE);
        viewHolder.cityName.setVisibility(View.GONE);
    }

    /**
     * 更改adapter，切换筛选list。
     * @param whichClose
     */
    public void setAdapter(int whichClose){
        // 0 shows the time list and 1 the airline list; any other value leaves the current adapter
        // in place.
        switch (whichClose){
            case 0:
                mRecyclerView.setAdapter(timeAdapter);
                break;
            case 1:
                mRecyclerView.setAdapter(companyAdapter);
                break;
            default:break;
        }
    }

    /**
     * 点击筛选确定,intent传值
     */
    private void saveIntent(){
        //compayIntent
        int count = 0;
        ((BranchActivity) frament.mContext).clearInternet();
        // The loop below only counts, so count ends equal to list.size().
        List<Integer> list = companyAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            count = count + 1;
        }

        // With no airline and time position 0 the filter is off, so the badge is hidden and the
        // fragment gets a new adapter over its full list.
        if (count == 0 && timeAdapter.getWhich() == 0) {

            frament.head_item_unread.setVisibility(View.GONE);
            frament.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
            frament.adapter = new ReturnAirListAdapter(frament.presenter);
            // getArraylistChose and getArraylist become the same list object, not a copy.
            frament.getArraylistChose = frament.getArraylist;
            frament.adapter.setDatas(frament.getArraylist);
            frament.initLayListEndsLoading(2,false,false,false);
            frament.initAdapter();
        } else {
            frament.head_item_unread.setVisibility(View.VISIBLE);
            frament.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
            // Otherwise the time position goes over as a string, with the airline list that
            // onClick copied into the activity just before.
            String sortStr = String.valueOf(timeAdapter.getWhich());
           frament.presenter.initSortList(sortStr,((BranchActivity) frament.mContext).ReturnCheckAirListShortName);
        }

        dismiss();
    }

    /**
     * 重置所有筛选
     */
    public void clearAll(){
        // Clears the selections in both adapters and in the activity, then sets the visible
        // adapter again so its rows are rebound without ticks; the fragment's list changes only on
        // a later confirm.
        List<Integer> list = new ArrayList<>();
        companyAdapter.setList(list);
        timeAdapter.setWhich(0);
        checkCompanyList.clear();
        ((BranchActivity) frament.mContext).ReturnCheckAirListShortName.clear();
        setAdapter(whichClose);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Dismissing without confirm leaves the activity's saved airlines as they were.
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.rl_center_cancle:
                clearAll();
            break;
            case R.id.tv_ensure:
                ((BranchActivity) frament.mContext).ReturnCheckAirListShortName.clear();
                ((BranchActivity) frament.mContext).ReturnCheckAirListShortName.addAll(checkCompanyList);
                // The copy above must run first, because saveIntent passes
                // ReturnCheckAirListShortName to the presenter.
                saveIntent();
                break;
            case R.id.select_time_ll:
                time_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.white));
                company_ll.setBackgroundColor(frament.mContext.getResources().getColor(R.color.background));
                tv_select_time.setTextColor(frament.mContext.getResources().getColor(R.color.approval_fly));
                tv_select_company.setTextColor(frament.mContext.getResources().getColor(R.color.train_list_black));
                mRecyclerView.setAdapter(timeAdapter);
                // whichClose is remembered so that clearAll re-sets whichever list is showing.
                whichClose = 0;
                break;
            case R.id.select_company_ll:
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
