// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

// The ad server's answer to a banner request.
class I {
    private final b ad;
    private final boolean failed;

    I(b ad, boolean failed) {
        this.ad = ad;
        this.failed = failed;
    }

    b a() {
        return ad;
    }

    // true when the server gave no ad, so the next request waits longer
    boolean b() {
        return failed;
    }
}
