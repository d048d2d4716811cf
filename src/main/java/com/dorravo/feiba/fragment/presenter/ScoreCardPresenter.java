/*
 * Loads a passenger's frequent-flyer cards for one airline and hands them to the card fragment.
 * listScoresGets gives the model a callback that parses the JSON array, stores the cards in the
 * fragment's cadeResponseList and displays them. An empty result only shows a toast and leaves the
 * stored list as it was. initData later reads that same stored list, so it reflects the last
 * non-empty load.
 */
package com.dorravo.feiba.fragment.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.fragment.ScoreCardFrament;
import com.dorravo.feiba.fragment.model.ScoresCardModel;
import com.dorravo.feiba.fragment.model.bean.PassengerCadeResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreCardPresenter {
    public ScoreCardFrament view;
    private ScoresCardModel model;

    public ScoreCardPresenter(ScoreCardFrament view) {
        this.view = view;
        model = new ScoresCardModel(view);
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.mContext));
    }

    public void listScoresGets(String airlineCode, String idCardType, String idCardCode) {
        model.listScores(new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                // The TypeToken carries the element type, which a plain List class would lose to
                // erasure. Gson returns null for empty JSON text, so the null check below is
                // needed as well as the isEmpty check.
                List<PassengerCadeResponse> list = new Gson().fromJson(json, new TypeToken<List<PassengerCadeResponse>>() {
                }.getType());
                if (list == null || list.isEmpty()) {
                    ToastUtils.show("所选航司暂无常旅客积分卡");
                    return;
                }
                // The list is stored on the view before it is shown so that initData can rebuild
                // choices from it later.
                view.cadeResponseList = list;
                view.setDatas(list);
            }

            @Override
            public void onError(String e) {
                // Errors and failures are only logged, so the user sees no message in these two
                // cases.
                FeibaLog.e(e);
            }

            @Override
            public void onFailure(String e) {
                FeibaLog.e(e);
            }
        }, airlineCode, idCardType, idCardCode);
    }

    public List<AddPersonPopResponse.DataBean> initData() {
        List<AddPersonPopResponse.DataBean> datas = new ArrayList<>();
        // Builds one DataBean per stored card, with the card name and id, in response order.
        for (PassengerCadeResponse card : view.cadeResponseList) {
            datas.add(new AddPersonPopResponse.DataBean(card.getCardName(), card.getCardId()));
        }
        return datas;
    }
}
