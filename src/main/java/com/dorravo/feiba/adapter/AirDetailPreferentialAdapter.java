/*
 * Fills each flight fare row and handles its booking tap. Binding picks the price to show (VIP
 * price, base price, or the government price when the stored "government" flag is "1"). It also
 * sets the discount, seat class, seats left and channel badge. A tap on the booking area leads to
 * one of three outcomes: a confirm dialog that then calls the fragment presenter's flightBK or
 * broadcasts navigation, a direct navigation for government users, or a price-verification post.
 * State is shared through SharedPreferencesUtils order keys and the item stored on BranchActivity.
 * The row position is kept as the tag of airdetail_listprizes and read back at click time to find
 * the item in mDatas.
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

import com.alibaba.fastjson.JSON;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.AirDetailsDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * Depends on the owning fragment for its mContext, its detailPagerPresenter and sendGoBroadcast,
 * so the fragment must be attached when rows are bound or clicked.
 */
public class AirDetailPreferentialAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {

    public AirDetailFragment fragment;
    /**
     * Holds only the most recently inflated row view, because each call to onCreate overwrites it.
     */
    public View getview;

    public AirDetailPreferentialAdapter(AirDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns no header holder, so this adapter builds plain fare rows only.
     */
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
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final AirDetailsPagerResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // Stores the position on the price view as a tag. The value passes through
            // String.valueOf and parseInt, giving back RealPosition, and the item is then read
            // from mDatas instead of from the data parameter.
            holder.airdetail_listprizes.setTag(RealPosition);
            final int parseInt = Integer.parseInt(String.valueOf(holder.airdetail_listprizes.getTag()));
            final AirDetailsPagerResponse data1 = mDatas.get(parseInt);

            // The VIP badge appears only when vipIsSelf is exactly "1" and a non-empty vipCode
            // exists; in every other case it is hidden.
            if (!TextUtils.isEmpty(data1.getVipIsSelf()) && data1.getVipIsSelf().equals("1")) {
                if (TextUtils.isEmpty(data1.getVipCode())) {
                    holder.image_isvip_price.setVisibility(View.GONE);
                } else {
                    holder.image_isvip_price.setVisibility(View.VISIBLE);
                }
            } else {
                holder.image_isvip_price.setVisibility(View.GONE);
            }
            // The price shown prefers vipPrice and falls back to the base price; the
            // order-verification path later makes the same choice.
            if (!TextUtils.isEmpty(data1.getVipPrice())) {
                holder.airdetail_listprizes.setText(data1.getVipPrice());
            } else {
                holder.airdetail_listprizes.setText(data1.getPrice());
            }
            String government = SharedPreferencesUtils.getOrderData(fragment.mContext, "government");
            // In government mode, the price text from the previous step is replaced with gpPrice.
            // The base price moves to the market-price line, and both the VIP and channel badges
            // are hidden.
            if (government.equals("1")) {
                holder.airdetail_listprizes.setText(data1.getGpPrice());
                holder.tv_price.setText("市场价¥"+data1.getPrice());
                holder.tv_price.setVisibility(View.VISIBLE);
                holder.image_isvip_price.setVisibility(View.GONE);
                holder.image_ziying.setVisibility(View.GONE);
            }else {
                holder.tv_price.setVisibility(View.GONE);
            }

            // A discount amount of exactly "0" hides the line. A non-zero amount is made visible
            // only when the stored "ticketIsShow" flag is "1".
            if (!TextUtils.isEmpty(data1.getDiscountMoney())) {
                holder.tv_discount_money.setText("优惠¥"+data1.getDiscountMoney());
                if (data1.getDiscountMoney().equals("0")){
                    holder.tv_discount_money.setVisibility(View.GONE);
                }else {
                    String ticketIsShow = SharedPreferencesUtils.getOrderData(fragment.mContext, "ticketIsShow");
                    if (!TextUtils.isEmpty(ticketIsShow) && ticketIsShow.equals("1")){
                        holder.tv_discount_money.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.tv_discount_money.setVisibility(View.GONE);
            }

            // The special-offer label appears only when the booking params exist and their tag
            // matches one of the five listed codes.
            if (data1.getBkSearchWithRedisIdParams() != null) {
                String tags = data1.getBkSearchWithRedisIdParams().getTag();
                if (tags.equals("CXF1") || tags.equals("OPL9") || tags.equals("OPL6") || tags.equals("OPL15") || tags.equals("OPL16")) {
                    holder.tv_tehui.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_tehui.setVisibility(View.GONE);
                }
            } else {
                holder.tv_tehui.setVisibility(View.GONE);
            }
            // The channel id picks one of four badge images. It is captured as final because the
            // booking click uses it: "0" takes the direct path, and any other value, including
            // null, shows the confirm dialog.
            final String channelId = data1.getChannelId();
            if (!TextUtils.isEmpty(channelId)) {
                if (channelId.equals("1003")) {
                    holder.image_ziying.setBackgroundResource(R.mipmap.business_travela);
                } else if (channelId.equals("1020")) {
                    holder.image_ziying.setBackgroundResource(R.mipmap.business_travelb);
                } else if (channelId.equals("0")) {
                    holder.image_ziying.setBackgroundResource(R.mipmap.ziying);
                } else if (channelId.equals("1014")) {
                    holder.image_ziying.setBackgroundResource(R.mipmap.business_travelc);
                }
            }

            holder.tv_cangwei.setText(data1.getSeatClassCode()+"舱");
            // The discount is a fraction of full price and must parse as a number. For example
            // "0.75" × 10 = 7.50 and setScale(1) gives "7.5折". A value of 1 or more shows 全价.
            // Extra digits are rounded half-up, so "0.875" shows "8.8折".
            BigDecimal discount = new BigDecimal(data1.getDiscount());
            if (discount.compareTo(BigDecimal.ONE) >= 0){
                holder.tv_discount.setText("全价");
            }else {
                BigDecimal nwDiscount = discount.multiply(BigDecimal.TEN);
                holder.tv_discount.setText(nwDiscount.setScale(1, BigDecimal.ROUND_HALF_UP)+"折");
            }

            // Quantity sets the seats-left display and the button background. For example, "0"
            // gives a grey button with no count, "3" shows "剩余3张" on the red button, and "9" or
            // more gives the red button with no count.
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

            // Resets the tag, now as a String, because both click handlers parse it back into the
            // list index when they run.
            holder.airdetail_listprizes.setTag(String.valueOf(parseInt));
            // Opens the fare details dialog for this row's item; the dialog result is ignored.
            holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postions = String.valueOf(holder.airdetail_listprizes.getTag());
                    AirDetailsPagerResponse data = mDatas.get(Integer.parseInt(postions));
                    new AirDetailsDialog(fragment.mContext, new AirDetailsDialog.AlertDialogUser() {
                        @Override
                        public void onResult(Integer confirmed) {

                        }
                    }, true, data, 0).show();
                }
            });

