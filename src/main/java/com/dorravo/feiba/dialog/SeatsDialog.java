/*
 * Bottom-anchored list picker whose content depends on the type code given to the constructor.
 * Each constructor stores one result callback, a mark value and, for most types, the list to show.
 * onCreate inflates the layout and lets a new SeatsPresenter prepare the RecyclerView, then
 * initAdapter picks the adapter from dataType. The dialog is the click listener of every adapter
 * it builds, so a row tap dismisses it and forwards the position and item to whichever callback
 * was set; the other callbacks stay null.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderWriteCostCenterAdapter;
import com.dorravo.feiba.adapter.OrderWriteDepartmentAdapter;
import com.dorravo.feiba.adapter.OrderWriteResultsAdapter;
import com.dorravo.feiba.adapter.SeatsAdapter;
import com.dorravo.feiba.adapter.TransportModeAdapter;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.fragment.model.bean.TransportTypeBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;

import java.util.List;

public class SeatsDialog extends Dialog implements SeatsAdapter.setOnClickListener ,OrderWriteResultsAdapter.setOnClickListener,
        OrderWriteCostCenterAdapter.setOnClickListener,OrderWriteDepartmentAdapter.setOnClickListener,TransportModeAdapter.setOnClickListener {
    private SeatsPresenter presenter;

    private RecyclerView mRecyclerView;
    private SeatsAdapter adapter;
    private OrderWriteResultsAdapter mOrderWriteResultsAdapter;
    private OrderWriteCostCenterAdapter mOrderWriteCostCenterAdapter;
    private OrderWriteDepartmentAdapter orderWriteDepartmentAdapter;
    private TransportModeAdapter transportModeAdapter;
    public Context context;
    public RadioGroup radio_group_fly ;
    private RadioButton rb_one_way ,back_and_forth;
    private AlertDialogUserResult userResult;
    private AlertDialogUser user;
    /**
     * Mark value handed to every adapter built here; the int constructors widen it to long.
     */
    long markPost;
    /**
     * Chooses the adapter in initAdapter: 0 SeatsAdapter fed by presenter.initData(), 1 reasons
     * list with the radio switch, 2 cost centers, 3 or 4 reasons list, 5 departments, 6 transport
     * types; any other value leaves the RecyclerView without an adapter.
     */
    int dataType=0;
    List<CostCenter> getCostCenterList ;
    List<Resons> getResonsList;
    List<DepartmentBean> departmentBeanList;
    private List<TransportTypeBean> transportTypeList;
    private   AlertDialogCostCenterResult mAlertDialogCostCenterResult;
    private   AlertDialogDepartmentResult departmentResult;
    private   AlertDialogTransportTypeResult transportTypeResult;
    /**
     * Mark used instead of markPost when flyType becomes "2"; only the reasons constructor sets
     * it, so it is 0 for every other constructor.
     */
    long markPostResultReturn;
    /**
     * Static, so one value is shared by all instances and outlives the dialog; only the dataType 1
     * branch writes it, as "1" or "2", and when neither permission is "1" it keeps whatever an
     * earlier dialog left.
     */
    public static String flyType="";

    /**
     * Cost-center variant; the list is shown only if the caller passes type 2, since dataType is
     * stored as given and never derived from the callback.
     */
    public SeatsDialog(Context context, AlertDialogCostCenterResult mAlertDialogCostCenterResult, boolean showCancel, long markPost, int type,List<CostCenter> getCostCenterList) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mAlertDialogCostCenterResult = mAlertDialogCostCenterResult;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.markPost=markPost;
        this.dataType=type;
        this.getCostCenterList=getCostCenterList;
    }
    /**
     * Department variant; its list and callback are used only with type 5.
     */
    public SeatsDialog(Context context, AlertDialogDepartmentResult departmentResult, long markPost, int type, List<DepartmentBean> departmentBeanList) {
        super(context, R.style.transparentFrameWindowStyle);
        this.departmentResult = departmentResult;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.markPost=markPost;
        this.dataType=type;
        this.departmentBeanList=departmentBeanList;
    }
    /**
     * Transport-type variant; its list and callback are used only with type 6.
     */
    public SeatsDialog(Context context, AlertDialogTransportTypeResult transportTypeResult, int markPost, int type, List<TransportTypeBean> transportTypeList) {
        super(context, R.style.transparentFrameWindowStyle);
        this.transportTypeResult = transportTypeResult;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.markPost=markPost;
        this.dataType=type;
        this.transportTypeList=transportTypeList;
    }
    /**
     * Variant without a list: with type 0 the rows come from presenter.initData() and a tap
     * reports a String through AlertDialogUser.
     */
    public SeatsDialog(Context context, AlertDialogUser user, boolean showCancel,int markPost,int type) {
        super(context, R.style.transparentFrameWindowStyle);
        this.user = user;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.markPost=markPost;
        this.dataType=type;
    }

    /**
     * Reasons variant for types 1, 3 and 4; it is the only constructor that fills getResonsList
     * and markPostResultReturn.
     */
    public SeatsDialog(Context context, AlertDialogUserResult userResult, boolean showCancel,int markPost,int markPostResultReturn,int type,List<Resons> getResonsList) {
        super(context, R.style.transparentFrameWindowStyle);
        this.userResult = userResult;
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.markPost=markPost;
        this.markPostResultReturn=markPostResultReturn;
        this.dataType=type;
        this.getResonsList=getResonsList;
    }

    public void setPresenter(SeatsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_seats);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchors the sheet to the bottom edge at full width, animated by add_pop_style.
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;


        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        radio_group_fly=(RadioGroup) findViewById(R.id.radio_group_fly);
        rb_one_way=(RadioButton) findViewById(R.id.rb_one_way);
        back_and_forth=(RadioButton) findViewById(R.id.back_and_forth);
        // The presenter has to exist before initRecyclerView and initAdapter, which both use it; a
        // presenter set from outside before onCreate is replaced here.
        this.setPresenter(new SeatsPresenter(this));
        presenter.initRecyclerView(mRecyclerView);
        initAdapter();
        this.setCanceledOnTouchOutside(true);
    }

    private void initAdapter() {
        // Each branch builds a new adapter, gives it the list for its type and installs it on the
        // one RecyclerView.
        if(dataType==0){
            adapter = new SeatsAdapter(presenter, context, this, markPost);
            adapter.setDatas(presenter.initData());
            mRecyclerView.setAdapter(adapter);
        }else if (dataType==1){//权限
            // When the stored "wayMark" flag is not "1" the permission strings are never read and
            // the list uses markPost with flyType "1".
            if(SharedPreferencesUtils.getOrderData(context,"wayMark").equals("1")){//开关开启
                // For type 1 the context must be a BranchActivity, otherwise these casts throw
                // ClassCastException.
                String checkPolicOne= ((BranchActivity)context).getCheckPolicOne();//内购是否有权限
                String checkPolicDouble=((BranchActivity)context).getCheckPolicDouble();//推销是否有权限
                if(!TextUtils.isEmpty(checkPolicOne)&&checkPolicOne.equals("1")&&
                        !TextUtils.isEmpty(checkPolicDouble)&&checkPolicDouble.equals("1")){//内购和推销都有权限
                    radio_group_fly.setVisibility(View.VISIBLE);
                    // Checking the first child happens before the listener is attached, so it does
                    // not fire; the first list is therefore built by the explicit showAdapter call
                    // below.
                    RadioButton rbOne=(RadioButton) radio_group_fly.getChildAt(0);
                    rbOne.setChecked(true);
                    flyType="1";
                    //适配器
                    showAdapter(markPost);
                    radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            // Each switch rebuilds the reasons list with the other mark value,
                            // e.g. checking back_and_forth sets flyType "2" and passes
                            // markPostResultReturn.
                            switch (i){
                                case R.id.rb_one_way:
                                    flyType="1";
                                    showAdapter(markPost);
                                    break;
                                case R.id.back_and_forth:
                                    flyType="2";
                                    showAdapter(markPostResultReturn);
                                    break;
                            }
                        }
                    });
                }else {
                    // With the group hidden, whichever single permission is "1" picks the list; if
                    // neither is "1" no adapter is set and flyType is left unchanged.
                    radio_group_fly.setVisibility(View.GONE);
                    if("1".equals(checkPolicOne)&&!"1".equals(checkPolicDouble)){//内购有权限
                        flyType="1";
                        showAdapter(markPost);
                    }else if(!"1".equals(checkPolicOne)&&"1".equals(checkPolicDouble)){//推销有权限
                        flyType="2";
                        showAdapter(markPostResultReturn);
                    }
                }
            }else{//开关未开启
                flyType="1";
                showAdapter(markPost);
            }
        }else if(dataType==3||dataType==4){
            mOrderWriteResultsAdapter=new OrderWriteResultsAdapter(presenter,context,this,markPost);
            mOrderWriteResultsAdapter.setDatas(getResonsList);
            mRecyclerView.setAdapter(mOrderWriteResultsAdapter);
        }else if(dataType==2){
            mOrderWriteCostCenterAdapter=new OrderWriteCostCenterAdapter(presenter,context,this,markPost);
            mOrderWriteCostCenterAdapter.setDatas(getCostCenterList);
            mRecyclerView.setAdapter(mOrderWriteCostCenterAdapter);
        }else if(dataType==5){
            orderWriteDepartmentAdapter=new OrderWriteDepartmentAdapter(presenter,context,this,markPost);
            orderWriteDepartmentAdapter.setDatas(departmentBeanList);
            mRecyclerView.setAdapter(orderWriteDepartmentAdapter);
        }else if(dataType==6){
            transportModeAdapter=new TransportModeAdapter(presenter,context,this,markPost);
            transportModeAdapter.setDatas(transportTypeList);
            mRecyclerView.setAdapter(transportModeAdapter);
        }
    }

    public interface AlertDialogUser {
        public void onResult(Integer position,String value);
    }

    public interface AlertDialogUserResult {
        public void onResultResons(Integer position, Resons value);
    }

    public interface AlertDialogCostCenterResult {
        public void onResultCostCenter(Integer position, CostCenter value);
    }

    public interface AlertDialogDepartmentResult {
        public void onResultDepartment(Integer position, DepartmentBean value);
    }

    public interface AlertDialogTransportTypeResult {
        public void onResultTransportType(Integer position, TransportTypeBean value);
    }

    /**
     * Row tap from SeatsAdapter: the dialog closes first, then reports; the null check covers
     * dialogs built with another constructor, whose AlertDialogUser is null.
     */
    @Override
    public void onClick(int postion,String value) {
        this.dismiss();
        if (user != null)
            user.onResult(postion,value);
    }

    /**
     * Row tap from OrderWriteResultsAdapter, used by types 1, 3 and 4; it reaches the caller only
     * through the reasons constructor.
     */
    @Override
    public void onClick(int postion,Resons value) {
        this.dismiss();
        if (userResult != null)
            userResult.onResultResons(postion,value);
    }

    /**
     * Row tap from the cost-center list; dismisses, then reports when a cost-center callback was
     * given.
     */
    @Override
    public void onClickCostCenter(int postion, CostCenter value) {
        this.dismiss();
        if (mAlertDialogCostCenterResult != null)
            mAlertDialogCostCenterResult.onResultCostCenter(postion,value);
    }

    /**
     * Row tap from the department list; same dismiss-then-report order.
     */
    @Override
    public void onClickDepartment(int postion, DepartmentBean value) {
        this.dismiss();
        if (departmentResult != null)
            departmentResult.onResultDepartment(postion,value);
    }

    /**
     * Row tap from the transport-type list; same dismiss-then-report order.
     */
    @Override
    public void onClick(int postion, TransportTypeBean value) {
        this.dismiss();
        if (transportTypeResult != null)
            transportTypeResult.onResultTransportType(postion,value);
    }
    /**
     * Builds a new reasons adapter around the same getResonsList on each call, so any state kept
     * by the previous adapter is dropped when the radio selection changes.
     */
    private void showAdapter(long markPost){
        mOrderWriteResultsAdapter=new OrderWriteResultsAdapter(presenter,context,this,markPost);
        mOrderWriteResultsAdapter.setDatas(getResonsList);
        mRecyclerView.setAdapter(mOrderWriteResultsAdapter);
    }

}
