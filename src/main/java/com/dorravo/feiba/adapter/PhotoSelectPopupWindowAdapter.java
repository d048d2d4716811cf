/*
 * Fills each row of the local album picker with one image bucket: its first image as a cover, its
 * name, and its image count followed by 张. Rows come from one layout through the base adapter's
 * onCreate and onBind hooks, and no header row is built.
 */
package com.dorravo.feiba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ImageBucket;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 本地相册选择相册
 */
public class PhotoSelectPopupWindowAdapter extends BaseRecyclerAdapter<ImageBucket> {

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popwindow_select_photo, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ImageBucket data) {
        MyHolder holder = (MyHolder) viewHolder;
        // The cover is the bucket's first image loaded as a file URI, so every bucket bound here
        // needs at least one entry in imageList or get(0) throws.
        ImageLoader.getInstance().displayImage("file://"+data.imageList.get(0).getImagePath(), holder.img);
        holder.title.setText(data.bucketName);
        holder.count.setText(data.count+"张");
    }

    /**
     * Looks up the three views once per inflated row, so onBind never searches the layout again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView title;
        private TextView count;

        public MyHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.popwindow_select_photo_image);
            title = (TextView) itemView.findViewById(R.id.popwindow_select_photo_title);
            count = (TextView) itemView.findViewById(R.id.popwindow_select_photo_count);
        }
    }
}