            final AirDetailsPagerResponse finalData = data1;
            // Taps are ignored while the quantity is "0", matching the grey sold-out background.
            holder.ll_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(finalData.getQuantity()) != 0) {
                        // Fares on a channel other than "0" need confirmation first. After the
                        // user confirms, the item is stored on BranchActivity. If booking params
                        // exist, flightBK is sent with them as Gson JSON; otherwise navigation is
                        // broadcast with channelInfoIdOne set to "1".
                        if (!"0".equals(channelId)) {
                            PublicDialog publicDialog = new PublicDialog(fragment.mContext, "提示", "该机票为特惠抢票，抢票有小概率失败风险，是否继续抢票!", null, new PublicDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirmed, Bundle bundle) {
                                    if (confirmed) {
                                        //抢票
                                        String postions = String.valueOf(holder.airdetail_listprizes.getTag());
                                        AirDetailsPagerResponse getdata = mDatas.get(Integer.parseInt(postions));
                                        ((BranchActivity) fragment.mContext).setAirDetailsPagerResponse(getdata);
                                        if (getdata.getBkSearchWithRedisIdParams() != null) {
                                            fragment.detailPagerPresenter.flightBK(GsonTools.createGsonString(getdata.getBkSearchWithRedisIdParams()), getdata.getBkSearchWithRedisIdParams());
                                            DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                                        } else {
                                            SharedPreferencesUtils.putOrderData(fragment.mContext, "channelInfoIdOne", "1");
                                            String wayMark = SharedPreferencesUtils.getOrderData(fragment.mContext, "wayMark");
                                            // A wayMark of "1" sets airMark to "3" and returns to
                                            // the return-flight list; any other value goes to
                                            // order entry.
                                            if (wayMark.equals("1")) {
                                                SharedPreferencesUtils.putOrderData(fragment.mContext, "airMark", "3");
                                                fragment.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
                                            } else {
                                                fragment.sendGoBroadcast(BranchActivity.ORDERWRITE);
                                            }
                                        }
                                    }
                                }
                            }, true, "取消", "是");
                            // Stops the dialog from closing on an outside tap, so the user has to
                            // choose one of the two buttons.
                            publicDialog.setCanceledOnTouchOutside(false);
                            publicDialog.show();
                        } else {
                            String postions = String.valueOf(holder.airdetail_listprizes.getTag());
                            AirDetailsPagerResponse getdata = mDatas.get(Integer.parseInt(postions));
                            String government = SharedPreferencesUtils.getOrderData(fragment.mContext, "government");
                            // On channel "0", government users skip price checking. They store the
                            // item and navigate the same way as the confirmed path, but with
                            // channelInfoIdOne set to "0".
                            if (government.equals("1")) {
                                ((BranchActivity) fragment.mContext).setAirDetailsPagerResponse(getdata);
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "channelInfoIdOne", "0");
                                String wayMark = SharedPreferencesUtils.getOrderData(fragment.mContext, "wayMark");
                                if (wayMark.equals("1")) {
                                    SharedPreferencesUtils.putOrderData(fragment.mContext, "airMark", "3");
                                    fragment.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
                                } else {
                                    fragment.sendGoBroadcast(BranchActivity.ORDERWRITE);
                                }
                            }else {
                                //订单验价
                                String price;
                                // The price sent for verification is the same value the row
                                // displays outside government mode.
                                if (!TextUtils.isEmpty(getdata.getVipPrice())) {
                                    price = getdata.getVipPrice();
                                } else {
                                    price = getdata.getPrice();
                                }
                                FlightNoPnrPriceVerificationParams params = new FlightNoPnrPriceVerificationParams();
                                params.setFlightId(getdata.getFlightId());
                                params.setTicketId(getdata.getTicketId());
                                params.setCorpId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "corpId"));
                                params.setDiscount(getdata.getDiscount());
                                params.setTicketPrice(getdata.getTicketPrice());
                                params.setPrice(price);
                                params.setAppType("1");
                                // Shows the progress dialog before the presenter posts the check;
                                // the fastjson string and the params object are both passed along
                                // with the item.
                                DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                                fragment.detailPagerPresenter.priceChackPost(getdata, JSON.toJSONString(params), params);
                            }
                        }
                    }
                }
            });
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView image_isvip_price;
        private ImageView image_ziying;
        private TextView airdetail_backs;
        private TextView airdetail_listcounts;
        private TextView airdetail_listprizes;
        private LinearLayout ll_orders;
        private TextView tv_discount,tv_cangwei,tv_tehui;
        private TextView tv_discount_money,tv_price;

        public MyHolder(View itemView) {
            super(itemView);
            image_isvip_price = (ImageView) itemView.findViewById(R.id.image_isvip_price);
            image_ziying = (ImageView) itemView.findViewById(R.id.image_ziying);
            // The tv_price field is bound to the market-price view in the layout.
            tv_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            airdetail_backs = (TextView) itemView.findViewById(R.id.airdetail_backs);
            airdetail_listcounts = (TextView) itemView.findViewById(R.id.airdetail_listcounts);
            airdetail_listprizes = (TextView) itemView.findViewById(R.id.airdetail_listprizes);
            ll_orders = (LinearLayout) itemView.findViewById(R.id.ll_orders);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_cangwei = (TextView) itemView.findViewById(R.id.tv_cangwei);
            tv_tehui = (TextView) itemView.findViewById(R.id.tv_tehui);
            tv_discount_money = (TextView) itemView.findViewById(R.id.tv_discount_money);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
