/*
 * Drives the car-service entry screen. It builds a registration map from user data kept in shared
 * preferences, checks the runtime permissions the DIOpenSDK calls need, and routes taps on its
 * entry rows, back button and banner. stepView runs the first permission pass with type 1, which
 * may ask the system for missing permissions, and onRequestPermissionsResult finishes registration
 * once they are granted. A tap on ll_didi sets the type field to 2: from then on, missing
 * permissions lead to a settings prompt instead of a system request, and held ones also open the
 * DIOpenSDK page.
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicLeftDialog;
import com.dorravo.feiba.fragment.presenter.CarPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.sdu.didi.openapi.DIOpenSDK;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarFragment extends BaseFragment implements View.OnClickListener,OnBannerListener {
    public ImageView image;
    public ImageView image_default;
    private RelativeLayout rl_back;
    private Banner banner;
    public List<EventBean> eventBeanList=new ArrayList<EventBean>();//banner集合
    //banner点集合
    private List<EventBean> beanList=new ArrayList<EventBean>();
    private CarPresenter presenter;
    private LinearLayout ll_caocao;
    private LinearLayout ll_didi;
    /**
     * Shared by the request in checkPermissions and the filter in onRequestPermissionsResult;
     * results with any other code get only the super call.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 30001;
    private TextView tv_services_provide;
    private TextView tv_consulting_phone;
    public NotCancelDialog dialog;
    /**
     * Holds the single "uid" entry sent with each "register" call; it is filled once in stepView,
     * so it keeps the preference values read at that moment.
     */
    private HashMap<String, String> registerMap=new HashMap<String, String>();

    /**
     * Starts at 1 and becomes 2 on the first ll_didi tap; nothing sets it back, so after that
     * checkPermissions never asks the system for permissions again in this instance.
     */
    private int type=1;

    /**
     * checkPermissions calls presenter.getTargetSdkVersion() on API 23 and up, so an instance
     * built without this presenter hits a caught exception there and the check reports true.
     */
    public static CarFragment newInstance(){
        CarFragment fragment = new CarFragment();
        fragment.setPresenter(new CarPresenter(fragment));
        return fragment;
    }
    public void setPresenter(CarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // The registration map must be filled before requestReadPhoneState, since that call sends
        // it at once when every permission is already held.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        managerincl.hideTitleBar();

        String tmcId=SharedPreferencesUtils.getUserLogoData(mContext,"tmcId");
        String corpId=SharedPreferencesUtils.getUserLogoData(mContext,"corpId");
        String userId=SharedPreferencesUtils.getUserLogoData(mContext,"userId");
        String typeStyle=SharedPreferencesUtils.getOrderData(mContext, "typeStyle");
        // The uid joins four preference values with hyphens, e.g. tmcId "7", corpId "12", userId
        // "305" and typeStyle "1" give "7-12-305-1".
        registerMap.put("uid", tmcId+"-"+corpId+"-"+userId+"-"+typeStyle);

        // With type 1, a missing permission raises the system request instead of the settings
        // dialog, and no DIOpenSDK page opens even when all are held.
        requestReadPhoneState(mContext, 1);
        initOnClick();
        //获取banner集合
        eventBeanList = SharedPreferencesUtils.getBannerList(mContext, EventBean.class,
                "eventResponseList");
        List<String> imageUrlList=new ArrayList<String>();
        List<String> imageTitleList=new ArrayList<String>();
        tv_services_provide.setText(SharedPreferencesUtils.getUserLogoData(mContext,"tmcName"));
    }

    private void initOnClick() {
        ll_caocao.setOnClickListener(this);
        ll_didi.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_consulting_phone.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        image = (ImageView) view.findViewById(R.id.image_car_reach);
        image_default= (ImageView) view.findViewById(R.id.image_default);
        rl_back= (RelativeLayout) view.findViewById(R.id.rl_back);
        banner= (Banner) view.findViewById(R.id.banner);
        ll_caocao= (LinearLayout) view.findViewById(R.id.ll_caocao);
        ll_didi= (LinearLayout) view.findViewById(R.id.ll_didi);
        tv_services_provide= (TextView) view.findViewById(R.id.tv_services_provide);
        tv_consulting_phone= (TextView) view.findViewById(R.id.tv_consulting_phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                sendBackBroadcast();
                break;
            case R.id.ll_caocao:
                String carIsOpen=SharedPreferencesUtils.getUserLogoData(mContext,"carIsOpen");
                // Only a stored value of exactly "1" opens CarActivity; a missing, empty or any
                // other value shows the notice dialog and stops.
                if (TextUtils.isEmpty(carIsOpen)||!carIsOpen.equals("1")){
                    showDialog("您没有开通该服务，请联系服务商");
                    return;
                }
                Intent intent = new Intent(mContext, CarActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_didi:
                //跳转
                try {
                    // The field must be set before the call: checkPermissions reads the field, not
                    // the argument, so with 2 it skips the system request and the settings dialog
                    // is shown instead.
                    type=2;
                    DIOpenSDK.registerApp(mContext, "", "");
                    requestReadPhoneState(mContext, type);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
                break;
        }
    }

    /**
     * Registers the user with DIOpenSDK when every listed permission is held; with type 2 it also
     * opens the DIOpenSDK page, or, if a permission is missing, shows the dialog pointing to app
     * settings. With type 1 a missing permission shows nothing here, because checkPermissions has
     * already raised the system request and registration waits for onRequestPermissionsResult.
     * mContext serves every call; the activity argument is not read.
     */
    public void requestReadPhoneState(Activity activity,int type) {
        try {
            if (!checkPermissions(Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (type==2) {
                    showPermissionsDialog();
                }
            } else {
                DIOpenSDK.asynCallDDApi(mContext, "register", registerMap, new DIOpenSDK.DDCallBack() {
                    @Override
                    public void onFinish(Map<String, String> result) {
                        FeibaLog.e("绑定");
                    }
                });
                if (type==2) {
                    DIOpenSDK.showDDPage(mContext,new HashMap<String,String>());
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Completes the type 1 path: a granted result sends the same register call as
     * requestReadPhoneState, without opening the DIOpenSDK page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            try {
                // Only the first result is read: if three permissions were requested and the first
                // was granted, registration runs whatever the other two returned; an empty array,
                // as for an interrupted request, counts as not granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DIOpenSDK.asynCallDDApi(mContext, "register", registerMap, new DIOpenSDK.DDCallBack() {
                        @Override
                        public void onFinish(Map<String, String> result) {
                            FeibaLog.e("绑定");
                        }
                    });
                }
                else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }catch (Exception e){
                FeibaLog.e(e.getMessage());
            }
        }
    }

    /**
     * Returns true when no runtime check applies or every given permission is granted, false when
     * at least one is missing. Missing ones are requested only while the type field is 1. Any
     * exception is logged and the value reached so far is returned.
     */
    public boolean checkPermissions(String... permissions) {
        boolean permissionstate=true;
        try {
            // Runtime grants apply only from API 23 and only when the app targets 23 or higher;
            // otherwise the method returns true untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && presenter.getTargetSdkVersion() >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissionList = new ArrayList<>();
                for (String perm : permissions) {
                    if (ContextCompat.checkSelfPermission(mContext, perm) != PackageManager.PERMISSION_GRANTED) {
                        needRequestPermissionList.add(perm);
                    }
                }
                if (needRequestPermissionList.size() > 0) {
                    String[] permArray = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                    if (type==1){
                        ActivityCompat.requestPermissions(mContext, permArray, PERMISSIONS_REQUEST_CODE);
                    }
                    permissionstate = false;
                }
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
        return permissionstate;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            initTitleManagerBaseFrament("用车");
        }
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car, container, false);
    }

    /**
     * Reads beanList at the clicked position; a non-empty URL is passed with its id and a
     * jumpWhere of "1" through order preferences rather than intent extras before WebViewActivity
     * opens, and an empty URL makes the click do nothing.
     */
    @Override
    public void OnBannerClick(int i) {
        if (!TextUtils.isEmpty(beanList.get(i).getEventUrl())){
            SharedPreferencesUtils.putOrderData(mContext, "eventUrl", beanList.get(i).getEventUrl());
            SharedPreferencesUtils.putOrderData(mContext, "eventId", beanList.get(i).getEventId());
            SharedPreferencesUtils.putOrderData(mContext, "jumpWhere","1");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            startActivity(intent);
        }
    }


    /**
     * dialog
     *
     * @param msg
     */
    public void showDialog(String msg) {
        dialog = new NotCancelDialog(mContext, "温馨提示", msg, null,
                new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {

                    }
                }, true, "确定");
        // Touches outside cannot close it and the result callback is empty, so this dialog only
        // informs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * A confirm result opens this app's system settings page, where the user can grant the
     * permissions by hand; any other result just closes the dialog.
     */
    public void showPermissionsDialog() {
        //权限弹框
        String tips="1、读取存储权限,写入存储权限,开启后以便您使用存储功能\n2、位置权限,开启后以便司机能够准确接您上车\n3、获取手机号码、IMEI、IMSI权限";
        PublicLeftDialog dialog=new PublicLeftDialog(mContext, "提示", tips, null, new PublicLeftDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if(confirm){
                    getAppDetailSettingIntent(mContext);
                }
            }
        },true,"取消","设置");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    private  void getAppDetailSettingIntent(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 9 the public details action with a package URI is used; the else branch
            // covers API 8 and below through a named settings class, so exactly one branch runs
            // and a failed start is logged.
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
            }
            startActivity(localIntent);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

}
