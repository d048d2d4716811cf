/*
 * Shows a full-width popup of fixed height from popwindow_orderwrite_details that animates
 * down-to-up and closes when its outer layout is tapped. initViews configures a vertical
 * RecyclerView with 1dp dividers. A tapped row is treated as an ImageBucket, whose name and image
 * list are passed to an OnImageBuketSelectListener after the popup is dismissed.
 */
package com.dorravo.feiba.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.PhotoSelectPopupWindowAdapter;
import com.dorravo.feiba.base.BasePopupWindow;
import com.dorravo.feiba.fragment.model.bean.ImageBucket;
import com.dorravo.feiba.fragment.model.bean.ImageItem;
import com.qianhai.app_sdk.adapter.BaseRecyclerAdapter;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class OrderWriteDetailPopupWindow extends BasePopupWindow implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener{

    private RecyclerView mRecyclerView;

    private PhotoSelectPopupWindowAdapter adapter;

    private LinearLayout outLayout;

    private OnImageBuketSelectListener li;

    private Context mContext;

    public OrderWriteDetailPopupWindow(Context context){
        // Height is fixed at 500 instead of MATCH_PARENT, so the popup covers only part of the
        // screen.
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_orderwrite_details,
                null), ViewGroup.LayoutParams.MATCH_PARENT, 500);
        mContext = context;
        // The outer layout is the tap target that closes the popup.
        outLayout = (LinearLayout) findViewById(R.id.popwindow_select_photo_outlayout);
        outLayout.setOnClickListener(this);
        setAnimationStyle(R.style.Popup_Animation_DownToUp);
    }

    /**
     * Registers the dismiss click again and then runs initAdapter, which has no body in this
     * class.
     */
    private void initEvents() {
        outLayout.setOnClickListener(this);
        initAdapter();
    }

    public void initViews() {
        outLayout = (LinearLayout) findViewById(R.id.popwindow_select_photo_outlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.popwindow_select_photo_recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext, 1), mContext.getResources().getColor(R.color.color_line)));
    }

    private void initAdapter() {
    }

    @Override
    public void onClick(View v) {
        // Only the outer layout id is handled; clicks from any other view fall through.
        switch (v.getId()) {
            case R.id.popwindow_select_photo_outlayout:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
        // With no listener set, the tap is ignored and the popup stays open.
        if (li!=null) {
            // Dismisses first, so the listener runs after the popup has started closing.
            dismiss();
            // Data must be an ImageBucket, otherwise the cast throws.
            ImageBucket bucket = (ImageBucket) data;
            li.refreshPhotoList(bucket.bucketName, bucket.imageList);
        }
    }

    /**
     * Receives the chosen bucket's name as title and its images.
     */
    public interface OnImageBuketSelectListener{
        void refreshPhotoList(String title, List<ImageItem> imageBuket);
    }
}
