/*
 * Fills the hotel search results list, one row per HotelData, with name, a score out of five, a
 * distance or review-count line, cover image, address, and a rounded-up minimum price or a
 * sold-out label. Rows get their context and navigation from the presenter's view. Tapping a row
 * stores the hotel on the hosting BranchActivity, hides the map view if there is one and
 * broadcasts HOTELDETAILS. Every cover URL bound is also written to shared preferences under
 * "imageUrl", so the stored value belongs to the row bound most recently. A binding error is
 * logged and ends binding for that row.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.presenter.HotelListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HotelListAdapter extends BaseRecyclerAdapter<HotelData> {

    public List<HotelData> mDataList = new ArrayList<>();
    private HotelListPresenter presenter;
    /**
     * Last inflated row view, replaced on each onCreate.
     */
    private View getView;

    public HotelListAdapter(HotelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int normalType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder hollder, int RealPosition, HotelData data) {
        if (hollder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) hollder;
            // The position goes on the price view's tag, which the click handler reads back at tap
            // time.
            holder.hotel_price.setTag(RealPosition);
            final int finalRealPosition = Integer.parseInt(String.valueOf(holder.hotel_price.getTag()));
            HotelData hotelData = mDatas.get(finalRealPosition);

            try {
                holder.hotel_name.setText(hotelData.getHotelName());
                // 去掉%
                if (!TextUtils.isEmpty(hotelData.getReviewScore())) {
                    // The percentage string is divided by 20 to give a score out of five: "90%"
                    // becomes 90 / 20 = 4.5 and shows as "4.5分", and "80" shows as "4分". Dividing
                    // by 20 always terminates, so divide needs no rounding mode here.
                    BigDecimal b1 = new BigDecimal(hotelData.getReviewScore().replace("%", ""));
                    BigDecimal b2 = new BigDecimal(20);
                    holder.hotel_score.setText(b1.divide(b2).stripTrailingZeros().toPlainString() + "分");
                } else {
                    holder.hotel_score.setText("");
                }

                // Distance text takes priority; only when it is null or empty does the row show
                // the review count, e.g. "120条好评".
                if (!TextUtils.isEmpty(hotelData.getDistanceInfo())) {
                    holder.hotel_comment.setText(hotelData.getDistanceInfo());
                } else {
                    holder.hotel_comment.setText(hotelData.getReviewCount() + "条好评");
                }
                String imageUrl = hotelData.getCoverImageUrl();
                // Picasso shows hotel_noimage while loading and on failure, and fit() scales the
                // image to the view's size.
                if (imageUrl != null && imageUrl.length() > 0) {
                    SharedPreferencesUtils.putOrderData(presenter.view.getContext(),"imageUrl", imageUrl);
                    Picasso.with(presenter.view.getContext()).load(imageUrl).placeholder(R.mipmap.hotel_noimage).error(R.mipmap.hotel_noimage).fit().into(holder.hotel_image);
                } else {
                    holder.hotel_image.setImageResource(R.mipmap.hotel_noimage);
                }
                holder.hotel_describe.setText(hotelData.getAddress());

                // a fractional price is rounded up to the next whole number
                holder.tv_price_sign.setVisibility(View.VISIBLE);
                // The currency sign is made visible and the normal price color restored on every
                // bind, because a recycled row may still carry the sold-out state set below.
                holder.hotel_price.setTextColor(presenter.view.mContext.getResources().getColor(R.color.logout_normal));
                String price = hotelData.getMinPrice();
                BigDecimal bd = new BigDecimal(price);
                // Examples: "358.2" shows "359", "358.0" shows "358", and "358" shows "358".
                if (price.contains(".")) {
                    if (new BigDecimal(bd.intValue()).compareTo(bd) != 0) {
                        int lastIndex = price.lastIndexOf(".");
                        String substring = price.substring(0, lastIndex);
                        Integer integer = Integer.valueOf(substring);
                        holder.hotel_price.setText((integer + 1) + "");
                    } else {
                        holder.hotel_price.setText(bd.stripTrailingZeros().toPlainString());
                    }
                } else {
                    holder.hotel_price.setText(bd.stripTrailingZeros().toPlainString());
                }

                boolean sellout = hotelData.isSellOut();
                // This runs after the price is set, so a sold-out hotel has the number replaced by
                // "已售完", the sign hidden and the text switched to the addshipdist_lines color.
                if (sellout){
                    holder.tv_price_sign.setVisibility(View.GONE);
                    holder.hotel_price.setText("已售完");
                    holder.hotel_price.setTextColor(presenter.view.mContext.getResources().getColor(R.color.addshipdist_lines));
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reading the tag on tap gives the position this holder was last bound to.
                        int hotelDatafinalRealPosition = Integer.parseInt(String.valueOf(holder.hotel_price.getTag()));

                        HotelData hotelData = mDatas.get(hotelDatafinalRealPosition);

                        ((BranchActivity) presenter.view.mContext).setHotelData(hotelData);

                        // The map view may be null; it is hidden only when present.
                        if (presenter.view.mMapView != null) {
                            presenter.view.mMapView.setVisibility(View.GONE);
                        }
                        // The hotel is set on the activity before this broadcast so its handler
                        // can read it; the cast above requires presenter.view.mContext to be a
                        // BranchActivity.
                        presenter.view.sendGoBroadcast(BranchActivity.HOTELDETAILS);
                    }
                });
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    /**
     * Holds the item_hotel_list views, found once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private ImageView hotel_image;
        private TextView
                hotel_name,
                hotel_score,
                hotel_comment,
                hotel_price,
                tv_price_sign,//￥符号
                hotel_describe;
        private RelativeLayout rl_item_hotel_list;

        public MyHolder(View itemView) {
            super(itemView);

            hotel_image = (ImageView) itemView.findViewById(R.id.iv_hotel_list_image);
            hotel_name = (TextView) itemView.findViewById(R.id.tv_hotel_list_name);
            hotel_score = (TextView) itemView.findViewById(R.id.tv_hotel_list_score);
            hotel_comment = (TextView) itemView.findViewById(R.id.tv_hotel_list_comment);
            hotel_price = (TextView) itemView.findViewById(R.id.tv_hotel_list_price);
            tv_price_sign = (TextView) itemView.findViewById(R.id.tv_price_sign);
            hotel_describe = (TextView) itemView.findViewById(R.id.tv_hotel_list_describe);
            rl_item_hotel_list = (RelativeLayout) itemView.findViewById(R.id.rl_item_hotel_list);
        }
    }

}
