/*
 * Bottom dialog for entering an explanation of a policy violation in CarSecondActivity. Its two
 * buttons write back into the activity: one closes the dialog and opens the travel-policy view,
 * and the enter button stores or clears the explanation, the isInputViolation flag and the status
 * text. Touching outside closes it without changing those fields.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;

public class ViolationsMsgDialog extends Dialog {

	private Context context;
	private CarSecondActivity activity;
	public ViolationsMsgDialog(Context context,CarSecondActivity activity) {
		super(context, R.style.transparentFrameWindowStyle);
		this.activity=activity;
		setCanceledOnTouchOutside(true);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_violations_msg);
		Window window = getWindow();
		window.setWindowAnimations(R.style.add_pop_style);
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
		final EditText edit_violation=(EditText) window.findViewById(R.id.edit_violation);
		//获取选择差旅政策
		TextView tv_select_policy = (TextView) window.findViewById(R.id.tv_select_policy);
		tv_select_policy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes first, so the policy view is not shown beneath it.
				dismiss();
				activity.showTravelPolicy(activity.rl_violations_msg);
			}
		});
		Button btn_enter=(Button) window.findViewById(R.id.btn_enter);
		btn_enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any non-empty text, even just spaces, counts as an explanation. Empty input
				// resets the flag, clears the stored text and restores the activity's original
				// violation message.
				if(edit_violation.getText().toString().length()>0){
					activity.isInputViolation=true;
					activity.illegalInstructions=edit_violation.getText().toString();
					activity.tv_violations_msg.setText("已填写违规说明，可以发单了");
				}else{
					activity.isInputViolation=false;
					activity.illegalInstructions="";
					activity.tv_violations_msg.setText(activity.violationMsg);
				}
				dismiss();
			}
		});
	}
}
