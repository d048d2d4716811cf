/*
 * Shows a crop view for an image and, on confirm, crops it, saves the result through BitmapUtils
 * and keeps the returned path in a static field that outlives this instance. The title bar's
 * confirm handler crops, clears BimpManager's images, sets "ifComplete" to "1" on the shared
 * intent and broadcasts a return. The finish handler only clears the images and returns.
 */
package com.dorravo.feiba.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.listener.CommonOperationListener;
import com.dorravo.feiba.manager.BimpManager;
import com.dorravo.feiba.manager.FragmentTitleManager;
import com.dorravo.feiba.utils.BitmapUtils;
import com.dorravo.feiba.widget.clipimage.ClipImageLayout;

/**
 * 图片裁剪
 */
public class ClipImageFragment extends BaseFragment{
	/**
	 * 裁剪后的图片
	 */
	public Bitmap bitmap ;

	/**
	 * Not read by any code shown here.
	 */
	private CommonOperationListener li;
	/**
	 * 裁剪控件
	 */
	private ClipImageLayout mClipImageLayout;
	/**
	 * 裁剪的头像路径
	 */
	public static String path ="";
	/**
	 * 裁剪后图片成功监听接口
	 */
	public interface onClipImageSuccessListener{
		
		public void onClipImageListener();
	}
	/**
	 * 默认实例化fragment
	 * @return
	 */
	public static ClipImageFragment newInstance() {
		ClipImageFragment fragment = new ClipImageFragment();
		return fragment;
	}
	
	@Override
	protected void stepView() {
		titleManager.setTitleName("图片裁剪");
		titleManager.setOk(new FragmentTitleManager.OnTitleManagerButtonClickListener() {
			public void onTitleManagerButonClick() {
				// Cropping comes first, so bitmap and path are set before the images are cleared
				// and the return broadcast goes out.
				clipImage();
				BimpManager.removeAllImage();
				// Only the confirm path sets ifComplete to "1"; the finish path leaves it unset.
				SetmIntent("ifComplete", "1");
				sendBackBroadcast();
			}
		});
		titleManager.setFinish(new FragmentTitleManager.OnTitleManagerButtonClickListener() {
			public void onTitleManagerButonClick() {
				BimpManager.removeAllImage();
				sendBackBroadcast();
			}
		});
	}

	@Override
	protected void initView(View view) {
		mClipImageLayout = (ClipImageLayout) view.findViewById(R.id.id_clipImageLayout);
	}
	
	/**
	 * 裁剪头像
	 */
	private void  clipImage(){
		bitmap = mClipImageLayout.clip();
		// path is static, so it holds the most recent saved crop for every instance; "head" and 2
		// are passed to BitmapUtils as they stand.
		path = BitmapUtils.saveBitmap(mContext, bitmap, "head",2);
	}
	
	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** 加载当前视图 */
		return inflater.inflate(R.layout.fragment_imgcrop, container, false);
	}
}
