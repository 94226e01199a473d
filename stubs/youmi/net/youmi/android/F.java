// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.util.Log;

// The SDK's log lines.
class F {
    private static final String TAG = "YoumiSdk";

    static void a(String msg, int code) {
        Log.e(TAG, code + ": " + msg);
    }

    static void b(String msg) {
        Log.e(TAG, "" + msg);
    }

    static void c(String msg) {
        Log.i(TAG, "" + msg);
    }

    static void d(String msg) {
        Log.d(TAG, "" + msg);
    }
}
