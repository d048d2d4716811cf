/*
 * Builds its pages lazily: the adapter creates one ImageView per page when the pager asks for it,
 * loads the URL at that index with Picasso, and removes the view when the pager drops the page.
 * The list and the starting index come from the constructor and are read in onCreate. The counter
 * is kept in step by a page-change listener, plus one direct set for the start page.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Full-screen pager over the photo URLs, opened at the tapped one, with an "n/total" counter. A tap
 * on a photo closes it.
 */
public class HotelRoomPhotoDialog extends Dialog {
    private List<String> photoList;
    private int position;

    public HotelRoomPhotoDialog(List<String> photoList, int position, Context context) {
        super(context, R.style.alert_dialog);
        this.photoList = photoList;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hotel_room_photo);
        // Applied after setContentView so the dialog window fills the screen instead of wrapping
        // its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final TextView tvIndex = (TextView) findViewById(R.id.tv_photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_room_photo);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Picasso.with(container.getContext()).load(photoList.get(index))
                        .placeholder(R.mipmap.hotel_noimage).error(R.mipmap.hotel_noimage).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The pager shows only pages that instantiateItem has added to the container;
                // destroyItem must remove that same view.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The pager index is zero-based, so selecting index 2 of a 5-photo list shows
                // "3/5".
                tvIndex.setText((index + 1) + "/" + photoList.size());
            }
        });
        pager.setCurrentItem(position);
        // Set directly because setCurrentItem fires no page-change event when the start position
        // is already the current item, for example 0.
        tvIndex.setText((position + 1) + "/" + photoList.size());
    }
}
