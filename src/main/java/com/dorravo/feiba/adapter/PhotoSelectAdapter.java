/*
 * Shows a grid of square cells, each an image with a check toggle. The selection lives in
 * BimpManager's static state rather than in the adapter, so it is shared with anything else that
 * reads that manager. Thumbnails load through BitmapCache, which reports back through the
 * callback; the callback only draws a bitmap when the view is still tagged with the matching path.
 * Selecting an image in mode 1 broadcasts an image-crop request through the fragment.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.model.bean.ImageItem;
import com.dorravo.feiba.manager.BimpManager;
import com.dorravo.feiba.utils.BitmapCache;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.util.ToastUtil;

public class PhotoSelectAdapter extends BaseRecyclerAdapter<ImageItem> {
    private PhotoSelectFragment view;
    private Bitmap defaultBitmap;
    private Bitmap defaultCheckIcon;
    private Bitmap defaultUnCheckIcon;

    private BitmapCache bitmapCache;
    private int width = 100;

    public PhotoSelectAdapter(Context context, PhotoSelectFragment view) {
        this.view = view;
        this.defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.imgbg);
        this.defaultCheckIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_img_check);
        this.defaultUnCheckIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_img_uncheck);
        // Cell side is the screen width minus four 2dp gaps, split over three columns. For
        // example, 1080px wide where 2dp is 6px gives (1080 - 24) / 3 = 352px. The same width
        // sizes the cache's bitmaps and each cell.
        this.width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.Dp2Px(context, 2.0F) * 4) / 3;
        bitmapCache = new BitmapCache(defaultBitmap, width);
    }

    /**
     * Changes the selection mode on the static BimpManager, so the change is held in the manager
     * and not in this adapter.
     */
    public void setBimpSelectMode(int mode) {
        BimpManager.setBimpSelectMode(mode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_photo, parent, false);
        return new MyHodler(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final ImageItem data) {
        final MyHodler holder = (MyHodler) viewHolder;
        // The placeholder goes in first and the view is tagged with the image path. A recycled
        // cell then never keeps its previous image, and the callback drops a late load for another
        // path.
        holder.imgage.setImageBitmap(defaultBitmap);
        holder.imgage.setTag(data.imagePath);
        bitmapCache.displayBmp(holder.imgage, data.thumbnailPath, data.imagePath, callback);
        // Check state is read from BimpManager on every bind, since holders are reused for other
        // items.
        if (BimpManager.IsBimpContainsImage(data)) {
            holder.toggleButton.setChecked(true);
            holder.checkImg.setImageBitmap(defaultCheckIcon);
        } else {
            holder.toggleButton.setChecked(false);
            holder.checkImg.setImageBitmap(defaultUnCheckIcon);
        }
        // A ToggleButton flips its own checked state before this listener runs, so each branch
        // sets the state explicitly to match the selection.
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BimpManager.IsBimpContainsImage(data)) {
                    holder.toggleButton.setChecked(false);
                    holder.checkImg.setImageBitmap(defaultUnCheckIcon);
                    BimpManager.removeImage(data);
                } else {
                    // At the limit the tap is undone: the toggle and icon go back to unchecked,
                    // and a toast names BimpManager.max.
                    if (BimpManager.isBimpMax()) {
                        holder.toggleButton.setChecked(false);
                        holder.checkImg.setImageBitmap(defaultUnCheckIcon);
                        ToastUtil.shortToast(v.getContext(), "最多只能选择" + BimpManager.max + "张图片!");
                    } else {
                        holder.toggleButton.setChecked(true);
                        holder.checkImg.setImageBitmap(defaultCheckIcon);
                        BimpManager.addImage(data);
                        if (BimpManager.MODE == 1) {
                            view.sendGoBroadcast(BranchActivity.IMAGE_CROP, true, true, false);
                        }
                    }
                }
            }
        });
    }

    private BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imgView, Bitmap bitmap, Object... params) {
            // Draws the bitmap only when the first extra parameter equals the path tagged on the
            // view. A null bitmap, or a view tagged for another item, leaves the view as it is.
            if (imgView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imgView.getTag())) {
                    imgView.setImageBitmap(bitmap);
                }
            }
        }
    };

    class MyHodler extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private ImageView imgage, checkImg;
        private final ToggleButton toggleButton;

        public MyHodler(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.select_photo_layout);
            imgage = (ImageView) itemView.findViewById(R.id.select_photo_img);
            checkImg = (ImageView) itemView.findViewById(R.id.select_photo_checkbox);
            toggleButton = (ToggleButton) itemView.findViewById(R.id.select_photo_toggle_button);
            // The cell's layout params are edited in place to width by width, making every cell a
            // square of the computed side.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            params.height = width;
            params.width = width;
        }
    }

}
