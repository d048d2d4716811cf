/*
 * Dialog whose three rows each open one map app's navigation scheme for the stored place. onCreate
 * checks each package with the PackageManager, and that check decides whether the row is visible.
 * onClick then builds that app's URI from the encoded name and the raw coordinates, closes the
 * dialog and starts a VIEW intent pinned to the package. The cancel row only closes the dialog.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.dorravo.feiba.R;
import com.hjq.toast.ToastUtils;

/**
 * Offers the installed map apps to guide to a place given by name and GCJ-02 latitude and
 * longitude. A row shows only when its app is installed; a toast says when none is.
 */
public class NavigationDialog extends Dialog implements View.OnClickListener {
    /**
     * Each package name is used twice: to test whether the app is installed and to pin the launch
     * intent to that app.
     */
    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";
    private Context context;
    private String name;
    private String latitude;
    private String longitude;

    public NavigationDialog(Context context, String name, String latitude, String longitude) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_map);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // The single bar evaluates all three calls even after one returns true, so every row gets
        // its visibility and listener; with a double bar the later rows would be skipped.
        boolean any = show(R.id.ll_gaode, GAODE) | show(R.id.ll_baidu, BAIDU) | show(R.id.ll_tengxun, TENCENT);
        findViewById(R.id.ll_quxiao).setOnClickListener(this);
        if (!any) {
            ToastUtils.show("您还未安装导航app");
        }
    }

    private boolean show(int id, String packageName) {
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is how absence is detected.
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        View row = findViewById(id);
        row.setVisibility(installed ? View.VISIBLE : View.GONE);
        row.setOnClickListener(this);
        return installed;
    }

    @Override
    public void onClick(View v) {
        // Only the place name and the app label are URL-encoded; latitude and longitude go into
        // the URIs as given. A name with a space, for instance, becomes "%20" in the query.
        String place = Uri.encode(name);
        String source = Uri.encode(context.getString(R.string.app_name));
        // Both stay null for the cancel row, so that click only dismisses.
        String uri = null;
        String packageName = null;
        if (v.getId() == R.id.ll_gaode) {
            uri = "androidamap://navi?sourceApplication=" + source + "&poiname=" + place
                    + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2";
            packageName = GAODE;
        } else if (v.getId() == R.id.ll_baidu) {
            uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                    + "|name:" + place + "&coord_type=gcj02&mode=driving&src=" + source;
            packageName = BAIDU;
        } else if (v.getId() == R.id.ll_tengxun) {
            uri = "qqmap://map/routeplan?type=drive&to=" + place + "&tocoord=" + latitude + ","
                    + longitude + "&referer=" + source;
            packageName = TENCENT;
        }
        dismiss();
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Pinning the package keeps another app that registers the same scheme from handling
            // the intent.
            intent.setPackage(packageName);
            context.startActivity(intent);
        }
    }
}
