/*
 * Menu of order categories. Each row opens BranchActivity with its own branchType constant
 * (domestic flight, international flight, hotel, train or car orders), and the back button
 * finishes the screen. All views and listeners are wired in createView, so stepView has nothing to
 * do.
 */
package com.dorravo.feiba.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One clickable row per order category; each row's id selects a branch in onClick.
     */
    RelativeLayout rlPlaneOrder,interPlaneOrder,rlCarOrder,rlHotelOrder,rlTrainOrder;
    TextView tvTitle;
    ImageView back;
    @Override
    protected void createView() {
        setContentView(R.layout.activity_my_order);
        rlPlaneOrder=(RelativeLayout)findViewById(R.id.rl_plane_order);
        interPlaneOrder=(RelativeLayout)findViewById(R.id.rl_inter_plane_order);
        rlCarOrder=(RelativeLayout)findViewById(R.id.rl_car_order);
        rlHotelOrder=(RelativeLayout)findViewById(R.id.rl_hotel_order);
        rlTrainOrder=(RelativeLayout)findViewById(R.id.rl_train_order);

        tvTitle=(TextView)findViewById(R.id.tv_title);
        back=(ImageView)findViewById(R.id.back);
        // The title is set in code rather than in the layout.
        tvTitle.setText("我的订单");
        rlPlaneOrder.setOnClickListener(this);
        interPlaneOrder.setOnClickListener(this);
        rlCarOrder.setOnClickListener(this);
        rlHotelOrder.setOnClickListener(this);
        rlTrainOrder.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void stepView() {
    }

    @Override
    public void onClick(View v) {
        // A click on any view not listed here does nothing, because the switch has no default
        // branch.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.rl_plane_order:
                // Every branch passes the key "branchType" and the same trailing 1; only the
                // BranchActivity constant differs between rows.
                getForegroundActivity().openActivity(BranchActivity.class,"branchType", BranchActivity.ORDERLIST,1);
                break;

            case R.id.rl_inter_plane_order:
                getForegroundActivity().openActivity(BranchActivity.class,"branchType", BranchActivity.INTERNATIONALORDERLIST,1);
                break;

            case R.id.rl_hotel_order:
                getForegroundActivity().openActivity(BranchActivity.class,"branchType",BranchActivity.HOTELORDER,1);
                break;

            case R.id.rl_train_order:
                getForegroundActivity().openActivity(BranchActivity.class,"branchType",BranchActivity.TRAINORDERLIST,1);
                break;

            case R.id.rl_car_order:
                getForegroundActivity().openActivity(BranchActivity.class,"branchType",BranchActivity.CARORDERLIST,1);
                break;
        }
    }
}
