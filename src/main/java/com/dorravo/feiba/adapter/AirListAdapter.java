/*
 * Binds each flight result to a weight_airlist_view row. It fills the airline logo, flight number,
 * airports with terminals, stop icon, meal text, discount and a government marker, then passes the
 * holder and flight to AirListPresenter.initAirlistItem for the other fields. The row position is
 * stored as a tag on the price view, so each click handler can look the flight up again in mDatas
 * when tapped. A row tap stores the chosen flight, plus an AirlistDataString carrying the view's
 * start date and weekday, on BranchActivity and then sends the AIRDETAIL broadcast. Tapping the
 * middle area of a stopping flight opens a stop-city dialog.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.presenter.AirListPresenter;
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class AirListAdapter extends BaseRecyclerAdapter<AirListResponseString> {
    private AirListPresenter presenter;
    private ChangeAirListPresenter changePresenter;
    public AirListAdapter(AirListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns null, so this adapter builds no header holder and supplies only item rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }
   /**
    * Holds the most recently inflated row view; each call to onCreate overwrites it.
    */
   View getview;
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int itemType) {
         getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_airlist_view, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final AirListResponseString data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;

            // The position is kept as a tag on the price view. The listeners below read it back at
            // click time instead of capturing the int, so a recycled holder resolves to the row it
            // currently shows.
            holder.airlist_prizes.setTag(RealPosition);
            int postions = Integer.parseInt(String.valueOf(holder.airlist_prizes.getTag()));
            final AirListResponseString data1 = mDatas.get(postions);

            //实现航空公司logo
            String url="http://images.example/airline/";
            // The logo URL is the fixed base plus the airline code plus ".png"; for example, code
            // "XY" loads base + "XY.png" into the logo image through Glide with the view's
            // context.
            Glide.with(presenter.view.mContext).load(url+data1.getAirlineCode()+".png").into(holder.image_fly_sign);

            //是否支持分享
            if(data1.getIsShare().equals("1")){
                // The share area shows only when isShare is exactly "1"; any other value hides it,
                // so a recycled row never keeps a stale button.
                holder.airlist_share_ll.setVisibility(View.VISIBLE);
            }else{
                holder.airlist_share_ll.setVisibility(View.GONE);
            }

            // The label is the airline short name followed directly by the flight number, with no
            // separator.
            holder.airlist_flightNumber.setText(data1.getAirlineShortName() + data1.getFlightNumber());//航班名
            //判断是否有航站楼信息
            String startTerminal = "";
            // The terminal is appended only when non-empty, so a missing terminal adds nothing;
            // for example, airport "X" with terminal "T2" shows "XT2".
            if (!TextUtils.isEmpty(data1.getDepartureTerminal())) {
                startTerminal = data1.getDepartureTerminal();
            }
            holder.airlist_startcity.setText(data1.getDepartureAirport() + startTerminal);//起飞地点
            //判断是否有航站楼信息
            String endTerminal = "";
            if (!TextUtils.isEmpty(data1.getDestinationTerminal())) {
                endTerminal = data1.getDestinationTerminal();
            }
            holder.airlist_endcity.setText(data1.getDestinationAirport() + endTerminal);//抵达地点
            //经停与否
            StopInfoCommon.getInstance().stopInfoCommonChose(data1.getIsStopover(), holder.airlist_timeicon);
            //是否有餐食
            if (data1.getMealType().equals("0")) {
                // Only a meal type of exactly "0" shows the no-meal text; every other value shows
                // the has-meal text.
                holder.airlist_eats.setText("无餐食");
            } else {
                holder.airlist_eats.setText("有餐食");
            }
            //优惠底价
            if (!TextUtils.isEmpty(data1.getDiscountMoney())&&new BigDecimal(data1.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
                // The text is set only when the string parses to a nonzero BigDecimal. For
                // example, "0.00" strips to zero and is skipped, while "20.50" is shown as given.
                holder.tv_discount_money.setText(data1.getDiscountMoney());
            }
            // The presenter receives the holder and the flight to fill the views not set in this
            // method.
            presenter.initAirlistItem(holder,data1);
            // The government marker depends on the stored "government" order value, read again on
            // every bind, and not on the flight itself; only "1" shows it.
            String isgovernment = SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government");
            if (isgovernment.equals("1")) {
                holder.image_government.setVisibility(View.VISIBLE);
            } else {
                holder.image_government.setVisibility(View.GONE);
            }

            holder.airlist_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share dialog receives both the displayed airline and flight number and
                    // the main airline and main flight number.
                    new ShareDialog(presenter.view.mContext,data1.getAirlineShortName(),data1.getFlightNumber(),data1.getMainAirlineShortName(),data1.getMainFlightNumber()).show();
                }
            });

            //执行跳转
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the position tag at click time, so the flight passed on is the one
                    // this holder shows now.
                    int postions = Integer.parseInt(String.valueOf(holder.airlist_prizes.getTag()));
                    AirListResponseString data = mDatas.get(postions);

                    ((BranchActivity) (presenter.view.mContext)).setAirListResponseDetails(data);

                    //往传递的舱位信息中传遍“AirlistResponseString”信息添加“AirlistData”
                    AirlistDataString setAirlistDataString = new AirlistDataString();
                    // Only the start date and weekday from the view are carried over. Both
                    // activity fields are set before sendGoBroadcast(BranchActivity.AIRDETAIL) is sent.
                    setAirlistDataString.setStartData(presenter.view.startdata);
                    setAirlistDataString.setStartDataWeek(presenter.view.startweek);

                    ((BranchActivity) (presenter.view.mContext)).setSetAirlistData(setAirlistDataString);
                    //打开新页面
                    presenter.view.sendGoBroadcast(BranchActivity.AIRDETAIL);
                }
            });
            //打开弹出框
            holder.airlist_middlell.setOnClickListener(new View.OnClickListener() {//经停
                @Override
                public void onClick(View view) {
                    int postions = Integer.parseInt(String.valueOf(holder.airlist_prizes.getTag()));
                    AirListResponseString data = mDatas.get(postions);
                    // Only flights whose stopover flag is "1" open the stop-city dialog, which is
                    // given the flight id; taps on non-stop flights do nothing.
                    if (data.getIsStopover().equals("1")) {
                        new CityStopingDialog(presenter.view.mContext,null,true,data.getFlightId()).show();
                    }
                }
            });
        }
    }

    /**
     * Caches every row view by id in public fields, so the presenter, which is handed the holder,
     * can also write to them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView airlist_eats, airlist_startcity, airlist_endcity, airlist_starttime, airlist_endtime, airlist_timeall,
                airlist_days, airlist_prizes, airlist_flightNumber, airlist_planeType, airlist_text_share;
        public RelativeLayout airlist_middlell;
        public ImageView airlist_timeicon;
        public View airlist_image_share_line,layout_ww;
        public LinearLayout airlist_share_ll, ll_discount_money;//优惠金额提示
        public TextView tv_discount_money;
        public ImageView image_government,image_fly_sign;
        public MyHolder(View view) {
            super(view);
            airlist_eats = (TextView) view.findViewById(R.id.airlist_eats);
            airlist_startcity = (TextView) view.findViewById(R.id.airlist_startcity);
            airlist_endcity = (TextView) view.findViewById(R.id.airlist_endcity);
            // The id rl_center backs the middle area whose tap opens the stopover dialog.
            airlist_middlell = view.findViewById(R.id.rl_center);
            airlist_timeicon = view.findViewById(R.id.airlist_timeicon);
            airlist_starttime = (TextView) view.findViewById(R.id.airlist_starttime);
            airlist_endtime = (TextView) view.findViewById(R.id.airlist_endtime);
            airlist_timeall = (TextView) view.findViewById(R.id.airlist_timeall);
            airlist_days=view.findViewById(R.id.airlist_days);
            airlist_prizes = (TextView) view.findViewById(R.id.airlist_prizes);
            airlist_flightNumber = (TextView) view.findViewById(R.id.airlist_flightNumber);
            airlist_planeType = (TextView) view.findViewById(R.id.airlist_planeType);
            airlist_image_share_line=view.findViewById(R.id.airlist_share_view);
            airlist_share_ll=view.findViewById(R.id.airlist_share_layout);
            layout_ww=view.findViewById(R.id.layout_ww);
            image_government = view.findViewById(R.id.image_government);
            image_fly_sign=view.findViewById(R.id.image_fly_sign);

            ll_discount_money = view.findViewById(R.id.ll_discount_money);
            tv_discount_money = view.findViewById(R.id.tv_discount_money);
        }
    }

    /**
     * A header holder type with no views; onCreateHead never builds it.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View headView) {
            super(headView);
        }
    }
}
