/*
 * Reads app and process information and compares version strings. getVersionName asks the package
 * manager for this app's own package info, getProcessName reads the kernel's command-line file for
 * a process id, and compareVersion orders two dotted version strings without touching any state.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppVersionUtil {

    /**
     * 获取应用程序版本
     */
    public static String getVersionName(Context context) {
        // getPackageInfo returns null when the lookup throws, after printing the stack trace.
        PackageInfo pinfo = getPackageInfo(context);
        return pinfo.versionName;
    }

    /**
     * 获取应用程序信息
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 从 /proc/[pid]/cmdline 读取进程名
     */
    public static String getProcessName(int pid) {
        BufferedReader reader=null;
        try {
            String processName = null;
            try {
                // The cmdline file holds the process arguments separated by NUL bytes, so readLine
                // returns them as one string, and trim strips trailing NULs because it removes
                // every character up to U+0020.
                reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                processName = reader.readLine();
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                }
                return processName;
            }catch (Throwable throwable) {
                throwable.printStackTrace();
            }finally {
                if(reader!=null){
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when opening or reading the file fails.
        return null;
    }

    /**
     * Compares two versions part by part, each dot-separated part as a number ("1.10" is newer
     * than "1.9"); a part that is not a number is compared as text.
     */
    public static int compareVersion(String a, String b) {
        // split takes a regular expression, so the dot must be escaped.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as "0", so "1.0" and "1" compare equal.
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c;
            try {
                // Example: "1.10" against "1.9" ties on 1, then 10 against 9 gives a positive
                // result; "1.a" against "1.b" falls back to text comparison, and "a" sorts first.
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }
}
