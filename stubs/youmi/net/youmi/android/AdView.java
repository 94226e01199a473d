// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The banner: a plain placeholder that asks AdManager for an ad once it is on screen.
public class AdView extends TextView {
    private boolean requested;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!requested) {
            requested = true;
            AdManager.requestAd(getContext(), this);
        }
    }

    int getAdW() {
        return getWidth();
    }

    int getAdH() {
        return getHeight();
    }

    void OnAdLoad() {
    }

    void a(b ad) {
    }

    void ConnectFaild() {
        F.d("no ad to show");
    }
}
