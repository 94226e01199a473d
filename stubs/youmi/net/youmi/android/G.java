// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;

// Reports an ad shown to the ad server; there is none to report to.
class G implements Runnable {
    G(Context context, int adId, String source) {
    }

    @Override
    public void run() {
    }
}
