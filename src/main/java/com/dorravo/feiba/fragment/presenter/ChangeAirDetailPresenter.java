/*
 * Drives the fragment where the user picks a flight seat in a change flow. getSeatsList asks the
 * model for seats, and its listener parses a JSON array of AirDetailsPagerResponse. Each entry is
 * sorted into the fragment's first, business or economy list, and the list that matches the
 * fragment's seatType is shown. verification asks the model to recheck the chosen seat; its
 * listener copies changed fees and prices into that seat object. The seat is then either stored on
 * BranchActivity and broadcast at once, or only after the user confirms a dialog. State is shared
 * with the fragment through its public fields, and view.mContext must be a BranchActivity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.ChangeAirDetailFragment;
import com.dorravo.feiba.fragment.model.ChangeAirDetailModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.FlightPriceChangeData;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class ChangeAirDetailPresenter {

    public ChangeAirDetailFragment view;
    public ChangeAirDetailModel model;

    public ChangeAirDetailPresenter(ChangeAirDetailFragment view) {
        super();
        this.view = view;
        model = new ChangeAirDetailModel(view);
    }

    /**
     * The request's type is passed to the listener factory, but the listener body shown never
     * reads it.
     */
    public void getSeatsList(String url, final ChangeAirlistRequest request) {
        model.searchFlightSeatPost(url, getSeatsListListener(request.getType()), request);
    }

    private CommonResponseLogoListener getSeatsListListener(final String type) {

        CommonResponseLogoListener li = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // The fragment is told it is loading before parsing, and there is no try block, so
                // malformed JSON throws out of this callback.
                view.isLoading(true);
                Type classType = new TypeToken<List<AirDetailsPagerResponse>>(){}.getType();
                view.pagerResponseList = new Gson().fromJson(response,classType);
                if (view.pagerResponseList != null && view.pagerResponseList.size() > 0) {
                    // Entries are appended to the fragment's lists without clearing them first, so
                    // the lists keep whatever they already held.
                    for (int i = 0; i < view.pagerResponseList.size(); i++) {
                            // Class codes compare case-insensitively. For example, "f" goes to
                            // firstList, "c" to businessList, and any other code such as "Y" to
                            // flightTicketWithPriceList.
                            if (view.pagerResponseList.get(i).getMainClassCode().equalsIgnoreCase("F")) {
                                view.firstList.add(view.pagerResponseList.get(i));
                            } else if (view.pagerResponseList.get(i).getMainClassCode().equalsIgnoreCase("C")) {
                                view.businessList.add(view.pagerResponseList.get(i));
                            } else {
                                view.flightTicketWithPriceList.add(view.pagerResponseList.get(i));
                            }
                    }
                        // A seatType of "1" shows economy, "2" business and "3" first, all through
                        // economyAdapter. Any other value shows no list.
                        switch (view.seatType) {
                            case "1":
                                if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                    view.economyAdapter.setDatas(view.flightTicketWithPriceList);
                                    view.recycle_list.setAdapter(view.economyAdapter);
                                    view.recycle_list.setVisibility(View.VISIBLE);
                                } else {
                                    view.initLayListEndsLoading(2, false, false,true);
                                }
                                break;
                            case "2":
                                if (view.businessList != null && view.businessList.size() != 0) {
                                    view.economyAdapter.setDatas(view.businessList);
                                    view.recycle_list.setAdapter(view.economyAdapter);
                                    view.recycle_list.setVisibility(View.VISIBLE);
                                } else {
                                    view.initLayListEndsLoading(2,false, false,true);
                                }
                                break;
                            case "3":
                                if (view.firstList != null && view.firstList.size() != 0) {
                                    view.economyAdapter.setDatas(view.firstList);
                                    view.recycle_list.setAdapter(view.economyAdapter);
                                    view.recycle_list.setVisibility(View.VISIBLE);
                                } else {
                                    view.initLayListEndsLoading(2,false, false,true);
                                }
                                break;
                        }
                    // This runs after every switch branch, including those that just reported an
                    // empty list, so the last call made here always passes all flags false.
                    view.initLayListEndsLoading(2,false,false,false);
                } else {
                    view.initLayListEndsLoading(2,false, false,true);
                }
                // isNetFinish is set to 1 and the radio group disabled for both the non-empty and
                // the empty reply.
                view.isNetFinish = 1;
                view.disableRadioGroup(view.mGroup);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
                // "404" gets its own state. Other failures end loading as an error does.
                if (failure.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                } else {
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onError(String message) {
                // Unlike onFailure, this ends loading without writing the message to the log.
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
        return li;
    }

    public void getGovernmentSeatInfo(String flightId){
    }

    private CommonResponseLogoListener getSeatInfoListener(){
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                view.isLoading(true);
                Type classType = new TypeToken<List<AirDetailsPagerResponse>>(){}.getType();
                view.pagerResponseList = new Gson().fromJson(response,classType);
                view.isNetFinish = 1;
            }

            @Override
            public void onFailure(String failure) {

            }

            @Override
            public void onError(String message) {
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
        return li;
    }


    /**
     * 校验API
     *
     * @param url
     * @param request
     */
    public void verification(String url, FlightPriceVerificationRequest request, AirDetailsPagerResponse finalData) {
        // finalData is captured by the listener and changed in place, so the caller's object
        // receives any new fees and prices.
        model.flightPriceVerification(url, verificationListener(finalData), request);
    }

    /**
     * 校验api接口监听器
     */
    private CommonResponseLogoListener verificationListener(final AirDetailsPagerResponse finalData) {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                // The progress dialog is closed before any branch, so it goes away even when the
                // reply is empty.
                DialogProgress.getInstance().unRegistDialogProgress();
                // An empty reply does nothing further: no dialog appears and nothing is stored.
                if (!TextUtils.isEmpty(response)) {
                    FlightPriceVerificationResponse data = new Gson().fromJson(response, FlightPriceVerificationResponse.class);
                    FlightPriceChangeData flightPriceChangeData = data.getFlightPriceChangeData();
                    if (flightPriceChangeData != null) {
                        // Fees are copied only when non-empty and before the code check, so they
                        // apply whether or not the price changed.
                        if (!TextUtils.isEmpty(flightPriceChangeData.getBuildFee())) {
                            finalData.setBuildFee(flightPriceChangeData.getBuildFee());
                        }
                        if (!TextUtils.isEmpty(flightPriceChangeData.getOilFee())) {
                            finalData.setOilFee(flightPriceChangeData.getOilFee());
                        }
                    }
                    if ("0".equals(data.getCode())) {//返回code为0则价格未做变更，直接存过
                        setData(finalData);
                    } else {//返回价格有变更，展示dialog给用户确认
                        // The remaining-seat suffix stays empty unless the count is between 1 and
                        // 9. For example, "3" adds the count to the message, while "12" adds
                        // nothing.
                        String quantity = "";
                        // When the code is not "0" and no change data came back, no dialog is
                        // shown and finalData is not stored.
                        if (flightPriceChangeData != null) {
                            if (!TextUtils.isEmpty(flightPriceChangeData.getQuantity())) {
                                finalData.setQuantity(flightPriceChangeData.getQuantity());
                                // Integer.parseInt is not guarded here, so a non-numeric quantity
                                // throws. A count of 0 shows the single-button dialog and returns
                                // without storing the seat.
                                if (Integer.parseInt(flightPriceChangeData.getQuantity()) == 0) {
                                    showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                                    return;
                                } else {
                                    if (Integer.parseInt(flightPriceChangeData.getQuantity()) < 10) {
                                        quantity = " ;实时剩余票量:" + flightPriceChangeData.getQuantity();
                                    }
                                }
                            }
                            // A price of "0" shows a warning without copying any price fields.
                            // Confirming that warning still stores finalData with its old prices.
                            if (flightPriceChangeData.getPrice().equals("0")) {
                                showDialog(finalData,"系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                            } else {
                                finalData.setTicketPrice(flightPriceChangeData.getTicketPrice());
                                finalData.setPurchasePrice(flightPriceChangeData.getPurchasePrice());
                                finalData.setPrice(flightPriceChangeData.getPrice());
                                String channelId = finalData.getChannelId();
                                // The discount is copied only when the seat's channelId is exactly
                                // "0" and the new discount is non-empty.
                                if (!TextUtils.isEmpty(channelId) && channelId.equals("0")){
                                    if (!TextUtils.isEmpty(flightPriceChangeData.getDiscount())) {
                                        finalData.setDiscount(flightPriceChangeData.getDiscount());
                                    }
                                }
                                String government = SharedPreferencesUtils.getOrderData(view.mContext,"government");

                                if(government.equals("1")){
                                    finalData.setGpPrice(flightPriceChangeData.getPrice());
                                }else{
                                    if (!TextUtils.isEmpty(finalData.getVipPrice())) {
                                        finalData.setVipPrice(flightPriceChangeData.getPrice());
                                    } else {
                                        finalData.setPrice(flightPriceChangeData.getPrice());
                                    }
                                }
                                String price = flightPriceChangeData.getPrice();
                                showDialog(finalData,"您选择的舱位信息发生变动：最新价格: ¥" + price + quantity);
                            }
                        }
                    }


                }
            }


            @Override
            public void onError(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
                // The shared static dialog on BaseModle is dismissed only on this error path, not
                // in onFailure.
                BaseModle.dialog.dismiss();
                showDialog(finalData,"系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
                DialogProgress.getInstance().unRegistDialogProgress();
                // "404" is a failed request; any other failure is one cancelled by going back.
                if (failure.equals("404")) {
                    showDialog(finalData,"系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
                }
            }
        };
        return listener;
    }

    /**
     * The cast throws ClassCastException unless the fragment's context is a BranchActivity. The
     * seat is stored there before the broadcast is sent.
     */
    private void setData(AirDetailsPagerResponse finalData) {
        ((BranchActivity) view.mContext).setAirDetailsPagerResponse(finalData);
        view.sendGoBroadcast(BranchActivity.CHANGEAIRORDERDETAIL);
    }

    /**
     * Cancelling only refreshes the three adapters so the list redraws, while confirming stores
     * the seat via setData. Touches outside the dialog do not close it.
     */
    public void showDialog(final AirDetailsPagerResponse finaldata, String message){
        PublicDialog publicDialog = new PublicDialog(view.mContext, "提示", message, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (!confirm) {
                    view.economyAdapter.notifyDataSetChanged();
                    view.businessAdapter.notifyDataSetChanged();
                    view.firstAdapter.notifyDataSetChanged();
                }else{
                    setData(finaldata);
                }
            }
        }, true,"取消", "继续预订");
        publicDialog.setCanceledOnTouchOutside(false);
        publicDialog.show();
    }

    /**
     * The dialog has one button, and its result only refreshes the adapters. It never stores the
     * seat, so the user has to pick again.
     */
    public void showNotCancleDialog(String message) {
        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "提示", message, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                view.economyAdapter.notifyDataSetChanged();
                view.businessAdapter.notifyDataSetChanged();
                view.firstAdapter.notifyDataSetChanged();
            }
        }, true, "确定");
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }
    public void initRecyclerView(RecyclerView list) {
        Context context = view.mContext;

        Resources resources = view.mContext.getResources();
        int divWidth = resources.getDimensionPixelSize(R.dimen.common_marg_onepx);

        int orientation = LinearLayoutManager.VERTICAL;

        // The list's size does not depend on its content, so adapter updates skip a full layout
        // pass of the RecyclerView itself.
        list.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(context);

        list.setLayoutManager(layoutManager);

        // The vertical divider uses a one-pixel dimension resource and a line color resource,
        // unlike the car order list's wider margin divider.
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(context, orientation, divWidth,
                context.getResources().getColor(R.color.addshipdist_lines));

        list.addItemDecoration(dividerItemDecoration);

    }

}
