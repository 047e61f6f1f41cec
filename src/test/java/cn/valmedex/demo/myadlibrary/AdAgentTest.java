/*
 * Runs AdAgent end to end under Robolectric against StandInServer, which serves the ad config and
 * the monitor endpoints. Each test starts from a freshly fetched config, then edits nodes, flags
 * or static switches to force one path: flow fallback, slot limits, bans, caching and rendering.
 * Results are read from two logs, the listener's callbacks in heard and the event names in events.
 * The await helper drains the main looper while polling, so callbacks posted by the library get to
 * run.
 */
package cn.valmedex.demo.myadlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valmedex.demo.myadlibrary.internal.AdAdmobInstance;
import cn.valmedex.demo.myadlibrary.internal.ad.Ad;
import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;
import cn.valmedex.demo.myadlibrary.internal.ad.adapter.ADXAdAdapter;
import cn.valmedex.demo.myadlibrary.internal.ad.adapter.AdAdapter;
import cn.valmedex.demo.myadlibrary.internal.ad.adapter.AdmobAdAdapter;
import cn.valmedex.demo.myadlibrary.internal.ad.adapter.FlowAdManager;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;
import cn.valmedex.demo.myadlibrary.internal.ad.config.AdConfigLoader;
import cn.valmedex.demo.myadlibrary.internal.ad.nativeview.NativeAdViewManager;

import com.app.clone.paralle.accounts.R;
import com.google.android.aio.common.util.MonitorUtil;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.core.app.base.AppApplication.class)
public class AdAgentTest {

  private Application app;
  /**
   * Collects only the subEvent name of each event the dot listener sends, in arrival order;
   * count() reads it.
   */
  private final List<String> events = new ArrayList<>();
  /**
   * Saved so tearDown can restore MonitorUtil.baseUrl, a static field that some tests point at
   * other server paths.
   */
  private final String monitorUrl = MonitorUtil.baseUrl;

