// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;
import android.os.Handler;

// The question asked before an ad's large image loads; with no ads it is never asked.
class af {
    void a(Context context, b ad, String message, String ok, String cancel, Handler handler) {
        F.c(message);
    }
}
