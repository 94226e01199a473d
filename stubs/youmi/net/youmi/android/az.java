// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.graphics.Bitmap;

// Image download for popup ads; with no ad server there is no image.
class az {
    static Bitmap b(String url, L loading) {
        return null;
    }
}
