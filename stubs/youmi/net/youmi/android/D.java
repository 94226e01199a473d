// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;

// The ad server: there is none here, so it has no ad to give.
class D {
    static I a(Context context, int width, int height) {
        F.d("no ad server: no ad for " + width + "x" + height);
        return new I(null, true);
    }

    static i a(Context context, int adId, String apiKey, J type, L loading) {
        return new i();
    }

    static boolean a(Context context, int siteId, String text) {
        return false;
    }
}
