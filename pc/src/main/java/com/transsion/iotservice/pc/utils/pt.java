/*
 * Logging helpers that add a marker to each message according to its level before passing it to
 * android.util.Log.
 */
package com.transsion.iotservice.pc.utils;

import android.util.Log;

public class pt {
    /**
     * Always true here, since nothing shown changes it, so every call logs.
     */
    private static boolean open=true;
    public static void v(String TAG, String content) {
        if (open) Log.v(TAG, ">>>>>>> " + content + " >>>>>>>");
    }
    public static void i(String TAG, String content) {
        if (open) Log.i(TAG, "RESULT => " + content);
    }

    public static void w(String TAG, String content) {
        if (open) Log.w(TAG, "WARN => " + content);
    }

    public static void e(String TAG, String content) {
        if (open) Log.e(TAG, "ERROR =>> " + content);
    }
}
