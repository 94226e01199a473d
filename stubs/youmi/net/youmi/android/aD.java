// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

// Shows a popup ad; with no ad server there is none to show.
class aD implements Runnable {
    aD(Context context, b ad, Handler handler, Bitmap bitmap, L loading) {
    }

    @Override
    public void run() {
    }
}
