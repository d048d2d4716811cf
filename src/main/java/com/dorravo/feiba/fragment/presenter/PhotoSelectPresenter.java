/*
 * Wraps the photo picker's model calls for image folders and all device images, sets up the
 * picker's three-column grid, and dims or restores the host window's alpha around a popup.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.model.PhotoSelectModel;
import com.dorravo.feiba.fragment.model.bean.ImageBucket;
import com.dorravo.feiba.fragment.model.bean.ImageItem;
import com.qianhai.app_sdk.util.DensityUtil;
import com.qianhai.app_sdk.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectPresenter {

    private PhotoSelectFragment view;
    private PhotoSelectModel model;

    public PhotoSelectPresenter(PhotoSelectFragment view) {
        this.view = view;
        model = new PhotoSelectModel(view);
    }

    //初始化
    public void init() {
        model.init();
    }

    //获取图片文件夹集合
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        return model.getImagesBucketList(refresh);
    }

    //获取能浏览到的所有手机照片数据
    public ArrayList<ImageItem> getAllImage() {
        return model.getImages();
    }

    //初始化RecyclerView
    public void initRecyclerView(RecyclerView mRecyclerView){
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        // Three equal columns; setHasFixedSize assumes item changes never alter the RecyclerView's
        // own size.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider decoration draws 2 dp gaps, converted to pixels for the screen density, in
        // the line colour from resources.
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(
                context,
                true,
                null,
                0,
                DensityUtil.Dp2Px(context,2.0f),
                DensityUtil.Dp2Px(context,2.0f),
                context.getResources().getColor(R.color.color_line)));
    }

    //恢复窗口默认效果
    public void recoverWindow(){
        WindowManager.LayoutParams params =view.mContext.getWindow().getAttributes();
        // Alpha 1 undoes the 0.7 dimming set by setWindow, and System.gc only asks the VM to
        // collect memory.
        params.alpha = 1f;
        view.mContext.getWindow().setAttributes(params);
        System.gc();
    }

    //设置窗口半透明效果
    public void setWindow(){
        WindowManager.LayoutParams params =view.mContext.getWindow().getAttributes();
        params.alpha = 0.7f;
        view.mContext.getWindow().setAttributes(params);
    }

}
