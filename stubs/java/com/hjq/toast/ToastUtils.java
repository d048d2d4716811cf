// A small working replacement for the hjq ToastUtils library, written from the project's callers:
// shows a short android Toast, with the given context or the running application's.
package com.hjq.toast;

import android.app.ActivityThread;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
