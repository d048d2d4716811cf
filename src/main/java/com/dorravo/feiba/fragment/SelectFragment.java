/*
 * Drives a filter screen with three tabs (time, seat, airline) that share one RecyclerView,
 * swapping in the matching adapter when a tab is tapped. On setup it reads the last saved choices
 * from the host activity's departure or return Intent, selected by getSelectchose(), and restores
 * each adapter's selection and each tab's dot. Taps are turned into row ticks and text colours,
 * applied directly to the attached row views, and into the adapters' stored positions; airline
 * taps also collect name and code pairs in checkCompanyList. The OK button writes everything back
 * as string extras to the activity, and the restore link puts everything back to the first entry.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.SelectAdapter;
import com.dorravo.feiba.adapter.SelectCompanyAdapter;
import com.dorravo.feiba.adapter.SelectSeatAdapter;
import com.dorravo.feiba.adapter.SelectTimeAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.SelectPresenter;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项
 */
public class SelectFragment extends BaseFragment implements View.OnClickListener{
    private boolean isFirst = true;
    private SelectPresenter presenter;
    private Button time_btn,seat_btn,company_btn,ok_btn;
    public LinearLayout time_ll,seat_ll,company_ll;
    /**
     * Index of the tab whose adapter is shown: 0 time, 1 seat, 2 airline. It is saved under
     * "whichclose" and restored by getInitValue, so the screen reopens on the same tab.
     */
    private int whichClose = 0;//默认是时间
    private SelectTimeAdapter timeAdapter;
    private SelectSeatAdapter seatAdapter;
    private SelectCompanyAdapter companyAdapter;
    /**
     * Positions restored from the saved Intent before the adapters exist; initTimeAdapter and
     * initSeatAdapter hand them to setWhich, so both stay 0 when nothing was saved.
     */
    private int timeWhich,seatWhich;
    /**
     * Number of saved airline positions read in getInitCompany or getInitCompanyReturn; the save
     * methods count into their own local variable instead.
     */
    private int count = 0;//公司个数
    private boolean isAirport = false;//是否是机场画面
    public ImageView time_iv,seat_iv,company_iv;
    private RecyclerView mRecyclerView;
    /**
     * The slots are filled by initView from the matching id arrays below. Index 0 is time, 1 seat
     * and 2 airline, and every loop and each imageViews[n] call depends on that order.
     */
    private TextView[] buttons = {time_btn,seat_btn,company_btn};
    private LinearLayout[] layouts={time_ll,seat_ll,company_ll};
    private ImageView[] imageViews={time_iv,seat_iv,company_iv};
    private int[] btn_ids = {R.id.select_time_btn,R.id.select_seat_btn,R.id.select_company_btn};
    private int[] ll_ids = {R.id.select_time_ll,R.id.select_seat_ll,R.id.select_company_ll};
    private int[] images_ids={R.id.select_time_dot,R.id.select_seat_dot,R.id.select_company_dot};
    /** 可供选择的所有航空公司 */
    public List<AirLineList> getCompanyList = new ArrayList<>();
    /**
     * Airlines ticked on this screen, as name and code pairs read back from the row views; the OK
     * button copies them into the activity's list for the current direction.
     */
    public List<AirLineList> checkCompanyList = new ArrayList<>();
    //被选中的item颜色
    int colorChecked,colorNormal;

    /**
     * The presenter must be attached here, because initView already calls
     * presenter.initRecyclerView.
     */
    public static SelectFragment newInstance(){
        SelectFragment selectFragment = new SelectFragment();
        selectFragment.setPresenter(new SelectPresenter(selectFragment));
        return  selectFragment;
    }

