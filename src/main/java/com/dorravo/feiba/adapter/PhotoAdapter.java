/*
 * Binds a list of photo paths to grid cells that all share one layout. Each cell switches between
 * an image and an add label. Web paths and local files both load through Glide.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorravo.feiba.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the chosen photos. While there are fewer than MAX, a TYPE_ADD cell follows them; the
 * caller's item listener opens the picker for it and the preview for a photo.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /**
     * View types returned by getItemViewType; onCreateViewHolder ignores them, because one layout
     * serves both kinds of cell.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int MAX = 4;
    private Context mContext;
    /**
     * This field refers to the caller's list itself, not a copy; after changing that list, the
     * caller must notify the adapter for the grid to follow.
     */
    private ArrayList<String> photoPaths;

    public PhotoAdapter(Context mContext, ArrayList<String> photoPaths) {
        this.mContext = mContext;
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // A recycled holder may last have shown the other kind of cell, so each branch sets the
        // visibility of both views.
        if (getItemViewType(position) == TYPE_PHOTO) {
            holder.tvAdd.setVisibility(View.GONE);
            holder.ivPhoto.setVisibility(View.VISIBLE);
            String path = photoPaths.get(position);
            // A path containing http loads as a URL string; any other path, such as /sdcard/a.jpg,
            // loads as a file Uri.
            Object source = path.contains("http") ? path : Uri.fromFile(new File(path));
            Glide.with(mContext).load(source)
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp)
                            .error(R.drawable.__picker_ic_broken_image_black_48dp))
                    .into(holder.ivPhoto);
        } else {
            holder.ivPhoto.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With two photos, position 2 is the add cell; with four photos, no position reaches 4, so
        // every cell shows a photo.
        return (position == photoPaths.size() && position != MAX) ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // One cell more than the photos, capped at MAX: 0 photos give 1 cell, 3 give 4, and 4 or
        // more give 4, so photos past the fourth are not shown.
        return Math.min(photoPaths.size() + 1, MAX);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView tvAdd;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo_item);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_photo_add);
        }
    }
}
