/*
 * Backs the train seat selection screen. It loads one train's ticket types for a date, steps the
 * search date back or forward by a day, and checks whether the user's business-trip approval
 * allows booking. Responses write directly into the fragment's public views and fields. The chosen
 * date, its weekday and the last good train JSON are kept in order preferences, so day stepping
 * continues from the stored date. Day stepping reuses view.response's train code and stations, so
 * that response must already be set, and the trip check ends either in a dialog or in a navigation
 * broadcast.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.TrainDetailTravelDialog;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.TrainSeatSelectModel;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUserBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrainSeatSelectPresenter {

    public TrainSeatSelectFragment view;
    public TrainSeatSelectModel model;

    public TrainSeatSelectPresenter(TrainSeatSelectFragment trainSeatSelectFragment) {
        this.view = trainSeatSelectFragment;
        model = new TrainSeatSelectModel(view);
    }

    private static final int ITEMSPAN = 1;

    public void getTrainInfo(String trainNo, String startDate,String startCity,String endCity) {
        // Each call builds a new listener, so the screen ends up showing whichever response
        // returns last.
        model.getTrainInfo(getTrainInfoListener(),trainNo, startDate,startCity,endCity);
    }
    private CommonResponseLogoListener getTrainInfoListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String values) {
                try{
                    TrainListResponse response = new Gson().fromJson(values,TrainListResponse.class);
                    // Only a non-empty ticket type list shows the seat list; the adapter is then
                    // fed view.getTicketType, read after showView(response) has run.
                    if(response.getTicketType()!=null&&response.getTicketType().size()>0){
                        view.recycler_seat_list.setVisibility(View.VISIBLE);
                        view.ll_nocontent_tops.setVisibility(View.GONE);
                        view.showView(response);
                        view.adapter.setDatas(view.getTicketType);
                        view.recycler_seat_list.setAdapter(view.adapter);
                    }else {
                        // Without ticket types the header is redrawn from the fragment's previous
                        // response, not the new one, and the empty view is shown.
                        view.showView(view.response);
                        view.recycler_seat_list.setVisibility(View.GONE);
                        view.ll_nocontent_tops.setVisibility(View.VISIBLE);
                    }
                    view.rl_content.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2,false,false,false);
                    // The raw JSON is cached only after a successful parse and bind; the exception
                    // path and errors keep the earlier cached value.
                    SharedPreferencesUtils.putOrderData(view.mContext,"trainResponse",values);
                }catch (Exception e){
                    // A parse or binding exception shows the empty state without calling showView,
                    // unlike onError.
                    view.rl_content.setVisibility(View.VISIBLE);
                    view.recycler_seat_list.setVisibility(View.GONE);
                    view.ll_nocontent_tops.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2,false,false,false);
                }
            }

            @Override
            public void onError(String values) {
                FeibaLog.e(values);
                view.showView(view.response);
                view.rl_content.setVisibility(View.VISIBLE);
                view.recycler_seat_list.setVisibility(View.GONE);
                view.ll_nocontent_tops.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2,false,false,false);
            }

            @Override
            public void onFailure(String values) {
                // Failure is handled exactly as an error.
                onError(values);
            }
        };
        return li;
    }

    String[] strTime = null;
    String[] arrTime = null;
    Date mDateStart = null;
    Date mDateNew = null;
    /**
     * Stored dates are parsed in yyyy-MM-dd form; the split below depends on that dash-separated
     * layout.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    public String goTime ;
    public String arriveDate;
    public String week;
    //前一天
    public void beforeDay() {
        view.rl_content.setVisibility(View.GONE);
        // Content is hidden and loading started before the date work, so the list area stays
        // hidden until the new request ends loading.
        view.initLayListEndsLoading(1, false, true, false);
        try {
            // A missing or malformed "trainDate" preference throws here and the exception is only
            // logged.
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // Parsing gives midnight of the stored day, and subtracting 86,400,000 ms (24 hours)
            // moves back one day; TimeUtils.subdate turns that millisecond value back into a date
            // string.
            long beforeTime = (mDateStart.getTime() - 86400000);
            String st=TimeUtils.subdate(beforeTime+"");
            // The new date is stored before the query so further taps keep stepping from it.
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", st);
            strTime = TimeUtils.subdate(beforeTime + "").split("-");
            // With parts year, month and day, strTime[1] and strTime[2] are the month and day,
            // joined with the escaped unit characters.
            goTime = strTime[1] + "\u6708" + strTime[2] + "\u53f7";
            mDateNew = sdf.parse(TimeUtils.subdate(beforeTime+""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            // The weekday is saved under "startweeks" as well as shown beside the date.
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(goTime + " " + week);
            // Only the date changes in the new query; train code and stations come from
            // view.response.
            getTrainInfo(view.response.getTrainCode(),TimeUtils.subdate(beforeTime+""),view.response.getFromStation(),view.response.getArriveStation());
            // isEnabled runs right after the request is sent, while the response is still pending.
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    //后一天
    public void nextDay() {
        view.rl_content.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // Mirrors beforeDay with 86,400,000 ms added, writing the same two preferences before
            // querying.
            long beforeTime = (mDateStart.getTime() + 86400000);
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtils.subdate(beforeTime+""));
            strTime = TimeUtils.subdate(beforeTime+"").split("-");
            goTime = strTime[1] + "\u6708" + strTime[2] + "\u53f7";
            mDateNew = sdf.parse(TimeUtils.subdate(beforeTime+""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(goTime + " " + week);
            getTrainInfo(view.response.getTrainCode(),TimeUtils.subdate(beforeTime+""),view.response.getFromStation(),view.response.getArriveStation());
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 查询用户的出差申请情况
     * */
    public void travelByUser(String pNos,TravelByUseRequest byUseRequest,final TrainListResponse.TicketType finalData) {
        model.travelByUser(travelByUserListener(finalData),pNos,byUseRequest);
    }
    private CommonResponseLogoListener travelByUserListener(final TrainListResponse.TicketType finalData) {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String values) {
                // The progress dialog is closed first, so even an empty body dismisses it.
                DialogProgress.getInstance().unRegistDialogProgress();
                if(TextUtils.isEmpty(values)){
                    return;
                }
                Gson gson = new Gson();
                TravelByUserBean travelByUserBean = gson.fromJson(values,TravelByUserBean.class);

                String type = travelByUserBean.getType();
                // Type "0" carries auditing config entries; with at least one,
                // TrainDetailTravelDialog lists them, and an empty list does nothing.
                if(type.equals("0")){
                    List<TravelInfoRequest> infoRequestList = travelByUserBean.getCorpAuditingConfigDatas();
                    if(infoRequestList != null && infoRequestList.size() > 0){
                        TrainDetailTravelDialog dialog = new TrainDetailTravelDialog(view.mContext, view);
                        dialog.setInfoRequestList(infoRequestList);
                        dialog.show();
                    }

                }else {

                    // For any type other than "0", employeeAttributes "2" or isFreeTrial "1" goes
                    // straight to the order form broadcast whatever the type value.
                    if(view.employeeAttributes.equals("2") || view.isFreeTrial.equals("1")){
                        view.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);
                    }else {
                        // Otherwise types "1" and "2" each open the trip prompt with their own
                        // escaped message and confirm label; any other type shows nothing.
                        if(type.equals("1")){
                            goTravelDialog("\u5f53\u524d\u672a\u627e\u5230\u7b26\u5408\u6761\u4ef6\u7684\u51fa\u5dee\u7533\u8bf7\u5355\uff0c\u662f\u5426\u9700\u8981\u7533\u8bf7\u65b0\u7684\u51fa\u5dee\u7533\u8bf7\uff1f","\u91cd\u65b0\u7533\u8bf7");
                        }else if(type.equals("2")){
                            goTravelDialog("\u56e0\u7ba1\u7406\u5458\u5f00\u542f\u4e86\u51fa\u5dee\u7533\u8bf7\uff0c\u9700\u5148\u7533\u8bf7\u51fa\u5dee\u624d\u80fd\u9884\u8ba2\u54e6\uff01","\u7533\u8bf7\u51fa\u5dee");
                        }
                    }
                }
            }

            @Override
            public void onError(String values) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(values);
            }

            @Override
            public void onFailure(String values) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(values);
            }
        };
        return li;
    }

    private void goTravelDialog(String value, final String enterMsg) {
        // The negative label is fixed and the confirm label is enterMsg; only confirm broadcasts
        // BUSINESSTRIPAPPLY, declining just closes the dialog.
        PublicDialog publicDialog = new PublicDialog(view.mContext, "\u63d0\u793a", value, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if(confirm){
                    view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        },true,"\u4e0d\u7528\u4e86",enterMsg);
        // Touching outside does not close the prompt.
        publicDialog.setCanceledOnTouchOutside(false);
        publicDialog.show();
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        try {
            Context context = view.mContext;
            // The divider thickness is read from a dimension resource and converted to whole
            // pixels for the current density.
            final int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);

            recyclerView.setHasFixedSize(true);
            // use a linear layout manager
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Rows are separated by a divider in the addshipdist_lines color; any exception in
            // this setup is caught and logged, and the steps after it are skipped.
            recyclerView.addItemDecoration(new DividerItemDecoration(context,
                    1, spacingInPixels,
                    context.getResources().getColor(R.color.addshipdist_lines)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }




}
