/*
 * Shows the rooms of one hotel as rows, each bound from a HotelDetailsRoomsBean with a
 * whole-number price, name, description, first image and a count of rate plans. The presenter
 * supplies the context for Glide and the view that sends navigation broadcasts. Tapping a row
 * stores its room on the hosting BranchActivity and then broadcasts HOTELROOMPRICE, so the
 * broadcast's handler can read the room just set. Any exception while binding is logged, and views
 * not yet set keep what the recycled row last showed.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.presenter.HotelDetailsPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class HotelDetailsAdapter extends BaseRecyclerAdapter<HotelDetailsRoomsBean> {

    /**
     * Its view field gives both the Context for Glide and the sendGoBroadcast call used on tap.
     */
    private HotelDetailsPresenter presenter;
    /**
     * Holds the last row view inflated; onCreate replaces it each time.
     */
    private View getView;

    public HotelDetailsAdapter(HotelDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int normalType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_details, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder hollder, int RealPosition, HotelDetailsRoomsBean data) {
        try {
            if (hollder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) hollder;
                // The bound position is kept on the price view's tag so the click handler can read
                // the holder's current position at tap time.
                holder.tv_hotel_list_price.setTag(RealPosition);
                final int finalRealPosition = Integer.parseInt(String.valueOf(holder.tv_hotel_list_price.getTag()));
                HotelDetailsRoomsBean mHotelDetailRoomsBean = mDatas.get(finalRealPosition);
                // a fractional price is rounded up to the next whole number
                String price = mHotelDetailRoomsBean.getMinRoomPrice();
                // A null or non-numeric price throws here and is caught below, leaving the rest of
                // this row unbound.
                BigDecimal bd = new BigDecimal(price);
                if (price.contains(".")) {
                    // Example: "199.5" has intValue 199, which differs from 199.5, so the text
                    // before the last dot, "199", plus one gives "200"; "199.00" equals 199 and
                    // takes the else branch, shown as "199".
                    if (new BigDecimal(bd.intValue()).compareTo(bd) != 0) {
                        int lastIndex = price.lastIndexOf(".");
                        String substring = price.substring(0, lastIndex);
                        Integer integer = Integer.valueOf(substring);
                        holder.tv_hotel_list_price.setText((integer + 1) + "");
                    } else {
                        holder.tv_hotel_list_price.setText(bd.stripTrailingZeros().toPlainString());
                    }
                } else {
                    // With no dot, e.g. "250", the price shows as "250"; toPlainString avoids the
                    // exponent form stripTrailingZeros can produce, such as 2.5E+2.
                    holder.tv_hotel_list_price.setText(bd.stripTrailingZeros().toPlainString());
                }

                String roomName = mHotelDetailRoomsBean.getRoomName();
                holder.tv_hotel_room_name.setText(roomName);

                String description = mHotelDetailRoomsBean.getDescription();
                holder.tv_hotel_details_content.setText(description);

                List<HotelDetailsRoomsBean.ImageUrl> imageUrl = mHotelDetailRoomsBean.getImageUrl();
                // Only the first image is shown. With no images the view is cleared.
                if (imageUrl != null && imageUrl.size() > 0){
                    Glide.with(presenter.view.mContext).load(imageUrl.get(0)).into(holder.hotel_details_image);
                } else {
                    Glide.with(presenter.view.mContext).load((String) null).into(holder.hotel_details_image);
                }
                // With three rate plans this shows "共3个产品"; a null rate plan list throws and is
                // caught below.
                holder.tv_hotel_num.setText("共" + mHotelDetailRoomsBean.getRatePlans().size() + "个产品");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is re-read on tap, so the room used is whichever position this
                        // holder was bound to last.
                        int finalRealPosition = Integer.parseInt(String.valueOf(holder.tv_hotel_list_price.getTag()));
                        HotelDetailsRoomsBean roomsBean = mDatas.get(finalRealPosition);
                        ((BranchActivity) presenter.view.mContext).setHotelDetailsRoomsBean(roomsBean);
                        // The room is stored on the activity before this broadcast so the handler
                        // finds it in place; the cast above requires presenter.view.mContext to be
                        // a BranchActivity.
                        presenter.view.sendGoBroadcast(BranchActivity.HOTELROOMPRICE);
                    }
                });
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * Looks up each child view of item_hotel_details once per inflated row, so onBind only sets
     * content.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public ImageView hotel_details_image, image_hotel_have, iv_hotel_order_arrow;
        public TextView
                tv_hotel_room_name,
                tv_hotel_details_content,
                tv_hotel_list_qi,
                tv_hotel_list_price,
                tv_money_sign,
                tv_sold_out,
                tv_hotel_num;

        public MyHolder(View itemView) {
            super(itemView);
            hotel_details_image = (ImageView) itemView.findViewById(R.id.iv_hotel_room_image);
            image_hotel_have = (ImageView) itemView.findViewById(R.id.image_hotel_have);
            tv_hotel_room_name = (TextView) itemView.findViewById(R.id.tv_hotel_room_name);
            tv_hotel_details_content = (TextView) itemView.findViewById(R.id.tv_hotel_details_content);
            tv_hotel_list_qi = (TextView) itemView.findViewById(R.id.tv_hotel_list_qi);
            tv_hotel_list_price = (TextView) itemView.findViewById(R.id.tv_hotel_list_price);
            tv_money_sign = (TextView) itemView.findViewById(R.id.tv_money_sign);
            tv_sold_out = (TextView) itemView.findViewById(R.id.tv_sold_out);
            tv_hotel_num = (TextView) itemView.findViewById(R.id.tv_hotel_num);
        }
    }

}
