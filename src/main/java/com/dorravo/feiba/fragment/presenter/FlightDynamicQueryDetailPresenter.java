/*
 * Loads a flight's live status details into the fragment's views, then fetches the lowest fare for
 * the same date and cities, and toggles whether the user follows the flight. The lowest-fare
 * request is chained after the details and starts only once they parse and display without error.
 * Every plain text field goes through text and orDash, so empty values show "--". Follow and
 * unfollow share one listener builder that resets the fragment's progress state on every outcome.
 */
package com.dorravo.feiba.fragment.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.FlightDynamicQueryDetailFragment;
import com.dorravo.feiba.fragment.model.FlightDynamicQueryDetailModel;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoResponse;
import com.dorravo.feiba.fragment.model.bean.FlightTicketLowPriceResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

public class FlightDynamicQueryDetailPresenter {
    /**
     * WEATHERS and WEATHER_ICONS are parallel arrays of 14 entries each, so weather name i uses
     * icon i, and both must keep the same order.
     */
    private static final String[] WEATHERS = {"大雪", "大雨", "多云", "雷阵雨", "晴天", "轻雾", "雾天", "小雪", "小雨", "阴天", "霾", "阵雨", "中雪", "中雨"};
    private static final int[] WEATHER_ICONS = {R.mipmap.daxue, R.mipmap.dayu, R.mipmap.duoyun, R.mipmap.leizhenyu, R.mipmap.qingtian,
            R.mipmap.qingwu, R.mipmap.wutian, R.mipmap.xiaoxue, R.mipmap.xiaoyu, R.mipmap.yintian, R.mipmap.youmai, R.mipmap.zhenyu,
            R.mipmap.zhongxue, R.mipmap.zhongyu};

    public FlightDynamicQueryDetailFragment view;
    private FlightDynamicQueryDetailModel model;

    public FlightDynamicQueryDetailPresenter(FlightDynamicQueryDetailFragment view) {
        this.view = view;
        model = new FlightDynamicQueryDetailModel(view);
    }

