package com.ey.sdk.base.common.log;

/**
 * The SDK's log: every plug-in writes through here, under one tag.
 */
public final class Log {

    public static final String TAG = "EasySDK";

    private Log() {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
