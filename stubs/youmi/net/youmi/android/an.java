// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

// Shows an ad in a banner.
class an implements Runnable {
    AdView a;
    b b;

    void a(AdView view, b ad) {
        view.a(ad);
    }

    @Override
    public void run() {
        a(a, b);
    }
}
