/*
 * Shows up to four photo cells for one row of the reimbursement detail list, plus a trailing add
 * cell while fewer than four photos exist. A photo cell opens a preview of all paths on tap and
 * drops its own path on the close icon. Both actions first write this grid's row index into the
 * fragment's addDetailAdapter, and a removal refreshes that outer adapter as well.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ReimburseAddDetailFragment;
import com.dorravo.feiba.utils.AndroidLifecycleUtils;
import com.dorravo.feiba.widget.PhotoPreview;

import java.io.File;
import java.util.ArrayList;

public class PhotoShowAdapter extends RecyclerView.Adapter<PhotoShowAdapter.PhotoViewHolder> {
    /**
     * Index of the outer list row this grid belongs to, handed to the fragment's adapter before a
     * preview or a removal.
     */
    private int realPosition;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int MAX = 4;
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ReimburseAddDetailFragment fragment;

    public PhotoShowAdapter(Context mContext, ArrayList<String> photoPaths, ReimburseAddDetailFragment fragment, int realPosition) {
        // The caller's list is kept as the same object, so removals made here show up in the
        // caller's list too.
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.fragment = fragment;
        this.realPosition = realPosition;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_photo_show_adapter, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // Only photo cells are bound; the add cell gets no image or listeners here.
        if (getItemViewType(position) == TYPE_PHOTO) {
            RequestOptions options = new RequestOptions();
            options.fitCenter().placeholder(R.drawable.__picker_ic_photo_black_48dp).error(R.drawable.__picker_ic_broken_image_black_48dp);
            if (photoPaths != null && photoPaths.size() > 0) {
                // A path containing "http" is loaded as a remote URL without the placeholder
                // options; every other path is read as a local file.
                if (photoPaths.get(position).contains("http")) {
                    String url = photoPaths.get(position);
                    Glide.with(mContext).load(url).into(holder.ivPhoto);
                } else {
                    Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
                    boolean canLoadImage = AndroidLifecycleUtils.canLoadImage(holder.ivPhoto.getContext());
                    // Local images load only when the view's context can still show images, with a
                    // one-tenth-size thumbnail first.
                    if (canLoadImage) {
                        Glide.with(mContext).load(uri).apply(options).thumbnail(0.1f).into(holder.ivPhoto);
                    }
                }

                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.addDetailAdapter.realPosition = realPosition;
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(position)
                                .start(fragment.mContext, fragment);
                    }
                });
                holder.image_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.addDetailAdapter.realPosition = realPosition;
                        // Removes by the index captured at bind time; notifyDataSetChanged then
                        // rebinds every cell, so each listener captures a current index again.
                        photoPaths.remove(position);
                        notifyDataSetChanged();
                        fragment.addDetailAdapter.notifyDataSetChanged();
                    }
                });
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The cell just after the last photo is the add cell unless four photos fill the grid:
        // with two photos, position 2 is the add cell, and with four no position reaches 4.
        return (position == photoPaths.size() && position != MAX) ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add cell, capped at MAX: three photos give four cells, and four
        // or more also give four.
        int count = photoPaths.size() + 1;
        if (count > MAX) {
            count = MAX;
        }
        return count;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView image_close;

        private PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            image_close = (ImageView) itemView.findViewById(R.id.image_close);
        }
    }
}