    /**
     * Turns off nested scrolling and sets a vertical linear layout; this must run before showInfo
     * sets the stop-list adapter.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.mContext));
    }

    public void postDynamicInfo(String dynamicId) {
        model.getDetails(new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                try {
                    // Gson returns null for empty JSON, which takes the branch below; malformed
                    // JSON throws and lands in the catch.
                    FlightDynamicInfoResponse info = new Gson().fromJson(json, FlightDynamicInfoResponse.class);
                    if (info == null) {
                        view.initLayListEndsLoading(2, false, false, true);
                        return;
                    }
                    // The response is stored before the views are filled; flightDate is copied
                    // only after showInfo succeeds.
                    view.dynamicInfoResponse = info;
                    showInfo(info);
                    view.scrollview_content.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2, false, false, false);
                    view.flightDate = info.getFlightDate();
                    // The lowest-fare request uses this response's flight date and city codes, so
                    // it never starts if parsing or showInfo throws.
                    lowPrice(info);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String e) {
                FeibaLog.e(e);
                view.initLayListEndsLoading(2, true, false, false);
            }
        }, dynamicId);
    }

    private void showInfo(FlightDynamicInfoResponse info) {
        text(view.tv_state, info.getStatus());
        // Flight status "1" selects the gray background and "3" the red one; any other value,
        // including null, gets the default.
        if ("1".equals(info.getFlightStatus())) {
            view.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_gray_status);
        } else if ("3".equals(info.getFlightStatus())) {
            view.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_redstatus);
        } else {
            view.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
        }
        text(view.tv_airlinecode, info.getFlightNumber());
        text(view.tv_airline_short_name, info.getAirlineShortName());
        // The non-empty branch only sets the text and does not change visibility, so a label
        // hidden by an earlier empty response stays hidden.
        if (TextUtils.isEmpty(info.getMainFlightNumber())) {
            view.tv_airline_mainflight.setVisibility(View.GONE);
        } else {
            view.tv_airline_mainflight.setText("实际承运 " + info.getMainFlightNumber());
        }
        text(view.tv_flight_type, info.getPlaneType());
        text(view.tv_ontimepercent, info.getOnTimePercent());
        text(view.tv_cost_time, info.getCostTime());
        text(view.tv_beforeflight, info.getBeforeFlight());
        text(view.tv_fly_mileage, info.getMileage());

        text(view.tv_departure_airportname, info.getDepartureAirportName());
        text(view.tv_from_date, info.getDepartureTimeTitle());
        text(view.tv_from_time, info.getRealDepartureTime());
        // With an empty value this reads "计划起飞时间: --"; the PM2.5 lines follow the same pattern.
        view.tv_plan_time.setText("计划起飞时间: " + orDash(info.getPlanDepartureTime()));
        weather(view.tv_from_weather, view.image_from_weather, info.getDepartureWeather());
        text(view.tv_from_temperature, info.getDepartureTemperature());
        view.tv_from_pm_index.setText("PM2.5: " + orDash(info.getDeparturePm()));

        text(view.tv_destination_airportname, info.getDestinationAirportName());
        text(view.tv_arrive_date, info.getDestinationTimeTitle());
        text(view.tv_arrive_time, info.getRealDestinationTime());
        view.tv_arrive_plan_time.setText("计划到达时间: " + orDash(info.getPlanDestinationTime()));
        weather(view.tv_arrive_weather, view.image_arrive_weather, info.getDestinationWeather());
        text(view.tv_arrive_temperature, info.getDestinationTemperature());
        view.tv_arrive_pm_index.setText("PM2.5: " + orDash(info.getDestinationPm()));

        text(view.tv_from_checkin_counter, info.getCheckInCounter());
        text(view.tv_from_boarding_gate, info.getBoardingGate());
        text(view.tv_arrival_port, info.getArrivalPort());
        text(view.tv_luggage, info.getLuggage());
        // The follow button shows "取消关注" only when isFocus is exactly "1".
        showFocus("1".equals(info.getIsFocus()));

        // The stop list and its section appear only when there is at least one stop.
        if (info.getStopDatas() != null && info.getStopDatas().size() > 0) {
            view.rl_flight_dynamic_stopdatas.setVisibility(View.VISIBLE);
            view.adapter.setDatas(info.getStopDatas());
            view.recyclerView.setAdapter(view.adapter);
        } else {
            view.rl_flight_dynamic_stopdatas.setVisibility(View.GONE);
        }
    }

    /**
     * The fare panel is hidden when the reply parses to null, minPrice is empty, or the request
     * errors or fails; otherwise its fields are filled and it is shown.
     */
    private void lowPrice(FlightDynamicInfoResponse info) {
        model.getFlightTicket(new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                FlightTicketLowPriceResponse low = new Gson().fromJson(json, FlightTicketLowPriceResponse.class);
                if (low == null || TextUtils.isEmpty(low.getMinPrice())) {
                    view.ll_preferential_ticket.setVisibility(View.GONE);
                    return;
                }
                view.lowPriceResponse = low;
                view.tv_fly_from_city.setText(low.getDepartureCityName());
                view.tv_fly_arrive_city.setText(low.getDestinationCityName());
                view.tv_fly_cost_time.setText(low.getFlyingTime());
                view.tv_fly_piice.setText("¥" + low.getMinPrice());
                view.ll_preferential_ticket.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String e) {
                view.ll_preferential_ticket.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String e) {
                view.ll_preferential_ticket.setVisibility(View.GONE);
            }
        }, info.getFlightDate(), info.getDepartureCityCode(), info.getDestinationCityCode());
    }

    /**
     * getFocus and getCancle use the same listener builder and differ only in the state shown
     * after success.
     */
    public void getFocus(String dynamicId) {
        model.getFocus(focusListener(true), dynamicId);
    }

    public void getCancle(String dynamicId) {
        model.getCancle(focusListener(false), dynamicId);
    }

    /**
     * focus is the state to show after success. Example: true sets the button to "取消关注" and shows
     * "关注成功". Error and failure leave the button unchanged.
     */
    private CommonResponseLogoListener focusListener(final boolean focus) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                done();
                showFocus(focus);
                ToastUtils.show(focus ? "关注成功" : "已取消关注");
            }

            @Override
            public void onError(String e) {
                done();
            }

            @Override
            public void onFailure(String e) {
                done();
            }
        };
    }

    /**
     * Resets isNetworkOk to 0 and hides the progress bar; every outcome of a follow or unfollow
     * request calls this.
     */
    private void done() {
        view.isNetworkOk = 0;
        view.progressBar.setVisibility(View.GONE);
    }

    private void showFocus(boolean focus) {
        view.tv_follow_fly.setText(focus ? "取消关注" : "关注航班");
    }

    /**
     * The icon is set to INVISIBLE first, which keeps its layout space, and is shown only when the
     * text exactly matches a name. For example, "多云" matches index 2 and uses R.mipmap.duoyun.
     */
    private void weather(TextView tv, ImageView image, String weather) {
        text(tv, weather);
        image.setVisibility(View.INVISIBLE);
        for (int i = 0; i < WEATHERS.length; i++) {
            if (WEATHERS[i].equals(weather)) {
                image.setImageResource(WEATHER_ICONS[i]);
                image.setVisibility(View.VISIBLE);
            }
        }
    }

    private void text(TextView tv, String value) {
        tv.setText(orDash(value));
    }

    /**
     * TextUtils.isEmpty is true only for null or zero length, so a whitespace-only value is shown
     * as is rather than as "--".
     */
    private String orDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }
}
