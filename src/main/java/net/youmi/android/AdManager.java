/*
 * Process-wide static state that throttles ad requests, loads ads and handles taps on the current
 * ad for an AdView. requestAd is the entry point. It checks permissions, adds to the elapsed-time
 * total through updateTimer, and skips overlapping calls using busy and lastCallTime. It then
 * compares the time since lastShowTime with aH.b() and aH.d(): it either only re-hands currentAd
 * to the view, or calls loadAd, which fetches through D.a and passes any ad to onAdLoaded. Every
 * path returns a wait in milliseconds, from computeDelay or a fixed 60000 when a permission is
 * missing. All fields are static, so every AdView shares one throttle and one current ad.
 */
package net.youmi.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

public class AdManager {
  private static boolean ready = false;
  /**
   * Set to the current time by onAdLoaded; both the request gate and computeDelay measure from it.
   */
  static long lastShowTime = 0L;
  /**
   * Set while loadAd runs; with lastRequestTime it stops requestAd from loading again within 60 s
   * of the previous request.
   */
  private static boolean loading = false;
  private static long lastRequestTime = 0L;
  /**
   * Most recently loaded ad; it is handed to views, replayed before reloads and read by the click
   * and event handlers.
   */
  static b currentAd = null;
  private static long lastCheckTime = 0L;
  /**
   * Running total of gaps between updateTimer calls, skipping any gap of maxGap or more.
   */
  private static long elapsedTotal = 0L;
  /**
   * Re-entry guard for requestAd; a flag older than 50 s (by lastCallTime) is ignored so a failed
   * call cannot block requests forever.
   */
  private static boolean busy = false;
  private static long maxGap = 200000L;
  private static long lastCallTime = 0L;

  static long getElapsedTotal() {
    return elapsedTotal;
  }

  // Delay until the next request: half the remaining time when it is long, 5s once it has passed
  static long computeDelay(long cTime)
  {
    try
    {
      // Example: lastShowTime 100000 and aH.c() 60000 give 160000; at cTime 120000 the 40000 gap
      // halves to 20000, at 150000 the 10000 gap is returned as is, at 170000 it is 5000. Any
      // exception yields 10000.
      long nextRequestTime = lastShowTime + aH.c();
      long delay = nextRequestTime - cTime;
      if (cTime >= nextRequestTime)
      {
        delay = 5000L;
      }
      else if (delay >= 20000L)
      {
        delay /= 2L;
      }

      return delay;
    }
    catch (Exception ex)
    {
    }return 10000L;
  }

