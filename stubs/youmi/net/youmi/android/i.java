// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

// The ad server's answer to a popup request.
class i {
    private ab content;

    ab a() {
        return content;
    }
}
