// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

// One ad, as the ad server would send it.
class b {
    String a;
    int b;
    boolean c_2;
    boolean d;
    ab e;
    J g_2;
    String h;

    J c() {
        return g_2;
    }

    String e() {
        return a;
    }

    int f() {
        return b;
    }
}
