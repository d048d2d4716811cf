/*
 * Binds one flight fare per RecyclerView row and routes taps on a row into the booking flow.
 * onBind picks the price to show in a fixed order: VIP price, else base price, and in government
 * mode the government price replaces both. It then sets badges, the channel logo, discount text
 * and remaining stock from the fare's string fields and from flags kept in SharedPreferences.
 * Tapping the order area either calls enterNext directly or first sends a travel-usage request
 * through fragment.detailPagerPresenter, passing this adapter along. enterNext leads to
 * verification, which builds the price-check request and hands it to the same presenter. The
 * fragment supplies the context, the flight summary, the approval details and the presenter, so it
 * must be fully set up before any row is bound.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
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
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

/**
 * Row data comes from the base adapter's mDatas list, and no header row is built.
 */
public class AirDetailAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {

    /**
     * Holds the most recently inflated row; each onCreate call overwrites it.
     */
    public View getview;
    /**
     * Every bind and every click handler reads mContext, airListResponseString,
     * approvalListDetailsResponse or detailPagerPresenter from here.
     */
    public AirDetailFragment fragment;
    public AirDetailAdapter(AirDetailFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * Returns null, so this adapter supplies no header holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Inflates item_airdetail without attaching it (RecyclerView attaches the row) and caches its
     * views in a MyHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //主布局
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airdetail, parent, false);
        return new MyHolder(getview);
    }

    /**
     * Blocks run in order and later ones override earlier ones: the government block replaces the
     * price text and hides the VIP and channel icons set above. Each optional view is reset before
     * it is conditionally shown, because recycled holders keep the previous row's state.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AirDetailsPagerResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // The position round-trips through the price view's tag, so data1 is mDatas at
            // RealPosition and the data parameter is not read.
            holder.airdetail_listprizes.setTag(RealPosition);
            final int parseInt = Integer.parseInt(String.valueOf(holder.airdetail_listprizes.getTag()));
            final AirDetailsPagerResponse data1 = mDatas.get(parseInt);
            // The VIP badge shows only when vipIsSelf is "1" and vipCode is non-empty; for example
            // vipIsSelf "1" with an empty vipCode hides it.
            if(!TextUtils.isEmpty(data1.getVipIsSelf())&&data1.getVipIsSelf().equals("1")){
                if(TextUtils.isEmpty(data1.getVipCode())){
                    holder.image_isvip_price.setVisibility(View.GONE);
                }else{
                    holder.image_isvip_price.setVisibility(View.VISIBLE);
                }
            }else{
                holder.image_isvip_price.setVisibility(View.GONE);
            }

            // VIP price wins over base price. stripTrailingZeros plus toPlainString turns "880.50"
            // into "880.5" and "100.00" into "100". new BigDecimal throws NumberFormatException on
            // an empty or non-numeric string.
            if (!TextUtils.isEmpty(data1.getVipPrice())) {
                holder.airdetail_listprizes.setText(new BigDecimal(data1.getVipPrice()).stripTrailingZeros().toPlainString());
            } else {
                holder.airdetail_listprizes.setText(new BigDecimal(data1.getPrice()).stripTrailingZeros().toPlainString());
            }
            //是否显示新票标志
            holder.tv_new.setVisibility(View.GONE);
            // Only isPat "1" shows the new-ticket label and the tinted background; every other
            // case sets the background back to white.
            if (!TextUtils.isEmpty(data1.getIsPat())) {
                if (data1.getIsPat().equals("1")) {
                    holder.tv_new.setVisibility(View.VISIBLE);
                    holder.itemView.setBackgroundColor(fragment.mContext.getResources().getColor(R.color.color_eef7fe));
                } else {
                    holder.itemView.setBackgroundColor(fragment.mContext.getResources().getColor(R.color.white));
                }
            } else {
                holder.itemView.setBackgroundColor(fragment.mContext.getResources().getColor(R.color.white));
            }
            //公务改签
            if (SharedPreferencesUtils.getOrderData(fragment.mContext, "government").equals("1")) {
                holder.airdetail_listprizes.setText(new BigDecimal(data1.getGpPrice()).stripTrailingZeros().toPlainString());
                holder.tv_price.setText("市场价¥" + new BigDecimal(data1.getPrice()).stripTrailingZeros().toPlainString());
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.image_isvip_price.setVisibility(View.GONE);
                holder.image_ziying.setVisibility(View.GONE);
            } else {
                holder.tv_price.setVisibility(View.GONE);
            }
            // Shown only when discountMoney is non-empty, is not the exact string "0", and the
            // stored ticketIsShow flag is "1"; the text reads "优惠¥" followed by the amount.
            holder.tv_discount_money.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data1.getDiscountMoney())) {
                holder.tv_discount_money.setText("优惠¥" + data1.getDiscountMoney());
                if (data1.getDiscountMoney().equals("0")) {
                    holder.tv_discount_money.setVisibility(View.GONE);
                } else {
                    //设置优惠金额是否开启显示
                    String ticketIsShow = SharedPreferencesUtils.getOrderData(fragment.mContext, "ticketIsShow");
                    if (!TextUtils.isEmpty(ticketIsShow) && ticketIsShow.equals("1")) {
                        holder.tv_discount_money.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Captured for the logo URL and for the order click handler.
            final String channelId = data1.getChannelId();
            if (!TextUtils.isEmpty(channelId)) {
                String url = "http://img.cdn.example/flight/channel_pic/";
                // The logo URL is the base path plus channelId plus ".png", with
                // TimeUtil.getNowDate() appended as the v query value.
                Picasso.with(fragment.mContext).load(url + channelId + ".png?v=" + TimeUtil.getNowDate())
                        .into(holder.image_ziying);
            }
            //特惠标志
            holder.tv_tehui.setVisibility(View.GONE);
            // The special-fare label shows only for isDynamic "1".
            if (!TextUtils.isEmpty(data1.getIsDynamic()) && "1".equals(data1.getIsDynamic())) {
                holder.tv_tehui.setVisibility(View.VISIBLE);
            }
            // For isWebSite "1" a second load with the "_1" suffix targets the same image view,
            // and the website_sell drawable is shown if that load fails.
            if (!TextUtils.isEmpty(data1.getIsWebSite()) && data1.getIsWebSite().equals("1")) {
                String url = "http://img.cdn.example/flight/channel_pic/";
                Picasso.with(fragment.mContext).load(url + channelId + "_1.png?v=" + TimeUtil.getNowDate()).error(R.mipmap.website_sell).into(holder.image_ziying);
            }
            // Shows the seat class code followed by "舱".
            holder.tv_cangwei.setText(data1.getSeatClassCode() + "舱");
            //折扣
            if (!TextUtils.isEmpty(data1.getDiscount())) {
                // Discount is a fraction. A value of 1 or more, or an empty value, shows "全价".
                // Below 1 it is multiplied by ten and rounded half-up to one decimal: 0.75 gives
                // "7.5折", and 0.456 gives 4.56, which shows "4.6折".
                BigDecimal decimal = new BigDecimal(data1.getDiscount());
                if (decimal.compareTo(BigDecimal.ONE) >= 0) {
                    holder.tv_discount.setText("全价");
                } else {
                    holder.tv_discount.setText((decimal.multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP)) + "折");
                }
            } else {
                holder.tv_discount.setText("全价");
            }
            // Quantity "0" greys the order area and hides the count. 1 to 8 uses the red
            // background and shows "剩余N张", for example "5" gives "剩余5张". 9 or more uses the red
            // background with no count. getQuantity must be an integer string or parseInt throws.
            if (Integer.parseInt(data1.getQuantity()) == 0) {
                holder.airdetail_listcounts.setVisibility(View.GONE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_d9d9d9_shape);
            } else if (Integer.parseInt(data1.getQuantity()) < 9) {
                holder.airdetail_listcounts.setVisibility(View.VISIBLE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
                holder.airdetail_listcounts.setText("剩余" + data1.getQuantity() + "张");
            } else {
                holder.airdetail_listcounts.setVisibility(View.GONE);
                holder.ll_orders.setBackgroundResource(R.drawable.two_e26a6a_shape);
            }
            // The tag is stored back as a String; the String.valueOf read above accepts either an
            // Integer or a String tag.
            holder.airdetail_listprizes.setTag(String.valueOf(parseInt));
            final AirDetailsPagerResponse finalData = data1;
            // Opens the endorse/refund dialog with this fare and the fragment's flight summary.
            holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EndorseRefundDetailDialog detailDialog = new EndorseRefundDetailDialog(fragment.mContext);
                    detailDialog.setAirListResponseString(fragment.airListResponseString);
                    detailDialog.setPagerResponse(finalData);
                    detailDialog.show();
                }
            });

            // typeStyle "1", wayMark "1" or an existing approval detail each go straight to
            // enterNext. Otherwise, if travelAuditIsOpen is "1", a travel-usage check goes to the
            // presenter; if not, enterNext runs.
            holder.ll_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferencesUtils.getOrderData(fragment.mContext, "typeStyle").equals("1")) {
                        //直接下一步
                        enterNext(finalData, channelId);
                    } else if (SharedPreferencesUtils.getOrderData(fragment.mContext, "wayMark").equals("1") || fragment.approvalListDetailsResponse != null) {
                        enterNext(finalData, channelId);
                    } else {
                        if (SharedPreferencesUtils.getUserLogoData(fragment.mContext, "travelAuditIsOpen").equals("1")) {
                            //免审类型1是否开关
                            DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                            // Built from the stored userId and corpId and from the fragment's
                            // departure city, flight date and destination city, with businessType
                            // "1".
                            TravelByUseRequest byUseRequest = new TravelByUseRequest();
                            byUseRequest.setUserId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"));
                            byUseRequest.setCorpId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "corpId"));
                            if (SharedPreferencesUtils.getOrderData(fragment.mContext, "wayMark").equals("1")) {
                                byUseRequest.setFlightType("2");
                            } else {
                                byUseRequest.setFlightType("1");
                            }
                            byUseRequest.setBusinessType("1");
                            byUseRequest.setDepartureName(fragment.airListResponseString.getDepartureCityName());
                            byUseRequest.setDepartureTime(fragment.airListResponseString.getFlightDate());
                            byUseRequest.setDestinationName(fragment.airListResponseString.getDestinationCityName());

                            // The presenter receives both the JSON and the request object, plus
                            // this fare and this adapter, so it can continue the order flow by
                            // calling back into the adapter.
                            fragment.detailPagerPresenter.travelByUser(GsonTools.createGsonString(byUseRequest), byUseRequest, finalData, AirDetailAdapter.this);
                        } else {
                            //下一步
                            enterNext(finalData, channelId);
                        }

                    }
                }
            });
        }
    }

    /**
     * 公共下一步逻辑
     *
     * @param data
     * @param channelId
     */
    public void enterNext(AirDetailsPagerResponse data, String channelId) {
        // A quantity of zero means sold out, so the tap does nothing; any other integer goes on to
        // price verification.
        if (Integer.parseInt(data.getQuantity()) != 0) {
            verification(channelId, data);
        }
    }

    //验价
    private void verification(String channelId, AirDetailsPagerResponse data) {
        // Ticket and purchase prices become BigDecimal only when non-empty and are otherwise left
        // unset. The nested params object carries the same ids and raw price strings.
        FlightPriceVerificationRequest verificationRequest = new FlightPriceVerificationRequest();
        verificationRequest.setChannelInfoId(data.getChannelInfoId());
        verificationRequest.setFlightId(data.getFlightId());
        verificationRequest.setTicketId(data.getTicketId());
        verificationRequest.setChannelId(channelId);
        verificationRequest.setClientType("1");
        if(!TextUtils.isEmpty(data.getTicketPrice())) {
            verificationRequest.setTicketPrice(new BigDecimal(data.getTicketPrice()));
        }
        if(!TextUtils.isEmpty(data.getPurchasePrice())) {
            verificationRequest.setPurchasePrice(new BigDecimal(data.getPurchasePrice()));
        }
        verificationRequest.setDiscount(data.getDiscount());
        FlightNoPnrPriceVerificationParams params = new FlightNoPnrPriceVerificationParams();
        params.setFlightId(data.getFlightId());
        params.setTicketId(data.getTicketId());
        params.setDiscount(data.getDiscount());
        params.setTicketPrice(data.getTicketPrice());
        params.setPrice(data.getPrice());
        params.setAppType("1");
        // Government mode sets the flag to "1" and verifies against gpPrice, the price the row
        // showed in that mode; otherwise the flag is "0" and the base price is sent.
        if (SharedPreferencesUtils.getOrderData(fragment.mContext, "government").equals("1")) {
            params.setIsGovernmentOrder("1");
            verificationRequest.setPrice(data.getGpPrice());
        } else {
            params.setIsGovernmentOrder("0");
            verificationRequest.setPrice(data.getPrice());
        }
        verificationRequest.setFlightNoPnrPriceVerificationParams(params);
        // The progress dialog is registered before the presenter call starts.
        DialogProgress.getInstance().registDialogProgress(fragment.mContext);
        fragment.detailPagerPresenter.verification(GsonTools.createGsonString(verificationRequest), verificationRequest, data);
    }


    /**
     * Only a confirmed result sends broadcast 101. "不用了" labels the other choice, and okText is
     * passed as the remaining button text.
     */
    private void showDialog(String msg, String okText) {
        PublicDialog publicDialog = new PublicDialog(fragment.mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    fragment.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        }, true, "不用了", okText);

        // Touching outside the dialog does not dismiss it.
        publicDialog.setCanceledOnTouchOutside(false);
        publicDialog.show();
    }

    /**
     * A bare holder with no cached views.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Finds each row view once per inflation, so onBind only sets values. tv_price is bound to the
     * tv_market_price id.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView image_isvip_price, image_ziying;
        private TextView tv_price;
        private TextView airdetail_backs;
        private TextView airdetail_listcounts;
        private TextView airdetail_listprizes;
        private LinearLayout ll_orders;
        private TextView tv_discount, tv_cangwei, tv_tehui, tv_discount_money, tv_new;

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
}
