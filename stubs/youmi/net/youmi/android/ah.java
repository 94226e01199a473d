// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;

// The test mode that AdManager.init sets.
class ah {
    private static boolean testMode;

    static void a(boolean mode) {
        testMode = mode;
    }

    static boolean k(Context context) {
        return testMode;
    }
}
