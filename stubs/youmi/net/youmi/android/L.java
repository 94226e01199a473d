// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;
import android.os.Handler;

// The loading notice of a popup ad.
class L {
    private boolean cancelled;

    void a(Context context, Handler handler, String message, String cancel) {
        F.c(message);
    }

    void a() {
    }

    boolean c() {
        return cancelled;
    }
}
