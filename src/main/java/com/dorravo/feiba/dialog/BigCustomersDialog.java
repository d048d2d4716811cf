/*
 * Bottom sheet that lists BigCustomers rows. Picking a row dismisses the sheet and reports the
 * position and the item to an AlertDialogBigCustomersResult. Only the four-argument constructor
 * sets the list and that callback; the other two constructors leave both null. onCreate builds a
 * BigCustomersPresenter around the dialog to configure the RecyclerView, then attaches an adapter
 * that gets markPost.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.BigCustomersAdapter;
import com.dorravo.feiba.dialog.presenter.BigCustomersPresenter;
import com.dorravo.feiba.utils.sqlite.bean.BigCustomers;

import java.util.List;

public class BigCustomersDialog extends Dialog implements BigCustomersAdapter.setOnClickListener {

	public Context context;
	private AlertDialogBigCustomersResult mAlertDialogBigCustomersResult;
	private AlertDialogUser user;
	private RecyclerView mRecyclerView;
	private BigCustomersAdapter mOrderWriteCostCenterAdapter;

	List<BigCustomers> getBigCustomersList ;
	public String markPost;
	private BigCustomersPresenter presenter;

	public BigCustomersDialog(Context context) {
		super(context);
		this.context=context;
		setCanceledOnTouchOutside(true);
	}

	public void setPresenter(BigCustomersPresenter presenter) {
		this.presenter = presenter;
	}
	public BigCustomersDialog(Context context, AlertDialogUser user, boolean showCancel, String markPost) {
		super(context, R.style.transparentFrameWindowStyle);
		this.user=user;
		this.context=context;
		setCanceledOnTouchOutside(true);
		this.markPost=markPost;
	}

	public BigCustomersDialog(Context context, AlertDialogBigCustomersResult mAlertDialogCostCenterResult, String markPost, List<BigCustomers> getBigCustomersList) {
		super(context, R.style.transparentFrameWindowStyle);
		this.mAlertDialogBigCustomersResult = mAlertDialogCostCenterResult;
		this.context=context;
		this.markPost = markPost;
		setCanceledOnTouchOutside(true);
		this.getBigCustomersList = getBigCustomersList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_seats);

		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画

		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);


		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		mRecyclerView = (RecyclerView)findViewById(R.id.list);

		// The presenter must be set before initRecyclerView is called on it, and a new one is
		// built each time onCreate runs.
		setPresenter(new BigCustomersPresenter(this));
		presenter.initRecyclerView(mRecyclerView);

		initAdapter();


		// Applies the full-width, wrap-content size set on the attributes above; without this call
		// the window keeps its earlier size.
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);

	}

	private  void initAdapter(){

		// Passes the dialog itself as the click listener, so row taps in the adapter arrive at
		// onClickCostCenter.
		mOrderWriteCostCenterAdapter = new BigCustomersAdapter(context,this,markPost);

		mOrderWriteCostCenterAdapter.setDatas(getBigCustomersList);
		mRecyclerView.setAdapter(mOrderWriteCostCenterAdapter);

	}


	public interface AlertDialogUser{
		void onResult(Integer in, String content);
	}


	@Override
	public void onClickCostCenter(int postion, BigCustomers value) {

		dismiss();
		if(mAlertDialogBigCustomersResult!=null){
			mAlertDialogBigCustomersResult.onResultCostCenter(postion, value);
		}

	}

	public interface AlertDialogBigCustomersResult {
		void onResultCostCenter(Integer in, BigCustomers content);
	}

}
