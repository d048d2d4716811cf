/*
 * Shows a bottom-anchored, full-width dialog for choosing who rides when booking a car, pre-filled
 * with the logged-in user's name, phone and user id from SharedPreferencesUtils. Confirming copies
 * the three shown values into public fields of the owning CarSecondActivity, then asks it for a
 * price estimate and loads car policy for the chosen user id. The address-book row hides the
 * dialog and opens the activity's address book, but only for an orderRole that is non-empty and
 * neither "0" nor "1".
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;

/**
 * 为他人预订  ReplacePassengerDialog
 */

public class ReplacePassengerDialog extends Dialog {

	/**
	 * Public so other code can refill them; tv_userid holds the passenger user id that confirm
	 * hands to the policy lookup.
	 */
	public TextView tv_name,tv_phone,tv_cancle,tv_ensure,tv_userid;
	private CarSecondActivity activity;
	private Context context;

	public ReplacePassengerDialog(Context context,CarSecondActivity activity) {
		super(context, R.style.transparentFrameWindowStyle);
		this.activity = activity;
		// With both flags off, neither an outside tap nor the back key closes the dialog; it goes
		// away only through cancel, confirm or the address-book hide.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_replace_passenger);

		Window window = getWindow();
		window.setWindowAnimations(R.style.add_pop_style); // 添加动画
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Pushes the edited params (bottom gravity, full width, content height) back to the
		// window; without this call the new size would not take effect.
		onWindowAttributesChanged(wl);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);

		tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
		tv_ensure = (TextView) window.findViewById(R.id.tv_ensure);
		tv_userid = (TextView) window.findViewById(R.id.tv_userid);

		LinearLayout ll_address_book = (LinearLayout) window.findViewById(R.id.ll_address_book);

		// 取消
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 确定
		tv_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are set before the two calls below because getCarPolicyDetail reads
				// anotherPassengerUserId, and the estimate presumably depends on the activity's
				// passenger fields.
				activity.passengerName = tv_name.getText().toString();
				activity.passanger_phone = tv_phone.getText().toString();
				activity.anotherPassengerUserId= tv_userid.getText().toString();

				activity.estimatePriceWithDetail();// 询价
				//预拉车政策
				activity.presenter.getCarPolicyDetail(activity.anotherPassengerUserId);

				dismiss();

			}
		});

		//跳转通讯录界面
		ll_address_book.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//预订角色判断
				String orderRole = SharedPreferencesUtils.getUserLogoData(activity, "orderRole");
				// Example: orderRole "2" opens the address book; "0", "1", an empty value or a
				// missing key shows the toast instead.
				if(!TextUtils.isEmpty(orderRole) && (!orderRole.equals("1") && !orderRole.equals("0"))){
					//显示通讯录界面
					hide();
					// hide() rather than dismiss() keeps the dialog instance and its current text,
					// so it can be shown again later.
					activity.showAddressBook(activity.ll_cost_estimates);
				}else{
					ToastUtils.show("不可为他人预订");
				}

			}
		});

		// 填充初始化乘车人信息
		tv_name.setText(SharedPreferencesUtils.getUserLogoData(context, "userName"));
		tv_phone.setText(SharedPreferencesUtils.getUserLogoData(context, "userPhone"));
		// Pre-filling the id as well means that confirming without changes books for, and looks up
		// the policy of, the logged-in user.
		tv_userid.setText(SharedPreferencesUtils.getUserLogoData(context, "userId"));
	}

}
