/*
 * Serves as the base for the app's fragments: it builds the view through subclass hooks, attaches
 * optional loading, network-error and empty-content layouts, and forwards navigation requests to
 * the host activity. The host is captured in onAttach as mContext and, when it implements
 * OnFragmentListener, as mListener; every go and back request goes through
 * mListener.onReceiveGoOrBack. onCreateView fixes the order inflateLayout, title manager setup,
 * initView, the network-error check, then stepView. Some helpers need a BranchActivity host (title
 * bar, storing an Intent), and a phone-call flow asks for the call permission first and resumes
 * once it is granted.
 */
package com.dorravo.feiba.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.listener.OnFragmentListener;
import com.dorravo.feiba.manager.FragmentTitleManager;
import com.dorravo.feiba.manager.LoadingManager;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.manager.NoContentManager;
import com.dorravo.feiba.manager.TitleManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.Utils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.hjq.toast.ToastUtils;

/**
 * 创建fragment的基类，同时管理fragment的通信（activity和其它fragment相关）
 */
public abstract class BaseFragment extends Fragment {
	public Activity mContext;
	/**
	 * Receives go/back navigation; stays null when the host does not implement OnFragmentListener,
	 * because the failed cast is only logged.
	 */
	private OnFragmentListener mListener;
	/**
	 * Root view returned by inflateLayout; FragmentTitleManager and the layout managers are built
	 * on it, so they can only be created once onCreateView has set it.
	 */
	View view;
	public LoadingManager loadingManager;
	public FragmentTitleManager titleManager;
	public NetErrorManager netErrorManager;
	public NoContentManager noContentManager;
	public boolean ifLoadNullLay = false;
	public boolean ifVisableLoading = false;
	/**
	 * Read by ifNetConn during onCreateView and false by default, so a subclass must set it before
	 * the view is created, or call isNetError afterwards, to get a network-error layout.
	 */
	public boolean ifVisableNet = false;
	/**
	 * Passed to NetErrorManager as its status value; replaced through isNetError.
	 */
	public int SUCCESS = 1;
	public int RESULT_OK = -1;
	private ProgressBar progressBar, progressBarlow;// 进度条
	/**
	 * Title manager of the host activity; null unless the host is a BranchActivity.
	 */
	public TitleManager managerincl;
	public static final int ANIM_WX = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Each API level captures the host in one overload only: below 23 this one, from 23 on the
		// Context overload.
		if (android.os.Build.VERSION.SDK_INT < 23) {
			mContext = activity;
			try {
				mListener = (OnFragmentListener) activity;
			} catch (ClassCastException e) {
				FeibaLog.e(e.getMessage());
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			// The field is typed Activity, so getActivity() is used for it, while the listener
			// cast is made on the Context passed in.
			mContext = getActivity();
			try {
				mListener = (OnFragmentListener) context;
			} catch (ClassCastException e) {
				FeibaLog.e(e.getMessage());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view must exist before the managers are built on it, and initView runs before
		// ifNetConn and stepView.
		view = inflateLayout(inflater, container, savedInstanceState);
		managerincl = getActivityTitleManager();
		// managerincl may be null here when the host is not a BranchActivity; it is handed on as
		// is.
		titleManager = new FragmentTitleManager(mContext, view,managerincl);
		initView(view);
		ifNetConn();
		stepView();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	protected abstract void initView(View view);

	protected abstract View inflateLayout(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	protected abstract void stepView();
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	private TitleManager getActivityTitleManager(){
		if (mContext instanceof BranchActivity) {
			return((BranchActivity)mContext).getTitleManager();
		} else {
			return null;
		}
	}
	/**
	 * 请求网络是否错误
	 */
	public void ifNetConn() {
		// Creates the manager only when ifVisableNet is set; otherwise any earlier netErrorManager
		// stays as it was.
		if (ifVisableNet)
			netErrorManager = new NetErrorManager(mContext, view, SUCCESS);
	}

	/**
	 * 外部请求是否显示网络错误布局
	 * 
	 * @param setifVisableNet
	 */
	public void isNetError(int SETSUCCESS, boolean setifVisableNet) {
		this.SUCCESS = SETSUCCESS;
		this.ifVisableNet = setifVisableNet;
		ifNetConn();
	}

	/**
	 * 外部请求是否显示转圈布局
	 * 
	 * @param ifVisable
	 */
	public void isLoading(boolean ifVisable) {
		this.ifVisableLoading = ifVisable;
		ifLoadingVisable();
	}

	/**
	 * 转圈布局
	 */
	public void ifLoadingVisable() {
		// Builds a new LoadingManager on every call and passes the flag through, even when it is
		// false.
		loadingManager = new LoadingManager(mContext, view, ifVisableLoading);
	}

	/**
	 * 是否加载空视图
	 * 
	 * @param ifVisable
	 */

	public void ifLoadNullLay(boolean ifVisable) {
		this.ifLoadNullLay = ifVisable;
		// As with loading, a new NoContentManager is built on every call, with the flag passed
		// through.
		noContentManager = new NoContentManager(mContext, view, ifVisable);
	}

	/**
	 * 跳转到指定的fragment（防止快速重复点击）
	 * 
	 * @param fragmentIndex
	 */	
	public void sendGoBroadcast(int fragmentIndex) {
		// When Utils.isNotFastClick reports a repeated tap, the request is dropped without any
		// feedback.
		if (Utils.isNotFastClick()){
			sendGoBroadcast(fragmentIndex, false, false, false);
		}
	}
	
	public void sendGoBroadcastShow(int fragmentIndex, boolean isShow) {
		if (Utils.isNotFastClick()){
			sendGoBroadcast(fragmentIndex, false, false, isShow);
		}
	}

	public void sendGoBroadcast(int fragmentIndex, boolean isHideActivityTitleManager) {
		if (Utils.isNotFastClick()){
			sendGoBroadcast(fragmentIndex, isHideActivityTitleManager, false, false);
		}
	}

	
	public void sendGoBroadisReplace(int fragmentIndex, boolean isReplace) {
		if (Utils.isNotFastClick()){
			sendGoBroadcast(fragmentIndex, false, isReplace, false);
		}
	}

	/**
	 * 跳转下一个fragment
	 * @param fragmentIndex
	 * @param isHideActivityTitleManager 是否隐藏activity的title，默认false显示
	 */
	public void sendGoBroadcast(int fragmentIndex, boolean isHideActivityTitleManager, boolean isReplace, boolean isShow) {
		SoftWordGone.getInstance().initSoftWordGone(mContext);
		// Arguments are reordered for the listener: isReplace comes before
		// isHideActivityTitleManager. For example, sendGoBroadcast(3, true, false, false) passes
		// ("go", 3, false, true, false). This overload has no fast-click check.
		mListener.onReceiveGoOrBack("go", fragmentIndex, isReplace, isHideActivityTitleManager, isShow);
	}
	
	private void startAnimotion(int animType) {
		switch (animType) {
		case 1:
			mContext.overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
			break;
		case 2:
			mContext.overridePendingTransition(R.anim.img_open,R.anim.no_anim);
			break;
		}
	}

	/**
	 * 跳转上一个fragment
	 */
	public void sendBackBroadcast() {
		SoftWordGone.getInstance().initSoftWordGone(mContext);
		// Back always passes index 1 with every flag false, and is not throttled by
		// isNotFastClick.
		mListener.onReceiveGoOrBack("back", 1, false,false,false);
	}

	/**
	 * 初始化BaseFragment标题栏
	 */
	public void initTitleManagerBaseFrament(String Title){
		// Needs a BranchActivity host, since managerincl is set only for one; the right text is
		// cleared and the finish button goes back.
		managerincl.setTitleName(Title);
		managerincl.setRightTxt("");
		managerincl.setFinish(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendBackBroadcast();
			}
		});
	}
	/**
	 * 向BranchActivity存储一个key-value键值对
	 * 
	 * @param key
	 * @param value
	 */
	public void SetmIntent(String key, String value) {
		((BranchActivity) mContext).clearInternet();
		// mContext must be a BranchActivity for the casts. The host's clearInternet runs before
		// the new single-extra Intent is handed to setmIntent.
		Intent getIntent = new Intent();
		getIntent.putExtra(key, value);
		((BranchActivity) mContext).setmIntent(getIntent);
	}

	/**
	 * 打开BranchActivity并等待返回结果
	 * 
	 * @param intArgument
	 *            传给BranchActivity的branchType
	 */
	public void openActivityResult(Class<?> pClass, String tag, int intArgument,
								   int animType) {
		// Always targets BranchActivity with only the branchType extra and request code 100; the
		// result comes back to this fragment's onActivityResult.
		Intent intent = new Intent(mContext, BranchActivity.class);
		intent.putExtra("branchType", intArgument);
		startActivityForResult(intent, 100);
	}

	/*
	 * 初始化布局（网络加载，加载框，空数据填充）
	 */
	public void initLayListEndsLoading(int network, boolean isNetError, 
			boolean isLoading, boolean ifLoadNullLay) {
		// Applies the three layouts in order: network error, then loading, then empty content.
		isNetError(network, isNetError);
		isLoading(isLoading);
		ifLoadNullLay(ifLoadNullLay);
	}
	
	/**
	 * 检查权限，未授予时发起请求
	 * @param string_permission 权限名称
	 * @param request_code 请求码
	 * @return 是否已授予
	 */
	public boolean checkReadPermission(String string_permission,int request_code){
		boolean flag = false;
		// Returns true only when the permission is already granted. Otherwise it starts the
		// request and returns false, and the answer arrives later in onRequestPermissionsResult
		// under request_code.
		if (ContextCompat.checkSelfPermission(mContext,string_permission) == PackageManager.PERMISSION_GRANTED) {
			flag = true;
		} else {
			requestPermissions(new String[]{string_permission}, request_code );
		}
		return flag;
	}
	    /**
	     * Keeps the number between call and the permission callback so dialing can resume after a
	     * grant.
	     */
	    private String telPhone = "";
	    public static final int REQUEST_CALL_PERMISSION = 10111;
		@Override
		public void onRequestPermissionsResult(int requestCode,
		    @NonNull String[] permissions, @NonNull int[] grantResults) {
			switch (requestCode) {
			case REQUEST_CALL_PERMISSION:
				// Only a non-empty result whose first entry is denied shows the toast. A grant, or
				// an empty permissions array, re-enters call with the stored number, which checks
				// the permission again.
				if(permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
					ToastUtils.show("请允许拨号权限后再试");
				}else{
					call(telPhone);
				}
				break;
			default:
				break;
			}
		}
		
		public void call(String telPhone) {
			// 记下号码，权限授予后再次拨打
			this.telPhone = telPhone;
			if (checkReadPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION)) {
				PublicDialog dialog = new PublicDialog(mContext, "致电", telPhone, null, new PublicDialog.AlertDialogUser() {
					@Override
					public void onResult(boolean confirmed, Bundle bundle) {
						if (confirmed) {
							// 直接拨打电话
							Intent myIntentDial = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + telPhone));
							// ACTION_CALL dials at once, which is why CALL_PHONE is checked before
							// the dialog is shown.
							startActivity(myIntentDial);
						}
					}
				}, true, "取消", "呼叫");

				// Touching outside does not dismiss the dialog, so the user must pick one of its
				// two buttons.
				dialog.setCanceledOnTouchOutside(false);

				dialog.show();

			}
		}

}
