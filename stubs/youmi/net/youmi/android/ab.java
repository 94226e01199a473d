// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;

// The content of an ad's popup box.
class ab {
    private String text;
    private String imageUrl;

    void a(Context context, String url, int mode) {
        F.c("popup event " + mode + ": " + url);
    }

    String d() {
        return imageUrl;
    }

    String e() {
        return text;
    }
}
