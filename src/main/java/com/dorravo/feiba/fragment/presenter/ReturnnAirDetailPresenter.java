/*
 * Drives the return-flight detail screen of a ReturnAirDetailFragment. Each public request method
 * passes a ReturnAirDetailModel call a newly built CommonResponseLogoListener, and those callbacks
 * parse the JSON reply with Gson and write the results straight into the fragment's public lists,
 * adapters, flags and views. Seat loading runs in two stages: the seat-list reply fills the
 * cabin-class buckets and then issues the no-PNR request, and both callbacks decrement the
 * fragment's shared atomic counter, so the empty-state check runs once that counter reaches zero.
 * Before booking, the price and verification checks update the chosen fare and may ask for
 * confirmation. setData then stores the choice on the BranchActivity and broadcasts the
 * order-writing step.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.adapter.ReturnAirDetailAdapter;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.ReturnAirDetailTravelDialog;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
import com.dorravo.feiba.fragment.model.ReturnAirDetailModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailResponse;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.BkSearchWithRedisIdParams;
import com.dorravo.feiba.fragment.model.bean.FlightBatchNoPnrParams;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceChangeData;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationResponse;
import com.dorravo.feiba.fragment.model.bean.FlightSearchParams;
import com.dorravo.feiba.fragment.model.bean.TicketSeatInfoCheckResponse;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUserBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no screen state of its own. Every list, adapter, flag and counter it touches lives on the
 * fragment, so reordering calls here changes what the fragment sees.
 */
public class ReturnnAirDetailPresenter {

    /**
     * Public and written by every callback. The booking paths cast its mContext to BranchActivity,
     * so the fragment must be hosted by that activity or setData and the BK callback throw
     * ClassCastException.
     */
    public ReturnAirDetailFragment view;
    /**
     * Built from the same fragment in the constructor and used for every network call. Each call
     * here is paired with a fresh listener, so callbacks capture their own arguments, such as type
     * or finalData, rather than sharing fields.
     */
    private ReturnAirDetailModel model;

    /**
     * The model gets the fragment too. Presenter and model therefore both hold references to the
     * same view for its whole lifetime.
     */
    public ReturnnAirDetailPresenter(ReturnAirDetailFragment view) {
        this.view = view;
        model = new ReturnAirDetailModel(view);
    }

    /**
     * Pure delegation. The seat rows come from the model unchanged and nothing here alters them.
     */
    public List<SeatsRespone.DataBean> initData(){
        return model.initData();
    }

    /**
     * Shares getSeatsListListener with getSeatsbyChannelIdList. Both requests therefore fill the
     * same fragment buckets and trigger the same follow-up no-PNR request.
     */
    public void getSeatsList(String flightId, String apiFlightId, String interFlightNo) {
        model.getSeats(getSeatsListListener(), flightId, apiFlightId, interFlightNo);
    }

    /**
     * Same reply handling as getSeatsList, but the model posts by channel ID with the given search
     * params instead of the three flight identifiers.
     */
    public void getSeatsbyChannelIdList(String values, FlightSearchParams flightSearchParams) {
        model.postSeatsByChannelID(values, getSeatsListListener(), flightSearchParams);
    }

    /**
     * Uses the separate seat-info listener, which replaces flightTicketWithPriceList and shows
     * governmentAdapter instead of the class buckets.
     */
    public void getGovernmentSeatInfo(String params) {
        model.getSeatsInfo(getSeatInfoListener(), params);
    }