  /**
   * Returns how many milliseconds the caller should wait before asking again.
   */
  static long requestAd(Context context, AdView adView) {
    long time = System.currentTimeMillis();
    // A missing permission returns before any state changes, so busy and the timers are untouched.
    if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED)
    {
      F.b("Cannot request an ad without Internet permissions!  Open manifest.xml and just before the final </manifest> tag add:  <uses-permission android:name=\"android.permission.INTERNET\" />");

      return 60000L;
    }if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED)
    {
      F.b("Cannot request an ad without READ_PHONE_STATE permissions!  Open manifest.xml and just before the final </manifest> tag add:  <uses-permission android:name=\"android.permission.READ_PHONE_STATE\" />");

      return 60000L;
    }

    updateTimer();
    // An overlapping call only refreshes the view; busy is left set for the call that owns it.
    if ((busy) && (time - lastCallTime < 50000L))
    {
      notifyAdView(adView);
      return computeDelay(time);
    }
    lastCallTime = time;

    busy = true;
    checkUpdate(context);

    try
    {
      long interval = time - lastShowTime;
      // A load needs more time since the last show than both aH.b() and aH.d(); otherwise the
      // current ad is just shown again.
      if (interval > aH.b())
      {
        if (interval > aH.d())
        {
          if (loading) {
            // A load was flagged under 60 s ago, so it is treated as still running.
            if (time - lastRequestTime < 60000L)
            {
              notifyAdView(adView);
              busy = false;
              return computeDelay(time);
            }

            // The load flag is older than 60 s: the current ad is replayed synchronously through
            // an before a new load starts.
            if (currentAd != null)
            {
              try
              {
                an pt = new an();
                pt.a(adView, currentAd);
              }
              catch (Exception e)
              {
                F.a(e.getMessage(), 303);
              }

            }

            // time now holds the delay returned by loadAd, not a timestamp.
            time = loadAd(context, adView, time);
            busy = false;
            return time;
          }

          // With no load in progress, an runs on its own thread with the current ad and view, so
          // the load below does not wait for it.
          if (currentAd != null)
          {
            try
            {
              an pt = new an();
              pt.b = currentAd;
              pt.a = adView;
              Thread pthread = new Thread(pt);
              pthread.start();
            }
            catch (Exception e)
            {
            }

          }

          time = loadAd(context, adView, time);
          busy = false;
          return time;
        }

        notifyAdView(adView);
        busy = false;
        return computeDelay(time);
      }

      notifyAdView(adView);
      busy = false;
      return computeDelay(time);
    }
    catch (Exception e)
    {
      F.a(e.getMessage(), 186);
    }
    // Reached only after an exception, so busy is still reset and a delay still returned.
    busy = false;
    return computeDelay(time);
  }

  /**
   * Clears loading at the end even on failure, because both catches swallow the exception; the
   * delay comes from computeDelay after onAdLoaded has moved lastShowTime.
   */
  static long loadAd(Context context, AdView adView, long time)
  {
    try
    {
      loading = true;
      lastRequestTime = System.currentTimeMillis();
      try
      {
        I response = D.a(context,adView.getAdW(),adView.getAdH());
        if (response != null)
        {
          if (response.b())
          {
            if (response.a() != null)
        	onAdLoaded(context, response.a(), adView);
            else
              notifyConnectFailed(adView);
            // When response.b() is true the last show time moves 15 seconds later, after
            // onAdLoaded has set it, which pushes the next request back by the same amount.
            lastShowTime += 15000L;
          }
          else
          {
            // Without response.b(), a null ad is ignored and the view gets no failure notice.
            if (response.a() != null)
              onAdLoaded(context, response.a(), adView);
          }
        }
        else
        {
          F.c("get ad failed");
        }
      } catch (Exception e) {
        F.a(e.getMessage(), 187);
      }
    } catch (Exception ex) {
      F.a(ex.getMessage(), 188);
    }

    loading = false;

    return computeDelay(time);
  }

  static void checkUpdate(Context context)  {
    try {
      // aK runs only when ah.k(context) is false and aE.a() is true; errors are discarded.
      if ((!ah.k(context)) && (aE.a()))
      {
        new aK().a(context);
      }
    } catch (Exception e) { 
    } 
  }

  static void openUrl(Context context, String url)
  {
    try
    {
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      context.startActivity(i);
    }
    catch (Exception e) {
      F.a(e.getMessage(), 185);
    }
  }

  /**
   * Forwards the event to the current ad's e object and does nothing when either is null.
   */
  static void handleAdEvent(Context context, String url, int mode)
  {
    try
    {
      if (currentAd != null)
      {
        b ad = currentAd;
        if (ad.e != null) {
          ad.e.a(context, url, mode);
        }
      }
    }
    catch (Exception e)
    {
      F.a(e.getMessage(), 189);
    }
  }

  static void onAdLoaded(Context context, b ad, AdView adView)
  {
    try
    {
      loading = false;
      // Stamped before the null check, so even a null ad restarts the request interval.
      lastShowTime = System.currentTimeMillis();
      if (ad != null)
      {
        currentAd = ad;

        int adId = ad.f();

        String source = ad.e();
        ad.d = false;

        try
        {
          // G runs on its own thread so the view update below does not wait for it.
          Thread pt = new Thread(new G(context, adId, source));

          pt.start();
        } catch (Exception e) {
          F.a(e.getMessage(), 180);
        }

        adView.OnAdLoad();
        notifyAdView(adView);
      }
      else
      {
        F.d(" load ad faild");
      }
    }
    catch (Exception e) {
      F.a(e.getMessage(), 181);
    }
  }

  private static void notifyAdView(AdView adView)
  {
    if (adView != null)
      try
      {
        // currentAd may be null here; the view receives it as is.
        adView.a(currentAd);
      }
      catch (Exception e)
      {
        F.a(e.getMessage(), 184);
      }
  }

  /**
   * Returns false when the context or current ad is missing or an exception escapes, and true
   * otherwise, including for an unmatched ad.c() value.
   */
  static boolean onAdClick(Context context, int position, int xPosition, Handler han)
  {
    try
    {
      if (context == null)
      {
        F.d("context is null,click cancel");
        return false;
      }if (currentAd == null)
      {
        F.d("ad is null,click cancel");
        return false;
      }

      b ad = currentAd;

      if (ad.c() == J.OpenWithImage)
      {
        af pop = new af();
        pop.a(context, ad, "即将加载广告大图,是否继续?", "继续", "取消", han);
      }
      else if (ad.c() == J.OpenWithBrower)
      {
        // c_2 records that the H thread was started; the URL opens on every tap, the thread only
        // on the first.
        if (ad.c_2)
        {
          openUrl(context, ad.h);
        }
        else
        {
          openUrl(context, ad.h);

          runInBackground(context, ad.b, ad.a, ad.g_2);

          ad.c_2 = true;
        }
      }
      else if (ad.c() == J.OpenWithPopupBox)
      {
        try
        {
          L loadingDialog = new L();
          loadingDialog.a(context, han, "加载中", "取消加载");
          i response = null;
          // Fetches once per ad, or again if ad.e is still null after an earlier try.
          if ((!ad.c_2) || (ad.e == null))
          {
            response = D.a(context, ad.b, ad.a, ad.g_2, loadingDialog);
            ad.c_2 = true;
            // A null response leaves ad.e as it is, so the loading dialog is still closed below.
            if ((response != null) && (response.a() != null))
            {
              ad.e = response.a();
            }
          }

          if ((ad.e != null) && (!loadingDialog.c()))
          {
            Bitmap bitmap = null;
            if ((ad.e.e() != null) && (ad.e.d() != null))
            {
              bitmap = az.b(ad.e.d(), loadingDialog);
            }

            aD showAdTask = new aD(context, ad, han, bitmap, loadingDialog);
            try
            {
              // Posting runs aD on the handler's thread rather than this one.
              han.post(showAdTask);
            }
            catch (Exception e) {
              F.a(e.getMessage(), 182);
            }
          }
          else if ((ad.h != null) && (!ad.h.equals("")))
          {
            try
            {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.h));

              context.startActivity(intent);
            } catch (Exception ex) {
              F.b(ex.getMessage());
            }
          }

          // Reached on every path that does not throw, after the show task is posted or the link
          // opened.
          loadingDialog.a();
        }
        catch (Exception e)
        {
          F.a(e.getMessage(), 183);
        }
      }
    }
    catch (Exception e)
    {
      return false;
    }
    return true;
  }

  /**
   * Reports false when D.a throws.
   */
  static boolean prepare(Context ctx, int siteId, String text) {
    boolean result = false;
    try {
      result = D.a(ctx, siteId, text);
    }
    catch (Exception exc) {
    }
    return result;
  }

  static boolean runInBackground(Context context, int adId, String apiKey, J type)
  {
    try {
      Thread pThread = new Thread(new H(context, adId, apiKey, type));
      pThread.start();
    }
    catch (Exception e)
    {
    }
    // Returns false whether or not the thread started.
    return false;
  }

  static void updateTimer()
  {
    try
    {
      long now = System.currentTimeMillis();
      long diff = 0L;
      // The first call adds nothing since lastCheckTime is still 0. Calls 30000 ms apart add
      // 30000; a 250000 ms gap adds nothing but still moves lastCheckTime.
      if (lastCheckTime > 0L) {
        diff = now - lastCheckTime;
      }

      if (diff < maxGap) {
        elapsedTotal += diff;
      }
      lastCheckTime = now;
    }
    catch (Exception e)
    {
    }
  }

  private static void notifyConnectFailed(AdView adView) {
    if (adView != null)
      try
      {
        adView.ConnectFaild();
      }
      catch (Exception e)
      {
      }
  }

  public static void init(String appid, String sec, int reqInterval, boolean testMode)
  {
    ah.a(testMode);

    aH.b(appid);
    aH.c(sec);
    aH.a(reqInterval);
    F.c("current sdk version is youmi android sdk 2.1");
    F.c("App ID is set to " + appid);
    F.c("App Sec is set");
    F.c("Requesting fresh ads every " + reqInterval + " seconds.");
  }

  /**
   * Stores the version first, then logs and configures through the four-argument init.
   */
  public static void init(String appid, String sec, int reqInterval, boolean testMode, String appVersion)
  {
    aH.a(appVersion);
    F.c("your app version is " + appVersion);
    init(appid, sec, reqInterval, testMode);
  }

  public static boolean isInTestMode(Context context) {
    updateTimer();
    return ah.k(context);
  }
}
