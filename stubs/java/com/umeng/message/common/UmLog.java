// A small working replacement for umeng push's UmLog (missing from the served push AAR), written from the project's callers: android.util.Log.
package com.umeng.message.common;

import android.util.Log;

public class UmLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
