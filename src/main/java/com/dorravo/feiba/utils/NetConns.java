package com.dorravo.feiba.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hjq.toast.ToastUtils;

public class NetConns {
    /**
     * Whether a network is connected; with showToast a missing connection is also told to the user.
     */
    public static boolean ifConn(Context context, boolean showToast) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showToast) {
            ToastUtils.show("网络连接不可用，请检查网络设置");
        }
        return connected;
    }
}