    @Override
    protected void stepView() {
        // Relies on initView having filled buttons and ok_btn, and must run after it.
        register();
        colorChecked=getResources().getColor(R.color.select_ischeck);//被选中的item颜色
        colorNormal=getResources().getColor(R.color.select_btn_text);//默认的item颜色
        // 0 takes the departure values saved by the activity, and any other value takes the return
        // values; the same test picks the Intent, the airline list and the checked list below.
        if (((BranchActivity)mContext).getSelectchose()==0){
            getInitValue();//获取出发时间初始状态
        } else {
            getInitValueReturn();//获取返程时间初始状态
        }

        initTimeAdapter();//这个适配器是 时间的adapter配置完成，并且状态设定好了
        initSeatAdapter();//座位的适配器
        // The right text is set after the title setup, because initTitleManagerBaseFrament blanks
        // it.
        initTitleManagerBaseFrament("筛选");
        managerincl.setRightTxt("恢复");
        managerincl.setOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });
        // The field is then replaced with the activity's airline list for the current direction,
        // and that list becomes the data of the airline adapter.
        getCompanyList.clear();
        if (((BranchActivity)mContext).getSelectchose()==0){
            getCompanyList=((BranchActivity)mContext).getAirListShortName();
        } else  {
            getCompanyList=((BranchActivity)mContext).getReturnAirListShortName();

        }
        initCompanyAdapter(getCompanyList);//这个适配器是 公司的adapter配置完成，并且状态设定好了
        // Shows the tab restored from the saved Intent, or the time tab if nothing was saved.
        setAdapter(whichClose);
        // The ticks already saved in the activity are copied back, so a later OK keeps them unless
        // they are changed; when the saved list is empty nothing is added.
        if (((BranchActivity)mContext).getSelectchose()==0){
            if (((BranchActivity)mContext).CheckAirListShortName.size()==0){
            } else {
                checkCompanyList.addAll(((BranchActivity)mContext).CheckAirListShortName);
            }
        } else  {
            if (((BranchActivity)mContext).ReturnCheckAirListShortName.size()==0){
            } else {
                checkCompanyList.addAll(((BranchActivity)mContext).ReturnCheckAirListShortName);
            }
        }

    }

    @Override
    public void initTitleManagerBaseFrament(String Title) {
        managerincl.setTitleName(Title);
        managerincl.setRightTxt("");
        //左边返回
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    /**
     * Leaves through the same sendBackBroadcast call as the title back arrow and both save
     * methods.
     */
    public void onBackActivityResult() {
        sendBackBroadcast();
    }

    @Override
    protected void initView(View view) {

        // Each id array has three entries matching the view arrays, so every slot 0 to 2 is
        // filled.
        for (int i = 0; i <btn_ids.length ; i++) {
            buttons[i]=(TextView) view.findViewById(btn_ids[i]);
        }
        for (int i = 0; i < ll_ids.length ; i++) {
            layouts[i]=(LinearLayout) view.findViewById(ll_ids[i]);
        }
        for (int i = 0; i < images_ids.length ; i++) {
            imageViews[i]=(ImageView) view.findViewById(images_ids[i]);
        }
        ok_btn=(Button)view.findViewById(R.id.select_ok_btn);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.select_recycler_view);
        presenter.initRecyclerView(mRecyclerView);
    }

    /**
     * 初始化Time时间的adapter
     */
    public void initTimeAdapter() {
        timeAdapter = new SelectTimeAdapter(presenter.getContext());
        timeAdapter.addDatas(presenter.initTimeDate());
        // Restores the saved time position. Position 0 counts as no choice: it hides the time dot
        // and leads to "0" in the saved Intent.
        timeAdapter.setWhich(timeWhich);
        timeAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                // Time is single choice: every attached row is cleared, then only the tapped
                // holder is ticked and its position recorded.
                resetUI();
                setItem(holder);
                timeAdapter.setWhich(position);
                // The dot on the time tab marks any choice other than the first row.
                if (position==0){
                    imageViews[0].setVisibility(View.INVISIBLE);
                } else {
                    imageViews[0].setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化 座位id的adapter
     */
    public void initSeatAdapter() {
        seatAdapter = new SelectSeatAdapter(presenter.getContext());
        seatAdapter.addDatas(presenter.initSeatDate());
        seatAdapter.setWhich(seatWhich);
        seatAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, RecyclerView.ViewHolder holder) {
                // Same single-choice handling as time; the seat dot at index 1 shows for any
                // position above 0.
                resetUI();
                setItem(holder);
                seatAdapter.setWhich(position);
                if (position==0){
                    imageViews[1].setVisibility(View.INVISIBLE);
                } else {
                    imageViews[1].setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Updates checkCompanyList from the rows currently attached to the RecyclerView, skipping the
     * "不限" row. A row is matched to position by its adapter position. With istrue the ticked rows
     * and the row at position are added, the latter even before its tick is shown, because setItem
     * runs after this call; with false every entry with the airline name of the row at position
     * is removed and the others are kept.
     */
    private void setChecks(int position ,boolean istrue){
        //根据当前列表的选中状态更新被选中的航空公司
        for (int i = 0; i <mRecyclerView.getChildCount() ; i++) {
            RelativeLayout layout=(RelativeLayout) mRecyclerView.getChildAt(i);
            // Adapter position of this row, compared with position because child index and adapter
            // position differ once the list has scrolled.
            int ii=mRecyclerView.getChildAdapterPosition(layout);
            ImageView select_selected_iv = (ImageView)layout.findViewById(R.id.select_selected_iv);
            TextView select_content_tv=(TextView)layout.findViewById(R.id.select_content_tv);
            TextView select_cityname_tvgone=(TextView)layout.findViewById(R.id.select_cityname_tvgone);
            if (istrue){
                if (!select_content_tv.getText().equals("不限")&&select_selected_iv.getVisibility()==View.VISIBLE){
                    AirLineList getAirLineList=new AirLineList();
                    getAirLineList.setAirlineName(select_content_tv.getText().toString());
                    getAirLineList.setAirlineCode(select_cityname_tvgone.getText().toString());
                    checkCompanyList.add(getAirLineList);
                } else {
                    if (!select_content_tv.getText().equals("不限")&&ii == position){
                        AirLineList getAirLineList=new AirLineList();
                        getAirLineList.setAirlineName(select_content_tv.getText().toString());
                        getAirLineList.setAirlineCode(select_cityname_tvgone.getText().toString());
                        checkCompanyList.add(getAirLineList);
                    }
                }
            } else {
                if (!select_content_tv.getText().equals("不限")&&ii == position){
                    // Walks backwards so that removing entry j does not shift the entries still to
                    // be checked.
                    for (int j = checkCompanyList.size() - 1; j >= 0; j--) {
                        if (select_content_tv.getText().toString().equals(checkCompanyList.get(j).getAirlineName())) {
                            checkCompanyList.remove(j);
                        }
                    }
                }
            }
        }
        for (AirLineList list:checkCompanyList) {
        }
    }

    /**
     * 初始化航空公司的adapter
     * @param getListBeanString
     */
    public void initCompanyAdapter(List<AirLineList> getListBeanString) {
        companyAdapter = new SelectCompanyAdapter(presenter.getContext());
        // The saved positions are set before addDatas, so the rows are first bound with their
        // ticks already known.
        if (((BranchActivity)mContext).getSelectchose()==0){
            getInitCompany();
        } else {
            getInitCompanyReturn();
        }
        companyAdapter.addDatas(getListBeanString);
        companyAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj, RecyclerView.ViewHolder holder) {
                // The adapter's list holds the selected adapter positions; position 0 is the "不限"
                // row, meaning no airline filter.
                List<Integer> checkList = companyAdapter.getList();
                boolean isCheck = checkList.contains(position);//该position是否被选中
                // The airline dot is hidden on a tap of row 0 and shown on a tap of any other row,
                // even one that is being unticked.
                if (position == 0){
                    imageViews[2].setVisibility(View.INVISIBLE);
                }else{
                    imageViews[2].setVisibility(View.VISIBLE);
                }
                if (position!=0){//非不限

                    if (!isCheck) {//当前没被选
                        // Picking a real airline clears the tick on the "不限" row, then records the
                        // position, collects the name and code from the rows, and ticks the tapped
                        // row.
                        setViewHolderSingle(0);//取消不限

                        companyAdapter.addList(position);

                        setChecks(position,true);
                        setItem(position);
                    }
                    if (isCheck) {
                        //只剩当前这一项时，取消后恢复为不限
                        if (checkList.size()==1){
                            // Unticking the last selected airline moves the tick back to "不限" and
                            // empties the collected names, instead of leaving no row ticked.
                            setItem(0);
                            checkCompanyList.clear();
                        } else {
                            setChecks(position,false);
                        }
                        // Removes the matching entry from the adapter's list by index; remove is
                        // called with the list index, not with the position.
                        for(int i=0;i<checkList.size();i++){
                            if (checkList.get(i).equals(position)){
                                companyAdapter.remove(i);
                            }
                        }
                        // Clears the tick and colour of the tapped row after the lists are
                        // updated.
                        setViewHolderSingle(position);
                    }
                } else {
                    // Tapping "不限" clears every attached row, drops all stored positions and
                    // names, and ticks row 0.
                    resetUI();
                    companyAdapter.removeAll();
                    checkCompanyList.clear();
                    setItem(position);
                }
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not taken from the
        // container.
        return inflater.inflate(R.layout.fragment_select, null);
    }

    public void setPresenter(SelectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 点击事件UI和字体颜色改变
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each tab switch recolours the tabs, swaps the shared RecyclerView to that tab's adapter
        // and records the tab in whichClose for saving.
        switch (view.getId()){
            case R.id.select_time_btn:
                setColor(0);
                mRecyclerView.setAdapter(timeAdapter);
                whichClose = 0;
                break;
            case R.id.select_seat_btn:
                setColor(1);
                mRecyclerView.setAdapter(seatAdapter);
                whichClose = 1;
                break;
            case R.id.select_company_btn:
                setColor(2);
                mRecyclerView.setAdapter(companyAdapter);
                whichClose = 2;
                break;
            //点击确定后调用到主画面
            case R.id.select_ok_btn:
                // The checked airlines are copied into the activity's list for the current
                // direction before the Intent is built.
                if (((BranchActivity)mContext).getSelectchose()==0){
                    ((BranchActivity)mContext).CheckAirListShortName.clear();
                    ((BranchActivity)mContext).CheckAirListShortName.addAll(checkCompanyList);
                } else {
                    ((BranchActivity)mContext).ReturnCheckAirListShortName.clear();
                    ((BranchActivity)mContext).ReturnCheckAirListShortName.addAll(checkCompanyList);
                }
                if (((BranchActivity)mContext).getSelectchose()==0){
                    saveIntent();
                } else {
                    saveIntentReturn();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 改变UI
     * @param which 选中的数字
     */
    public void setColor(int which){
        // Every tab is first set back to the normal background and text colour, so only which ends
        // up highlighted; which must be 0, 1 or 2 to index the arrays.
        Drawable drawable=getResources().getDrawable(R.drawable.select_button_normal);
        for (int i=0;i<layouts.length;i++){
            layouts[i].setBackgroundDrawable(drawable);
            int color = getResources().getColor(R.color.select_btn_text);
            buttons[i].setTextColor(color);
        }
        layouts[which].setBackgroundResource(R.color.select_btn_selected);
        int color = getResources().getColor(R.color.select_bg);
        buttons[which].setTextColor(color);
    }

    /**
     * 注册所有按钮
     */
    public void register(){
        // Registers the three tabs and the OK button with this fragment, whose onClick sorts them
        // by view id.
        for (int i=0;i<buttons.length;i++){
           buttons[i].setOnClickListener(this);
        }
        ok_btn.setOnClickListener(this);
    }

    /**
     * 重置Recyclerview
     */
    public void resetUI(){
        // Only rows attached to the layout manager are reset; rows bound later take their state
        // from the adapters.
        for (int i = 0; i < mRecyclerView.getLayoutManager().getChildCount(); i++) {
            reset(i);
        }
    }


    /**
     * 显示两个item的cityName
     * @param fromWhich
     * @param toWhich
     */
    public void setViewHolder(int fromWhich,int toWhich){
        // fromWhich and toWhich are child indexes among the attached rows, not adapter positions.
        View airView0 = mRecyclerView.getLayoutManager().getChildAt(fromWhich);
        SelectAdapter.MyHolder airHold = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(airView0);
        airHold.cityName.setVisibility(View.VISIBLE);

        View airView3 = mRecyclerView.getLayoutManager().getChildAt(toWhich);
        SelectAdapter.MyHolder airHold3 = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(airView3);
        airHold3.cityName.setVisibility(View.VISIBLE);
    }

    /**
     * 取消单个item的选中状态
     * @param i
     */
    public void setViewHolderSingle(int i){
        // findViewByPosition returns null when the row is not attached, so nothing is changed then.
        View airView0 = mRecyclerView.getLayoutManager().findViewByPosition(i);
        if (airView0!=null){
            SelectAdapter.MyHolder airHold = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(airView0);

            airHold.name.setTextColor(colorNormal);
            airHold.iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 重置Recycler
     * @param i
     */
    public void reset(int i){
        // i is a child index among attached rows, as used by resetUI, unlike setItem(int), which
        // looks up an adapter position.
        View view = mRecyclerView.getLayoutManager().getChildAt(i);
        if (mRecyclerView.getChildViewHolder(view)!=null) {
            SelectAdapter.MyHolder viewHolder = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(view);
            viewHolder.iv.setVisibility(View.INVISIBLE);
            viewHolder.name.setTextColor(colorNormal);
            viewHolder.cityName.setVisibility(View.GONE);
        }
    }

    /**
     * 选择状态
     * @param position
     */
    public void setItem(int position){
        // position is an adapter position. A row that is not attached is skipped.
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (view!=null&&mRecyclerView.getChildViewHolder(view)!=null){
            SelectAdapter.MyHolder viewHolder = (SelectAdapter.MyHolder) mRecyclerView.getChildViewHolder(view);
            viewHolder.iv.setVisibility(View.VISIBLE);
            viewHolder.name.setTextColor(colorChecked);
            // A row whose text is "不限" hides the airline dot, since no filter is then in effect.
            if (viewHolder.name.getText().equals("不限")){
                imageViews[2].setVisibility(View.INVISIBLE);
            }
            viewHolder.cityName.setVisibility(View.GONE);
        }

    }

    /**
     * 选择状态
     * @param viewHolder
     */
    public void setItem(RecyclerView.ViewHolder viewHolder){
        // Ticks the holder passed by the item listener directly, with no lookup, so it works even
        // when position and child index differ.
        SelectAdapter.MyHolder holder=(SelectAdapter.MyHolder)viewHolder;
        holder.iv.setVisibility(View.VISIBLE);
        holder.name.setTextColor(colorChecked);
        holder.cityName.setVisibility(View.GONE);
    }



    /**
     * 保存时间，座位，航空公司选择状态并且传递数值到主画面
     */
    public void saveIntent(){
        List<Integer> list = new ArrayList<>();
        int count = 0;
        ((BranchActivity)mContext).clearInternet();
        Intent intent = new Intent();
        // Every value is stored as a String, and the restore methods parse each one with
        // Integer.valueOf, so the key names here must match theirs.
        String time = String.valueOf(timeAdapter.getWhich());
        intent.putExtra("time",time);
        String seat = String.valueOf(seatAdapter.getWhich());
        intent.putExtra("seat",seat);

        // Each selected position gets its own key: positions [2, 5] give company0="2",
        // company1="5" and count="2".
        list=companyAdapter.getList();
        for (int i=0;i<list.size();i++){
            String which = String .valueOf(list.get(i));
            intent.putExtra("company"+i,which);
            count++;
        }
        intent.putExtra("count",String.valueOf(count));
        String close = String.valueOf(whichClose);
        intent.putExtra("whichclose",close);
        // "issave" is "0" only when no airline is chosen and time and seat are both on entry 0;
        // [2, 5] with time 0 and seat 0 gives "1".
        if (count==0&&timeAdapter.getWhich()==0&&seatAdapter.getWhich()==0){
            intent.putExtra("issave","0");
        } else {
            intent.putExtra("issave","1");
        }

        ((BranchActivity)mContext).setmIntentSelect(intent);
        sendBackBroadcast();
    }

    /**
     * 保存时间，座位，航空公司选择状态并且传递数值到主画面
     */
    public void saveIntentReturn(){
        List<Integer> list;
        int count = 0;
        ((BranchActivity)mContext).clearInternet();
        Intent intent = new Intent();
        String time = String.valueOf(timeAdapter.getWhich());
        intent.putExtra("timereturn",time);
        String seat = String.valueOf(seatAdapter.getWhich());
        intent.putExtra("seatreturn",seat);

        // Same layout as saveIntent, with every key suffixed "return": [3] gives
        // companyreturn0="3" and countreturn="1".
        list=companyAdapter.getList();
        for (int i=0;i<list.size();i++){
            String which = String .valueOf(list.get(i));
            intent.putExtra("companyreturn"+i,which);
            count++;
        }
        intent.putExtra("countreturn",String.valueOf(count));
        String close = String.valueOf(whichClose);
        intent.putExtra("whichclosereturn",close);
        // "issavereturn" is "0" only when nothing is chosen and time and seat are both on entry 0.
        if (count==0&&timeAdapter.getWhich()==0&&seatAdapter.getWhich()==0){
            intent.putExtra("issavereturn","0");
        } else {
            intent.putExtra("issavereturn","1");
        }

        ((BranchActivity)mContext).setmIntentSelectReturn(intent);
        sendBackBroadcast();
    }

    //恢复初始状态
    public void clearAll() {
        List<Integer> list=new ArrayList<>();
        // Clears the company selection and the collected companies, puts time and seat back to
        // entry 0 and hides all three dots.
        companyAdapter.setList(list);
        checkCompanyList.clear();
        timeAdapter.setWhich(0);
        seatAdapter.setWhich(0);

        imageViews[0].setVisibility(View.INVISIBLE);
        imageViews[1].setVisibility(View.INVISIBLE);
        imageViews[2].setVisibility(View.INVISIBLE);
        // Attaching the current tab's adapter again makes its rows bind from the reset state.
        setAdapter(whichClose);
    }

    /**
     * 时间，座位，航空公司那一栏的状态
     * @param whichClose 0时间，1座位，2航空
     */
    public void setAdapter(int whichClose){
        // Same tab switching as onClick, but without changing the whichClose field; the parameter
        // of the same name is used instead.
        switch (whichClose){
            case 0:
                setColor(0);
                mRecyclerView.setAdapter(timeAdapter);
                break;
            case 1:
                setColor(1);
                mRecyclerView.setAdapter(seatAdapter);
                break;
            case 2:
                setColor(2);
                mRecyclerView.setAdapter(companyAdapter);
                break;
            default:
                break;
        }
    }


    /**
     * 获取出发时间选择的初始状态
     */
    public void getInitValue(){
        // Any exception, such as Integer.valueOf on a missing extra, ends the block, and the
        // values not yet read keep their defaults.
        try {
            String close = ((BranchActivity) mContext).getmIntentSelect().getStringExtra("whichclose");
            whichClose = Integer.valueOf(close);
            String time = ((BranchActivity) mContext).getmIntentSelect().getStringExtra("time");
            timeWhich = Integer.valueOf(time);
            // The time dot shows only for a saved position other than 0.
            if (timeWhich != 0) {
                imageViews[0].setVisibility(View.VISIBLE);
            } else {
                imageViews[0].setVisibility(View.INVISIBLE);
            }

            String which = ((BranchActivity) mContext).getmIntentSelect().getStringExtra("seat");
            seatWhich = Integer.valueOf(which);
            if (seatWhich != 0) {
                imageViews[1].setVisibility(View.VISIBLE);
            } else {
                imageViews[1].setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex){
        }
    }

    /**
     * 获取到返程时间选择的初始状态
     */
    public void getInitValueReturn(){
        try {
            String close = ((BranchActivity) mContext).getmIntentSelectReturn().getStringExtra("whichclosereturn");
            whichClose = Integer.valueOf(close);
            String time = ((BranchActivity) mContext).getmIntentSelectReturn().getStringExtra("timereturn");
            timeWhich = Integer.valueOf(time);
            if (timeWhich != 0) {
                imageViews[0].setVisibility(View.VISIBLE);
            } else {
                imageViews[0].setVisibility(View.INVISIBLE);
            }

            String which = ((BranchActivity) mContext).getmIntentSelectReturn().getStringExtra("seatreturn");
            seatWhich = Integer.valueOf(which);
            if (seatWhich != 0) {
                imageViews[1].setVisibility(View.VISIBLE);
            } else {
                imageViews[1].setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex){
        }
    }



    /**
     * 获取出发选择航空公司的初始状态
     */
    public void getInitCompany(){
        try {
            List<Integer> list=new ArrayList<>();
            // For count 2 the loop reads company0 and company1, for example [2, 5], and that list
            // becomes the adapter's selection.
            count = Integer.valueOf(((BranchActivity)mContext).getmIntentSelect().getStringExtra("count"));
            if (count!=0){

                for (int i=0;i<count;i++){
                    list.add(Integer.valueOf(((BranchActivity)mContext).getmIntentSelect().getStringExtra("company"+i)));
                }
                companyAdapter.setList(list);
                // A single saved position of 0 is the "不限" row, so the airline dot stays hidden;
                // any other selection shows it.
                if (count==0||(count==1&&list.contains(0))){
                    imageViews[2].setVisibility(View.INVISIBLE);
                } else {
                    imageViews[2].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex){
        }
    }


    /**
     * 获取返程选择航空公司的初始状态
     */
    public void getInitCompanyReturn(){
        try {
            List<Integer> list=new ArrayList<>();
            // Reads the return-trip keys written by saveIntentReturn; a missing count ends the
            // block through the catch, and the adapter keeps its empty selection.
            count = Integer.valueOf(((BranchActivity)mContext).getmIntentSelectReturn().getStringExtra("countreturn"));
            if (count!=0){

                for (int i=0;i<count;i++){
                    list.add(Integer.valueOf(((BranchActivity)mContext).getmIntentSelectReturn().getStringExtra("companyreturn"+i)));
                }
                companyAdapter.setList(list);
                if (count==0||(count==1&&list.contains(0))){
                    imageViews[2].setVisibility(View.INVISIBLE);
                } else {
                    imageViews[2].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex){
        }
    }

}