  /** What the app's listener heard, in order: the IAd, the AdError or the WrapInterstitialAd. */
  private final List<Object> heard = new ArrayList<>();
  private final OnAdLoadListener listener = new OnAdLoadListener() {
    @Override
    public void onAdLoaded(IAd ad) {
      heard.add(ad);
    }

    @Override
    public void onAdFailed(AdError error) {
      heard.add(error);
    }

    @Override
    public void onInterstitialLoaded(WrapInterstitialAd ad) {
      heard.add(ad);
    }
  };

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
    app = RuntimeEnvironment.getApplication();
    // The tests below edit nodes of the loaded config in place. Clearing it makes initWithChannel
    // fetch a fresh copy instead of keeping one an earlier test changed.
    AdConfigLoader.getInstance(app).config = null;
    AdAgent.getInstance().initWithChannel(app, "admob-app", app.getString(R.string.mineto_app_key),
        app.getString(R.string.config_ad_full) + "5", "gp", "gp", "gp",
        (subEvent, adType, time, params, placeHolder) -> events.add(subEvent));
    // Init fetches the config asynchronously, so tests start only once node 40001 is available.
    await(() -> AdAgent.getInstance().getAdNode(app, "40001") != null);
  }

  @After
  public void tearDown() {
    // The no-fill switch on MobileAds is static, so it must be reset, or later tests would also
    // get no fill.
    MobileAds.standInNoFill = false;
    MonitorUtil.baseUrl = monitorUrl;
  }

  /**
   * Polls for at most 10 s, running pending main-looper tasks every 20 ms. The final assert makes
   * a timeout fail with "timed out" instead of letting the test continue.
   */
  private void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  private Ad load(String slotId, FrameLayout parent) {
    return load(slotId, parent, false);
  }

  /**
   * With a null parent no parent view is set, so a fill can be observed only through the listener.
   */
  private Ad load(String slotId, FrameLayout parent, boolean cacheEnabled) {
    Ad.Builder builder = new Ad.Builder(app, slotId).setWidth(300).setHeight(250).setCacheEnabled(cacheEnabled).setTransparent(true);
    if (parent != null) {
      builder.setParentView(parent);
    }
    Ad ad = builder.build();
    AdAgent.getInstance().loadAd(app, ad, listener);
    return ad;
  }

  private long count(String event) {
    return events.stream().filter(event::equals).count();
  }

  @Test
  public void initFetchesTheAdConfigFromTheServer() {
    assertTrue(StandInServer.requests().contains("GET /ad/config_v5"));
    AdNode node = AdAgent.getInstance().getAdNode(app, "40003");
    assertEquals("MAIN_INTERSTITIAL", node.slot_name);
    assertEquals("fullscreen", node.flow.get(0).type);
    assertEquals(Boolean.TRUE, AdAgent.getInstance().getAdNode(app, "00601").open_status);
  }

  @Test
  public void bannerFallsToMinetoWhenAdmobHasNoFill() throws Exception {
    // With AdMob answering no fill, slot 40001 falls through to its next flow. The events show
    // exactly one AdMob failure and one mineto fill.
    MobileAds.standInNoFill = true;
    FrameLayout parent = new FrameLayout(app);
    load("40001", parent);
    await(() -> !heard.isEmpty());
    IAd ad = (IAd) heard.get(0);
    assertEquals("mineto", ad.getFlow().platform);
    assertSame(ad.getView(), parent.getChildAt(0));
    assertEquals(1, count("MAIN_BANNER_ADMOB_BANNER_FAIL"));
    assertEquals(1, count("MAIN_BANNER_MINETO_BANNER_FILLED"));
  }

  @Test
  public void lastFlowFailingReachesTheCaller() throws Exception {
    MobileAds.standInNoFill = true;
    // Removing the second flow leaves only the AdMob flow, which fails, so the failure reaches the
    // listener as NO_FILL and no view is added.
    AdAgent.getInstance().getAdNode(app, "40001").flow.remove(1);
    FrameLayout parent = new FrameLayout(app);
    load("40001", parent);
    await(() -> !heard.isEmpty());
    assertEquals("NO_FILL", ((AdError) heard.get(0)).code);
    assertEquals(0, parent.getChildCount());
  }

  @Test
  public void interstitialShowIsCountedAgainstTheSlotLimits() throws Exception {
    load("40003", null);
    await(() -> !heard.isEmpty());
    WrapInterstitialAd interstitial = (WrapInterstitialAd) heard.get(0);
    // After one show, a second load of 40003 produces no callback and no second request event,
    // which shows the slot's limits blocked it before any request was made.
    interstitial.show();
    shadowOf(Looper.getMainLooper()).idle();

    load("40003", null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, heard.size());
    assertEquals(1, count("MAIN_INTERSTITIAL_ADMOB_INTERSTITIAL_REQUEST"));
  }

  @Test
  public void aBanFromTheClickMonitorStopsLoadsAndInterAdsForTheDay() throws Exception {
    // Pointing the monitor at the banned path makes the impression report mark ads as banned.
    MonitorUtil.baseUrl = StandInServer.BASE_URL + "/monitor/banned/checkClick?";
    MonitorUtil.reportImpression(app, "admob-main-banner", "admob");
    await(() -> MonitorUtil.isAdBanned(app));

    load("40001", new FrameLayout(app));
    // The user-present broadcast is what triggers inter ads; with the ban in place no activity is
    // started and the banner load neither requests nor calls back.
    app.sendBroadcast(new Intent(AdAdmobInstance.ACTION_REAL_USER_PRESENT));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(heard.isEmpty());
    assertEquals(0, count("MAIN_BANNER_ADMOB_BANNER_REQUEST"));
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void aLimitedBannerFillsOnceAndItsShowCountsOneImpression() throws Exception {
    AdNode node = AdAgent.getInstance().getAdNode(app, "40001");
    // With daily_times 1, the second load gets no callback, so heard keeps a single entry.
    node.frequency = 60;
    node.daily_times = 1;
    load("40001", new FrameLayout(app));
    await(() -> !heard.isEmpty());
    load("40001", new FrameLayout(app));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, heard.size());

    MonitorUtil.baseUrl = StandInServer.BASE_URL + "/monitor/checkClick?";
    MonitorUtil.reportImpression(app, "limited-banner", "admob");
    // The impression is checked by the query the server received: unitKey limited-banner with
    // impressionTimes=1.
    await(() -> StandInServer.requests().stream()
        .anyMatch(r -> r.contains("unitKey=limited-banner&") && r.contains("impressionTimes=1&")));
  }

  @Test
  public void aSlotIsSkippedOnceTodaysShowsReachItsFlowDailyTimes() throws Exception {
    // With flow_daily_times 1 the first show uses up the day's allowance, so the second load of
    // 40005 answers nothing.
    AdAgent.getInstance().getAdNode(app, "40005").flow_daily_times = 1;
    load("40005", new FrameLayout(app));
    await(() -> !heard.isEmpty());
    load("40005", new FrameLayout(app));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, heard.size());
  }

  @Test
  public void closedSlotAndZeroChanceRequestNothing() {
    AdAgent.getInstance().getAdNode(app, "40005").open_status = false;
    // A closed slot and a request_chance of 101 both stop the load before any request event or
    // callback.
    AdAgent.getInstance().getAdNode(app, "40001").request_chance = 101;
    load("40005", new FrameLayout(app));
    load("40001", new FrameLayout(app));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(heard.isEmpty());
    assertEquals(0, count("DIALOG_BANNER_ADMOB_BANNER_REQUEST") + count("MAIN_BANNER_ADMOB_BANNER_REQUEST"));
  }

  @Test
  public void nativeAdWaitsInTheCacheUntilItExpires() throws Exception {
    // With caching on, the loaded native ad is also kept for the slot, as isCached then reports.
    load("00101", null, true);
    await(() -> !heard.isEmpty());
    assertNotNull(((IAd) heard.get(0)).getNativeAdData());
    assertTrue(AdAgent.getInstance().isCached("00101"));

    FrameLayout parent = new FrameLayout(app);
    // The second load is served from the cache: the same IAd object is delivered again and
    // rendered into the parent. There is still only one network request, and the cache is empty
    // afterwards.
    load("00101", parent, true);
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(heard.get(0), heard.get(1));
    TextView title = parent.findViewById(mobi.melvono.adlibrary.R.id.ad_title_text);
    assertEquals("admob-charger-native", title.getText().toString());
    assertEquals(1, count("CHARGER_NATIVE_ADMOB_NATIVE_REQUEST"));
    assertFalse(AdAgent.getInstance().isCached("00101"));

    load("00101", null, true);
    await(() -> heard.size() == 3);
    assertTrue(AdAgent.getInstance().isCached("00101"));
    // The refilled cache counts as expired once the clock has moved on 46 minutes, so a cached ad
    // lives at most that long.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(46));
    assertFalse(AdAgent.getInstance().isCached("00101"));
  }

  @Test
  public void minetoNativeAdIsRenderedIntoTheParent() throws Exception {
    FrameLayout parent = new FrameLayout(app);
    load("00602", parent);
    await(() -> !heard.isEmpty());
    assertEquals(13, ((IAd) heard.get(0)).getNativeAdData().getOrigin());
    TextView title = parent.findViewById(mobi.melvono.adlibrary.R.id.ad_title_text);
    assertEquals("Mineto native ad", title.getText().toString());
    assertEquals(1, count("DEFENDER_NATIVE_MINETO_NATIVE_FILLED"));
  }

  @Test
  public void selfAdSlotShowsAHouseAdAndCallsBack() throws Exception {
    FrameLayout parent = new FrameLayout(app);
    // No await here: the house-ad slot calls back and adds its view during loadAd itself.
    load("00203", parent);
    assertEquals(1, heard.size());
    assertSame(((IAd) heard.get(0)).getView(), parent.getChildAt(0));
    TextView title = parent.findViewById(mobi.melvono.adlibrary.R.id.ad_title_text);
    assertTrue(title.getText().toString().startsWith("Dual Accounts"));
    assertNull(((IAd) heard.get(0)).getNativeAdData());
  }

  @Test
  public void aNativeAdLoadedWithCacheDisabledIsNotKept() throws Exception {
    // The two-argument load leaves caching off, so the filled native ad is handed out and not
    // kept.
    load("00101", null);
    await(() -> !heard.isEmpty());
    assertFalse(AdAgent.getInstance().isCached("00101"));
  }

  @Test
  public void aSlotWithoutFlowsAndCacheDisabledFailsToTheCaller() throws Exception {
    // A slot with no flows fails at once with NO_FLOW, still inside loadAd.
    AdAgent.getInstance().getAdNode(app, "40001").flow = null;
    load("40001", new FrameLayout(app));
    assertEquals("NO_FLOW", ((AdError) heard.get(0)).code);
  }

  @Test
  public void aSelfAdSlotWithoutFlowsShowsNothing() {
    // House-ad slots come from getSelfAdNode, and without flows they neither call back nor add a
    // view.
    AdConfigLoader.getInstance(app).getSelfAdNode("00203").flow = null;
    FrameLayout parent = new FrameLayout(app);
    load("00203", parent);
    assertTrue(heard.isEmpty());
    assertEquals(0, parent.getChildCount());
  }

  @Test
  public void aNativeAdLoadedBeforeTheLayoutsAreSetIsNotRendered() throws Exception {
    // The layouts are cleared before the load and restored only after the fill, and the parent
    // stays empty. This shows that rendering depends on the layouts present when the ad arrives.
    NativeAdViewManager.layoutIds.clear();
    FrameLayout parent = new FrameLayout(app);
    load("00101", parent);
    await(() -> !heard.isEmpty());
    NativeAdViewManager.initLayouts();
    assertEquals(0, parent.getChildCount());
  }

  /** Loads the slot's first flow twice on one adapter; answers what the adapter reported. */
  private List<Object> loadTwice(AdAdapter adapter, String slotId) {
    List<Object> answers = new ArrayList<>();
    adapter.setAdListener(new FlowAdManager.FlowListener() {
      @Override
      public void onAdLoaded(IAd ad) {
        answers.add(ad);
      }

      @Override
      public void onAdShown(IAd ad) {
        answers.add(ad);
      }

      @Override
      public void onInterstitialLoaded(WrapInterstitialAd ad) {
        answers.add(ad);
      }

      @Override
      public void onAdFailed(AdError error) {
        answers.add(error);
      }
    });
    Flow flow = AdAgent.getInstance().getAdNode(app, slotId).flow.get(0);
    adapter.loadAd(0, flow);
    adapter.loadAd(0, flow);
    shadowOf(Looper.getMainLooper()).idle();
    return answers;
  }

  @Test
  public void anAdxAdapterLoadsItsInterstitialAndItsBannerAgain() {
    // An interstitial adapter reports both loads, giving two answers.
    assertEquals(2, loadTwice(new ADXAdAdapter(app, AdAgent.getInstance().getAdNode(app, "40004")), "40004").size());
    // The second banner load replaces the first banner, so only the second one answers.
    ADXAdAdapter banner = new ADXAdAdapter(app, AdAgent.getInstance().getAdNode(app, "40002"));
    // The one answer is the adapter object itself, delivered as the loaded IAd.
    assertEquals(List.of(banner), loadTwice(banner, "40002"));
  }

  @Test
  public void anAdmobAdapterLoadsItsInterstitialAndItsBannerAgain() {
    assertEquals(2, loadTwice(new AdmobAdAdapter(app, AdAgent.getInstance().getAdNode(app, "40003")), "40003").size());
    AdmobAdAdapter banner = new AdmobAdAdapter(app, AdAgent.getInstance().getAdNode(app, "40001"));
    assertEquals(List.of(banner), loadTwice(banner, "40001"));
  }

  @Test
  public void aTapOnAnAdxBannerSendsItsShowEvent() throws Exception {
    FrameLayout parent = new FrameLayout(app);
    load("40002", parent);
    await(() -> !heard.isEmpty());
    ((ViewGroup) parent.getChildAt(0)).getChildAt(0).performClick();
    assertEquals(1, count("OPEN_BANNER_ADX_BANNER_SHOW"));
  }
}
