/*
 * A bottom menu offers up to three navigation apps and sends the hotel location from the
 * AMapDetailFragment to the one the user picks. onCreate shows only the rows whose app package is
 * installed and shows a toast when none are. onClick reads longitude, latitude and address from
 * fragment.hotelDetailsBean, calls the matching open method and closes the dialog. Each open
 * method builds a URI in that app's own scheme and starts it through the stored Context.
 * openBaiduMap also uses fragment.latitude and longitude as the route origin, and openGaoDeMap
 * first converts the coordinates with bdToGaoDe.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.AMapDetailFragment;
import com.hjq.toast.ToastUtils;

/**
 * 功能描述：地图选择
 */

public class MapSelectDialog extends Dialog implements View.OnClickListener{

    /**
     * The Context is used both to query installed packages and to start the external app's
     * activity.
     */
    private Context context;
    private AMapDetailFragment fragment;

    public MapSelectDialog(Context context, AMapDetailFragment fragment) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        setContentView(R.layout.dialog_map);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        LinearLayout ll_baidu = (LinearLayout) window.findViewById(R.id.ll_baidu);
        LinearLayout ll_gaode = (LinearLayout) window.findViewById(R.id.ll_gaode);
        LinearLayout ll_tengxun = (LinearLayout) window.findViewById(R.id.ll_tengxun);
        LinearLayout ll_quxiao = (LinearLayout) window.findViewById(R.id.ll_quxiao);

        // Each row is visible only when isInstallPackage finds its package, so the user can pick
        // only installed apps.
        if(isInstallPackage("com.autonavi.minimap")){
            ll_gaode.setVisibility(View.VISIBLE);
        } else {
            ll_gaode.setVisibility(View.GONE);
        }

        if(isInstallPackage("com.baidu.BaiduMap")){
            ll_baidu.setVisibility(View.VISIBLE);
        } else {
            ll_baidu.setVisibility(View.GONE);
        }

        if(isInstallPackage("com.tencent.map")){
            ll_tengxun.setVisibility(View.VISIBLE);
        } else {
            ll_tengxun.setVisibility(View.GONE);
        }

        ll_baidu.setOnClickListener(this);
        ll_gaode.setOnClickListener(this);
        ll_tengxun.setOnClickListener(this);

        ll_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // When all three rows are gone, only the cancel row is left and a toast says no navigation
        // app is installed.
        if(ll_gaode.getVisibility() == View.GONE && ll_baidu.getVisibility() == View.GONE && ll_tengxun.getVisibility() ==  View.GONE)
            ToastUtils.show("您还未安装导航app");
    }

    /**
     * Converts the coordinates with bdToGaoDe first. Index 1 of the result goes into lat and index
     * 0 into lon. Any exception, including a bad intent URI or no app to open it, is printed and
     * otherwise ignored.
     */
    private void openGaoDeMap(double lon, double lat, String describle) {
        try {
            double[] gd_lat_lon  = bdToGaoDe(lat, lon);
            StringBuilder loc = new StringBuilder();
            loc.append("&poiname=");
            loc.append(describle);
            Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=XX" + loc.toString() + "&lat=" + gd_lat_lon[1] + "&lon=" + gd_lat_lon[0] + "&dev=0" );
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The route runs from the fragment's own coordinates to lat,lon named describle, in driving
     * mode. Both latlng pairs put latitude before longitude. Any exception, including a missing
     * app, is printed and otherwise ignored.
     */
    private void openBaiduMap(double lon, double lat, String describle) {
        try {
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:"+fragment.latitude+","+fragment.longitude+"|name:我的位置"+   //起点
                    "&destination=latlng:"+lat+","+lon+"|name:"+describle+                         //终点
                    "&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URI is routeplan with the given type, the destination name, and tocoord as a "lat,lng"
     * string. Unlike the other two open methods it catches nothing, so an exception from
     * startActivity goes up to onClick.
     */
    private void openTengxunMap(@NonNull String type, @NonNull String to, @NonNull String tocoord) {
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/")
                .append("routeplan?")
                .append("type=").append(type)
                .append("&to=").append(to)
                .append("&tocoord=").append(tocoord) //lat,lng  纬度，经度
                .append("&referer=");
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * A package counts as installed only when the package manager knows it.
     */
    private boolean isInstallPackage(String packageName) {
        try {
            // Flags 0 request only basic package info; any package the manager knows gives true.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 将百度经纬度换成高德经纬度
     */
    private double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // The method removes fixed offsets from longitude and latitude, changes to a radius z and
        // an angle theta, applies small sine and cosine corrections, and converts back. Index 0
        // holds longitude and index 1 holds latitude. Example: bd_lon = 0.0065 and bd_lat = 0.006
        // give x = y = 0, so z = 0 and both results are 0.
        double[] gd_lat_lon = new double[2];
        // Despite its name, PI here is π multiplied by 3000/180, about 52.36, and only scales the
        // arguments of the corrections.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * 将高德经纬度换成百度经纬度
     */
    private double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // This is the inverse of bdToGaoDe: the corrections change sign and the offsets are added
        // back at the end. Its arguments are in (lon, lat) order, the reverse of bdToGaoDe, and
        // index 0 of the result is longitude.
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    @Override
    public void onClick(View v) {
        // For the first two rows, Double.parseDouble runs before the open method's try block, so a
        // null or non-numeric coordinate throws out of onClick.
        switch (v.getId()){
            case R.id.ll_baidu:
                openBaiduMap(Double.parseDouble(fragment.hotelDetailsBean.getLongitude()),Double.parseDouble(fragment.hotelDetailsBean.getLatitude()),fragment.hotelDetailsBean.getAddress());
                dismiss();
                break;
            case R.id.ll_gaode:
                openGaoDeMap(Double.parseDouble(fragment.hotelDetailsBean.getLongitude()),Double.parseDouble(fragment.hotelDetailsBean.getLatitude()),fragment.hotelDetailsBean.getAddress());
                dismiss();
                break;
            case R.id.ll_tengxun:
                // This app gets the raw coordinate strings without parsing, latitude first, joined
                // by a comma.
                openTengxunMap("drive",fragment.hotelDetailsBean.getAddress(),fragment.hotelDetailsBean.getLatitude()+","+fragment.hotelDetailsBean.getLongitude());
                dismiss();
                break;
            default:
                break;
        }
    }
}
