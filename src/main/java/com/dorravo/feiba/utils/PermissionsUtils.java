/*
 * Checks storage permission and starts the runtime request when it is missing. The answer arrives
 * later in the activity's onRequestPermissionsResult with the same requestCode.
 */
package com.dorravo.feiba.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsUtils {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when storage read/write is granted; otherwise asks for it with requestCode and returns
     * false.
     */
    public static boolean isGrantExternalRW(Activity activity, int requestCode) {
        // Only the write permission is checked, but read and write are requested together.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, STORAGE, requestCode);
        return false;
    }
}
