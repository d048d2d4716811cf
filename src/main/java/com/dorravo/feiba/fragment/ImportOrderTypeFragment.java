/*
 * Offers four order kinds and, on a tap, records the chosen business type and asks the hosting
 * BranchActivity to open the import order list. Each click puts a businessType code into the
 * single Intent field, hands that Intent to the activity via setmIntent, then sends a go broadcast
 * for IMPORTORDERLIST. The codes are flight 1, train 2, hotel 3 and car 5.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;

public class ImportOrderTypeFragment extends BaseFragment implements View.OnClickListener{

    private RelativeLayout rl_train_order,rl_plane_order,rl_hotel_order,rl_car_order,rl_inter_plane_order;

    /**
     * The same Intent is reused for every click, so a later choice overwrites the businessType
     * extra that the activity already holds.
     */
    private Intent intent = new Intent();

    public static ImportOrderTypeFragment newInstance() {
        ImportOrderTypeFragment fragment = new ImportOrderTypeFragment();
        return fragment;
    }

    /**
     * Only these four rows get this fragment as their click listener.
     */
    @Override
    protected void stepView() {
        rl_plane_order.setOnClickListener(this);
        rl_hotel_order.setOnClickListener(this);
        rl_train_order.setOnClickListener(this);
        rl_car_order.setOnClickListener(this);

    }

    @Override
    protected void initView(View v) {

        rl_plane_order = v.findViewById(R.id.rl_plane_order);
        rl_hotel_order = v.findViewById(R.id.rl_hotel_order);
        rl_train_order = v.findViewById(R.id.rl_train_order);
        rl_car_order = v.findViewById(R.id.rl_car_order);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_import_order_type, container, false);
    }

    @Override
    public void onClick(View v) {

        // In each case setmIntent comes before the broadcast, so the activity holds the type when
        // the list screen is requested. Ids without a case are ignored.
        switch (v.getId()){
            case R.id.rl_plane_order:
                //机票
                intent.putExtra("businessType","1");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            case R.id.rl_hotel_order:
                //酒店
                intent.putExtra("businessType","3");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            case R.id.rl_train_order:
                //火车票
                intent.putExtra("businessType","2");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            case R.id.rl_car_order:
                //用车
                intent.putExtra("businessType","5");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            default:
                break;
        }
    }
}
