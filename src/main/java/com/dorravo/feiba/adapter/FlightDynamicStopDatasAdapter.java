/*
 * Binds the stop-over rows of a flight's detail page: onCreate inflates one row per holder,
 * MyHolder caches its views, and onBind copies each field of the response at the row's position in
 * mDatas into its view. Every text field falls back to a placeholder when its value is null or
 * empty, "--:--" for the two actual times and "--" for the rest, and the weather name also picks
 * an icon. Because every branch writes its view, a recycled holder shows no values from its
 * previous row unless binding throws partway. The inflater takes its context from presenter.view,
 * so the presenter must be set first.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicStopDatasResponse;
import com.dorravo.feiba.fragment.presenter.FlightDynamicQueryDetailPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 描    述：机场经停页数据源适配<br>
 */
public class FlightDynamicStopDatasAdapter extends BaseRecyclerAdapter<FlightDynamicStopDatasResponse> {


    /**
     * Refers only to the most recently inflated row; each onCreate overwrites it.
     */
    public View getView;
    public FlightDynamicQueryDetailPresenter presenter;

    /**
     * The presenter supplies the context used for inflation through presenter.view.mContext.
     */
    public FlightDynamicStopDatasAdapter(FlightDynamicQueryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns null for every header type; this adapter builds no header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, leaving the RecyclerView to add the row
        // itself.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_flight_dynamic_query_detail, parent, false);
        return new MyHolder(getView);
    }

