/*
 * Drives a flight detail screen: it asks AirDetailModel for the cabin prices of one flight and
 * splits the entries by main class code into first, business and other lists. It fills the
 * fragment's economyAdapter for the selected seatType, sorted by price, then chains a second "no
 * PNR" batch request whose entries are merged into the same lists. It also re-checks price and
 * seats before booking, runs the business-travel application check and a BK lookup. These end
 * either in a dialog or in setData, which hands the chosen entry to BranchActivity and broadcasts
 * the next step. All state lives in public fields of the AirDetailFragment, including
 * countAtomitInteger, which both list listeners decrement so the later one can show the empty
 * state.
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
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.adapter.AirDetailAdapter;
import com.dorravo.feiba.dialog.AirDetailTravelDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.AirDetailModel;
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

public class AirDetailPagerPresenter {

    /**
     * The fragment whose public fields (lists, adapters, flags, views) every listener reads and
     * writes directly; the presenter keeps no list state of its own.
     */
    public AirDetailFragment view;
    /**
     * Built from the same fragment in the constructor; every network call of this presenter goes
     * through it and reports back through a CommonResponseLogoListener created here.
     */
    public AirDetailModel model;

    public AirDetailPagerPresenter(AirDetailFragment view) {
        this.view = view;
        this.model = new AirDetailModel(view);
    }

    /**
     * Both seat-list entry points share the same listener, so a GET by airline and a POST by
     * channel id are merged into the fragment's lists the same way.
     */
    public void getSeatsList(String url, String airlines, String url2) {
        model.getSeats(getSeatsListListener(), url, airlines, url2);
    }

    public void getSeatsbyChannelIdList(String url2, FlightSearchParams params) {
        model.postSeatsByChannelID(url2, getSeatsListListener(), params);
    }

    /**
     * Returns a fresh listener per request; it partitions the response into the fragment's class
     * lists, renders the selected class and then always starts the no-PNR request (with real or
     * empty data) so noPnrListener gets its turn.
     */
    private CommonResponseLogoListener getSeatsListListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String loginResponse) {
                try {
                    // An empty body goes to the else branch below, which still decrements the
                    // counter and sends an empty no-PNR batch with an empty type, so the second
                    // listener runs its end-of-loading check.
                    if (!TextUtils.isEmpty(loginResponse)) {
                        view.rl_bottom.setVisibility(View.VISIBLE);
                        AirDetailResponse detailResponse = new Gson().fromJson(loginResponse, AirDetailResponse.class);
                        // Clears the list the field currently points to, then points the field at
                        // the newly parsed list; the new list can be null when the response has no
                        // such field, which the null check below handles.
                        view.allFlyList.clear();
                        view.allFlyList = detailResponse.getFlightTicketWithPriceList();
                        List<AirDetailsPagerResponse> responsejingji = new ArrayList<>();
                        List<AirDetailsPagerResponse> responseBusiness = new ArrayList<>();
                        List<AirDetailsPagerResponse> responseFirst = new ArrayList<>();
                        if (view.allFlyList != null && view.allFlyList.size() > 0) {
                            // Called with all flags false once there is data; the error paths call
                            // it with (2, true, false, false) and the empty-result path in
                            // noPnrListener with (2, false, false, true).
                            view.initLayListEndsLoading(2, false, false, false);
                            // Case-insensitive split: "F" goes to firstList, "C" to businessList
                            // and every other code to flightTicketWithPriceList. The view lists
                            // are appended to and keep earlier entries, while the three local
                            // lists hold only this response's entries.
                            for (int i = 0; i < view.allFlyList.size(); i++) {
                                if (view.allFlyList.get(i).getMainClassCode().equalsIgnoreCase("F")) {
                                    view.firstList.add(view.allFlyList.get(i));
                                    responseFirst.add(view.allFlyList.get(i));
                                } else if (view.allFlyList.get(i).getMainClassCode().equalsIgnoreCase("C")) {
                                    view.businessList.add(view.allFlyList.get(i));
                                    responseBusiness.add(view.allFlyList.get(i));
                                } else {
                                    view.flightTicketWithPriceList.add(view.allFlyList.get(i));
                                    responsejingji.add(view.allFlyList.get(i));
                                }
                            }
                            // The price lists depend only on the first entry of each class: if its
                            // channelId is not "0", only that first entry is kept; if it is "0",
                            // all entries are added. Example: [A with channel "5", B with channel
                            // "0"] adds only A to onePriceList.
                            if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                if (responsejingji.size() > 0) {
                                    if (!responsejingji.get(0).getChannelId().equals("0")) {
                                        List<AirDetailsPagerResponse> responses = new ArrayList<>();
                                        responses.add(responsejingji.get(0));
                                        view.onePriceList.addAll(responses);
                                    } else {
                                        view.onePriceList.addAll(responsejingji);
                                    }
                                }
                            }
                            if (view.businessList != null && view.businessList.size() != 0) {
                                if (responseBusiness.size() > 0) {
                                    if (!responseBusiness.get(0).getChannelId().equals("0")) {
                                        List<AirDetailsPagerResponse> responses = new ArrayList<>();
                                        responses.add(responseBusiness.get(0));
                                        view.twoPriceList.addAll(responses);
                                    } else {
                                        view.twoPriceList.addAll(responseBusiness);
                                    }
                                }
                            }
                            if (view.firstList != null && view.firstList.size() != 0) {
                                if (responseFirst.size() > 0) {
                                    if (!responseFirst.get(0).getChannelId().equals("0")) {
                                        List<AirDetailsPagerResponse> responses = new ArrayList<>();
                                        responses.add(responseFirst.get(0));
                                        view.threePriceList.addAll(responses);
                                    } else {
                                        view.threePriceList.addAll(responseFirst);
                                    }
                                }
                            }
                            // seatType picks which class is shown; "1", "2" and "3" all fill
                            // economyAdapter with the same first-entry channel rule, and any other
                            // value renders nothing here.
                            switch (view.seatType) {
                                case "1":
                                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                        if (responsejingji.size() > 0) {
                                            if (!responsejingji.get(0).getChannelId().equals("0")) {
                                                List<AirDetailsPagerResponse> responses = new ArrayList<>();
                                                responses.add(responsejingji.get(0));
                                                view.economyAdapter.addDatas(responses);
                                            } else {
                                                view.economyAdapter.addDatas(responsejingji);
                                            }
                                        }
                                        // Sorts the adapter's data ascending by the price string
                                        // parsed as a double, so "980" comes before "1200" (a
                                        // string comparison would not); a price that is not
                                        // numeric throws NumberFormatException, which the outer
                                        // catch logs.
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse lhs, AirDetailsPagerResponse rhs) {
                                                return Double.valueOf(lhs.getPrice()).compareTo(Double.valueOf(rhs.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isEconomic = true;
                                        // setGengduo is only called when the accumulated class
                                        // list, not just this response, has two or more entries.
                                        if (view.flightTicketWithPriceList.size() >= 2) {
                                            view.setGengduo(view.flightTicketWithPriceList, view.isCleckEconomic);
                                        }
                                        // After the ascending sort the first adapter entry is the
                                        // cheapest, so its price becomes the flight's minPrice;
                                        // BigDecimal is built from the string, so "980.50" keeps
                                        // its exact value.
                                        view.airListResponseString.setMinPrice(new BigDecimal((view.economyAdapter.getDatas().get(0).getPrice())));
                                    }
                                    break;
                                case "2":
                                    if (view.businessList != null && view.businessList.size() != 0) {
                                        if (responseBusiness.size() > 0) {
                                            if (!responseBusiness.get(0).getChannelId().equals("0")) {
                                                List<AirDetailsPagerResponse> responses = new ArrayList<>();
                                                responses.add(responseBusiness.get(0));
                                                view.economyAdapter.addDatas(responses);
                                            } else {
                                                view.economyAdapter.addDatas(responseBusiness);
                                            }
                                        }
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse lhs, AirDetailsPagerResponse rhs) {
                                                return Double.valueOf(lhs.getPrice()).compareTo(Double.valueOf(rhs.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isBusiness = true;
                                        if (view.businessList.size() >= 2) {
                                            view.setGengduo(view.businessList, view.isCleckBusiness);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal((view.economyAdapter.getDatas().get(0).getPrice())));
                                    }
                                    break;
                                case "3":
                                    if (view.firstList != null && view.firstList.size() != 0) {
                                        if (responseFirst.size() > 0) {
                                            if (!responseFirst.get(0).getChannelId().equals("0")) {
                                                List<AirDetailsPagerResponse> responses = new ArrayList<>();
                                                responses.add(responseFirst.get(0));
                                                view.economyAdapter.addDatas(responses);
                                            } else {
                                                view.economyAdapter.addDatas(responseFirst);
                                            }
                                        }
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse lhs, AirDetailsPagerResponse rhs) {
                                                return Double.valueOf(lhs.getPrice()).compareTo(Double.valueOf(rhs.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isFirst = true;
                                        if (view.firstList.size() >= 2) {
                                            view.setGengduo(view.firstList, view.isCleckFirst);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal((view.economyAdapter.getDatas().get(0).getPrice())));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The first of the two decrements on the shared counter; the other happens
                        // in noPnrListener. A throw before this point skips it and leaves the
                        // counter higher.
                        view.countAtomitInteger.decrementAndGet();
                        List<AirDetailsPagerResponse> flightTicketNoPnrPriceList = detailResponse
                                .getFlightTicketNoPnrPriceList();
                        // When the response lists no-PNR entries, the loading animation starts and
                        // they are sent as one batch for this flight, tagged with the current
                        // seatType so the second listener renders the merged class.
                        if (flightTicketNoPnrPriceList != null
                                && flightTicketNoPnrPriceList.size() > 0) {
                            view.rl_bottom.setVisibility(View.VISIBLE);
                            view.lottieLike.setVisibility(View.VISIBLE);
                            view.lottieLike.playAnimation();
                            FlightBatchNoPnrParams params = new FlightBatchNoPnrParams();
                            params.setFlightId(view.airListResponseString.getFlightId());
                            params.setFlightTicketNeedNoPnrList(detailResponse
                                    .getFlightTicketNoPnrPriceList());
                            // The model gets both the JSON string and the params object built from
                            // the same data.
                            neednoPNR(GsonTools.createGsonString(params), params, view.seatType);
                        } else {
                            FlightBatchNoPnrParams noPnrParams = new FlightBatchNoPnrParams();
                            noPnrParams.setFlightId(view.airListResponseString.getFlightId());
                            noPnrParams.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                            // An empty type makes noPnrListener skip parsing and go straight to
                            // its counter check, so the empty state can still appear.
                            neednoPNR(GsonTools.createGsonString(noPnrParams), noPnrParams, "");
                        }

                        view.isNetFinish = 1;
                    } else {
                        view.countAtomitInteger.decrementAndGet();
                        FlightBatchNoPnrParams noPnrParams = new FlightBatchNoPnrParams();
                        noPnrParams.setFlightId(view.airListResponseString.getFlightId());
                        noPnrParams.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                        neednoPNR(GsonTools.createGsonString(noPnrParams), noPnrParams, "");
                    }
                } catch (Exception e) {
                    // Only the message is logged; views already changed above stay as they are and
                    // nothing is retried.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(String str) {
                FeibaLog.e(str);
                // Only a failure reported as "404" ends the loading state; other failure strings
                // are just logged.
                if (str.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }

            @Override
            public void onError(String errerCode) {
                // Any error ends loading with the first flag set, the same call as the 404
                // failure.
                view.initLayListEndsLoading(2, true, false, false);
            }
        };
    }

    /**
     * Creates a listener bound to the seatType given by the caller, not read again from the view
     * when the response arrives.
     */
    private void neednoPNR(String value, FlightBatchNoPnrParams noPnrParams, String seatType) {
        model.neednoPNR(value, noPnrListener(seatType), noPnrParams);
    }

    /**
     * type is the seatType at request time; an empty type means no entries were sent and nothing
     * is parsed.
     */
    private CommonResponseLogoListener noPnrListener(final String type) {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String loginResponse) {
                try {
                    // Decremented before parsing, so the zero check further down still counts this
                    // response even if parsing later throws.
                    view.countAtomitInteger.decrementAndGet();
                    if (!TextUtils.isEmpty(type)) {
                        AirDetailResponse detailResponse = new Gson().fromJson(
                                loginResponse, AirDetailResponse.class);
                        if (detailResponse != null) {
                            List<AirDetailsPagerResponse> noPnrPriceList = detailResponse
                                    .getFlightTicketNoPnrPriceList();
                            if (noPnrPriceList != null
                                    && noPnrPriceList.size() > 0) {
                                List<AirDetailsPagerResponse> responsejingji = new ArrayList<>();
                                List<AirDetailsPagerResponse> responseBusiness = new ArrayList<>();
                                List<AirDetailsPagerResponse> responseFirst = new ArrayList<>();
                                for (int i = 0; i < noPnrPriceList.size(); i++) {
                                    if (noPnrPriceList.get(i).getMainClassCode().equalsIgnoreCase("F")) {
                                        // threeFlag, twoFlag and oneFlag count the no-PNR entries
                                        // per class; they are never reset here, so they add up
                                        // across responses.
                                        view.threeFlag++;
                                        view.firstList.add(noPnrPriceList.get(i));
                                        responseFirst.add(noPnrPriceList.get(i));
                                    } else if (noPnrPriceList.get(i).getMainClassCode().equalsIgnoreCase("C")) {
                                        view.twoFlag++;
                                        view.businessList.add(noPnrPriceList.get(i));
                                        responseBusiness.add(noPnrPriceList.get(i));
                                    } else {
                                        view.oneFlag++;
                                        view.flightTicketWithPriceList.add(noPnrPriceList.get(i));
                                        responsejingji.add(noPnrPriceList.get(i));
                                    }
                                }
                                // Unlike the first listener, every no-PNR entry is added to the
                                // price lists, with no check on channelId.
                                if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                    view.onePriceList.addAll(responsejingji);
                                }
                                if (view.businessList != null && view.businessList.size() != 0) {
                                    view.twoPriceList.addAll(responseBusiness);
                                }
                                if (view.firstList != null && view.firstList.size() != 0) {
                                    view.threePriceList.addAll(responseFirst);
                                }

                                // Uses the captured type; addDatas appends to whatever the first
                                // listener already put in economyAdapter, and the re-sort puts the
                                // merged list back in ascending price order.
                                if (type.equals("1")) {
                                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                        view.economyAdapter.addDatas(responsejingji);
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse lhs, AirDetailsPagerResponse rhs) {
                                                return Double.valueOf(lhs.getPrice()).compareTo(Double.valueOf(rhs.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isEconomic = true;
                                        if (view.flightTicketWithPriceList.size() >= 2) {
                                            view.setGengduo(view.flightTicketWithPriceList, view.isCleckEconomic);
                                        }
                                        // minPrice is recomputed from the merged, sorted list, so
                                        // a cheaper no-PNR fare replaces the one set by the first
                                        // listener. Example: 980 and 1200 from the first list plus
                                        // 860 from here gives 860.
                                        view.airListResponseString.setMinPrice(new BigDecimal((view.economyAdapter.getDatas().get(0).getPrice())));
                                    }
                                } else if (type.equals("2")) {
                                    if (view.businessList != null && view.businessList.size() != 0) {
                                        view.economyAdapter.addDatas(responseBusiness);
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse lhs, AirDetailsPagerResponse rhs) {
                                                return Double.valueOf(lhs.getPrice()).compareTo(Double.valueOf(rhs.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isBusiness = true;
                                        if (view.businessList.size() >= 2) {
                                            view.setGengduo(view.businessList, view.isCleckBusiness);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal((view.economyAdapter.getDatas().get(0).getPrice())));
                                    }
                                } else if (type.equals("3")) {
                                    if (view.firstList != null && view.firstList.size() != 0) {
                                        view.economyAdapter.addDatas(responseFirst);
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse lhs, AirDetailsPagerResponse rhs) {
                                                return Double.valueOf(lhs.getPrice()).compareTo(Double.valueOf(rhs.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isFirst = true;
                                        if (view.firstList.size() >= 2) {
                                            view.setGengduo(view.firstList, view.isCleckFirst);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal((view.economyAdapter.getDatas().get(0).getPrice())));
                                    }
                                }
                                // Both youhui views are hidden once no-PNR entries have been
                                // merged.
                                view.rl_youhui.setVisibility(View.GONE);
                                view.recycler_youhui.setVisibility(View.GONE);
                            }
                        }
                        // Reached only when a type was given, even if the parsed list was empty.
                        view.isNetFinish = 1;
                        view.disableRadioGroup(view.mGroup);
                        view.lottieLike.cancelAnimation();
                    }
                    // A count of zero or less means both listeners have decremented. The bottom
                    // bar is then hidden, and the empty state is shown if the class selected by
                    // the current view.seatType has no entries. Example: seatType "2" with an
                    // empty businessList calls initLayListEndsLoading(2, false, false, true).
                    int count = view.countAtomitInteger.get();
                    if (count <= 0) {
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
                    // Runs on every successful response, so with a non-empty type the radio group
                    // is disabled twice.
                    view.disableRadioGroup(view.mGroup);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String errerCode) {
                // An error hides the bottom bar, youhui and gengduo views and disables the radio
                // group, but does not decrement the counter or call initLayListEndsLoading.
                view.isNetFinish = 1;
                view.rl_bottom.setVisibility(View.GONE);
                view.rl_youhui.setVisibility(View.GONE);
                view.rl_gengduo.setVisibility(View.GONE);
                view.recycler_youhui.setVisibility(View.GONE);
                view.disableRadioGroup(view.mGroup);
            }

            @Override
            public void onFailure(String str) {
                // Only "404" triggers the same cleanup as onError; other failure strings do
                // nothing, not even logging.
                if (str.equals("404")) {
                    view.isNetFinish = 1;
                    view.rl_bottom.setVisibility(View.GONE);
                    view.rl_youhui.setVisibility(View.GONE);
                    view.rl_gengduo.setVisibility(View.GONE);
                    view.recycler_youhui.setVisibility(View.GONE);
                    view.disableRadioGroup(view.mGroup);
                }
            }
        };
    }

    /**
     * Turns the bottom bar into a result banner: progress and lottie views hidden, text set to the
     * cabin count (count 5 gives "找到5个舱位"), insurance icon shown, and the bar recoloured with
     * color_ffeed4 and orange text.
     */
    public void showTitle(int count) {
        this.view.rl_bottom.setVisibility(View.VISIBLE);
        this.view.progress_fly.setVisibility(View.GONE);
        this.view.progress_air.setVisibility(View.GONE);
        this.view.ll_lottie.setVisibility(View.GONE);
        this.view.lottieLike.cancelAnimation();
        this.view.lottieLike.setVisibility(View.GONE);
        this.view.tv_more.setText("找到" + count + "个舱位");
        this.view.image_insure_details.setVisibility(View.VISIBLE);
        this.view.rl_bottom.setBackgroundColor(this.view.mContext.getResources()
                .getColor(R.color.color_ffeed4));
        this.view.tv_more.setTextColor(this.view.mContext.getResources().getColor(
                R.color.orange));
    }

    /**
     * The government path expects a bare JSON array of entries rather than the AirDetailResponse
     * wrapper used by the other seat requests.
     */
    public void getGovernmentSeatInfo(String qunaSearchBranchUrl) {
        model.getSeatsInfo(getSeatInfoListener(), qunaSearchBranchUrl);
    }

    private CommonResponseLogoListener getSeatInfoListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String loginResponse) {
                view.isLoading(true);
                // A TypeToken is needed because Gson cannot recover the element type of a generic
                // List from a class literal.
                Type listType = new TypeToken<List<AirDetailsPagerResponse>>() {
                }.getType();
                // Replaces the fragment's list outright rather than appending; the parse runs
                // before the try, so only the adapter steps are guarded.
                view.flightTicketWithPriceList = new Gson().fromJson(
                        loginResponse, listType);
                try {
                    if (view.flightTicketWithPriceList != null
                            && view.flightTicketWithPriceList.size() != 0) {
                        // setDatas replaces the businessAdapter contents and the list is shown
                        // unsorted, unlike the economyAdapter flow.
                        view.businessAdapter.setDatas(view.flightTicketWithPriceList);
                        view.recycle_list.setAdapter(view.businessAdapter);
                        view.recycle_list.setVisibility(View.VISIBLE);
                        view.initLayListEndsLoading(
                                2, false, false,
                                false);
                    } else {
                        // A null or empty array shows the empty state via the fourth flag.
                        view.initLayListEndsLoading(
                                2, false, false, true);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }
                // isNetFinish is set whether or not entries were found.
                view.isNetFinish = 1;
            }

            @Override
            public void onFailure(String str) {
            }

            @Override
            public void onError(String errerCode) {
                // An error calls initLayListEndsLoading with all flags false, the same call as the
                // success-with-data case.
                view.initLayListEndsLoading(
                        2, false, false, false);
            }
        };
    }


    /**
     * The BK result is not checked against bkParams; the listener only parses it and moves on.
     */
    public void flightBK(String qunarSearchBKWithRedisId, final BkSearchWithRedisIdParams bkParams) {
        model.flightBK(qunarSearchBKWithRedisId,
                qunarFlightBkListener(), bkParams);
    }

    private CommonResponseLogoListener qunarFlightBkListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String loginResponse) {
                try {
                    // The progress dialog is released before parsing, so it closes even if the
                    // body is empty.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    if (!TextUtils.isEmpty(loginResponse)) {
                        // The BK result is stored on both the fragment and the activity; the cast
                        // requires mContext to be a BranchActivity, otherwise the exception is
                        // caught and logged.
                        view.bkResultDataGo = new Gson().fromJson(
                                loginResponse, BKResultData.class);
                        ((BranchActivity) view.mContext)
                                .setBkResultDataGo(view.bkResultDataGo);
                        // Always stores channelInfoIdOne "1" here, whereas setData chooses "0" or
                        // "1" from the entry's channelId.
                        SharedPreferencesUtils.putOrderData(view.mContext,
                                "channelInfoIdOne", "1");
                        // wayMark "1" stores airMark "3" and broadcasts RETURNAIRLIST; any other
                        // value broadcasts ORDERWRITE, the same routing setData uses.
                        if (SharedPreferencesUtils.getOrderData(view.mContext,
                                "wayMark").equals("1")) {
                            SharedPreferencesUtils.putOrderData(view.mContext,
                                    "airMark", "3");
                            view.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
                        } else {
                            view.sendGoBroadcast(BranchActivity.ORDERWRITE);
                        }
                    }
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String errerCode) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(errerCode);
            }

            @Override
            public void onFailure(String str) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(str);
            }
        };
    }


    /**
     * 校验所选舱位的最新票价与余票量
     *
     * @param airDetailsPagerResponse
     * @param ticketId
     * @param price
     * @param flightId
     */
    public void priceCheck(AirDetailsPagerResponse airDetailsPagerResponse, String flightId, String ticketId, String price) {
        // The price the user saw is passed both to the request and to the listener, which compares
        // it with the returned noPnrPrice.
        model.priceCheck(getCheckListener(airDetailsPagerResponse, price), flightId, ticketId, price);
    }

    public void priceChackPost(AirDetailsPagerResponse airDetailsPagerResponse, String qunarVerifyPricePri, FlightNoPnrPriceVerificationParams params) {
        // POST variant of priceCheck; the price for the comparison is taken from params.
        model.priceCheckPost(getCheckListener(airDetailsPagerResponse, params.getPrice()), qunarVerifyPricePri, params);
    }

    /**
     * Seats are checked first, then price. Example: seatClassNumber "3", isSeatEnough "0",
     * noPnrPrice "1050", price "980" sets quantity 3, builds "实时剩余票量:3", writes 1050 into price
     * and ticketPrice, and asks the user to confirm. An equal price goes straight to setData.
     */
    private CommonResponseLogoListener getCheckListener(final AirDetailsPagerResponse airDetailsPagerResponse, final String price) {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String loginResponse) {
                FeibaLog.e(loginResponse);
                DialogProgress.getInstance().unRegistDialogProgress();
                // A null result (as Gson gives for an empty body) is treated as missing data, and
                // the user may still choose to continue booking.
                TicketSeatInfoCheckResponse response = new Gson().fromJson(loginResponse, TicketSeatInfoCheckResponse.class);
                if (response == null) {
                    showDialog(airDetailsPagerResponse, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
                    return;
                }
                String newNumString = "";
                if (!TextUtils.isEmpty(response.getSeatClassNumber())) {
                    airDetailsPagerResponse.setQuantity(response.getSeatClassNumber());
                    if (!TextUtils.isEmpty(response.getIsSeatEnough()) && response.getIsSeatEnough().equals("0")) {
                        newNumString = "实时剩余票量:" + response.getSeatClassNumber();
                    }
                    // The comparison is an exact string match, so only "0" blocks booking; the
                    // not-cancel dialog never proceeds.
                    if (response.getSeatClassNumber().equals("0")) {
                        airDetailsPagerResponse.setQuantity(response.getSeatClassNumber());
                        showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                        return;
                    }
                }
                // An empty or "0" price both show the warning dialog, whose confirm still books
                // with the old price.
                if (TextUtils.isEmpty(response.getNoPnrPrice())) {
                    showDialog(airDetailsPagerResponse, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                } else {
                    // Strings are compared, not numbers, so "980" and "980.0" count as a change
                    // and go to the confirmation dialog.
                    if (response.getNoPnrPrice().equals(price)) {
                        setData(airDetailsPagerResponse);
                    } else {
                        if (response.getNoPnrPrice().equals("0")) {
                            showDialog(airDetailsPagerResponse, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                        } else {
                            airDetailsPagerResponse.setPrice(response.getNoPnrPrice());
                            airDetailsPagerResponse.setTicketPrice(response.getNoPnrPrice());
                            airDetailsPagerResponse.setQuantity(response.getSeatClassNumber());
                            showDialog(airDetailsPagerResponse, "您选择的舱位信息发生变动：最新价格：¥" + response.getNoPnrPrice() + "；" + newNumString);
                        }
                    }
                }
            }

            @Override
            public void onError(String errerCode) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // Also dismisses the static BaseModle.dialog before offering to continue without
                // fresh data.
                BaseModle.dialog.dismiss();
                showDialog(airDetailsPagerResponse, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }

            @Override
            public void onFailure(String str) {
                // A failure here releases the progress dialog and is logged.
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(str);
            }
        };
    }

    /**
     * 出差用户 进行当前的 申请单的 请求
     *
     * @param url2
     * @param request
     */
    public void travelByUser(String url2, TravelByUseRequest request, final AirDetailsPagerResponse data, AirDetailAdapter finalAirDetailAdapter) {
        // data and the adapter are captured so that a passing travel check can continue booking
        // through enterNext.
        model.travelByUser(travelByUserListener(data, finalAirDetailAdapter), url2, request);
    }

    /**
     * 出差用户http请求 listener
     *
     * @param data
     * @param finalAirDetailAdapter
     * @return
     */
    private CommonResponseLogoListener travelByUserListener(final AirDetailsPagerResponse data, final AirDetailAdapter finalAirDetailAdapter) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)) {
                    TravelByUserBean bean = new Gson().fromJson(response, TravelByUserBean.class);
                    // type "0" opens AirDetailTravelDialog with the auditing configs, but only
                    // when that list is non-empty; otherwise nothing is shown.
                    String type = bean.getType();
                    if (type.equals("0")) {
                        List<TravelInfoRequest> beanList = bean.getCorpAuditingConfigDatas();
                        if (beanList != null && beanList.size() > 0) {
                            final AirDetailTravelDialog airDetailTravelDialog = new AirDetailTravelDialog(view.mContext, view);
                            airDetailTravelDialog.setInfoRequestList(beanList);
                            airDetailTravelDialog.setAirDetailsPagerResponse(data);
                            airDetailTravelDialog.show();
                        }
                    } else {
                        // employeeAttributes "2" or isFreeTrial "1" skips the application prompts
                        // and continues to the next step for any non-"0" type.
                        if (view.employeeAttributes.equals("2") || view.isFreeTrial.equals("1")) {
                            finalAirDetailAdapter.enterNext(data, data.getChannelId());
                        } else {
                            // Types "1" and "2" show different prompts that both lead to the
                            // application screen; any other type does nothing.
                            if (type.equals("1")) {
                                goTravelDialog("当前未找到符合条件的出差申请单，是否需要申请新的出差申请？", "重新申请");
                            } else if (type.equals("2")) {
                                goTravelDialog("因管理员开启了出差申请，需先申请出差才能预订哦！", "申请出差");
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String errerCode) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(errerCode);
            }

            @Override
            public void onFailure(String str) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(str);
            }
        };
    }

    /**
     * The server's answer decides whether booking goes straight on, asks for confirmation or is
     * blocked.
     */
    public void verification(String qunarVerifyPrice, FlightPriceVerificationRequest request, final AirDetailsPagerResponse data) {
        model.flightPriceVerification(qunarVerifyPrice, verificationListener(data), request);
    }

    private CommonResponseLogoListener verificationListener(final AirDetailsPagerResponse data) {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String loginResponse) {
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    if (!TextUtils.isEmpty(loginResponse)) {
                        FlightPriceVerificationResponse response = new Gson().fromJson(loginResponse, FlightPriceVerificationResponse.class);
                        final FlightPriceChangeData changeData = response.getFlightPriceChangeData();
                        // Build and oil fees are copied whenever present, even when the code is
                        // "0", so setData receives refreshed fees.
                        if (changeData != null) {
                            if (!TextUtils.isEmpty(changeData.getBuildFee())) {
                                data.setBuildFee(changeData.getBuildFee());
                            }
                            if (!TextUtils.isEmpty(changeData.getOilFee())) {
                                data.setOilFee(changeData.getOilFee());
                            }
                        }
                        // "0".equals keeps a null code from throwing; a null code takes the change
                        // branch.
                        if ("0".equals(response.getCode())) {
                            setData(data);
                        } else {
                            String newNumString = "";
                            // With a non-"0" code and no change data nothing is shown; the
                            // progress dialog is already gone.
                            if (changeData != null) {
                                if (!TextUtils.isEmpty(changeData.getQuantity())) {
                                    data.setQuantity(changeData.getQuantity());
                                    // Quantity "0" blocks booking, under 10 is shown in the
                                    // message, and 10 or more is left out. Example: "4" gives "
                                    // ;实时剩余票量:4", "12" gives "". A non-integer throws and is only
                                    // logged.
                                    if ((Integer.parseInt(changeData.getQuantity())) == 0) {
                                        showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                                        return;
                                    }
                                    if (Integer.parseInt(changeData.getQuantity()) < 10) {
                                        newNumString = " ;实时剩余票量:" + changeData.getQuantity();
                                    }
                                }
                                // A price of "0" means no fresh price was obtained, so the entry
                                // is left unchanged and the user may continue.
                                if (changeData.getPrice().equals("0")) {
                                    showDialog(data, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                                } else {
                                    // The ticket, purchase and sale prices are all replaced with
                                    // the changed values before the dialog is shown.
                                    data.setTicketPrice(changeData.getTicketPrice());
                                    data.setPurchasePrice(changeData.getPurchasePrice());
                                    data.setPrice(changeData.getPrice());
                                    String channelId = data.getChannelId();
                                    // Discount is only refreshed for channelId "0" entries.
                                    if (!TextUtils.isEmpty(channelId) && channelId.equals("0")) {
                                        if (!TextUtils.isEmpty(changeData.getDiscount())) {
                                            data.setDiscount(changeData.getDiscount());
                                        }
                                    }
                                    // The new price goes to gpPrice when the "government" order
                                    // flag is "1"; otherwise it goes to vipPrice if the entry
                                    // already has one, or to price.
                                    if (SharedPreferencesUtils.getOrderData(view.mContext, "government")
                                            .equals("1")) {
                                        data.setGpPrice(changeData.getPrice());
                                    } else {
                                        if (!TextUtils.isEmpty(data.getVipPrice())) {
                                            data.setVipPrice(changeData.getPrice());
                                        } else {
                                            data.setPrice(changeData.getPrice());
                                        }
                                    }
                                    showDialog(data, "您选择的舱位信息发生变动：最新价格: ¥" + changeData.getPrice() + newNumString);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String errerCode) {
                FeibaLog.e(errerCode);
                DialogProgress.getInstance().unRegistDialogProgress();
                // As in getCheckListener, the static BaseModle.dialog is dismissed and the user
                // may still continue with the unverified entry.
                BaseModle.dialog.dismiss();
                showDialog(data, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }

            @Override
            public void onFailure(String str) {
                FeibaLog.e(str);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    /**
     * Sets up a list that does not scroll itself: nested scrolling is off and the layout manager
     * refuses vertical scrolling. It adds a DividerItemDecoration built from the context, 1, the
     * common_marg_onepx size and the addshipdist_lines colour.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        int gridPadding = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context cotext = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);//禁用mRvContent自己的滑动
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(cotext) {
            @Override
            public boolean canScrollVertically() {
                //禁用recycleview 上下滑动
                return false;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                cotext, 1, gridPadding, cotext.getResources().getColor(R.color.addshipdist_lines)));
    }

    /**
     * Shared confirmation dialog: cancel refreshes all three adapters so rows show any updated
     * price or quantity, and confirm calls setData with the possibly updated entry. Touching
     * outside does not dismiss it.
     */
    public void showDialog(final AirDetailsPagerResponse airDetailsPagerResponse, final String str) {
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", str, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (!confirmed) {//不继续
                    view.economyAdapter.notifyDataSetChanged();
                    view.businessAdapter.notifyDataSetChanged();
                    view.firstAdapter.notifyDataSetChanged();
                } else {
                    setData(airDetailsPagerResponse);
                }
            }
        }, true, "取消", "继续预订");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Single-button dialog whose only result refreshes the three adapters; it never calls setData,
     * so booking stops.
     */
    public void showNotCancleDialog(String str) {
        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", str, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                //不继续
                view.economyAdapter.notifyDataSetChanged();
                view.businessAdapter.notifyDataSetChanged();
                view.firstAdapter.notifyDataSetChanged();
            }
        }, true, "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The second argument is the confirm button label; only confirming broadcasts
     * BUSINESSTRIPAPPLY, and "不用了" just closes.
     */
    private void goTravelDialog(String msg, String type) {
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        }, true, "不用了", type);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Final booking step for every path that proceeds. It stores the entry on BranchActivity,
     * records channelInfoIdOne "0" for channelId "0" and "1" otherwise, then routes on wayMark.
     * Example: channelId "7" and wayMark "0" store "1" and broadcast ORDERWRITE.
     */
    private void setData(AirDetailsPagerResponse airDetailsPagerResponse) {
        ((BranchActivity) view.mContext)
                .setAirDetailsPagerResponse(airDetailsPagerResponse);
        if (airDetailsPagerResponse.getChannelId().equals("0")) {
            SharedPreferencesUtils.putOrderData(view.mContext,
                    "channelInfoIdOne", "0");
        } else {
            SharedPreferencesUtils.putOrderData(view.mContext,
                    "channelInfoIdOne", "1");
        }
        if (SharedPreferencesUtils.getOrderData(view.mContext,
                "wayMark").equals("1")) {
            // For wayMark "1" the airMark "3" is saved before broadcasting RETURNAIRLIST, so the
            // receiver sees the updated value.
            SharedPreferencesUtils.putOrderData(view.mContext,
                    "airMark", "3");
            view.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
        } else {
            view.sendGoBroadcast(BranchActivity.ORDERWRITE);
        }
    }

}
