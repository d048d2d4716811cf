/*
 * Writes log lines to logcat under one tag. FileLog also appends each line, with a timestamp, to a
 * file. String.valueOf turns a null message into the text "null", so every call still logs
 * something.
 */
package com.dorravo.feiba.utils;

import android.util.Log;

import com.dorravo.feiba.application.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeibaLog {
    private static final String TAG = "feiba";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    /**
     * Logs and appends the line, with its time, to feiba.log in the app's files directory.
     */
    public static void FileLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The file is opened in append mode on each call and closed by try-with-resources.
        // BaseApplication must already be set up. Any write error is logged and never passed to
        // the caller.
        try (FileWriter writer = new FileWriter(new File(BaseApplication.getApplication().getFilesDir(), "feiba.log"), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }
}
