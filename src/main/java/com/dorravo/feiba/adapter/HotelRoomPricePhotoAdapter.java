/*
 * Supplies room photos to an adapter-backed view, one ImageView per row loaded by Picasso. Each
 * row falls back to a no-image picture while loading, on error, or when the list is empty. Rows
 * are reused through a ViewHolder stored as the view's tag, and tapping a photo opens
 * HotelRoomPhotoDialog on the whole list, starting at that position.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.HotelRoomPhotoDialog;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotelRoomPricePhotoAdapter extends BaseAdapter {
   private LayoutInflater inflater;
    private List<String> photoList;
    public HotelRoomPricePhotoAdapter(List<String> photoList, Context context){
        this.photoList = photoList;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> photoList){
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        // The count is read straight from the list, so the list must be non-null before the view
        // asks for rows.
        return photoList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder=null;
            // A new row is inflated, and its holder stored as the tag, only when there is no view
            // to reuse.
            if (convertView==null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_hotel_room_photo, null);
                holder.image= (ImageView) convertView.findViewById(R.id.image_room_photo);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }

        if (photoList != null && photoList.size() != 0) {
            // Each load appends the value of TimeUtils.getNowDates() to the photo URL as a time
            // query parameter.
            String url = photoList.get(position)+"?time="+TimeUtils.getNowDates();
            Picasso.with(convertView.getContext()).load(url)
                    .placeholder(R.mipmap.hotel_noimage)
                    .error(R.mipmap.hotel_noimage)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.mipmap.hotel_noimage);
        }
        // The final copy lets the click listener reach the row's context.
        final View finalConvertView = convertView;
        // The listener is set on every call, so a reused row opens the dialog at its current
        // position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelRoomPhotoDialog dialog = new HotelRoomPhotoDialog(photoList, position, finalConvertView.getContext());
                dialog.show();
            }
        });
        }catch (Exception e){
            // Any failure is logged and the row is still returned, possibly still showing its old
            // image.
            FeibaLog.e(e.getMessage());
        }
        return convertView;
    }

    public class ViewHolder{
        ImageView image;
    }
}
