/*
 * Shows the form for adding a reimbursement. The reimbursing person and department are filled from
 * stored login data. Tapping the start or end date row opens a DateDialog, and dateType records
 * which row was tapped so setDate writes the picked date to the matching field. The two multi-line
 * inputs get a touch listener that lets their text scroll inside a scrolling parent. initView must
 * run before stepView, because stepView adds listeners to the views initView binds.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.DateDialog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class FinancialReimAddFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener, DateDialog.DateClickListener {
    private LinearLayout ll_start_date; //开始时间
    private LinearLayout ll_end_date; //结束时间
    private TextView tv_start_date;
    private TextView tv_end_date;
    private EditText edit_business_reason;
    private EditText edit_remark;
    private RelativeLayout rl_add_detail;
    private RelativeLayout rl_import;
    private RelativeLayout rl_camera;
    private RecyclerView recycle_money_detail;
    private TextView tv_advances_all; //预支总费用
    private EditText edit_subsidies; //补贴费用
    private EditText edit_advance_amount; //冲销预支
    private TextView tv_reimbursement_person; //报销人
    private TextView tv_department; //部门
    private TextView tv_money_all; //报销总费用
    private RelativeLayout rl_save;
    private RelativeLayout rl_submit_approval;

    /**
     * Set in onClick before the dialog is shown and read in setDate when the dialog reports back.
     */
    private int dateType = 0;//日期类型：0 开始日期，1 结束日期

    public static FinancialReimAddFragment newInstance() {

        FinancialReimAddFragment fragment = new FinancialReimAddFragment();
        return fragment;
    }


    @Override
    protected void stepView() {

        initOnClick();

        // Values come from stored login data under the keys "userName" and "departmentName".
        tv_reimbursement_person.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        tv_department.setText(SharedPreferencesUtils.getUserLogoData(mContext, "departmentName"));
    }

    /**
     * @param view
     * @name 初始化字view
     */
    @Override
    protected void initView(View view) {
        ll_start_date = (LinearLayout) view.findViewById(R.id.ll_start_date);
        ll_end_date = (LinearLayout) view.findViewById(R.id.ll_end_date);
        tv_start_date = (TextView) view.findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) view.findViewById(R.id.tv_end_date);
        edit_business_reason = (EditText) view.findViewById(R.id.edit_business_reason);
        edit_remark = (EditText) view.findViewById(R.id.edit_remark);
        rl_add_detail = (RelativeLayout) view.findViewById(R.id.rl_add_detail);
        rl_import = (RelativeLayout) view.findViewById(R.id.rl_import);
        rl_camera = (RelativeLayout) view.findViewById(R.id.rl_camera);
        recycle_money_detail = (RecyclerView) view.findViewById(R.id.recycle_money_detail);
        tv_advances_all = (TextView) view.findViewById(R.id.tv_advances_all);
        edit_subsidies = (EditText) view.findViewById(R.id.edit_subsidies);
        edit_advance_amount = (EditText) view.findViewById(R.id.edit_advance_amount);
        tv_reimbursement_person = (TextView) view.findViewById(R.id.tv_reimbursement_person);
        tv_department = (TextView) view.findViewById(R.id.tv_department);
        tv_money_all = (TextView) view.findViewById(R.id.tv_money_all);
        rl_save = (RelativeLayout) view.findViewById(R.id.rl_save);
        rl_submit_approval = (RelativeLayout) view.findViewById(R.id.rl_submit_approval);
    }

    private void initOnClick() {
        ll_start_date.setOnClickListener(this);
        ll_end_date.setOnClickListener(this);
        rl_add_detail.setOnClickListener(this);
        rl_import.setOnClickListener(this);
        rl_save.setOnClickListener(this);
        rl_submit_approval.setOnClickListener(this);

        //业务事由
        edit_business_reason.setOnTouchListener(this);
        //备注
        edit_remark.setOnTouchListener(this);
    }

    /**
     * @name 填充布局
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for layout params but not attached; the base class
        // handles attaching.
        View view = inflater.inflate(R.layout.fragment_financial_reim_add, container, false);
        return view;
    }

    /**
     * While an input can still scroll, the parent is asked not to intercept, so a vertical drag
     * scrolls the text and not the page. On ACTION_UP interception is allowed again. Returning
     * false lets the EditText keep its normal touch handling, such as cursor placement and focus.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //业务事由，多行文字编辑
        if (view.getId() == R.id.edit_business_reason) {
            if (canVerticalScroll(edit_business_reason)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        //备注
        if (view.getId() == R.id.edit_remark) {
            if (canVerticalScroll(edit_remark)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Compares the text's full layout height with the visible height inside the padding. Example:
     * layout height 300, view height 200, paddings 10 + 10 gives extent 180 and difference 120.
     * With scrollY 0, the check 0 < 119 is true. If the content is shorter than the view, the
     * difference is negative; with scrollY 0 both tests fail, so the result is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();

        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly fills the visible area, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // True when the text is scrolled down at all or has not reached the bottom.
        return (scrollY > 0 || scrollY < scrollDifference - 1);
    }


    @Override
    public void onClick(View v) {
        // Only the two date rows are handled here; clicks from the other registered views fall
        // through the switch.
        switch (v.getId()) {
            case R.id.ll_start_date:
                dateType = 0;
                DateDialog dialog = new DateDialog(mContext);
                dialog.setListener(this);
                dialog.show();
                break;
            case R.id.ll_end_date:
                dateType = 1;
                DateDialog dialogEnd = new DateDialog(mContext);
                dialogEnd.setListener(this);
                dialogEnd.show();
                break;

        }
    }

    @Override
    public void setDate(String date, int position, int type) {
        // The date goes to the start or end field according to dateType; position and type are not
        // used.
        if (dateType == 0) {
            tv_start_date.setText(date);
        } else {
            tv_end_date.setText(date);
        }
    }
}
