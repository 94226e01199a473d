// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

// Whether an SDK update is due: never with no ad server.
class aE {
    static boolean a() {
        return false;
    }
}
