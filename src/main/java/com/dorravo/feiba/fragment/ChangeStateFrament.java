/*
 * Shows a submission-success screen whose title-bar buttons and back handling all close the
 * hosting activity, while a tap on the change_state_rl row passes BranchActivity.ORDERLIST to
 * sendGoBroadcast. Views are found in initView and listeners attached in stepView, so stepView
 * relies on relativeLayout already being set.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;

public class ChangeStateFrament extends BaseFragment implements View.OnClickListener {

    private RelativeLayout relativeLayout;

    public static ChangeStateFrament newInstance() {
        ChangeStateFrament fragment = new ChangeStateFrament();
        return fragment;
    }

    @Override
    protected void stepView() {
        managerincl.setTitleName("提交成功");
        managerincl.setRightTxt("主页");
        // The right-side label and the back arrow get the same action: finishing mContext ends the
        // whole activity, not just this fragment.
        managerincl.setOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });

        relativeLayout.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        relativeLayout = view.findViewById(R.id.change_state_rl);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changestate, null);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_state_rl: {
                sendGoBroadcast(BranchActivity.ORDERLIST);
                break;
            }

        }
    }

    /**
     * A back event is handled the same way as the title-bar buttons, by finishing the activity.
     */
    public void onBackActivityResult() {
        mContext.finish();
    }

}
