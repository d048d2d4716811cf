/*
 * Bottom sheet showing the fare rules of one order: cabin class name, endorsement condition,
 * change policy and refund policy. Each value comes from the order detail's rule object, with a
 * fixed fallback text when the field is empty. The order detail is injected through
 * setOrderDetailBean and read only once, when onCreate fills the views. It must therefore be set
 * before the dialog is first shown, and later calls do not refresh the text.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;

public class OrderWriteArgueDialog extends Dialog{

	public static final int REQUEST_CAMERA = 4081;
	private TextView tv_cangwei_content;
	private TextView dialog_orderwrite_refundtxt;
	private TextView dialog_orderwrite_changetxt;
	private TextView dialog_orderwrite_conditiontxt;
	private RadioGroup radio_group_fly;
	private OrderDetailBeanResponse orderDetailBean;

	Context context;
    public OrderWriteArgueDialog(Context context, AlertDialogUser user,boolean showCancel) {
    	super(context, R.style.transparentFrameWindowStyle);
    	this.context=context;
        setCanceledOnTouchOutside(true);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_orderwrite_argue);
		Window w = getWindow();
		w.setWindowAnimations(R.style.add_pop_style);
		final WindowManager.LayoutParams wl = w.getAttributes();
		w.setGravity(Gravity.BOTTOM);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);
		radio_group_fly = (RadioGroup) findViewById(R.id.radio_group_fly);
		// The fly radio group in this layout is hidden, leaving only the rule text views on
		// screen.
		radio_group_fly.setVisibility(View.GONE);
		tv_cangwei_content = (TextView) findViewById(R.id.tv_cangwei_content);
		dialog_orderwrite_refundtxt = (TextView) findViewById(R.id.dialog_orderwrite_refundtxt);
		dialog_orderwrite_changetxt = (TextView) findViewById(R.id.dialog_orderwrite_changetxt);
		dialog_orderwrite_conditiontxt = (TextView) findViewById(R.id.dialog_orderwrite_conditiontxt);
		initDate();

	}

	/**
	 * Fills the four text views from orderDetailBean; a null bean or a null rule object throws
	 * here, inside onCreate.
	 */
	private void initDate(){

			tv_cangwei_content.setText(orderDetailBean.getMainClassName());

			if(!TextUtils.isEmpty(orderDetailBean.getRule().getSignPolicy())){
				dialog_orderwrite_conditiontxt.setText(orderDetailBean.getRule().getSignPolicy());
			}else{
				dialog_orderwrite_conditiontxt.setText("不得签转");
			}

			// The change text depends on two fields. An empty isChange flag shows the no-change
			// text whatever changePolicy holds. Otherwise a non-empty changePolicy is shown, and a
			// set flag with an empty policy falls back to the generic airline-rules text.
			if(TextUtils.isEmpty(orderDetailBean.getRule().getIsChange())){
				dialog_orderwrite_changetxt.setText("不得改签");
			}else if(!TextUtils.isEmpty(orderDetailBean.getRule().getChangePolicy())){
				dialog_orderwrite_changetxt.setText(orderDetailBean.getRule().getChangePolicy());
			}else{
				dialog_orderwrite_changetxt.setText("按航空公司实际规定，具体请咨询客服");
			}

			// Refund uses a single field with a generic fallback; TextUtils.isEmpty treats null
			// and empty alike.
			if(TextUtils.isEmpty(orderDetailBean.getRule().getRefundPolicy())){
				dialog_orderwrite_refundtxt.setText("按航空公司实际规定，具体资费请咨询客服");
			}else{
				dialog_orderwrite_refundtxt.setText(orderDetailBean.getRule().getRefundPolicy());
			}

	}

	public void setOrderDetailBean(OrderDetailBeanResponse orderDetailBean) {
		this.orderDetailBean = orderDetailBean;
	}

	public interface AlertDialogUser {
		public void onResult(Integer result);
	}
}
