/*
 * Presents a full-screen list of image buckets and reports the one the user taps. The constructor
 * stores the buckets and listener, then initViews finds the views and configures the RecyclerView,
 * and initEvents hooks the outer-layout click and builds the adapter from buckets. A tap on the
 * outer layout only dismisses. A tap on a row dismisses and passes that bucket's name and image
 * list to the listener.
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

public class SelectPhotoListPopupWindow extends BasePopupWindow implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener{

    private List<ImageBucket> buckets;

    private RecyclerView mRecyclerView;

    private PhotoSelectPopupWindowAdapter adapter;

    private LinearLayout outLayout;

    private OnImageBuketSelectListener li;

    private Context mContext;

    public SelectPhotoListPopupWindow(Context context,List<ImageBucket> buckets,OnImageBuketSelectListener li){
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_select_photo,
                null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.buckets = buckets;
        this.li = li;
        mContext = context;
        // Order matters: initEvents uses outLayout and mRecyclerView, which initViews assigns, so
        // swapping the calls would throw NullPointerException.
        initViews();
        initEvents();
        // PopupWindow applies an animation style when it is next shown, so setting it last in the
        // constructor is enough.
        setAnimationStyle(R.style.Popup_Animation_DownToUp);
    }

    private void initEvents() {
        outLayout.setOnClickListener(this);
        initAdapter();
    }

    public void initViews() {
        outLayout = (LinearLayout) findViewById(R.id.popwindow_select_photo_outlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.popwindow_select_photo_recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Divider is 1dp converted through DensityUtil.Dp2Px and drawn in color_line.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext, 1), mContext.getResources().getColor(R.color.color_line)));
    }

    private void initAdapter() {
        adapter = new PhotoSelectPopupWindowAdapter();
        // An empty bucket list yields an empty list, and the popup can then only be closed through
        // the outer layout.
        adapter.addDatas(buckets);
        // Row taps reach onItemClick with the bucket as data.
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the outer layout closes the popup without calling the listener.
            case R.id.popwindow_select_photo_outlayout:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Without a listener the row tap is ignored and the popup stays open.
        if (li!=null) {
            dismiss();
            ImageBucket bucket = (ImageBucket) data;
            // bucketName becomes the title argument, and imageList is passed on as the bucket's
            // images.
            li.refreshPhotoList(bucket.bucketName, bucket.imageList);
        }
    }

    /**
     * Callback receiving the chosen bucket's title and images.
     */
    public interface OnImageBuketSelectListener{
        void refreshPhotoList(String title,List<ImageItem> imageBuket);
    }
}