    /**
     * Looks up each child view once per holder so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_airline_name, tv_from_date, tv_from_time,
                tv_arrive_date, tv_arrive_time, tv_luggage,
                tv_from_checkin_counter, tv_arrival_port, tv_from_boarding_gate, tv_from_weather,
                tv_from_temperature, tv_from_pm_index, tv_plan_time;
        public ImageView image_stopover, image_from_weather;

        public MyHolder(View itemView) {
            super(itemView);
            tv_airline_name = (TextView) itemView.findViewById(R.id.tv_airline_name);
            tv_from_date = (TextView) itemView.findViewById(R.id.tv_from_date);
            tv_from_time = (TextView) itemView.findViewById(R.id.tv_from_time);
            tv_arrive_date = (TextView) itemView.findViewById(R.id.tv_arrive_date);
            tv_arrive_time = (TextView) itemView.findViewById(R.id.tv_arrive_time);
            tv_luggage = (TextView) itemView.findViewById(R.id.tv_luggage);
            tv_from_checkin_counter = (TextView) itemView.findViewById(R.id.tv_from_checkin_counter);
            tv_arrival_port = (TextView) itemView.findViewById(R.id.tv_arrival_port);
            tv_from_boarding_gate = (TextView) itemView.findViewById(R.id.tv_from_boarding_gate);
            tv_from_weather = (TextView) itemView.findViewById(R.id.tv_from_weather);
            tv_from_temperature = (TextView) itemView.findViewById(R.id.tv_from_temperature);
            tv_from_pm_index = (TextView) itemView.findViewById(R.id.tv_from_pm_index);
            tv_plan_time = (TextView) itemView.findViewById(R.id.tv_plan_time);
            image_stopover = (ImageView) itemView.findViewById(R.id.image_stopover);
            image_from_weather = (ImageView) itemView.findViewById(R.id.image_from_weather);
        }
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, int RealPosition, final FlightDynamicStopDatasResponse data) {
        try {
            if (viewHolder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) viewHolder;
                // Writes the position to the tag and parses it back, so RealPosition is unchanged;
                // the bound item is read from mDatas at that index, not taken from the data
                // argument.
                holder.tv_airline_name.setTag(RealPosition);
                RealPosition = Integer.parseInt(String.valueOf(holder.tv_airline_name.getTag()));
                FlightDynamicStopDatasResponse finalData = mDatas.get(RealPosition);
                // TextUtils.isEmpty is true for null as well as for an empty string, so each check
                // below covers both cases.
                if (!TextUtils.isEmpty(finalData.getStopAirportName())) {
                    holder.tv_airline_name.setText(finalData.getStopAirportName());//经停机场名称
                } else {
                    holder.tv_airline_name.setText("--");//经停机场名称
                }
                // The from-prefixed date and time views receive the destination title and real
                // destination time, while the arrive-prefixed ones below receive the departure
                // values, as the trailing notes say.
                if (!TextUtils.isEmpty(finalData.getDestinationTimeTitle())) {
                    holder.tv_from_date.setText(finalData.getDestinationTimeTitle());//到达日期
                } else {
                    holder.tv_from_date.setText("--");//到达日期
                }
                // "--:--" keeps the time shape when the actual arrival time is missing, matching
                // the departure time below.
                if (!TextUtils.isEmpty(finalData.getRealDestinationTime())) {
                    holder.tv_from_time.setText(finalData.getRealDestinationTime());//实际到达时间
                } else {
                    holder.tv_from_time.setText("--:--");//实际到达时间
                }
                if (!TextUtils.isEmpty(finalData.getPlanDepartureTime())) {
                    // The label is kept even without a time, giving "计划起飞时间: --" rather than an
                    // empty line.
                    holder.tv_plan_time.setText("计划起飞时间: " + finalData.getPlanDepartureTime());//计划起飞时间
                } else {
                    holder.tv_plan_time.setText("计划起飞时间: --");//计划起飞时间
                }
                if (!TextUtils.isEmpty(finalData.getDepartureTimeTitle())) {
                    holder.tv_arrive_date.setText(finalData.getDepartureTimeTitle());//起飞日期
                } else {
                    holder.tv_arrive_date.setText("--");//起飞日期
                }
                if (!TextUtils.isEmpty(finalData.getRealDepartureTime())) {
                    holder.tv_arrive_time.setText(finalData.getRealDepartureTime());//实际起飞时间
                } else {
                    holder.tv_arrive_time.setText("--:--");//实际起飞时间
                }
                if (!TextUtils.isEmpty(finalData.getWeather())) {
                    holder.tv_from_weather.setText(finalData.getWeather());//天气
                } else {
                    holder.tv_from_weather.setText("--");//天气
                }
                // The weather value is checked again to drive the icon; the text above already
                // shows "--" for the same empty case.
                if (!TextUtils.isEmpty(finalData.getWeather())) {//对应天气图标显示
                    // Visibility is set back to VISIBLE first because a recycled holder may have
                    // been made invisible by an earlier row with no match.
                    holder.image_from_weather.setVisibility(View.VISIBLE);
                    // Exact string matches pick one of fourteen icons; any other name, including
                    // one with extra spaces, makes the icon invisible.
                    if (finalData.getWeather().equals("大雪")) {
                        holder.image_from_weather.setImageResource(R.mipmap.daxue);
                    } else if (finalData.getWeather().equals("大雨")) {
                        holder.image_from_weather.setImageResource(R.mipmap.dayu);
                    } else if (finalData.getWeather().equals("多云")) {
                        holder.image_from_weather.setImageResource(R.mipmap.duoyun);
                    } else if (finalData.getWeather().equals("雷阵雨")) {
                        holder.image_from_weather.setImageResource(R.mipmap.leizhenyu);
                    } else if (finalData.getWeather().equals("晴天")) {
                        holder.image_from_weather.setImageResource(R.mipmap.qingtian);
                    } else if (finalData.getWeather().equals("轻雾")) {
                        holder.image_from_weather.setImageResource(R.mipmap.qingwu);
                    } else if (finalData.getWeather().equals("雾天")) {
                        holder.image_from_weather.setImageResource(R.mipmap.wutian);
                    } else if (finalData.getWeather().equals("小雪")) {
                        holder.image_from_weather.setImageResource(R.mipmap.xiaoxue);
                    } else if (finalData.getWeather().equals("小雨")) {
                        holder.image_from_weather.setImageResource(R.mipmap.xiaoyu);
                    } else if (finalData.getWeather().equals("阴天")) {
                        holder.image_from_weather.setImageResource(R.mipmap.yintian);
                    } else if (finalData.getWeather().equals("霾")) {
                        holder.image_from_weather.setImageResource(R.mipmap.youmai);
                    } else if (finalData.getWeather().equals("阵雨")) {
                        holder.image_from_weather.setImageResource(R.mipmap.zhenyu);
                    } else if (finalData.getWeather().equals("中雪")) {
                        holder.image_from_weather.setImageResource(R.mipmap.zhongxue);
                    } else if (finalData.getWeather().equals("中雨")) {
                        holder.image_from_weather.setImageResource(R.mipmap.zhongyu);
                    } else {
                        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                        holder.image_from_weather.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.image_from_weather.setVisibility(View.INVISIBLE);
                }

                // Temperature is shown as received, with no unit added.
                if (!TextUtils.isEmpty(finalData.getTemperature())) {
                    holder.tv_from_temperature.setText(finalData.getTemperature());//起飞温度
                } else {
                    holder.tv_from_temperature.setText("--");//起飞温度
                }
                // The PM2.5 label prefix is written whether or not a value is present.
                if (!TextUtils.isEmpty(finalData.getPm())) {
                    holder.tv_from_pm_index.setText("PM2.5: " + finalData.getPm());//起飞pm
                } else {
                    holder.tv_from_pm_index.setText("PM2.5: --");//起飞pm
                }
                // Check-in counter, boarding gate, arrival port and luggage each follow the same
                // rule: the raw value, or "--" when it is null or empty.
                if (!TextUtils.isEmpty(finalData.getCheckInCounter())) {
                    holder.tv_from_checkin_counter.setText(finalData.getCheckInCounter());//值机柜台
                } else {
                    holder.tv_from_checkin_counter.setText("--");//值机柜台
                }
                if (!TextUtils.isEmpty(finalData.getBoardingGate())) {
                    holder.tv_from_boarding_gate.setText(finalData.getBoardingGate());//登机门
                } else {
                    holder.tv_from_boarding_gate.setText("--");//登机门
                }
                if (!TextUtils.isEmpty(finalData.getArrivalPort())) {
                    holder.tv_arrival_port.setText(finalData.getArrivalPort());//到达口
                } else {
                    holder.tv_arrival_port.setText("--");//到达口
                }
                // Luggage is the last field bound; an exception in any earlier step skips it and
                // leaves the old text in place.
                if (!TextUtils.isEmpty(finalData.getLuggage())) {
                    holder.tv_luggage.setText(finalData.getLuggage());//行李转盘
                } else {
                    holder.tv_luggage.setText("--");//行李转盘
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged, so a failed bind leaves the rest of the row with
            // whatever its holder last showed.
            FeibaLog.e(e.getMessage());
        }
    }
}
