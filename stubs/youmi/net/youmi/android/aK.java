// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;

// The SDK update; there is nothing to update.
class aK {
    void a(Context context) {
    }
}
