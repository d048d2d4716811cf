/*
 * Shows the result of a booking submission, read from the isSuccessful extra of the activity's
 * train intent. The value "1" gives the success title and icon; any other value, or none at all,
 * gives the failure title and error icon and hides ll_content. All three exits (the title-bar
 * finish, the OK button and onBackActivityResult) start MainActivity and finish the host activity.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;

/**
 * 功能:订单提交成功
 */
public class InternationalSubmitFragment extends BaseFragment implements View.OnClickListener {

    public Button pay_state_ok;

    public LinearLayout ll_content;
    public String isSuccessful = "";


    ImageView paystate_icons;

    public static InternationalSubmitFragment newInstance() {
        InternationalSubmitFragment fragment = new InternationalSubmitFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        // This success title is set first and then replaced below by the outcome.
        initTitleManagerBaseFrament("预订提交成功");
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // The host activity is finished, so going back from MainActivity does not return
                // to this screen.
                mContext.finish();

            }
        });

        // getTrainIntent() must not return null; a missing extra gives null, which the check below
        // treats as failure.
        isSuccessful = ((BranchActivity) mContext).getTrainIntent().getStringExtra("isSuccessful");
        pay_state_ok.setOnClickListener(this);
        /**
         * 订单是否提交成功
         */
        if (isSuccessful != null && isSuccessful.equals("1")) {
            initTitleManagerBaseFrament("预订提交成功");
            paystate_icons.setImageResource(R.drawable.pay_state_success);
        } else {
            initTitleManagerBaseFrament("预订提交失败");
            paystate_icons.setImageResource(R.drawable.paystate_error);
            // On failure the content block is hidden, leaving only the title, the error icon and
            // the OK button.
            ll_content.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        paystate_icons = (ImageView) view.findViewById(R.id.paystate_icons);
        pay_state_ok = (Button) view.findViewById(R.id.pay_state_ok);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
    }

    /**
     * 返回主界面
     */
    public void onBackActivityResult() {

        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        mContext.finish();

    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_international_submit, container, false);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_state_ok:
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                mContext.finish();

                break;


        }

    }
}
