/*
 * Drives an ad SDK end to end under Robolectric against a local server at HOST. Banner,
 * interstitial and native ads are loaded, and the tests check their fill, impression, click and
 * dismiss callbacks and the server requests each one sends. Recorder turns every listener callback
 * into a string in the shared events list. await polls that list while advancing the main looper,
 * and served counts exact request lines. setUp clears SdkManager.instance, so each test starts
 * without an app key unless it calls init.
 */
package com.mineto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mineto.banner.BannerAdListener;
import com.mineto.banner.BannerView;
import com.mineto.core.ad.web.AdWebView;
import com.mineto.core.service.SdkManager;
import com.mineto.interstitial.CloseButton;
import com.mineto.interstitial.InterstitialAd;
import com.mineto.interstitial.InterstitialAdActivity;
import com.mineto.interstitial.InterstitialAdListener;
import com.mineto.nativead.AdChoiceView;
import com.mineto.nativead.MediaView;
import com.mineto.nativead.NativeAd;
import com.mineto.nativead.NativeAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.core.app.base.AppApplication.class)
public class MinetoSdkTest {

  /**
   * Landing URLs are asserted against this address, so the server must serve on it.
   */
  static final String HOST = "http://127.0.0.1:8089";

  Application app;
  /**
   * Filled by Recorder, an inner class, so one list collects events from every listener a test
   * creates.
   */
  final List<String> events = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
    // Without this reset an app key stored by an earlier test would survive, and the no-key test
    // could not fail with 2001.
    SdkManager.instance = null;
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * Up to 200 rounds, each sleeping 20 ms of real time and advancing the main looper clock by 100
   * ms. That is about 4 s real and 20 s simulated, so timed steps inside the SDK also run. The
   * final assert fails the test on timeout.
   */
  static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertTrue(done.getAsBoolean());
  }

  /**
   * The server's log keeps growing across tests, so callers take a count before acting and compare
   * it with the count after.
   */
  static long served(String request) {
    return StandInServer.requests().stream().filter(request::equals).count();
  }

  /** The window manager's part, which Robolectric leaves out: it tells the window it is shown. */
  static void showWindow(Activity activity) {
    // Calls dispatchAppVisibility(true) on the decor view's parent through reflection. The tests
    // only see "shown" after this call.
    ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "dispatchAppVisibility",
        ReflectionHelpers.ClassParameter.from(boolean.class, true));
  }

  /**
   * Looks only at direct children and returns the first one of the type, or null.
   */
  static <T extends View> T child(ViewGroup parent, Class<T> type) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      if (type.isInstance(parent.getChildAt(i))) {
        return type.cast(parent.getChildAt(i));
      }
    }
    return null;
  }

  /**
   * Implements all three listener types. Banner and interstitial fills record "filled <id>", while
   * a native fill records only "filled". Impressions and clicks map to "shown" and "clicked" for
   * every type.
   */
  class Recorder implements BannerAdListener, InterstitialAdListener, NativeAdListener {
    @Override public void onAdLoaded() { events.add("shown"); }
    @Override public void onAdFailed(MinetoAdError error) { events.add("failed " + error.errorCode); }
    @Override public void onAdFilled(String id) { events.add("filled " + id); }
    @Override public void adClicked() { events.add("clicked"); }
    @Override public void onAdDismissed() { events.add("dismissed"); }
    @Override public void onAdLoaded(NativeAd ad) { events.add("filled"); }
    @Override public void onError(NativeAd ad, MinetoAdError error) { events.add("failed " + error.errorCode); }
    @Override public void onAdClicked(NativeAd ad) { events.add("clicked"); }
    @Override public void onAdImpression(NativeAd ad) { events.add("shown"); }
  }

  @Test
  public void bannerFillsShowsOnceOnScreenAndClickOpensItsUrlAndPingsItsTracker() throws Exception {
    MinetoSDK.getInstance().init(app, "test-key");
    String impression = "GET /mineto/track/impression?ad=banner-1";
    String click = "GET /mineto/track/click?ad=banner-1";
    // Baseline counts taken before this test's requests.
    long impressions = served(impression);
    long clicks = served(click);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    BannerView banner = new BannerView(activity);
    banner.setPlacementId("home_banner");
    // as the ad library does it: the listener comes after the load
    banner.loadAd();
    banner.setBannerAdListener(new Recorder());
    await(() -> events.contains("filled banner-1"));
    // The load request puts the 320x50 size and the placement in the path, and the key, count,
    // gdpr and package in the query.
    assertTrue(StandInServer.requests().contains("GET /mineto/ad/320x50/home_banner?key=test-key&count=1&gdpr=0&pkg=" + app.getPackageName()));

    // A second of simulated time while the banner is still not attached: no impression and no
    // child views yet.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(events.contains("shown"));
    assertEquals(0, banner.getChildCount());

    activity.setContentView(banner);
    showWindow(activity);
    await(() -> events.contains("shown") && served(impression) == impressions + 1);
    AdWebView webView = child(banner, AdWebView.class);
    assertNotNull(child(banner, AdChoiceView.class));
    assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Mineto banner ad"));

    // Returning true means the SDK handles the link. It opens the landing page with ACTION_VIEW
    // and adds the ad id to the query.
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, HOST + "/mineto/landing.html"));
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(HOST + "/mineto/landing.html?ad=banner-1", opened.getDataString());
    await(() -> served(click) == clicks + 1);

    // A further second must bring no repeat impression, tracker request or click.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(Collections.frequency(events, "shown"), 1);
    assertEquals(impressions + 1, served(impression));
    assertEquals(Collections.frequency(events, "clicked"), 1);
  }

  @Test
  public void interstitialShowsInItsActivityAndReportsDismissedOnCloseAfterABackgroundTrip() throws Exception {
    MinetoSDK.getInstance().init(app, "test-key");
    InterstitialAd ad = new InterstitialAd(app, "exit_full");
    ad.setAdListener(new Recorder());
    ad.loadAd();
    await(() -> events.contains("filled interstitial-1"));

    ad.show();
    // Robolectric records the start without launching it, so the activity is built from that
    // intent.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(InterstitialAdActivity.class.getName(), intent.getComponent().getClassName());
    ActivityController<InterstitialAdActivity> controller = Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup();
    assertTrue(events.contains("shown"));
    await(() -> served("GET /mineto/track/impression?ad=interstitial-1") > 0);
    InterstitialAdActivity activity = controller.get();
    assertNotNull(child(activity.rootLayout, AdWebView.class));
    assertNotNull(child(activity.rootLayout, AdChoiceView.class));

    // A full trip to the background, including saving state and restart, before the close button
    // is pressed.
    controller.pause().stop().saveInstanceState(new Bundle()).restart().resume();
    child(activity.rootLayout, CloseButton.class).performClick();
    assertTrue(activity.isFinishing());
    controller.pause().stop().destroy();
    // Only the last event is checked: dismissed arrives after the close and the destroy.
    assertEquals(Collections.singletonList("dismissed"), events.subList(events.size() - 1, events.size()));
  }

  @Test
  public void nativeLoadsItsTextsAndTracksOneImpressionAndItsClick() throws Exception {
    MinetoSDK.getInstance().init(app, "test-key");
    String impression = "GET /mineto/track/impression?ad=native-1";
    long impressions = served(impression);
    NativeAd ad = new NativeAd(app, "home_native");
    ad.setAdListener(new Recorder());
    ad.loadAd();
    await(() -> events.contains("filled"));
    assertEquals("Mineto native ad", ad.getTitle());
    assertEquals("A native ad from the stand-in server", ad.getDescription());
    // The icon URL is returned relative, as the ad answer gives it.
    assertEquals("img/icon.png", ad.getIconUrl());

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout parent = new FrameLayout(activity);
    TextView title = new TextView(activity);
    title.setText(ad.getTitle());
    MediaView media = new MediaView(activity);
    parent.addView(media, 300, 150);
    parent.addView(title);
    activity.setContentView(parent);
    showWindow(activity);
    // Views are registered after the window is visible. Exactly one impression and one tracker
    // request must follow, even after another second.
    ad.registerViews(parent, media, Collections.singletonList(title));
    await(() -> events.contains("shown") && served(impression) == impressions + 1);
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(1, Collections.frequency(events, "shown"));
    assertEquals(impressions + 1, served(impression));

    // Clicking a view passed as clickable reports the click and opens the landing page with the ad
    // id.
    title.performClick();
    assertTrue(events.contains("clicked"));
    assertEquals(HOST + "/mineto/landing.html?ad=native-1", shadowOf(app).getNextStartedActivity().getDataString());
    await(() -> served("GET /mineto/track/click?ad=native-1") > 0);
  }

  @Test
  public void noFillReportsNoAds() throws Exception {
    MinetoSDK.getInstance().init(app, "test-key");
    BannerView banner = new BannerView(app);
    banner.setPlacementId("no_fill");
    banner.loadAd();
    banner.setBannerAdListener(new Recorder());
    await(() -> !events.isEmpty());
    // The listener is set after loadAd and still receives exactly one event, a failure with code
    // 2002.
    assertEquals(Collections.singletonList("failed 2002"), events);
  }

  @Test
  public void aLoadWithoutAppKeyReportsItToTheListenerSetAfterTheLoad() throws Exception {
    // init is never called, and setUp cleared SdkManager, so there is no app key.
    InterstitialAd ad = new InterstitialAd(app, "exit_full");
    ad.loadAd();
    ad.setAdListener(new Recorder());
    await(() -> !events.isEmpty());
    assertEquals(Collections.singletonList("failed 2001"), events);
  }

  @Test
  public void aRepeatRequestTooSoonReportsRequestFrequently() throws Exception {
    MinetoSDK.getInstance().init(app, "test-key");
    NativeAd first = new NativeAd(app, "home_native");
    NativeAd second = new NativeAd(app, "home_native");
    first.setAdListener(new Recorder());
    second.setAdListener(new Recorder());
    first.loadAd();
    second.loadAd();
    await(() -> events.size() == 2);
    // Two loads for the same placement back to back: the rejection with 2003 is recorded before
    // the other load's fill.
    assertEquals(List.of("failed 2003", "filled"), events);
  }

  @Test
  public void providerStartsTheSdkFromTheStoredKeyFiveSecondsAfterLaunch() {
    MinetoSDK.getInstance().init(app, "test-key");
    // init has stored the key. Clearing the singleton leaves SdkManager without it, so only the
    // provider can bring it back.
    SdkManager.instance = null;
    Robolectric.setupContentProvider(MinetoContentProvider.class);
    assertFalse(SdkManager.getInstance().hasAppKey());
    // The key is still missing right after the provider starts and is present after 5 s of
    // simulated time.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertTrue(SdkManager.getInstance().hasAppKey());
  }
}
