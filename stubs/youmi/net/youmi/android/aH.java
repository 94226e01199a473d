// Stand-in for the ad service's SDK class of this name (the ad service is not rebuilt here).
package net.youmi.android;

// The settings that AdManager.init keeps.
class aH {
    private static String appVersion;
    private static String appId;
    private static String appSecret;
    private static int seconds = 30;

    static void a(String version) {
        appVersion = version;
    }

    static void a(int interval) {
        seconds = interval;
    }

    static void b(String id) {
        appId = id;
    }

    static void c(String secret) {
        appSecret = secret;
    }

    // The intervals in ms between requests that AdManager reads, from the kept seconds.
    static long b() {
        return seconds * 1000L;
    }

    static long c() {
        return seconds * 1000L;
    }

    static long d() {
        return seconds * 1000L;
    }
}
