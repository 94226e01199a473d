// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;

// Reports an ad click to the ad server; there is none to report to.
class H implements Runnable {
    H(Context context, int adId, String apiKey, J type) {
    }

    @Override
    public void run() {
    }
}
