/*
 * Loads a train's timetable for TrainTimeTableFragment and writes results straight into its public
 * fields. getTimeTable passes the token, train number and a listener to the model. The listener
 * parses the JSON array into view.tableResponseList, feeds it to the fragment's adapter, and ends
 * the loading state with the last flag true for every empty or failing outcome. initRecyclerView
 * prepares the list's layout before data arrives.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorravo.feiba.fragment.TrainTimeTableFragment;
import com.dorravo.feiba.fragment.model.TrainTimeTableModel;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TrainTimeTablePresenter {

    public TrainTimeTableFragment view;
    public TrainTimeTableModel model;

    public TrainTimeTablePresenter(TrainTimeTableFragment view) {
        this.view = view;
        model = new TrainTimeTableModel(view);
    }

    /**
     * 获取列车时刻表
     *
     * @param token
     * @param trainNumber
     */
    public void getTimeTable(String token, String trainNumber) {
        // Each call builds a new listener, which updates the fragment whenever the model delivers
        // a result.
        model.getTableList(token, getListener(), trainNumber);
    }

    /**
     * 网络请求返回值
     *
     * @return CommonResponseLogoListener
     */
    private CommonResponseLogoListener getListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                //解析数据
                if (response.equals("[]")) {
                    view.initLayListEndsLoading(2, false, false, true);
                } else {
                    // "[]" is handled above without parsing; every other response goes to Gson
                    // here.
                    try {
                        Type type = new TypeToken<List<TrainTimeTableResponse>>() {
                        }.getType();
                        // Gson returns null for an empty string, so size() throws, and the catch
                        // below shows the empty state.
                        view.tableResponseList = new Gson().fromJson(response, type);
                        if (view.tableResponseList.size() == 0) {
                            //无数据
                            view.initLayListEndsLoading(2, false, false, true);
                        } else {
                            view.recycle_time_table.setVisibility(View.VISIBLE);
                            // The adapter is reused; setDatas swaps in the new list, and
                            // notifyDataSetChanged redraws it after setAdapter.
                            view.adapter.setDatas(view.tableResponseList);
                            view.recycle_time_table.setAdapter(view.adapter);
                            view.adapter.notifyDataSetChanged();
                            view.initLayListEndsLoading(2, false, false, false);
                        }
                    } catch (Exception e) {
                        // A parse error is logged with its stack trace and shown as the empty
                        // state.
                        FeibaLog.e(e.getMessage(), e);
                        view.initLayListEndsLoading(2, false, false, true);
                    }
                }
            }

            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String error) {
                // Unlike onError, this logs directly but ends loading the same way.
                FeibaLog.e(error);
                view.initLayListEndsLoading(2, false, false, true);
            }
        };
        return listener;
    }

    /**
     * 初始化列表
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        try {
            Context mContext = view.mContext;
            // A fixed size lets RecyclerView skip re-measuring itself on content changes;
            // LinearLayoutManager defaults to a vertical list.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


}
