/*
 * Shows the details of one scheduled trip. initView binds the views and has the presenter set up
 * the passenger and insurance lists. stepView then builds both adapters on this fragment. It reads
 * the selected schedule entry from BranchActivity and, when there is one, asks the presenter for
 * that route's details by its route id. The presenter is set only through newInstance and is used
 * in initView, so the fragment must be created with newInstance.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TripDetailInsAdapter;
import com.dorravo.feiba.adapter.TripDetailPassAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.TripDetailPresenter;
import com.dorravo.feiba.widget.RoundCornerTopView;

/**
 * 行程详情页Fragment
 */

public class TripDetailFragment extends BaseFragment {

    /**
     * Assigned only by newInstance through the private setter, and never null-checked before use.
     */
    private TripDetailPresenter presenter;
    public RoundCornerTopView topView;
    public RelativeLayout rl_air, rl_hotel, rl_foot;
    public LinearLayout ll_air_code;
    public ScrollView scrollview;
    public TextView tv_from_time, tv_cost_time, tv_end_time, tv_fly_add, tv_fly_end, tv_hotel_from_time, tv_hotel_cost_time, tv_hotel_end_time,
            tv_room_type, tv_foot_one, tv_meal_type, tv_title, tv_date, tv_content, tv_contact_person;
    public ImageView image_sign, image_arrow;
    public RecyclerView recycler_passenger, recycler_ins;
    public TripDetailPassAdapter passAdapter;
    public TripDetailInsAdapter insAdapter;
    /**
     * The entry chosen in the hosting activity; its route id drives the detail request.
     */
    public ScheduleBeanString.SheduleResponse sheduleResponse;
    public ScheduleBeanString.SheduleResponse responseDetail;
    /**
     * Stays empty unless stepView finds a schedule entry.
     */
    private String routeId = "";

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_detail, container, false);

    }

    @Override
    protected void stepView() {
        // The adapters are created here, after initView has already configured the lists.
        passAdapter = new TripDetailPassAdapter(this);
        insAdapter = new TripDetailInsAdapter(this);
        sheduleResponse = ((BranchActivity) mContext).getSheduleResponse();
        // With no selected entry, no request is sent and the views keep their layout defaults.
        if  (sheduleResponse!= null) {
            routeId = sheduleResponse.getRouteId();
            presenter.routeDetail(routeId);
        }
    }

    @Override
    protected void initView(View view) {
        scrollview = view.findViewById(R.id.scrollview);
        rl_air = view.findViewById(R.id.rl_air);
        image_arrow = view.findViewById(R.id.image_arrow);
        rl_hotel = view.findViewById(R.id.rl_hotel);
        rl_foot = view.findViewById(R.id.rl_foot);
        tv_hotel_from_time = view.findViewById(R.id.tv_hotel_from_time);
        tv_hotel_cost_time = view.findViewById(R.id.tv_hotel_cost_time);
        tv_hotel_end_time = view.findViewById(R.id.tv_hotel_end_time);
        tv_room_type = view.findViewById(R.id.tv_room_type);
        tv_contact_person = view.findViewById(R.id.tv_contact_person);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_date = view.findViewById(R.id.tv_date);
        tv_fly_add = view.findViewById(R.id.tv_fly_add);
        tv_cost_time = view.findViewById(R.id.tv_cost_time);
        tv_fly_end = view.findViewById(R.id.tv_fly_end);
        tv_from_time = view.findViewById(R.id.tv_from_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        tv_foot_one = view.findViewById(R.id.tv_foot_one);
        tv_meal_type = view.findViewById(R.id.tv_meal_type);
        recycler_passenger = view.findViewById(R.id.recycler_passenger);
        recycler_ins = view.findViewById(R.id.recycler_ins);
        ll_air_code = view.findViewById(R.id.ll_air_code);
        // Only the passenger list has nested scrolling turned off, so it moves with the enclosing
        // ScrollView instead of scrolling on its own.
        recycler_passenger.setNestedScrollingEnabled(false);
        // The same presenter routine prepares both lists.
        presenter.initRecyclerView(recycler_passenger);
        presenter.initRecyclerView(recycler_ins);
    }

    public static TripDetailFragment newInstance() {
        TripDetailFragment fragment = new TripDetailFragment();
        TripDetailPresenter mCarOrderPresenter = new TripDetailPresenter(fragment);
        fragment.setPresenter(mCarOrderPresenter);
        return fragment;
    }

    /**
     * Private, so newInstance is the only way a presenter gets attached.
     */
    private void setPresenter(TripDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
