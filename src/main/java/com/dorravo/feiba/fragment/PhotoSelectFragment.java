/*
 * Shows a grid of device images to pick from, with a popup for switching between image buckets.
 * newInstance stores the selection mode and the maximum image count in BimpManager's static state
 * before the fragment shows. stepView sets up the title bar, lets the presenter prepare itself and
 * the RecyclerView, then fills the adapter with all images. Tapping the bucket selector shows one
 * popup that is created once and then reused. Picking a bucket replaces the grid data and the
 * title. The presenter's setWindow and recoverWindow run as the popup is shown and dismissed.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.PhotoSelectAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ImageItem;
import com.dorravo.feiba.fragment.presenter.PhotoSelectPresenter;
import com.dorravo.feiba.manager.BimpManager;
import com.dorravo.feiba.manager.FragmentTitleManager;
import com.dorravo.feiba.popupwindow.SelectPhotoListPopupWindow;

import java.util.List;

public class PhotoSelectFragment extends BaseFragment implements View.OnClickListener {
    public static final int DEFAULT_ITEM_COLUMN = 3;
    public static final int SPLIT_WIDTH = 2;
    private RecyclerView mRecyclerView;
    private TextView photo,preview;
    private PhotoSelectAdapter adapter;
    private PhotoSelectPresenter presenter;
    private SelectPhotoListPopupWindow mPopupWindow;

    /**
     * The values passed in go to BimpManager, not to the fragment, so they apply to whatever reads
     * BimpManager until they are set again.
     */
    public static PhotoSelectFragment newInstance(int imageMode,int max) {
        PhotoSelectFragment fragment = new PhotoSelectFragment();
        fragment.setPresenter(new PhotoSelectPresenter(fragment));
        BimpManager.setBimpSelectMode(imageMode);//设置图片选择类型
        BimpManager.setMaxImageCount(max);//设置图片最大上传限制
        return fragment;
    }

    @Override
    protected void stepView() {
        // The adapter is attached last, after the presenter has initialised and configured the
        // RecyclerView.
        initTitleManager();
        presenter.init();
        presenter.initRecyclerView(mRecyclerView);
        // Only the bucket selector gets a click listener here.
        photo.setOnClickListener(this);
        initAdapter();
    }

    private void initTitleManager(){
        titleManager.setTitleName("所有图片");
        // Cancel and OK both clear BimpManager's selected images before going back, so the two
        // buttons have the same effect.
        titleManager.setFinish(FragmentTitleManager.FINISH_WX, new FragmentTitleManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                BimpManager.removeAllImage(); // 取消选择图片的时候需要删除已选中的一次性图片
                sendBackBroadcast();

            }
        });
        titleManager.setOk(new FragmentTitleManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                BimpManager.removeAllImage(); // 删除已选中的一次性图片
                sendBackBroadcast();
            }
        });
    }


    /**
     * Called when a bucket is picked, so the title shows that bucket's name instead of "所有图片".
     */
    private void setTitleManagerName(String ImageBuckName){
        titleManager.setTitleName(ImageBuckName);
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.photo_recyclerView);
        photo = (TextView) view.findViewById(R.id.photo_select);
        preview = (TextView) view.findViewById(R.id.photo_preview);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_select, null);
    }

    /**
     * The grid starts with every image from the presenter; a bucket choice later replaces this
     * list.
     */
    private void initAdapter() {
        adapter = new PhotoSelectAdapter(mContext,this);
        adapter.addDatas(presenter.getAllImage());
        mRecyclerView.setAdapter(adapter);
    }

    public void setPresenter(PhotoSelectPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.photo_select:
                // The bucket list is fetched only when the popup is first built, so later taps
                // reuse that same list.
                if(mPopupWindow == null ){
                    mPopupWindow = new SelectPhotoListPopupWindow(mContext,presenter.getImagesBucketList(false),
                            new SelectPhotoListPopupWindow.OnImageBuketSelectListener() {
                                @Override
                                public void refreshPhotoList(String imagerBuketName, List<ImageItem> photos) {
                                    // The chosen bucket's photos replace the grid contents, and
                                    // its name becomes the title.
                                    adapter.setDatas(photos);
                                    setTitleManagerName(imagerBuketName);
                                }
                            });

                    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Pairs with presenter.setWindow below, which runs each time the popup
                            // is shown.
                            presenter.recoverWindow();

                        }
                    });
                }
                mPopupWindow.showAtLocation(v,Gravity.TOP ,0,0);
                presenter.setWindow();
                break;
        }
    }
}
