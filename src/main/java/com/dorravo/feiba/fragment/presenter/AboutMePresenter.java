/*
 * Checks the server for a newer app version and, when one exists, asks the user to update and
 * starts the APK download. prepareUpdateListener hands the model a callback built by
 * getUpdateListener. When the response arrives, that callback closes the shared DialogProgress,
 * parses the JSON into a VersonResponse and compares its version with the installed versionName
 * from getVersonFromXml. A force flag of "1" shows a dialog with only a confirm button, and any
 * other value shows a dialog the user may decline. Both routes create a fresh ProgressDialog and
 * DownLoadUtils, kept in the fields, before downloading.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.AboutMeFrament;
import com.dorravo.feiba.fragment.model.AboutMeModel;
import com.dorravo.feiba.fragment.model.bean.VersonResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.AppVersionUtil;
import com.dorravo.feiba.utils.DownLoadUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

public class AboutMePresenter
{
	public AboutMeFrament view;
	public AboutMeModel model;
	/**
	 * Created anew for each confirmed download and paired with mProgressDialog; null until the
	 * user first confirms an update.
	 */
	private DownLoadUtils downLoadUtils;
	private ProgressDialog mProgressDialog;
	public AboutMePresenter(AboutMeFrament view){
		this.view=view;
		model=new AboutMeModel(view);
	}
	 
	/**
	 * 获取数据监听
	 */
	public void prepareUpdateListener(){
		model.getUpdate(getUpdateListener());
	}
	
	/**
	 * 获取数据
	 */
	private CommonResponseLogoListener getUpdateListener(){
		CommonResponseLogoListener li=new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String result) {
				// Dismissed before parsing, so the spinner is already closed even if fromJson then
				// throws on malformed JSON.
				DialogProgress.getInstance().unRegistDialogProgress();
				Gson gson=new Gson();
				final VersonResponse versonResponse=gson.fromJson(result, VersonResponse.class);
				//获取当前版本号
				 String versonCode=getVersonFromXml();
				 // Server version and local versionName are compared component by component;
				 // any result that is not greater, including an equal name, falls
				 // through to the up-to-date toast.
				 if(AppVersionUtil.compareVersion(versonResponse.getVersion(), versonCode)>0){
					 //代表强制更新
					 if(versonResponse.getForce().equals("1")){
						 //创建一个不可取消的Alertiaolog
						 NotCancelDialog notCancelDialog=new NotCancelDialog(view.mContext,"温馨提示","有新版本更新,请立即更新",null, new NotCancelDialog.AlertDialogUser() {
							 @Override
							 public void onResult(boolean isSure, Bundle data) {
									mProgressDialog = new ProgressDialog(view.mContext);
									downLoadUtils=new DownLoadUtils(view.mContext, mProgressDialog);
									downLoadUtils.initProgressDialog();
									downLoadUtils.downLoadApk(versonResponse);
							 }
			 			}, true, "确定");
						 notCancelDialog.setCanceledOnTouchOutside(false);
						 notCancelDialog.show();
					 }else {//普通更新
						 new PublicDialog(view.mContext, "提示", "有新版本更新,是否立即更新?", null, new PublicDialog.AlertDialogUser() {
						 @Override
						 public void onResult(boolean isSure, Bundle data) {
							 // Only the "立即更新" button (isSure true) downloads; "暂不更新" does
							 // nothing, and any exception while setting up the download is logged
							 // rather than rethrown.
							 if (isSure) {
								 try {
									 mProgressDialog = new ProgressDialog(view.mContext);
									 downLoadUtils = new DownLoadUtils(view.mContext, mProgressDialog);
									 downLoadUtils.initProgressDialog();
									 downLoadUtils.downLoadApk(versonResponse);
								 } catch (Exception e) {
									 FeibaLog.e(e.getMessage());
								 }
							 }
						 }
					 }, true, "暂不更新", "立即更新").show();
					 }
				 }else {
					 ToastUtils.show("已经是最新版本");
				 }
			}
			
			@Override
			public void onFailure(String result) {
				FeibaLog.e(result);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
			@Override
			public void onError(String errorStr) {
				FeibaLog.e(errorStr);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
		
		return li;
	}
	/**
	 * 获取配置文件中的版本名称
	 * @return 版本名称
	 */
	public String getVersonFromXml(){
		PackageManager manager=this.view.mContext.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.view.mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version=info.versionName;
		return String.valueOf(version);
	}
}
