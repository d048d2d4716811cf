/*
 * Binds flight cabin and fare options to RecyclerView rows and starts a price check when one is
 * chosen. onBind reads the row's entry from mDatas and sets the VIP badge, displayed price,
 * Picasso-loaded channel logo, cabin class, dynamic-fare tag, discount text and a low-seat count.
 * The refund and change button opens EndorseRefundDetailDialog with the presenter view's stored
 * flight-list string and the row's data. The order button calls verification. That method builds a
 * FlightPriceVerificationRequest with nested FlightNoPnrPriceVerificationParams, shows the
 * progress dialog and hands both the JSON and the objects to the presenter.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.presenter.ChangeAirDetailPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

public class ChangeAirDetailAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {
    public ChangeAirDetailPresenter presenter;
    /**
     * Last inflated row view, overwritten by each onCreate.
     */
    public View getview;

    public ChangeAirDetailAdapter(ChangeAirDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflation uses the parent's Context, while image loading, dialogs and preferences use
        // the presenter view's Context.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airdetail, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, AirDetailsPagerResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.airdetail_listprizes.setTag(RealPosition);
            // The tag round-trip yields RealPosition; the entry is read from mDatas at that index
            // and captured as final for both click listeners.
            final int position = Integer.parseInt(String.valueOf(holder.airdetail_listprizes.getTag()));
            final AirDetailsPagerResponse finalData = mDatas.get(position);
            // The VIP badge needs both vipIsSelf equal to "1" and a non-empty vipCode. Every other
            // combination hides it, which also resets a recycled row.
            if (!TextUtils.isEmpty(finalData.getVipIsSelf()) && finalData.getVipIsSelf().equals("1")) {
                if (!TextUtils.isEmpty(finalData.getVipCode())) {
                    holder.image_isvip_price.setVisibility(View.VISIBLE);//VIP的价格显示
                } else {
                    holder.image_isvip_price.setVisibility(View.GONE);//VIP的价格显示
                }
            } else {
                holder.image_isvip_price.setVisibility(View.GONE);//VIP的价格显示
            }
            // The VIP price wins whenever it is present, whether or not the badge is visible.
            if (!TextUtils.isEmpty(finalData.getVipPrice())) {//默认显示VIP价格
                holder.airdetail_listprizes.setText(finalData.getVipPrice());
            } else {
                holder.airdetail_listprizes.setText(finalData.getPrice());
            }
            // The logo URL is the base path plus channelId plus ".png", with the current date
            // string as a query value so a cached image is refetched when that string changes. An
            // empty channelId skips this load.
            final String channelId = finalData.getChannelId();
            String url = "http://img.cdn.example/flight/channel_pic/";
            if (!TextUtils.isEmpty(channelId)) {
                Picasso.with(presenter.view.mContext).load(url + channelId + ".png?v=" + TimeUtil.getNowDate()).into(holder.image_ziying);
            }
            // For website-sold entries, a second load of the "_1" variant targets the same view,
            // which makes Picasso replace the first request. On error it falls back to the
            // website_sell image.
            if (!TextUtils.isEmpty(finalData.getIsWebSite()) && finalData.getIsWebSite().equals("1")) {
                String webUrl = "http://img.cdn.example/flight/channel_pic/";
                Picasso.with(presenter.view.mContext).load(webUrl + channelId + "_1.png?v=" + TimeUtil.getNowDate())
                        .error(R.mipmap.website_sell).into(holder.image_ziying);
            }
            holder.tv_cangwei.setText(finalData.getSeatClassCode() + "舱");
            // Hidden first and shown only when isDynamic is "1", so a recycled row does not keep
            // the tag.
            holder.tv_tehui.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(finalData.getIsDynamic()) && "1".equals(finalData.getIsDynamic())) {
                holder.tv_tehui.setVisibility(View.VISIBLE);
            }
            holder.tv_cangwei.setText(finalData.getSeatClassCode() + "舱");
            // The discount is a fraction of the full fare. Any value of 1 or more shows the
            // full-price label. Otherwise it is multiplied by ten with one decimal: "0.85" -> 8.50
            // -> "8.5折". setScale(1) rounds half up, so "0.855" (8.55) shows "8.6折", and a
            // non-numeric string throws NumberFormatException.
            if (!TextUtils.isEmpty(finalData.getDiscount())) {
                BigDecimal serverDiscount = new BigDecimal(finalData.getDiscount());
                if (serverDiscount.compareTo(BigDecimal.ONE) >= 0) {
                    holder.tv_discount.setText("全价");
                } else {
                    holder.tv_discount.setText(serverDiscount.multiply(BigDecimal.TEN).setScale(1, BigDecimal.ROUND_HALF_UP)
                            + "折");
                }
            } else {
                holder.tv_discount.setText("全价");
            }
            // Quantity must parse as an int, otherwise NumberFormatException escapes onBind. Fewer
            // than 9 shows the remaining-count label, so "3" shows it with 3, while "9" or more
            // hides it.
            if (Integer.parseInt(finalData.getQuantity()) < 9) {
                holder.airdetail_listcounts.setVisibility(View.VISIBLE);
                holder.airdetail_listcounts.setText("剩余" + finalData.getQuantity() + "张");
            } else {
                holder.airdetail_listcounts.setVisibility(View.GONE);
            }
            // Retags with the position as a String; the next bind overwrites it with the Integer
            // RealPosition before reading it back, and both forms parse the same way.
            holder.airdetail_listprizes.setTag(String.valueOf(position));
            // Listeners are reattached on each bind so they capture this row's finalData.
            holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EndorseRefundDetailDialog endorseRefundDetailDialog = new EndorseRefundDetailDialog(presenter.view.mContext);
                    // The dialog gets the full flight-list response string from the presenter's
                    // view along with this row's entry.
                    endorseRefundDetailDialog.setAirListResponseString(presenter.view.airListResponseString);
                    endorseRefundDetailDialog.setPagerResponse(finalData);
                    endorseRefundDetailDialog.show();
                }
            });
            holder.ll_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进行价格校验
                    verification(channelId, finalData);
                }
            });
        }
    }

    /**
     * Copies ids, prices and discount from the chosen entry into a request and its nested params,
     * each tagged with type "1". Ticket and purchase prices become BigDecimal only when non-empty,
     * and a non-numeric value throws before anything is sent. The price set on the request first
     * is overwritten by the government branch below.
     */
    private void verification(String channelId, AirDetailsPagerResponse finalData) {
        FlightPriceVerificationRequest verificationRequest = new FlightPriceVerificationRequest();
        verificationRequest.setChannelInfoId(finalData.getChannelInfoId());
        verificationRequest.setFlightId(finalData.getFlightId());
        verificationRequest.setPrice(finalData.getPrice());
        verificationRequest.setTicketId(finalData.getTicketId());
        verificationRequest.setChannelId(channelId);
        verificationRequest.setClientType("1");
        if (!TextUtils.isEmpty(finalData.getTicketPrice())) {
            verificationRequest.setTicketPrice(new BigDecimal(finalData.getTicketPrice()));
        }
        if (!TextUtils.isEmpty(finalData.getPurchasePrice())) {
            verificationRequest.setPurchasePrice(new BigDecimal(finalData.getPurchasePrice()));
        }
        verificationRequest.setDiscount(finalData.getDiscount());
        FlightNoPnrPriceVerificationParams verificationParams = new FlightNoPnrPriceVerificationParams();
        verificationParams.setFlightId(finalData.getFlightId());
        verificationParams.setTicketId(finalData.getTicketId());
        verificationParams.setDiscount(finalData.getDiscount());
        verificationParams.setTicketPrice(finalData.getTicketPrice());
        verificationParams.setPrice(finalData.getPrice());
        verificationParams.setAppType("1");
        // The stored government flag decides the request price. With "1" the request carries
        // gpPrice and the params are flagged as a government order; otherwise it carries the
        // regular price with flag "0". The params keep the regular price in both cases.
        if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government").equals("1")) {
            verificationParams.setIsGovernmentOrder("1");//政府单
            verificationRequest.setPrice(finalData.getGpPrice());//政府价
        } else {
            verificationParams.setIsGovernmentOrder("0");//非政府单
            verificationRequest.setPrice(finalData.getPrice());
        }
        verificationRequest.setFlightNoPnrPriceVerificationParams(verificationParams);

        //加载对话框
        DialogProgress.getInstance().registDialogProgress(presenter.view.mContext);
        presenter.verification(GsonTools.createGsonString(verificationRequest), verificationRequest, finalData);
    }

    /**
     * Child views of one fare row, found once when the holder is created.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_price;
        private ImageView image_isvip_price;
        private ImageView image_ziying;
        private TextView airdetail_backs;
        private TextView airdetail_listcounts;
        private TextView airdetail_listprizes;
        private LinearLayout ll_orders;
        private TextView tv_discount;
        private TextView tv_cangwei;
        private TextView tv_tehui;

        public MyHolder(View itemView) {
            super(itemView);
            image_isvip_price = (ImageView) itemView.findViewById(R.id.image_isvip_price);
            image_ziying = (ImageView) itemView.findViewById(R.id.image_ziying);
            tv_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            airdetail_backs = (TextView) itemView.findViewById(R.id.airdetail_backs);
            airdetail_listcounts = (TextView) itemView.findViewById(R.id.airdetail_listcounts);//NumberOfTickets:票数
            airdetail_listprizes = (TextView) itemView.findViewById(R.id.airdetail_listprizes);//Price
            ll_orders = (LinearLayout) itemView.findViewById(R.id.ll_orders);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_cangwei = (TextView) itemView.findViewById(R.id.tv_cangwei);
            tv_tehui = (TextView) itemView.findViewById(R.id.tv_tehui);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
