/*
 * Loads the timetable of one train and shows it in a list. stepView pulls the order details and
 * the selected train from the hosting BranchActivity, and rebuilds a TrainListResponse from JSON
 * saved under "trainResponse". It then lets the presenter set up the list and asks it for the
 * timetable of the code saved under "TrainCode". The list is bound in initView, and stepView
 * passes it to the presenter, so initView must run before stepView.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainTimeTableAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableRequest;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableResponse;
import com.dorravo.feiba.fragment.presenter.TrainTimeTablePresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Shows the timetable for the train code stored under "TrainCode". The presenter is attached
 * through newInstance, or created in stepView when the fragment was recreated without one.
 */
public class TrainTimeTableFragment extends BaseFragment{
    public RecyclerView recycle_time_table;
    public TrainOrderDetailsResponse mDetailsresponse;
    public TrainTimeTableAdapter adapter;
    public TrainTimeTablePresenter presenter;
    public ApprovalListDetailsResponse.TrainDetail trainDetail;
    public TrainListResponse response;
    public List<TrainListResponse.TicketType> getTicketType;
    public List<TrainTimeTableResponse> tableResponseList;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_time_table, container, false);

    }

    @Override
    protected void stepView() {
        managerincl.image_service_phone.setVisibility(View.GONE);
        // Both casts assume the fragment is hosted by BranchActivity; any other host throws
        // ClassCastException here.
        mDetailsresponse= ((BranchActivity) mContext).getTrainOrderDetailsResponse();
        trainDetail=((BranchActivity)mContext).getTrainDetail();
        String getRoute= SharedPreferencesUtils.getOrderData(mContext, "trainResponse");
        // For a non-generic class the TypeToken yields the same type as TrainListResponse.class.
        Type type = new TypeToken<TrainListResponse>() {
        }.getType();
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so response is null when nothing is stored
        // under the key.
        response= gson.fromJson(getRoute, type);
        if (presenter == null) {
            presenter = new TrainTimeTablePresenter(this);
        }
        // Configures the list found in initView; the adapter is created only after that setup.
        presenter.initRecyclerView(recycle_time_table);
        adapter=new TrainTimeTableAdapter(presenter);
        String trainCode=SharedPreferencesUtils.getOrderData(mContext,"TrainCode");
        // The train code also serves as the page title.
        initTitleManagerBaseFrament(trainCode);
        TrainTimeTableRequest request=new TrainTimeTableRequest();
        request.setTrainCode(trainCode);
        // The code goes to the presenter twice: once inside the serialized request body, and once
        // on its own.
        presenter.getTimeTable(GsonTools.createGsonString(request),trainCode);
    }

    @Override
    protected void initView(View view) {
        recycle_time_table=view.findViewById(R.id.recycle_time_table);
    }
    /**
     * Sets the presenter up front. A fragment built with plain new gets its presenter created
     * in stepView instead.
     */
    public static TrainTimeTableFragment newInstance(){
        TrainTimeTableFragment fragment=new TrainTimeTableFragment();
        TrainTimeTablePresenter mTrainPresenter=new TrainTimeTablePresenter(fragment);
        fragment.setPresenter(mTrainPresenter);
        return fragment;
    }

    public void setPresenter(TrainTimeTablePresenter presenter) {
        this.presenter = presenter;
    }
}