    /**
     * Parses the reply as a bare JSON array of AirDetailsPagerResponse. It shows the rows with
     * governmentAdapter, or the empty state when there are none. onFailure does nothing, so only
     * onResponse and onError change the loading layout.
     */
    private CommonResponseLogoListener getSeatInfoListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Runs before parsing. The loading flag is set even when the reply later turns out
                // empty or malformed.
                view.isLoading(true);
                // A TypeToken is needed because Gson cannot recover a generic List element type
                // from a plain Class object.
                Type type = new TypeToken<List<AirDetailsPagerResponse>>() {
                }.getType();
                // Replaces the fragment's list rather than appending to it. For an empty reply
                // string Gson returns null, which sends control to the empty-state branch.
                view.flightTicketWithPriceList = new Gson().fromJson(response, type);
                try {
                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() != 0) {
                        view.governmentAdapter.setDatas(view.flightTicketWithPriceList);
                        view.recycle_list.setVisibility(View.VISIBLE);
                        view.recycle_list.setAdapter(view.governmentAdapter);
                        view.governmentAdapter.notifyDataSetChanged();
                        // In this file the fourth flag of initLayListEndsLoading is true only on
                        // paths that found no rows, and the second only for a 404 failure. Here
                        // rows exist, so all flags are false.
                        view.initLayListEndsLoading(2, false, false, false);
                    } else {
                        view.initLayListEndsLoading(2, false, false, true);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(),e);
                }
                // Sits outside the try, so the fragment is marked finished even if adapter work
                // above threw and was only logged.
                view.isNetFinish=1;
            }

            @Override
            public void onFailure(String json) {

            }

            @Override
            public void onError(String json) {
                // Ends the loading layout with no empty-state flag, so an error is not shown as
                // "no seats".
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
        return li;
    }

    /**
     * Handles the main seat-list reply. It sorts each row into first, business or economy by main
     * class code, feeds the price lists, and shows the bucket that view.seatType selects. It then
     * decrements the shared counter and always follows up with neednoPNR, with a real list or an
     * empty one. The exception is a throw inside the try, which is only logged.
     */
    private CommonResponseLogoListener getSeatsListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty reply skips parsing. It falls through to the final else, which
                    // still decrements the counter and sends an empty no-PNR request.
                    if (!TextUtils.isEmpty(response)) {
                        view.rl_bottom.setVisibility(View.VISIBLE);
                        AirDetailResponse airDetailResponse = new Gson().fromJson(response, AirDetailResponse.class);
                        if (airDetailResponse != null) {
                            // The list currently held is cleared before its reference is replaced
                            // by the new reply's list.
                            view. allFlyList.clear();
                            view. allFlyList = airDetailResponse.getFlightTicketWithPriceList();
                            // These local lists hold only this reply's rows. The fragment's own
                            // lists accumulate rows across both stages, and the locals decide what
                            // this reply contributes to the price lists and the adapter.
                            List<AirDetailsPagerResponse> responsejingji = new ArrayList<>();
                            List<AirDetailsPagerResponse> responseBusiness = new ArrayList<>();
                            List<AirDetailsPagerResponse> responseFirst = new ArrayList<>();

                            if (view. allFlyList != null && view. allFlyList.size() > 0) {
                                // Runs before any bucket is filled, so the loading layout ends as
                                // soon as the reply has at least one row.
                                view.initLayListEndsLoading(2, false, false, false);
                                for (int i = 0; i < view. allFlyList.size(); i++) {
                                    // "F" goes to firstList and "C" to businessList,
                                    // case-insensitively. Every other code, including unknown
                                    // ones, is treated as economy. A null main class code throws
                                    // and is caught by the outer catch.
                                    if (view. allFlyList.get(i).getMainClassCode().equalsIgnoreCase("F")) {//判断头等舱
                                        //拿到头等舱的集合
                                        view.firstList.add(view. allFlyList.get(i));
                                        responseFirst.add(view. allFlyList.get(i));
                                    } else if (view. allFlyList.get(i).getMainClassCode().equalsIgnoreCase("C")) {//判断公务舱
                                        //拿到公务舱的集合
                                        view.businessList.add(view. allFlyList.get(i));
                                        responseBusiness.add(view. allFlyList.get(i));
                                    } else {//经济舱
                                        view.flightTicketWithPriceList.add(view. allFlyList.get(i));
                                        responsejingji.add(view. allFlyList.get(i));
                                    }
                                }
                                // Channel rule, repeated for each bucket. If the first row of this
                                // reply's bucket has a channel ID other than "0", only that single
                                // row joins the price list; otherwise every row does. Only the
                                // first row is checked. Example: economy rows with channels
                                // "3","0","0" add just the first row, while "0","3" adds both.
                                if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0&& responsejingji.size() > 0) {
                                    //取出渠道的值
                                    if (!responsejingji.get(0).getChannelId().equals("0")){
                                        List<AirDetailsPagerResponse> airListReturnResponses=new ArrayList<AirDetailsPagerResponse>();
                                        airListReturnResponses.add(responsejingji.get(0));
                                        view.onePriceList.addAll(airListReturnResponses);
                                    }else {
                                        view.onePriceList.addAll(responsejingji);
                                    }
                                }
                                // Same channel rule for the business bucket, feeding twoPriceList
                                // instead of onePriceList.
                                if (view.businessList != null && view.businessList.size() != 0&& responseBusiness.size() > 0) {
                                    //取出渠道的值
                                    if (!responseBusiness.get(0).getChannelId().equals("0")){
                                        List<AirDetailsPagerResponse> airListReturnResponses=new ArrayList<AirDetailsPagerResponse>();
                                        airListReturnResponses.add(responseBusiness.get(0));
                                        view.twoPriceList.addAll(airListReturnResponses);
                                    }else {
                                        view.twoPriceList.addAll(responseBusiness);
                                    }
                                }
                                // Same channel rule for the first-class bucket, feeding
                                // threePriceList.
                                if (view.firstList != null && view.firstList.size() != 0&& responseFirst.size() > 0) {
                                    //取出渠道的值
                                    if (!responseFirst.get(0).getChannelId().equals("0")){
                                        List<AirDetailsPagerResponse> airListReturnResponses=new ArrayList<AirDetailsPagerResponse>();
                                        airListReturnResponses.add(responseFirst.get(0));
                                        view.threePriceList.addAll(airListReturnResponses);
                                    }else {
                                        view.threePriceList.addAll(responseFirst);
                                    }
                                }
                                // seatType "1", "2" and "3" pick economy, business or first. All
                                // three cases put rows into economyAdapter, which serves as the
                                // on-screen list whatever the class. Any other seatType shows
                                // nothing here.
                                switch (view.seatType) {
                                    case "1":
                                        if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                            // Applies the same single-row-or-all channel rule as
                                            // the price lists, so the adapter and onePriceList get
                                            // the same rows from this reply.
                                            if (responsejingji.size() > 0) {
                                                //取出渠道的值
                                                if (!responsejingji.get(0).getChannelId().equals("0")){
                                                    List<AirDetailsPagerResponse> airListReturnResponses=new ArrayList<AirDetailsPagerResponse>();
                                                    airListReturnResponses.add(responsejingji.get(0));
                                                    view.economyAdapter.addDatas(airListReturnResponses);
                                                }else {
                                                    view.economyAdapter.addDatas(responsejingji);
                                                }
                                            }
                                            // Sorts the adapter's whole list ascending by price
                                            // parsed as a double, including rows added earlier.
                                            // Example: "1200.5", "880" and "960" become 880, 960,
                                            // 1200.5. A price that does not parse throws
                                            // NumberFormatException, which the outer catch logs.
                                            Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                                public int compare(AirDetailsPagerResponse arg0, AirDetailsPagerResponse arg1) {
                                                    return (Double.valueOf(arg0.getPrice())).compareTo(Double.valueOf(arg1.getPrice()));
                                                }
                                            });
                                            view.recycle_list.setAdapter(view.economyAdapter);
                                            view.recycle_list.setVisibility(View.VISIBLE);
                                            view.isEconomic = true;
                                            // The "more" control is set up only when the bucket
                                            // holds at least two rows. With a single row it is
                                            // left untouched.
                                            if (view.flightTicketWithPriceList.size() >= 2) {
                                                view.setGengduo(view.flightTicketWithPriceList, view.isCleckEconomic);
                                            }
                                            // Because of the sort just above, index 0 is the
                                            // cheapest row. Its price string becomes the
                                            // BigDecimal minimum price of the return flight.
                                            view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                        }
                                        break;
                                    case "2":
                                        // Business case. It mirrors case "1" with businessList,
                                        // responseBusiness, isBusiness and isCleckBusiness.
                                        if (view.businessList != null && view.businessList.size() != 0) {
                                            if (responseBusiness.size() > 0) {
                                                //取出渠道的值
                                                if (!responseBusiness.get(0).getChannelId().equals("0")){
                                                    List<AirDetailsPagerResponse> airListReturnResponses=new ArrayList<AirDetailsPagerResponse>();
                                                    airListReturnResponses.add(responseBusiness.get(0));
                                                    view.economyAdapter.addDatas(airListReturnResponses);
                                                }else {
                                                    view.economyAdapter.addDatas(responseBusiness);
                                                }
                                            }
                                            // Same ascending price sort as the economy case,
                                            // applied to the adapter's full list.
                                            Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                                public int compare(AirDetailsPagerResponse arg0, AirDetailsPagerResponse arg1) {
                                                    return (Double.valueOf(arg0.getPrice())).compareTo(Double.valueOf(arg1.getPrice()));
                                                }
                                            });
                                            view.recycle_list.setAdapter(view.economyAdapter);
                                            view.recycle_list.setVisibility(View.VISIBLE);
                                            view.isBusiness = true;
                                            if (view.businessList.size() >= 2) {
                                                view.setGengduo(view.businessList, view.isCleckBusiness);
                                            }
                                            // Cheapest business row after sorting becomes the
                                            // minimum price.
                                            view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                        }
                                        break;
                                    case "3":
                                        // First-class case. It mirrors case "1" with firstList,
                                        // responseFirst, isFirst and isCleckFirst.
                                        if (view.firstList != null && view.firstList.size() != 0) {
                                            if (responseFirst.size() > 0) {
                                                //取出渠道的值
                                                if (!responseFirst.get(0).getChannelId().equals("0")){
                                                    List<AirDetailsPagerResponse> airListReturnResponses=new ArrayList<AirDetailsPagerResponse>();
                                                    airListReturnResponses.add(responseFirst.get(0));
                                                    view.economyAdapter.addDatas(airListReturnResponses);
                                                }else {
                                                    view.economyAdapter.addDatas(responseFirst);
                                                }
                                            }
                                            // Same ascending price sort as the economy case.
                                            Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                                public int compare(AirDetailsPagerResponse arg0, AirDetailsPagerResponse arg1) {
                                                    return (Double.valueOf(arg0.getPrice())).compareTo(Double.valueOf(arg1.getPrice()));
                                                }
                                            });
                                            view.recycle_list.setAdapter(view.economyAdapter);
                                            view.recycle_list.setVisibility(View.VISIBLE);
                                            view.isFirst = true;
                                            if (view.firstList.size() >= 2) {
                                                view.setGengduo(view.firstList, view.isCleckFirst);
                                            }
                                            // Cheapest first-class row after sorting becomes the
                                            // minimum price.
                                            view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                        }
                                        break;
                                }
                            }
                            // This reply's share of the shared counter. The no-PNR callback
                            // decrements it again, and only when it drops to zero or below does
                            // that callback run the empty-state check. Example: starting at 2,
                            // this makes it 1 and the no-PNR reply makes it 0.
                            view. countAtomitInteger.decrementAndGet();
                            List<AirDetailsPagerResponse> flightTicketNeedNoPnrList = airDetailResponse.getFlightTicketNoPnrPriceList();

                            // With no-PNR rows, the animation plays while they are priced, and the
                            // current seatType is passed so the callback knows which bucket to
                            // show.
                            if (flightTicketNeedNoPnrList!=null&&flightTicketNeedNoPnrList.size() > 0) {
                                view.rl_bottom.setVisibility(View.VISIBLE);
                                view.lottieLike.setVisibility(View.VISIBLE);
                                view.lottieLike.playAnimation();
                                // The request carries the fragment's orderId as flight ID plus the
                                // no-PNR rows taken from this reply, serialised once for the body
                                // and also passed as an object.
                                FlightBatchNoPnrParams params = new FlightBatchNoPnrParams();
                                params.setFlightId(view.orderId);
                                params.setFlightTicketNeedNoPnrList(airDetailResponse.getFlightTicketNoPnrPriceList());
                                neednoPNR(GsonTools.createGsonString(params),params,view.seatType);
                            }else {
                                FlightBatchNoPnrParams params = new FlightBatchNoPnrParams();
                                params.setFlightId(view.orderId);
                                params.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                                neednoPNR(GsonTools.createGsonString(params),params,"");
                            }
                            view.isNetFinish = 1;
                        } else {
                            // Gson returned null. The counter is handled as in the empty-reply
                            // branch, so the two-stage count stays balanced.
                            view.countAtomitInteger.decrementAndGet();
                            FlightBatchNoPnrParams params = new FlightBatchNoPnrParams();
                            params.setFlightId(view.orderId);
                            params.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                            neednoPNR(GsonTools.createGsonString(params),params,"");
                        }
                    } else {
                        // Empty reply string. Same balancing as above: decrement now, then an
                        // empty no-PNR request decrements again.
                        view.countAtomitInteger.decrementAndGet();
                        FlightBatchNoPnrParams params = new FlightBatchNoPnrParams();
                        params.setFlightId(view.orderId);
                        params.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                        neednoPNR(GsonTools.createGsonString(params),params,"");
                    }
                } catch (Exception e) {
                   FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(String json) {
                // Only the literal "404" changes the layout, passing true as the second flag. Any
                // other failure value leaves the loading state as it is.
                if (json.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }

            @Override
            public void onError(String json) {
                // Ends loading with all flags false, the same as the seat-info error path.
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
        return li;
    }



    /**
     * Second stage of seat loading. The type given here, a seatType or "", travels in the listener
     * and decides whether the reply is parsed and which bucket is displayed.
     */
    public void neednoPNR(String business, FlightBatchNoPnrParams params,String type) {
        model.neednoPNR(business, noPnrListener(type), params);
    }

    /**
     * Handles the no-PNR reply. The rows are bucketed like the seat list, but every row goes into
     * the price lists and the adapter, with no channel filtering. It then checks the shared
     * counter to decide whether the empty state must be shown.
     */
    private CommonResponseLogoListener noPnrListener(final String type) {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // Decremented first, before any parsing. The count drops even for an empty
                    // type or a reply that later fails to parse.
                    view.countAtomitInteger.decrementAndGet();
                    // An empty type means the seat stage had no no-PNR rows. Parsing and display
                    // are skipped and only the counter check below runs.
                    if (!TextUtils.isEmpty(type)) {
                        AirDetailResponse airDetailResponse = new Gson().fromJson(response, AirDetailResponse.class);
                        if (airDetailResponse != null) {
                            List<AirDetailsPagerResponse> flightTicketNoPnrPriceList = airDetailResponse.getFlightTicketNoPnrPriceList();
                            if (flightTicketNoPnrPriceList != null && flightTicketNoPnrPriceList.size() > 0) {
                                List<AirDetailsPagerResponse> responsejingji = new ArrayList<>();
                                List<AirDetailsPagerResponse> responseBusiness = new ArrayList<>();
                                List<AirDetailsPagerResponse> responseFirst = new ArrayList<>();
                                for (int i = 0; i < flightTicketNoPnrPriceList.size(); i++) {
                                    if (flightTicketNoPnrPriceList.get(i).getMainClassCode().equalsIgnoreCase("F")) {//判断 舱等
                                        // threeFlag, twoFlag and oneFlag count the no-PNR rows per
                                        // class, adding to whatever the fragment already holds.
                                        view.threeFlag++;
                                        view.firstList.add(flightTicketNoPnrPriceList.get(i));
                                        responseFirst.add(flightTicketNoPnrPriceList.get(i));
                                    } else if (flightTicketNoPnrPriceList.get(i).getMainClassCode().equalsIgnoreCase("C")) {
                                        view.twoFlag++;
                                        view.businessList.add(flightTicketNoPnrPriceList.get(i));
                                        responseBusiness.add(flightTicketNoPnrPriceList.get(i));
                                    } else {
                                        view.oneFlag++;
                                        view.flightTicketWithPriceList.add(flightTicketNoPnrPriceList.get(i));
                                        responsejingji.add(flightTicketNoPnrPriceList.get(i));
                                    }
                                }

                                // Unlike the seat stage, no channel rule applies. All of this
                                // reply's rows join the matching price list whenever the
                                // fragment's bucket is non-empty.
                                if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                    view.onePriceList.addAll(responsejingji);
                                }
                                if (view.businessList != null && view.businessList.size() != 0) {
                                    view.twoPriceList.addAll(responseBusiness);
                                }
                                if (view.firstList != null && view.firstList.size() != 0) {
                                    view.threePriceList.addAll(responseFirst);
                                }
                                // Selects the class to show from the captured type, not from the
                                // current view.seatType, so the display follows the class active
                                // when the seat reply arrived.
                                if (type.equals("1")) {
                                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                        view.economyAdapter.addDatas(responsejingji);
                                        // Re-sorts the adapter's full list so no-PNR rows merge by
                                        // price with the rows added in the seat stage.
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            public int compare(AirDetailsPagerResponse arg0, AirDetailsPagerResponse arg1) {
                                                return (Double.valueOf(arg0.getPrice())).compareTo(Double.valueOf(arg1.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isEconomic = true;
                                        //判断是否有更多的舱位
                                        if (view.flightTicketWithPriceList.size() >= 2) {
                                            view.rl_bottom.setVisibility(View.GONE);
                                            view.setGengduo(view.flightTicketWithPriceList, view.isCleckEconomic);
                                        }
                                        // Index 0 is the cheapest merged row after the sort, so
                                        // the minimum price can drop below the seat stage's value.
                                        view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }
                                } else if (type.equals("2")) {
                                    if (view.businessList != null && view.businessList.size() != 0) {
                                        view.economyAdapter.addDatas(responseBusiness);
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            public int compare(AirDetailsPagerResponse arg0, AirDetailsPagerResponse arg1) {
                                                return (Double.valueOf(arg0.getPrice())).compareTo(Double.valueOf(arg1.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isBusiness = true;
                                        // Bottom bar hidden and "more" set up only at two or more
                                        // business rows.
                                        if (view.businessList.size() >= 2) {
                                            view.rl_bottom.setVisibility(View.GONE);
                                            view.setGengduo(view.businessList, view.isCleckBusiness);
                                        }
                                        view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }
                                } else if (type.equals("3")) {
                                    if (view.firstList != null && view.firstList.size() != 0) {
                                        view.economyAdapter.addDatas(responseFirst);
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            public int compare(AirDetailsPagerResponse arg0, AirDetailsPagerResponse arg1) {
                                                return (Double.valueOf(arg0.getPrice())).compareTo(Double.valueOf(arg1.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isFirst = true;
                                        // Bottom bar hidden and "more" set up only at two or more
                                        // first-class rows.
                                        if (view.firstList.size() >= 2) {
                                            view.rl_bottom.setVisibility(View.GONE);
                                            view.setGengduo(view.firstList, view.isCleckFirst);
                                        }
                                        view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }
                                }
                                // Both discount views are hidden whenever the reply carried at
                                // least one no-PNR row.
                                view.rl_youhui.setVisibility(View.GONE);
                                view.recycler_youhui.setVisibility(View.GONE);
                            }
                        }
                        // Runs for any non-empty type, even if parsing produced nothing. The radio
                        // group is disabled and the animation stopped once the second stage is
                        // handled.
                        view.isNetFinish = 1;
                        view.disableRadioGroup(view.mGroup);
                        view.lottieLike.cancelAnimation();
                    }
                    // Zero or below means both stages for this load have reported. The empty state
                    // is shown only if the bucket selected by the current seatType has no rows.
                    // Example: seatType "2" with an empty businessList shows it even when economy
                    // rows exist.
                    int flag = view.countAtomitInteger.get();
                    if (flag <= 0) {
                        view.rl_bottom.setVisibility(View.GONE);
                        view.rl_youhui.setVisibility(View.GONE);
                        if (view.seatType.equals("1") && view.flightTicketWithPriceList.size() == 0) {
                            view.initLayListEndsLoading(2, false, false, true);
                        } else if (view.seatType.equals("2") && view.businessList.size() == 0) {
                            view.initLayListEndsLoading(2, false, false, true);
                        } else if (view.seatType.equals("3") && view.firstList.size() == 0) {
                            view.initLayListEndsLoading(2, false, false, true);
                        }
                    }
                    // Called on every reply, including the empty-type path, so the radio group
                    // ends disabled whatever branch ran.
                    view.disableRadioGroup(view.mGroup);
                } catch (Exception e) {
                   FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }
        };
        return listener;
    }

    /**
     * A count of zero changes nothing. Any other count stops the loading animation, hides both
     * progress views and turns the bottom bar into a highlighted "found N cabins" banner, for
     * example 3 gives "找到3个舱位".
     */
    public void showTitle(int count) {
        if (count != 0) {
            view.lottieLike.cancelAnimation();
            view.lottieLike.setVisibility(View.GONE);
            view.ll_lottie.setVisibility(View.GONE);
            view.rl_bottom.setVisibility(View.VISIBLE);
            view.progress_fly.setVisibility(View.GONE);
            view.progress_air.setVisibility(View.GONE);
            view.tv_more.setText("找到" + count + "个舱位");
            view.image_insure_details.setVisibility(View.VISIBLE);
            view.rl_bottom.setBackgroundColor(view.mContext.getResources().getColor(R.color.color_ffeed4));
            view.tv_more.setTextColor(view.mContext.getResources().getColor(R.color.orange));
        }
    }

    /**
     * The reply goes to the BK listener, which ends at the order-writing step.
     */
    public void flightBK(String markId, BkSearchWithRedisIdParams params) {
        model.flightBK(markId, qunarFlightBkListener(),params);
    }

    /**
     * Every path dismisses the shared progress dialog. Only a non-empty, parseable reply moves the
     * flow forward.
     */
    private CommonResponseLogoListener qunarFlightBkListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    if (!TextUtils.isEmpty(response)) {
                        // The parsed result is kept on the fragment and handed to BranchActivity
                        // before the broadcast, so both hold it when ORDERWRITE is sent.
                        view.bkResultDataBack=new Gson().fromJson(response,BKResultData.class);
                        ((BranchActivity) view.mContext).setBkResultDataBack(view.bkResultDataBack);
                        // Always stores "1" for channelInfoIdTwo. setData instead stores "0" or
                        // "1" by the chosen row's channel ID.
                        SharedPreferencesUtils.putOrderData(view.mContext, "channelInfoIdTwo", "1");
                        view.sendGoBroadcast(BranchActivity.ORDERWRITE);
                    }
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }


            @Override
            public void onError(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(json);

            }
        };
        return listener;
    }

    /**
     * business and the request go to the model. The chosen fare and its adapter are captured in
     * the listener so the reply can open a dialog or continue booking that exact row.
     */
    public void travelByUser(final String business, TravelByUseRequest byUseRequest, final AirDetailsPagerResponse finalData,
                             final ReturnAirDetailAdapter airDetailAdapter) {
        model.travelByUser(travelByUserListener(finalData,airDetailAdapter), business, byUseRequest);
    }

    /**
     * Decides whether booking may go on based on travel-approval rules. The reply type picks the
     * path: type "0" with config rows opens the travel dialog, and type "1" or "2" offers an
     * application dialog to users who are not exempt. Exempt users go straight to enterNext.
     */
    private CommonResponseLogoListener travelByUserListener(final AirDetailsPagerResponse finalData,
                                                            final ReturnAirDetailAdapter airDetailAdapter) {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the progress dialog is gone whatever the reply
                // holds.
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)){
                    TravelByUserBean byUserBean=new Gson().fromJson(response,TravelByUserBean.class);
                    String type=byUserBean.getType();
                    // Type "0" with an empty or null config list does nothing further, so the user
                    // stays on the screen.
                    if(type.equals("0")){
                        List<TravelInfoRequest> infoRequestList=byUserBean.getCorpAuditingConfigDatas();
                        if(infoRequestList!=null&&infoRequestList.size()>0){
                            ReturnAirDetailTravelDialog travelDialog=new ReturnAirDetailTravelDialog(view.mContext,view);
                            travelDialog.setInfoRequestList(infoRequestList);
                            travelDialog.setAirDetailsPagerResponse(finalData);
                            travelDialog.show();
                        }
                    }else {
                        // Users with employeeAttributes "2" or isFreeTrial "1" skip the approval
                        // dialogs. Everyone else sees one only for type "1" or "2"; any other type
                        // does nothing.
                        if(!view.employeeAttributes.equals("2")&&!view.isFreeTrial.equals("1")){
                            if(type.equals("1")){
                                goTravelDialog("当前未找到符合条件的出差申请单，是否需要申请新的出差申请？","重新申请");
                            }else if(type.equals("2")){
                                goTravelDialog("因管理员开启了出差申请，需先申请出差才能预订哦！","申请出差");
                            }
                        }
                        else {
                            // Exempt users continue booking through the adapter with the captured
                            // row and its own channel ID.
                            airDetailAdapter.enterNext(finalData,finalData.getChannelId());
                        }
                    }
                }
            }

            @Override
            public void onError(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String json) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(json);
            }
        };
        return listener;
    }

    /**
     * GET-style check by order ID and total price. totalPrice is also captured so the reply's
     * no-PNR price can be compared with it.
     */
    public void priceCheck(AirDetailsPagerResponse response, String business, String orderId, String totalPrice) {
        model.priceCheck(getCheckListener(response,totalPrice), business, orderId, totalPrice);
    }

    /**
     * POST variant. The expected price comes from params.getPrice() and the same listener logic
     * handles the reply.
     */
    public void priceChackPost(AirDetailsPagerResponse response, String business, FlightNoPnrPriceVerificationParams params) {
        model.priceCheckPost(getCheckListener(response,params.getPrice()), business, params);
    }

    /**
     * Checks seats first and price second. No seats ends in a non-cancellable notice. A matching
     * price books at once. A missing or zero price, or a changed price, asks the user to confirm
     * with showDialog, whose confirm button also books.
     */
    private CommonResponseLogoListener getCheckListener(final AirDetailsPagerResponse response, final String totalPrice) {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response1) {
                FeibaLog.e(response1);
                DialogProgress.getInstance().unRegistDialogProgress();
                TicketSeatInfoCheckResponse checkResponse = new Gson().fromJson(response1, TicketSeatInfoCheckResponse.class);
                String newNumString = "";
                // A non-empty seat count is written onto the row. The adapters are refreshed only
                // when isSeatEnough is "0", which also prepares the remaining-seats text for a
                // later price-change message.
                if (!TextUtils.isEmpty(checkResponse.getSeatClassNumber())) {
                    response.setQuantity(checkResponse.getSeatClassNumber());
                    if (!TextUtils.isEmpty(checkResponse.getIsSeatEnough())) {
                        if (checkResponse.getIsSeatEnough().equals("0")) {
                            newNumString = "实时剩余票量:" + checkResponse.getSeatClassNumber();
                            view.economyAdapter.notifyDataSetChanged();
                            view.businessAdapter.notifyDataSetChanged();
                            view.firstAdapter.notifyDataSetChanged();
                        }
                    }
                    // A seat count of exactly "0" stops here with the notice, before any price
                    // handling.
                    if (checkResponse.getSeatClassNumber().equals("0")) {
                        response.setQuantity(checkResponse.getSeatClassNumber());
                        showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                        return;
                    }
                }
                // No price in the reply still lets the user continue, but only after confirming
                // the warning.
                if (TextUtils.isEmpty(checkResponse.getNoPnrPrice())) {
                    showDialog(response, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                } else {
                    // Plain string equality. "1200" against "1200" books directly, while "1200.0"
                    // against "1200" counts as a change and goes on to the update-and-confirm
                    // branch.
                    if (checkResponse.getNoPnrPrice().equals(totalPrice)) {
                        setData(response);
                    } else {
                        // A price of "0" is treated as unknown, like an empty one, not as a free
                        // fare.
                        if (checkResponse.getNoPnrPrice().equals("0")) {
                            showDialog(response, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                        } else {
                            // Price and ticket price both take the new value and the seat count is
                            // reapplied. All three adapters refresh so every list shows the change
                            // before the confirm dialog opens.
                            response.setPrice(checkResponse.getNoPnrPrice());
                            response.setTicketPrice(checkResponse.getNoPnrPrice());
                            response.setQuantity(checkResponse.getSeatClassNumber());
                            view.economyAdapter.notifyDataSetChanged();
                            view.businessAdapter.notifyDataSetChanged();
                            view.firstAdapter.notifyDataSetChanged();
                            showDialog(response, "您选择的舱位信息发生变动：最新价格：¥" + checkResponse.getNoPnrPrice() + "；" + newNumString);
                        }
                    }
                }
            }

            // On error the progress dialog and BaseModle's static dialog are dismissed, then the
            // user may still book after a warning.
            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                DialogProgress.getInstance().unRegistDialogProgress();
                BaseModle.dialog.dismiss();
                showDialog(response, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }

            // Failure only logs; the progress dialog is not dismissed here.
            @Override
            public void onFailure(String json) {
                FeibaLog.e(json);
            }
        };
        return listener;
    }


    /**
     * The chosen row is captured so the verification reply can rewrite its fees, price and seat
     * count in place.
     */
    public void verification(String business, FlightPriceVerificationRequest request, final AirDetailsPagerResponse finalData) {
        model.flightPriceVerification(business, verificationListener(finalData), request);
    }

    /**
     * Applies the verification reply to the chosen row. Build and oil fees are updated whenever
     * present. Code "0" books directly; other codes handle sold-out seats, unknown price or a
     * changed price with a confirm dialog.
     */
    private CommonResponseLogoListener verificationListener(final AirDetailsPagerResponse finalData) {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)) {
                    FlightPriceVerificationResponse flightPriceVerificationResponse = new Gson().fromJson(response, FlightPriceVerificationResponse.class);
                    FlightPriceChangeData flightPriceChangeData = flightPriceVerificationResponse.getFlightPriceChangeData();
                    if (flightPriceChangeData != null) {
                        // Fees are updated before the code is checked, so even a successful "0"
                        // books with the fees from this reply.
                        if (!TextUtils.isEmpty(flightPriceChangeData.getBuildFee())) {
                            finalData.setBuildFee(flightPriceChangeData.getBuildFee());
                        }
                        if (!TextUtils.isEmpty(flightPriceChangeData.getOilFee())) {
                            finalData.setOilFee(flightPriceChangeData.getOilFee());
                        }
                    }
                    if ("0".equals(flightPriceVerificationResponse.getCode())) {
                        setData(finalData);
                    } else {
                        String newNumString = "";
                        if (flightPriceChangeData != null) {
                            if (!TextUtils.isEmpty(flightPriceChangeData.getQuantity())) {
                                finalData.setQuantity(flightPriceChangeData.getQuantity());
                                // The quantity must be an integer string, otherwise parseInt
                                // throws. Zero ends with the sold-out notice. Below 10 the count
                                // is added to the message, so "5" appends the remaining count
                                // while "12" adds nothing.
                                if (Integer.parseInt(flightPriceChangeData.getQuantity()) == 0) {
                                    showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                                    return;
                                } else if (Integer.parseInt(flightPriceChangeData.getQuantity()) < 10) {
                                    newNumString = " ;实时剩余票量:" + flightPriceChangeData.getQuantity();
                                }

                            }
                            // A price of "0" means unknown. The user may still continue after the
                            // warning, and the row's price is left unchanged.
                            if (flightPriceChangeData.getPrice().equals("0")) {
                                showDialog(finalData, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                            } else {
                                finalData.setTicketPrice(flightPriceChangeData.getTicketPrice());
                                //实际采购价
                                finalData.setPurchasePrice(flightPriceChangeData.getPurchasePrice());
                                //实收价格
                                finalData.setPrice(flightPriceChangeData.getPrice());
                                // The discount is copied only for channel "0" rows that have a
                                // non-empty reply discount. Other channels keep their original
                                // discount.
                                String channelId = finalData.getChannelId();
                                if (!TextUtils.isEmpty(channelId)) {
                                    if (channelId.equals("0")) {
                                        if (!TextUtils.isEmpty(flightPriceChangeData.getDiscount())) {
                                            finalData.setDiscount(flightPriceChangeData.getDiscount());
                                        }
                                    }
                                }
                                // When the stored "government" order flag is "1", the new price
                                // goes to gpPrice. Otherwise it goes to vipPrice if the row
                                // already had one, or to price again.
                                if (SharedPreferencesUtils.getOrderData(view.mContext, "government").equals("1")) {
                                    finalData.setGpPrice(flightPriceChangeData.getPrice());
                                } else {
                                    if (!TextUtils.isEmpty(finalData.getVipPrice())) {
                                        finalData.setVipPrice(flightPriceChangeData.getPrice());
                                    } else {
                                        finalData.setPrice(flightPriceChangeData.getPrice());
                                    }
                                }
                                // The dialog shows the new price plus any low-seat text.
                                // Confirming books the updated row.
                                showDialog(finalData, "您选择的舱位信息发生变动：最新价格: ¥" + flightPriceChangeData.getPrice() + newNumString);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                DialogProgress.getInstance().unRegistDialogProgress();
                // Same as the price-check error path: both dialogs are dismissed, then booking may
                // continue after a warning.
                BaseModle.dialog.dismiss();
                showDialog(finalData, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }

            @Override
            public void onFailure(String json) {
                // Failure only logs, leaving the progress dialog as it is.
                FeibaLog.e(json);
            }
        };
        return listener;
    }

    /**
     * Confirm-or-cancel prompt for a fare. Only a confirm books the given row through setData;
     * cancel just closes it. Touching outside does not dismiss it.
     */
    public void showDialog(final AirDetailsPagerResponse response,String msg) {
        PublicDialog dialogs = new PublicDialog(view.mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle){
                if (confirmed) {
                    setData(response);
                }
            }
        }, true, "取消", "继续预订");
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.show();
    }

    /**
     * Single-button notice. Whatever the result, all three adapters refresh so a seat count
     * already written to the row becomes visible.
     */
    public void showNotCancleDialog(String msg) {
        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", msg, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                view.economyAdapter.notifyDataSetChanged();
                view.businessAdapter.notifyDataSetChanged();
                view.firstAdapter.notifyDataSetChanged();
            }
        }, true, "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Offers a travel application. Confirming broadcasts BUSINESSTRIPAPPLY; the cancel label is
     * "不用了" and the confirm label is passed in.
     */
    private void goTravelDialog(String msg,String enterMsg){
        PublicDialog dialogs=new PublicDialog(view.mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed,Bundle bundle) {
                if(confirmed){
                    view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        }, true, "不用了", enterMsg);
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.show();
    }

    /**
     * Books a row. It stores the row and an intent on the BranchActivity, records the channel flag
     * in shared preferences, and only then broadcasts ORDERWRITE, so the receiver finds both
     * already set.
     */
    private void setData(AirDetailsPagerResponse response) {
        ((BranchActivity) view.mContext).setAirDetailReturnResponse(response);
        Intent getIntent = new Intent();
        // Channel "0" maps to "0" and any other channel ID to "1", both in the intent extra and in
        // the stored channelInfoIdTwo. A null channel ID throws here.
        if (response.getChannelId().equals("0")) {
            getIntent.putExtra("channelInfoId", "0");
            SharedPreferencesUtils.putOrderData(view.mContext, "channelInfoIdTwo", "0");
        } else {
            getIntent.putExtra("channelInfoId", "1");
            SharedPreferencesUtils.putOrderData(view.mContext, "channelInfoIdTwo", "1");
        }
        ((BranchActivity) view.mContext).setmIntent(getIntent);
        view.sendGoBroadcast(BranchActivity.ORDERWRITE);
    }

    /**
     * Prepares a list that does not scroll on its own. Fixed size and disabled nested scrolling
     * are set before the layout manager, and a divider with the configured pixel spacing and line
     * colour is added.
     */
    public void initRecyclerView(RecyclerView recyclerview){
        final int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        final Context mContext = view.mContext;
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // canScrollVertically returns false, so this RecyclerView never scrolls vertically itself.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adds a new decoration on each call. Calling this twice on the same RecyclerView draws
        // the dividers twice.
        recyclerview.addItemDecoration(new DividerItemDecoration(mContext, 1,spacingInPixels,
                mContext.getResources().getColor(R.color.addshipdist_lines)));
    }
}
