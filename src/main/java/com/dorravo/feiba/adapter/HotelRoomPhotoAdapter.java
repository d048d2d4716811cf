/*
 * Adds nothing to HotelRoomPricePhotoAdapter and passes the photo list and context straight
 * through.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import java.util.List;

public class HotelRoomPhotoAdapter extends HotelRoomPricePhotoAdapter {
    public HotelRoomPhotoAdapter(List<String> photoList, Context context) {
        super(photoList, context);
    }
}
