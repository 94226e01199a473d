package net.youmi.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obnevik.xiaoxiaotu.com.MainScreen;
import obnevik.xiaoxiaotu.com.R;

/** The menu's banner asks AdManager for an ad; the ad service's stand-in has none to give. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    @Test
    public void bannerRunsTheRequestPathOnce() {
        // granted as the installer grants what the manifest asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.INTERNET", "android.permission.READ_PHONE_STATE");
        // AdManager's fields are static and outlive single tests, so the check is relative to the
        // value read here.
        long shownBefore = AdManager.lastShowTime;
        // setup() runs create, start and resume, so the banner's request has already happened when
        // it returns.
        Activity menu = Robolectric.buildActivity(MainScreen.class).setup().get();
        AdView banner = (AdView) menu.findViewById(R.id.adView);
        assertTrue(banner.isShown());
        // the server gave no ad, so AdManager put the next request 15 s further off
        assertEquals(shownBefore + 15000L, AdManager.lastShowTime);
        // No ad arrived, so none is held.
        assertEquals(null, AdManager.currentAd);
    }
}
