// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;
import android.os.Handler;

// The loading notice of a popup ad.
class L {
    void a(Context context, Handler handler, String message, String cancel) {
        F.c(message);
    }

    void a() {
    }

    // whether the user cancelled the loading; the notice is never shown, so never
    boolean c() {
        return false;
    }
}
