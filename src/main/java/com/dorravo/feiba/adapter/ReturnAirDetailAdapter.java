/*
 * Binds the fare rows of the return flight in a RecyclerView and starts booking from them. onBind
 * picks the shown price (VIP, normal, or the government price when the stored "government" order
 * flag is "1"), sets badges and the channel logo through Picasso, and derives the discount and
 * seat-count texts. The back-fare link opens EndorseRefundDetailDialog with both legs. The order
 * button runs setOnclick's checks, which either call enterNext directly or first send a travel-use
 * request through the presenter together with this adapter. enterNext then either jumps straight
 * to order writing or builds and posts a price verification request. State is shared through
 * SharedPreferences and fields on presenter.view and on the BranchActivity.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.fragment.presenter.ReturnnAirDetailPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

public class ReturnAirDetailAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {
    /**
     * Gives access to the view's context and both flight legs, and carries the network calls.
     */
    private ReturnnAirDetailPresenter presenter;
    /**
     * Holds the row view inflated most recently and is overwritten on every onCreate.
     */
    private View getview;

    public ReturnAirDetailAdapter(ReturnnAirDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airdetail, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AirDetailsPagerResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // The position goes into the price view's tag and is read straight back as the index
            // into mDatas, so the row comes from mDatas rather than from the data argument.
            holder.airdetail_listprizes.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.airdetail_listprizes.getTag()));
            final AirDetailsPagerResponse airDetailsPagerResponse = mDatas.get(position);
            // The VIP badge needs both vipIsSelf equal to "1" and a non-empty vipCode; every other
            // case hides it.
            if (!TextUtils.isEmpty(airDetailsPagerResponse.getVipIsSelf())&&airDetailsPagerResponse.getVipIsSelf().equals("1")) {
                if (TextUtils.isEmpty(airDetailsPagerResponse.getVipCode())) {
                    holder.image_isvip_price.setVisibility(View.GONE);
                } else {
                    holder.image_isvip_price.setVisibility(View.VISIBLE);
                }
            } else {
                holder.image_isvip_price.setVisibility(View.GONE);
            }
            // A non-empty VIP price wins over the normal price.
            if (!TextUtils.isEmpty(airDetailsPagerResponse.getVipPrice())) {
                holder.airdetail_listprizes.setText(airDetailsPagerResponse.getVipPrice());

            } else {
                holder.airdetail_listprizes.setText(airDetailsPagerResponse.getPrice());
            }
            // The label is reset first because holders are recycled. isPat "1" shows it and tints
            // the row with color_eef7fe; any other value, or an empty one, leaves the row white.
            holder.tv_new.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(airDetailsPagerResponse.getIsPat())){
                if (airDetailsPagerResponse.getIsPat().equals("1")) {
                    holder.tv_new.setVisibility(View.VISIBLE);
                    holder.itemView.setBackgroundColor(presenter.view.mContext.getResources().getColor(R.color.color_eef7fe));
                } else {
                    holder.itemView.setBackgroundColor(presenter.view.mContext.getResources().getColor(R.color.white));
                }
            }else {
                holder.itemView.setBackgroundColor(presenter.view.mContext.getResources().getColor(R.color.white));
            }

            // Government mode overrides the price text just set with gpPrice, shows the market
            // price as "市场价¥" plus price, and hides the VIP badge and channel image. getOrderData
            // must return a non-null string here, since equals is called on its result.
            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government").equals("1")) {
                holder.airdetail_listprizes.setText(airDetailsPagerResponse.getGpPrice());
                holder.tv_price.setText("市场价¥"+airDetailsPagerResponse.getPrice());
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.image_isvip_price.setVisibility(View.GONE);
                holder.image_ziying.setVisibility(View.GONE);

            }else {
                holder.tv_price.setVisibility(View.GONE);
            }
            // Hidden by default. It is shown only when discountMoney is non-empty, is not exactly
            // the string "0", and ticketIsShow is "1". The test compares strings, so "0.00" still
            // counts as a discount.
            holder.tv_discount_money.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(airDetailsPagerResponse.getDiscountMoney())){
                holder.tv_discount_money.setText("优惠¥"+airDetailsPagerResponse.getDiscountMoney());
                if (airDetailsPagerResponse.getDiscountMoney().equals("0")){
                    holder.tv_discount_money.setVisibility(View.GONE);
                }else {
                    String ticketIsShow = SharedPreferencesUtils.getOrderData(presenter.view.mContext,"ticketIsShow");
                    if (!TextUtils.isEmpty(ticketIsShow)&&ticketIsShow.equals("1")){
                        holder.tv_discount_money.setVisibility(View.VISIBLE);
                    }
                }
            }


            // The logo URL is the channel id plus ".png", with the value of TimeUtil.getNowDate()
            // added as a query parameter. Nothing is loaded when the id is empty.
            String channelId = airDetailsPagerResponse.getChannelId();
            String url = "http://img.oss.example/flight/channel_pic/";
            if (!TextUtils.isEmpty(channelId)) {

                Picasso.with(presenter.view.mContext).load(url+channelId+".png?v="+TimeUtil.getNowDate()).into(holder.image_ziying);

            }
            // The 特惠 label is reset and then shown only when isDynamic is "1".
            holder.tv_tehui.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(airDetailsPagerResponse.getIsDynamic())&&"1".equals(airDetailsPagerResponse.getIsDynamic())){
                holder.tv_tehui.setVisibility(View.VISIBLE);
            }
            // Website-sold fares request the channel id plus "_1.png" into the same ImageView, and
            // Picasso lets this later request replace the earlier one. On a load error the
            // website_sell image is shown instead.
            if (!TextUtils.isEmpty(airDetailsPagerResponse.getIsWebSite())&&airDetailsPagerResponse.getIsWebSite().equals("1")){
                String imgUrl = "http://img.oss.example/flight/channel_pic/";
                Picasso.with(presenter.view.mContext).load(imgUrl+channelId+"_1.png?v="+TimeUtil.getNowDate()).error(R.mipmap.website_sell).into(holder.image_ziying);

            }
            // Shows the seat class code followed by "舱".
            holder.tv_cangwei.setText(airDetailsPagerResponse.getSeatClassCode()+"舱");
            // The discount is a fraction of the full fare. A value of 1 or more, or an empty one,
            // shows full price. For example "0.75" × 10 gives 7.5, shown as 7.5折. The value must
            // be numeric; further digits are rounded half up, so "0.755" shows 7.6折.
            if (!TextUtils.isEmpty(airDetailsPagerResponse.getDiscount())) {
                BigDecimal bigDecimal = new BigDecimal(airDetailsPagerResponse.getDiscount());
                if (bigDecimal.compareTo(BigDecimal.ONE)>=0) {
                    holder.tv_discount.setText("全价");
                } else {
                    holder.tv_discount.setText(bigDecimal.multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP) + "折");
                }
            } else {
                holder.tv_discount.setText("全价");
            }
            // quantity must be an integer string, or parseInt throws. With 0 the count is hidden
            // and the order button gets the grey two_d9d9d9_shape. From 1 to 8 it reads, for
            // example, "剩余3张" for "3". At 9 or more the count is hidden again.
            if (Integer.parseInt(airDetailsPagerResponse.getQuantity())==0){
                holder.airdetail_listcounts.setVisibility(View.GONE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_d9d9d9_shape);
            }else if (Integer.parseInt(airDetailsPagerResponse.getQuantity())<9){
                holder.airdetail_listcounts.setVisibility(View.VISIBLE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
                holder.airdetail_listcounts.setText("剩余"+airDetailsPagerResponse.getQuantity()+"张");
            }  else {
                holder.airdetail_listcounts.setVisibility(View.GONE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
            }

            // The tag is set again as a String, which the click handlers parse back to find the
            // row of the latest bind.
            holder.airdetail_listprizes.setTag(String.valueOf(position));
            setOnclick(holder, airDetailsPagerResponse);
        }

    }

    /**
     * Called on every bind, so both listeners always refer to the row now shown. channelId is read
     * once here for the order path.
     */
    private void setOnclick(final MyHolder holder, final AirDetailsPagerResponse finalData) {
        final String channelId = finalData.getChannelId();
        holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row index from the price view's tag rather than from the captured row.
                String postions = String.valueOf(holder.airdetail_listprizes.getTag());
                int position = Integer.parseInt(postions);
                AirDetailsPagerResponse mdata = mDatas.get(position);
                EndorseRefundDetailDialog endorseRefundDetailDialog = new EndorseRefundDetailDialog(presenter.view.mContext);
                endorseRefundDetailDialog.setAirListReturnResponse(presenter.view.airListReturnResponse);
                endorseRefundDetailDialog.setReturnPagerResponse(mdata);
                endorseRefundDetailDialog.setAirListResponseString(presenter.view.airListResponseString);
                // The dialog gets both legs: the outbound fare kept on BranchActivity, and this
                // row as the return fare.
                endorseRefundDetailDialog.setPagerResponse(((BranchActivity)presenter.view.mContext).getAirDetailsPagerResponse());
                endorseRefundDetailDialog.show();
            }
        });
        holder.ll_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeStyle "1" books at once. Otherwise an existing approval detail books at
                // once, and when there is none, an open travel audit (travelAuditIsOpen "1") first
                // sends a travel-use request. Every other case books at once.
                if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "typeStyle").equals("1")) {
                    enterNext(finalData, channelId);
                } else {
                    if (presenter.view.approvalListDetailsResponse != null) {
                        enterNext(finalData, channelId);
                    } else {
                        if (SharedPreferencesUtils.getUserLogoData(presenter.view.mContext, "travelAuditIsOpen").equals("1")) {
                            // The progress dialog is registered before the request is built and
                            // sent.
                            DialogProgress.getInstance().registDialogProgress(presenter.view.mContext);
                            TravelByUseRequest travelByUseRequest = new TravelByUseRequest();
                            travelByUseRequest.setUserId(SharedPreferencesUtils.getUserLogoData(presenter.view.mContext, "userId"));
                            travelByUseRequest.setCorpId(SharedPreferencesUtils.getUserLogoData(presenter.view.mContext, "corpId"));
                            // wayMark "1" maps to flight type "2", and every other value maps to
                            // "1".
                            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                                travelByUseRequest.setFlightType("2");
                            } else {
                                travelByUseRequest.setFlightType("1");
                            }
                            travelByUseRequest.setBusinessType("1");
                            travelByUseRequest.setDepartureName(presenter.view.airListResponseString.getDepartureCityName());
                            travelByUseRequest.setDepartureTime(presenter.view.airListResponseString.getFlightDate());
                            travelByUseRequest.setDestinationName(presenter.view.airListResponseString.getDestinationCityName());
                            // Departure data comes from the outbound leg, while the return time is
                            // the flight date of the return leg.
                            travelByUseRequest.setReturnTime(presenter.view.airListReturnResponse.getFlightDate());
                            // The request goes out both as JSON and as an object, together with
                            // the row and this adapter.
                            presenter.travelByUser(GsonTools.createGsonString(travelByUseRequest), travelByUseRequest, finalData, ReturnAirDetailAdapter.this);
                        } else {
                            enterNext(finalData, channelId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Public so it can be reached from outside this class as well. Rows with a quantity of 0 do
     * nothing, and the quantity must parse as an integer.
     */
    public void enterNext(AirDetailsPagerResponse data, String channelId) {
        int quantity = Integer.parseInt(data.getQuantity());
        if (quantity != 0) {

            // In government mode the row is stored as the return choice, channelInfoId "0" is put
            // into the intent and into the stored order data, and ORDERWRITE is broadcast without
            // price verification. All other fares go through verification first.
            if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government").equals("1")) {
                ((BranchActivity)presenter.view.mContext).setAirDetailReturnResponse(data);
                Intent getIntent = new Intent();
                getIntent.putExtra("channelInfoId", "0");
                ((BranchActivity)presenter.view.mContext).setmIntent(getIntent);
                SharedPreferencesUtils.putOrderData(presenter.view.mContext, "channelInfoIdTwo", "0");
                presenter.view.sendGoBroadcast(BranchActivity.ORDERWRITE);
            } else {
                verification(channelId, data);
            }

        }
    }


    //验舱接口
    private void verification(String channelId, AirDetailsPagerResponse finalData) {
        // Fills two objects from the row: the verification request and its nested no-PNR
        // parameters. Each carries the flight id, ticket id and discount.
        FlightPriceVerificationRequest flightPriceVerificationRequest = new FlightPriceVerificationRequest();
        flightPriceVerificationRequest.setChannelInfoId(finalData.getChannelInfoId());    //渠道查询ID
        flightPriceVerificationRequest.setFlightId(finalData.getFlightId()); //航班Id
        flightPriceVerificationRequest.setTicketId(finalData.getTicketId()); //舱位Id
        flightPriceVerificationRequest.setChannelId(channelId);   //渠道ID
        flightPriceVerificationRequest.setClientType("1");
        // Ticket and purchase prices become BigDecimal only when non-empty, so empty values stay
        // unset. A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(finalData.getTicketPrice())) {
            flightPriceVerificationRequest.setTicketPrice(new BigDecimal(finalData.getTicketPrice()));   //单票政策价
        }
        if (!TextUtils.isEmpty(finalData.getPurchasePrice())) {
            flightPriceVerificationRequest.setPurchasePrice(new BigDecimal(finalData.getPurchasePrice()));
        }
        flightPriceVerificationRequest.setDiscount(finalData.getDiscount()); //折扣
        FlightNoPnrPriceVerificationParams flightNoPnrPriceVerificationParams = new FlightNoPnrPriceVerificationParams();
        flightNoPnrPriceVerificationParams.setFlightId(finalData.getFlightId());
        flightNoPnrPriceVerificationParams.setTicketId(finalData.getTicketId());
        flightNoPnrPriceVerificationParams.setDiscount(finalData.getDiscount());
        flightNoPnrPriceVerificationParams.setTicketPrice(finalData.getTicketPrice());
        flightNoPnrPriceVerificationParams.setPrice(finalData.getPrice());
        flightNoPnrPriceVerificationParams.setAppType("1");
        // The government flag picks both the isGovernmentOrder marker ("1" or "0") and whether the
        // request price is gpPrice or the normal price.
        if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government").equals("1")) {
            flightNoPnrPriceVerificationParams.setIsGovernmentOrder("1");
            flightPriceVerificationRequest.setPrice(finalData.getGpPrice());
        } else {
            flightNoPnrPriceVerificationParams.setIsGovernmentOrder("0");
            flightPriceVerificationRequest.setPrice(finalData.getPrice());
        }
        flightPriceVerificationRequest.setFlightNoPnrPriceVerificationParams(flightNoPnrPriceVerificationParams);
        // The progress dialog is shown before the presenter posts the JSON form of the request
        // along with the request object and the row.
        DialogProgress.getInstance().registDialogProgress(presenter.view.mContext);
        presenter.verification(GsonTools.createGsonString(flightPriceVerificationRequest), flightPriceVerificationRequest, finalData);

    }

    /**
     * Caches the row's views once per holder. tv_price is bound to the tv_market_price view.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView airdetail_listprizes;
        private TextView airdetail_listcounts;
        private TextView airdetail_backs;
        private TextView tv_cangwei;
        private ImageView image_ziying;
        private LinearLayout ll_orders;
        private TextView tv_discount;
        private TextView tv_tehui;
        private TextView tv_price;
        private TextView tv_discount_money;
        private TextView tv_new;
        private ImageView image_isvip_price;

        public MyHolder(View itemView) {
            super(itemView);
            image_isvip_price = (ImageView) itemView.findViewById(R.id.image_isvip_price);
            image_ziying = (ImageView) itemView.findViewById(R.id.image_ziying);
            tv_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            airdetail_backs = (TextView) itemView.findViewById(R.id.airdetail_backs);
            airdetail_listcounts = (TextView) itemView.findViewById(R.id.airdetail_listcounts);
            airdetail_listprizes = (TextView) itemView.findViewById(R.id.airdetail_listprizes);
            ll_orders = (LinearLayout) itemView.findViewById(R.id.ll_orders);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_cangwei = (TextView) itemView.findViewById(R.id.tv_cangwei);
            tv_tehui = (TextView) itemView.findViewById(R.id.tv_tehui);
            tv_discount_money = (TextView) itemView.findViewById(R.id.tv_discount_money);
            tv_new = (TextView) itemView.findViewById(R.id.tv_new);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
