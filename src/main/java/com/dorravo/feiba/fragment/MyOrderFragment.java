/*
 * Shows a menu of order types: domestic flights, international flights, car, hotel and train.
 * initView binds the five rows, and stepView makes this fragment their click listener. onClick
 * turns the chosen row into a go broadcast that carries the matching BranchActivity page constant.
 * The domestic flight row also opens BranchActivity directly. The only state the fragment holds is
 * the five view fields.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;

/**
 * @description 我的订单界面
 * 选择订单类型 进行相应操作
 */

public class MyOrderFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout rlPlaneOrder;

    private RelativeLayout interPlaneOrder;
    private RelativeLayout rlCarOrder;
    private RelativeLayout rlHotelOrder;
    private RelativeLayout rlTrainOrder;

    /**
     * A plain factory: it sets no presenter and no arguments.
     */
    public static MyOrderFragment newInstance() {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        return myOrderFragment;
    }


    @Override
    protected void stepView() {
        //点击事件绑定
        rlPlaneOrder.setOnClickListener(this);
        // All five rows share this fragment as listener. The fields are null until initView has
        // run, so it must run first.
        interPlaneOrder.setOnClickListener(this);
        rlCarOrder.setOnClickListener(this);
        rlHotelOrder.setOnClickListener(this);
        rlTrainOrder.setOnClickListener(this);

    }

    /**
     * @description 绑定视图控件
     */
    @Override
    protected void initView(View rootView) {
        rlPlaneOrder = (RelativeLayout) rootView.findViewById(R.id.rl_plane_order);
        interPlaneOrder = (RelativeLayout) rootView.findViewById(R.id.rl_inter_plane_order);
        rlCarOrder = (RelativeLayout) rootView.findViewById(R.id.rl_car_order);
        rlHotelOrder = (RelativeLayout) rootView.findViewById(R.id.rl_hotel_order);
        rlTrainOrder = (RelativeLayout) rootView.findViewById(R.id.rl_train_order);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated against the container without being attached to it.
        return inflater.inflate(R.layout.fragment_my_order, container, false);
    }

    /**
     * @description 根据用户选择的订单类型页面进行相应跳转
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        // Each row id maps to a single page constant. Any id not listed here is ignored.
        switch (view.getId()) {
            //国内机票
            case R.id.rl_plane_order:
                sendGoBroadcast(BranchActivity.ORDERLIST);
                // This is the only row that does more than broadcast. Through the foreground
                // activity, it also opens BranchActivity with branchType set to ORDERLIST and the
                // value 1.
                BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.ORDERLIST, 1);
                break;
            //国际机票
            case R.id.rl_inter_plane_order:
                sendGoBroadcast(BranchActivity.INTERNATIONALORDERLIST);
                break;
            //酒店
            case R.id.rl_hotel_order:
                sendGoBroadcast(BranchActivity.HOTELORDER);
                break;
            //火车票
            case R.id.rl_train_order:
                sendGoBroadcast(BranchActivity.TRAINORDERLIST);
                break;
            //用车
            case R.id.rl_car_order:
                sendGoBroadcast(BranchActivity.CARORDERLIST);
                break;
        }
    }
}
