/*
 * Fills a ListView with recommended hotels from a list set through setData. Each row shows the
 * cover image, name, review count, score, address and minimum price. Every getView inflates a
 * fresh row instead of reusing convertView. The score is converted from a percentage string to a
 * five-point value, and images load through Picasso with a fallback picture. Any exception during
 * binding is logged, and the partly filled row is still returned.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

public class HotelRecommendAdapter extends BaseAdapter {

    private LayoutInflater li;
    public List<HotelData> hotelDataList;

    public HotelRecommendAdapter(Context context) {
        this.li = LayoutInflater.from(context);
    }

    /**
     * Replaces only the list reference. BaseAdapter observers see the change once
     * notifyDataSetChanged is called.
     */
    public void setData(List<HotelData> hotelDataList) {
        this.hotelDataList = hotelDataList;
    }


    @Override
    public int getCount() {
        return hotelDataList == null ? 0 : hotelDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotelDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder = new MyHolder();
        // convertView is discarded, so each call inflates a new row and looks up every child view
        // again.
        convertView = li.inflate(R.layout.item_hotel_list, null);
        holder.hotel_image = (ImageView) convertView.findViewById(R.id.iv_hotel_list_image);
        holder.hotel_name = (TextView) convertView.findViewById(R.id.tv_hotel_list_name);
        holder.hotel_score = (TextView) convertView.findViewById(R.id.tv_hotel_list_score);
        holder.hotel_comment = (TextView) convertView.findViewById(R.id.tv_hotel_list_comment);
        holder.hotel_price = (TextView) convertView.findViewById(R.id.tv_hotel_list_price);
        holder.hotel_describe = (TextView) convertView.findViewById(R.id.tv_hotel_list_describe);
        holder.rl_item_hotel_list = (RelativeLayout) convertView.findViewById( R.id.rl_item_hotel_list );
        holder.tv_history = (TextView) convertView.findViewById( R.id.tv_history );

        try {
            // A null recommend type throws here, so the catch skips every later field of this row.
            if (hotelDataList.get(position).getRecommendType().equals("1")) {
                holder.tv_history.setVisibility(View.GONE);
            } else {
                holder.tv_history.setVisibility(View.GONE);
            }
            holder.hotel_name.setText(hotelDataList.get(position).getHotelName());
            holder.hotel_comment.setText(hotelDataList.get(position).getReviewCount() + "条评论");
            // review score is a percentage; shown on a five-point scale
            BigDecimal bigDecimal = new BigDecimal(hotelDataList.get(position).getReviewScore().replace("%",""));
            // Dividing by 20 maps 100 to 5, so "90%" becomes 4.5. Division by 20 always
            // terminates, so calling divide without a scale cannot throw for a non-terminating
            // result.
            holder.hotel_score.setText(bigDecimal.divide(new BigDecimal(20)) + "");
            String imageUrl = hotelDataList.get(position).getCoverImageUrl();
            if (imageUrl != null && imageUrl.length() > 0) {
                // Each bind that has an image overwrites the same "imageUrl" key, so the stored
                // value is the URL of the row bound last.
                SharedPreferencesUtils.putOrderData(convertView.getContext(),"imageUrl",imageUrl);
                // The hotel_noimage picture shows while the image loads, and it stays if the load
                // fails.
                Picasso.with(convertView.getContext()).load(imageUrl).placeholder(R.mipmap.hotel_noimage).error(R.mipmap.hotel_noimage).into(holder.hotel_image);// 显示缓存的图片
            }else{
                holder.hotel_image.setImageResource(R.mipmap.hotel_noimage);

            }
            holder.hotel_describe.setText(hotelDataList.get(position).getAddress());
            holder.hotel_price.setText(hotelDataList.get(position).getMinPrice());

        } catch (Exception e) {
            // Only the message is logged, and it can be null for some exceptions.
            FeibaLog.e(e.getMessage());
        }
        return convertView;
    }

    public class MyHolder {
        private ImageView hotel_image;
        private TextView hotel_name;
        private TextView hotel_score;
        private TextView hotel_comment;
        private TextView hotel_price;
        private TextView hotel_describe;
        private RelativeLayout rl_item_hotel_list;
        private TextView tv_history;
    }
}
