// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;

// The content of an ad's popup box.
// With no ad server there is never any content: no text and no image.
class ab {
    void a(Context context, String url, int mode) {
        F.c("popup event " + mode + ": " + url);
    }

    String d() {
        return null;
    }

    String e() {
        return null;
    }
}
